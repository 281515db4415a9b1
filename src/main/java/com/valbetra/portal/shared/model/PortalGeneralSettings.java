package com.valbetra.portal.shared.model;

import com.valbetra.accounts.shared.model.AccountState;
import com.valbetra.activityfeed.shared.model.ActivityType;
import com.valbetra.core.shared.model.CanBeTouched;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.NotPersistent;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * General client portal configurations
 */
@PersistenceCapable(detachable = "true", cacheable = "true")
public class PortalGeneralSettings implements Serializable, CanBeTouched {

	private static final long serialVersionUID = -8432642310191791211L;

	/**
	 * No setter exists; the datastore assigns this 32-character hex key on persist.
	 */
	@PrimaryKey
	@Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
	@Column(jdbcType = "VARCHAR", length = 32)
	private String encodedKey;

	/* whether the portal is enabled or not. by default set to false */
	@Persistent
	private boolean portalEnabled = false;

	/**
	 * Last date the object in the database was modified.
	 */
	@Persistent
	@Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
	private Date lastModifiedDate;

	/** The CNAME record for the portal on the client side */
	@Persistent
	private String cnameURL = null;

	/**
	 * The maximum number of accounts a client can have assigned to her/him and be allowed to use the client portal for those accounts
	 */
	@Persistent
	private Integer maxClientAccounts = null;

	/* The activities the client portal will display if clicked on the Activities tab in the client view. */
	@Persistent(defaultFetchGroup = "true")
	private List<ActivityType> shownActivities = new ArrayList<ActivityType>();

	/* The client account states for which their accounts are shown in client view. */
	@Persistent(defaultFetchGroup = "true")
	private List<AccountState> shownAccountStates = new ArrayList<AccountState>();

	/* This stores the mapping between certain predefined places and style values that are used to display client view */
	@Persistent(defaultFetchGroup = "true")
	private HashMap<PortalStyle, String> stylesheet = new HashMap<PortalStyle, String>();

	/** This stores the logo image in binary format. */
	@Persistent(defaultFetchGroup = "true")
	private byte[] logoImage;
	
	/** This stores the icon image in binary format. */
	@Persistent(defaultFetchGroup = "true")
	private byte[] iconImage;
	
	/** The encoded icon image string. */
	@NotPersistent
	private String iconEncodedString;

	/** The encoded logo image string. */
	@NotPersistent
	private String logoEncodedString;

	/**
	 * Only updates the last modified date, storing whatever date is passed, including null.
	 */
	@Override
	public void touch(Date date) {
		this.lastModifiedDate = date;
	}

	/**
	 * @return the portalEnabled
	 */
	public boolean isPortalEnabled() {
		// False for new settings unless set.
		return portalEnabled;
	}

	/**
	 * @param portalEnabled
	 *            the portalEnabled to set
	 */
	public void setPortalEnabled(boolean portalEnabled) {
		this.portalEnabled = portalEnabled;
	}

	/**
	 * @return cnameURL
	 */
	public String getCnameURL() {
		return cnameURL;
	}

	/**
	 * @param cnameURL
	 *            the cnameURL to set
	 */
	public void setCnameURL(String cnameURL) {
		this.cnameURL = cnameURL;
	}

	/**
	 * @return the maxClientAccounts
	 */
	public Integer getMaxClientAccounts() {
		// Null is the default and means no value has been set.
		return maxClientAccounts;
	}

	/**
	 * @param maxClientAccounts
	 *            the maxClientAccounts to set
	 */
	public void setMaxClientAccounts(Integer maxClientAccounts) {
		this.maxClientAccounts = maxClientAccounts;
	}

	/**
	 * @return the shownActivities
	 */
	public List<ActivityType> getShownActivities() {
		// Returns the live list, so changes made by the caller alter this entity directly. The
		// lists, map and images are in the default fetch group, so they load with the object and
		// can still be read after it is detached.
		return shownActivities;
	}

	/**
	 * @param shownActivities
	 *            the shownActivities to set
	 */
	public void setShownActivities(List<ActivityType> shownActivities) {
		// Stores the given reference without copying it; passing null replaces the empty default
		// list. The other collection setters behave the same way.
		this.shownActivities = shownActivities;
	}

	/**
	 * @return the shownAccountStates
	 */
	public List<AccountState> getShownAccountStates() {
		return shownAccountStates;
	}

	/**
	 * @param shownAccountStates
	 *            the shownAccountStates to set
	 */
	public void setShownAccountStates(List<AccountState> shownAccountStates) {
		this.shownAccountStates = shownAccountStates;
	}

	/**
	 * @return the stylesheet
	 */
	public HashMap<PortalStyle, String> getStylesheet() {
		return stylesheet;
	}

	/**
	 * @param stylesheet
	 *            the stylesheet to set
	 */
	public void setStylesheet(HashMap<PortalStyle, String> stylesheet) {
		this.stylesheet = stylesheet;
	}

	/**
	 * @return encoded key of the entity
	 */
	public String getEncodedKey() {
		return encodedKey;
	}

	/**
	 * @return lastModifiedDate
	 */
	public Date getLastModifiedDate() {
		return lastModifiedDate;
	}

	/**
	 * @param lastModifiedDate
	 *            lastModifiedDate to set
	 */
	public void setLastModifiedDate(Date lastModifiedDate) {
		this.lastModifiedDate = lastModifiedDate;
	}

	/**
	 * @param logoImage
	 *            the logoImage to set
	 */
	public void setLogoImage(byte[] logoImage) {
		// The array is stored, not copied, so later changes to it by the caller change the stored
		// logo. The icon works the same way.
		this.logoImage = logoImage;
	}

	/**
	 * @return the logoImage
	 */
	public byte[] getLogoImage() {
		return logoImage;
	}

	/**
	 * @param iconImage
	 *            the iconImage to set
	 */
	public void setIconImage(byte[] iconImage) {
		this.iconImage = iconImage;
	}

	/**
	 * @return the iconImage
	 */
	public byte[] getIconImage() {
		return iconImage;
	}

	/**
	 * @param iconEncodedString
	 *            the iconEncodedString to set
	 */
	public void setIconEncodedString(String iconEncodedString) {
		// The encoded strings are not persisted. They are lost when the object is reloaded, and
		// nothing here derives them from the image bytes.
		this.iconEncodedString = iconEncodedString;
	}

	/**
	 * @return the iconEncodedString
	 */
	public String getIconEncodedString() {
		return iconEncodedString;
	}

	/**
	 * @param logoEncodedString
	 *            the logoEncodedString to set
	 */
	public void setLogoEncodedString(String logoEncodedString) {
		this.logoEncodedString = logoEncodedString;
	}

	/**
	 * @return the logoEncodedString
	 */
	public String getLogoEncodedString() {
		return logoEncodedString;
	}

}
