package com.valbetra.core.shared.column;

import com.valbetra.core.shared.model.FieldUsage;

/**
 * A column of a list.
 */
public interface ListColumn {

    /**
     * Returns the list this column belongs to.
     */
    public ListType getListType();

    /**
     * Returns the type of the column values.
     */
    public ColumnDataType getColumnType();

    /**
     * Returns whether the column is in use.
     */
    public FieldUsage getFieldUsage();

    /**
     * Returns the key column this column is linked to, or null.
     */
    public ListColumn getLinkedColumn();
}
