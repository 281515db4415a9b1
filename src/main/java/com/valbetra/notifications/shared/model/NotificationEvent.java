/*
 * Maps each notification event to the ordered list of receipt placeholders that a custom template
 * for that event may use, and marks which events come from loans. Each constant passes its
 * placeholders to the constructor, which copies them into a list that belongs to that constant
 * alone. getAvailablePlaceholders hands out a fresh copy of that list. The copy keeps every
 * placeholder for email or a null type, and drops the long placeholders for any other type.
 * isLoanTrigger is a fixed identity check over the loan constants, so it reads no list, keeps no
 * state and needs no particular call order.
 */
package com.valbetra.notifications.shared.model;

import com.valbetra.accounts.shared.model.TransactionReceiptPlaceholder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * Enum that holds enum events and the available placeholders that can be used for that event in
 * custom notification templates
 */
public enum NotificationEvent {

    /**
     * This is the full set for a posted loan transaction, 31 entries in all. It covers the
     * account, recipient and user fields, the 11 transaction detail fields from TRANSACTION_AMOUNT
     * through TRANSACTION_ROUTING_NUMBER, and the branch fields. It also splits the payment into
     * principal, interest, fee and penalty amounts. LOAN_ACCOUNT_WRITE_OFF repeats this exact
     * list, so the two only stay equal if both are edited together.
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
            TransactionReceiptPlaceholder.TRANSACTION_ROUTING_NUMBER,
            TransactionReceiptPlaceholder.BRANCH_NAME, TransactionReceiptPlaceholder.BRANCH_ADDRESS,
            TransactionReceiptPlaceholder.CREDIT_AMOUNT, TransactionReceiptPlaceholder.PRINCIPAL_AMOUNT,
            TransactionReceiptPlaceholder.INTEREST_AMOUNT, TransactionReceiptPlaceholder.FEE_AMOUNT,
            TransactionReceiptPlaceholder.PENALTY_AMOUNT,
            TransactionReceiptPlaceholder.PRINCIPAL_BALANCE, TransactionReceiptPlaceholder.DEBIT_AMOUNT,
            TransactionReceiptPlaceholder.ENTRY_DATE, TransactionReceiptPlaceholder.REPAYMENT_SCHEDULE,
            TransactionReceiptPlaceholder.INTERNAL_TRANSFER),

    /**
     * Holds the 31 LOAN_REPAYMENT entries in the same order, followed by LINKED_TRANSACTION_ID and
     * LINKED_TRANSACTION_DATE, for 33 in all. Each of the four reversal constants in this enum
     * appends exactly these two placeholders to the list of its base event. The linked
     * placeholders appear on no other constant.
     */
    LOAN_REPAYMENT_REVERSAL(TransactionReceiptPlaceholder.CURRENT_DATE_TIME,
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
            TransactionReceiptPlaceholder.TRANSACTION_ROUTING_NUMBER,
            TransactionReceiptPlaceholder.BRANCH_NAME, TransactionReceiptPlaceholder.BRANCH_ADDRESS,
            TransactionReceiptPlaceholder.CREDIT_AMOUNT, TransactionReceiptPlaceholder.PRINCIPAL_AMOUNT,
            TransactionReceiptPlaceholder.INTEREST_AMOUNT, TransactionReceiptPlaceholder.FEE_AMOUNT,
            TransactionReceiptPlaceholder.PENALTY_AMOUNT,
            TransactionReceiptPlaceholder.PRINCIPAL_BALANCE, TransactionReceiptPlaceholder.DEBIT_AMOUNT,
            TransactionReceiptPlaceholder.ENTRY_DATE, TransactionReceiptPlaceholder.REPAYMENT_SCHEDULE,
            TransactionReceiptPlaceholder.INTERNAL_TRANSFER,
            TransactionReceiptPlaceholder.LINKED_TRANSACTION_ID,
            TransactionReceiptPlaceholder.LINKED_TRANSACTION_DATE),

