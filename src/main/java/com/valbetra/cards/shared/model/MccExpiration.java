package com.valbetra.cards.shared.model;

import com.valbetra.core.shared.model.HasEncodedKey;

import java.io.Serializable;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Represents MCC expiration date
 */
@PersistenceCapable(detachable = "true", table = "mccExpiration", cacheable = "false")
public class MccExpiration implements Serializable, HasEncodedKey {

    /**
     * The mcc field is a nullable Integer, but daysToExpiration is a primitive int, so an entity
     * that was never given a day count reads 0, not null.
     */
    private static final long serialVersionUID = 8397080222276881384L;

    /**
     * length of MCC description field
     */
    public static final int DESCRIPTION_FIELD_MAX_LENGTH = 256;

    /**
     * encoded key
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /**
     * MCC code
     */
    @Persistent
    @Column(jdbcType = "NUMERIC")
    private Integer mcc;

    /**
     * days to expiration
     */
    @Persistent
    @Column(jdbcType = "NUMERIC")
    private int daysToExpiration;

    /**
     * description of the entity
     */
    @Persistent
    @Column(jdbcType = "VARCHAR", length = DESCRIPTION_FIELD_MAX_LENGTH)
    private String description;

    /**
     * {@inheritDoc}
     */
    @Override
    public String getEncodedKey() {
        return encodedKey;
    }

    /**
     * @param encodedKey the encodedKey to set
     */
    public void setEncodedKey(String encodedKey) {
        // When no key is set, the store generates a 32-character UUID hex value on persist, which
        // fits the VARCHAR(32) column.
        this.encodedKey = encodedKey;
    }

    /**
     * @return the MCC
     */
    public Integer getMcc() {
        return mcc;
    }

    /**
     * @param mcc the MCC to set
     */
    public void setMcc(Integer mcc) {
        this.mcc = mcc;
    }

    /**
     * @return the days until expiration
     */
    public int getDaysToExpiration() {
        return daysToExpiration;
    }

    /**
     * @param days the days to expiration to set
     */
    public void setDaysToExpiration(int days) {
        // Any int is accepted here, including zero and negative values. No range check is made.
        this.daysToExpiration = days;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        // The column holds at most DESCRIPTION_FIELD_MAX_LENGTH (256) characters. This setter does
        // not check the length.
        this.description = description;
    }

}
