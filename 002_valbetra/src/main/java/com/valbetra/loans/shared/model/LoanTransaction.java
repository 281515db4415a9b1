/*
 * Holds one loan transaction as a JDO entity: the key of its loan account, its type, dates, the
 * amount, the balance and how a payment was split into principal, interest, fees, penalty and tax
 * on interest. Decimal columns are kept as BigDecimal and are wrapped in Money by each getter
 * through Money.from. The owner key and owner type are not persisted, so they must be set after
 * loading before getTargetOwner can report an owner. Reversal state is linked through another
 * transaction's key, and the paid-amount methods combine the split columns into a total or pick
 * one part.
 */
package com.valbetra.loans.shared.model;

import com.valbetra.accounts.shared.model.Account;
import com.valbetra.accounts.shared.model.AccountHolderType;
import com.valbetra.accounts.shared.model.PredefinedFee;
import com.valbetra.accounts.shared.model.TransactionDetails;
import com.valbetra.core.shared.model.FinancialTransaction;
import com.valbetra.core.shared.model.GenericTransaction;
import com.valbetra.core.shared.model.GenericTransactionTarget;
import com.valbetra.core.shared.model.IndexRate;
import com.valbetra.core.shared.model.Money;
import com.valbetra.core.shared.model.RepaymentAllocationElement;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Element;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.FetchGroup;
import javax.jdo.annotations.ForeignKey;
import javax.jdo.annotations.ForeignKeyAction;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.NotPersistent;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Persistent entity for a loan transaction.
 * 
 */
@PersistenceCapable(detachable = "true")
@FetchGroup(name = "complete", members = {@Persistent(name = "details"), @Persistent(name = "predefinedFee")})
public class LoanTransaction implements Serializable, GenericTransaction, FinancialTransaction {

    private static final long serialVersionUID = 1L;

    // Primary key generated by the store as a UUID hex string, which fits the 32-character VARCHAR
    // column; stays null until the object is persisted.
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    // Numeric ID assigned by the store's increment strategy, separate from the string key used by
    // every foreign key.
    @Persistent(valueStrategy = IdGeneratorStrategy.INCREMENT)
    @Column(name = "transactionID")
    private Long transactionId;

    // Deleting the referenced LOANACCOUNT row sets this column to null rather than deleting the
    // transaction.
    @ForeignKey(name = "LOANTRANSACTION_FK4", deleteAction = ForeignKeyAction.NULL, table = "LOANACCOUNT", columns = @Column(name = "ENCODEDKEY"))
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent
    private String parentAccountKey;

    @Persistent
    private LoanTransactionType type;

    @Persistent
    private String comment;

    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date creationDate;
    
    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date entryDate = null;
  
    
    // Stays null until setAmount is given a non-null Money; the paid parts below start at zero
    // instead, so toString and amountChanged treat a fresh amount as absent.
    @Persistent
    @Column(length = 50, scale = 10)
    private BigDecimal amount = null;
    
    // Each paid column holds up to 50 digits with 10 after the decimal point.
    @Persistent
    @Column(length = 50, scale = 10)
    private BigDecimal principalPaid = BigDecimal.ZERO;

    @Persistent
    @Column(length = 50, scale = 10)
    private BigDecimal interestPaid = BigDecimal.ZERO;
    
    @Persistent
    @Column(length = 50, scale = 10)
    private BigDecimal feesPaid = BigDecimal.ZERO;
    
    @Persistent
    @Column(length = 50, scale = 10)
    private BigDecimal penaltyPaid = BigDecimal.ZERO;

    @Persistent
    @Column(length = 50, scale = 10)
    private BigDecimal taxOnInterestPaid = BigDecimal.ZERO;
    
    @Persistent
    @Column(length = 50, scale = 10)
    private BigDecimal balance = null;
    
    // Loaded with the default fetch group and also named in the "complete" fetch group declared on
    // the class.
    @Persistent(defaultFetchGroup = "true")
    private TransactionDetails details;

    @ForeignKey(name = "LOANTRANSACTION_FK5", deleteAction = ForeignKeyAction.NULL, table = "USER", columns = @Column(name = "ENCODEDKEY"))
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent
    private String userKey;
    
