package com.valbetra.core.shared.model;

import java.util.List;

/**
 * An entity that holds addresses.
 */
public interface HasAddress {

    /**
     * @return the key of the entity that holds the addresses
     */
    String getEncodedKey();

    List<Address> getAddresses();

    void setAddresses(List<Address> addresses);
}
