package com.valbetra.accounts.shared.model;

/**
 * The kind of owner an account belongs to: a single client or a group.
 */
public enum AccountHolderType {
    CLIENT,
    GROUP
}
