/*
 * A JDO-persisted recipient of a message template. It holds a recipient type plus an optional
 * group role or custom field, and each reference is stored as a 32-character foreign-key column.
 * All three references are in the default fetch group, so they load together with the recipient.
 * The RESTRICT delete action on both foreign keys makes the database refuse to delete a group role
 * or custom field that a recipient still references.
 */
package com.valbetra.notifications.shared.model;

import com.valbetra.clients.shared.model.GroupRoleName;
import com.valbetra.core.shared.model.CustomField;

import java.io.Serializable;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.ForeignKey;
import javax.jdo.annotations.ForeignKeyAction;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Defines an actual recipient of a {@link MessageTemplate}.
 */
@PersistenceCapable(detachable = "true")
public class MessageTemplateRecipient implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized copies readable after recompiling; changing it
     * breaks deserialization of existing copies.
     */
    private static final long serialVersionUID = -8713036104839685662L;

    public static final String CUSTOM_FIELD_DB_COLUMN_NAME = "CUSTOMFIELDKEY";

    public static final String GROUP_ROLE_NAME_DB_COLUMN_NAME = "GROUPROLENAMEKEY";

    /**
     * These equal the Java field names groupRole, recipientType and customField, which is what
     * JDOQL filters refer to, rather than the column names.
     */
    public static final String GROUP_ROLE_NAME_COLUMN_NAME = "groupRole";
    public static final String RECIPIENT_TYPE_COLUMN_NAME = "recipientType";
    public static final String CUSTOM_FIELD_COLUMN_NAME = "customField";


    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    @Persistent(defaultFetchGroup = "true")
    @Column(name = "RECIPIENTTYPE", jdbcType = "VARCHAR", length = 256)
    private MessageTemplateRecipientType recipientType;

    @ForeignKey(name = "FK_MESSAGETEMPLATERECIPIENTT_GROUPROLENAME_GROUPROLENAMEKEY", table = "GROUPROLENAME", columns = @Column(name ="ENCODEDKEY"), deleteAction = ForeignKeyAction.RESTRICT)
    @Column(name = "GROUPROLENAMEKEY", jdbcType = "VARCHAR", length = 32)
    @Persistent(defaultFetchGroup = "true")
    private GroupRoleName groupRole = null;

    @ForeignKey(name = "FK_MESSAGETEMPLATERECIPIENT_CUSTOMFIELD_CUSTOMFIELDKEY", table = "CUSTOMFIELD", columns = @Column(name ="ENCODEDKEY"), deleteAction = ForeignKeyAction.RESTRICT)
    @Column(name = "CUSTOMFIELDKEY", jdbcType = "VARCHAR", length = 32)
    @Persistent(defaultFetchGroup = "true")
    private CustomField customField = null;

    /**
     * Default constructor for JDO
     */
    protected MessageTemplateRecipient() {}

    /**
     * groupRole and customField start as null, and encodedKey stays null until the recipient is
     * persisted.
     */
    public MessageTemplateRecipient(MessageTemplateRecipientType recipientType) {
        this.recipientType = recipientType;
    }

    public String getEncodedKey() {
        return encodedKey;
    }

    public MessageTemplateRecipientType getRecipientType() {
        return recipientType;
    }

    public void setRecipientType(MessageTemplateRecipientType recipientType) {
        this.recipientType = recipientType;
    }

    public GroupRoleName getGroupRole() {
        return groupRole;
    }

    public void setGroupRole(GroupRoleName groupRole) {
        this.groupRole = groupRole;
    }

    public CustomField getCustomField() {
        return customField;
    }

    public void setCustomField(CustomField customField) {
        this.customField = customField;
    }
}
