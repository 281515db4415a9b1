package com.valbetra.accounts.shared.model;

/**
 * The kind of objects a document template is associated with. No kind is named by the code yet.
 */
public enum DocumentTemplateType {
}
