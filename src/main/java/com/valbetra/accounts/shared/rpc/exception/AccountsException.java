package com.valbetra.accounts.shared.rpc.exception;

/**
 * Base class of the checked exceptions raised by account operations.
 */
public class AccountsException extends Exception {

    private static final long serialVersionUID = 1L;
}
