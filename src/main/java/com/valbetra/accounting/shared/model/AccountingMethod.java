package com.valbetra.accounting.shared.model;

/**
 * The accounting method of a product: none, cash based or accrual based.
 */
public enum AccountingMethod {
    NONE,
    CASH,
    ACCRUAL
}
