package com.valbetra.accounts.shared.helpers;

import com.valbetra.accounts.shared.model.PredefinedFee;

/**
 * Classifies predefined fees by their trigger and by whether they are required.
 */
public class PredefinedFeeUtils {

    private PredefinedFeeUtils() {
    }

    /**
     * @return true if the fee is applied on disbursement (deducted, capitalized or upfront) or when
     *         a payment is due
     */
    public static boolean isDisbursementOrPaymentDueFee(PredefinedFee fee) {
        return fee.isDisbursementFee() || isPaymentDueFee(fee);
    }

    /**
     * @return true if the fee is a disbursement fee that must be applied
     */
    public static boolean isMandatoryDisbursementFee(PredefinedFee fee) {
        return fee.isDisbursementFee() && fee.isRequired();
    }

    /**
     * @return true if the fee is a payment due fee that must be applied
     */
    public static boolean isMandatoryPaymentDueFee(PredefinedFee fee) {
        return isPaymentDueFee(fee) && fee.isRequired();
    }

    private static boolean isPaymentDueFee(PredefinedFee fee) {
        return fee.getTrigger() != null && fee.getTrigger().isPaymentDue();
    }
}
