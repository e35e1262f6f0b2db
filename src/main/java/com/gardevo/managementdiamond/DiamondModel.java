package com.gardevo.managementdiamond;

import com.gardevo.core.Assert;
import com.gardevo.core.IntegerValue;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.HashMap;
import java.util.Map;

/**
 * Model of the Management Diamond.
 * This model holds scope, quality, schedule, 
 * and resources values. This model then allows
 * for adjustment of current values and locks (or not) one or more
 * axis of the diamond.
 *
 * Other axis change appropriately to keep the area fixed.
 * Changes are linear.
 */
public class DiamondModel {
    public static final int MAX_VALUE = 100;
    public static final int MIN_VALUE = 1;
    public static final String SCOPE_AXIS = "Scope Reduction";
    public static final String TIME_AXIS  = "Time";
    public static final String RESOURCES_AXIS = "Resources";
    public static final String QUALITY_AXIS = "Defects";
    /** Available axis values */
    public static final String[] AXIS_ARRAY = {SCOPE_AXIS, TIME_AXIS, RESOURCES_AXIS, QUALITY_AXIS};
    private static final int DEFAULT_VALUE = 50;
    /**
     * Matches the starting diamond: (50 + 50) * (50 + 50) / 2 = 5000.
     */
    public static final int FIXED_AREA = 5000;
    private static final int ADJUST_UP = 1;
    private static final int ADJUST_DOWN = -1;
    /** Map used to hold the current value by axis */
    private Map<String, IntegerValue> valueMap = new HashMap<String, IntegerValue>();
    /** Map used to hold axis fixed values */
    private Map<String, Boolean> fixedMap = new HashMap<String, Boolean>();
    /** Support class to manage IntegerValue changes to PropertyChangeListeners */
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    
    public DiamondModel() {
        for (int index = 0; index < AXIS_ARRAY.length; index++) {
           String key = AXIS_ARRAY[index];
           valueMap.put(key, new IntegerValue(DEFAULT_VALUE, MIN_VALUE, MAX_VALUE));
           fixedMap.put(key, Boolean.FALSE);
        }
    }
    
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        Assert.notNull("listener", listener);
        propertyChangeSupport.addPropertyChangeListener(listener);
    }
    
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        Assert.notNull("listener", listener);
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Get specified axis value
     * @param axis String axis name
     */
    public int getValue(String axis) {
        Assert.isTrue("axis valid", isValidAxis(axis));
        IntegerValue integerValue = getIntegerValueForAxis(axis);
        return integerValue.getValue();
    }

    /**
     * Set specified axis value.
     * Do adjustment to keep axis on fixed area line.
     */    
    public void setValue(String axis, int newValue) {
        Assert.isTrue("axis valid", isValidAxis(axis));
        // Callers must pass MIN_VALUE..MAX_VALUE; the control panel clamps slider values to this
        // range first.
        Assert.isTrue("newValue valid", isValidValue(newValue));
        int oldValue = getValue(axis);
        int axisAdjustment = 0;
        if (newValue > oldValue) {
            axisAdjustment = ADJUST_UP;
        }
        else if (newValue < oldValue) {
            axisAdjustment = ADJUST_DOWN;
        }
        else {
            //no change, nothing to do.
            return;
        }
        setValueWithoutAdjusting(axis, newValue);
        // The direction of the caller's change decides whether the other axes need to counteract
        // it.
        adjustForFixedArea(axis, axisAdjustment);
    }

    public boolean isFixed(String axis) {
        Assert.isTrue("axis valid", isValidAxis(axis));
        Boolean booleanValue = fixedMap.get(axis);
        return booleanValue.booleanValue();
    }
    
    /**
     * Set fixed flag for given axis.
     * Do not perform adjustment.
     * Tell listeners of change.
     */
    public void setFixed(String axis, boolean newFixedState) {
        Assert.isTrue("axis valid", isValidAxis(axis));
        boolean oldValue = isFixed(axis);
        setFixedWithoutNotification(axis, newFixedState);
        // The property name differs from every axis name, so per-axis value listeners ignore this
        // event.
        propertyChangeSupport.firePropertyChange("Fixed " + axis, 
            oldValue, newFixedState);
    }
    
    /**
     * Returns the current diamond scope value in the model.
     */
    public int getScope() {
        return getValue(SCOPE_AXIS);
    }

    /**
     * Returns the current diamond time value in the model.
     */
    public int getTime() {
        return getValue(TIME_AXIS);
    }

    /**
     * Returns the current diamond resources value in the model.
     */
    public int getResources() {
        return getValue(RESOURCES_AXIS);
    }

    /**
     * Returns the current diamond quality value in the model.
     */
    public int getQuality() {
        return getValue(QUALITY_AXIS);
    }
    
    
