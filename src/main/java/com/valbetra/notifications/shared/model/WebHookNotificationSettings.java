/*
 * Persistent, cacheable switch for webhook notifications, holding a notification state and a
 * last-modified stamp. New instances start in DISABLED, and isEnabled simply asks the current
 * state, so turning webhooks on means setting a state whose own isEnabled is true.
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
public class WebHookNotificationSettings implements Serializable, CanBeTouched {

    private static final long serialVersionUID = -8449807368659598205L;

    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /**
     * Null is rejected on persist, and a null here would also make isEnabled throw a
     * NullPointerException.
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    private WebHookNotificationState notificationState = WebHookNotificationState.DISABLED;

    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private java.util.Date lastModifiedDate;

    public String getEncodedKey() {
        return encodedKey;
    }

    public WebHookNotificationState getNotificationState() {
        return notificationState;
    }

    public void setNotificationState(WebHookNotificationState notificationState) {
        this.notificationState = notificationState;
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
     * Delegates to the state, so a default instance answers with the result of DISABLED's own
     * isEnabled.
     */
    public boolean isEnabled() {
        return notificationState.isEnabled();
    }

}
