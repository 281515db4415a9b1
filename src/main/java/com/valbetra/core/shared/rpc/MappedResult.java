package com.valbetra.core.shared.rpc;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A result that carries, beside its data, the display names of the entity keys it refers to.
 */
public class MappedResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private Map<String, String> keysToNamesMap = new HashMap<String, String>();

    /**
     * @return the live map from entity keys to their names
     */
    public Map<String, String> getKeysToNamesMap() {
        return keysToNamesMap;
    }
}
