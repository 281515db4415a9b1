/*
 * Each constant is one column of the transactions lookup. It records the column's DataType,
 * whether it can be displayed and sorted, and an optional linked column. Every constant is
 * UNFILTERABLE. The two interface getters that take no per-constant data return fixed values, so
 * every column reports the TRANSACTIONS_LOOKUP item type and the NATIVE field type.
 * TransactionLookupDataItem keys its stored values by these constants' names, which is why it can
 * convert a column name back with valueOf.
 */
package com.valbetra.loans.shared.data;

import com.valbetra.core.shared.data.DataField;
import com.valbetra.core.shared.data.DataFieldType;
import com.valbetra.core.shared.data.DataItemType;
import com.valbetra.core.shared.data.DataType;
import com.valbetra.core.shared.data.DisplayingCapabilities;
import com.valbetra.core.shared.data.FilteringCapabilities;
import com.valbetra.core.shared.data.SortingCapabilities;

import java.util.Arrays;
import java.util.List;

/**
 * Searchable fields of a transactions.
 *
 */
public enum TransactionsLookupDataField implements DataField {
	/**
	 * The three KEY columns are neither displayable nor sortable. TransactionLookupDataItem
	 * returns the TRANSACTION_KEY value as its encoded key, so that value must be present.
	 */
	TRANSACTION_KEY(DataType.KEY, DisplayingCapabilities.UNDISPLAYABLE, SortingCapabilities.UNSORTABLE,
			FilteringCapabilities.UNFILTERABLE),
	BRANCH_KEY(DataType.KEY, DisplayingCapabilities.UNDISPLAYABLE, SortingCapabilities.UNSORTABLE,
			FilteringCapabilities.UNFILTERABLE),
	USER_KEY(DataType.KEY, DisplayingCapabilities.UNDISPLAYABLE, SortingCapabilities.UNSORTABLE,
			FilteringCapabilities.UNFILTERABLE),
	TRANSACTION_DATE(DataType.DATE, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE,
			FilteringCapabilities.UNFILTERABLE),
	TRANSACTION_ID(DataType.LONG, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE, FilteringCapabilities.UNFILTERABLE),
	ENTRY_DATE(DataType.DATE, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE, FilteringCapabilities.UNFILTERABLE),
	/**
	 * TransactionLookupDataItem stores this value as a string and turns it back into a
	 * GenericTransactionType when read. That type then decides which enum the EVENT value is
	 * parsed into.
	 */
	TRANSACTION_TYPE(DataType.ENUM, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.UNSORTABLE,
			FilteringCapabilities.UNFILTERABLE),
	EVENT(DataType.ENUM, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.UNSORTABLE,
			FilteringCapabilities.UNFILTERABLE),
	/**
	 * For AFFECTED_ITEM and AFFECTED_CLIENT, TransactionLookupDataItem.getKey returns the key of
	 * the matching target object when one is set.
	 */
	AFFECTED_ITEM(DataType.STRING, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.UNSORTABLE,
			FilteringCapabilities.UNFILTERABLE),
	AFFECTED_CLIENT(DataType.STRING, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.UNSORTABLE,
			FilteringCapabilities.UNFILTERABLE),
	AMOUNT(DataType.MONEY, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE, FilteringCapabilities.UNFILTERABLE),
	BALANCE(DataType.MONEY, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE, FilteringCapabilities.UNFILTERABLE),
	/**
	 * BRANCH and USER point to their KEY columns through linkedDataField. Those KEY constants must
	 * stay declared above this line, because a forward reference to a later enum constant does not
	 * compile.
	 */
	BRANCH(DataType.STRING, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE, FilteringCapabilities.UNFILTERABLE, BRANCH_KEY),
	USER(DataType.STRING, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE, FilteringCapabilities.UNFILTERABLE, USER_KEY),
	TRANSACTION_DETAILS_TYPE(DataType.ENUM, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.UNSORTABLE,
			FilteringCapabilities.UNFILTERABLE),
	BANK_NUMBER(DataType.STRING, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE, FilteringCapabilities.UNFILTERABLE),
	RECEIPT_NUMBER(DataType.STRING, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE, FilteringCapabilities.UNFILTERABLE),
	CHECK_NUMBER(DataType.STRING, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE, FilteringCapabilities.UNFILTERABLE),
	ACCOUNT_NUMBER(DataType.STRING, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE, FilteringCapabilities.UNFILTERABLE),
	ROUTING_NUMBER(DataType.STRING, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE, FilteringCapabilities.UNFILTERABLE),
	/**
	 * For savings transactions, TransactionLookupDataItem returns null for PRINCIPAL_PAID and
	 * PENALTY_PAID, and zero for the other money columns when their value is null.
	 */
	PRINCIPAL_PAID(DataType.MONEY, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE, FilteringCapabilities.UNFILTERABLE),
	INTEREST_PAID(DataType.MONEY, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE, FilteringCapabilities.UNFILTERABLE),
	FEES_PAID(DataType.MONEY, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE, FilteringCapabilities.UNFILTERABLE),
	PENALTY_PAID(DataType.MONEY, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE, FilteringCapabilities.UNFILTERABLE);

	/**
	 * The default list has eight columns, all displayable and none of them a KEY. Arrays.asList
	 * gives a fixed-size list, so elements can be replaced, but add or remove throws
	 * UnsupportedOperationException.
	 */
	public static final List<TransactionsLookupDataField> DEFAULT_CONFIGURATION = Arrays.asList(TRANSACTION_DATE, TRANSACTION_ID, USER,
			TRANSACTION_TYPE, EVENT, AFFECTED_ITEM, AFFECTED_CLIENT, AMOUNT);

	private DataType columnType;
	private final DisplayingCapabilities displayingCapabilities;
	private final SortingCapabilities sortingCapabilities;
	private final FilteringCapabilities filteringCapabilities;

	/**
	 * This stays null for every constant except BRANCH and USER.
	 */
	private TransactionsLookupDataField linkedDataField;

	TransactionsLookupDataField(DataType columnType, DisplayingCapabilities displayingCapabilities, SortingCapabilities sortingCapabilities,
			FilteringCapabilities filteringCapabilities) {
		// The four-argument form passes a null link to the full constructor.
		this(columnType, displayingCapabilities, sortingCapabilities, filteringCapabilities, null);
	}

	TransactionsLookupDataField(DataType columnType, DisplayingCapabilities displayingCapabilities, SortingCapabilities sortingCapabilities,
			FilteringCapabilities filteringCapabilities, TransactionsLookupDataField linkedDataField) {
		this.columnType = columnType;
		this.displayingCapabilities = displayingCapabilities;
		this.sortingCapabilities = sortingCapabilities;
		this.filteringCapabilities = filteringCapabilities;
		this.linkedDataField = linkedDataField;
	}

	@Override
	public DataType getDataType() {
		return columnType;
	}

	@Override
	public DataItemType getDataItemType() {
		return DataItemType.TRANSACTIONS_LOOKUP;
	}

	@Override
	public DataFieldType getDataFieldType() {
		return DataFieldType.NATIVE;
	}

	@Override
	public DisplayingCapabilities getDisplayingCapabilities() {
		return displayingCapabilities;
	}

	@Override
	public SortingCapabilities getSortingCapabilities() {
		return sortingCapabilities;
	}

	@Override
	public FilteringCapabilities getFilteringCapabilities() {
		return filteringCapabilities;
	}

	@Override
	public TransactionsLookupDataField getLinkedDataField() {
		return linkedDataField;
	}

}
