package com.valbetra.clients.shared.model;

import com.valbetra.core.shared.model.SortedListEntry;

import java.util.Date;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.ForeignKey;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.NotPersistent;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * An entity that joins a client with a group.
 */
@PersistenceCapable(detachable = "true")
public class GroupMember implements SortedListEntry {

	private static final long serialVersionUID = 329505721079792675L;

	/* Unique identifier key. The key is auto-generated. */
	@PrimaryKey
	@Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
	@Column(jdbcType = "VARCHAR", length = 32)
	private String encodedKey;

	/* The group's key. */
	@ForeignKey(table = "GROUP", columns = @Column(name = "ENCODEDKEY"))
	@Column(jdbcType = "VARCHAR", length = 32)
	@Persistent
	private String groupKey;

	/* The clients's key. */
	@ForeignKey(table = "CLIENT", columns = @Column(name = "ENCODEDKEY"))
	@Column(jdbcType = "VARCHAR", length = 32)
	@Persistent
	private String clientKey;

	/* Date on which the group member was created. */
	@Persistent
	private Date creationDate;

	/** The index in the list of GroupMembers the current group member is in */
	@Persistent
	private Integer indexInList = -1;

	/** Flag to be used on save to indicate whether the membership should be deleted */
	@NotPersistent
	private Boolean toBeDeleted = false;

	/** The default constructor */
	public GroupMember() {
		// Every construction stamps the current time. Callers who need another creation date must
		// set it afterwards.
		setCreationDate(new Date());
	}

	/**
	 * Constructor to set the mandatory fields
	 * 
	 * @param clientKey
	 * @param groupKey
	 */
	public GroupMember(String clientKey, String groupKey) {
		// Runs the default constructor first so the creation date is set before the keys.
		this();
		setClientKey(clientKey);
		// Argument order is client first, then group. The group key is stored through
		// setParentKey.
		setParentKey(groupKey);
	}

	/** @return the encodedKey */
	@Override
	public String getEncodedKey() {
		return encodedKey;
	}

	/** @param encodedKey the encodedKey to set */
	@SuppressWarnings("unused")
	protected void setEncodedKey(String encodedKey) {
		this.encodedKey = encodedKey;
	}

	/**
	 * @param creationDate the creationDate to set
	 */
	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}

	/**
	 * @return the creationDate
	 */
	public Date getCreationDate() {
		return creationDate;
	}

	/**
	 * @return the clientKey
	 */
	public String getClientKey() {
		return clientKey;
	}

	/**
	 * @param clientKey the clientKey to set
	 */
	public void setClientKey(String clientKey) {
		this.clientKey = clientKey;
	}

	/**
	 * @see com.valbetra.core.shared.model.SortedListEntry#getIndexInList()
	 */
	@Override
	public Integer getIndexInList() {
		// Returns -1 until the entry has been given a position in its list.
		return indexInList;
	}

	/**
	 * @see com.valbetra.core.shared.model.SortedListEntry#isToBeDeleted()
	 */
	@Override
	public Boolean isToBeDeleted() {
		// Not persisted, so this is only meaningful within a single save. A loaded membership
		// reports false unless set again.
		return toBeDeleted;
	}

	/**
	 * @see com.valbetra.core.shared.model.SortedListEntry#setIndexInList(java.lang.Integer)
	 */
	@Override
	public void setIndexInList(Integer newIndex) {
		indexInList = newIndex;
	}

	/**
	 * @see com.valbetra.core.shared.model.SortedListEntry#setToBeDeleted(java.lang.Boolean)
	 */
	@Override
	public void setToBeDeleted(Boolean deleteItem) {
		toBeDeleted = deleteItem;
	}

	/**
	 * @see com.valbetra.core.shared.model.SortedListEntry#getParentKey()
	 */
	@Override
	public String getParentKey() {
		// The parent of a membership is its group.
		return groupKey;
	}

	/**
	 * @see com.valbetra.core.shared.model.SortedListEntry#setParentKey(java.lang.String)
	 */
	@Override
	public void setParentKey(String groupKey) {
		this.groupKey = groupKey;
	}
}
