/*
 * Checks the loan product and account model classes by setting fields and asserting what their
 * derived getters report. The first test drives a single product through amount and instalment
 * bounds, fee filtering, tax mode, product type, accounting-rule lookup and repayment schedule
 * parameters. Its steps build on each other, so each assertion runs against a product already
 * changed by the steps above it. The second test copies arrears and principal-payment settings
 * into account-level objects and attaches the copy to a loan account.
 */
package com.valbetra.loans.shared.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.valbetra.accounting.shared.model.GLAccountingRule;
import com.valbetra.accounting.shared.model.GLFinancialResource;
import com.valbetra.accounts.shared.model.PredefinedFee;
import com.valbetra.accounts.shared.model.PrincipalPaymentMethod;
import com.valbetra.core.shared.model.ArrearsDateCalculationMethod;
import com.valbetra.core.shared.model.Money;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class LoanProductTest {

    /**
     * Builds a fee of amount 10 whose encoded key is the same string as its name, so getFee
     * lookups and GL rule fee keys in the test can use that one string.
     */
    private static PredefinedFee fee(String key, PredefinedFee.Trigger trigger, PredefinedFee.FeeApplicationOnDisbursementType application) {
        PredefinedFee fee = new PredefinedFee(key, Money.from(10));
        fee.setEncodedKey(key);
        fee.setTrigger(trigger);
        fee.setFeeApplication(application);
        return fee;
    }

    /**
     * Builds an accounting rule for a financial resource; a null fee key makes it the resource's
     * default rule, and a non-null key ties it to that fee.
     */
    private static GLAccountingRule rule(GLFinancialResource resource, String feeKey) {
        GLAccountingRule rule = new GLAccountingRule();
        rule.setFinancialResource(resource);
        rule.setPredefinedFeeKey(feeKey);
        return rule;
    }

    @Test
    public void productRulesRangesFeesTaxesTypeGlRulesAndScheduleParameters() {
        LoanProduct product = new LoanProduct();
        product.setMinLoanAmount(Money.from(1000));
        product.setMaxLoanAmount(Money.from(1000));
        // Equal bounds of 1000 and 1000 make the amount fixed, yet equal bounds of 0 and 0 do not
        // make the instalment count fixed, as the two assertions below expect.
        product.setMinNumInstallments(0);
        product.setMaxNumInstallments(0);
        assertTrue(product.isLoanAmountIsFixed());
        assertFalse(product.isNumInstallmentsIsFixed());

        // Four fees cover the cases the fee filters must tell apart: a required disbursement fee,
        // an optional fee, a manual-trigger fee and a deactivated one.
        PredefinedFee required = fee("F1", PredefinedFee.Trigger.DISBURSEMENT, PredefinedFee.FeeApplicationOnDisbursementType.REQUIRED);
        PredefinedFee optional = fee("F2", PredefinedFee.Trigger.PAYMENT_DUE, PredefinedFee.FeeApplicationOnDisbursementType.OPTIONAL);
        PredefinedFee manual = fee("F3", PredefinedFee.Trigger.MANUAL, PredefinedFee.FeeApplicationOnDisbursementType.REQUIRED);
        PredefinedFee inactive = fee("F4", PredefinedFee.Trigger.DISBURSEMENT, PredefinedFee.FeeApplicationOnDisbursementType.REQUIRED);
        inactive.setActive(false);
        product.setFees(Arrays.asList(required, optional, manual, inactive));
        // The expected disbursement list keeps F1 and F2 in their given order and leaves out the
        // manual F3 and the inactive F4; the required-only list then narrows it to F1.
        assertEquals(Arrays.asList(required, optional), product.getDisbursementFees());
        assertEquals(Arrays.asList(required), product.getDisbursementRequiredFees());
        // Lookup by encoded key returns the very instance stored, and it still finds the manual
        // fee that the disbursement filters skip.
        assertSame(manual, product.getFee("F3"));

        // Exclusive taxes are reported only after both switches are set: taxes on fees turned on
        // and the EXCLUSIVE calculation method chosen.
        assertFalse(product.hasExclusiveTaxesEnabled());
        product.setTaxesOnFeesEnabled(true);
        product.setTaxCalculationMethod(TaxCalculationMethod.EXCLUSIVE);
        assertTrue(product.hasExclusiveTaxesEnabled());

        assertFalse(product.hasMultipleDisbursementTranches());
        product.setLoanProductType(LoanProductType.TRANCHED_LOAN);
        assertTrue(product.hasMultipleDisbursementTranches());
        assertSame(LoanProductType.TRANCHED_LOAN, product.getProductCategory());
        // With the product's schedule method set to NONE, the account-level method is reported as
        // FIXED, and at this point the product reports that it cannot have interest.
        product.setRepaymentScheduleMethod(RepaymentScheduleMethod.NONE);
        assertEquals(RepaymentScheduleMethod.FIXED, product.getRepaymentScheduleMethodForAccount());
        assertFalse(product.canHaveInterest());

        // Two rules share PORTFOLIO_CONTROL: one default with no fee key and one tied to F1; a
        // third rule uses another resource.
        GLAccountingRule portfolio = rule(GLFinancialResource.PORTFOLIO_CONTROL, null);
        GLAccountingRule feeIncome = rule(GLFinancialResource.PORTFOLIO_CONTROL, "F1");
        GLAccountingRule interest = rule(GLFinancialResource.INTEREST_INCOME, null);
        product.setGlProductRules(Arrays.asList(portfolio, feeIncome, interest));
        // The default lookup picks the keyless rule for the resource, not the fee-specific one
        // that follows it in the list.
        assertSame(portfolio, product.getDefaultGLProductRule(GLFinancialResource.PORTFOLIO_CONTROL));
        assertSame(feeIncome, product.getGLProductRule(GLFinancialResource.PORTFOLIO_CONTROL, "F1"));
        // F2 has no rule of its own, so the lookup falls back to the resource's default rule.
        assertSame(portfolio, product.getGLProductRule(GLFinancialResource.PORTFOLIO_CONTROL, "F2"));
        assertEquals(Arrays.asList(feeIncome), product.getGlProductRules("F1"));
        // Filtering by a null fee key returns every keyless rule across resources, in list order.
        assertEquals(Arrays.asList(portfolio, interest), product.getGlProductRules(null));

        product.setDefaultRepaymentPeriodCount(2);
        product.setRepaymentPeriodUnit(LoanAccount.RepaymentPeriodUnit.WEEKS);
        // With no due-dates method set, the parameters carry the interval (every 2 weeks) and no
        // fixed days of the month.
        RepaymentScheduleParameters interval = product.getRepaymentScheduleParameters();
        assertEquals(Integer.valueOf(2), interval.getRepaymentPeriodCount());
        assertEquals(LoanAccount.RepaymentPeriodUnit.WEEKS, interval.getRepaymentPeriodUnit());
        assertNull(interval.getFixedDaysOfMonth());
        // Switching to fixed days of the month swaps what the parameters carry: the days 1 and 15
        // are returned and the period unit becomes null.
        product.setScheduleDueDatesMethod(ScheduleDueDatesMethod.FIXED_DAYS_OF_MONTH);
        product.setFixedDaysOfMonth(new ArrayList<Integer>(Arrays.asList(1, 15)));
        assertEquals(Arrays.asList(1, 15), product.getRepaymentScheduleParameters().getFixedDaysOfMonth());
        assertNull(product.getRepaymentScheduleParameters().getRepaymentPeriodUnit());
    }

    @Test
    public void arrearsAndPrincipalPaymentSettingsCopiedFromProductToAccount() {
        ProductArrearsSettings productSettings = new ProductArrearsSettings();
        productSettings.setDefaultTolerancePeriod(5);
        productSettings.setMonthlyToleranceDay(10);
        productSettings.setDateCalculationMethod(ArrearsDateCalculationMethod.DATE_ACCOUNT_FIRST_WENT_TO_ARREARS);
        // The account settings take the tolerance period 5 and the monthly day 10 from the
        // product; the tolerance calculation and non-working-days methods are not set on the
        // product, yet come out as ARREARS_TOLERANCE_PERIOD and EXCLUDED.
        AccountArrearsSettings accountSettings = new AccountArrearsSettings(productSettings);
        assertEquals(Integer.valueOf(5), accountSettings.getTolerancePeriod());
        assertEquals(Integer.valueOf(10), accountSettings.getMonthlyToleranceDay());
        assertEquals(ArrearsToleranceCalculationMethod.ARREARS_TOLERANCE_PERIOD, accountSettings.getToleranceCalculationMethod());
        assertEquals(ArrearsNonWorkingDaysMethod.EXCLUDED, accountSettings.getNonWorkingDaysMethod());

        PrincipalPaymentAccountSettings principal = new PrincipalPaymentAccountSettings();
        principal.setPrincipalPaymentMethod(PrincipalPaymentMethod.TOTAL_BALANCE_PERCENTAGE);
        principal.setPercentage(new BigDecimal("2.5"));
        principal.setPrincipalFloorValue(Money.from(50));
        // The copy constructor carries over the payment method, the 2.5 percentage and the floor
        // of 50.
        PrincipalPaymentAccountSettings copy = new PrincipalPaymentAccountSettings(principal);
        assertTrue(copy.isTotalBalancePercentage());
        assertEquals(new BigDecimal("2.5"), copy.getPercentage());
        assertEquals(Money.from(50), copy.getPrincipalFloorValue());

        LoanAccount account = new LoanAccount("L1");
        // A new account has no principal payment settings and is not flagged; attaching the
        // total-balance-percentage settings turns the flag on.
        assertFalse(account.isRevolvingCreditWithDoubleScheduleComputation());
        account.setPrincipalPaymentSettings(copy);
        assertTrue(account.isRevolvingCreditWithDoubleScheduleComputation());
    }
}
