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
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Tenant specific settings for enforcing security policies
 */
@PersistenceCapable(detachable="true")
@FetchGroup(name=SecuritySettings.COMPLETE_FETCH_GROUP, members={
	@Persistent(name="ipAddressRestrictions"),
	@Persistent(name="restrictedSecurityGroups")
})
public class SecuritySettings implements Serializable {

	// This is the name of the fetch group declared above. The two lists are outside the default
	// fetch group, so they load only when this group is active. A detached copy fetched without it
	// lacks them.
	public static final String COMPLETE_FETCH_GROUP = "complete";
	
	// Changing this value makes previously serialized instances fail to deserialize.
	private static final long serialVersionUID = -248088968379078468L;
	
	/**
	 * The Datastore ID of the object.
	 */
	@PrimaryKey
	@Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
	@Column(jdbcType="VARCHAR", length=32)
	private String encodedKey;
	
	/**
	 * The length of time in minutes to use a session before logging out
	 */
	@Persistent
	private Integer sessionTimeout = 120;
	
	/**
	 * The length of time in minutes to auto-lock the application
	 */
	@Persistent
	private Integer autoLockTimeout = 10;
	
	/**
	 * The minimum length of passwords to use
	 */
	@Persistent
	private Integer minPasswordLength = 10;
	
	/**
	 * The restriction to enforce user login IP
	 */
	@Persistent
	private Boolean restrictUserLoginIP = false;
	
	/**
	 * Restrict allowed IP address to use with given security group
	 */
	@Persistent(defaultFetchGroup="false")
	private List<String> ipAddressRestrictions = new ArrayList<String>();
		
	/**
	 * Which security groups are allowed to access the application
	 */
	@Persistent(defaultFetchGroup="false")
	private List<SecurityGroup> restrictedSecurityGroups = new ArrayList<SecurityGroup>();
	
	@Persistent
	@Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
	private Date creationDate;
	
	@Persistent
	@Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
	private Date lastModifiedDate;
	
	/**
	 * Touches the object by updating lastModifiedDate, and creationDate if it is not set yet
	 */
	public void touch(Date timestamp) {
		// Only the first touch sets the creation date. For example, touch(t1) then touch(t2)
		// leaves creationDate = t1 and lastModifiedDate = t2.
		if(creationDate == null) {
			creationDate = timestamp;
		}
		lastModifiedDate = timestamp;
	}
	
	/**
	 * Returns the encoded key
	 */
	public String getEncodedKey() {
		return this.encodedKey;
	}
	
	/**
	 * Setter for the default session timeout
	 */
	public void setSessionTimeout(Integer sessionTimeout) {
		// Minutes, default 120. No range or null check is made here, so 0, negatives and null are
		// stored as given.
		this.sessionTimeout = sessionTimeout;
	}
	
	/**
	 * Getter for the default session Timeout
	 */
	public Integer getSessionTimeout() {
		return sessionTimeout;
	}
	
	/**
	 * Setter for the autolock timeout 
	 */
	public void setAutoLockTimeout(Integer autoLockTimeout) {
		// Minutes, default 10. No range or null check is made here.
		this.autoLockTimeout = autoLockTimeout;
	}
	
	/**
	 * Getter for the default autolock timeout 
	 */
	public Integer getAutoLockTimeout() {
		return autoLockTimeout;
	}
	
	/**
	 * Setter for the minimum password length
	 */
	public void setMinPasswordLength(Integer minPasswordLength) {
		// Default 10. No lower bound or null check is made here.
		this.minPasswordLength = minPasswordLength;
	}
	
	/**
	 * Getter for the minimum password length
	 */
	public Integer getMinPasswordLength() {
		return minPasswordLength;
	}
		
	/**
	 * Setter for the restrict IP option
	 */
	public void setRestrictUserLoginIP(Boolean restrictUserLoginIP) {
		this.restrictUserLoginIP = restrictUserLoginIP;
	}
	
	/**
	 * Getter for the restrict IP option
	 */
	public Boolean getRestrictUserLoginIP() {
		return restrictUserLoginIP;
	}

	/**
	 * Setter for the ipAddress allowed
	 */
	public void setIpAddressRestrictions(List<String> ipAddressRestrictions) {
		this.ipAddressRestrictions = ipAddressRestrictions;
	}
	
	/**
	 * Getter for the ipAddress allowed
	 */
	public List<String> getIpAddressRestrictions() {
		// Returns the live list. It is only loaded with COMPLETE_FETCH_GROUP.
		return ipAddressRestrictions;
	}
	
	/**
	 * Setter for the restrictedSecurityGroups
	 */
	public void setRestrictedSecurityGroups(List<SecurityGroup> restrictedSecurityGroups) {
		this.restrictedSecurityGroups = restrictedSecurityGroups;
	}
	
	/**
	 * Getter for the restrictedSecurityGroups
	 */
	public List<SecurityGroup> getRestrictedSecurityGroups() {
		return restrictedSecurityGroups;
	}
	
	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}

	public Date getCreationDate() {
		return creationDate;
	}

	public void setLastModifiedDate(Date lastModifiedDate) {
		this.lastModifiedDate = lastModifiedDate;
	}

	public Date getLastModifiedDate() {
		return lastModifiedDate;
	}
}
