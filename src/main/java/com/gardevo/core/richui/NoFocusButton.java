package com.gardevo.core.richui;

import javax.swing.JButton;

/**
 *	NoFocusButton is a class which prevents a button from obtaining the focus
 *  by overriding the isFocusable method.
 *
 */
class NoFocusButton extends JButton {
	private static final long serialVersionUID = 1L;

	public NoFocusButton(String buttonText) {
    	super(buttonText);
    }
    
	/* (non-Javadoc)
	 * @see java.awt.Component#isFocusable()
	 */
	public boolean isFocusable() {
		// Clicks still fire actions, but keyboard focus never moves onto the button.
		return false;
	}
    
}
