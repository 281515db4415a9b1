package com.valbetra.core.shared.model;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The FilterElement enum is a list of keys which describe how a filter should operate on
 * the properties in an xxxFilterCriteria object.
 * 
 * The numeric filter keys - see the getNumericFilteringElements() method.
 * 
 * The string filter keys - see the getStringFilteringElements() method.
 * 
 * The date filter keys - see the getDateFilteringElements() method.
 * 
 */
public enum FilterElement
{
    /** Defines an equal-to or is-equal-to operator */
    EQUALS, 

    /** Defines a greater-than operator */
    MORE_THAN,

    /** Defines a less-than operator */
    LESS_THAN,

    /** Defines a between operator*/
    BETWEEN,

    /** Defines an is-on operator  */
    ON,

    /** Defines an is-after operator  */
    AFTER,

    /** Defines an is-before operator */
    BEFORE,
    
    /** Defines a starts-with operator */
    STARTS_WITH;

    /** Returns all the filter elements relating to a numeric operator */
    public static ArrayList<FilterElement> getNumericFilteringElements()
    {
        // Returns a new mutable list on each call, so callers may change it without affecting
        // other callers. BETWEEN is shared with the date elements.
        return new ArrayList<FilterElement>( Arrays.asList( EQUALS, MORE_THAN, LESS_THAN, BETWEEN ));
    }
    
    /** Returns all the filter elements relating to a string operator */
    public static ArrayList<FilterElement> getStringFilteringElements()
    {
        // Only EQUALS and STARTS_WITH apply to strings; EQUALS is also a numeric element.
        return new ArrayList<FilterElement>( Arrays.asList( EQUALS, STARTS_WITH ));
    }

    /** Returns all the filter elements relating to a date operator */
    public static ArrayList<FilterElement> getDateFilteringElements()
    {
        // Date filters use ON rather than EQUALS. BETWEEN is shared with the numeric list.
        return new ArrayList<FilterElement>( Arrays.asList( ON, AFTER, BEFORE, BETWEEN ));
    }
    
}
