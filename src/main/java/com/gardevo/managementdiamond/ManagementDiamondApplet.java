package com.gardevo.managementdiamond;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;

/**
 * Applet entry point and container for the Management Diamond program.
 */
public class ManagementDiamondApplet extends JApplet {

    public ManagementDiamondApplet() {
        super();
    }

    /** called by the browser when the applet is loaded */
    public void init() {
        try {
            // Builds the panel on the event dispatch thread and waits, so init returns only once
            // the interface exists. Any failure, including an interrupt, is rethrown unchecked.
            SwingUtilities.invokeAndWait(
                new Runnable() {
                    public void run() {
                        add(new ManagementDiamondPanel());
                    }
                });
        }
        catch (Exception e) {
            throw new RuntimeException("Error initializing interface.", e);
        }
    }
}
