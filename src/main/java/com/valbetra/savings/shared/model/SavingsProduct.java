/*
 * Holds one savings product's configuration as a JDO-persisted, detachable entity. It covers
 * interest and overdraft rate settings, opening-balance, withdrawal and maturity limits, fees, id
 * generation, accounting method and rules, document templates, currencies and branch availability.
 * Money amounts are stored as BigDecimal and offered both raw and wrapped through Money.from, with
 * Money setters keeping only getAmount. Frequency and tier getters pass the two
 * InterestProductSettings objects to InterestProductSettingsUtils, but the matching setters call
 * the settings objects directly, so the settings must exist first, via a create method or setter.
 * touch keeps the creation and modification dates, and GL rule lookups go to ProductUtils with
 * this product.
 */
package com.valbetra.savings.shared.model;

import com.valbetra.accounting.shared.model.AccountingMethod;
import com.valbetra.accounting.shared.model.GLAccountingRule;
import com.valbetra.accounting.shared.model.GLFinancialResource;
import com.valbetra.accounting.shared.model.HasGLProductRule;
import com.valbetra.accounting.shared.model.InterestAccruedAccountingMethod;
import com.valbetra.accounting.shared.util.ProductUtils;
import com.valbetra.accounts.shared.model.DocumentTemplate;
import com.valbetra.accounts.shared.model.HasPredefinedFees;
import com.valbetra.accounts.shared.model.HasSavingsSettings;
import com.valbetra.accounts.shared.model.InterestChargeFrequencyMethod;
import com.valbetra.accounts.shared.model.InterestChargeFrequencySettings;
import com.valbetra.accounts.shared.model.InterestRateTerms;
import com.valbetra.accounts.shared.model.InterestRateTier;
import com.valbetra.accounts.shared.model.PredefinedFee;
import com.valbetra.accounts.shared.model.ProductCategory;
import com.valbetra.accounts.shared.model.ProductType;
import com.valbetra.activityfeed.server.helper.CaptureActivity;
import com.valbetra.activityfeed.server.helper.CaptureChanges;
import com.valbetra.activityfeed.shared.model.FieldChangeName;
import com.valbetra.admin.shared.model.InterestProductSettings;
import com.valbetra.core.shared.helper.BigDecimalUtils;
import com.valbetra.core.shared.helper.InterestProductSettingsUtils;
import com.valbetra.core.shared.model.CanBeTouched;
import com.valbetra.core.shared.model.CloneableEntity;
import com.valbetra.core.shared.model.Currency;
import com.valbetra.core.shared.model.DateDTO;
import com.valbetra.core.shared.model.DaysInYearMethod;
import com.valbetra.core.shared.model.HasIdGenerator;
import com.valbetra.core.shared.model.IdGeneratorType;
import com.valbetra.core.shared.model.Money;
import com.valbetra.core.shared.model.changeconfirmation.ChangeConfirmationEntity;
import com.valbetra.linesofcredit.shared.model.LineOfCreditRequirement;
import com.valbetra.loans.shared.model.HasProductAssociation;
import com.valbetra.loans.shared.model.Product;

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
import javax.jdo.annotations.Order;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Savings Product
 */
@PersistenceCapable(detachable = "true", cacheable = "true")
@FetchGroups({@FetchGroup(name = "templates", members = @Persistent(name = "templates")), @FetchGroup(name = "fees", members = @Persistent(name = "savingsFees"))})
public class SavingsProduct implements Serializable, HasPredefinedFees, HasGLProductRule, HasIdGenerator, Product, CloneableEntity, ChangeConfirmationEntity, CanBeTouched, HasProductAssociation<SavingsProductBranch>, HasSavingsSettings
{
    // Public cap on how many interest payment dates a product may hold; no method of this class
    // checks it, including setInterestPaymentDates, so code that fills interestPaymentDates has to
    // compare against it.
    public static final int MAXIMUM_INTEREST_PAYMENT_DATES = 12;

    // Fixed serial version so serialized instances stay readable across builds; changing it makes
    // earlier serialized products fail to deserialize.
    private static final long serialVersionUID = -7345801655715895938L;

    /**
     * encoded key
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /** id (this one is generated) */
    @Persistent
    @Column(jdbcType = "VARCHAR", length = 32)
    @CaptureChanges(field = FieldChangeName.ID)
    private String id;

    /** name */
    @Persistent
    @CaptureChanges(field = FieldChangeName.NAME)
    private String name;

    // Filled by the first touch call and kept afterwards; the DataNucleus extension declares this
    // Date not second-class, so it is handled as a plain value when persisted.
    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date creationDate;

    // Overwritten on every touch call, so it always holds the date of the latest touch, while
    // creationDate keeps the first.
    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date lastModifiedDate;

    /** is for groups */
    @Persistent
    @CaptureChanges(field = FieldChangeName.FOR_GROUPS)
    private Boolean forGroups = true;

    /** is for individuals */
    @Persistent
    @CaptureChanges(field = FieldChangeName.FOR_INDIVIDUALS)
    private Boolean forIndividuals = true;

    /** is for all branches */
    @Persistent
    @CaptureChanges(field = FieldChangeName.FOR_ALL_BRANCHES)
    private Boolean forAllBranches = true;

    /**
     * productType
     */
    @Persistent
    private SavingsType productType = SavingsType.REGULAR_SAVINGS;

    /** is interest paid into account */
    @Persistent
    private boolean interestPaidIntoAccount = false;

