/*
 * Names each field whose change can be recorded and tags it with a FieldChangeType, read back
 * through getType, that says what kind of value the field holds: text, whole number, decimal,
 * date, boolean, enum, or a list of enums or integers. Constants are grouped under comments naming
 * the entities that carry them. forRepayment is a fixed switch over seven names and does not
 * depend on those groups or on the type.
 */
package com.valbetra.activityfeed.shared.model;

public enum FieldChangeName {

    // Common to most entities
    NAME(FieldChangeType.STRING),
    /**
     * ID is typed STRING, so an identifier is carried as text rather than as INTEGER.
     */
    ID(FieldChangeType.STRING),
    DESCRIPTION(FieldChangeType.STRING),
    /**
     * CUSTOM_FIELD_VALUE is STRING, unlike AUDITABLE_CUSTOM_FIELD_VALUE and its plural further
     * down, which are ENUM.
     */
    CUSTOM_FIELD_VALUE(FieldChangeType.STRING),
    ADDRESS(FieldChangeType.STRING),
    IDENTIFICATION_DOCUMENT(FieldChangeType.STRING),
    EMAIL_ADDRESS(FieldChangeType.STRING),
    HOME_PHONE(FieldChangeType.STRING),
    MOBILE_PHONE(FieldChangeType.STRING),
    /**
     * BIRTH_DATE is the only DATE in this opening group; GENDER is ENUM and the others are STRING.
     */
    BIRTH_DATE(FieldChangeType.DATE),
    GENDER(FieldChangeType.ENUM),

    ASSIGNED_USER(FieldChangeType.STRING), // Loan, Group, Branch, Centre, Savings, User

    // Loan, Saving and Product
    DEFAULT_AMOUNT(FieldChangeType.DECIMAL),
    /**
     * The default, minimum and maximum amounts are DECIMAL, while the installment and grace
     * triples below are INTEGER.
     */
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
    /**
     * GRACE_PERIOD is a single INTEGER beside the DEFAULT, MIN and MAX grace values, and
     * GRACE_PERIOD_TYPE is ENUM.
     */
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
    /**
     * The only constant typed LIST_INTEGER.
     */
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
    /**
     * Opening balances are DECIMAL while maturity periods are INTEGER, with MATURITY_PERIOD_UNIT
     * below typed ENUM.
     */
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
    /**
     * ALLOW_OVERDRAFT is BOOLEAN; the overdraft limit and rates above are DECIMAL.
     */
    ALLOW_OVERDRAFT(FieldChangeType.BOOLEAN),

    // Loan Account
    AMOUNT(FieldChangeType.DECIMAL),
    /**
     * The expiry, disbursement and first repayment dates are DATE; INTEREST_RATE_REVIEW_COUNT is
     * INTEGER and its unit ENUM.
     */
    EXPIRY_DATE(FieldChangeType.DATE),
    PREPAYMENT_ACCEPTANCE(FieldChangeType.ENUM),
    DISBURSEMENT_DATE(FieldChangeType.DATE),
    FIRST_REPAYMENT_DATE(FieldChangeType.DATE),
    INTEREST_RATE_SOURCE(FieldChangeType.ENUM),
    INTEREST_RATE_REVIEW_UNIT(FieldChangeType.ENUM),
    INTEREST_RATE_REVIEW_COUNT(FieldChangeType.INTEGER),
    /**
     * Spread, floor and ceiling are all DECIMAL.
     */
    INTEREST_SPREAD(FieldChangeType.DECIMAL),
    INTEREST_RATE_FLOOR_VALUE(FieldChangeType.DECIMAL),
    INTEREST_RATE_CEILING_VALUE(FieldChangeType.DECIMAL),

    // Loan Product, Savings Account and Product
    ID_GENERATOR_TYPE(FieldChangeType.ENUM),
    /**
     * ID_PATTERN is STRING while ID_GENERATOR_TYPE and ACCOUNTING_METHODOLOGY are ENUM.
     */
    ID_PATTERN(FieldChangeType.STRING),
    ACCOUNTING_METHODOLOGY(FieldChangeType.ENUM),

    // Loan Account AND Savings Product
    ACCOUNT_LINKING_STATE(FieldChangeType.BOOLEAN),
    LINKED_SAVINGS_PRODUCT(FieldChangeType.STRING),

