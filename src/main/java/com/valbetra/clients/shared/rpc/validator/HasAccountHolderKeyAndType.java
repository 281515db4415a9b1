package com.valbetra.clients.shared.rpc.validator;

import com.valbetra.accounts.shared.model.AccountHolderType;

/**
 * An account (or line of credit) that names its owner by key and by the type of account holder.
 */
public interface HasAccountHolderKeyAndType {

    String getOwnerKey();

    AccountHolderType getOwnerType();
}
