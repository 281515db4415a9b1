package com.valbetra.accounts.shared.model;

/**
 * Helper enum that is used to predefine only suited placeholders based on the type of template
 */
public enum PlaceholderType {
    /**
     * Keys for TransactionReceiptPlaceholder.getPlaceHolders. NOTIFICATION has no ProductType or
     * Account.Type counterpart.
     */
    LOAN, SAVINGS, NOTIFICATION
}
