/*
 * Mutable holder for either a money amount or a percentage, with a constructor and plain getter
 * and setter for each.
 */
package com.valbetra.core.shared.data;

import com.valbetra.core.shared.model.Money;

import java.math.BigDecimal;

/** Holds either a {@link Money} amount, or a {@link BigDecimal} percentage. */
public class AmountOrPercentageValue {

	/**
	 * Each stays null until its constructor or setter assigns it, so the no-argument constructor
	 * leaves both null.
	 */
	private BigDecimal percentage;
	private Money amount;

	public AmountOrPercentageValue() {
	}

	public AmountOrPercentageValue(final Money amount) {
		this.amount = amount;
	}

	public AmountOrPercentageValue(final BigDecimal percentage) {
		this.percentage = percentage;
	}

	public BigDecimal getPercentage() {
		return percentage;
	}

	public Money getAmount() {
		return amount;
	}

	/**
	 * Leaves amount untouched, so both values can end up set.
	 */
	public void setPercentage(final BigDecimal percentage) {
		this.percentage = percentage;
	}

	public void setAmount(final Money amount) {
		this.amount = amount;
	}
}
