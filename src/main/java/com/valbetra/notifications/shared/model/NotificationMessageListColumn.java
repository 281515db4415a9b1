/*
 * Lists the columns of the notification message list, each holding a data type, a field usage, an
 * optional linked key column and a sorting option. Every shorter constructor fills in defaults and
 * delegates to the four-argument one. getActiveValues filters values() by
 * FieldUsage.isAvailable(), and getListType returns NOTIFICATION_MESSAGE for every constant.
 */
package com.valbetra.notifications.shared.model;

import com.valbetra.core.shared.column.ColumnDataType;
import com.valbetra.core.shared.column.ListColumn;
import com.valbetra.core.shared.column.ListType;
import com.valbetra.core.shared.column.SortingOptions;
import com.valbetra.core.shared.model.FieldUsage;

import java.util.ArrayList;
import java.util.List;

public enum NotificationMessageListColumn implements ListColumn {

    // Key columns
    NOTIFICATION_KEY( ColumnDataType.KEY, FieldUsage.UNUSED ),
    SENDER_KEY( ColumnDataType.KEY, FieldUsage.UNUSED ),
    RECIPIENT_KEY( ColumnDataType.KEY, FieldUsage.UNUSED ),

    // Detail columns
    CREATION_DATE( ColumnDataType.DATE ),
    
    /**
     * SENT_BY and SENT_TO link to the key columns declared above them; those must stay declared
     * earlier, since a constant's arguments cannot refer to a later constant.
     */
    SENT_BY( ColumnDataType.KEY, SENDER_KEY ),
    SENT_TO( ColumnDataType.KEY, RECIPIENT_KEY ),
    STATE( ColumnDataType.ENUM ),
    DESTINATION( ColumnDataType.STRING ),
    
    /**
     * MESSAGE is the only constant built with UNSORTABLE; every other constructor path passes
     * SORTABLE.
     */
    MESSAGE( ColumnDataType.STRING, SortingOptions.UNSORTABLE );
    
    private ColumnDataType columnType;
    private FieldUsage columnUsage;
    
    /**
     * The key column this column is tied to, if any.
     */
    private NotificationMessageListColumn linkedColumn;
    
    /** Whether the column is able to act as a sort parameter or not */
    private SortingOptions sortingOptions;
    
    NotificationMessageListColumn( ColumnDataType columnType )
    {
        // Resolves to the FieldUsage overload, so a plain detail column gets no linked column,
        // SORTABLE and ACTIVE.
        this( columnType, FieldUsage.ACTIVE );
    }
    
    NotificationMessageListColumn( ColumnDataType columnType, SortingOptions sortingOptions )
    {
        // A column given only a sorting option has no linked column and stays ACTIVE.
        this( columnType, null, sortingOptions, FieldUsage.ACTIVE );
    }
    
    NotificationMessageListColumn( ColumnDataType columnType, FieldUsage fieldUsage )
    {
        this( columnType, null, SortingOptions.SORTABLE, fieldUsage );
    }
    
    NotificationMessageListColumn( ColumnDataType columnType, NotificationMessageListColumn linkedColumn)
    {
        this( columnType, linkedColumn, SortingOptions.SORTABLE, FieldUsage.ACTIVE );
    }
    
    /**
     * The only constructor that assigns fields.
     */
    NotificationMessageListColumn( ColumnDataType columnType, NotificationMessageListColumn linkedColumn, SortingOptions sortingOptions, FieldUsage fieldUsage )
    {
        this.columnType = columnType;
        this.columnUsage = fieldUsage;
        this.linkedColumn = linkedColumn;
        this.sortingOptions = sortingOptions;
    }

    @Override
    public ListType getListType() {
        return ListType.NOTIFICATION_MESSAGE;
    }
    
    @Override
    public ColumnDataType getColumnType() {
        return this.columnType;
    }

    @Override
    public FieldUsage getFieldUsage() {
        return this.columnUsage;
    }

    @Override
    public ListColumn getLinkedColumn() {
        return linkedColumn;
    }
    
    /** Returns the columns whose field usage is available */
    public static List<NotificationMessageListColumn> getActiveValues(){
        
        // A new list is built on each call, in declaration order, so callers can change it without
        // touching the enum.
        List<NotificationMessageListColumn> activeColumns = new ArrayList<NotificationMessageListColumn>();
        
        for ( NotificationMessageListColumn value : NotificationMessageListColumn.values() )
        	if ( value.getFieldUsage().isAvailable() )
        		activeColumns.add( value );
        
        return activeColumns;
    }
    
    public boolean isSortable()
    {
    	// True only for SORTABLE.
    	return sortingOptions == SortingOptions.SORTABLE;
    }
    
}
