package com.gardevo.core.richui;

import com.gardevo.core.Assert;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Polygon;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * LayeredGraphics is a wrapper class that makes it easy to create graphics 
 * that needs to be drawn in specific layers over other graphics.
 *
 * @see java.awt.Graphics2D
 */
public class LayeredGraphics {
	/**
	 * INVISIBLE_LAYER is the lowest int, and BOTTOM_LAYER sits one above it, so every drawable
	 * layer is above invisible.
	 */
	public static final int TOP_LAYER = Integer.MAX_VALUE;
	public static final int DEFAULT_LAYER = 0;
	public static final int BOTTOM_LAYER = Integer.MIN_VALUE + 1;
	public static final int INVISIBLE_LAYER = Integer.MIN_VALUE;
	
	/**
	 * These are the only layout codes drawText accepts.
	 */
	public static final int X_LAYOUT_CENTER = 0;
	public static final int Y_LAYOUT_AT_TOP = 2;
	public static final int Y_LAYOUT_CENTER_ASCENT = 1;
	
	private Graphics2D graphics = null;
	private int layer = DEFAULT_LAYER;
	/**
	 * Each list keeps registration order, so within a layer later calls paint over earlier ones.
	 */
	private Map<Integer, List<DrawingCommand>> layerToDrawingCommandsMap = 
		new HashMap<>();
	
	/**
	 * A command captures its state at registration time and runs only during render.
	 */
	private interface DrawingCommand {
		public void draw();
	}
	
	/**
	 * Constructs a new LayeredGraphics object based on the given graphics object.
	 * 
	 * @param aGraphicsContext (non-null) the Graphics context that this will use 
	 * 			when drawing the graphics
	 */
	public LayeredGraphics(Graphics2D aGraphicsContext) {
		Assert.notNull("aGraphicsContext", aGraphicsContext);
		this.graphics = aGraphicsContext;
	}
	
	/**
	 * Sets the current layer.  The current layer defaults to 0.  
	 * 
	 * @param aLayer (INVISIBLE_LAYER <= aLayer <= TOP_LAYER)
	 */
	public void setLayer(int aLayer) {
		ensureValidLayer(aLayer);
		this.layer = aLayer;
	}
	
	/**
	 * Returns the current layer.  Defaults to the default layer unless changed via 
	 * the setLayer method.
	 * 
	 * @return the layer
	 */
	public int getLayer() {
		return this.layer;
	}
	
	/**
	 * Causes the previously specified graphics to be drawn in layered order.
	 * Graphics in the INVISIBLE_LAYER are not drawn.
	 */
	public void render() {
		// HashMap key order is unspecified, so layers are sorted ascending. Lower layers draw
		// first, so layer 5 covers layer -1.
		List<Integer> layersDrawnTo = new ArrayList<>(
				layerToDrawingCommandsMap.keySet());
		Collections.sort(layersDrawnTo);
		for (Integer layerKey : layersDrawnTo) {
			int drawingLayer = layerKey.intValue();
			// Commands in the invisible layer are stored but never drawn. Commands are not
			// cleared, so a second render draws everything again.
			if (drawingLayer != INVISIBLE_LAYER) {
				List<DrawingCommand> layerDrawingCommands = 
					getDrawingCommandsForLayer(drawingLayer);
				for (DrawingCommand drawingCommand : layerDrawingCommands) {
					drawingCommand.draw();
				}
			}
		}
	}
	
	/**
	 * Affects only commands registered after this call, because each command records the paint in
	 * effect when it is added.
	 */
	public void setColor(Color newColor) {
		graphics.setColor(newColor);
	}
	
	/**
	 * Fills the given polygon in the given layer.
	 * 
	 * @param polygon (non-null)
	 * @param drawingLayer (INVISIBLE_LAYER <= layer <= TOP_LAYER)
	 */
	public void fillPolygon(final Polygon polygon, int drawingLayer) {
		ensureValidLayer(drawingLayer);
		Assert.notNull("polygon", polygon);
		// The paint is captured now and reapplied in draw, because the context's paint may change
		// before render.
		final Paint paint = graphics.getPaint();
		DrawingCommand command = new DrawingCommand() {
			public void draw() {
				graphics.setPaint(paint);
				graphics.fillPolygon(polygon);
			}
			
		};
		registerDrawingCommand(command, drawingLayer);
	}

	/**
	 * Draws the given polygon in the given layer.
	 * 
	 * @param polygon (non-null)
	 * @param drawingLayer (INVISIBLE_LAYER <= layer <= TOP_LAYER)
	 */
	public void drawPolygon(final Polygon polygon, int drawingLayer) {
		ensureValidLayer(drawingLayer);
		Assert.notNull("polygon", polygon);
		final Paint paint = graphics.getPaint();
		DrawingCommand command = new DrawingCommand() {
			public void draw() {
				graphics.setPaint(paint);
				graphics.drawPolygon(polygon);
			}
			
		};
		registerDrawingCommand(command, drawingLayer);
	}

