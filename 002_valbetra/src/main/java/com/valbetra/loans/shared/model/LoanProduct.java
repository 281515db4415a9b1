/*
 * Holds a persistable loan product: its amount, installment, grace-period, interest, penalty,
 * arrears, fee, accounting, account-linking, print-template, security and tax settings. Instances
 * are detachable, cacheable JDO objects, and most fields are plain columns behind getters and
 * setters. Money limits are stored as BigDecimal and exposed as Money. A few methods derive
 * values: touch stamps the creation and modification dates, the is...Fixed methods report whether
 * a min/max pair collapses to one value, getGLProductRule looks up an accounting rule, and
 * getRepaymentScheduleParameters picks the schedule inputs for the repayment methodology. Print
 * templates and GL rules sit outside the default fetch group and load through the named fetch
 * groups.
 */
package com.valbetra.loans.shared.model;

import com.valbetra.accounting.shared.model.AccountingMethod;
import com.valbetra.accounting.shared.model.GLFinancialResource;
import com.valbetra.accounting.shared.model.GLProductRule;
import com.valbetra.accounting.shared.model.HasGLProductRule;
import com.valbetra.accounts.shared.model.HasPredefinedFees;
import com.valbetra.accounts.shared.model.PredefinedFee;
import com.valbetra.accounts.shared.model.ProductType;
import com.valbetra.activityfeed.server.helper.CaptureChanges;
import com.valbetra.activityfeed.shared.model.FieldChangeName;
import com.valbetra.core.shared.helper.BigDecimalUtils;
import com.valbetra.core.shared.model.ArrearsDateCalculationMethod;
import com.valbetra.core.shared.model.DaysInYearMethod;
import com.valbetra.core.shared.model.DecliningBalancePrepaymentRecalculation;
import com.valbetra.core.shared.model.HasIdGenerator;
import com.valbetra.core.shared.model.IdGeneratorType;
import com.valbetra.core.shared.model.LoanPenaltyCalculationMethod;
import com.valbetra.core.shared.model.Money;
import com.valbetra.core.shared.model.RepaymentAllocationElement;
import com.valbetra.core.shared.model.RepaymentCurrencyRounding;
import com.valbetra.core.shared.model.RoundingRepaymentScheduleMethod;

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
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Detachable lets a product leave its persistence manager and be attached again. The templates
 * group pulls in the three template columns and the accounting group pulls in loanProductRules.
 * All of these are kept out of the default fetch group, so code that detaches a product and then
 * reads them needs the matching group active.
 */
@PersistenceCapable(detachable = "true", cacheable = "true")
@FetchGroups({@FetchGroup(name = "templates", members = {@Persistent(name = "contractTemplate"),
        @Persistent(name = "receiptTemplate"), @Persistent(name = "statementTemplate")}),
        @FetchGroup(name = LoanProduct.ACCOUNTING_FETCH_GROUP, members = @Persistent(name = "loanProductRules"))})
public class LoanProduct implements Serializable, HasPredefinedFees, HasGLProductRule, HasIdGenerator {
    // Fixed at 1, so serialized instances stay readable only while this value is left unchanged.
    private static final long serialVersionUID = 1L;

    // Public so callers can request the GL-rule fetch group by the same string the FetchGroup
    // annotation above uses.
    public static final String ACCOUNTING_FETCH_GROUP = "accounting";

    // Held in interestRateReviewUnit next to interestRateReviewCount; both fields start as null.
    public enum InterestRateReviewUnit {
        DAYS,
        WEEKS,
        MONTHS
    }

    // JDO generates this primary key as a 32-character hex UUID when the product is first
    // persisted, so it is null on a new, unsaved product. getProductKey returns it.
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    // Business identifier written by setId, kept apart from the generated encodedKey and limited
    // by its column to 32 characters.
    @Persistent
    @Column(jdbcType = "VARCHAR", length = 32)
    @CaptureChanges(field = FieldChangeName.ID)
    private String id;

    // Set by touch only while it is still null, or directly by setCreationDate.
    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date creationDate;

    // Replaced on every touch call; it has no setter of its own.
    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date lastModifiedDate;

    // shared fields

    @Persistent
    @CaptureChanges(field = FieldChangeName.NAME)
    private String productName;

    // Stored as LONGVARCHAR and kept in the default fetch group. Both setDescription and
    // setProductDescription write it.
    @Persistent(defaultFetchGroup = "true")
    @Column(jdbcType = "LONGVARCHAR")
    @CaptureChanges(field = FieldChangeName.DESCRIPTION)
    private String productDescription;

    // The INDVIDUAL default makes a new product report isForIndividuals true and isForGroups
    // false.
    @Persistent
    private LoanType loanType = LoanType.INDVIDUAL;

    // loan amount

    @Persistent
    @Column(length = 50, scale = 10)
    @CaptureChanges(field = FieldChangeName.DEFAULT_AMOUNT)
    private BigDecimal defaultLoanAmount;

    // Paired with maxLoanAmount in isLoanAmountIsFixed. It is stored with 10 decimal places and
    // read back only as Money.
    @Persistent
    @Column(length = 50, scale = 10)
    @CaptureChanges(field = FieldChangeName.MIN_AMOUNT)
    private BigDecimal minLoanAmount;

    // A null maximum makes isLoanAmountIsFixed false, whatever the minimum holds.
    @Persistent
    @Column(length = 50, scale = 10)
    @CaptureChanges(field = FieldChangeName.MAX_AMOUNT)
    private BigDecimal maxLoanAmount;

