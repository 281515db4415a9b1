/*
 * Holds one row of the activities list as values keyed by ActivityDataField, with its item type
 * fixed to ACTIVITY.
 */
package com.valbetra.activityfeed.shared.column;

import com.valbetra.activityfeed.shared.model.ActivityType;
import com.valbetra.core.shared.data.DataItem;
import com.valbetra.core.shared.data.DataItemType;

/**
 * List item model for the activities view.
 */
public class ActivityDataItem extends DataItem<ActivityDataField> {

    private static final long serialVersionUID = 1L;

    public ActivityDataItem() {
        super(DataItemType.ACTIVITY);
    }

    @Override
    public void put(Object columnVal, Object value) {
        // Accepts any column object whose toString names a constant. valueOf throws
        // IllegalArgumentException for an unknown name, and a null column throws
        // NullPointerException.
        super.put(ActivityDataField.valueOf(columnVal.toString()), value);
    }

    @Override
    public Enum<?> getEnumValue(ActivityDataField column, Object value) {
        if (value == null) {
            return null;
        }

        // Only TYPE maps to an enum (ActivityType, looked up by name); every other column gives
        // null.
        switch (column) {
            case TYPE:
                return ActivityType.valueOf(value.toString());
            default:
                return null;
        }
    }

    @Override
    public String getEncodedKey() {
        // Converts the ENCODED_KEY value with toString, so that column's value must be present.
        return getValue(ActivityDataField.ENCODED_KEY).toString();
    }
}
