/*
 * Builds a titled JFrame with an icon; the two-argument constructor passes true, so closing the
 * window ends the application unless the caller opts out.
 */
package com.gardevo.core.richui;

import java.awt.Image;

import javax.swing.JFrame;

/**
 * AppFrame extends JFrame and adds the application icon.
 */
public class AppFrame extends JFrame {
	private static final long serialVersionUID = 1L;

	public AppFrame(String title, Image frameIcon) {
		this(title, frameIcon, true);
	}
	
	public AppFrame(String title, Image frameIcon, boolean isSetExitOnClose) {
		super(title);
		setIconImage(frameIcon);
		// When false, Swing's default HIDE_ON_CLOSE remains, so closing only hides the frame.
		if (isSetExitOnClose) {
			setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		}
	}
	
}
