package com.valbetra.core.shared.rpc.validator;

import com.valbetra.docs.shared.model.OwnerType;

/**
 * Something linked to an entity given by its key and owner type.
 */
public interface HasEntityWithOwnerTypeAndKey {

    String getEntityKey();

    OwnerType getOwnerType();
}
