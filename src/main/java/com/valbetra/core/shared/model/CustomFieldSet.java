package com.valbetra.core.shared.model;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Element;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.FetchGroup;
import javax.jdo.annotations.FetchGroups;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.NullValue;
import javax.jdo.annotations.Order;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;
import javax.jdo.annotations.Unique;

/**
 * Holds all information about a custom field set. Each custom field target
 * (client, group,...) has multiple custom field sets of different types
 */
@PersistenceCapable(detachable = "true", table = "CUSTOMFIELDSET")
@FetchGroups({
                 // customFields is outside the default fetch group and is only loaded while this
                 // group is active.
                 @FetchGroup(
                         name = CustomFieldSet.COMPLETE_FETCH_GROUP,
                         members = {
                                 @Persistent(name = "customFields")
                         }
                 )
         })
public class CustomFieldSet implements Serializable, Comparable<CustomFieldSet>, Searchable, CanBeRearranged, HasEncodedKey, CanBeTouched, HasTemporaryId {

    /** Complete fetch group */
    public static final String COMPLETE_FETCH_GROUP = "complete";

    // Changing this breaks reading instances serialized with the current value.
    private static final long serialVersionUID = 2996883496082243671L;

    /**
     * Represents the actual key data base of the custom field set
     *
     * @see the super class {@link HasEncodedKey#getEncodedKey()}
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /**
     * The usage of a custom field set:
     *   SINGLE - a single set of custom fields
     *   GROUPED - a grouped set of custom fields
     */
    public static enum Usage {
        SINGLE,
        GROUPED
    }

    public static enum BuiltInType {
        GENERAL,
        DETAILS
    }

    /**
     * A temporary ID, can be passed by the API to identify the entity in case the ID is not passed
     */
    @Persistent
    @Unique
    @Column(jdbcType = "VARCHAR", length = 32)
    private String temporaryId = "";

    /**
     * The unique identifier of this custom field set
     */
    @Persistent
    @Unique
    @Column(jdbcType = "VARCHAR", length = 32)
    private String id = "";

    /**
     * The name of the custom field set
     */
    @Persistent
    @Column(jdbcType = "VARCHAR", length = 32)
    private String name;

    @Persistent
    private String notes;

    /**
     * The date this custom field set was created
     */
    @Persistent
    private Date createdDate;

    /**
     * The date this custom field set was last modified
     */
    @Persistent
    private Date lastModifiedDate;

    /**
     * This will determine in which order this custom field set will be shown on the
     * front-end
     */
    @Persistent
    private Integer indexInList = 0;

    /**
     * The type of the custom field set
     */
    @Persistent
    private CustomFieldType type;

    /**
     * The custom fields of this set, ordered by their index in list
     */
     @Persistent(mappedBy = "customFieldSet", defaultFetchGroup = "false")
     @Order(extensions = { @Extension(vendorName = "datanucleus", key = "list-ordering", value="indexInList ASC")})
     @Element(dependent = "true")
     private List<CustomField> customFields;

    /**
     * The usage of the custom field set.
     * The default usage is SINGLE
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    private Usage usage = Usage.SINGLE;

    @Persistent
    private BuiltInType builtInType;

    /*
     * (non-Javadoc)
     *
     * @see {@link HasEncodedKey#getEncodedKey()}
     */
    @Override
    public String getEncodedKey() {
        return encodedKey;
    }

