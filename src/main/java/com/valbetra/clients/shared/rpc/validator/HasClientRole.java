package com.valbetra.clients.shared.rpc.validator;

import com.valbetra.core.shared.model.ClientRole;

/**
 * A client or group that holds a client role (its type).
 */
public interface HasClientRole {

    ClientRole getClientRole();

    void setClientRole(ClientRole clientRole);
}
