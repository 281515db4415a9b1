/*
 * Two constants, SINGULAR and PLURAL, with no behaviour of their own.
 */
package com.valbetra.core.shared.data;

public enum DataCount {
    SINGULAR, PLURAL
}
