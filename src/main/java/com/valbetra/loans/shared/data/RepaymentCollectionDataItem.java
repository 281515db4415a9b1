/*
 * Holds one repayment collection row keyed by RepaymentCollectionDataField, with typed getters and
 * setters for the date and amount paid. Two flags, edited and isAmountPaidValid, are kept as plain
 * fields beside the inherited value map rather than as columns.
 */
package com.valbetra.loans.shared.data;

import com.valbetra.accounts.shared.model.AccountHolderType;
import com.valbetra.core.shared.data.DataItem;
import com.valbetra.core.shared.data.DataItemType;
import com.valbetra.core.shared.model.Money;

import java.util.Date;

public class RepaymentCollectionDataItem extends DataItem<RepaymentCollectionDataField> {

    private static final long serialVersionUID = 2428990215414045357L;

    private boolean edited = false;
    /**
     * Starts true, so an item reports a valid amount until setAmountPaidValid(false) is called.
     */
    private boolean isAmountPaidValid = true;

    public RepaymentCollectionDataItem() {
        super(DataItemType.REPAYMENT_COLLECTION);
    }

    @Override
    public String getEncodedKey() {
        return getValue(RepaymentCollectionDataField.ENCODED_KEY).toString();
    }

    @Override
    public void put(Object column, Object value) {
        super.put(RepaymentCollectionDataField.valueOf(column.toString()), value);
    }

    @Override
    public Enum<?> getEnumValue(RepaymentCollectionDataField column, Object value) {
        // A null value returns null before the switch; only ACCOUNT_HOLDER_TYPE is converted, and
        // any other column gives null.
        RepaymentCollectionDataField loanColumn = RepaymentCollectionDataField.valueOf(column.toString());

        if (value == null) {
            return null;
        }

        switch (loanColumn) {
            case ACCOUNT_HOLDER_TYPE:
                return AccountHolderType.valueOf(value.toString());

            default:
                return null;
        }
    }

    public AccountHolderType getAccountHolderType() {
        return (AccountHolderType) getFieldValue(RepaymentCollectionDataField.ACCOUNT_HOLDER_TYPE);
    }

    public Date getDatePaid() {
        // Null when no date is stored; otherwise the stored value must be a Date, or the cast
        // throws ClassCastException.
        Object datePaid = getFieldValue(RepaymentCollectionDataField.DATE_PAID);

        if (datePaid == null) {
            return null;
        }

        return (Date) datePaid;
    }

    public void setDatePaid(Date newDate) {
        // Writes the inherited map directly under the constant's name, "DATE_PAID", bypassing put
        // and its name lookup.
        dataFieldValues.put(RepaymentCollectionDataField.DATE_PAID.toString(), newDate);
    }

    public Money getAmountPaid() {
        Object amountPaid = getFieldValue(RepaymentCollectionDataField.AMOUNT_PAID);

        if (amountPaid == null) {
            return null;
        }

        return (Money) amountPaid;
    }

    public void setAmountPaid(Money newAmountPaid) {
        // The same direct write as setDatePaid, under "AMOUNT_PAID".
        dataFieldValues.put(RepaymentCollectionDataField.AMOUNT_PAID.toString(), newAmountPaid);
    }

    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    public boolean isEdited() {
        return edited;
    }

    public void setAmountPaidValid(boolean isAmountPaidValid) {
        this.isAmountPaidValid = isAmountPaidValid;
    }

    public boolean isAmountPaidValid() {
        return isAmountPaidValid;
    }

    public String getLoanAccountKey() {
        // Calls toString on the stored key, so it throws NullPointerException if getValue yields
        // null.
        return getValue(RepaymentCollectionDataField.LOAN_ACCOUNT_KEY).toString();
    }

}
