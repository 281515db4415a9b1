/*
 * On/off state for events streaming notifications; with only two constants, isEnabled and
 * isDisabled are exact opposites.
 */
package com.valbetra.notifications.shared.model;

/**
 * Events Streaming Notification state
 */
public enum EventsStreamingNotificationState implements HasState {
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
