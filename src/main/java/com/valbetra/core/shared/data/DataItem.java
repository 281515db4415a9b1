package com.valbetra.core.shared.data;

import com.valbetra.core.shared.model.Money;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Defines a data list item.
 */
public abstract class DataItem<C extends DataField> implements Serializable {

    /** the data field values */
    protected Map<String, Object> dataFieldValues;

    /** the data item type */
    protected DataItemType dataItemType;

    /**
     * Starts with an empty map. setDataFieldValues can later replace it with null, which
     * getFieldValue tolerates but put does not.
     */
    public DataItem(DataItemType dataItemType) {
        this.dataItemType = dataItemType;
        this.dataFieldValues = new HashMap<>();
    }

    /**
     * Returns the column value.
     */
    public Object getValue(C dataField) {
        return getFieldValue(dataField);
    }

    /**
     * The cast is unchecked, so a field of another kind is not rejected here.
     */
    public Object getDataFieldValue(DataField dataField) {
        // Transform the DataField object into the right type
        return getValue((C) dataField);
    }

    /**
     * Returns the column value.
     */
    protected Object getFieldValue(C dataField) {
        if (dataFieldValues == null) {
            return null;
        }
        // Values are keyed by the field's toString(), so two fields with the same string share one
        // slot.
        return dataFieldValues.get(dataField.toString());
    }

    /**
     * Returns the key data field.
     */
    public Object getKey(C dataField) {

        // If the linked field is a key, then we return it
        C linkedDataField = (C) dataField.getLinkedDataField();

        // Only a linked field of type KEY yields a key; anything else gives null.
        if (linkedDataField != null && linkedDataField.getDataType() == DataType.KEY) {
            return getFieldValue(linkedDataField);
        }

        return null;
    }

    /**
     * Sets the value of a specific column.
     */
    public void put(C dataField, Object value) {

        // MONEY values are converted, so a null is stored as zero. ENUM values go through
        // getEnumValue, which returns null unless a subclass overrides it.
        switch (dataField.getDataType()) {
            case MONEY:
                dataFieldValues.put(dataField.toString(), getMoneyValue(dataField, value));
                break;

            case ENUM:
                dataFieldValues.put(dataField.toString(), getEnumValue(dataField, value));
                break;

            default:
                dataFieldValues.put(dataField.toString(), value);
                break;
        }

    }

    public Map<String, Object> getDataFieldValues() {
        return this.dataFieldValues;
    }

    /**
     * Sets all the data field values of the list item from an existing map.
     */
    public void setDataFieldValues(Map<String, Object> dataFieldValues) {
        this.dataFieldValues = dataFieldValues;
    }

    /**
     * Untyped entry point for subclasses; each one decides how the field object is interpreted.
     */
    public abstract void put(Object dataField, Object value);

    /**
     * Returns the ENUM value.
     */
    public Enum<?> getEnumValue(C dataField, Object value) {
        return null;
    }

    /**
     * Returns the money value, zero when the value is null.
     */
    public Money getMoneyValue(C dataField, Object value) {

        if (value == null) {
            return Money.zero();
        }

        // A non-null value must be a BigDecimal, otherwise this throws ClassCastException.
        return Money.from((BigDecimal) value);
    }

    public abstract String getEncodedKey();
}
