/*
 * LoanGroup is a persistent record that ties one Group to a list of member LoanAccount objects,
 * and it computes its state, sub-state and money figures from those members instead of storing
 * them. Most aggregate methods loop over the accounts list: totals start from a zero Money and add
 * each member's figure, and flags combine per-account booleans as any-match or all-match checks.
 * getState and getSubState build on the predicate helpers, so a change to a helper's null or empty
 * rule changes the derived state. touch stamps the creation and modification dates, and ownership
 * reports the group's key with holder type GROUP.
 */
package com.valbetra.loans.shared.model;

import com.valbetra.accounts.shared.helpers.AccountStateUtils;
import com.valbetra.accounts.shared.model.Account;
import com.valbetra.accounts.shared.model.AccountHolderType;
import com.valbetra.accounts.shared.model.AccountState;
import com.valbetra.clients.shared.model.Group;
import com.valbetra.clients.shared.rpc.validator.HasAccountHolderKeyAndType;
import com.valbetra.core.shared.model.CanBeTouched;
import com.valbetra.core.shared.model.HasEncodedKey;
import com.valbetra.core.shared.model.Money;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.NullValue;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 *
 * Dummy persistent object to hold info about group's loans.
 *
 */
@PersistenceCapable(detachable = "true")
public class LoanGroup implements Serializable, Loan, HasAccountHolderKeyAndType, HasDisbursementCapabilities, HasEncodedKey, CanBeTouched {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 7104337211353575426L;

    /**
     * ID for this account
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /**
     * The group being disbursed
     */
    @Persistent(nullValue = NullValue.EXCEPTION, defaultFetchGroup = "true")
    private Group group = null;

    /**
     * name
     */
    @Persistent
    private String name;

    /**
     * List of loan accounts that this loan group is for.
     */
    @Persistent(nullValue = NullValue.EXCEPTION, defaultFetchGroup = "false", mappedBy = "loanGroup")
    private List<LoanAccount> accounts = null;

    /**
     * Creation Date of the account
     */
    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date creationDate;

    /**
     * Last modified date of the account
     */
    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date lastModifiedDate;

    /**
     * notes field.
     */
    @Persistent(defaultFetchGroup = "true")
    @Column(jdbcType = "LONGVARCHAR")
    private String notes;

    /**
     * Only the first call made while creationDate is null sets it, so later calls move
     * lastModifiedDate but keep the original creation date.
     */
    @Override
    public void touch(Date date) {
        // set the creation date first time
        if (this.creationDate == null) {
            this.creationDate = date;
        }
        this.lastModifiedDate = date;
    }

