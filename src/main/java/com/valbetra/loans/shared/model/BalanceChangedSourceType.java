package com.valbetra.loans.shared.model;

/**
 * The kind of entity a {@link HasBalanceChanged} entry comes from.
 */
public enum BalanceChangedSourceType {

    TRANCHE, OFFSET_PRINCIPAL_BALANCE;
}
