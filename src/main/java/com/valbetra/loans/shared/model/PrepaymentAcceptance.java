package com.valbetra.loans.shared.model;

/**
 * Whether a loan accepts payments ahead of its schedule.
 */
public enum PrepaymentAcceptance {

    ACCEPT_PREPAYMENTS;
}
