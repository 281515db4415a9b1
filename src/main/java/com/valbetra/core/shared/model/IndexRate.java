package com.valbetra.core.shared.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.ForeignKey;
import javax.jdo.annotations.ForeignKeyAction;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.NullValue;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;
import javax.jdo.annotations.Unique;

/**
 * This class represents an index rate
 * 
 * Managed records are restricted by the fact that there is a UNIQUE key on INDEXINTERESTRATESOURCE
 * + startDate
 * 
 */

@PersistenceCapable(detachable = "true", table = "INDEXRATE")
@Unique(name = "INDEXRATE_STARTDATE", members = { "startDate", "rateSource" })
public class IndexRate implements Serializable, HasEncodedKey {

    private static final long serialVersionUID = -6259250364344586697L;

    /**
     * The value of the encoded key
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /**
     * The start date of the rate accuracy.
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date startDate;

    /**
     * The rate value
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    @Column(length = 50, scale = 10)
    private BigDecimal rate;

    /**
     * Any notes about the rate
     */
    @Persistent
    @Column(jdbcType = "LONGVARCHAR")
    private String notes;

    /**
     * The rate source of this index rate
     */
    @Persistent(defaultFetchGroup = "true")
    @Column(name = "INDEXINTERESTRATESOURCE_ENCODEDKEY_OID", jdbcType = "VARCHAR", length = 32)
    private IndexRateSource rateSource;

    /**
     * The encoded key of the user that created this item
     */
    @ForeignKey(name = "INDEXRATE_FK1", deleteAction = ForeignKeyAction.NULL, table = "USER", columns = @Column(name = "ENCODEDKEY"))
    @Persistent
    @Column(jdbcType = "VARCHAR", length = 32)
    private String userKey = null;

    /**
     * Default constructor
     */
    public IndexRate() {

    }

    /**
     * Constructor allowing creation and initialisation
     * 
     * @param startDate the start date for this rate
     * @param indexRate the rate itself
     */
    public IndexRate(final Date startDate, final BigDecimal indexRate) {
        // Rate source and user are left unset. Start date and rate are both mapped with
        // NullValue.EXCEPTION, so neither may be null when persisted.
        this.startDate = startDate;
        this.rate = indexRate;
    }

    /**
     * @return the userKey
     */
    public String getUserKey() {
        return userKey;
    }

    /**
     * @param userKey the userKey to set
     */
    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    /**
     * @return the startDate
     */
    public Date getStartDate() {
        return startDate;
    }

    /**
     * @param startDate the startDate to set
     */
    public void setStartDate(Date startDate) {
        // Start date and rate source must be unique together in the table, so changing either can
        // clash with an existing row when saved.
        this.startDate = startDate;
    }

    /**
     * @return the rate
     */
    public BigDecimal getRate() {
        return rate;
    }

    /**
     * @param rate the rate value to set
     */
    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    /**
     * @return the notes
     */
    public String getNotes() {
        return notes;
    }

    /**
     * @param notes the notes to set
     */
    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * @return the encodedKey
     */
    @Override
    public String getEncodedKey() {
        return encodedKey;
    }

    /**
     * @return the rate source
     */
    public IndexRateSource getRateSource() {
        return rateSource;
    }

    /**
     * @param rateSource
     */
    public void setRateSource(final IndexRateSource rateSource) {
        this.rateSource = rateSource;
    }

    // Hash priority: the encoded key once persisted, else rate source key plus start date, else
    // start date alone, else identity. Changing any of these while the rate is in a hash set loses
    // the entry.
    @Override
    public int hashCode() {
        if (encodedKey != null) {
            return encodedKey.hashCode();
        } else if (rateSource != null) {
            // Example: a source key hash of 100 and a date hash of 7 give 107. Large sums wrap
            // around, which leaves the result a valid hash.
            return Objects.hashCode(rateSource.getEncodedKey()) + Objects.hashCode(startDate);
        } else if (startDate != null) {
            return startDate.hashCode();
        } else {
            return super.hashCode();
        }
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof IndexRate) {
            IndexRate indexRate = (IndexRate) object;

            // When either rate has an encoded key, only the keys are compared, and a rate without
            // a key is then never equal to one with a key.
            if (indexRate.getEncodedKey() != null || encodedKey != null) {
                return Objects.equals(encodedKey, indexRate.getEncodedKey());
            } else if (rateSource != null) {
                // Before persistence, two rates match when they share a rate source key and start
                // date, the same pair as the table's unique key.
                return indexRate.getRateSource() != null
                        && Objects.equals(rateSource.getEncodedKey(), indexRate.getRateSource().getEncodedKey())
                        && Objects.equals(startDate, indexRate.getStartDate());
            } else {
                // Without a rate source, matching falls back to the start date alone.
                return startDate == null ? indexRate == this : startDate.equals(indexRate.getStartDate());
            }
        }
        return false;
    }

}
