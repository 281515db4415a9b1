/*
 * Holds one transaction row. putValue, getTransactionId, getEncodedKey and getProductType read and
 * write the dataFieldValues map using field.toString() as the key, while put and getValue go
 * through the inherited DataItem methods. The three reversal flags are plain booleans set by
 * callers. getEnumValue turns stored text into the matching enum. For ACTION it first reads
 * PRODUCT_TYPE from the map to pick the loan or savings transaction type, so PRODUCT_TYPE must be
 * stored before ACTION values are converted.
 */
package com.valbetra.accounting.shared.column;

import com.valbetra.accounts.shared.model.ProductType;
import com.valbetra.core.shared.data.DataField;
import com.valbetra.core.shared.data.DataItem;
import com.valbetra.core.shared.data.DataItemType;
import com.valbetra.loans.shared.model.LoanTransactionType;
import com.valbetra.savings.shared.model.SavingsTransactionType;

/**
 * The data item for Transaction
 * 
 */
public class TransactionDataItem extends DataItem<TransactionsDataField> {

    private static final long serialVersionUID = -2233003891394136286L;

    private boolean           isReversal;
    private boolean           wasReversed;
    private boolean           canBeReversed;

    public TransactionDataItem() {
        super(DataItemType.TRANSACTION);
    }

    @Override
    public Object getValue(final TransactionsDataField field) {
        // The parameter is already typed TransactionsDataField, so this test only fails for null.
        // A null field therefore returns null instead of reaching getFieldValue.
        if (!(field instanceof TransactionsDataField)) {
            return null;
        }
        return getFieldValue(field);
    }

    /**
     * Adds a value to the transactions item, keyed by the field's name
     */
    public void putValue(final DataField field, final Object value) {
        // Accepts any DataField. For these enums the key is the constant name, for example
        // "TRANSACTION_ID", because TransactionsDataField does not override toString.
        dataFieldValues.put(field.toString(), value);
    }

    public Long getTransactionId() {
        // The stored value must be a Long or absent; a value of any other number type makes the
        // cast throw ClassCastException.
        return (Long) dataFieldValues.get(TransactionsDataField.TRANSACTION_ID.toString());
    }

    /**
     * @param canBeReversed the canBeReversed to set
     */
    public void setCanBeReversed(final boolean canBeReversed) {
        this.canBeReversed = canBeReversed;
    }

    /**
     * Checks if the the transaction can be reversed
     */
    public boolean canBeReversed() {
        return canBeReversed;
    }

    /**
     * @param isReversal the isReversal to set
     */
    public void setIsReversal(final boolean isReversal) {
        this.isReversal = isReversal;
    }

    /**
     * Checks if the transaction is a reversal
     */
    public boolean isReversal() {
        return isReversal;
    }

    /**
     * @param wasReversed the wasReversed to set
     */
    public void setWasReversed(final boolean wasReversed) {
        this.wasReversed = wasReversed;
    }

    /**
     * Whether the transaction was reversed
     */
    public boolean wasReversed() {
        return wasReversed;
    }

    @Override
    public String getEncodedKey() {
        final Object encodedKey = dataFieldValues.get(TransactionsDataField.ENCODED_KEY.toString());
        // Null-tolerant: with no stored key the result is null, otherwise it is the stored value's
        // text.
        return encodedKey == null ? null : encodedKey.toString();
    }

    /**
     * @return the productType
     */
    public ProductType getProductType() {
        // No null check is made here, unlike getEncodedKey. The stored text must equal a
        // ProductType constant name, otherwise valueOf throws IllegalArgumentException.
        return ProductType.valueOf(dataFieldValues.get(TransactionsDataField.PRODUCT_TYPE.toString()).toString());
    }

    @Override
    public void put(final Object fieldName, final Object value) {
        // Same name-to-constant lookup as the journal entry item: an unknown name throws
        // IllegalArgumentException.
        super.put(TransactionsDataField.valueOf(fieldName.toString()), value);
    }

    @Override
    public Enum<?> getEnumValue(final TransactionsDataField field, final Object value) {
        // Converting by name returns the same constant. A null field fails here on toString,
        // before the null-value check below is reached.
        final TransactionsDataField transactionField = TransactionsDataField.valueOf(field.toString());

        if (value == null) {
            return null;
        }

        switch (transactionField) {
        case ACTION:
            // Depends on getProductType, so the row's PRODUCT_TYPE must already be stored. With
            // product LOAN, for example, the action text is parsed as a LoanTransactionType.
            switch (getProductType()) {
            case LOAN:
                return LoanTransactionType.valueOf(value.toString());
            case SAVINGS:
                return SavingsTransactionType.valueOf(value.toString());
            default:
                // For any other product, the action text is parsed as a ProductType name.
                return ProductType.valueOf(value.toString());
            }

        case PRODUCT_TYPE:
            return ProductType.valueOf(value.toString());

        // Only ACTION and PRODUCT_TYPE are enum-backed, so every other field yields null even when
        // its value is non-null.
        default:
            return null;
        }

    }
}
