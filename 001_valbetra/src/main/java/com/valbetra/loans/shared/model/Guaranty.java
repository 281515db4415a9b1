package com.valbetra.loans.shared.model;

import com.valbetra.activityfeed.server.helper.CaptureChanges;
import com.valbetra.activityfeed.shared.model.ActivityAuditableEntity;
import com.valbetra.activityfeed.shared.model.BaseAuditableEntity;
import com.valbetra.activityfeed.shared.model.FieldChangeName;
import com.valbetra.core.shared.model.CustomFieldValue;
import com.valbetra.core.shared.model.GenericTransactionTarget;
import com.valbetra.core.shared.model.HasCustomFields;
import com.valbetra.core.shared.model.Money;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.ForeignKey;
import javax.jdo.annotations.ForeignKeyAction;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.NotPersistent;
import javax.jdo.annotations.NullValue;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Guaranty - contains the information related to a guaranty
 * 
 */
@PersistenceCapable(detachable = "true")
public class Guaranty implements Serializable, HasCustomFields, ActivityAuditableEntity {

    /**
     * The type of a guaranty
     * 
     */
    public static enum GuarantyType {
        GUARANTOR, ASSET
    }

    /**
     * Serial version UID
     */
    private static final long serialVersionUID = -2987844303577560199L;

    /**
     * UUID hex key filled in by the persistence layer on save, so it stays null on new or copied
     * instances.
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /**
     * Client key of the guarantor
     */
    @ForeignKey(name = "GUARANTYCONSTRAINT_FK1", deleteAction = ForeignKeyAction.RESTRICT, table = "CLIENT", columns = {@Column(name = "ENCODEDKEY")})
    @Persistent
    @Column(jdbcType = "VARCHAR", length = 32)
    @CaptureChanges(field = FieldChangeName.CLIENT_KEY)
    private String guarantorKey;

    /**
     * Key of the savings account reserved in guaranty
     */
    @ForeignKey(name = "GUARANTYCONSTRAINT_FK2", deleteAction = ForeignKeyAction.RESTRICT, table = "SAVINGSACCOUNT", columns = {@Column(name = "ENCODEDKEY")})
    @Persistent
    @Column(jdbcType = "VARCHAR", length = 32)
    @CaptureChanges(field = FieldChangeName.SAVINGS_ACCOUNT_KEY)
    private String savingsAccountKey;

    /**
     * Description of the asset(collateral)
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.DESCRIPTION)
    private String assetName;

    /**
     * The amount of guaranty
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    @CaptureChanges(field = FieldChangeName.AMOUNT)
    private BigDecimal amount;

    /**
     * The list of custom field values
     */
    @NotPersistent
    @CaptureChanges(field = FieldChangeName.AUDITABLE_CUSTOM_FIELD_VALUES, dynamicFieldName = true)
    private List<CustomFieldValue> customFieldValues;

    /**
     * Contains information on whether Guaranty should be deleted
     */
    @NotPersistent
    private Boolean toBeDeleted = Boolean.FALSE;

    /**
     * The type of a guaranty
     */
    @Persistent
    private GuarantyType type;

    /**
     * Constructor
     */
    public Guaranty() {
    }

    /**
     * Copy Constructor which copies all guaranties data without the key.
     * 
     * @param guaranty the other guaranty
     */
    public Guaranty(Guaranty guaranty) {
        // encodedKey and toBeDeleted are not copied, so the copy counts as a new guaranty with the
        // flag FALSE.
        setGuarantorKey(guaranty.getGuarantorKey());
        setSavingsAccountKey(guaranty.getSavingsAccountKey());
        setAssetName(guaranty.getAssetName());
        setAmount(guaranty.getAmount());
        setType(guaranty.getType());
        // Only the list reference is copied. Both guaranties share the same list, so a change made
        // through one shows in the other.
        setCustomFieldValues(guaranty.getCustomFieldValues());
    }

    /**
     * Constructor with type
     * 
     * @param type the guaranty type
     */
    public Guaranty(GuarantyType type) {
        this.type = type;
    }

    /**
     * @return encodedKey
     */
    @Override
    public String getEncodedKey() {
        return encodedKey;
    }

    /**
     * @param guarantorKey the guarantorKey to set
     */
    public void setGuarantorKey(String guarantorKey) {
        this.guarantorKey = guarantorKey;
    }

    /**
     * @return the guarantorKey
     */
    public String getGuarantorKey() {
        return guarantorKey;
    }

    /**
     * @param savingsAccountKey the savingsAccountKey to set
     */
    public void setSavingsAccountKey(String savingsAccountKey) {
        this.savingsAccountKey = savingsAccountKey;
    }

    /**
     * @return the savingsAccountKey
     */
    public String getSavingsAccountKey() {
        return savingsAccountKey;
    }

    /**
     * @param assetName the assetName to set
     */
    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    /**
     * @return the assetName
     */
    public String getAssetName() {
        return assetName;
    }

    /**
     * @param amount the amount to set
     */
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    /**
     * Keeps only the Money's amount. A null Money throws NullPointerException.
     */
    public void setAmount(Money amount) {
        this.amount = amount.getAmount();
    }

    /**
     * @return the Guaranty amount
     */
    public Money getAmount() {
        // Wraps the stored BigDecimal on each call, so changing the returned Money does not change
        // this guaranty.
        return Money.from(amount);
    }

    /**
     * @param type the type to set
     */
    public void setType(GuarantyType type) {
        this.type = type;
    }

    /**
     * @return the guaranty's type
     */
    public GuarantyType getType() {
        return type;
    }

    @Override
    public void setCustomFieldValues(List<CustomFieldValue> customInformation) {
        this.customFieldValues = customInformation;
    }

    @Override
    public List<CustomFieldValue> getCustomFieldValues() {
        return customFieldValues;
    }

    /**
     * @param deleteItem to set
     */
    public void setToBeDeleted(Boolean deleteItem) {
        this.toBeDeleted = deleteItem;
    }

    /**
     * @return the Guaranty toBeDeletedFlag
     */
    public Boolean isToBeDeleted() {
        return toBeDeleted;
    }

    @Override
    public String getEntityName() {
        // A guarantor is named by its client key. Otherwise the asset name is used.
        return guarantorKey != null ? guarantorKey : assetName;
    }

    @Override
    public boolean equalsForAudit(BaseAuditableEntity auditableEntity) {
        // Matches only by persisted key. Unsaved guaranties, with a null key, never match
        // anything, not even themselves.
        return encodedKey != null && encodedKey.equals(auditableEntity.getEncodedKey());
    }

    /**
     * Method returns the target type of the guaranty
     * 
     * @return the transaction target type
     */
    @Override
    public GenericTransactionTarget.TargetType getEntityType() {
        // A null type throws NullPointerException on the switch. The default branch is reached
        // only by a type added later without a case here.
        switch (type) {
        case GUARANTOR:
            return GenericTransactionTarget.TargetType.GUARANTOR;
        case ASSET:
            return GenericTransactionTarget.TargetType.ASSET;
        default:
            throw new RuntimeException(
                    "Can't determine the target type of the guaranty for target type: type");
        }
    }

}
