package com.valbetra.accounts.shared.helpers;

import com.valbetra.accounts.shared.model.AccountState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Groups of account states used by the loan accounts.
 */
public class AccountStateUtils {

    /**
     * The states in which a loan account is active.
     */
    public static final List<AccountState> LOAN_ACCOUNT_ACTIVE_STATES = Collections.unmodifiableList(Arrays.asList(
            AccountState.ACTIVE, AccountState.ACTIVE_IN_ARREARS));

    /**
     * The closing sub states of a loan account (set next to the main state CLOSED).
     */
    private static final List<AccountState> CLOSED_LOAN_SUB_STATES = Arrays.asList(AccountState.WITHDRAWN,
            AccountState.REFINANCED, AccountState.RESCHEDULED);

    private AccountStateUtils() {
    }

    /**
     * @return a new list with every state a closed loan account may hold: the closed main states
     *         followed by the closing sub states
     */
    public static List<AccountState> getClosedLoanAccountStates() {
        List<AccountState> closedStates = new ArrayList<AccountState>();
        for (AccountState state : AccountState.values()) {
            if (state.isClosedLoan()) {
                closedStates.add(state);
            }
        }
        closedStates.addAll(CLOSED_LOAN_SUB_STATES);
        return closedStates;
    }
}
