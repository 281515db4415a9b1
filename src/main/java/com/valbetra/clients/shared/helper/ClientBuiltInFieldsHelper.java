package com.valbetra.clients.shared.helper;

import com.valbetra.clients.shared.model.Client;
import com.valbetra.core.shared.model.BuiltInCustomFieldId;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the values of a client's built-in fields by their field id.
 */
public class ClientBuiltInFieldsHelper {

    /**
     * Returns the client's name fields (first, middle and last name) by their built-in field id.
     * A field that is not set maps to null.
     */
    public static Map<BuiltInCustomFieldId, String> getBuiltInFieldGeneralValues(Client client) {
        Map<BuiltInCustomFieldId, String> values = new HashMap<BuiltInCustomFieldId, String>();
        values.put(BuiltInCustomFieldId.FIRST_NAME, client.getFirstName());
        values.put(BuiltInCustomFieldId.MIDDLE_NAME, client.getMiddleName());
        values.put(BuiltInCustomFieldId.LAST_NAME, client.getLastName());
        return values;
    }
}
