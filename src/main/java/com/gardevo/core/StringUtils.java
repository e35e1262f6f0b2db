package com.gardevo.core;

/**
 * StringUtils contains various static helper methods for strings.
 */
public class StringUtils {
	/**
	 * Determines if the specified String is null or empty ("" or zero length).
	 * 
	 * @param stringToTest can be null
	 * @return true if stringToTest is null or has a length of zero.
	 * 		   false otherwise.
	 */
	public static boolean isNullOrEmpty(String stringToTest) {
		// Whitespace such as " " is not considered empty.
		return (stringToTest == null || stringToTest.length() == 0);
	}
}
