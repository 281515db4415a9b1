package com.valbetra.core.shared.model;

import com.valbetra.core.shared.data.DataItemType;

import java.io.Serializable;

/**
 * Represents filter data for fetching a list of {@link ColumnConfiguration}s.
 */
public class ColumnConfigurationsFilter implements Serializable {

	/* Serial serialVersionUID. */
	private static final long serialVersionUID = 3727149289638729829L;

	/** The type of {@link ColumnConfiguration} instances that should be returned. */
	private DataItemType listType;

	/**
	 * The key of the user who created possible configuration instances returned. If null, configurations for all users
	 * should be returned.
	 */
	private String createdByUserKey;

	/**
	 * Flag indicating whether returned configurations should be shared or not. If can be null.
	 */
	private Boolean areShared;

	/**
	 * Sets the type of {@link ColumnConfiguration} instances that should be returned
	 * 
	 * @param listType - the type of {@link ColumnConfiguration} instances that should be returned
	 */
	public void setListType(DataItemType listType) {
		// No value is required; a null list type is stored as given.
		this.listType = listType;
	}

	/**
	 * Gets the type of {@link ColumnConfiguration} instances that should be returned
	 * 
	 * @return the type of {@link ColumnConfiguration} instances that should be returned
	 */
	public DataItemType getListType() {
		return listType;
	}

	/**
	 * Sets the key of the user who created possible configuration instances returned. If null, configurations for all
	 * users should be returned.
	 * 
	 * @param createdByUserKey - the key of the user who created possible configuration instances returned
	 */
	public void setCreatedByUserKey(String createdByUserKey) {
		this.createdByUserKey = createdByUserKey;
	}

	/**
	 * Gets the key of the user who created possible configuration instances returned. If null, configurations for all
	 * users should be returned.
	 * 
	 * @return the key of the user who created possible configuration instances returned
	 */
	public String getCreatedByUserKey() {
		return createdByUserKey;
	}

	/**
	 * Sets flag indicating whether returned configurations should be shared or not. If can be null.
	 * 
	 * @param areShared - flag indicating whether returned configurations should be shared or not. If can be null.
	 */
	public void setAreShared(Boolean areShared) {
		// Three states are possible: true, false, or null when unset.
		this.areShared = areShared;
	}

	/**
	 * Gets flag indicating whether returned configurations should be shared or not. If can be null.
	 * 
	 * @return flag indicating whether returned configurations should be shared or not. If can be null.
	 */
	public Boolean isAreShared() {
		// Returns a Boolean, so callers must check for null before unboxing it into a boolean.
		return areShared;
	}

}
