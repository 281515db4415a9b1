/*
 * Persists one condition of a saved filter: which field it tests, with what filter element, and
 * against one or two values. dataFieldType picks the subject, either a native data field named in
 * dataFieldValue or a custom field referenced by customFieldKey. getConstraintParameter turns the
 * record into a FilterConstraintParameter that carries only the matching identifier. Deleting the
 * referenced custom field cascades to this row through the foreign key.
 */
package com.valbetra.core.shared.model;

import com.valbetra.core.shared.data.DataFieldType;
import com.valbetra.core.shared.data.DataItemType;
import com.valbetra.core.shared.data.DataType;
import com.valbetra.core.shared.data.FilterElement;

import java.io.Serializable;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.ForeignKey;
import javax.jdo.annotations.ForeignKeyAction;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.NullValue;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

@PersistenceCapable (detachable = "true")
public class CustomFilterConstraint implements Serializable
{

    private static final long serialVersionUID = -9093553662376492492L;

    // A date-time pattern in SimpleDateFormat letters: four-digit year, 24-hour clock, down to
    // seconds.
    public static String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    
    
    // JDO assigns a 32-character hex UUID on persist.
    @PrimaryKey
    @Persistent (valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column (jdbcType = "VARCHAR", length = 32)
    private String encodedKey;
    
    // Must be set before persisting; a null makes JDO throw, as it also does for dataItemType and
    // value.
    @Persistent (nullValue = NullValue.EXCEPTION)
    private DataFieldType dataFieldType;
    
    /**
     * what is the data item type this constraint is assigned?
     */
    @Persistent (nullValue = NullValue.EXCEPTION)
    private DataItemType dataItemType;
    
    @Persistent
    private DataType dataType;
    
    @Persistent
    private String dataFieldValue;
    
    @Persistent
    @Column (jdbcType = "VARCHAR", length = 32)
    @ForeignKey(
            name = "CUSTOMFILTERCONSTRAINT_FK1",
            deleteAction = ForeignKeyAction.CASCADE,
            table   = "CUSTOMFIELD",
            columns = @Column(name = "ENCODEDKEY") )
    private String customFieldKey;
    
    @Persistent
    private FilterElement filterElement;
    
    @Persistent (nullValue = NullValue.EXCEPTION)
    private String value;

    // Optional second operand, passed to the parameter unchanged; may stay null.
    @Persistent
    private String secondValue;
    
    
    // -- getters/setters
    
    
    public String getEncodedKey() {
        return encodedKey;
    }


    public void setDataItemType(DataItemType dataItemType) {
        this.dataItemType = dataItemType;
    }


    public DataItemType getDataItemType() {
        return dataItemType;
    }


    public void setDataType(DataType dataType) {
        this.dataType = dataType;
    }


    public DataType getDataType() {
        return dataType;
    }


    /**
     * This is the selected value to filter on
     * It can only be 
     *           - "scalar data item" (ex. "client.creationDate") or 
     *           - "custom field 1.value" ( ex. "BBV.value")
     * 
     * @param dataFieldValue a <b>unique</b> data item field identifier
     */
    public void setDataFieldValue(String dataFieldValue) {
        this.dataFieldValue = dataFieldValue;
    }


    public String getDataFieldValue() {
        return dataFieldValue;
    }


    // Pair with setDataFieldType(CUSTOM); with NATIVE, getConstraintParameter ignores this key.
    public void setCustomFieldKey(String customFieldKey) {
        this.customFieldKey = customFieldKey;
    }


    public String getCustomFieldKey() {
        return customFieldKey;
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


    public void setDataFieldType(DataFieldType constraintType) {
        this.dataFieldType = constraintType;
    }


    public DataFieldType getDataFieldType() {
        return dataFieldType;
    }

    // A null dataFieldType makes both this and isCustom return false.
    public boolean isNative()
    {
        return dataFieldType == DataFieldType.NATIVE;
    }

    public boolean isCustom()
    {
        return dataFieldType == DataFieldType.CUSTOM;
    }

    public FilterConstraintParameter getConstraintParameter()
    {
        // Anything other than NATIVE, including a null dataFieldType, takes the custom branch. A
        // NATIVE constraint on "client.creationDate" yields that string as the selection; any
        // other yields customFieldKey, labelled CUSTOM even when dataFieldType was null.
        FilterConstraintParameter filterParameter = isNative() ?
                new FilterConstraintParameter(dataFieldValue, filterElement, value,
                        secondValue, DataFieldType.NATIVE)
                : new FilterConstraintParameter(customFieldKey, filterElement, value,
                        secondValue, DataFieldType.CUSTOM);
        return filterParameter;
    }
}