    /** interest rate settings */
    @Persistent (defaultFetchGroup = "true", dependent = "true")
    // Named apart from LoanProduct's INTERESTRATESETTINGS_FK: MariaDB wants foreign key names unique per database.
    @ForeignKey(name ="SAVINGSPRODUCT_INTERESTRATESETTINGS_FK", deleteAction = ForeignKeyAction.RESTRICT, table = "INTERESTPRODUCTSETTINGS", columns = { @Column(name = "ENCODEDKEY")})
    @Column(jdbcType = "VARCHAR", length = 32, name = "INTERESTRATESETTINGSKEY")
    @CaptureActivity(field = FieldChangeName.INTEREST_RATE_SETTINGS)
    private InterestProductSettings interestRateSettings;
    /** Interest calculation balance method */
    @Persistent
    @CaptureChanges(field = FieldChangeName.INTEREST_CALCULATION_BALANCE)
    private InterestCalculationBalance interestCalculationBalance;

    /** is this product available for creation */
    @Persistent
    @CaptureChanges(field = FieldChangeName.ACTIVATED)
    private Boolean activated = false;

    /**
     * When the interest is paid
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.INTEREST_PAYMENT_POINT)
    private InterestPaymentPoint interestPaymentPoint;
    /**
     * Interest paid, dates (if specified payment point is specific dates) */
    @Persistent(defaultFetchGroup = "true")
    @CaptureChanges(field = FieldChangeName.INTEREST_PAYMENT_DATES)
    private List<DateDTO> interestPaymentDates;

    /** Whether to collect interest when account is locked */
    @Persistent
    private boolean collectInterestWhenLocked = true;

    /** recommended deposit amount */
    @Persistent
    @Column(length=50,scale=10)
    @CaptureChanges(field = FieldChangeName.RECOMMENDED_DEPOSIT_AMOUNT)
    private BigDecimal recommendedDepositAmount = null;

    /** maximum withdrawal amount */
    @Persistent
    @Column(length=50,scale=10)
    @CaptureChanges(field = FieldChangeName.MAX_WITHDRAWAL_AMOUNT)
    private BigDecimal maxWidthdrawlAmount = null;

    /** minimum opening balance */
    @Persistent
    @Column(length=50,scale=10)
    @CaptureChanges(field = FieldChangeName.MIN_OPENING_BALANCE)
    private BigDecimal minOpeningBalance = null;

    /** maximum opening balance */
    @Persistent
    @Column(length=50,scale=10)
    @CaptureChanges(field = FieldChangeName.MAX_OPENING_BALANCE)
    private BigDecimal maxOpeningBalance = null;

    /** default opening balance */
    @Persistent
    @Column(length=50,scale=10)
    @CaptureChanges(field = FieldChangeName.DEFAULT_OPENING_BALANCE)
    private BigDecimal defaultOpeningBalance = null;

    /** minimum maturity time (in maturityPeriodUnit units) */
    @Persistent
    @CaptureChanges(field = FieldChangeName.MIN_MATURITY_PERIOD)
    private Integer minMaturityPeriod = null;

    /** maximum maturity time (in maturityPeriodUnit units) */
    @Persistent
    @CaptureChanges(field = FieldChangeName.MAX_MATURITY_PERIOD)
    private Integer maxMaturityPeriod = null;

    /** default maturity time (in maturityPeriodUnit units) */
    @Persistent
    @CaptureChanges(field = FieldChangeName.DEFAULT_MATURITY_PERIOD)
    private Integer defaultMaturityPeriod = null;

    /**
     * Overdraft interest settings
     */
    @Persistent (defaultFetchGroup = "true", dependent = "true")
    @ForeignKey(name="OVERDRAFT_INTERESTRATESETTINGS_FK", deleteAction = ForeignKeyAction.RESTRICT, table = "INTERESTPRODUCTSETTINGS", columns = { @Column(name = "ENCODEDKEY")})
    @Column(jdbcType = "VARCHAR", length = 32, name = "OVERDRAFTINTERESTRATESETTINGSKEY")
    @CaptureActivity(field = FieldChangeName.OVERDRAFT_INTEREST_RATE_SETTINGS)
    private InterestProductSettings overdraftInterestRateSettings = null;

    /** days in year to be used for overdraft interest calculation */
    @Persistent
    @CaptureChanges(field = FieldChangeName.OVERDRAFT_DAYS_IN_YEAR)
    private DaysInYearMethod overdraftDaysInYear = null;

    /** days in year to be used for interest calculation */
    @Persistent
    @CaptureChanges(field = FieldChangeName.INTEREST_DAYS_IN_YEAR)
    private DaysInYearMethod interestDaysInYear = null;


    /** maximum overdraft amount */
    @Persistent
    @Column(length=50,scale=10)
    @CaptureChanges(field = FieldChangeName.OVERDRAFT_LIMIT)
    private BigDecimal maxOverdraftLimit = new BigDecimal(0);

    /** is allow overdraft */
    @Persistent
    @CaptureChanges(field = FieldChangeName.ALLOW_OVERDRAFT)
    private Boolean allowOverdraft = false;

    /** is allow technical overdraft */
    @Persistent
    @CaptureChanges(field = FieldChangeName.ALLOW_TECHNICAL_OVERDRAFT)
    private Boolean allowTechnicalOverdraft = false;

    /** maturity period unit used for min/max/default maturity periods
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.MATURITY_PERIOD_UNIT)
    private MaturityPeriodUnit maturityPeriodUnit = null;

    /** description */
    @Column(jdbcType = "LONGVARCHAR")
    @CaptureChanges(field = FieldChangeName.DESCRIPTION)
    private String description;