	/**
	 * Draws the given image centered about the given point.
	 * 
	 * @param imageIcon (non-null)
	 * @param centerPoint (non-null)
	 * @param drawingLayer (INVISIBLE_LAYER <= layer <= TOP_LAYER)
	 */
	public void drawImageCentered(
			ImageIcon imageIcon, Point2D centerPoint, int drawingLayer) {
		
		// Computes the top-left corner, truncated to an int. A 15-pixel-wide icon centered at x
		// 100 is drawn at x 92.
		final int drawX = (int)(centerPoint.getX() 
				- (imageIcon.getIconWidth() / 2.0));
		final int drawY = (int)(centerPoint.getY() 
				- (imageIcon.getIconHeight() / 2.0));
		final Image image = imageIcon.getImage();		
		DrawingCommand command = new DrawingCommand() {
			public void draw() {
				graphics.drawImage(image, drawX, drawY, null);
			}
			
		};
		// The layer is checked on registration. Images ignore paint, so none is captured.
		registerDrawingCommand(command, drawingLayer);
	}

	/**
	 * Draws the given text string so that the string is centered about the
	 * x-value of the given point.  The yLayout indicates whether to draw the 
	 * string such that the top of the text or the vertical center is aligned
	 * with the y-value of the given point.
	 * 
	 * @param text (non-null)
	 * @param positionRelativeTo (non-null)
	 * @param xLayout (X_LAYOUT_CENTER)
	 * @param yLayout (Y_LAYOUT_AT_TOP or Y_LAYOUT_CENTER_ASCENT)
	 * @param drawingLayer (INVISIBLE_LAYER <= layer <= TOP_LAYER)
	 */
	public void drawText(final String text, Point2D positionRelativeTo, 
			int xLayout, int yLayout, int drawingLayer) {
		
		// Determine the size of the text
		FontMetrics metrics = graphics.getFontMetrics();
		Rectangle2D textBounds = metrics.getStringBounds(text, graphics);
		
		float textX = 0, textY = 0;
		if (xLayout == X_LAYOUT_CENTER) {
			textX = (float)(positionRelativeTo.getX() 
					- (textBounds.getWidth() / 2.0));
		} else {
			Assert.shouldNotReach("Invalid value for xLayout");
		}
		
		// The baseline drops by the full text height, so the text hangs below the point.
		if (yLayout == Y_LAYOUT_AT_TOP) {
			textY = (float)(positionRelativeTo.getY() 
					+ textBounds.getHeight());
		} else if (yLayout == Y_LAYOUT_CENTER_ASCENT) {
			// The baseline sits half the ascent below the point, so capitals center on it. With
			// ascent 12 and y 50, the baseline is at 56.
			textY = (float)(positionRelativeTo.getY() 
					+ (metrics.getAscent() / 2.0));
		} else {
			Assert.shouldNotReach("Invalid value for yLayout");
		}
		
		// The anonymous command below needs final copies of these values.
		final float finalTextX = textX;
		final float finalTextY = textY;

		final Paint paint = graphics.getPaint();
		DrawingCommand command = new DrawingCommand() {
			public void draw() {
				graphics.setPaint(paint);
				graphics.drawString(text, finalTextX, finalTextY);
			}
			
		};
		registerDrawingCommand(command, drawingLayer);
	}
	
	/**
	 * Registers the given drawing command at the given layer.  
	 * 
	 * @param command (non-null)
	 * @param drawingLayer (INVISIBLE_LAYER <= layer <= TOP_LAYER)
	 */
	private void registerDrawingCommand(
			DrawingCommand command, int drawingLayer) {
		getDrawingCommandsForLayer(drawingLayer).add(command);
	}
	
	/**
	 * Gets the drawing commands for the given layer.
	 * 
	 * @param aLayer
	 * @return (non-null)
	 */
	private List<DrawingCommand> getDrawingCommandsForLayer(int aLayer) {
		ensureValidLayer(aLayer);
		// Lookup works by value, so a new boxed Integer matches an existing key.
		Integer layerKey = new Integer(aLayer);
		List<DrawingCommand> drawingCommands = 
			this.layerToDrawingCommandsMap.get(layerKey);
		// A layer's list is created the first time something is drawn to it.
		if (drawingCommands == null) {
			drawingCommands = new ArrayList<>();
			this.layerToDrawingCommandsMap.put(layerKey, drawingCommands);
		}
		return drawingCommands;
	}
	
	/**
	 * Ensures that the given layer is valid.
	 * 
	 * @param aLayer INVISIBLE_LAYER <= layer <= TOP_LAYER
	 */
	private void ensureValidLayer(int aLayer) {
		Assert.isTrue("layer >= INVISIBLE_LAYER", aLayer >= INVISIBLE_LAYER);
		Assert.isTrue("layer <= TOP_LAYER", aLayer <= TOP_LAYER);
	}
	
}
