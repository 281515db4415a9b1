/*
 * Persistent, cacheable settings for sending SMS notifications: the chosen gateway, optional
 * credentials, the sender number and a last-modified stamp. Whether sending is on is decided
 * entirely by the gateway value, which starts as NONE, so a new instance reports whatever NONE
 * reports from isEnabled. The password is read and written through the PasswordHolder accessors,
 * and touch records the time of a change.
 */
package com.valbetra.notifications.shared.model;

import com.valbetra.core.shared.model.CanBeTouched;

import java.io.Serializable;
import java.util.Date;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.NullValue;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

@PersistenceCapable(detachable = "true", cacheable = "true")
public class SMSNotificationSettings implements Serializable, CanBeTouched, PasswordHolder {

    private static final long serialVersionUID = 6074499368072325747L;

    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    @Persistent
    private String userName;

    @Persistent
    private String password;

    /**
     * Defaults to NONE; a null gateway makes persisting fail and would make isEnabled throw a
     * NullPointerException.
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    @Column(jdbcType = "VARCHAR", length = 32)
    private SMSGateway gateway = SMSGateway.NONE;

    @Persistent
    private String fromNumber = null;

    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private java.util.Date lastModifiedDate;

    /**
     * @return the gateway
     */
    public SMSGateway getGateway() {
        return gateway;
    }

    /**
     * @param gateway the gateway to set
     */
    public void setGateway(SMSGateway gateway) {
        this.gateway = gateway;
    }

    /**
     * @return the fromNumber
     */
    public String getFromNumber() {
        return fromNumber;
    }

    /**
     * @param fromNumber the fromNumber to set
     */
    public void setFromNumber(String fromNumber) {
        this.fromNumber = fromNumber;
    }

    public String getEncodedKey() {
        return encodedKey;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public void touch(Date now) {
        lastModifiedDate = now;
    }

    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(Date lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    /**
     * Delegates to the gateway, so SMS is switched on or off by choosing the gateway rather than
     * through a separate flag.
     */
    public boolean isEnabled() {
        return gateway.isEnabled();
    }
}
