/*
 * Starts the standalone simulator: main logs application info and calls start, which builds an
 * AppFrame with the diamond icon, installs a ManagementDiamondPanel as the content pane, adds a
 * File menu holding the exit action, and shows the window.
 */
package com.gardevo.managementdiamond;

import com.gardevo.core.AppUtilities;
import com.gardevo.core.ResourceRetriever;
import com.gardevo.core.richui.AppFrame;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

/**
 * This is the entry point and container for the Management Diamond program.
 */
public class ManagementDiamondApp {
    private static final String TITLE = "Management Diamond Simulator";

    public ManagementDiamondApp() {
        super();
    }

    public static void main(String[] args) {
        AppUtilities.logApplicationInfoToSystemOut(TITLE);
        start();
    }

    private static void start() {
        ImageIcon diamondIcon = ResourceRetriever.getImage("com/gardevo/managementdiamond/ManagementDiamond.gif");
        AppFrame appFrame = new AppFrame(TITLE, diamondIcon.getImage(), true);
        appFrame.setLocation(100,100);
        appFrame.setContentPane(new ManagementDiamondPanel());

		// Setup menu
        JMenu fileMenu = new JMenu("File");
        fileMenu.setMnemonic('F');
        Action exitAction = AppUtilities.getExitApplicationAction();
        // The exit item is added with X as its key character, alongside the F mnemonic on the File
        // menu.
        AppUtilities.addActionToMenu(fileMenu,exitAction,new Character('X'));
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(fileMenu);
        appFrame.setJMenuBar( menuBar );

        appFrame.pack();
        // setSize after pack replaces the packed size with a fixed 630 by 400 window; pack still
        // lays out the components first.
        appFrame.setSize(630,400);
        appFrame.setVisible(true);
    }
    
}
