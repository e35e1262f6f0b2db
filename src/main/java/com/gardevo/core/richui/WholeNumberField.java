package com.gardevo.core.richui;

import com.gardevo.core.Assert;
import com.gardevo.core.IntegerValue;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JTextField;

/**
 * A GUI component for entering and displaying a whole number range that works with 
 * an IntegerValue model.
 */
public class WholeNumberField extends JTextField {
    private static final long serialVersionUID = 1L;

    /**
     * Digit count for a positive maxValue: 100 gives 2 + 1 = 3 digits, and 99 gives 1 + 1 = 2.
     */
    private static int calculateMaxDigitsFromMaxValue(int maxValue) {
        int maxDigits = (int)Math.log10(maxValue) + 1;
        return maxDigits;    
    }

    private IntegerValue integerValue = null;
    private boolean columnsBasedOnMax = true;
    
    /**
     * Creates a new WholeNumberField component backed by a new default IntegerValue.
     */
    public WholeNumberField() {
        this(new IntegerValue());
    }
    
    /**
     * Creates a new WholeNumberField component that uses the 
     * given value to display and update values.
     * 
     * @param value IntegerValue to use when displaying, updating, and managing whole number.
     * This argument cannot be null. The minimum value of the value model argument must
     * be 0 or greater. 
     */
    public WholeNumberField(IntegerValue value) {
        super();
        Assert.notNull("value", value);
        Assert.notNegative("value's minimum", value.getMinimumValue());
        this.integerValue = value;
        //Initialized value will change when max/current values set
        int tempMaxDigitsValue = 10;
        // The document must be installed here, because handleModelMaxValueChange casts
        // getDocument() to WholeNumberDocument.
        WholeNumberDocument document = new WholeNumberDocument(tempMaxDigitsValue);
        setDocument(document);
        
        PropertyChangeListener listener = new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                if (IntegerValue.CURRENT_VALUE_PROPERTY.equals(e.getPropertyName())) {
                    handleModelValueChange();
                } else if (IntegerValue.MAX_VALUE_PROPERTY.equals(e.getPropertyName())) {
                    handleModelMaxValueChange();
                } else if (IntegerValue.MIN_VALUE_PROPERTY.equals(e.getPropertyName())) {
                    // A minimum change is only re-checked; it fails the assertion if the model's
                    // minimum goes negative.
                    Assert.notNegative("integerValue's minimum", integerValue.getMinimumValue());
                }
            }
        };
        //Listen for any changes to value
        value.addPropertyChangeListener(IntegerValue.CURRENT_VALUE_PROPERTY, listener);
        value.addPropertyChangeListener(IntegerValue.MAX_VALUE_PROPERTY, listener);
        value.addPropertyChangeListener(IntegerValue.MIN_VALUE_PROPERTY, listener);
        // The listeners only fire on later changes, so copy the model's state in now. The digit
        // limit is set before the text is set.
        handleModelMaxValueChange();
        handleModelValueChange();
        addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent arg) {
                //Select all text so typing replaces the current value.
                selectAll();
            }
            
            // Typed text reaches the model when focus leaves the field or a spinner button is
            // clicked, and then it is clamped to the model's range.
            public void focusLost(FocusEvent arg) {
                //this call will take care of enforcing min and max values
                WholeNumberField.this.integerValue.setValueEnforcingMinAndMax(getIntValueOfField());
                //make sure text displayed matches value		
                handleModelValueChange();
            }
        });
        
    }
    
    /**
     * Returns the value model used by this component to store and update the value.
     */
    public IntegerValue getValueModel() {
        return this.integerValue;
    }
    
    /**
	 * Turns on or off updating the number of columns based on changes to the
	 * maximum value in the IntegerValue model.
	 * @param newValue set to true to setColumns anytime the maxValue of the IntegerValue changes. Default
	 * value is true.
	 */
    public void setColumnsBasedOnMax(boolean newValue) {
       // Takes effect on the next maximum change; the current column count is left as it is.
       this.columnsBasedOnMax = newValue;
    }
    
    /**
     * Empty or unparseable text, such as "" or digits beyond int range, falls back to the model's
     * current value.
     */
    int getIntValueOfField() {
        String fieldContents = getText();
        if (fieldContents == null) {
            //if there is no text, fall back to the last good value.
            return this.integerValue.getValue();
        }
           
        try {
                int intValue = Integer.parseInt(fieldContents);
                return intValue;
        }
        catch (NumberFormatException e) {
            return this.integerValue.getValue();
        }
    }
    
    private void handleModelValueChange() {
        int newValue = this.integerValue.getValue();
        String newText = Integer.toString(newValue);
        setText(newText);
    }
    
    private void handleModelMaxValueChange() {
        int maxDigits = calculateMaxDigitsFromMaxValue(integerValue.getMaximumValue());
        // The column count is optional, but the document's digit limit always follows the maximum.
        if (this.columnsBasedOnMax) {
            setColumns(maxDigits);
        }
	    WholeNumberDocument document = (WholeNumberDocument)getDocument();
        document.setMaxDigits(maxDigits);        
    }
}
