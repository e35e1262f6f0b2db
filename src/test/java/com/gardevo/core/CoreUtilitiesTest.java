/*
 * Checks the small core helpers: SerializerCloner's deep copy and how it reports failure,
 * ResourceRetriever's class path lookup, what AppUtilities prints, and the menu item AppUtilities
 * builds for an action. Every output check goes through captureStream. It swaps System.out or
 * System.err for an in-memory stream while a Runnable runs, then puts the old stream back in a
 * finally block, so a failing assertion inside still restores it.
 */
package com.gardevo.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.HeadlessException;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;

class CoreUtilitiesTest {

	@Test
	void serializerClonerCopiesDeeplyAndWrapsFailures() {
		ArrayList<IntegerValue> original = new ArrayList<>(List.of(new IntegerValue(7, 0, 9)));
		@SuppressWarnings("unchecked")
		List<IntegerValue> copy = (List<IntegerValue>) SerializerCloner.clone(original);
		// A different IntegerValue with the same value 7 and maximum 9 proves the copy went below
		// the list into its elements.
		assertNotSame(original.get(0), copy.get(0));
		assertEquals(7, copy.get(0).getValue());
		assertEquals(9, copy.get(0).getMaximumValue());

		// A plain Object cannot be serialized, so cloning this list must fail; the test asks only
		// for a RuntimeException whose message carries the name NotSerializableException.
		ArrayList<Object> notSerializable = new ArrayList<>(List.of(new Object()));
		RuntimeException failure = assertThrows(RuntimeException.class,
				() -> SerializerCloner.clone(notSerializable));
		assertTrue(failure.getMessage().contains("NotSerializableException"));
	}

	@Test
	void resourceRetrieverLoadsFromTheClassPathAndThrowsForAMissingName() {
		ImageIcon icon = ResourceRetriever.getImage("com/gardevo/managementdiamond/ManagementDiamond.gif");
		assertTrue(icon.getIconWidth() > 0);
		MissingResourceException missing = assertThrows(MissingResourceException.class,
				() -> ResourceRetriever.getImage("com/gardevo/none.gif"));
		// The key of the MissingResourceException is the exact path that was asked for, so a
		// caller can tell which image is missing.
		assertEquals("com/gardevo/none.gif", missing.getKey());
	}

	@Test
	void logApplicationInfoPrintsTheNameAndExecutionInformation() {
		String output = captureStream(false, () -> AppUtilities.logApplicationInfoToSystemOut("My App"));
		assertTrue(output.contains("My App"));
		assertTrue(output.contains("Copyright"));
		assertTrue(output.contains("Executed on: "));
		assertTrue(output.contains("Working directory: " + System.getProperty("user.dir")));
	}

	@Test
	void handleThrowablePrintsTheTraceBeforeShowingTheDialog() {
		// Headless, the dialog cannot open, so showing it throws after the trace is printed.
		String errors = captureStream(true, () -> assertThrows(HeadlessException.class,
				() -> AppUtilities.handleThrowable(new IllegalStateException("broken"))));
		// Both the fixed message and the exception's own first trace line must already be on
		// System.err when the dialog fails to open.
		assertTrue(errors.contains("An application error occurred."));
		assertTrue(errors.contains("java.lang.IllegalStateException: broken"));
	}

	@Test
	void addActionToMenuSetsTheMnemonicOfTheExitItem() {
		JMenu menu = new JMenu("File");
		Action exit = AppUtilities.getExitApplicationAction();
		// The char 'X' must turn into the key code VK_X as the item's mnemonic, and the item must
		// be added to the menu as well as returned.
		JMenuItem item = AppUtilities.addActionToMenu(menu, exit, 'X');
		assertEquals("Exit", item.getText());
		assertEquals(KeyEvent.VK_X, item.getMnemonic());
		assertEquals(item, menu.getItem(0));
	}

	private static String captureStream(boolean isErr, Runnable action) {
		PrintStream old = isErr ? System.err : System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Autoflush is on, so each println reaches the buffer at once; toString decodes the bytes
		// with the platform charset.
		PrintStream capture = new PrintStream(buffer, true);
		if (isErr) { System.setErr(capture); } else { System.setOut(capture); }
		try {
			action.run();
		} finally {
			if (isErr) { System.setErr(old); } else { System.setOut(old); }
		}
		return buffer.toString();
	}

}
