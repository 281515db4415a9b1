package com.valbetra.accountsecurity.shared.model;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * The state of an investor fund: pending until the loan it funds is disbursed, then active; the
 * investor may sell part or all of it; closed when the loan is closed.
 */
public enum InvestorFundState {
    PENDING,
    ACTIVE,
    PARTIALLY_SOLD,
    SOLD,
    CLOSED;

    /**
     * The states of a fund that still has money invested in the loan.
     */
    public static final Set<InvestorFundState> ACTIVE_STATES = Collections.unmodifiableSet(EnumSet.of(ACTIVE,
            PARTIALLY_SOLD));

    /**
     * The states of a fund of which nothing is left invested, all of it sold.
     */
    public static final Set<InvestorFundState> TOTALLY_SOLD_STATES = Collections.unmodifiableSet(EnumSet.of(SOLD));

    /**
     * The states of a fund of which some or all was sold.
     */
    public static final Set<InvestorFundState> SOLD_STATES = Collections.unmodifiableSet(EnumSet.of(PARTIALLY_SOLD,
            SOLD));
}
