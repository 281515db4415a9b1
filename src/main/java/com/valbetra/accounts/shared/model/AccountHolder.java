package com.valbetra.accounts.shared.model;

import java.io.Serializable;

/**
 * The owner of an account: the key of the client or group together with its holder type.
 */
public class AccountHolder implements Serializable {

    private static final long serialVersionUID = 1L;

    private String key;

    private AccountHolderType type;

    public AccountHolder(String key, AccountHolderType type) {
        this.key = key;
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public AccountHolderType getType() {
        return type;
    }
}
