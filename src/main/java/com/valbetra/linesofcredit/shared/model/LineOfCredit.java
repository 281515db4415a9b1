/*
 * Holds a credit line granted to either a client or a group and persists it through JDO with a
 * generated hex key and a unique business id. The approve, close and reactivate methods each
 * change the state and set or clear its matching date in one step, and touch stamps the creation
 * and modification times. The owner is whichever holder key is set, with the client key checked
 * first; getOwnerKey, getOwnerType and getAccountHolder all rely on that one test. The id pattern,
 * available credit amount and custom field values are never stored, so callers must fill them
 * after each load.
 */
package com.valbetra.linesofcredit.shared.model;

import com.valbetra.accounts.shared.model.AccountHolder;
import com.valbetra.accounts.shared.model.AccountHolderType;
import com.valbetra.activityfeed.server.helper.CaptureChanges;
import com.valbetra.activityfeed.shared.model.FieldChangeName;
import com.valbetra.clients.shared.rpc.validator.HasAccountHolderKeyAndType;
import com.valbetra.core.shared.model.CanBeTouched;
import com.valbetra.core.shared.model.CustomFieldValue;
import com.valbetra.core.shared.model.HasCloseable;
import com.valbetra.core.shared.model.HasCustomFields;
import com.valbetra.core.shared.model.HasIdGenerator;
import com.valbetra.core.shared.model.IdGeneratorType;
import com.valbetra.core.shared.model.Money;
import com.valbetra.core.shared.model.Searchable;

import java.io.Serializable;
import java.math.BigDecimal;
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
 * Detachable, so an instance can leave its persistence manager, be serialized and be attached
 * again later.
 */
@PersistenceCapable(detachable = "true")
@SuppressWarnings("PMD.AvoidDuplicateLiterals")
public class LineOfCredit implements Serializable, HasIdGenerator, HasAccountHolderKeyAndType, HasCloseable, Searchable, CanBeTouched, HasCustomFields {

    private static final long serialVersionUID = 4619228566187413521L;

    /********************** DB column names **********************************/
    public static final String ID_SQL_COL = "id";

    /********************** ID generator *************************************/
    public static final String LINE_OF_CREDIT_ID_PATTERN = "@@@###";

    /********************** Fields in database *******************************/
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @PrimaryKey
    @Column(jdbcType="VARCHAR", length=32)
    private String encodedKey;

    /**
     * Persisting a null id throws, so the field starts non-null and must not be set to null before
     * a save; the unique column also stops two credit lines from sharing an id.
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    @Unique
    @Column(jdbcType="VARCHAR", length=32)
    @CaptureChanges(field = FieldChangeName.ID)
    private String id = "";

    /**
     * RESTRICT makes the database refuse to delete a client row while a credit line still
     * references it. getOwnerKey picks this key whenever it is non-null.
     */
    @ForeignKey(table = "CLIENT",
            deleteAction = ForeignKeyAction.RESTRICT, // "cannot-delete-if-referenced"
            columns = {@Column(name = "ENCODEDKEY")})
    @Persistent
    private String clientKey;

    /**
     * The same delete restriction, applied to the group table. This key is used as the owner only
     * when clientKey is null.
     */
    @ForeignKey(table = "GROUP",
            deleteAction = ForeignKeyAction.RESTRICT, // "cannot-delete-if-referenced"
            columns = {@Column(name = "ENCODEDKEY")})
    @Persistent
    private String groupKey;

    /**
     * Must be set before the first save, because persisting a null start date throws.
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    @CaptureChanges(field = FieldChangeName.LOC_START_DATE)
    private Date startDate;

    /**
     * Stored as a plain value rather than a tracked wrapper. To change it, pass a new Date to
     * setExpiryDate instead of changing the returned object in place. A null value throws on
     * persist.
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    @CaptureChanges(field = FieldChangeName.LOC_EXPIRE_DATE)
    private Date expireDate;

    /**
     * The Date this LineOfCredit was created.
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    private Date creationDate;

    /**
     * Set by setToApproved or setApprovedDate, and may stay null while the line is pending.
     */
    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date approvedDate;

