package com.valbetra.accounting.shared.model;

import com.valbetra.accounts.shared.model.ProductType;

import java.util.List;

/**
 * Interface for having support for the {@link GLProductRule} object
 */
public interface HasGLProductRule {

  /**
   * Returns the encoded key of the entity
   */
  public String getEncodedKey();

  /**
   * Gets all the {@link GLProductRule GL product rules}
   * 
   * @return list of {@link GLProductRule GL product rules}
   */
  public List<GLAccountingRule> getGlProductRules();

  /**
   * Gets the GL accounting rules that apply to the given predefined fee key (null for the rules
   * without a fee)
   */
  List<GLAccountingRule> getGlProductRules(final String feeKey);

  /**
   * Setter for {@link GLProductRule GL product rules}
   * 
   * @param glProductRules
   */
  public void setGlProductRules(List<GLAccountingRule> glProductRules);

  /**
   * Returns the {@link GLProductRule GL product rule} for the specified {@link GLFinancialResource
   * GL financial resource}
   * 
   * @param resource - The {@link GLFinancialResource GL financial resource} to be used
   * @param feeKey - the predefined fee key, null for the rule without a fee
   * @return {@link GLAccountingRule GL accounting rule}
   */
  GLAccountingRule getGLProductRule(final GLFinancialResource resource, final String feeKey);

  /**
   * Returns the rule for the given financial resource that has no predefined fee key
   */
  GLAccountingRule getDefaultGLProductRule(final GLFinancialResource resource);

  /**
   * Gets the {@link AccountingMethod accounting method}
   * 
   * @return the {@link AccountingMethod accounting method}
   */
  AccountingMethod getAccountingMethod();

  /**
   * Setter for {@link AccountingMethod accounting method}
   * 
   * @param accountingMethod
   */
  void setAccountingMethod(final AccountingMethod accountingMethod);

  /**
   * Gets the {@link InterestAccruedAccountingMethod interest accrued accounting method}
   */
  InterestAccruedAccountingMethod getInterestAccruedAccountingMethod();

  /**
   * Setter for {@link InterestAccruedAccountingMethod interest accrued accounting method}
   */
  void setInterestAccruedAccountingMethod(final InterestAccruedAccountingMethod interestAccruedAccountingMethod);

  /**
   * Gets the encoded key of the product
   * 
   * @return the encoded key of the product
   */
  public String getProductKey();

  /**
   * Gets the {@link ProductType product type}
   * 
   * @return the {@link ProductType product type}
   */
  ProductType getTypeOfProduct();

  /**
   * Returns true if the product is activated
   * 
   * @return boolean
   */
  public Boolean isActivated();
}