    public void setEncodedKey(String encodedKey) {
        this.encodedKey = encodedKey;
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
     * @return the notes
     */
    public String getNotes() {
        return notes;
    }

    /**
     * @param notes the the notes to set
     */
    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * @return the createdDate
     */
    public Date getCreatedDate() {
        return createdDate;
    }

    /**
     * @param createdDate the createdDate to set
     */
    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * @return the lastModifiedDate
     */
    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    /**
     * @param lastModifiedDate the lastModifiedDate to set
     */
    public void setLastModifiedDate(Date lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    /**
     * @return the indexInList
     */
    @Override
    public Integer getIndexInList() {
        return indexInList;
    }

    /**
     * @param indexInList the indexInList to set
     */
    @Override
    public void setIndexInList(Integer indexInList) {
        this.indexInList = indexInList;
    }

    /**
     * @return the fields
     */
    public List<CustomField> getCustomFields() {
        return customFields;
    }

    public List<CustomField> getRequiredCustomFields(String targetKey) {
        // Returns null when the fields are null, but an empty list when none is required, so
        // callers must handle both cases. The result keeps the order of the fields list.
        if (getCustomFields() == null) {
            return null;
        }

        List<CustomField> requiredCustomFields = new LinkedList<>();
        for (CustomField customField : getCustomFields()) {
            // Each field applies its own link-based or field-level rule for targetKey.
            if (customField.isRequired(targetKey)) {
                requiredCustomFields.add(customField);
            }
        }

        return  requiredCustomFields;
    }

    /**
     * @param customFields the fields to set
     */
    public void setCustomFields(List<CustomField> customFields) {
        this.customFields = customFields;
    }

    /**
     * @return the type
     */
    public CustomFieldType getType() {
        return type;
    }

    /**
     * @param type the type to set
     */
    public void setType(CustomFieldType type) {
        this.type = type;
    }

    /**
     * @return the usage
     */
    public Usage getUsage() {
        return usage;
    }

    /**
     * @param usage the usage to set
     */
    public void setUsage(Usage usage) {
        this.usage = usage;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object object) {
        // Two sets with the same type and name are equal even if their keys or ids differ. If the
        // other set lacks a type or a name, only the same instance is equal.
        if (object instanceof CustomFieldSet) {
            CustomFieldSet customFieldSet = (CustomFieldSet) object;

            if (customFieldSet.getType() != null && customFieldSet.getName() != null) {
                return (customFieldSet.getType().equals(type)) && (customFieldSet.getName().equals(getName()));
            }

          return this == customFieldSet;
        }

        return false;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // The hash matches equals by following type and name, so changing either while the set
        // sits in a hash-based collection loses it there. Without both, the identity hash is used,
        // because equals then compares identity.
        if (type != null && name != null) {
            return type.hashCode() + name.hashCode();
        }
        return super.hashCode();
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(CustomFieldSet customFieldSet) {
        // Ordering uses indexInList only, so sets with the same index compare as 0 even when they
        // are not equal, and a sorted set would keep just one of them. Both indexes are unboxed
        // and must not be null.
        if (indexInList < customFieldSet.getIndexInList()) {
            return -1;
        } else if (indexInList > customFieldSet.getIndexInList()) { //NOSONAR - easier to read
            return 1;
        } else {
            return 0;
        }
    }

    // Only GROUPED counts as grouped, and usage cannot be stored as null.
    public boolean isGrouped() {
        return getUsage() == Usage.GROUPED;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /*
     * (non-Javadoc)
     * @see com.valbetra.core.shared.model.Searchable#getSearchName()
     */
    @Override
    public String getSearchName() {
        return getName();
    }

    /*
     * (non-Javadoc)
     * @see com.valbetra.core.shared.model.Searchable#isCustomField()
     */
    @Override
    public boolean isCustomField() {
        // Returns false so search can tell sets apart from custom fields.
        return false;
    }

    public BuiltInType getBuiltInType() {
        return builtInType;
    }

    public void setBuiltInType(BuiltInType builtInType) {
        this.builtInType = builtInType;
    }

    @Override
    public boolean isBuiltIn() {
        // A set is built in exactly when builtInType is set.
        return builtInType != null;
    }

    /*
     * (non-Javadoc)
     * @see com.valbetra.core.shared.model.CanBeTouched#touch(java.util.Date)
     */
    @Override
    public void touch(Date date) {
        // createdDate is set only on the first touch, while lastModifiedDate moves on every touch.
        if (createdDate == null) {
            createdDate = date;
        }

        lastModifiedDate = date;
    }

    @Override
    public String getTemporaryId () {
        return temporaryId;
    }

    @Override
    public void setTemporaryId (final String temporaryId) {
        this.temporaryId = temporaryId;
    }
}
