package com.valbetra.loans.shared.model;

import com.valbetra.accounts.shared.model.AccountState;
import com.valbetra.accounts.shared.model.TransactionDetails;
import com.valbetra.core.shared.model.CustomFieldValue;

import java.util.List;

/**
 * A loan that can be approved and disbursed: a loan account, or a group loan over its members.
 */
public interface HasDisbursementCapabilities {

    AccountState getSubState();

    LoanType getLoanType();

    Boolean isPartialApplication();

    boolean wasApproved();

    boolean isPartiallyDisbursed();

    boolean isClosedWithdrawn();

    /**
     * @return the transaction details of the disbursement; none by default, as a group loan keeps
     *         its disbursement on its member accounts
     */
    default TransactionDetails getTransactionDetails() {
        return null;
    }

    /**
     * @return the custom field values of the disbursement; none by default, as for
     *         {@link #getTransactionDetails()}
     */
    default List<CustomFieldValue> getDisbursementCustomFieldValues() {
        return null;
    }
}
