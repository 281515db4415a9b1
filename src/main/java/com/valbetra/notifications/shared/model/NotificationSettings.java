/*
 * Holds one persisted set of notification options: an on/off flag, the SMS gateway with its
 * account credentials and sender number, and a linked group role. A new instance starts enabled,
 * with gateway NONE and every SMS value and the role null. Only lastModifiedDate is stamped,
 * through touch; no creation date is kept. The flag and the gateway are independent fields, so a
 * gateway other than NONE can be stored while notifications are switched off.
 */
package com.valbetra.notifications.shared.model;

import com.valbetra.clients.shared.model.GroupRoleName;

import java.io.Serializable;
import java.util.Date;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.ForeignKey;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

@PersistenceCapable(detachable = "true", cacheable = "true")
public class NotificationSettings implements Serializable {

    private static final long serialVersionUID = -8193175059791950922L;


    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;


    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date lastModifiedDate;


    /**
     * Defaults to true, so a freshly created settings object has notifications on before any
     * setter runs.
     */
    @Persistent
    private boolean notificationsEnabled = true;

    /**
     * The gateway used to send SMS notifications
     */
    @Persistent
    private SMSGateway smsGateway = SMSGateway.NONE;

    /**
     * Twilio account SID
     */
    @Persistent
    private String smsAccountSID = null;

    /**
     * Twilio authorization token
     */
    @Persistent
    private String smsAuthToken = null;

    /**
     * The phone number that messages will be sent from
     */
    @Persistent
    private String smsFromNumber = null;

    /**
     * Stored as a foreign key to the ENCODEDKEY column of GROUPROLENAME and loaded in the default
     * fetch group, so it is present on a detached copy. It is null when no role has been set.
     */
    @ForeignKey(table = "GROUPROLENAME", columns = @Column(name = "ENCODEDKEY"))
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent(defaultFetchGroup = "true")
    private GroupRoleName groupNotificationRole = null;

    /**
     * Only moves lastModifiedDate; unlike Branch.touch, it records no creation time.
     */
    public void touch(final Date now) {
        this.lastModifiedDate = now;
    }

    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    public boolean isNotificationsEnabled() {
        return notificationsEnabled;
    }

    public void setNotificationsEnabled(final boolean notificationsEnabled) {
        this.notificationsEnabled = notificationsEnabled;
    }

    public String getEncodedKey() {
        return encodedKey;
    }

    public void setGroupNotificationRole(final GroupRoleName groupNotificationRole) {
        this.groupNotificationRole = groupNotificationRole;
    }

    public GroupRoleName getGroupNotificationRole() {
        return groupNotificationRole;
    }

    public String getSmsAccountSID() {
        return smsAccountSID;
    }

    public void setSmsAccountSID(final String smsAccountSID) {
        this.smsAccountSID = smsAccountSID;
    }

    public String getSmsAuthToken() {
        return smsAuthToken;
    }

    public void setSmsAuthToken(final String smsAuthToken) {
        this.smsAuthToken = smsAuthToken;
    }

    public String getSmsFromNumber() {
        return smsFromNumber;
    }

    public void setSmsFromNumber(final String smsFromNumber) {
        this.smsFromNumber = smsFromNumber;
    }

    /**
     * NONE reports isEnabled false, and any other value reports true.
     */
    public void setSmsGateway(final SMSGateway smsGateway) {
        this.smsGateway = smsGateway;
    }

    public SMSGateway getSmsGateway() {
        return smsGateway;
    }
}