    @ForeignKey(name = "LOANTRANSACTION_FK6", deleteAction = ForeignKeyAction.NULL, table = "BRANCH", columns = @Column(name = "ENCODEDKEY"))
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent
    private String branchKey = null;
    
    // Points at another LOANTRANSACTION row; while it is non-null, wasReversed reports true.
    @ForeignKey(name = "LOANTRANSACTION_FK2", deleteAction = ForeignKeyAction.NULL, table = "LOANTRANSACTION", columns = @Column(name = "ENCODEDKEY"))
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent
    private String reversalTransactionKey = null;

    // Not in the default fetch group, so it is loaded only when the "complete" fetch group is used
    // or the field is touched while the object is attached.
    @Persistent(defaultFetchGroup = "false")
    @Element(dependent = "false")
    private PredefinedFee predefinedFee = null;

    /** The index interest rate linked to this transaction */
    @Persistent(defaultFetchGroup = "true")
    @Element(dependent = "false")
    private IndexRate indexInterestRate = null;

    // RESTRICT means an INDEXRATE row cannot be deleted while a transaction still refers to it.
    @ForeignKey(name = "LOANTRANSACTION_FK9", deleteAction = ForeignKeyAction.RESTRICT, table = "INDEXRATE", columns = @Column(name = "ENCODEDKEY"))
    @Persistent(defaultFetchGroup = "true")
    @Element(dependent = "false")
    private IndexRate taxRate = null;
    
    // Transient owner data, filled in by callers and read only by getTargetOwner and its getter.
    @NotPersistent
    private String parentAccountOwnerKey = null;
    
    @NotPersistent
    private AccountHolderType parentAccountOwnerType = null;

    // Leaves type null, so isReversal and the last branch of toString fail with
    // NullPointerException until setType is called.
    public LoanTransaction() {

    }

    public LoanTransaction(LoanTransactionType type) {
        setType(type);
    }

    @Override
    public String getEncodedKey() {
        return encodedKey;
    }

    @Override
    public Long getTransactionId() {
        return transactionId;
    }

    public LoanTransactionType getType() {
        return type;
    }

    public void setType(LoanTransactionType type) {
        this.type = type;
    }

