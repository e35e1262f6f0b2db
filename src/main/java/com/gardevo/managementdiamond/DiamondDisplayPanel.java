/*
 * Draws the management diamond from a DiamondModel: four axes radiating from a shared origin, a
 * filled quadrilateral whose corners sit at each axis's current value, and labels at the axis
 * ends. Everything is drawn in a fixed 211 by 241 logical area that paintComponent scales to fit
 * the component. Every point comes from the get...Point helpers, which turn a model value into an
 * offset from the origin through getPositionAlongAxis. A listener on the model calls repaint on
 * every property change, so the picture is rebuilt from the model each time.
 */
package com.gardevo.managementdiamond;

import com.gardevo.core.Assert;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;

/**
 * Display a Management Diamond graphically based on the value in the 
 * Diamond Model.
 */
public class DiamondDisplayPanel extends JComponent{
   private static final Color MEDIUM_BLUE_COLOR = new Color(115,160,197);
   private static final Color DARK_BLUE_COLOR = new Color(79,122,158);
   private DiamondModel diamondModel = null;
   /**
    * Margins around the axes; the larger y margin leaves room for the labels drawn above the top
    * end and below the bottom end.
    */
   private Point axisOffsetFromOrigin = new Point(5,20);
   /**
    * Logical pixel length of each half-axis; model values 0 to MAX_VALUE map onto 0 to this
    * length.
    */
   private int singleAxisLineLength = 100;
   private Dimension drawingArea = null;
   
   public DiamondDisplayPanel( DiamondModel newModel ) {
      super();
      Assert.notNull("newModel", newModel);
      this.diamondModel = newModel;

      //When model changes, need to repaint this panel.
      diamondModel.addPropertyChangeListener(
          new PropertyChangeListener() {
              public void propertyChange(PropertyChangeEvent event) {
                  repaint(); //good enough to just repaint this panel.
              }
          }
      );//end adding property change listener
            
      // Spans two half-axes, both margins and one pixel for the origin row and column: 100*2 + 5*2
      // + 1 = 211 wide, and 100*2 + 20*2 + 1 = 241 tall.
      int areaWidth = (singleAxisLineLength * 2) + axisOffsetFromOrigin.x * 2 +1;
      int areaHeight = (singleAxisLineLength * 2) + axisOffsetFromOrigin.y * 2 + 1;
      this.drawingArea = new Dimension(areaWidth, areaHeight);
   }