    // Loan Product
    AUTO_LINK_ACCOUNTS(FieldChangeType.BOOLEAN),
    AUTO_CREATE_LINK_ACCOUNTS(FieldChangeType.BOOLEAN),
    /**
     * One of five LIST_ENUM constants, with ACCESS_RIGHTS, PERMISSIONS, REPAYMENT_ALLOCATION_ORDER
     * and LOAN_ACCOUNT_LOCKED_OPERATIONS.
     */
    REPAYMENT_SCHEDULE_EDIT_OPTION(FieldChangeType.LIST_ENUM), // Loan Product

    // Loan Product & Loan Account
    TAXES_ENABLED(FieldChangeType.BOOLEAN),
    /**
     * TAX_SOURCE is STRING while TAX_CALCULATION_METHOD is ENUM.
     */
    TAX_SOURCE(FieldChangeType.STRING),
    TAX_CALCULATION_METHOD(FieldChangeType.ENUM),

    // Loan Product
    ALLOW_GUARANTOR_SECURITIES(FieldChangeType.BOOLEAN),
    ALLOW_COLLATERAL_SECURITIES(FieldChangeType.BOOLEAN),
    /**
     * REQUIRED_SECURITIES_PERCENTAGE is DECIMAL; the two allow switches are BOOLEAN.
     */
    REQUIRED_SECURITIES_PERCENTAGE(FieldChangeType.DECIMAL),

    // Repayment
    DUE_DATE(FieldChangeType.DATE),
    /**
     * These amounts are DECIMAL and DUE_DATE is DATE; with TAX_FEES_DUE they are the seven names
     * forRepayment matches, so every repayment field has type DATE or DECIMAL.
     */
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
    /**
     * The administrator and credit officer flags are BOOLEAN; LANGUAGE and USER_STATE are ENUM.
     */
    IS_ADMINISTRATOR(FieldChangeType.BOOLEAN),
    IS_CREDIT_OFFICER(FieldChangeType.BOOLEAN),
    ACCESS_RIGHTS(FieldChangeType.LIST_ENUM),
    PERMISSIONS(FieldChangeType.LIST_ENUM),

    // GL Account
    GL_CODE(FieldChangeType.STRING),
    /**
     * GL_CODE is STRING and the manual entries switch is BOOLEAN.
     */
    ALLOW_MANUAL_JOURNAL_ENTRIES(FieldChangeType.BOOLEAN),

    // Client and Group
    CLIENT_ROLE(FieldChangeType.ENUM),
    GROUP_ROLE(FieldChangeType.ENUM),
    /**
     * Picture and signature are STRING, while both roles are ENUM.
     */
    PROFILE_PICTURE(FieldChangeType.STRING),
    PROFILE_SIGNATURE(FieldChangeType.STRING),

    // Branch and Centre
    BRANCH_STATE(FieldChangeType.ENUM),
    CENTRE_STATE(FieldChangeType.ENUM),
    /**
     * MEETING_DAY is ENUM like the branch and centre states.
     */
    MEETING_DAY(FieldChangeType.ENUM),

    // Holiday
    ANNUAL_RECURRING(FieldChangeType.BOOLEAN),
    /**
     * HOLIDAY_DATE is typed STRING, not DATE like the other dates in this enum, and
     * ANNUAL_RECURRING is BOOLEAN.
     */
    HOLIDAY_DATE(FieldChangeType.STRING),

    // GL Account
    STRIP_TRAILING_ZEROS(FieldChangeType.BOOLEAN),

    // General settings
    DATES_FORMATS(FieldChangeType.ENUM),
    /**
     * Both general settings are ENUM.
     */
    DECIMAL_SEPARATOR(FieldChangeType.ENUM),

    // Federated authentication settings
    CERTIFICATE_FINGERPRINT(FieldChangeType.STRING),
    FEDERATION_SETUP_TYPE(FieldChangeType.ENUM),
    FEDERATION_USAGE(FieldChangeType.ENUM),
    IDP_ISSUER_ID(FieldChangeType.STRING),
    /**
     * The only BOOLEAN in the federation group; the fingerprint, issuer and both URLs are STRING.
     */
    IS_SINGLE_LOGOUT_ENABLED(FieldChangeType.BOOLEAN),
    SINGLE_LOGOUT_URL(FieldChangeType.STRING),
    SINGLE_SIGN_ON_URL(FieldChangeType.STRING),

