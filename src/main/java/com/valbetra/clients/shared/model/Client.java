/*
 * Client is a JDO-persisted entity that holds a client's identity, names, contact data, lifecycle
 * state with its dates, and keys to the assigned user, branch and centre. Callers move a client
 * between states through the setTo… methods, which also set or clear the approval, activation and
 * closing dates, while touch stamps the creation and modification times. getFullName builds a
 * display name from the built-in name fields in a chosen order, and getSearchName, getName and
 * getFullNameWithId all reuse it. The fetch groups decide when the lazily loaded notes, portal
 * preferences and migration event are read from the store.
 */
package com.valbetra.clients.shared.model;

import com.valbetra.accounts.shared.model.AccountHolderType;
import com.valbetra.activityfeed.server.helper.CaptureChanges;
import com.valbetra.activityfeed.shared.model.FieldChangeName;
import com.valbetra.admin.shared.model.DataMigrationEvent;
import com.valbetra.clients.shared.helper.ClientBuiltInFieldsHelper;
import com.valbetra.clients.shared.rpc.validator.HasClientKey;
import com.valbetra.clients.shared.rpc.validator.HasClientRole;
import com.valbetra.core.server.persistence.Customizable;
import com.valbetra.core.shared.helper.StringUtils;
import com.valbetra.core.shared.model.BuiltInCustomFieldId;
import com.valbetra.core.shared.model.CanBeTouched;
import com.valbetra.core.shared.model.ClientRole;
import com.valbetra.core.shared.model.Gender;
import com.valbetra.core.shared.model.HasAssignedOwners;
import com.valbetra.core.shared.model.HasIdGenerator;
import com.valbetra.core.shared.model.IdGeneratorType;
import com.valbetra.core.shared.model.IsAccountHolder;
import com.valbetra.core.shared.model.IsEntityWithNameAndContactDetails;
import com.valbetra.core.shared.model.Language;
import com.valbetra.core.shared.model.Searchable;
import com.valbetra.portal.shared.model.PortalPreferences;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.jdo.annotations.Column;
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
 * Entity that represents client
 * 
 */
@PersistenceCapable(detachable = "true")
@FetchGroups({
        // The "complete" group lists notes and pulls in the portal group, which loads
        // portalPreferences; migrationEvent is also declared under the "complete" name, so
        // requesting COMPLETE is the way to get these non-default members loaded.
        @FetchGroup(name = Client.COMPLETE, fetchGroups = {Client.PORTAL_FETCH_GROUP}, members = {@Persistent(name = "notes")}),
        @FetchGroup(name = Client.PORTAL_FETCH_GROUP, members = {@Persistent(name = "portalPreferences")}),
        @FetchGroup(name = Client.COMPLETE, members = {@Persistent(name = "migrationEvent")})})