   protected void paintComponent(Graphics g) {
      Graphics2D graphics = (Graphics2D) g;
      Dimension componentSize = getSize();
      int minComponentDimension = Math.min(componentSize.width, componentSize.height);
      int maxDrawingDimension = Math.max(drawingArea.width, drawingArea.height);
      // Uniform scale so the larger logical dimension fits the smaller component dimension; for a
      // 400 by 300 component this is 300 / 241, about 1.24, which keeps the diamond's proportions
      // and leaves slack on the wider side.
      double scaleFactor = (double)minComponentDimension / maxDrawingDimension;
      graphics.scale(scaleFactor, scaleFactor);

      Point scopePosition = getScopePoint(diamondModel.getScope());
      Point timePosition = getTimePoint(diamondModel.getTime());
      Point resourcesPosition = getResourcesPoint(diamondModel.getResources());
      Point qualityPosition = getQualityPoint(diamondModel.getQuality());
      
      // Corners are visited top, left, bottom, right, so the outline goes round the origin without
      // crossing itself; the fill is painted first so the corner dots, axes and labels drawn
      // afterwards sit on top of it.
      GeneralPath diamondArea = new GeneralPath();
      diamondArea.reset();
      diamondArea.moveTo(scopePosition.x, scopePosition.y);
      diamondArea.lineTo(timePosition.x, timePosition.y);
      diamondArea.lineTo(qualityPosition.x, qualityPosition.y);
      diamondArea.lineTo(resourcesPosition.x, resourcesPosition.y);
      diamondArea.lineTo(scopePosition.x, scopePosition.y);
      graphics.setColor(MEDIUM_BLUE_COLOR);
      graphics.fill(diamondArea);
      
   	drawDiamondLineCircle(graphics,scopePosition);
    	drawDiamondLineCircle(graphics,timePosition);
    	drawDiamondLineCircle(graphics,resourcesPosition);
    	drawDiamondLineCircle(graphics,qualityPosition);
    	
    	//Draw lines for axis
    	Point scopeStart = getScopePoint(DiamondModel.MIN_VALUE - 1);
    	// Each axis runs from position 0 (MIN_VALUE - 1) to the MAX_VALUE end, so the full range
    	// is drawn whatever the current values are.
    	Point scopeEnd = getScopePoint(DiamondModel.MAX_VALUE);
    	drawAxisLine(graphics, scopeStart, scopeEnd);
    	Point timeStart = getTimePoint(DiamondModel.MIN_VALUE - 1);
    	Point timeEnd = getTimePoint(DiamondModel.MAX_VALUE);
    	drawAxisLine(graphics, timeStart, timeEnd);
    	Point resourcesStart = getResourcesPoint(DiamondModel.MIN_VALUE - 1);
    	Point resourcesEnd = getResourcesPoint(DiamondModel.MAX_VALUE);
    	drawAxisLine(graphics, resourcesStart, resourcesEnd);
    	Point qualityStart = getQualityPoint(DiamondModel.MIN_VALUE - 1);
    	Point qualityEnd = getQualityPoint(DiamondModel.MAX_VALUE);
    	drawAxisLine(graphics, qualityStart, qualityEnd);
    	
    	Font font = graphics.getFont();
    	// The font size is in logical units, so the labels grow and shrink with the scaled
    	// diagram.
    	font = font.deriveFont(9f);
    	graphics.setFont(font);
    	drawStringCenteredOnPoint(graphics, DiamondModel.SCOPE_AXIS, scopeEnd, true);
   	// The Defects axis points down, so its label hangs below its end; the other three labels sit
   	// above their ends.
   	drawStringCenteredOnPoint(graphics, DiamondModel.QUALITY_AXIS, qualityEnd, false);
	
   	drawStringCenteredOnPoint(graphics, DiamondModel.TIME_AXIS, timeEnd, true);
   	drawStringCenteredOnPoint(graphics, DiamondModel.RESOURCES_AXIS, resourcesEnd, true);
   	
   	//Mark the origin.
   	int centerPointX = getVerticalAxisX();
   	int centerPointY = getHorizontalAxisY();
   	// The origin dot is where the two axis lines meet, (106, 121) in logical coordinates, with its
   	// "O" label 3 pixels up and to the right.
   	drawCircle(graphics, new Point(centerPointX, centerPointY), 4, Color.black);
   	final int TEXT_SPACING = 3;
   	graphics.drawString("O", centerPointX + TEXT_SPACING, centerPointY - TEXT_SPACING);
   }
       
   /**
    * Centres the string horizontally on drawPoint but never starts it left of x = 1, which keeps
    * the Time label at x = 5 on screen; vertically the baseline goes half the string height above
    * the point, or one full height below it so the text hangs under the point.
    */
   private void drawStringCenteredOnPoint(Graphics2D  graphics, String stringToDraw, Point drawPoint, boolean drawAbove) {
   	FontMetrics fontMetrics = graphics.getFontMetrics();
   	Rectangle2D stringBounds = fontMetrics.getStringBounds(stringToDraw, graphics);
   	//drawX and drawY based on left center of string.
   	float drawX = (float)(drawPoint.x - (stringBounds.getWidth() / 2.0));
   	//Make sure compensated string does not cause string to start
   	//before graph component.
   	if (drawX < 1f) {
   		drawX = 1f;
   	}
   	double yAdjustment = 0;
   	if (drawAbove) {
   		yAdjustment = -0.5d;
   	}
   	else {
   		yAdjustment = 1d;
   	}
   	
   	float drawY = (float)( drawPoint.y + yAdjustment*stringBounds.getHeight() );
   	graphics.drawString(stringToDraw, drawX, drawY);
   }
     