    // Custom field values (the field name is taken from each value)
    AUDITABLE_CUSTOM_FIELD_VALUE(FieldChangeType.ENUM),
    AUDITABLE_CUSTOM_FIELD_VALUES(FieldChangeType.ENUM),

    // Securities, guaranties and investor funds
    GUARANTOR_KEY(FieldChangeType.STRING),
    /**
     * Keys are STRING and INTEREST_COMMISSION is DECIMAL.
     */
    SAVINGS_ACCOUNT_KEY(FieldChangeType.STRING),
    INTEREST_COMMISSION(FieldChangeType.DECIMAL),

    // Loan and Savings transactions
    NOTES(FieldChangeType.STRING),
    /**
     * NOTES, TRANSACTION_CHANNEL and SAVINGS_ACCOUNT_CHANNEL_KEY are all STRING.
     */
    TRANSACTION_CHANNEL(FieldChangeType.STRING),
    SAVINGS_ACCOUNT_CHANNEL_KEY(FieldChangeType.STRING),

    // Line of credit
    LOC_START_DATE(FieldChangeType.DATE),
    /**
     * Start and expiry of a line of credit are DATE; the exposure limit method is ENUM.
     */
    LOC_EXPIRE_DATE(FieldChangeType.DATE),
    LOC_EXPOSURE_LIMIT_METHOD(FieldChangeType.ENUM),

    // Loan and Savings Product
    ACTIVATED(FieldChangeType.BOOLEAN),
    ALLOW_ARBITRARY_FEES(FieldChangeType.BOOLEAN),
    /**
     * AVAILABLE_PRODUCT_BRANCHES is ENUM, not LIST_ENUM, and DORMANCY_PERIOD_DAYS is INTEGER.
     */
    AVAILABLE_PRODUCT_BRANCHES(FieldChangeType.ENUM),
    DORMANCY_PERIOD_DAYS(FieldChangeType.INTEGER),
    FOR_ALL_BRANCHES(FieldChangeType.BOOLEAN),
    FOR_INDIVIDUALS(FieldChangeType.BOOLEAN),
    INTEREST_ACCRUED_ACCOUNTING_METHODOLOGY(FieldChangeType.ENUM),
    LINE_OF_CREDIT_METHOD(FieldChangeType.ENUM),

