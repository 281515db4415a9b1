package com.valbetra.loans.shared.model;

import com.valbetra.accounting.shared.model.AccountingMethod;
import com.valbetra.accounting.shared.model.GLAccountingRule;
import com.valbetra.accounting.shared.model.GLFinancialResource;
import com.valbetra.accounting.shared.model.InterestAccruedAccountingMethod;
import com.valbetra.accounting.shared.util.ProductUtils;
import com.valbetra.accounts.shared.helpers.PredefinedFeeUtils;
import com.valbetra.accounts.shared.model.AccountState;
import com.valbetra.accounts.shared.model.DocumentTemplate;
import com.valbetra.accounts.shared.model.FunderInterestCommissionAllocationType;
import com.valbetra.accounts.shared.model.HasPredefinedFees;
import com.valbetra.accounts.shared.model.InterestChargeFrequencyMethod;
import com.valbetra.accounts.shared.model.InterestChargeFrequencySettings;
import com.valbetra.accounts.shared.model.InterestRateSource;
import com.valbetra.accounts.shared.model.PredefinedFee;
import com.valbetra.accounts.shared.model.PrincipalPaymentMethod;
import com.valbetra.accounts.shared.model.ProductCategory;
import com.valbetra.accounts.shared.model.ProductSecuritySettings;
import com.valbetra.accounts.shared.model.ProductType;
import com.valbetra.activityfeed.server.helper.CaptureActivity;
import com.valbetra.activityfeed.server.helper.CaptureChanges;
import com.valbetra.activityfeed.shared.model.FieldChangeName;
import com.valbetra.admin.shared.model.InterestProductSettings;
import com.valbetra.admin.shared.model.PrincipalPaymentProductSettings;
import com.valbetra.core.shared.helper.BigDecimalUtils;
import com.valbetra.core.shared.helper.InterestProductSettingsUtils;
import com.valbetra.core.shared.model.CanBeTouched;
import com.valbetra.core.shared.model.CloneableEntity;
import com.valbetra.core.shared.model.DaysInYearMethod;
import com.valbetra.core.shared.model.HasIdGenerator;
import com.valbetra.core.shared.model.HasNewAccountSettings;
import com.valbetra.core.shared.model.IdGeneratorType;
import com.valbetra.core.shared.model.LoanPenaltyCalculationMethod;
import com.valbetra.core.shared.model.Money;
import com.valbetra.core.shared.model.RepaymentAllocationElement;
import com.valbetra.core.shared.model.RepaymentCurrencyRounding;
import com.valbetra.core.shared.model.RepaymentElementsRoundingMethod;
import com.valbetra.core.shared.model.RepaymentReschedulingMethod;
import com.valbetra.core.shared.model.RoundingRepaymentScheduleMethod;
import com.valbetra.core.shared.model.changeconfirmation.ChangeConfirmationEntity;
import com.valbetra.linesofcredit.shared.model.LineOfCreditRequirement;
import com.valbetra.loans.shared.model.filter.ApplyInterestOnPrepaymentMethod;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Element;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.FetchGroup;
import javax.jdo.annotations.FetchGroups;
import javax.jdo.annotations.ForeignKey;
import javax.jdo.annotations.ForeignKeyAction;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.Join;
import javax.jdo.annotations.NotPersistent;
import javax.jdo.annotations.NullValue;
import javax.jdo.annotations.Order;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Persistent loan product template. It holds the defaults and min/max bounds for loan accounts
 * created under it, plus fee, tax, accounting, linking and security settings. Instances can be
 * detached and are kept in the datastore cache. Several nested settings objects are owned, so they
 * are deleted with the product.
 */
