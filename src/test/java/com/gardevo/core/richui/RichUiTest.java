/*
 * Checks the richui helpers: how ExceptionHandler logs uncaught and handled throwables, the
 * borders and text fields GuiUtilities makes, and how ResizedIcon centers its icon. Each log check
 * uses recordSevereLogs, which adds a handler to the logger named after ExceptionHandler and keeps
 * only SEVERE records. Every such test removes that handler in a finally block, so it never
 * outlives the test.
 */
package com.gardevo.core.richui;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class RichUiTest {

	/**
	 * The same named logger that ExceptionHandler's records are observed on; Logger.getLogger
	 * returns one shared instance per name.
	 */
	private static final Logger LOGGER = Logger.getLogger(ExceptionHandler.class.getName());

	/**
	 * The one-element array passes the new handler back to the caller for removal while the method
	 * returns the list. The list is a CopyOnWriteArrayList because records can arrive on the event
	 * dispatch thread while the test thread reads them.
	 */
	private static List<LogRecord> recordSevereLogs(Handler[] handlerHolder) {
		List<LogRecord> records = new CopyOnWriteArrayList<>();
		handlerHolder[0] = new Handler() {
			public void publish(LogRecord record) {
				if (record.getLevel() == Level.SEVERE) {
					records.add(record);
				}
			}
			public void flush() {
			}
			public void close() {
			}
		};
		LOGGER.addHandler(handlerHolder[0]);
		return records;
	}

	@Test
	void registeredHandlerLogsAnExceptionThrownOnTheEventDispatchThread() throws Exception {
		Handler[] handler = new Handler[1];
		List<LogRecord> records = recordSevereLogs(handler);
		// registerExceptionHandler runs between saving and restoring this process-wide default, so
		// tests that run later see the default they had before.
		Thread.UncaughtExceptionHandler oldHandler = Thread.getDefaultUncaughtExceptionHandler();
		try {
			ExceptionHandler.registerExceptionHandler();
			RuntimeException thrown = new RuntimeException("thrown on the EDT");
			// The exception escapes a Runnable on the event dispatch thread. The test passes only
			// if that very instance is logged at SEVERE.
			SwingUtilities.invokeLater(() -> {
				throw thrown;
			});
			// The record arrives asynchronously, so the loop polls every 20 ms for up to 10
			// seconds instead of asserting at once.
			long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
			while (records.stream().noneMatch(r -> r.getThrown() == thrown)
					&& System.nanoTime() < deadline) {
				Thread.sleep(20);
			}
			assertTrue(records.stream().anyMatch(r -> r.getThrown() == thrown));
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(oldHandler);
			LOGGER.removeHandler(handler[0]);
		}
	}

	@Test
	void handleThrowableLogsBeforeTheDialogAndThreadDeathIsIgnored() {
		Handler[] handler = new Handler[1];
		List<LogRecord> records = recordSevereLogs(handler);
		try {
			// Handling a ThreadDeath must neither throw nor log anything.
			assertDoesNotThrow(() -> new ExceptionHandler().handle(new ThreadDeath()));
			assertTrue(records.isEmpty());
			IllegalStateException problem = new IllegalStateException("broken");
			// Headless, the dialog cannot open, so showing it throws after the record is logged.
			assertThrows(HeadlessException.class,
					() -> ExceptionHandler.handleThrowable("Failed.", problem));
			// Exactly one record must exist, carrying the given message and the same throwable.
			assertEquals(1, records.size());
			assertEquals("Failed.", records.get(0).getMessage());
			assertEquals(problem, records.get(0).getThrown());
		} finally {
			LOGGER.removeHandler(handler[0]);
		}
	}

	@Test
	void guiUtilitiesMakeSpacedBordersAndLabelLookingFields() {
		// The empty border leaves 5 pixels on each side.
		assertEquals(new Insets(5, 5, 5, 5), GuiUtilities.createEmptyBorder().getBorderInsets(null));
		JTextField nonEditable = GuiUtilities.createNonEditableTextField(4);
		assertFalse(nonEditable.isEditable());
		assertFalse(nonEditable.isFocusable());
		// The maximum size equals the preferred size, so a layout cannot stretch the field.
		assertEquals(nonEditable.getPreferredSize(), nonEditable.getMaximumSize());
		JTextField label = GuiUtilities.createLabelField(4, "Name");
		assertEquals("Name", label.getText());
		assertFalse(label.isFocusable());
		// A label field has no border insets and cannot take focus, so it reads like a plain
		// label; createLabelField(0) is refused.
		assertEquals(new Insets(0, 0, 0, 0), label.getBorder().getBorderInsets(label));
		assertThrows(IllegalArgumentException.class, () -> GuiUtilities.createLabelField(0));
	}

	@Test
	void resizedIconPaintsTheWrappedIconCentered() {
		BufferedImage small = new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB);
		Graphics2D smallGraphics = small.createGraphics();
		smallGraphics.setColor(Color.WHITE);
		smallGraphics.fillRect(0, 0, 2, 2);
		ResizedIcon icon = new ResizedIcon(new Dimension(6, 7), new ImageIcon(small));
		// The icon reports the requested size, not the 2x2 size of the icon it wraps.
		assertEquals(6, icon.getIconWidth());
		assertEquals(7, icon.getIconHeight());

		BufferedImage canvas = new BufferedImage(8, 9, BufferedImage.TYPE_INT_RGB);
		icon.paintIcon(null, canvas.createGraphics(), 1, 1);
		// Offsets are (6 - 2) / 2 = 2 and (7 - 2) / 2 = 2, added to the corner (1, 1).
		assertEquals(0xFFFFFF, canvas.getRGB(3, 3) & 0xFFFFFF);
		assertEquals(0xFFFFFF, canvas.getRGB(4, 4) & 0xFFFFFF);
		// Pixels just outside the 2x2 block, at (2, 2) and (5, 5), stay black.
		assertEquals(0, canvas.getRGB(2, 2) & 0xFFFFFF);
		assertEquals(0, canvas.getRGB(5, 5) & 0xFFFFFF);
		// A width of 1, smaller than the wrapped icon's width of 2, is refused.
		assertThrows(IllegalArgumentException.class,
				() -> new ResizedIcon(new Dimension(1, 7), new ImageIcon(small)));
	}

}
