/*
 * Checks a savings transaction's amount breakdown and a savings product's configuration. The
 * static block turns on Java assertions for the transaction class, which takes effect only for a
 * class not yet initialized, so it runs when this test class loads. The helper builds breakdowns
 * whose funds and fees are set while every other part is zero. The product test walks one product
 * through term, balance and interest-rate constraints, then rate tiers, fee lookup by key and
 * accounting-rule lookup with fallback to the default rule.
 */
package com.valbetra.savings.shared.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.valbetra.accounting.shared.model.GLAccountingRule;
import com.valbetra.accounting.shared.model.GLFinancialResource;
import com.valbetra.accounts.shared.model.InterestRateTier;
import com.valbetra.accounts.shared.model.PredefinedFee;
import com.valbetra.accounts.shared.model.TransactionAmounts;
import com.valbetra.core.shared.model.Money;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/**
 * A savings transaction's amount breakdown and a savings product's configuration.
 */
public class SavingsProductAndTransactionTest {

    static {
        // the amount check is made with assert statements
        SavingsProductAndTransactionTest.class.getClassLoader().setClassAssertionStatus(
                "com.valbetra.savings.shared.model.SavingsTransaction", true);
    }

    /**
     * Every part other than funds and fees is zero, so the parts add up to funds + fees, and the
     * amount is the total they are checked against.
     */
    private static TransactionAmounts amounts(int amount, int funds, int fees) {
        TransactionAmounts amounts = new TransactionAmounts();
        amounts.setAmount(Money.from(amount));
        amounts.setFundsAmount(Money.from(funds));
        amounts.setFeesAmount(Money.from(fees));
        amounts.setInterestAmount(Money.zero());
        amounts.setLoanFractionAmount(Money.zero());
        amounts.setOverdraftAmount(Money.zero());
        amounts.setOverdraftFeesAmount(Money.zero());
        amounts.setOverdraftInterestAmount(Money.zero());
        amounts.setTechnicalOverdraftAmount(Money.zero());
        amounts.setTechnicalOverdraftInterestAmount(Money.zero());
        return amounts;
    }

    @Test
    public void transactionAmountsMustAddUpAndReversalFollowsTheType() {
        SavingsTransaction withdrawal = new SavingsTransaction(SavingsTransactionType.WITHDRAWAL, "EUR");
        // the sign of the amount is not part of the check
        withdrawal.setTransactionAmounts(amounts(-105, 100, 5));
        // A withdrawal of -105 splits into funds 100 and fees 5, and 100 + 5 matches the amount's
        // size of 105.
        assertEquals(Money.from(100), withdrawal.getTransactionAmounts().getFundsAmount());
        assertEquals(Money.from(5), withdrawal.getTransactionAmounts().getFeesAmount());
        assertFalse(withdrawal.isReversal());

        boolean refused = false;
        try {
            // Parts of 100 + 5 = 105 against an amount of 110 break the check, so setting them
            // throws an AssertionError, which is caught and recorded.
            new SavingsTransaction(SavingsTransactionType.DEPOSIT, "EUR").setTransactionAmounts(amounts(110, 100, 5));
        } catch (AssertionError expected) {
            refused = true;
        }
        assertTrue("parts that do not add up to the amount are refused", refused);

        // An adjustment type makes the transaction a reversal, while a plain withdrawal is not
        // one.
        assertTrue(new SavingsTransaction(SavingsTransactionType.WITHDRAWAL_ADJUSTMENT, "EUR").isReversal());
    }

    @Test
    public void productTermConstraintsRatesTiersFeesAndGlRules() {
        SavingsProduct product = new SavingsProduct();
        // A fixed deposit is a term product; it gets term length constraints only once a maximum
        // maturity period is set.
        assertFalse(product.isTermProduct());
        product.setProductType(SavingsType.FIXED_DEPOSIT);
        assertTrue(product.isTermProduct());
        assertFalse(product.hasTermLengthConstraints());
        product.setMaxMaturityPeriod(12);
        assertTrue(product.hasTermLengthConstraints());
        product.setMinOpeningBalance(Money.from(100));
        assertTrue(product.hasOpeningBalanceConstraints());

        product.createInterestRateSettings();
        product.setInterestPaidIntoAccount(true);
        product.getInterestRateSettings().setMinInterestRate(new BigDecimal("3.0"));
        product.getInterestRateSettings().setMaxInterestRate(new BigDecimal("3.00"));
        // Bounds of 3.0 and 3.00 count as equal, so values are compared regardless of scale; a
        // maximum of 4 makes the rate variable.
        assertTrue(product.isInterestRateIsFixed());
        product.getInterestRateSettings().setMaxInterestRate(new BigDecimal("4"));
        assertFalse(product.isInterestRateIsFixed());
        // The product has no overdraft settings here, and its overdraft rate is reported as not
        // fixed.
        assertFalse(product.isOverdraftInterestRateFixed());

        InterestRateTier tier = new InterestRateTier();
        tier.setInterestRate(BigDecimal.ONE);
        product.setInterestRateTiers(Collections.singletonList(tier));
        assertEquals(Collections.singletonList(tier), product.getInterestRateTiers());

        PredefinedFee fee = new PredefinedFee("monthly", Money.from(2));
        fee.setEncodedKey("fee1");
        // The first fee has no encoded key; lookup still finds fee1 by its key and returns null
        // for an unknown key.
        product.setFees(Arrays.asList(new PredefinedFee("other", null), fee));
        assertSame(fee, product.getFee("fee1"));
        assertNull(product.getFee("none"));

        GLAccountingRule defaultRule = new GLAccountingRule();
        defaultRule.setFinancialResource(GLFinancialResource.FEE_INCOME);
        GLAccountingRule feeRule = new GLAccountingRule();
        feeRule.setFinancialResource(GLFinancialResource.FEE_INCOME);
        feeRule.setPredefinedFeeKey("fee1");
        // The fee-specific rule comes first in the list, yet the default lookup and the fallback
        // for fee2 both return the keyless rule.
        product.setGlProductRules(Arrays.asList(feeRule, defaultRule));
        assertSame(feeRule, product.getGLProductRule(GLFinancialResource.FEE_INCOME, "fee1"));
        assertSame(defaultRule, product.getGLProductRule(GLFinancialResource.FEE_INCOME, "fee2"));
        assertSame(defaultRule, product.getDefaultGLProductRule(GLFinancialResource.FEE_INCOME));
        assertEquals(Collections.singletonList(feeRule), product.getGlProductRules("fee1"));
    }
}
