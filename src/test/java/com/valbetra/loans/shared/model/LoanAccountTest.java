/*
 * Checks LoanAccount money figures, state changes, the roll-up of several accounts into a
 * LoanGroup, disbursement tranches seen as balance changes, and the line-of-credit view of an
 * account. The helper sets each element's balance equal to its due, except principal, whose
 * balance is four times the due, so the sums below can be traced by hand.
 */
package com.valbetra.loans.shared.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.valbetra.accounts.shared.model.AccountState;
import com.valbetra.core.shared.model.Money;
import com.valbetra.core.shared.model.RepaymentAllocationElement;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

public class LoanAccountTest {

    /**
     * With (100, 20, 5, 1) this gives dues of 126 in total and balances of 400 + 20 + 5 + 1 = 426.
     */
    private static LoanAccount account(int principal, int interest, int fees, int penalty) {
        LoanAccount account = new LoanAccount("L1");
        account.setPrincipalDue(Money.from(principal));
        account.setInterestDue(Money.from(interest));
        account.setFeesDue(Money.from(fees));
        account.setPenaltyDue(Money.from(penalty));
        account.setPrincipalBalance(Money.from(principal * 4));
        account.setInterestBalance(Money.from(interest));
        account.setFeesBalance(Money.from(fees));
        account.setPenaltyBalance(Money.from(penalty));
        return account;
    }

    @Test
    public void moneyFiguresPerElementWithAccruedAmountsAndZeroOnceClosed() {
        LoanAccount account = account(100, 20, 5, 1);
        account.setPaidAmount(RepaymentAllocationElement.INTEREST, Money.from(8));
        // A null paid amount for penalty adds nothing, so total paid is only the 8 of interest.
        account.setPaidAmount(RepaymentAllocationElement.PENALTY, null);
        account.setAccruedInterest(Money.from(12));
        account.setAccruedPenalty(Money.from(3));
        account.setToActive();

        // 126 = 100 + 20 + 5 + 1; the 8 paid does not reduce the total due.
        assertEquals(Money.from(126), account.getTotalDue());
        assertEquals(Money.from(8), account.getTotalPaid());
        assertEquals(Money.from(426), account.getBalance());
        // 426 plus accrued interest 12 and accrued penalty 3 gives 441.
        assertEquals(Money.from(441), account.getBalanceWithAccruedAmounts());
        // Interest balance 20 plus its accrued 12.
        assertEquals(Money.from(32), account.getBalanceWithAccruedAmount(RepaymentAllocationElement.INTEREST));
        assertEquals(Money.from(5), account.getBalance(RepaymentAllocationElement.FEE));
        assertEquals(Money.from(426), account.getTotalBalanceOutstanding());

        // After closing, outstanding and principal amount read as zero, while getBalance still
        // reports the stored 426.
        account.setToClosed(new Date(), AccountState.CLOSED);
        assertEquals(Money.zero(), account.getTotalBalanceOutstanding());
        assertEquals(Money.zero(), account.getPrincipalAmount());
        assertEquals(Money.from(426), account.getBalance());
    }

    @Test
    public void lifecycleStateChangesAndQueries() {
        LoanAccount account = new LoanAccount("L2");
        assertTrue(account.isPendingApproval());
        Date approved = new Date(1000L);
        account.setToApproved(approved);
        assertTrue(account.isApproved());
        assertTrue(account.wasApproved());

        account.setToPartiallyDisbursed();
        assertTrue(account.isActive());
        assertTrue(account.isPartiallyDisbursed());
        // Going into arrears keeps PARTIALLY_DISBURSED as the substate.
        account.setToInArrears(new Date());
        assertTrue(account.isInArrears());
        assertEquals(AccountState.PARTIALLY_DISBURSED, account.getSubState());

        // An empty operation list still locks; unlocking is expected to reset the locked
        // operations to null.
        account.setToLockedCapping(new Date(), Arrays.<LoanAccountOperationType>asList());
        assertTrue(account.isLocked());
        assertTrue(account.isLockedCapping());
        account.setToUnlocked();
        assertTrue(account.isUnlocked());
        assertNull(account.getLockedOperations());

        // Refinancing closes the account with REFINANCED as substate and does not count as
        // obligations met.
        account.setToRefinanced(new Date());
        assertTrue(account.isClosed());
        assertTrue(account.wasRefinanced());
        assertFalse(account.isClosedObligationsMet());
        assertEquals(AccountState.REFINANCED, account.getSubState());

        // Reactivating a closed account returns it to ACTIVE and clears the closed date.
        account.reActivate();
        assertEquals(AccountState.ACTIVE, account.getAccountState());
        assertNull(account.getClosedDate());

        account.setToClosedWithdrawn(new Date());
        assertTrue(account.isClosedWithdrawn());
    }

    /**
     * setToClosed accepts only closing states, so ACTIVE as the reason throws.
     */
    @Test(expected = RuntimeException.class)
    public void closingForAReasonThatIsNotAClosureThrows() {
        new LoanAccount("L3").setToClosed(new Date(), AccountState.ACTIVE);
    }

