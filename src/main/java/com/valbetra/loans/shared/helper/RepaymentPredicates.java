package com.valbetra.loans.shared.helper;

import com.google.common.base.Predicate;
import com.valbetra.loans.shared.model.CustomRepaymentSettings;
import com.valbetra.loans.shared.model.CustomRepaymentSettingsType;

/**
 * Predicates over repayments and their custom settings.
 */
public class RepaymentPredicates {

    /**
     * @return a predicate that holds for custom settings of the given type, from any source
     */
    public static Predicate<CustomRepaymentSettings> filterCustomSettingsType(final CustomRepaymentSettingsType type) {
        return new Predicate<CustomRepaymentSettings>() {

            @Override
            public boolean apply(CustomRepaymentSettings settings) {
                return settings.hasType(type);
            }
        };
    }
}
