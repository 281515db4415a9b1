package com.valbetra.core.shared.model;

/**
 * Something that names the transaction channel it went through.
 */
public interface HasTransactionChannelKey {

    String getTransactionChannelKey();
}
