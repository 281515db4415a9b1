package com.valbetra.core.shared.model;

import com.valbetra.accounting.shared.column.GLJournalEntryDataField;
import com.valbetra.accounting.shared.column.TransactionsDataField;
import com.valbetra.clients.shared.data.ClientsDataField;
import com.valbetra.clients.shared.data.GroupsDataField;
import com.valbetra.core.shared.data.CustomDataField;
import com.valbetra.core.shared.data.DataField;
import com.valbetra.core.shared.data.DataItemType;
import com.valbetra.core.shared.helper.ListColumnsUtil;
import com.valbetra.loans.shared.data.LoansDataField;
import com.valbetra.loans.shared.data.TransactionsLookupDataField;
import com.valbetra.savings.shared.data.SavingsDataField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.ForeignKey;
import javax.jdo.annotations.ForeignKeyAction;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.NullValue;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Represents a column configuration for a {@link DataItemType} (clients, loans, etc.).
 */
@PersistenceCapable(detachable = "true")
public class ColumnConfiguration implements Serializable {

	/** Serial serialVersionUID. */
	private static final long serialVersionUID = 6701058054015506612L;

	/** The id of the column configuration. */
	@PrimaryKey
	@Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
	@Column(jdbcType = "VARCHAR", length = 32)
	private String encodedKey;

	/** The type of the column configuration. */
	@Persistent(nullValue = NullValue.EXCEPTION)
	private DataItemType listType;

	/** The columns of the list. */
	@Persistent(defaultFetchGroup = "true", nullValue = NullValue.EXCEPTION)
	private List<String> columns;

	/** The name of the column configuration. */
	@Column(jdbcType = "VARCHAR", length = 256)
	@Persistent
	private String name;

	/**
	 * Key of the creating user. The foreign key to the USER table sets this column to null when
	 * that user is deleted, so the configuration outlives its creator.
	 */
	@Column(jdbcType = "VARCHAR", length = 32)
	@Persistent(defaultFetchGroup = "true")
	@ForeignKey(columns = @Column(name = "ENCODEDKEY"), table = "USER", deleteAction = ForeignKeyAction.NULL)
	private String createdByUserKey;

	/**
	 * Both flags start as false. The setters accept null, which the getters then return as is.
	 */
	@Persistent
	private Boolean shared = false;

	@Persistent
	private Boolean includeTotals = false;

	/**
	 * Constructor required by JDO.
	 */
	ColumnConfiguration() {

	}

	/**
	 * Creates a generic list configuration.
	 * 
	 * @param columns - the selected columns
	 * @param listType - the type of the {@link ColumnConfiguration} instance
	 */
	public ColumnConfiguration(List<? extends DataField> columns, DataItemType listType) {
		this(columns, listType, false);
	}

	/**
	 * Creates a generic list configuration
	 * 
	 * @param columns - the selected columns
	 * @param listType - the type of the {@link ColumnConfiguration} instance
	 * @param includeTotals - whether totals row should be included in the list
	 */
	public ColumnConfiguration(List<? extends DataField> columns, DataItemType listType, boolean includeTotals) {
		// Columns are stored as their toString values; a null list throws from the conversion
		// loop.
		this.setListColumns(columns);
		// listType and columns must be non-null when persisted, since their mappings raise an
		// exception on null.
		this.listType = listType;
		this.includeTotals = includeTotals;
	}

	/**
	 * Creates a generic list configuration for a user.
	 * 
	 * @param columns - the selected columns
	 * @param listType - the type of the {@link ColumnConfiguration} instance
	 * @param createdByUserKey - the key of the user who created the generic configuration
	 */
	public ColumnConfiguration(List<? extends DataField> columns, DataItemType listType, String createdByUserKey) {

		// This constructor leaves includeTotals at its false default.
		this.setListColumns(columns);
		this.listType = listType;
		this.createdByUserKey = createdByUserKey;
	}

	/**
	 * @return the encodedKey
	 */
	public String getEncodedKey() {
		return encodedKey;
	}

	/**
	 * @param columns the list columns to set
	 */
	public void setListColumns(final List<? extends DataField> columns) {
		// The stored strings are later parsed back with valueOf for the list type (custom field
		// columns by their "CF:" prefix), so each column's toString must be a name that valueOf accepts.
		setColumns(toStringList(columns));
	}

	/**
	 * @return the listColumns
	 */
	public List<? extends DataField> getListColumns() {
		// Builds a new list on every call, so changing the returned list does not change the
		// stored columns.
		return toListColumns();
	}

	/**
	 * @param listType the listType to set
	 */
	public void setListType(final DataItemType listType) {
		this.listType = listType;
	}

	/**
	 * @return the listType
	 */
	public DataItemType getListType() {
		return listType;
	}

