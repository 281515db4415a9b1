/*
 * Persists one interval of loan IDs as a start and end pair, keyed by a generated hex UUID and
 * guarded by a version-number column for optimistic locking. The class itself sets no order
 * between the bounds and does not say whether they are inclusive.
 */
package com.valbetra.accounts.shared.model;

import java.io.Serializable;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;
import javax.jdo.annotations.Version;
import javax.jdo.annotations.VersionStrategy;

@PersistenceCapable(detachable = "true")
@Version(strategy = VersionStrategy.VERSION_NUMBER, column="VERSION")
public class UnusedLoanIdInterval implements Serializable {
    
    /**
     * Left null on a new instance; the JDO store fills it with a UUID hex string, which fits the
     * 32-character VARCHAR column.
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    @Persistent
    private Long startId;
    
    @Persistent
    private Long endId;
    
    /**
     * No-arg constructor that JDO uses to create instances when loading rows; both bounds stay
     * null.
     */
    public UnusedLoanIdInterval() {
    }
    
    /**
     * Bounds are boxed Longs, so either one may be passed as null.
     */
    public UnusedLoanIdInterval(Long startId, Long endId) {
        this.startId = startId;
        this.endId = endId;
    }

    public String getEncodedKey() {
        return encodedKey;
    }

    public void setEncodedKey(String encodedKey) {
        this.encodedKey = encodedKey;
    }

    public Long getStartId() {
        return startId;
    }

    public void setStartId(Long startId) {
        this.startId = startId;
    }

    public Long getEndId() {
        return endId;
    }

    public void setEndId(Long endId) {
        this.endId = endId;
    }

}