    /**
     * Written only by touch, because no setter exists for it.
     */
    @Persistent
    private Date lastModifiedDate;

    /**
     * Set by closeLineOfCredit and cleared by reActivateLineOfCredit; null while the line is open.
     */
    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date closedDate = null;

    /**
     * New lines start pending approval. The field must be non-null when persisted, and the
     * approve, close and reactivate methods change it together with their date field.
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    private LineOfCreditState state = LineOfCreditState.PENDING_APPROVAL;

    /**
     * Optional second state; getFullState pairs it with state.
     */
    @Persistent
    private LineOfCreditState subState = null;

    /**
     * Starts null, yet a null amount throws on persist, so an amount must be set before the first
     * save.
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    @Column(length=50, scale=10)
    @CaptureChanges(field = FieldChangeName.AMOUNT)
    private BigDecimal amount = null;

    /**
     * The Exposure limit calculation method
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.LOC_EXPOSURE_LIMIT_METHOD)
    private LineOfCreditExposureLimitCalculationMethod exposureLimitType = LineOfCreditExposureLimitCalculationMethod.APPROVED_AMOUNT;

    /**
     * In the default fetch group, so the notes load with the entity and remain readable on a
     * detached copy.
     */
    @Persistent(defaultFetchGroup = "true")
    @Column(jdbcType="LONGVARCHAR")
    @CaptureChanges(field = FieldChangeName.DESCRIPTION)
    private String notes;

    /********************** Not persistent fields ****************************/
    @NotPersistent
    private String idPattern;

    /**
     * Not stored, so it stays null on a loaded instance until setAvailableCreditAmount is called.
     */
    @NotPersistent
    private BigDecimal availableCreditAmount;

    /**
     * Not stored. Custom field values are held only while a caller has set them.
     */
    @NotPersistent
    private List<CustomFieldValue> customInformation;

