package com.valbetra.api.server.model;

/**
 * The codes the API returns when it refuses a request.
 */
public enum ReturnCode {
    INVALID_PARAMETERS,
    FIELD_NOT_ALLOWED
}