    /**
     * Savings Product Fees  */
    @Persistent (defaultFetchGroup = "true")
    @CaptureActivity(field = FieldChangeName.SAVING_FEES)
    private List <PredefinedFee> savingsFees = null;

    /** allow arbitrary fees */
    @Persistent
    @CaptureChanges(field = FieldChangeName.ALLOW_ARBITRARY_FEES)
    private boolean allowArbitraryFees = false;

    /**
     * IdGeneratorType
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.ID_GENERATOR_TYPE)
    private IdGeneratorType idGeneratorType = IdGeneratorType.RANDOM_PATTERN;

    /**
     * IdPattern
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.ID_PATTERN)
    private String idPattern = "@@@@###";

    /** The type of the Accounting that this product applies */
    @CaptureChanges(field = FieldChangeName.ACCOUNTING_METHODOLOGY)
    @Persistent
    @Column(jdbcType = "VARCHAR", length = 256)
    private AccountingMethod accountingMethod = AccountingMethod.NONE;

    /**The list of {@link GLAccountingRule} instances that
     * define the default accounting behavior of each financial resource within the current savings product */
    @NotPersistent
    @CaptureChanges(field = FieldChangeName.SAVINGS_PRODUCT_RULES, dynamicFieldName = true)
    private List<GLAccountingRule> savingsProductRules = new ArrayList<GLAccountingRule>();

    // Defaults to NONE like accountingMethod, and is read and written only through the overridden
    // getter and setter near the end of the class.
    @CaptureChanges(field = FieldChangeName.INTEREST_ACCRUED_ACCOUNTING_METHODOLOGY)
    @Persistent
    @Column(jdbcType = "VARCHAR", length = 256)
    private InterestAccruedAccountingMethod interestAccruedAccountingMethod = InterestAccruedAccountingMethod.NONE;

    /** Number of days of inactivity after which accounts are set as dormant. Null by default.*/
    @Persistent
    @CaptureChanges(field = FieldChangeName.DORMANCY_PERIOD_DAYS)
    private Integer dormancyPeriodDays;

    /** whether offset is allowed */
    @Persistent
    @CaptureChanges(field = FieldChangeName.ALLOW_OFFSET)
    private boolean allowOffset = false;

    /**
     * shall we withhold taxes on interest accrual
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.WITHHOLD_TAXES_ENABLED)
    private boolean withholdingTaxEnabled = false;

    /** specifies the process of calculating the line of credit amount */
    @Persistent
    @CaptureChanges(field = FieldChangeName.LINE_OF_CREDIT_METHOD)
    private LineOfCreditRequirement lineOfCreditRequirement = null;

    // Stored through the DOCUMENTTEMPLATEMAPPING join table, with PARENTKEY holding this product
    // and TEMPLATEKEY each template, and INDEX keeping list order. Elements are dependent, so JDO
    // deletes a template when it leaves this list or the product is deleted. The field is only in
    // the "templates" fetch group, not the default one.
    @Persistent (table = "DOCUMENTTEMPLATEMAPPING")
    @Join(column = "PARENTKEY")
    @Element(dependent = "true", column = "TEMPLATEKEY")
    @Order(column = "INDEX")
    private List <DocumentTemplate> templates = new ArrayList <DocumentTemplate>();

    // Stored through the CURRENCYMAPPING join table and loaded with the product through the
    // default fetch group. Elements are not dependent, so removing a currency here drops only the
    // mapping row and leaves the Currency itself in place.
    @Persistent (table = "CURRENCYMAPPING", defaultFetchGroup = "true")
    @Join(column = "PARENTKEY")
    @Element(dependent = "false", column = "CURRENCYCODE")
    @Order(column = "INDEX")
    @CaptureChanges(field = FieldChangeName.CURRENCIES)
    private List<Currency> currencies = new ArrayList<Currency>();

    /**
     * List of {@link SavingsProductBranch} that the current {@link SavingsProduct} is available for.
     */
    @Persistent(mappedBy="product", defaultFetchGroup = "true")
    @Element(dependent="true")
    @Order(extensions={@Extension(vendorName="datanucleus", key="list-ordering", value="branchKey ASC")})
    @CaptureChanges(field = FieldChangeName.AVAILABLE_PRODUCT_BRANCHES)
    private List<SavingsProductBranch> availableProductBranches = new ArrayList<SavingsProductBranch>();

    /**
     * Maximum balance for Savings.
     */
    @CaptureChanges(field = FieldChangeName.MAXIMUM_BALANCE)
    @Persistent
    @Column(length=50,scale=10)
    private BigDecimal maximumBalance;

    // The UUID hex key that JDO assigns on persist; until then the field has no initializer and
    // stays null.
    @Override
    public String getEncodedKey() {
        return encodedKey;
    }