    /**
     * A loan event that moves no money, with 11 entries. It has no balances and no transaction
     * amounts, but keeps TRANSACTION_DATE, TRANSACTION_COMMENT and REPAYMENT_SCHEDULE.
     * LOAN_ACCOUNT_CLOSURE and LOAN_ACCOUNT_REJECTION list the same 11 placeholders in the same
     * order.
     */
    LOAN_APPROVAL(TransactionReceiptPlaceholder.CURRENT_DATE_TIME,
            TransactionReceiptPlaceholder.ACCOUNT_ID, TransactionReceiptPlaceholder.ACCOUNT_NAME,
            TransactionReceiptPlaceholder.RECIPIENT_ID, TransactionReceiptPlaceholder.RECIPIENT_NAME,
            TransactionReceiptPlaceholder.USER_NAME, TransactionReceiptPlaceholder.TRANSACTION_DATE,
            TransactionReceiptPlaceholder.TRANSACTION_COMMENT,
            TransactionReceiptPlaceholder.BRANCH_NAME, TransactionReceiptPlaceholder.BRANCH_ADDRESS,
            TransactionReceiptPlaceholder.REPAYMENT_SCHEDULE),

    /**
     * The same 11 entries as LOAN_APPROVAL. Unlike SAVINGS_ACCOUNT_CLOSURE, it offers
     * REPAYMENT_SCHEDULE instead of INTEREST_ACCRUED.
     */
    LOAN_ACCOUNT_CLOSURE(TransactionReceiptPlaceholder.CURRENT_DATE_TIME,
            TransactionReceiptPlaceholder.ACCOUNT_ID, TransactionReceiptPlaceholder.ACCOUNT_NAME,
            TransactionReceiptPlaceholder.RECIPIENT_ID, TransactionReceiptPlaceholder.RECIPIENT_NAME,
            TransactionReceiptPlaceholder.USER_NAME, TransactionReceiptPlaceholder.TRANSACTION_DATE,
            TransactionReceiptPlaceholder.TRANSACTION_COMMENT,
            TransactionReceiptPlaceholder.BRANCH_NAME, TransactionReceiptPlaceholder.BRANCH_ADDRESS,
            TransactionReceiptPlaceholder.REPAYMENT_SCHEDULE),

    /**
     * Uses the same 31 placeholders in the same order as LOAN_REPAYMENT, including the principal,
     * interest, fee and penalty amounts and the repayment schedule. It has no linked transaction
     * placeholders, because it is not one of the reversal events.
     */
    LOAN_ACCOUNT_WRITE_OFF(TransactionReceiptPlaceholder.CURRENT_DATE_TIME,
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
            TransactionReceiptPlaceholder.TRANSACTION_ROUTING_NUMBER,
            TransactionReceiptPlaceholder.BRANCH_NAME, TransactionReceiptPlaceholder.BRANCH_ADDRESS,
            TransactionReceiptPlaceholder.CREDIT_AMOUNT, TransactionReceiptPlaceholder.PRINCIPAL_AMOUNT,
            TransactionReceiptPlaceholder.INTEREST_AMOUNT, TransactionReceiptPlaceholder.FEE_AMOUNT,
            TransactionReceiptPlaceholder.PENALTY_AMOUNT,
            TransactionReceiptPlaceholder.PRINCIPAL_BALANCE, TransactionReceiptPlaceholder.DEBIT_AMOUNT,
            TransactionReceiptPlaceholder.ENTRY_DATE, TransactionReceiptPlaceholder.REPAYMENT_SCHEDULE,
            TransactionReceiptPlaceholder.INTERNAL_TRANSFER),

    /**
     * The same 11 entries in the same order as LOAN_APPROVAL and LOAN_ACCOUNT_CLOSURE, only
     * written one per line.
     */
    LOAN_ACCOUNT_REJECTION(TransactionReceiptPlaceholder.CURRENT_DATE_TIME,
            TransactionReceiptPlaceholder.ACCOUNT_ID,
            TransactionReceiptPlaceholder.ACCOUNT_NAME,
            TransactionReceiptPlaceholder.RECIPIENT_ID,
            TransactionReceiptPlaceholder.RECIPIENT_NAME,
            TransactionReceiptPlaceholder.USER_NAME,
            TransactionReceiptPlaceholder.TRANSACTION_DATE,
            TransactionReceiptPlaceholder.TRANSACTION_COMMENT,
            TransactionReceiptPlaceholder.BRANCH_NAME,
            TransactionReceiptPlaceholder.BRANCH_ADDRESS,
            TransactionReceiptPlaceholder.REPAYMENT_SCHEDULE),

