package com.valbetra.core.shared.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The elements of a loan repayment, in which a paid amount is allocated.
 */
public enum RepaymentAllocationElement {

    PRINCIPAL, INTEREST, FEE, PENALTY;

    /**
     * The default repayment allocation order: a payment goes first to the penalty, then to the
     * fees, then to the interest and last to the principal.
     * 
     * @return a new, modifiable list with the default order
     */
    public static List<RepaymentAllocationElement> getDefaultList() {
        return new ArrayList<RepaymentAllocationElement>(Arrays.asList(PENALTY, FEE, INTEREST, PRINCIPAL));
    }
}
