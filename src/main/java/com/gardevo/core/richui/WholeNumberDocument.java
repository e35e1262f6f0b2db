package com.gardevo.core.richui;

import com.gardevo.core.Assert;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * WholeNumberDocument is a class that is used by whole number fields.
 * This class limits the number of digits which can be used
 * in the field and guarantees that the field contains
 * only digits.  This class is not used directly
 * by clients, but is useful to the implementation of
 * whole number fields.
 *
 */
class WholeNumberDocument extends PlainDocument {
	private static final long serialVersionUID = 1L;
	
	/**
	 * The limit counts characters of the whole document, not a numeric value.
	 */
	private int maxDigits = 0;
	
	/**
	 * Constructs a new document which allows the given number of digits.
	 * 
	 * @param newMaxDigits (greater than 0)
	 */
	public WholeNumberDocument(int newMaxDigits) {
		Assert.greaterThanZero("newMaxDigits", newMaxDigits);
		this.maxDigits = newMaxDigits;
	}	
	
	/**
	 * Sets the maximum number of digits that this document supports.
	 * 
	 * @param newMaxDigits (greater than 0)
	 */
	public void setMaxDigits(int newMaxDigits) {
		Assert.greaterThanZero("newMaxDigits", newMaxDigits);
		// Existing text longer than the new limit is not trimmed; the limit applies only to later
		// inserts.
		this.maxDigits = newMaxDigits;
	}
	
	/**
	 * @see javax.swing.text.Document#insertString( int, String, AttributeSet )
	 */
	@Override
	public void insertString(
			int insertOffset, String insertStr, AttributeSet attributeSet) 
			throws BadLocationException {
		
		// A null insert is ignored.
		if(insertStr == null) {
			return;
		}

		// Any non-digit rejects the whole insert, so pasting "12a" inserts nothing.
		// Character.isDigit also accepts non-ASCII digits.
		for(int charIndex = 0; charIndex < insertStr.length(); charIndex++) {
			if (!Character.isDigit(insertStr.charAt(charIndex))) {
				return;
			}
		}
		
		// An insert that would exceed the limit is dropped whole, not truncated. With a limit of 3
		// and "12" present, pasting "34" gives 4 and nothing is inserted.
		int newLength = getLength() + insertStr.length();
		if (newLength <= maxDigits) {
			super.insertString(insertOffset, insertStr, attributeSet);
		}
	}	
	
}
