package com.valbetra.core.shared.model;

/**
 * The kind of entity a custom field (or custom field set) is defined for.
 */
public enum CustomFieldType {

    CLIENT_INFO, GROUP_INFO, LOAN_ACCOUNT_INFO, SAVINGS_ACCOUNT_INFO, BRANCH_INFO, USER_INFO;

    /**
     * Fields of these types are tied to single entities through {@link CustomFieldLink}s: account
     * fields to products, client and group fields to client roles.
     *
     * @return true when the availability, default and required flags of a field of this type are
     *         given per linked entity
     */
    public boolean canHaveLinks() {
        switch (this) {
            case CLIENT_INFO:
            case GROUP_INFO:
            case LOAN_ACCOUNT_INFO:
            case SAVINGS_ACCOUNT_INFO:
                return true;
            default:
                return false;
        }
    }
}