   /**
    * Scope grows upward: y = 20 + 100 - position, so a value of 50 gives (106, 70) and MAX_VALUE
    * gives the top end at y = 20.
    */
   private Point getScopePoint(int scopeValue) {
   	int x = getVerticalAxisX();
   	int y = axisOffsetFromOrigin.y + singleAxisLineLength - getPositionAlongAxis(scopeValue);
   	return new Point(x, y);
   }
   
   /**
    * Time grows leftward: x = 5 + 100 - position, so 50 gives (55, 121) and MAX_VALUE gives the
    * left end at x = 5.
    */
   private Point getTimePoint(int timeValue) {
		int y = getHorizontalAxisY();
		int x = axisOffsetFromOrigin.x + singleAxisLineLength - getPositionAlongAxis(timeValue);
		return new Point(x,y);
   }

   /**
    * Resources grows rightward starting at x = 107; a value of 50 gives (157, 121).
    */
   private Point getResourcesPoint(int resourcesValue) {
  		int y = getHorizontalAxisY();
  		//Add one to compensate for odd width
  		int x = getVerticalAxisX() + 1 + getPositionAlongAxis(resourcesValue);
  		return new Point(x,y);
   }
   
   /**
    * Defects grows downward starting at y = 122; a value of 50 gives (106, 172).
    */
   private Point getQualityPoint(int qualityValue) {
   	int x = getVerticalAxisX();
  		//Add one to compensate for odd width
   	int y = getHorizontalAxisY() + 1 + getPositionAlongAxis(qualityValue);
   	return new Point(x,y);
   }
   
	/**
	 * Positive direction axis all start at lower zero values, so
	 * all positive ones proportional to positive axis Line length.
	 */
   private int getPositionAlongAxis(int modelValue) {
   	// Integer scaling of a model value to pixels; with both lengths at 100 the result equals the
   	// value, and multiplying before dividing keeps precision if the line length changes.
   	int position = modelValue * singleAxisLineLength / DiamondModel.MAX_VALUE;
   	return position;
   }
	
   /**
    * Left margin plus one half-axis plus one pixel: 5 + 100 + 1 = 106.
    */
   private int getVerticalAxisX() {
   	return axisOffsetFromOrigin.x + singleAxisLineLength + 1;
   }
   
   /**
    * Top margin plus one half-axis plus one pixel: 20 + 100 + 1 = 121.
    */
   private int getHorizontalAxisY() {
   	return axisOffsetFromOrigin.y + singleAxisLineLength + 1;
   }

	private void drawDiamondLineCircle(Graphics2D graphics, Point circleCenter) {
		int diameter = 4; 
		drawCircle(graphics,circleCenter,diameter, DARK_BLUE_COLOR);
	}
	
	private void drawCircle(Graphics2D graphics, Point circleCenter, int diameter, Color color) {
   	// Integer halving means an odd diameter sits half a pixel off centre; diameter 4 gives a 4 by
   	// 4 oval starting 2 pixels left of and above the center.
   	int radius = diameter / 2;
   	int leftX = circleCenter.x - radius;
   	int topY = circleCenter.y - radius;
   	graphics.setColor( color );
   	graphics.fillOval(leftX, topY, diameter, diameter);
	}
	
	private void drawAxisLine(Graphics2D graphics, Point startPoint, Point endPoint) {
		graphics.setColor(Color.black);
		drawLine(graphics, startPoint, endPoint);
	}
	
	private void drawLine(Graphics2D graphics, Point startPoint, Point endPoint) {
		graphics.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y);
	}
}//end class
