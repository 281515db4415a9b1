package com.valbetra.core.shared.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Who may use an entity: every user, or the users whose role key is in the list of roles.
 */
@PersistenceCapable(detachable = "true")
public class UsageRights implements Serializable {

    private static final long serialVersionUID = 1L;

    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    @Persistent
    private boolean isAccessibleByAllUsers = false;

    /** The encoded keys of the roles granted the right. */
    @Persistent(defaultFetchGroup = "true")
    private List<String> roles = new ArrayList<String>();

    public boolean isAccessibleByAllUsers() {
        return isAccessibleByAllUsers;
    }

    public void setIsAccessibleByAllUsers(boolean isAccessibleByAllUsers) {
        this.isAccessibleByAllUsers = isAccessibleByAllUsers;
    }

    public List<String> getRoles() {
        return roles;
    }

    public void setRoles(List<String> roles) {
        this.roles = roles;
    }
}
