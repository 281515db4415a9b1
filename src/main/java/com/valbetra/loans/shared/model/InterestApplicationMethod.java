package com.valbetra.loans.shared.model;

/**
 * When interest is applied to a loan: at disbursement or with each repayment.
 */
public enum InterestApplicationMethod {

    ON_DISBURSEMENT, ON_REPAYMENT;

    public boolean isOnDisbursement() {
        return this == ON_DISBURSEMENT;
    }

    public boolean isOnRepayment() {
        return this == ON_REPAYMENT;
    }
}
