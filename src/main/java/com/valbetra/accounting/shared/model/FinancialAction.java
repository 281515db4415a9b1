package com.valbetra.accounting.shared.model;

/**
 * A financial action that is posted to a pair of debit and credit GL accounts. No action is named
 * by the code yet.
 */
public enum FinancialAction {
}
