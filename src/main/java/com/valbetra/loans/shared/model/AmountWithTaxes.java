/*
 * Keeps a money amount together with the tax owed on it, so callers can total the two, add or
 * subtract two such pairs part by part, and round both parts to a chosen number of decimals. The
 * BigDecimal setters turn null into zero, while the Money setters and the constructor store what
 * they are given. add and subtract return new objects, but scaleAmounts changes this one and
 * returns it for chaining.
 */
package com.valbetra.loans.shared.model;

import com.valbetra.accounts.server.financial.CalculatorParameters;
import com.valbetra.core.shared.model.Money;

import java.math.BigDecimal;

public class AmountWithTaxes {

  /**
   * the amount without the tax, while the {@link #taxesOnAmount} are the taxes for this amount
   */
  private Money amount;

  /**
   * Amount that should be paid for taxes for this amount
   */
  private Money taxesOnAmount;

  /**
   * Both parts start at zero, so getTotalAmount and add work before any setter is called.
   */
  public AmountWithTaxes() {
    this(Money.zero(), Money.zero());
  }

  public AmountWithTaxes(final Money amount, final Money taxesOnAmount) {
    this.amount = amount;
    this.taxesOnAmount = taxesOnAmount;
  }

  /**
   * sets the amount
   * 
   * @param amount
   */
  public void setAmount(final Money amount) {
    this.amount = amount;
  }

  public void setAmount(final BigDecimal amount) {
    // Null becomes zero instead of failing later in add or getTotalAmount.
    if (amount == null) {
      this.amount = Money.zero();
    } else {
      this.amount = Money.from(amount);
    }
  }

  /**
   * @return the amount
   */
  public Money getAmount() {
    return amount;
  }

  /**
   * sets the taxesOnAmount
   * 
   * @param taxesOnAmount
   */
  public void setTaxesOnAmount(final Money taxesOnAmount) {
    this.taxesOnAmount = taxesOnAmount;
  }

  public void setTaxesOnAmount(final BigDecimal taxesOnAmount) {
    if (taxesOnAmount == null) {
      this.taxesOnAmount = Money.zero();
    } else {
      this.taxesOnAmount = Money.from(taxesOnAmount);
    }
  }

  /**
   * @return the taxesOnAmount
   */
  public Money getTaxesOnAmount() {
    return taxesOnAmount;
  }

  public Money getTotalAmount() {
    // For example, 100 with 21 tax gives 121.
    return amount.add(taxesOnAmount);
  }

  public AmountWithTaxes add(final AmountWithTaxes augend) {
    return new AmountWithTaxes(this.amount.add(augend.amount), this.taxesOnAmount.add(augend.taxesOnAmount));
  }

  public AmountWithTaxes subtract(final AmountWithTaxes augend) {
    // Each part is subtracted on its own, so either result can be negative.
    return new AmountWithTaxes(this.amount.subtract(augend.amount), this.taxesOnAmount.subtract(augend.taxesOnAmount));
  }

  public AmountWithTaxes scaleAmounts(int numDecimals) {
    // Rounds with the calculator's rounding mode, and changes this instance in place.
    this.amount = this.amount.setScale(numDecimals, CalculatorParameters.CALC_ROUNDING);
    this.taxesOnAmount = this.taxesOnAmount.setScale(numDecimals, CalculatorParameters.CALC_ROUNDING);

    return this;
  }

}
