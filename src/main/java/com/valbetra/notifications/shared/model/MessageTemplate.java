/*
 * Maps a message template to a table through JDO, declaring only its key so far; being detachable,
 * an instance keeps its loaded fields after leaving its persistence manager.
 */
package com.valbetra.notifications.shared.model;

import java.io.Serializable;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * A stored template of a notification message, which notification requests refer to.
 */
@PersistenceCapable(detachable = "true")
public class MessageTemplate implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * JDO fills the key with a UUID written as 32 hex digits, which is why the column is a VARCHAR
     * of length 32.
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;
}
