/*
 * Holds the totals row of a list. Values sit in the inherited map, keyed by each column's
 * toString. putValue turns MONEY values into Money, while put stores any value unchanged. getValue
 * resolves each stored key through DataFieldUtils and compares the result with the column by
 * identity. setDataItemType reads every key as a constant name of the new type's field enum and
 * converts the values in place, so it must run after the values are filled.
 */
package com.valbetra.core.shared.data;

import com.valbetra.core.shared.helper.DataFieldUtils;
import com.valbetra.core.shared.model.Money;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * Defines a data list item totals.
 * 
 */
public class DataItemTotals<C extends DataField> extends DataItem<C> {

    private static final long serialVersionUID = -4714923357826989709L;

    /**
     * Default constructor.
     */
    public DataItemTotals() {
        // The item type stays null until setDataItemType assigns one.
        this(null);
    }

    /**
     * Constructor.
     */
    public DataItemTotals(DataItemType dataItemType) {
        super(dataItemType);
        this.dataFieldValues = new HashMap<String, Object>();
    }

    /**
     * Sets the value of a specific column.
     */
    public void putValue(C column, Object value) {

        // A MONEY value that is not already Money is cast to BigDecimal, so any other type throws
        // ClassCastException.
        if (column.getDataType() == DataType.MONEY) {
            if (value instanceof Money) {
                this.dataFieldValues.put(column.toString(), value);
            } else {
                this.dataFieldValues.put(column.toString(), Money.from((BigDecimal) value));
            }

        } else {
            this.dataFieldValues.put(column.toString(), value);
        }
    }

    @Override
    public void put(Object column, Object value) {
        this.dataFieldValues.put(column.toString(), value);
    }

    @Override
    public Object getValue(C column) {

        if (dataFieldValues == null) {
            return null;
        }

        for (Map.Entry<String, Object> entry : dataFieldValues.entrySet()) {

            // The loop stops at the first key that resolves to this same column instance; a column
            // with no entry gives null.
            if (DataFieldUtils.getValueOf(dataItemType, entry.getKey()) == column) {
                return entry.getValue();
            }
        }

        return null;
    }

    /**
     * @return the dataItemType
     */
    public DataItemType getDataItemType() {
        return dataItemType;
    }

    /**
     * Returns true in case we have totals values.
     */
    public boolean hasTotalsValues() {
        return !dataFieldValues.isEmpty();
    }

    /**
     * @param dataItemType the dataItemType to set
     */
    public void setDataItemType(DataItemType dataItemType) {
        // Enum.valueOf throws IllegalArgumentException for any key that is not a constant name of
        // the field enum, and then the type is not changed.
        for (Map.Entry<String, Object> entry : dataFieldValues.entrySet()) {

            C dataField =
                    (C) Enum.valueOf(dataItemType.getDataFieldClass(), entry.getKey());

            Object entryValue = entry.getValue();

            if (dataField.getDataType() == DataType.MONEY) {

                // In case the value is null then we set it to 0
                if (entryValue == null) {
                    entry.setValue(Money.zero());

                } else if (entryValue instanceof BigDecimal) {
                    // BigDecimal and Double totals become Money with scale 10, rounded half up. A
                    // value of any other class is left as it is.
                    entry.setValue(
                            Money.from((BigDecimal) entryValue).setScale(10, RoundingMode.HALF_UP));

                } else if (entryValue instanceof Double) {
                    entry.setValue(
                            Money.from((Double) entryValue).setScale(10, RoundingMode.HALF_UP));
                }

            } else if (dataField.getDataType() == DataType.NUMBER) {

                // In case the value is null then we set it to 0
                if (entryValue == null) {
                    entry.setValue(0);

                } else {
                    // NUMBER values must be BigDecimal and are cut down to an int, so 7.9 becomes
                    // 7. Other data types keep their values.
                    entry.setValue(((BigDecimal) entryValue).intValue());
                }

            }
        }

        // The type is assigned only after every entry has been converted.
        this.dataItemType = dataItemType;
    }

    @Override
    public String getEncodedKey() {

        return null;
    }
}
