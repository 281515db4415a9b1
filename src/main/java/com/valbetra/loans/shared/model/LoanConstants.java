package com.valbetra.loans.shared.model;

import com.valbetra.core.shared.model.Money;

import java.math.BigDecimal;

/**
 * Initial values of the fields of a new loan account and its tranches: every account amount starts
 * at zero, a tranche has no amount until one is given, and a new account has no installments, no
 * grace period and no arrears tolerance yet.
 */
public final class LoanConstants {

    public static final BigDecimal DEFAULT_LOAN_AMOUNT = BigDecimal.ZERO;

    public static final Money DEFAULT_PERIODIC_PAYMENT = Money.zero();

    public static final BigDecimal DEFAULT_PRINCIPAL_DUE = BigDecimal.ZERO;

    public static final BigDecimal DEFAULT_PRINCIPAL_PAID = BigDecimal.ZERO;

    public static final BigDecimal DEFAULT_PRINCIPAL_BALANCE = BigDecimal.ZERO;

    public static final BigDecimal DEFAULT_REDRAW_BALANCE = BigDecimal.ZERO;

    public static final BigDecimal DEFAULT_INTEREST_DUE = BigDecimal.ZERO;

    public static final BigDecimal DEFAULT_INTEREST_PAID = BigDecimal.ZERO;

    public static final BigDecimal DEFAULT_INTEREST_BALANCE = BigDecimal.ZERO;

    public static final BigDecimal DEFAULT_INTEREST_FROM_ARREARS_BALANCE = BigDecimal.ZERO;

    public static final BigDecimal DEFAULT_INTEREST_FROM_ARREARS_DUE = BigDecimal.ZERO;

    public static final BigDecimal DEFAULT_INTEREST_FROM_ARREARS_PAID = BigDecimal.ZERO;

    public static final BigDecimal DEFAULT_INTEREST_FROM_ARREARS_ACCRUED = BigDecimal.ZERO;

    public static final BigDecimal DEFAULT_ACCRUED_INTEREST = BigDecimal.ZERO;

    public static final BigDecimal DEFAULT_FEES_DUE = BigDecimal.ZERO;

    public static final BigDecimal DEFAULT_FEES_PAID = BigDecimal.ZERO;

    public static final BigDecimal DEFAULT_FEES_BALANCE = BigDecimal.ZERO;

    public static final BigDecimal DEFAULT_PENALTY_DUE = BigDecimal.ZERO;

    public static final BigDecimal DEFAULT_PENALTY_PAID = BigDecimal.ZERO;

    public static final BigDecimal DEFAULT_PENALTY_BALANCE = BigDecimal.ZERO;

    public static final BigDecimal DEFAULT_TRANCHE_AMOUNT = null;

    public static final Integer DEFAULT_REPAYMENT_INSTALLMENTS = 0;

    public static final Integer DEFAULT_GRACE_PERIOD = 0;

    /**
     * Principal is repaid with every installment.
     */
    public static final Integer DEFAULT_PRINCIPAL_REPAYMENT_INTERVAL = 1;

    public static final Integer ARREARS_TOLERANCE_PERIOD = 0;

    private LoanConstants() {
    }
}
