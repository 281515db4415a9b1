package com.valbetra.accounting.shared.model;

import com.valbetra.core.shared.model.Money;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.ForeignKey;
import javax.jdo.annotations.ForeignKeyAction;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.NullValue;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Accounting entry summarized by grouping entries for the same account.
 */
@PersistenceCapable(detachable = "true")
public class GLJournalEntriesSummary implements Serializable, HasGLAccountKey {

    /**
     * {@inheritDoc}
     */
    private static final long serialVersionUID = 6975357472289956925L;

    /**
     * Generated as a 32-character hex UUID on persist, unless setEncodedKey assigned one first.
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /**
     * Required, and nothing here fills it in: neither constructor sets it, so setCreationDate must
     * run before persisting.
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date creationDate;

    /**
     * Required when persisted, even though it starts as null.
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date entryDate = null;

    /**
     * May be null. Deleting the branch also sets it to null.
     */
    @ForeignKey(name = "GLACCOUNTSNAPSHOT_FK1", deleteAction = ForeignKeyAction.NULL, //
    table = "BRANCH", columns = {@Column(name = "ENCODEDKEY")})
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent
    private String branchKey = null;

    /**
     * Required when persisted; persisting with a null key throws.
     */
    @ForeignKey(name = "GLACCOUNTSNAPSHOT_FK2", deleteAction = ForeignKeyAction.NULL, //
    table = "GLACCOUNT", columns = {@Column(name = "ENCODEDKEY")})
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent(nullValue = NullValue.EXCEPTION)
    private String glAccountKey = null;

    @Persistent
    private EntryType type;

    /**
     * Stored with 10 decimal places and up to 50 digits in total. It starts as zero, and
     * persisting a null balance throws.
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    @Column(length = 50, scale = 10)
    private BigDecimal balance = new BigDecimal(0);

    /**
     * Default empty constructor
     */
    public GLJournalEntriesSummary() {
        super();
    }

    /**
     * Convenience constructor for initializing the accounting entry summary with initial values.
     * 
     * @param type the type of the accounting entry
     * @param balance the balance of the accounting entry
     * @param glAccountKey the general ledger account involved
     * @param transactionDate the date of the accounting entry
     */
    public GLJournalEntriesSummary(EntryType type, Money balance, String glAccountKey,
            Date transactionDate) {
        setType(type);
        setGlAccountKey(glAccountKey);
        setEntryDate(transactionDate);
        // A null balance throws NullPointerException. The creation date stays unset.
        setBalance(balance.getAmount());
    }

    /**
     * @param encodedKey the key to set
     */
    public void setEncodedKey(String encodedKey) {
        this.encodedKey = encodedKey;
    }

    /**
     * Retrieves the balance for the accounting entry summary.
     * 
     * @return the balance
     */
    public BigDecimal getBalance() {
        return balance;
    }

    /**
     * Retrieves the balance for the accounting entry summary.
     * 
     * @return the balance
     */
    public Money getMoneyBalance() {
        return Money.from(balance);
    }

    /**
     * Sets the balance for the accounting entry summary.
     * 
     * @param amount the balance to set
     */
    public void setBalance(BigDecimal amount) {
        this.balance = amount;
    }

    /**
     * Sets the balance for the accounting entry summary.
     * 
     * @param balance the balance to set
     */
    public void setBalance(Money balance) {
        this.balance = balance.getAmount();
    }

    @Override
    public String toString() {
        // Prints only the balance, so a null balance throws here.
        return balance.toString();
    }

    public String getEncodedKey() {
        return encodedKey;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public String getBranchKey() {
        return branchKey;
    }

    public void setBranchKey(String branchKey) {
        this.branchKey = branchKey;
    }

    @Override
    public String getGlAccountKey() {
        return glAccountKey;
    }

    public void setGlAccountKey(String glAccountKey) {
        this.glAccountKey = glAccountKey;
    }

    public EntryType getType() {
        return type;
    }

    public void setType(EntryType type) {
        this.type = type;
    }

    public void setEntryType(String entryType) {
        // The name must match an EntryType constant exactly, case included. An unknown name throws
        // IllegalArgumentException, and null throws NullPointerException.
        setType(EntryType.valueOf(entryType));
    }

    /**
     * @return the entryDate
     */
    public Date getEntryDate() {
        return entryDate;
    }

    /**
     * @param entryDate the entryDate to set
     */
    public void setEntryDate(Date entryDate) {
        this.entryDate = entryDate;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Uses the same three fields as equals. Summaries with the same branch, account and type
        // are therefore equal whatever their balance or dates. The result is 31 times Objects.hash
        // of those fields.
        result = prime * Objects.hash(branchKey, glAccountKey, type);
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // getClass is used instead of instanceof, so a subclass instance is never equal to a
        // GLJournalEntriesSummary.
        if (getClass() != obj.getClass()) {
            return false;
        }
        GLJournalEntriesSummary other = (GLJournalEntriesSummary) obj;
        return Objects.equals(branchKey, other.branchKey) //
                && Objects.equals(glAccountKey, other.glAccountKey) //
                && Objects.equals(type, other.type);
    }
}
