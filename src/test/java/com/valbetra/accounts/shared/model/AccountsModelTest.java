/*
 * Checks fee classification, copies of fee amounts, copies and comparison of tiers and periodic
 * payments, the placeholder lists offered to templates, and the groups of account states, all on
 * objects built in memory. The fee helper gives every fee the same name and an amount of 10, so
 * the fee cases differ only in trigger and application type. Each copy is compared against the
 * object it was made from, first as copied and then after one side is changed.
 */
package com.valbetra.accounts.shared.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.valbetra.accounts.shared.helpers.AccountStateUtils;
import com.valbetra.accounts.shared.helpers.PredefinedFeeUtils;
import com.valbetra.amortization.shared.model.AmortizationProfile;
import com.valbetra.core.shared.model.Money;
import com.valbetra.notifications.shared.model.NotificationEvent;
import com.valbetra.notifications.shared.model.NotificationType;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;

/**
 * Fees and their amounts, tiers and payment plan entries, placeholders and account states.
 */
public class AccountsModelTest {

    /**
     * Callers vary only the trigger and the application type, so any difference in how a fee is
     * classified comes from these two fields.
     */
    private static PredefinedFee fee(PredefinedFee.Trigger trigger,
            PredefinedFee.FeeApplicationOnDisbursementType application) {
        PredefinedFee fee = new PredefinedFee("fee", Money.from(10));
        fee.setTrigger(trigger);
        fee.setFeeApplication(application);
        return fee;
    }

    @Test
    public void feesAreClassifiedByTriggerAndTheirAmountsCarryTaxAndAmortization() {
        PredefinedFee capitalized = fee(PredefinedFee.Trigger.CAPITALIZED_DISBURSEMENT,
                PredefinedFee.FeeApplicationOnDisbursementType.REQUIRED);
        assertTrue(PredefinedFeeUtils.isDisbursementOrPaymentDueFee(capitalized));
        // A capitalized disbursement fee marked REQUIRED counts as a mandatory disbursement fee
        // and is not a deducted fee.
        assertTrue(PredefinedFeeUtils.isMandatoryDisbursementFee(capitalized));
        assertFalse(capitalized.isDeductedFee());

        PredefinedFee optionalDue = fee(PredefinedFee.Trigger.PAYMENT_DUE,
                PredefinedFee.FeeApplicationOnDisbursementType.OPTIONAL);
        assertTrue(PredefinedFeeUtils.isDisbursementOrPaymentDueFee(optionalDue));
        // A payment due fee is mandatory only when its application is REQUIRED: the same fee turns
        // mandatory after the setter below, and it never counts as a mandatory disbursement fee.
        assertFalse(PredefinedFeeUtils.isMandatoryPaymentDueFee(optionalDue));
        optionalDue.setFeeApplication(PredefinedFee.FeeApplicationOnDisbursementType.REQUIRED);
        assertTrue(PredefinedFeeUtils.isMandatoryPaymentDueFee(optionalDue));
        assertFalse(PredefinedFeeUtils.isMandatoryDisbursementFee(optionalDue));

        PredefinedFee monthly = fee(PredefinedFee.Trigger.MONTHLY_FEE,
                PredefinedFee.FeeApplicationOnDisbursementType.REQUIRED);
        // A monthly fee is neither a disbursement nor a payment due fee, and it is valid for
        // savings products but not for loans.
        assertFalse(PredefinedFeeUtils.isDisbursementOrPaymentDueFee(monthly));
        assertTrue(monthly.isValidForProductType(ProductType.SAVINGS));
        assertFalse(monthly.isValidForProductType(ProductType.LOAN));
        assertFalse(PredefinedFee.Trigger.ARBITRARY.isActive());

        // The fee amount takes the amount 10, the tax 2 and the fee; no profile is given, so the
        // amortization profile reads NONE.
        PredefinedFeeAmount feeAmount = new PredefinedFeeAmount(Money.from(10), Money.from(2), monthly);
        assertEquals(AmortizationProfile.NONE, feeAmount.getAmortizationProfile());

        // An adjustment holding only a tax amount of 1 already has amounts; adjustments count as
        // reversals, corrections do not.
        AmortizationAmount adjustment = new AmortizationAmount(AmortizationAmount.AmortizationAmountType.AMORTIZATION_ADJUSTMENT);
        adjustment.setTaxAmount(Money.from(1));
        assertTrue(adjustment.hasAmounts());
        assertTrue(adjustment.isReversal());
        assertFalse(new AmortizationAmount(AmortizationAmount.AmortizationAmountType.AMORTIZATION_CORRECTION).isReversal());
        feeAmount.addAmortizedAmount(adjustment);
        assertEquals(1, feeAmount.getAmortizedAmounts().size());
        // The copy keeps the initial tax of 2 but starts with no amortized amounts, so the
        // adjustment added above is not carried over.
        PredefinedFeeAmount copy = new PredefinedFeeAmount(feeAmount);
        assertEquals(Money.from(2), copy.getInitialTaxesAmount());
        assertTrue(copy.getAmortizedAmounts().isEmpty());
    }

