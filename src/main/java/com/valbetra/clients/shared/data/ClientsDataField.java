/*
 * Declares every client table column with its data type and its display, sort and filter
 * capabilities. All columns are tied to DataItemType.CLIENT and reported as NATIVE fields. The key
 * columns are hidden, unsortable and unfilterable. Several displayable columns name one of those
 * keys as their linked field through the five-argument constructor, so a shown name carries the
 * key of the entity it describes. DEFAULT_CONFIGURATION lists the columns a clients table starts
 * with.
 */
package com.valbetra.clients.shared.data;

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
 * Represents the available columns for clients table.
 */
public enum ClientsDataField implements DataField {
    /**
     * Key constants are declared before the columns that link to them. Naming a later constant by
     * its simple name in an argument is an illegal forward reference, which the compiler rejects.
     */
    CREDIT_OFFICER_KEY(DataType.KEY, DisplayingCapabilities.UNDISPLAYABLE, SortingCapabilities.UNSORTABLE, FilteringCapabilities.UNFILTERABLE),
    BRANCH_KEY(DataType.KEY, DisplayingCapabilities.UNDISPLAYABLE, SortingCapabilities.UNSORTABLE, FilteringCapabilities.UNFILTERABLE),
    CENTRE_KEY(DataType.KEY, DisplayingCapabilities.UNDISPLAYABLE, SortingCapabilities.UNSORTABLE, FilteringCapabilities.UNFILTERABLE),
    CLIENT_KEY(DataType.KEY, DisplayingCapabilities.UNDISPLAYABLE, SortingCapabilities.UNSORTABLE, FilteringCapabilities.UNFILTERABLE),
    PROFILE_PICTURE_KEY(DataType.KEY, DisplayingCapabilities.UNDISPLAYABLE, SortingCapabilities.UNSORTABLE, FilteringCapabilities.UNFILTERABLE),
    /**
     * FULL_NAME links to CLIENT_KEY, which pairs the displayed name with the client's own key.
     */
    FULL_NAME(DataType.STRING, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE, FilteringCapabilities.FILTERABLE, CLIENT_KEY),
    FIRST_NAME(DataType.STRING, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE, FilteringCapabilities.FILTERABLE),
    LAST_NAME(DataType.STRING, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE, FilteringCapabilities.FILTERABLE),
    CREATION_DATE(DataType.DATE, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE, FilteringCapabilities.FILTERABLE),
    LAST_MODIFIED_DATE(DataType.DATE, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE, FilteringCapabilities.FILTERABLE),
    ID(DataType.STRING, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE, FilteringCapabilities.FILTERABLE),
    DEPOSITS_BALANCE(DataType.MONEY, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE, FilteringCapabilities.FILTERABLE),
    LOANS_BALANCE(DataType.MONEY, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE, FilteringCapabilities.FILTERABLE),
    PENDING_LOAN_AMOUNT(DataType.MONEY, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE, FilteringCapabilities.FILTERABLE),
    APPROVED_LOAN_AMOUNT(DataType.MONEY, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE, FilteringCapabilities.FILTERABLE),
    TOTAL_BALANCE(DataType.MONEY, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE, FilteringCapabilities.FILTERABLE),
    /**
     * PROFILE_PICTURE is an OBJECT column linked to PROFILE_PICTURE_KEY; it can be shown but not
     * sorted or filtered.
     */
    PROFILE_PICTURE(DataType.OBJECT, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.UNSORTABLE, FilteringCapabilities.UNFILTERABLE, PROFILE_PICTURE_KEY),
    HOME_PHONE_NUMBER(DataType.STRING, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE, FilteringCapabilities.FILTERABLE),
    MOBILE_PHONE_NUMBER(DataType.STRING, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE, FilteringCapabilities.FILTERABLE),
    EMAIL_ADDRESS(DataType.STRING, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE, FilteringCapabilities.FILTERABLE),
    /**
     * CLIENT_ADDRESS can be filtered but not sorted.
     */
    CLIENT_ADDRESS(DataType.STRING, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.UNSORTABLE, FilteringCapabilities.FILTERABLE),
    BIRTHDATE(DataType.DATE, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE, FilteringCapabilities.FILTERABLE),
    /**
     * GENDER and CLIENT_STATE are the ENUM columns that ClientDataItem.getEnumValue converts to
     * Gender and ClientState; other columns map to null there.
     */
    GENDER(DataType.ENUM, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.UNSORTABLE, FilteringCapabilities.FILTERABLE),
    LOAN_CYCLE(DataType.NUMBER, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE, FilteringCapabilities.FILTERABLE),
    GROUP_LOAN_CYCLE(DataType.NUMBER, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE, FilteringCapabilities.FILTERABLE),
    /**
     * The branch, centre and credit officer name columns are sortable but not filterable, and each
     * one links to its matching key column.
     */
    BRANCH_NAME(DataType.STRING, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE, FilteringCapabilities.UNFILTERABLE, BRANCH_KEY),
    CENTRE_NAME(DataType.STRING, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE, FilteringCapabilities.UNFILTERABLE, CENTRE_KEY),
    CREDIT_OFFICER_NAME(DataType.STRING, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE, FilteringCapabilities.UNFILTERABLE, CREDIT_OFFICER_KEY),
    CLIENT_STATE(DataType.ENUM, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.UNSORTABLE, FilteringCapabilities.UNFILTERABLE),
    /**
     * The deprecated columns use the DEPRECATED displaying capability instead of UNDISPLAYABLE.
     * They are still constants, so valueOf still accepts their names.
     */
    @Deprecated
    GROUPS(DataType.STRING, DisplayingCapabilities.DEPRECATED, SortingCapabilities.UNSORTABLE, FilteringCapabilities.UNFILTERABLE),
    @Deprecated
    GUARANTOR(DataType.STRING, DisplayingCapabilities.DEPRECATED, SortingCapabilities.UNSORTABLE, FilteringCapabilities.UNFILTERABLE),
    @Deprecated
    GUARANTOR_KEY(DataType.KEY, DisplayingCapabilities.DEPRECATED, SortingCapabilities.UNSORTABLE, FilteringCapabilities.UNFILTERABLE);

