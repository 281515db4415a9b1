package com.valbetra.core.shared.model;

import java.util.ArrayList;
import java.util.List;

/**
 * This defines the basis to be used when dealing with annuals amounts (for
 * interest computation for example).
 * 
 */
public enum DaysInYearMethod {

    ACTUAL_365_FIXED,
    /**
     * Marked UNUSED, so getActiveValues leaves it out, yet getDays still returns 364 for it.
     */
    ACTUAL_364(FieldUsage.UNUSED),
    ACTUAL_360,
    E30_360;

    
    private FieldUsage methodUsage;
    
    DaysInYearMethod(FieldUsage usage) {
        methodUsage = usage;
    }

    /**
     * Constants declared without an argument are ACTIVE.
     */
    DaysInYearMethod() {
        methodUsage = FieldUsage.ACTIVE;
    }
    
    
    /**
     * @return the number of days in the year.
     */
    public int getDays()
    {
        // Every current constant has its own case, so the trailing 365 only applies to a constant
        // added without one.
        switch (this)
        {
            case E30_360:
            case ACTUAL_360:
                return 360;
            case ACTUAL_364:
                return 364;
            case ACTUAL_365_FIXED:
                return 365;
        }
        // return standard basis
        return 365;
    }

    /**
     * Builds a new list on each call, kept in declaration order.
     */
    public static List<DaysInYearMethod> getActiveValues() {
        List<DaysInYearMethod> activeValues = new ArrayList<DaysInYearMethod>();
        for (DaysInYearMethod method : DaysInYearMethod.values()) {
            if (method.isActive()) {
                activeValues.add(method);
            }
        }
        return activeValues;
    }
    
    public boolean isActive() {
        return this.methodUsage == FieldUsage.ACTIVE;
    }

    /**
     * E30_360 is the only constant for which this returns false.
     */
    public boolean isActualMethod() {
        return (this == ACTUAL_360) || (this == ACTUAL_364) || (this == ACTUAL_365_FIXED); 
    }
    
}
