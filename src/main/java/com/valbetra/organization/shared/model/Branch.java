/*
 * Persistent, cacheable branch record holding a unique user-defined id, name, contact details,
 * state, notes and holidays, plus an address and custom field values that are carried on the
 * object but not stored with it. Notes and holidays are left out of the default fetch group and
 * load only when the matching named fetch group is active, so a detached branch has them only if
 * it was fetched with that group. touch keeps the first creation date and advances the modified
 * date, and getBranchSummary copies key, name, id and state into a lighter summary.
 */
package com.valbetra.organization.shared.model;

import com.valbetra.activityfeed.server.helper.CaptureChanges;
import com.valbetra.activityfeed.shared.model.FieldChangeName;
import com.valbetra.core.shared.model.Address;
import com.valbetra.core.shared.model.BranchState;
import com.valbetra.core.shared.model.CanBeTouched;
import com.valbetra.core.shared.model.CustomFieldValue;
import com.valbetra.core.shared.model.HasAddress;
import com.valbetra.core.shared.model.HasCustomFields;
import com.valbetra.core.shared.model.HasEncodedKey;
import com.valbetra.core.shared.model.HasLastModifiedDate;
import com.valbetra.core.shared.model.IsCacheable;
import com.valbetra.core.shared.model.Searchable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Element;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.FetchGroup;
import javax.jdo.annotations.FetchGroups;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.NotPersistent;
import javax.jdo.annotations.NullValue;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;
import javax.jdo.annotations.Unique;

/**
 * A branch of the organization
 */
@PersistenceCapable(detachable = "true", table = "branch", cacheable = "true")
@FetchGroups({
        // Each named group adds one field that is otherwise not loaded: the group called notes
        // pulls in the notes column and the holidays group pulls in the holiday list.
        @FetchGroup(name = Branch.COMPLETE_FETCH_GROUP, members = @Persistent(name = "notes")),
        @FetchGroup(name = Branch.HOLIDAYS_FETCH_GROUP, members = @Persistent(name = "branchHolidays")) })
public class Branch implements Serializable, Searchable, HasAddress, HasCustomFields, CanBeTouched, HasEncodedKey, HasLastModifiedDate, IsCacheable {

    private static final long serialVersionUID = 1L;

    // Derived from the class name, so it evaluates to BRANCH and would change if the class were
    // renamed.
    public static final String BRANCH_TABLE_NAME = Branch.class.getSimpleName().toUpperCase();

    public static final String NAME_SQL_COL = "name";

    public static final String ID_SQL_COL = "id";

    public static final String STATE_SQL_COLUMN = "state";

    // Activating this group loads the notes field only; holidays need HOLIDAYS_FETCH_GROUP as
    // well.
    public static final String COMPLETE_FETCH_GROUP = "notes";

    public static final String HOLIDAYS_FETCH_GROUP = "holidays";

    /**
     * encoded key - this is generated
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /**
     * Branch ID. Unique - this is a user defined ID
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    @Column(jdbcType = "VARCHAR", length = 32)
    @Unique
    private String id = "";

    /**
     * the date this branch was created
     */
    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private java.util.Date creationDate;

    /**
     * the date this branch was last updated
     */
    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private java.util.Date lastModifiedDate;

    @Persistent
    private String name;

    // Starts as ACTIVE; null is rejected on persist, and isActive compares against this value.
    @Persistent(nullValue = NullValue.EXCEPTION)
    @CaptureChanges(field = FieldChangeName.BRANCH_STATE)
    private BranchState state = BranchState.ACTIVE;

    @Persistent
    private String phoneNumber;

    @Persistent
    private String emailAddress;

    // This is the notes one can give about the branch.
    @Persistent(
            defaultFetchGroup = "false")
    @Column(jdbcType = "LONGVARCHAR")
    @CaptureChanges(field = FieldChangeName.DESCRIPTION)
    private String notes;

    // Null until set or loaded; elements are dependent, so the persistence layer deletes a holiday
    // removed from this list or owned by a deleted branch.
    @Persistent(
            defaultFetchGroup = "false")
    @Element(dependent = "true")
    private List<Holiday> branchHolidays = null;

    // Not stored with the branch; getAddresses and setAddresses expose this single value as a
    // list.
    @NotPersistent
    private Address address;

    // Not stored with the branch and null until set.
    @NotPersistent
    private List<CustomFieldValue> customFieldValues;

    public Branch() {
    }

    /**
     * @param name
     *            the branch name
     * @param id
     *            the branch id which is a user defined valued Needs to be unique
     */
    public Branch(String name, String id) {
        this.name = name;
        this.id = id;
    }

    /**
     * Update both the creation and modified dates
     * 
     * @param transactionDate
     */
    @Override
    public void touch(Date transactionDate) {
        // Only the first touch sets the creation date; later calls move only the modified date.
        // For example touch(d1) then touch(d2) leaves creation d1 and modified d2.
        if (creationDate == null) {
            creationDate = transactionDate;
        }
        lastModifiedDate = transactionDate;
    }

    public String getEncodedKey() {
        return encodedKey;
    }

    public void setCreationDate(java.util.Date creationDate) {
        this.creationDate = creationDate;
    }

    public java.util.Date getCreationDate() {
        return creationDate;
    }

    @Override
    public java.util.Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(java.util.Date lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getNotes() {
        return notes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getSearchName() {
        return name;
    }

    @Override
    public boolean isCustomField() {
        return false;
    }

    // Builds a new summary on each call from the current key, name, id and state, so it does not
    // follow later changes to this branch.
    public BranchSummary getBranchSummary() {
        return new BranchSummary(getEncodedKey(), getName(), getId(), state);
    }

    @Override
    public List<Address> getAddresses() {
        // No address yields a new empty list; otherwise a one-element list is returned.
        if (getAddress() == null) {
            return new ArrayList<Address>();
        }
        // Arrays.asList returns a fixed-size list, so callers cannot add to the result.
        return Arrays.asList(getAddress());
    }

    @Override
    public void setAddresses(List<Address> addresses) {
        // Only the first element is kept and further addresses are dropped; a null or empty list
        // clears the address.
        if (addresses != null && !addresses.isEmpty()) {
            setAddress(addresses.get(0));
        } else {
            setAddress(null);
        }
    }

    /**
     * @return the address
     */
    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setCustomFieldValues(List<CustomFieldValue> customFieldValues) {
        this.customFieldValues = customFieldValues;

    }

    public List<CustomFieldValue> getCustomFieldValues() {
        return customFieldValues;
    }

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setBranchHolidays(List<Holiday> branchHolidays) {
        this.branchHolidays = branchHolidays;
    }

    /**
     * @return the branch holidays
     */
    public List<Holiday> getBranchHolidays() {
        return branchHolidays;
    }

    // False both when holidays were never loaded or set (null) and when the list is empty.
    public boolean hasHolidays() {
        return branchHolidays != null && !branchHolidays.isEmpty();
    }

    /**
     * @return the state
     */
    public BranchState getState() {
        return state;
    }

    /**
     * @param state
     *            the state to set
     */
    public void setState(BranchState state) {
        this.state = state;
    }

    /**
     * Indicates whether this branch is active or not
     * 
     * @return true if active, or false otherwise
     */
    public boolean isActive() {
        // Comparing from the constant side makes a null state return false instead of throwing.
        return BranchState.ACTIVE.equals(getState());
    }

}
