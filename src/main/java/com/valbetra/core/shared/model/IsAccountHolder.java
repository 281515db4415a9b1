package com.valbetra.core.shared.model;

import com.valbetra.accounts.shared.model.AccountHolderType;

/**
 * An entity that can hold accounts.
 */
public interface IsAccountHolder {

    AccountHolderType getAccountHolderType();
}
