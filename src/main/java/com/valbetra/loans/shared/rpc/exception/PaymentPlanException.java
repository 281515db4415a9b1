package com.valbetra.loans.shared.rpc.exception;

/**
 * Thrown when the payment plan of a fixed payment plan account breaks a rule; the reason names the
 * rule and, for a rule on one entry, the index tells which entry (zero-based).
 */
public class PaymentPlanException extends Exception {

    /**
     * The rule the payment plan breaks.
     */
    public enum Reason {
        PERIODIC_PAYMENT_PLAN_NOT_AVALAIBLE,
        AT_LEAST_ONE_PERIODIC_PAYMENT_PLAN_MANDATORY,
        ENDING_INSTALLMENT_POSITION_IS_NULL,
        ENDING_POSITION_SHOULD_BE_POSITIVE,
        PMT_IS_NULL,
        PMT_AMOUNT_SHOULD_BE_POSITIVE_OR_ZERO,
        PAYMENT_PLAN_ENTRIES_NOT_ORDERED,
        LAST_ENDING_INSTALLMENT_POSITION_DIFFERENT_THAN_ACCOUNTS_TOTAL_NO_OF_INSTALLMENTS,
        SUM_OF_PERIODIC_PAYMENTS_LESS_OR_EQUAL_WITH_LOAN_AMOUNT
    }

    private static final long serialVersionUID = -8402245148650913320L;

    private Reason reason;

    /**
     * Null for a rule on the whole plan.
     */
    private Integer index;

    public PaymentPlanException(Reason reason) {
        this(reason, null);
    }

    public PaymentPlanException(Reason reason, Integer index) {
        super(index == null ? String.valueOf(reason) : reason + " (entry " + index + ")");
        this.reason = reason;
        this.index = index;
    }

    public Reason getReason() {
        return reason;
    }

    public Integer getIndex() {
        return index;
    }
}
