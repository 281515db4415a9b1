/*
 * Two states of a web hook notification; each constant answers the HasState checks by identity, so
 * exactly one check holds.
 */
package com.valbetra.notifications.shared.model;

/**
 * Web hook notification state
 */
public enum WebHookNotificationState implements HasState {
    ENABLED, DISABLED;

    @Override
    public boolean isEnabled() {
        return this == ENABLED;
    }

    @Override
    public boolean isDisabled() {
        return this == DISABLED;
    }
}