public class Client implements Serializable, HasAssignedOwners, Searchable, HasIdGenerator, IsAccountHolder,
        HasClientKey, HasClientRole, IsEntityWithNameAndContactDetails, CanBeTouched {

    // Must match the group name used in the @FetchGroups annotation, since JDO looks groups up by
    // this string.
    public static final String PORTAL_FETCH_GROUP = "portal";

    // Fetch group name for loading a client together with notes, portal preferences and migration
    // event.
    public static final String COMPLETE = "complete";

    // Equal to COMPLETE, so asking for this group fetches exactly what COMPLETE fetches.
    public static final String MIGRATION_EVENT = COMPLETE;

    /**
     * Max length allowed for the native fields
     */
    public static final int NATIVE_FIELDS_MAX_LENGTH = 256;

    /**
     * The default order of the client's name (firstName, middleName, lastName)
     */
    public static final List<BuiltInCustomFieldId> DEFAULT_NAMES_ORDER = Arrays.asList(BuiltInCustomFieldId.FIRST_NAME,
            BuiltInCustomFieldId.MIDDLE_NAME, BuiltInCustomFieldId.LAST_NAME);

    private static final long serialVersionUID = 6029902415781599126L;

    // Starting value of loanCycle for a newly constructed client.
    public static final int DEFAULT_LOAN_CYCLE = 0;

    // Starting value of groupLoanCycle for a newly constructed client.
    public static final int DEFAULT_GROUP_LOAN_CYCLE = 0;

    // The default client state
    public static final ClientState DEFAULT_CLIENT_STATE = ClientState.INACTIVE;

    // The SQL column name constants below equal the field names id, firstName, middleName and
    // lastName, so renaming those fields requires changing these strings too.
    public static final String ID_SQL_COL = "id";

    public static final String FIRST_NAME_SQL_COL = "firstName";

    public static final String MIDDLE_NAME_SQL_COL = "middleName";

    public static final String LAST_NAME_SQL_COL = "lastName";

    // Generated by JDO as a 32-character hex UUID when the client is first persisted; it stays
    // null on a new, unsaved instance.
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    // A newly created client starts in DEFAULT_CLIENT_STATE, that is INACTIVE, until one of the
    // setTo… methods changes it.
    @Persistent
    private ClientState state = DEFAULT_CLIENT_STATE;

    // Unique across clients and defaults to an empty string rather than null; changes to it are
    // recorded under FieldChangeName.ID.
    @Persistent
    @Unique
    @Column(jdbcType = "VARCHAR", length = 32)
    @CaptureChanges(field = FieldChangeName.ID)
    private String id = "";

    // Written only once by touch, on the first call while it is still null, unless set directly
    // through the setter.
    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date creationDate;

    // Overwritten by every touch call.
    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date lastModifiedDate;

    // Cleared by setToPendingApproval; within this class it is otherwise only written by its
    // setter.
    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date approvedDate;

    // Set by the first setToActive call and kept through later reactivations.
    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date activationDate;

    // Set by setToBlackListed, setToExited and setToRejected, and cleared by setToPendingApproval,
    // setToInactive and setToActive.
    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date closedDate;

    // The three name fields are customizable built-in fields limited to NATIVE_FIELDS_MAX_LENGTH
    // (256) characters and feed getFullName.
    @Persistent
    @Customizable(fieldId = BuiltInCustomFieldId.FIRST_NAME, maxLength = NATIVE_FIELDS_MAX_LENGTH)
    private String firstName;

    @Persistent
    @Customizable(fieldId = BuiltInCustomFieldId.LAST_NAME, maxLength = NATIVE_FIELDS_MAX_LENGTH)
    private String lastName;

    @Persistent
    @Customizable(fieldId = BuiltInCustomFieldId.MIDDLE_NAME, maxLength = NATIVE_FIELDS_MAX_LENGTH)
    private String middleName;

    // Foreign key to IMAGE; the column is set to null when the referenced image row is deleted.
    @ForeignKey(deleteAction = ForeignKeyAction.NULL, table = "IMAGE", columns = {@Column(name = "ENCODEDKEY")})
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent
    @CaptureChanges(field = FieldChangeName.PROFILE_PICTURE)
    private String profilePictureKey;

    @ForeignKey(deleteAction = ForeignKeyAction.NULL, table = "IMAGE", columns = {@Column(name = "ENCODEDKEY")})
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent
    @CaptureChanges(field = FieldChangeName.PROFILE_SIGNATURE)
    private String profileSignatureKey;

    @Persistent
    @CaptureChanges(field = FieldChangeName.HOME_PHONE)
    @Customizable(fieldId = BuiltInCustomFieldId.HOME_PHONE, maxLength = NATIVE_FIELDS_MAX_LENGTH)
    private String homePhone;

    @Persistent
    @CaptureChanges(field = FieldChangeName.EMAIL_ADDRESS)
    @Customizable(fieldId = BuiltInCustomFieldId.EMAIL_ADDRESS, maxLength = NATIVE_FIELDS_MAX_LENGTH)
    private String emailAddress;

    @Persistent
    @CaptureChanges(field = FieldChangeName.MOBILE_PHONE)
    @Customizable(fieldId = BuiltInCustomFieldId.MOBILE_PHONE, maxLength = NATIVE_FIELDS_MAX_LENGTH)
    private String mobilePhone1;

    // Shares the MOBILE_PHONE change name with mobilePhone1 but is not customizable, and
    // hasMobilePhoneNumber ignores it.
    @Persistent
    @CaptureChanges(field = FieldChangeName.MOBILE_PHONE)
    private String mobilePhone2;

    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    @CaptureChanges(field = FieldChangeName.BIRTH_DATE)
    @Customizable(fieldId = BuiltInCustomFieldId.BIRTHDATE)
    private Date birthDate;

    @Persistent
    @CaptureChanges(field = FieldChangeName.GENDER)
    @Customizable(fieldId = BuiltInCustomFieldId.GENDER)
    private Gender gender;

    // Outside the default fetch group, so it is loaded only when the COMPLETE group is requested;
    // LONGVARCHAR allows text longer than the 256-character native fields.
    @Persistent(defaultFetchGroup = "false")
    @Column(jdbcType = "LONGVARCHAR")
    @CaptureChanges(field = FieldChangeName.DESCRIPTION)
    private String notes;

    // The user, branch and centre keys are plain string foreign keys that the database sets to
    // null when the referenced row is deleted.
    @ForeignKey(deleteAction = ForeignKeyAction.NULL, table = "USER", columns = {@Column(name = "ENCODEDKEY")})
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent
    private String assignedUserKey = null;

    @ForeignKey(deleteAction = ForeignKeyAction.NULL, table = "BRANCH", columns = {@Column(name = "ENCODEDKEY")})
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent
    private String assignedBranchKey = null;

    // Boxed Integer, so it can become null through setLoanCycle even though it starts at 0.
    @Persistent
    private Integer loanCycle = DEFAULT_LOAN_CYCLE;

    @Persistent
    private Integer groupLoanCycle = DEFAULT_GROUP_LOAN_CYCLE;

    @ForeignKey(deleteAction = ForeignKeyAction.NULL, table = "CENTRE", columns = {@Column(name = "ENCODEDKEY")})
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent
    private String assignedCentreKey = null;

    /**
     * The migration event the client was created by; null for every non-migrated client.
     */
    @Persistent
    @Column(name = "MIGRATIONEVENTKEY")
    private DataMigrationEvent migrationEvent = null;

    // Dependent, so the preferences are deleted with the client; lazily fetched and loaded through
    // PORTAL_FETCH_GROUP.
    @Persistent(defaultFetchGroup = "false", dependent = "true")
    @Column(name="PORTALPREFERENCESKEY")
    private PortalPreferences portalPreferences = null;
    
    // Not stored; it holds the pattern used by the HasIdGenerator contract only for the life of
    // this object.
    @NotPersistent
    private String idPattern;
    
    /**
     * Client role defined for client
     */
    @ForeignKey(
            name = "CLIENT_ROLE_FK", deleteAction = ForeignKeyAction.RESTRICT,
            table = "CLIENTROLE", columns = {@Column(name = "ENCODEDKEY")})
    @Persistent(defaultFetchGroup = "true", column="CLIENTROLEKEY")
    @CaptureChanges(field = FieldChangeName.CLIENT_ROLE)
    private ClientRole clientRole;

    // New clients default to English until setPreferredLanguage is called.
    @Persistent
    @CaptureChanges(field = FieldChangeName.LANGUAGE)
    private Language preferredLanguage = Language.ENGLISH;
    
    // Leaves every field at its declared default: INACTIVE state, empty id, loan cycles 0 and
    // English language.
    public Client() {}

    /**
     * Initialization constructor
     * 
     * @param id
     *            given id
     */
    public Client(final String id) {
        // Only the id is set; the name fields stay null, so getFullName skips them.
        this.id = id;
    }

    /**
     * Initialization constructor
     * 
     * @param firstName
     *            first name of client
     * @param lastName
     *            last name of client
     */
    public Client(final String firstName, final String lastName) {
        // The middle name stays null, so getFullName yields just the first and last names.
        this.firstName = firstName;
        this.lastName = lastName;
    }

    // Stamps creation only once and modification on every call: touch(t1) then touch(t2) leaves
    // creationDate t1 and lastModifiedDate t2.
    @Override
    public void touch(final Date now) {
        if (creationDate == null) {
            creationDate = now;
        }

        lastModifiedDate = now;
    }

    @Override
    public String getEncodedKey() {
        return encodedKey;
    }

    // Protected so that outside code cannot replace the generated primary key.
    protected void setEncodedKey(String key) {
        encodedKey = key;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCreationDate(final Date creationDate) {
        this.creationDate = creationDate;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    /**
     * Returns the date of the latest modification
     * 
     * 
     * @return lastModifiedDate
     */
    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(final Date lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public void setNotes(final String comments) {
        this.notes = comments;
    }

    public String getNotes() {
        return notes;
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(final Date birthDate) {
        this.birthDate = birthDate;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(final String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(final String lastName) {
        this.lastName = lastName;
    }

    // Annotated with NAME so that changes to the derived full name are captured even though no
    // field stores it.
    @CaptureChanges(field = FieldChangeName.NAME)
    public String getFullName() {
        return getFullName(DEFAULT_NAMES_ORDER);
    }

    /**
     * Returns client's full name, in the following format (in case of null values we ignore them
     * and replace them with nothing, also we don't put &quot; &quot; around values): <br>
     * <b>[firstName]&quot; &quot;[middleName]&quot; &quot;[lastName]</b>
     * 
     * @param clientFullNameOrder How should be ordered the fields regarding first name, middle name and last
     *         name
     * 
     * @return the represented string
     */
    public String getFullName(final List<BuiltInCustomFieldId> clientFullNameOrder) {
        // The helper maps each built-in field id to this client's value; ids in the order list
        // that the map lacks give null and are skipped.
        Map<BuiltInCustomFieldId, String> builtInFieldIdToNameMap = ClientBuiltInFieldsHelper
                .getBuiltInFieldGeneralValues(this);
        List<String> names = new ArrayList<String>();
        for (BuiltInCustomFieldId element : clientFullNameOrder) {
            String name = builtInFieldIdToNameMap.get(element);
            // Blank or null parts are dropped before joining, so a client with first "X", blank
            // middle and last "Z" gives "X Z" with no double space.
            if (StringUtils.isNotBlank(name)) {
                names.add(name);
            }
        }
        // Parts are joined in the order of clientFullNameOrder, so passing LAST_NAME first puts
        // the surname first.
        return StringUtils.toStringWithSpaceSeparator(names.toArray(new String[names.size()]));
    }

    public String getFullNameWithId() {
        // Appends the id in parentheses; an id that is still the default empty string yields "()"
        // at the end.
        return getFullName() + " (" + id + ")";
    }

    public void setGender(final Gender gender) {
        this.gender = gender;
    }

    public Gender getGender() {
        return gender;
    }

    @Override
    public String getAssignedUserKey() {
        return assignedUserKey;
    }

    @Override
    public void setAssignedUserKey(String userKey) {
        assignedUserKey = userKey;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public void setHomePhone(final String homePhone) {
        this.homePhone = homePhone;
    }

    public boolean hasMobilePhoneNumber() {
        // Checks only mobilePhone1; a value made only of spaces still counts as a number because
        // isEmpty does not trim.
        return mobilePhone1 != null && !mobilePhone1.isEmpty();
    }

    @Override
    public String getMobilePhone1() {
        return mobilePhone1;
    }

    public void setMobilePhone1(final String mobilePhone1) {
        this.mobilePhone1 = mobilePhone1;
    }

    public String getMobilePhone2() {
        return mobilePhone2;
    }

    public void setMobilePhone2(final String mobilePhone2) {
        this.mobilePhone2 = mobilePhone2;
    }

    @Override
    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(final String emailAddress) {
        this.emailAddress = emailAddress;
    }

    @Override
    public void setAssignedBranchKey(String assignedBranchKey) {
        this.assignedBranchKey = assignedBranchKey;
    }

    @Override
    public String getAssignedBranchKey() {
        return assignedBranchKey;
    }

    @Override
    public String getSearchName() {
        // Search uses the default first, middle, last order regardless of any configured name
        // order.
        return getFullName();
    }

    @Override
    public boolean isCustomField() {
        // Client itself is a built-in entity and never a custom field for search purposes.
        return false;
    }

    public Integer getLoanCycle() {
        return loanCycle;
    }

    public void setLoanCycle(Integer loanCycle) {
        this.loanCycle = loanCycle;
    }

    public Integer getGroupLoanCycle() {
        return groupLoanCycle;
    }

    public void setGroupLoanCycle(Integer groupLoanCycle) {
        this.groupLoanCycle = groupLoanCycle;
    }

    public void setProfilePictureKey(final String profilePictureKey) {
        this.profilePictureKey = profilePictureKey;
    }

    public String getProfilePictureKey() {
        return profilePictureKey;
    }

    @Override
    public void setAssignedCentreKey(String assignedCentreKey) {
        this.assignedCentreKey = assignedCentreKey;
    }

    @Override
    public String getAssignedCentreKey() {
        return assignedCentreKey;
    }

    /**
     * Sets the migration event entity associated with the client
     * 
     * @param migrationEvent the migrationEvent to set
     */
    public void setMigrationEvent(final DataMigrationEvent migrationEvent) {
        this.migrationEvent = migrationEvent;
    }

    /**
     * Returns the migration event entity associated with the client
     * 
     * @return the migrationEvent
     */
    public DataMigrationEvent getMigrationEvent() {
        return migrationEvent;
    }

    public void setProfileSignatureKey(final String profileSignatureKey) {
        this.profileSignatureKey = profileSignatureKey;
    }

    public String getProfileSignatureKey() {
        return profileSignatureKey;
    }

    public void setMiddleName(final String middleName) {
        this.middleName = middleName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public ClientState getState() {
        return state;
    }

    public void setState(final ClientState state) {
        this.state = state;
    }

    public Date getApprovedDate() {
        return approvedDate;
    }

    public void setApprovedDate(final Date approvedDate) {
        this.approvedDate = approvedDate;
    }

    public Date getActivationDate() {
        return activationDate;
    }

    // Protected, so outside code changes the activation date only through setToActive.
    protected void setActivationDate(final Date activationDate) {
        this.activationDate = activationDate;
    }

    public Date getClosedDate() {
        return closedDate;
    }

    // Protected, so outside code changes the closed date only through the setTo… transitions.
    protected void setClosedDate(final Date closedDate) {
        this.closedDate = closedDate;
    }

    public boolean isPendingApproval() {
        // Each state predicate compares the enum by identity, so a null state makes every one of
        // them false.
        return state == ClientState.PENDING_APPROVAL;
    }

    public boolean isInactive() {
        return state == ClientState.INACTIVE;
    }

    public boolean isActive() {
        return state == ClientState.ACTIVE;
    }

    public boolean isExited() {
        return state == ClientState.EXITED;
    }

    public boolean isBlacklisted() {
        return state == ClientState.BLACKLISTED;
    }

    public boolean isRejected() {
        return state == ClientState.REJECTED;
    }

    public void setToPendingApproval() {
        // Going back to pending approval clears the approval and closing dates but keeps any
        // earlier activationDate.
        approvedDate = null;
        closedDate = null;

        state = ClientState.PENDING_APPROVAL;
    }

    public void setToInactive() {
        // Leaves approvedDate and activationDate as they were; only the closing date is reset.
        closedDate = null;

        state = ClientState.INACTIVE;
    }

    public void setToActive(final Date activationDate) {
        // Keeps the first activation: activate on d1, exit, then setToActive(d2) still reports d1.
        if (this.activationDate == null) {
            this.activationDate = activationDate;
        }

        closedDate = null;

        state = ClientState.ACTIVE;
    }

    public void setToBlackListed(final Date closedDate) {
        // Each closing transition overwrites closedDate with the given date, including a null one.
        this.closedDate = closedDate;
        state = ClientState.BLACKLISTED;
    }

    public void setToExited(final Date closedDate) {
        this.closedDate = closedDate;
        state = ClientState.EXITED;
    }

    public void setToRejected(final Date closedDate) {
        this.closedDate = closedDate;
        state = ClientState.REJECTED;
    }

    /**
     * @return true if {@link #isInactive()} or {@link #isActive()}
     */
    public boolean isEnabled() {
        // PENDING_APPROVAL, EXITED, BLACKLISTED, REJECTED and a null state all count as not
        // enabled.
        return isInactive() || isActive();
    }

    /*
     * HasIdGenerator implementation
     */

    @Override
    public IdGeneratorType getIdGeneratorType() {
        // Clients always use random pattern generation, whatever has been set elsewhere.
        return IdGeneratorType.RANDOM_PATTERN;
    }

    @Override
    public void setIdGeneratorType(final IdGeneratorType type) {
        // The generator type is fixed for clients, so any attempt to change it throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public String getIdPattern() {
        return idPattern;
    }

    @Override
    public void setIdPattern(final String idPattern) {
        this.idPattern = idPattern;
    }

    @Override
    public EntityType getIdEntityType() {
        // Tells the id generator that the ids it makes belong to the client entity type.
        return EntityType.CLIENT;
    }

    /**
     * @param portalPreferences value to set to the portal preferences
     */
    public void setPortalPreferences(PortalPreferences portalPreferences) {
        this.portalPreferences = portalPreferences;
    }

    /**
     * @return portal preferences
     */
    public PortalPreferences getPortalPreferences() {
        return portalPreferences;
    }

    @Override
    public AccountHolderType getAccountHolderType() {
        // Marks this holder as an individual client for account ownership.
        return AccountHolderType.CLIENT;
    }

    @Override
    public ClientRole getClientRole() {
        return clientRole;
    }

    @Override
    public void setClientRole(ClientRole clientRole) {
        this.clientRole = clientRole;
    }

    @Override
    public String getClientKey() {
        // Same value as getEncodedKey, so it is null until the client has been persisted.
        return encodedKey;
    }

    @Override
    public String getName() {
        // The generic name used for entities with contact details is the default-order full name.
        return getFullName();
    }

    public Language getPreferredLanguage() {
        return preferredLanguage;
    }

    public void setPreferredLanguage(Language preferredLanguage) {
        this.preferredLanguage = preferredLanguage;
    }

}
