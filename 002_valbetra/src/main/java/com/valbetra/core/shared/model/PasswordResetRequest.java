package com.valbetra.core.shared.model;

import java.io.Serializable;
import java.util.Date;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.ForeignKey;
import javax.jdo.annotations.ForeignKeyAction;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Represents a request for a password reset
 */
@PersistenceCapable(detachable="true")
public class PasswordResetRequest implements Serializable {

	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1907959843455488732L;
	
	/**
	 * the encoded key
	 */
	@PrimaryKey
	@Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
	@Column(jdbcType="VARCHAR", length=32)
	private String encodedKey;
	
	/**
	 * the date the request was done
	 */
	@Persistent
	@Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
	private Date requestDate;
		
	/**
	 * the key to the user who did the request
	 */
	@ForeignKey(deleteAction=ForeignKeyAction.NULL, table = "USER", columns = {
		@Column(name = "ENCODEDKEY")
	})
	@Column(jdbcType="VARCHAR", length=32)
	@Persistent
	private String userKey = null;
		
	/**
	 * the key to the user which password must be reset
	 */
	@ForeignKey(deleteAction=ForeignKeyAction.NULL, table = "USER", columns = {
		@Column(name = "ENCODEDKEY")
	})
	@Column(jdbcType="VARCHAR", length=32)
	@Persistent
	private String targetUserKey = null;
	
	/**
	 * the key to the client which password must be reset
	 */
	@ForeignKey(deleteAction=ForeignKeyAction.CASCADE, table = "CLIENT", columns = {
		@Column(name = "ENCODEDKEY")
	})
	@Column(jdbcType="VARCHAR", length=32)
	@Persistent
	private String targetClientKey = null;	

	/**
	 * getter for the primary key
	 */
	public String getEncodedKey() {
		// The datastore assigns this key when the object is first made persistent, so it is null
		// before then. UUIDHEX values are 32 hex characters, which matches the column length.
		return encodedKey;
	}

	/**
	 * getter for the date of the request
	 */
	public Date getRequestDate() {
		return requestDate;
	}

	/**
	 * setter for the date of the request
	 */
	public void setRequestDate(Date requestDate) {
		// The Date is not tracked as a second-class object, so changing the stored instance in
		// place may go unnoticed on commit; pass a new Date instead.
		this.requestDate = requestDate;
	}

	/**
	 * getter for the userkey who did the request
	 */
	public String getUserKey() {
		return userKey;
	}

	/**
	 * setter for the userkey who did the request
	 */
	public void setUserKey(String userKey) {
		// Deleting the referenced user sets this column to null, so readers must accept a null
		// key.
		this.userKey = userKey;
	}

	/**
	 * getter for the key to the user which password must be reset
	 */
	public String getTargetUserKey() {
		return targetUserKey;
	}

	/**
	 * setter for the key to the user which password must be reset
	 */
	public void setTargetUserKey(String targetUserKey) {
		this.targetUserKey = targetUserKey;
	}

	/**
	 * getter for the targetClientKey
	 */
	public String getTargetClientKey() {
		return targetClientKey;
	}

	/**
	 * setter for the targetClientKey
	 */
	public void setTargetClientKey(String targetClientKey) {
		// Unlike the user keys, deleting the referenced client deletes this request row as well.
		this.targetClientKey = targetClientKey;
	}

}
