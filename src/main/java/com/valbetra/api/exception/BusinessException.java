package com.valbetra.api.exception;

import com.valbetra.api.server.model.ReturnCode;

/**
 * Thrown when an API request breaks a business rule; carries the {@link ReturnCode} the API answers with.
 */
public class BusinessException extends Exception {

    private static final long serialVersionUID = 1L;

    /** The code the API answers with */
    private final ReturnCode returnCode;

    /**
     * @param returnCode the code the API answers with
     * @param message what broke the rule
     */
    public BusinessException(final ReturnCode returnCode, final String message) {
        super(message);
        this.returnCode = returnCode;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }
}
