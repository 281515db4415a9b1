package com.valbetra.admin.shared.model;

/**
 * Whether a transaction channel's use is limited by constraints; the code only names the
 * unconstrained usage.
 */
public enum TransactionChannelConstraintsUsage {
    UNCONSTRAINED_USAGE
}
