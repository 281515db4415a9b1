/*
 * Holds one row of a loan account's repayment list, keyed by RepaymentDataField and typed as a
 * REPAYMENT data item.
 */
package com.valbetra.loans.shared.data;

import com.valbetra.core.shared.data.DataItem;
import com.valbetra.core.shared.data.DataItemType;
import com.valbetra.loans.shared.model.Repayment;

/**
 * List item model for the repayments view of a loan account.
 */
public class RepaymentDataItem extends DataItem<RepaymentDataField> {

    private static final long serialVersionUID = 1L;

    public RepaymentDataItem() {
        super(DataItemType.REPAYMENT);
    }

    @Override
    public void put(Object columnVal, Object value) {
        // Looks the column up by its name, so an unknown name throws IllegalArgumentException and
        // a null column a NullPointerException.
        super.put(RepaymentDataField.valueOf(columnVal.toString()), value);
    }

    @Override
    public Enum<?> getEnumValue(RepaymentDataField column, Object value) {
        if (value == null) {
            return null;
        }

        // Only STATE is turned back into an enum, Repayment.State, by name; other columns give
        // null.
        switch (column) {
            case STATE:
                return Repayment.State.valueOf(value.toString());
            default:
                return null;
        }
    }

    @Override
    public String getEncodedKey() {
        // Throws NullPointerException if getValue returns null for ENCODED_KEY.
        return getValue(RepaymentDataField.ENCODED_KEY).toString();
    }
}
