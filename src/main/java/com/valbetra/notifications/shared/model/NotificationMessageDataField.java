/*
 * Describes the nine columns of a notification message listing for the generic data framework.
 * Each constant carries its data type, whether it can be displayed and sorted, and an optional
 * linked field. The three key columns are hidden, SENT_BY and SENT_TO point at the sender and
 * recipient key columns through linkedDataField, and getDisplayableFields derives the visible
 * columns from the displaying flags. No column is filterable, and only CREATION_DATE, SENT_BY,
 * SENT_TO and DESTINATION are sortable.
 */
package com.valbetra.notifications.shared.model;

import com.valbetra.core.shared.data.DataField;
import com.valbetra.core.shared.data.DataFieldType;
import com.valbetra.core.shared.data.DataItemType;
import com.valbetra.core.shared.data.DataType;
import com.valbetra.core.shared.data.DisplayingCapabilities;
import com.valbetra.core.shared.data.FilteringCapabilities;
import com.valbetra.core.shared.data.SortingCapabilities;

import java.util.ArrayList;
import java.util.List;

public enum NotificationMessageDataField implements DataField {
    NOTIFICATION_KEY(DataType.KEY, DisplayingCapabilities.UNDISPLAYABLE,
            SortingCapabilities.UNSORTABLE, FilteringCapabilities.UNFILTERABLE), 
            
            SENDER_KEY(DataType.KEY, DisplayingCapabilities.UNDISPLAYABLE,
                    SortingCapabilities.UNSORTABLE, FilteringCapabilities.UNFILTERABLE),
                    
                    RECIPIENT_KEY(DataType.KEY, DisplayingCapabilities.UNDISPLAYABLE,
                            SortingCapabilities.UNSORTABLE, FilteringCapabilities.UNFILTERABLE), 
            CREATION_DATE(DataType.DATE, DisplayingCapabilities.DISPLAYABLE,
            SortingCapabilities.SORTABLE, FilteringCapabilities.UNFILTERABLE), 
            
            /**
             * SENT_BY refers to SENDER_KEY, which is why the key constants are declared first: an
             * enum constant's arguments may only name constants declared above it.
             */
            SENT_BY(DataType.STRING, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE,
            FilteringCapabilities.UNFILTERABLE, SENDER_KEY),
            
            SENT_TO(DataType.STRING, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE,
                    FilteringCapabilities.UNFILTERABLE, RECIPIENT_KEY), 
            /**
             * STATE is displayable but neither sortable nor filterable.
             * NotificationMessageDataItem stores its value separately as a MessageState rather
             * than in the shared value map.
             */
            STATE(DataType.ENUM,
            DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.UNSORTABLE, FilteringCapabilities.UNFILTERABLE),
            DESTINATION(DataType.STRING, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE,
                    FilteringCapabilities.UNFILTERABLE), MESSAGE(DataType.STRING, DisplayingCapabilities.DISPLAYABLE,
                    SortingCapabilities.UNSORTABLE, FilteringCapabilities.UNFILTERABLE);

    private DataType columnType;

    private final DisplayingCapabilities displayingCapabilities;
    private final SortingCapabilities sortingCapabilities;
    private final FilteringCapabilities filteringCapabilities;
    /**
     * This is null for every constant except SENT_BY and SENT_TO.
     */
    private NotificationMessageDataField linkedDataField;

    private NotificationMessageDataField(DataType columnType, DisplayingCapabilities displayingCapabilities,
            SortingCapabilities sortingCapabilities, FilteringCapabilities filteringCapabilities) {
        // Delegates with a null link, so only constants that pass a fifth argument get a linked
        // field.
        this(columnType, displayingCapabilities, sortingCapabilities, filteringCapabilities, null);
    }

    private NotificationMessageDataField(DataType columnType, DisplayingCapabilities displayingCapabilities,
            SortingCapabilities sortingCapabilities, FilteringCapabilities filteringCapabilities, NotificationMessageDataField linkedDataField) {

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

    /**
     * Every constant reports the NOTIFICATION_MESSAGE item type and the NATIVE field type,
     * whatever its column.
     */
    @Override
    public DataItemType getDataItemType() {
        return DataItemType.NOTIFICATION_MESSAGE;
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
    public NotificationMessageDataField getLinkedDataField() {
        return linkedDataField;
    }    

    /**
     * @return the list of fields that can be displayed
     */
    public static List<NotificationMessageDataField> getDisplayableFields() {
        // Builds a new list on each call by scanning values() in declaration order. With the
        // current flags it yields CREATION_DATE, SENT_BY, SENT_TO, STATE, DESTINATION and MESSAGE,
        // six of the nine constants. Changing a constant's DisplayingCapabilities is enough to add
        // it to or remove it from this result.
        List<NotificationMessageDataField> displayableFields = new ArrayList<>();
        final NotificationMessageDataField[] values = NotificationMessageDataField.values();
        for (NotificationMessageDataField dataField : values) {
            if (dataField.getDisplayingCapabilities().isDisplayable()) {
                displayableFields.add(dataField);
            }
        }
        return displayableFields;
    }

}
