package com.gardevo.core.richui;

import com.gardevo.core.IntegerValue;

import javax.swing.SwingUtilities;

/**
 * WholeNumberSpinnerExample shows how the whole number controls meet: a WholeNumberField on
 * an IntegerValue from 0 to 20, joined to its WholeNumberButtonSpinner through
 * createSpinnerPanel.
 */
public class WholeNumberSpinnerExample {

	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				IntegerValue value = new IntegerValue(5, 0, 20);
				WholeNumberButtonSpinner spinner =
						new WholeNumberButtonSpinner(new WholeNumberField(value));
				AppFrame frame = new AppFrame("Whole Number Spinner Example", null);
				frame.getContentPane().add(spinner.createSpinnerPanel());
				frame.pack();
				frame.setLocation(100, 100);
				frame.setVisible(true);
			}
		});
	}
	
}
