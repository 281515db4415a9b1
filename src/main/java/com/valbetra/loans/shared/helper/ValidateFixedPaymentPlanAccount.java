package com.valbetra.loans.shared.helper;

import com.valbetra.accounts.shared.model.PeriodicPayment;
import com.valbetra.core.shared.helper.BigDecimalUtils;
import com.valbetra.core.shared.helper.IntegerUtils;
import com.valbetra.loans.shared.rpc.exception.PaymentPlanException;

import java.math.BigDecimal;
import java.util.List;

/**
 * This class provides methods that validate the payment plan of a fixed payment plan account
 * 
 */
public class ValidateFixedPaymentPlanAccount {

	/***
	 * Validate a payment plan made of {@link PeriodicPayment} entries
	 * 
	 * @param paymentPlan
	 *            list of {@link PeriodicPayment}
	 * @param numberOfInstallments
	 *            the account's total number of installments
	 * @param loanAmountWithCapitalizedFees
	 *            the loan amount plus the fees that are capitalized
	 * @throws PaymentPlanException
	 *             throw exception if a validation condition is not being
	 *             met
	 */
	public static void validate(
			List<PeriodicPayment> paymentPlan,
			Integer numberOfInstallments,
			BigDecimal loanAmountWithCapitalizedFees) throws PaymentPlanException {

		// A null plan and an empty plan are reported with different reasons.
		if (paymentPlan == null) {
			throw new PaymentPlanException(
					PaymentPlanException.Reason.PERIODIC_PAYMENT_PLAN_NOT_AVALAIBLE);
		} else if (paymentPlan.isEmpty()) {
			throw new PaymentPlanException(
					PaymentPlanException.Reason.AT_LEAST_ONE_PERIODIC_PAYMENT_PLAN_MANDATORY);

		} else {
			// validate payment plan list
			validatePaymentPlan(
					paymentPlan,
					numberOfInstallments,
					loanAmountWithCapitalizedFees);
		}

	}

	/**
	 * Validate payment plan list
	 * @param paymentPlan
	 *            list of {@link PeriodicPayment}
	 * @param numberOfInstallments
	 *            the account's total number of installments
	 * @param loanAmountWithCapitalizedFees
	 *            the loan amount plus the fees that are capitalized
	 * @throws PaymentPlanException
	 *             throw exception if a validation condition is not being
	 *             met
	 */
	private static void validatePaymentPlan(
			List<PeriodicPayment> paymentPlan,
			Integer numberOfInstallments,
			BigDecimal loanAmountWithCapitalizedFees)
			throws PaymentPlanException {

		BigDecimal sumOfPMTs = BigDecimal.ZERO;
		// Starting at zero makes the first entry cover installments 1 through its ending position.
		Integer previousEndingInstallmentPosition = 0;

		// This zero-based index identifies the failing entry in each exception.
		int paymentIndex = 0;
		for (PeriodicPayment periodicPaymentPlan : paymentPlan) {
			Integer endingInstallmentPosition = periodicPaymentPlan
					.getEndingInstallmentPosition();
			BigDecimal pmt = periodicPaymentPlan.getPmt();

			if (endingInstallmentPosition == null) {
				throw new PaymentPlanException(
						PaymentPlanException.Reason.ENDING_INSTALLMENT_POSITION_IS_NULL,
						paymentIndex);

			} else if (endingInstallmentPosition < 1) {
				throw new PaymentPlanException(
						PaymentPlanException.Reason.ENDING_POSITION_SHOULD_BE_POSITIVE,
						paymentIndex);

			} else if (pmt == null) {
				throw new PaymentPlanException(
						PaymentPlanException.Reason.PMT_IS_NULL,
						paymentIndex);

			} else if (BigDecimalUtils.isNegative(pmt)) {
				throw new PaymentPlanException(
						PaymentPlanException.Reason.PMT_AMOUNT_SHOULD_BE_POSITIVE_OR_ZERO,
						paymentIndex);

			} else if (endingInstallmentPosition <= previousEndingInstallmentPosition) {
				throw new PaymentPlanException(
						PaymentPlanException.Reason.PAYMENT_PLAN_ENTRIES_NOT_ORDERED,
						paymentIndex);

			}

			// Each entry's pmt covers the installments after the previous ending position up to
			// its own. For example, entries ending at 3 and 5 with pmts 100 and 50 sum to 3*100 +
			// 2*50 = 400.
			BigDecimal installmentsPeriod = BigDecimal.valueOf(endingInstallmentPosition
					- previousEndingInstallmentPosition);
			sumOfPMTs = sumOfPMTs.add(pmt.multiply(installmentsPeriod));
			previousEndingInstallmentPosition = endingInstallmentPosition;
			paymentIndex++;
		}

		// A null or zero installment count skips this check. Otherwise the last ending position
		// must match the count exactly.
		if (!IntegerUtils.isZeroOrNull(numberOfInstallments)
				&& (previousEndingInstallmentPosition.compareTo(numberOfInstallments) != 0)) {
			throw new PaymentPlanException(
					PaymentPlanException.Reason.LAST_ENDING_INSTALLMENT_POSITION_DIFFERENT_THAN_ACCOUNTS_TOTAL_NO_OF_INSTALLMENTS);
		}
		// The total must strictly exceed the loan amount with capitalized fees, so an equal sum is
		// rejected too.
		if (BigDecimalUtils.isLessOrEqual(
				sumOfPMTs,
				loanAmountWithCapitalizedFees)) {
			throw new PaymentPlanException(
					PaymentPlanException.Reason.SUM_OF_PERIODIC_PAYMENTS_LESS_OR_EQUAL_WITH_LOAN_AMOUNT);
		}
	}



}
