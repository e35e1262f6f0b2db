/*
 * Checks ManagementDiamondPanel through its Swing components. find walks the component tree depth
 * first and collects every slider and check box in order, and the fields pick the sliders by
 * position. area() is half the product of scope plus defects and time plus resources, with integer
 * division dropping any half. With all four sliders at 50 it gives 100 * 100 / 2 = 5000. JUnit
 * builds a new instance for each test, so each test starts from a fresh panel.
 */
package com.gardevo.managementdiamond;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JSlider;

import org.junit.jupiter.api.Test;

class ManagementDiamondPanelTest {

    private final ManagementDiamondPanel panel = new ManagementDiamondPanel();
    // The control panel lays out one column per axis: Time, Resources, Scope Reduction, Defects.
    private final List<JSlider> sliders = find(panel, JSlider.class, new ArrayList<>());
    private final List<JCheckBox> fixedBoxes = find(panel, JCheckBox.class, new ArrayList<>());
    private final JSlider time = sliders.get(0);
    private final JSlider resources = sliders.get(1);
    private final JSlider scope = sliders.get(2);
    private final JSlider defects = sliders.get(3);

    /**
     * A component of the wanted type is collected but not searched further; any other container is
     * searched recursively.
     */
    private static <T> List<T> find(Container container, Class<T> type, List<T> found) {
        for (Component child : container.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            } else if (child instanceof Container) {
                find((Container) child, type, found);
            }
        }
        return found;
    }

    private int area() {
        return (scope.getValue() + defects.getValue()) * (time.getValue() + resources.getValue()) / 2;
    }

    @Test
    void movingOneSliderMovesTheUnfixedAxesBackToTheFixedArea() {
        assertEquals(4, sliders.size());
        assertEquals(4, fixedBoxes.size());
        // The panel starts with its area equal to the fixed area.
        assertEquals(DiamondModel.FIXED_AREA, area());
        time.setValue(60);
        assertEquals(60, time.getValue());
        // 94 * 107 / 2 is still above the area, so one more step overshoots below it.
        assertEquals(List.of(46, 46, 46),
                List.of(resources.getValue(), scope.getValue(), defects.getValue()));
        assertTrue(area() <= DiamondModel.FIXED_AREA);
    }

    @Test
    void aFixedAxisKeepsItsValueAndItsSliderIsDisabled() {
        // The third box belongs to scope. Checking it fixes scope at 50 and turns its slider off.
        // After time moves to 60, the area is (50 + 45) * (60 + 45) / 2 = 4987, while at 46 it
        // would be 96 * 106 / 2 = 5088, above 5000.
        fixedBoxes.get(2).doClick();
        assertFalse(scope.isEnabled());
        time.setValue(60);
        assertEquals(50, scope.getValue());
        assertEquals(List.of(45, 45), List.of(resources.getValue(), defects.getValue()));
        assertTrue(area() <= DiamondModel.FIXED_AREA);
        fixedBoxes.get(2).doClick();
        assertTrue(scope.isEnabled());
    }

    @Test
    void withEveryOtherAxisFixedTheMovedAxisIsPulledBack() {
        // With resources, scope and defects fixed, only time itself can give way. Raised to 60 or
        // lowered to 40, it returns to 50.
        fixedBoxes.get(1).doClick();
        fixedBoxes.get(2).doClick();
        fixedBoxes.get(3).doClick();
        time.setValue(60);
        assertEquals(50, time.getValue());
        assertEquals(DiamondModel.FIXED_AREA, area());
        time.setValue(40);
        assertEquals(50, time.getValue());
    }

}
