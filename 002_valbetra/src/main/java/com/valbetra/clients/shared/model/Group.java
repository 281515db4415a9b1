package com.valbetra.clients.shared.model;

import com.valbetra.accounts.shared.model.HasLineOfCredit;
import com.valbetra.accounts.shared.model.LineOfCredit;
import com.valbetra.activityfeed.server.helper.CaptureChanges;
import com.valbetra.activityfeed.shared.model.FieldChangeName;
import com.valbetra.admin.shared.model.DataMigrationEvent;
import com.valbetra.core.shared.model.HasAssignedOwners;
import com.valbetra.core.shared.model.HasIdGenerator;
import com.valbetra.core.shared.model.IdGeneratorType;
import com.valbetra.core.shared.model.Searchable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Element;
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
 * Clients that are added into a group.
 */

@PersistenceCapable(detachable = "true")
public class Group implements Serializable, HasClientSummary, HasAssignedOwners, Searchable,
        HasLineOfCredit, HasIdGenerator {

    private static final long serialVersionUID = 5228353430466670269L;

    /**
     * Key value for this group
     */

    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /**
     * ID in case the user wishes to assign one instead of an auto generated one. A group id can
     * have a maximum of 32 characters.
     */
    @Persistent
    @Unique
    @Column(jdbcType = "VARCHAR", length = 32)
    @CaptureChanges(field = FieldChangeName.ID)
    private String id = "";

    /**
     * The date and time when the group was created. Set on touch only if it is still null.
     */
    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date creationDate;

    /**
     * The date and time when the group was last modified. Set on every touch.
     */
    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date lastModifiedDate;

    /**
     * Group names.
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    @CaptureChanges(field = FieldChangeName.NAME)
    private String groupName;

    /**
     * Group details.
     */
    @Persistent(defaultFetchGroup = "false")
    @Column(jdbcType = "LONGVARCHAR")
    @CaptureChanges(field = FieldChangeName.DESCRIPTION)
    private String notes;

    /**
     * The User assigned for group management.
     */
    @ForeignKey(deleteAction = ForeignKeyAction.NULL, table = "USER", columns = {@Column(name = "ENCODEDKEY")})
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent
    private String assignedUserKey = null;

    /**
     * The branch assigned to the group.
     */
    @ForeignKey(deleteAction = ForeignKeyAction.NULL, table = "BRANCH", columns = {@Column(name = "ENCODEDKEY")})
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent
    private String assignedBranchKey = null;

    /**
     * A new group starts with a loan cycle of 0 rather than null, but setLoanCycle can still store
     * null.
     */
    @Persistent
    private Integer loanCycle = 0;

    /**
     * As with the user and branch keys, deleting the referenced centre row sets this column to
     * null rather than blocking the delete.
     */
    @ForeignKey(deleteAction = ForeignKeyAction.NULL, table = "CENTRE", columns = {@Column(name = "ENCODEDKEY")})
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent
    private String assignedCentreKey = null;

    /**
     * Represents the data migration event that was the creation source (via migration) for this
     * entity
     */
    @Persistent
    @Column(name = "MIGRATIONEVENTKEY")
    private DataMigrationEvent migrationEvent = null;

    /**
     * Fetched with the group by default. Elements are dependent, so deleting the group or removing
     * a line of credit from the list also deletes that line of credit.
     */
    @Persistent(defaultFetchGroup = "true")
    @Element(dependent = "true")
    private List<LineOfCredit> groupLinesOfCredit = null;

    @Persistent
    @CaptureChanges(field = FieldChangeName.EMAIL_ADDRESS)
    private String emailAddress;

    @Persistent
    @CaptureChanges(field = FieldChangeName.MOBILE_PHONE)
    private String mobilePhone1;

    @Persistent
    @CaptureChanges(field = FieldChangeName.HOME_PHONE)
    private String homePhone;

    /**
     * Not persisted, so the pattern is lost whenever the group is saved and loaded again.
     */
    @NotPersistent
    private String idPattern;

    /**
     * JDO needs a no-argument constructor to build instances when loading rows.
     */
    public Group() {

    }

    public Group(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Passing a null groupId replaces the default empty id with null.
     */
    public Group(String groupName, String groupId) {
        this.groupName = groupName;
        this.id = groupId;
    }

    /**
     * Builds a new summary on every call with only the key, the group name as full name, and the
     * centre key.
     */
    @Override
    public ClientSummary getClientSummary() {
        ClientSummary cs = new ClientSummary();
        cs.setKey(getEncodedKey());
        cs.setFullName(getGroupName());
        cs.setCenterKey(getAssignedCentreKey());
        return cs;
    }

    /** Stamps the entity with the date it was last modified or created. */
    public void touch(Date date) {
        if (creationDate == null) {
            creationDate = date;
        }
        lastModifiedDate = date;
    }

    @Override
    public String getEncodedKey() {
        return encodedKey;
    }

    /**
     * The key is normally generated by persistence as a 32-character UUID hex string, matching the
     * column length.
     */
    protected void setEncodedKey(String encodedKey) {
        this.encodedKey = encodedKey;
    }

    @Override
    public String getId() {
        return id;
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

    public void setLastModifiedDate(Date lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    /**
     * @param notes the notes to set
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

    /**
     * @return the assignedUserKey
     */
    @Override
    public String getAssignedUserKey() {
        return assignedUserKey;
    }

    /**
     * @param assignedUserKey the assignedUserKey to set
     */
    @Override
    public void setAssignedUserKey(String assignedUserKey) {
        this.assignedUserKey = assignedUserKey;
    }

    /**
     * @return the assignedBranchKey
     */
    @Override
    public String getAssignedBranchKey() {
        return assignedBranchKey;
    }

    /**
     * @param assignedBranchKey the assignedBranchKey to set
     */
    @Override
    public void setAssignedBranchKey(String assignedBranchKey) {
        this.assignedBranchKey = assignedBranchKey;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * Example: name "Alpha" and id "G12" give "Alpha G12"; with the default empty id the trailing
     * space is trimmed, giving "Alpha".
     */
    public String getGroupNameWithId() {
        return (groupName + " " + id).trim();
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }


    @Override
    public String getSearchName() {
        // Searches match on the group name alone, without the id.
        return getGroupName();
    }

    /**
     * @return the loanCycle
     */
    public Integer getLoanCycle() {
        return loanCycle;
    }

    /**
     * @param loanCycle the loanCycle to set
     */
    public void setLoanCycle(Integer loanCycle) {
        this.loanCycle = loanCycle;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Sets the assigned centre key.
     *
     * @param assignedCentreKey the assignedCentreKey to set
     */
    @Override
    public void setAssignedCentreKey(String assignedCentreKey) {
        this.assignedCentreKey = assignedCentreKey;
    }

    /**
     * Retrieves the assigned centre key.
     *
     * @return the assignedCentreKey
     */
    @Override
    public String getAssignedCentreKey() {
        return assignedCentreKey;
    }

    public void setMigrationEvent(DataMigrationEvent migrationEvent) {
        this.migrationEvent = migrationEvent;
    }

    public DataMigrationEvent getMigrationEvent() {
        return this.migrationEvent;
    }

    public void setGroupLinesOfCredit(List<LineOfCredit> groupLinesOfCredit) {
        this.groupLinesOfCredit = groupLinesOfCredit;
    }

    public List<LineOfCredit> getGroupLinesOfCredit() {
        return groupLinesOfCredit;
    }

    /**
     * @return The line of credit for current group
     */
    @Override
    public LineOfCredit getTheLineOfCredit() {
        // Only the first element counts as the line of credit; a null or empty list gives null.
        if (groupLinesOfCredit != null && !groupLinesOfCredit.isEmpty()) {
            return groupLinesOfCredit.get(0);
        }
        return null;
    }

    /**
     * Set the line of credit. If null, then the list of lines of credit is set to an empty array.
     * 
     * @param lineOfCredit - The line of credit.
     */
    @Override
    public void setTheLineOfCredit(final LineOfCredit lineOfCredit) {
        // Always replaces the whole list, dropping any extra entries. A null argument leaves an
        // empty list, not null.
        groupLinesOfCredit = new ArrayList<>();
        if (lineOfCredit != null) {
            groupLinesOfCredit.add(lineOfCredit);
        }
    }

    @Override
    public IdGeneratorType getIdGeneratorType() {
        // The generator type is fixed for groups.
        return IdGeneratorType.RANDOM_PATTERN;
    }

    @Override
    public void setIdGeneratorType(final IdGeneratorType type) {
        // Callers must not try to change the generator type: this setter always throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public String getIdPattern() {
        return this.idPattern;
    }

    @Override
    public void setIdPattern(final String idPattern) {
        this.idPattern = idPattern;

    }

    @Override
    public EntityType getEntityType() {
        return EntityType.GROUP;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getMobilePhone1() {
        return mobilePhone1;
    }

    public void setMobilePhone1(String mobilePhone1) {
        this.mobilePhone1 = mobilePhone1;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
    }

}