    @Override
    public String getEncodedKey() {
        return encodedKey;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClientKey() {
        return this.clientKey;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public String getGroupKey() {
        return this.groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setExpiryDate(Date expireDate) {
        this.expireDate = expireDate;
    }

    public Date getExpireDate() {
        return expireDate;
    }

    /**
     * creationDate is written only on the first touch, unless setCreationDate already set it,
     * while lastModifiedDate changes on every call. For example, touch(d1) then touch(d2) leaves
     * creation at d1 and last modified at d2.
     */
    @Override
    public void touch(Date date) {
        if(this.creationDate == null) {
            this.creationDate = date;
        }
        this.lastModifiedDate = date;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    public Date getApprovedDate() {
        return approvedDate;
    }

    public void setApprovedDate(Date approvedDate) {
        this.approvedDate = approvedDate;
    }

    /**
     * Sets the state and the approval date together. setApprovedDate on its own leaves the state
     * unchanged.
     */
    public void setToApproved(Date approvedDate) {
        this.state = LineOfCreditState.APPROVED;
        this.approvedDate = approvedDate;
    }

    public void setClosedDate(Date closedDate) {
        this.closedDate = closedDate;
    }

    public Date getClosedDate() {
        return closedDate;
    }

    public void setState(LineOfCreditState lineOfCreditState) {
        this.state = lineOfCreditState;
    }

    public LineOfCreditState getState(){
        return state;
    }

    public void setSubState(LineOfCreditState subState) {
        this.subState = subState;
    }

    public LineOfCreditState getSubState() {
        return subState;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    /**
     * Keeps only the BigDecimal inside the Money, so the argument must not be null.
     */
    public void setAmount(Money amount) {
        this.amount = amount.getAmount();
    }

    /**
     * Wraps the stored decimal in a new Money on each call.
     */
    public Money getAmount() {
        return Money.from(amount);
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getNotes() {
        return notes;
    }

    /**
     * Forces ACTIVE whatever the previous state was, and clears closedDate so the reactivated line
     * carries no close date.
     */
    public void reActivateLineOfCredit() {
        setState(LineOfCreditState.ACTIVE);
        this.closedDate = null;
    }

    /**
     * Pairs the CLOSED state with its date; reActivateLineOfCredit undoes both.
     */
    public void closeLineOfCredit(Date closedDate) {
        setState(LineOfCreditState.CLOSED);
        this.closedDate = closedDate;
    }

    /*
     * (non-Javadoc)
     * @see com.valbetra.core.shared.model.HasIdGenerator#getIdGeneratorType()
     */
    @Override
    public IdGeneratorType getIdGeneratorType() {
        // Fixed for this entity, and setIdGeneratorType refuses to change it.
        return IdGeneratorType.RANDOM_PATTERN;
    }

    /*
     * (non-Javadoc)
     * @see com.valbetra.core.shared.model.HasIdGenerator#setIdGeneratorType(com.valbetra.core.shared.model.IdGeneratorType)
     */
    @Override
    public void setIdGeneratorType(IdGeneratorType type) {
        // The generator type can't be changed here, so every call fails.
        throw new UnsupportedOperationException();
    }

    /*
     * (non-Javadoc)
     * @see com.valbetra.core.shared.model.HasIdGenerator#getIdPattern()
     */
    @Override
    public String getIdPattern() {
        // Read from a non-persistent field, so it is null after a load until setIdPattern is
        // called.
        return idPattern;
    }

    /*
     * (non-Javadoc)
     * @see com.valbetra.core.shared.model.HasIdGenerator#setIdPattern(java.lang.String)
     */
    @Override
    public void setIdPattern(String idPattern) {
        this.idPattern = idPattern;
    }

    /*
     * (non-Javadoc)
     * @see com.valbetra.core.shared.model.HasIdGenerator#getIdEntityType()
     */
    @Override
    public EntityType getIdEntityType() {
        return EntityType.LINE_OF_CREDIT;
    }

    @Override
    public String getOwnerKey() {
        // The client key wins. With clientKey "c1" and groupKey "g1" this returns "c1"; with
        // clientKey null it returns groupKey, which may itself be null.
        return getClientKey() != null ? getClientKey() : getGroupKey();
    }

    @Override
    public AccountHolderType getOwnerType() {
        // Uses the same null test as getOwnerKey, so the key and the type always agree. With both
        // keys null, the type is GROUP.
        return getClientKey() != null ? AccountHolderType.CLIENT : AccountHolderType.GROUP;
    }

    public AccountHolder getAccountHolder() {
        return new AccountHolder(getOwnerKey(), getOwnerType());
    }

    @Override
    public boolean isClosed() {
        // Delegates to the state enum, so which states count as closed is decided there.
        return state.isClosed();
    }

    @Override
    public String getSearchName() {
        // The business id doubles as the search name.
        return id;
    }

    /*
     * (non-Javadoc)
     * @see com.valbetra.core.shared.model.Searchable#isCustomField()
     */
    @Override
    public boolean isCustomField() {
        return false;
    }

    public BigDecimal getAvailableCreditAmount() {
        return availableCreditAmount;
    }

    public void setAvailableCreditAmount(BigDecimal availableCreditAmount) {
        this.availableCreditAmount = availableCreditAmount;
    }

    @Override
    public void setCustomFieldValues(List<CustomFieldValue> customInformation) {
        this.customInformation = customInformation;
    }

    @Override
    public List<CustomFieldValue> getCustomFieldValues() {
        return this.customInformation;
    }

    public LineOfCreditFullState getFullState() {
        // Builds a new pair on each call, so reassigning its fields never changes this entity's
        // state or subState.
        return new LineOfCreditFullState(this.state, this.subState);
    }

    public LineOfCreditExposureLimitCalculationMethod getExposureLimitType() {
        return this.exposureLimitType;
    }

    public void setExposureLimitType(LineOfCreditExposureLimitCalculationMethod exposureLimitType) {
        this.exposureLimitType = exposureLimitType;
    }
}
