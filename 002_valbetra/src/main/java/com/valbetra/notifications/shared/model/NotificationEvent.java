/*
 * Lists the events that can trigger a notification and, for each one, the fixed set of receipt
 * placeholders a message template for that event may use. Each constant passes its placeholders as
 * varargs to the constructor, which stores them as the list that getAvailablePlaceholders returns.
 * isLoanTrigger splits the seven events into five loan events and two savings events. The
 * transaction-driven events (repayment, disbursement, deposit, withdrawal) carry the full set of
 * transaction fields, while approval, reminder and arrears carry a smaller set built around
 * account, recipient, user and branch fields.
 */
package com.valbetra.notifications.shared.model;

import com.valbetra.accounts.shared.model.TransactionReceiptPlaceholder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The placeholder order in each constant is the order of the list returned for it, and a
 * placeholder left out of a constant is not in that event's list.
 */
public enum NotificationEvent {

    /**
     * LOAN_REPAYMENT is the only event with the per-component split of a payment
     * (PRINCIPAL_AMOUNT, INTEREST_AMOUNT, FEE_AMOUNT, PENALTY_AMOUNT). LOAN_APPROVAL has no
     * balance or amount placeholders. REPAYMENT_REMINDER has no transaction fields and instead
     * lists what is still owed (the REPAYMENT_* balances, FEE_DUE, PENALTY_DUE) together with
     * PAYMENT_DUE_DATE.
     */
    LOAN_REPAYMENT(TransactionReceiptPlaceholder.CURRENT_DATE_TIME,
            TransactionReceiptPlaceholder.ACCOUNT_ID, TransactionReceiptPlaceholder.ACCOUNT_NAME,
            TransactionReceiptPlaceholder.ACCOUNT_BALANCE,
            TransactionReceiptPlaceholder.ACCOUNT_OPENING_BALANCE,
            TransactionReceiptPlaceholder.RECIPIENT_ID, TransactionReceiptPlaceholder.RECIPIENT_NAME,
            TransactionReceiptPlaceholder.USER_NAME, TransactionReceiptPlaceholder.TRANSACTION_AMOUNT,
            TransactionReceiptPlaceholder.TRANSACTION_DATE, TransactionReceiptPlaceholder.TRANSACTION_TYPE,
            TransactionReceiptPlaceholder.TRANSACTION_ID, TransactionReceiptPlaceholder.TRANSACTION_METHOD,
            TransactionReceiptPlaceholder.TRANSACTION_COMMENT,
            TransactionReceiptPlaceholder.TRANSACTION_BANK_NUMBER,
            TransactionReceiptPlaceholder.TRANSACTION_RECEIPT_NUMBER,
            TransactionReceiptPlaceholder.TRANSACTION_CHECK_NUMBER,
            TransactionReceiptPlaceholder.TRANSACTION_ACCOUNT_NUMBER,
            TransactionReceiptPlaceholder.TRANSACTION_ROUTING_NUMBER, TransactionReceiptPlaceholder.BRANCH_NAME,
            TransactionReceiptPlaceholder.BRANCH_ADDRESS, TransactionReceiptPlaceholder.CREDIT_AMOUNT,
            TransactionReceiptPlaceholder.PRINCIPAL_AMOUNT, TransactionReceiptPlaceholder.INTEREST_AMOUNT,
            TransactionReceiptPlaceholder.FEE_AMOUNT, TransactionReceiptPlaceholder.PENALTY_AMOUNT,
            TransactionReceiptPlaceholder.PRINCIPAL_BALANCE, TransactionReceiptPlaceholder.DEBIT_AMOUNT,
            TransactionReceiptPlaceholder.ENTRY_DATE), LOAN_APPROVAL(TransactionReceiptPlaceholder.CURRENT_DATE_TIME,
            TransactionReceiptPlaceholder.ACCOUNT_ID, TransactionReceiptPlaceholder.ACCOUNT_NAME,
            TransactionReceiptPlaceholder.RECIPIENT_ID, TransactionReceiptPlaceholder.RECIPIENT_NAME,
            TransactionReceiptPlaceholder.USER_NAME, TransactionReceiptPlaceholder.TRANSACTION_DATE,
            TransactionReceiptPlaceholder.TRANSACTION_COMMENT, TransactionReceiptPlaceholder.BRANCH_NAME,
            TransactionReceiptPlaceholder.BRANCH_ADDRESS), REPAYMENT_REMINDER(
            TransactionReceiptPlaceholder.CURRENT_DATE_TIME, TransactionReceiptPlaceholder.ACCOUNT_ID,
            TransactionReceiptPlaceholder.ACCOUNT_NAME, TransactionReceiptPlaceholder.ACCOUNT_BALANCE,
            TransactionReceiptPlaceholder.RECIPIENT_ID, TransactionReceiptPlaceholder.RECIPIENT_NAME,
            TransactionReceiptPlaceholder.USER_NAME, TransactionReceiptPlaceholder.BRANCH_NAME,
            TransactionReceiptPlaceholder.BRANCH_ADDRESS, TransactionReceiptPlaceholder.PRINCIPAL_BALANCE,
            TransactionReceiptPlaceholder.REPAYMENT_TOTAL_BALANCE,
            TransactionReceiptPlaceholder.REPAYMENT_PRINCIPAL_BALANCE,
            TransactionReceiptPlaceholder.REPAYMENT_INTEREST_BALANCE, TransactionReceiptPlaceholder.FEE_DUE,
            TransactionReceiptPlaceholder.PENALTY_DUE, TransactionReceiptPlaceholder.PAYMENT_DUE_DATE),
    /**
     * ACCOUNT_IN_ARREARS offers TRANSACTION_DATE but no amount fields. LOAN_DISBURSEMENT has
     * LOAN_REPAYMENT's list without the four payment-component amounts. SAVINGS_DEPOSIT and
     * SAVINGS_WITHDRAWAL share an identical list, which is LOAN_DISBURSEMENT's list without
     * PRINCIPAL_BALANCE.
     */
    ACCOUNT_IN_ARREARS(TransactionReceiptPlaceholder.CURRENT_DATE_TIME,
            TransactionReceiptPlaceholder.ACCOUNT_ID, TransactionReceiptPlaceholder.ACCOUNT_NAME,
            TransactionReceiptPlaceholder.ACCOUNT_BALANCE, TransactionReceiptPlaceholder.RECIPIENT_ID,
            TransactionReceiptPlaceholder.RECIPIENT_NAME, TransactionReceiptPlaceholder.USER_NAME,
            TransactionReceiptPlaceholder.TRANSACTION_DATE, TransactionReceiptPlaceholder.BRANCH_NAME,
            TransactionReceiptPlaceholder.BRANCH_ADDRESS), LOAN_DISBURSEMENT(
            TransactionReceiptPlaceholder.CURRENT_DATE_TIME, TransactionReceiptPlaceholder.ACCOUNT_ID,
            TransactionReceiptPlaceholder.ACCOUNT_NAME, TransactionReceiptPlaceholder.ACCOUNT_BALANCE,
            TransactionReceiptPlaceholder.ACCOUNT_OPENING_BALANCE,
            TransactionReceiptPlaceholder.RECIPIENT_ID, TransactionReceiptPlaceholder.RECIPIENT_NAME,
            TransactionReceiptPlaceholder.USER_NAME, TransactionReceiptPlaceholder.TRANSACTION_AMOUNT,
            TransactionReceiptPlaceholder.TRANSACTION_DATE, TransactionReceiptPlaceholder.TRANSACTION_TYPE,
            TransactionReceiptPlaceholder.TRANSACTION_ID, TransactionReceiptPlaceholder.TRANSACTION_METHOD,
            TransactionReceiptPlaceholder.TRANSACTION_COMMENT,
            TransactionReceiptPlaceholder.TRANSACTION_BANK_NUMBER,
            TransactionReceiptPlaceholder.TRANSACTION_RECEIPT_NUMBER,
            TransactionReceiptPlaceholder.TRANSACTION_CHECK_NUMBER,
            TransactionReceiptPlaceholder.TRANSACTION_ACCOUNT_NUMBER,
            TransactionReceiptPlaceholder.TRANSACTION_ROUTING_NUMBER, TransactionReceiptPlaceholder.BRANCH_NAME,
            TransactionReceiptPlaceholder.BRANCH_ADDRESS, TransactionReceiptPlaceholder.CREDIT_AMOUNT,
            TransactionReceiptPlaceholder.PRINCIPAL_BALANCE, TransactionReceiptPlaceholder.DEBIT_AMOUNT,
            TransactionReceiptPlaceholder.ENTRY_DATE), SAVINGS_DEPOSIT(
            TransactionReceiptPlaceholder.CURRENT_DATE_TIME, TransactionReceiptPlaceholder.ACCOUNT_ID,
            TransactionReceiptPlaceholder.ACCOUNT_NAME, TransactionReceiptPlaceholder.ACCOUNT_BALANCE,
            TransactionReceiptPlaceholder.ACCOUNT_OPENING_BALANCE,
            TransactionReceiptPlaceholder.RECIPIENT_ID, TransactionReceiptPlaceholder.RECIPIENT_NAME,
            TransactionReceiptPlaceholder.USER_NAME, TransactionReceiptPlaceholder.TRANSACTION_AMOUNT,
            TransactionReceiptPlaceholder.TRANSACTION_DATE, TransactionReceiptPlaceholder.TRANSACTION_TYPE,
            TransactionReceiptPlaceholder.TRANSACTION_ID, TransactionReceiptPlaceholder.TRANSACTION_METHOD,
            TransactionReceiptPlaceholder.TRANSACTION_COMMENT,
            TransactionReceiptPlaceholder.TRANSACTION_BANK_NUMBER,
            TransactionReceiptPlaceholder.TRANSACTION_RECEIPT_NUMBER,
            TransactionReceiptPlaceholder.TRANSACTION_CHECK_NUMBER,
            TransactionReceiptPlaceholder.TRANSACTION_ACCOUNT_NUMBER,
            TransactionReceiptPlaceholder.TRANSACTION_ROUTING_NUMBER, TransactionReceiptPlaceholder.BRANCH_NAME,
            TransactionReceiptPlaceholder.BRANCH_ADDRESS, TransactionReceiptPlaceholder.CREDIT_AMOUNT,
            TransactionReceiptPlaceholder.DEBIT_AMOUNT, TransactionReceiptPlaceholder.ENTRY_DATE), SAVINGS_WITHDRAWAL(
            TransactionReceiptPlaceholder.CURRENT_DATE_TIME, TransactionReceiptPlaceholder.ACCOUNT_ID,
            TransactionReceiptPlaceholder.ACCOUNT_NAME, TransactionReceiptPlaceholder.ACCOUNT_BALANCE,
            TransactionReceiptPlaceholder.ACCOUNT_OPENING_BALANCE,
            TransactionReceiptPlaceholder.RECIPIENT_ID, TransactionReceiptPlaceholder.RECIPIENT_NAME,
            TransactionReceiptPlaceholder.USER_NAME, TransactionReceiptPlaceholder.TRANSACTION_AMOUNT,
            TransactionReceiptPlaceholder.TRANSACTION_DATE, TransactionReceiptPlaceholder.TRANSACTION_TYPE,
            TransactionReceiptPlaceholder.TRANSACTION_ID, TransactionReceiptPlaceholder.TRANSACTION_METHOD,
            TransactionReceiptPlaceholder.TRANSACTION_COMMENT,
            TransactionReceiptPlaceholder.TRANSACTION_BANK_NUMBER,
            TransactionReceiptPlaceholder.TRANSACTION_RECEIPT_NUMBER,
            TransactionReceiptPlaceholder.TRANSACTION_CHECK_NUMBER,
            TransactionReceiptPlaceholder.TRANSACTION_ACCOUNT_NUMBER,
            TransactionReceiptPlaceholder.TRANSACTION_ROUTING_NUMBER, TransactionReceiptPlaceholder.BRANCH_NAME,
            TransactionReceiptPlaceholder.BRANCH_ADDRESS, TransactionReceiptPlaceholder.CREDIT_AMOUNT,
            TransactionReceiptPlaceholder.DEBIT_AMOUNT, TransactionReceiptPlaceholder.ENTRY_DATE);


