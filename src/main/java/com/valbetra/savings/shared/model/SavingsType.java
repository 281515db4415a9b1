package com.valbetra.savings.shared.model;

import com.valbetra.accounts.shared.model.ProductCategory;

/**
 * The kind of savings product and account. Fixed deposits and savings plans are term products
 * (they mature); investor accounts hold the funds investors lend to loans.
 */
public enum SavingsType implements ProductCategory {
    REGULAR_SAVINGS,
    FIXED_DEPOSIT,
    SAVINGS_PLAN,
    INVESTOR_ACCOUNT
}
