package com.gardevo.core;

/**
 * Helper class to implement functionality for working with Java Strings and
 * avoid code duplication.
 * 
 */
public class StringUtilities
{
    /**
     * @param stringToTest
     *            The <b>java.lang.String</b> object to test if null or empty.
     * @return Returns true if the string is null or is empty (zero length
     *         String).
     */
    public static boolean isNullOrEmpty(String stringToTest)
    {
        // Null is tested first, so length() is never called on a null reference.
        return stringToTest == null || stringToTest.length() == 0;
    }
}
