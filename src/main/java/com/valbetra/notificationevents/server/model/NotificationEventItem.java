/*
 * A JDO-persisted record of one notification event for a subscriber, holding its kind, processing
 * status, read flag and the id of the task that raised it. The store generates the key on persist,
 * and the touch method keeps the two timestamps. The type and status fields start as OTHER and
 * PENDING. Because of the NullValue.EXCEPTION rule, persisting a null in either field fails.
 */
package com.valbetra.notificationevents.server.model;

import com.valbetra.core.shared.model.CanBeTouched;
import com.valbetra.core.shared.model.HasEncodedKey;
import com.valbetra.notificationevents.shared.model.NotificationEventItemStatus;
import com.valbetra.notificationevents.shared.model.NotificationEventItemType;

import java.util.Date;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.NullValue;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

@PersistenceCapable(detachable = "true")
public class NotificationEventItem implements HasEncodedKey, CanBeTouched {

    /**
     * There is no setter, so the key stays null on a new item until the store assigns a
     * 32-character hex UUID when it persists the item.
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /**
     * setType(null) is accepted in memory, but persisting the item afterwards throws.
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    private NotificationEventItemType type = NotificationEventItemType.OTHER;

    @Persistent(nullValue = NullValue.EXCEPTION)
    private NotificationEventItemStatus status = NotificationEventItemStatus.PENDING;

    @Persistent
    private boolean isRead;

    @Persistent
    @Column(jdbcType = "VARCHAR", length = 32)
    private String subscriberId;

    /**
     * The operation/task id that is responsible for this notification
     */
    @Persistent
    @Column(jdbcType = "VARCHAR", length = 32)
    private String taskId;

    /**
     * With is-second-class set to false, DataNucleus does not wrap the Date to track changes.
     * Changing the Date object in place is not detected, so replace it through the setter or touch
     * instead.
     */
    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date creationDate;

    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date lastModified;

    public NotificationEventItemType getType() {
        return type;
    }

    public void setType(NotificationEventItemType type) {
        this.type = type;
    }

    public NotificationEventItemStatus getStatus() {
        return status;
    }

    public void setStatus(NotificationEventItemStatus status) {
        this.status = status;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public String getSubscriberId() {
        return subscriberId;
    }

    public void setSubscriberId(String subscriberId) {
        this.subscriberId = subscriberId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    @Override
    public String getEncodedKey() {
        return encodedKey;
    }

    @Override
    public void touch(Date date) {
        if (creationDate == null) {
            creationDate = date;
        }
        lastModified = date;
    }

}
