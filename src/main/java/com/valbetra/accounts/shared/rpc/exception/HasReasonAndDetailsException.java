package com.valbetra.accounts.shared.rpc.exception;

/**
 * An exception that tells why it was thrown by a reason constant (its implementors also carry
 * optional details).
 */
public interface HasReasonAndDetailsException {

    Enum<?> getReason();
}
