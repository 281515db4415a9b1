/*
 * Processing states of a notification event item: waiting, running, finished or failed.
 */
package com.valbetra.notificationevents.shared.model;

public enum NotificationEventItemStatus {

    PENDING,
    IN_PROGRESS,
    DONE,
    FAILED

}
