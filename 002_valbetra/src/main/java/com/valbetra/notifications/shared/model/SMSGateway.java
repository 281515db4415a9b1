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
}
