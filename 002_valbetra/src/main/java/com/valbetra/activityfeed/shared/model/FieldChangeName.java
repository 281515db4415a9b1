package com.valbetra.activityfeed.shared.model;

/**
 * Fields whose changes the activity feed records. Each carries the FieldChangeType that says how
 * its old and new values are typed. The comments name which entities use a field, but nothing here
 * enforces that.
 */
public enum FieldChangeName {

    // Common to most entities
    NAME(FieldChangeType.STRING),
    ID(FieldChangeType.STRING),
    DESCRIPTION(FieldChangeType.STRING),
    CUSTOM_FIELD_VALUE(FieldChangeType.STRING),
    ADDRESS(FieldChangeType.STRING),
    IDENTIFICATION_DOCUMENT(FieldChangeType.STRING),
    EMAIL_ADDRESS(FieldChangeType.STRING),
    HOME_PHONE(FieldChangeType.STRING),
    MOBILE_PHONE(FieldChangeType.STRING),
    BIRTH_DATE(FieldChangeType.DATE),
    GENDER(FieldChangeType.ENUM),

    ASSIGNED_USER(FieldChangeType.STRING), // Loan, Group, Branch, Centre, Savings, User

    // Loan, Saving and Product
    DEFAULT_AMOUNT(FieldChangeType.DECIMAL),
    MIN_AMOUNT(FieldChangeType.DECIMAL),
    MAX_AMOUNT(FieldChangeType.DECIMAL),

    // Loan Product 
    DEFAULT_INSTALLMENTS(FieldChangeType.INTEGER),
    MIN_INSTALLMENTS(FieldChangeType.INTEGER),
    MAX_INSTALLMENTS(FieldChangeType.INTEGER),

    // Loan 
    NUM_INSTALLMENTS(FieldChangeType.INTEGER),

    // Loan and Loan Product
    DEFAULT_GRACE(FieldChangeType.INTEGER),
    MIN_GRACE(FieldChangeType.INTEGER),
    MAX_GRACE(FieldChangeType.INTEGER),
    GRACE_PERIOD(FieldChangeType.INTEGER),
    GRACE_PERIOD_TYPE(FieldChangeType.ENUM),

    // Loan and Loan Product, Savings Account and Product
    DEFAULT_INTEREST(FieldChangeType.DECIMAL),
    MIN_INTEREST(FieldChangeType.DECIMAL),
    MAX_INTEREST(FieldChangeType.DECIMAL),
    INTEREST_RATE(FieldChangeType.DECIMAL),

    REPAYMENT_COUNT(FieldChangeType.INTEGER), // Loan and Loan Product
    REPAYMENT_UNIT(FieldChangeType.ENUM), // Loan and Loan Product
    REPAYMENT_METHODOLOGY(FieldChangeType.ENUM), // Loan and Loan Product
    FIXED_DAYS_OF_MONTH(FieldChangeType.LIST_INTEGER), // Loan and Loan Product
    SHORT_MONTH_HANDLING_METHOD(FieldChangeType.ENUM), // Loan and Loan Product
    PENALTY_RATE(FieldChangeType.DECIMAL), // Loan and Loan Product
    INTEREST_CHARGE_FREQUENCY(FieldChangeType.ENUM), // Loan and Loan Product
    INTEREST_CALCULATION_METHOD(FieldChangeType.ENUM), // Loan and Loan Product
    LENDING_METHODOLOGY(FieldChangeType.ENUM), // Loan and Loan Product
    FIRST_REPAYMENT_INTEREST_CALCULATION(FieldChangeType.ENUM), // Loan and Loan Product
        INTEREST_CALCULATION_BALANCE(FieldChangeType.ENUM), // Loan and Loan Product
    INTEREST_PAYMENT_POINT(FieldChangeType.ENUM), // Loan and Loan Product
    RECOMMENDED_DEPOSIT_AMOUNT(FieldChangeType.DECIMAL),
    MAX_WITHDRAWAL_AMOUNT(FieldChangeType.DECIMAL),
    TARGET_AMOUNT(FieldChangeType.DECIMAL),

    // Saving Account and Product
    MIN_OPENING_BALANCE(FieldChangeType.DECIMAL),
    MAX_OPENING_BALANCE(FieldChangeType.DECIMAL),
    DEFAULT_OPENING_BALANCE(FieldChangeType.DECIMAL),
    MIN_MATURITY_PERIOD(FieldChangeType.INTEGER),
    MAX_MATURITY_PERIOD(FieldChangeType.INTEGER),
    DEFAULT_MATURITY_PERIOD(FieldChangeType.INTEGER),

    // Saving Account
    OVERDRAFT_LIMIT(FieldChangeType.DECIMAL),
    OVERDRAFT_INTEREST_RATE(FieldChangeType.DECIMAL),

