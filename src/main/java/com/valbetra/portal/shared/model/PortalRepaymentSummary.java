package com.valbetra.portal.shared.model;

import com.valbetra.core.shared.model.Money;
import com.valbetra.loans.shared.model.Repayment;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Repayment summary data item class for use in the Portal UI
 *
 */
public class PortalRepaymentSummary implements Serializable
{

	/**
	 * Serial version uid
	 */
	private static final long serialVersionUID = -8945833779774362929L;

	/*
	 * The ID of the loan account
	 */
	private String accountId;

	/*
	 * The total due value of the loan repayment
	 */
	private BigDecimal repaymentTotalDue;

	/*
	 * The due date of the loan repayment
	 */
    private Date repaymentDueDate;

    /*
     * The state of the loan repayment
     */
    private Repayment.State repaymentState;

	/**
	 * @param accountId the accountId to set
	 */
	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	/**
	 * @return the accountId
	 */
	public String getAccountId() {
		return accountId;
	}

	/**
	 * @param repaymentTotalDue the repaymentTotalDue to set
	 */
	public void setRepaymentTotalDue(Money repaymentTotalDue) {
		// Only the amount is kept; the getter builds a new Money from it. A null argument throws
		// NullPointerException here.
		this.repaymentTotalDue = repaymentTotalDue.getAmount();
	}

	/**
	 * @param repaymentTotalDue the repaymentTotalDue to set
	 */
	public void setRepaymentTotalDue(BigDecimal repaymentTotalDue) {
		this.repaymentTotalDue = repaymentTotalDue;
	}

	/**
	 * @return the repaymentTotalDue
	 */
	public Money getRepaymentTotalDue() {
		// Each call returns a new Money built from the stored amount.
		return Money.from(repaymentTotalDue);
	}

	/**
	 * @param repaymentDueDate the repaymentDueDate to set
	 */
	public void setRepaymentDueDate(Date repaymentDueDate) {
		this.repaymentDueDate = repaymentDueDate;
	}

	/**
	 * @return the repaymentDueDate
	 */
	public Date getRepaymentDueDate() {
		return repaymentDueDate;
	}

	/**
	 * @param repaymentState the repaymentState to set
	 */
	public void setRepaymentState(Repayment.State repaymentState) {
		this.repaymentState = repaymentState;
	}

	/**
	 * @param repaymentState the name of the repaymentState to set, case insensitive
	 */
	public void setRepaymentState(String repaymentState) {
		// Upper-casing makes the name match case-insensitive. valueOf throws
		// IllegalArgumentException when no constant matches, and a null name throws
		// NullPointerException.
		this.repaymentState = Repayment.State.valueOf(repaymentState.toUpperCase());
	}

	/**
	 * @return the repaymentState
	 */
	public Repayment.State getRepaymentState() {
		return repaymentState;
	}
}
