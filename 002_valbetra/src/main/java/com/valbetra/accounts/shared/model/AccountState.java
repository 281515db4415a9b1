package com.valbetra.accounts.shared.model;

/**
 * Define the accounts states
 * 
 */
public enum AccountState {
    /** Loan account that is a partial application */
    PARTIAL_APPLICATION(ProductType.LOAN),
    /** Account that is pending approval */
    PENDING_APPROVAL,
    /** Approved account */
    APPROVED,
    /** Active account */
    ACTIVE,
    /** Active account in arrears */
    ACTIVE_IN_ARREARS,
    /** Matured savings account */
    MATURED(ProductType.SAVINGS),
    /** Locked savings account */
    LOCKED(ProductType.SAVINGS),
    /** Closed account */
    CLOSED,
    /** Closed loan account that was rescheduled */
    CLOSED_RESCHEDULED(ProductType.LOAN),
    /** Closed written off account */
    CLOSED_WRITTEN_OFF,
    /** Closed withdrawn account */
    CLOSED_WITHDRAWN,
    /** Closed rejected account */
    CLOSED_REJECTED;

    /**
     * Null for states that loans and savings share, so both isLoanState and isSavingsState return
     * true for them.
     */
    private ProductType type;

    AccountState() {

    }

    AccountState(ProductType type) {
        this.type = type;
    }


    public boolean isLoanState() {
        return type == null || type == ProductType.LOAN;
    }

    public boolean isSavingsState() {
        return type == null || type == ProductType.SAVINGS;
    }

    public boolean isClosedLoan() {
        // Includes CLOSED_RESCHEDULED, which isClosedSavings leaves out because that state is
        // loan-only.
        return this == CLOSED || this == CLOSED_RESCHEDULED || this == CLOSED_WRITTEN_OFF || this == CLOSED_REJECTED || this == CLOSED_WITHDRAWN;
    }

    public boolean isClosedSavings() {
        return this == CLOSED || this == CLOSED_WRITTEN_OFF || this == CLOSED_REJECTED || this == CLOSED_WITHDRAWN;
    }

    public boolean isClosed() {
        // True for any closed state of either product. This includes CLOSED_RESCHEDULED, even on a
        // savings check.
        return isClosedLoan() || isClosedSavings();
    }
}
