/*
 * Defines the fixed set of columns a GL journal entry row can carry. Each constant pairs a
 * DataType with display, sort and filter capabilities, which the constructor stores and the
 * DataField getters return unchanged. Every constant reports the JOURNAL_ENTRY item type and the
 * NATIVE field type, and none links to another field. getDisplayableFields walks values() in
 * declaration order, so the order of the constants decides the column order callers get back.
 */
package com.valbetra.accounting.shared.column;

import static com.valbetra.core.shared.data.DisplayingCapabilities.DISPLAYABLE;
import static com.valbetra.core.shared.data.DisplayingCapabilities.UNDISPLAYABLE;
import static com.valbetra.core.shared.data.FilteringCapabilities.UNFILTERABLE;
import static com.valbetra.core.shared.data.SortingCapabilities.SORTABLE;
import static com.valbetra.core.shared.data.SortingCapabilities.UNSORTABLE;

import com.valbetra.core.shared.data.DataField;
import com.valbetra.core.shared.data.DataFieldType;
import com.valbetra.core.shared.data.DataItemType;
import com.valbetra.core.shared.data.DataType;
import com.valbetra.core.shared.data.DisplayingCapabilities;
import com.valbetra.core.shared.data.FilteringCapabilities;
import com.valbetra.core.shared.data.SortingCapabilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Enum representing the fields of a GL journal entry data item
 * 
 */
public enum GLJournalEntryDataField implements DataField {

    /**
     * ENTRY_KEY is the only undisplayable constant, so it never appears in getDisplayableFields;
     * it holds the key that GLJournalEntryDataItem.getEncodedKey reads. No constant is filterable,
     * and only ENTRY_ID, DATE and TRANSACTION_ID are sortable.
     */
    ENTRY_KEY(DataType.KEY, UNDISPLAYABLE, UNSORTABLE, UNFILTERABLE),
    ENTRY_ID(DataType.LONG, DISPLAYABLE, SORTABLE, UNFILTERABLE),
    DATE(DataType.DATE, DISPLAYABLE, SORTABLE, UNFILTERABLE),
    TRANSACTION_ID(DataType.LONG, DISPLAYABLE, SORTABLE, UNFILTERABLE),
    ACCOUNT_NAME(DataType.STRING, DISPLAYABLE, UNSORTABLE, UNFILTERABLE),
    ACCOUNT_TYPE(DataType.ENUM, DISPLAYABLE, UNSORTABLE, UNFILTERABLE),
    DEBIT(DataType.MONEY, DISPLAYABLE, UNSORTABLE, UNFILTERABLE),
    CREDIT(DataType.MONEY, DISPLAYABLE, UNSORTABLE, UNFILTERABLE);

    /**
     * Data type reported by getDataType; it is assigned once in the constructor and nothing in the
     * enum changes it afterwards.
     */
    private DataType columnType;
    private final DisplayingCapabilities displayingCapabilities;
    private final SortingCapabilities sortingCapabilities;
    private final FilteringCapabilities filteringCapabilities;

    /**
     * Stores the four arguments exactly as given, with no checks, so each constant's capabilities
     * come straight from its declaration above.
     */
    private GLJournalEntryDataField(final DataType columnType,
            final DisplayingCapabilities displayingCapabilities,
            final SortingCapabilities sortingCapabilities,
            final FilteringCapabilities filteringCapabilities)
    {
        this.columnType = columnType;
        this.displayingCapabilities = displayingCapabilities;
        this.sortingCapabilities = sortingCapabilities;
        this.filteringCapabilities = filteringCapabilities;
    }


    @Override
    public DataType getDataType() {
        return columnType;
    }

    @Override
    public DataItemType getDataItemType() {
        return DataItemType.JOURNAL_ENTRY;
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

    /**
     * Always null here, since no journal entry field is paired with a companion field the way
     * TransactionsDataField.USER is paired with USER_KEY.
     */
    @Override
    public GLJournalEntryDataField getLinkedDataField() {
        return null;
    }

    /**
     * @return a list of GLJournalEntryDataField that are marked as displayable
     */
    public static List<? extends DataField> getDisplayableFields() {
        // A new mutable list is built on every call. With the current constants it holds seven
        // fields: all of them except ENTRY_KEY.
        final List<GLJournalEntryDataField> displayableFields = new ArrayList<GLJournalEntryDataField>();

        for (final GLJournalEntryDataField dataField : values()) {
            // Only the displaying capability is checked; sorting and filtering capabilities play
            // no part in the selection.
            if (dataField.getDisplayingCapabilities().isDisplayable()) {
                displayableFields.add(dataField);
            }
        }
        return displayableFields;
    }

}
