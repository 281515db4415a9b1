package com.valbetra.core.shared.model;

import java.util.Date;

/**
 * An entity that reports when it was last modified.
 */
public interface HasLastModifiedDate {

    Date getLastModifiedDate();
}
