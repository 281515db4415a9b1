package com.valbetra.accounting.shared.model;

import com.google.common.base.Objects;
import com.valbetra.activityfeed.server.helper.CaptureChanges;
import com.valbetra.activityfeed.shared.model.FieldChangeName;
import com.valbetra.admin.shared.model.DataMigrationEvent;
import com.valbetra.core.shared.model.CanBeTouched;
import com.valbetra.core.shared.model.Currency;
import com.valbetra.core.shared.model.HasEncodedKey;
import com.valbetra.core.shared.model.HasEntitySummaryWithId;
import com.valbetra.core.shared.model.Money;
import com.valbetra.core.shared.model.Searchable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Extension;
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
 * Defines an Account in the general ledger defined as it's general ledger code.
 * 
 * Each and every accounting entry can refer only to an account defined in the general ledger.
 */
@PersistenceCapable(detachable = "true")
public class GLAccount implements Serializable, Searchable, HasEncodedKey, CanBeTouched, HasEntitySummaryWithId {

    /**
     * {@inheritDoc}
     */
    private static final long serialVersionUID = -2953506810382109247L;

    /**
     * sql table column name for name field
     */
    public static final String NAME_SQL_COL = "name";

    /**
     * the current zero strip string value to remove trailing decimals if they are zeros.
     */
    public static final String TRAILING_ZERO_STRING = "0";

    /**
     * Generated as a 32-character hex UUID when the account is first persisted, so it is null
     * before that. The column length of 32 matches that size.
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /**
     * Set only once, by touch. With is-second-class false the Date is stored as a plain value, so
     * replace the reference to change it rather than mutating the Date.
     */
    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date creationDate;

    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date lastModifiedDate;

    /**
     * An alphanumeric unique identification code for the General Ledger account.
     * 
     * Example: ex.1500 -- Assets
     */
    @Persistent
    @Column(jdbcType = "VARCHAR", length = 32)
    @Unique
    @CaptureChanges(field = FieldChangeName.GL_CODE)
    private String glCode;

    /**
     * Required: persisting with a null type throws instead of storing null.
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    @Column(jdbcType = "VARCHAR", length = 256)
    private GLAccountType type;

    /**
     * Defaults to DETAIL, but the full constructor overwrites it, so passing a null usage there
     * makes the persist fail.
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    @Column(jdbcType = "VARCHAR", length = 256)
    private GLAccountUsage usage = GLAccountUsage.DETAIL;

    /**
     * Required: persisting with a null name throws.
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    @Column(jdbcType = "VARCHAR", length = 256)
    @CaptureChanges(field = FieldChangeName.NAME)
    private String name;

    // activated by default
    @Persistent
    private Boolean activated = true;

    /**
     * Kept in the default fetch group so the long text loads together with the account.
     */
    @Persistent(defaultFetchGroup = "true")
    @Column(jdbcType = "LONGVARCHAR")
    @CaptureChanges(field = FieldChangeName.DESCRIPTION)
    private String description;

    @Persistent
    @Column(name = "MIGRATIONEVENTKEY")
    private DataMigrationEvent migrationEvent = null;

    /**
     * This is a nullable Boolean that starts as true; the setter can store null.
     */
    @Persistent
    @Column(name = "ALLOWMANUALJOURNALENTRIES")
    @CaptureChanges(field = FieldChangeName.ALLOW_MANUAL_JOURNAL_ENTRIES)
    private Boolean allowManualJournalEntries = true;

    /**
     * This is a primitive, so it is always true or false and starts as true.
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.STRIP_TRAILING_ZEROS)
    private boolean stripTrailingZeros = true;

    /**
     * Stored as the three-letter currency code. RESTRICT blocks deleting a currency while any
     * account still uses it.
     */
    @Persistent(defaultFetchGroup = "true")
    @ForeignKey(name = "FK_GLACCOUNT_CURRENCY_CODE", deleteAction = ForeignKeyAction.RESTRICT, //
    table = "CURRENCY", columns = {@Column(name = "CODE")})
    @Column(jdbcType = "VARCHAR", length = 3, name = "currencyCode")
    private Currency currency;

    /**
     * Not stored. It stays null until a caller sets it, yet it is part of equals and hashCode.
     */
    @NotPersistent
    private BigDecimal balance;

    /**
     * Default empty constructor
     */
    public GLAccount() {

    }

    /**
     * Full constructor.
     * 
     * @param code the general ledger account identification code
     * @param name the descriptive name for the account
     * @param type the type of the account
     * @param usage the usage of the account
     */
    public GLAccount(String code, String name, GLAccountType type, GLAccountUsage usage) {
        setName(name);
        setGlCode(code);
        setType(type);
        setUsage(usage);
    }

    /**
     * Retrieves the general ledger account identification code.
     * 
     * @return the general ledger code
     */
    public String getGlCode() {
        return glCode;
    }

    /**
     * Sets the general ledger account identification code.
     * 
     * @param code string identification code to be set
     */
    public void setGlCode(String code) {
        this.glCode = code;
    }

