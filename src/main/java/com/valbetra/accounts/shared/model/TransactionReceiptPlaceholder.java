package com.valbetra.accounts.shared.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum TransactionReceiptPlaceholder {    
	/**
	 * Constants without arguments are valid for every PlaceholderType, including NOTIFICATION.
	 */
	CURRENT_DATE_TIME, ACCOUNT_ID, ACCOUNT_NAME, ACCOUNT_BALANCE, ACCOUNT_OPENING_BALANCE, USER_NAME, 
	TRANSACTION_AMOUNT, TRANSACTION_DATE, TRANSACTION_TYPE, TRANSACTION_ID,
	TRANSACTION_METHOD, TRANSACTION_COMMENT, TRANSACTION_BANK_NUMBER, 
	TRANSACTION_RECEIPT_NUMBER, TRANSACTION_CHECK_NUMBER, TRANSACTION_ACCOUNT_NUMBER, 
	TRANSACTION_ROUTING_NUMBER, BRANCH_NAME, BRANCH_ADDRESS, CREDIT_AMOUNT, DEBIT_AMOUNT, ENTRY_DATE,      
    /**
     * Client and group placeholders are left out of NOTIFICATION templates.
     */
    CLIENT_NAME(PlaceholderType.LOAN, PlaceholderType.SAVINGS), CLIENT_ID(PlaceholderType.LOAN, PlaceholderType.SAVINGS), GROUP_NAME(PlaceholderType.LOAN, PlaceholderType.SAVINGS),
    GROUP_ID(PlaceholderType.LOAN, PlaceholderType.SAVINGS), PRINCIPAL_BALANCE(PlaceholderType.LOAN, PlaceholderType.NOTIFICATION), PRINCIPAL_AMOUNT(PlaceholderType.LOAN), INTEREST_AMOUNT(PlaceholderType.LOAN),
    FEE_AMOUNT(PlaceholderType.LOAN), PENALTY_AMOUNT(PlaceholderType.LOAN), RECIPIENT_NAME(PlaceholderType.NOTIFICATION), RECIPIENT_ID(PlaceholderType.NOTIFICATION),
    REPAYMENT_TOTAL_BALANCE(PlaceholderType.NOTIFICATION), REPAYMENT_PRINCIPAL_BALANCE(PlaceholderType.NOTIFICATION), REPAYMENT_INTEREST_BALANCE(PlaceholderType.NOTIFICATION),
    FEE_DUE(PlaceholderType.NOTIFICATION), PENALTY_DUE(PlaceholderType.NOTIFICATION), PAYMENT_DUE_DATE(PlaceholderType.NOTIFICATION),
    /**
     * Placeholders of the newer receipts and notifications.
     */
    INTERNAL_TRANSFER, LINKED_TRANSACTION_ID, LINKED_TRANSACTION_DATE,
    INTEREST_ACCRUED(PlaceholderType.SAVINGS, PlaceholderType.NOTIFICATION),
    REPAYMENT_SCHEDULE(PlaceholderType.LOAN, PlaceholderType.NOTIFICATION), PASSWORD_URL(PlaceholderType.NOTIFICATION);

    /**
     * Placeholders whose value is too long for a short message (the repayment schedule table): only
     * email templates offer them.
     */
    public static final TransactionReceiptPlaceholder[] LONG_PLACEHOLDERS = { REPAYMENT_SCHEDULE };

    /**
     * Helper method for getting the string representation of this element as it is used in the actual template
     * 
     * @return the placeholder with retained case and delimiters
     */
    public String toTemplateString(){
      // For example, ACCOUNT_ID gives "{ACCOUNT_ID}". The key relies on toString returning the
      // constant name.
      return "{" + toString() + "}";
    }
    
    /**
     * Helper method for getting the string representation of this element that is to be displayed in the preview
     * 
     * @return the placeholder with retained case and delimiters
     */
    public String toPreviewTemplateString(){
      // Each brace is preceded by a backslash, so ACCOUNT_ID gives \{ACCOUNT_ID\}.
      return "\\{" + toString() + "\\}";
    }
  
    private List<PlaceholderType> placeholderTypes;

	TransactionReceiptPlaceholder() {
		this.placeholderTypes = Arrays.asList(PlaceholderType.values());
    }

    TransactionReceiptPlaceholder(PlaceholderType... types) {
        this.placeholderTypes = Arrays.asList(types);
    }
    
    /**
     * Results follow declaration order. A null type matches nothing and gives an empty list.
     */
    public static List<TransactionReceiptPlaceholder> getPlaceHolders(PlaceholderType type) {
        List<TransactionReceiptPlaceholder> placeHolders = new ArrayList<TransactionReceiptPlaceholder>();
        for (TransactionReceiptPlaceholder value : TransactionReceiptPlaceholder.values()) {
            if (value.placeholderTypes.contains(type)) {
                placeHolders.add(value);
            }
        }
        return placeHolders;
    }
}
