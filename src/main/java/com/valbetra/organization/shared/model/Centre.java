package com.valbetra.organization.shared.model;

import com.valbetra.activityfeed.server.helper.CaptureChanges;
import com.valbetra.activityfeed.shared.model.FieldChangeName;
import com.valbetra.admin.shared.model.DataMigrationEvent;
import com.valbetra.core.shared.model.Address;
import com.valbetra.core.shared.model.CanBeTouched;
import com.valbetra.core.shared.model.CentreState;
import com.valbetra.core.shared.model.CustomFieldValue;
import com.valbetra.core.shared.model.DayOfWeek;
import com.valbetra.core.shared.model.EntityWithCustomFields;
import com.valbetra.core.shared.model.HasAddress;
import com.valbetra.core.shared.model.HasBranchAssignment;
import com.valbetra.core.shared.model.HasEncodedKey;
import com.valbetra.core.shared.model.Searchable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.FetchGroup;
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
 * A centre, assigned to a branch.
 */
@PersistenceCapable(detachable = "true")
@FetchGroup(name = Centre.COMPLETE_GROUP, members = @Persistent(name = "notes"))
public class Centre implements Serializable, Searchable, HasAddress, HasBranchAssignment, EntityWithCustomFields, CanBeTouched, HasEncodedKey {

    private static final long serialVersionUID = 3566163391913142425L;

    /**
     * Fetch group that loads notes, which is outside the default fetch group. Without it, notes
     * read as null on a detached centre.
     */
    public static final String COMPLETE_GROUP = "complete";

    public static final String NAME_SQL_COL = "name";

    public static final String ID_SQL_COL = "id";

    public static final String STATE_SQL_COLUMN = "state";

    /**
     * encoded key - this is generated
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /**
     * Centre ID. Unique - this is a user defined ID
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    @Column(jdbcType = "VARCHAR", length = 32)
    @Unique
    private String id = "";

    /**
     * immutable - the date this center was created
     */
    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private java.util.Date creationDate;

    /**
     * mutable - the date this center was last updated
     */
    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private java.util.Date lastModifiedDate;

    /**
     * The name of the Centre
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    private String name;

    /**
     * The state of the Centre
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    @CaptureChanges(field = FieldChangeName.CENTRE_STATE)
    private CentreState state = CentreState.ACTIVE;

    /**
     * The notes about the centre
     */
    @Persistent(
            defaultFetchGroup = "false")
    @Column(jdbcType = "LONGVARCHAR")
    private String notes;

    /**
     * the meeting day of the centre
     */
    @Persistent
    @Column(jdbcType = "VARCHAR", length = 256)
    @CaptureChanges(field = FieldChangeName.MEETING_DAY)
    private DayOfWeek meetingDay;

    /**
     * which branch this is assigned to
     */
    @ForeignKey(table = "BRANCH",
            columns = {
                    @Column(name = "ENCODEDKEY") })
    @Column(jdbcType = "VARCHAR", length = 32, allowsNull = "false")
    @Persistent(nullValue = NullValue.EXCEPTION)
    private String assignedBranchKey;

    /**
     * The data migration event this record was created as part of an import. Possibly null.
     */
    @ForeignKey(table = "DATAMIGRATIONEVENT",
            columns = {
                    @Column(name = "ENCODEDKEY") },
            deleteAction = ForeignKeyAction.NULL)
    @Column(name = "MIGRATIONEVENTKEY")
    @Persistent
    private DataMigrationEvent migrationEvent = null;

    /**
     * These are not persisted with the centre. They must be loaded and saved separately and are
     * lost when the centre is reloaded.
     */
    @NotPersistent
    private Address address;

    @NotPersistent
    private java.util.List<CustomFieldValue> customFieldValues;

    /**
     * No argument constructor
     * 
     */
    public Centre() {
    }

    /**
     * A simpler constructor that doesn't contain meetingDay and notes.
     * 
     * @param name
     * @param id
     * @param assignedBranchKey
     */
    public Centre(String name, String id, String assignedBranchKey) {
        // name and assignedBranchKey must be non-null. assignedBranchKey must be the encoded key
        // of an existing BRANCH row because of the foreign key. id must be unique and at most 32
        // characters.
        this.name = name;
        this.id = id;
        this.assignedBranchKey = assignedBranchKey;
    }

    /**
     * Constructor that also sets the meeting day and notes
     * 
     * @param name
     * @param id
     * @param assignedBranchKey
     * @param meetingDay
     * @param notes
     */
    public Centre(String name, String id, String assignedBranchKey, DayOfWeek meetingDay, String notes) {
        // Delegating keeps the three required fields set in one place before the optional ones are
        // added.
        this(name, id, assignedBranchKey);
        this.meetingDay = meetingDay;
        this.notes = notes;
    }

