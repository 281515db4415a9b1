/*
 * Persists one transaction on a loan account. It stores the type, the total amount and how that
 * total splits across principal, interest, fees, penalty and their taxes. It also keeps the
 * balances and positions recorded with the transaction and the keys of the related account, user,
 * branch, centre, till, product, reversing transaction and parent transaction. Money values are
 * stored as BigDecimal columns with scale 10 and returned as Money through Money.from. Most
 * setters accept either Money, converted by Money.toBigDecimal, or a BigDecimal stored as given.
 * The RepaymentAllocationElement methods map allocation elements onto the split fields,
 * getTransactionAmounts bundles the amounts for other code, and predefined fees sit in a list that
 * the single-fee accessors treat as holding at most one entry.
 */
package com.valbetra.loans.shared.model;

import com.google.gson.annotations.SerializedName;
import com.valbetra.accounts.shared.model.Account;
import com.valbetra.accounts.shared.model.HasLinkedTransaction;
import com.valbetra.accounts.shared.model.PredefinedFee;
import com.valbetra.accounts.shared.model.PredefinedFeeAmount;
import com.valbetra.accounts.shared.model.TransactionAmounts;
import com.valbetra.accounts.shared.model.TransactionDetails;
import com.valbetra.activityfeed.server.helper.CaptureChanges;
import com.valbetra.activityfeed.shared.model.FieldChangeName;
import com.valbetra.admin.shared.model.DataMigrationEvent;
import com.valbetra.core.shared.model.CustomFieldValue;
import com.valbetra.core.shared.model.EntityWithCustomFields;
import com.valbetra.core.shared.model.FinancialAccountTransaction;
import com.valbetra.core.shared.model.GenericTransaction;
import com.valbetra.core.shared.model.HasCustomFields;
import com.valbetra.core.shared.model.IndexRate;
import com.valbetra.core.shared.model.Money;
import com.valbetra.core.shared.model.RepaymentAllocationElement;

import java.io.Serializable;
import java.math.BigDecimal;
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

/**
 * Detachable, so a loaded transaction can be used after its persistence manager closes. The three
 * fetch groups decide which members come along with a fetch: COMPLETE_FETCH_GROUP adds details and
 * migrationEvent, PREDEFINED_FEE_FETCH_GROUP adds loanPredefinedFeeAmounts, and
 * COMPLETE_WITH_MIGRATION_EVENT_FETCH_GROUP adds all three. loanPredefinedFeeAmounts and
 * migrationEvent are outside the default fetch group, so a matching group has to be active before
 * detaching if a caller will read them.
 */
