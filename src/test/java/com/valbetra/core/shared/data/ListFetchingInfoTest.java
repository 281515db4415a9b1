/*
 * Checks the values a list request carries: an explicit page built from sort column, sort order,
 * offset and count; the defaults of the no-argument constructor; and that a DataItemsInfo built
 * with true reports both item counting and item generation.
 */
package com.valbetra.core.shared.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.valbetra.clients.shared.data.ClientsDataField;

import org.junit.Test;

public class ListFetchingInfoTest {

    @Test
    public void pageAndSortingOfAListRequest() {
        // The two numbers are offset then count, as the getters below show.
        ListFetchingInfo page = new ListFetchingInfo(ClientsDataField.LAST_NAME, SortingOrder.DESCENDING, 40, 20);
        assertEquals(40, page.getOffset());
        assertEquals(20, page.getNumObjectsToRetrieve());
        assertSame(ClientsDataField.LAST_NAME, page.getSortedColumn());
        assertEquals("DESC", page.getSortingOrder().toQueryString());

        ListFetchingInfo all = new ListFetchingInfo();
        assertNull(all.getSortedColumn());
        assertEquals(0, all.getOffset());
        assertEquals(-1, all.getNumObjectsToRetrieve());

        DataItemsInfo info = new DataItemsInfo(ClientsDataField.DEFAULT_CONFIGURATION, true, DataItemType.CLIENT);
        assertTrue(info.isCountTotalNumItems() && info.isGenerateDataItems());
    }
}
