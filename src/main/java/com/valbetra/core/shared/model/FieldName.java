package com.valbetra.core.shared.model;

/**
 * Names of the class fields marked with {@link com.valbetra.core.server.helper.ValbetraClassField}.
 */
public enum FieldName {
    INTEREST_PAYMENT_DATES
}
