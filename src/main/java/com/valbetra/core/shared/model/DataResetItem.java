package com.valbetra.core.shared.model;

/**
 * A category of data that can be reset.
 */
public interface DataResetItem {
}
