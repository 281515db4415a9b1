package com.valbetra.core.server.helper.dataitem;

import com.valbetra.clients.shared.data.ClientsDataField;
import com.valbetra.core.shared.data.DataField;

import java.util.List;

/**
 * Contains helper methods for generating queries combined of multiple tables.
 */
public class QueryGeneratorUtil {

    /**
     * Checks if the generated query should have a group by in order to output data for a single
     * entity. This is the case for the root generator selecting data which include the client groups.
     * 
     * @param rootGenerator <code>true</code> when the generator is the root, <code>false</code>
     *            otherwise
     * @param allDataFields The list of the fields to be read by this generator.
     * @param queryType The type of the query that is built.
     * @return <code>true</code> if the query should be built with a group by clause, or
     *         <code>false</code> otherwise.
     */
    public static boolean shouldGroupByRootDataItemType(boolean rootGenerator, List<DataField> allDataFields,
            QueryType queryType) {

        // All three conditions must hold. A non-root generator, a different query type, or a field
        // list without GROUPS gives false.
        return rootGenerator && queryType == QueryType.SELECT_DATA &&
                allDataFields.contains(ClientsDataField.GROUPS);
    }
}
