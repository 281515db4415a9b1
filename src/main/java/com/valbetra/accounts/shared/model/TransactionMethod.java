package com.valbetra.accounts.shared.model;

/**
 * The way a transaction was made. No method is named by the code yet.
 */
public enum TransactionMethod {
}
