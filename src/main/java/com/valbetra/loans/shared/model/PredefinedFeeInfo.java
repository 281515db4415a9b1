/*
 * Identifies a fee to apply to an account by its predefined fee key plus an optional custom
 * amount. The same key answers both HasEncodedKey and HasPredefinedFeeEncodedKey, so this object
 * is keyed by the fee it refers to.
 */
package com.valbetra.loans.shared.model;

import com.valbetra.core.shared.model.HasEncodedKey;
import com.valbetra.core.shared.model.Money;

import java.io.Serializable;

/**
 * Contains information regarding a fee that can be applied to an account.
 */
public class PredefinedFeeInfo implements Serializable, HasEncodedKey, HasPredefinedFeeEncodedKey {

    private static final long serialVersionUID = -1132679706570982772L;

    private String predefinedFeeKey;

    private Money customFeeAmount;

    public PredefinedFeeInfo() {
    }

    /**
     * Delegates with a null custom amount.
     */
    public PredefinedFeeInfo(final String predefinedKey) {
        this(predefinedKey, null);
    }

    public PredefinedFeeInfo(final String predefinedKey, final Money customFeeAmount) {
        this.predefinedFeeKey = predefinedKey;
        this.customFeeAmount = customFeeAmount;
    }

    public String getPredefinedFeeKey() {
        return predefinedFeeKey;
    }

    public void setPredefinedFeeKey(final String feeEncodedKey) {
        this.predefinedFeeKey = feeEncodedKey;
    }

    public Money getCustomFeeAmount() {
        return customFeeAmount;
    }

    public void setCustomFeeAmount(final Money customFeeAmount) {
        this.customFeeAmount = customFeeAmount;
    }

    /**
     * Returns the predefined fee key, not a separate key of its own, so it is null until a fee key
     * is set.
     */
    @Override
    public String getEncodedKey() {
        return getPredefinedFeeKey();
    }

    @Override
    public String getPredefinedFeeEncodedKey() {
        return getPredefinedFeeKey();
    }
}
