package com.valbetra.clients.shared.rpc.validator;

/**
 * Something that names a group by its key.
 */
public interface HasGroupKey {

    String getGroupKey();
}
