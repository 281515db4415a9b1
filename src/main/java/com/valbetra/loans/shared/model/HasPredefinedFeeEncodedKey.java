package com.valbetra.loans.shared.model;

/**
 * Something that names the predefined fee it stands for by the fee's encoded key.
 */
public interface HasPredefinedFeeEncodedKey {

    String getPredefinedFeeEncodedKey();
}