    /**
     * The only event here with REPAYMENT_TOTAL_BALANCE, REPAYMENT_PRINCIPAL_BALANCE,
     * REPAYMENT_INTEREST_BALANCE, FEE_DUE, PENALTY_DUE and PAYMENT_DUE_DATE, for 17 entries in
     * all. It lists no transaction fields at all, not even TRANSACTION_DATE or
     * TRANSACTION_COMMENT. As a result, its available list offers no transaction date.
     */
    REPAYMENT_REMINDER(TransactionReceiptPlaceholder.CURRENT_DATE_TIME,
            TransactionReceiptPlaceholder.ACCOUNT_ID, TransactionReceiptPlaceholder.ACCOUNT_NAME,
            TransactionReceiptPlaceholder.ACCOUNT_BALANCE,
            TransactionReceiptPlaceholder.RECIPIENT_ID, TransactionReceiptPlaceholder.RECIPIENT_NAME,
            TransactionReceiptPlaceholder.USER_NAME, TransactionReceiptPlaceholder.BRANCH_NAME,
            TransactionReceiptPlaceholder.BRANCH_ADDRESS,
            TransactionReceiptPlaceholder.PRINCIPAL_BALANCE,
            TransactionReceiptPlaceholder.REPAYMENT_TOTAL_BALANCE,
            TransactionReceiptPlaceholder.REPAYMENT_PRINCIPAL_BALANCE,
            TransactionReceiptPlaceholder.REPAYMENT_INTEREST_BALANCE, TransactionReceiptPlaceholder.FEE_DUE,
            TransactionReceiptPlaceholder.PENALTY_DUE,
            TransactionReceiptPlaceholder.PAYMENT_DUE_DATE,
            TransactionReceiptPlaceholder.REPAYMENT_SCHEDULE),

    /**
     * Has 11 entries and offers ACCOUNT_BALANCE and TRANSACTION_DATE. Unlike the approval, closure
     * and rejection lists, it does not offer TRANSACTION_COMMENT, and it has no due amounts like
     * REPAYMENT_REMINDER.
     */
    ACCOUNT_IN_ARREARS(TransactionReceiptPlaceholder.CURRENT_DATE_TIME,
            TransactionReceiptPlaceholder.ACCOUNT_ID, TransactionReceiptPlaceholder.ACCOUNT_NAME,
            TransactionReceiptPlaceholder.ACCOUNT_BALANCE,
            TransactionReceiptPlaceholder.RECIPIENT_ID, TransactionReceiptPlaceholder.RECIPIENT_NAME,
            TransactionReceiptPlaceholder.USER_NAME, TransactionReceiptPlaceholder.TRANSACTION_DATE,
            TransactionReceiptPlaceholder.BRANCH_NAME, TransactionReceiptPlaceholder.BRANCH_ADDRESS,
            TransactionReceiptPlaceholder.REPAYMENT_SCHEDULE),

    /**
     * Has 26 entries. It is the LOAN_REPAYMENT list without PRINCIPAL_AMOUNT, INTEREST_AMOUNT,
     * FEE_AMOUNT, PENALTY_AMOUNT and REPAYMENT_SCHEDULE. PRINCIPAL_BALANCE is kept, between
     * CREDIT_AMOUNT and DEBIT_AMOUNT.
     */
    LOAN_DISBURSEMENT(TransactionReceiptPlaceholder.CURRENT_DATE_TIME,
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
            TransactionReceiptPlaceholder.TRANSACTION_ROUTING_NUMBER,
            TransactionReceiptPlaceholder.BRANCH_NAME, TransactionReceiptPlaceholder.BRANCH_ADDRESS,
            TransactionReceiptPlaceholder.CREDIT_AMOUNT,
            TransactionReceiptPlaceholder.PRINCIPAL_BALANCE, TransactionReceiptPlaceholder.DEBIT_AMOUNT,
            TransactionReceiptPlaceholder.ENTRY_DATE,
            TransactionReceiptPlaceholder.INTERNAL_TRANSFER),

