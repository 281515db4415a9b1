package com.valbetra.loans.shared.model;

/**
 * Methods to recalculate the amortisation schedule after a loan prepayment
 */
public enum PrepaymentRecalculationMethod {
	/** 
	 * No further actions post payments
	 */
	NO_RECALCULATION,
	/** 
	 * Keep the same payment amount but recalculate how many terms are needed to repay the loan 
	 */
	RESCHEDULE_REMAINING_REPAYMENTS,
	/** 
	 * Keep the same number of terms but increase the payment amount 
	 */
	RECALCULATE_SCHEDULE_KEEP_SAME_NUMBER_OF_TERMS,
	/** 
	 * Keep the interest earned on a loan intact
	 */
	RECALCULATE_SCHEDULE_KEEP_SAME_PRINCIPAL_AMOUNT,
	/** 
	 * Keep the same total repayment amount 
	 */
	RECALCULATE_SCHEDULE_KEEP_SAME_TOTAL_REPAYMENT_AMOUNT,
	/** 
	 * Reduce the total loan interest amount
	 */
	REDUCE_AMOUNT_PER_INSTALLMENT,
	/** 
	 * Reduce the schedule repayment terms by stopping payments once the total scheduled
     * expected principal is paid 
	 */
	REDUCE_NUMBER_OF_INSTALLMENTS,
	/** 
     * No matter what the scheduled exp total principal is, we'll pay off loan on a partially pay total exp principal installment  
     */
	 REDUCE_NUMBER_OF_INSTALLMENTS_NEW;
	 
	/**
	 * @return true if it reduces the number of installments
	 */
	public boolean isReduceNumberOfInstallments() {	    
	    // Four methods count as reducing installments, the two KEEP_SAME variants included.
	    // REDUCE_AMOUNT_PER_INSTALLMENT does not. A new reducing method must be added here.
	    return this == REDUCE_NUMBER_OF_INSTALLMENTS_NEW
	            || this == REDUCE_NUMBER_OF_INSTALLMENTS 
	            || this == RECALCULATE_SCHEDULE_KEEP_SAME_TOTAL_REPAYMENT_AMOUNT
	            || this == RECALCULATE_SCHEDULE_KEEP_SAME_PRINCIPAL_AMOUNT;
	}
}
