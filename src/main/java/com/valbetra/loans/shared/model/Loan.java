package com.valbetra.loans.shared.model;

import com.valbetra.accounts.shared.model.AccountState;
import com.valbetra.core.shared.model.Money;

/**
 * Interface for loan entity to be used when interacting with components that need access to one or multiple loans.
 * 
 */
public interface Loan {

	/**
	 * Gets the encoded key
	 * 
	 * @return encoded key
	 */
	String getEncodedKey();

	/**
	 * Multiple methods to retrieve only the values needed for a certain process
	 */
	/**
	 * Account state
	 */
	AccountState getState();

	/**
	 * Total payament due
	 */
	Money getTotalDue();

	/**
	 * Total paid amount
	 */
	Money getTotalPaid();

	/**
	 * Get the current balance
	 * 
	 * @return the current balance
	 */
	Money getBalance();

	/**
	 * The sum of all unpaid, due interest from all current installments
	 * 
	 * @return the sum of unpaid interest from current installments
	 */
	Money getInterestBalance();

	/**
	 * Gets the interest paid
	 * 
	 * @return the paid interest
	 */
	Money getInterestPaid();

	/**
	 * Get the principal due
	 * 
	 * @return the principal due
	 */
	Money getPrincipalDue();

	/**
	 * The interest due
	 * 
	 * @return the interest due
	 */
	Money getInterestDue();

	/**
	 * Gets the amount of principal paid
	 * 
	 * @return the paid amount
	 */
	Money getPrincipalPaid();

	/**
	 * Gets the balance of the principal amount
	 * 
	 * @return the principal balance
	 */
	Money getPrincipalBalance();

	/**
	 * the total balance outstanding of a loan, which is the sum total of the principal balance and the total interest balance (which is the
	 * combined total of all unpaid interest, to take into account installments which were partially paid, or paid off-schedule
	 * 
	 * @return the total balance outstanding of a loan
	 */
	Money getTotalBalanceOutstanding();

	/**
	 * Checks if loan is closed
	 * 
	 * @return true if loan is closed
	 */
	boolean isClosed();

	/**
	 * Checks if the loan is active.
	 * 
	 * @return whether the loan was active
	 */
	boolean isActive();

	/**
	 * 
	 * @return true if the account is currently in arrears, meaning the presence of at least one payment that has not been paid on its due date
	 */
	Boolean isInArrears();

	/**
	 * if the loan is in the initial PENDING APPROVAL state.
	 */
	Boolean isPendingApproval();

	/**
	 * True if the loan application is in state {@link AccountState#APPROVED} .
	 * 
	 * @return True in case the loan is in state {@link AccountState#APPROVED}. In any other case will be false.
	 */
	Boolean isApproved();

}
