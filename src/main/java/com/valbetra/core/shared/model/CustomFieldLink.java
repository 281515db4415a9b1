/*
 * Holds one link from a custom field to an entity key, with that entity's own default and required
 * flags. CustomField keeps a set of these links and scans it, matching getEntityLinkedKey with
 * equals, to decide whether it is available for an entity and whether it is default or required
 * there. For the default and required checks, the first matching link decides, and no match gives
 * false. The link type records which kind of entity the key names.
 */
package com.valbetra.core.shared.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

@PersistenceCapable(detachable = "true")
public class CustomFieldLink implements CloneableEntity, Serializable {

    private static final long serialVersionUID = 1L;

    public static enum LinkType {
        PRODUCT, CLIENT_ROLE, CHANNEL
    }

    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    @Persistent
    @Column(jdbcType = "VARCHAR", length = 32)
    private LinkType linkType;

    /**
     * Gson reads and writes this key under the JSON name productKey, so payloads use that name for
     * every link type, not only products.
     */
    @Persistent
    @Column(jdbcType = "VARCHAR", length = 32)
    @SerializedName(value = "productKey")
    private String entityLinkedKey;

    /**
     * Whether the custom field is a default one for the linked entity
     */
    @Persistent
    private Boolean isDefault = false;

    /**
     * This is used to determine if we have to validate if a CF is required or not for saving
     * an instance of entityLinkedKey
     */
    @Persistent
    private Boolean isRequired = false;

    public CustomFieldLink() {
    }

    /**
     * Values are stored as given, so a null flag passed here replaces the false default.
     */
    public CustomFieldLink(String entityLinkedKey, LinkType linkType, Boolean isDefault, Boolean isRequired) {
        this.entityLinkedKey = entityLinkedKey;
        this.linkType = linkType;
        this.isDefault = isDefault;
        this.isRequired = isRequired;
    }

    public String getEntityLinkedKey() {
        return entityLinkedKey;
    }

    public void setEntityLinkedKey(String entityKey) {
        this.entityLinkedKey = entityKey;
    }

    public Boolean isDefault() {
        return isDefault;
    }

    public void setIsDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }

    public Boolean isRequired() {
        return isRequired;
    }

    public void setIsRequired(Boolean isRequired) {
        this.isRequired = isRequired;
    }

    public String getEncodedKey() {
        return encodedKey;
    }

    public void setEncodedKey(String encodedKey) {
        this.encodedKey = encodedKey;
    }

    public LinkType getLinkType() {
        return linkType;
    }

    public void setLinkType(LinkType linkType) {
        this.linkType = linkType;
    }

}
