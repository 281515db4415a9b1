package com.valbetra.savings.shared.model;

import com.google.gson.annotations.SerializedName;
import com.google.gwt.core.shared.GwtIncompatible;
import com.valbetra.accounts.shared.model.Account;
import com.valbetra.accounts.shared.model.HasLinkedTransaction;
import com.valbetra.accounts.shared.model.PredefinedFee;
import com.valbetra.accounts.shared.model.PredefinedFeeAmount;
import com.valbetra.accounts.shared.model.TransactionAmounts;
import com.valbetra.accounts.shared.model.TransactionDetails;
import com.valbetra.activityfeed.server.helper.CaptureChanges;
import com.valbetra.activityfeed.shared.model.FieldChangeName;
import com.valbetra.admin.shared.model.DataMigrationEvent;
import com.valbetra.cards.server.model.CardTransactionSource;
import com.valbetra.core.server.persistence.transaction.listener.MinEpochTime;
import com.valbetra.core.shared.helper.BigDecimalUtils;
import com.valbetra.core.shared.model.CustomFieldValue;
import com.valbetra.core.shared.model.EntityWithCustomFields;
import com.valbetra.core.shared.model.FinancialAccountTransaction;
import com.valbetra.core.shared.model.GenericTransaction;
import com.valbetra.core.shared.model.IndexRate;
import com.valbetra.core.shared.model.Money;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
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
import javax.jdo.annotations.NotPersistent;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;
import javax.jdo.annotations.Unique;

import org.datanucleus.api.jdo.annotations.ReadOnly;

/**
 * An entity that can store a transaction from a SavingsAccount
 *
 * @see Account
 *
 */
