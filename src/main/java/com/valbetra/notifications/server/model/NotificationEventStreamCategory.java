package com.valbetra.notifications.server.model;

/**
 * It defines the categories that the event belongs.
 */
public enum NotificationEventStreamCategory {
    /**
     * DATA is the only category defined.
     */
    DATA;
}
