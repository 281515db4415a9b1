package com.valbetra.loans.shared.model;

/**
 * What a loan settlement must cover.
 */
public enum SettlementOptions {

    FULL_DUE_AMOUNTS;
}
