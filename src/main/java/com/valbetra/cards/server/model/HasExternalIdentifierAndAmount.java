package com.valbetra.cards.server.model;

import com.valbetra.core.shared.model.Money;

/**
 * A card operation known by the id the card processor gave it, with its amount.
 */
public interface HasExternalIdentifierAndAmount {

    String getExternalReferenceId();

    Money getAmount();
}