    /**
     * Update both the creation and modified dates
     * 
     * @param transactionDate
     */
    @Override
    public void touch(Date transactionDate) {
        // The creation date is set only on the first touch. Example: touch(d1) then touch(d2)
        // leaves creationDate d1 and lastModifiedDate d2.
        if (creationDate == null) {
            creationDate = transactionDate;
        }
        lastModifiedDate = transactionDate;
    }

    /**
     * Sets the encoded key, which is normally generated
     */
    protected void setEncodedKey(String key) {
        // Replaces the UUIDHEX value that would otherwise be generated. It is callable only from
        // this package or subclasses, and must be set before the first persist to take effect as
        // the key.
        this.encodedKey = key;
    }

    public String getEncodedKey() {
        return encodedKey;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the state
     */
    public CentreState getState() {
        return state;
    }

    /**
     * @param state
     *            the state to set
     */
    public void setState(CentreState state) {
        this.state = state;
    }

    /**
     * @param assignedBranchKey
     *            the assignedBranchKey to set
     */
    public void setAssignedBranchKey(String assignedBranchKey) {
        this.assignedBranchKey = assignedBranchKey;
    }

    /**
     * @return the assignedBranchKey
     */
    @Override
    public String getAssignedBranchKey() {
        // Never null once stored. It always refers to an existing branch encoded key.
        return assignedBranchKey;
    }

    /**
     * @param meetingDay
     *            the meetingDay to set
     */
    public void setMeetingDay(DayOfWeek meetingDay) {
        this.meetingDay = meetingDay;
    }

    /**
     * @return the meetingDay
     */
    public DayOfWeek getMeetingDay() {
        // May be null. It is stored as a VARCHAR string, and changes are captured as MEETING_DAY.
        return meetingDay;
    }

    /**
     * @param creationDate
     *            the creationDate to set
     */
    public void setCreationDate(java.util.Date creationDate) {
        this.creationDate = creationDate;
    }

    /**
     * @return the creationDate
     */
    public java.util.Date getCreationDate() {
        return creationDate;
    }

    /**
     * @param lastModifiedDate
     *            the lastModifiedDate to set
     */
    public void setLastModifiedDate(java.util.Date lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    /**
     * @return the lastModifiedDate
     */
    public java.util.Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    /**
     * @param notes
     *            the notes to set
     */
    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * @return the notes
     */
    public String getNotes() {
        return notes;
    }

    public CentreSummary getCentreSummary() {
        // Unlike the branch summary, this one also carries the assigned branch key.
        return new CentreSummary(getEncodedKey(), getName(), getId(), getAssignedBranchKey(), state);
    }

    @Override
    public List<Address> getAddresses() {

        // With no address this returns a new mutable empty list. Otherwise it returns a fixed-size
        // one-element list whose add and remove throw UnsupportedOperationException.
        if (getAddress() == null) {
            return new ArrayList<Address>();
        }

        return Arrays.asList(getAddress());
    }

    @Override
    public void setAddresses(List<Address> addresses) {

        // Only the first address is kept and the rest are dropped. Null or empty clears the
        // address.
        if (addresses != null && !addresses.isEmpty()) {
            setAddress(addresses.get(0));
        } else {
            setAddress(null);
        }
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    /**
     * @return the address
     */
    public Address getAddress() {
        return address;
    }

    /**
     * Indicates whether this centre is active or not
     * 
     * @return true if active, or false otherwise
     */
    public boolean isActive() {
        // equals is called on the state itself, so the state must be non-null here; a null state
        // throws a NullPointerException.
        return getState().equals(CentreState.ACTIVE);
    }

    /**
     * @param migrationEvent
     *            the dataMigrationEvent to set
     */
    public void setMigrationEvent(DataMigrationEvent migrationEvent) {
        this.migrationEvent = migrationEvent;
    }

    /**
     * @return the migrationEvent
     */
    public DataMigrationEvent getMigrationEvent() {
        // Null unless the centre came from an import. Deleting the referenced migration event sets
        // this column to null, so even imported centres can return null.
        return migrationEvent;
    }

    @Override
    public void setCustomFieldValues(List<CustomFieldValue> customFieldValues) {
        this.customFieldValues = customFieldValues;
    }

    @Override
    public List<CustomFieldValue> getCustomFieldValues() {
        return customFieldValues;
    }

    @Override
    public String getSearchName() {
        return name;
    }

    @Override
    public boolean isCustomField() {
        return false;
    }
}