    /**
     * Retrieves the type of the account.
     * 
     * @return the type of the account
     */
    public GLAccountType getType() {
        return type;
    }

    /**
     * Sets the type of the account.
     * 
     * @param type the type to be set
     */
    public void setType(GLAccountType type) {
        this.type = type;
    }

    /**
     * Retrieves the usage of the account.
     * 
     * @return the usage of the account
     */
    public GLAccountUsage getUsage() {
        return usage;
    }

    /**
     * Sets the usage of the account.
     * 
     * @param usage the usage to be set
     */
    public void setUsage(GLAccountUsage usage) {
        this.usage = usage;
    }

    /**
     * @{inheritDoc}
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * Set the name of the GLAccount.
     * 
     * @param name the name of the account to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Retrieve concatenate <code>glCode</code> and <code>name</code> separated by <code>-</code>.
     * 
     * @return the glCode followed by <code>-</code> then the <code>name</code> of the account
     */
    public String getLongName() {
        // Null parts print as "null". For example, glCode "1500" and name "Assets" give "1500 -
        // Assets".
        return glCode + " - " + name;
    }

    /**
     * @return whether the account is activated
     */
    public Boolean getActivated() {
        return activated;
    }

    public void setActivated(Boolean activated) {
        this.activated = activated;
    }

    /**
     * Retrieves a descriptive text for the account.
     * 
     * @return the descriptive text
     */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @{inheritDoc}
     */
    @Override
    public String getEncodedKey() {
        return encodedKey;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    @Override
    public void touch(Date date) {
        // Only the first touch sets the creation date; every touch moves the last modified date.
        if (creationDate == null) {
            creationDate = date;
        }
        lastModifiedDate = date;
    }

    /**
     * @param migrationEvent the migrationEvent to set
     */
    public void setMigrationEvent(DataMigrationEvent migrationEvent) {
        this.migrationEvent = migrationEvent;
    }

    /**
     * @return the migrationEvent
     */
    public DataMigrationEvent getMigrationEvent() {
        return migrationEvent;
    }

    /**
     * @param allowManualJournalEntries the allowManualJournalEntries to set
     */
    public void setAllowManualJournalEntries(Boolean allowManualJournalEntries) {
        this.allowManualJournalEntries = allowManualJournalEntries;
    }

    /**
     * @return the allowManualJournalEntries
     */
    public Boolean getAllowManualJournalEntries() {
        return allowManualJournalEntries;
    }

    /**
     * Sets the balance of this account
     * 
     * @param balance the balance to set
     */
    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    /**
     * Sets the balance of this account
     * 
     * @param balance the balance to set
     */
    public void setBalance(Money balance) {
        // A null Money throws NullPointerException here.
        setBalance(balance.getAmount());
    }

    /**
     * @return the balance
     */
    public BigDecimal getBalance() {
        return this.balance;
    }

    /**
     * @return the balance
     */
    public Money getMoneyBalance() {
        return Money.from(this.balance);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getId() {
        // The GL code is unique, so it works as an identifier alongside the encoded key.
        return glCode;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getSearchName() {
        return name;
    }

    @Override
    public boolean isCustomField() {
        return false;
    }

    /**
     * @return the stripTrailingZeros
     */
    public boolean isStripTrailingZeros() {
        return stripTrailingZeros;
    }

    /**
     * @param stripTrailingZeros the stripTrailingZeros to set
     */
    public void setStripTrailingZeros(boolean stripTrailingZeros) {
        this.stripTrailingZeros = stripTrailingZeros;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // Must list the same fields as equals. Currency and migrationEvent are left out of both.
        return Objects.hashCode(getEncodedKey(), getActivated(), getAllowManualJournalEntries(),
                getBalance(), getCreationDate(), getDescription(), getGlCode(),
                getLastModifiedDate(), getName(), isStripTrailingZeros(), getType(), getUsage());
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
        // instanceof lets a subclass instance compare equal to a GLAccount.
        if (!(obj instanceof GLAccount)) {
            return false;
        }
        GLAccount other = (GLAccount) obj;
        return Objects.equal(getEncodedKey(), other.getEncodedKey()) //
                && Objects.equal(getActivated(), other.getActivated()) //
                && Objects.equal(getAllowManualJournalEntries(), other.getAllowManualJournalEntries()) //
                && Objects.equal(getBalance(), other.getBalance()) //
                && Objects.equal(getCreationDate(), other.getCreationDate()) //
                && Objects.equal(getDescription(), other.getDescription()) //
                && Objects.equal(getGlCode(), other.getGlCode()) //
                && Objects.equal(getLastModifiedDate(), other.getLastModifiedDate()) //
                && Objects.equal(getName(), other.getName()) //
                && Objects.equal(isStripTrailingZeros(), other.isStripTrailingZeros()) //
                && Objects.equal(getType(), other.getType()) //
                && Objects.equal(getUsage(), other.getUsage());
    }
}