    // Saving Product
    MIN_OVERDRAFT_INTEREST_RATE(FieldChangeType.DECIMAL),
    MAX_OVERDRAFT_INTEREST_RATE(FieldChangeType.DECIMAL),

    // Saving Product and Account
    MATURITY_PERIOD_UNIT(FieldChangeType.ENUM),
    ALLOW_OVERDRAFT(FieldChangeType.BOOLEAN),

    // Loan Account
    AMOUNT(FieldChangeType.DECIMAL),
    EXPIRY_DATE(FieldChangeType.DATE),
    PREPAYMENT_ACCEPTANCE(FieldChangeType.ENUM),
    DISBURSEMENT_DATE(FieldChangeType.DATE),
    FIRST_REPAYMENT_DATE(FieldChangeType.DATE),
    INTEREST_RATE_SOURCE(FieldChangeType.ENUM),
    INTEREST_RATE_REVIEW_UNIT(FieldChangeType.ENUM),
    INTEREST_RATE_REVIEW_COUNT(FieldChangeType.INTEGER),
    INTEREST_SPREAD(FieldChangeType.DECIMAL),
    INTEREST_RATE_FLOOR_VALUE(FieldChangeType.DECIMAL),
    INTEREST_RATE_CEILING_VALUE(FieldChangeType.DECIMAL),

    // Loan Product, Savings Account and Product
    ID_GENERATOR_TYPE(FieldChangeType.ENUM),
    ID_PATTERN(FieldChangeType.STRING),
    ACCOUNTING_METHODOLOGY(FieldChangeType.ENUM),

    // Loan Account AND Savings Product
    ACCOUNT_LINKING_STATE(FieldChangeType.BOOLEAN),
    LINKED_SAVINGS_PRODUCT(FieldChangeType.STRING),

    // Loan Product
    AUTO_LINK_ACCOUNTS(FieldChangeType.BOOLEAN),
    AUTO_CREATE_LINK_ACCOUNTS(FieldChangeType.BOOLEAN),
    /**
     * LIST_ENUM, like ACCESS_RIGHTS and PERMISSIONS below, means the value is a list of enum
     * constants rather than one.
     */
    REPAYMENT_SCHEDULE_EDIT_OPTION(FieldChangeType.LIST_ENUM), // Loan Product

    // Loan Product & Loan Account
    TAXES_ENABLED(FieldChangeType.BOOLEAN),
    TAX_SOURCE(FieldChangeType.STRING),
    TAX_CALCULATION_METHOD(FieldChangeType.ENUM),

    // Loan Product
    ALLOW_GUARANTOR_SECURITIES(FieldChangeType.BOOLEAN),
    ALLOW_COLLATERAL_SECURITIES(FieldChangeType.BOOLEAN),
    REQUIRED_SECURITIES_PERCENTAGE(FieldChangeType.DECIMAL),

    // Repayment
    DUE_DATE(FieldChangeType.DATE),
    PRINCIPAL_DUE(FieldChangeType.DECIMAL),
    INTEREST_DUE(FieldChangeType.DECIMAL),
    FEES_DUE(FieldChangeType.DECIMAL),
    PENALTY_DUE(FieldChangeType.DECIMAL),
    TAX_INTEREST_DUE(FieldChangeType.DECIMAL),

    // User
    FIRST_NAME(FieldChangeType.STRING),
    LAST_NAME(FieldChangeType.STRING),
    TITLE(FieldChangeType.STRING),
    LANGUAGE(FieldChangeType.ENUM),
    USER_STATE(FieldChangeType.ENUM),
    IS_ADMINISTRATOR(FieldChangeType.BOOLEAN),
    IS_CREDIT_OFFICER(FieldChangeType.BOOLEAN),
    ACCESS_RIGHTS(FieldChangeType.LIST_ENUM),
    PERMISSIONS(FieldChangeType.LIST_ENUM),

    // GL Account
    GL_CODE(FieldChangeType.STRING),
    ALLOW_MANUAL_JOURNAL_ENTRIES(FieldChangeType.BOOLEAN);

    private FieldChangeName(FieldChangeType type) {
        this.type = type;
    }

    private FieldChangeType type;

    /**
     * Fixed per constant; for example FIXED_DAYS_OF_MONTH gives LIST_INTEGER, the only constant of
     * that type.
     */
    public FieldChangeType getType() {
        return type;
    }

    /**
     * True only for the six fields listed under Repayment. A new repayment field must also be
     * added to this switch, or it falls to the default branch and reports false.
     */
    public boolean forRepayment() {

        switch (this) {
            case DUE_DATE:
            case PRINCIPAL_DUE:
            case INTEREST_DUE:
            case PENALTY_DUE:
            case FEES_DUE:
            case TAX_INTEREST_DUE:
                return true;
            default:
                return false;
        }

    }
}
