package com.valbetra.accounting.shared.model;

import com.valbetra.accounts.shared.model.ProductType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Enum that defines all the possible GL financial rules resources and it's related product types A
 * product type can have multiple related product financial rules
 */
public enum GLFinancialResource {
  // LOANS
  PORTFOLIO_CONTROL(ProductType.LOAN),
  FUND_SOURCE(ProductType.LOAN),
  WRITE_OFF_EXPENSE(ProductType.LOAN),
  INTEREST_INCOME(ProductType.LOAN),
  TAXES_PAYABLE(ProductType.LOAN),
  /**
   * The only resource shared by loan and savings products, so filtering by product type returns it
   * for both.
   */
  FEE_INCOME(ProductType.LOAN, ProductType.SAVINGS),
  PENALTY_INCOME(ProductType.LOAN),
  INTEREST_RECEIVABLE(ProductType.LOAN),
  FEE_RECEIVABLE(ProductType.LOAN),
  PENALTY_RECEIVABLE(ProductType.LOAN),
  TAXES_RECEIVABLE(ProductType.LOAN),
  DEFERRED_INTERESTS_INCOME(ProductType.LOAN),
  DEFERRED_TAXES(ProductType.LOAN),

  // SAVINGS
  DEPOSIT_REFERENCE(ProductType.SAVINGS),
  SAVINGS_CONTROL(ProductType.SAVINGS),
  INTEREST_EXPENSE(ProductType.SAVINGS),

  // SAVINGS - OVERDRAFT
  OVERDRAFT_WRITE_OFF_EXPENSE(ProductType.SAVINGS),
  OVERDRAFT_PORTFOLIO_CONTROL(ProductType.SAVINGS),
  OVERDRAFT_INTEREST_INCOME(ProductType.SAVINGS);

  /**
   * The product types related to the financial rule A product type can have multiple related
   * product financial rules
   */
  private List<ProductType> productTypes = new ArrayList<ProductType>();

  /**
   * Constructor
   * 
   * @param productTypes
   */
  private GLFinancialResource(final ProductType... productTypes) {
    // Only an explicit null argument reaches this branch; every constant passes at least one
    // product type.
    if (productTypes == null) {
      this.productTypes = new ArrayList<ProductType>();
    } else {
      // Arrays.asList is fixed-size, so add or remove on the returned list throws
      // UnsupportedOperationException.
      this.productTypes = Arrays.asList(productTypes);
    }
  }

  /**
   * Returns the {@link ProductType product types} related to the current resource
   */
  public List<ProductType> getProductTypes() {
    // Returns the internal list of a shared enum constant, so a set() by any caller changes it for
    // every user.
    return productTypes;
  }

  /**
   * Returns <code>true</code> if the current resource is either one of the overdraft GL resources
   * otherwise return <code>false</code>
   * 
   * @return boolean
   */
  public boolean isOverdraftResource() {
    // Builds a fresh three-element list on each call, so the lookup is a short linear scan.
    return getOverdraftResources().contains(this);
  }

  /**
   * Returns the overdraft resources
   * 
   * @return the {@link GLFinancialResource overdraft resources}
   */
  public static List<GLFinancialResource> getOverdraftResources() {
    final List<GLFinancialResource> overdraftResources = Arrays.asList(
        OVERDRAFT_INTEREST_INCOME,
        OVERDRAFT_PORTFOLIO_CONTROL,
        OVERDRAFT_WRITE_OFF_EXPENSE);

    return overdraftResources;
  }

  /**
   * Returns the taxes GL resources
   * 
   * @return the {@link GLFinancialResource taxes resources}
   */
  public static List<GLFinancialResource> getTaxesResources() {
    final List<GLFinancialResource> taxesResources = Arrays.asList(
        TAXES_PAYABLE,
        TAXES_RECEIVABLE,
        DEFERRED_TAXES);

    return taxesResources;
  }

  /**
   * Returns the future payments GL resources
   * 
   * @return the {@link GLFinancialResource future payments resources}
   */
  public static List<GLFinancialResource> getFuturePaymentsResources() {
    // DEFERRED_TAXES is in both this list and the taxes list, so one resource can match both
    // groups.
    final List<GLFinancialResource> futurePaymentsResources = Arrays.asList(
        DEFERRED_INTERESTS_INCOME,
        DEFERRED_TAXES);

    return futurePaymentsResources;
  }

}
