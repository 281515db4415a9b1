/*
 * Carries one filter condition as plain values: the selected field identifier, the filter element,
 * one or two operand strings, and whether the field is native or custom. It has no persistence
 * mapping and no behaviour beyond field access. The five-argument constructor reuses the
 * four-argument one.
 */
package com.valbetra.core.shared.model;

import com.valbetra.core.shared.data.DataFieldType;
import com.valbetra.core.shared.data.FilterElement;

import java.io.Serializable;

/**
 * This class holds a filter value selection together with
 * the filter element and constraint type it applies to.
 * 
 */
public class FilterConstraintParameter implements Serializable
{

    private static final long serialVersionUID = 3947067934357108940L;


    /**
     * Constructor
     */
    public FilterConstraintParameter() {
        ; // do nothing
    }

    /**
     * Constructor
     */
    public FilterConstraintParameter(String filterSelection,
                                     FilterElement filterElement,
                                     String value,
                                     DataFieldType constraintType) {
    
        // The four-argument form leaves secondValue null.
        this.filterSelection = filterSelection;
        this.filterElement = filterElement;
        this.value = value;
        this.constraintType = constraintType;
        
    }
    
    /**
     * Constructor
     */
    public FilterConstraintParameter(String filterSelection,
                                     FilterElement filterElement,
                                     String value,
                                     String secondValue,
                                     DataFieldType constraintType) {
    
        // Delegates first so the shared fields are set the same way, then adds the one extra
        // field.
        this(filterSelection, filterElement, value, constraintType);
        
        this.secondValue = secondValue;
        
    }
    
    public void setFilterSelection(String filterSelection) {
        this.filterSelection = filterSelection;
    }
    /**
     * Holds either a native field identifier such as "client.creationDate" or a custom field key,
     * depending on constraintType.
     */
    public String getFilterSelection() {
        return filterSelection;
    }
    public void setFilterElement(FilterElement filterElement) {
        this.filterElement = filterElement;
    }
    public FilterElement getFilterElement() {
        return filterElement;
    }
    public void setValue(String value) {
        this.value = value;
    }
    public String getValue() {
        return value;
    }
    public void setSecondValue(String secondValue) {
        this.secondValue = secondValue;
    }
    public String getSecondValue() {
        return secondValue;
    }

    public void setConstraintType(DataFieldType constraintType) {
        this.constraintType = constraintType;
    }

    public DataFieldType getConstraintType() {
        return constraintType;
    }
    







    // --- utility methods
    
    public boolean isNative() {
        // With a null constraintType both this and isCustom return false, so callers need a third
        // branch for that case.
        return constraintType == DataFieldType.NATIVE;
    }
    
    public boolean isCustom() {
        return constraintType == DataFieldType.CUSTOM;
    }
    
    
    
    //--- main object data
    
    private String filterSelection;
    private FilterElement filterElement;
    private String value;
    private String secondValue;
    private DataFieldType constraintType;
    
    
}
