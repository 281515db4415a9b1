package com.valbetra.notifications.shared.model;

/**
 * The events a message template is sent on. No event is named by the code yet.
 */
public enum MessageTemplateEvent {
}
