/*
 * Lists the value kinds a FieldChangeName can carry, two of them lists.
 */
package com.valbetra.activityfeed.shared.model;

public enum FieldChangeType {
    ENUM, STRING, INTEGER, DECIMAL, DATE, BOOLEAN, LIST_ENUM, LIST_INTEGER
}
