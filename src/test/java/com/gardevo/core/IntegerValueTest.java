/*
 * Checks how IntegerValue keeps its value between the minimum and the maximum, and the property
 * change events it fires while doing so. recordEvents adds one listener for each of the current,
 * maximum and minimum properties. All three write "name old->new" into one shared list, so the
 * list shows both which events fired and in what order.
 */
package com.gardevo.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class IntegerValueTest {

	private static List<String> recordEvents(IntegerValue value) {
		List<String> events = new ArrayList<>();
		for (String property : new String[] {IntegerValue.CURRENT_VALUE_PROPERTY,
				IntegerValue.MAX_VALUE_PROPERTY, IntegerValue.MIN_VALUE_PROPERTY}) {
			value.addPropertyChangeListener(property, event -> events.add(
					event.getPropertyName() + " " + event.getOldValue() + "->" + event.getNewValue()));
		}
		return events;
	}

	@Test
	void setValueEnforcingMinAndMaxClampsAndSetValueRejectsOutOfRange() {
		IntegerValue value = new IntegerValue(5, 0, 10);
		List<String> events = recordEvents(value);
		// 15 is clamped to the maximum 10 and -3 to the minimum 0, and each change fires exactly
		// one current value event.
		value.setValueEnforcingMinAndMax(15);
		assertEquals(10, value.getValue());
		value.setValueEnforcingMinAndMax(-3);
		assertEquals(0, value.getValue());
		assertEquals(List.of("CurrentValueProperty 5->10", "CurrentValueProperty 10->0"), events);
		// setValue does not clamp: 11 above the maximum throws. A minimum equal to the maximum, as
		// in 5, 5, 5, is refused at construction.
		assertThrows(IllegalArgumentException.class, () -> value.setValue(11));
		assertThrows(IllegalArgumentException.class, () -> new IntegerValue(5, 5, 5));
	}

	@Test
	void loweringTheMaximumClampsTheValueBeforeTheMaxEvent() {
		IntegerValue value = new IntegerValue(8, 0, 10);
		List<String> events = recordEvents(value);
		// Lowering the maximum to 5 below the value 8 clamps the value first, so the value event
		// comes before the maximum event. A maximum of 0, equal to the minimum, is refused.
		value.setMaximumValue(5);
		assertEquals(5, value.getValue());
		assertEquals(List.of("CurrentValueProperty 8->5", "MaxValueProperty 10->5"), events);
		assertThrows(IllegalArgumentException.class, () -> value.setMaximumValue(0));
	}

	@Test
	void raisingTheMinimumToTheMaximumPushesTheMaximumAndFiresMinLast() {
		IntegerValue value = new IntegerValue(5, 0, 10);
		List<String> events = recordEvents(value);
		// A minimum of 10 equal to the maximum pushes the maximum to 11 and raises the value to
		// 10. The events come as value, then maximum, then minimum.
		value.setMinimumValue(10);
		assertEquals(11, value.getMaximumValue());
		assertEquals(10, value.getValue());
		assertEquals(List.of("CurrentValueProperty 5->10", "MaxValueProperty 10->11",
				"MinValueProperty 0->10"), events);
	}

}
