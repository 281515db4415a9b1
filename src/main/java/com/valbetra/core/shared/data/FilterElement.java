package com.valbetra.core.shared.data;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Enumeration standing for effective filter elements, that can be applied on a column
 */
public enum FilterElement {
    /**
     * The data types follow the three fixed arguments and only matter through contains(), so their
     * order within a constant has no effect. DIFFERENT_THAN is the only UNDISPLAYABLE constant, so
     * getDisplayableFilterElements never returns it.
     */
    EQUALS(FilterElementType.ABSOLUTE, FilterConstraintValues.ONE_VALUE, DisplayingCapabilities.DISPLAYABLE, DataType.BIG_DECIMAL, DataType.BOOLEAN, DataType.ENUM, DataType.KEY, DataType.LONG, DataType.MONEY, DataType.NUMBER, DataType.PERCENT, DataType.STRING),
    DIFFERENT_THAN(FilterElementType.ABSOLUTE, FilterConstraintValues.ONE_VALUE, DisplayingCapabilities.UNDISPLAYABLE, DataType.BIG_DECIMAL, DataType.BOOLEAN, DataType.ENUM, DataType.KEY, DataType.LONG, DataType.MONEY, DataType.NUMBER, DataType.PERCENT, DataType.STRING),
    MORE_THAN(FilterElementType.ABSOLUTE, FilterConstraintValues.ONE_VALUE, DisplayingCapabilities.DISPLAYABLE, DataType.BIG_DECIMAL, DataType.NUMBER, DataType.MONEY),
    LESS_THAN(FilterElementType.ABSOLUTE, FilterConstraintValues.ONE_VALUE, DisplayingCapabilities.DISPLAYABLE, DataType.BIG_DECIMAL, DataType.NUMBER, DataType.MONEY),
    BETWEEN(FilterElementType.ABSOLUTE, FilterConstraintValues.TWO_VALUES, DisplayingCapabilities.DISPLAYABLE, DataType.BIG_DECIMAL, DataType.NUMBER, DataType.MONEY, DataType.DATE, DataType.DATE_UTC),
    ON(FilterElementType.ABSOLUTE, FilterConstraintValues.ONE_VALUE, DisplayingCapabilities.DISPLAYABLE, DataType.DATE, DataType.DATE_UTC),
    AFTER(FilterElementType.ABSOLUTE, FilterConstraintValues.ONE_VALUE, DisplayingCapabilities.DISPLAYABLE, DataType.DATE, DataType.DATE_UTC),
    BEFORE(FilterElementType.ABSOLUTE, FilterConstraintValues.ONE_VALUE, DisplayingCapabilities.DISPLAYABLE, DataType.DATE, DataType.DATE_UTC),
    STARTS_WITH(FilterElementType.ABSOLUTE, FilterConstraintValues.ONE_VALUE, DisplayingCapabilities.DISPLAYABLE, DataType.STRING),
    /**
     * RELATIVE elements with NO_VALUE need no input from the user. LAST_DAYS below is also
     * relative but takes one value.
     */
    TODAY(FilterElementType.RELATIVE, FilterConstraintValues.NO_VALUE, DisplayingCapabilities.DISPLAYABLE, DataType.DATE, DataType.DATE_UTC),
    THIS_WEEK(FilterElementType.RELATIVE, FilterConstraintValues.NO_VALUE, DisplayingCapabilities.DISPLAYABLE, DataType.DATE, DataType.DATE_UTC),
    THIS_MONTH(FilterElementType.RELATIVE, FilterConstraintValues.NO_VALUE, DisplayingCapabilities.DISPLAYABLE, DataType.DATE, DataType.DATE_UTC),
    THIS_YEAR(FilterElementType.RELATIVE, FilterConstraintValues.NO_VALUE, DisplayingCapabilities.DISPLAYABLE, DataType.DATE, DataType.DATE_UTC),
    LAST_DAYS(FilterElementType.RELATIVE, FilterConstraintValues.ONE_VALUE, DisplayingCapabilities.DISPLAYABLE, DataType.DATE, DataType.DATE_UTC);

