package com.valbetra.core.shared.data;

/**
 * How many values a {@link FilterElement} takes from the user.
 */
public enum FilterConstraintValues {

    NO_VALUE,

    ONE_VALUE,

    TWO_VALUES
}
