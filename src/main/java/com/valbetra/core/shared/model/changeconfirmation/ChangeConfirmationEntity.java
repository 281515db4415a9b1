package com.valbetra.core.shared.model.changeconfirmation;

/**
 * Marks an entity whose changes ask for a confirmation.
 */
public interface ChangeConfirmationEntity {
}
