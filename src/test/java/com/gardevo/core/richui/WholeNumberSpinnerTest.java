/*
 * Checks WholeNumberField and WholeNumberButtonSpinner. The field accepts only digits and commits
 * typed text to its IntegerValue when it loses focus. The spinner's buttons step that value and
 * turn off at the bounds. loseFocus calls every registered focus listener directly with a
 * FOCUS_LOST event, so the commit runs without a window or real focus.
 */
package com.gardevo.core.richui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gardevo.core.IntegerValue;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class WholeNumberSpinnerTest {

	private static void loseFocus(WholeNumberField field) {
		for (FocusListener listener : field.getFocusListeners()) {
			listener.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
		}
	}

	@Test
	void fieldTakesOnlyDigitsUpToTheMaximumsDigitCount() throws Exception {
		WholeNumberField field = new WholeNumberField(new IntegerValue(5, 0, 20));
		assertEquals("5", field.getText());
		// With a maximum of 20 the field takes at most two digits. "a" is refused, and "12" would
		// make "512", three digits, so it is refused too. "1" gives "51", allowed although above
		// 20, because only the digit count is checked on input.
		field.getDocument().insertString(1, "a", null);
		field.getDocument().insertString(1, "12", null);
		assertEquals("5", field.getText());
		field.getDocument().insertString(1, "1", null);
		assertEquals("51", field.getText());
	}

	@Test
	void typedTextIsClampedIntoTheModelsRangeOnFocusLoss() {
		IntegerValue value = new IntegerValue(5, 3, 20);
		WholeNumberField field = new WholeNumberField(value);
		// 42 is clamped to 20 and the text is rewritten to match. 1 is raised to the minimum 3.
		// Empty text leaves the value at 3 and shows "3" again.
		field.setText("42");
		loseFocus(field);
		assertEquals(20, value.getValue());
		assertEquals("20", field.getText());
		field.setText("1");
		loseFocus(field);
		assertEquals(3, value.getValue());
		field.setText("");
		loseFocus(field);
		assertEquals(3, value.getValue());
		assertEquals("3", field.getText());
	}

	@Test
	void buttonsStepTheValueAndDisableAtTheBounds() {
		IntegerValue value = new IntegerValue(1, 0, 2);
		WholeNumberField field = new WholeNumberField(value);
		WholeNumberButtonSpinner spinner = new WholeNumberButtonSpinner(field);
		// From 1 in 0 to 2, plus reaches 2 and turns itself off. Two minus clicks then reach 0,
		// which turns minus off and plus back on.
		spinner.getPlusButton().doClick();
		assertEquals(2, value.getValue());
		assertEquals("2", field.getText());
		assertFalse(spinner.getPlusButton().isEnabled());
		spinner.getMinusButton().doClick();
		spinner.getMinusButton().doClick();
		assertEquals(0, value.getValue());
		assertFalse(spinner.getMinusButton().isEnabled());
		assertTrue(spinner.getPlusButton().isEnabled());
		// Raising the minimum to 1 moves the value 0 up to 1, so minus stays off while plus, now
		// below the maximum 10, is on.
		value.setMaximumValue(10);
		value.setMinimumValue(1);
		assertTrue(spinner.getPlusButton().isEnabled());
		assertFalse(spinner.getMinusButton().isEnabled());
		// "7" is typed but not committed by a focus loss, yet plus goes from 7 to 8, so the button
		// reads the field's text before stepping.
		field.setText("7");
		spinner.getPlusButton().doClick();
		assertEquals(8, value.getValue());
		assertEquals("8", field.getText());

		// The panel holds the plus button, then the minus button, then the field, in that order.
		JPanel panel = spinner.createSpinnerPanel();
		assertSame(spinner.getPlusButton(), panel.getComponent(0));
		assertSame(spinner.getMinusButton(), panel.getComponent(1));
		assertSame(field, panel.getComponent(2));
	}

}
