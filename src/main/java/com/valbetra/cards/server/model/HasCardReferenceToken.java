package com.valbetra.cards.server.model;

/**
 * An object that refers to a card by its reference token.
 */
public interface HasCardReferenceToken {

    String getCardReferenceToken();
}
