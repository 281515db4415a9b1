/*
 * Checks the savings account model through accounts built in a given type and state by one helper.
 * The tests cover withdrawal and transfer rights, the lock, activation, undo and deletion rules,
 * and the lifecycle calls that move an account between states and set or clear their dates. They
 * also cover the balance views, including locked funds, negative balances and overdraft as a line
 * of credit. The last test shows interest and overdraft interest read through settings objects
 * that must be created first.
 */
package com.valbetra.savings.shared.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valbetra.accounts.shared.model.AccountState;
import com.valbetra.accounts.shared.model.InterestRateSource;
import com.valbetra.accounts.shared.model.InterestRateTerms;
import com.valbetra.core.shared.model.Money;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.Test;

/**
 * What a savings account's state allows, its lifecycle, its balances and its interest terms.
 */
public class SavingsAccountTest {

    /**
     * Builds an account with key A1 in EUR and sets only its type and state, so balance and
     * overdraft stay at their defaults until a test sets them.
     */
    private static SavingsAccount account(SavingsType type, AccountState state) {
        SavingsAccount account = new SavingsAccount("A1", "EUR");
        account.setAccountType(type);
        account.setAccountState(state);
        return account;
    }

    @Test
    public void stateDecidesWithdrawalTransferLockActivationUndoAndDeletion() {
        SavingsAccount regular = account(SavingsType.REGULAR_SAVINGS, AccountState.ACTIVE);
        // an empty account without overdraft has reached its withdrawal limit
        assertFalse(regular.canMakeWithdrawal());
        regular.setBalance(Money.from(50));
        assertTrue(regular.canMakeWithdrawal());
        // A regular savings account gets no early withdrawal, and an active account cannot be
        // deleted.
        assertFalse(regular.canMakeEarlyWithdrawal());
        assertTrue(regular.canLock());
        assertFalse(regular.canBeDeleted());

        // overdraft used up to its limit with a negative balance blocks withdrawals
        regular.setAllowOverdraft(true);
        regular.setBalance(Money.from(-500));
        regular.setOverdraftAmount(new BigDecimal("500"));
        regular.setOverdraftLimit(new BigDecimal("500"));
        // The active state still allows withdrawal, but a balance of -500 against a 500 limit
        // leaves nothing to draw.
        assertTrue(regular.stateAllowsWithdrawal());
        assertFalse(regular.canMakeWithdrawal());

        // a term account may only withdraw early until it matures, unless overdraft is allowed
        SavingsAccount term = account(SavingsType.FIXED_DEPOSIT, AccountState.ACTIVE);
        // An active fixed deposit refuses plain withdrawal, yet allows early withdrawal and
        // transfer.
        assertFalse(term.stateAllowsWithdrawal());
        assertTrue(term.canMakeEarlyWithdrawal());
        assertTrue(term.canMakeTransfer());
        term.setAllowOverdraft(true);
        assertTrue(term.stateAllowsWithdrawal());
        // allowing overdraft takes no right away from a matured account
        term.setAccountState(AccountState.MATURED);
        assertTrue(term.stateAllowsWithdrawal());

        // A locked account can be unlocked but not locked again, and it blocks transfers.
        SavingsAccount locked = account(SavingsType.REGULAR_SAVINGS, AccountState.LOCKED);
        assertTrue(locked.canUnlock());
        assertFalse(locked.canLock());
        assertFalse(locked.canMakeTransfer());

        // A dormant account may still be locked and still allows withdrawal.
        SavingsAccount dormant = account(SavingsType.REGULAR_SAVINGS, AccountState.DORMANT);
        assertTrue(dormant.isDormant());
        assertTrue(dormant.canLock());
        assertTrue(dormant.stateAllowsWithdrawal());

        // An approved account with zero balance may be activated and have its approval undone; a
        // balance of 10 stops the undo but not deletion, and a withdrawn account may be deleted
        // too.
        SavingsAccount approved = account(SavingsType.REGULAR_SAVINGS, AccountState.APPROVED);
        assertTrue(approved.canActivate());
        assertTrue(approved.canUndoApprove());
        approved.setBalance(Money.from(10));
        assertFalse(approved.canUndoApprove());
        assertTrue(approved.canBeDeleted());
        assertTrue(account(SavingsType.REGULAR_SAVINGS, AccountState.WITHDRAWN).canBeDeleted());
    }

