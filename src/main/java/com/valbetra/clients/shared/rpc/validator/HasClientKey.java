package com.valbetra.clients.shared.rpc.validator;

/**
 * Something that names a client by its key.
 */
public interface HasClientKey {

    String getClientKey();
}
