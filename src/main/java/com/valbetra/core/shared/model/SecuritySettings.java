package com.valbetra.core.shared.model;

import com.valbetra.core.shared.security.SecurityGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.FetchGroup;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.NullValue;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Class representing the security settings of an organization
 */
@PersistenceCapable ( detachable = "true" )
@FetchGroup ( name = SecuritySettings.COMPLETE_FETCH_GROUP, members = { 
    @Persistent ( name = "ipAddressRestrictions" ), 
    @Persistent ( name = "restrictedSecurityGroups" ) } )
public class SecuritySettings implements Serializable, CanBeTouched, HasLastModifiedDate, HasEncodedKey, IsCacheable {

    /** The Constant PASSWORD_RESET_LINK_EXPIRE_TIME_HOURS_DEFAULT. */
    public static final int PASSWORD_RESET_LINK_EXPIRE_TIME_HOURS_DEFAULT = 1;

    /** The Constant MAX_FAILED_LOGIN_WAIT_TIME_SECONDS_DEFAULT. */
    public static final int MAX_FAILED_LOGIN_WAIT_TIME_SECONDS_DEFAULT = 45;

    /** The Constant MAX_FAILED_LOGINS_COUNT_BEFORE_CAPTCHA_DEFAULT. */
    public static final int MAX_FAILED_LOGINS_COUNT_BEFORE_CAPTCHA_DEFAULT = 3;

    /** The Constant MIN_PASSWORD_LENGHT. */
    public static final int MIN_PASSWORD_LENGHT = 10;

    /** The constant for the complete fetch group. */
    public static final String COMPLETE_FETCH_GROUP = "complete";

    /** uid. */
    private static final long serialVersionUID = -248088968379078468L;

    @PrimaryKey
    @Persistent ( valueStrategy = IdGeneratorStrategy.UUIDHEX )
    @Column ( jdbcType = "VARCHAR", length = 32 )
    private String encodedKey;

    @Persistent
    private Integer sessionTimeout = 120;

    // Starts at 10, equal to MIN_PASSWORD_LENGHT, though the literal is not tied to that constant.
    @Persistent
    private Integer minPasswordLength = 10;

    /** if passwordExpirationDays is 0, this means users' passwords never expire */
    @Persistent ( nullValue = NullValue.EXCEPTION )
    private Integer passwordExpirationDays = 0;

    /**
     * the date when the passwords expiration was activated (if passwordExpirationDays > 0).
     */
    @Persistent
    private Date passwordExpirationActivationDate;

    @Persistent
    private Integer lockUserAfterFailedLoginAttempts = null;

    @Persistent
    private Integer lockUserAfterFailedLoginAttemptsWithinMinutes = null;

    // These defaults come from the *_DEFAULT constants: 3 failed logins before captcha, 45 seconds
    // between attempts, and 1 hour before a reset link expires.
    @Persistent
    private Integer maxFailedLoginsCountBeforeCaptcha = MAX_FAILED_LOGINS_COUNT_BEFORE_CAPTCHA_DEFAULT;

    @Persistent
    private Integer failedLoginWaitTime = MAX_FAILED_LOGIN_WAIT_TIME_SECONDS_DEFAULT;

    @Persistent
    private Integer passwordResetLinkExpireTimeHours = PASSWORD_RESET_LINK_EXPIRE_TIME_HOURS_DEFAULT;

    // Off by default, so access is not restricted by IP until enabled. The field is a Boolean
    // object, and the setter accepts null.
    @Persistent
    private Boolean restrictUserAccessIP = false;
    
    // On by default, and also a Boolean object that the setter can set to null.
    @Persistent
    private Boolean reAuthenticateOnCriticalActions = true;

    /** The IP address restrictions. */
    @Persistent ( defaultFetchGroup = "false" )
    private List<String> ipAddressRestrictions = new ArrayList<String>();

    /** The restricted security groups. */
    @Persistent ( defaultFetchGroup = "false" )
    private List<SecurityGroup> restrictedSecurityGroups = new ArrayList<SecurityGroup>();

    // Not second-class, so in-place changes to these Dates are not tracked. Replace them through
    // the setters.
    @Persistent
    @Extension ( vendorName = "datanucleus", key = "is-second-class", value = "false" )
    private Date creationDate;

    @Persistent
    @Extension ( vendorName = "datanucleus", key = "is-second-class", value = "false" )
    private Date lastModifiedDate;

