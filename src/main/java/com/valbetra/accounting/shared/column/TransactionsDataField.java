/*
 * Defines the columns of a transaction row. Each constant carries a DataType, display, sort and
 * filter capabilities, and an optional linked field. The four-argument constructor delegates to
 * the five-argument one with a null link, so USER, the only constant declared with a fifth
 * argument, is the only one linked (to USER_KEY). The getters return what the constructor stored,
 * and every constant reports the TRANSACTION item type and the NATIVE field type.
 * getDisplayableFields returns the displayable constants in declaration order.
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
 * Enum representing the fields of a transaction data item
 * 
 */
public enum TransactionsDataField implements DataField {

    /**
     * USER_KEY must be declared before USER, because an enum constant's arguments may only name
     * constants declared above it. ENCODED_KEY, USER_KEY and PRODUCT_TYPE are hidden from display,
     * ACTION is the only displayable field that cannot be sorted, and no field is filterable.
     */
    ENCODED_KEY(DataType.LONG, UNDISPLAYABLE, UNSORTABLE, UNFILTERABLE), USER_KEY(DataType.KEY,
            UNDISPLAYABLE, UNSORTABLE, UNFILTERABLE), PRODUCT_TYPE(DataType.ENUM, UNDISPLAYABLE,
            UNSORTABLE, UNFILTERABLE), USER(DataType.STRING, DISPLAYABLE, SORTABLE, UNFILTERABLE,
            USER_KEY), TRANSACTION_ID(DataType.LONG, DISPLAYABLE, SORTABLE,
            UNFILTERABLE), DATE(DataType.DATE, DISPLAYABLE, SORTABLE, UNFILTERABLE), ACTION(
            DataType.ENUM, DISPLAYABLE, UNSORTABLE, UNFILTERABLE), AMOUNT(DataType.MONEY,
            DISPLAYABLE, SORTABLE, UNFILTERABLE), BALANCE(DataType.MONEY, DISPLAYABLE, SORTABLE,
            UNFILTERABLE);

    private DataType                              columnType;
    private final DisplayingCapabilities          displayingCapabilities;
    private final SortingCapabilities             sortingCapabilities;
    private final FilteringCapabilities           filteringCapabilities;
    /**
     * Companion field for a column; it is USER_KEY for USER and null for every other constant.
     */
    private final TransactionsDataField           linkedDataField;

    private TransactionsDataField(
            final DataType columnType,
            final DisplayingCapabilities displayingCapabilities,
            final SortingCapabilities sortingCapabilities,
            final FilteringCapabilities filteringCapabilities)
    {
        // Passes null as the link, which is what makes every constant declared with four arguments
        // unlinked.
        this(columnType, displayingCapabilities, sortingCapabilities, filteringCapabilities, null);
    }

    private TransactionsDataField(
            final DataType columnType,
            final DisplayingCapabilities displayingCapabilities,
            final SortingCapabilities sortingCapabilities,
            final FilteringCapabilities filteringCapabilities,
            final TransactionsDataField linkedDataField)
    {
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
        return DataItemType.TRANSACTION;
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
    public TransactionsDataField getLinkedDataField() {
        // For example, USER.getLinkedDataField() returns USER_KEY, while every other constant
        // returns null.
        return linkedDataField;
    }

    /**
     * @return a list of TransactionsDataField that are marked as displayable
     */
    public static List<TransactionsDataField> getDisplayableFields() {
        // A new list is built on every call. With the current constants it holds six fields in
        // this order: USER, TRANSACTION_ID, DATE, ACTION, AMOUNT, BALANCE.
        final List<TransactionsDataField> displayableFields = new ArrayList<TransactionsDataField>();

        for (final TransactionsDataField dataField : values()) {
            if (dataField.getDisplayingCapabilities().isDisplayable()) {
                displayableFields.add(dataField);
            }
        }
        return displayableFields;
    }

}
