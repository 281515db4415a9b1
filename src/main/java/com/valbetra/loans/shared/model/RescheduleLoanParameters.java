package com.valbetra.loans.shared.model;

import java.io.Serializable;

/**
 * What a loan is rescheduled with: the key of the account being closed and the new account that
 * replaces it.
 */
public class RescheduleLoanParameters implements Serializable {

    private static final long serialVersionUID = -1757520311453127465L;

    private String oldAccountKey;

    private LoanAccount newLoanAccount;

    public RescheduleLoanParameters() {
    }

    public RescheduleLoanParameters(final String oldAccountKey, final LoanAccount newLoanAccount) {
        this.oldAccountKey = oldAccountKey;
        this.newLoanAccount = newLoanAccount;
    }
}
