package com.valbetra.notifications.shared.model;

/**
 * The channels a notification is sent through.
 */
public enum NotificationType {
    EMAIL,
    SMS
}
