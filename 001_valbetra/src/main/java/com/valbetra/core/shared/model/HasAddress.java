package com.valbetra.core.shared.model;

import java.util.List;

/**
 * An entity that holds addresses.
 */
public interface HasAddress {

    /**
     * @return the key the addresses, stored apart, name as their parent
     */
    String getEncodedKey();

    List<Address> getAddresses();

    void setAddresses(List<Address> addresses);
}
