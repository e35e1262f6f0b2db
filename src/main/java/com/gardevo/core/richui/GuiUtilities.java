package com.gardevo.core.richui;

import com.gardevo.core.Assert;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 *	GuiUtilities contains a variety of convenience methods 
 *  for creating basic Swing components and setting up a Swing UI.
 *
 */
public class GuiUtilities {
    /** The preferred vertical gap between components. */
    public static final int Y_RELATED_SPACING = 5;
    
    /** The preferred horizontal gap between components. */
    public static final int X_RELATED_SPACING = 5;
    
    /**
     * Returns an empty border with the preferred X and Y related spacing 
     * margin (X_RELATED_SPACING and Y_RELATED_SPACING).
     *
     * @return (non-null)
     */
    public static Border createEmptyBorder() {
    	// Argument order is top, left, bottom, right.
    	return BorderFactory.createEmptyBorder(
    			Y_RELATED_SPACING, X_RELATED_SPACING,
    			Y_RELATED_SPACING, X_RELATED_SPACING);
    }
    
    public static JTextField createNonEditableTextField(int numColumns) {
    	Assert.greaterThanZero("numColumns", numColumns);
    	// The field is focusable only while editable, so tab traversal skips it. Calling
    	// setEditable(true) makes it focusable again.
    	JTextField field = new JTextField(numColumns) {
    		private static final long serialVersionUID = 1L;

			/* @see javax.swing.JTextField#isFocusable() */
			public boolean isFocusable() {
				return this.isEditable();
			}
    	};
    	field.setEditable(false);
	    // Capping the maximum at the preferred size stops layouts such as BoxLayout from
	    // stretching the field.
	    field.setMaximumSize(field.getPreferredSize());
    	return field;
    }
    
    public static JTextField createLabelField(int numColumns) {
    	Assert.greaterThanZero("numColumns", numColumns);
    	JTextField field = createNonEditableTextField(numColumns);
	    // Removes the text-field frame so only the text shows.
	    field.setBorder(BorderFactory.createEmptyBorder());
	    
	    // Set a JTextField to look like a label
	    JLabel label = new JLabel();
        field.setFont(label.getFont());
        field.setForeground(label.getForeground());
        field.setBackground(label.getBackground());
	    
	    return field;
    }
    
    public static JTextField createLabelField(int numColumns, String labelText) {
    	Assert.greaterThanZero("numColumns", numColumns);
    	JTextField field = createLabelField(numColumns);
    	field.setText(labelText);
	    return field;
    }
}
