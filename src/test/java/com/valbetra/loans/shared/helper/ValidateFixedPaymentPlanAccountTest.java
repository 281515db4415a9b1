/*
 * Checks ValidateFixedPaymentPlanAccount against plans of periodic payment entries, each with an
 * amount and an ending installment position. A broken rule surfaces as a PaymentPlanException
 * carrying a reason and, for rules about a single entry, that entry's index.
 */
package com.valbetra.loans.shared.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.valbetra.accounts.shared.model.PeriodicPayment;
import com.valbetra.loans.shared.rpc.exception.PaymentPlanException;
import com.valbetra.loans.shared.rpc.exception.PaymentPlanException.Reason;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ValidateFixedPaymentPlanAccountTest {

    /**
     * A null amount string leaves the amount null, so the null check can be reached.
     */
    private static PeriodicPayment entry(Integer endingPosition, String pmt) {
        PeriodicPayment payment = new PeriodicPayment();
        payment.setEndingInstallmentPosition(endingPosition);
        payment.setPmt(pmt == null ? null : new BigDecimal(pmt));
        return payment;
    }

    /**
     * Expects validate to throw with the given reason and index; a null index marks a rule about
     * the whole plan.
     */
    private static void assertRejected(List<PeriodicPayment> plan, Integer installments, String loanAmount, Reason reason, Integer index) {
        try {
            ValidateFixedPaymentPlanAccount.validate(plan, installments, new BigDecimal(loanAmount));
            fail("expected " + reason);
        } catch (PaymentPlanException e) {
            assertEquals(reason, e.getReason());
            assertEquals(index, e.getIndex());
        }
    }

    @Test
    public void validPlanPassesAndEachRuleIsChecked() throws PaymentPlanException {
        // 3 * 100 + 2 * 50 = 400, above the loan amount of 399.
        ValidateFixedPaymentPlanAccount.validate(Arrays.asList(entry(3, "100"), entry(5, "50")), 5, new BigDecimal("399"));
        // A null number of installments is accepted, so the last-position check is expected not to
        // apply then.
        ValidateFixedPaymentPlanAccount.validate(Arrays.asList(entry(3, "100"), entry(5, "50")), null, new BigDecimal("399"));

        assertRejected(null, 5, "1", Reason.PERIODIC_PAYMENT_PLAN_NOT_AVALAIBLE, null);
        assertRejected(Collections.<PeriodicPayment>emptyList(), 5, "1", Reason.AT_LEAST_ONE_PERIODIC_PAYMENT_PLAN_MANDATORY, null);
        assertRejected(Arrays.asList(entry(3, "100"), entry(null, "50")), 5, "1", Reason.ENDING_INSTALLMENT_POSITION_IS_NULL, 1);
        assertRejected(Arrays.asList(entry(0, "100")), 5, "1", Reason.ENDING_POSITION_SHOULD_BE_POSITIVE, 0);
        assertRejected(Arrays.asList(entry(3, null)), 5, "1", Reason.PMT_IS_NULL, 0);
        assertRejected(Arrays.asList(entry(3, "-1")), 5, "1", Reason.PMT_AMOUNT_SHOULD_BE_POSITIVE_OR_ZERO, 0);
        // Positions must strictly increase: a repeated 3 fails at the second entry.
        assertRejected(Arrays.asList(entry(3, "100"), entry(3, "50")), 5, "1", Reason.PAYMENT_PLAN_ENTRIES_NOT_ORDERED, 1);
        // The last position, 4, differs from the 5 installments.
        assertRejected(Arrays.asList(entry(3, "100"), entry(4, "50")), 5, "1",
                Reason.LAST_ENDING_INSTALLMENT_POSITION_DIFFERENT_THAN_ACCOUNTS_TOTAL_NO_OF_INSTALLMENTS, null);
        // A sum equal to the loan amount fails, so it must be strictly greater.
        assertRejected(Arrays.asList(entry(3, "100"), entry(5, "50")), 5, "400", Reason.SUM_OF_PERIODIC_PAYMENTS_LESS_OR_EQUAL_WITH_LOAN_AMOUNT,
                null);
    }
}
