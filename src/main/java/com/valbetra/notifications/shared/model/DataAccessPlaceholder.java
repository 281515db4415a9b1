package com.valbetra.notifications.shared.model;

import com.valbetra.accounts.shared.model.IsPlaceholder;
import com.valbetra.core.shared.data.DataType;

/**
 * This class is a collection of all placeholders that will be used in order consume data from sources
 * that is different from classic sources provided by {@link  com.valbetra.accounts.shared.model.AccountAccessPlaceholder}
 * {@link  com.valbetra.clients.shared.model.ClientAccessPlaceholder}
 */
public enum DataAccessPlaceholder implements IsPlaceholder {

	/**
	 * The state of the entity
	 * The datatype of the result is: Enum
	 */
	STATE(DataType.ENUM),
	/**
	 * The current date and time.
	 * The datatype of the result is: Date
	 */
	CURRENT_DATE_TIME(DataType.DATE);

	/**
	 * Set once per constant by the constructor. For example, STATE holds ENUM and
	 * CURRENT_DATE_TIME holds DATE.
	 */
	private DataType dataType;

	DataAccessPlaceholder(DataType dataType) {
		this.dataType = dataType;
	}

	/**
	 * Returns the type given to the constructor, for example DataType.DATE for CURRENT_DATE_TIME.
	 */
	@Override
	public DataType getPlaceholderDataType() {
		return dataType;
	}
}
