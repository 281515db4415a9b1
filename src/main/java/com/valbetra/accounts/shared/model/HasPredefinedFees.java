package com.valbetra.accounts.shared.model;

import java.util.List;

/**
 * A product that defines the predefined fees its accounts may apply.
 */
public interface HasPredefinedFees {

    boolean getAllowArbitraryFees();

    void setAllowArbitraryFees(boolean allowArbitraryFees);

    void setFees(List<PredefinedFee> fees);

    List<PredefinedFee> getFees();

    PredefinedFee getFee(String feeKey);
}
