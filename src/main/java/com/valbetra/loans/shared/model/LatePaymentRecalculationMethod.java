package com.valbetra.loans.shared.model;

/**
 * Where interest recalculated for a late payment goes.
 */
public enum LatePaymentRecalculationMethod {

    INCREASE_OVERDUE_INSTALLMENTS, INCREASE_LAST_INSTALLMENT;
}