    /**
     * The 26 LOAN_DISBURSEMENT entries in the same order, followed by the two linked transaction
     * placeholders, for 28 in all.
     */
    LOAN_DISBURSEMENT_REVERSAL(TransactionReceiptPlaceholder.CURRENT_DATE_TIME,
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
            TransactionReceiptPlaceholder.TRANSACTION_ROUTING_NUMBER,
            TransactionReceiptPlaceholder.BRANCH_NAME, TransactionReceiptPlaceholder.BRANCH_ADDRESS,
            TransactionReceiptPlaceholder.CREDIT_AMOUNT,
            TransactionReceiptPlaceholder.PRINCIPAL_BALANCE, TransactionReceiptPlaceholder.DEBIT_AMOUNT,
            TransactionReceiptPlaceholder.ENTRY_DATE,
            TransactionReceiptPlaceholder.INTERNAL_TRANSFER,
            TransactionReceiptPlaceholder.LINKED_TRANSACTION_ID,
            TransactionReceiptPlaceholder.LINKED_TRANSACTION_DATE),

    /**
     * The savings transaction set, with 25 entries. It has the shared account, recipient, user,
     * transaction and branch fields, plus CREDIT_AMOUNT, DEBIT_AMOUNT, ENTRY_DATE and
     * INTERNAL_TRANSFER. It has no loan amount, principal balance or schedule placeholders.
     */
    SAVINGS_DEPOSIT(TransactionReceiptPlaceholder.CURRENT_DATE_TIME,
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
            TransactionReceiptPlaceholder.TRANSACTION_ROUTING_NUMBER,
            TransactionReceiptPlaceholder.BRANCH_NAME, TransactionReceiptPlaceholder.BRANCH_ADDRESS,
            TransactionReceiptPlaceholder.CREDIT_AMOUNT, TransactionReceiptPlaceholder.DEBIT_AMOUNT,
            TransactionReceiptPlaceholder.ENTRY_DATE,
            TransactionReceiptPlaceholder.INTERNAL_TRANSFER),

    /**
     * The 25 SAVINGS_DEPOSIT entries in the same order, followed by the two linked transaction
     * placeholders, for 27 in all.
     */
    SAVINGS_DEPOSIT_REVERSAL(TransactionReceiptPlaceholder.CURRENT_DATE_TIME,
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
            TransactionReceiptPlaceholder.TRANSACTION_ROUTING_NUMBER,
            TransactionReceiptPlaceholder.BRANCH_NAME, TransactionReceiptPlaceholder.BRANCH_ADDRESS,
            TransactionReceiptPlaceholder.CREDIT_AMOUNT, TransactionReceiptPlaceholder.DEBIT_AMOUNT,
            TransactionReceiptPlaceholder.ENTRY_DATE,
            TransactionReceiptPlaceholder.INTERNAL_TRANSFER,
            TransactionReceiptPlaceholder.LINKED_TRANSACTION_ID,
            TransactionReceiptPlaceholder.LINKED_TRANSACTION_DATE),

    /**
     * Has 10 entries: the LOAN_APPROVAL list without REPAYMENT_SCHEDULE. SAVINGS_ACCOUNT_REJECTION
     * lists the same 10 in the same order.
     */
    SAVINGS_APPROVAL(TransactionReceiptPlaceholder.CURRENT_DATE_TIME,
            TransactionReceiptPlaceholder.ACCOUNT_ID, TransactionReceiptPlaceholder.ACCOUNT_NAME,
            TransactionReceiptPlaceholder.RECIPIENT_ID, TransactionReceiptPlaceholder.RECIPIENT_NAME,
            TransactionReceiptPlaceholder.USER_NAME, TransactionReceiptPlaceholder.TRANSACTION_DATE,
            TransactionReceiptPlaceholder.TRANSACTION_COMMENT,
            TransactionReceiptPlaceholder.BRANCH_NAME,
            TransactionReceiptPlaceholder.BRANCH_ADDRESS),

    /**
     * The 10 SAVINGS_APPROVAL entries with INTEREST_ACCRUED added at the end, for 11 in all.
     */
    SAVINGS_ACCOUNT_CLOSURE(TransactionReceiptPlaceholder.CURRENT_DATE_TIME,
            TransactionReceiptPlaceholder.ACCOUNT_ID, TransactionReceiptPlaceholder.ACCOUNT_NAME,
            TransactionReceiptPlaceholder.RECIPIENT_ID, TransactionReceiptPlaceholder.RECIPIENT_NAME,
            TransactionReceiptPlaceholder.USER_NAME, TransactionReceiptPlaceholder.TRANSACTION_DATE,
            TransactionReceiptPlaceholder.TRANSACTION_COMMENT,
            TransactionReceiptPlaceholder.BRANCH_NAME,
            TransactionReceiptPlaceholder.BRANCH_ADDRESS,
            TransactionReceiptPlaceholder.INTEREST_ACCRUED),

