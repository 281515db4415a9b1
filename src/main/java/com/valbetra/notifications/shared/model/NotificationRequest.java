/*
 * Persistent record that links a message template to the owner it was issued for, identified by an
 * owner key plus an owner type. Callers build it through the three-argument constructor, and the
 * primary key is generated when the record is stored.
 */
package com.valbetra.notifications.shared.model;

import com.valbetra.docs.shared.model.OwnerType;

import java.io.Serializable;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.NullValue;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

@PersistenceCapable(detachable = "true")
public class NotificationRequest implements Serializable {

    private static final long serialVersionUID = 4942940380905591632L;

    public static final String TEMPLATE_COLUMN_NAME = "template";

    /**
     * Generated as a 32-character hex UUID on persist, which fits the VARCHAR(32) column; it stays
     * null until then.
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /**
     * Persisting with a null owner key, owner type or template raises an exception rather than
     * storing null.
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    private String ownerKey;

    @Persistent(nullValue = NullValue.EXCEPTION)
    private OwnerType ownerType;

    /**
     * The template is in the default fetch group, so it is loaded together with the request and is
     * present on a detached copy.
     */
    @Persistent(defaultFetchGroup = "true", nullValue = NullValue.EXCEPTION)
    private MessageTemplate template;

    NotificationRequest() {
    }

    public NotificationRequest(String ownerKey, OwnerType ownerType, MessageTemplate template) {
        this.ownerKey = ownerKey;
        this.ownerType = ownerType;
        this.template = template;
    }

    public MessageTemplate getTemplate() {
        return template;
    }

    public void setTemplate(MessageTemplate template) {
        this.template = template;
    }

    public String getEncodedKey() {
        return encodedKey;
    }

    public void setEncodedKey(String encodedKey) {
        this.encodedKey = encodedKey;
    }

    public String getOwnerKey() {
        return ownerKey;
    }

    public OwnerType getOwnerType() {
        return ownerType;
    }

    public void setOwnerKey(String ownerKey) {
        this.ownerKey = ownerKey;
    }

    public void setOwnerType(OwnerType ownerType) {
        this.ownerType = ownerType;
    }
}
