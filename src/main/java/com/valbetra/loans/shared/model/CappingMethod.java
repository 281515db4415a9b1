package com.valbetra.loans.shared.model;

/**
 * How charges are capped on a loan product.
 */
public enum CappingMethod {

}