@PersistenceCapable(detachable = "true")
@FetchGroups({
        @FetchGroup(name = LoanTransaction.COMPLETE_FETCH_GROUP,
                members = {
                        @Persistent(name = "details"),
                        @Persistent(name = "migrationEvent")}),
        @FetchGroup(name = LoanTransaction.PREDEFINED_FEE_FETCH_GROUP,
                members = @Persistent(name = "loanPredefinedFeeAmounts")),
        @FetchGroup(name = LoanTransaction.COMPLETE_WITH_MIGRATION_EVENT_FETCH_GROUP,
                members = {
                        @Persistent(name = "details"),
                        @Persistent(name = "loanPredefinedFeeAmounts"),
                        @Persistent(name = "migrationEvent")})

})
public class LoanTransaction implements Serializable, GenericTransaction, FinancialAccountTransaction<LoanAccount>,
        HasLinkedTransaction, EntityWithCustomFields, HasCustomFields {

    // The fetch group annotation refers to these constants, so a group name and its constant stay
    // in step. The third constant's value is "migrationEvent" even though its group also covers
    // details and the predefined fees.
    public static final String COMPLETE_FETCH_GROUP = "complete";
    public static final String PREDEFINED_FEE_FETCH_GROUP = "predefinedFee";
    public static final String COMPLETE_WITH_MIGRATION_EVENT_FETCH_GROUP = "migrationEvent";

    /** used for uniquely identifying this class with this version, when serializing/deserializing it */
    private static final long serialVersionUID = 1L;

    // Names the column that backs transactionId; it matches the field name.
    public static final String TRANSACTION_ID_COLUMN = "transactionId";

    // JSON property names
    private final static String PRINCIPAL_PAID = "principalPaid";

    // Gson writes each annotated amount field under one of these keys instead of its field name,
    // e.g. principalAmount appears as principalPaid and interestAmount as interestPaid. Fields
    // without @SerializedName, such as taxOnFeesAmount, keep their field names in JSON.
    private final static String INTEREST_PAID = "interestPaid";

    private final static String FEES_PAID = "feesPaid";

    private final static String PENALTY_PAID = "penaltyPaid";

    private final static String TAX_ON_INTEREST_PAID = "taxOnInterestPaid";

    /** the encoded key of the transaction */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /** the id of the transaction */
    // INCREMENT (as in the older copy): MariaDB takes AUTO_INCREMENT only on a key column.
    @Unique
    @Persistent(valueStrategy = IdGeneratorStrategy.INCREMENT)
    private Long transactionId;

    // External identifier, held unique by the database and limited to 36 characters; within this
    // class it changes only through setExternalId.
    @Unique
    @Persistent
    @Column(jdbcType = "VARCHAR", length = 36)
    private String externalId;
    /** the parent account that this transaction relates to */
    @ForeignKey(
            name = "LOANTRANSACTION_FK4",
            deleteAction = ForeignKeyAction.NULL,
            table = "LOANACCOUNT",
            columns = @Column(name = "ENCODEDKEY"))
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent
    private String parentAccountKey;

    /** the type of the transaction e,g, interest application, etc. */
    @Persistent
    private LoanTransactionType type;

    /** extra comments to override the default comments that appear when a new entry is created. */
    @Persistent
    @CaptureChanges(field = FieldChangeName.NOTES)
    private String comment;

    /** the date and time that the transaction was created */
    @Persistent
    @javax.jdo.annotations.Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date creationDate;

    /** the date and time that the transaction was entered. */
    @Persistent
    @javax.jdo.annotations.Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date entryDate = null;

    /** the monetary amount of the transaction */
    @Persistent
    @Column(jdbcType = "NUMERIC", length = 50, scale = 10)
    private BigDecimal amount = null;

    /** the amount of the transaction cleared towards the principal * */
    @Persistent
    @Column(jdbcType = "NUMERIC", length = 50, scale = 10)
    @SerializedName(LoanTransaction.PRINCIPAL_PAID)
    private BigDecimal principalAmount = BigDecimal.ZERO;

    /** the amount of the transaction cleared towards the interestAmount */
    @Persistent
    @Column(length = 50, scale = 10)
    @SerializedName(LoanTransaction.INTEREST_PAID)
    private BigDecimal interestAmount = BigDecimal.ZERO;

    /** the amount of the transaction cleared towards interest from arrears due to principal arrears. */
    @Persistent
    @Column(length = 50, scale = 10)
    private BigDecimal interestFromArrearsAmount = BigDecimal.ZERO;

    /** the deferred interest added to this transaction */
    @Persistent
    @Column(length = 50, scale = 10)
    private BigDecimal deferredInterestAmount = BigDecimal.ZERO;

    /** the amount of the transaction cleared towards any fees */
    @Persistent
    @Column(length = 50, scale = 10)
    @SerializedName(LoanTransaction.FEES_PAID)
    private BigDecimal feesAmount = BigDecimal.ZERO;

    /** the amount of the transaction cleared towards any penalty */
    @Persistent
    @Column(length = 50, scale = 10)
    @SerializedName(LoanTransaction.PENALTY_PAID)
    private BigDecimal penaltyAmount = BigDecimal.ZERO;

    /** the amount of the transaction cleared towards tax on interest */
    @Persistent
    @Column(length = 50, scale = 10)
    @SerializedName(LoanTransaction.TAX_ON_INTEREST_PAID)
    private BigDecimal taxOnInterestAmount = BigDecimal.ZERO;

    /** the amount of the transaction cleared towards tax on interest from arrears due to principal arrears. */
    @Persistent
    @Column(length = 50, scale = 10)
    private BigDecimal taxOnInterestFromArrearsAmount = BigDecimal.ZERO;

    /** the amount of the transaction cleared towards tax on fees */
    @Persistent
    @Column(jdbcType = "NUMERIC", length = 50, scale = 10)
    private BigDecimal taxOnFeesAmount = BigDecimal.ZERO;

    /** the amount of the transaction cleared towards tax on penalty */
    @Persistent
    @Column(jdbcType = "NUMERIC", length = 50, scale = 10)
    private BigDecimal taxOnPenaltyAmount = BigDecimal.ZERO;

    /** the deferred tax on interest added to this transaction */
    @Persistent
    @Column(length = 50, scale = 10)
    private BigDecimal deferredTaxOnInterestAmount = BigDecimal.ZERO;

    /** the amount available in account when repayment was added */
    @Persistent
    @Column(length = 50, scale = 10)
    private BigDecimal advancePosition = BigDecimal.ZERO;

    /** the amount of arrears at the moment of the repayment */
    @Persistent
    @Column(length = 50, scale = 10)
    private BigDecimal arrearsPosition = BigDecimal.ZERO;

    /** the amount redrawn as part of principal */
    @Persistent
    @Column(length = 50, scale = 10)
    private BigDecimal expectedPrincipalRedraw = BigDecimal.ZERO;

    /** the outstanding balance  */
    @Persistent
    @Column(length = 50, scale = 10)
    private BigDecimal balance = null;

    /** the redraw balance  */
    @Persistent
    @Column(length = 50, scale = 10)
    private BigDecimal redrawBalance = BigDecimal.ZERO;

    /** the principal balance  */
    @Persistent
    @Column(length = 50, scale = 10)
    private BigDecimal principalBalance = BigDecimal.ZERO;

    // Details belong to the default fetch group, so they load with every ordinary fetch of the
    // transaction.
    @Persistent(defaultFetchGroup = "true")
    private TransactionDetails details;

    /** the user that performed the transaction */
    @ForeignKey(
            name = "LOANTRANSACTION_USERKEY",
            deleteAction = ForeignKeyAction.NULL,
            table = "USER",
            columns = @Column(name = "ENCODEDKEY"))
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent
    private String userKey;

    /** the branch related to this transaction */
    @ForeignKey(
            name = "LOANTRANSACTION_FK6",
            deleteAction = ForeignKeyAction.NULL,
            table = "BRANCH",
            columns = @Column(name = "ENCODEDKEY"))
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent
    private String branchKey = null;

    /** the centre related to this transaction */
    @ForeignKey(
            name = "LOANTRANSACTION_FK13",
            deleteAction = ForeignKeyAction.NULL,
            table = "CENTRE",
            columns = @Column(name = "ENCODEDKEY"))
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent
    private String centreKey = null;

    /** the transaction that reversed this transaction, if it has been reversed. */
    @ForeignKey(
            name = "LOANTRANSACTION_FK2",
            deleteAction = ForeignKeyAction.NULL,
            table = "LOANTRANSACTION",
            columns = @Column(name = "ENCODEDKEY"))
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent
    private String reversalTransactionKey = null;

    /** Predefined fees bound to this transaction */
    @Persistent(defaultFetchGroup = "false")
    @Element(dependent = "true")
    private List<PredefinedFeeAmount> loanPredefinedFeeAmounts = new ArrayList<>();

    /** the index interest rate */
    @Persistent(defaultFetchGroup = "true")
    @Element(dependent = "false")
    private IndexRate indexInterestRate = null;

    /** the interest rate */
    @Persistent
    @Column(jdbcType = "NUMERIC", length = 50, scale = 10)
    private BigDecimal interestRate = null;

    /** the tax rate */
    @ForeignKey(
            name = "LOANTRANSACTION_FK9",
            deleteAction = ForeignKeyAction.RESTRICT,
            table = "INDEXRATE",
            columns = @Column(name = "ENCODEDKEY"))
    @Persistent(defaultFetchGroup = "true")
    @Element(dependent = "false")
    private IndexRate taxRate = null;

    // Link to a data migration event, stored as a key in MIGRATIONEVENTKEY. It is outside the
    // default fetch group and loads with the object when COMPLETE_FETCH_GROUP or
    // COMPLETE_WITH_MIGRATION_EVENT_FETCH_GROUP is active.
    @Persistent(defaultFetchGroup = "false")
    @Column(name = "MIGRATIONEVENTKEY")
    private DataMigrationEvent migrationEvent = null;

    // Currency code that goes with originalAmount, at most 3 characters. The foreign key to
    // CURRENCY.CODE uses RESTRICT, so a currency row cannot be deleted while a loan transaction
    // still references it.
    @Persistent
    @ForeignKey(
            name = "LOANTRANSACTION_FK12",
            deleteAction = ForeignKeyAction.RESTRICT,
            table = "CURRENCY",
            columns = @Column(name = "CODE"))
    @Column(jdbcType = "VARCHAR", length = 3)
    private String originalCurrencyCode = null;

    /** the original monetary amount of the transaction
     * before to be converted to account currency */
    @Persistent
    @Column(jdbcType = "NUMERIC", length = 50, scale = 10)
    private BigDecimal originalAmount;

    /** the encoded key of the product */
    @ForeignKey(
            name = "LOANTRANSACTION_PRODUCTTYPEKEY",
            deleteAction = ForeignKeyAction.RESTRICT,
            table = "LOANPRODUCT",
            columns = @Column(name = "ENCODEDKEY"))
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent
    private String productTypeKey;

    /** Parent loan transaction key */
    @ForeignKey(
            name = "LOANTRANSACTION_FK11",
            deleteAction = ForeignKeyAction.CASCADE,
            table = "LOANTRANSACTION",
            columns = @Column(name = "ENCODEDKEY"))
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent
    private String parentLoanTransactionKey = null;

    // Till key; the RESTRICT foreign key blocks deleting a till that any loan transaction still
    // references.
    @ForeignKey(
            name = "LOANTRANSACTION_TILLKEY",
            deleteAction = ForeignKeyAction.RESTRICT,
            table = "TILL",
            columns = @Column(name = "ENCODEDKEY"))
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent
    private String tillKey;

    // Terms record owned by this transaction: dependent means it is deleted together with the
    // transaction. Being in the default fetch group means toString can read it on a loaded
    // instance.
    @Persistent(defaultFetchGroup = "true", dependent = "true")
    @Column(name = "LOANTRANSACTIONTERMSKEY")
    private LoanTransactionTerms loanTransactionTerms;

    /** the amount of the transaction added towards organization's commission amount  */
    @Persistent
    @Column(jdbcType = "NUMERIC", length = 50, scale = 10)
    private BigDecimal organizationCommissionAmount = BigDecimal.ZERO;

    /** the amount of the transaction added towards funders' interest amount  */
    @Persistent
    @Column(jdbcType = "NUMERIC", length = 50, scale = 10)
    private BigDecimal fundersInterestAmount = BigDecimal.ZERO;
    /**
     * The custom information for the custom field set values
     */
    @NotPersistent
    private List<CustomFieldValue> customInformation;

    // Not persisted and deprecated. Only the deprecated getter and setter touch it, so its value
    // lasts only as long as this object stays in memory.
    @Deprecated
    @NotPersistent
    private List<CustomPaymentAmount> customPaymentAmounts;

    // JDO needs a no-argument constructor for persistence-capable classes. Every field keeps its
    // declared default, so type stays null until setType is called.
    public LoanTransaction() {
    }

    /**
     * Construct a transaction with a type.
     */
    public LoanTransaction(final LoanTransactionType type) {
        // Only the type is set. The component amounts start at zero, while amount, balance,
        // interestRate and originalAmount start null.
        this.setType(type);
    }

    @Override
    public String getEncodedKey() {
        return encodedKey;
    }

    public void setEncodedKey(final String encodedKey) {
        this.encodedKey = encodedKey;
    }

    public void setTransactionId(final Long id) {
        this.transactionId = id;
    }

    // Null on a new object until the INCREMENT value strategy assigns it when the row is
    // persisted; getId relies on it being set.
    @Override
    public Long getTransactionId() {
        return this.transactionId;
    }

    @Override
    public LoanTransactionType getType() {
        return this.type;
    }

    public void setType(final LoanTransactionType type) {
        this.type = type;
    }

    @Override
    public String getComment() {
        return this.comment;
    }

    @Override
    public void setComment(final String comment) {
        this.comment = comment;
    }

    @Override
    public Date getCreationDate() {
        return this.creationDate;
    }

    public void setCreationDate(final Date creationDate) {
        this.creationDate = creationDate;
    }

    @Override
    public String getUserKey() {
        return this.userKey;
    }

    @Override
    public void setUserKey(final String userKey) {
        this.userKey = userKey;
    }

    // The total is stored as BigDecimal. amount and balance start null, unlike the component
    // amounts, which start at BigDecimal.ZERO. A fresh transaction's getAmount and getBalance
    // therefore pass null to Money.from.
    public void setAmount(final Money transactionAmount) {
        this.amount = Money.toBigDecimal(transactionAmount);
    }

    @Override
    public Money getAmount() {
        return Money.from(this.amount);
    }

    public void setBalance(final Money balance) {
        this.balance = Money.toBigDecimal(balance);
    }

    @Override
    public Money getBalance() {
        return Money.from(this.balance);
    }

    public Money getRedrawBalance() {
        return Money.from(this.redrawBalance);
    }

    public void setRedrawBalance(final Money redrawBalance) {
        this.redrawBalance = Money.toBigDecimal(redrawBalance);
    }

    // The BigDecimal overloads store the argument as given, with no Money conversion. Passing null
    // leaves the field null, and the Money getter later hands that null to Money.from.
    public void setRedrawBalance(final BigDecimal redrawBalance) {
        this.redrawBalance = redrawBalance;
    }

    public Money getPrincipalBalance() {
        return Money.from(this.principalBalance);
    }

    public void setPrincipalBalance(final Money principalBalance) {
        this.principalBalance = Money.toBigDecimal(principalBalance);
    }

    public void setPrincipalBalance(final BigDecimal principalBalance) {
        this.principalBalance = principalBalance;
    }

    public Money getArrearsPosition() {
        return Money.from(this.arrearsPosition);
    }

    public void setArrearsPosition(final BigDecimal arrearsPosition) {
        this.arrearsPosition = arrearsPosition;
    }

    public void setArrearsPosition(final Money arrearsPosition) {
        this.arrearsPosition = Money.toBigDecimal(arrearsPosition);
    }

    public void setDetails(final TransactionDetails details) {
        this.details = details;
    }

    @Override
    public TransactionDetails getDetails() {
        return this.details;
    }

    public void setParentAccountKey(final String parentAccountKey) {
        this.parentAccountKey = parentAccountKey;
    }

    @Override
    public String getParentAccountKey() {
        return this.parentAccountKey;
    }

    public void setBranchKey(final String branchKey) {
        this.branchKey = branchKey;
    }

    @Override
    public String getBranchKey() {
        return this.branchKey;
    }

    @Override
    public String getCentreKey() {
        return this.centreKey;
    }

    public void setCentreKey(final String centreKey) {
        this.centreKey = centreKey;
    }

    // Always LOAN_TRANSACTION, so code working with GenericTransaction can tell a loan transaction
    // apart by type.
    @Override
    public GenericTransactionType getGenericType() {
        return GenericTransactionType.LOAN_TRANSACTION;
    }

    public void setReversalTransactionKey(final String reversalTransactionKey) {
        this.reversalTransactionKey = reversalTransactionKey;
    }

    @Override
    public String getReversalTransactionKey() {
        return this.reversalTransactionKey;
    }

    // True once a reversing transaction's key is recorded. The foreign key on
    // reversalTransactionKey uses ForeignKeyAction.NULL, so deleting the reversing row clears the
    // stored key, and a reloaded transaction then reports false.
    @Override
    public boolean wasReversed() {
        return this.reversalTransactionKey != null;
    }

    // Asks the type, not the reversal key. A reversal transaction answers true here, while
    // wasReversed says whether this transaction has been undone. Throws NullPointerException if
    // type was never set.
    @Override
    public boolean isReversal() {
        return this.type.isReversal();
    }

    public void setEntryDate(final Date entryDate) {
        this.entryDate = entryDate;
    }

    @Override
    public Date getEntryDate() {
        return this.entryDate;
    }

    /**
     * @param principalAmount the amount principalAmount to set
     */
    public void setPrincipalAmount(final BigDecimal principalAmount) {
        this.principalAmount = principalAmount;
    }

    public void setPrincipalAmount(final Money principalAmount) {
        this.principalAmount = Money.toBigDecimal(principalAmount);
    }

    public Money getPrincipalAmount() {
        return Money.from(this.principalAmount);
    }

    /**
     * @param interestAmount the interestAmount to set
     */
    public void setInterestAmount(final BigDecimal interestAmount) {
        this.interestAmount = interestAmount;
    }

    public void setInterestAmount(final Money interestAmount) {
        this.interestAmount = Money.toBigDecimal(interestAmount);
    }

    public Money getInterestFromArrearsAmount() {
        return Money.from(this.interestFromArrearsAmount);
    }

    public void setInterestFromArrearsAmount(final BigDecimal interestFromArrearsAmount) {
        this.interestFromArrearsAmount = interestFromArrearsAmount;
    }

    public void setInterestFromArrearsAmount(final Money interestFromArrearsAmount) {
        this.interestFromArrearsAmount = Money.toBigDecimal(interestFromArrearsAmount);
    }

    /**
     * @return the interest amount as Money
     */
    public Money getInterestAmount() {
        return Money.from(this.interestAmount);
    }

    /**
     * @param feesAmount the feesAmount to set
     */
    public void setFeesAmount(final BigDecimal feesAmount) {
        this.feesAmount = feesAmount;
    }

    public void setFeesAmount(final Money feesAmount) {
        this.feesAmount = Money.toBigDecimal(feesAmount);
    }

    public Money getFeesAmount() {
        return Money.from(this.feesAmount);
    }

    /**
     * @param penaltiesAmount the penalties amount to set
     */
    public void setPenaltyAmount(final BigDecimal penaltiesAmount) {
        this.penaltyAmount = penaltiesAmount;
    }

    public void setPenaltyAmount(final Money penaltyAmount) {
        this.penaltyAmount = Money.toBigDecimal(penaltyAmount);
    }

    public Money getPenaltyAmount() {
        return Money.from(this.penaltyAmount);
    }

    // True when any of five components is non-zero: principal, interest, fees, penalty or tax on
    // interest. The total, deferred amounts, interest from arrears and tax on fees or penalty are
    // not examined, so a transaction carrying only taxOnFeesAmount returns false. A component
    // counts only when Money.from gives a non-null value.
    public boolean hasAmount() {
        final Money principalAmount = Money.from(this.principalAmount);
        final Money interestAmount = Money.from(this.interestAmount);
        final Money feesAmount = Money.from(this.feesAmount);
        final Money penaltiesAmount = Money.from(this.penaltyAmount);
        final Money taxOnIntererestAmount = Money.from(this.taxOnInterestAmount);
        return ((principalAmount != null) && !principalAmount.isZero())
                || ((interestAmount != null) && !interestAmount.isZero())
                || ((feesAmount != null) && !feesAmount.isZero())
                || ((penaltiesAmount != null) && !penaltiesAmount.isZero())
                || ((taxOnIntererestAmount != null) && !taxOnIntererestAmount.isZero());
    }

    // Picks one of four formats in priority order: allocation amounts, index rate, terms, then
    // type with total. With principal 100, interest 5, fees 0 and penalty 0 it prints "100 5 0 0",
    // then the entry date and the type, each followed by a newline. The index rate branch is
    // reached only when hasAmount is false.
    @Override
    public String toString() {
        final String tab = "\n";
        if (this.hasAmount()) {
            return this.principalAmount + " " + this.interestAmount + " " + this.feesAmount + " " + this.penaltyAmount
                    + tab + this.entryDate + tab + this.type + tab;
        }
        // The rate from getRate is printed with a percent sign after it, between the entry date
        // and the type.
        if (this.indexInterestRate != null) {
            return this.entryDate + " [" + this.indexInterestRate.getRate() + "%] " + tab + this.type + tab;
        }
        if (this.loanTransactionTerms != null) {
            return this.entryDate + " [" + this.loanTransactionTerms.toString() + "]" + tab + this.type + tab;
        }
        // Fallback when no amounts, rate or terms are present. It prints the type and, if the
        // total is set, the total in parentheses, e.g. the type followed by " (250)".
        return this.type + (this.amount != null ? " (" + this.amount + ")" : "") + tab;
    }

    /**
     * @param element whose amount is to be retrieved from this repayment transaction
     * @return the amount currently assigned to the given element, or zero if there is none
     */
    public Money getAmount( final RepaymentAllocationElement element) {
        Money elementAmount = null;
        // Maps the four allocation elements to their Money getters; any other element leaves
        // elementAmount null.
        switch (element) {
            case PRINCIPAL:
                elementAmount = getPrincipalAmount();
                break;
            case INTEREST:
                elementAmount = getInterestAmount();
                break;
            case FEE:
                elementAmount = getFeesAmount();
                break;
            case PENALTY:
                elementAmount = getPenaltyAmount();
                break;
        }
        // A null from an unmatched element or from a getter becomes Money.zero(), so callers can
        // add the result without a null check.
        if (elementAmount == null) {
            return Money.zero();
        }
        return elementAmount;
    }

    // Write side of getAmount(element), going through the Money setters. An element outside the
    // four cases is ignored without error. Taxes are written through setTaxOnAmount, not here.
    public void setAmount(final RepaymentAllocationElement element, final Money amount) {
        switch (element) {
            case PRINCIPAL:
                this.setPrincipalAmount(amount);
                break;
            case INTEREST:
                this.setInterestAmount(amount);
                break;
            case FEE:
                this.setFeesAmount(amount);
                break;
            case PENALTY:
                this.setPenaltyAmount(amount);
                break;
        }
    }

    // Has no PRINCIPAL case, so principal and any other unmatched element return null here.
    // getAmount(element) returns zero in the same situation, so callers must check for null.
    public Money getTaxOnAmount( final RepaymentAllocationElement element) {
        Money elementAmount = null;
        switch (element) {
            case INTEREST:
                elementAmount = getTaxOnInterestAmount();
                break;
            case FEE:
                elementAmount = getTaxOnFeesAmount();
                break;
            case PENALTY:
                elementAmount = getTaxOnPenaltyAmount();
                break;
        }
        return elementAmount;
    }

    // PRINCIPAL and other unmatched elements change nothing, because only interest, fees and
    // penalty have a tax field here.
    public void setTaxOnAmount(final RepaymentAllocationElement element, final Money taxAmount) {
        switch (element) {
            case INTEREST:
                this.setTaxOnInterestAmount(taxAmount);
                break;
            case FEE:
                this.setTaxOnFeesAmount(taxAmount);
                break;
            case PENALTY:
                this.setTaxOnPenaltyAmount(taxAmount);
                break;
        }
    }

    // Returns the stored BigDecimal itself, with no Money wrapping. Unmatched elements give
    // BigDecimal.ZERO, while a field set to null through a BigDecimal setter comes back as null.
    public BigDecimal getBigDecimalAmount( final RepaymentAllocationElement element) {
        switch (element) {
            case PRINCIPAL:
                return this.principalAmount;
            case INTEREST:
                return this.interestAmount;
            case FEE:
                return this.feesAmount;
            case PENALTY:
                return this.penaltyAmount;
            default:
                return BigDecimal.ZERO;
        }
    }

    // Replaces the whole fee list with a one-element list, or with null. Arrays.asList gives a
    // fixed-size list, so a later addPredefinedFeeAmounts call on it throws
    // UnsupportedOperationException from addAll.
    public void setPredefinedFeeAmount(final PredefinedFeeAmount predefinedFeeAmount) {
        if (predefinedFeeAmount != null) {
            this.loanPredefinedFeeAmounts = Arrays.asList(predefinedFeeAmount);
        } else {
            this.loanPredefinedFeeAmounts = null;
        }
    }

    // Null when no fee is attached. It passes on the RuntimeException that getPredefinedFeeAmount
    // throws when more than one fee is present.
    @Override
    public PredefinedFee getPredefinedFee() {
        final PredefinedFeeAmount feeAmount = getPredefinedFeeAmount();
        if (feeAmount != null) {
            return feeAmount.getFee();
        }
        return null;
    }

    // Treats the list as holding at most one fee. A null or empty list gives null and one entry
    // gives that entry. Two or more throw RuntimeException, e.g. after addPredefinedFeeAmounts has
    // appended a second fee.
    public PredefinedFeeAmount getPredefinedFeeAmount() {
        if (this.loanPredefinedFeeAmounts == null || this.loanPredefinedFeeAmounts.isEmpty()) {
            return null;
        }
        if (this.loanPredefinedFeeAmounts.size() > 1) {
            throw new RuntimeException("A single predefined fee is requested, but more than one fee is involved in this transaction");
        }
        return this.loanPredefinedFeeAmounts.get(0);
    }

    // When set and hasAmount is false, toString shows this rate instead of the amounts.
    public void setIndexInterestRate(final IndexRate indexInterestRate) {
        this.indexInterestRate = indexInterestRate;
    }

    public IndexRate getIndexInterestRate() {
        return indexInterestRate;
    }

    // Constant LOAN, matching the loan account that parentAccountKey references.
    @Override
    public Account.Type getParentAccountType() {
        return Account.Type.LOAN;
    }

    public void setTaxRate(final IndexRate taxRate) {
        this.taxRate = taxRate;
    }

    public IndexRate getTaxRate() {
        return taxRate;
    }

    /**
     * @param taxOnInterestAmount the taxOnInterestAmount to set
     */
    public void setTaxOnInterestAmount(final BigDecimal taxOnInterestAmount) {
        this.taxOnInterestAmount = taxOnInterestAmount;
    }

    public void setTaxOnInterestAmount(final Money taxOnInterestAmount) {
        this.taxOnInterestAmount = Money.toBigDecimal(taxOnInterestAmount);
    }

    public Money getTaxOnInterestAmount() {
        return Money.from(this.taxOnInterestAmount);
    }

    /**
     * @param taxOnInterestFromArrearsAmount the taxOnInterestFromArrearsAmount to set
     */
    public void setTaxOnInterestFromArrearsAmount(final BigDecimal taxOnInterestFromArrearsAmount) {
        this.taxOnInterestFromArrearsAmount = taxOnInterestFromArrearsAmount;
    }

    public void setTaxOnInterestFromArrearsAmount(final Money taxOnInterestFromArrearsAmount) {
        this.taxOnInterestFromArrearsAmount = Money.toBigDecimal(taxOnInterestFromArrearsAmount);
    }

    /**
     * @return the tax on interest from arrears amount
     */
    public Money getTaxOnInterestFromArrearsAmount() {
        return Money.from(this.taxOnInterestFromArrearsAmount);
    }

    /**
     * @param taxOnFeesAmount the taxOnFeesAmount amount to set
     */
    public void setTaxOnFeesAmount(final BigDecimal taxOnFeesAmount) {
        this.taxOnFeesAmount = taxOnFeesAmount;
    }

    /**
     * @param taxOnFeesAmount the taxOnFeesAmount amount to set
     */
    public void setTaxOnFeesAmount(final Money taxOnFeesAmount) {
        this.taxOnFeesAmount = Money.toBigDecimal(taxOnFeesAmount);
    }

    /**
     * @return the tax on fees amount as Money
     */
    public Money getTaxOnFeesAmount() {
        return Money.from(this.taxOnFeesAmount);
    }

    // Builds a new TransactionAmounts from the Money getters, so each value passes through
    // Money.from. The predefined fee list is handed over as the same list object this transaction
    // holds. Interest from arrears, its tax, the balances and the positions are not included.
    @Override
    public TransactionAmounts getTransactionAmounts() {
        final TransactionAmounts transactionAmounts = new TransactionAmounts();
        transactionAmounts.setAmount(this.getAmount());
        transactionAmounts.setPrincipalAmount(this.getPrincipalAmount());
        transactionAmounts.setInterestAmount(this.getInterestAmount());
        transactionAmounts.setTaxOnInterestAmount(this.getTaxOnInterestAmount());
        transactionAmounts.setFeesAmount(this.getFeesAmount());
        transactionAmounts.setTaxOnFeesAmount(this.getTaxOnFeesAmount());
        transactionAmounts.setPenaltyAmount(this.getPenaltyAmount());
        transactionAmounts.setTaxOnPenaltyAmount(this.getTaxOnPenaltyAmount());
        transactionAmounts.setDeferredInterestAmount(this.getDeferredInterestAmount());
        transactionAmounts.setDeferredTaxOnInterestAmount(this.getDeferredTaxOnInterestAmount());
        transactionAmounts.setPredefinedFeeAmounts(this.getPredefinedFeeAmounts());
        return transactionAmounts;
    }

    public void setDeferredInterestAmount(final BigDecimal deferredInterestAmount) {
        this.deferredInterestAmount = deferredInterestAmount;
    }

    public void setDeferredInterestAmount(final Money deferredInterestAmount) {
        this.deferredInterestAmount = Money.toBigDecimal(deferredInterestAmount);
    }

    public Money getDeferredInterestAmount() {
        return Money.from(this.deferredInterestAmount);
    }

    public void setDeferredTaxOnInterestAmount(final BigDecimal deferredTaxOnInterestAmount) {
        this.deferredTaxOnInterestAmount = deferredTaxOnInterestAmount;
    }

    public void setDeferredTaxOnInterestAmount(final Money deferredTaxOnInterestAmount) {
        this.deferredTaxOnInterestAmount = Money.toBigDecimal(deferredTaxOnInterestAmount);
    }

    public Money getDeferredTaxOnInterestAmount() {
        return Money.from(this.deferredTaxOnInterestAmount);
    }

    public DataMigrationEvent getMigrationEvent() {
        return this.migrationEvent;
    }

    public void setMigrationEvent(final DataMigrationEvent migrationEvent) {
        this.migrationEvent = migrationEvent;
    }

    /**
     * @return the tax on penalty amount
     */
    public Money getTaxOnPenaltyAmount() {
        return Money.from(this.taxOnPenaltyAmount);
    }

    /**
     * @param taxOnPenaltyAmount the taxOnPenaltyAmount amount to set
     */
    public void setTaxOnPenaltyAmount(final BigDecimal taxOnPenaltyAmount) {
        this.taxOnPenaltyAmount = taxOnPenaltyAmount;
    }

    public void setTaxOnPenaltyAmount(final Money taxOnPenaltyAmount) {
        this.taxOnPenaltyAmount = Money.toBigDecimal(taxOnPenaltyAmount);
    }

    @Override
    public String getOriginalCurrencyCode() {
        return originalCurrencyCode;
    }

    public void setOriginalCurrencyCode(final String originalCurrencyCode) {
        this.originalCurrencyCode = originalCurrencyCode;
    }

    // Amount before conversion into the account currency, in originalCurrencyCode. It has no
    // default, so it stays null unless set.
    @Override
    public Money getOriginalAmount() {
        return Money.from(this.originalAmount);
    }

    public void setOriginalAmount(final Money transactionAmount) {
        this.originalAmount = Money.toBigDecimal(transactionAmount);
    }

    @Override
    public String getProductTypeKey() {
        return productTypeKey;
    }

    public void setProductTypeKey(final String productTypeKey) {
        this.productTypeKey = productTypeKey;
    }

    // Returns the held list itself, so changes a caller makes through it alter this transaction's
    // fees. It can be null after setPredefinedFeeAmount(null) or setPredefinedFeeAmounts(null).
    @Override
    public List<PredefinedFeeAmount> getPredefinedFeeAmounts() {
        return this.loanPredefinedFeeAmounts;
    }

    @Override
    public void setPredefinedFeeAmounts(final List<PredefinedFeeAmount> predefinedFeeAmounts) {
        this.loanPredefinedFeeAmounts = predefinedFeeAmounts;
    }

    // Appends rather than replaces. A null argument does nothing, a null list is first replaced by
    // a new ArrayList, and duplicates are kept. Two fees in the list make getPredefinedFeeAmount
    // throw.
    public void addPredefinedFeeAmounts(final List<PredefinedFeeAmount> predefinedFeeAmounts) {
        if (predefinedFeeAmounts != null) {
            if (this.loanPredefinedFeeAmounts == null) {
                this.loanPredefinedFeeAmounts = new ArrayList<>();
            }
            this.loanPredefinedFeeAmounts.addAll(predefinedFeeAmounts);
        }
    }

    // The foreign key behind this key uses CASCADE, so deleting the parent transaction's row also
    // deletes this row in the database.
    public String getParentLoanTransactionKey() {
        return parentLoanTransactionKey;
    }

    public void setParentLoanTransactionKey(final String parentLoanTransactionKey) {
        this.parentLoanTransactionKey = parentLoanTransactionKey;
    }

    @Override
    public String getTillKey() {
        return tillKey;
    }

    @Override
    public void setTillKey(final String tillKey) {
        this.tillKey = tillKey;
    }

    // The linked loan transaction is the parent transaction. The savings link below always returns
    // null.
    @Override
    public String getLinkedLoanTransactionKey() {
        return this.getParentLoanTransactionKey();
    }

    @Override
    public String getLinkedSavingsTransactionKey() {
        return null;
    }

    // Custom field values are not persisted. They live only on this instance and are null on a
    // freshly loaded transaction until set again.
    @Override
    public void setCustomFieldValues( final List<CustomFieldValue> customInformation) {
        this.customInformation = customInformation;
    }

    @Override
    public List<CustomFieldValue> getCustomFieldValues() {
        return customInformation;
    }

    // The raw rate with scale 10. It is null by default and, unlike the amounts, is returned as
    // BigDecimal without Money wrapping.
    public BigDecimal getInterestRate() {
        return this.interestRate;
    }

    public void setInterestRate(final BigDecimal interestRate) {
        this.interestRate = interestRate;
    }

    public LoanTransactionTerms getLoanTransactionTerms() {
        return loanTransactionTerms;
    }

    public void setLoanTransactionTerms(final LoanTransactionTerms loanTransactionTerms) {
        this.loanTransactionTerms = loanTransactionTerms;
    }

    public Money getAdvancePosition() {
        return Money.from(advancePosition);
    }

    public void setAdvancePosition(final Money advancePosition) {
        this.advancePosition = Money.toBigDecimal(advancePosition);
    }

    public Money getExpectedPrincipalRedraw() {
        return Money.from(expectedPrincipalRedraw);
    }

    public void setExpectedPrincipalRedraw(final Money expectedPrincipalRedraw) {
        this.expectedPrincipalRedraw = Money.toBigDecimal(expectedPrincipalRedraw);
    }

    // String form of transactionId. It throws NullPointerException until an id has been assigned
    // by persistence or by setTransactionId.
    @Override
    public String getId() {
        return this.transactionId.toString();
    }

    @Deprecated
    public List<CustomPaymentAmount> getCustomPaymentAmounts() {
        return this.customPaymentAmounts;
    }

    @Deprecated
    public void setCustomPaymentAmounts(final List<CustomPaymentAmount> customPaymentAmounts) {
        this.customPaymentAmounts = customPaymentAmounts;
    }

    public Money getOrganizationCommissionAmount() {
        return Money.from(organizationCommissionAmount);
    }

    public void setOrganizationCommissionAmount(final BigDecimal organizationCommissionAmount) {
        this.organizationCommissionAmount = organizationCommissionAmount;
    }

    public void setOrganizationCommissionAmount(final Money organizationCommissionAmount) {
        this.organizationCommissionAmount = Money.toBigDecimal(organizationCommissionAmount);
    }

    public Money getFundersInterestAmount() {
        return Money.from(fundersInterestAmount);
    }

    public void setFundersInterestAmount(final BigDecimal fundersInterestAmount) {
        this.fundersInterestAmount = fundersInterestAmount;
    }

    public void setFundersInterestAmount(final Money fundersInterestAmount) {
        this.fundersInterestAmount = Money.toBigDecimal(fundersInterestAmount);
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(final String externalId) {
        this.externalId = externalId;
    }
}
