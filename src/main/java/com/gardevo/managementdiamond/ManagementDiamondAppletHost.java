package com.gardevo.managementdiamond;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Stand-in for a browser applet host, which cannot be had here: does the host's part and no
 * more. It creates the applet, calls init() and start(), and shows it in a 630x400 window.
 */
public class ManagementDiamondAppletHost {

    public static void main(String[] args) {
        final ManagementDiamondApplet applet = new ManagementDiamondApplet();
        // init() waits for the event dispatch thread to build the panel, so it is called from the
        // main thread rather than from that one.
        applet.init();
        applet.start();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                JFrame frame = new JFrame("Management Diamond Applet");
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.getContentPane().add(applet);
                frame.setSize(630, 400);
                frame.setLocation(100, 100);
                frame.setVisible(true);
            }
        });
    }

}