    // Read and written through the HasIdGenerator methods together with idPattern. New products
    // start with RANDOM_PATTERN.
    @Persistent
    @CaptureChanges(field = FieldChangeName.ID_GENERATOR_TYPE)
    private IdGeneratorType idGeneratorType = IdGeneratorType.RANDOM_PATTERN;

    // Default pattern paired with the RANDOM_PATTERN type. setIdPattern stores any string, null
    // included, without checking it.
    @Persistent
    @CaptureChanges(field = FieldChangeName.ID_PATTERN)
    private String idPattern = "@@@@###";

    // A wrapper Boolean starting at false. setActivated accepts null, and isActivated then returns
    // null rather than false.
    @Persistent
    private Boolean activated = false;

    // general settings

    /**
     * Determines whether repayment due dates follow a regular interval or fall on fixed days of the month.
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.REPAYMENT_METHODOLOGY)
    private RepaymentMethodology repaymentMethodology = RepaymentMethodology.INTERVAL;

    // repayment settings

    @Persistent
    @CaptureChanges(field = FieldChangeName.REPAYMENT_COUNT)
    private Integer defaultRepaymentPeriodCount;

    // Used with defaultRepaymentPeriodCount to build INTERVAL schedule parameters. It has no
    // default, so it stays null until set.
    @Persistent
    @CaptureChanges(field = FieldChangeName.REPAYMENT_UNIT)
    private LoanAccount.RepaymentPeriodUnit repaymentPeriodUnit;

    /** When {@link #repaymentMethodology} is set to {@link RepaymentMethodology#FIXED_DAYS_OF_MONTH}:
     * the days of the month on which repayments are due.
     */
    @Persistent(defaultFetchGroup = "true")
    @CaptureChanges(field = FieldChangeName.FIXED_DAYS_OF_MONTH)
    private ArrayList<Integer> fixedDaysOfMonth = null;