    @Test
    public void lifecycleMovesThroughItsStates() {
        Date approval = new Date(1000L);
        Date arrears = new Date(2000L);
        Date closure = new Date(3000L);
        SavingsAccount account = account(SavingsType.SAVINGS_PLAN, AccountState.PENDING_APPROVAL);
        assertTrue(account.isPendingApproval());

        // Approval moves the state to approved and records the date passed in.
        account.approveAccount(approval);
        assertTrue(account.isApproved());
        assertEquals(approval, account.getApprovedDate());

        account.activateAccount();
        // Arrears is kept beside the active state, so the account is both active and in arrears,
        // with the arrears date stored.
        account.setToInArrears(arrears);
        assertTrue(account.isActiveInArrears());
        assertTrue(account.isActive());
        assertEquals(arrears, account.getLastSetToArrearsDate());
        // Activating again clears the arrears flag and its date.
        account.activateAccount();
        assertFalse(account.isActiveInArrears());
        assertNull(account.getLastSetToArrearsDate());

        // A matured account is not counted as closed; closing it sets the closed state and the
        // closure date.
        account.matureAccount();
        assertTrue(account.isMatured());
        assertFalse(account.isClosed());

        account.closeAccount(closure);
        assertTrue(account.isClosed());
        assertEquals(closure, account.getClosedDate());

        SavingsAccount withdrawn = account(SavingsType.REGULAR_SAVINGS, AccountState.APPROVED);
        // Withdrawing an approved account and rejecting a pending one both end in closed states,
        // and a rejected account has no sub-state.
        withdrawn.withdrawAccount(closure);
        assertEquals(AccountState.WITHDRAWN, withdrawn.getAccountState());
        assertTrue(withdrawn.isClosed());

        SavingsAccount rejected = account(SavingsType.REGULAR_SAVINGS, AccountState.PENDING_APPROVAL);
        rejected.rejectAccount(closure);
        assertEquals(AccountState.CLOSED_REJECTED, rejected.getAccountState());
        assertTrue(rejected.isClosed());
        assertNull(rejected.getAccountSubState());
    }

    @Test
    public void balancesFundsOverdraftAndLineOfCreditView() {
        SavingsAccount account = account(SavingsType.REGULAR_SAVINGS, AccountState.ACTIVE);
        account.setBalance(Money.from(100));
        account.setLockedBalance(Money.from(30));
        // The unlocked balance is the balance less the locked part, 100 - 30 = 70, while funds
        // stay at the full 100.
        assertEquals(Money.from(70), account.getUnlockedBalance());
        assertEquals(Money.from(100), account.getFundsAmount());
        assertTrue(account.isGuarantorAccount());

        account.setBalance(Money.from(-20));
        // A negative balance of -20 gives funds of zero rather than a negative amount.
        assertEquals(Money.zero(), account.getFundsAmount());

        account.setOverdraftLimit(new BigDecimal("500"));
        account.setOverdraftAmount(Money.from(120));
        // The overdraft limit 500 is reported as the original line of credit amount and the
        // overdraft used, 120, as the outstanding amount.
        assertEquals(Money.from(500), account.getOriginalLineOfCreditAmount());
        assertEquals(Money.from(120), account.getOutstandingLineOfCreditAmount());

        // An empty key counts as no line of credit; a non-empty key counts as one.
        account.setLineOfCreditKey("");
        assertFalse(account.hasLineOfCredit());
        account.setLineOfCreditKey("LOC1");
        assertTrue(account.hasLineOfCredit());
    }

    @Test
    public void interestAndOverdraftInterestTermsReadThroughSettings() {
        SavingsAccount account = account(SavingsType.REGULAR_SAVINGS, AccountState.ACTIVE);
        // With no interest settings yet, the rate reads as null and the terms as not tiered.
        assertNull(account.getInterestRate());
        assertFalse(account.hasTieredInterestRateTerms());

        // The settings are created first, then the rate 2.5 is written into them and read back.
        account.createInterestSettingsIfMissing();
        account.setInterestRate(new BigDecimal("2.5"));
        assertEquals(new BigDecimal("2.5"), account.getInterestRate());
        account.getInterestSettings().setInterestRateTerms(InterestRateTerms.TIERED);
        assertTrue(account.hasTieredInterestRateTerms());

        // a fixed overdraft source takes a rate, an index source a spread over the index
        account.createOverdraftInterestSettings();
        // New overdraft interest settings start with a fixed source, so the shared setter stores
        // its value as the rate.
        assertTrue(account.hasFixedOverdraftInterestSource());
        account.setOverdraftInterestRateOrSpread(new BigDecimal("7"));
        assertEquals(new BigDecimal("7"), account.getOverdraftInterestRate());
        account.setOverdraftInterestRateSource(InterestRateSource.INDEX_INTEREST_RATE);
        assertTrue(account.hasIndexOverdraftInterestSource());
        account.setOverdraftInterestRateOrSpread(new BigDecimal("1.5"));
        assertEquals(new BigDecimal("1.5"), account.getOverdraftInterestSpread());
        // Under the index source the setter stored 1.5 as the spread and left the earlier rate of
        // 7 unchanged.
        assertEquals(new BigDecimal("7"), account.getOverdraftInterestRate());

        SavingsProduct product = new SavingsProduct();
        // A new product has no charge frequency; once interest settings exist, the count 3 is
        // stored and the terms default to FIXED.
        assertNull(product.getInterestChargeFrequency());
        product.createInterestRateSettings();
        product.setInterestChargeFrequencyCount(3);
        assertEquals(Integer.valueOf(3), product.getInterestChargeFrequencyCount());
        assertEquals(InterestRateTerms.FIXED, product.getInterestRateTerms());
        assertFalse(product.hasTieredInterestRateTerms());
    }
}
