package com.valbetra.core.shared.model;

import com.valbetra.accounts.shared.model.AccountState;

/**
 * A product holding the settings given to accounts created from it: their initial state and the
 * generator of their ids.
 */
public interface HasNewAccountSettings extends HasIdGenerator {

    void setAccountInitialState(AccountState accountState);
}
