package com.valbetra.core.shared.helper;

/**
 * The type of an encoded key: which entity it belongs to, and how the entity's name is shown when
 * the key is looked up.
 */
public enum KeyType {
    GROUP,
    GROUP_WITH_ID,
    GROUP_WITH_ID_IN_BRACKETS,
    ID_WITH_GROUP,
    CLIENT,
    CLIENT_WITH_ID_IN_BRACKETS,
    ID_WITH_CLIENT,
    CLIENT_OR_GROUP,
    BRANCH,
    CENTRE,
    USER,
    LINE_OF_CREDIT,
    LOAN_ACCOUNT,
    LOAN_PRODUCT,
    LOAN_GROUP,
    SAVINGS_ACCOUNT,
    SAVINGS_PRODUCT,
    TASK,
    GL_ACCOUNT,
    GL_ACCOUNTS_CLOSURE,
    INDEX_SOURCE,
    CUSTOM_FIELD,
    TRANSACTION_CHANNEL,
    PREDEFINED_FEE,
    ROLE,
    CLIENT_ROLE
}
