package com.valbetra.accounts.shared.model;

import com.valbetra.accounting.shared.model.GLAccountingRule;
import com.valbetra.activityfeed.shared.model.FieldAuditableEntity;
import com.valbetra.admin.shared.model.TransactionChannelConstraintsUsage;
import com.valbetra.core.shared.model.CanBeTouched;
import com.valbetra.core.shared.model.CustomField;
import com.valbetra.core.shared.model.CustomFilter;
import com.valbetra.core.shared.model.CustomFilterConstraint;
import com.valbetra.core.shared.model.HasEntitySummary;
import com.valbetra.core.shared.model.HasUsageRights;
import com.valbetra.core.shared.model.UsageRights;
import com.valbetra.core.shared.security.HasUsageRightsSettings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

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
 * Transaction channels provide a way to further categorize transactions by either the way they have been performed or through which
 * medium they have been processed. Transaction channels allow the tracking and filtering, at a subsequent time, on only those transactions
 * fitting the predefined description.
 * 
 */
@PersistenceCapable(detachable = "true")
public class TransactionChannel implements Serializable, HasUsageRights, FieldAuditableEntity, HasUsageRightsSettings, HasEntitySummary, CanBeTouched {

    /**
     * the field names to use in constraints queries
     */
    public static final String LOAN_CONSTRAINTS_COLUMN_NAME = "loanConstraints";
    /**
     * Both constants must match the loanConstraints and savingsConstraints field names. Queries
     * built from them stop matching if either field is renamed.
     */
    public static final String SAVINGS_CONSTRAINTS_COLUMN_NAME = "savingsConstraints";

    /**
     * The serial version UID
     */
    private static final long serialVersionUID = 1L;

    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /**
     * Persisting with a null id throws. The id must be unique and at most 32 characters.
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    @Unique
    @Column(jdbcType = "VARCHAR", length = 32)
    private String id;

    /**
     * Persisting with a null name throws.
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    private String name;

    /**
     * Must reference an existing user. The RESTRICT rule blocks deleting a user who still created
     * a channel.
     */
    @ForeignKey(name = "TRANSACTIONCHANNEL_FK1", deleteAction = ForeignKeyAction.RESTRICT, table = "USER", columns = @Column(
                name = "ENCODEDKEY"))
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent
    private String createdByUserKey;

    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date creationDate;

    /**
     * Enumerator containing the different possible fields that could be associated with a transaction channel purpose.
     */
    public static enum ChannelField {
        IDENTIFIER,
        BANK_NUMBER,
        RECEPIT_NUMBER,
        CHECK_NUMBER,
        ACCOUNT_NUMBER,
        ACCOUNT_NAME,
        ROUTING_NUMBER
    }


    /**
     * the index used for ordering the transaction channels
     */
    @Persistent
    private Integer index = -1;

    /**
     * Boolean to keep track if the transaction channel is activated
     */
    @Persistent
    private boolean activated = true;

    /**
     * How the loan constraints of this transaction channel are applied
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    private TransactionChannelConstraintsUsage loanConstraintsUsage = TransactionChannelConstraintsUsage.UNCONSTRAINED_USAGE;

    /**
     * The list consisting of loan custom filter constraints of the transaction channel
     */
    @Persistent(defaultFetchGroup = "true", dependent = "true")
    @Column(name = "LOAN_CUSTOM_FILTER_CONSTRAINT_KEY")
    @ForeignKey(name = "FK_TRANSACTIONCHANNEL_CUSTOMFILTER_LOAN_CONSTRAINT_KEY", deleteAction = ForeignKeyAction.RESTRICT, table = "CUSTOMFILTER", columns = @Column(name = "ENCODEDKEY"))
    private CustomFilter loanConstraints;

    /**
     * How the savings constraints of this transaction channel are applied
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    private TransactionChannelConstraintsUsage savingsConstraintsUsage = TransactionChannelConstraintsUsage.UNCONSTRAINED_USAGE;

    /**
     * The list consisting of savings custom filter constraints of the transaction channel
     */
    @Persistent(defaultFetchGroup = "true", dependent = "true")
    @Column(name = "SAVINGS_CUSTOM_FILTER_CONSTRAINT_KEY")
    @ForeignKey(name = "FK_TRANSACTIONCHANNEL_CUSTOMFILTER_SAVINGS_CONSTRAINT_KEY", deleteAction = ForeignKeyAction.RESTRICT, table = "CUSTOMFILTER", columns = @Column(name = "ENCODEDKEY"))
    private CustomFilter savingsConstraints;

