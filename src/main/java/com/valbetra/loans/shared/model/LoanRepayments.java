/*
 * Pairs the repayments of one loan account with that account's encoded key. Both values are set
 * once in the constructor and only read after that.
 */
package com.valbetra.loans.shared.model;

import java.io.Serializable;
import java.util.List;

/**
 * The repayments of one loan account together with the key of that account.
 */
public class LoanRepayments implements Serializable {

    private static final long serialVersionUID = -3120817683927366450L;

    private List<Repayment> repayments;

    private String parentAccountEncodedKey;

    public LoanRepayments(List<Repayment> repayments, String parentAccountEncodedKey) {
        // Keeps the caller's list itself, not a copy.
        this.repayments = repayments;
        this.parentAccountEncodedKey = parentAccountEncodedKey;
    }

    public List<Repayment> getRepayments() {
        return repayments;
    }

    public String getParentAccountEncodedKey() {
        return parentAccountEncodedKey;
    }
}
