package com.valbetra.core.shared.model;

import java.io.Serializable;

/**
 * The entity a transaction or an activity is about, given by its key.
 */
public class GenericTransactionTarget implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The kinds of entity a transaction or an activity can be about.
     */
    public enum TargetType {
        CLIENT,
        GROUP,
        USER,
        BRANCH,
        CENTRE,
        TASK,
        DOCUMENT,
        DOCUMENT_TEMPLATE,
        ASSET,
        GUARANTOR,
        INVESTOR_FUND,
        HOLIDAY,
        GLACCOUNT,
        GLACCOUNTSCLOSURE,
        GL_JOURNAL_ENTRY,
        LOAN_PRODUCT,
        LOAN_PRODUCT_SECURITY_SETTINGS,
        PRODUCT_ARREARS_SETTINGS,
        PRINCIPAL_PAYMENT_SETTINGS,
        REDRAW_SETTINGS,
        INTEREST_RATE_SETTINGS,
        INTEREST_RATE_TIER,
        PERIOD_INTERVAL_SETTINGS,
        DECIMAL_INTERVAL_CONSTRAINTS,
        PREDEFINED_FEE,
        CUSTOM_PREDEFINED_FEE,
        LOAN_ACCOUNT,
        LOAN_TRANCHE,
        LOAN_TRANSACTION,
        DISBURSEMENT_DETAILS,
        REPAYMENT,
        PAYMENT_PLAN,
        TRANSACTION_DETAILS,
        SAVINGS_PRODUCT,
        SAVINGS_ACCOUNT,
        SAVINGS_TRANSACTION
    }

    /** The encoded key of the target entity. */
    private String key;

    public String getKey() {
        return key;
    }
}
