/*
 * Persisted task, assigned to a user and optionally linked to another entity by key and owner
 * type, with an open or completed status and dates for creation, last change, due and completion.
 * Several fields are not stored: the linked entity's name, the creator's full name, the assigned
 * user key, the due-date DTO and the days-until-due count exist only on the instance and must be
 * filled in after loading. touch keeps the creation date and creator from their first call and
 * moves the last-modified date every time. The due and overdue checks read only the transient
 * days-until-due count, never the stored due date.
 */
package com.valbetra.tasks.shared.model;

import com.valbetra.activityfeed.server.helper.CaptureChanges;
import com.valbetra.activityfeed.shared.model.FieldChangeName;
import com.valbetra.core.shared.model.DateDTO;
import com.valbetra.core.shared.model.HasEncodedKey;
import com.valbetra.core.shared.model.User;
import com.valbetra.core.shared.rpc.validator.HasEntityWithOwnerTypeAndKey;
import com.valbetra.docs.shared.model.OwnerType;
import com.valbetra.tasks.shared.rpc.validator.HasTaskKey;

import java.io.Serializable;
import java.util.Date;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.ForeignKey;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.NotPersistent;
import javax.jdo.annotations.NullValue;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

@PersistenceCapable(detachable = "true")
public class Task implements Serializable, HasTaskKey, HasEntityWithOwnerTypeAndKey, HasEncodedKey {

    private static final long serialVersionUID = -7548309044454690582L;

    /**
     * Also sets the length of the title column, so the constant and the column stay in step.
     */
    public static final int MAXIMUM_TITLE_LENGTH = 256;

    /**
     * JDO fills this with a hex UUID on persist; getTaskKey returns it.
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /**
     * Separate sequential number from JDO's increment strategy, apart from the UUID key; setId can
     * also overwrite it.
     */
    @Persistent(valueStrategy = IdGeneratorStrategy.INCREMENT)
    private Long id;

    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date creationDate;

    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date lastModifiedDate;

    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    @CaptureChanges(field = FieldChangeName.DUE_DATE)
    private Date dueDate;

    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date completionDate;

    /**
     * NullValue.EXCEPTION makes JDO throw if the task is persisted while the title is null.
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    @Column(jdbcType = "VARCHAR", length = MAXIMUM_TITLE_LENGTH)
    @CaptureChanges(field = FieldChangeName.NAME)
    private String title;

    @Persistent(defaultFetchGroup = "true")
    @Column(jdbcType = "LONGVARCHAR")
    @CaptureChanges(field = FieldChangeName.DESCRIPTION)
    private String description;

    /**
     * Must be non-null when persisted or JDO throws; the two-argument constructor sets only the
     * transient assignedUserKey, so the User object has to be set separately through
     * setAssignedUser.
     */
    @Persistent(defaultFetchGroup = "true", nullValue = NullValue.EXCEPTION)
    @Column(name = "ASSIGNEDUSERKEY")
    private User assignedUser;

    @Persistent
    @ForeignKey(name = "TASK_FK2", table = "USER", columns = {@Column(name = "ENCODEDKEY")})
    @Column(jdbcType = "VARCHAR", length = 32)
    private String createdByUserKey = null;

    /**
     * New tasks start open; setToCompleted and setToOpen change this together with completionDate.
     */
    @Persistent
    private TaskStatus status = TaskStatus.OPEN;

    /**
     * Key of the linked entity, paired with taskLinkType; both stay null for an unlinked task.
     */
    @Persistent
    @Column(jdbcType = "VARCHAR", length = 32)
    private String taskLinkKey = null;

    @Persistent
    private OwnerType taskLinkType = null;

    /**
     * Not stored, so it is 0 until setDaysUntilDue is called; an open task whose count was never
     * set therefore reports isDue as true.
     */
    @NotPersistent
    private int daysUntilDue;

    @NotPersistent
    private String taskLinkName;

    @NotPersistent
    private String createdByFullName;

    @NotPersistent
    private String assignedUserKey;

    @NotPersistent
    private DateDTO dueDateDTO;

    public Task() {

    }

    public Task(final String title, final String assignedUserKey) {
        this.title = title;
        this.assignedUserKey = assignedUserKey;
    }

    /**
     * Creation date and creator are written only while still null, so the first call wins and the
     * last-modified date moves on every call. For example touch(t1, "a") then touch(t2, "b")
     * leaves creation t1, modified t2, creator "a". A creator set earlier through
     * setCreatedByUserKey is kept.
     */
    public void touch(final Date now, String creatingUserKey) {
        if (creationDate == null) {
            creationDate = now;
        }
        lastModifiedDate = now;
        if (this.createdByUserKey == null) {
            this.createdByUserKey = creatingUserKey;
        }
    }

