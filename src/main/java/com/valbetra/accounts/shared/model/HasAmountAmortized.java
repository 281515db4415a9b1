package com.valbetra.accounts.shared.model;

import com.valbetra.amortization.shared.model.AmortizationProfile;
import com.valbetra.core.shared.model.Money;

import java.util.List;

/**
 * An amount (with its taxes) that is amortized over time according to an amortization profile,
 * and the amortization entries made for it so far.
 */
public interface HasAmountAmortized {

    Money getInitialAmount();

    Money getInitialTaxesAmount();

    List<AmortizationAmount> getAmortizedAmounts();

    boolean addAmortizedAmount(AmortizationAmount amortizationAmount);

    void addAllAmortizedAmounts(List<AmortizationAmount> amortizationAmounts);

    AmortizationProfile getAmortizationProfile();
}
