/*
 * Checks that a column configuration stored as plain name strings becomes typed list columns, and
 * that the default columns of several item types can be used. toListColumns resolves plain names
 * against the item type's fields. It resolves names after a CF: prefix against the supplied map of
 * custom fields. Default columns must be displayable and must round-trip through their string
 * names.
 */
package com.valbetra.core.shared.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.valbetra.clients.shared.data.ClientsDataField;
import com.valbetra.core.shared.data.CustomDataField;
import com.valbetra.core.shared.data.DataField;
import com.valbetra.core.shared.data.DataItemType;
import com.valbetra.core.shared.model.ColumnConfiguration;
import com.valbetra.core.shared.model.CustomField;
import com.valbetra.notifications.shared.model.NotificationMessageDataField;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class ListColumnsUtilTest {

    @Test
    public void storedColumnsBecomeFieldsWithCustomOnesAndWithoutDeprecatedOnes() {
        ColumnConfiguration configuration =
                new ColumnConfiguration(Collections.<DataField> emptyList(), DataItemType.CLIENT);
        // Four stored names yield three columns: GUARANTOR is expected to be dropped, and CF:cf1
        // is looked up in the map below by the key after the prefix.
        configuration.setColumns(Arrays.asList("FULL_NAME", "CF:cf1", "GUARANTOR", "CLIENT_STATE"));
        CustomField phone = new CustomField();
        phone.setEncodedKey("cf1");
        HashMap<String, CustomField> customFields = new HashMap<>();
        customFields.put("cf1", phone);

        List<? extends DataField> columns =
                ListColumnsUtil.toListColumns(DataItemType.CLIENT, configuration, customFields);

        // The surviving columns keep their stored order.
        assertEquals(3, columns.size());
        assertSame(ClientsDataField.FULL_NAME, columns.get(0));
        // The custom column wraps the very CustomField instance held in the map.
        assertSame(phone, ((CustomDataField) columns.get(1)).getCustomField());
        assertSame(ClientsDataField.CLIENT_STATE, columns.get(2));

        assertSame(ClientsDataField.DEFAULT_CONFIGURATION, DataFieldUtils.getDefaultListColumn(DataItemType.CLIENT));
        for (DataItemType type : Arrays.asList(DataItemType.CLIENT, DataItemType.GROUP, DataItemType.SAVINGS,
                DataItemType.LOANS, DataItemType.TRANSACTIONS_LOOKUP)) {
            for (DataField column : DataFieldUtils.getDefaultListColumn(type)) {
                assertTrue(column.getDisplayingCapabilities().isDisplayable());
                // getValueOf with a column's toString must return that same constant, so stored
                // names can be read back into columns.
                assertSame(column, DataFieldUtils.getValueOf(type, column.toString()));
            }
        }
        // Notification message fields are expected to be listed as displayable in exactly this
        // order.
        assertEquals(Arrays.asList(NotificationMessageDataField.CREATION_DATE, NotificationMessageDataField.SENT_BY,
                NotificationMessageDataField.SENT_TO, NotificationMessageDataField.STATE,
                NotificationMessageDataField.DESTINATION, NotificationMessageDataField.MESSAGE),
                NotificationMessageDataField.getDisplayableFields());
    }
}
