package com.valbetra.core.shared.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * A user of the system. Its role decides what it may do; the failed logins are counted and
 * dated by UserFailedLoginUtils.
 */
@PersistenceCapable(detachable = "true")
public class User implements Serializable {

    private static final long serialVersionUID = 1L;

    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    @Persistent
    private String firstName;

    @Persistent
    private String lastName;

    @Persistent(defaultFetchGroup = "true")
    private Role role;

    @Persistent
    private int failedLoginsCount = 0;

    @Persistent(defaultFetchGroup = "true")
    private List<Date> failedLoginsDates = new ArrayList<Date>();

    public String getEncodedKey() {
        return encodedKey;
    }

    /**
     * @return the first and last name joined by a space, leaving out a missing part
     */
    public String getFullName() {
        if (firstName == null) {
            return lastName;
        }
        return lastName == null ? firstName : firstName + " " + lastName;
    }

    public Role getRole() {
        return role;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    /**
     * @return true when the user's role is an administrator role
     */
    public boolean isAdministrator() {
        return role != null && role.isAdministrator();
    }

    public int getFailedLoginsCount() {
        return failedLoginsCount;
    }

    public void setFailedLoginsCount(int failedLoginsCount) {
        this.failedLoginsCount = failedLoginsCount;
    }

    public List<Date> getFailedLoginsDates() {
        return failedLoginsDates;
    }

    public void setFailedLoginsDates(List<Date> failedLoginsDates) {
        this.failedLoginsDates = failedLoginsDates;
    }
}
