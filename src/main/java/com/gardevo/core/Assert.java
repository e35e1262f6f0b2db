package com.gardevo.core;

/**
 * Assert checks the preconditions of methods.  A failed check throws an
 * IllegalArgumentException whose message names the argument or the condition.
 */
public class Assert {
	
	/**
	 * @param argumentName (non-null) the name used in the message
	 * @param argument (null-able) the value that must not be null
	 */
	public static void notNull(String argumentName, Object argument) {
		if (argument == null) {
			throw new IllegalArgumentException(argumentName + " must not be null.");
		}
	}
	
	/**
	 * @param argumentName (non-null) the name used in the message
	 * @param argument (null-able) the String that must be neither null nor empty
	 */
	public static void notNullOrEmpty(String argumentName, String argument) {
		if (StringUtils.isNullOrEmpty(argument)) {
			throw new IllegalArgumentException(argumentName + " must not be null or empty.");
		}
	}
	
	/**
	 * @param condition (non-null) the condition used in the message
	 * @param isConditionTrue the result of the condition
	 */
	public static void isTrue(String condition, boolean isConditionTrue) {
		if (!isConditionTrue) {
			throw new IllegalArgumentException("Condition failed: " + condition);
		}
	}
	
	/**
	 * @param isConditionTrue the result of the condition
	 */
	public static void isTrue(boolean isConditionTrue) {
		isTrue("condition is not true", isConditionTrue);
	}
	
	/**
	 * @param argumentName (non-null) the name used in the message
	 * @param argument the value that must be GT 0
	 */
	public static void greaterThanZero(String argumentName, int argument) {
		if (argument <= 0) {
			throw new IllegalArgumentException(
					argumentName + " must be greater than zero, but is " + argument + ".");
		}
	}
	
	/**
	 * @param argumentName (non-null) the name used in the message
	 * @param argument the value that must be GTE 0
	 */
	public static void notNegative(String argumentName, int argument) {
		if (argument < 0) {
			throw new IllegalArgumentException(
					argumentName + " must not be negative, but is " + argument + ".");
		}
	}
	
	/**
	 * Marks code that the program must never run.
	 * 
	 * @param message (non-null) tells what was reached
	 */
	public static void shouldNotReach(String message) {
		throw new IllegalStateException(message);
	}
	
}
