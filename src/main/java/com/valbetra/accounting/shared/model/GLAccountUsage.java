package com.valbetra.accounting.shared.model;

/**
 * How a general ledger account is used; the code only names the detail account, which takes
 * journal entries.
 */
public enum GLAccountUsage {
    DETAIL
}