    @Test
    public void groupLoanRollsUpItsMembers() {
        LoanAccount first = account(100, 10, 0, 0);
        first.setToActive();
        LoanAccount second = account(50, 5, 2, 0);
        second.setToInArrears(new Date());
        LoanAccount closed = account(30, 3, 0, 0);
        closed.setToClosed(new Date(), AccountState.CLOSED);
        LoanGroup group = new LoanGroup();
        group.setAccounts(Arrays.asList(first, second, closed));

        // An active, an in-arrears and a closed member give the state ACTIVE_IN_ARREARS, mixed
        // states and the hybrid group type.
        assertEquals(AccountState.ACTIVE_IN_ARREARS, group.getState());
        // 167 = 110 + 57; the closed member's 33 is left out.
        assertEquals(Money.from(167), group.getTotalDue());
        // 600 = 400 + 200, again without the closed member's 120.
        assertEquals(Money.from(600), group.getPrincipalBalance());
        // 18 = 10 + 5 + 3, so here the closed member's interest is included.
        assertEquals(Money.from(18), group.getInterestBalance());
        // 180 = 100 + 50 + 30, also including the closed member's principal due.
        assertEquals(Money.from(180), group.getPrincipalDue());
        assertTrue(group.hasDifferentStates());
        assertEquals(LoanType.HYBRID_GROUP, group.getLoanType());

        first.setToClosedWithdrawn(new Date());
        second.setToClosedWithdrawn(new Date());
        // With every member closed as withdrawn, the group is closed with WITHDRAWN as substate.
        group.setAccounts(Arrays.asList(first, second));
        assertTrue(group.isClosed());
        assertEquals(AccountState.CLOSED, group.getState());
        assertEquals(AccountState.WITHDRAWN, group.getSubState());
        assertTrue(group.isClosedWithdrawn());

        // a group with no members yet has no state
        assertNull(new LoanGroup().getState());
    }

    @Test
    public void disbursementTranchesAndBalanceChanges() {
        // Only the tranche with a disbursement transaction key counts as disbursed.
        LoanTranche disbursed = new LoanTranche(Money.from(500), new Date(1000L));
        disbursed.setDisbursementTransactionKey("T1");
        LoanTranche next = new LoanTranche(Money.from(300), new Date(2000L));
        LoanTranche last = new LoanTranche(Money.from(200), new Date(3000L));
        LoanAccount account = new LoanAccount("L4");
        // Without tranches there is no tranche to disburse, and the disbursed list is empty rather
        // than null.
        assertNull(account.getFirstTrancheToDisburse());
        assertTrue(account.getDisbursedTranches().isEmpty());

        account.setTranches(Arrays.asList(disbursed, next, last));
        // The first tranche without a key is next to disburse, and its date becomes the expected
        // disbursement date.
        assertSame(next, account.getFirstTrancheToDisburse());
        assertEquals(Arrays.asList(disbursed), account.getDisbursedTranches());
        assertEquals(Arrays.asList(next, last), account.getNonDisbursedTranches());
        assertEquals(new Date(2000L), account.getExpectedDisbursementDate());

        HasBalanceChanged tranche = next;
        // Viewed as a balance change, a tranche increases principal by its amount and reports zero
        // for the other elements.
        assertEquals(BalanceChangeType.INCREASE_PRINCIPAL, tranche.getBalanceChangeType());
        assertEquals(Money.from(300), tranche.getAmount(RepaymentAllocationElement.PRINCIPAL));
        assertEquals(Money.zero(), tranche.getAmount(RepaymentAllocationElement.INTEREST));
        assertFalse(tranche.wasActivated());

        HasBalanceChanged offset = new OffsetBalanceTransactionAmount.Builder().encodedKey("O1").entryDate(new Date())
                .creationDate(new Date()).balanceOffset(Money.from(new BigDecimal("75.5"))).build();
        assertEquals(BalanceChangedSourceType.OFFSET_PRINCIPAL_BALANCE, offset.getSourceType());
        // The offset reports its own amount even for a null element.
        assertEquals(new BigDecimal("75.5"), offset.getBigDecimalAmountChanged(null));
        assertTrue(offset.wasActivated());
    }

    @Test
    public void lineOfCreditViewOfAnAccount() {
        LoanAccount account = new LoanAccount("L5");
        account.setLoanAmount(Money.from(1000));
        // Outstanding is the 400 principal balance, while the original amount is the 1000 loan
        // amount.
        account.setPrincipalBalance(Money.from(400));
        assertFalse(account.hasLineOfCredit());
        account.setLineOfCreditKey("LOC1");
        account.setExpectedDisbursementDate(new Date(5000L));

        assertTrue(account.hasLineOfCredit());
        assertEquals(Money.from(1000), account.getOriginalLineOfCreditAmount());
        assertEquals(Money.from(400), account.getOutstandingLineOfCreditAmount());
        // The start date is taken from the expected disbursement date.
        assertEquals(new Date(5000L), account.getStartDate());
    }
}