@PersistenceCapable(detachable = "true", cacheable = "true")
@FetchGroups(@FetchGroup(name = "templates", members = { @Persistent(name = "templates") }))
public class LoanProduct implements Serializable, HasPredefinedFees, HasNewAccountSettings, Product,
        CloneableEntity, ChangeConfirmationEntity, CanBeTouched, HasProductAssociation<LoanProductBranch> {

    // Changing this value makes previously serialized LoanProduct instances fail to deserialize.
    private static final long serialVersionUID = -7893518507314852727L;

    public static final LoanProductType DEFAULT_LOAN_PRODUCT_TYPE = LoanProductType.FIXED_TERM_LOAN;

    public static final RepaymentReschedulingMethod DEFAULT_REPAYMENT_RESCHEDULING_METHOD = RepaymentReschedulingMethod.NEXT_WORKING_DAY;

    public static final InterestType DEFAULT_INTEREST_TYPE = InterestType.SIMPLE_INTEREST;

    public static final InterestBalanceCalculationMethod DEFAULT_INTEREST_BALANCE_CALCULATION_METHOD = InterestBalanceCalculationMethod.PRINCIPAL_ONLY;

    // A single tranche by default. The tranche count matters only when the product type is
    // tranched.
    public static final Integer DEFAULT_MAX_NUMBER_OF_DISBURSEMENT_TRANCHES = 1;

    /**
     * Default interval in days for dormancy period for product
     */
    public static final int DEFAULT_DORMANCY_PERIOD_DAYS = 0;

    // ----------------------------
    // Core product details
    // ---------------------------

    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    // Product IDs are limited to 32 characters by the column.
    @Persistent
    @Column(jdbcType = "VARCHAR", length = 32)
    @CaptureChanges(field = FieldChangeName.ID)
    private String id;

    // DataNucleus does not wrap this Date in a change-tracking proxy. Mutating the Date in place
    // is not seen as a change, so assign a new Date instead, as touch() does.
    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date creationDate;

    // Same handling as creationDate: replace the Date, never mutate it, or the change is not
    // persisted.
    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date lastModifiedDate;

    // Exposed through getName(). There is no separate getter for this field.
    @Persistent
    @CaptureChanges(field = FieldChangeName.NAME)
    private String productName;

    // Stored as long text and loaded with the product. It is reachable through both setDescription
    // and setProductDescription, which write the same field.
    @Persistent(defaultFetchGroup = "true")
    @Column(jdbcType = "LONGVARCHAR")
    @CaptureChanges(field = FieldChangeName.DESCRIPTION)
    private String productDescription;

    /**
     * this will tell us if the product is for single installment loans, multiple installment non tranched loans, or multiple installment tranched
     * loans
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.LOAN_PRODUCT_TERMS_TYPE)
    private LoanProductType loanProductType = DEFAULT_LOAN_PRODUCT_TYPE;

    // Amounts are stored with 10 decimal places. They are exposed as Money, so a null column maps
    // through Money.from.
    @Persistent
    @Column(length = 50, scale = 10)
    @CaptureChanges(field = FieldChangeName.DEFAULT_AMOUNT)
    private BigDecimal defaultLoanAmount;

    // No ordering between min, default and max amount is enforced in this class.
    @Persistent
    @Column(length = 50, scale = 10)
    @CaptureChanges(field = FieldChangeName.MIN_AMOUNT)
    private BigDecimal minLoanAmount;

    // Together with minLoanAmount, this decides isLoanAmountIsFixed.
    @Persistent
    @Column(length = 50, scale = 10)
    @CaptureChanges(field = FieldChangeName.MAX_AMOUNT)
    private BigDecimal maxLoanAmount;

    /**
     * The maximum number of tranches that can be disbursed for any loan of this product type.
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.MAX_NUMBER_OF_DISBURSEMENT_TRANCHES)
    private Integer maxNumberOfDisbursementTranches = DEFAULT_MAX_NUMBER_OF_DISBURSEMENT_TRANCHES;

    /**
     * Loan account id generation method.
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.ID_GENERATOR_TYPE)
    private IdGeneratorType idGeneratorType = IdGeneratorType.RANDOM_PATTERN;

    /**
     * loan account id generation pattern. It is used if {@link #idGeneratorType} is RANDOM_PATTERN.
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.ID_PATTERN)
    private String idPattern = "@@@@###";

    /**
     * state of accounts when created (one of approved, pending approval, partial application)
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.ACCOUNT_INITIAL_STATE)
    private AccountState accountInitialState = AccountState.PENDING_APPROVAL;

    /**
     * state of product
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.ACTIVATED)
    private Boolean activated = false;

    /**
     * Repayment scheduling method (flat vs declining). It is only kept for backward compatible purposes
     */
    @Persistent
    private RepaymentScheduleMethod repaymentScheduleMethod = RepaymentScheduleMethod.FIXED;

    /**
     * Schedule due dates method (interval based vs fixed days of month)
     */

    @Persistent
    @CaptureChanges(field = FieldChangeName.REPAYMENT_METHODOLOGY)
    private ScheduleDueDatesMethod scheduleDueDatesMethod = ScheduleDueDatesMethod.INTERVAL;

    /**
     * Number of repayment periods
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.REPAYMENT_COUNT)
    private Integer defaultRepaymentPeriodCount;

    /**
     * Repayment period unit (days, weeks, months)
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.REPAYMENT_UNIT)
    private LoanAccount.RepaymentPeriodUnit repaymentPeriodUnit;

    /**
     * Fixed days for Due Dates
     */
    @Persistent(defaultFetchGroup = "true")
    @CaptureChanges(field = FieldChangeName.FIXED_DAYS_OF_MONTH)
    private ArrayList<Integer> fixedDaysOfMonth = null;

    /**
     * Short month handling method
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.SHORT_MONTH_HANDLING_METHOD)
    private ShortMonthHandlingMethod shortMonthHandlingMethod = null;

    // Min, default and max installments are stored independently. Nothing here checks that min is
    // at most default and default at most max.
    @Persistent
    @CaptureChanges(field = FieldChangeName.DEFAULT_INSTALLMENTS)
    private Integer defaultNumInstallments;

    // Compared with maxNumInstallments to decide whether the installment count is fixed.
    @Persistent
    @CaptureChanges(field = FieldChangeName.MIN_INSTALLMENTS)
    private Integer minNumInstallments;

    // Upper bound paired with minNumInstallments.
    @Persistent
    @CaptureChanges(field = FieldChangeName.MAX_INSTALLMENTS)
    private Integer maxNumInstallments;

    // Grace period bounds follow the same unchecked min/default/max pattern as installments.
    @Persistent
    @CaptureChanges(field = FieldChangeName.DEFAULT_GRACE)
    private Integer defaultGracePeriod;

    // Compared with maxGracePeriod in isGracePeriodFixed.
    @Persistent
    @CaptureChanges(field = FieldChangeName.MIN_GRACE)
    private Integer minGracePeriod;

    // Upper bound paired with minGracePeriod.
    @Persistent
    @CaptureChanges(field = FieldChangeName.MAX_GRACE)
    private Integer maxGracePeriod;

    // A null type is treated the same as NONE by hasGracePeriod.
    @Persistent
    @CaptureChanges(field = FieldChangeName.GRACE_PERIOD_TYPE)
    private GracePeriodType gracePeriodType = GracePeriodType.NONE;

    /**
     * Repayment frequency
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.DEFAULT_PRINCIPAL_REPAYMENT_INTERVAL)
    private Integer defaultPrincipalRepaymentInterval;

    /**
     * This property holds the default offset, in days, of the first repayment due date.
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.DEFAULT_FIRST_REPAYMENT_OFFSET)
    private Integer defaultFirstRepaymentDueDateOffset;

    // First-repayment offsets follow the same min/default/max pattern. No ordering check is done
    // here.
    @Persistent
    @CaptureChanges(field = FieldChangeName.MIN_FIRST_REPAYMENT_OFFSET)
    private Integer minFirstRepaymentDueDateOffset;

    // Upper bound for the first-repayment due date offset.
    @Persistent
    @CaptureChanges(field = FieldChangeName.MAX_FIRST_REPAYMENT_OFFSET)
    private Integer maxFirstRepaymentDueDateOffset;

    /**
     * determine how the insalments are rounded to match the total repayment amount
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.ROUNDING_REPAYMENT_SCHEDULE_METHOD)
    private RoundingRepaymentScheduleMethod roundingRepaymentScheduleMethod = RoundingRepaymentScheduleMethod.ROUND_REMAINDER_INTO_LAST_REPAYMENT;

    /**
     * Determine how the repayment amounts are rounded (i.e., in which currency unit) as set in the configuration
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.REPAYMENT_CURRENCY_ROUNDING)
    private RepaymentCurrencyRounding repaymentCurrencyRounding = RepaymentCurrencyRounding.NO_ROUNDING;

    /**
     * Determine how the repayment elements (principal, interest, fees and their taxes if applicable) would be rounded
     */
    @Persistent
    private RepaymentElementsRoundingMethod repaymentElementsRoundingMethod = RepaymentElementsRoundingMethod.NO_ROUNDING;

    /**
     * Payment Method
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.PAYMENT_METHOD)
    private PaymentMethod paymentMethod = PaymentMethod.HORIZONTAL;

    /**
     * PMT amortization method type
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.AMORTIZATION_METHOD)
    private AmortizationMethod amortizationMethod = AmortizationMethod.STANDARD_PAYMENTS;

    /**
     * What happens when a loan is pre-paid. Applies for Repayment scheduling methods DECLINING / DECLINING_INTEREST_RATE.
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.PREPAYMENT_RECALCULATION_METHOD)
    private PrepaymentRecalculationMethod prepaymentRecalculationMethod;

    /**
     * What happens when a loan has been fully repaid at due date. Applies for Repayment scheduling methods DECLINING/ DECLINING_INTEREST_RATE.
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.PRINCIPAL_PAID_INSTALLMENT_STATUS)
    private PrincipalPaidInstallmentStatus principalPaidInstallmentStatus;

    /**
     * This is what happens when late payments occur. The methods available are: extend schedule or increase instalments. It applies for
     * Repayment scheduling methods FIXED, DECLINING, DECLINING_INTEREST_RATE.
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.LATE_PAYMENTS_RECALCULATION_METHOD)
    private LatePaymentRecalculationMethod latePaymentsRecalculationMethod = LatePaymentRecalculationMethod.INCREASE_OVERDUE_INSTALLMENTS;

    /**
     * How would scheculed payment elements be recalculated when an early or late rapayment triggers a recalculation.
     */
    @Persistent
    private ElementsRecalculationMethod elementsRecalculationMethod = null;

    /**
     * Acceptance of early payments
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.PREPAYMENT_ACCEPTANCE)
    private PrepaymentAcceptance prepaymentAcceptance = PrepaymentAcceptance.ACCEPT_PREPAYMENTS;

    /**
     * Acceptance of future payments
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.FUTURE_PAYMENTS_ACCEPTANCE)
    private FuturePaymentsMethod futurePaymentsAcceptance = FuturePaymentsMethod.NO_FUTURE_PAYMENTS;

    /**
     * If/How interest is applied on prepayment
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.APPLY_INTEREST_ON_PREPAYMENT)
    private ApplyInterestOnPrepaymentMethod applyInterestOnPrepaymentMethod;

    /**
     * The Repayment Allocation Rule. Imformation is stored as List of RepaymentAllocationElement object This makes it easier to update
     * delete/add this object to a repayment allocation rule.
     */
    @Persistent(defaultFetchGroup = "true")
    @CaptureChanges(field = FieldChangeName.REPAYMENT_ALLOCATION_ORDER)
    private List<RepaymentAllocationElement> repaymentAllocationOrder = RepaymentAllocationElement.getDefaultList();

    /**
     * Whether custom repayment allocation is allowed
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.ALLOW_CUSTOM_REPAYMENT_ALLOCATION)
    private boolean allowCustomRepaymentAllocation;

    /**
     * Interest calculation method
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.INTEREST_CALCULATION_METHOD)
    private InterestCalculationMethod interestCalculationMethod;

    /**
     * Store the interest rate settings
     */
    @Persistent(defaultFetchGroup = "true", dependent = "true")
    @ForeignKey(name = "INTERESTRATESETTINGS_FK", deleteAction = ForeignKeyAction.RESTRICT, table = "INTERESTPRODUCTSETTINGS",
            columns = @Column(name = "ENCODEDKEY"))
    @Column(jdbcType = "VARCHAR", length = 32, name = "INTERESTRATESETTINGSKEY")
    @CaptureActivity(field = FieldChangeName.INTEREST_RATE_SETTINGS)
    private InterestProductSettings interestRateSettings = null;

    /**
     * type of interest (simple vs capitalized)
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.INTEREST_TYPE)
    private InterestType interestType = DEFAULT_INTEREST_TYPE;

    /**
     * method used for interest balance calculation
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.INTEREST_BALANCE_CALCULATION_METHOD)
    private InterestBalanceCalculationMethod interestBalanceCalculationMethod = DEFAULT_INTEREST_BALANCE_CALCULATION_METHOD;

    /**
     * How is the interest charged
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.INTEREST_APPLICATION_METHOD)
    private InterestApplicationMethod interestApplicationMethod = InterestApplicationMethod.ON_DISBURSEMENT;

    /**
     * method used for interest days counting
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.DAYS_IN_YEAR)
    private DaysInYearMethod daysInYear = DaysInYearMethod.ACTUAL_365_FIXED;

    /**
     * The Interest Calculation Method used to compute interest for the first repayment due date
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.FIRST_REPAYMENT_INTEREST_CALCULATION)
    private RepaymentInterestDaysCountMethod scheduleInterestDaysCountMethod = null;

    /**
     * PENALTY *
     */
    /**
     * default penalty rate
     */
    @Persistent
    @Column(length = 50, scale = 20)
    @CaptureChanges(field = FieldChangeName.DEFAULT_PENALTY_RATE)
    private BigDecimal defaultPenaltyRate;

    // Penalty rates keep 20 decimal places, twice the scale of the loan amount columns.
    @Persistent
    @Column(length = 50, scale = 20)
    @CaptureChanges(field = FieldChangeName.MIN_PENALTY_RATE)
    private BigDecimal minPenaltyRate;

    // Paired with minPenaltyRate in hasFixedPenaltyRate.
    @Persistent
    @Column(length = 50, scale = 20)
    @CaptureChanges(field = FieldChangeName.MAX_PENALTY_RATE)
    private BigDecimal maxPenaltyRate;

    /**
     * method used to calculate penalty on loans under this product
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.LOAN_PENALTY_CALCULATION_METHOD)
    private LoanPenaltyCalculationMethod loanPenaltyCalculationMethod = LoanPenaltyCalculationMethod.NONE;

    /**
     * Tolerance period is after the last installment's end is a period in which we won't add penalties
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.LOAN_PENALTY_TOLERANCE_PERIOD)
    private Integer loanPenaltyGracePeriod = 0;

    /**
     * Store the arrears settings
     */
    @Persistent(defaultFetchGroup = "true", dependent = "true")
    @ForeignKey(name = "FK_LOANPRODUCT_PRODUCTARREARSSETTINGS_ARREARSSETTINGS", deleteAction = ForeignKeyAction.CASCADE,
            table = "PRODUCTARREARSSETTINGS", columns = @Column(name = "ENCODEDKEY"))
    @Column(jdbcType = "VARCHAR", length = 32, name = "ARREARSSETTINGSKEY")
    @CaptureActivity(field = FieldChangeName.ARREARS_SETTINGS)
    private ProductArrearsSettings arrearsSettings = new ProductArrearsSettings();

    /**
     * Predefined Fees. Use {@link #getLoanFees()} when needing information about the predefined fees
     */
    @Persistent(defaultFetchGroup = "true")
    @Element(dependent = "true")
    @CaptureActivity(field = FieldChangeName.LOAN_FEES)
    private List<PredefinedFee> loanFees = null;

    /**
     * allow arbitrary fees
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.ALLOW_ARBITRARY_FEES)
    private boolean allowArbitraryFees = false;

    /**
     * Accounting methodology
     */
    @CaptureChanges(field = FieldChangeName.ACCOUNTING_METHODOLOGY)
    @Persistent
    @Column(jdbcType = "VARCHAR", length = 256)
    private AccountingMethod accountingMethod = AccountingMethod.NONE;

    /**
     * The GL Accounting Rules. Not persisted with the product
     */
    @CaptureChanges(field = FieldChangeName.LOAN_PRODUCT_RULES, dynamicFieldName = true)
    @NotPersistent
    private List<GLAccountingRule> loanProductRules = new ArrayList<GLAccountingRule>();

    /**
     * Interest Accrued Accounting methodology
     */
    @CaptureChanges(field = FieldChangeName.INTEREST_ACCRUED_ACCOUNTING_METHODOLOGY)
    @Persistent
    @Column(jdbcType = "VARCHAR", length = 256)
    private InterestAccruedAccountingMethod interestAccruedAccountingMethod = InterestAccruedAccountingMethod.NONE;

    /**
     * Account linking enabled
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.ACCOUNT_LINKING_STATE)
    private boolean accountLinkingEnabled = false;

    /** Specify which Savings product to link loan accounts' that uses this product to */
    @ForeignKey(name = "LOANPRODUCT_FK2", deleteAction = ForeignKeyAction.NULL, table = "SAVINGSPRODUCT",
            columns = @Column(name = "ENCODEDKEY"))
    @Persistent
    @Column(jdbcType = "VARCHAR", length = 32)
    @CaptureChanges(field = FieldChangeName.LINKED_SAVINGS_PRODUCT)
    private String linkableSavingsProductKey = null;

    /** If true, the savings account of the client will be automatically linked */
    @Persistent
    @CaptureChanges(field = FieldChangeName.AUTO_LINK_ACCOUNTS)
    private boolean autoLinkAccounts = false;

    /**
     * If true, an account will be automatically created, activated and linked when a loan account is created.
     * flag that holds if one account from the linkableSavingsProductKey product can be automatically created, activated and linked
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.AUTO_CREATE_LINK_ACCOUNTS)
    private boolean autoCreateLinkedAccounts = false;

    /**
     * Pre Payments Settlements options
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.SETTLEMENT_OPTIONS)
    private SettlementOptions settlementOptions = SettlementOptions.FULL_DUE_AMOUNTS;

    /**
     * Which operations should be enabled/perfomed on the repayments schedule for accounts under this product.
     */
    @Persistent(defaultFetchGroup = "true")
    @CaptureChanges(field = FieldChangeName.REPAYMENT_SCHEDULE_EDIT_OPTION)
    private List<RepaymentScheduleEditOption> repaymentScheduleEditOptions = new ArrayList<RepaymentScheduleEditOption>();

    /**
     * Offset percentage.
     */
    @Persistent
    @Column(length = 50, scale = 20)
    @CaptureChanges(field = FieldChangeName.OFFSET_PERCENTAGE)
    private BigDecimal offsetPercentage;

    /**
     * Redraw settings.
     */
    @ForeignKey(name = "FK_LOANPRODUCT_PRODUCTREDRAWSETTINGS_REDRAWSETTINGSKEY", deleteAction = ForeignKeyAction.RESTRICT,
            table = "PRODUCTREDRAWSETTINGS", columns = @Column(name = "ENCODEDKEY"))
    @Persistent(defaultFetchGroup = "true", dependent = "true")
    @Column(jdbcType = "VARCHAR", length = 32, name = "REDRAWSETTINGSKEY")
    @CaptureActivity(field = FieldChangeName.REDRAW_SETTINGS, logFieldsValuesOnCreate = true, logFieldsValuesOnDelete = true)
    private ProductRedrawSettings redrawSettings = null;

    /**
     * product tax settings
     */

    // taxes on interest enabled
    @Persistent
    @CaptureChanges(field = FieldChangeName.TAXES_ENABLED)
    private boolean taxesOnInterestEnabled = false;

    // taxes on fees enabled
    @Persistent
    @CaptureChanges(field = FieldChangeName.TAXES_ON_FEES_ENABLED)
    private boolean taxesOnFeesEnabled = false;

    // taxes on penalty enabled
    @Persistent
    @CaptureChanges(field = FieldChangeName.TAXES_ON_PENALTY_ENABLED)
    private boolean taxesOnPenaltyEnabled = false;

    // tax source key
    @ForeignKey(name = "LOANPRODUCT_FK3", deleteAction = ForeignKeyAction.RESTRICT, table = "INDEXRATESOURCE",
            columns = @Column(name = "ENCODEDKEY"))
    @Persistent
    @Column(jdbcType = "VARCHAR", length = 32)
    @CaptureChanges(field = FieldChangeName.TAX_SOURCE)
    private String taxSourceKey;

    // tax calculation method
    @Persistent
    @CaptureChanges(field = FieldChangeName.TAX_CALCULATION_METHOD)
    private TaxCalculationMethod taxCalculationMethod;

    // the number of days of inactivity for a loan account to be closed if
    // balance is 0
    // (null = never close the account automatically)

    @Persistent
    @CaptureChanges(field = FieldChangeName.DORMANCY_PERIOD_DAYS)
    private Integer dormancyPeriodDays;

    // the number of days a LoanAccount with an outstanding amount will remain
    // blocked
    // (null = never block the LoanAccount automatically)
    @Persistent
    @CaptureChanges(field = FieldChangeName.LOCK_ARREARS_ACCOUNTS_PERIOD_DAYS)
    private Integer lockPeriodDays;

    // Setting only the method does not enable capping; isCappingEnabled looks at the percentage.
    @Persistent
    @CaptureChanges(field = FieldChangeName.CAPPING_METHOD)
    private CappingMethod cappingMethod;

    // Read alongside cappingMethod. It has no effect on isCappingEnabled.
    @Persistent
    @CaptureChanges(field = FieldChangeName.CAPPING_CONSTRAINT_TYPE)
    private CappingConstraintType cappingConstraintType;

    // A non-null value here is what turns capping on.
    @Persistent
    @CaptureChanges(field = FieldChangeName.CAPPING_PERCENTAGE)
    private BigDecimal cappingPercentage;

    // Primitive flag, so it defaults to false and is never null.
    @Persistent
    @CaptureChanges(field = FieldChangeName.CAPPING_APPLY_ACCRUED_CHARGES_BEFORE_LOCKING)
    private boolean cappingApplyAccruedChargesBeforeLocking;

    // A null requirement fails at persist time with an exception. The field therefore starts as
    // OPTIONAL, and callers must never store null.
    @Persistent(nullValue = NullValue.EXCEPTION)
    @CaptureChanges(field = FieldChangeName.LINE_OF_CREDIT_METHOD)
    private LineOfCreditRequirement lineOfCreditRequirement = LineOfCreditRequirement.OPTIONAL;

    // The join table keeps list order in its INDEX column, so the order of templates survives
    // persistence. dependent = "true" makes the mapping rows belong to this product.
    @Persistent(table = "DOCUMENTTEMPLATEMAPPING")
    @Join(column = "PARENTKEY")
    @Element(dependent = "true", column = "TEMPLATEKEY")
    @Order(column = "INDEX")
    private List<DocumentTemplate> templates = new ArrayList<DocumentTemplate>();

    // security settings
    @Persistent(defaultFetchGroup = "true", dependent = "true")
    @ForeignKey(name = "PRODUCTSECURITYSETTINGS_FK", deleteAction = ForeignKeyAction.RESTRICT, table = "PRODUCTSECURITYSETTINGS",
            columns = @Column(name = "ENCODEDKEY"))
    @Column(jdbcType = "VARCHAR", length = 32, name = "PRODUCTSECURITYSETTINGSKEY")
    @CaptureActivity(field = FieldChangeName.PRODUCT_SECURITY_SETTINGS)
    private ProductSecuritySettings productSecuritySettings = null;

    // principal payment settings
    @Persistent(defaultFetchGroup = "true", dependent = "true")
    @ForeignKey(name = "FK_LOANPRODUCT_PRINCIPALPAYMENTPRODUCTSETTINGS_SETTINGSKEY", deleteAction = ForeignKeyAction.RESTRICT,
            table = "PRINCIPALPAYMENTPRODUCTSETTINGS", columns = @Column(name = "ENCODEDKEY"))
    @Column(jdbcType = "VARCHAR", length = 32, name = "PRINCIPALPAYMENTSETTINGSKEY")
    @CaptureActivity(field = FieldChangeName.PRINCIPAL_PAYMENT_SETTINGS)
    private PrincipalPaymentProductSettings principalPaymentSettings = null;

    /** Per "target groups" properties */
    @Persistent
    @CaptureChanges(field = FieldChangeName.FOR_INDIVIDUALS)
    private Boolean forIndividuals = Boolean.TRUE;

    // Boxed flag. A null value here makes isForGroups throw on unboxing.
    @Persistent
    @CaptureChanges(field = FieldChangeName.FOR_PURE_GROUPS)
    private Boolean forPureGroups = Boolean.FALSE;

    // Boxed flag, unboxed by isForGroups. It must stay non-null.
    @Persistent
    @CaptureChanges(field = FieldChangeName.FOR_HYBRID_GROUPS)
    private Boolean forHybridGroups = Boolean.FALSE;

    // When true, the product applies to all branches. availableProductBranches lists specific
    // branches otherwise.
    @Persistent
    @CaptureChanges(field = FieldChangeName.FOR_ALL_BRANCHES)
    private Boolean forAllBranches = Boolean.TRUE;

    // When loaded, branches come back sorted by branchKey ascending, not in insertion order. Each
    // element is owned by its product through the "product" field and goes away with it.
    @Persistent(defaultFetchGroup = "true", mappedBy = "product")
    @Element(dependent = "true")
    @Order(extensions = @Extension(vendorName = "datanucleus", key = "list-ordering", value = "branchKey ASC"))
    @CaptureChanges(field = FieldChangeName.AVAILABLE_PRODUCT_BRANCHES)
    private List<LoanProductBranch> availableProductBranches = new ArrayList<LoanProductBranch>();

    /**
     * RepaymentReschedulingMethod selected for loan products
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.REPAYMENTS_RESCHEDULING_METHOD)
    private RepaymentReschedulingMethod repaymentReschedulingMethod = DEFAULT_REPAYMENT_RESCHEDULING_METHOD;

    /**
     * Default constructor.
     */
    public LoanProduct() {
        // Field initializers supply every default, so construction needs no further setup.
        super();

    }

    @Override
    public void touch(final Date date) {
        // The creation date is set only on the first touch and never moved after that. The
        // last-modified date is replaced on every call, the first one included.
        if (creationDate == null) {
            creationDate = date;
        }

        lastModifiedDate = date;
    }

    @Override
    public String getEncodedKey() {
        return encodedKey;
    }

    public void setProductName(final String productName) {
        this.productName = productName;
    }

    @Override
    public String getName() {
        // The name comes from productName.
        return this.productName;
    }

    public String getDescription() {
        return productDescription;
    }

    public void setDescription(final String productDescription) {
        this.productDescription = productDescription;
    }

    public Boolean isForGroups() {
        // Both Boolean fields are unboxed, so a null forPureGroups or forHybridGroups throws. The
        // field defaults are non-null FALSE. When forPureGroups is true, forHybridGroups is not
        // read.
        return forPureGroups || forHybridGroups;
    }

    public Money getDefaultLoanAmount() {
        return Money.from(defaultLoanAmount);
    }

    public void setDefaultLoanAmount(final Money defaultLoanAmount) {
        // A null Money clears the amount instead of throwing.
        this.defaultLoanAmount = (defaultLoanAmount != null) ? defaultLoanAmount.getAmount() : null;
    }

    public Money getMinLoanAmount() {
        return Money.from(minLoanAmount);
    }

    public void setMinLoanAmount(final BigDecimal minLoanAmount) {
        // BigDecimal overload. The value is stored as given, with no Money conversion.
        this.minLoanAmount = minLoanAmount;
    }

    public void setMinLoanAmount(final Money minLoanAmount) {
        // A null Money clears the minimum.
        this.minLoanAmount = (minLoanAmount != null) ? minLoanAmount.getAmount() : null;
    }

    public Money getMaxLoanAmount() {
        return Money.from(maxLoanAmount);
    }

    public void setMaxLoanAmount(final Money maxLoanAmount) {
        // A null Money clears the maximum.
        this.maxLoanAmount = (maxLoanAmount != null) ? maxLoanAmount.getAmount() : null;
    }

    /**
     * returns the maximum number of allowed disbursement tranches for this product
     */
    public Integer getMaxNumberOfDisbursementTranches() {
        return maxNumberOfDisbursementTranches;
    }

    /**
     * returns true if we allow multiple disbursement tranches, false otherwise the maximum number of allowed disbursement tranches is
     * set on this product in {@link #getMaxNumberOfDisbursementTranches()}
     */
    public boolean hasMultipleDisbursementTranches() {
        // Tranching follows the product type alone, not maxNumberOfDisbursementTranches. A product
        // can keep a maximum above 1 and still answer false. A null loanProductType throws.
        return loanProductType.isTranchedLoan();
    }

    public void setMaxNumberOfDisbursementTranches(final Integer maxNumberOfDisbursementTranches) {
        this.maxNumberOfDisbursementTranches = maxNumberOfDisbursementTranches;
    }

    public Integer getDefaultNumInstallments() {
        return defaultNumInstallments;
    }

    public void setDefaultNumInstallments(final Integer defaultNumInstallments) {
        this.defaultNumInstallments = defaultNumInstallments;
    }

    public Integer getMinNumInstallments() {
        return minNumInstallments;
    }

    public void setMinNumInstallments(final Integer minNumInstallments) {
        this.minNumInstallments = minNumInstallments;
    }

    public Integer getMaxNumInstallments() {
        return maxNumInstallments;
    }

    public void setMaxNumInstallments(final Integer maxNumInstallments) {
        this.maxNumInstallments = maxNumInstallments;
    }

    public Integer getDefaultGracePeriod() {
        return defaultGracePeriod;
    }

    public void setDefaultGracePeriod(final Integer defaultGracePeriod) {
        this.defaultGracePeriod = defaultGracePeriod;
    }

    public Integer getMinGracePeriod() {
        return minGracePeriod;
    }

    public void setMinGracePeriod(final Integer minGracePeriod) {
        this.minGracePeriod = minGracePeriod;
    }

    public Integer getMaxGracePeriod() {
        return maxGracePeriod;
    }

    public void setMaxGracePeriod(final Integer maxGracePeriod) {
        this.maxGracePeriod = maxGracePeriod;
    }

    public GracePeriodType getGracePeriodType() {
        return gracePeriodType;
    }

    public boolean hasGracePeriod() {
        // A null type counts as no grace period, the same as NONE.
        return getGracePeriodType() != null && getGracePeriodType() != GracePeriodType.NONE;
    }

    public void setGracePeriodType(final GracePeriodType gracePeriodType) {
        this.gracePeriodType = gracePeriodType;
    }

    public Integer getDefaultRepaymentPeriodCount() {
        return defaultRepaymentPeriodCount;
    }

    public void setDefaultRepaymentPeriodCount(final Integer defaultRepaymentPeriodCount) {
        this.defaultRepaymentPeriodCount = defaultRepaymentPeriodCount;
    }

    public LoanAccount.RepaymentPeriodUnit getRepaymentPeriodUnit() {
        return repaymentPeriodUnit;
    }

    public void setRepaymentPeriodUnit(final LoanAccount.RepaymentPeriodUnit repaymentPeriodUnit) {
        this.repaymentPeriodUnit = repaymentPeriodUnit;
    }

    public InterestChargeFrequencyMethod getInterestChargeFrequency() {
        return InterestProductSettingsUtils.getInterestChargeFrequency(interestRateSettings);
    }

    public void setInterestChargeFrequency(final InterestChargeFrequencyMethod interestChargeFrequency) {
        // interestRateSettings starts as null, so this setter needs interest settings to be
        // attached first. Otherwise it throws.
        interestRateSettings.setInterestChargeFrequency(interestChargeFrequency);
    }

    /**
     * Returns the interest charge frequency settings of this product with an interval of 1
     */
    public InterestChargeFrequencySettings getInterestChargeFrequencySettings() {
        // The interval is always 1, whatever the product stores. Only the frequency method comes
        // from the interest settings.
        return new InterestChargeFrequencySettings(getInterestChargeFrequency(), 1);
    }

    public InterestCalculationMethod getInterestCalculationMethod() {
        return interestCalculationMethod;
    }

    public void setInterestCalculationMethod(final InterestCalculationMethod interestCalculationMethod) {
        this.interestCalculationMethod = interestCalculationMethod;
    }

    public InterestType getInterestType() {
        return interestType;
    }

    public void setInterestType(final InterestType interestType) {
        this.interestType = interestType;
    }

    public boolean hasCapitalizedInterest() {
        // Only CAPITALIZED_INTEREST counts. A null interest type yields false.
        return getInterestType() == InterestType.CAPITALIZED_INTEREST;
    }

    public InterestBalanceCalculationMethod getInterestBalanceCalculationMethod() {
        return interestBalanceCalculationMethod;
    }

    public void setInterestBalanceCalculationMethod(final InterestBalanceCalculationMethod interestBalanceCalculationMethod) {
        this.interestBalanceCalculationMethod = interestBalanceCalculationMethod;
    }

    public void setInterestApplicationMethod(final InterestApplicationMethod interestApplicationMethod) {
        this.interestApplicationMethod = interestApplicationMethod;
    }

    public InterestApplicationMethod getInterestApplicationMethod() {
        return interestApplicationMethod;
    }

    // Boxed result of the shared fixed-range check on the minimum and maximum loan amounts.
    public Boolean isLoanAmountIsFixed() {
        Money minLoanAmount = getMinLoanAmount();
        Money maxLoanAmount = getMaxLoanAmount();
        // Null bounds are passed through as null, so an unset min or max reaches amountIsFixed as
        // null.
        return BigDecimalUtils.amountIsFixed(minLoanAmount != null ? minLoanAmount.getAmount() : null,
                maxLoanAmount != null ? maxLoanAmount.getAmount() : null);
    }

    public Boolean isGracePeriodFixed() {
        // Installments, grace and penalty use the same fixed-range check as amounts, on their own
        // min and max.
        return BigDecimalUtils.amountIsFixed(getMinGracePeriod(), getMaxGracePeriod());
    }

    public Boolean isInterestRateIsFixed() {
        // Fixed-range check on the min and max rates from the interest settings.
        return BigDecimalUtils.amountIsFixed(InterestProductSettingsUtils.getMinInterestRate(getInterestRateSettings()),
                InterestProductSettingsUtils.getMaxInterestRate(getInterestRateSettings()));
    }

    // Fixed-range check on the installment bounds.
    public Boolean isNumInstallmentsIsFixed() {
        return BigDecimalUtils.amountIsFixed(getMinNumInstallments(), getMaxNumInstallments());
    }

    public void setCreationDate(final Date creationDate) {
        this.creationDate = creationDate;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    // Fixed-range check on the penalty rate bounds.
    public Boolean hasFixedPenaltyRate() {
        return BigDecimalUtils.amountIsFixed(getMinPenaltyRate(), getMaxPenaltyRate());
    }

    public BigDecimal getDefaultPenaltyRate() {
        return defaultPenaltyRate;
    }

    public void setDefaultPenaltyRate(final BigDecimal defaultPenaltyRate) {
        this.defaultPenaltyRate = defaultPenaltyRate;
    }

    public BigDecimal getMinPenaltyRate() {
        return minPenaltyRate;
    }

    public void setMinPenaltyRate(final BigDecimal minPenaltyRate) {
        this.minPenaltyRate = minPenaltyRate;
    }

    public BigDecimal getMaxPenaltyRate() {
        return maxPenaltyRate;
    }

    public void setMaxPenaltyRate(final BigDecimal maxPenaltyRate) {
        this.maxPenaltyRate = maxPenaltyRate;
    }

    public void setActivated(final Boolean activated) {
        this.activated = activated;
    }

    @Override
    public Boolean isActivated() {
        return activated;
    }

    public void setProductDescription(final String productDescription) {
        this.productDescription = productDescription;
    }

    public void setDefaultLoanAmount(final BigDecimal defaultLoanAmount) {
        this.defaultLoanAmount = defaultLoanAmount;
    }

    public void setMaxLoanAmount(final BigDecimal maxLoanAmount) {
        this.maxLoanAmount = maxLoanAmount;
    }

    public void setId(final String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setPrepaymentAcceptance(final PrepaymentAcceptance prepaymentAcceptance) {
        this.prepaymentAcceptance = prepaymentAcceptance;

    }

    public PrepaymentAcceptance getPrepaymentAcceptance() {
        return prepaymentAcceptance;
    }

    /**
     * @see com.valbetra.accounts.shared.model.HasPredefinedFees#getAllowArbitraryFees()
     */
    @Override
    public boolean getAllowArbitraryFees() {
        return allowArbitraryFees;
    }

    /**
     * @see com.valbetra.accounts.shared.model.HasPredefinedFees#setAllowArbitraryFees(boolean)
     */
    @Override
    public void setAllowArbitraryFees(final boolean allowArbitraryFees) {
        this.allowArbitraryFees = allowArbitraryFees;
    }

    /**
     * @return the list of loan fees. Could be null, meaning arbitrary fees
     */
    /* package visibility */List<PredefinedFee> getLoanFees() {
        return loanFees;
    }

    /**
     * Sets the list of loan fees which can be assigned to this loan account. Fees added to the account must be part of this list No validation is
     * done whether the fee is appliced for disbursement or not. If argument fees is null, then arbitrary fees will be allowed
     * 
     * @param fees the list of fees
     */
    /* package visibility */void setLoanFees(final List<PredefinedFee> fees) {
        loanFees = fees;
    }

    /**
     * Tells us if this product has or not disbursement fees. The method {@link #getDisbursementFees()} will return a list of disbursement
     * fees not tranche fees
     */
    public boolean hasDisbursementFees() {
        // getDisbursementFees can return null when no fees are configured, so the null check is
        // needed before isEmpty.
        final List<PredefinedFee> disbursementFees = getDisbursementFees();
        return disbursementFees != null && !disbursementFees.isEmpty();
    }

    /**
     * Checks if this product has capitalized disbursement fees.
     * 
     * @return true if product has at least one capitalized disbursement fee
     */
    public boolean hasCapitalizedDisbursementFees() {
        // Unlike getDisbursementFees, this checks every configured fee, inactive ones included. A
        // product can therefore report a capitalized disbursement fee that getDisbursementFees
        // does not list.
        if (loanFees != null && !loanFees.isEmpty()) {
            for (final PredefinedFee fee : loanFees) {
                if (fee.isCapitalizedDisbursementFee()) {
                    return true;
                }
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * Get all disbursement fees. This includes payment due and disbursement fees
     * 
     * @return all disbursement fees
     */
    public List<PredefinedFee> getDisbursementFees() {
        final List<PredefinedFee> disbursementFees = new ArrayList<PredefinedFee>();
        if (loanFees != null && !loanFees.isEmpty()) {
            for (final PredefinedFee fee : loanFees) {
                // Only active fees that are disbursement or payment-due fees are kept. Inactive
                // fees are dropped even if their type matches.
                if (fee.getActive() && (PredefinedFeeUtils.isDisbursementOrPaymentDueFee(fee))) {
                    disbursementFees.add(fee);
                }
            }

            return disbursementFees;
        }
        // With no fees configured, this returns the product's own field: null, or the very empty
        // list the product holds, so callers must handle null. When fees exist, a fresh filtered
        // list is returned, and changing it does not touch the product.
        return loanFees;
    }

    /**
     * Get all the active mandatory disbursement and payment due fees
     * 
     * @return {@link List}
     */
    public List<PredefinedFee> getDisbursementRequiredFees() {
        final List<PredefinedFee> disbursementFees = new ArrayList<PredefinedFee>();
        if (loanFees != null && !loanFees.isEmpty()) {
            for (final PredefinedFee fee : loanFees) {
                // Keeps only active fees that are mandatory, either as disbursement fees or as
                // payment-due fees. Optional fees of those types are left out.
                if (fee.getActive() && (PredefinedFeeUtils.isMandatoryDisbursementFee(fee) || PredefinedFeeUtils.isMandatoryPaymentDueFee(fee))) {
                    disbursementFees.add(fee);
                }
            }

            return disbursementFees;
        }
        // Same contract as getDisbursementFees. It returns null or the product's own empty list
        // when no fees are set, and a new list otherwise.
        return loanFees;
    }

    /**
     * @see com.valbetra.accounts.shared.model.HasPredefinedFees#setFees(java.util.List)
     */
    @Override
    public void setFees(final List<PredefinedFee> fees) {
        // Stores the given list itself. A null list is allowed.
        setLoanFees(fees);
    }

    /**
     * @see com.valbetra.accounts.shared.model.HasPredefinedFees#getFees()
     */
    @Override
    public List<PredefinedFee> getFees() {
        // May return null, which getFee does not tolerate.
        return getLoanFees();
    }

    /**
     * @see com.valbetra.accounts.shared.model.HasPredefinedFees#getFee(java.lang.String)
     */
    @Override
    public PredefinedFee getFee(final String feeKey) {
        final List<PredefinedFee> fees = getFees();
        // getFees() may be null, which the loanFees comment says means arbitrary fees. Iterating
        // it then throws, so this lookup needs a non-null fee list. The first fee whose encoded
        // key equals feeKey wins. A null feeKey never matches, because equals(null) is false.
        for (final PredefinedFee fee : fees) {
            final String predefinedFeeKey = fee.getEncodedKey();
            if (predefinedFeeKey != null && predefinedFeeKey.equals(feeKey)) {
                return fee;
            }
        }

        return null;
    }

    public void setDefaultPrincipalRepaymentInterval(final Integer defaultPrincipalRepaymentInterval) {
        this.defaultPrincipalRepaymentInterval = defaultPrincipalRepaymentInterval;
    }

    public Integer getDefaultPrincipalRepaymentInterval() {
        return defaultPrincipalRepaymentInterval;
    }

    public Integer getDefaultFirstRepaymentDueDateOffset() {
        return defaultFirstRepaymentDueDateOffset;
    }

    public void setDefaultFirstRepaymentDueDateOffset(final Integer defaultFirstRepaymentDueDateOffset) {
        this.defaultFirstRepaymentDueDateOffset = defaultFirstRepaymentDueDateOffset;
    }

    public Integer getMinFirstRepaymentDueDateOffset() {
        return minFirstRepaymentDueDateOffset;
    }

    public void setMinFirstRepaymentDueDateOffset(final Integer minFirstRepaymentDueDateOffset) {
        this.minFirstRepaymentDueDateOffset = minFirstRepaymentDueDateOffset;
    }

    public Integer getMaxFirstRepaymentDueDateOffset() {
        return maxFirstRepaymentDueDateOffset;
    }

    public void setMaxFirstRepaymentDueDateOffset(final Integer maxFirstRepaymentDueDateOffset) {
        this.maxFirstRepaymentDueDateOffset = maxFirstRepaymentDueDateOffset;
    }

    public boolean hasFixedInterestSource() {
        // True only when the interest settings report a fixed interest-rate source.
        return InterestProductSettingsUtils.getInterestRateSource(getInterestRateSettings()) == InterestRateSource.FIXED_INTEREST_RATE;
    }

    public void setLoanPenaltyCalculationMethod(final LoanPenaltyCalculationMethod loanPenaltyCalculationMethod) {
        this.loanPenaltyCalculationMethod = loanPenaltyCalculationMethod;
    }

    /**
     * Returns the penalty calculation method
     */
    public LoanPenaltyCalculationMethod getLoanPenaltyCalculationMethod() {
        return loanPenaltyCalculationMethod;
    }

    public void setRoundingRepaymentScheduleMethod(final RoundingRepaymentScheduleMethod roundingRepaymentScheduleMethod) {
        this.roundingRepaymentScheduleMethod = roundingRepaymentScheduleMethod;
    }

    public RoundingRepaymentScheduleMethod getRoundingRepaymentScheduleMethod() {
        return roundingRepaymentScheduleMethod;
    }

    public void setRepaymentCurrencyRounding(final RepaymentCurrencyRounding repaymentCurrencyRounding) {
        this.repaymentCurrencyRounding = repaymentCurrencyRounding;
    }

    public RepaymentCurrencyRounding getRepaymentCurrencyRounding() {
        return repaymentCurrencyRounding;
    }

    public AmortizationMethod getAmortizationMethod() {
        return amortizationMethod;
    }

    public boolean hasBalloonPayments() {
        // Null-safe: a product without an amortization method has no balloon payments.
        return amortizationMethod != null && amortizationMethod.isBalloonPayment();
    }

    public void setAmortizationMethod(final AmortizationMethod amortizationMethod) {
        this.amortizationMethod = amortizationMethod;
    }

    public void setPaymentMethod(final PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public PrepaymentRecalculationMethod getPrepaymentRecalculationMethod() {
        return prepaymentRecalculationMethod;
    }

    public void setPrepaymentRecalculationMethod(final PrepaymentRecalculationMethod prepaymentRecalculationMethod) {
        this.prepaymentRecalculationMethod = prepaymentRecalculationMethod;
    }

    public PrincipalPaidInstallmentStatus getPrincipalPaidInstallmentStatus() {
        return principalPaidInstallmentStatus;
    }

    public void setPrincipalPaidInstallmentStatus(final PrincipalPaidInstallmentStatus principalPaidInstallmentStatus) {
        this.principalPaidInstallmentStatus = principalPaidInstallmentStatus;
    }

    public ProductArrearsSettings getArrearsSettings() {
        return arrearsSettings;
    }

    public void setArrearsSettings(final ProductArrearsSettings productArrearsSettings) {
        // The field starts with a fresh settings object, but this setter can replace it with null.
        arrearsSettings = productArrearsSettings;
    }

    public void setDaysInYear(final DaysInYearMethod daysInYear) {
        this.daysInYear = daysInYear;
    }

    public DaysInYearMethod getDaysInYear() {
        return daysInYear;
    }

    public void setLoanPenaltyGracePeriod(final Integer loanPenaltyGracePeriod) {
        this.loanPenaltyGracePeriod = loanPenaltyGracePeriod;
    }

    public Integer getLoanPenaltyGracePeriod() {
        return loanPenaltyGracePeriod;
    }

    public void setRepaymentAllocationOrder(final List<RepaymentAllocationElement> repaymentAllocationOrder) {
        this.repaymentAllocationOrder = repaymentAllocationOrder;
    }

    public List<RepaymentAllocationElement> getRepaymentAllocationOrder() {
        return repaymentAllocationOrder;
    }

    public boolean isAllowCustomRepaymentAllocation() {
        return allowCustomRepaymentAllocation;
    }

    public void setAllowCustomRepaymentAllocation(final boolean allowCustomRepaymentAllocation) {
        this.allowCustomRepaymentAllocation = allowCustomRepaymentAllocation;
    }

    @Override
    public List<GLAccountingRule> getGlProductRules() {
        // The rules list is not persisted with the product. A product read from the datastore
        // starts with an empty list here until rules are set on it.
        return loanProductRules;
    }

    @Override
    public List<GLAccountingRule> getGlProductRules(final String feeKey) {
        return ProductUtils.getGlProductRules(this, feeKey);
    }

    @Override
    public GLAccountingRule getDefaultGLProductRule(final GLFinancialResource financialResource) {

        // The default rule is the one looked up with no fee key.
        return getGLProductRule(financialResource, null);
    }

    @Override
    public GLAccountingRule getGLProductRule(final GLFinancialResource financialResource, final String feeKey) {
        return ProductUtils.getGLProductRule(this, financialResource, feeKey);
    }

    @Override
    public void setGlProductRules(final List<GLAccountingRule> loanProductRules) {
        this.loanProductRules = loanProductRules;
    }

    @Override
    public AccountingMethod getAccountingMethod() {
        return accountingMethod;
    }

    @Override
    public void setAccountingMethod(final AccountingMethod methodology) {
        accountingMethod = methodology;
    }

    @Override
    public InterestAccruedAccountingMethod getInterestAccruedAccountingMethod() {
        return interestAccruedAccountingMethod;
    }

    @Override
    public void setInterestAccruedAccountingMethod(final InterestAccruedAccountingMethod interestAccruedMethod) {
        this.interestAccruedAccountingMethod = interestAccruedMethod;
    }

    @Override
    public String getProductKey() {
        // The product key is the encoded key. It stays null until the datastore assigns a UUID on
        // persist.
        return getEncodedKey();
    }

    @Override
    public ProductType getTypeOfProduct() {
        return ProductType.LOAN;
    }

    /**
     * @return the idGeneratorType
     */
    @Override
    public IdGeneratorType getIdGeneratorType() {
        return idGeneratorType;
    }

    /**
     * @param type the idGeneratorType to set
     */
    @Override
    public void setIdGeneratorType(final IdGeneratorType type) {
        idGeneratorType = type;
    }

    /**
     * @return the idPattern
     */
    @Override
    public String getIdPattern() {
        return idPattern;
    }

    /**
     * @param idPattern the idPattern to set
     */
    @Override
    public void setIdPattern(final String idPattern) {
        this.idPattern = idPattern;
    }

    /**
     * @return the accountInitialState
     */
    public AccountState getAccountInitialState() {
        return accountInitialState;
    }

    /** Set the account state to set when accounts are created */
    @Override
    public void setAccountInitialState(final AccountState accountState) {
        accountInitialState = accountState;
    }

    @Override
    public HasIdGenerator.EntityType getIdEntityType() {
        // IDs from idGeneratorType and idPattern are generated for loan accounts under this
        // product, not for the product itself.
        return HasIdGenerator.EntityType.LOAN_ACCOUNT;
    }

    /**
     * @param accountLinkingEnabled the accountLinkingEnabled to set
     */
    public void setAccountLinkingEnabled(final boolean accountLinkingEnabled) {
        this.accountLinkingEnabled = accountLinkingEnabled;
    }

    /**
     * @return the accountLinkingEnabled
     */
    public boolean isAccountLinkingEnabled() {
        return accountLinkingEnabled;
    }

    /**
     * @param linkableSavingsProductKey specify which Savings product to link loan accounts' that uses this product to
     */
    public void setLinkableSavingsProductKey(final String linkableSavingsProductKey) {
        this.linkableSavingsProductKey = linkableSavingsProductKey;
    }

    /**
     * @return the savings product key to which loan accounts' that uses this product have to link to
     */
    public String getLinkableSavingsProductKey() {
        return linkableSavingsProductKey;
    }

    /**
     * Set if the savings account of the client will be automatically linked
     */
    public void setAutoLinkAccounts(final boolean autoLinkAccounts) {
        this.autoLinkAccounts = autoLinkAccounts;
    }

    /**
     * Check if one of the savings account of the client will be automatically linked
     * 
     * @return true if one of the savings account of the client will be automatically linked
     */
    public boolean isAutoLinkAccounts() {
        return autoLinkAccounts;
    }

    /** set flag that specifies if one account from the linkableSavingsProductKey product can be automatically created, activated and linked */
    public void setAutoCreateLinkedAccounts(final boolean autoCreateLinkedAccounts) {
        this.autoCreateLinkedAccounts = autoCreateLinkedAccounts;
    }

    /** flag that holds if one account from the linkableSavingsProductKey product can be automatically created, activated and linked */
    public boolean isAutoCreateLinkedAccounts() {
        return autoCreateLinkedAccounts;
    }

    public BigDecimal getOffsetPercentage() {
        return offsetPercentage;
    }

    public void setOffsetPercentage(final BigDecimal offsetPercentage) {
        this.offsetPercentage = offsetPercentage;
    }

    public List<RepaymentScheduleEditOption> getRepaymentScheduleEditOptions() {
        // The list is created lazily on first access, so this getter never returns null, even
        // after setRepaymentScheduleEditOptions(null). Callers get the product's own list, and
        // additions through it change the product.
        if (repaymentScheduleEditOptions == null) {
            repaymentScheduleEditOptions = new ArrayList<RepaymentScheduleEditOption>();
        }
        return repaymentScheduleEditOptions;
    }

    public void setRepaymentScheduleEditOptions(final List<RepaymentScheduleEditOption> repaymentScheduleEditOption) {
        repaymentScheduleEditOptions = repaymentScheduleEditOption;
    }

    public void setScheduleInterestDaysCountMethod(final RepaymentInterestDaysCountMethod scheduleInterestDaysCountMethod) {
        this.scheduleInterestDaysCountMethod = scheduleInterestDaysCountMethod;
    }

    public RepaymentInterestDaysCountMethod getScheduleInterestDaysCountMethod() {
        return scheduleInterestDaysCountMethod;
    }

    /**
     * Get the scheduling policy
     */
    public RepaymentScheduleMethod getRepaymentScheduleMethod() {
        return repaymentScheduleMethod;
    }

    /**
     * Get the scheduling policy that can be used for account creation. A NONE policy set on the product is replaced with FIXED
     */
    public RepaymentScheduleMethod getRepaymentScheduleMethodForAccount() {
        // A NONE method is swapped for FIXED only when a product type is set. With a null product
        // type, NONE is returned unchanged. repaymentScheduleMethod must not be null here, since
        // it is dereferenced without a check. Any method other than NONE passes through as stored.
        if ((loanProductType != null) && (repaymentScheduleMethod.isNone())) {
            return RepaymentScheduleMethod.FIXED;
        }
        return repaymentScheduleMethod;
    }

    /**
     * Set the scheduling policy
     * 
     * @param repaymentScheduleMethod
     */
    public void setRepaymentScheduleMethod(final RepaymentScheduleMethod repaymentScheduleMethod) {
        this.repaymentScheduleMethod = repaymentScheduleMethod;
    }

    public void setScheduleDueDatesMethod(final ScheduleDueDatesMethod scheduleDueDatesMethod) {
        this.scheduleDueDatesMethod = scheduleDueDatesMethod;
    }

    public ScheduleDueDatesMethod getScheduleDueDatesMethod() {
        return scheduleDueDatesMethod;
    }

    // The concrete ArrayList type is kept in the signature and is stored as given. Null is allowed
    // and is the field's default.
    public void setFixedDaysOfMonth(final ArrayList<Integer> fixedDaysOfMonth) {
        this.fixedDaysOfMonth = fixedDaysOfMonth;
    }

    public ArrayList<Integer> getFixedDaysOfMonth() {
        return fixedDaysOfMonth;
    }

    public void setShortMonthHandlingMethod(final ShortMonthHandlingMethod shortMonthHandlingMethod) {
        this.shortMonthHandlingMethod = shortMonthHandlingMethod;
    }

    public ShortMonthHandlingMethod getShortMonthHandlingMethod() {
        return shortMonthHandlingMethod;
    }

    public RepaymentScheduleParameters getRepaymentScheduleParameters() {
        // A null scheduleDueDatesMethod throws here when the switch evaluates it. Any constant
        // other than the two handled falls through to return null.
        switch (scheduleDueDatesMethod) {
            case FIXED_DAYS_OF_MONTH:
                // This path hands on fixedDaysOfMonth and shortMonthHandlingMethod as they are,
                // and both may be null.
                return new RepaymentScheduleParameters(fixedDaysOfMonth, shortMonthHandlingMethod);
            case INTERVAL:
                // The interval path uses the default repayment period count and unit, either of
                // which may be null.
                return new RepaymentScheduleParameters(defaultRepaymentPeriodCount, repaymentPeriodUnit);
        }
        return null;
    }

    public void setTaxesOnInterestEnabled(final boolean taxesOnInterestEnabled) {
        this.taxesOnInterestEnabled = taxesOnInterestEnabled;
    }

    public boolean isTaxesOnInterestEnabled() {
        return taxesOnInterestEnabled;
    }

    public void setTaxesOnFeesEnabled(final boolean taxesOnFeesEnabled) {
        this.taxesOnFeesEnabled = taxesOnFeesEnabled;
    }

    public boolean isTaxesOnFeesEnabled() {
        return taxesOnFeesEnabled;
    }

    public boolean hasTaxesEnabled() {
        // Any one of the three flags counts.
        return isTaxesOnInterestEnabled() || isTaxesOnFeesEnabled() || isTaxesOnPenaltyEnabled();
    }

    public void setTaxSourceKey(final String taxSourceKey) {
        this.taxSourceKey = taxSourceKey;
    }

    public String getTaxSourceKey() {
        return taxSourceKey;
    }

    public void setTaxCalculationMethod(final TaxCalculationMethod taxCalculationMethod) {
        this.taxCalculationMethod = taxCalculationMethod;
    }

    public TaxCalculationMethod getTaxCalculationMethod() {
        return taxCalculationMethod;
    }

    public boolean isTaxesOnElementEnabled(final RepaymentAllocationElement element) {
        // Only interest, fee and penalty elements carry a tax flag, and every other element is
        // reported untaxed. A null element throws when the switch evaluates it.
        switch (element) {
            case INTEREST:
                return taxesOnInterestEnabled;
            case FEE:
                return taxesOnFeesEnabled;
            case PENALTY:
                return taxesOnPenaltyEnabled;
            default:
                return false;
        }
    }

    public FuturePaymentsMethod getFuturePaymentsAcceptance() {
        return futurePaymentsAcceptance;
    }

    public void setFuturePaymentsAcceptance(final FuturePaymentsMethod futurePaymentsAcceptance) {
        this.futurePaymentsAcceptance = futurePaymentsAcceptance;
    }

    public void setTaxesOnPenaltyEnabled(final boolean taxesOnPenaltyEnabled) {
        this.taxesOnPenaltyEnabled = taxesOnPenaltyEnabled;
    }

    public boolean isTaxesOnPenaltyEnabled() {
        return taxesOnPenaltyEnabled;
    }

    // Only the currency rounding setting decides this; repaymentElementsRoundingMethod is not
    // consulted. A null repaymentCurrencyRounding is not equal to NO_ROUNDING, so it reports
    // rounding as enabled.
    public boolean isRoundingEnabled() {
        return repaymentCurrencyRounding != RepaymentCurrencyRounding.NO_ROUNDING;
    }

    public ApplyInterestOnPrepaymentMethod getApplyInterestOnPrepaymentMethod() {
        return applyInterestOnPrepaymentMethod;
    }

    public void setApplyInterestOnPrepaymentMethod(final ApplyInterestOnPrepaymentMethod applyInterestOnPrepaymentMethod) {
        this.applyInterestOnPrepaymentMethod = applyInterestOnPrepaymentMethod;
    }

    public RepaymentElementsRoundingMethod getRepaymentElementsRoundingMethod() {
        return repaymentElementsRoundingMethod;
    }

    public void setRepaymentElementsRoundingMethod(final RepaymentElementsRoundingMethod repaymentElementsRoundingMethod) {
        this.repaymentElementsRoundingMethod = repaymentElementsRoundingMethod;
    }

    public ElementsRecalculationMethod getElementsRecalculationMethod() {
        return elementsRecalculationMethod;
    }

    public void setElementsRecalculationMethod(final ElementsRecalculationMethod elementsRecalculationMethod) {
        this.elementsRecalculationMethod = elementsRecalculationMethod;
    }

    /**
     * Does account has close accounts automatically
     */
    public Boolean isAutomaticallyCloseDormantAccounts() {
        // Only null disables automatic closing. A value of 0 still counts as enabled. The field
        // itself starts as null, not DEFAULT_DORMANCY_PERIOD_DAYS.
        return getDormancyPeriodDays() != null;
    }

    /**
     * Does account has arrears accounts automatically
     */
    public Boolean isLockedArrearsAccounts() {
        // Locking is on whenever lockPeriodDays is non-null, 0 included. Null means accounts are
        // never locked automatically.
        return getLockPeriodDays() != null;
    }

    /**
     * Does account has capping enabled
     */
    public Boolean isCappingEnabled() {
        // Capping is keyed on the percentage alone. A product with a cappingMethod or
        // cappingConstraintType but a null percentage reports capping as disabled.
        return getCappingPercentage() != null;
    }

    /**
     * @return the dormancyPeriodDays
     */
    public Integer getDormancyPeriodDays() {
        return dormancyPeriodDays;
    }

    /**
     * @param dormancyPeriodDays the dormancyPeriodDays to set
     */
    public void setDormancyPeriodDays(final Integer dormancyPeriodDays) {
        this.dormancyPeriodDays = dormancyPeriodDays;
    }

    public SettlementOptions getSettlementOptions() {
        return settlementOptions;
    }

    public void setSettlementOptions(final SettlementOptions settlementOptions) {
        this.settlementOptions = settlementOptions;
    }

    public LatePaymentRecalculationMethod getLatePaymentsRecalculationMethod() {
        return latePaymentsRecalculationMethod;
    }

    public void setLatePaymentsRecalculationMethod(final LatePaymentRecalculationMethod latePaymentRecalculationMethod) {
        this.latePaymentsRecalculationMethod = latePaymentRecalculationMethod;
    }

    public InterestProductSettings getInterestRateSettings() {
        return interestRateSettings;
    }

    public void setInterestRateSettings(final InterestProductSettings interestRateSettings) {
        this.interestRateSettings = interestRateSettings;
    }

    @Override
    public LineOfCreditRequirement getLineOfCreditRequirement() {
        return lineOfCreditRequirement;
    }

    @Override
    public void setLineOfCreditRequirement(final LineOfCreditRequirement lineOfCreditRequirement) {
        this.lineOfCreditRequirement = lineOfCreditRequirement;
    }

    @Override
    public void setTemplates(final List<DocumentTemplate> templates) {
        this.templates = templates;
    }

    @Override
    public void addTemplate(final DocumentTemplate template) {
        // templates starts as an empty list, but setTemplates can store null, after which adding
        // throws.
        templates.add(template);
    }

    @Override
    public void removeTemplate(final DocumentTemplate template) {
        // Removal relies on DocumentTemplate equality. Only the first matching element is removed.
        templates.remove(template);
    }

    @Override
    public List<DocumentTemplate> getTemplates() {
        return templates;
    }

    /**
     * Access method for product security settings
     */
    public ProductSecuritySettings getProductSecuritySettings() {
        return productSecuritySettings;
    }

    /**
     * Setter method for security settings
     * 
     * @param productSecuritySettings
     */
    public void setProductSecuritySettings(final ProductSecuritySettings productSecuritySettings) {
        this.productSecuritySettings = productSecuritySettings;
    }

    /**
     * Returns true if the product has security settings associated to it
     */
    public boolean hasSecuritySettings() {
        return productSecuritySettings != null;
    }

    /**
     * Returns true if the product has collateral or guarantors enabled
     */
    public boolean hasAnySecuritySettingsEnabled() {
        // Each check is null-safe, so a product without security settings yields false.
        return isCollateralEnabled() || isGuarantorsEnabled();
    }

    /**
     * Returns true if collateral is enabled, false otherwise
     */
    public boolean isCollateralEnabled() {
        // Without security settings, collateral is off rather than an error.
        if (!hasSecuritySettings()) {
            return false;
        }

        return productSecuritySettings.isCollateralEnabled();
    }

    /**
     * Returns true if guarantors is enabled, false otherwise
     */
    public boolean isGuarantorsEnabled() {
        // Without security settings, guarantors are off.
        if (!hasSecuritySettings()) {
            return false;
        }

        return productSecuritySettings.isGuarantorsEnabled();
    }

    /**
     * @return true if product settings have funding source enabled.
     */
    public boolean isFundingSourceEnabled() {
        // Funding source follows the investor-funds flag of the security settings.
        if (!hasSecuritySettings()) {
            return false;
        }

        return productSecuritySettings.isInvestorFundsEnabled();
    }

    // Returns true only when the funding source is enabled, security settings exist, and their
    // allocation type is non-null and fixed. Each missing piece yields false rather than an
    // exception.
    public boolean isFixedFunderInterestCommission() {
        if (!isFundingSourceEnabled()) {
            return false;
        }
        if (productSecuritySettings == null) {
            return false;
        }
        FunderInterestCommissionAllocationType funderInterestCommissionAllocationType = productSecuritySettings
                .getFunderInterestCommissionAllocationType();
        if (funderInterestCommissionAllocationType == null) {
            return false;
        }
        return funderInterestCommissionAllocationType.isFixed();
    }

    public BigDecimal getRequiredGuaranties() {
        if (!hasSecuritySettings()) {
            // Returns null, not zero, when there are no security settings, so callers must tell
            // the two apart.
            return null;
        }

        return productSecuritySettings.getRequiredGuaranties();
    }

    public BigDecimal getRequiredInvestorFunds() {
        if (!hasSecuritySettings()) {
            // Null without security settings, as for required guaranties.
            return null;
        }

        return productSecuritySettings.getRequiredInvestorFunds();
    }

    /**
     * @return the loanProductType
     */
    public LoanProductType getLoanProductType() {
        return loanProductType;
    }

    /**
     * @param loanProductType what kind of loan terms does this product has
     */
    public void setLoanProductType(final LoanProductType loanProductType) {
        this.loanProductType = loanProductType;
    }

    /**
     * @return the forIndividuals
     */
    @Override
    public Boolean isForIndividuals() {
        return forIndividuals;
    }

    /**
     * @param forIndividuals the forIndividuals to set
     */
    @Override
    public void setForIndividuals(final Boolean forIndividuals) {
        this.forIndividuals = forIndividuals;
    }

    /**
     * @param forPureGroups the forPureGroups to set
     */
    @Override
    public void setForPureGroups(final Boolean forPureGroups) {
        this.forPureGroups = forPureGroups;
    }

    /**
     * @return the forPureGroups
     */
    @Override
    public Boolean isForPureGroups() {
        return forPureGroups;
    }

    /**
     * @param forHybridGroups the forHybridGroups to set
     */
    @Override
    public void setForHybridGroups(final Boolean forHybridGroups) {
        this.forHybridGroups = forHybridGroups;
    }

    /**
     * @return the isForHybridGroups
     */
    @Override
    public Boolean isForHybridGroups() {
        return forHybridGroups;
    }

    /**
     * @return the isForAllBranches
     */
    @Override
    public Boolean isForAllBranches() {
        return forAllBranches;
    }

    /**
     * @param isForAllBranches the isForAllBranches to set
     */
    @Override
    public void setForAllBranches(final Boolean isForAllBranches) {
        this.forAllBranches = isForAllBranches;
    }

    public boolean isRevolvingCredit() {
        // A null loanProductType throws here, unlike the null-checked type test in
        // getRepaymentScheduleMethodForAccount.
        return loanProductType.isRevolvingCredit();
    }

    public boolean isOffsetLoan() {
        // A null loanProductType throws.
        return loanProductType.isOffsetLoan();
    }

    public boolean isReducedPMTDeviation() {
        // Not null-safe, unlike hasBalloonPayments. A null amortizationMethod throws.
        return amortizationMethod.isOptimizedPayments();
    }

    /**
     * @return the lockPeriodDays
     */
    public Integer getLockPeriodDays() {
        return lockPeriodDays;
    }

    /**
     * @param lockPeriodDays the lockPeriodDays to set
     */
    public void setLockPeriodDays(final Integer lockPeriodDays) {
        this.lockPeriodDays = lockPeriodDays;
    }

    /**
     * @return the cappingMethod
     */
    public CappingMethod getCappingMethod() {
        return cappingMethod;
    }

    public void setCappingMethod(CappingMethod cappingMethod) {
        this.cappingMethod = cappingMethod;
    }

    /**
     * @return the cappingConstraintType
     */
    public CappingConstraintType getCappingConstraintType() {
        return cappingConstraintType;
    }

    /**
     * @param cappingConstraintType the cappingConstraintType to set
     */
    public void setCappingConstraintType(final CappingConstraintType cappingConstraintType) {
        this.cappingConstraintType = cappingConstraintType;
    }

    /**
     * @return the cappingPercentage
     */
    public BigDecimal getCappingPercentage() {
        return cappingPercentage;
    }

    /**
     * @param cappingPercentage the cappingPercentage to set
     */
    public void setCappingPercentage(BigDecimal cappingPercentage) {
        this.cappingPercentage = cappingPercentage;
    }

    /**
     * @return the cappingApplyAccruedChargesBeforeLocking
     */
    public boolean isCappingApplyAccruedChargesBeforeLocking() {
        return cappingApplyAccruedChargesBeforeLocking;
    }

    /**
     * @param cappingApplyAccruedChargesBeforeLocking the cappingApplyAccruedChargesBeforeLocking to set
     */
    public void setCappingApplyAccruedChargesBeforeLocking(boolean cappingApplyAccruedChargesBeforeLocking) {
        this.cappingApplyAccruedChargesBeforeLocking = cappingApplyAccruedChargesBeforeLocking;
    }

    @Override
    public ProductCategory getProductCategory() {
        // The product category is the loan product type itself.
        return getLoanProductType();
    }

    /**
     * @return the principalPaymentSettings
     */
    public PrincipalPaymentProductSettings getPrincipalPaymentSettings() {
        return principalPaymentSettings;
    }

    /**
     * @param principalPaymentSettings the principalPaymentSettings to set
     */
    public void setPrincipalPaymentSettings(final PrincipalPaymentProductSettings principalPaymentSettings) {
        this.principalPaymentSettings = principalPaymentSettings;
    }

    /**
     * @return the redrawSettings
     */
    public ProductRedrawSettings getRedrawSettings() {
        return redrawSettings;
    }

    /**
     * @param redrawSettings the redrawSettings to set
     */
    public void setRedrawSettings(final ProductRedrawSettings redrawSettings) {
        this.redrawSettings = redrawSettings;
    }

    /**
     * @return true if the loan product can hold interest
     */
    public boolean canHaveInterest() {
        // Interest is ruled out only by a NONE scheduling method; every other method, FIXED
        // included, allows it. A null repaymentScheduleMethod throws.
        return !getRepaymentScheduleMethod().equals(RepaymentScheduleMethod.NONE);
    }

    public RepaymentReschedulingMethod getRepaymentReschedulingMethod() {
        return repaymentReschedulingMethod;
    }

    public void setRepaymentReschedulingMethod(final RepaymentReschedulingMethod repaymentReschedulingMethod) {
        this.repaymentReschedulingMethod = repaymentReschedulingMethod;
    }

    /**
     * Does product have taxes enabled with an exclusive tax calculation method
     */
    public boolean hasExclusiveTaxesEnabled() {

        // The short-circuit matters here. The tax calculation method is read only when at least
        // one of the three tax flags is on. Any product with a tax flag set must therefore carry a
        // non-null taxCalculationMethod, or this throws.
        return hasTaxesEnabled() && getTaxCalculationMethod().isExclusive();
    }

    /**
     * Retrieves the default organization commission, or null if there are no security settings
     */
    public BigDecimal getDefaultOrganizationInterestCommission() {
        // Null when no security settings are attached.
        return productSecuritySettings != null ? productSecuritySettings.getDefaultOrganizationInterestCommission() : null;
    }

    /**
     * Returns true if the product has organization commission constraints
     * 
     * @see ProductSecuritySettings#hasOrganizationInterestCommissionConstraints()
     */
    public boolean hasOrganizationInterestCommissionConstraints() {
        // The short-circuit keeps a product without security settings from dereferencing null.
        // Such a product reports no constraints.
        return hasSecuritySettings() && productSecuritySettings.hasOrganizationInterestCommissionConstraints();
    }

    /**
     * Returns the info if the funds are locked from the start
     * 
     * @return true if the funds are locked from the start
     */
    public boolean isLockFundsAtApproval() {
        if (isFundingSourceEnabled()) {
            // isFundingSourceEnabled is true only when security settings exist, so
            // productSecuritySettings is non-null on this path.
            return productSecuritySettings.isLockFundsAtApproval();
        }
        return false;
    }

    @Override
    public List<LoanProductBranch> getAvailableBranches() {
        return availableProductBranches;
    }

    @Override
    public void setAvailableBranches(final List<LoanProductBranch> availableProductBranches) {
        this.availableProductBranches = availableProductBranches;
    }

    /**
     * @return true if the principal payment settings include fees in the floor amount or use a total balance percentage
     */
    public boolean isRevolvingCreditWithDoubleScheduleComputation() {
        // Without principal payment settings this is always false. With them, either fees in the
        // floor amount or the total-balance-percentage method is enough.
        if (principalPaymentSettings != null) {
            return principalPaymentSettings.isIncludeFeesInFloorAmount()
                    || principalPaymentSettings.getPrincipalPaymentMethod() == PrincipalPaymentMethod.TOTAL_BALANCE_PERCENTAGE;
        } else {
            return false;
        }
    }
}
