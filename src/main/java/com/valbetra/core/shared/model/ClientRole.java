package com.valbetra.core.shared.model;

import java.io.Serializable;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * A named role given to clients and groups (stored in table CLIENTROLE).
 */
@PersistenceCapable(detachable = "true")
public class ClientRole implements Serializable {

    private static final long serialVersionUID = 1L;

    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    @Persistent
    private String name;

    public String getName() {
        return name;
    }

    /**
     * The role's name: the text a role change is recorded with in the activity feed.
     */
    @Override
    public String toString() {
        return name;
    }
}