    /** When {@link #repaymentMethodology} is set to {@link RepaymentMethodology#FIXED_DAYS_OF_MONTH}:
     * how a fixed day that does not exist in a shorter month is handled.
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.SHORT_MONTH_HANDLING_METHOD)
    private ShortMonthHandlingMethod shortMonthHandlingMethod = null;

    // Not read by isNumInstallmentsIsFixed, which looks only at the minimum and maximum.
    @Persistent
    @CaptureChanges(field = FieldChangeName.DEFAULT_INSTALLMENTS)
    private Integer defaultNumInstallments;

    // Decides isNumInstallmentsIsFixed together with maxNumInstallments. Both must be positive and
    // equal, so 12 and 12 give true while 0 and 0 give false.
    @Persistent
    @CaptureChanges(field = FieldChangeName.MIN_INSTALLMENTS)
    private Integer minNumInstallments;

    // If this is null, isNumInstallmentsIsFixed is false whatever the minimum holds.
    @Persistent
    @CaptureChanges(field = FieldChangeName.MAX_INSTALLMENTS)
    private Integer maxNumInstallments;

    // Held apart from gracePeriodType. hasGracePeriod looks only at the type, so a nonzero default
    // with type NONE still reports no grace period.
    @Persistent
    @CaptureChanges(field = FieldChangeName.DEFAULT_GRACE)
    private Integer defaultGracePeriod;

    // Compared with maxGracePeriod by the Integer overload of amountIsFixed, which needs both
    // values to be above zero.
    @Persistent
    @CaptureChanges(field = FieldChangeName.MIN_GRACE)
    private Integer minGracePeriod;

    // With a minimum and maximum of 2 and 2, isGracePeriodIsFixed is true; with 0 and 0 it is
    // false.
    @Persistent
    @CaptureChanges(field = FieldChangeName.MAX_GRACE)
    private Integer maxGracePeriod;

    // Starts as NONE. hasGracePeriod treats both NONE and null as no grace period.
    @Persistent
    @CaptureChanges(field = FieldChangeName.GRACE_PERIOD_TYPE)
    private GracePeriodType gracePeriodType = GracePeriodType.NONE;

    // default interval at which principal is repaid
    @Persistent
    private Integer defaultPrincipalRepaymentInterval;

    // Defaults to ROUND_REMAINDER_INTO_LAST_REPAYMENT. This class only stores the choice and does
    // no rounding itself.
    @Persistent
    private RoundingRepaymentScheduleMethod roundingRepaymentScheduleMethod = RoundingRepaymentScheduleMethod.ROUND_REMAINDER_INTO_LAST_REPAYMENT;
    
    // Defaults to NO_ROUNDING and carries no change-capture tag, like the rounding method above.
    @Persistent
    private RepaymentCurrencyRounding repaymentCurrencyRounding = RepaymentCurrencyRounding.NO_ROUNDING;

    // Defaults to NO_RECALCULATION; it is stored and returned as given.
    @Persistent
    private DecliningBalancePrepaymentRecalculation decliningBalancePrepaymentRecalculation = DecliningBalancePrepaymentRecalculation.NO_RECALCULATION;

    // New products accept prepayments unless a different PrepaymentAcceptance is set.
    @Persistent
    @CaptureChanges(field = FieldChangeName.PREPAYMENT_ACCEPTANCE)
    private PrepaymentAcceptance prepaymentAcceptance = PrepaymentAcceptance.ACCEPT_PREPAYMENTS;

    // Ordered list seeded from RepaymentAllocationElement.getDefaultList and loaded with the
    // default fetch group, where position carries the meaning. The setter stores whatever list it
    // gets, null included.
    @Persistent(defaultFetchGroup = "true")
    private List<RepaymentAllocationElement> repaymentAllocationOrder = RepaymentAllocationElement.getDefaultList();

    //Start of interest settings
    @Persistent
    @Column(length = 50, scale = 20)
    @CaptureChanges(field = FieldChangeName.DEFAULT_INTEREST)
    private BigDecimal defaultInterestRate;

    // Stored with 20 decimal places. With maxInterestRate it feeds the BigDecimal overload of
    // amountIsFixed, which accepts zero, so 0 and 0 make isInterestRateIsFixed true.
    @Persistent
    @Column(length = 50, scale = 20)
    @CaptureChanges(field = FieldChangeName.MIN_INTEREST)
    private BigDecimal minInterestRate;

    // If this is null, isInterestRateIsFixed is false whatever the minimum holds.
    @Persistent
    @Column(length = 50, scale = 20)
    @CaptureChanges(field = FieldChangeName.MAX_INTEREST)
    private BigDecimal maxInterestRate;

    @Persistent
    @CaptureChanges(field = FieldChangeName.INTEREST_CHARGE_FREQUENCY)
    private LoanAccount.InterestChargeFrequency interestChargeFrequency;

    // Like interestChargeFrequency above, it has no default and is null on a new product.
    @Persistent
    @CaptureChanges(field = FieldChangeName.INTEREST_CALCULATION_METHOD)
    private InterestCalculationMethod interestCalculationMethod;

    //End of interest settings

    @Persistent
    @CaptureChanges(field = FieldChangeName.LENDING_METHODOLOGY)
    private LendingMethodology lendingMethodology = LendingMethodology.FIXED;

    // Defaults to ACTUAL_365_FIXED and carries no change-capture tag.
    @Persistent
    private DaysInYearMethod daysInYear = DaysInYearMethod.ACTUAL_365_FIXED;

    // hasFixedInterestSource compares this field with FIXED_INTEREST_RATE. That value is also the
    // default, so a new product reports a fixed source.
    @Persistent
    @CaptureChanges(field = FieldChangeName.INTEREST_RATE_SOURCE)
    private InterestRateSource interestRateSource = InterestRateSource.FIXED_INTEREST_RATE;

    // Starts as null, as do the review count, floor and ceiling below. Nothing in this class
    // requires them or checks them against interestRateSource.
    @Persistent
    @CaptureChanges(field = FieldChangeName.INTEREST_RATE_REVIEW_UNIT)
    private InterestRateReviewUnit interestRateReviewUnit = null;

    @Persistent
    @CaptureChanges(field = FieldChangeName.INTEREST_RATE_REVIEW_COUNT)
    private Integer interestRateReviewCount = null;

    // Stored with 20 decimal places. This class neither compares the floor with the ceiling nor
    // clamps any rate to them.
    @Persistent
    @Column(length = 50, scale = 20)
    @CaptureChanges(field = FieldChangeName.INTEREST_RATE_FLOOR_VALUE)
    private BigDecimal interestRateFloorValue = null;

    @Persistent
    @Column(length = 50, scale = 20)
    @CaptureChanges(field = FieldChangeName.INTEREST_RATE_CEILING_VALUE)
    private BigDecimal interestRateCeilingValue = null;

    /**
     * How interest days are counted when generating the repayment schedule.
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.FIRST_REPAYMENT_INTEREST_CALCULATION)
    private RepaymentInteresDaysCountMethod scheduleInterestDaysCountMethod = null;

    // Encoded key of a row in INDEXINTERESTRATESOURCE. The RESTRICT action blocks deleting that
    // row while a product refers to it.
    @ForeignKey(name = "INDEXINTERESTRATE_FK2", deleteAction = ForeignKeyAction.RESTRICT, table = "INDEXINTERESTRATESOURCE", columns = @Column(name = "ENCODEDKEY"))
    @Persistent
    @Column(jdbcType = "VARCHAR", length = 32)
    private String indexSourceKey;
    
    // Stored with 20 decimal places, apart from loanPenaltyCalculationMethod, which starts as
    // NONE.
    @Persistent
    @Column(length = 50, scale = 20)
    @CaptureChanges(field = FieldChangeName.PENALTY_RATE)
    private BigDecimal penaltyRate;
    
    // do we charge penalties and if so how do we calculate them
    @Persistent
    private LoanPenaltyCalculationMethod loanPenaltyCalculationMethod = LoanPenaltyCalculationMethod.NONE;
    
    // Starts at 0 and carries no change-capture tag; its setter accepts null.
    @Persistent
    private Integer loanPenaltyGracePeriod = 0;
    
    // Defaults to DATE_ACCOUNT_FIRST_WENT_TO_ARREARS and is stored next to the arrears tolerance
    // period below.
    @Persistent
    private ArrearsDateCalculationMethod arrearsDateCalculationMethod = ArrearsDateCalculationMethod.DATE_ACCOUNT_FIRST_WENT_TO_ARREARS;
    
    @Persistent
    private Integer arrearsTolerancePeriod = 0; // number of days before arrears is calculated after passing due date
    
    // the loan fees
    @Persistent(defaultFetchGroup = "true")
    @Element(dependent = "true")
    private List<PredefinedFee> loanFees = null;
    
    // Read and written through the HasPredefinedFees interface, alongside the predefined fee list.
    @Persistent
    private boolean allowArbitraryFees = false;

    // Stored in a VARCHAR column of up to 256 characters, and starts as NONE.
    @CaptureChanges(field = FieldChangeName.ACCOUNTING_METHODOLOGY)
    @Persistent
    @Column (jdbcType = "VARCHAR", length = 256)
    private AccountingMethod accountingMethod = AccountingMethod.NONE;
        
    // Dependent elements, so JDO deletes these rules along with the product. They load only
    // through ACCOUNTING_FETCH_GROUP. The list starts empty, but setGlProductRules can replace it
    // with null, and getGLProductRule handles that case.
    @Persistent(defaultFetchGroup = "false")
    @Element(dependent = "true")
    private List<GLProductRule> loanProductRules = new ArrayList<>();

    // Off by default. The linking flags and the linked savings product key are independent fields,
    // and nothing here checks one against another.
    @Persistent
    @CaptureChanges(field = FieldChangeName.ACCOUNT_LINKING_STATE)
    private boolean accountLinkingEnabled = false;

    // Encoded key of a SAVINGSPRODUCT row. The NULL delete action clears this column when that
    // savings product is deleted, rather than blocking the delete.
    @Persistent
    @Column(jdbcType = "VARCHAR", length = 32)
    @CaptureChanges(field = FieldChangeName.LINKED_SAVINGS_PRODUCT)
    @ForeignKey(name = "LOANPRODUCT_FK2", deleteAction = ForeignKeyAction.NULL, table = "SAVINGSPRODUCT", columns = @Column(name = "ENCODEDKEY"))
    private String linkableSavingsProductKey = null;

    @Persistent
    @CaptureChanges(field = FieldChangeName.AUTO_LINK_ACCOUNTS)
    private boolean autoLinkAccounts = false;

    @Persistent
    @CaptureChanges(field = FieldChangeName.AUTO_CREATE_LINK_ACCOUNTS)
    private boolean autoCreateLinkedAccounts = false;

    // Starts as an empty list, and getRepaymentScheduleEditOptions turns a null back into a new
    // empty list when it is read.
    @Persistent(defaultFetchGroup = "true")
    @CaptureChanges(field = FieldChangeName.REPAYMENT_SCHEDULE_EDIT_OPTION)
    private List<RepaymentScheduleEditOption> repaymentScheduleEditOptions = new ArrayList<>();


    /**
     * Optional template for different printed contents
     */
    @Persistent(defaultFetchGroup = "false")
    @Column(jdbcType = "LONGVARCHAR")
    private String contractTemplate = null;

