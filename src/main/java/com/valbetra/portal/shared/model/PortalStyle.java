package com.valbetra.portal.shared.model;

/**
 * The predefined places of the client portal that a style value can be set for. No place is named
 * by the code yet.
 */
public enum PortalStyle {
}