    // Sets the date directly, without the only-if-null rule that touch applies to creationDate.
    public void setCreationDate(final Date creationDate) {
        this.creationDate = creationDate;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setLastModifiedDate(final Date lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public SavingsType getProductType() {
        return productType;
    }

    public void setProductType(final SavingsType productType) {
        this.productType = productType;
    }

    // Returns the owned settings object, which may be null. It is dependent, so deleting the
    // product deletes it, and the RESTRICT foreign key keeps the settings row from being deleted
    // while this product refers to it.
    public InterestProductSettings getInterestRateSettings() {
        return interestRateSettings;
    }

    // Replaces the whole settings object; any frequency, count or tier set on the old object goes
    // with it.
    public void setInterestRateSettings(
            final InterestProductSettings interestRateSettings) {
        this.interestRateSettings = interestRateSettings;
    }

    // Replaces any existing interest settings with a fresh InterestProductSettings. On a product
    // without settings, call this before setInterestChargeFrequency,
    // setInterestChargeFrequencyCount or setInterestRateTiers, because those dereference the
    // field.
    public void createInterestRateSettings(){
        this.setInterestRateSettings(InterestProductSettings.newInstance());
    }


    // This flag also gates isInterestRateIsFixed: while it is false, that check returns false
    // whatever the rates are.
    public boolean isInterestPaidIntoAccount() {
        return interestPaidIntoAccount;
    }

    public void setInterestPaidIntoAccount(final boolean interestPaidIntoAccount) {
        this.interestPaidIntoAccount = interestPaidIntoAccount;
    }

    // Hands the possibly null interestRateSettings to InterestProductSettingsUtils rather than
    // dereferencing it here, unlike the setter below.
    public InterestChargeFrequencyMethod getInterestChargeFrequency() {
        return InterestProductSettingsUtils.getInterestChargeFrequency(interestRateSettings);
    }

    // Writes into the settings object, not into a field of this class; throws NullPointerException
    // when interestRateSettings is null.
    public void setInterestChargeFrequency(
            InterestChargeFrequencyMethod interestChargeFrequency) {
        interestRateSettings.setInterestChargeFrequency(interestChargeFrequency);
    }

    // Read through InterestProductSettingsUtils in the same way as the frequency method.
    public Integer getInterestChargeFrequencyCount() {
        return InterestProductSettingsUtils.getInterestChargeFrequencyCount(interestRateSettings);
    }

    // Like the frequency setter, needs interestRateSettings to be non-null.
    public void setInterestChargeFrequencyCount(Integer interestChargeFrequencyCount) {
        interestRateSettings.setInterestChargeFrequencyCount(interestChargeFrequencyCount);
    }

    // Built anew on each call by pairing the frequency method with its count.
    public InterestChargeFrequencySettings getInterestChargeFrequencySettings(){
        return new InterestChargeFrequencySettings(getInterestChargeFrequency(), getInterestChargeFrequencyCount());
    }

    /** get the interest charge frequency for the overdraft rate settings */
    public InterestChargeFrequencyMethod getOverdraftInterestChargeFrequency() {
        // Same lookup as getInterestChargeFrequency but against overdraftInterestRateSettings,
        // which starts as null and is only filled by createOverdraftInterestRateSettings or
        // setOverdraftInterestRateSettings.
        return InterestProductSettingsUtils.getInterestChargeFrequency(overdraftInterestRateSettings);
    }

    public void setOverdraftInterestChargeFrequency(
            InterestChargeFrequencyMethod interestChargeFrequency) {
        // Throws NullPointerException unless overdraft settings were created or set first.
        overdraftInterestRateSettings.setInterestChargeFrequency(interestChargeFrequency);
    }

    public Integer getOverdraftInterestChargeFrequencyCount() {
        // Read through InterestProductSettingsUtils with the possibly null overdraft settings.
        return InterestProductSettingsUtils.getInterestChargeFrequencyCount(overdraftInterestRateSettings);
    }

    public void setOverdraftInterestChargeFrequencyCount(Integer interestChargeFrequencyCount) {
        // Needs overdraftInterestRateSettings to be non-null, like the other overdraft setters.
        overdraftInterestRateSettings.setInterestChargeFrequencyCount(interestChargeFrequencyCount);
    }

    public InterestChargeFrequencySettings getOverdraftInterestChargeFrequencySettings(){
        // Pairs the overdraft frequency method with its count in a new object on each call.
        return new InterestChargeFrequencySettings(getOverdraftInterestChargeFrequency(), getOverdraftInterestChargeFrequencyCount());
    }


    public InterestCalculationBalance getInterestCalculationBalance() {
        // May be null, since the field has no initializer; hasInterestSettings depends on it.
        return interestCalculationBalance;
    }

    public void setInterestCalculationBalance(InterestCalculationBalance interestCalculationBalance) {
        this.interestCalculationBalance = interestCalculationBalance;
    }

    // Judged only by interestCalculationBalance being set. A product with rate settings but no
    // balance method reports false, and one with a balance method but no rate settings reports
    // true.
    public boolean hasInterestSettings(){
        return interestCalculationBalance!=null;
    }

    public boolean hasTieredInterestRateTerms(){
        // The null check comes first, so a product without rate settings reports false instead of
        // throwing.
        return getInterestRateSettings() != null && getInterestRateSettings().hasTieredInteresRateTerms();
    }
    public boolean hasTieredOverdraftInterestRateTerms(){
        // Same guard as above for the overdraft settings, which start as null.
        return getOverdraftInterestRateSettings() != null && getOverdraftInterestRateSettings().hasTieredInteresRateTerms();
    }


    @Override
    public InterestPaymentPoint getInterestPaymentPoint() {
        // Returned as stored and may be null; the dates list below applies when the point is
        // specific dates.
        return interestPaymentPoint;
    }

    public void setInterestPaymentPoint(InterestPaymentPoint interestPaymentPoint) {
        this.interestPaymentPoint = interestPaymentPoint;
    }

    @Override
    public List<DateDTO> getInterestPaymentDates() {
        // Returns the stored list itself, so callers that edit it change the product; it is null
        // until set, since the field has no initializer.
        return interestPaymentDates;
    }

    public void setInterestPaymentDates(List<DateDTO> interestPaymentDates) {
        this.interestPaymentDates = interestPaymentDates;
    }

    // Defaults to true for new products.
    public boolean isCollectInterestWhenLocked() {
        return collectInterestWhenLocked;
    }

    public void setCollectInterestWhenLocked(boolean collectInterestWhenLocked) {
        this.collectInterestWhenLocked = collectInterestWhenLocked;
    }

    public Money getRecommendedDepositAmount() {
        // Builds a Money from the stored BigDecimal on each call; that value is null when no
        // recommendation is set, and the null is passed to Money.from.
        return Money.from(recommendedDepositAmount);
    }

    public void setRecommendedDepositAmount(final Money recommendedDepositAmount) {
        // Keeps only the Money's amount. A null Money clears the field, which makes
        // hasRecommendedDepositAmount return false.
        this.recommendedDepositAmount = recommendedDepositAmount!=null? recommendedDepositAmount.getAmount():null;
    }

    public Money getMaxWidthdrawlAmount() {
        // Wraps the stored cap; hasMaxWithdrawlAmountConstraints is true exactly when this stored
        // value is non-null.
        return Money.from(maxWidthdrawlAmount);
    }

    public void setMaxWidthdrawlAmount(final Money maxWidthdrawlAmount) {
        // A null Money clears the cap and switches off the withdrawal constraint.
        this.maxWidthdrawlAmount = maxWidthdrawlAmount!=null? maxWidthdrawlAmount.getAmount():null;
    }

    public Money getMinOpeningBalance(){
        // Together with getMaxOpeningBalance, this decides hasOpeningBalanceConstraints.
        return Money.from(minOpeningBalance);
    }

    public void setMinOpeningBalance(final Money minBalance){
       // A null argument clears the minimum; the maximum still counts toward
       // hasOpeningBalanceConstraints on its own.
       this.minOpeningBalance = minBalance != null ? minBalance.getAmount() : null;
    }

    public Money getMaxOpeningBalance(){
        return Money.from(maxOpeningBalance);
    }
    
    // The BigDecimal overloads store the value as given, while the Money overloads unwrap
    // getAmount; both end in the same field.
    public void setMaxOpeningBalance(BigDecimal maxOpeningBalance) {
		this.maxOpeningBalance = maxOpeningBalance;
	}
 
    // Raw overload of the Money setter above; null again clears the recommendation.
    public void setRecommendedDepositAmount(BigDecimal recommendedDepositAmount) {
		this.recommendedDepositAmount = recommendedDepositAmount;
	}

	// Raw overload for the withdrawal cap, storing the value unchanged.
	public void setMaxWidthdrawlAmount(BigDecimal maxWidthdrawlAmount) {
		this.maxWidthdrawlAmount = maxWidthdrawlAmount;
	}

	// Raw overload for the minimum opening balance.
	public void setMinOpeningBalance(BigDecimal minOpeningBalance) {
		this.minOpeningBalance = minOpeningBalance;
	}
	// Raw overload for the default opening balance; null makes hasDefaulOpeningBalance false.
	public void setDefaultOpeningBalance(BigDecimal defaultOpeningBalance) {
		this.defaultOpeningBalance = defaultOpeningBalance;
	}

	public void setMaxOpeningBalance(final Money maxBalance){
       // A null Money clears the maximum opening balance.
       this.maxOpeningBalance = maxBalance != null ? maxBalance.getAmount() : null;
    }

    public Money getDefaultOpeningBalance(){
        // Wraps the stored default opening balance, which may be null.
        return Money.from(defaultOpeningBalance);
    }

    // A null Money clears the default, which hasDefaulOpeningBalance then reports as false.
    public void setDefaultOpeningBalance(final Money defaultBalance) { this.defaultOpeningBalance = defaultBalance != null ? defaultBalance.getAmount() : null;
    }

    // Counted in maturityPeriodUnit units; together with the maximum, it decides
    // hasTermLengthConstraints.
    public Integer getMinMaturityPeriod() {
        return minMaturityPeriod;
    }

    public void setMinMaturityPeriod(Integer minMaturityPeriod) {
        this.minMaturityPeriod = minMaturityPeriod;
    }

    // Counted in maturityPeriodUnit units, like the minimum.
    public Integer getMaxMaturityPeriod() {
        return maxMaturityPeriod;
    }

    public void setMaxMaturityPeriod(Integer maxMaturityPeriod) {
        this.maxMaturityPeriod = maxMaturityPeriod;
    }

    // The default period does not count toward hasTermLengthConstraints.
    public Integer getDefaultMaturityPeriod() {
        return defaultMaturityPeriod;
    }

    public void setDefaultMaturityPeriod(Integer defaultMaturityPeriod) {
        this.defaultMaturityPeriod = defaultMaturityPeriod;
    }

    // Stored in a LONGVARCHAR column, so its length is not capped by a VARCHAR limit.
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    // Gives the unit for the min, max and default maturity periods; it starts as null.
    public void setMaturityPeriodUnit(MaturityPeriodUnit maturityPeriodUnit) {
        this.maturityPeriodUnit = maturityPeriodUnit;
    }

    public MaturityPeriodUnit getMaturityPeriodUnit() {
        return maturityPeriodUnit;
    }

    @Override
    public void touch(final Date date) {
        if (creationDate == null) {
            creationDate = date;
        }
        lastModifiedDate = date;
    }

    @Override
    public Boolean isForPureGroups() {
        if(forGroups == null){
            return false;
        }
        return forGroups;
    }
    
    // Second name for the same flag; it shares the null-as-false rule.
    public Boolean isForGroups() {
    	return isForPureGroups();
    }

    @Override
    public void setForPureGroups(final Boolean forGroups) {
        this.forGroups = forGroups;
    }
    
    // Alias of setForPureGroups writing the same field.
    public void setForGroups(final Boolean forGroups) {
    	setForPureGroups(forGroups);
    }
    
    @Override
	public Boolean isForIndividuals() {
        if(forIndividuals == null){
            return false;
        }
        return forIndividuals;
    }

    @Override
	public void setForIndividuals(final Boolean forIndividuals) {
        this.forIndividuals = forIndividuals;
    }

    @Override
	public Boolean isForAllBranches() {
        return forAllBranches;
    }

    @Override
	public void setForAllBranches(Boolean isForAllBranches) {
        this.forAllBranches = isForAllBranches;
    }

    /** true if the product has opening balance constraints (min or max balances specified) */
    public boolean hasOpeningBalanceConstraints(){
        // Either bound alone counts; the default opening balance is checked separately by
        // hasDefaulOpeningBalance.
        return minOpeningBalance!=null || maxOpeningBalance!=null;
    }

    public boolean hasDefaulOpeningBalance(){
        return defaultOpeningBalance!=null;
    }


    /** true if the product has withdrawal amount constraints (if maxWidthdrawlAmount is specified) */
    public boolean hasMaxWithdrawlAmountConstraints(){
        return maxWidthdrawlAmount!=null;
    }

    public boolean hasRecommendedDepositAmount(){
        return recommendedDepositAmount!=null;
    }

    // Only min and max count. A product with only defaultMaturityPeriod set reports false.
    public boolean hasTermLengthConstraints(){
        return minMaturityPeriod!=null || maxMaturityPeriod!=null;
    }

    // FIXED_DEPOSIT and SAVINGS_PLAN are term products; other types, such as the default
    // REGULAR_SAVINGS and INVESTOR_ACCOUNT, are not.
    public boolean isTermProduct(){
        return productType==SavingsType.FIXED_DEPOSIT || productType==SavingsType.SAVINGS_PLAN;
    }

    // Same test as isInvestor further down.
    public boolean isInvestorProduct(){
        return productType==SavingsType.INVESTOR_ACCOUNT;
    }

    /** set activated */
    public void setActivated(final Boolean activated) {
        this.activated = activated;
    }

    /** returns if activated */
    @Override
    public Boolean isActivated() {
        return activated;
    }

    /** sets the id */
    public void setId(String id) {
        this.id = id;
    }

    /** returns the id */
    @Override
    public String getId() {
        return id;
    }

    /** sets the maxOverdraftLimit */
    public void setMaxOverdraftLimit(BigDecimal allowedOverdraftAmount) {
        // The field starts as zero, not null, so getMaxOverdraftLimit returns 0 until this or
        // setMaxOverdraftLimitMoney changes it.
        this.maxOverdraftLimit = allowedOverdraftAmount;
    }

    /** returns the maxOverdraftLimit */
    public BigDecimal getMaxOverdraftLimit() {
        return maxOverdraftLimit;
    }

    /** returns days in year method used for overdraft calculation */
    public DaysInYearMethod getOverdraftDaysInYear() {
        return overdraftDaysInYear;
    }

    /** sets days in year method used for overdraft calculation */
    public void setOverdraftDaysInYear(DaysInYearMethod daysInYear) {
        this.overdraftDaysInYear = daysInYear;
    }

    /** returns days in year method used for interest calculation */
    public DaysInYearMethod getInterestDaysInYear() {
        return interestDaysInYear;
    }

    /** sets days in year method used for interest calculation */
    public void setInterestDaysInYear(DaysInYearMethod daysInYear) {
        this.interestDaysInYear = daysInYear;
    }
    /** sets the allowOverdraft flag */
    public void setAllowOverdraft(Boolean allowOverdraft) {
        // Stored as given; null is accepted and returned by isAllowOverdraft.
        this.allowOverdraft = allowOverdraft;
    }

    /** returns allowOverdraft */
    @Override
    public Boolean isAllowOverdraft() {
        return allowOverdraft;
    }

    /** sets the allowTechnicalOverdraft flag */
    public void setAllowTechnicalOverdraft(Boolean allowTechnicalOverdraft) {
        // The technical overdraft flag is separate from allowOverdraft and also starts as false.
        this.allowTechnicalOverdraft = allowTechnicalOverdraft;
    }

    /** returns allowTechnicalOverdraft */
    public Boolean isAllowTechnicalOverdraft() {
        return allowTechnicalOverdraft;
    }

    /** returns the overdraft limit as {@link Money} */
    public Money getMaxOverdraftLimitMoney(){
        // Wraps the stored limit, which is zero for a new product.
        return Money.from(maxOverdraftLimit);
    }

    /** sets the overdraft limit as Money */
    public void setMaxOverdraftLimitMoney(Money allowedOverdraftAmount) {
        // Unlike the initial zero, a null Money here leaves the limit null.
        this.maxOverdraftLimit = allowedOverdraftAmount == null ? null : allowedOverdraftAmount.getAmount();
    }




    /** true if the overdraft Interest rate of this product is fixed - if its min and max Interest rates are equal */
    public boolean isOverdraftInterestRateFixed(){
        // Needs overdraft settings and both bounds present, then compares the bounds with
        // BigDecimalUtils.isEqual. Example: min 5 and max 5 gives true; min 5 and max 7 gives
        // false; a missing max gives false.
        if (hasOverdraftInterestRateSettings() && overdraftInterestRateSettings.getMinInterestRate() != null && overdraftInterestRateSettings.getMaxInterestRate() != null) {
            return BigDecimalUtils.isEqual(overdraftInterestRateSettings.getMinInterestRate(), overdraftInterestRateSettings.getMaxInterestRate());
        } else
            return false;
    }

    /** true if the interest rate of this product is fixed - if its min and max interest rates are equal */
    public boolean isInterestRateIsFixed(){
        // Precondition: when interestPaidIntoAccount is true, interestRateSettings must be
        // non-null, because it is dereferenced without a check. When interest is not paid into the
        // account, the result is false whatever the rates are.
        if (isInterestPaidIntoAccount() && interestRateSettings.getMinInterestRate() != null && interestRateSettings.getMaxInterestRate() != null) {
                return BigDecimalUtils.isEqual(interestRateSettings.getMinInterestRate(), interestRateSettings.getMaxInterestRate());
        } else
            return false;
    }

    /** check if this product has overdraft interest rate settings */
    public boolean hasOverdraftInterestRateSettings() {
        // Overdraft settings start as null, so this is false until they are created or set.
        return overdraftInterestRateSettings != null;
    }

    @Override
    public boolean getAllowArbitraryFees() {
        return allowArbitraryFees;
    }

    @Override
    public void setAllowArbitraryFees(boolean allowArbitraryFees) {
        this.allowArbitraryFees = allowArbitraryFees;
    }

    // Package-private backing access. The class-level "fees" fetch group names this field, and
    // outside code goes through getFees and setFees.
    List <PredefinedFee> getSavingsFees() {
        return savingsFees;
    }

    void setSavingsFees(List <PredefinedFee> savingsFees) {
        this.savingsFees = savingsFees;
    }

    @Override
    public void setFees(List <PredefinedFee> fees) {
        this.setSavingsFees(fees);
    }

    @Override
    public List <PredefinedFee> getFees() {
        return this.getSavingsFees();
    }

    @Override
    public PredefinedFee getFee(String feeKey) {
        List <PredefinedFee> fees = getFees();
        for (PredefinedFee fee : fees) {
            String predefinedFeeKey = fee.getEncodedKey();
            if (predefinedFeeKey != null && predefinedFeeKey.equals(feeKey)) {
                return fee;
            }
        }
        return null;
    }

    @Override
    public List<GLAccountingRule> getGlProductRules() {
        return savingsProductRules;
    }

    @Override
    public void setGlProductRules(List<GLAccountingRule> savingsProductRules) {
        this.savingsProductRules = savingsProductRules;
    }

    @Override
    public AccountingMethod getAccountingMethod() {
        return accountingMethod;
    }

    @Override
    public void setAccountingMethod(AccountingMethod accountingMethod) {
        this.accountingMethod = accountingMethod;
    }

    @Override
    public String getProductKey() {
        // Uses encodedKey as the product key, so it is null before the product is persisted.
        return this.getEncodedKey();
    }

    @Override
    public ProductType getTypeOfProduct() {
        return ProductType.SAVINGS;
    }

    @Override
    public GLAccountingRule getDefaultGLProductRule(GLFinancialResource fromFinancialResource) {
        return getGLProductRule(fromFinancialResource, null);
    }

    @Override
    public GLAccountingRule getGLProductRule(GLFinancialResource financialResource, String feeKey) {
        // Passes this product to ProductUtils, which works from the product's rules.
        return ProductUtils.getGLProductRule(this, financialResource, feeKey);
    }

    @Override
    public void setIdGeneratorType(final IdGeneratorType idGeneratorType) {
        this.idGeneratorType = idGeneratorType;
    }

    @Override
    public IdGeneratorType getIdGeneratorType() {
        // Starts as RANDOM_PATTERN, with idPattern as the pattern it works from.
        return idGeneratorType;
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
    public EntityType getIdEntityType() {
        return EntityType.SAVINGS_ACCOUNT;
    }

    @Override
    public List <GLAccountingRule> getGlProductRules(String feeKey) {
        // Fee-specific rule list, resolved by ProductUtils against this product.
        return ProductUtils.getGlProductRules(this, feeKey);
    }

    /** we return here if AUTOMATICALLY_SET_TO_DORMANT is on/off.
     * If the dormancyPeriodDays is != null then we assume its on */
    public Boolean isAutomaticallySetAccountsAsDormant(){
        // Derived only from dormancyPeriodDays being set. Example: 90 gives true, null gives
        // false, and 0 also gives true, since only null counts as off.
        return getDormancyPeriodDays() != null;
    }

    public Integer getDormancyPeriodDays() {
        return dormancyPeriodDays;
    }

    public void setDormancyPeriodDays(Integer dormancyPeriodDays) {
        // Setting null is how automatic dormancy is switched off.
        this.dormancyPeriodDays = dormancyPeriodDays;
    }

    public boolean isAllowOffset() {
        // Defaults to false.
        return allowOffset;
    }

    public void setAllowOffset(boolean allowOffset) {
        this.allowOffset = allowOffset;
    }

    public void setWithholdingTaxEnabled(boolean withholdingTaxEnabled) {
        // Read back through hasWithholdingTaxEnabled; it defaults to false.
        this.withholdingTaxEnabled = withholdingTaxEnabled;
    }

    public boolean hasWithholdingTaxEnabled() {
        return withholdingTaxEnabled;
    }

    public InterestProductSettings getOverdraftInterestRateSettings() {
        return overdraftInterestRateSettings;
    }

    @Override
    public InterestProductSettings getOverdraftInterestSettings() {
        return overdraftInterestRateSettings;
    }

    public void setOverdraftInterestRateSettings(
            InterestProductSettings overdraftInterestRateSettings) {
        // Replacing the object drops any overdraft frequency or tiers set on the old one.
        this.overdraftInterestRateSettings = overdraftInterestRateSettings;
    }

    public void createOverdraftInterestRateSettings(){
        // Replaces any existing overdraft settings with a fresh object. On a product without
        // overdraft settings, call this before the overdraft frequency, count or tier setters,
        // which dereference the field.
        this.setOverdraftInterestRateSettings(InterestProductSettings.newInstance());
    }

    @Override
    public LineOfCreditRequirement getLineOfCreditRequirement() {
        return lineOfCreditRequirement;
    }

    @Override
    public void setLineOfCreditRequirement(LineOfCreditRequirement lineOfCreditRequirement) {
        this.lineOfCreditRequirement = lineOfCreditRequirement;
    }

    /**
     * Sets the templates list
     */
    @Override
    public void setTemplates(List <DocumentTemplate> templates) {
        // Replaces the list reference itself; after a null argument, addTemplate and
        // removeTemplate throw.
        this.templates = templates;
    }

    /**
     * Adds a template to the list
     */
    @Override
    public void addTemplate(DocumentTemplate template) {
        // Appends at the end of the INDEX order; the List does not reject duplicates.
        templates.add(template);

    }

    /**
     * Removes a template from list
     */
    @Override
    public void removeTemplate(DocumentTemplate template) {
        // List.remove drops only the first equal element. As elements are dependent, JDO deletes
        // that template when the change is persisted.
        templates.remove(template);
    }

    /**
     * Gets the list of templates
     */
    @Override
    public List <DocumentTemplate> getTemplates() {
        return templates;
    }

    public boolean isInvestor(){
        // Same test as isInvestorProduct.
        return productType == SavingsType.INVESTOR_ACCOUNT;
    }

    @Override
    public InterestAccruedAccountingMethod getInterestAccruedAccountingMethod() {
        return interestAccruedAccountingMethod;
    }

    @Override
    public void setInterestAccruedAccountingMethod(final InterestAccruedAccountingMethod interestAccruedMethod) {
        interestAccruedAccountingMethod = interestAccruedMethod;
    }

    @Override
    public ProductCategory getProductCategory(){
        // Returns the savings type itself as the category, so callers get a SavingsType.
        return getProductType();
    }

    public List<InterestRateTier> getInterestRateTiers(){
        // Read through InterestProductSettingsUtils with the possibly null settings.
        return InterestProductSettingsUtils.getInterestRateTiers(interestRateSettings);
    }

    public void setInterestRateTiers(List<InterestRateTier> tiers){
        // Needs interestRateSettings to be non-null.
        interestRateSettings.setInterestRateTiers(tiers);
    }

    public void setOverdraftInterestRateTiers(List<InterestRateTier> tiers){
        // Needs overdraft settings to have been created or set first.
        overdraftInterestRateSettings.setInterestRateTiers(tiers);
    }

    public List<InterestRateTier> getOverdraftInterestRateTiers(){
        // Read through InterestProductSettingsUtils with the possibly null overdraft settings.
        return InterestProductSettingsUtils.getInterestRateTiers(overdraftInterestRateSettings);
    }

    public List<Currency> getCurrencies() {
        // Returns the live list; edits to it change the product's currencies.
        return currencies;
    }

    public void setCurrencies(List<Currency> currencies) {
        this.currencies = currencies;
    }

    public void addCurrency(Currency currency) {
        // Appends without checking for a currency that is already present.
        currencies.add(currency);
    }

    public boolean isAccountingEnabled() {
        // Both null and NONE count as accounting off.
        return accountingMethod != null && accountingMethod != AccountingMethod.NONE;
    }

    /**
     * Get the product general interest configurations
     */
    public InterestRateTerms getInterestRateTerms() {
        InterestProductSettings productInterestRateSettings = getInterestRateSettings();
        // Without rate settings there are no terms, so the method answers null rather than
        // throwing.
        if (null != productInterestRateSettings) {
            return productInterestRateSettings.getInterestRateTerms();
        } else {
            return null;
        }
    }

    /**
     * Get index source key of the product overdraft.
     *
     * @return  index source key of this product for overdraft
     */
    public String getOverdraftIndexSourceKey() {
        final InterestProductSettings overdraftInterestRateSettings = getOverdraftInterestRateSettings();
        // The local variable shadows the field but holds the same object; a product without
        // overdraft settings returns null.
        return overdraftInterestRateSettings == null ? null : overdraftInterestRateSettings.getIndexSourceKey();
    }

    /**
     * @return <code>false</code> always as it is meaningless for savings
     */
    @Override
    public Boolean isForHybridGroups() {
        // Fixed answer whatever the stored state, since savings products have no hybrid-group
        // setting.
        return false;
    }

    @Override
    public void setForHybridGroups(Boolean isForHybridGroups) {
        //Do nothing. It is not meaningful for Savings
    }

    @Override
    public List<SavingsProductBranch> getAvailableBranches() {
        return this.availableProductBranches;
    }

    @Override
    public void setAvailableBranches(List<SavingsProductBranch> availableProductBranches) {
        // Replaces the whole list; entries left out of the new list are no longer linked to this
        // product.
        this.availableProductBranches = availableProductBranches;
    }

    public BigDecimal getMaximumBalance() {
        // Null until set, since the field has no initializer.
        return maximumBalance;
    }

    /**
     * Returns the maximum balance in {@link Money}
     * @return the maximum balance in {@link Money}
     */
    public Money getMaximumBalanceMoney(){
        // Wraps the stored maximum, which may be null, on each call.
        return Money.from(maximumBalance);
    }

    public void setMaximumBalance(BigDecimal maximumBalance) {
        // Stored as given; null clears it.
        this.maximumBalance = maximumBalance;
    }




}
