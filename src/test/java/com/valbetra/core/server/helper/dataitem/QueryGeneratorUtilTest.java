/*
 * Checks that grouping by the root data item type happens only when all three conditions hold: the
 * flag is true, the fields include the client GROUPS field, and the query type is SELECT_DATA.
 */
package com.valbetra.core.server.helper.dataitem;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valbetra.clients.shared.data.ClientsDataField;
import com.valbetra.core.shared.data.DataField;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class QueryGeneratorUtilTest {

    @Test
    public void groupsOnlyRootSelectOfClientGroups() {
        List<DataField> withGroups = Arrays.<DataField> asList(ClientsDataField.GROUPS);

        assertTrue(QueryGeneratorUtil.shouldGroupByRootDataItemType(true, withGroups, QueryType.SELECT_DATA));
        // Each later assert drops one condition: a false flag, a null query type, or an empty
        // field list. Each one turns the result to false.
        assertFalse(QueryGeneratorUtil.shouldGroupByRootDataItemType(false, withGroups, QueryType.SELECT_DATA));
        assertFalse(QueryGeneratorUtil.shouldGroupByRootDataItemType(true, withGroups, null));
        assertFalse(QueryGeneratorUtil.shouldGroupByRootDataItemType(true,
                Collections.<DataField> emptyList(), QueryType.SELECT_DATA));
    }
}
