package com.valbetra.core.shared.model;

import com.valbetra.activityfeed.shared.model.ActivityType;
import com.valbetra.loans.shared.model.LoanTransactionType;
import com.valbetra.savings.shared.model.SavingsTransactionType;

/**
 * DTO model for filtering returned transactions
 */
public class TransactionFilter extends AssignmentsFilter {

	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 2448365693885067107L;
	
	/**
	 * Every criterion starts null, meaning unset, while the three retrieve flags below start true.
	 */
	private ActivityType transactionEvent = null;
	private LoanTransactionType loanTransactionType = null;
	private SavingsTransactionType savingsTransactionType = null;
	/**
	 * This is boxed so that an unset id (null) stays distinct from 0.
	 */
	private Long transactionId = null;
	/**
	 * No check is made that fromDate is not after toDate; either may be null.
	 */
	private DateDTO fromDate = null;
	private DateDTO toDate = null;
	private String loanAccountKey = null;
	private String savingsAccountKey = null;
	private boolean retrieveLoanTransactions = true;
	private boolean retrieveSavingsTransactions = true;
	private boolean retrieveActivities = true;
	
	/**
	 * Constructor for the transaction filter. Filters by branch key and user key.
	 */
	public TransactionFilter() {
		// The two names are passed as plain strings, so the compiler cannot check them against any
		// property.
		super("branchKey", "userKey");
	}
	
	/**
	 * getter for the activity type
	 */
	public ActivityType getTransactionEvent() {
		return transactionEvent;
	}

	/**
	 * setter for the activity type
	 */
	public void setTransactionEvent(ActivityType transactionEvent) {
		this.transactionEvent = transactionEvent;
	}

	/**
	 * getter for the transaction id
	 */
	public Long getTransactionId() {
		return transactionId;
	}

	/**
	 * setter for the transaction id
	 */
	public void setTransactionId(Long transactionId) {
		this.transactionId = transactionId;
	}

	/**
	 * getter for the fromdate filter
	 */
	public DateDTO getFromDate() {
		return fromDate;
	}

	/**
	 * setter for the fromdate filter
	 */
	public void setFromDate(DateDTO fromDate) {
		this.fromDate = fromDate;
	}

	/**
	 * getter for the todate filter
	 */
	public DateDTO getToDate() {
		return toDate;
	}

	/**
	 * setter for the todate filter
	 */
	public void setToDate(DateDTO toDate) {
		this.toDate = toDate;
	}

	/**
	 * getter for include loan transactions
	 */
	public boolean isRetrieveLoanTransactions() {
		return retrieveLoanTransactions;
	}

	/**
	 * setter for include loan transactions
	 */
	public void setRetrieveLoanTransactions(boolean retrieveLoanTransactions) {
		this.retrieveLoanTransactions = retrieveLoanTransactions;
	}

	/**
	 * getter for include savings transactions
	 */
	public boolean isRetrieveSavingsTransactions() {
		return retrieveSavingsTransactions;
	}

	/**
	 * setter for include savings transactions
	 */
	public void setRetrieveSavingsTransactions(boolean retrieveSavingsTransactions) {
		this.retrieveSavingsTransactions = retrieveSavingsTransactions;
	}

	/**
	 * getter for include activities
	 */
	public boolean isRetrieveActivities() {
		return retrieveActivities;
	}

	/**
	 * setter for include activities
	 */
	public void setRetrieveActivities(boolean retrieveActivities) {
		this.retrieveActivities = retrieveActivities;
	}

	/**
	 * setter for the loan transaction type
	 */
	public void setLoanTransactionType(LoanTransactionType loanTransactionType) {
		this.loanTransactionType = loanTransactionType;
	}

	/**
	 * getter for the loan transaction type
	 */
	public LoanTransactionType getLoanTransactionType() {
		return loanTransactionType;
	}

	/**
	 * setter for the savings transaction type
	 */
	public void setSavingsTransactionType(SavingsTransactionType savingsTransactionType) {
		this.savingsTransactionType = savingsTransactionType;
	}

	/**
	 * getter for the savings transaction type
	 */
	public SavingsTransactionType getSavingsTransactionType() {
		return savingsTransactionType;
	}

	/**
	 * setter for the loanAccountKey
	 */
	public void setLoanAccountKey(String loanAccountKey) {
		this.loanAccountKey = loanAccountKey;
	}

	/**
	 * getter for the loanAccountKey
	 */
	public String getLoanAccountKey() {
		return loanAccountKey;
	}

	/**
	 * setter for the savingsAccountKey
	 */
	public void setSavingsAccountKey(String savingsAccountKey) {
		this.savingsAccountKey = savingsAccountKey;
	}

	/**
	 * getter for the savingsAccountKey
	 */
	public String getSavingsAccountKey() {
		return savingsAccountKey;
	}
}
