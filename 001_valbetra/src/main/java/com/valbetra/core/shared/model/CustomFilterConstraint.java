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

/**
 * Persistent class for holding properties that a stored filter must contain
 */
@PersistenceCapable(detachable = "true")
public class CustomFilterConstraint implements Serializable, HasEncodedKey {

    private static final long serialVersionUID = -9093553662376492492L;

    /**
     * HH is the 24-hour hour, so 1 pm is written as 13, not 01. The pattern carries no
     * milliseconds and no time zone.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    ////////////////////////////////////////////////////////////////////////////
    // Persistent fields
    ////////////////////////////////////////////////////////////////////////////

    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /**
     * Indicates whether the constraint applies to a native or a custom field.
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    private DataFieldType dataFieldType;

    /**
     * Indicates what Valbetra data item or table should be used.
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    private DataItemType dataItemType;

    /**
     * Optional. It is passed as it is into the constraint parameter.
     */
    @Persistent
    private DataType dataType;

    /**
     * Names the native field. getConstraintParameter reads it only when dataFieldType is NATIVE.
     */
    @Persistent
    private String dataFieldValue;

    /**
     * Read only for non-native constraints. The foreign key cascades, so deleting the referenced
     * CUSTOMFIELD row also deletes this constraint.
     */
    @ForeignKey(name = "CUSTOMFILTERCONSTRAINT_FK1", deleteAction = ForeignKeyAction.CASCADE, table = "CUSTOMFIELD", columns = @Column(name = "ENCODEDKEY"))
    @Persistent
    @Column(jdbcType = "VARCHAR", length = 32)
    private String customFieldKey;

    /**
     * Specifies how the value that this filter element applies will be interpreted when filtering
     */
    @Persistent
    private FilterElement filterElement;

    /**
     * Indicates the value that this filter element applies
     */
    @Persistent
    @Column(jdbcType = "VARCHAR", length = 2048)
    private String value;

    /**
     * Optional second value used for some filter element types
     */
    @Persistent
    @Column(jdbcType = "VARCHAR", length = 2048)
    private String secondValue;

    /**
     * Specifies how the value that this filter element applies will be linked with the next given
     * value
     */
    @Persistent
    @Column(jdbcType = "VARCHAR", length = 255)
    private ExpressionOperator linkingOperator = ExpressionOperator.AND;

    /**
     * The group number to which this constraint belongs
     */
    @Persistent
    private Integer groupNumber;

    /**
     * Leaves linkingOperator at AND and everything else null. dataFieldType and dataItemType must
     * be set before persisting, or the store rejects the null.
     */
    public CustomFilterConstraint() {

    }

    @Override
    public String getEncodedKey() {
        return encodedKey;
    }

    public void setEncodedKey(final String encodedKey) {
        this.encodedKey = encodedKey;
    }

    /**
     * @param dataItemType the dataItemType to set
     */
    public void setDataItemType(final DataItemType dataItemType) {
        this.dataItemType = dataItemType;
    }

    /**
     * @return the dataItemType
     */
    public DataItemType getDataItemType() {
        return dataItemType;
    }

    /**
     * @param dataType the dataType to set
     */
    public void setDataType(final DataType dataType) {
        this.dataType = dataType;
    }

    /**
     * @return the dataType
     */
    public DataType getDataType() {
        return dataType;
    }

    /**
     * @param dataFieldValue the dataFieldValue to set
     */
    public void setDataFieldValue(final String dataFieldValue) {
        this.dataFieldValue = dataFieldValue;
    }

    /**
     * @return the dataFieldValue
     */
    public String getDataFieldValue() {
        return dataFieldValue;
    }

    /**
     * @param customFieldKey the customFieldKey to set
     */
    public void setCustomFieldKey(final String customFieldKey) {
        this.customFieldKey = customFieldKey;
    }

    /**
     * @return the customFieldKey
     */
    public String getCustomFieldKey() {
        return customFieldKey;
    }

    /**
     * @param filterElement the filter element to set
     */
    public void setFilterElement(final FilterElement filterElement) {
        this.filterElement = filterElement;
    }

    /**
     * @return the filter element
     */
    public FilterElement getFilterElement() {
        return filterElement;
    }

    /**
     * @param value the value to set
     */
    public void setValue(final String value) {
        this.value = value;
    }

    /**
     * @return the value
     */
    public String getValue() {
        return value;
    }

    /**
     * @param secondValue the second value to set
     */
    public void setSecondValue(final String secondValue) {
        this.secondValue = secondValue;
    }

    /**
     * @return the second value
     */
    public String getSecondValue() {
        return secondValue;
    }

    /**
     * @return the groupNumber
     */
    public Integer getGroupNumber() {
        return groupNumber;
    }

    /**
     * @param groupNumber the groupNumber to set
     */
    public void setGroupNumber(final Integer groupNumber) {
        this.groupNumber = groupNumber;
    }

    public void setDataFieldType(final DataFieldType constraintType) {
        this.dataFieldType = constraintType;
    }

    public DataFieldType getDataFieldType() {
        return dataFieldType;
    }

    /**
     * A null dataFieldType makes both isNative and isCustom false.
     */
    public boolean isNative() {
        return dataFieldType == DataFieldType.NATIVE;
    }

    public boolean isCustom() {
        return dataFieldType == DataFieldType.CUSTOM;
    }

    /**
     * Creates and builds a new constraint parameter to be used for filtering. The returned
     * parameter will have all the values and corresponding flags inherited from this constraint
     * 
     * @return the constraint parameter
     */
    public FilterConstraintParameter getConstraintParameter() {
        // Any type other than NATIVE, including null, takes the custom field key. Example: NATIVE
        // gives dataFieldValue; CUSTOM gives customFieldKey even when dataFieldValue is filled.
        final String fieldValue = isNative() ? dataFieldValue : customFieldKey;

        // Each call builds a new parameter, so changing the returned parameter does not change
        // this constraint.
        final FilterConstraintParameter constraintParameter = new FilterConstraintParameter(fieldValue, dataType,
                dataItemType);
        constraintParameter.setFilterElement(filterElement);
        constraintParameter.setValue(value);
        constraintParameter.setSecondValue(secondValue);
        constraintParameter.setConstraintType(getDataFieldType());
        constraintParameter.setGroupNumber(getGroupNumber());
        // Joins this constraint to the next one. It is AND unless changed.
        constraintParameter.setLinkingOperator(getLinkingOperator());
        return constraintParameter;
    }

    /**
     * @return the linkingOperator
     */
    public ExpressionOperator getLinkingOperator() {
        return linkingOperator;
    }

    /**
     * @param linkingOperator the linkingOperator to set
     */
    public void setLinkingOperator(final ExpressionOperator linkingOperator) {
        this.linkingOperator = linkingOperator;
    }

}
