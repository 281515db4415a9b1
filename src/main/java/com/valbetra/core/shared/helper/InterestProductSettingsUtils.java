/*
 * Reads one interest value at a time from base, account or product settings, so callers can pass
 * settings that may be absent without checking first. A null result does not say whether the
 * settings were missing or the value itself was unset.
 */
package com.valbetra.core.shared.helper;

import com.valbetra.accounts.shared.model.InterestAccountSettings;
import com.valbetra.accounts.shared.model.InterestBaseSettings;
import com.valbetra.accounts.shared.model.InterestChargeFrequencyMethod;
import com.valbetra.accounts.shared.model.InterestRateReviewUnit;
import com.valbetra.accounts.shared.model.InterestRateSource;
import com.valbetra.accounts.shared.model.InterestRateTier;
import com.valbetra.admin.shared.model.InterestProductSettings;

import java.math.BigDecimal;
import java.util.List;

/**
 * Null-safe readers of interest settings: each returns null when the settings are missing.
 */
public class InterestProductSettingsUtils {

    public static InterestChargeFrequencyMethod getInterestChargeFrequency(InterestBaseSettings settings) {
        return settings == null ? null : settings.getInterestChargeFrequency();
    }

    /**
     * The result stays boxed: unboxing it into an int when the settings are missing throws a
     * NullPointerException.
     */
    public static Integer getInterestChargeFrequencyCount(InterestBaseSettings settings) {
        return settings == null ? null : settings.getInterestChargeFrequencyCount();
    }

    public static InterestRateSource getInterestRateSource(InterestBaseSettings settings) {
        return settings == null ? null : settings.getInterestRateSource();
    }

    public static InterestRateReviewUnit getInterestRateReviewUnit(InterestBaseSettings settings) {
        return settings == null ? null : settings.getInterestRateReviewUnit();
    }

    public static Integer getInterestRateReviewCount(InterestBaseSettings settings) {
        return settings == null ? null : settings.getInterestRateReviewCount();
    }

    /**
     * Missing settings give null, not an empty list, so callers must check before iterating.
     */
    public static List<InterestRateTier> getInterestRateTiers(InterestBaseSettings settings) {
        return settings == null ? null : settings.getInterestRateTiers();
    }

    /**
     * Rate and spread are read from the account settings on separate calls; nothing here combines
     * them into one rate.
     */
    public static BigDecimal getInterestRate(InterestAccountSettings settings) {
        return settings == null ? null : settings.getInterestRate();
    }

    public static BigDecimal getInterestSpread(InterestAccountSettings settings) {
        return settings == null ? null : settings.getInterestSpread();
    }

    /**
     * Each bound is read on its own call; nothing here checks that the minimum is at most the
     * maximum.
     */
    public static BigDecimal getMinInterestRate(InterestProductSettings settings) {
        return settings == null ? null : settings.getMinInterestRate();
    }

    public static BigDecimal getMaxInterestRate(InterestProductSettings settings) {
        return settings == null ? null : settings.getMaxInterestRate();
    }
}
