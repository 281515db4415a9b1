/*
 * Immutable, serializable value pairing a financial action with the general ledger account to
 * debit and the account to credit for it.
 */
package com.valbetra.accounting.shared.model;

import java.io.Serializable;

public class FinancialActionAccounts implements Serializable {

    private static final long serialVersionUID = -6325044603861028532L;

    private final FinancialAction action;

    private final GLAccount debitAccount;

    private final GLAccount creditAccount;

    /**
     * Package-private no-argument constructor that leaves the action and both accounts null.
     */
    FinancialActionAccounts() {
        this(null, null, null);
    }

    /**
     * Stores the arguments as given without null checks, so any getter may return null.
     */
    public FinancialActionAccounts(final FinancialAction action, final GLAccount debitAccount, final GLAccount creditAccount) {
        this.action = action;
        this.debitAccount = debitAccount;
        this.creditAccount = creditAccount;
    }

    public FinancialAction getAction() {
        return action;
    }

    public GLAccount getDebitAccount() {
        return debitAccount;
    }

    public GLAccount getCreditAccount() {
        return creditAccount;
    }

}
