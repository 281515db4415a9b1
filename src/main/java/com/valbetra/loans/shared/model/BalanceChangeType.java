package com.valbetra.loans.shared.model;

/**
 * The way a {@link HasBalanceChanged} entry changes a loan balance.
 */
public enum BalanceChangeType {

    INCREASE_PRINCIPAL, OFFSET_PRINCIPAL;
}
