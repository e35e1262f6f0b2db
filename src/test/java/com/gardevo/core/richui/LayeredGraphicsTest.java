/*
 * Checks that LayeredGraphics paints by layer when render is called: lower layers come first, and
 * INVISIBLE_LAYER is never drawn. It also checks that images are centered on a point and that text
 * sits where its layout codes say. JUnit builds a new test instance for each test, so every test
 * draws on its own 40x40 RGB canvas, which starts black. pixel() masks off the top byte so colors
 * compare as 0xRRGGBB.
 */
package com.gardevo.core.richui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

import org.junit.jupiter.api.Test;

class LayeredGraphicsTest {

	private final BufferedImage canvas = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
	private final Graphics2D graphics = canvas.createGraphics();
	private final LayeredGraphics layered = new LayeredGraphics(graphics);

	private static Polygon square(int x, int y, int size) {
		return new Polygon(new int[] {x, x + size, x + size, x},
				new int[] {y, y, y + size, y + size}, 4);
	}

	private int pixel(int x, int y) {
		return canvas.getRGB(x, y) & 0xFFFFFF;
	}

	@Test
	void lowerLayersAreDrawnFirstAndTheInvisibleLayerNever() {
		layered.setColor(Color.RED);
		// Red on layer 5 is queued before blue on layer -1, yet red shows at (10, 10), so the
		// layer and not the order of calls decides what ends on top.
		layered.fillPolygon(square(0, 0, 20), 5);
		layered.setColor(Color.BLUE);
		layered.fillPolygon(square(0, 0, 20), -1);
		layered.setColor(Color.GREEN);
		// The green square on the invisible layer would cover (30, 30), and that pixel stays
		// black.
		layered.fillPolygon(square(20, 20, 20), LayeredGraphics.INVISIBLE_LAYER);
		layered.render();
		assertEquals(0xFF0000, pixel(10, 10));
		assertEquals(0x000000, pixel(30, 30));
	}

	@Test
	void imagesAreCenteredOnThePoint() {
		BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
		Graphics2D imageGraphics = image.createGraphics();
		imageGraphics.setColor(Color.WHITE);
		imageGraphics.fillRect(0, 0, 4, 4);
		// A 4x4 image centered on (10, 10) starts at 10 - 2 = 8 and covers 8 to 11 on each axis,
		// so 7 and 12 stay black.
		layered.drawImageCentered(new ImageIcon(image), new Point2D.Double(10, 10),
				LayeredGraphics.DEFAULT_LAYER);
		layered.render();
		assertEquals(0xFFFFFF, pixel(8, 8));
		assertEquals(0xFFFFFF, pixel(11, 11));
		assertEquals(0x000000, pixel(7, 7));
		assertEquals(0x000000, pixel(12, 12));
	}

	@Test
	void textHangsBelowThePointAtTopLayoutAndBadLayoutCodesAreRejected() {
		layered.setColor(Color.WHITE);
		layered.drawText("WWW", new Point2D.Double(20, 20), LayeredGraphics.X_LAYOUT_CENTER,
				LayeredGraphics.Y_LAYOUT_AT_TOP, LayeredGraphics.DEFAULT_LAYER);
		layered.render();
		// The scan marks any lit pixel above row 20 or below it, and row 20 itself counts as
		// neither; at-top layout must put every lit pixel below the point.
		boolean inkAbove = false, inkBelow = false;
		for (int x = 0; x < 40; x++) {
			for (int y = 0; y < 40; y++) {
				if (pixel(x, y) != 0) {
					inkAbove |= y < 20;
					inkBelow |= y > 20;
				}
			}
		}
		assertTrue(inkBelow && !inkAbove);
		// A layout code of 7 is refused with IllegalStateException, for x and for y alike.
		assertThrows(IllegalStateException.class, () -> layered.drawText("W",
				new Point2D.Double(0, 0), 7, LayeredGraphics.Y_LAYOUT_AT_TOP, 0));
		assertThrows(IllegalStateException.class, () -> layered.drawText("W",
				new Point2D.Double(0, 0), LayeredGraphics.X_LAYOUT_CENTER, 7, 0));
	}

}
