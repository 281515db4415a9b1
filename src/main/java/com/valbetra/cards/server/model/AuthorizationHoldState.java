package com.valbetra.cards.server.model;

/**
 * The state of a card authorization hold. No state is named by the code yet.
 */
public enum AuthorizationHoldState {
}
