package com.valbetra.core.shared.model;

/**
 * The types of user a role can be given.
 */
public enum UserType {
    ADMIN, TELLER, CREDIT_OFFICER
}
