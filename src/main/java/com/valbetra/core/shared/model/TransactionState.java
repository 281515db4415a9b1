package com.valbetra.core.shared.model;

/**
 * Lists the three states a transaction can take.
 */
public enum TransactionState {

	/**
	 * The transaction is pending
	 */
	PENDING,
	/**
	 * The transaction is approved
	 */
	APPROVED,
	/**
	 * The transaction is rejected
	 */
	REJECTED;

}
