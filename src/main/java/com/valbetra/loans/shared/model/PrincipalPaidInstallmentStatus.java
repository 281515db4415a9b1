/*
 * Lists three states for how far an installment's principal has been paid.
 */
package com.valbetra.loans.shared.model;

public enum PrincipalPaidInstallmentStatus {
    PARTIALLY_PAID, 
    PAID, 
    ORIGINAL_TOTAL_EXPECTED_PAID
    
}
