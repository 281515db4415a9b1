package com.valbetra.core.shared.model;

/**
 * The kinds of date format held in the general settings.
 */
public enum DateFormatType {
    DATE_FORMAT, DATE_TIME_FORMAT
}
