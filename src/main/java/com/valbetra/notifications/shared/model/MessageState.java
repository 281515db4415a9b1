package com.valbetra.notifications.shared.model;

/**
 * Different states of a message.
 */
public enum MessageState {
    /** Message was sent to the event dispatcher. */
    SENT,
    /** Message is queued for sending to the event dispatcher. */
    QUEUED,
    /** Message is queued for sending to the stream for the event dispatcher. */
    QUEUED_FOR_STREAM,
    /** Message is queued for sending to the event dispatcher after the Retry event is triggered and Retry-After interval elapses. */
    WAITING,
    /** Message was not sent. */
    FAILED
}
