/*
 * Declares what every loan product exposes: predefined fees, a product category and an accounting
 * method, plus the contracts of the interfaces it extends.
 */
package com.valbetra.loans.shared.model;

import com.valbetra.accounting.shared.model.AccountingMethod;
import com.valbetra.accounting.shared.model.HasGLProductRule;
import com.valbetra.accounts.shared.model.HasTemplates;
import com.valbetra.accounts.shared.model.PredefinedFee;
import com.valbetra.accounts.shared.model.ProductCategory;
import com.valbetra.core.shared.model.HasIdAndEncodedKey;
import com.valbetra.core.shared.model.HasName;
import com.valbetra.linesofcredit.shared.model.HasLineOfCreditRequirement;

import java.util.List;

/**
 * Product is the base interface for a loan product object.
 * 
 */
public interface Product extends HasGLProductRule, HasLineOfCreditRequirement, HasTemplates, HasIdAndEncodedKey, HasName {
	List<PredefinedFee> getFees();
	ProductCategory getProductCategory();
	/**
	 * Overrides the accounting method getter declared by one of the extended interfaces.
	 */
	@Override
	AccountingMethod getAccountingMethod();
}