    /**
     * The empty ArrayList is only a default, because the constructor always overwrites it; each
     * constant ends up holding the list built from its own arguments.
     */
    private List<TransactionReceiptPlaceholder> availablePlaceholders = new ArrayList<>();

    /**
     * Arrays.asList wraps the varargs array without copying and gives a fixed-size list. Calling
     * add or remove on it throws UnsupportedOperationException, but set would succeed and change
     * this constant's placeholders for every caller, since each enum constant is a single shared
     * instance.
     */
    private NotificationEvent(TransactionReceiptPlaceholder... placeholders) {
        availablePlaceholders = Arrays.asList(placeholders);
    }

    /**
     * Returns the stored list itself rather than a copy, so callers must treat it as read-only. It
     * is non-empty for every current constant.
     */
    public List<TransactionReceiptPlaceholder> getAvailablePlaceholders() {
        return availablePlaceholders;
    }

    /**
     * Identity comparison is enough because enum constants are singletons. For example,
     * LOAN_DISBURSEMENT.isLoanTrigger() is true and SAVINGS_DEPOSIT.isLoanTrigger() is false. A
     * newly added constant returns false until it is listed here.
     */
    public boolean isLoanTrigger() {
        boolean isLoanTrigger = this == LOAN_REPAYMENT || this == LOAN_APPROVAL || this == REPAYMENT_REMINDER
                || this == LOAN_DISBURSEMENT || this == ACCOUNT_IN_ARREARS;
        return isLoanTrigger;
    }
}