    /** {@inheritDoc} */
    @Override
    public String getEncodedKey() {
        return this.encodedKey;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    public Date getDueDate() {
        return dueDate;
    }

    public void setDueDate(final Date dueDate) {
        this.dueDate = dueDate;
    }

    public Date getCompletionDate() {
        return completionDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public String getCreatedByUserKey() {
        return createdByUserKey;
    }

    public void setCreatedByUserKey(final String createdByUserKey) {
        this.createdByUserKey = createdByUserKey;
    }

    public TaskStatus getStatus() {
        return status;
    }

    /**
     * Sets the date and status together; the date is stored as given, so null is possible even on
     * a completed task.
     */
    public void setToCompleted(Date completionDate) {
        this.completionDate = completionDate;
        this.status = TaskStatus.COMPLETED;
    }

    /**
     * Clears the completion date so a reopened task carries none.
     */
    public void setToOpen() {
        this.completionDate = null;
        this.status = TaskStatus.OPEN;
    }

    public boolean isCompleted() {
        return status == TaskStatus.COMPLETED;
    }

    public void setAssignedUser(User assignedUser) {
        this.assignedUser = assignedUser;
    }

    public User getAssignedUser() {
        return this.assignedUser;
    }

    /**
     * Derived from the assigned User on each call and null when none is set; it is the value
     * annotated for capture under ASSIGNED_USER rather than the User field.
     */
    @CaptureChanges(field = FieldChangeName.ASSIGNED_USER)
    public String getAssignedUserName() {
        return assignedUser == null ? null : assignedUser.getFullName();
    }

    public void setTaskLinkKey(String taskLinkKey) {
        this.taskLinkKey = taskLinkKey;
    }

    public String getTaskLinkKey() {
        return taskLinkKey;
    }

    public void setTaskLinkType(OwnerType taskLinkType) {
        this.taskLinkType = taskLinkType;
    }

    public OwnerType getTaskLinkType() {
        return taskLinkType;
    }

    /**
     * Indicates if this task is linked to an entity
     */
    public boolean isLinked() {
        // Checks only the key; taskLinkType is set or cleared on its own and is not consulted
        // here.
        return taskLinkKey != null;
    }

    public void setId(Long taskRefNo) {
        this.id = taskRefNo;
    }

    public Long getId() {
        return id;
    }

    public void setTaskLinkName(String taskLinkName) {
        this.taskLinkName = taskLinkName;
    }

    public String getTaskLinkName() {
        return taskLinkName;
    }

    public void setDaysUntilDue(final int daysUntilDue) {
        this.daysUntilDue = daysUntilDue;
    }

    public int getDaysUntilDue() {
        return daysUntilDue;
    }


    /**
     * Indicates if this task is due
     * 
     * @return true if no days are left until the due date and the task is not completed
     */
    public boolean isDue() {
        // For example, 0 days on an open task is due but not overdue, -1 on an open task is both,
        // and a completed task is never due whatever the count.
        return daysUntilDue <= 0 && !isCompleted();
    }

    /**
     * Indicates if this task is overdue
     */
    public boolean isOverdue() {
        // Unlike isDue this ignores completion, so a completed task with -2 days counts as overdue
        // but not as due.
        return daysUntilDue < 0;
    }

    public void setCreatedByFullName(String createdByFullName) {
        this.createdByFullName = createdByFullName;
    }

    public String getCreatedByFullName() {
        return createdByFullName;
    }

    /**
     * @param assignedUserKey the assignedUserKey to set
     */
    public void setAssignedUserKey(String assignedUserKey) {
        this.assignedUserKey = assignedUserKey;
    }

    /**
     * @return the assignedUserKey
     */
    public String getAssignedUserKey() {
        return assignedUserKey;
    }

    /**
     * @param dueDateDTO the dueDateDTO to set
     */
    public void setDueDateDTO(DateDTO dueDateDTO) {
        this.dueDateDTO = dueDateDTO;
    }

    /**
     * @return the dueDateDTO
     */
    public DateDTO getDueDateDTO() {
        return dueDateDTO;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getEntityKey() {
        // Returns the linked entity's key, not this task's, so together with getOwnerType it names
        // the entity the task is attached to; both are null for an unlinked task.
        return this.taskLinkKey;
    }

    @Override
    public OwnerType getOwnerType() {
        return taskLinkType;
    }

    @Override
    public String getTaskKey() {
        return this.encodedKey;
    }

}