    // Like contractTemplate, kept out of the default fetch group and loaded through the templates
    // group.
    @Persistent(defaultFetchGroup = "false")
    @Column(jdbcType = "LONGVARCHAR")
    private String receiptTemplate = null;

    @Persistent(defaultFetchGroup = "false")
    @Column(jdbcType = "LONGVARCHAR")
    private String statementTemplate = null;

    // TAXES
    @Persistent
    @CaptureChanges(field =  FieldChangeName.TAXES_ENABLED)
    private boolean taxesEnabled = false;

    // Encoded key of a row in INDEXRATESOURCE, a different table from the one indexSourceKey
    // points to. RESTRICT blocks deleting that row while it is referenced.
    @ForeignKey(name = "LOANPRODUCT_FK3", deleteAction = ForeignKeyAction.RESTRICT, table = "INDEXRATESOURCE", columns = @Column(name = "ENCODEDKEY"))
    @Persistent
    @CaptureChanges(field = FieldChangeName.TAX_SOURCE)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String taxSourceKey;

    // Has no default. taxesEnabled, taxSourceKey and this field are set independently of each
    // other.
    @Persistent
    @CaptureChanges(field =  FieldChangeName.TAX_CALCULATION_METHOD)
    private TaxCalculationMethod taxCalculationMethod;

    // Stamps the modification date on every call and the creation date only the first time, both
    // from the same argument. Example: touch(d1) on a new product sets both dates to d1; a later
    // touch(d2) keeps creationDate at d1 and sets lastModifiedDate to d2. The Date object is
    // stored as given, not copied.
    public void touch(final Date date) {
        if (creationDate == null) {
            creationDate = date;
        }

        // Runs unconditionally, so a null argument clears lastModifiedDate, and an earlier date
        // overwrites a later one.
        lastModifiedDate = date;
    }

    // Null until JDO has persisted the product and generated the key.
    public String getEncodedKey() {
        return encodedKey;
    }

    // Paired with getName; this class has no getProductName.
    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getName() {
        return productName;
    }

    // Reads the field that both setDescription and setProductDescription write.
    public String getDescription() {
        return productDescription;
    }

    public void setDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    /**
     *
     * @return true if the loan type is either hybrid or pure group type
     */
    public Boolean isForGroups() {
        // Returns a Boolean that is never null. A null loan type, like INDVIDUAL, gives false.
        return this.getLoanType() == LoanType.PURE_GROUP || this.getLoanType() == LoanType.HYBRID_GROUP;
    }

    public Boolean isForIndividuals() {
        // Only INDVIDUAL matches, so a HYBRID_GROUP product counts as for groups and not for
        // individuals.
        return this.getLoanType() == LoanType.INDVIDUAL;
    }

    public void setLoanType(final LoanType loanType) {
        this.loanType = loanType;
    }

    public LoanType getLoanType() {
        return loanType;
    }

    public Money getDefaultLoanAmount() {
        // Builds a Money from the stored BigDecimal on every call. Callers change the stored
        // amount through a setter, not through the returned object.
        return Money.from(this.defaultLoanAmount);
    }

    public void setDefaultLoanAmount(final Money defaultLoanAmount) {
        // A null Money clears the stored amount. Otherwise only its getAmount value is kept.
        this.defaultLoanAmount = defaultLoanAmount != null ? defaultLoanAmount.getAmount() : null;
    }

    public Money getMinLoanAmount() {
        return Money.from(this.minLoanAmount);
    }

    // Writes the same field as the Money overload below. A bare null argument matches both
    // overloads, so the caller must cast it to pick one.
    public void setMinLoanAmount(final BigDecimal minLoanAmount) {
        this.minLoanAmount = minLoanAmount;
    }

