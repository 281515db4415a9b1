package com.valbetra.notifications.shared.model;

/**
 * Represents the SMS gateways that can be used to send notifications
 */
public enum SMSGateway {
    /**
     * NONE is the default gateway of NotificationSettings.
     */
    NONE,
    TWILIO;

    /**
     * Any gateway but NONE sends messages.
     */
    public boolean isEnabled() {
        return this != NONE;
    }
}