    // Loan Product
    ACCOUNT_INITIAL_STATE(FieldChangeType.ENUM),
    ALLOW_CUSTOM_REPAYMENT_ALLOCATION(FieldChangeType.BOOLEAN),
    AMORTIZATION_METHOD(FieldChangeType.ENUM),
    APPLY_INTEREST_ON_PREPAYMENT(FieldChangeType.ENUM),
    CAPPING_APPLY_ACCRUED_CHARGES_BEFORE_LOCKING(FieldChangeType.BOOLEAN),
    CAPPING_CONSTRAINT_TYPE(FieldChangeType.ENUM),
    CAPPING_METHOD(FieldChangeType.ENUM),
    /**
     * CAPPING_PERCENTAGE is DECIMAL while the other capping settings are ENUM or BOOLEAN.
     */
    CAPPING_PERCENTAGE(FieldChangeType.DECIMAL),
    DAYS_IN_YEAR(FieldChangeType.ENUM),
    /**
     * The first repayment offsets are INTEGER and the penalty rates below DECIMAL.
     */
    DEFAULT_FIRST_REPAYMENT_OFFSET(FieldChangeType.INTEGER),
    MIN_FIRST_REPAYMENT_OFFSET(FieldChangeType.INTEGER),
    MAX_FIRST_REPAYMENT_OFFSET(FieldChangeType.INTEGER),
    DEFAULT_PENALTY_RATE(FieldChangeType.DECIMAL),
    MIN_PENALTY_RATE(FieldChangeType.DECIMAL),
    MAX_PENALTY_RATE(FieldChangeType.DECIMAL),
    DEFAULT_PRINCIPAL_REPAYMENT_INTERVAL(FieldChangeType.INTEGER),
    FOR_HYBRID_GROUPS(FieldChangeType.BOOLEAN),
    FOR_PURE_GROUPS(FieldChangeType.BOOLEAN),
    FUTURE_PAYMENTS_ACCEPTANCE(FieldChangeType.ENUM),
    LATE_PAYMENTS_RECALCULATION_METHOD(FieldChangeType.ENUM),
    LOAN_PENALTY_CALCULATION_METHOD(FieldChangeType.ENUM),
    LOAN_PENALTY_TOLERANCE_PERIOD(FieldChangeType.INTEGER),
    LOAN_PRODUCT_RULES(FieldChangeType.ENUM),
    LOAN_PRODUCT_TERMS_TYPE(FieldChangeType.ENUM),
    LOCK_ARREARS_ACCOUNTS_PERIOD_DAYS(FieldChangeType.INTEGER),
    /**
     * MAX_NUMBER_OF_DISBURSEMENT_TRANCHES is INTEGER and OFFSET_PERCENTAGE is DECIMAL.
     */
    MAX_NUMBER_OF_DISBURSEMENT_TRANCHES(FieldChangeType.INTEGER),
    OFFSET_PERCENTAGE(FieldChangeType.DECIMAL),
    PREPAYMENT_RECALCULATION_METHOD(FieldChangeType.ENUM),
    PRINCIPAL_PAID_INSTALLMENT_STATUS(FieldChangeType.ENUM),
    REPAYMENTS_RESCHEDULING_METHOD(FieldChangeType.ENUM),
    /**
     * REPAYMENT_ALLOCATION_ORDER is LIST_ENUM, so its value is a list of enum values rather than a
     * single one.
     */
    REPAYMENT_ALLOCATION_ORDER(FieldChangeType.LIST_ENUM),
    REPAYMENT_CURRENCY_ROUNDING(FieldChangeType.ENUM),
    ROUNDING_REPAYMENT_SCHEDULE_METHOD(FieldChangeType.ENUM),
    SETTLEMENT_OPTIONS(FieldChangeType.ENUM),
    TAXES_ON_FEES_ENABLED(FieldChangeType.BOOLEAN),
    TAXES_ON_PENALTY_ENABLED(FieldChangeType.BOOLEAN),

    // Loan Account and Loan Product
    INTEREST_APPLICATION_METHOD(FieldChangeType.ENUM),
    INTEREST_BALANCE_CALCULATION_METHOD(FieldChangeType.ENUM),
    INTEREST_TYPE(FieldChangeType.ENUM),
    PAYMENT_METHOD(FieldChangeType.ENUM),
    ALLOW_OFFSET(FieldChangeType.BOOLEAN), // Loan Account and Savings Product
    /**
     * ACCRUE_INTEREST_AFTER_MATURITY is BOOLEAN while the four methods and types above are ENUM.
     */
    ACCRUE_INTEREST_AFTER_MATURITY(FieldChangeType.BOOLEAN),

    // Loan Account
    INVESTOR_FUNDS_INTEREST_COMMISSION(FieldChangeType.DECIMAL),
    /**
     * LIST_ENUM; the arrears tolerance period and principal interval are INTEGER and
     * PERIODIC_PAYMENT is DECIMAL.
     */
    LOAN_ACCOUNT_LOCKED_OPERATIONS(FieldChangeType.LIST_ENUM),
    LOAN_ARREARS_TOLERANCE_PERIOD(FieldChangeType.INTEGER),
    PERIODIC_PAYMENT(FieldChangeType.DECIMAL),
    PRINCIPAL_REPAYMENT_INTERVAL(FieldChangeType.INTEGER),
    /**
     * A DATE separate from DISBURSEMENT_DATE in the earlier Loan Account group.
     */
    EXPECTED_DISBURSEMENT_DATE(FieldChangeType.DATE),

