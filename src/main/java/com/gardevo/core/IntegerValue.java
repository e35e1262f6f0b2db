package com.gardevo.core;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

/**
 * An IntegerValue holds a whole number value.  This class is similar to an Integer (without
 * the wrapper) and provides support for bounds and for change notification.
 * 
 * @see java.lang.Integer
 */
public class IntegerValue implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public static final String CURRENT_VALUE_PROPERTY = "CurrentValueProperty";
	public static final String MAX_VALUE_PROPERTY = "MaxValueProperty";
	public static final String MIN_VALUE_PROPERTY = "MinValueProperty";
	
	/**
	 * Class rules: min is strictly less than max, so at least two values are allowed, and the
	 * value stays within [min, max] inclusive.
	 */
	private static void assertClassInvariants(
			int value, int minValue, int maxValue) {
		// An equal min and max is rejected, for example (5, 5, 5).
		Assert.isTrue("maxValue > minValue", maxValue > minValue); 
		Assert.isTrue("value >= minValue", value >= minValue); 
		Assert.isTrue("value <= maxValue", value <= maxValue); 
	}

	/**
	 * Events carry this IntegerValue as the source. PropertyChangeSupport sends nothing when the
	 * old and new values are equal.
	 */
	private PropertyChangeSupport propertyChangeSupport = 
		new PropertyChangeSupport( this );
	
	private int value = 0;
	private int minValue = 0;
	private int maxValue = Integer.MAX_VALUE;
	
	/** 
	 * Constructs a value whose starting value is 0, whose minimum value is 0, and whose 
	 * maximum value is Integer.MAX_VALUE.
	 */
	public IntegerValue() {
		this(0);
	}
	
	/** 
	 * Constructs a value whose starting value is newValue.  The minimum value 0 and
	 * the maximum value Integer.MAX_VALUE are used.
	 * 
	 * @param newValue 0 <= newValue <= Integer.MAX_VALUE.
	 */
	public IntegerValue(int newValue) {
		this(newValue, 0, Integer.MAX_VALUE);
	}
	
	/**
	 * Constructs a value whose starting value is newValue.  newMinValue and newMaxValue are used to 
	 * set the minimum and maximum value of this IntegerValue respectively.
	 *  
	 * @param newValue (GTE newMinValue, LTE newMaxValue)
	 * @param newMinValue (Integer.MIN_VALUE <= newMinValue < Integer.MAX_VALUE)
	 * @param newMaxValue (newMinValue < newMaxValue <= Integer.MAX_VALUE)
	 */
	public IntegerValue(int newValue, int newMinValue, int newMaxValue) {
		assertClassInvariants(newValue, newMinValue, newMaxValue);
		value = newValue;
		minValue = newMinValue;
		maxValue = newMaxValue;
	}

	public int getValue() {
		return value;
	}
	
	/**
	 * Sets the value of this IntegerValue to newValue, or the minimum or maximum allowed value
	 * of this IntegerValue if newValue exceeds the minimum or maximum value allowed. 
	 *  
	 * @param newValue (Integer.MIN_VALUE <= newValue <= Integer.MAX_VALUE)
	 */
	public void setValueEnforcingMinAndMax(int newValue) {
		// Clamps rather than asserting. With min 0 and max 10, -3 becomes 0 and 15 becomes 10.
		int valueToSet = newValue; 
		if (newValue < minValue) {
			valueToSet = minValue;
		} else if (newValue > maxValue) {
			valueToSet = maxValue;
		}
		setValue(valueToSet);
	}
	
	/** 
	 * Sets the value of this IntegerValue.
	 *  
	 * @param newValue (GTE the minimum value, LTE the maximum value)
	 */
	public void setValue( int newValue ) {
		Assert.isTrue("newValue >= minValue", newValue >= minValue);
		Assert.isTrue("newValue <= maxValue", newValue <= maxValue);
		// Listeners are told only when the value actually changes.
		int oldValue = value;
		value = newValue;
		propertyChangeSupport.firePropertyChange(
				CURRENT_VALUE_PROPERTY, oldValue, newValue );
	}

	/**
	 * Returns the maximum value allowed for this IntegerValue.
	 * 
	 * @return the maximum value allowed for this IntegerValue
	 */
	public int getMaximumValue() {
		return maxValue;
	}

	/**
	 * Sets the maximum value allowed for this IntegerValue.
	 * 
	 * @param newMaxValue (GT minValue)
	 */
	public void setMaximumValue(int newMaxValue) {
		Assert.isTrue("newMaxValue > minValue", newMaxValue > minValue);
		int oldMaxValue = maxValue;
		maxValue = newMaxValue;
		// Clamping happens before the max event, so a lowered value is announced first. For
		// example, value 8 with a new max of 5 fires CURRENT (8 to 5), then MAX.
		setValueEnforcingMinAndMax(getValue());
		propertyChangeSupport.firePropertyChange(
				MAX_VALUE_PROPERTY, oldMaxValue, newMaxValue );
	}

	/**
	 * Returns the minimum value allowed for this IntegerValue.
	 * 
	 * @return the minimum value allowed for this IntegerValue
	 */
	public int getMinimumValue() {
		return minValue;
	}

	/**
	 * Sets the minimum value allowed for this IntegerValue.
	 * 
	 * @param newMinValue (LT maxValue)
	 */
	public void setMinimumValue(int newMinValue) {
		// There is no assertion here: a new min at or above max pushes max to min + 1 instead. For
		// example, min 0 and max 10 with a new min of 10 give max 11.
		int oldMinValue = minValue;
		// Assigned before setMaximumValue, so that call's check against minValue sees the new
		// minimum and passes.
		minValue = newMinValue;
		if (maxValue <= newMinValue) {
			setMaximumValue(newMinValue + 1);
		}
		setValueEnforcingMinAndMax(getValue());
		// The MIN event fires last, after any MAX and CURRENT events caused by the change.
		propertyChangeSupport.firePropertyChange(
				MIN_VALUE_PROPERTY, oldMinValue, newMinValue );
	}

	/**
	 * Protected convenience method that allows subclasses to set the minimum, maximum, and 
	 * current value and to fire notification changes.  It insures that all changes adhere to the 
	 * class invariants. 
	 * 
	 * @param newCurrentValue
	 * @param newMinValue (LT newMaxValue)
	 * @param newMaxValue (GT newMinValue)
	 */
	protected void setAllValues(
			int newCurrentValue, int newMinValue, int newMaxValue) {
		// All three fields are assigned before any event, so every listener sees a consistent
		// state. Events fire in the order CURRENT, MAX, MIN.
		assertClassInvariants(newCurrentValue, newMinValue, newMaxValue);
		
		int oldMinValue = minValue;
		int oldMaxValue = maxValue;
		int oldCurrentValue = value;
		
		minValue = newMinValue;
		maxValue = newMaxValue;
		value = newCurrentValue;
		
		propertyChangeSupport.firePropertyChange(
				CURRENT_VALUE_PROPERTY, oldCurrentValue, newCurrentValue );
		propertyChangeSupport.firePropertyChange(
				MAX_VALUE_PROPERTY, oldMaxValue, newMaxValue );
		propertyChangeSupport.firePropertyChange(
				MIN_VALUE_PROPERTY, oldMinValue, newMinValue );
	}
	
	/**
	 * Returns true if this IntegerValue is at its maximum value.
	 * 
	 * @return true if this IntegerValue is at its maximum value, false otherwise.
	 */
	public boolean isValueAtMax() {
		return value == maxValue;
	}
	
	/**
	 * Returns true if this IntegerValue is at its minimum value.
	 * 
	 * @return true if this IntegerValue is at its minimum value, false otherwise.
	 */
	public boolean isValueAtMin() {
		return value == minValue;
	}
	
	/**
	 * Registers a listener for a specific property.  The PropertyChangeListener can be notified
	 * of change events for the following properties:
	 * 
	 * CURRENT_VALUE_PROPERTY
	 * MAX_VALUE_PROPERTY
	 * MIN_VALUE_PROPERTY
	 * 
	 * @param propertyName (one of the PROPERTY constants listed above)
	 * @param listener (non-null)
	 */
	public void addPropertyChangeListener( 
			String propertyName, PropertyChangeListener listener ) {
		// Listeners are registered per property name and receive only events for that name.
		Assert.notNull("propertyName", propertyName);
		Assert.notNull("listener", listener);
		propertyChangeSupport.addPropertyChangeListener( propertyName, listener );
	}
	
	/**
	 * Removes a PropertyChangeListener from this IntegerValue's list.  
	 * 
	 * @param propertyName (must match the propertyName param in the 
	 * 						add call, or nothing happens.).
	 * @param listener (non-null, must match instance in the add call)
	 */
	public void removePropertyChangeListener( 
			String propertyName, PropertyChangeListener listener ) {
		Assert.notNull("propertyName", propertyName);
		Assert.notNull("listener", listener);
		propertyChangeSupport.removePropertyChangeListener(
				propertyName, listener);
	}

	/* @see java.lang.Object#toString() */
	@Override
	public String toString() {
		return getClass().getName() + " value = " + getValue();
	}
	
}
