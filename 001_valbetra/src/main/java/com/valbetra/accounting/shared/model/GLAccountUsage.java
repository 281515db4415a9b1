package com.valbetra.accounting.shared.model;

/**
 * How a general ledger account is used: a detail account takes journal entries, a header account
 * groups other accounts.
 */
public enum GLAccountUsage {
    DETAIL,
    HEADER
}
