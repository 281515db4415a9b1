/*
 * Persists a branch through JDO: a generated key, a unique user-set id, name, contact details,
 * creation and modification dates, notes and a list of holidays. Notes and holidays are left out
 * of the default fetch group. They load only through the "complete" and "holidays" fetch groups,
 * so a detached copy fetched without those groups may lack them. The address and custom field
 * values are held in memory only and are not stored with this object. The single address is
 * offered to HasAddress callers as a list of zero or one element.
 */
package com.valbetra.organization.shared.model;

import com.valbetra.core.shared.model.Address;
import com.valbetra.core.shared.model.CustomFieldValue;
import com.valbetra.core.shared.model.HasAddress;
import com.valbetra.core.shared.model.HasCustomFields;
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

@PersistenceCapable(detachable = "true", table = "branch", cacheable = "true")
@FetchGroups({
        @FetchGroup(name = "complete", members = @Persistent(name = "notes")),
        @FetchGroup(name = "holidays", members = @Persistent(name = "branchHolidays"))})
public class Branch implements Serializable, Searchable, HasAddress, HasCustomFields {

    private static final long serialVersionUID = 1L;

    // Filled with a generated 32-character hex UUID when the object is persisted, which matches
    // the column length of 32; on a new instance it stays null until then.
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /**
     * User customisable unique identifier
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    @Column(jdbcType = "VARCHAR", length = 32)
    @Unique
    private String id = "";

    /**
     * Current time when created.
     */
    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date creationDate;

    // Unlike creationDate, this is overwritten on every touch. The is-second-class=false extension
    // stores the Date as a plain value, so a change should be made by assigning a new Date rather
    // than mutating the existing one.
    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date lastModifiedDate;

    /**
     * Branch name.
     */
    @Persistent
    private String name;

    /**
     * Branch contact phone number.
     */
    @Persistent
    private String phoneNumber;

    /**
     * Branch contact email address.
     */
    @Persistent
    private String emailAddress;

    /**
     * Notes about the branch.
     */
    @Persistent(defaultFetchGroup = "false")
    @Column(jdbcType = "LONGVARCHAR")
    private String notes;

    /**
     * Branch holidays
     */
    @Persistent(defaultFetchGroup = "false")
    @Element(dependent = "true")
    private List<Holiday> branchHolidays = null;

    /**
     * A branch address
     */
    @NotPersistent
    private Address address;

    @NotPersistent
    private List<CustomFieldValue> customFieldValues;

    // Leaves id as the empty string rather than null, because persisting a null id throws under
    // NullValue.EXCEPTION.
    public Branch() {}

    public Branch(final String name, final String id) {
        this.name = name;
        this.id = id;
    }

    // Sets creationDate only while it is still null but always moves lastModifiedDate. For
    // example, touch(t1) then touch(t2) leaves creation at t1 and last modified at t2.
    public void touch(final Date now) {
        if (this.creationDate == null) {
            this.creationDate = now;
        }
        this.lastModifiedDate = now;
    }

    @Override
    public String getEncodedKey() {
        return encodedKey;
    }

    protected void setEncodedKey(final String encodedKey) {
        this.encodedKey = encodedKey;
    }

    public void setCreationDate(final Date creationDate) {
        this.creationDate = creationDate;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(final Date lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public void setNotes(final String notes) {
        this.notes = notes;
    }

    public String getNotes() {
        return notes;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    @Override
    public String getSearchName() {
        return getName();
    }

    // The key is null until the branch has been persisted, so a summary taken from a new branch
    // carries a null key.
    public BranchSummary getBranchSummary() {
        return new BranchSummary(getEncodedKey(), getName());
    }

    // With no address this returns an empty modifiable list. Otherwise it returns a fixed-size
    // single-element list from Arrays.asList, on which add or remove throws
    // UnsupportedOperationException.
    @Override
    public List<Address> getAddresses() {
        if (this.getAddress() == null) {
            return new ArrayList<Address>();
        }
        return Arrays.asList(getAddress());

    }

    // Keeps only the first element: [a, b] sets the address to a and drops b, while null or an
    // empty list clears it.
    @Override
    public void setAddresses(final List<Address> addresses) {
        if (addresses != null && !addresses.isEmpty()) {
            this.setAddress(addresses.get(0));
        } else {
            this.setAddress(null);
        }
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(final Address address) {
        this.address = address;
    }

    @Override
    public void setCustomFieldValues(final List<CustomFieldValue> customFieldValues) {
        this.customFieldValues = customFieldValues;
    }

    @Override
    public List<CustomFieldValue> getCustomFieldValues() {
        return customFieldValues;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(final String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(final String emailAddress) {
        this.emailAddress = emailAddress;
    }

    // Holidays are dependent elements, so JDO deletes a holiday when it leaves this list or when
    // the branch is deleted.
    public void setBranchHolidays(final List<Holiday> branchHolidays) {
        this.branchHolidays = branchHolidays;
    }

    public List<Holiday> getBranchHolidays() {
        return branchHolidays;
    }
}