    @Test
    public void tiersAndPaymentPlanEntriesAreCopiedAndCompared() {
        InterestRateTier tier = new InterestRateTier();
        tier.setIndex(0);
        tier.setEndingBalance(new BigDecimal("1000"));
        tier.setEndingDay(30);
        tier.setInterestRate(new BigDecimal("5.0"));
        InterestRateTier copy = new InterestRateTier(tier);
        assertEquals(tier, copy);
        // The rate changes only in scale, from 5.0 to 5.00, and equalsExceptEncodedKey is still
        // expected to match.
        copy.setInterestRate(new BigDecimal("5.00"));
        assertTrue(copy.equalsExceptEncodedKey(tier));
        // Once the original has an encoded key, plain equals tells the two apart while
        // equalsExceptEncodedKey still matches them.
        tier.setEncodedKey("stored");
        assertNotEquals(tier, copy);
        assertTrue(copy.equalsExceptEncodedKey(tier));

        PeriodicPayment payment = new PeriodicPayment();
        payment.setIndex(1);
        payment.setEndingInstallmentPosition(6);
        payment.setPmt(Money.from(250));
        // The copy carries the index, the ending position and the payment amount, and equals the
        // original.
        PeriodicPayment paymentCopy = new PeriodicPayment(payment);
        assertEquals(payment, paymentCopy);
        // the parent account is not copied, and it takes part in the comparison
        payment.setLoanAccountEncodedKey("loan1");
        assertFalse(paymentCopy.equalsExceptEncodedKey(payment));
    }

    @Test
    public void placeholdersForTemplatesAndAccountStateClassification() {
        // The notification list holds the password URL and the linked transaction id but not the
        // client name.
        List<TransactionReceiptPlaceholder> notification = TransactionReceiptPlaceholder.getPlaceHolders(PlaceholderType.NOTIFICATION);
        assertTrue(notification.contains(TransactionReceiptPlaceholder.PASSWORD_URL));
        assertTrue(notification.contains(TransactionReceiptPlaceholder.LINKED_TRANSACTION_ID));
        assertFalse(notification.contains(TransactionReceiptPlaceholder.CLIENT_NAME));
        // Savings templates are not offered the repayment schedule placeholder.
        assertFalse(TransactionReceiptPlaceholder.getPlaceHolders(PlaceholderType.SAVINGS)
                .contains(TransactionReceiptPlaceholder.REPAYMENT_SCHEDULE));
        // the long repayment schedule is offered only to email templates
        assertTrue(NotificationEvent.LOAN_APPROVAL.getAvailablePlaceholders(NotificationType.EMAIL)
                .contains(TransactionReceiptPlaceholder.REPAYMENT_SCHEDULE));
        assertFalse(NotificationEvent.LOAN_APPROVAL.getAvailablePlaceholders(NotificationType.SMS)
                .contains(TransactionReceiptPlaceholder.REPAYMENT_SCHEDULE));
        // Contract placeholders for savings include the maturity date but not the loan amount.
        assertTrue(ContractPlaceholder.getPlaceHolders(ProductType.SAVINGS).contains(ContractPlaceholder.MATURITY_DATE));
        assertFalse(ContractPlaceholder.getPlaceHolders(ProductType.SAVINGS).contains(ContractPlaceholder.LOAN_AMOUNT));

        // LOCKED_CAPPING counts as locked and LOCKED as a loan sub-state, while ACTIVE is not
        // locked and CLOSED is not a sub-state.
        assertTrue(AccountState.LOCKED_CAPPING.isLocked());
        assertTrue(AccountState.LOCKED.isLoanSubState());
        assertFalse(AccountState.ACTIVE.isLocked());
        assertFalse(AccountState.CLOSED.isLoanSubState());
        // DORMANT is a savings state and not a loan state.
        assertTrue(AccountState.DORMANT.isSavingsState());
        assertFalse(AccountState.DORMANT.isLoanState());
        // The active loan states include ACTIVE_IN_ARREARS but not APPROVED.
        assertTrue(AccountStateUtils.LOAN_ACCOUNT_ACTIVE_STATES.contains(AccountState.ACTIVE_IN_ARREARS));
        assertFalse(AccountStateUtils.LOAN_ACCOUNT_ACTIVE_STATES.contains(AccountState.APPROVED));
        // The closed loan states cover written off, withdrawn and refinanced accounts, and leave
        // out ACTIVE and LOCKED.
        List<AccountState> closed = AccountStateUtils.getClosedLoanAccountStates();
        assertTrue(closed.contains(AccountState.CLOSED_WRITTEN_OFF));
        assertTrue(closed.contains(AccountState.WITHDRAWN));
        assertTrue(closed.contains(AccountState.REFINANCED));
        assertFalse(closed.contains(AccountState.ACTIVE));
        assertFalse(closed.contains(AccountState.LOCKED));
    }
}
