package com.valbetra.loans.shared.model;

/**
 * Who a loan is for: an individual, a group, or the members of a group.
 */
public enum LoanType {

    INDVIDUAL, PURE_GROUP, HYBRID_GROUP;
}