/* ============== PRIVATE Methods =======================*/
    private void adjustForFixedArea(String changedAxis, int axisAdjustment) {
        // The changed axis is fixed for the duration, so the balancing loop cannot undo the
        // caller's change. Its own fixed flag is then restored without firing an event.
        boolean isChangedAxisFixed = isFixed(changedAxis);
        setFixedWithoutNotification(changedAxis, true); 
        doAdjustmentToFixedArea(changedAxis, axisAdjustment);
        setFixedWithoutNotification(changedAxis, isChangedAxisFixed); 
    }

    private void doAdjustmentToFixedArea(String changedAxis, int axisAdjustment) {
        int currentArea;
        int areaAdjustment = 0;

        currentArea = calculateArea();
        if (currentArea < FIXED_AREA) {
            areaAdjustment = ADJUST_UP;
        }
        else if (currentArea > FIXED_AREA) {
            areaAdjustment = ADJUST_DOWN;
        }
        else {
            //no change, nothing to do.
            return;
        }

        // If an increase still leaves the area below target (or a decrease leaves it above), the
        // change moved toward the target. No other axis is touched, and the area stays off target.
        if (axisAdjustment == areaAdjustment) {
            //Already adjusted properly, all done.  
            return;
        }
         
        /**
         * If no other axis can be adjusted, then mark the changed axis unfixed 
         * without notification so it is adjusted as well.
         */ 
        if (!haveAdjustableAxis(areaAdjustment)) {
            // Every other axis is fixed or at its limit, so the changed axis gives back part of
            // the caller's change.
            setFixedWithoutNotification(changedAxis, false);
        }
        boolean done = false;
        //Fine tune here as we can. Assume linear adjustment (cheap and easy).
        while (!done) {
            // The loop stops once no axis can move, or once the area reaches or crosses the
            // target. It may overshoot by one step.
            if (!haveAdjustableAxis(areaAdjustment) ) {
                done = true;
            }
            currentArea = calculateArea();
            if ( (currentArea == FIXED_AREA) 
              || ((currentArea > FIXED_AREA) && (areaAdjustment == ADJUST_UP) ) 
              || ((currentArea < FIXED_AREA) && (areaAdjustment == ADJUST_DOWN) ) ) {
                done = true;
            }
            if (!done) {
                // Each pass moves every unfixed axis by one unit, so the area changes in the
                // needed direction.
                adjustUnfixedAxisBy(areaAdjustment);
            }
        }
    }

    private boolean haveAdjustableAxis(int areaAdjustment) {
        boolean haveAdjustableAxis = false;
        for (int index = 0; index < AXIS_ARRAY.length; ++index) {
            String currentAxis = AXIS_ARRAY[index];
            if (!isFixed(currentAxis)) {
                int curValue = getValue(currentAxis);
                boolean canAdjust = true;
                if (curValue == MAX_VALUE && areaAdjustment == ADJUST_UP) {
                    canAdjust = false;
                }
                if (curValue == MIN_VALUE && areaAdjustment == ADJUST_DOWN) {
                    canAdjust = false;
                }
                if (canAdjust) {
                    haveAdjustableAxis = true;
                }
            }
        }
        return haveAdjustableAxis;
    }
        
    private void adjustUnfixedAxisBy(int axisAdjustment) {
        for (int index = 0; index < AXIS_ARRAY.length; ++index) {
            String currentAxis = AXIS_ARRAY[index];
            if (!isFixed(currentAxis)) {
                int curValue = getValue(currentAxis);
                int newValue = curValue + axisAdjustment;
                // An axis already at its limit stays put while the others move.
                if (isValidValue(newValue)) {
                    setValueWithoutAdjusting(currentAxis, newValue);
                }
            }
        }
    }

    /**
     * Return area size using whole numbers.
     */
    private int calculateArea() {
        int verticalAxis = getValue(SCOPE_AXIS) + getValue(QUALITY_AXIS);
        int horizontalAxis = getValue(TIME_AXIS) + getValue(RESOURCES_AXIS);
        // Half the product of the two diagonals, truncated. For example, 99 * 101 / 2 = 4999.
        int area = (verticalAxis * horizontalAxis) / 2;
        return area;
    }    
    
    /**
     * Set the new value and fire a notification of change
     * to PropertyChangeListeners.
     * Does not do any special handling for fixed area or axis.
     */
    private void setValueWithoutAdjusting(String axis, int newValue) {
        IntegerValue integerValue = getIntegerValueForAxis(axis);
        int oldValue = integerValue.getValue();
        integerValue.setValue(newValue);
        // The property name is the axis name, which the control panel and display match on.
        // PropertyChangeSupport fires nothing when the old and new values are equal.
        propertyChangeSupport.firePropertyChange(axis, oldValue, newValue);
    }

    /**
     * Set fixed flag for given axis without notifying listeners.
     */
    private void setFixedWithoutNotification(String axis, boolean newFixedState) {
        // Every valid axis is filled in the constructor, so isFixed never unboxes a null.
        fixedMap.put(axis, new Boolean(newFixedState) );
    }

    /**
     * Determine if this is a valid axis
     */
    private boolean isValidAxis(String axis) {
        for (int index = 0; index < AXIS_ARRAY.length; ++index) {
            if (AXIS_ARRAY[index].equals(axis)) {
                return true;
            }
        }
        return false;
    }
    
    private IntegerValue getIntegerValueForAxis(String axis) {
        // Returns null for an unknown axis; the public callers assert a valid axis first.
        return valueMap.get(axis);
    }
    
/**
 * Checks the value against MIN_VALUE and MAX_VALUE.
 */
    private boolean isValidValue(int newValue) {
        return newValue >= MIN_VALUE && newValue <= MAX_VALUE;
    } 
}
