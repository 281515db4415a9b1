package com.valbetra.accounts.shared.model;

import java.io.Serializable;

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
    CLOSED_REJECTED,
    /** Withdrawn account; for loans also the sub state of a CLOSED account that was withdrawn */
    WITHDRAWN,
    /** Dormant savings account */
    DORMANT(ProductType.SAVINGS),
    /** Loan sub state: closed because it was rescheduled */
    RESCHEDULED(ProductType.LOAN),
    /** Loan sub state: closed because it was refinanced */
    REFINANCED(ProductType.LOAN),
    /** Loan sub state: active account of which only some tranches were disbursed */
    PARTIALLY_DISBURSED(ProductType.LOAN),
    /** Loan sub state: locked because the capping limit was reached */
    LOCKED_CAPPING(ProductType.LOAN);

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

    /**
     * True for the two locked states, LOCKED and LOCKED_CAPPING.
     */
    public boolean isLocked() {
        return this == LOCKED || this == LOCKED_CAPPING;
    }

    /**
     * True for the states a loan account holds as its sub state next to its main state.
     */
    public boolean isLoanSubState() {
        switch (this) {
            case LOCKED:
            case LOCKED_CAPPING:
            case PARTIALLY_DISBURSED:
            case WITHDRAWN:
            case RESCHEDULED:
            case REFINANCED:
                return true;
            default:
                return false;
        }
    }

    /**
     * The main state of an account together with its sub state (which may be null).
     */
    public static class FullAccountState implements Serializable {

        private static final long serialVersionUID = 1L;

        private AccountState state;

        private AccountState subState;

        public FullAccountState(AccountState state, AccountState subState) {
            this.state = state;
            this.subState = subState;
        }

        public AccountState getState() {
            return state;
        }

        public AccountState getSubState() {
            return subState;
        }
    }
}