    public void setMinLoanAmount(final Money minLoanAmount) {
        this.minLoanAmount = minLoanAmount != null ? minLoanAmount.getAmount() : null;
    }

    public Money getMaxLoanAmount() {
        return Money.from(this.maxLoanAmount);
    }

    public void setMaxLoanAmount(final Money maxLoanAmount) {
        this.maxLoanAmount = maxLoanAmount != null ? maxLoanAmount.getAmount() : null;
    }

    public Integer getDefaultNumInstallments() {
        return this.defaultNumInstallments;
    }

    public void setDefaultNumInstallments(final Integer defaultNumInstallments) {
        this.defaultNumInstallments = defaultNumInstallments;
    }

    public Integer getMinNumInstallments() {
        return this.minNumInstallments;
    }

    public void setMinNumInstallments(final Integer minNumInstallments) {
        this.minNumInstallments = minNumInstallments;
    }

    public Integer getMaxNumInstallments() {
        return this.maxNumInstallments;
    }

    public void setMaxNumInstallments(final Integer maxNumInstallments) {
        this.maxNumInstallments = maxNumInstallments;
    }

    public Integer getDefaultGracePeriod() {
        return this.defaultGracePeriod;
    }

    public void setDefaultGracePeriod(final Integer defaultGracePeriod) {
        this.defaultGracePeriod = defaultGracePeriod;
    }

    public Integer getMinGracePeriod() {
        return this.minGracePeriod;
    }

    public void setMinGracePeriod(final Integer minGracePeriod) {
        this.minGracePeriod = minGracePeriod;
    }

    public Integer getMaxGracePeriod() {
        return this.maxGracePeriod;
    }

    public void setMaxGracePeriod(final Integer maxGracePeriod) {
        this.maxGracePeriod = maxGracePeriod;
    }

    public GracePeriodType getGracePeriodType() {
        return gracePeriodType;
    }

    // Example: GracePeriodType.NONE or null gives false, and any other type gives true, whatever
    // values the grace period fields hold.
    public boolean hasGracePeriod() {
        return getGracePeriodType() != null && getGracePeriodType() != GracePeriodType.NONE;
    }

    public void setGracePeriodType(final GracePeriodType gracePeriodType) {
        this.gracePeriodType = gracePeriodType;
    }

    public Integer getDefaultRepaymentPeriodCount() {
        return this.defaultRepaymentPeriodCount;
    }

    public void setDefaultRepaymentPeriodCount(final Integer defaultRepaymentPeriodCount) {
        this.defaultRepaymentPeriodCount = defaultRepaymentPeriodCount;
    }

    public LoanAccount.RepaymentPeriodUnit getRepaymentPeriodUnit() {
        return repaymentPeriodUnit;
    }

    public void setRepaymentPeriodUnit(LoanAccount.RepaymentPeriodUnit repaymentPeriodUnit) {
        this.repaymentPeriodUnit = repaymentPeriodUnit;
    }

    public BigDecimal getDefaultInterestRate() {
        return this.defaultInterestRate;
    }

    public void setDefaultInterestRate(final BigDecimal defaultInterestRate) {
        this.defaultInterestRate = defaultInterestRate;
    }

    public BigDecimal getMinInterestRate() {
        return this.minInterestRate;
    }

    public void setMinInterestRate(final BigDecimal minInterestRate) {
        this.minInterestRate = minInterestRate;
    }

    public BigDecimal getMaxInterestRate() {
        return this.maxInterestRate;
    }

    public void setMaxInterestRate(final BigDecimal maxInterestRate) {
        this.maxInterestRate = maxInterestRate;
    }

    public LoanAccount.InterestChargeFrequency getInterestChargeFrequency() {
        return interestChargeFrequency;
    }

    public void setInterestChargeFrequency(final LoanAccount.InterestChargeFrequency interestChargeFrequency) {
        this.interestChargeFrequency = interestChargeFrequency;
    }

    public InterestCalculationMethod getInterestCalculationMethod() {
        return interestCalculationMethod;
    }

    public void setInterestCalculationMethod(final InterestCalculationMethod interestCalculationMethod) {
        this.interestCalculationMethod = interestCalculationMethod;
    }

    public void setLendingMethodology(final LendingMethodology lendingMethodology) {
        this.lendingMethodology = lendingMethodology;
    }

    public LendingMethodology getLendingMethodology() {
        return lendingMethodology;
    }

    // Unwraps both Money limits back to BigDecimal and uses the BigDecimal overload of
    // amountIsFixed. Minimum 1000 and maximum 1000 give true; minimum 500 and maximum 1000 give
    // false.
    public Boolean isLoanAmountIsFixed() {
        // The loan amount is fixed if minLoanAmount and maxLoanAmount are set, not negative and equal.
        Money minLoanAmount = getMinLoanAmount();
        Money maxLoanAmount = getMaxLoanAmount();
        // A null Money on either side passes null through, which makes the result false.
        final boolean amountIsFixed = amountIsFixed(minLoanAmount != null ? minLoanAmount.getAmount() : null,
                maxLoanAmount != null ? maxLoanAmount.getAmount() : null);
        return amountIsFixed;
    }

    public Boolean isGracePeriodIsFixed() {
        // Uses the Integer overload, so both grace periods must be positive as well as equal.
        return amountIsFixed(this.getMinGracePeriod(), this.getMaxGracePeriod());
    }

    public Boolean isInterestRateIsFixed() {
        // Uses the BigDecimal overload, so two rates of zero count as fixed.
        return amountIsFixed(this.getMinInterestRate(), this.getMaxInterestRate());
    }

    public Boolean isNumInstallmentsIsFixed() {
        // Uses the Integer overload, so installment counts of zero never count as fixed.
        return amountIsFixed(this.getMinNumInstallments(), this.getMaxNumInstallments());
    }