    // Arrears settings
    ARREARS_DATE_CALCULATION_METHOD(FieldChangeType.ENUM),
    ARREARS_NON_WORKING_DAYS_METHOD(FieldChangeType.ENUM),
    ARREARS_TOLERANCE_CALCULATION_METHOD(FieldChangeType.ENUM),
    /**
     * Tolerance periods and monthly tolerance days are INTEGER, and the three methods above are
     * ENUM.
     */
    DEFAULT_ARREARS_TOLERANCE_PERIOD(FieldChangeType.INTEGER),
    MIN_ARREARS_TOLERANCE_PERIOD(FieldChangeType.INTEGER),
    MAX_ARREARS_TOLERANCE_PERIOD(FieldChangeType.INTEGER),
    MONTHLY_ARREARS_TOLERANCE_DAY(FieldChangeType.INTEGER),
    MONTHLY_TOLERANCE_DAY(FieldChangeType.INTEGER),
    TOLERANCE_PERIOD(FieldChangeType.INTEGER),

    // Interest settings and tiers
    INTEREST_CHARGE_FREQUENCY_COUNT(FieldChangeType.INTEGER),
    INTEREST_RATE_TERMS(FieldChangeType.ENUM),
    /**
     * ENDING_BALANCE is DECIMAL while ENDING_DAY is INTEGER, and the decimal value triple below is
     * DECIMAL.
     */
    ENDING_BALANCE(FieldChangeType.DECIMAL),
    ENDING_DAY(FieldChangeType.INTEGER),
    DEFAULT_DECIMAL_VALUE(FieldChangeType.DECIMAL),
    MIN_DECIMAL_VALUE(FieldChangeType.DECIMAL),
    MAX_DECIMAL_VALUE(FieldChangeType.DECIMAL),

    // Period interval settings and periodic payments
    FREQUENCY(FieldChangeType.ENUM),
    INTERVAL_COUNT(FieldChangeType.INTEGER),
    INTERVAL_TYPE(FieldChangeType.ENUM),
    PERIOD_COUNT(FieldChangeType.INTEGER),
    PERIOD_UNIT(FieldChangeType.ENUM),
    ENDING_INSTALLMENT_POSITION(FieldChangeType.INTEGER),
    /**
     * PMT is DECIMAL; the counts and the position are INTEGER, and frequency, interval type and
     * period unit are ENUM.
     */
    PMT(FieldChangeType.DECIMAL),

    // Principal payment settings
    INCLUDE_FEES_IN_FLOOR_AMOUNT(FieldChangeType.BOOLEAN),
    INCLUDE_INTEREST_IN_FLOOR_AMOUNT(FieldChangeType.BOOLEAN),
    PRINCIPAL_PAYMENT_CEILING_VALUE(FieldChangeType.DECIMAL),
    /**
     * Floor, ceiling, flat amount and percentage are DECIMAL; the two include flags are BOOLEAN.
     */
    PRINCIPAL_PAYMENT_FLOOR_VALUE(FieldChangeType.DECIMAL),
    PRINCIPAL_PAYMENT_METHOD(FieldChangeType.ENUM),
    PRINCIPAL_PAYMENT_FLAT_AMOUNT(FieldChangeType.DECIMAL),
    PRINCIPAL_PAYMENT_PERCENTAGE(FieldChangeType.DECIMAL),

    // Product redraw and security settings
    REDRAW_ENABLED(FieldChangeType.BOOLEAN),
    FUNDER_INTEREST_COMMISSION_ALLOCATION_TYPE(FieldChangeType.ENUM),
    IS_INVESTOR_FUNDS_ENABLED(FieldChangeType.BOOLEAN),
    LOCK_FUNDS_AT_APPROVAL(FieldChangeType.BOOLEAN),
    /**
     * REQUIRED_INVESTOR_FUNDS is DECIMAL while the enabled and lock flags are BOOLEAN.
     */
    REQUIRED_INVESTOR_FUNDS(FieldChangeType.DECIMAL),

    // Predefined Fee
    AMORTIZATION_PROFILE(FieldChangeType.ENUM),
    AMOUNT_CALCULATION_METHOD(FieldChangeType.ENUM),
    APPLY_DATE_METHOD(FieldChangeType.ENUM),
    FEE_AMORTIZATION_UPON_RESCHEDULE_OPTION(FieldChangeType.ENUM),
    FEE_APPLICATION(FieldChangeType.ENUM),
    FEE_PRODUCT_RULES(FieldChangeType.ENUM),
    /**
     * The only non-ENUM entry of the predefined fee group, typed DECIMAL.
     */
    PERCENTAGE_AMOUNT(FieldChangeType.DECIMAL),
    TRIGGER(FieldChangeType.ENUM),

