/*
 * Describes the five native columns of a notification-template data item. Each constant carries
 * its value type and whether it may be displayed, sorted or filtered. The getters return what the
 * constructor stored, while the item type and field type are the same for every constant, so
 * callers that iterate the constants get a uniform column description.
 */
package com.valbetra.notifications.shared.model;

import com.valbetra.core.shared.data.DataField;
import com.valbetra.core.shared.data.DataFieldType;
import com.valbetra.core.shared.data.DataItemType;
import com.valbetra.core.shared.data.DataType;
import com.valbetra.core.shared.data.DisplayingCapabilities;
import com.valbetra.core.shared.data.FilteringCapabilities;
import com.valbetra.core.shared.data.SortingCapabilities;

/**
 * Only EVENT, TYPE and IS_ACTIVE are displayable, and no constant is sortable or filterable, so
 * enabling sorting for a column means changing its third argument.
 */
public enum NotificationTemplateDataField implements DataField {

    // Hidden
    ENCODED_KEY(DataType.KEY, DisplayingCapabilities.UNDISPLAYABLE, SortingCapabilities.UNSORTABLE, FilteringCapabilities.UNFILTERABLE),
    TARGET_KEY(DataType.KEY, DisplayingCapabilities.UNDISPLAYABLE, SortingCapabilities.UNSORTABLE, FilteringCapabilities.UNFILTERABLE),


    //  Reviewable
    EVENT(DataType.ENUM, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.UNSORTABLE, FilteringCapabilities.UNFILTERABLE),
    TYPE(DataType.ENUM, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.UNSORTABLE, FilteringCapabilities.UNFILTERABLE),
    /**
     * EVENT and TYPE are ENUM columns whose raw values NotificationTemplateDataItem turns into
     * NotificationEvent and NotificationType, so a new ENUM constant also needs a case there.
     */
    IS_ACTIVE(DataType.BOOLEAN, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.UNSORTABLE, FilteringCapabilities.UNFILTERABLE);

    private DataType columnType;

    private final DisplayingCapabilities displayingCapabilities;

    private final SortingCapabilities sortingCapabilities;

    private final FilteringCapabilities filteringCapabilities;

    /**
     * Every constant is built through the four-argument constructor, which passes null here, so
     * getLinkedDataField returns null for all of them.
     */
    private NotificationTemplateDataField linkedDataField;

    private NotificationTemplateDataField(final DataType columnType, final DisplayingCapabilities displayingCapabilities, final SortingCapabilities sortingCapabilities, final FilteringCapabilities filteringCapabilities) {
        this(columnType, displayingCapabilities, sortingCapabilities, filteringCapabilities, null);
    }

    private NotificationTemplateDataField(final DataType columnType, final DisplayingCapabilities displayingCapabilities, final SortingCapabilities sortingCapabilities, final FilteringCapabilities filteringCapabilities, NotificationTemplateDataField linkedDataField) {
        this.columnType = columnType;
        this.displayingCapabilities = displayingCapabilities;
        this.sortingCapabilities = sortingCapabilities;
        this.filteringCapabilities = filteringCapabilities;
        this.linkedDataField = linkedDataField;
    }

    @Override
    public DataType getDataType() {
        return this.columnType;
    }

    @Override
    public DataItemType getDataItemType() {
        // Every field returns this value, tying each column to the same notification-template item
        // type that NotificationTemplateDataItem passes to its superclass.
        return DataItemType.NOTIFICATION_TEMPLATE;
    }

    @Override
    public DataFieldType getDataFieldType() {
        return DataFieldType.NATIVE;
    }

    @Override
    public DisplayingCapabilities getDisplayingCapabilities() {
        return this.displayingCapabilities;
    }

    @Override
    public SortingCapabilities getSortingCapabilities() {
        return this.sortingCapabilities;
    }

    @Override
    public FilteringCapabilities getFilteringCapabilities() {
        return this.filteringCapabilities;
    }

    @Override
    public NotificationTemplateDataField getLinkedDataField() {
        return linkedDataField;
    }

}