    /**
     * {@inheritDoc}
     */
    @Override
    public void touch( final Date touchDate ) {
        // creationDate is kept from the first touch, while lastModifiedDate follows every touch.
        if ( creationDate == null ) {
            creationDate = touchDate;
        }

        lastModifiedDate = touchDate;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getEncodedKey() {
        // Null until persisted, and then a 32-character UUIDHEX value.
        return encodedKey;
    }

    /**
     * Sets the user session timeout.
     * 
     * @param sessionTimeout the new session timeout
     */
    public void setSessionTimeout( final Integer sessionTimeout ) {
        this.sessionTimeout = sessionTimeout;
    }

    /**
     * Gets the user session timeout.
     * 
     * @return the session timeout
     */
    public Integer getSessionTimeout() {
        return sessionTimeout;
    }

    /**
     * Sets the min password length.
     * 
     * @param minPasswordLength the new min password length
     */
    public void setMinPasswordLength( final Integer minPasswordLength ) {
        this.minPasswordLength = minPasswordLength;
    }

    /**
     * Gets the min password length.
     * 
     * @return the minPasswordLength
     */
    public Integer getMinPasswordLength() {
        return minPasswordLength;
    }

    /**
     * Sets the password expiration days.
     * 
     * @param passwordExpirationDays the passwordExpirationDays to set
     */
    public void setPasswordExpirationDays( final Integer passwordExpirationDays ) {
        // Setting a positive value does not record passwordExpirationActivationDate. That date is
        // set separately through its own setter.
        this.passwordExpirationDays = passwordExpirationDays;
    }

    /**
     * Gets the password expiration days.
     * 
     * @return the passwordExpirationDays
     */
    public Integer getPasswordExpirationDays() {
        return passwordExpirationDays;
    }

    /**
     * @return the Date when the password expiration was enabled
     */
    public Date getPasswordExpirationActivationDate() {
        return passwordExpirationActivationDate;
    }

    /**
     * @param passwordExpirationActivationDate the Date when the password expiration was enabled
     */
    public void setPasswordExpirationActivationDate( final Date passwordExpirationActivationDate ) {
        // Only meaningful while passwordExpirationDays is above 0. Nothing in this class sets or
        // clears it when the day count changes.
        this.passwordExpirationActivationDate = passwordExpirationActivationDate;
    }

    /**
     * @return boolean which is true if passwords should expire
     */
    public boolean isAutomaticExpiryOfUserPasswordsEnabled() {
        // Only a positive day count enables expiry, so 0 (the default) and negative values leave
        // passwords non-expiring. A null set through the setter makes this unboxing throw
        // NullPointerException, and persisting a null also throws.
        return passwordExpirationDays > 0;
    }

    /**
     * @return the max no attempts for failed login lock
     */
    public Integer getLockUserAfterFailedLoginAttempts() {
        return lockUserAfterFailedLoginAttempts;
    }

    /**
     * @param maxLoginAttemptsLock the max no attempts for failed login lock
     */
    public void setLockUserAfterFailedLoginAttempts( final Integer maxLoginAttemptsLock ) {
        this.lockUserAfterFailedLoginAttempts = maxLoginAttemptsLock;
    }

    // A non-null attempt count alone enables locking, and
    // lockUserAfterFailedLoginAttemptsWithinMinutes is not checked. Both start null, so locking is
    // off by default.
    public boolean isLockUserAfterFailedLoginsAttemptsEnabled() {
        return lockUserAfterFailedLoginAttempts != null;
    }

    /**
     * @return the after wrong passwords within minutes
     */
    public Integer getLockUserAfterFailedLoginAttemptsWithinMinutes() {
        return lockUserAfterFailedLoginAttemptsWithinMinutes;
    }

    /**
     * @param attemptsLockWithinMinutes the after wrong passwords within minutes
     */
    public void setLockUserAfterFailedLoginAttemptsWithinMinutes( final Integer attemptsLockWithinMinutes ) {
        this.lockUserAfterFailedLoginAttemptsWithinMinutes = attemptsLockWithinMinutes;
    }

    /**
     * Gets the max failed logins count before the captcha is required.
     * 
     * @return the number of allowed failed logins count
     */
    public Integer getMaxFailedLoginsCountBeforeCaptcha() {
        return maxFailedLoginsCountBeforeCaptcha;
    }

    /**
     * Sets the max failed logins count before the captcha is required.
     * 
     * @param maxFailedLoginsCount the new allowed failed logins count
     */
    public void setMaxFailedLoginsCountBeforeCaptcha( final Integer maxFailedLoginsCount ) {
        this.maxFailedLoginsCountBeforeCaptcha = maxFailedLoginsCount;
    }

    /**
     * Gets the time in seconds that the user needs to wait between subsequent login attempts.
     * 
     * @return the failed login wait time in seconds
     */
    public Integer getFailedLoginWaitTime() {
        return failedLoginWaitTime;
    }

    /**
     * Sets the time in seconds that the user needs to wait between subsequent login attempts.
     * 
     * @param failedLoginWaitTime the new wait time in seconds
     */
    public void setFailedLoginWaitTime( final Integer failedLoginWaitTime ) {
        this.failedLoginWaitTime = failedLoginWaitTime;
    }

    /**
     * Gets the time in hours after which the password reset link expires.
     * 
     * @return the password reset link expire time in hours
     */
    public Integer getPasswordResetLinkExpireTimeHours() {
        return passwordResetLinkExpireTimeHours;
    }

    /**
     * Sets the time in hours after which the password reset link expires.
     * 
     * @param passwordResetLinkExpireTime the new expire time in hours
     */
    public void setPasswordResetLinkExpireTimeHours( final Integer passwordResetLinkExpireTime ) {
        this.passwordResetLinkExpireTimeHours = passwordResetLinkExpireTime;
    }

    /**
     * Sets the if the access of the users should be restricted to an IP address.
     * 
     * @param restrictUserAccessIP the new restrict access
     */
    public void setRestrictUserAccessIP( final Boolean restrictUserAccessIP ) {
        this.restrictUserAccessIP = restrictUserAccessIP;
    }

    /**
     * Gets if the access of the users should be restricted to an IP address.
     * 
     * @return the restrict access flag
     */
    public Boolean getRestrictUserAccessIP() {
        return restrictUserAccessIP;
    }
    
    /**
     * Disable/Enable re-authentication for critical actions
     */
    public void setReAuthenticateOnCriticalActions ( final Boolean reAuthenticateOnCriticalActions ) {
    	this.reAuthenticateOnCriticalActions = reAuthenticateOnCriticalActions;
    }
    
    /**
     * Returns true if re-authentication for critical actions is enabled, false otherwise
     */
    public Boolean getReAuthenticateOnCriticalActions ( ) {
    	return reAuthenticateOnCriticalActions;
    }

    /**
     * Sets the list of IP address restrictions if the restriction of the user access is enabled.
     * 
     * @param ipAddressRestrictions the ip address restrictions
     */
    public void setIpAddressRestrictions( final List<String> ipAddressRestrictions ) {
        // Stores the given list reference without copying it. A null here replaces the empty
        // default list.
        this.ipAddressRestrictions = ipAddressRestrictions;
    }

    /**
     * Gets the list of IP addresses that are allowed to initiate sessions.
     * 
     * @return the IP address restrictions
     */
    public List<String> getIpAddressRestrictions() {
        // This list is outside the default fetch group. A detached copy holds it only if it was
        // loaded with COMPLETE_FETCH_GROUP, and otherwise JDO throws on access.
        return ipAddressRestrictions;
    }

    /**
     * Sets the list of security groups to which the IP Address restrictions are applied.
     * 
     * @param restrictedSecurityGroups the new restricted security groups
     */
    public void setRestrictedSecurityGroups( final List<SecurityGroup> restrictedSecurityGroups ) {
        // Stores the given list reference without copying it. A null here replaces the empty
        // default list.
        this.restrictedSecurityGroups = restrictedSecurityGroups;
    }

    /**
     * Gets the list of security groups to which the IP Address restrictions are applied.
     * 
     * @return the restricted security groups
     */
    public List<SecurityGroup> getRestrictedSecurityGroups() {
        // Outside the default fetch group like ipAddressRestrictions. Load with
        // COMPLETE_FETCH_GROUP before detaching if this list is needed.
        return restrictedSecurityGroups;
    }

    /**
     * Sets the creation date.
     * 
     * @param creationDate the new creation date
     */
    public void setCreationDate( final Date creationDate ) {
        this.creationDate = creationDate;
    }

    /**
     * Gets the creation date.
     * 
     * @return the creation date
     */
    public Date getCreationDate() {
        return creationDate;
    }

    /**
     * Sets the last modified date.
     * 
     * @param lastModifiedDate the new last modified date
     */
    public void setLastModifiedDate( final Date lastModifiedDate ) {
        this.lastModifiedDate = lastModifiedDate;
    }

    /**
     * Gets the last modified date.
     * 
     * @return the last modified date
     */
    @Override
    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }
}
