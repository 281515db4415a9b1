package com.valbetra.clients.shared.model;

import com.valbetra.core.shared.model.HasEncodedKey;

import java.io.Serializable;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Entity storing role names that will be assigned to the clients in groups.
 */
@PersistenceCapable(detachable = "true")
public class GroupRoleName implements Serializable, HasEncodedKey {

    private static final long serialVersionUID = 546004365515982907L;

    /* Unique identifier key. The key is auto-generated. */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /* The name of the role */
    @Persistent
    private String name;

    /** The default constructor */
    public GroupRoleName() {
    }

    /**
     * Constructor to set the mandatory fields
     * 
     * @param name the name of the role
     */
    public GroupRoleName(String name) {
        // The name has no null check on persist, so a null name can be stored.
        this.name = name;
    }

    /** @return the encodedKey */
    @Override
    public String getEncodedKey() {
        return encodedKey;
    }

    /** @param encodedKey the encodedKey to set */
    protected void setEncodedKey(String encodedKey) {
        // The key is generated as a UUID hex string on persist. This setter is not part of the
        // public API.
        this.encodedKey = encodedKey;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

}
