package com.valbetra.core.shared.model;

import java.util.Date;

/**
 * An entity whose last modified date (and, on the first touch, creation date) is stamped with the
 * date of an action.
 */
public interface CanBeTouched {

    void touch(Date date);
}
