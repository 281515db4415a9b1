package com.valbetra.core.shared.model;

/**
 * The languages of the user interface and the documents.
 */
public enum Language {
    ENGLISH
}
