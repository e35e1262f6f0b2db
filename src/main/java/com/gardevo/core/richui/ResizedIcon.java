package com.gardevo.core.richui;

import com.gardevo.core.Assert;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * The ResizedIcon wraps up an Icon instance, and allows its size to be enlarged. The
 * wrapped icon is painted centered within the larger size.
 * 
 */
public class ResizedIcon implements Icon
{
    private static final long serialVersionUID = 1L;
    
    /** The size of the custom icon. */
    private Dimension size;
    
    /** The icon to be wrapped. */
    private Icon wrappedIcon;
    
    /** The offset that the wrapped icon will be drawn with to have correct alignment. */
    private int xAdjust;
    private int yAdjust;

    /**
     * Construct a new ResizedIcon that has an expanded size based on the size parameter.
     * The wrapped icon is adjusted to align to the center of the larger size.
     * 
     * @param size
     *            The size for the new custom icon. This must be at least as
     *            large as the icon in both dimensions.
     * @param icon
     *            The icon to wrap.
     */
    public ResizedIcon(Dimension size, Icon icon)
    {
        // Precondition
        Assert.notNull("size", size);
        Assert.notNull("icon", icon);
        // The size may only enlarge the icon, so the offsets below are never negative.
        Assert.isTrue(size.height >= icon.getIconHeight());
        Assert.isTrue(size.width >= icon.getIconWidth());
        
        this.size = size;
        this.wrappedIcon = icon;
        
        // Figure out the centering offset on x and y adjustments.
        this.yAdjust = (size.height - icon.getIconHeight()) / 2;
        // Integer division rounds down. For example, a 16x10 icon in 32x33 gives xAdjust 8 and
        // yAdjust 11, leaving the odd pixel below.
        this.xAdjust = (size.width - icon.getIconWidth()) / 2;
    }
    
    /**
     * Returns the icon's height. 
     */
    public int getIconHeight()
    {
        return this.size.height;
    }

    /**
     * Returns the icon's width. 
     */
    public int getIconWidth()
    {
        return this.size.width;
    }

    /**
     * Paint the icon at the specified position - by rendering the underlying wrapped icon. 
     */
    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        // x and y are the top-left corner of the enlarged area; adding the offsets centers the
        // wrapped icon within it.
        this.wrappedIcon.paintIcon(c, g, x + this.xAdjust, y + this.yAdjust);
    }

}
