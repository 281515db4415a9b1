/*
 * Stores one value of a custom field for a parent record, as a sortable list entry persisted
 * through JDO. The stored side links to the parent and to the field only by key strings. The
 * resolved CustomField object, the deletion flag and the client-facing field id live only in
 * memory and must be set again after each load.
 */
package com.valbetra.core.shared.model;

import com.google.gson.annotations.SerializedName;
import com.valbetra.activityfeed.server.helper.CaptureChanges;
import com.valbetra.activityfeed.shared.model.FieldChangeName;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.NotPersistent;
import javax.jdo.annotations.NullValue;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * The value of a certain custom field.
 * 
 */
@PersistenceCapable(detachable = "true")
public class CustomFieldValue extends SortedListEntry implements Serializable
{
    private static final long serialVersionUID = 6494492551557627960L;

    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;
    
    /**
     * This key and customFieldKey must both be set before persisting; a null in either makes JDO
     * throw instead of storing an empty column.
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    private String parentKey;

    @Persistent(nullValue = NullValue.EXCEPTION)
    private String customFieldKey;

    /**
     * Not stored, so after a load it stays null until a caller resolves customFieldKey and calls
     * setCustomField.
     */
    @NotPersistent
    private CustomField customField;

    /**
     * Gson reads and writes this under the JSON name "value", and the CaptureChanges tag records
     * edits under the CUSTOM_FIELD_VALUE change name.
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.CUSTOM_FIELD_VALUE)
    @SerializedName("value")
    private String value;

    /**
     * The column holds up to 50 digits, 10 of them after the decimal point; the field stays null
     * unless a caller sets it.
     */
    @Persistent
    @Column(length = 50, scale = 10)
    private BigDecimal amount = null;

    /**
     * -1 is the starting position until setIndexInList assigns one.
     */
    @Persistent
    private Integer indexInList = -1 ;

    /**
     * Kept in memory only, so the flag returns to false on every load.
     */
    @NotPersistent
    private Boolean toBeDeleted = false;
    
    /**
     * Not stored; Gson exchanges it as "customFieldID", separately from the persisted
     * customFieldKey.
     */
    @NotPersistent
    @SerializedName("customFieldID")
    private String customFieldId;

    @Override
    public String getEncodedKey()
    {
        return encodedKey;
    }

    /**
     * Protected, so outside the class hierarchy the key comes only from JDO's UUIDHEX generator.
     */
    protected void setEncodedKey(final String encodedKey)
    {
        this.encodedKey = encodedKey;
    }

    @Override
    public String getParentKey()
    {
        return parentKey;
    }
    
    @Override
    public void setParentKey(final String parentKey)
    {
        this.parentKey = parentKey;
    }
    
    public String getValue()
    {
        return value;
    }

    public void setValue(final String value)
    {
        this.value = value;
    }

    @Override
    public Integer getIndexInList()
    {
        return indexInList;
    }

    @Override
    public Boolean isToBeDeleted()
    {
        return toBeDeleted;
    }

    @Override
    public void setIndexInList(final Integer newIndex)
    {
        indexInList = newIndex;
    }

    @Override
    public void setToBeDeleted(final Boolean deleteItem)
    {
        toBeDeleted = deleteItem;
    }

    public void setCustomFieldKey(final String customFieldKey)
    {
        this.customFieldKey = customFieldKey;
    }

    /**
     * @return the customFieldKey
     */
    public String getCustomFieldKey()
    {
        return customFieldKey;
    }

    public void setAmount(final BigDecimal amount)
    {
        this.amount = amount;
    }

    public BigDecimal getAmount()
    {
        return amount;
    }

    public void setCustomField(final CustomField customField)
    {
        this.customField = customField;
    }

    public CustomField getCustomField()
    {
        return customField;
    }

    /**
     * @param customFieldId the customFieldId to set
     */
    public void setCustomFieldId(final String customFieldId)
    {
        this.customFieldId = customFieldId;
    }

    /**
     * @return the customFieldId
     */
    public String getCustomFieldId()
    {
        return customFieldId;
    }
}
