/*
 * Kind of work a notification event item reports: import, export or other.
 */
package com.valbetra.notificationevents.shared.model;

public enum NotificationEventItemType {

    IMPORT,
    EXPORT,
    OTHER

}
