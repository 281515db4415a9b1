/*
 * Holds an interest charge frequency and its count, both set only by the constructor and read
 * through getters, with no setters. Nothing here checks either value, so a null frequency or a
 * missing or non-positive count is stored as given.
 */
package com.valbetra.accounts.shared.model;

import java.io.Serializable;

/**
 * The interest charge frequency of an account or product together with its count (for example
 * every 1 year).
 */
public class InterestChargeFrequencySettings implements Serializable {

    private static final long serialVersionUID = 1L;

    private InterestChargeFrequencyMethod interestChargeFrequency;

    /**
     * A boxed Integer, so the count may be null.
     */
    private Integer interestChargeFrequencyCount;

    public InterestChargeFrequencySettings(InterestChargeFrequencyMethod interestChargeFrequency,
            Integer interestChargeFrequencyCount) {
        this.interestChargeFrequency = interestChargeFrequency;
        this.interestChargeFrequencyCount = interestChargeFrequencyCount;
    }

    public InterestChargeFrequencyMethod getInterestChargeFrequency() {
        return interestChargeFrequency;
    }

    public Integer getInterestChargeFrequencyCount() {
        return interestChargeFrequencyCount;
    }
}
