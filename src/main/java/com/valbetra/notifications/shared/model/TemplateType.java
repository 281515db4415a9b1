package com.valbetra.notifications.shared.model;

/**
 * The types of message template. No type is named by the code yet.
 */
public enum TemplateType {
}
