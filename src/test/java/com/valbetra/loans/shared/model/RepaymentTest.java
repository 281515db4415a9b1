/*
 * Checks how a repayment instalment totals its due, paid and balance amounts net of tax, how
 * custom settings are added, queried and removed, and how fee amounts with taxes add, subtract and
 * round. It also checks a loan transaction's per-element amounts and the classification of
 * transaction types. The last test feeds edited schedule rows to the custom-repayment helper and
 * checks how they merge with the original instalments. It also checks which originals that helper
 * reports as deleted. Each test builds its own objects, so no state is shared between them.
 */
package com.valbetra.loans.shared.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valbetra.core.server.helper.CustomRepaymentsUtils;
import com.valbetra.core.shared.model.Money;
import com.valbetra.core.shared.model.RepaymentAllocationElement;
import com.valbetra.loans.shared.dto.CustomRepaymentDTO;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class RepaymentTest {

    @Test
    public void instalmentDuePaidBalanceNetOfTaxAndCustomSettings() {
        // Starts with a principal of 100 and zero interest; the setters below fill in interest,
        // paid principal and fees.
        Repayment repayment = new Repayment(new Date(), 100, 0);
        repayment.setInterestDue(new AmountWithTaxes(Money.from(110), Money.from(10)));
        repayment.setInterestPaid(new AmountWithTaxes(Money.from(55), Money.from(5)));
        repayment.setPaidAmount(RepaymentAllocationElement.PRINCIPAL, Money.from(40));
        repayment.setFeesDue(Money.from(22));

        // Total due 232 is principal 100 plus interest 110 plus fees 22; paid 95 is principal 40
        // plus interest 55; the balance is 232 - 95 = 137.
        assertEquals(Money.from(232), repayment.getTotalDue());
        assertEquals(Money.from(95), repayment.getTotalPaid());
        assertEquals(Money.from(137), repayment.getTotalBalance());
        // Interest net of tax: due 110 - 10 = 100, paid 55 - 5 = 50, so the net interest balance
        // is 100 - 50 = 50; the principal balance is 100 - 40 = 60.
        assertEquals(Money.from(100), repayment.getActualInterestDue());
        assertEquals(Money.from(50), repayment.getActualInterestBalance());
        assertEquals(Money.from(60), repayment.getBalance(RepaymentAllocationElement.PRINCIPAL));
        // Any payment at all counts as paid, while fully paid needs a zero balance, and 137 is
        // still owed.
        assertTrue(repayment.wasPaid());
        assertFalse(repayment.wasFullyPaid());

        assertFalse(repayment.hasCustomPrincipal());
        // Two settings with different sources are added, so the source-specific query below can
        // tell USER_INPUT apart from a source that was never added.
        repayment.addCustomSettings(CustomRepaymentSettingsType.CUSTOM_PRINCIPAL, CustomRepaymentSettings.Source.USER_INPUT);
        repayment.addCustomSettings(CustomRepaymentSettingsType.CUSTOM_DUE_DATE, CustomRepaymentSettings.Source.INTEREST_APPLIED);
        assertTrue(repayment.hasCustomPrincipal());
        assertTrue(repayment.hasCustomPrincipal(CustomRepaymentSettings.Source.USER_INPUT));
        assertFalse(repayment.hasCustomPrincipal(CustomRepaymentSettings.Source.INSTALLMENT_PAID));
        // The static helper agrees with the instance method on whether a setting type is present.
        assertTrue(CustomRepaymentsUtils.repaymentHasCustomSettings(repayment, CustomRepaymentSettingsType.CUSTOM_DUE_DATE));

        // Removing one setting type leaves the other in place.
        repayment.removeCustomSettings(CustomRepaymentSettingsType.CUSTOM_PRINCIPAL);
        assertFalse(repayment.hasCustomPrincipal());
        assertTrue(repayment.hasCustomSettings(CustomRepaymentSettingsType.CUSTOM_DUE_DATE));
    }

    @Test
    public void feeAmountsWithTaxes() {
        AmountWithTaxes due = new AmountWithTaxes(Money.from(100), Money.from(15));
        AmountWithTaxes paid = new AmountWithTaxes();
        paid.setAmount(new BigDecimal("40"));
        // The paid amount has no tax, so the arithmetic below must cope with a null tax part.
        paid.setTaxesOnAmount((BigDecimal) null);
        // The total is the amount plus its tax: 100 + 15 = 115.
        assertEquals(Money.from(115), due.getTotalAmount());
        // Subtracting touches the amount, 100 - 40 = 60; adding the paid side's null tax leaves
        // the tax at 15.
        assertEquals(Money.from(60), due.subtract(paid).getAmount());
        assertEquals(Money.from(15), due.add(paid).getTaxesOnAmount());
        // Scaling to two places rounds ties upward, 1.005 to 1.01 and 0.125 to 0.13, where
        // rounding to the even digit would give 1.00 and 0.12.
        AmountWithTaxes scaled = new AmountWithTaxes(Money.from(new BigDecimal("1.005")), Money.from(new BigDecimal("0.125")))
                .scaleAmounts(2);
        assertEquals(new BigDecimal("1.01"), scaled.getAmount().getAmount());
        assertEquals(new BigDecimal("0.13"), scaled.getTaxesOnAmount().getAmount());

        RepaymentFeeDetails details = new RepaymentFeeDetails();
        details.setFeeDue(Money.from(100));
        details.setTaxOnFeeDue(Money.from(15));
        details.setFeePaid(Money.from(40));
        details.setTaxOnFeePaid(Money.from(6));
        details.setFeeReduced(Money.from(10));
        // The balance pairs the fee side, due 100 less paid 40 = 60, with the tax side, 15 less 6
        // = 9; the plain fee balance is the same 60 without tax.
        AmountWithTaxes balance = details.getFeeBalanceWithTaxes();
        assertEquals(Money.from(60), balance.getAmount());
        assertEquals(Money.from(9), balance.getTaxesOnAmount());
        assertEquals(Money.from(60), details.getFeeBalance());
    }

    @Test
    public void loanTransactionAmountsPerElementAndTypeClassification() {
        LoanTransaction transaction = new LoanTransaction(LoanTransactionType.REPAYMENT);
        // Only principal and fee get amounts, and only the fee gets a tax, so the reads below
        // cover both set and unset elements.
        transaction.setAmount(RepaymentAllocationElement.PRINCIPAL, Money.from(80));
        transaction.setAmount(RepaymentAllocationElement.FEE, Money.from(5));
        transaction.setTaxOnAmount(RepaymentAllocationElement.FEE, Money.from(1));

        assertEquals(Money.from(80), transaction.getAmount(RepaymentAllocationElement.PRINCIPAL));
        // An element with no amount reads as zero, but an element with no tax reads as null.
        assertEquals(Money.zero(), transaction.getAmount(RepaymentAllocationElement.PENALTY));
        assertEquals(Money.from(1), transaction.getTaxOnAmount(RepaymentAllocationElement.FEE));
        assertNull(transaction.getTaxOnAmount(RepaymentAllocationElement.PRINCIPAL));
        assertTrue(transaction.hasAmount());
        assertFalse(transaction.isReversal());
        assertTrue(transaction.getType().isFinancial());

        // An adjustment of a repayment counts as a reversal, its type is not financial, and with
        // nothing set it has no amount.
        LoanTransaction adjustment = new LoanTransaction(LoanTransactionType.REPAYMENT_ADJUSTMENT);
        assertTrue(adjustment.isReversal());
        assertFalse(adjustment.getType().isFinancial());
        assertFalse(adjustment.hasAmount());
        assertFalse(LoanTransactionType.getActiveValues().contains(LoanTransactionType.EDIT));
    }

    @Test
    public void editedCustomScheduleIsMergedWithTheOriginalRepayments() {
        // Three originals with principal 100 and interest 10, 8 and 6; R1 also carries a user-set
        // custom due date.
        Repayment first = new Repayment(new Date(1000L), 100, 10);
        first.setEncodedKey("R1");
        first.addCustomSettings(CustomRepaymentSettingsType.CUSTOM_DUE_DATE, CustomRepaymentSettings.Source.USER_INPUT);
        Repayment second = new Repayment(new Date(2000L), 100, 8);
        second.setEncodedKey("R2");
        Repayment third = new Repayment(new Date(3000L), 100, 6);
        third.setEncodedKey("R3");
        List<Repayment> originals = Arrays.asList(first, second, third);

        // The edit moves R1 to a new date with principal 120, adds a keyless row of 50 and 2,
        // keeps R3 as it was and leaves R2 out.
        List<CustomRepaymentDTO> edited = Arrays.asList(
                new CustomRepaymentDTO("R1", new Date(1500L), Money.from(120), null, null, Money.zero()),
                new CustomRepaymentDTO(null, new Date(2500L), Money.from(50), Money.from(2), null, null),
                new CustomRepaymentDTO("R3", new Date(3000L), null, null, null, null));

        // The DTO values overwrite the matching originals, a null field keeps the original value,
        // and rows without a key become new repayments of account L1.
        List<Repayment> repayments = CustomRepaymentsUtils.getUpdatedRepaymentsFromDTOs(edited, originals, "L1");
        assertEquals(3, repayments.size());
        assertEquals("R1", repayments.get(0).getEncodedKey());
        // R1's principal becomes 120 while its interest 10 comes from the original, and its custom
        // due-date setting survives.
        assertEquals(Money.from(120), repayments.get(0).getPrincipalDue());
        assertEquals(Money.from(10), repayments.get(0).getInterestDue());
        assertTrue(repayments.get(0).hasCustomSettings(CustomRepaymentSettingsType.CUSTOM_DUE_DATE));
        // The original R1 still holds 100, so the merge did not write into the passed-in list.
        assertEquals(Money.from(100), first.getPrincipalDue());
        assertNull(repayments.get(1).getEncodedKey());
        assertEquals("L1", repayments.get(1).getParentAccountKey());
        // The new row's total due is its two amounts, 50 + 2 = 52.
        assertEquals(Money.from(52), repayments.get(1).getTotalDue());
        assertEquals("R3", repayments.get(2).getEncodedKey());
        // R2 appears in the originals but not in the result, so it is the single repayment
        // reported as deleted.
        assertEquals(Arrays.asList(second), CustomRepaymentsUtils.getDeletedRepayments(repayments, originals));
    }
}
