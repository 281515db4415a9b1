package com.valbetra.loans.shared.model;

import com.valbetra.core.shared.model.FieldUsage;

import java.util.ArrayList;
import java.util.List;

/**
 * Interest calculation methods that can be selected for a loan product
 * 
 *
 */
public enum InterestCalculationMethod {
	/**
	 * Formula: I=PRT Method: Interest amount is calculated upon the principal amount disbursed and will not change
	 */
	FLAT,

	/**
	 * Formula: I= r*[P - (P/n)(x)] Method: Interest amount is calculated relative to the outstanding principal at the time of the installment payment.
	 **/
	DECLINING_BALANCE,

	/**
	 * Formula: Installment; I = P*r*dur/IYT Payment; I = I + (L balance - totalOfInterests) / (datediff(installmentDate - disbursementDate))
	 * 
	 * Method: Interest amount is calculated relative to the outstanding balance at the time of installment date. If between installments, the
	 * system would update the interest amount, to the newly paid amount.
	 **/
	DECLINING_BALANCE_DISCOUNTED(FieldUsage.ACTIVE);

	/**
	 * Decides whether getActiveValues offers the constant.
	 */
	private final FieldUsage methodUsage;

	/**
	 * Constants declared without an argument are active.
	 */
	private InterestCalculationMethod() {
		methodUsage = FieldUsage.ACTIVE;
	}

	private InterestCalculationMethod(FieldUsage methodUsage) {
		this.methodUsage = methodUsage;
	}

	public boolean isFlat() {
		return this == FLAT;
	}

	public boolean isDecliningBalance() {
		// Both declining-balance variants count here, so callers treat the discounted method as
		// declining balance.
		return this == DECLINING_BALANCE || this == DECLINING_BALANCE_DISCOUNTED;
	}

	/**
	 * TODO this can be made generic in a ActivableEnum interface
	 * 
	 * @return list of active values only
	 */
	public static List<InterestCalculationMethod> getActiveValues() {
		// Builds a new list on every call, in declaration order. Every constant is currently
		// ACTIVE, so all three are returned.
		List<InterestCalculationMethod> activeValues = new ArrayList<InterestCalculationMethod>();

		for (InterestCalculationMethod method : InterestCalculationMethod.values()) {
			if (method.isActive()) {
				activeValues.add(method);
			}
		}

		return activeValues;
	}

	/**
	 * @return If true, the method is currently available for selection
	 */
	public boolean isActive() {
		return this.methodUsage == FieldUsage.ACTIVE;
	}
}
