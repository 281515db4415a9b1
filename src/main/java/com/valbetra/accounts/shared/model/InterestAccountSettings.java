/*
 * Holds the interest rate and interest spread for an account as a persisted subclass of
 * InterestBaseSettings, stored in its own table, with changes to each value captured for the
 * activity feed under its own field name.
 */
package com.valbetra.accounts.shared.model;

import com.valbetra.activityfeed.server.helper.CaptureChanges;
import com.valbetra.activityfeed.shared.model.FieldChangeName;

import java.math.BigDecimal;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Inheritance;
import javax.jdo.annotations.InheritanceStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;

@PersistenceCapable(detachable = "true")
@Inheritance(strategy = InheritanceStrategy.NEW_TABLE)
public class InterestAccountSettings extends InterestBaseSettings {

	private static final long serialVersionUID = -1982620685087897355L;

	/**
	 * Stored with scale 20, so up to twenty fractional digits are kept; no default is given, so it
	 * stays null until set.
	 */
	@Persistent
	@Column(length = 50, scale = 20)
	@CaptureChanges(field = FieldChangeName.INTEREST_RATE)
	private BigDecimal interestRate;

	@Persistent
	@Column(length = 50, scale = 20)
	@CaptureChanges(field = FieldChangeName.INTEREST_SPREAD)
	private BigDecimal interestSpread;

	public BigDecimal getInterestRate() {
		return interestRate;
	}

	public void setInterestRate(BigDecimal interestRate) {
		this.interestRate = interestRate;
	}

	public BigDecimal getInterestSpread() {
		return interestSpread;
	}

	public void setInterestSpread(BigDecimal interestSpread) {
		this.interestSpread = interestSpread;
	}

	/**
	 * Same as calling the no-arg constructor, so both values start null.
	 */
	public static InterestAccountSettings newInstance() {
		return new InterestAccountSettings();
	}

}
