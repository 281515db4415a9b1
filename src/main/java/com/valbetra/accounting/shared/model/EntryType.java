package com.valbetra.accounting.shared.model;

/**
 * The side of a journal entry posting: debit or credit.
 */
public enum EntryType {
    DEBIT,
    CREDIT
}