	/**
	 * Returns a list of the column names, as strings.
	 * 
	 * @param sortableCols list of columns
	 * @return list of column strings
	 */
	private List<String> toStringList(final List<? extends DataField> sortableCols) {
		final List<String> stringCols = new ArrayList<String>();
		for (final DataField col : sortableCols) {
			stringCols.add(col.toString());
		}
		return stringCols;
	}

	/**
	 * Converts the stored column names into the {@link DataField}s of the list type.
	 * 
	 * @return list of columns
	 */
	private List<? extends DataField> toListColumns() {
		final List<DataField> cols = new ArrayList<DataField>();

		// A null list type throws from this switch. Types without a case, such as BRANCH or USER,
		// yield an empty list even when column names are stored.
		switch (listType) {
			case CLIENT:
				for (final String columnName : getColumns()) {
					cols.add(isCustomColumn(columnName) ? toCustomDataField(columnName) : ClientsDataField.valueOf(columnName));
				}
				break;
			case GROUP:
				for (final String columnName : getColumns()) {
					cols.add(isCustomColumn(columnName) ? toCustomDataField(columnName) : GroupsDataField.valueOf(columnName));
				}
				break;
			case LOANS:
				for (final String columnName : getColumns()) {
					cols.add(isCustomColumn(columnName) ? toCustomDataField(columnName) : LoansDataField.valueOf(columnName));
				}
				break;
			case SAVINGS:
				for (final String columnName : getColumns()) {
					cols.add(isCustomColumn(columnName) ? toCustomDataField(columnName) : SavingsDataField.valueOf(columnName));
				}
				break;
			case TRANSACTION:
				for (final String columnName : getColumns()) {
					cols.add(TransactionsDataField.valueOf(columnName));
				}
				break;
			case TRANSACTIONS_LOOKUP:
				for (final String columnName : getColumns()) {
					cols.add(TransactionsLookupDataField.valueOf(columnName));
				}
				break;
			case JOURNAL_ENTRY:
				for (final String columnName : getColumns()) {
					cols.add(GLJournalEntryDataField.valueOf(columnName));
				}
				break;
			default:
				break;
		}

		return cols;
	}

	/**
	 * Tells whether a stored column name is a custom field column ("CF:" and the custom field key).
	 */
	private static boolean isCustomColumn(final String columnName) {
		return columnName.startsWith(ListColumnsUtil.CUSTOM_DATA_FIELD_PREFIX);
	}

	/**
	 * Builds the custom field column of a stored column name; it carries the custom field key only.
	 */
	private static CustomDataField toCustomDataField(final String columnName) {
		final CustomField customField = new CustomField();
		customField.setEncodedKey(columnName.substring(ListColumnsUtil.CUSTOM_DATA_FIELD_PREFIX.length()));
		return new CustomDataField(customField);
	}

	/**
	 * Sets the columns to be displayed in the list
	 * 
	 * @param columns - the columns to be displayed in the list
	 */
	public void setColumns(List<String> columns) {
		// The list is stored as given; nothing checks the names against the list type.
		this.columns = columns;
	}

	/**
	 * Gets the columns to be displayed in the list
	 * 
	 * @return the columns to be displayed in the list
	 */
	public List<String> getColumns() {
		return columns;
	}

	/**
	 * Sets the key of the user who created the configuration.
	 * 
	 * @param userKey - the key of the user who created the configuration
	 */
	public void setCreatedByUserKey(String userKey) {
		this.createdByUserKey = userKey;
	}

	/**
	 * Gets the key of the user who created the configuration.
	 * 
	 * @return the key of the user who created the configuration
	 */
	public String getCreatedByUserKey() {
		return createdByUserKey;
	}

	/**
	 * Sets the name of the configuration.
	 * 
	 * @param name - the name of the configuration
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Gets the name of the configuration
	 * 
	 * @return the name of the configuration
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets flag indicating whether configuration should be shared
	 * 
	 * @param shared flag indicating whether configuration should be shared
	 */
	public void setShared(Boolean shared) {
		this.shared = shared;
	}

	/**
	 * Gets flag indicating whether configuration should be shared
	 * 
	 * @return flag indicating whether configuration should be shared
	 */
	public Boolean getShared() {
		return shared;
	}

	/**
	 * Sets flag indicating whether list based on this configuration should include totals row
	 * 
	 * @param includeTotals flag indicating whether list based on this configuration should include totals row
	 */
	public void setIncludeTotals(Boolean includeTotals) {
		this.includeTotals = includeTotals;
	}

	/**
	 * Gets flag indicating whether list based on this configuration should include totals row
	 * 
	 * @return flag indicating whether list based on this configuration should include totals row
	 */
	public Boolean getIncludeTotals() {
		return includeTotals;
	}
}
