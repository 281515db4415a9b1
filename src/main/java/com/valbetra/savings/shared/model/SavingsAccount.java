package com.valbetra.savings.shared.model;

import com.valbetra.accounts.shared.model.Account;
import com.valbetra.accounts.shared.model.AccountHolder;
import com.valbetra.accounts.shared.model.AccountHolderType;
import com.valbetra.accounts.shared.model.AccountState;
import com.valbetra.accounts.shared.model.HasSavingsSettings;
import com.valbetra.accounts.shared.model.InterestAccountSettings;
import com.valbetra.accounts.shared.model.InterestChargeFrequencyMethod;
import com.valbetra.accounts.shared.model.InterestChargeFrequencySettings;
import com.valbetra.accounts.shared.model.InterestRateReviewUnit;
import com.valbetra.accounts.shared.model.InterestRateSource;
import com.valbetra.accounts.shared.model.InterestRateTier;
import com.valbetra.accounts.shared.model.ProductType;
import com.valbetra.activityfeed.server.helper.CaptureActivity;
import com.valbetra.activityfeed.server.helper.CaptureChanges;
import com.valbetra.activityfeed.shared.model.FieldChangeName;
import com.valbetra.admin.shared.model.DataMigrationEvent;
import com.valbetra.clients.shared.rpc.validator.HasAccountHolderKeyAndType;
import com.valbetra.core.server.helper.EditMode;
import com.valbetra.core.server.helper.ValbetraClassField;
import com.valbetra.core.server.persistence.transaction.listener.MinEpochTime;
import com.valbetra.core.shared.helper.BigDecimalUtils;
import com.valbetra.core.shared.helper.InterestProductSettingsUtils;
import com.valbetra.core.shared.helper.MoneyUtils;
import com.valbetra.core.shared.helper.StringUtils;
import com.valbetra.core.shared.model.CanBeTouched;
import com.valbetra.core.shared.model.CustomFieldValue;
import com.valbetra.core.shared.model.DateDTO;
import com.valbetra.core.shared.model.FieldName;
import com.valbetra.core.shared.model.HasAssignedOwners;
import com.valbetra.core.shared.model.HasCustomFields;
import com.valbetra.core.shared.model.Money;
import com.valbetra.core.shared.model.Searchable;
import com.valbetra.linesofcredit.shared.model.IsPartOfLineOfCredit;
import com.valbetra.linesofcredit.shared.model.LineOfCreditAccountInfo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.FetchGroup;
import javax.jdo.annotations.FetchGroups;
import javax.jdo.annotations.ForeignKey;
import javax.jdo.annotations.ForeignKeyAction;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.NotPersistent;
import javax.jdo.annotations.NullValue;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;
import javax.jdo.annotations.Unique;

/**
 * The JDO object for saving accounts.
 * 
 */
@PersistenceCapable(detachable = "true")
@FetchGroups( {
        // migrationEvent is outside the default fetch group. This group must be requested to load
        // it with the account.
        @FetchGroup(name = "migrationEvent", members =
        { @Persistent(name = "migrationEvent") })})
