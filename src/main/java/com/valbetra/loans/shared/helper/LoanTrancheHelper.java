package com.valbetra.loans.shared.helper;

import com.valbetra.loans.shared.model.LoanTranche;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits the tranches of a loan account into disbursed and not yet disbursed ones.
 */
public class LoanTrancheHelper {

    /**
     * @return the disbursed tranches, in list order; empty for a null list
     */
    public static List<LoanTranche> getDisbursedTranches(List<LoanTranche> tranches) {
        return getTranches(tranches, true);
    }

    /**
     * @return the tranches not yet disbursed, in list order; empty for a null list
     */
    public static List<LoanTranche> getNonDisbursedTranches(List<LoanTranche> tranches) {
        return getTranches(tranches, false);
    }

    private static List<LoanTranche> getTranches(List<LoanTranche> tranches, boolean disbursed) {
        List<LoanTranche> result = new ArrayList<LoanTranche>();
        if (tranches != null) {
            for (LoanTranche tranche : tranches) {
                if (tranche.isDisbursed() == disbursed) {
                    result.add(tranche);
                }
            }
        }
        return result;
    }
}
