/*
 * Gives five constants that can be used anywhere a DataResetItem is expected.
 */
package com.valbetra.core.shared.model;

public enum GeneralDataResetItem implements DataResetItem {
    LOAN_PRODUCTS, SAVINGS_PRODUCTS, BRANCHES, CENTRES, GL_ACCOUNTS
}
