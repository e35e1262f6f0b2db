package com.gardevo.core.richui;

import com.gardevo.core.IntegerValue;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * WholeNumberButtonSpinner provides the "buttons" part of a spinner.
 * The WholeNumberButtonSpinner is placed
 * to the left of a WholeNumberField, and allows users to quickly
 * go up or down a value.  
 * 
 * The WholeNumberField's valueModel is the model of the spinner, and
 * the components are updated based on changes to the model.
 *
 */
public class WholeNumberButtonSpinner {	
	private JButton plusButton = null;
	private JButton minusButton = null;
	
	private WholeNumberField field = null;
	private IntegerValue valueModel = null;
	
	/**
	 * Constructs a new WholeNumberButtonSpinner based on this field.
	 * 
	 * @param newField (non-null)
	 */
	public WholeNumberButtonSpinner(WholeNumberField newField) {
		// newField must be non-null because its model is read immediately.
		this.field = newField;
		this.valueModel = this.field.getValueModel();
		
		plusButton = createButton("+");
		minusButton = createButton("-");
		
		// Sets the initial state before listening, so the buttons match the starting value.
		setEnablingOfButtons();
		
		// One listener serves all three properties, because moving a bound can put the value at an
		// edge without a value event.
		PropertyChangeListener listener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				setEnablingOfButtons();
			}
		};
		valueModel.addPropertyChangeListener(
				IntegerValue.CURRENT_VALUE_PROPERTY, listener);
		valueModel.addPropertyChangeListener(
				IntegerValue.MAX_VALUE_PROPERTY, listener);
		valueModel.addPropertyChangeListener(
				IntegerValue.MIN_VALUE_PROPERTY, listener);

		plusButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// The buttons never take focus, so text typed in the field is committed first.
				valueModel.setValueEnforcingMinAndMax(field.getIntValueOfField());
				// The set is clamped, and the button is disabled at the max, so the value never
				// leaves the range.
				valueModel.setValueEnforcingMinAndMax(
						valueModel.getValue() + 1);
				// The buttons never take focus, so focus is handed back to the field for typing.
				WholeNumberButtonSpinner.this.field.requestFocus();
			}
		});

		minusButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				valueModel.setValueEnforcingMinAndMax(field.getIntValueOfField());
				valueModel.setValueEnforcingMinAndMax(
						valueModel.getValue() - 1);
				WholeNumberButtonSpinner.this.field.requestFocus();
			}
		});
	}
	
	/**
	 * Creates a panel containing the WholeNumberButtonSpinner and the
	 * WholeNumberField.
	 * 
	 * @return (non-null)
	 */
	public JPanel createSpinnerPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		// Left to right the order is plus, minus, then the field.
		panel.add(getPlusButton());
		panel.add(getMinusButton());
		panel.add(getWholeNumberField());
		return panel;
	}

	/**
	 * @return Returns the plusButton.
	 */
	public JButton getPlusButton() {
		return plusButton;
	}
	
	/**
	 * @return Returns the minusButton.
	 */
	public JButton getMinusButton() {
		return minusButton;
	}
	
	/**
	 * @return Returns the field.
	 */
	private WholeNumberField getWholeNumberField() {
		return field;
	}
	
	/**
	 * Sets the enabling behavior of the buttons based on the value.
	 */
	private void setEnablingOfButtons() {
		boolean enablePlus = !valueModel.isValueAtMax();
		boolean enableMinus = !valueModel.isValueAtMin();
		plusButton.setEnabled(enablePlus);
		minusButton.setEnabled(enableMinus);
	}	
	
	private JButton createButton(String buttonText) {
		JButton button = new NoFocusButton(buttonText);
		// A small horizontal margin of 2 pixels keeps the buttons narrow.
		button.setMargin(new Insets(0, 2, 0, 2));
		return button;
	}
    
}