    // Repayment
    TAX_FEES_DUE(FieldChangeType.DECIMAL),

    // Savings Account and Product
    WITHHOLDING_TAX_SOURCE(FieldChangeType.STRING),
    /**
     * INTEREST_PAYMENT_DATES is ENUM rather than DATE or a list type, and WITHHOLDING_TAX_SOURCE
     * is STRING like TAX_SOURCE.
     */
    INTEREST_PAYMENT_DATES(FieldChangeType.ENUM),
    ALLOW_TECHNICAL_OVERDRAFT(FieldChangeType.BOOLEAN),
    /**
     * CURRENCIES is ENUM, not LIST_ENUM, and MAXIMUM_BALANCE is DECIMAL.
     */
    CURRENCIES(FieldChangeType.ENUM),
    FOR_GROUPS(FieldChangeType.BOOLEAN),
    INTEREST_DAYS_IN_YEAR(FieldChangeType.ENUM),
    MAXIMUM_BALANCE(FieldChangeType.DECIMAL),
    OVERDRAFT_DAYS_IN_YEAR(FieldChangeType.ENUM),
    SAVINGS_PRODUCT_RULES(FieldChangeType.ENUM),
    WITHHOLD_TAXES_ENABLED(FieldChangeType.BOOLEAN),

    /**
     * Nested entities whose own fields are captured as separate activity changes (CaptureActivity);
     * like the other object values above, typed ENUM, which compares their text form.
     */
    AMORTIZATION_INTERVAL_SETTINGS(FieldChangeType.ENUM),
    ARREARS_SETTINGS(FieldChangeType.ENUM),
    DISBURSEMENT_DETAILS(FieldChangeType.ENUM),
    FUNDER_INTEREST_COMMISSION(FieldChangeType.ENUM),
    ORGANIZATION_INTEREST_COMMISSION(FieldChangeType.ENUM),
    INTEREST_RATE_SETTINGS(FieldChangeType.ENUM),
    OVERDRAFT_INTEREST_RATE_SETTINGS(FieldChangeType.ENUM),
    INTEREST_RATE_TIERS(FieldChangeType.ENUM),
    LOAN_ACCOUNT_GUARANTEES(FieldChangeType.ENUM),
    LOAN_ACCOUNT_INVESTOR_FUNDS(FieldChangeType.ENUM),
    LOAN_FEES(FieldChangeType.ENUM),
    SAVING_FEES(FieldChangeType.ENUM),
    LOAN_TRANCES(FieldChangeType.ENUM),
    PAYMENT_PLAN(FieldChangeType.ENUM),
    PRINCIPAL_PAYMENT_SETTINGS(FieldChangeType.ENUM),
    PRODUCT_SECURITY_SETTINGS(FieldChangeType.ENUM),
    REDRAW_SETTINGS(FieldChangeType.ENUM),
    TRANSACTION_DETAILS(FieldChangeType.ENUM);

    /**
     * The only constructor, so every constant, including any new one, must name a FieldChangeType.
     */
    private FieldChangeName(FieldChangeType type) {
        this.type = type;
    }

    /**
     * Set once per constant by the constructor and read only through getType.
     */
    private FieldChangeType type;

    /**
     * Returns the type passed to the constructor; every declared constant passes one.
     */
    public FieldChangeType getType() {
        return type;
    }

    /**
     * True only for the fields listed under both Repayment sections. A new repayment field must also be
     * added to this switch, or it falls to the default branch and reports false.
     */
    public boolean forRepayment() {

        // The switch tests the constant itself, not its type: DUE_DATE returns true though it is
        // DATE, while DISBURSEMENT_DATE, also DATE, returns false.
        switch (this) {
            case DUE_DATE:
            case PRINCIPAL_DUE:
            case INTEREST_DUE:
            case PENALTY_DUE:
            case FEES_DUE:
            case TAX_INTEREST_DUE:
            case TAX_FEES_DUE:
                // The seven cases fall through to this single return.
                return true;
            default:
                return false;
        }

    }
}