    /**
     * Usage rights
     */
    @Persistent(defaultFetchGroup = "true")
    @Column(name = "USAGERIGHTSKEY")
    private UsageRights usageRights;

    /**
     * The accounting rule for this transaction channel - not persisted
     */
    @NotPersistent
    private GLAccountingRule transactionChannelAccountingRule;


    /**
     * Not persisted: null until set, and not kept across a reload.
     */
    @NotPersistent
    private List<CustomField> customFields;

    /**
     * Both filters start empty but non-null. They are dependent, so they are persisted and deleted
     * together with the channel.
     */
    public TransactionChannel() {
        loanConstraints = new CustomFilter(null);
        savingsConstraints = new CustomFilter(null);
    }

    @Override
    public String getEncodedKey() {
        return encodedKey;
    }

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return the name
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Getter for the user key that created this transaction channel
     */
    public String getCreatedByUserKey() {
        return createdByUserKey;
    }

    /**
     * Setter for the user key that created this transaction channel
     */
    public void setCreatedByUserKey(String createdByUserKey) {
        this.createdByUserKey = createdByUserKey;
    }

    /**
     * Convenience method used for setting the creation date
     */
    @Override
    public void touch(Date date) {
        // Only the first call sets the date; later touches keep it. Use setCreationDate to
        // overwrite it.
        if (creationDate == null) {
            creationDate = date;
        }
    }

    /**
     * Getter for the creation date
     */
    public Date getCreationDate() {
        return creationDate;
    }

    /**
     * Setter for the creation date
     */
    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    /**
     * the index used for ordering the transaction channels
     * 
     * @return
     */
    public int getIndex() {
        // The index is a boxed Integer defaulting to -1. A null loaded from storage throws
        // NullPointerException here on unboxing.
        return index;
    }

    /**
     * the index used for ordering the transaction channels
     * 
     * @param index
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * @return the accounting rules for this transaction channel
     */
    public GLAccountingRule getTransactionChannelAccountingRule() {
        // Not persisted: it is held in memory only and is null after a reload.
        return transactionChannelAccountingRule;
    }

    /**
     * @param transactionChannelAccountingRule - the accounting rule to associate with this transaction channel
     */
    public void setTransactionChannelAccountingRule(
            GLAccountingRule transactionChannelAccountingRule) {
        this.transactionChannelAccountingRule = transactionChannelAccountingRule;
    }

    /**
     * @return the activated
     */
    public boolean isActivated() {
        return activated;
    }

    /**
     * @param activated the activated to set
     */
    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    /**
     * @return the usage on loans by which this transaction channel applies
     */
    public TransactionChannelConstraintsUsage getLoanConstraintsUsage() {
        return loanConstraintsUsage;
    }

    /**
     * @param newLoanConstraintsUsage the type of usage to set for loan constraints
     */
    public void setLoanConstraintsUsage(TransactionChannelConstraintsUsage newLoanConstraintsUsage) {
        loanConstraintsUsage = newLoanConstraintsUsage;
    }


    /**
     * @return the loanConstraints
     */
    public CustomFilter getLoanConstraints() {
        return loanConstraints;
    }

    /**
     * Set the Custom filter represented by the 'loanCustomFilterConstraints'
     */
    public void setLoanConstraints(CustomFilter loanConstraints) {
        this.loanConstraints = loanConstraints;
    }

    /**
     * Setter for loan custom filter constraints of the transaction channel
     */
    public void setLoanCustomFilterConstraints(List<CustomFilterConstraint> customFilterConstraints) {
        // Recreates the filter when it was cleared with setLoanConstraints(null), so the
        // constraints always have a filter to live in.
        if (loanConstraints == null) {
            loanConstraints = new CustomFilter(null);
        }
        loanConstraints.setFilterConstraints(customFilterConstraints);
    }