    /**
     * The same 10 entries in the same order as SAVINGS_APPROVAL. It has no INTEREST_ACCRUED,
     * unlike SAVINGS_ACCOUNT_CLOSURE.
     */
    SAVINGS_ACCOUNT_REJECTION(TransactionReceiptPlaceholder.CURRENT_DATE_TIME,
            TransactionReceiptPlaceholder.ACCOUNT_ID, TransactionReceiptPlaceholder.ACCOUNT_NAME,
            TransactionReceiptPlaceholder.RECIPIENT_ID, TransactionReceiptPlaceholder.RECIPIENT_NAME,
            TransactionReceiptPlaceholder.USER_NAME, TransactionReceiptPlaceholder.TRANSACTION_DATE,
            TransactionReceiptPlaceholder.TRANSACTION_COMMENT,
            TransactionReceiptPlaceholder.BRANCH_NAME,
            TransactionReceiptPlaceholder.BRANCH_ADDRESS),

    /**
     * The 25 SAVINGS_DEPOSIT entries with INTEREST_ACCRUED placed after ENTRY_DATE, for 26 in all.
     * A deposit template therefore cannot use INTEREST_ACCRUED, while a withdrawal template can.
     */
    SAVINGS_WITHDRAWAL(TransactionReceiptPlaceholder.CURRENT_DATE_TIME,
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
            TransactionReceiptPlaceholder.TRANSACTION_ROUTING_NUMBER,
            TransactionReceiptPlaceholder.BRANCH_NAME, TransactionReceiptPlaceholder.BRANCH_ADDRESS,
            TransactionReceiptPlaceholder.CREDIT_AMOUNT, TransactionReceiptPlaceholder.DEBIT_AMOUNT,
            TransactionReceiptPlaceholder.ENTRY_DATE, TransactionReceiptPlaceholder.INTEREST_ACCRUED,
            TransactionReceiptPlaceholder.INTERNAL_TRANSFER),

    /**
     * The 26 SAVINGS_WITHDRAWAL entries in the same order, followed by the two linked transaction
     * placeholders, for 28 in all.
     */
    SAVINGS_WITHDRAWAL_REVERSAL(TransactionReceiptPlaceholder.CURRENT_DATE_TIME,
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
            TransactionReceiptPlaceholder.TRANSACTION_ROUTING_NUMBER,
            TransactionReceiptPlaceholder.BRANCH_NAME, TransactionReceiptPlaceholder.BRANCH_ADDRESS,
            TransactionReceiptPlaceholder.CREDIT_AMOUNT, TransactionReceiptPlaceholder.DEBIT_AMOUNT,
            TransactionReceiptPlaceholder.ENTRY_DATE, TransactionReceiptPlaceholder.INTEREST_ACCRUED,
            TransactionReceiptPlaceholder.INTERNAL_TRANSFER,
            TransactionReceiptPlaceholder.LINKED_TRANSACTION_ID,
            TransactionReceiptPlaceholder.LINKED_TRANSACTION_DATE),

    /**
     * Has only three entries. It is one of just two constants without CURRENT_DATE_TIME or any
     * account, branch or transaction field. PASSWORD_URL appears only here and in
     * PORTAL_PASSWORD_RESET.
     */
    PORTAL_ACTIVATED(TransactionReceiptPlaceholder.RECIPIENT_NAME,
            TransactionReceiptPlaceholder.RECIPIENT_ID, TransactionReceiptPlaceholder.PASSWORD_URL),

    /**
     * The same three placeholders in the same order as PORTAL_ACTIVATED. The semicolon after the
     * last constant is required, because the enum goes on to declare a constructor, a field and
     * methods.
     */
    PORTAL_PASSWORD_RESET(TransactionReceiptPlaceholder.RECIPIENT_NAME,
            TransactionReceiptPlaceholder.RECIPIENT_ID, TransactionReceiptPlaceholder.PASSWORD_URL), ;

