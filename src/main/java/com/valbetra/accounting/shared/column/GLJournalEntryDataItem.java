/*
 * Holds one journal entry row as values keyed by GLJournalEntryDataField, plus three extra
 * properties (manual entry, reversed, product type) that callers set through plain setters. put
 * turns a field name into the enum constant before storing. The typed getters convert raw stored
 * values, BigDecimal to Money and the ACCOUNT_TYPE text to GLAccountType. getAccountType,
 * getTransactionId and getEncodedKey call toString on the stored value, so those fields need a
 * value before they are read.
 */
package com.valbetra.accounting.shared.column;

import com.valbetra.accounting.shared.model.GLAccountType;
import com.valbetra.accounts.shared.model.ProductType;
import com.valbetra.core.shared.data.DataItem;
import com.valbetra.core.shared.data.DataItemType;
import com.valbetra.core.shared.model.Money;

import java.math.BigDecimal;

/**
 * The data item for Journal Entry
 * 
 */
public class GLJournalEntryDataItem extends DataItem<GLJournalEntryDataField> {

    private static final long serialVersionUID = -2233003891394136286L;

    private boolean           isManualEntry;
    private boolean           wasReversed;
    private ProductType       productType;

    public GLJournalEntryDataItem() {
        super(DataItemType.JOURNAL_ENTRY);
    }

    @Override
    public void put(final Object fieldName, final Object value) {
        // The name's text must match a constant exactly, for example "DEBIT". Any other name makes
        // valueOf throw IllegalArgumentException, and a null name fails on toString.
        super.put(GLJournalEntryDataField.valueOf(fieldName.toString()), value);
    }

    @Override
    public Money getMoneyValue(final GLJournalEntryDataField field, final Object value) {
        // A stored money value must be a BigDecimal, otherwise the cast throws ClassCastException.
        // A null value passes through as null rather than becoming zero.
        return value == null ? null : Money.from(((BigDecimal) value));
    }

    @Override
    public Enum<?> getEnumValue(final GLJournalEntryDataField field, final Object value) {
        if (value == null) {
            return null;
        }

        // ACCOUNT_TYPE is the only field mapped to an enum, so any other field yields null even
        // when its value is non-null.
        if (field == GLJournalEntryDataField.ACCOUNT_TYPE) {
            return GLAccountType.valueOf(value.toString());
        }
        return null;
    }

    /**
     * @param isManualEntry the isManualEntry to set
     */
    public void setIsManualEntry(final boolean isManualEntry) {
        this.isManualEntry = isManualEntry;
    }

    /**
     * Checks if the the journal entry is a result of a manual transaction
     */
    public boolean isManualEntry() {

        return isManualEntry;
    }

    /**
     * @param wasReversed the wasReversed to set
     */
    public void setWasReversed(final boolean wasReversed) {
        this.wasReversed = wasReversed;
    }

    /**
     * Whether the journal entry was reversed
     */
    public boolean wasReversed() {
        return wasReversed;
    }

    @Override
    public String getEncodedKey() {
        // Calls toString on the stored ENTRY_KEY value, so this assumes the key field holds a
        // non-null value.
        return getFieldValue(GLJournalEntryDataField.ENTRY_KEY).toString();
    }

    /**
     * @param productType the productType to set
     */
    public void setProductType(final ProductType productType) {
        this.productType = productType;
    }

    /**
     * @return the productType
     */
    public ProductType getProductType() {
        return productType;
    }

    /**
     * @return the accountType
     */
    public GLAccountType getAccountType() {
        // Parses the stored value by name on every call instead of going through getEnumValue, so
        // the stored text must equal a GLAccountType constant name.
        return GLAccountType.valueOf(getValue(GLJournalEntryDataField.ACCOUNT_TYPE).toString());
    }

    public String getTransactionId() {
        // Returns the id as text, whereas TransactionDataItem.getTransactionId returns it as a
        // Long.
        return getValue(GLJournalEntryDataField.TRANSACTION_ID).toString();
    }

}