    /**
     * Getter for loan custom filter constraints of the transaction channel
     */
    public List<CustomFilterConstraint> getLoanCustomFilterConstraints() {
        if (loanConstraints != null) {
            return loanConstraints.getFilterConstraints();
        }
        // A fresh empty list is returned when there is no filter. Adding to it changes nothing on
        // the channel.
        return new ArrayList<>();
    }

    /**
     * @return the usage on savings by which this transaction channel applies
     */
    public TransactionChannelConstraintsUsage getSavingsConstraintsUsage() {
        return savingsConstraintsUsage;
    }

    /**
     * @param newSavingsConstraintsUsage the type of usage to set for savings constraints
     */
    public void setSavingsConstraintsUsage(TransactionChannelConstraintsUsage newSavingsConstraintsUsage) {
        savingsConstraintsUsage = newSavingsConstraintsUsage;
    }

    /**
     * @return the savingsConstraints
     */
    public CustomFilter getSavingsConstraints() {
        return savingsConstraints;
    }

    /**
     * Set the Custom filter represented by the 'savingsCustomFilterConstraints'
     */
    public void setSavingsConstraints(CustomFilter savingsConstraints) {
        this.savingsConstraints = savingsConstraints;
    }

    /**
     * Setter for savings custom filter constraints of the transaction channel
     */
    public void setSavingsCustomFilterConstraints(List<CustomFilterConstraint> customFilterConstraints) {
        // Recreates the filter when it was cleared with setSavingsConstraints(null).
        if (savingsConstraints == null) {
            savingsConstraints = new CustomFilter(null);
        }
        savingsConstraints.setFilterConstraints(customFilterConstraints);
    }

    /**
     * Getter for savings custom filter constraints of the transaction channel
     */
    public List<CustomFilterConstraint> getSavingsCustomFilterConstraints() {
        if (savingsConstraints != null) {
            return savingsConstraints.getFilterConstraints();
        }
        // A fresh empty list is returned when there is no filter. Adding to it changes nothing on
        // the channel.
        return new ArrayList<>();
    }

    /**
     * Getter for the usage rights
     */
    @Override
    public UsageRights getUsageRights() {
        return usageRights;
    }

    /**
     * Setter for the usage rights
     */
    @Override
    public void setUsageRights(UsageRights usageRights) {
        this.usageRights = usageRights;
    }

    /**
     * Returns the encodedKey
     */
    @Override
    public String getEntityKey() {
        return encodedKey;
    }

    /**
     * Returns the entity name
     */
    @Override
    public String getEntityName() {
        return name;
    }

    /**
     * Returns the dynamic field name key
     */
    @Override
    public String getDynamicFieldNameKey() {
        return name;
    }

    /**
     * Returns the dynamic field key
     */
    @Override
    public String getDynamicFieldKey() {
        // Always null: the name serves as the dynamic field name key, and no separate key exists.
        return null;
    }

    /**
     * Only the encoded key is hashed. The key is assigned on first persist, so a channel placed in
     * a hashed collection before saving will not be found there afterwards.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((encodedKey == null) ? 0 : encodedKey.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class match, so an instance of a subclass never equals a TransactionChannel.
        if (getClass() != obj.getClass()) {
            return false;
        }
        TransactionChannel other = (TransactionChannel) obj;
        // Two unsaved channels, both with a null key, compare equal. A HashSet of new channels
        // therefore keeps only one of them.
        if (encodedKey == null) {
            if (other.encodedKey != null) {
                return false;
            }
        } else if (!encodedKey.equals(other.encodedKey)) {
            return false;
        }
        return true;
    }

    @Override
    public List<String> getViewRoles() {
        // Requires usage rights to be set; throws NullPointerException when they are null.
        return usageRights.getRoles();
    }

    @Override
    public boolean isAccessibleByAllUsers() {
        // Requires usage rights to be set; throws NullPointerException when they are null.
        return usageRights.isAccessibleByAllUsers();
    }

    @Override
    public String getUserKey() {
        // Ownership is taken from the creating user.
        return getCreatedByUserKey();
    }

    public void setCustomFields(List<CustomField> customFields) {
        this.customFields = customFields;
    }

    public List<CustomField> getCustomFields() {
        return customFields;
    }
}