    /** list of compatible data types that can be filtered using this filter element */
    private ArrayList<DataType>         filtrableDataTypes;

    /** the type of a filter element */
    private FilterElementType           type;

    /** the kind of values affected by the filter element: only 1st, 1st and 2nd, or none */
    private FilterConstraintValues      affectedValues;

    /**
     * whether this filter element can be represented in UI; only displayable elements are offered
     * for filtering
     */
    private final DisplayingCapabilities displayingCapabilities;

    /**
     * Parametrized constructor
     * 
     * @param type type of the filter element
     * @param affectedValues the number of values affected by this filter element
     *            (null means no values)
     * @param displayingCapabilities whether the element can be displayed
     * @param dataTypes the data types that can be filtered using this element
     */
    private FilterElement(FilterElementType type,
                          FilterConstraintValues affectedValues,
                          DisplayingCapabilities displayingCapabilities,
                          DataType... dataTypes) {
        this.type = type;
        // Each constant gets its own list copied from the varargs array.
        this.filtrableDataTypes = new ArrayList<DataType>(Arrays.asList(dataTypes));
        this.displayingCapabilities = displayingCapabilities;
        this.affectedValues = affectedValues;
    }

    /**
     * Return only the displayable filter elements that can be used for filtering a given data type
     * 
     * @return the filter elements that can be used for filtering the given data type
     */
    public static ArrayList<FilterElement> getDisplayableFilterElements(DataType dataType) {
        ArrayList<FilterElement> elementsForDataType = new ArrayList<FilterElement>();
        // values() follows declaration order, so the result is ordered as the constants above. A
        // type matched by no displayable element gives an empty list, never null.
        for (FilterElement element : FilterElement.values()) {

            // being in the filtrable list does not suffice, the element must also be explicitly
            // displayable
            if (element.getDisplayingCapabilities() == DisplayingCapabilities.DISPLAYABLE
                    && element.filtrableDataTypes.contains(dataType)) {
                elementsForDataType.add(element);
            }
        }
        return elementsForDataType;
    }

    /**
     * @return the filtrableDataTypes
     */
    public ArrayList<DataType> getFiltrableDataTypes() {
        // This returns the constant's own list, not a copy. Anything added or removed here changes
        // what getDisplayableFilterElements finds from then on.
        return this.filtrableDataTypes;
    }

    /**
     * @return the type
     */
    public FilterElementType getType() {
        return this.type;
    }

    /**
     * @return the affectedValues
     */
    public FilterConstraintValues getAffectedValues() {
        return this.affectedValues;
    }

    /**
     * @return true, if affectedValues == FilterConstraintValues.ONE_VALUE, which indicates that
     *         this element affects only one value
     */
    public boolean affectsOnlyFirstValue() {
        // A null affectedValues gives false here and in affectsFirstAndSecondValue, but true in
        // affectsNoValue.
        return affectedValues != null && affectedValues == FilterConstraintValues.ONE_VALUE;
    }

    /**
     * @return true, if affectedValues == FilterConstraintValues.TWO_VALUES, which indicates that
     *         this element affects first and second value
     */
    public boolean affectsFirstAndSecondValue() {
        return affectedValues != null && affectedValues == FilterConstraintValues.TWO_VALUES;
    }

    /**
     * @return true, if affectedValues is null or FilterConstraintValues.NO_VALUE, which indicates
     *         that this element affects no value
     */
    public boolean affectsNoValue() {
        // A null affectedValues counts as no value, as the constructor's javadoc states.
        return affectedValues == null || affectedValues == FilterConstraintValues.NO_VALUE;
    }

    /**
     * @return the displaying capabilities
     */
    public DisplayingCapabilities getDisplayingCapabilities() {
        return this.displayingCapabilities;
    }
}
