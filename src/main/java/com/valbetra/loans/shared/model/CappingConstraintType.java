package com.valbetra.loans.shared.model;

/**
 * What the capping percentage of a loan product is applied to.
 */
public enum CappingConstraintType {

}
