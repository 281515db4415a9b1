package com.valbetra.core.shared.model;

/**
 * The ids of the built-in fields that can be customized like custom fields.
 */
public enum BuiltInCustomFieldId {
    FIRST_NAME, MIDDLE_NAME, LAST_NAME, HOME_PHONE, MOBILE_PHONE, EMAIL_ADDRESS, BIRTHDATE, GENDER
}
