package com.valbetra.core.shared.model;

import com.google.gson.annotations.SerializedName;
import com.valbetra.accounts.shared.model.IsPlaceholder;
import com.valbetra.core.shared.data.DataItemType;
import com.valbetra.core.shared.data.DataType;
import com.valbetra.core.shared.helper.CollectionUtils;
import com.valbetra.core.shared.helper.StringUtils;
import com.valbetra.core.shared.helpers.CustomFieldUtils;
import com.valbetra.core.shared.helpers.ObjectUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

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
 * Contains all data needed to define a custom field. This include name, type,
 * etc.
 * 
 */
@PersistenceCapable(detachable = "true", cacheable = "true")
@FetchGroups({
    // Links and selection options are outside the default fetch group, so they load only while one
    // of these groups is active. The complete group loads both, and the selections group loads
    // only the options.
    @FetchGroup(name = CustomField.CUSTOM_FIELD_COMPLETE, members = {@Persistent(name = "customFieldLinks"), @Persistent(name = "customFieldSelectionOptions")}),
    @FetchGroup(name = CustomField.CUSTOM_FIELD_SELECTIONS, members = {@Persistent(name = "customFieldSelectionOptions")})
})
public class CustomField implements Serializable, Searchable, IsPlaceholder, HasEncodedKey, CanBeRearranged,
        CanBeTouched, HasLastModifiedDate, HasTemporaryId, IsCacheable {

    /** The column that this entity will store it's id */
    public static final String ID_SQL_COL = "id";

    // Changing this breaks reading instances serialized with the current value.
    private static final long  serialVersionUID   = 1L;

    public static final int   MAX_STRING_VALUE_LENGTH = 2048;

    public static final String DATE_FORMAT = "yyyy-MM-dd";

    // Only LONG makes hasLongValue true, and new fields default to SHORT.
    public static enum ValueLength {
        SHORT, LONG
    }

    // DEACTIVATED is the only state for which isDeactivated returns true.
    public static enum State {
        // custom field is normal and active
        NORMAL,
        // custom field was deactivated by user
        DEACTIVATED
    }

    // These are the fetch group names declared on this class, to be added to a fetch plan when
    // links or options are needed.
    public static final String CUSTOM_FIELD_COMPLETE = "custom_field_complete";
    public static final String CUSTOM_FIELD_SELECTIONS = "custom_field_selections";

    /**
     * Represents the actual key data base of the custom field
     * 
     * @see the super class {@link HasEncodedKey#getEncodedKey()}
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    // Unique across all custom fields and limited to 32 characters by the column.
    @Persistent
    @Unique
    @Column(jdbcType = "VARCHAR", length = 32)
    private String id = "";

    /**
     * A temporary Id to be used by the API only. In case the request does not
     * pass an ID, we will try to match based on the temporary ID. Making 2 API
     * calls to create the same Custom Field, therefore, will fail creating 2
     * custom fields with the same temporaryID
     */
    @Persistent
    @Unique
    @Column(jdbcType = "VARCHAR", length = 32)
    private String temporaryId = "";

    // The dates below are set when the entity is touched.

    /**
     * The date on which this custom field was created
     */
    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date                    creationDate;

    /**
     * The date on which this custom field was last modified
     */
    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date                    lastModifiedDate;

    /**
     * The name of the custom field
     */
    @Persistent
    private String                  name;

    /**
     * The type of this custom field
     */
    @Persistent
    private CustomFieldType  type                 = CustomFieldType.CLIENT_INFO;

    // New fields are strings until set otherwise; hasValidationPattern and isSelection both read
    // this.
    @Persistent
    private CustomFieldDataType    dataType              = CustomFieldDataType.STRING;

    @Persistent
    private ValueLength             valueLength           = ValueLength.SHORT;

    /**
     * If true, this field will automatically appear on forms - the user is not
     * able to remove this field from the forms. Default value is <code>false</code>
     */
    @Persistent
    private Boolean                 isDefault             = false;

    /**
     * If true, this field is required when saving the entity. Default value is <code>false</code>
     */
    @Persistent
    private Boolean isRequired = false;

    /**
     * The description of the custom field
     */
    @Persistent
    private String                  description;

    /**
     * Back reference to the custom field set that holds this custom field
     */
    @Persistent(defaultFetchGroup = "true", nullValue = NullValue.EXCEPTION)
    private CustomFieldSet      customFieldSet;

    /**
     * This will determine in which order this custom field will be shown on the
     * front-end
     */
    @Persistent
    private Integer                 indexInList           = -1;

    /**
     * Defines the relationship between the custom field and all the
     * entities on which it should appear
     */
    @Persistent(defaultFetchGroup = "false")
    @Element(dependent = "true")
    @SerializedName(value = "customFieldProductSettings")
    private Set<CustomFieldLink> customFieldLinks = new LinkedHashSet<>();

    /**
     * The state of the custom field, to be used for deactivating a field
     * instead of deleting it
     */
    @Persistent
    private State state = State.NORMAL;

    /*
     * Constrained dependent lists of selection values that fields may provide as options to the user
     */

    @Order(column = "SELECTIONINDEX")
    @Persistent(defaultFetchGroup = "false")
    @Element(dependent = "true", column = "CUSTOMFIELDKEY")
    private List<CustomFieldSelection> customFieldSelectionOptions = new ArrayList<>();

    /**
     * Holds default the validation pattern, used when validating values
     * set to the resource associated with this custom field. Only used on
     * string data types
     */
    @Persistent(defaultFetchGroup = "true")
    private String validationPattern;

    /**
     * This holds the rights for viewing this field
     */
    @Persistent(defaultFetchGroup = "true")
    @Column(name= "VIEWUSAGERIGHTSKEY")
    private UsageRights viewRights = new UsageRights();

    /**
     * This holds the rights for editing this field
     */
    @Persistent(defaultFetchGroup = "true")
    @Column(name= "EDITUSAGERIGHTSKEY")
    private UsageRights editRights = new UsageRights();


    /**
     * If not null indicates that this is a built-in custom field
     */
    @Persistent
    private BuiltInCustomFieldId builtInCustomFieldId = null;

    /**
     * determines whether the value of this field needs to unique across all entities that this field is assigned to
     */
    @Persistent
    private boolean unique;

    // JDO creates persistent instances through a no-argument constructor. A field built this way
    // has no customFieldSet, and one must be set before storing because that reference is declared
    // non-null.
    public CustomField() {
    }

    /**
     * @param customFieldSet
     *            the custom field set holding this field; its type is used as the field type
     */
    public CustomField(CustomFieldSet customFieldSet) {
        super();
        this.customFieldSet = customFieldSet;
        // customFieldSet must not be null, since its type is read here. The type is copied once,
        // so later changes to the set's type do not reach this field.
        type = customFieldSet.getType();
    }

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
     * @return the field name
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * @param name
     *            the field name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the field data type
     */
    public CustomFieldDataType getDataType() {
        return dataType;
    }

    /**
     * @param dataType
     *            the field data type to set
     */
    public void setDataType(CustomFieldDataType dataType) {
        this.dataType = dataType;
    }

    /**
     * @return the {@link CustomFieldType}
     */
    public CustomFieldType getType() {
        return type;
    }

    /**
     * @param type
     *            the {@link CustomFieldType}
     */
    public void setType(CustomFieldType type) {
        this.type = type;
    }

    public Boolean isDefault(String productKey) {
        for (CustomFieldLink customFieldProductSettings : CollectionUtils.emptyIfNull(getCustomFieldLinks())) {
            // The first link with a matching key wins. When no link matches, the result is false,
            // not the field-level isDefault flag.
            if (customFieldProductSettings.getEntityLinkedKey().equals(productKey)) {
                return customFieldProductSettings.isDefault();
            }
        }

        return false;
    }

    /**
     * Note: Use with case when Custom Field is not link to any product
     *
     * @return if the field is mandatory or optional
     */
    public Boolean isDefault() {
        return isDefault;
    }

    /**
     * @param isDefault <code>true</code> if the field should be mandatory
     */
    public void setIsDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * @param isRequired
     */
    public void setIsRequired(Boolean isRequired) {
        this.isRequired = isRequired;
    }

    /**
     * Check if it's a required custom field.
     *
     * @param entityKey the entity for which we should consider required validation. This is only applicable
     *                  for entities that supports custom field links
     *
     * @return
     */
    public boolean isRequired(String entityKey) {
        // For types that can have links, only the link for entityKey decides, and the field-level
        // isRequired flag is ignored. For other types the field-level Boolean is unboxed, so it
        // must not be null.
        if (getType().canHaveLinks()) {
            return isRequiredForEntityKey(entityKey);
        }
        return isRequired();
    }

    private boolean isRequiredForEntityKey(String entityKey) {
        for (CustomFieldLink customFieldProductSettings : CollectionUtils.emptyIfNull(getCustomFieldLinks())) {
            // The first link whose key matches decides, and its Boolean is unboxed here. A field
            // with no link for entityKey is not required for that entity.
            if (customFieldProductSettings.getEntityLinkedKey().equals(entityKey)) {
                return customFieldProductSettings.isRequired();
            }
        }

        return false;
    }

    /**
     * @return if the custom field is required or not
     */
    public Boolean isRequired() {
        return isRequired;
    }

    /**
     * Determines if current custom field should be available for the entity indicated by the given
     * targetKey. A {@link CustomField} is available for an entity if its type cannot have links
     * or its settings collection contains an entry for that entity key.
     *
     * @param entityKey
     *            key of the entity that we check field's availability for.
     *
     * @return true if field can be used for entity, false otherwise
     */
    public boolean isAvailableForEntity(String entityKey) {
        // always a return true statement if the entity type cannot have links
        if (!type.canHaveLinks()) {
            // Types without links are available for every entity, whatever the links set holds.
            return true;
        }

        // For linkable types, a link for the key is enough to make the field available, whatever
        // that link's default or required flags say.
        for (CustomFieldLink link : CollectionUtils.emptyIfNull(getCustomFieldLinks())) {
            if (link.getEntityLinkedKey().equals(entityKey)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Sets the description of the custom field, the front end is not obliged to
     * use it and/or show it in any place
     *
     * @param description
     *            the description of the custom field
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Gets the description of the custom field
     *
     * @return the description of the custom field
     */
    public String getDescription() {
        return description;
    }

    /**
     * @return the indexInList
     */
    @Override
    public Integer getIndexInList() {
        return indexInList;
    }

    /**
     * @param indexInList
     *            the indexInList to set
     */
    @Override
    public void setIndexInList(Integer indexInList) {
        this.indexInList = indexInList;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * This is when the custom field was created
     *
     * @return
     */
    public Date getCreationDate() {
        return creationDate;
    }

    /**
     * Indicates the time of the last update of this object
     *
     * @return
     */
    @Override
    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    /**
     * @param creationDate
     *            the creationDate to set
     */
    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    /**
     * @param lastModifiedDate
     *            the lastModifiedDate to set
     */
    public void setLastModifiedDate(Date lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    /**
     * @return the field set
     */
    public CustomFieldSet getCustomFieldSet() {
        return customFieldSet;
    }

    /**
     * @param customFieldSet the customFieldSet to set
     */
    public void setCustomFieldSet(CustomFieldSet customFieldSet) {
        this.customFieldSet = customFieldSet;
    }

    /**
     * Returns the data item type that correspond to the actual type of the
     * custom field
     *
     * @return
     */
    public DataItemType getDataItemType() {
        // Derived from the field type, not from the data type.
        return CustomFieldUtils.getDataItemType(type);
    }

    public void setValueLength(ValueLength valueLength) {
        this.valueLength = valueLength;
    }

    public ValueLength getValueLength() {
        return valueLength;
    }

    public boolean hasLongValue() {
        return valueLength == ValueLength.LONG;
    }

    /*
     * (non-Javadoc)
     * @see com.valbetra.core.shared.model.Searchable#getSearchName()
     */
    @Override
    public String getSearchName() {
        return getName();
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    // A null state counts as not deactivated.
    public Boolean isDeactivated() {
        return state == State.DEACTIVATED;
    }

    public Set<CustomFieldLink> getCustomFieldLinks() {
        return customFieldLinks;
    }

    public Set<CustomFieldLink> getNonEmptyCustomFieldLinks() {
        // The empty set returned for null links is new and is not stored on the field, so anything
        // added to it is lost.
        if (customFieldLinks == null) {
            return new LinkedHashSet<>();
        }
        return customFieldLinks;
    }

    public void setCustomFieldLinks(Set<CustomFieldLink> customFieldLinks) {
        this.customFieldLinks = customFieldLinks;
    }

    /**
     * checks if the custom field is viewable by all users
     *
     * @return <code>true</code> if the field is viewable by all users, <code>false</code> otherwise
     */
    public boolean isViewableByAllUsers() {
        // The view and edit rights must not be null, since these accessors call through them
        // without a check.
        return getViewRights().isAccessibleByAllUsers();
    }

    /**
     * sets whether this custom field is viewable by all users
     *
     * @param viewableByAllUsers
     */
    public void setViewableByAllUsers(boolean viewableByAllUsers) {
        getViewRights().setIsAccessibleByAllUsers(viewableByAllUsers);
    }

    /**
     * used by API to get view usage rights for this custom field. This holds the encodedKey of any related Role
     *
     * @return the role keys
     */
    public List<String> getViewRoleKeys() {
        return getViewRights().getRoles();
    }

    /**
     * @param viewRoleKeys set view rights used for API
     */
    public void setViewRoleKeys(List<String> viewRoleKeys) {
        getViewRights().setRoles(viewRoleKeys);
    }

    /**
     * checks if the custom field is editable by all users
     *
     * @return <code>true</code> if the field is editable by all users, <code>false</code> otherwise
     */
    public boolean isEditableByAllUsers() {
        return getEditRights().isAccessibleByAllUsers();
    }

    /**
     * sets whether this custom field is editable by all users
     *
     * @param editableByAllUsers
     */
    public void setEditableByAllUsers(boolean editableByAllUsers) {
        getEditRights().setIsAccessibleByAllUsers(editableByAllUsers);
    }

    /**
     * used by API to get edit usage rights for this custom field. This holds the encodedKey of any related Role
     *
     * @return the role keys
     */
    public List<String> getRoleKeys() {
        // Returns the edit rights' roles even though the name does not say "edit". The view roles
        // come from getViewRoleKeys.
        return getEditRights().getRoles();
    }

    /**
     * @param roleKeys set edit rights used for API
     */
    public void setRoleKeys(List<String> roleKeys) {
        getEditRights().setRoles(roleKeys);
    }

    public boolean isEditableBy(User user) {
        // A missing user can neither edit nor view.
        if (user == null) {
            return false;
        }

        // Administrators and the all-users flag are checked first, so neither case needs the user
        // to have a role.
        if (user.isAdministrator() || getEditRights().isAccessibleByAllUsers()) {
            return true;
        }

        // A user without a role is looked up as a null key in the role list.
        String userRoleKey = user.getRole() != null ? user.getRole().getEncodedKey() : null;
        return getEditRights().getRoles().contains(userRoleKey);
    }

    public boolean isViewableBy(User user) {
        if (user == null) {
            return false;
        }

        // Uses the same order as isEditableBy but checks the view rights; edit rights do not grant
        // viewing here.
        if (user.isAdministrator() || getViewRights().isAccessibleByAllUsers()) {
            return true;
        }

        String userRoleKey = user.getRole() != null ? user.getRole().getEncodedKey() : null;
        return getViewRights().getRoles().contains(userRoleKey);
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The hash uses only encodedKey, to match equals. The store generates the key on first
        // persist. A field put into a hash-based collection before saving must be re-added after
        // saving, or it will not be found there.
        result = prime * result + ObjectUtils.getHashCode(encodedKey);
        return result;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj instanceof CustomField) {
            CustomField other = (CustomField) obj;
            // Equality is by encodedKey alone. Name, type, links and options are ignored, so two
            // loaded copies of the same stored field are equal even if one was edited.
            return ObjectUtils.equals(encodedKey, other.getEncodedKey());
        }

        return false;
    }

    /*
     * (non-Javadoc)
     * @see com.valbetra.core.shared.model.IsPlaceholder#getPlaceholderDataType()
     */
    @Override
    public DataType getPlaceholderDataType() {
        // The placeholder type comes from the data type, not from the field type.
        return CustomFieldDataType.getCustomFieldType(getDataType());
    }

    /**
     * @return the list of option values of a selection custom field, where not empty.
     */
    public List<CustomFieldSelection> getCustomFieldSelectionOptions() {
        return customFieldSelectionOptions;
    }

    /**
     * Note: for dependent custom fields, keep a mapping of values (options) for each value of the parent field
     *
     * @param customFieldSelectionOptions
     *            the list of options to store
     */
    public void setCustomFieldSelectionOptions(List<CustomFieldSelection> customFieldSelectionOptions) {
        this.customFieldSelectionOptions = customFieldSelectionOptions;
    }

    public String getValidationPattern() {
        return validationPattern;
    }

    public void setValidationPattern(String validationPattern) {
        this.validationPattern = validationPattern;
    }

    /**
     * Checks if this is a string custom field with a non blank value for validation pattern
     *
     * @return
     */
    public boolean hasValidationPattern() {
        // Only STRING fields can report a pattern. A blank pattern, or any pattern on another data
        // type, gives false.
        return getDataType() == CustomFieldDataType.STRING && StringUtils.isNotBlank(validationPattern);
    }

    public UsageRights getViewRights() {
        return viewRights;
    }

    public void setViewRights(UsageRights viewRights) {
        this.viewRights = viewRights;
    }

    public UsageRights getEditRights() {
        return editRights;
    }

    public void setEditRights(UsageRights editRights) {
        this.editRights = editRights;
    }

    /**
     * @see CanBeRearranged#isBuiltIn()
     *
     */
    @Override
    public boolean isBuiltIn() {
        // A field is built in exactly when a built-in id is set; clearing the id makes it an
        // ordinary field.
        return getBuiltInCustomFieldId() != null;
    }

    /**
     * If not null indicates that this is a built-in custom field
     *
     * @return the builtInCustomFieldId
     */
    public BuiltInCustomFieldId getBuiltInCustomFieldId() {
        return builtInCustomFieldId;
    }

    /**
     * @param builtInCustomFieldId
     *            the builtInCustomFieldId to set
     */
    public void setBuiltInCustomFieldId(BuiltInCustomFieldId builtInCustomFieldId) {
        this.builtInCustomFieldId = builtInCustomFieldId;
    }

    /**
     * @return the unique
     */
    public boolean isUnique() {
        return unique;
    }

    /**
     * Sets whether this field is unique within all entities that use it.
     *
     * @param unique
     *          a flag that indicates whether the field value must be unique
     */
    public void setUnique(boolean unique) {
       this.unique = unique;
    }

    @Override
    public void touch(Date date) {
        // creationDate is set only on the first touch, while every touch moves lastModifiedDate,
        // so the two are equal after the first call.
        if (creationDate == null) {
            creationDate = date;
        }

        lastModifiedDate = date;
    }

    /*
     * (non-Javadoc)
     * @see com.valbetra.core.shared.model.Searchable#isCustomField()
     */
    @Override
    public boolean isCustomField() {
        // Returns true so search results can tell fields apart from sets and selections, which
        // return false.
        return true;
    }

    public boolean isSelection() {
        // Compared by identity, so a null data type is not a selection.
        return CustomFieldDataType.SELECTION == dataType;
    }

    @Override
    public String getTemporaryId() {
        return temporaryId;
    }

    @Override
    public void setTemporaryId(final String temporaryId) {
        this.temporaryId = temporaryId;
    }
}
