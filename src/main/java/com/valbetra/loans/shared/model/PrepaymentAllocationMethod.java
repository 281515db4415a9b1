/*
 * Lists the two ways a prepayment can be allocated across installments.
 */
package com.valbetra.loans.shared.model;

public enum PrepaymentAllocationMethod {
    ON_UPCOMING_PENDING_INSTALLMENT_ONLY,
    ON_NEXT_INSTALLMENTS
}