    /**
     * Arrays.asList returns a fixed-size list: add or remove throws UnsupportedOperationException.
     * The list is one shared static instance, so a set call would change it for every caller. The
     * order is full name, ID, state, credit officer, total balance, last modified date.
     */
    public static final List<ClientsDataField> DEFAULT_CONFIGURATION = Arrays.asList(FULL_NAME,
	    ID, CLIENT_STATE, CREDIT_OFFICER_NAME,
	    TOTAL_BALANCE, LAST_MODIFIED_DATE);

    private DataType columnType;
    private final DisplayingCapabilities displayingCapabilities;
    private final SortingCapabilities sortingCapabilities;
    private final FilteringCapabilities filteringCapabilities;
    private ClientsDataField linkedDataField;

    private ClientsDataField(DataType columnType, DisplayingCapabilities displayingCapabilities,
	    SortingCapabilities sortingCapabilities, FilteringCapabilities filteringCapabilities) {
	// Delegates with a null link, so getLinkedDataField returns null for every column built this
	// way.
	this(columnType, displayingCapabilities, sortingCapabilities, filteringCapabilities, null);
    }

    private ClientsDataField(DataType columnType, DisplayingCapabilities displayingCapabilities,
	    SortingCapabilities sortingCapabilities, FilteringCapabilities filteringCapabilities,
	    ClientsDataField linkedDataField) {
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
	return DataItemType.CLIENT;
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
    public ClientsDataField getLinkedDataField() {
	// The result can be null, so a caller must check it before following the link.
	return linkedDataField;
    }
}
