package com.valbetra.accounts.shared.rpc.exception;

/**
 * An exception that tells why it was thrown (a reason constant) and gives optional details.
 */
public interface HasReasonAndDetailsException {

    Enum<?> getReason();

    String getDetails();
}
