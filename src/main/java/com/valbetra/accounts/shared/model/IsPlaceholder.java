package com.valbetra.accounts.shared.model;

import com.valbetra.core.shared.data.DataType;

/**
 * A template placeholder, which knows the data type of the value it is replaced by.
 */
public interface IsPlaceholder {

    DataType getPlaceholderDataType();
}
