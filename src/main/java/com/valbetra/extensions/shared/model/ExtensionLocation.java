package com.valbetra.extensions.shared.model;

/**
 * The views an extension can be shown on.
 */
public enum ExtensionLocation {
    CLIENT_VIEW,
    GROUP_VIEW,
    LOAN_PRODUCT_VIEW,
    DEPOSIT_PRODUCT_VIEW,
    CENTRE_VIEW,
    BRANCH_VIEW,
    USER_VIEW,
    LOAN_ACCOUNT_VIEW,
    DEPOSIT_ACCOUNT_VIEW,
    LINE_OF_CREDIT_VIEW
}
