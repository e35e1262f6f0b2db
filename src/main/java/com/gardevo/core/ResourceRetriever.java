package com.gardevo.core;

import java.net.URL;
import java.util.MissingResourceException;

import javax.swing.ImageIcon;

/**
 *	A utility class for retrieving application resources.
 *
 */
public class ResourceRetriever {
					
	/**
	 * Retrieves an image resource using the current thread context class loader.
	 * 
	 * @param imageName (non-null)
	 * @return	the imageIcon if it exists. This method never returns null.
	 *			A MissingResourceException is thrown if the resource does not exist.
	 */
	public static ImageIcon getImage(String imageName) {
		Assert.notNull("imageName", imageName);
		// Names are resolved by the class loader from the class-path root, without a leading
		// slash.
		ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
		URL imageUrl = classLoader.getResource(imageName);
		// Throws instead of returning null; the missing name is the exception's key.
		if (imageUrl == null) {
			throw new MissingResourceException(
					"Image not found.", ResourceRetriever.class.getName(), imageName);
		}
		ImageIcon image = new ImageIcon(imageUrl);
		return image;
	}
	
}
