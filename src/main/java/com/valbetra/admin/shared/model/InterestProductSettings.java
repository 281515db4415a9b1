package com.valbetra.admin.shared.model;

import com.valbetra.accounts.shared.model.InterestBaseSettings;

import java.math.BigDecimal;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Inheritance;
import javax.jdo.annotations.InheritanceStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;

/**
 * Interest settings of a loan or savings product: the range an account's interest rate must lie
 * in and, for index based rates, the index source. Stored in its own table, joined to the
 * InterestBaseSettings table.
 */
@PersistenceCapable(detachable = "true")
@Inheritance(strategy = InheritanceStrategy.NEW_TABLE)
public class InterestProductSettings extends InterestBaseSettings {

    private static final long serialVersionUID = 1L;

    @Persistent
    @Column(length = 50, scale = 20)
    private BigDecimal minInterestRate;

    @Persistent
    @Column(length = 50, scale = 20)
    private BigDecimal maxInterestRate;

    @Persistent
    @Column(jdbcType = "VARCHAR", length = 32)
    private String indexSourceKey;

    public BigDecimal getMinInterestRate() {
        return minInterestRate;
    }

    public void setMinInterestRate(BigDecimal minInterestRate) {
        this.minInterestRate = minInterestRate;
    }

    public BigDecimal getMaxInterestRate() {
        return maxInterestRate;
    }

    public void setMaxInterestRate(BigDecimal maxInterestRate) {
        this.maxInterestRate = maxInterestRate;
    }

    public String getIndexSourceKey() {
        return indexSourceKey;
    }

    public static InterestProductSettings newInstance() {
        return new InterestProductSettings();
    }
}