@PersistenceCapable(detachable = "true")
@FetchGroups( {
    // details is also in the default fetch group. migrationEvent and savingsPredefinedFeeAmounts
    // are not, so on a detached copy they are only available when one of these groups was active
    // at load time. JDO rejects access to fields that were not loaded on a detached object.
    @FetchGroup( name = SavingsTransaction.COMPLETE_FETCH_GROUP,           members = @Persistent(name = "details")),
    @FetchGroup( name = SavingsTransaction.COMPLETE_WITH_PREDEFINED_FEE_FETCH_GROUP, members = { @Persistent(name = "details"),
												  @Persistent(name = "migrationEvent"), @Persistent(name = "savingsPredefinedFeeAmounts") }),
    @FetchGroup( name = SavingsTransaction.MIGRATION_EVENT_FETCH_GROUP, members = { @Persistent(name = "migrationEvent") })
} )
public class SavingsTransaction implements Serializable, GenericTransaction, FinancialAccountTransaction<SavingsAccount>, HasLinkedTransaction,
    EntityWithCustomFields
{

	private static final long serialVersionUID = 1L;

	// Built from the class name, giving "SAVINGSTRANSACTION". Renaming the class changes every
	// prefixed column name built below.
	public static final String SAVINGS_TRANSACTION_TABLE_ALIAS = SavingsTransaction.class.getSimpleName().toUpperCase();

	private static final String CURRENCY_CODE_SQL_COL = "CURRENCYCODE";

	private static final String ENTRYDATE_SQL_COL = "ENTRYDATE";

	public static final String OVERDRAFT_AMOUNT_SQL_COL = "OVERDRAFTAMOUNT";

	public static final String OVERDRAFT_INTEREST_AMOUNT_SQL_COL = "OVERDRAFTINTERESTAMOUNT";

	public static final String OVERDRAFT_FEES_AMOUNT_SQL_COL = "OVERDRAFTFEESAMOUNT";

    public static final String TECHNICAL_OVERDRAFT_AMOUNT_SQL_COL = "TECHNICALOVERDRAFTAMOUNT";

    public static final String TECHNICAL_OVERDRAFT_INTEREST_AMOUNT_SQL_COL = "TECHNICALOVERDRAFTINTERESTAMOUNT";

	public static final String BALANCE_SQL_COL = "BALANCE";

	public static final String COMPLETE_FETCH_GROUP = "complete";

	public static final String COMPLETE_WITH_PREDEFINED_FEE_FETCH_GROUP = "completeWithPredefinedFeeAmounts";

	public static final String MIGRATION_EVENT_FETCH_GROUP = "migrationEvent";

	// Lists the three groups declared on this class plus "cardTransactionSourceFullFetchGroup",
	// named only by string.
	public static final String[] FULL_FETCH_GROUPS = new String[] { MIGRATION_EVENT_FETCH_GROUP, COMPLETE_FETCH_GROUP, COMPLETE_WITH_PREDEFINED_FEE_FETCH_GROUP, "cardTransactionSourceFullFetchGroup" };

    /**
     * deserialization values
     */
    private static final String INTEREST_PAID = "interestPaid";
    // Gson writes overdraftFeesAmount under "feesPaid" and overdraftInterestAmount under
    // "interestPaid". These JSON names do not refer to the feesAmount and interestAmount fields.
    private static final String FEES_PAID = "feesPaid";

	/**
	 * Primary key as random UUID string
	 */
	@PrimaryKey
	@Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
	@Column(jdbcType = "VARCHAR", length = 32)
	private String encodedKey;

	/**
	 * The numeric transaction id
	 */
	// INCREMENT: MariaDB takes AUTO_INCREMENT only on a key column.
	@Unique
	@Persistent(valueStrategy = IdGeneratorStrategy.INCREMENT)
	private Long transactionId;

    /**
     * External ID
     */
    @Unique
    @Persistent
    @Column(jdbcType = "VARCHAR", length = 36)
    private String externalId;

	/**
	 * The key of the parent savings account
	 */
	@ForeignKey(name = "SAVINGSTRANSACTION_FK3", deleteAction = ForeignKeyAction.NULL, table = "SAVINGSACCOUNT", columns = { @Column(name = "ENCODEDKEY") })
	@Column(jdbcType = "VARCHAR", length = 32)
	@Persistent
	private String parentAccountKey;

	/**
	 * The type of transaction
	 */
	@Persistent
	private SavingsTransactionType type;

	/**
	 * An optional string comment for this transaction
	 */
	@Persistent
	@CaptureChanges(field= FieldChangeName.NOTES)
	private String comment;

	/**
	 * The date at which the transaction was created on the server.
	 * For the entry date, see the {@link #entryDate} attribute from below.
	 */
	@Persistent
	@Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
	private Date creationDate;

    /**
     * The entry date of the transaction.
     */
    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    @MinEpochTime
    private Date entryDate = null;

	/**
	 * The change that this transaction produced on the parent account balance.
	 */
	@Persistent
	@Column( length = 50, scale = 10 )
	private BigDecimal amount = null;

	/**
	 * The change that this transaction produced on the parent account interest.
	 */
	@Persistent
	@Column( length = 50, scale = 10 )
	private BigDecimal interestAmount = BigDecimal.ZERO;

	/**
	 * The change that this transaction produced on the parent account fees balance.
	 */
	@Persistent
	@Column( length = 50, scale = 10 )
	private BigDecimal feesAmount = BigDecimal.ZERO;

	/**
	 * the exceeded amount from the overdraft limit when this transaction took place.
	 */
	@Persistent
	@Column( length = 50, scale = 10 )
	private BigDecimal overdraftAmount = BigDecimal.ZERO;

    /**
     * Same as overdraftAmount but considering the technical overdraft limit.
     */
    @Persistent
    @Column( length = 50, scale = 10 )
    private BigDecimal technicalOverdraftAmount = BigDecimal.ZERO;

	/**
	 * the funds amount for this transaction
	 */
	@Persistent
	@Column( length = 50, scale = 10 )
	private BigDecimal fundsAmount = BigDecimal.ZERO;

	/** The amount of overdraft fees of this transaction */
	@Persistent
	@Column( length = 50, scale = 10 )
	@SerializedName(FEES_PAID)
	private BigDecimal overdraftFeesAmount = BigDecimal.ZERO;

	/**
	 * The amount of overdraft interest of this transaction
	 */
	@Persistent
	@Column( length = 50, scale = 10 )
	@SerializedName(INTEREST_PAID)
	private BigDecimal overdraftInterestAmount = BigDecimal.ZERO;

    /**
     * Same as overdraftInterestAmount but considering the technical overdraft limit.
     */
    @Persistent
    @Column( length = 50, scale = 10 )
    private BigDecimal technicalOverdraftInterestAmount = BigDecimal.ZERO;

    // Scale 10 like the other amounts, while preciseInterestAmount keeps scale 20 for the
    // unrounded value. Neither field takes part in the consistency check.
    @Persistent
    @Column( length = 50, scale = 10 )
    private BigDecimal fractionAmount = BigDecimal.ZERO;

    /**
     * The unrounded interest amount
     */
    @Persistent
    @Column(length = 50, scale = 20) 
    private BigDecimal preciseInterestAmount = BigDecimal.ZERO;

	/**
	 * The balance of this savings account after this transaction was executed.
	 */
	@Persistent
	@Column( length = 50, scale = 10 )
	private BigDecimal balance = null;

	/**
	 * A set of transaction details associated with this transaction
	 */
	@Persistent( defaultFetchGroup = "true" )
	private TransactionDetails details;

	/**
	 * The key of the user of this transaction
	 */
	@ForeignKey( name = "SAVINGSTRANSACTION_FK5", table = "USER", columns = { @Column( name = "ENCODEDKEY" ) } )
	@Column( jdbcType = "VARCHAR", length = 32 )
	@Persistent
	private String userKey;

	/**
	 * The branch key for the place where the action took place
	 */
	@ForeignKey( name = "SAVINGSTRANSACTION_FK4", table = "BRANCH", columns = { @Column( name = "ENCODEDKEY" ) } )
	@Column( jdbcType = "VARCHAR", length = 32 )
	@Persistent
	private String branchKey = null;

	/**
	 * The centre key for the place where the action took place
	 */
	@ForeignKey( name = "SAVINGSTRANSACTION_FK11", table = "CENTRE", columns = { @Column( name = "ENCODEDKEY" ) } )
	@Column( jdbcType = "VARCHAR", length = 32 )
	@Persistent
	private String centreKey = null;

	/**
     * The reference to the reversal transaction if/once this transaction was reversed
	 */
	@ForeignKey( name = "SAVINGSTRANSACTION_FK2", deleteAction = ForeignKeyAction.NULL, table = "SAVINGSTRANSACTION", columns = {
	    @Column( name = "ENCODEDKEY" ) } )
	@Column( jdbcType = "VARCHAR", length = 32 )
	@Persistent
	private String reversalTransactionKey = null;

	/**
	 * List of one to many relation to predefined fee amount
	 */
	@Persistent( defaultFetchGroup = "false" )
	@Element( dependent = "true" )
	private List<PredefinedFeeAmount> savingsPredefinedFeeAmounts = new ArrayList<PredefinedFeeAmount>();

	/**
	 * The loan transaction associated with this savings transaction if any
	 */
	@ForeignKey( name = "SAVINGSTRANSACTION_FK8", deleteAction = ForeignKeyAction.NULL, table = "LOANTRANSACTION", columns = { @Column( name = "ENCODEDKEY" ) } )
	@Column( jdbcType = "VARCHAR", length = 32 )
	@Persistent
	private String linkedLoanTransactionKey = null;
	
	/**
	 * The Savings transaction associated with this savings transaction if any
	 */
	@ForeignKey ( name = "SAVINGSTRANSACTION_FK12", deleteAction = ForeignKeyAction.NULL, table = "SAVINGSTRANSACTION", columns = { @Column( name = "ENCODEDKEY" ) } )
	@Column( jdbcType = "VARCHAR", length = 32 )
	@Persistent
	private String linkedSavingsTransactionKey = null;

	/**
	 * The details of the event that made this transaction migrate
	 */
	@Persistent( defaultFetchGroup = "false" )
	@Column( name = "MIGRATIONEVENTKEY" )
	private DataMigrationEvent migrationEvent = null;

	/**
     * Short cut to check the savings product of the underlying savings account
	 */
	@ForeignKey( name = "SAVINGSTRANSACTION_PRODUCTTYPEKEY", deleteAction = ForeignKeyAction.RESTRICT, table = "SAVINGSPRODUCT", columns = { @Column( name = "ENCODEDKEY" ) } )
	@Column( jdbcType = "VARCHAR", length = 32 )
	@Persistent
	private String productTypeKey;

	/**
	 * Link to the tax rate of this transaction.
	 */
	@ForeignKey( name = "SAVINGSTRANSACTION_TAXRATE", deleteAction = ForeignKeyAction.RESTRICT, table = "INDEXRATE", columns = { @Column( name = "ENCODEDKEY" ) } )
	@Persistent( defaultFetchGroup = "true" )
	@Element( dependent = "false" )
	private IndexRate taxRate = null;

	/**
	 * Link to the overdraft index rate of this transaction.
	 */
	@ForeignKey( name = "SAVINGSTRANSACTION_OVERDRAFTINDEXRATE", deleteAction = ForeignKeyAction.RESTRICT, table = "INDEXRATE", columns = { @Column( name = "ENCODEDKEY" ) } )
	@Persistent( defaultFetchGroup = "true" )
	@Element( dependent = "false" )
	@Column( name = "OVERDRAFT_INDEXRATE_KEY" )
	private IndexRate overdraftIndexRate = null;

	/**
	 * The overdraft limit when the transaction occurred.
	 */
	@Persistent
	@Column(jdbcType = "NUMERIC", length = 50, scale = 10 )
	private BigDecimal overdraftLimit = null;

	/**
	 * The interest rate when the transaction occurred
	 */
	@Persistent( defaultFetchGroup = "true" )
	private BigDecimal interestRate = null;

    /**
     * The overdraft interest rate
     */
    @Persistent( defaultFetchGroup = "true" )
    private BigDecimal overdraftInterestRate = null;

	/**
	 * The key of the till that this transaction was registered on.
	 */
	@ForeignKey(name = "TILL_FK", deleteAction = ForeignKeyAction.RESTRICT, table = "TILL", columns = {@Column(name = "ENCODEDKEY")})
	@Column(jdbcType = "VARCHAR", length = 32)
	@Persistent
	private String tillKey;

	/**
	 * The code of the currency in which this transaction was done
	 */
	@Persistent
	@ForeignKey(name = "SAVINGSACCOUNT_CURRENCY_FK", deleteAction = ForeignKeyAction.RESTRICT, table = "CURRENCY", columns = {@Column(name = "CODE")})
	@Column( jdbcType = "VARCHAR", length = 3 )
	private String currencyCode = null;


    /**
     * Not persistent - custom field values associated with this transaction.
     */
    @NotPersistent
    private List<CustomFieldValue> customInformation;
    
    /**
     * Associate transaction to card as read only.
     */
    @Persistent( defaultFetchGroup = "true", mappedBy = "savingsTransaction" )
    @ReadOnly
    @GwtIncompatible
    private CardTransactionSource cardTransactionSource;

	/**
	 * Empty constructor required for Persistence
	 */
	public SavingsTransaction() {}

	// Only currencyCode is set. amount, balance and type stay null, while the component amounts
	// start at zero.
	public SavingsTransaction(String currencyCode) {
		setCurrencyCode(currencyCode);
	}

	// type is set after currency through the setter, so isReversal works on objects built this
	// way.
	public SavingsTransaction( SavingsTransactionType type, String currencyCode ) {
		this(currencyCode);
		setType(type);
	}

	/**
	 * Returns the encoded key
	 */
	@Override
	public String getEncodedKey()
	{
		// Generated as a 32-character hex UUID on persist, unless setEncodedKey supplied one
		// first.
		return encodedKey;
	}

	/**
	 * Returns the numeric transactionId
	 */
	@Override
	public Long getTransactionId()
	{
		return transactionId;
	}

	/**
	 * 
	 * @param transactionId
	 */
	public void setTransactionId(Long transactionId) {
		this.transactionId = transactionId;
	}
	
	/**
	 * Returns the subclass type of transaction.
	 * 
	 */
	@Override
	public SavingsTransactionType getType()
	{
		return type;
	}

	/**
	 * Sets the type of transaction.
	 * 
	 * @param type the subclass type of transaction.
	 */
	public void setType( SavingsTransactionType type )
	{
		this.type = type;
	}

	/**
	 * Returns any additional comments that were inserted when created
	 * 
	 */
	@Override
	public String getComment()
	{
		return comment;
	}

	/**
	 * A user provided comment about this transaction
	 * 
	 * @param comment
	 */
	@Override
	public void setComment( String comment )
	{
		this.comment = comment;
	}

	/**
	 * The date of creation of the transaction (server time).
	 * 
	 */
	@Override
	public Date getCreationDate()
	{
		return creationDate;
	}

	/**
	 * 
	 * @param creationDate
	 */
	public void setCreationDate(Date creationDate){
		this.creationDate = creationDate;
	}

	/**
	 * 
	 * @return the user's key
	 */
	@Override
	public String getUserKey()
	{
		return userKey;
	}

	/**
	 * 
	 * @param userKey
	 */
	@Override
	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}

	/**
	 * 
	 * @return false if the amount value is null or zero, true otherwise
	 */
	public boolean amountChanged()
	{
		// Compares through double, so any scale of zero, such as 0.0000000000, counts as
		// unchanged, and so does a null amount.
		return amount != null && amount.doubleValue() != 0;
	}

	/**
	 * 
	 * @param transactionAmount the savings amount to be set
	 */
	public void setAmount( Money transactionAmount ) {
		// A null Money clears the stored amount, which makes amountChanged false and makes the
		// consistency check throw.
		if( transactionAmount == null ) {
			amount = null;
		} else {
			amount = transactionAmount.getAmount();
		}
	}

	/**
	 * 
	 * @return the savings amount
	 */
	@Override
	public Money getAmount()
	{
		return Money.from(amount);
	}

	/**
	 * 
	 * @param balance the balance to be set
	 */
	public void setBalance(Money balance){
		// balance must not be null. Unlike setAmount, this setter has no null branch, so a null
		// Money throws NullPointerException.
		this.balance = balance.getAmount();
	}

	/**
	 * Returns the balance after this transaction
	 */
	@Override
	public Money getBalance()
	{
		return Money.from(balance);
	}

	/**
	 * Sets the details associated with this transaction
	 * 
	 * @param details The details to be set
	 */
	public void setDetails(TransactionDetails details){
		this.details = details;
	}

	/**
	 * 
	 * @return the transaction details
	 */
	@Override
	public TransactionDetails getDetails()
	{
		return details;
	}

	/**
	 * Sets the parent savings account key
	 */
	public void setParentAccountKey( String parentAccountKey )
	{
		this.parentAccountKey = parentAccountKey;
	}

	/**
	 * Returns the parent savings account key
	 */
	@Override
	public String getParentAccountKey()
	{
		return parentAccountKey;
	}

	/**
	 * 
	 * @return true if the transaction has a comment, false otherwise
	 */
	public boolean hasComment()
	{
		// An empty string counts as no comment. A comment of only whitespace counts as present.
		return comment != null && ! comment.isEmpty();
	}

	/**
	 * Branch key for the place where the transaction took place
	 * 
	 *@param branchKey
	 */
	public void setBranchKey( String branchKey )
	{
		this.branchKey = branchKey;
	}

	/**
	 * Branch key for the place where the transaction took place
	 */
	@Override
	public String getBranchKey()
	{
		return branchKey;
	}

	/**
	 * 
	 * @return the centre key for the place where the action took place
	 */
	@Override
	public String getCentreKey()
	{
		return centreKey;
	}

	/**
	 * 
	 * @param centreKey
	 */
	public void setCentreKey(String centreKey) {
		this.centreKey = centreKey;
	}

	/**
	 * Returns the type of the generic transaction
	 */
	@Override
	public GenericTransactionType getGenericType()
	{
		// Constant for every instance, whatever its SavingsTransactionType is.
		return GenericTransactionType.SAVINGS_TRANSACTION;
	}

	/**
	 * 
	 * @param reversalTransactionKey to be set
	 */
	public void setReversalTransactionKey( String reversalTransactionKey )
	{
		this.reversalTransactionKey = reversalTransactionKey;
	}

	/**
	 * 
	 * @return the reversal transaction key
	 */
	@Override
	public String getReversalTransactionKey()
	{
		return reversalTransactionKey;
	}

	/**
	 * 
	 * @return true if this savings transaction was reversed, otherwise false
	 */
	@Override
	public boolean wasReversed()
	{
		// The foreign key clears reversalTransactionKey when the reversal row is deleted. This
		// method then returns false again for that transaction.
		return reversalTransactionKey != null;
	}

	/**
	 * 
	 * @param interestAmount
	 */
	public void setInterestAmount(BigDecimal interestAmount){
		this.interestAmount = interestAmount;
	}

	/**
	 * 
	 * @param feesAmount
	 */
	public void setFeesAmount(BigDecimal feesAmount){
		this.feesAmount = feesAmount;
	}

	/**
	 * Returns the interest amount paid by this transaction
	 */
	public Money getInterestAmount()
	{
		return Money.from(interestAmount);
	}

	/**
	 * 
	 * @param interestAmount
	 */
	public void setInterestAmount( Money interestAmount ) {
		// Null Money stores null here, instead of the zero the field starts with.
		this.interestAmount = interestAmount == null ? null : interestAmount.getAmount();
	}

	/**
	 * Returns the fees paid by the parent account
	 */
	public Money getFeesAmount()
	{
		return Money.from(feesAmount);
	}

	/**
	 * 
	 * @param feesAmount
	 */
	public void setFeesAmount( Money feesAmount ) {
		this.feesAmount = feesAmount == null ? null : feesAmount.getAmount();
	}

	public void setOverdraftAmount(BigDecimal overdraftAmount){
		// Stores the value as given, null included. The Money overload below also maps null Money
		// to null.
		this.overdraftAmount = overdraftAmount;
	}

	public void setOverdraftAmount( Money overdraftAmount ) {
		this.overdraftAmount = overdraftAmount == null ? null : overdraftAmount.getAmount();
	}

    /**
     * 
     * @return overdraftAmount
     */
    public Money getOverdraftAmount() {
        return Money.from(overdraftAmount);
    }

    public Money getFractionAmount() {
        return Money.from(fractionAmount);
    }

    public void setFractionAmount(Money fractionAmount) {
        this.fractionAmount = fractionAmount == null ? null : fractionAmount.getAmount();
    }    

    public void setFractionAmount(BigDecimal fractionAmount) {
        this.fractionAmount = fractionAmount;
    }

    public Money getPreciseInterestAmount() {
        return Money.from(preciseInterestAmount);
    }

    public void setPreciseInterestAmount(BigDecimal preciseInterestAmount) {
        this.preciseInterestAmount = preciseInterestAmount;
    }        

    public void setPreciseInterestAmount(Money preciseInterestAmount) {
        this.preciseInterestAmount = preciseInterestAmount == null ? null : preciseInterestAmount.getAmount();
    }
    
	/**
	 * get entry date property from transaction
	 */
	@Override
	public Date getEntryDate() {
		return entryDate;
	}

	/**
	 * @param entryDate the entry date to set
	 */
	public void setEntryDate(Date entryDate) {
		this.entryDate = entryDate;
	}

	/**
	 * Associates a predefined fee amount to this savings transaction
	 * 
	 * @param predefinedFeeAmount
	 */
	public void setPredefinedFeeAmount(PredefinedFeeAmount predefinedFeeAmount) {
		// Replaces any existing list with a fixed-size list of one element, so later add or remove
		// calls on it throw UnsupportedOperationException. A null argument gives a list holding
		// one null element, and getPredefinedFee then throws NullPointerException on it.
		savingsPredefinedFeeAmounts = Arrays.asList(predefinedFeeAmount);
	}

	/**
	 * 
	 * @return true if the transaction is a reversal
	 */
	@Override
	public boolean isReversal()
	{
		// Needs type to be set, through the two-argument constructor or setType. A null type
		// throws NullPointerException.
		return type.isReversal();
	}

	/**
	 * @param linkedLoanTransactionKey the linkedLoanTransactionKey to set
	 */
	public void setLinkedLoanTransactionKey( String linkedLoanTransactionKey )
	{
		this.linkedLoanTransactionKey = linkedLoanTransactionKey;
	}

	/**
	 * @return the linkedLoanTransactionKey
	 */
	@Override
	public String getLinkedLoanTransactionKey()
	{
		return linkedLoanTransactionKey;
	}
	
	/**
	 * @param linkedSavingsTransactionKey the linkedSavingsTransactionKey to set
	 */
	public void setLinkedSavingsTransactionKey( String linkedSavingsTransactionKey )
	{
		this.linkedSavingsTransactionKey = linkedSavingsTransactionKey;
	}

	/**
	 * @return the linkedSavingsTransactionKey
	 */
	@Override
	public String getLinkedSavingsTransactionKey()
	{
		return linkedSavingsTransactionKey;
	}

	@Override
	public Account.Type getParentAccountType() {
		// Constant for every instance.
		return Account.Type.SAVINGS;
	}

	/**
	 * Returns the overdraft fees amount
	 */
	public Money getOverdraftFeesAmount()
	{
		return Money.from(overdraftFeesAmount);
	}

	/**
	 * @param overdraftFeesAmount the overdraftFeesAmount to set
	 */
	public void setOverdraftFeesAmount( BigDecimal overdraftFeesAmount )
	{
		this.overdraftFeesAmount = overdraftFeesAmount;
	}

	/**
	 * @param overdraftFeesAmount the overdraftFeesAmount to set
	 */
	public void setOverdraftFeesAmount( Money overdraftFeesAmount )
	{
		this.overdraftFeesAmount = overdraftFeesAmount == null ? null : overdraftFeesAmount.getAmount();
	}

	/**
	 * Returns the overdraft interest amount
	 */
	public Money getOverdraftInterestAmount()
	{
		return Money.from(overdraftInterestAmount);
	}

	/**
	 * @param overdraftInterestAmount the overdraftInterestAmount to set
	 */
	public void setOverdraftInterestAmount( BigDecimal overdraftInterestAmount )
	{
		this.overdraftInterestAmount = overdraftInterestAmount;
	}

	/**
	 * @param overdraftInterestAmount the overdraftInterestAmount to set
	 */
	public void setOverdraftInterestAmount( Money overdraftInterestAmount )
	{
		this.overdraftInterestAmount = overdraftInterestAmount == null ? null : overdraftInterestAmount.getAmount();
	}	

	/**
	 * 
	 * @return the fundsAmount
	 */
	public Money getFundsAmount()
	{
		return Money.from(fundsAmount);
	}

	/**
	 * @param fundsAmount the fundsAmount to set
	 */
	public void setFundsAmount( BigDecimal fundsAmount )
	{
		this.fundsAmount = fundsAmount;
	}

	/**
	 * @param fundsAmount the fundsAmount to set
	 */
	public void setFundsAmount( Money fundsAmount )
	{
		this.fundsAmount = fundsAmount == null ? null : fundsAmount.getAmount();
	}

	/**
	 * Sets all the amount fields from the given amounts and checks their consistency
	 * 
	 * @param transactionAmounts
	 */
	public void setTransactionAmounts( TransactionAmounts transactionAmounts )
	{
		// transactionAmounts must not be null. Each Money setter below stores null for a null
		// Money, and that null then fails the sum in assertAmountsConsistency. Predefined fee
		// amounts are not read here, even though getTransactionAmounts fills them in.
		setAmount(transactionAmounts.getAmount());
		setFundsAmount(transactionAmounts.getFundsAmount());
		setFeesAmount(transactionAmounts.getFeesAmount());
		setInterestAmount(transactionAmounts.getInterestAmount());
		// The loan fraction is stored as fractionAmount, which the consistency check leaves out of
		// the sum.
		setFractionAmount(transactionAmounts.getLoanFractionAmount());
		setOverdraftAmount(transactionAmounts.getOverdraftAmount());
		setOverdraftFeesAmount(transactionAmounts.getOverdraftFeesAmount());
		setOverdraftInterestAmount(transactionAmounts.getOverdraftInterestAmount());
		setTechnicalOverdraftAmount(transactionAmounts.getTechnicalOverdraftAmount());
		setTechnicalOverdraftInterestAmount(transactionAmounts.getTechnicalOverdraftInterestAmount());
		
		// Runs only after every setter above, so the check sees the full new set of amounts rather
		// than a mix of old and new values.
		assertAmountsConsistency();
	}
	
	/**
	 * Asserts amounts are consistent. The sum of all field should be equal to the amount column
	 */
	public void assertAmountsConsistency() {
	    // Amounts mapped should be all positive or zero
	    assert BigDecimalUtils.isPositiveOrZero(fundsAmount);
        assert BigDecimalUtils.isPositiveOrZero(feesAmount);
        assert BigDecimalUtils.isPositiveOrZero(interestAmount);
        assert BigDecimalUtils.isPositiveOrZero(overdraftAmount);
        assert BigDecimalUtils.isPositiveOrZero(overdraftFeesAmount);
        assert BigDecimalUtils.isPositiveOrZero(overdraftInterestAmount);
        assert BigDecimalUtils.isPositiveOrZero(technicalOverdraftAmount);
        assert BigDecimalUtils.isPositiveOrZero(technicalOverdraftInterestAmount);
	    
        // Sums the eight components that must make up the amount. fractionAmount and
        // preciseInterestAmount are left out, so they may hold any value without breaking the
        // check. Example: funds 100, fees 5 and all others 0 give 105.0000000000. This line runs
        // even when assertions are disabled. A null component, which any Money setter stores when
        // passed null, throws NullPointerException here.
        BigDecimal amountsSum = fundsAmount.add(feesAmount).add(interestAmount).add(overdraftAmount).add(overdraftFeesAmount).add(overdraftInterestAmount).add(technicalOverdraftAmount).add(technicalOverdraftInterestAmount)
                                    .setScale(10, RoundingMode.UNNECESSARY);
        // The sign of amount is dropped because every component is non-negative, so an amount of
        // -105 matches a component sum of 105. Amount starts as null, so this throws
        // NullPointerException if no amount was set. RoundingMode.UNNECESSARY throws
        // ArithmeticException if amount has more than 10 decimal places, and line 940 does the
        // same for the sum. Both throws happen whether or not assertions are enabled.
        BigDecimal expectedAmount = amount.abs().setScale(10, RoundingMode.UNNECESSARY);
	    
        // Both sides are at scale 10, the scale of the amount columns, before they are compared.
        assert BigDecimalUtils.trimmedValuesAreEqual(expectedAmount, amountsSum);    
	}

	/**
	 * @return {@link TransactionAmounts}
	 */
	@Override
	public TransactionAmounts getTransactionAmounts()
	{
		TransactionAmounts transactionAmounts = new TransactionAmounts();

		transactionAmounts.setAmount(getAmount());
		transactionAmounts.setFundsAmount(getFundsAmount());
		transactionAmounts.setFeesAmount(getFeesAmount());
		transactionAmounts.setInterestAmount(getInterestAmount());
		transactionAmounts.setLoanFractionAmount(getFractionAmount());
		transactionAmounts.setOverdraftAmount(getOverdraftAmount());
		transactionAmounts.setOverdraftFeesAmount(getOverdraftFeesAmount());
		transactionAmounts.setOverdraftInterestAmount(getOverdraftInterestAmount());
		// The only value with no counterpart in setTransactionAmounts. Reading amounts out and
		// setting them back therefore leaves the fee list unchanged.
		transactionAmounts.setPredefinedFeeAmounts(getPredefinedFeeAmounts());
		transactionAmounts.setTechnicalOverdraftAmount(getTechnicalOverdraftAmount());
		transactionAmounts.setTechnicalOverdraftInterestAmount(getTechnicalOverdraftInterestAmount());

		return transactionAmounts;
	}

	/**
	 * For imported transactions this is a reference to the {@link DataMigrationEvent} in which this transaction was created
	 */
	public DataMigrationEvent getMigrationEvent()
	{
		return migrationEvent;
	}

	/**
	 * Sets the migration event reference
	 * 
	 * @param migrationEvent the migrationEvent to set
	 */
	public void setMigrationEvent( DataMigrationEvent migrationEvent )
	{
		this.migrationEvent = migrationEvent;
	}

	/**
	 * @return originalAmount, which is not set for SavingsTransaction
	 */
	@Override
	public Money getOriginalAmount() {
		// Always null, because savings transactions keep no original amount.
		return null;
	}

	/**
	 * @return originalCurrencyCode, which is not set for SavingsTransaction
	 */
	@Override
	public String getOriginalCurrencyCode() {
		// Always null, for the same reason as getOriginalAmount.
		return null;
	}

	/**
	 * @return the productTypeKey
	 */
	@Override
	public String getProductTypeKey()
	{
		return productTypeKey;
	}

	/**
	 * @param productTypeKey the productTypeKey to set
	 */
	public void setProductTypeKey( String productTypeKey )
	{
		this.productTypeKey = productTypeKey;
	}
	
	@Override
	public List<PredefinedFeeAmount> getPredefinedFeeAmounts() {
		// Returns the same list as getSavingsPredefinedFeeAmounts, since both names read one
		// field. Its elements are dependent, so JDO deletes them along with this transaction.
		return savingsPredefinedFeeAmounts;
	}

	@Override
	public void setPredefinedFeeAmounts(List<PredefinedFeeAmount> predefinedFeeAmounts) {
		this.savingsPredefinedFeeAmounts = predefinedFeeAmounts;
	}
	
	/**
	 * @return {@link #savingsPredefinedFeeAmounts}
	 */
	public List<PredefinedFeeAmount> getSavingsPredefinedFeeAmounts() {
		return savingsPredefinedFeeAmounts;
	}
	
	/**
	 * @param savingsPredefinedFeeAmounts
	 */
	public void setSavingsPredefinedFeeAmounts(List<PredefinedFeeAmount> savingsPredefinedFeeAmounts) {
		this.savingsPredefinedFeeAmounts = savingsPredefinedFeeAmounts;
	}
	
	 /**
     * @return the predefinedFee related to this transaction
     * 
     * @throws RuntimeException if more than one fee is assigned to this transaction
     */
    @Override
    public PredefinedFee getPredefinedFee() {
        // A null or empty list means no fee and returns null. Exactly one entry returns that
        // entry's fee. Two or more entries throw, because a single fee cannot be chosen.
        if( savingsPredefinedFeeAmounts != null && !savingsPredefinedFeeAmounts.isEmpty()) {
            if( savingsPredefinedFeeAmounts.size() > 1 ) {
                throw new RuntimeException("A single predefined fee is requested, but more than one fee is involved in this transaction");
            }
            return savingsPredefinedFeeAmounts.get(0).getFee();
        }
        return null;
    }

	public void setTaxRate( IndexRate taxRate ) {
		this.taxRate = taxRate;
	}

	public IndexRate getTaxRate() {
		return taxRate;
	}

	public IndexRate getOverdraftIndexRate() {
		return overdraftIndexRate;
	}

	public void setOverdraftIndexRate(IndexRate overdraftIndexRate) {
		this.overdraftIndexRate = overdraftIndexRate;
	}

	public BigDecimal getOverdraftLimit()
	{
		return overdraftLimit;
	}

	public Money getOverdraftLimitMoney()
	{
		// overdraftLimit starts as null and stays null unless one of the overdraft limit setters
		// is called.
		return Money.from(overdraftLimit);
	}

	public void setOverdraftLimit( BigDecimal overdraftLimit )
	{
		this.overdraftLimit = overdraftLimit;
	}

	public void setOverdraftLimitMoney( Money overdraftLimit )
	{
		this.overdraftLimit = overdraftLimit != null ? overdraftLimit.getAmount() : null;
	}

	public BigDecimal getInterestRate() {
		return interestRate;
	}

	public void setInterestRate(BigDecimal interestRate) {
		this.interestRate = interestRate;
	}

	public BigDecimal getOverdraftInterestRate() {
		return overdraftInterestRate;
	}

	public void setOverdraftInterestRate(BigDecimal overdraftInterestRate) {
		this.overdraftInterestRate = overdraftInterestRate;
	}

	@Override
    public String getTillKey()
    {
        return tillKey;
    }

    /**
     * @param tillKey The tillKey to set.
     */
    @Override
    public void setTillKey( String tillKey )
    {
        this.tillKey = tillKey;
    }
    
    /**
     * Return the code of the currency in which this transaction was done
     * 
     * @return
     */
    public String getCurrencyCode() {
        return currencyCode;
    }
    
    /**
     * Set the code of the currency in which this transaction was done
     * 
     */
    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * Optional custom information associated with this transaction. These values are not persisted.
     */
    @Override
    public void setCustomFieldValues(List<CustomFieldValue> customInformation) {
        // Held only in memory. The values are lost once the transaction is reloaded from the
        // store.
        this.customInformation = customInformation;
    }
    
    
    /**
     * @return the custom information associated with this transaction, if set
     */
    @Override
    public List<CustomFieldValue> getCustomFieldValues() {
        return customInformation;
    }
    
    /**
     * Returns the entry date column name prefixed with the table alias
     */
    public static String getEntryDateColum() {
        // Example: returns "SAVINGSTRANSACTION.ENTRYDATE", for SQL that uses the table alias.
        return getTablePrefix() + ENTRYDATE_SQL_COL;
    }

    /**
     * Returns the currency code column name prefixed with the table alias
     */
    public static String getCurrencyCodeColumn() {
        return getTablePrefix() + CURRENCY_CODE_SQL_COL;
    }
    
    /**
     * Returns the overdraft amount column name prefixed with the table alias
     */
    public static String getOverdraftAmountColum() {
        return getTablePrefix() + OVERDRAFT_AMOUNT_SQL_COL;
    }

    private static String getTablePrefix() {
        return SAVINGS_TRANSACTION_TABLE_ALIAS + ".";
    }

	// Overrides the generated UUID key, so the caller must keep the value unique and within 32
	// characters.
	public void setEncodedKey(String encodedKey) {
		this.encodedKey = encodedKey;
	}

	/**
	 * Returns with card transaction source. This field is readonly and
	 * gives feedback if transaction was created via card transactions.
	 * @return {@link CardTransactionSource}
	 */
	
	@GwtIncompatible
	public CardTransactionSource getCardTransactionSource() {
		// The link is owned by the card source side through mappedBy and marked read-only. Setting
		// it here does not write the relation.
		return cardTransactionSource;
	}
	
	/**
	 * Set card transaction source indicating that this event was created
	 * by a card transaction.
	 * 
	 * @param cardTransactionSource {@link CardTransactionSource}
	 */
	
	@GwtIncompatible
	public void setCardTransactionSource(CardTransactionSource cardTransactionSource) {
		this.cardTransactionSource = cardTransactionSource;
	}

	@Override
	public String getId() {
		// Throws NullPointerException while transactionId is null. The INCREMENT strategy assigns
		// the value when the transaction is persisted, unless setTransactionId was called first.
		return transactionId.toString();
	}
	
    public Money getTechnicalOverdraftAmount() {
        return Money.from(technicalOverdraftAmount);
    }
    
    public void setTechnicalOverdraftAmount(BigDecimal technicalOverdraftAmount) {
        this.technicalOverdraftAmount = technicalOverdraftAmount;
    }
    
    public void setTechnicalOverdraftAmount(Money technicalOverdraftAmount) {
        this.technicalOverdraftAmount = technicalOverdraftAmount == null ? null : technicalOverdraftAmount.getAmount();
    }
    
    public Money getTechnicalOverdraftInterestAmount() {
        return Money.from(technicalOverdraftInterestAmount);
    }
    
    public void setTechnicalOverdraftInterestAmount(BigDecimal technicalOverdraftInterestAmount) {
        this.technicalOverdraftInterestAmount = technicalOverdraftInterestAmount;
    }
    
    public void setTechnicalOverdraftInterestAmount(Money technicalOverdraftInterestAmount) {
        this.technicalOverdraftInterestAmount = technicalOverdraftInterestAmount == null ? null : technicalOverdraftInterestAmount.getAmount();
    }
    
    public String getExternalId() {
        return externalId;
    }
    
    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }
    
}
