package com.valbetra.savings.shared.model;

/**
 * The type of a savings transaction. Each *_ADJUSTMENT type undoes (reverses) a transaction of
 * the type it is named after.
 */
public enum SavingsTransactionType {
    DEPOSIT,
    DEPOSIT_ADJUSTMENT,
    WITHDRAWAL,
    WITHDRAWAL_ADJUSTMENT;

    /**
     * @return true if a transaction of this type reverses an earlier transaction
     */
    public boolean isReversal() {
        return this == DEPOSIT_ADJUSTMENT || this == WITHDRAWAL_ADJUSTMENT;
    }
}
