/*
 * Defines a checked exception for registering an authorization hold. It carries a reason naming
 * why the hold was refused, such as a missing card token, a bad account or holder state, too
 * little available amount, a withdrawal limit or a duplicate hold, together with the error source
 * as its details.
 */
package com.valbetra.cards.server.model.exception;

import com.valbetra.accounts.shared.rpc.exception.HasReasonAndDetailsException;

/**
 * Represents register authorization hold exception
 */
public class RegisterAuthorizationHoldException extends Exception implements HasReasonAndDetailsException {

    /**
     * The exception reason
     */
    public static enum Reason {
        CARD_TOKEN_NOT_FOUND, INVALID_ACCOUNT_STATE, INVALID_ACCOUNT_HOLDER_STATE, INSUFFICIENT_AVAILABLE_AMOUNT,
        MAX_WITHDRAWAL_AMOUNT_EXCEEDED, DUPLICATE_AUTHORIZATION_HOLD
    }

    private static final long serialVersionUID = -8777912776835138717L;

    private Reason reason;
    private String errorSource;

    public RegisterAuthorizationHoldException(Reason reason, String errorSource) {
        this.reason = reason;
        this.errorSource = errorSource;
    }

    /**
     * The return type is Enum<?> rather than Reason, so callers must cast to match a specific
     * constant.
     */
    @Override
    public Enum<?> getReason() {
        return reason;
    }

    /**
     * Returns the error source passed to the constructor.
     */
    public String getDetails() {
        return errorSource;
    }

}
