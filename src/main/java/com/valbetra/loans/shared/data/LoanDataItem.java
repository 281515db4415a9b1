/*
 * Holds one loan row keyed by LoansDataField: put maps a column name to its constant, getEnumValue
 * turns raw ENUM values into typed constants, and getEncodedKey reads ACCOUNT_KEY.
 */
package com.valbetra.loans.shared.data;

import com.valbetra.accounts.shared.model.AccountHolderType;
import com.valbetra.accounts.shared.model.AccountState;
import com.valbetra.core.shared.data.DataItem;
import com.valbetra.core.shared.data.DataItemType;

public class LoanDataItem extends DataItem<LoansDataField> {

    private static final long serialVersionUID = -832022008591797495L;

    public LoanDataItem() {
        super(DataItemType.LOANS);
    }

    @Override
    public Enum<?> getEnumValue(LoansDataField column, Object value) {
        LoansDataField loanColumn = LoansDataField.valueOf(column.toString());

        // A null value short-circuits before the switch, and any column other than the two ENUM
        // ones also yields null.
        if (value == null) {
            return null;
        }

        switch (loanColumn) {
            case ACCOUNT_HOLDER_TYPE:
                return AccountHolderType.valueOf(value.toString());

            case ACCOUNT_STATE:
                return AccountState.valueOf(value.toString());

            default:
                return null;
        }
    }

    @Override
    public void put(Object columnVal, Object value) {
        // The column's toString must match a constant name exactly, e.g. "LOAN_NAME", or valueOf
        // throws IllegalArgumentException.
        super.put(LoansDataField.valueOf(columnVal.toString()), value);
    }

    @Override
    public String getEncodedKey() {
        return getValue(LoansDataField.ACCOUNT_KEY).toString();
    }

    public AccountHolderType getAccountHolderType() {
        return (AccountHolderType) getFieldValue(LoansDataField.ACCOUNT_HOLDER_TYPE);
    }

}
