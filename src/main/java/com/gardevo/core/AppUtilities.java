package com.gardevo.core;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * AppUtilities provides basic functions needed on application startup and
 * shutdown.  AppUtilities provides a default console-based Throwable handler,
 * a default GUI-based Throwable handler, an Exit menu item Action, and a
 * console-based startup logger.
 */
public class AppUtilities {
	
	/**
	 * On application init, logs to sysout the application name along
	 * with execution information.
	 *
	 * @param applicationName (non-null, non-empty String)
	 */
	public static void logApplicationInfoToSystemOut(String applicationName) {
		Assert.notNullOrEmpty("applicationName", applicationName);
		// This writer has no autoflush, so these lines reach the console only when
		// logExecutionInformation flushes it.
		PrintWriter writer = new PrintWriter(System.out);
		writer.println();
		writer.println(applicationName);
		writer.println("Copyright 2005 by Pat Sample.  All rights reserved.");
		writer.println();
		logExecutionInformation(writer);
	}
	
	/**
	 * Logs the date and time of current execution, along with the current working directory.
	 * 
	 * @param writer (non-null)
	 */
	public static void logExecutionInformation(PrintWriter writer) {
		Assert.notNull("writer", writer);
		Date curDate = new Date();
		// Uses the default locale's date and time style, so the output differs between machines.
		DateFormat dateFormatter = DateFormat.getDateTimeInstance();
		String curDateAndTimeString = dateFormatter.format(curDate);
		writer.println("Executed on: " + curDateAndTimeString);
		writer.println("Working directory: " + System.getProperty("user.dir"));
		writer.println();
		// Needed because the writer does not flush on println; without it the output can stay
		// buffered.
		writer.flush();
	}
	
	/**
	 * Default error handling consisting of printing the error stack trace
	 * to System.err and showing it in an error dialog.
	 * 
	 * @param throwable (non-null)
	 */
	public static void handleThrowable(Throwable throwable) {
		handleThrowable("An application error occurred.", throwable);
	}
	
	/**
	 * The trace goes to System.err before any dialog is built, so it is logged even if showing the
	 * dialog fails or the dialog is never dismissed.
	 */
	public static void handleThrowable(String message, Throwable throwable) {
		System.err.println(message);
		throwable.printStackTrace(System.err);
		
		// A second copy of the trace is rendered into a string for the dialog's text area.
		StringWriter stringWriter = new StringWriter();
		PrintWriter writer = new PrintWriter(stringWriter);
		throwable.printStackTrace(writer);
		String stackTraceString = stringWriter.getBuffer().toString();
		
		JTextArea textArea = new JTextArea(stackTraceString);
		textArea.setEditable(false);
		JScrollPane scrollingTextArea = new JScrollPane(textArea);
		Dimension currentSize = scrollingTextArea.getPreferredSize();
		// Caps the dialog's preferred size while keeping smaller traces at their natural size. For
		// example, a trace wanting 900x1200 is shown at 450x300 with scrollbars.
		int maxWidth = 450, maxHeight = 300;
		int width = Math.min(currentSize.width, maxWidth);
		int height = Math.min(currentSize.height, maxHeight);
		scrollingTextArea.setPreferredSize(new Dimension(width, height));
		// JOptionPane stacks array elements vertically, so the message appears above the scrolling
		// trace.
		Object[] dialogContents = {message, scrollingTextArea};
		// A null parent centers the modal dialog on the screen. The call blocks until the user
		// closes it.
		JOptionPane.showMessageDialog(
				null, dialogContents, "Error", JOptionPane.ERROR_MESSAGE);
	}
	
	/**
	 * Adds the given Action to the given JMenu.
	 * 
	 * @param menu (non-null)
	 * @param action (non-null)
	 * @param mnemonic (null-able) If non-null, this mnemonic is set on the
	 *		newly created menu item.
	 * @return the newly created JMenuItem (non-null)
	 */
	public static JMenuItem addActionToMenu(
			JMenu menu, Action action, Character mnemonic) {
		// The menu creates the item from the action, so its text and enabled state follow the
		// action.
		JMenuItem menuItem = menu.add(action);
		if (mnemonic != null) {
			menuItem.setMnemonic(mnemonic.charValue());
		}
		return menuItem;
	}
	
	/**
	 * Convenience method to return an Action that when executed will 
	 * exit the app with status code 0.  This invocation kills all running 
	 * threads in the Java virtual machine.  Any cleanup activity should have
	 * been registered as a shutdown hook via method 
	 * Runtime.getRuntime().addShutdownHook(Thread).
	 * 
	 * @return (non-null)
	 */
	public static Action getExitApplicationAction() {
		return new ExitAction();
	}
	
	/**
	 * Shared by getExitApplicationAction; each call returns a new instance.
	 */
	private static class ExitAction extends AbstractAction {
		private static final long serialVersionUID = 1L;
		
		public ExitAction() {
			super("Exit");
		}
		
		public void  actionPerformed(ActionEvent e) {
			// Runs registered shutdown hooks and never returns.
			System.exit(0);
		}
		
	}
	
}
