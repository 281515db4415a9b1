/*
 * Declares a detachable persistent record whose only state here is its key, so each instance is
 * told apart by that key alone.
 */
package com.valbetra.core.shared.model;

import java.io.Serializable;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * One of the duplicate client checks of the general settings.
 */
@PersistenceCapable(detachable = "true")
public class DuplicateFieldConstraint implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The persistence layer generates this key as a UUID hex string on persist, sized for the
     * 32-character VARCHAR column; a new, unpersisted instance holds null.
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;
}
