/*
 * Declares the read-only view of a financial transaction: its ids, Money amount and balance,
 * creation and entry dates, details, and the keys linking it to its parent account, branch and
 * user. Only getters are declared, so implementers decide how values are stored.
 */
package com.valbetra.core.shared.model;

import com.valbetra.accounts.shared.model.Account;
import com.valbetra.accounts.shared.model.TransactionDetails;

import java.util.Date;

/**
 * An interface for a financial transaction in valbetra
 */
public interface FinancialTransaction {

    /**
     * @return The financial transaction id.
     */
    public Long getTransactionId();

    public Account.Type getParentAccountType();

    public String getEncodedKey();

    public String getComment();

    public Money getBalance();

    public Money getAmount();

    public Date getCreationDate();

    public String getBranchKey();

    public TransactionDetails getDetails();

    public String getUserKey();

    public String getParentAccountKey();

    public Date getEntryDate();

}
