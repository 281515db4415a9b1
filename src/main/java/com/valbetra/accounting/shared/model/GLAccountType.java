package com.valbetra.accounting.shared.model;

/**
 * The type of a general ledger account.
 */
public enum GLAccountType {
    ASSET,
    LIABILITY,
    EQUITY,
    INCOME,
    EXPENSE
}