    @Override
    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    @Override
    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    @Override
    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }
    
    public Boolean amountChanged() {
        // compareTo ignores scale, so an amount of 0.00 counts as unchanged, while 0.01 or -5
        // counts as changed.
        return (amount != null) && (amount.compareTo(BigDecimal.ZERO) != 0);
    }

    // A null Money clears the amount back to null instead of storing zero.
    public void setAmount(Money transactionAmount) {
        if (transactionAmount == null) {
            amount = null;
        } 
        else {
            amount = transactionAmount.getAmount();
        }
    }
    
    /**
     * @return the amount of this transaction
     */
    @Override
    public Money getAmount() {
        return Money.from(amount);
    }
    
    // Expects a non-null Money; unlike the Money setters for the paid parts, null is not mapped to
    // null and the call throws NullPointerException.
    public void setBalance(Money balance) {
        this.balance = balance.getAmount();
    }
    
    @Override
    public Money getBalance() {
        return Money.from(balance);
    }

    public void setDetails(TransactionDetails details) {
        this.details = details;
    }

    @Override
    public TransactionDetails getDetails() {
        return details;
    }

    public void setParentAccountKey(String parentAccountKey) {
        this.parentAccountKey = parentAccountKey;
    }

    @Override
    public String getParentAccountKey() {
        return parentAccountKey;
    }

    public void setBranchKey(String branchKey) {
        this.branchKey = branchKey;
    }

    @Override
    public String getBranchKey() {
        return branchKey;
    }

    @Override
    public Date getDate() {
        // Reports the creation date, not the entry date.
        return getCreationDate();
    }
  
    @Override
    public GenericTransactionType getGenericType() {
        return GenericTransactionType.LOAN_TRANSACTION;
    }

    @Override
    public Object getEvent() {
        return getType();
    }

    // Builds a new target on each call, typed as a loan account and keyed by the parent account
    // key, which may be null.
    @Override
    public GenericTransactionTarget getTarget() {
        GenericTransactionTarget target = new GenericTransactionTarget();
        target.setType(GenericTransactionTarget.TargetType.LOAN_ACCOUNT);
        target.setKey(getParentAccountKey());
        return target;
    }

    public void setReversalTransactionKey(String reversalTransactionKey) {
        this.reversalTransactionKey = reversalTransactionKey;
    }

    public String getReversalTransactionKey() {
        return reversalTransactionKey;
    }

    // True once a reversing transaction has been linked, whatever this transaction's own type is.
    public boolean wasReversed() {
        return reversalTransactionKey != null;
    }

    /**
     * @return true if the transaction is of any of the reversal/adjustment transaction type
     */
    public boolean isReversal() {
        // Delegates to the type, so a transaction built without a type throws NullPointerException
        // here.
        return type.isReversal();
    }

    @Override
    public GenericTransactionTarget getTargetOwner() {
        // Both transient owner fields are needed; if either is missing, the result is null.
        if (parentAccountOwnerKey == null || parentAccountOwnerType == null) {
            return null;
        }
        GenericTransactionTarget owner = new GenericTransactionTarget();
        owner.setKey(getParentAccountOwnerKey());
        switch (getParentAccountOwnerType()) {
            case CLIENT:
                owner.setType(GenericTransactionTarget.TargetType.CLIENT);
                break;
            case GROUP:
                owner.setType(GenericTransactionTarget.TargetType.GROUP);
                break;
            // For any holder type other than CLIENT or GROUP, the returned owner carries the key
            // but no target type.
            default:
                break;
        }

        return owner;
    }

    public void setParentAccountOwnerKey(String parentAccountOwnerKey) {
        this.parentAccountOwnerKey = parentAccountOwnerKey;
    }

    public String getParentAccountOwnerKey() {
        return parentAccountOwnerKey;
    }

    public void setParentAccountOwnerType(AccountHolderType parentAccountOwnerType) {
        this.parentAccountOwnerType = parentAccountOwnerType;
    }

    public AccountHolderType getParentAccountOwnerType() {
        return parentAccountOwnerType;
    }
    
    public void setEntryDate(Date entryDate) {
        this.entryDate = entryDate;
    }
    
    @Override
    public Date getEntryDate() {
        return entryDate;
    }
    
    
    public void setPrincipalPaid(BigDecimal principalPaid) {
        this.principalPaid = principalPaid;
    }

    // Maps a null Money to a null column instead of throwing, as do the other Money overloads for
    // interest, fees and penalty.
    public void setPrincipalPaid(Money principalPaid) {
        this.principalPaid = principalPaid!=null?principalPaid.getAmount():null;
    }

    public Money getPrincipalPaid() {
        return Money.from(principalPaid);
    }

    public void setInterestPaid(BigDecimal interestPaid) {
        this.interestPaid = interestPaid;
    }

    public void setInterestPaid(Money interestPaid) {
        this.interestPaid = interestPaid!=null?interestPaid.getAmount():null;
    }

    public Money getInterestPaid() {
        return Money.from(interestPaid);
    }
    
    public void setFeesPaid(BigDecimal feesPaid) {
        this.feesPaid = feesPaid;
    }

    public void setFeesPaid(Money feesPaid) {
        this.feesPaid = feesPaid!=null?feesPaid.getAmount():null;
    }

    public Money getFeesPaid() {
        return Money.from(feesPaid);
    }
    
    public void setPenaltyPaid(BigDecimal penaltiesPaid) {
        this.penaltyPaid = penaltiesPaid;
    }

    public void setPenaltyPaid(Money penaltyPaid) {
        this.penaltyPaid = penaltyPaid!=null?penaltyPaid.getAmount():null;
    }

    public Money getPenaltyPaid() {
        return Money.from(penaltyPaid);
    }

    // Counts tax on interest as well as the four main parts; any single non-zero part makes the
    // result true.
    public boolean hasPaidAmount() {
        Money principalPaid = Money.from(this.principalPaid);
        Money interestPaid = Money.from(this.interestPaid);
        Money feesPaid = Money.from(this.feesPaid);
        Money penaltiesPaid = Money.from(this.penaltyPaid);
        Money taxOnIntererestPaid = Money.from(this.taxOnInterestPaid);
        // Each part is checked for null before isZero; if all five are zero, the result is false.
        return (principalPaid != null && !principalPaid.isZero())
                || (interestPaid != null && !interestPaid.isZero())
                || (feesPaid != null && !feesPaid.isZero())
                || (penaltiesPaid != null && !penaltiesPaid.isZero()
                || (taxOnIntererestPaid != null && !taxOnIntererestPaid.isZero()));
    }

    // Picks one of three formats: the split amounts when anything was paid, otherwise the entry
    // date with the index rate, otherwise the type with the amount.
    @Override
    public String toString() {
        final String tab = "\n";
        if (hasPaidAmount()) {
            // The four parts are printed as raw BigDecimals, tax on interest is left out, and the
            // entry date follows a line break; for example principal 100 and interest 5 print as
            // "100 5 0 0" plus the date.
            return principalPaid + " " + interestPaid + " " + feesPaid + " " + penaltyPaid + tab + entryDate;
        } else if(this.indexInterestRate != null){
            return entryDate + " [" + this.indexInterestRate.getRate() + "%]" +tab;
        } else {
            // The amount in parentheses is shown only when it is non-null, giving for example
            // "REPAYMENT (105)".
            return type.toString() + (amount != null ? " (" + amount + ")" : "" );
        }
    }

    // Returns zero when hasPaidAmount is false, so the four getters are summed only when at least
    // one paid part is non-zero.
    public Money getPaidAmount() {
        if (hasPaidAmount()) {
            // Adds principal, interest, fees and penalty; tax on interest is not included, so
            // principal 100, interest 5 and tax 1 give 105.
            return getPrincipalPaid().add(getInterestPaid()).add(getFeesPaid()).add(getPenaltyPaid());
        }else {
            return Money.zero();
        }
    }
    
    // Maps one allocation element to its paid column, so callers can read allocations generically.
    public Money getPaidAmount(RepaymentAllocationElement element) {
        Money paidAmount = null;
        switch (element) {
            case PRINCIPAL:
                paidAmount = getPrincipalPaid();
                break;
            case INTEREST:
                paidAmount = getInterestPaid();
                break;
            case FEE:
                paidAmount = getFeesPaid();
                break;
            case PENALTY:
                paidAmount = getPenaltyPaid();
                break;
            // Elements other than the four listed leave paidAmount null and fall through to the
            // zero result.
            default:
                break;
        }
        
        // Also covers a getter that yields null, so callers always receive a Money.
        if (paidAmount == null) {
            return Money.zero();
        } 
    
        return paidAmount;
    }

    /**
     * Sets the predefined fee of this transaction
     */
    public void setPredefinedFee(PredefinedFee predefinedFee) {
        this.predefinedFee = predefinedFee;
    }

    public PredefinedFee getPredefinedFee() {
        return predefinedFee;
    }

    /**
     * Sets index interest rate
     */
    public void setIndexInterestRate(IndexRate indexInterestRate) {
        this.indexInterestRate = indexInterestRate;
    }

    public IndexRate getIndexInterestRate() {
        return this.indexInterestRate;
    }

    // Fixed at LOAN, matching the loan-account target built in getTarget.
    @Override
    public Account.Type getParentAccountType() {
        return Account.Type.LOAN;
    }

    public void setTaxRate(IndexRate taxRate) {
        this.taxRate = taxRate;
    }

    public IndexRate getTaxRate() {
        return taxRate;
    }

    public void setTaxOnInterestPaid(BigDecimal taxOnInterestPaid) {
        this.taxOnInterestPaid = taxOnInterestPaid;
    }

    // Unlike the other Money setters, this overload does not check for null and throws
    // NullPointerException on a null argument.
    public void setTaxOnInterestPaid(Money taxOnInterestPaid) {
        this.taxOnInterestPaid = taxOnInterestPaid.getAmount();
    }

    public Money getTaxOnInterestPaid() {
        return Money.from(taxOnInterestPaid);
    }
}
