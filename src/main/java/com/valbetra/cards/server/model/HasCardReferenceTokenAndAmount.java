package com.valbetra.cards.server.model;

import com.valbetra.core.shared.model.Money;

/**
 * Represents an object that contains a card reference token and an amount
 */
public interface HasCardReferenceTokenAndAmount {

  public String getCardReferenceToken();

  public Money getAmount();
}
