package com.valbetra.portal.shared.model;

import java.io.Serializable;
import java.util.Date;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Preferences that can be set for each client of the portal
 */
@PersistenceCapable(detachable = "true")
public class PortalPreferences implements Serializable {

	private static final long serialVersionUID = -2537716571029630583L;

	@PrimaryKey
	@Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
	@Column(jdbcType = "VARCHAR", length = 32)
	private String encodedKey;

	/* each client can have their portal enable state toggled 
	 * in their client view page  */
	@Persistent
	private ClientPortalState portalState = ClientPortalState.ENABLED;

	/* date that client logged in to portal */
	@Persistent
	@Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
	private Date lastLoggedInDate;
	
	/* password used for portal login */
	@Persistent
	private String password;

	/**
	 * @return portalState
	 */
	public ClientPortalState getPortalState() {
		// New preferences start in the ENABLED state until it is changed.
		return portalState;
	}

	/**
	 * @param portalState
	 *            portalState to set
	 */
	public void setPortalState(ClientPortalState portalState) {
		this.portalState = portalState;
	}

	/**
	 * @return lastLoggedInDate
	 */
	public Date getLastLoggedInDate() {
		// Null until a login date has been set.
		return lastLoggedInDate;
	}

	/**
	 * @param lastLoggedInDate
	 *            lastLoggedInDate to set
	 */
	public void setLastLoggedInDate(Date lastLoggedInDate) {
		this.lastLoggedInDate = lastLoggedInDate;
	}

	/**
	 * @return password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @param password
	 *            the password to set
	 */
	public void setPassword(String password) {
		// The string is stored and returned exactly as passed; nothing in this class transforms
		// it.
		this.password = password;
	}

	/**
	 * @return encodedKey
	 */
	public String getEncodedKey() {
		// No setter exists; the datastore assigns this key on persist, so it is null before then.
		return encodedKey;
	}
}