    public void setCreationDate(final Date creationDate) {
        this.creationDate = creationDate;
    }

    public Date getCreationDate() {
        return this.creationDate;
    }

    public Date getLastModifiedDate() {
        return this.lastModifiedDate;
    }

    // True only when both values are non-null, above zero and equal. Example: (6, 6) gives true,
    // while (0, 0), (6, 7) and (null, 6) give false. It uses equals because both arguments are
    // boxed Integers, and == on those compares references for values outside the small cached
    // range.
    private Boolean amountIsFixed(final Integer minAmount, final Integer maxAmount) {
        if (minAmount != null && maxAmount != null) {
            if (minAmount > 0 && maxAmount > 0) {
                if (minAmount.equals(maxAmount)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    // Both values must be non-null, and the sign test reads longValue(), the integer part, which
    // must be at least zero for both. BigDecimalUtils.isEqual then decides equality. (10, 10) and
    // (0, 0) give true; a null on either side gives false.
    private Boolean amountIsFixed(final BigDecimal minAmount, final BigDecimal maxAmount) {
        if (minAmount != null && maxAmount != null) {
            if (minAmount.longValue() >= 0 && maxAmount.longValue() >= 0) {
                if (BigDecimalUtils.isEqual(minAmount, maxAmount)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public void setPenaltyRate(BigDecimal penaltyRate) {
        this.penaltyRate = penaltyRate;
    }

    public BigDecimal getPenaltyRate() {
        return this.penaltyRate;
    }

    public void setActivated(final Boolean activated) {
        this.activated = activated;
    }

    public Boolean isActivated() {
        return this.activated;
    }

    // Writes the same field as setDescription.
    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    // Writes the same field as the Money overload further up. As with setMinLoanAmount, a bare
    // null needs a cast.
    public void setDefaultLoanAmount(BigDecimal defaultLoanAmount) {
        this.defaultLoanAmount = defaultLoanAmount;
    }

    public void setMaxLoanAmount(BigDecimal maxLoanAmount) {
        this.maxLoanAmount = maxLoanAmount;
    }

    // Stores the value as given; it is not checked against idPattern or idGeneratorType.
    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setContractTemplate(String contractTemplate) {
        this.contractTemplate = contractTemplate;
    }

    // This field is outside the default fetch group, so it is filled only when the templates group
    // was fetched or the object is still attached.
    public String getContractTemplate() {
        return contractTemplate;
    }

    public void setReceiptTemplate(String receiptTemplate) {
        this.receiptTemplate = receiptTemplate;
    }

    public String getReceiptTemplate() {
        return receiptTemplate;
    }

    public void setStatementTemplate(String statementTemplate) {
        this.statementTemplate = statementTemplate;
    }

    public String getStatementTemplate() {
        return statementTemplate;
    }

    public void setPrepaymentAcceptance(PrepaymentAcceptance prepaymentAcceptance) {
        this.prepaymentAcceptance = prepaymentAcceptance;
    }

    public PrepaymentAcceptance getPrepaymentAcceptance() {
        return prepaymentAcceptance;
    }

    @Override
    public boolean getAllowArbitraryFees() {
        return allowArbitraryFees;
    }

    @Override
    public void setAllowArbitraryFees(boolean allowArbitraryFees) {
        this.allowArbitraryFees = allowArbitraryFees;
    }

    // Package-private backing accessor for the HasPredefinedFees methods. It returns null for a
    // product whose fees were never set, because the field starts as null.
    List<PredefinedFee> getLoanFees() {
        return loanFees;
    }

    void setLoanFees(List<PredefinedFee> loanFees) {
        this.loanFees = loanFees;
    }

    // Entry point from the interface, delegating to setLoanFees. The fees are dependent elements
    // of this product, so JDO deletes them along with it.
    @Override
    public void setFees(List<PredefinedFee> fees) {
        this.setLoanFees(fees);
    }

    // Unlike getRepaymentScheduleEditOptions, this does not replace a null list, so callers must
    // handle null.
    @Override
    public List<PredefinedFee> getFees() {
        return this.getLoanFees();
    }

    public void setDefaultPrincipalRepaymentInterval(Integer defaultPrincipalRepaymentInterval) {
        this.defaultPrincipalRepaymentInterval = defaultPrincipalRepaymentInterval;
    }

    public Integer getDefaultPrincipalRepaymentInterval() {
        return defaultPrincipalRepaymentInterval;
    }

    public void setInterestRateSource(InterestRateSource interestRateSource) {
        this.interestRateSource = interestRateSource;
    }

    public InterestRateSource getInterestRateSource() {
        return interestRateSource;
    }

    public void setInterestRateReviewUnit(InterestRateReviewUnit interestRateReviewUnit) {
        this.interestRateReviewUnit = interestRateReviewUnit;
    }

    public InterestRateReviewUnit getInterestRateReviewUnit() {
        return interestRateReviewUnit;
    }

    public void setInterestRateReviewCount(Integer interestRateReviewCount) {
        this.interestRateReviewCount = interestRateReviewCount;
    }

    public Integer getInterestRateReviewCount() {
        return interestRateReviewCount;
    }

    // A null source gives false. So does any source other than FIXED_INTEREST_RATE.
    public boolean hasFixedInterestSource() {
        return interestRateSource == InterestRateSource.FIXED_INTEREST_RATE;
    }

    public void setLoanPenaltyCalculationMethod(LoanPenaltyCalculationMethod loanPenaltyCalculationMethod) {
        this.loanPenaltyCalculationMethod = loanPenaltyCalculationMethod;
    }

    public LoanPenaltyCalculationMethod getLoanPenaltyCalculationMethod() {
        return loanPenaltyCalculationMethod;
    }

    public void setRoundingRepaymentScheduleMethod(RoundingRepaymentScheduleMethod roundingRepaymentScheduleMethod) {
        this.roundingRepaymentScheduleMethod = roundingRepaymentScheduleMethod;
    }

    public RoundingRepaymentScheduleMethod getRoundingRepaymentScheduleMethod() {
        return roundingRepaymentScheduleMethod;
    }

    public void setRepaymentCurrencyRounding(RepaymentCurrencyRounding repaymentCurrencyRounding) {
        this.repaymentCurrencyRounding = repaymentCurrencyRounding;
    }

    public RepaymentCurrencyRounding getRepaymentCurrencyRounding() {
        return repaymentCurrencyRounding;
    }

    public void setDecliningBalancePrepaymentRecalculation(DecliningBalancePrepaymentRecalculation decliningBalancePrepaymentRecalculation) {
        this.decliningBalancePrepaymentRecalculation = decliningBalancePrepaymentRecalculation;
    }

    public DecliningBalancePrepaymentRecalculation getDecliningBalancePrepaymentRecalculation() {
        return decliningBalancePrepaymentRecalculation;
    }
    
    public void setArrearsDateCalculationMethod(ArrearsDateCalculationMethod arrearsDateCalculationMethod) {
        this.arrearsDateCalculationMethod = arrearsDateCalculationMethod;
    }

    public ArrearsDateCalculationMethod getArrearsDateCalculationMethod() {
        return arrearsDateCalculationMethod;
    }
    
    public void setArrearsTolerancePeriod(Integer arrearsTolerancePeriod) {
        this.arrearsTolerancePeriod = arrearsTolerancePeriod;
    }

    public Integer getArrearsTolerancePeriod() {
        return arrearsTolerancePeriod;
    }

    public void setDaysInYear(DaysInYearMethod daysInYear) {
        this.daysInYear = daysInYear;
    }

    public DaysInYearMethod getDaysInYear() {
        return daysInYear;
    }
    
    public void setLoanPenaltyGracePeriod(Integer loanPenaltyGracePeriod) {
        this.loanPenaltyGracePeriod = loanPenaltyGracePeriod;
    }

    public Integer getLoanPenaltyGracePeriod() {
        return loanPenaltyGracePeriod;
    }

    // Keeps the caller's list object itself, so later changes the caller makes to that list show
    // through here.
    public void setRepaymentAllocationOrder(List<RepaymentAllocationElement> repaymentAllocationOrder) {
        this.repaymentAllocationOrder = repaymentAllocationOrder;
    }

    public List<RepaymentAllocationElement> getRepaymentAllocationOrder() {
        return repaymentAllocationOrder;
    }

    public void setInterestRateFloorValue(BigDecimal interestRateFloorValue) {
        this.interestRateFloorValue = interestRateFloorValue;
    }

    public BigDecimal getInterestRateFloorValue() {
        return interestRateFloorValue;
    }

    public void setInterestRateCeilingValue(BigDecimal interestRateCeilingValue) {
        this.interestRateCeilingValue = interestRateCeilingValue;
    }

    public BigDecimal getInterestRateCeilingValue() {
        return interestRateCeilingValue;
    }

    // GL ACCOUNTS AND RULES
    @Override
    public List<GLProductRule> getGlProductRules() {
        // Returns the field's own list, so callers that add or remove rules change this product's
        // rules directly. It may be null after setGlProductRules(null).
        return loanProductRules;
    }

    @Override
    public void setGlProductRules(final List<GLProductRule> loanProductRules) {
        this.loanProductRules = loanProductRules;
    }
    
    @Override
    public AccountingMethod getAccountingMethod() {
        return accountingMethod;
    }

    @Override
    public void setAccountingMethod(final AccountingMethod accountingMethod) {
        this.accountingMethod = accountingMethod;
    }

    @Override
    public String getProductKey() {
        // The accounting key is the generated encodedKey, not the business id.
        return getEncodedKey();
    }

    @Override
    public ProductType getTypeOfProduct() {
        // Always LOAN, whatever the product's settings.
        return ProductType.LOAN;
    }

    @Override
    public GLProductRule getGLProductRule(final GLFinancialResource financialResource) {
        // The guard is needed because setGlProductRules can store null, even though the field
        // starts as an empty list.
        if (loanProductRules == null) {
            return null;
        }
        // Linear scan that returns the first rule whose financial resource is the same object as
        // the argument. With duplicates, the earliest in list order wins, and a null argument
        // matches a rule whose resource is null.
        for (GLProductRule rule : loanProductRules) {
            if (rule.getFinancialResource() == financialResource) {
                return rule;
            }
        }
        return null;
    }

    @Override
    public IdGeneratorType getIdGeneratorType() {
        return idGeneratorType;
    }

    @Override
    public void setIdGeneratorType(IdGeneratorType type) {
        this.idGeneratorType = type;
    }

    @Override
    public String getIdPattern() {
        return idPattern;
    }

    @Override
    public void setIdPattern(String idPattern) {
        this.idPattern = idPattern;
    }

    @Override
    public EntityType getEntityType() {
        // Constant LOAN_ACCOUNT, whatever the product's state.
        return EntityType.LOAN_ACCOUNT;
    }

    public String getIndexSourceKey() {
        return indexSourceKey;
    }

    public void setIndexSourceKey(String indexSourceKey) {
        this.indexSourceKey = indexSourceKey;
    }

    public void setAccountLinkingEnabled(final boolean accountLinkingEnabled) {
        this.accountLinkingEnabled = accountLinkingEnabled;
    }

    public boolean isAccountLinkingEnabled() {
        return accountLinkingEnabled;
    }

    public void setLinkableSavingsProductKey(final String linkableSavingsProductKey) {
        this.linkableSavingsProductKey = linkableSavingsProductKey;
    }

    public String getLinkableSavingsProductKey() {
        return this.linkableSavingsProductKey;
    }

    public void setAutoLinkAccounts(final boolean autoLinkAccounts) {
        this.autoLinkAccounts = autoLinkAccounts;
    }

    public boolean isAutoLinkAccounts() {
        return autoLinkAccounts;
    }

    public void setAutoCreateLinkedAccounts(final boolean autoCreateLinkedAccounts) {
        this.autoCreateLinkedAccounts = autoCreateLinkedAccounts;
    }

    public boolean isAutoCreateLinkedAccounts() {
        return autoCreateLinkedAccounts;
    }

    public List<RepaymentScheduleEditOption> getRepaymentScheduleEditOptions() {
        // Turning null into a list here spares callers a null check. Because the returned list is
        // the field itself, options they add become part of the product.
        if (repaymentScheduleEditOptions == null) {
            repaymentScheduleEditOptions = new ArrayList<>();
        }
        return repaymentScheduleEditOptions;
    }

    // Accepts null; the next call to getRepaymentScheduleEditOptions turns it back into an empty
    // list.
    public void setRepaymentScheduleEditOptions(List<RepaymentScheduleEditOption> repaymentScheduleEditOption) {
        repaymentScheduleEditOptions = repaymentScheduleEditOption;
    }

    public void setScheduleInterestDaysCountMethod(final RepaymentInteresDaysCountMethod scheduleInterestDaysCountMethod) {
        this.scheduleInterestDaysCountMethod = scheduleInterestDaysCountMethod;
    }

    public RepaymentInteresDaysCountMethod getScheduleInterestDaysCountMethod() {
        return scheduleInterestDaysCountMethod;
    }

    public void setRepaymentMethodology(RepaymentMethodology repaymentMethodology) { this.repaymentMethodology = repaymentMethodology; }

    public RepaymentMethodology getRepaymentMethodology() { return this.repaymentMethodology; }

    public void setFixedDaysOfMonth(ArrayList<Integer> fixedDaysOfMonth) { this.fixedDaysOfMonth = fixedDaysOfMonth; }

    public ArrayList<Integer> getFixedDaysOfMonth() { return fixedDaysOfMonth; }

    public void setShortMonthHandlingMethod (ShortMonthHandlingMethod shortMonthHandlingMethod) { this.shortMonthHandlingMethod = shortMonthHandlingMethod; }

    public ShortMonthHandlingMethod getShortMonthHandlingMethod() { return shortMonthHandlingMethod; }

    /** Builds the repayment schedule parameters matching this product's repayment methodology.
     *
     * @return RepaymentScheduleParameters, or null for an unhandled methodology
     */
    public RepaymentScheduleParameters getRepaymentScheduleParameters() {
        // Switching on a null repaymentMethodology throws NullPointerException. So the default
        // branch is reached only by enum values not listed here, and returns null.
        switch (repaymentMethodology) {
            case FIXED_DAYS_OF_MONTH:
                // Uses the fixed days and the short-month handling and ignores the interval count
                // and unit. Both fields default to null, so unless they were set, nulls are passed
                // on.
                return new RepaymentScheduleParameters(fixedDaysOfMonth, shortMonthHandlingMethod);
            case INTERVAL:
                // Uses the default repayment count and unit, for example a count of 2 with the
                // configured unit, and ignores the fixed-day fields.
                return new RepaymentScheduleParameters(defaultRepaymentPeriodCount, repaymentPeriodUnit);
            default:
                return null;
        }
    }

    // Set independently of taxSourceKey and taxCalculationMethod; turning taxes on here does not
    // require either one to be set.
    public void setTaxesEnabled(final boolean taxesEnabled) {
        this.taxesEnabled = taxesEnabled;
    }

    public boolean isTaxesEnabled() {
        return taxesEnabled;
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

    // Reads a field declared at the end of the class. Methods may use fields declared later in the
    // body.
    public boolean getAllowGuarantors() {
        return allowGuarantors;
    }

    public void setAllowGuarantors(final boolean allowGuarantors) {
        this.allowGuarantors = allowGuarantors;
    }

    public boolean getAllowCollateral() {
        return allowCollateral;
    }

    public void setAllowCollateral(final boolean allowCollateral) {
        this.allowCollateral = allowCollateral;
    }

    // Null by default. Nothing here checks it against allowGuarantors or allowCollateral.
    public BigDecimal getRequiredGuarantyPercentage() {
        return requiredGuarantyPercentage;
    }

    public void setRequiredGuarantyPercentage(final BigDecimal requiredGuarantyPercentage) {
        this.requiredGuarantyPercentage = requiredGuarantyPercentage;
    }

    // Declared after the methods. No other initializer reads these three fields, so their position
    // changes nothing at construction.
    @Persistent
    @CaptureChanges(field = FieldChangeName.ALLOW_GUARANTOR_SECURITIES)
    private boolean allowGuarantors = false;

    @Persistent
    @CaptureChanges(field = FieldChangeName.ALLOW_COLLATERAL_SECURITIES)
     private boolean allowCollateral = false;

    // Stored with 20 decimal places, matching the interest rate columns above.
    @Persistent
    @Column(length = 50, scale = 20)
    @CaptureChanges(field = FieldChangeName.REQUIRED_SECURITIES_PERCENTAGE)
    private BigDecimal requiredGuarantyPercentage = null;

}
