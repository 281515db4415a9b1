package com.valbetra.core.shared.model;

/**
 * The rights of a user to access the parts of the application.
 */
public enum UserAccessRight {
}
