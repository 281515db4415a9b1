/*
 * The two product kinds that account states and contract placeholders are tagged with.
 */
package com.valbetra.accounts.shared.model;

public enum  ProductType {
    LOAN, SAVINGS;
}
