package com.valbetra.notifications.shared.model;

/**
 * Helper interface which denotes an Enum which has state
 */
public interface HasState {

    /**
     * Checks if the state is enabled
     *
     * @return true if the state is enabled, false otherwise
     */
    boolean isEnabled();

    /**
     * Checks if the state is disabled
     *
     * @return true if the state is disabled, false otherwise
     */
    boolean isDisabled();
}
