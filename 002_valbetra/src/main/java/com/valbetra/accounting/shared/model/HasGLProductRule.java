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
  public List<GLProductRule> getGlProductRules();

  /**
   * Setter for {@link GLProductRule GL product rules}
   * 
   * @param glProductRules
   */
  public void setGlProductRules(List<GLProductRule> glProductRules);

  /**
   * Returns the {@link GLProductRule GL product rule} for the specified {@link GLFinancialResource
   * GL financial resource}
   * 
   * @param resource - The {@link GLFinancialResource GL financial resource} to be used
   * @return {@link GLProductRule GL product rule}
   */
  GLProductRule getGLProductRule(final GLFinancialResource resource);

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
