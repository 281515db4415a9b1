package com.valbetra.core.shared.model;

/**
 * Anything shown as an entry of a transaction or activity history.
 */
public interface GenericTransaction {

    /**
     * The kinds of generic transaction.
     */
    enum GenericTransactionType {
        LOAN_TRANSACTION,
        SAVINGS_TRANSACTION,
        ACTIVITY
    }

    String getEncodedKey();

    GenericTransactionType getGenericType();
}