    @Override
    public String getEncodedKey() {
        return encodedKey;
    }

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public List<LoanAccount> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<LoanAccount> accounts) {
        this.accounts = accounts;
    }

    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getNotes() {
        return notes;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    @Override
    public AccountState getState() {

        if (hasActiveAccounts()) {
            if (hasAccountsInArrears()) {
                return AccountState.ACTIVE_IN_ARREARS;
            } else {
                return AccountState.ACTIVE;
            }
        } else if(allAccountsAreClosed()) {
            // A single written-off member makes the whole closed group CLOSED_WRITTEN_OFF,
            // whatever the other members' states are.
            if(hasWrittenOffAccounts()) {
                return AccountState.CLOSED_WRITTEN_OFF;
            }
            // When all members are closed and none is written off, the first member's state stands
            // for the group.
            return accounts == null || accounts.isEmpty() ? null : accounts.get(0).getAccountState();
        } else {
            // return the lowest state among the member accounts
            AccountState lowestAccontState = null;
            // This branch runs only for a non-empty list, because an empty or null list already
            // counts as all closed. The lowest state is found by enum ordinal. Members with
            // ordinals 5 and 2 give the state with ordinal 2. On a tie the first member seen is
            // kept, because the comparison is strict.
            for (Account account : accounts) {
                if(lowestAccontState == null || account.getAccountState().ordinal() < lowestAccontState.ordinal()) {
                    lowestAccontState = account.getAccountState();
                }
            }
            return lowestAccontState;
        }
    }

    /**
     * Return the loan sub state of this loan
     *
     * @return Loan Account sub state
     */
    @Override
    public AccountState getSubState() {
        // Precedence runs from a shared locked sub-state to partial disbursement, then
        // rescheduling, then refinancing, then closed sub-states. The first match wins.
        AccountState lockedSubState = getLockedSubState();
        if (lockedSubState != null) {
            return lockedSubState;
        }
        if (isPartiallyDisbursed()) {
            return AccountState.PARTIALLY_DISBURSED;
        }
        if (wasReschduled()) {
            return AccountState.RESCHEDULED;
        }
        if (wasRefinanced()) {
            return AccountState.REFINANCED;
        }

        // Closed sub-states are tried in the order AccountStateUtils returns them. Only those
        // marked as loan sub-states qualify, and every member must be closed with that exact
        // sub-state.
        List<AccountState> allClosedStates = AccountStateUtils.getClosedLoanAccountStates();
        for (AccountState subState : allClosedStates) {
            if (subState.isLoanSubState() && allAccountsAreClosed(subState)) {
                return subState;
            }
        }
        return null;
    }

    /**
     * Get if this loan has written off accounts
     *
     * @return
     */
    public Boolean hasWrittenOffAccounts() {
        // Any-match check; a null or empty list gives false. getState unboxes this Boolean in its
        // condition.
        if (accounts != null && accounts.size() > 0) {
            for (LoanAccount account : accounts) {
                if (account.getAccountState() == AccountState.CLOSED_WRITTEN_OFF) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasClosedAccounts() {
        if (accounts != null && accounts.size() > 0) {
            for (LoanAccount account : accounts) {
                if (account.isClosed()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasLockedAccounts() {
        if (accounts != null && accounts.size() > 0) {
            for (LoanAccount account : accounts) {
                if (account.isLocked()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * All-match with vacuous truth: a null or empty list returns true. getState, isClosed and
     * getSubState depend on this.
     */
    public boolean allAccountsAreClosed() {
        if (accounts != null && accounts.size() > 0) {
            for (LoanAccount account : accounts) {
                if (!account.isClosed()) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean allAccountsAreClosed(AccountState subState) {
        if (accounts != null && accounts.size() > 0) {
            for (LoanAccount account : accounts) {
                // A member fails the check if it is open or if its sub-state differs from the one
                // asked for. Enum values are compared by identity.
                if (!account.isClosed() || account.getAccountSubState() != subState) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * A null or empty list returns true here, as in allAccountsAreClosed.
     */
    public boolean allAccountsAreLocked() {
        if (accounts != null && accounts.size() > 0) {
            for (LoanAccount account : accounts) {
                if (!account.isLocked()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Gathers each member's sub-state into a set. Two members that share sub-state X give X.
     * Members with X and Y give the generic LOCKED. On an empty list all-locked is true and the
     * set stays empty, so LOCKED is returned.
     */
    private AccountState getLockedSubState() {
        if (!allAccountsAreLocked()) {
            return null;
        }
        AccountState defaultLockedState = AccountState.LOCKED;
        Set<AccountState> lockedStates = new HashSet<AccountState>();
        for (LoanAccount account : accounts) {
            lockedStates.add(account.getSubState());
        }
        if(lockedStates.size() == 1) {
            return lockedStates.iterator().next();
        } else {
            return defaultLockedState;
        }
    }

    /**
     * Any-match; a null or empty list gives false, which also seeds isPartiallyDisbursed.
     */
    public boolean hasActiveAccounts() {
        if (accounts != null && accounts.size() > 0) {
            for (LoanAccount account : accounts) {
                if (account.isActive()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isClosed() {
        // Inherits the vacuous-truth rule, so a group with no members reports closed.
        return allAccountsAreClosed();
    }

    @Override
    public boolean isClosedWithdrawn() {
        return allAccountsAreClosed(AccountState.WITHDRAWN);
    }

    public boolean isLocked() {
        return allAccountsAreLocked();
    }

    @Override
    public boolean isActive() {
        // Unlike hasActiveAccounts, this loop has no null guard, so accounts must be non-null. The
        // non-short-circuit | asks every member.
        Boolean isActive = false;
        for (LoanAccount account : accounts) {
            isActive = isActive | account.isActive();
        }
        return isActive;
    }

    @Override
    public Money getPrincipalBalance() {
        // Closed members are skipped, so a repaid account adds nothing to the outstanding
        // principal.
        Money principalDue = Money.zero();
        if (accounts != null) {
            for (LoanAccount account : accounts) {
                if (!account.isClosed()) {
                    principalDue = principalDue.add(account.getPrincipalBalance());
                }
            }
        }
        return principalDue;
    }

    @Override
    public Money getPrincipalPaid() {
        // Paid amounts include closed members, because paid history stays after an account closes.
        Money principalPaid = Money.zero();
        if (accounts != null) {
            for (LoanAccount account : accounts) {
                principalPaid = principalPaid.add(account.getPrincipalPaid());
            }
        }
        return principalPaid;
    }

    public boolean hasAccountsInArrears() {
        if (accounts != null) {
            for (LoanAccount account : accounts) {
                if (account.isInArrears()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public Money getInterestBalance() {
        // Unlike getPrincipalBalance, this sum does not skip closed members.
        Money interestDue = Money.zero();
        if (accounts != null) {
            for (LoanAccount account : accounts) {
                interestDue = interestDue.add(account.getInterestBalance());
            }
        }
        return interestDue;
    }

    @Override
    public Money getInterestPaid() {
        Money interestPaid = Money.zero();
        if (accounts != null) {
            for (LoanAccount account : accounts) {
                interestPaid = interestPaid.add(account.getInterestPaid());
            }
        }
        return interestPaid;
    }

    @Override
    public Money getPrincipalDue() {
        Money principalDue = Money.zero();
        if (accounts != null) {
            for (LoanAccount account : accounts) {
                principalDue = principalDue.add(account.getPrincipalDue());
            }
        }

        return principalDue;
    }

    @Override
    public Money getInterestDue() {
        Money interestDue = Money.zero();
        if (accounts != null) {
            for (LoanAccount account : accounts) {
                interestDue = interestDue.add(account.getInterestDue());
            }
        }
        return interestDue;
    }

    @Override
    public Money getTotalDue() {
        // Only open members contribute to the total due, as in getPrincipalBalance.
        Money totalDue = Money.zero();
        if (accounts != null) {
            for (LoanAccount account : accounts) {
                if (!account.isClosed()) {
                    totalDue = totalDue.add(account.getTotalDue());
                }
            }
        }
        return totalDue;
    }

    @Override
    public Money getTotalPaid() {
        Money totalPaid = Money.zero();
        if (accounts != null) {
            for (LoanAccount account : accounts) {
                totalPaid = totalPaid.add(account.getTotalPaid());
            }
        }
        return totalPaid;
    }

    @Override
    public Money getBalance() {
        // Adds each member's getTotalBalance, closed members included.
        Money totalBalance = Money.zero();
        if (accounts != null) {
            for (LoanAccount account : accounts) {
                totalBalance = totalBalance.add(account.getTotalBalance());
            }
        }
        return totalBalance;
    }

    /**
     * Returns the account holder keys of all member accounts.
     */
    public List<String> getAccountHolderKeys() {

        // One entry per member in list order, with duplicates kept. A null list gives an empty
        // list rather than null.
        List<String> keys = new ArrayList<String>();
        if (accounts != null) {
            for (LoanAccount account : accounts) {
                keys.add(account.getAccountHolderKey());
            }
        }
        return keys;
    }

    /**
     * Sets the name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Gets the name
     */
    public String getName() {
        return name;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Money getTotalBalanceOutstanding() {
        // Sums every member, closed ones included, from a zero Money.
        Money totalBalance = Money.zero();
        if (accounts != null) {
            for (LoanAccount account : accounts) {
                totalBalance = totalBalance.add(account.getTotalBalanceOutstanding());
            }
        }
        return totalBalance;
    }

    /**
     * Returns the sum of the loan amounts of all member accounts.
     */
    public Money getLoanAmount() {
        // The running sum starts from Money built from integer zero and adds every member's loan
        // amount.
        Money loanAmount = Money.from(Integer.valueOf(0));
        if (accounts != null) {
            for (LoanAccount account : accounts) {
                loanAmount = loanAmount.add(account.getLoanAmount());
            }
        }
        return loanAmount;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Boolean isInArrears() {
        Boolean isInArrears = false;
        // This loop also needs a non-null accounts list. The result is true if any member is in
        // arrears.
        for (LoanAccount account : accounts) {
            isInArrears = isInArrears | account.isInArrears();
        }
        return isInArrears;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Boolean isPendingApproval() {
        // The == binds tighter than |, so each step ORs in whether that member is pending
        // approval.
        Boolean isPendingApproval = false;
        if (accounts != null && accounts.size() > 0) {
            for (LoanAccount account : accounts) {
                isPendingApproval = isPendingApproval | account.getAccountState() == AccountState.PENDING_APPROVAL;
            }
            return isPendingApproval;
        } else {
            // A group with no members counts as pending approval, unlike isApproved and
            // isPartialApplication, which give false.
            return true;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Boolean isPartialApplication() {
        // Any member in PARTIAL_APPLICATION makes the group a partial application. An empty or
        // null list gives false.
        Boolean isPartialApplication = false;
        if (accounts != null && accounts.size() > 0) {
            for (LoanAccount account : accounts) {
                isPartialApplication = isPartialApplication | account.getAccountState() == AccountState.PARTIAL_APPLICATION;
            }
        }
        return isPartialApplication;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Boolean isApproved() {
        // Any-match like isPartialApplication, so a single approved member is enough.
        Boolean isApproved = false;
        if (accounts != null && accounts.size() > 0) {
            for (LoanAccount account : accounts) {
                isApproved = isApproved | account.getAccountState() == AccountState.APPROVED;
            }
        }
        return isApproved;
    }

    /**
     * Returns <code>true</code> if all active loans are partially disbursed {@inheritDoc}
     *
     * @see HasDisbursementCapabilities
     */
    @Override
    public boolean isPartiallyDisbursed() {
        // The seed from hasActiveAccounts gives false when no member is active. After that, only
        // active members are ANDed in. Two active partially disbursed members plus one closed
        // member give true. One active member that is not partially disbursed gives false.
        boolean isPartiallyDisbursed = hasActiveAccounts();
        if (accounts != null && accounts.size() > 0) {
            for (LoanAccount account : accounts) {
                if (account.isActive()) {
                    isPartiallyDisbursed &= account.isPartiallyDisbursed();
                }
            }
            return isPartiallyDisbursed;
        } else {
            return false;
        }
    }

    @Override
    public boolean wasApproved() {
        // All members must report approval; an empty or null list gives false.
        if (accounts != null && !accounts.isEmpty()) {
            boolean wasApproved = true;
            for (LoanAccount account : accounts) {
                wasApproved &= account.wasApproved();
            }
            return wasApproved;
        }
        return false;
    }

    /**
     * Returns is all member accounts were rescheduled.
     *
     * @return rescheduled
     */
    public boolean wasReschduled() {
        // All-match seeded with true, but an empty or null list returns false. This differs from
        // allAccountsAreClosed, so an empty group never reports rescheduled.
        boolean wasRescheduled = true;
        if (accounts != null && accounts.size() > 0) {
            for (LoanAccount account : accounts) {
                wasRescheduled &= account.wasRescheduled();
            }
            return wasRescheduled;
        } else {
            return false;
        }
    }

    /**
     * Returns is all member accounts were refinanced.
     *
     * @return refinanced
     */
    public boolean wasRefinanced() {
        // Same all-match and empty rule as wasReschduled, applied to refinancing.
        boolean wasRefinanced = true;
        if (accounts != null && accounts.size() > 0) {
            for (LoanAccount account : accounts) {
                wasRefinanced &= account.wasRefinanced();
            }
            return wasRefinanced;
        } else {
            return false;
        }
    }

    /**
     * Checks if has positive balance for some loan
     *
     * @return Boolean value
     */
    public boolean hasPositiveBalance() {
        // Closed members are ignored, so only an open member with a positive balance counts.
        if (accounts != null) {
            for (LoanAccount account : accounts) {
                if (!account.isClosed() && account.hasPositiveBalance()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Return true if has fees balance.
     *
     * @return boolean
     */
    public boolean hasFeesBalance() {
        // Any member with a positive fees balance counts, closed members included.
        if (accounts != null) {
            for (LoanAccount account : accounts) {
                if (account.getFeesBalance().isPositive()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks if it has differents states, ignoring closed accounts
     * @return
     */
    public boolean hasDifferentStates() {
        return hasDifferentStates(true);
    }

    /**
     * Checks if it has differents states
     * @return
     */
    public boolean hasDifferentStates(boolean ignoreClosedAccounts) {
        // Counts distinct member states. Take two active members and one closed member whose state
        // differs. Ignoring closed accounts leaves one distinct state, so the result is false.
        // Counting it gives two, so the result is true. A null list gives false.
        if (accounts != null) {
            Set<AccountState> accountStates = new HashSet<AccountState>();
            for (Account account : accounts) {
                if(ignoreClosedAccounts && account.isClosed()){
                    continue;
                }
                accountStates.add((account.getAccountState()));
            }
            return accountStates.size() > 1;
        }
        return false;
    }

    @Override
    public String getOwnerKey() {
        // Reads the key from the group field. That field is declared with NullValue.EXCEPTION, so
        // a stored group is expected to be present.
        return this.group.getEncodedKey();
    }

    @Override
    public AccountHolderType getOwnerType() {
        return AccountHolderType.GROUP;
    }

    @Override
    public LoanType getLoanType() {
        return LoanType.HYBRID_GROUP;
    }
}
