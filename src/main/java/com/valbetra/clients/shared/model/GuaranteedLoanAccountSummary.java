package com.valbetra.clients.shared.model;

import com.valbetra.accounts.shared.model.AccountHolderType;
import com.valbetra.accounts.shared.model.AccountState;
import com.valbetra.core.shared.model.Money;

import java.io.Serializable;

/**
 * Represents summary information about a loan account guaranteed by a savings account.
 */

public class GuaranteedLoanAccountSummary implements Serializable {
    /**
     * Plain serializable holder with no persistence mapping; every field starts null and nothing
     * is validated.
     */
    private static final long serialVersionUID = 156406286895348897L;

    /* Account details */
    private String accountKey;
    /**
     * Read together with accountHolderType, which tells what kind of entity this key refers to.
     */
    private String accountHolderKey;
    private AccountHolderType accountHolderType;
    /**
     * This is the loan's principal balance, not the part covered by the guarantee.
     */
    private Money accountPrincipalBalance;
    private AccountState accountState;

    /* Details in the context of its role as a guarantor */
    private String guarantorSavingsAccountKey;
    /**
     * This is the part of the loan backed by the savings account in guarantorSavingsAccountKey.
     * Nothing here ties it to accountPrincipalBalance.
     */
    private Money guaranteedAmount;

    /**
     * @param accountKey the accountKey to set
     */
    public void setAccountKey(String accountKey) {
        this.accountKey = accountKey;
    }

    /**
     * @return the accountKey
     */
    public String getAccountKey() {
        return accountKey;
    }

    /**
     * @param accountHolderKey the accountHolderKey to set
     */
    public void setAccountHolderKey(String accountHolderKey) {
        this.accountHolderKey = accountHolderKey;
    }

    /**
     * @return the accountHolderKey
     */
    public String getAccountHolderKey() {
        return accountHolderKey;
    }

    /**
     * @param accountPrincipalBalance the accountPrincipalBalance to set
     */
    public void setAccountPrincipalBalance(Money accountPrincipalBalance) {
        this.accountPrincipalBalance = accountPrincipalBalance;
    }

    /**
     * @return the accountPrincipalBalance
     */
    public Money getAccountPrincipalBalance() {
        return accountPrincipalBalance;
    }

    /**
     * @param accountState the accountState to set
     */
    public void setAccountState(AccountState accountState) {
        this.accountState = accountState;
    }

    /**
     * @return the accountState
     */
    public AccountState getAccountState() {
        return accountState;
    }

    /**
     * @param guarantorSavingsAccountKey the guarantorSavingsAccountKey to set
     */
    public void setGuarantorSavingsAccountKey(String guarantorSavingsAccountKey) {
        this.guarantorSavingsAccountKey = guarantorSavingsAccountKey;
    }

    /**
     * @return the guarantorSavingsAccountKey
     */
    public String getGuarantorSavingsAccountKey() {
        return guarantorSavingsAccountKey;
    }

    /**
     * @param guaranteedAmount the guaranteedAmount to set
     */
    public void setGuaranteedAmount(Money guaranteedAmount) {
        this.guaranteedAmount = guaranteedAmount;
    }

    /**
     * @return the guaranteedAmount
     */
    public Money getGuaranteedAmount() {
        return guaranteedAmount;
    }

    /**
     * @param accountHolderType the accountHolderType to set
     */
    public void setAccountHolderType(AccountHolderType accountHolderType) {
        this.accountHolderType = accountHolderType;
    }

    /**
     * @return the accountHolderType
     */
    public AccountHolderType getAccountHolderType() {
        return accountHolderType;
    }
}
