package com.valbetra.loans.shared.helper;

import com.valbetra.loans.shared.model.RepaymentScheduleMethod;

/**
 * Rules on loan accounts that depend only on their settings.
 */
public class LoanAccountUtils {

    /**
     * Custom repayment settings and repayment fee details record what must survive a recomputation
     * of the schedule: a dynamic schedule is recomputed on every change, a fixed one only when
     * interest keeps accruing after maturity. An account without a schedule has neither.
     *
     * @param repaymentScheduleMethod the schedule method of the account
     * @param accrueInterestAfterMaturity whether the account accrues interest after maturity (null
     *            counts as false)
     * @return whether the repayments of the account can hold them
     */
    public static boolean canHaveRepaymentFeeDetailsAndCustomRepaymentSettings(RepaymentScheduleMethod repaymentScheduleMethod,
            Boolean accrueInterestAfterMaturity) {
        return repaymentScheduleMethod == RepaymentScheduleMethod.DYNAMIC
                || (repaymentScheduleMethod == RepaymentScheduleMethod.FIXED && Boolean.TRUE.equals(accrueInterestAfterMaturity));
    }
}
