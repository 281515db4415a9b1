/*
 * Names the four kinds of loan product, each with its own check except the fixed term loan, which
 * answers false to all three checks.
 */
package com.valbetra.loans.shared.model;

import com.valbetra.accounts.shared.model.ProductCategory;

/**
 * The kind of loan a product offers.
 */
public enum LoanProductType implements ProductCategory {

    FIXED_TERM_LOAN, TRANCHED_LOAN, REVOLVING_CREDIT, OFFSET_LOAN;

    public boolean isTranchedLoan() {
        return this == TRANCHED_LOAN;
    }

    public boolean isRevolvingCredit() {
        return this == REVOLVING_CREDIT;
    }

    public boolean isOffsetLoan() {
        return this == OFFSET_LOAN;
    }
}