    /**
     * Custom enum constructor that populates the {@link #availablePlaceholders} with the available
     * placeholders for the current enum event.
     *
     * @param placeholders the available placeholders for the enum value
     */
    private NotificationEvent(TransactionReceiptPlaceholder... placeholders) {

        // Java runs instance field initializers before the constructor body, so
        // availablePlaceholders is already an empty ArrayList here even though it is declared
        // below. Without that initializer the field would be null and this call would throw
        // NullPointerException. The arguments are appended in the order given, any duplicates are
        // kept, and calling with no arguments would leave the list empty. Within this enum nothing
        // else adds to the list.
        availablePlaceholders.addAll(Arrays.asList(placeholders));
    }

    /**
     * The available placeholders for the current event
     */
    private ArrayList<TransactionReceiptPlaceholder> availablePlaceholders =
            new ArrayList<TransactionReceiptPlaceholder>();

    /**
     * Getter for the available placeholders for the current enum event.
     *
     * @param forNotificationType type of notification template that needs the available placeholder
     * @return the available placeholders
     */
    public ArrayList<TransactionReceiptPlaceholder> getAvailablePlaceholders(NotificationType forNotificationType) {

        // Copies the constant's list, so every call returns a new ArrayList. Removing the long
        // placeholders below, or any change the caller makes to the result, then leaves the shared
        // list untouched. That matters because each enum constant, and so its list, is shared by
        // every caller for the life of the program.
        ArrayList<TransactionReceiptPlaceholder> availablePlaceholders =
                new ArrayList<TransactionReceiptPlaceholder>(this.availablePlaceholders);

        // for any known notification type other than email the long placeholders have to be removed
        if(forNotificationType == null || forNotificationType == NotificationType.EMAIL) {
            // A null type is handled like EMAIL and gets the full unfiltered copy. A caller that
            // does not know the channel therefore sees every placeholder. For example,
            // LOAN_REPAYMENT with EMAIL or null returns all 31 entries in declaration order.
            return availablePlaceholders;
        }

        // LONG_PLACEHOLDERS is an array. It is wrapped as a fixed-size list view only so that
        // removeAll can take it, and the view is built anew on each call.
        Collection<TransactionReceiptPlaceholder> longHolders =
                Arrays.asList(TransactionReceiptPlaceholder.LONG_PLACEHOLDERS);

        // removeAll drops every element equal to any entry of the long set and keeps the rest in
        // their original order. Long placeholders that the event never lists are ignored. As an
        // example, if the long set held only REPAYMENT_SCHEDULE, a non-email request for
        // LOAN_APPROVAL would return 10 of its 11 entries. A non-email request for
        // SAVINGS_APPROVAL would still return all 10.
        availablePlaceholders.removeAll(longHolders);

        // The result is never null. It is empty only when every placeholder the event lists is one
        // of the long ones.
        return availablePlaceholders;
    }

    /**
     * True if this trigger was created from a loan event.
     *
     * @return true if this trigger was created from a loan event.
     */
    public boolean isLoanTrigger() {
        // Makes plain identity comparisons against ten constants. These are all eight LOAN_*
        // constants, plus REPAYMENT_REMINDER and ACCOUNT_IN_ARREARS, whose names lack that prefix.
        // The seven SAVINGS_* constants and the two PORTAL_* constants fall through to false. A
        // new loan event added to the enum also returns false until it is added to this chain,
        // because nothing links this check to the placeholder lists.
        boolean isLoanTrigger = (this == LOAN_REPAYMENT
                || this == LOAN_APPROVAL
                || this == REPAYMENT_REMINDER
                || this == LOAN_DISBURSEMENT
                || this == ACCOUNT_IN_ARREARS
                || this == LOAN_ACCOUNT_REJECTION
                || this == LOAN_ACCOUNT_CLOSURE
                || this == LOAN_ACCOUNT_WRITE_OFF
                || this == LOAN_REPAYMENT_REVERSAL
                || this == LOAN_DISBURSEMENT_REVERSAL);
        // Returns true for REPAYMENT_REMINDER and false for SAVINGS_DEPOSIT or PORTAL_ACTIVATED.
        // The answer depends only on which constant this is, so it is the same on every call.
        return isLoanTrigger;
    }
}
