package com.valbetra.accounts.shared.model;

/**
 * The category of a product: the loan product type for loans, the savings type for savings.
 */
public interface ProductCategory {
}
