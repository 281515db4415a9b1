package com.valbetra.core.shared.model;

/**
 * Deprecation covers the whole type, so using either constant triggers compiler warnings.
 */
@Deprecated
public enum AccountingMethodology {

	/**
	 * The account totals hold opening and closing balances for a given period. These totals are
	 * updated with the transactions that occur during that period.
	 */
	END_OF_PERIOD,

	/**
	 * The balance of an account is updated with every transaction carried out.
	 */
	ON_THE_FLY;
}