public class SavingsAccount implements Serializable, HasAssignedOwners, Searchable, Account,
        HasCustomFields, HasAccountHolderKeyAndType, IsPartOfLineOfCredit, CanBeTouched, HasSavingsSettings {

    // Changing this value stops previously serialized instances from being deserialized.
    private static final long serialVersionUID = 7478577292505539221L;

    /**
     * Table alias used as prefix of the SQL column names
     */
    public static final String SAVINGS_ACCOUNT_TABLE_ALIAS = SavingsAccount.class.getSimpleName()
            .toUpperCase();

    public static final String ID_SQL_COL = "id";
    public static final String CURRENCYCODE_SQL_COL = "CURRENCYCODE";
    public static final String ACCOUNT_STATE_SQL_COL = "ACCOUNTSTATE";
    public static final String ACRRUED_INTEREST_SQL_COL = "accruedInterest";
    public static final String OVERDRAFT_INTERESTACCRUED_SQL_COL = "overdraftInterestAccrued";
    public static final String TECHNICAL_OVERDRAFT_INTEREST_ACCRUED_SQL_COL = "technicalOverdraftInterestAccrued";
    public static final String PRODUCT_KEY_SQL_COL = "productTypeKey";
    public static final String LAST_SET_TO_ARREARS_DATE_SQL_COL = "lastSetToArrearsDate";
    public static final String ACCOUNT_HOLDER_KEY_SQL_COL = "accountHolderKey";
    public static final String MIGRATION_EVENT_FETCH_GROUP = "migrationEvent";

    // UUIDHEX keys are 32 characters long, which matches the column length.
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    // The unique constraint applies to the empty default as well, so two stored accounts left with
    // an empty id would conflict.
    @Persistent
    @Unique
    @Column(jdbcType = "VARCHAR", length = 32)
    private String id = "";

    // Persisting with a null holder key throws.
    @Persistent(nullValue = NullValue.EXCEPTION)
    private String accountHolderKey;

    // Persisting with a null holder type throws.
    @Persistent(nullValue = NullValue.EXCEPTION)
    private AccountHolderType accountHolderType;

    @Persistent
    @CaptureChanges(field = FieldChangeName.NAME)
    private String name; // the account name

    // With second-class handling disabled, in-place changes to this Date are not tracked. Assign a
    // new Date to record a change. The same applies to every Date field marked this way.
    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date creationDate;

    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    @MinEpochTime
    private Date approvedDate;

    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    @MinEpochTime
    private Date activationDate;

    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date lastModifiedDate;

    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date lastInterestCalculationDate = null;

    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date lastInterestStoredDate = null;

    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date lastOverdraftInterestReviewDate;

    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date lastAccountAppraisalDate = null;

    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date closedDate = null;

    @ForeignKey(name = "SAVINGSACCOUNT_FK2", table = "SAVINGSPRODUCT", columns = @Column(name = "ENCODEDKEY"))
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent
    private String productTypeKey;

    // RESTRICT blocks deleting a line of credit while an account still references it.
    @ForeignKey(name = "SAVINGSACCOUNT_FK5", deleteAction = ForeignKeyAction.RESTRICT, table = "LINEOFCREDIT", columns = @Column(name = "ENCODEDKEY"))
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent
    private String lineOfCreditKey = null;

    @Persistent
    private SavingsType accountType;

    @Persistent
    private AccountState accountState;

    @Persistent
    @Column(length = 50, scale = 10)
    @CaptureChanges(field = FieldChangeName.RECOMMENDED_DEPOSIT_AMOUNT)
    private BigDecimal recommendedDepositAmount = null;

    @Persistent
    @Column(length = 50, scale = 10)
    @CaptureChanges(field = FieldChangeName.MAX_WITHDRAWAL_AMOUNT)
    private BigDecimal maxWidthdrawlAmount = null;

    @Persistent
    @Column(length = 50, scale = 10)
    @CaptureChanges(field = FieldChangeName.TARGET_AMOUNT)
    private BigDecimal targetAmount = null;

    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date maturityDate;

    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date lockedDate;

    // Amounts are stored with 10 decimal places. Most amount fields start at zero, while the
    // optional limits below start as null.
    @Persistent
    @Column(length = 50, scale = 10)
    private BigDecimal balance = new BigDecimal("0");

    @Persistent
    @Column(length = 50, scale = 10)
    private BigDecimal accruedInterest = new BigDecimal("0");

    @Persistent
    @Column(jdbcType = "NUMERIC", length = 50, scale = 10)
    private BigDecimal overdraftInterestAccrued = new BigDecimal("0");

    @Persistent
    @Column(jdbcType = "NUMERIC", length = 50, scale = 10)
    private BigDecimal technicalOverdraftInterestAccrued = new BigDecimal("0");

    @Persistent
    @Column(jdbcType = "NUMERIC", length = 50, scale = 10)
    private BigDecimal overdraftAmount = new BigDecimal("0");

    @Persistent
    @Column(jdbcType = "NUMERIC", length = 50, scale = 10)
    private BigDecimal technicalOverdraftAmount = new BigDecimal("0");

    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    @CaptureChanges(field = FieldChangeName.EXPIRY_DATE)
    private Date overdraftExpiryDate = null;

    // Loaded with the account and deleted with it. Deleting the settings row directly is blocked
    // while the account refers to it.
    @Persistent(defaultFetchGroup = "true", dependent = "true")
    @ForeignKey(name = "FK_SAVINGSACCOUNT_INTERESTACCOUNTSETTINGS_KEY", deleteAction = ForeignKeyAction.RESTRICT, table = "INTERESTACCOUNTSETTINGS", columns = @Column(name = "ENCODEDKEY"))
    @Column(jdbcType="VARCHAR", length=32, name="INTERESTSETTINGSKEY")
    @CaptureActivity(field = FieldChangeName.INTEREST_RATE_SETTINGS)
    private InterestAccountSettings interestSettings;

    // Stored in the same table as the regular interest settings, under a separate key column.
    @Persistent(defaultFetchGroup = "true", dependent = "true")
    @ForeignKey(name = "FK_SAVINGSACCOUNT_OVERDRAFTINTERESTACCOUNTSETTINGS_KEY", deleteAction = ForeignKeyAction.RESTRICT, table = "INTERESTACCOUNTSETTINGS", columns = @Column(name = "ENCODEDKEY"))
    @Column(jdbcType="VARCHAR", length=32, name="OVERDRAFTINTERESTSETTINGSKEY")
    @CaptureActivity(field = FieldChangeName.OVERDRAFT_INTEREST_RATE_SETTINGS)
    private InterestAccountSettings overdraftInterestSettings;

    @Persistent
    @Column(jdbcType = "NUMERIC", length = 50, scale = 10)
    private BigDecimal interestDue = new BigDecimal("0");

    @Persistent
    @Column(jdbcType = "NUMERIC", length = 50, scale = 10)
    private BigDecimal technicalInterestDue = new BigDecimal("0");

    @Persistent
    @Column(jdbcType = "NUMERIC", length = 50, scale = 10)
    private BigDecimal feesDue = new BigDecimal("0");

    @Persistent
    @Column(length = 50, scale = 10)
    @CaptureChanges(field = FieldChangeName.OVERDRAFT_LIMIT)
    private BigDecimal overdraftLimit = new BigDecimal("0");

    // Starts as FALSE. Setting it to null makes stateAllowsWithdrawal throw.
    @Persistent
    private Boolean allowOverdraft = Boolean.valueOf("false");

    @ForeignKey(name = "SAVINGSACCOUNT_FK4", table = "USER", columns = @Column(name = "ENCODEDKEY"))
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent
    private String assignedUserKey = null;

    @ForeignKey(name = "SAVINGSACCOUNT_FK3", table = "BRANCH", columns = @Column(name = "ENCODEDKEY"))
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent
    private String assignedBranchKey = null;

    @Persistent(defaultFetchGroup = "true")
    @Column(jdbcType = "LONGVARCHAR")
    @CaptureChanges(field = FieldChangeName.DESCRIPTION)
    private String notes;

    // Deleting the centre clears this key instead of blocking the delete.
    @ForeignKey(deleteAction = ForeignKeyAction.NULL, table = "CENTRE", columns = @Column(name = "ENCODEDKEY"))
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent
    private String assignedCentreKey = null;

    // Not fetched by default. Load it through MIGRATION_EVENT_FETCH_GROUP.
    @Persistent(defaultFetchGroup = "false")
    @Column(name = "MIGRATIONEVENTKEY")
    private DataMigrationEvent migrationEvent = null;

    @Persistent
    @Column(length = 50, scale = 10)
    private BigDecimal lockedBalance = new BigDecimal("0");

    @Persistent
    @Column(length = 50, scale = 10)
    private BigDecimal holdBalance = new BigDecimal("0");

    // Not stored with the account, so the caller must fill it. It is empty again after reloading.
    @NotPersistent
    private List<CustomFieldValue> customFieldValues;

    // Not persisted and not synchronized with overdraftExpiryDate by any code in this class.
    @NotPersistent
    private DateDTO overdraftExpiryDateDTO;

    @Persistent
    @CaptureChanges(field=FieldChangeName.INTEREST_PAYMENT_POINT)
    private InterestPaymentPoint interestPaymentPoint;

    /** A list of informative dates for charging or adding the interest. */
    @ValbetraClassField(fieldName = FieldName.INTEREST_PAYMENT_DATES)
    @CaptureChanges(field = FieldChangeName.INTEREST_PAYMENT_DATES)
    @EditMode(isEditable = EditMode.IsEditable.NEVER)
    @Persistent(defaultFetchGroup = "true")
    private List<DateDTO> interestPaymentDates;

    /** Key of the index rate source used for the withholding tax */
    @Persistent
    @ForeignKey(name = "SAVINGSACCOUNT_WITHHOLDING_TAX_SOURCE", deleteAction = ForeignKeyAction.RESTRICT, table = "INDEXRATESOURCE", columns = @Column(name = "ENCODEDKEY"))
    @Column(jdbcType = "VARCHAR", length = 32)
    @CaptureChanges(field = FieldChangeName.WITHHOLDING_TAX_SOURCE)
    private String withholdingTaxSourceKey;

    @ForeignKey(name = "CURRENCY_CODE_FK", table = "CURRENCY", columns = @Column (name = "CODE"))
    private String currencyCode;

    @Persistent
    @Extension(vendorName="datanucleus", key="is-second-class", value="false")
    private Date lastSetToArrearsDate = null;


    /**
     * default constructor - JDO needs this.
     */
    public SavingsAccount() {}

    /**
     * Convenience constructor which requires only the ID.
     * 
     * @param id
     */
    public SavingsAccount( String id) {
        this.id = id;
    }

    /**
     * Convenience constructor.
     * 
     * @param id
     * @param currencyCode
     */
    public SavingsAccount(final String id, final String currencyCode) {
        this.id = id;
        this.currencyCode = currencyCode;
    }

    @Override
    public String getEncodedKey() {
        return encodedKey;
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * @param accountHolderKey the accountHolderKey to set
     */
    public void setAccountHolderKey(String accountHolderKey) {
        this.accountHolderKey = accountHolderKey;
    }

    /**
     * @return the accountHolderKey
     */
    @Override
    public String getAccountHolderKey() {
        return accountHolderKey;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    @Override
    public Date getCreationDate() {
        return creationDate;
    }

    public void setActivationDate(Date activationDate) {
        this.activationDate = activationDate;
    }

    public Date getActivationDate() {
        return activationDate;
    }

    public void setLastModifiedDate(Date lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }
    
    @Override
    public void touch( Date date) {
        // Only the first touch sets the creation date. Later touches move only the last modified
        // date.
        if ( creationDate == null) {
            creationDate = date;
        }
        lastModifiedDate = date;        
    }
    
    @Override
    public void setClientAccountHolderKey( String clientKey) {
        // Key and type are always written together so the holder type cannot disagree with the
        // key. Both columns reject null on persist.
        this.accountHolderKey = clientKey;
        this.accountHolderType = AccountHolderType.CLIENT;
    }

    @Override
    public void setGroupAccountHolderKey( String groupKey) {
        // Same pairing as for clients, with the holder type set to GROUP.
        this.accountHolderKey = groupKey;
        this.accountHolderType = AccountHolderType.GROUP;
    }

    /**
     * @param accountHolderType the accountHolderType to set
     */
    public void setAccountHolderType( AccountHolderType accountHolderType) {
        this.accountHolderType = accountHolderType;
    }

    /**
     * @return the accountHolderType
     */
    @Override
    public AccountHolderType getAccountHolderType() {
        return accountHolderType;
    }

    public void setBalance( Money balance) {
        // A null Money stores null, unlike setOverdraftLimit, which stores zero.
        this.balance = balance != null ? balance.getAmount() : null;
    }

    /**
     * @return the balance
     */
    @Override
    public Money getBalance() {
        return Money.from( balance);
    }

    /**
     * @return whether this savings account has a non-zero balance.
     */
    public boolean hasBalance() {
        // compareTo is used rather than equals so that stored scale does not matter. For example,
        // 0.0000000000 at scale 10 still counts as no balance. A null balance also counts as no
        // balance.
        return balance != null && balance.compareTo( BigDecimal.ZERO) != 0;
    }

    /**
     * Set the notes
     * 
     * @param notes the notes
     */
    public void setNotes(final String notes) {
        this.notes = notes;
    }

    @Override
    public String getNotes() {
        return notes;
    }

    @Override
    public String getSearchName() {
        String searchName = "";
        // A null name is appended as the text "null". Example: name "Holiday" and id "A1" give
        // "Holiday A1".
        searchName += name;
        searchName += " ";
        searchName += getId();
        return searchName;
    }

    @Override
    public boolean isCustomField() {
        return false;
    }

    @Override
    public void setAssignedBranchKey(String assignedBranchKey) {
        this.assignedBranchKey = assignedBranchKey;
    }

    @Override
    public String getAssignedBranchKey() {
        return assignedBranchKey;
    }

    @Override
    public String getAssignedUserKey() {
        return this.assignedUserKey;
    }

    @Override
    public void setAssignedUserKey(String assignedUserKey) {
        this.assignedUserKey = assignedUserKey;
    }
    
    @Override    
    public String getName() {
        return name;
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName( final String name) {
        this.name = name;
    }

    public Date getClosedDate() {
        return closedDate;
    }

    public void setClosedDate(Date closedDate) {
        this.closedDate = closedDate;
    }

    @Override
    public String getProductTypeKey() {
        return productTypeKey;
    }

    public void setProductTypeKey(String productTypeKey) {
        this.productTypeKey = productTypeKey;
    }

    /**
     * Getter for the type of the savings account.
     * 
     * @return the accountType
     */
    public SavingsType getAccountType() {
        return accountType;
    }

    /**
     * Setter for the type of the savings account.
     * 
     * @param accountType the accountType to set
     */
    public void setAccountType(SavingsType accountType) {
        this.accountType = accountType;
    }

    /**
     * Gets the account state of this account
     */
    @Override
    public AccountState getAccountState() {
        return accountState;
    }

    /**
     * Sets the state of this account
     * 
     * @param accountState
     */
    public void setAccountState(AccountState accountState) {
        this.accountState = accountState;
    }

    /**
     * Returns the recommended deposit amount.
     * 
     * @return {@link #recommendedDepositAmount} or null
     */
    public Money getRecommendedDepositAmount() {
        return Money.from( recommendedDepositAmount);
    }

    /**
     * Sets the recommended deposit amount.
     * 
     * @param recommendedDepositAmount
     */
    public void setRecommendedDepositAmount(Money recommendedDepositAmount) {
        this.recommendedDepositAmount = recommendedDepositAmount != null
                ? recommendedDepositAmount.getAmount()
                : null;
    }

    /**
     * Returns maximal withdrawl amount
     */
    public Money getMaxWidthdrawlAmount() {
        return Money.from( maxWidthdrawlAmount);
    }

    /**
     * Sets the maximal withdrawl amount.
     * 
     * @param maxWidthdrawlAmount
     */
    public void setMaxWidthdrawlAmount(Money maxWidthdrawlAmount) {
        this.maxWidthdrawlAmount =
                maxWidthdrawlAmount != null ? maxWidthdrawlAmount.getAmount() : null;
    }

    /**
     * Returns the target amount for this account.
     * 
     * @return target amount
     */
    public Money getTargetAmount() {
        return Money.from( targetAmount);
    }

    /**
     * Sets the target amount for this account
     * 
     * @param targetAmount
     */
    public void setTargetAmount(Money targetAmount) {
        this.targetAmount = targetAmount != null ? targetAmount.getAmount() : null;
    }

    /**
     * @return the overdraftInterestAccrued
     */
    public BigDecimal getOverdraftInterestAccrued() {
        return overdraftInterestAccrued;
    }

    /**
     * @param overdraftInterestAccrued the overdraftInterestAccrued to set
     */
    public void setOverdraftInterestAccrued(BigDecimal overdraftInterestAccrued) {
        this.overdraftInterestAccrued = overdraftInterestAccrued;
    }

    /**
     * @return the overdraftInterestAccrued
     */
    public Money getOverdraftInterestAccruedMoney() {
        return Money.from( overdraftInterestAccrued);
    }

    /**
     * @param overdraftInterestAccrued the overdraftInterestAccrued to set
     */
    public void setOverdraftInterestAccrued(Money overdraftInterestAccrued) {
        this.overdraftInterestAccrued =
                overdraftInterestAccrued != null ? overdraftInterestAccrued.getAmount() : null;
    }

    /**
     * @return the interestDue
     */
    public BigDecimal getInterestDue() {
        return interestDue;
    }

    /**
     * @param interestDue the interestDue to set
     */
    public void setInterestDue(BigDecimal interestDue) {
        this.interestDue = interestDue;
    }

    /**
     * @param amount
     */
    public void setInterestDue(Money amount) {
        interestDue = amount != null ? amount.getAmount() : null;
    }

    /**
     * @return the technicalInterestDue
     */
    public BigDecimal getTechnicalInterestDue() {
        return technicalInterestDue;
    }

    /**
     * Gets technical interest due in {@link Money}
     */
    public Money getTechnicalInterestDueMoney() {
        return Money.from(technicalInterestDue);
    }

    /**
     * @param technicalInterestDue the technicalInterestDue to set
     */
    public void setTechnicalInterestDue(final BigDecimal technicalInterestDue) {
        this.technicalInterestDue = technicalInterestDue;
    }

    /**
     * Sets the technical interest due for this account
     */
    public void setTechnicalInterestDue(final Money technicalInterestDue) {
        this.technicalInterestDue = technicalInterestDue != null ? technicalInterestDue.getAmount() : null;
    }

    /**
     * Gets interest rules/settings for this account
     * 
     * @return {@link #interestSettings}
     */
    public InterestAccountSettings getInterestSettings() {
        return interestSettings;
    }

    /**
     * Set the interestSettings for this Savings Account
     * 
     * @param interestSettings the account interest rules
     */
    public void setInterestSettings(InterestAccountSettings interestSettings) {
        this.interestSettings = interestSettings;
    }

    public void createInterestSettings() {
        setInterestSettings( InterestAccountSettings.newInstance());
    }

    /**
     * Creates interest settings if missing.
     */
    public void createInterestSettingsIfMissing() {
        // Leaves existing settings untouched. createInterestSettings always replaces them.
        if ( !hasInterestSettings()) {
            setInterestSettings( InterestAccountSettings.newInstance());
        }
    }

    /**
     * @return true if interest settings exist.
     */
    public boolean hasInterestSettings() {
        return getInterestSettings() != null;
    }

    /**
     * Gets overdraft interest rules/settings for this account
     * 
     * @return {@link #overdraftInterestSettings}
     */
    @Override
    public InterestAccountSettings getOverdraftInterestSettings() {
        return overdraftInterestSettings;
    }

    /**
     * Set the overdraftInterestSettings for this Savings Account
     * 
     * @param overdraftInterestSettings the account overdraft interest rules
     */
    public void setOverdraftInterestSettings(InterestAccountSettings overdraftInterestSettings) {
        this.overdraftInterestSettings = overdraftInterestSettings;
    }

    public void createOverdraftInterestSettings() {
        setOverdraftInterestSettings( InterestAccountSettings.newInstance());
    }

    /**
     * Creates overdraft interest settings if missing.
     */
    public void createOverdraftInterestSettingsIfMissing() {
        // Leaves existing settings untouched. createOverdraftInterestSettings always replaces
        // them.
        if ( !hasOverdraftInterestSettings()) {
            setOverdraftInterestSettings( InterestAccountSettings.newInstance());
        }
    }

    /**
     * @return true if overdraft interest settings exist.
     */
    public boolean hasOverdraftInterestSettings() {
        return getOverdraftInterestSettings() != null;
    }

    /**
     * Returns the interest rate for this account.
     */
    public BigDecimal getInterestRate() {
        return InterestProductSettingsUtils.getInterestRate( interestSettings);
    }

    /**
     * Sets the interest rate.
     * 
     * @param interestRate
     */
    public void setInterestRate(BigDecimal interestRate) {
        // Writes straight into interestSettings, so the settings object must exist.
        // createInterestSettingsIfMissing ensures that. The getters above go through
        // InterestProductSettingsUtils instead.
        interestSettings.setInterestRate( interestRate);
    }

    /**
     * Gets interest charge frequency.
     */
    public InterestChargeFrequencyMethod getInterestChargeFrequency() {
        return InterestProductSettingsUtils.getInterestChargeFrequency( interestSettings);
    }

    /**
     * Sets interest charge frequency.
     * 
     * @param interestChargeFrequency
     */
    public void setInterestChargeFrequency(
            InterestChargeFrequencyMethod interestChargeFrequency) {
        interestSettings.setInterestChargeFrequency( interestChargeFrequency);
    }

    /**
     * Gets Interest Charge Frequency Count.
     */
    public Integer getInterestChargeFrequencyCount() {
        return InterestProductSettingsUtils.getInterestChargeFrequencyCount( interestSettings);
    }

    /**
     * Sets Interest Charge Frequency Count.
     */
    public void setInterestChargeFrequencyCount(final Integer interestChargeFrequencyCount) {
        interestSettings.setInterestChargeFrequencyCount( interestChargeFrequencyCount);
    }

    /**
     * @return InterestChargeFrequencySettings.
     */
    public InterestChargeFrequencySettings getInterestChargeFrequencySettings() {
        // Builds a new object on every call, so changes made to the result are not written back to
        // the account.
        return new InterestChargeFrequencySettings( getInterestChargeFrequency(),
                getInterestChargeFrequencyCount());
    }

    /**
     * Gets overdraft interest charge frequency.
     */
    public InterestChargeFrequencyMethod getOverdraftInterestChargeFrequency() {
        return InterestProductSettingsUtils.getInterestChargeFrequency( overdraftInterestSettings);
    }

    /**
     * Sets overdraft interest charge frequency.
     * 
     * @param interestChargeFrequency
     */
    public void setOverdraftInterestChargeFrequency(
            InterestChargeFrequencyMethod interestChargeFrequency) {
        // Requires overdraftInterestSettings to be present. The same holds for every overdraft
        // setter below that writes into the settings object.
        overdraftInterestSettings.setInterestChargeFrequency( interestChargeFrequency);
    }

    /**
     * Gets overdraft Interest Charge Frequency Count.
     */
    public Integer getOverdraftInterestChargeFrequencyCount() {
        return InterestProductSettingsUtils
                .getInterestChargeFrequencyCount( overdraftInterestSettings);
    }

    /**
     * Sets overdraft Interest Charge Frequency Count.
     */
    public void setOverdraftInterestChargeFrequencyCount(final Integer interestChargeFrequencyCount) {
        overdraftInterestSettings.setInterestChargeFrequencyCount( interestChargeFrequencyCount);
    }

    /**
     * @return OverdraftInterestChargeFrequencySettings.
     */
    public InterestChargeFrequencySettings getOverdraftInterestChargeFrequencySettings() {
        return new InterestChargeFrequencySettings( getOverdraftInterestChargeFrequency(),
                getOverdraftInterestChargeFrequencyCount());
    }

    /**
     * Gets the overdraft interest rate for this account
     * 
     * @return the overdraft interest rate
     */
    public BigDecimal getOverdraftInterestRate() {
        return InterestProductSettingsUtils.getInterestRate( overdraftInterestSettings);
    }

    /**
     * Sets overdraft interest rate.
     * 
     * @param overdraftInterestRate
     */
    public void setOverdraftInterestRate(BigDecimal overdraftInterestRate) {
        overdraftInterestSettings.setInterestRate( overdraftInterestRate);
    }

    /**
     * Returns the overdraft interest rate setting.
     */
    public InterestRateSource getOverdraftInterestRateSource() {
        return InterestProductSettingsUtils.getInterestRateSource( overdraftInterestSettings);
    }

    /**
     * Sets the overdraft interest rate setting.
     * 
     * @param overdraftInterestRateSource
     */
    public void setOverdraftInterestRateSource(
            InterestRateSource overdraftInterestRateSource) {
        overdraftInterestSettings.setInterestRateSource( overdraftInterestRateSource);
    }

    /**
     * Gets the overdraft interest rate spread.
     * 
     * @return overdraftInterestSpread
     */
    public BigDecimal getOverdraftInterestSpread() {
        return InterestProductSettingsUtils.getInterestSpread( overdraftInterestSettings);
    }

    /**
     * Sets overdraft interest spread.
     * 
     * @param overdraftInterestSpread
     */
    public void setOverdraftInterestSpread(final BigDecimal overdraftInterestSpread) {
        overdraftInterestSettings.setInterestSpread( overdraftInterestSpread);
    }

    /**
     * @return true if there are no overdraft interest settings or if the overdraft interest rate source is fixed
     */
    public boolean hasFixedOverdraftInterestSource() {
        // With no overdraft settings at all the source counts as fixed. With settings present but
        // no source, it does not count as fixed.
        if ( hasOverdraftInterestSettings()) {
            final InterestRateSource overdraftInterestRateSource = getOverdraftInterestRateSource();
            return overdraftInterestRateSource != null && overdraftInterestRateSource.isFixed();
        } else {
            return true;
        }
    }

    /**
     * @return true if the overdraft interest rate source is an index source
     */
    public boolean hasIndexOverdraftInterestSource() {
        final InterestRateSource overdraftInterestRateSource = getOverdraftInterestRateSource();
        return overdraftInterestRateSource != null && overdraftInterestRateSource.isIndex();
    }

    /**
     * @return the interestRateReviewUnit
     */
    public InterestRateReviewUnit getOverdraftInterestRateReviewUnit() {
        return InterestProductSettingsUtils.getInterestRateReviewUnit( overdraftInterestSettings);
    }

    /**
     * @param interestRateReviewUnit the interestRateReviewUnit to set
     */
    public void setOverdraftInterestRateReviewUnit(InterestRateReviewUnit interestRateReviewUnit) {
        overdraftInterestSettings.setInterestRateReviewUnit( interestRateReviewUnit);
    }

    /**
     * @return the interestRateReviewCount
     */
    public Integer getOverdraftInterestRateReviewCount() {
        return InterestProductSettingsUtils.getInterestRateReviewCount( overdraftInterestSettings);
    }

    /**
     * @param interestRateReviewCount the interestRateReviewCount to set
     */
    public void setOverdraftInterestRateReviewCount(Integer interestRateReviewCount) {
        overdraftInterestSettings.setInterestRateReviewCount( interestRateReviewCount);
    }

    /**
     * Sets overdraft interest rate or spread depending on interest rate source.
     * 
     * @param rate the rate to set
     */
    public void setOverdraftInterestRateOrSpread(final BigDecimal rate) {
        // This follows hasFixedOverdraftInterestSource, so a null rate source writes the spread,
        // not the rate. Missing overdraft settings take the rate branch, which then dereferences
        // the null settings, so create them first.
        if ( hasFixedOverdraftInterestSource()) {
            overdraftInterestSettings.setInterestRate( rate);
        } else {
            overdraftInterestSettings.setInterestSpread( rate);
        }
    }

    /**
     * Returns the overdraft limit of the account.
     */
    public BigDecimal getOverdraftLimit() {
        return overdraftLimit;
    }

    /**
     * Returns the overdraft limit as a Money object.
     */
    public Money getOverdraftLimitMoney() {
        return Money.from( overdraftLimit);
    }

    /**
     * @param overdraftLimit the overdraftLimit to set
     */
    public void setOverdraftLimit(BigDecimal overdraftLimit) {
        // Unlike the other amount setters, null is stored as zero, so the limit is never left null
        // by this setter or by the Money variant below.
        this.overdraftLimit = (overdraftLimit != null) ? overdraftLimit : BigDecimal.ZERO;
    }

    /**
     * Sets the overdraft limit.
     */
    public void setOverdraftLimitMoney(Money overdraftLimit) {
        this.overdraftLimit = (overdraftLimit != null) ? overdraftLimit.getAmount() : BigDecimal.ZERO;
    }

    public Date getMaturityDate() {
        return maturityDate;
    }

    public void setMaturityDate(Date maturityDate) {
        this.maturityDate = maturityDate;
    }

    /**
     * @return the lockedDate
     */
    public Date getLockedDate() {
        return lockedDate;
    }

    /**
     * @param lockedDate
     *        the lockedDate to set
     */
    public void setLockedDate(Date lockedDate) {
        this.lockedDate = lockedDate;
    }

    /**
     * Gets the account interest accrued.
     */
    public Money getAccruedInterest() {
        return Money.from( accruedInterest);
    }

    /**
     * @param accruedInterest
     */
    public void setAccruedInterest(Money accruedInterest) {
        this.accruedInterest = accruedInterest != null ? accruedInterest.getAmount() : null;
    }

    /**
     * @param encodedKey the encodedKey to set
     */
    public void setEncodedKey(String encodedKey) {
        this.encodedKey = encodedKey;
    }

    public boolean isTermAccount() {
        // The only types treated as term accounts are FIXED_DEPOSIT and SAVINGS_PLAN.
        return accountType == SavingsType.FIXED_DEPOSIT
                || accountType == SavingsType.SAVINGS_PLAN;
    }

    /**
     * Rejects an account and sets the closed date
     * 
     * @param closedDate
     */
    public void rejectAccount(Date closedDate) {
        // Rejection, closing and withdrawal all record the given date in closedDate. Maturing and
        // locking do not touch any date.
        setAccountState( AccountState.CLOSED_REJECTED);
        this.closedDate = closedDate;
    }

    /**
     * Sets to in arrears and updates the last set to arrears date
     * 
     * @param lastSetToArrearsDate
     */
    public void setToInArrears( final Date lastSetToArrearsDate) {
        setAccountState( AccountState.ACTIVE_IN_ARREARS);
        this.lastSetToArrearsDate = lastSetToArrearsDate;
    }

    /**
     * Closed an account and sets the closed state and date
     * 
     * @param closedDate
     */
    public void closeAccount(Date closedDate) {
        setAccountState( AccountState.CLOSED);
        this.closedDate = closedDate;
    }

    /**
     * Withdraws an account
     * 
     * @param closedDate the closed date
     */
    public void withdrawAccount(Date closedDate) {
        setAccountState( AccountState.WITHDRAWN);
        this.closedDate = closedDate;
    }

    /**
     * Matures an account
     */
    public void matureAccount() {
        // Changes only the state. The maturity date is kept separately in maturityDate.
        setAccountState( AccountState.MATURED);
    }

    /**
     * Approves an account and sets the approved date
     * 
     * @param approvalDate
     */
    public void approveAccount(Date approvalDate) {
        setAccountState( AccountState.APPROVED);
        // Goes through the setter so the state change and the approval date are applied together.
        setApprovedDate( approvalDate);
    }

    /**
     * Activates an account
     */
    public void activateAccount() {
        setAccountState( AccountState.ACTIVE);
        // Clears the arrears date so that an account returning to ACTIVE from ACTIVE_IN_ARREARS
        // does not keep the old date. setToInArrears sets the date again.
        lastSetToArrearsDate = null;
    }

    /**
     * tells whether the account is matured.
     * 
     * @return true if the account is matured.
     */
    public boolean isMatured() {
        return accountState == AccountState.MATURED;
    }

    /**
     * @return true if this account is locked.
     */
    public boolean isLocked() {
        return accountState == AccountState.LOCKED;
    }

    /**
     * Returns whether the account state is dormant
     */
    @Override
    public boolean isDormant() {
        return accountState == AccountState.DORMANT;
    }

    /**
     * Conveinience method returns true if the account state is active.
     * 
     * @return True if the account state is active false if not
     */
    @Override
    public boolean isActive() {
        // ACTIVE_IN_ARREARS counts as active. Use isActiveInArrears to tell the two apart.
        return accountState == AccountState.ACTIVE
                || accountState == AccountState.ACTIVE_IN_ARREARS;
    }

    public boolean isActiveInArrears()
    {
        return accountState == AccountState.ACTIVE_IN_ARREARS;
    }

    /**
     * @return whether account state is pending approval.
     */
    public boolean isPendingApproval() {
        return accountState == AccountState.PENDING_APPROVAL;
    }

    /**
     * Convenience method returns true of the account state is one of
     * {@link AccountState#CLOSED}, {@link AccountState#WITHDRAWN}, {@link AccountState#CLOSED_REJECTED} or
     * {@link AccountState#CLOSED_WRITTEN_OFF}, false if not
     * 
     * @return True of false depending on the account state.
     */
    @Override
    public boolean isClosed() {
        // MATURED, LOCKED and DORMANT do not count as closed.
        return accountState == AccountState.CLOSED || accountState == AccountState.WITHDRAWN
                || accountState == AccountState.CLOSED_REJECTED || accountState == AccountState
                .CLOSED_WRITTEN_OFF;
    }

    /**
     * Returns true is the savings account is in a state that allows transfers.
     * 
     * @return True if it is, false if not
     */
    public boolean canMakeTransfer() {
        // A transfer is allowed when either a normal withdrawal or an early term withdrawal is
        // allowed.
        return canMakeWithdrawal() || canMakeEarlyWithdrawal();
    }


    public boolean canUndoApprove() {
        // Undoing approval is allowed only while the account is APPROVED and the balance is zero
        // or null.
        return isApproved() && !hasBalance();
    }

    /**
     * Returns if the savings account is in a term account and active and does have maturity date.
     */
    public boolean canUndoBeginMaturityPeriod() {
        // isActive includes ACTIVE_IN_ARREARS, so term accounts in arrears also qualify when a
        // maturity date is set.
        return isTermAccount() && isActive() && hasMaturityDate();
    }

    /**
     * Checks if the account may be activated depending on the state it is in. <br>
     * Will be true if {@link #isApproved()} is true.
     */
    public boolean canActivate() {
        return isApproved();
    }

    /**
     * Returns true is the savings account is in a state that allows withdrawls and has not withdrawal limit reached.
     * 
     * @return True if it is, false if not
     */
    public boolean canMakeWithdrawal() {
        return stateAllowsWithdrawal() && !withdrawalLimitReached();
    }

    /**
     * @return True if the current account state allows for withdrawals
     */
    public boolean stateAllowsWithdrawal() {
        // Returns a Boolean, so it is unboxed here and a null allowOverdraft throws. When
        // overdraft is allowed, ACTIVE term accounts, APPROVED and ACTIVE_IN_ARREARS also allow
        // withdrawals, and MATURED still does. Example: a FIXED_DEPOSIT in ACTIVE gives true with
        // overdraft and false without it.
        if (isAllowOverdraft()) {
            return accountState == AccountState.ACTIVE
                    || accountState == AccountState.ACTIVE_IN_ARREARS
                    || accountState == AccountState.APPROVED
                    || accountState == AccountState.MATURED
                    || accountState == AccountState.DORMANT;
        }

        // Without overdraft, only non-term accounts may withdraw while ACTIVE. Term accounts reach
        // the line below and pass only once MATURED or DORMANT.
        if (accountState == AccountState.ACTIVE && !isTermAccount()) {
            return true;
        }

        return accountState == AccountState.MATURED || accountState == AccountState.DORMANT;
    }

    public boolean withdrawalLimitReached() {
        // The name says negative, but zero counts as well. The limit counts as reached only when
        // the balance is zero or below and the overdraft already used is at least the limit.
        // Example: balance -50, overdraftAmount 500, limit 500 gives true; balance 10 with the
        // same overdraft gives false.
        boolean balanceIsNegative = BigDecimalUtils.isNegativeOrZero(balance);
        // A missing overdraft amount counts as nothing used, so a null field cannot block
        // withdrawals on its own.
        BigDecimal overdraftAmount = this.overdraftAmount != null ? this.overdraftAmount : BigDecimal.ZERO;
        // A null limit means no limit applies, so the check is false whatever the balance.
        boolean overdraftLimitReached = overdraftLimit != null
                && BigDecimalUtils.isMoreOrEqual(overdraftAmount, overdraftLimit);
        return balanceIsNegative && overdraftLimitReached;
    }

    /**
     * Returns true if the savings account is in a state that allows early withdrawals.
     * 
     * @return True if it is, false if not
     */
    public boolean canMakeEarlyWithdrawal() {
        // Applies only to term accounts. ACTIVE_IN_ARREARS, MATURED and LOCKED do not allow early
        // withdrawal.
        return (accountState == AccountState.ACTIVE
                || accountState == AccountState.APPROVED
                || accountState == AccountState.DORMANT)
                && isTermAccount();
    }

    /**
     * @return true if current account state allows a lock for this account.
     */
    public boolean canLock() {
        // LOCKED is not in the list, so an already locked account cannot be locked again.
        return (accountState == AccountState.ACTIVE
                || accountState == AccountState.ACTIVE_IN_ARREARS
                || accountState == AccountState.DORMANT);
    }

    /**
     * @return true if current account state allows an unlock for this account.
     */
    public boolean canUnlock() {
        return accountState == AccountState.LOCKED;
    }

    public boolean hasRecommendedDepositAmount() {
        return recommendedDepositAmount != null;
    }

    public boolean hasSavingsTarget() {
        return targetAmount != null;
    }

    public boolean hasMaxWithdrawlAmount() {
        return maxWidthdrawlAmount != null;
    }

    public boolean hasMaturityDate() {
        return maturityDate != null;
    }

    /**
     * Sets last interest date.
     */
    public void setLastInterestStoredDate( Date date) {
        this.lastInterestStoredDate = date;
    }

    /**
     * @return last interest stored date.
     */
    public Date getLastInterestStoredDate() {
        return lastInterestStoredDate;
    }

    /**
     * Sets last interest calculation date.
     */
    public void setLastInterestCalculationDate(Date date) {
        this.lastInterestCalculationDate = date;
    }

    /**
     * Returns last interest calculation date.
     */
    public Date getLastInterestCalculationDate() {
        return lastInterestCalculationDate;
    }

    public boolean isApproved() {
        return accountState == AccountState.APPROVED;
    }

    public void setLastAccountAppraisalDate(Date date) {
        lastAccountAppraisalDate = date;
    }

    public Date getLastAccountAppraisalDate() {
        return lastAccountAppraisalDate;
    }

    /**
     * Sets the recommended deposit amount.
     * 
     * @param recommendedDepositAmount
     */

    public void setRecommendedDepositAmount(BigDecimal recommendedDepositAmount) {
        this.recommendedDepositAmount = recommendedDepositAmount;
    }

    /**
     * Sets the maximal withdrawl amount.
     * 
     * @param maxWidthdrawlAmount
     */

    public void setMaxWidthdrawlAmount(BigDecimal maxWidthdrawlAmount) {
        this.maxWidthdrawlAmount = maxWidthdrawlAmount;
    }

    /**
     * Sets the target amount for this account
     * 
     * @param targetAmount
     */

    public void setTargetAmount(BigDecimal targetAmount) {
        this.targetAmount = targetAmount;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void setAssignedCentreKey(String assignedCentreKey) {
        this.assignedCentreKey = assignedCentreKey;
    }

    @Override
    public String getAssignedCentreKey() {
        return assignedCentreKey;
    }

    public void setMigrationEvent(DataMigrationEvent migrationEvent) {
        this.migrationEvent = migrationEvent;
    }

    public DataMigrationEvent getMigrationEvent() {
        return migrationEvent;
    }

    @Override
    public void setCustomFieldValues( final List<CustomFieldValue> customFieldValues) {
        this.customFieldValues = customFieldValues;
    }

    @Override
    public List<CustomFieldValue> getCustomFieldValues() {
        return customFieldValues;
    }

    /**
     * Sets savings account overdraft amount
     */
    public void setOverdraftAmount(BigDecimal overdraftAmount) {
        this.overdraftAmount = overdraftAmount;
    }

    /**
     * Sets saving account overdraft amount
     */
    public void setOverdraftAmount(Money overdraftAmount) {
        this.overdraftAmount = overdraftAmount == null ? null :  overdraftAmount.getAmount();
    }

    /**
     * Gets saving account overdraft amount
     */
    public BigDecimal getOverdraftAmount() {
        return overdraftAmount;
    }

    /**
     * Gets the overdraft amount as money, zero if not set
     */
    public Money getOverdraftAmountMoney() {
        // Null maps to zero here. getOutstandingLineOfCreditAmount passes the raw field to
        // Money.from instead.
        return overdraftAmount == null ? Money.zero() : Money.from(overdraftAmount);
    }

    /**
     * Sets savings account allow overdraft
     */
    public void setAllowOverdraft(Boolean allowOverdraft) {
        this.allowOverdraft = allowOverdraft;
    }

    /**
     * Gets saving account allow overdraft
     */
    @Override
    public Boolean isAllowOverdraft() {
        return allowOverdraft;
    }

    /**
     * Sets saving account overdraft expiry date
     */
    public void setOverdraftExpiryDate(Date overdraftExpiryDate) {
        this.overdraftExpiryDate = overdraftExpiryDate;
    }

    /**
     * Gets Overdraf expiry date
     */
    public Date getOverdraftExpiryDate() {
        return overdraftExpiryDate;
    }

    /**
     * Sets the overdraft expiry date as a DTO
     */
    public void setOverdraftExpiryDateDTO(DateDTO overdraftExpiryDateDTO) {
        this.overdraftExpiryDateDTO = overdraftExpiryDateDTO;
    }

    /**
     * @return the overdraftExpiryDateDTO
     */
    public DateDTO getOverdraftExpiryDateDTO() {
        return overdraftExpiryDateDTO;
    }

    /**
     * Gets interest due
     */
    public Money getInterestDueMoney() {
        return interestDue == null ? Money.zero() : Money.from(interestDue);
    }

    /**
     * Set Savings account due fees
     */
    public void setFeesDue(BigDecimal feesDue) {
        this.feesDue = feesDue;
    }

    /**
     * Returns the due fees for this account
     */
    public BigDecimal getFeesDue() {
        return feesDue;
    }

    /**
     * Gets the fees due as aa {@link Money} object
     */
    public Money getFeesDueMoney() {
        return feesDue == null ? Money.zero() : Money.from(feesDue);
    }

    /**
     * Set Savings account due fees as {@link Money} object
     */
    public void setFeesDue(Money feesDue) {
        this.feesDue = feesDue == null ? null : feesDue.getAmount();
    }

    /**
     * Returns true if the savings account is in a state that allows it to be deleted.
     * @return True if it is, false if not
     */
    public boolean canBeDeleted() {
        // Calls equals on accountState, so the state must be set before this check. Only states
        // before activation, plus WITHDRAWN and CLOSED_REJECTED, allow deletion.
        final boolean canBeDeleted =
                accountState.equals(AccountState.WITHDRAWN)
                        || accountState.equals(AccountState.CLOSED_REJECTED)
                        || accountState.equals(AccountState.PENDING_APPROVAL)
                        || accountState.equals(AccountState.APPROVED);

        return canBeDeleted;
    }

    /**
     * @return true if this account is marked for writen off.
     */
    public boolean isWritenOff() {
        return accountState == AccountState.CLOSED_WRITTEN_OFF;
    }

    /**
     * Sets savings account overdraft amount as money
     */
    public void setOverdraftAmountMoney(Money amount) {
        setOverdraftAmount(amount);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.valbetra.accounts.shared.model.Account#getAccountHolder()
     */
    @Override
    public AccountHolder getAccountHolder() {
        return new AccountHolder(accountHolderKey, accountHolderType);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.valbetra.accounts.shared.model.Account#getBaseType()
     */
    @Override
    public com.valbetra.accounts.shared.model.Account.Type getBaseType() {
        return com.valbetra.accounts.shared.model.Account.Type.SAVINGS;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.valbetra.accounts.shared.model.Account#getProductType()
     */
    @Override
    public ProductType getProductType() {
        return ProductType.SAVINGS;
    }

    /**
     * Gets locked balance.
     * 
     * @return the lockedBalance
     */
    public BigDecimal getLockedBalance() {
        return lockedBalance;
    }

    /**
     * @return locked balance as money
     */
    public Money getLockedBalanceMoney() {
        return Money.from(lockedBalance);
    }

    /**
     * Sets locked balance.
     * 
     * @param lockedBalance the lockedBalance to set
     */
    public void setLockedBalance(BigDecimal lockedBalance) {
        this.lockedBalance = lockedBalance;
    }

    /**
     * Sets locked balance.
     */
    public void setLockedBalance(Money lockedBalance) {
        this.lockedBalance = lockedBalance == null ? null : lockedBalance.getAmount();
    }

    /**
     * @return null for non-loan accounts.
     */
    @Override
    public com.valbetra.accounts.shared.model.AccountState getAccountSubState() {
        // Savings accounts have no sub-state, so this always returns null.
        return null;
    }

    /**
     * @return the interestPaymentDates
     */
    @Override
    public List<DateDTO> getInterestPaymentDates() {
        return interestPaymentDates;
    }

    /**
     * Sets interest payment details.
     * 
     * @param interestPaymentDates
     */
    public void setInterestPaymentDates(List<DateDTO> interestPaymentDates) {
        this.interestPaymentDates = interestPaymentDates;
    }

    @Override
    public InterestPaymentPoint getInterestPaymentPoint() {
        return interestPaymentPoint;
    }

    public void setInterestPaymentPoint(InterestPaymentPoint interestPaymentPoint) {
        this.interestPaymentPoint = interestPaymentPoint;
    }

    @Override
    public String getOwnerKey() {
        // The owner is the account holder, so the owner key and type always match the holder
        // fields.
        return accountHolderKey;
    }

    @Override
    public AccountHolderType getOwnerType() {
        return getAccountHolderType();
    }
    
    public void setWithholdingTaxSourceKey(String withholdingTaxSourceKey) {
        this.withholdingTaxSourceKey = withholdingTaxSourceKey;
    }

    public String getWithholdingTaxSourceKey() {
        return this.withholdingTaxSourceKey;
    }

    public boolean hasWithholdingTax() {
        // An empty source key counts as no withholding tax.
        return !StringUtils.isEmpty(getWithholdingTaxSourceKey());
    }
    
    public Date getLastOverdraftInterestReviewDate() {
        return lastOverdraftInterestReviewDate;
    }

    public void setLastOverdraftInterestReviewDate(Date date) {
        lastOverdraftInterestReviewDate = date;
    }

    @Override
    public String getLineOfCreditKey() {
        return this.lineOfCreditKey;
    }

    @Override
    public void setLineOfCreditKey( final String lineOfCreditKey) {
        this.lineOfCreditKey = lineOfCreditKey;
    }

    @Override
    public Money getOriginalLineOfCreditAmount() {
        // The line of credit view of this account uses the overdraft limit as the original amount.
        return Money.from( overdraftLimit);
    }

    @Override
    public Money getOutstandingLineOfCreditAmount() {
        // The outstanding line of credit amount is the overdraft used so far.
        return Money.from( overdraftAmount);
    }

    @Override
    public LineOfCreditAccountInfo getLineOfCreditAccountInfo() {
        // The encodedKey is assigned by JDO on persist, so before that it may still be null here.
        return new LineOfCreditAccountInfo( this.getEncodedKey(), com.valbetra.accounts.shared.model.ProductType.SAVINGS);
    }

    @Override
    public Date getStartDate()
    {
        // Always null for savings accounts.
        return null;
    }

    @Override
    public boolean hasLineOfCredit() {
        // An empty line of credit key counts as not being part of a line of credit.
        return !StringUtils.isEmpty( getLineOfCreditKey() );
    }
    
    /**
     * @return the balance if it is positive, zero otherwise
     */
    public Money getFundsAmount() {
        // Negative balances map to zero. Example: -20 gives zero and 30 gives 30.
        return getBalance().isPositive() ? getBalance() : Money.zero();
    }

    /**
     * @return true if the account has a positive locked balance
     */
    public boolean isGuarantorAccount() {
        // True only for a strictly positive locked balance, so zero is not treated as a guarantor
        // account.
        return MoneyUtils.moneyOrZero( lockedBalance).isPositive();
    }
    
    /**
     * Gets the unlocked balance of the savings account.
     *
     * @return The unlocked balance of the account (account balance - lockedBalance).
     */
    public Money getUnlockedBalance() {
        // The result is the balance minus the locked balance. Example: balance 100 with 30 locked
        // gives 70.
        return getBalance().subtract(getLockedBalanceMoney());
    }

    /**
     * Returns approved date.
     */
    public Date getApprovedDate(){
        return approvedDate;
    }
    
    /**
     * @param approvedDate the date this account was approved
     */
    public void setApprovedDate(Date approvedDate) {
        this.approvedDate = approvedDate;
    }

    /**
     * @return the interest rate tiers of the interest settings
     */
    public List<InterestRateTier> getInterestRateTiers() {
        return InterestProductSettingsUtils.getInterestRateTiers(interestSettings);
    }

    /**
     * Sets interest rate tiers.
     * 
     * @param tiers interest rate tiers
     */
    public void setInterestRateTiers(List<InterestRateTier> tiers) {
        // Requires interestSettings to be present. hasTieredInterestRateTerms below guards against
        // null, but this setter does not.
        interestSettings.setInterestRateTiers(tiers);
    }

    /**
     * @return interest settings' boolean flag {@code hasTieredInteresRateTerms}
     */
    public boolean hasTieredInterestRateTerms() {
        // Guards against missing settings, unlike the setters above.
        return getInterestSettings() != null && getInterestSettings().hasTieredInteresRateTerms();
    }

    /**
     * @return the interest rate tiers of the overdraft interest settings
     */
    public List<InterestRateTier> getOverdraftInterestRateTiers() {
        return InterestProductSettingsUtils.getInterestRateTiers(overdraftInterestSettings);
    }

    /**
     * Sets the overdraft interest rate tiers.
     * 
     * @param tiers overdraft interest rate tiers
     */
    public void setOverdraftInterestRateTiers(List<InterestRateTier> tiers) {
        // Requires overdraftInterestSettings to be present.
        overdraftInterestSettings.setInterestRateTiers(tiers);
    }

    /**
     * @return overdraft interest settings' boolean flag {@code hasTieredInteresRateTerms}
     */
    public boolean hasTieredOverdraftInterestRateTerms() {
        return getOverdraftInterestSettings() != null
                && getOverdraftInterestSettings().hasTieredInteresRateTerms();
    }

    @Override
    public String getCurrencyCode()
    {
        return this.currencyCode;
    }

    public void setCurrencyCode(final String currencyCode)
    {
        this.currencyCode = currencyCode;
    }
    
    /*********** SQL columns ********************/
    
    public static String getCurrencyCodeColumn() {
        // Column names are prefixed with the class-based alias. Example:
        // "SAVINGSACCOUNT.CURRENCYCODE".
        return getTablePrefix() + CURRENCYCODE_SQL_COL;
    }

    public static String getAccountStateColumn() {
        return getTablePrefix() + ACCOUNT_STATE_SQL_COL;
    }

    public static String getAccruedInterestColumn() {
        return getFieldAsSqlColumn(ACRRUED_INTEREST_SQL_COL);
    }

    public static String getOverdraftAccruedInterestColumn()
    {
        return getFieldAsSqlColumn(OVERDRAFT_INTERESTACCRUED_SQL_COL);
    }

    /** Prefixes the given field with the table alias */
    public static String getFieldAsSqlColumn(final String field) {
        return getTablePrefix() + field;
    }

    private static String getTablePrefix() {
        // The alias comes from the class name, so renaming the class changes every generated
        // column reference.
        return SAVINGS_ACCOUNT_TABLE_ALIAS + ".";
    }
    
    public void setLastSetToArrearsDate( final Date lastSetToArrearsDate) {
        this.lastSetToArrearsDate = lastSetToArrearsDate;
    }
    
    public Date getLastSetToArrearsDate() {
        return lastSetToArrearsDate;
    }

    /**
     * @return the holdBalance
     */
    public BigDecimal getHoldBalance() {
        return holdBalance;
    }

    /**
     * @return {@link #getHoldBalance()} as money.
     */
    public Money getHoldBalanceMoney() {
        return Money.from(holdBalance);
    }

    /**
     * @param holdBalance the holdBalance to set
     */
    public void setHoldBalance(BigDecimal holdBalance) {
        this.holdBalance = holdBalance;
    }

    /**
     * @param holdBalance the holdBalance to set as money.
     */
    public void setHoldBalance(Money holdBalance) {
        this.holdBalance = holdBalance == null ? null : holdBalance.getAmount();
    }
    
    /**
     * Get the TechnicalOverdraftInterestAccrued
     */
    public BigDecimal getTechnicalOverdraftInterestAccrued() {
        return technicalOverdraftInterestAccrued;
    }

    /**
     * Get the TechnicalOverdraftInterestAccrued in {@link Money}
     */
    public Money getTechnicalOverdraftInterestAccruedMoney() {
        return Money.from(technicalOverdraftInterestAccrued);
    }

    /**
     * Set technical overdraft interest accrued
     */
    public void setTechnicalOverdraftInterestAccrued(final BigDecimal technicalOverdraftInterestAccrued) {
        this.technicalOverdraftInterestAccrued = technicalOverdraftInterestAccrued;
    }

    /**
     * Set technical overdraft interest accrued
     */
    public void setTechnicalOverdraftInterestAccrued(final Money technicalOverdraftInterestAccrued) {
        this.technicalOverdraftInterestAccrued = technicalOverdraftInterestAccrued != null ? technicalOverdraftInterestAccrued.getAmount() : null;
    }

    /**
     * Get the TechnicalOverdraftAmount
     */
    public BigDecimal getTechnicalOverdraftAmount() {
        return technicalOverdraftAmount;
    }

    /**
     * Get the TechnicalOverdraftAmount in {@link Money}
     */
    public Money getTechnicalOverdraftAmountMoney() {
        return technicalOverdraftAmount == null ? Money.zero() : Money.from(technicalOverdraftAmount);
    }

    /**
     * Set technical overdraft amount
     */
    public void setTechnicalOverdraftAmount(final BigDecimal technicalOverdraftAmount) {
        this.technicalOverdraftAmount = technicalOverdraftAmount;
    }

    /**
     * Set technical overdraft amount
     */
    public void setTechnicalOverdraftAmount(final Money technicalOverdraftAmount) {
        this.technicalOverdraftAmount = technicalOverdraftAmount != null ? technicalOverdraftAmount.getAmount() : null;
    }
}
