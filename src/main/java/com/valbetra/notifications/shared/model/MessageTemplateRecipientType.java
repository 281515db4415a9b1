package com.valbetra.notifications.shared.model;

/**
 * The kinds of recipient of a message template. No kind is named by the code yet.
 */
public enum MessageTemplateRecipientType {
}
