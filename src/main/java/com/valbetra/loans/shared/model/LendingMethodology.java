package com.valbetra.loans.shared.model;

/**
 * Exactly one of isDynamic and isFixed is true for each constant.
 */
public enum LendingMethodology {
	FIXED,
	DYNAMIC;

/**
 * Return whether this methodology is dynamic
 */
public boolean isDynamic() {
	return this==LendingMethodology.DYNAMIC;
}

/**
 * Return whether this methodology is fixed
 */
public boolean isFixed() {
	return this==LendingMethodology.FIXED;
}
}
