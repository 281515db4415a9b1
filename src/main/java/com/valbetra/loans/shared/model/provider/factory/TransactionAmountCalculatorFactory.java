package com.valbetra.loans.shared.model.provider.factory;

/**
 * Supplies the calculators that work out the amount a {@link com.valbetra.loans.shared.model.HasBalanceChanged}
 * entry changes a balance by. The entries held here (tranches, principal offsets) carry their
 * amount themselves and do not use it.
 */
public interface TransactionAmountCalculatorFactory {
}
