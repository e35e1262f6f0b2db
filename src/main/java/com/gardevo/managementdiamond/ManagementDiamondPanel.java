/*
 * Builds the main view around one DiamondModel shared by the display and control panels, so
 * changes made through the controls reach the diagram through the model's change events. The
 * diagram fills the center, the controls sit on the right and a legend runs along the bottom.
 */
package com.gardevo.managementdiamond;

import com.gardevo.core.richui.GuiUtilities;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Main panel of the Management Diamond program, combining the display and controls.
 */
public class ManagementDiamondPanel extends JPanel {

    public ManagementDiamondPanel() {
        super();
        setLayout(new BorderLayout());
		setBorder( GuiUtilities.createEmptyBorder() );
        DiamondModel diamondModel = new DiamondModel();
        
        DiamondDisplayPanel displayPanel = new DiamondDisplayPanel(diamondModel);
        DiamondControlPanel controlPanel = new DiamondControlPanel(diamondModel);
        // The legend is HTML so the JLabel can break it onto two lines and show the second line in
        // smaller text.
        String bottomText = "<html>" + "Origin is optimal point for each axis: " + "minimum time, " 
              + "fewest resources, " + "no defects, " + "no scope reduction." + "<br>" 
              + "<small>Copyright 2006 by Jane Doe. All rights reserved. See " + 
                "http://www.author-site.example/psd for latest version.</small></html>";
        JLabel legend = new JLabel(bottomText);
        this.add(displayPanel,BorderLayout.CENTER);
        this.add(legend,BorderLayout.SOUTH);    
        this.add(controlPanel, BorderLayout.EAST);
                
    }//end constructor
}
