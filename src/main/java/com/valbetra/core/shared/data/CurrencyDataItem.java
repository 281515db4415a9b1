/*
 * A data item tagged as the currency type, whose put maps each column key onto the
 * CurrencyDataField constant of the same name before storing the value.
 */
package com.valbetra.core.shared.data;

/**
 * List item model for the currency view.
 * 
 */
public class CurrencyDataItem extends DataItem<CurrencyDataField> {

    private static final long serialVersionUID = -832022008591797495L;

    /**
     * Constructor.
     */
    public CurrencyDataItem() {
        // Matches the CURRENCY type that every CurrencyDataField reports.
        super(DataItemType.CURRENCY);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void put(final Object columnVal, final Object value) {

        // The key's text must equal a constant name exactly, such as "CODE"; otherwise valueOf
        // throws IllegalArgumentException.
        super.put(CurrencyDataField.valueOf(columnVal.toString()), value);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getEncodedKey() {
        return null;
    }
}
