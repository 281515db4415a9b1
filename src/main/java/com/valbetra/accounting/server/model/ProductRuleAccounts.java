/*
 * Resolves which GL account a product uses for a given financial resource and, optionally, a
 * predefined fee key. put stores a rule under the exact product, resource and fee key triple,
 * wrapped in the private ProductRuleAccount key class. getGLAccount first tries that exact triple.
 * On a miss it retries with the fee key cleared, so a rule stored with a null fee key serves as
 * the default for every fee key of that product and resource. A miss on both lookups returns null.
 */
package com.valbetra.accounting.server.model;

import com.valbetra.accounting.shared.model.GLAccount;
import com.valbetra.accounting.shared.model.GLFinancialResource;

import java.util.LinkedHashMap;
import java.util.Map;

public class ProductRuleAccounts {
    /**
     * This class holds in combination a product encoded key, a financial resource and a predefined fee key. These
     * attributes are used to associate a product and a financial resource to a gl account
     */
    private class ProductRuleAccount {

        private String productKey;

        private GLFinancialResource financialResource;

        private String predefinedFeeKey;

        public ProductRuleAccount(String productKey, GLFinancialResource financialResource, String predefinedFeeKey) {
            this.productKey = productKey;
            this.financialResource = financialResource;
            this.predefinedFeeKey = predefinedFeeKey;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            // The owning ProductRuleAccounts instance is part of both the hash and equality, so a
            // key only matches keys created by the same outer instance.
            result = prime * result + getOuterType().hashCode();
            result = prime * result + ((financialResource == null) ? 0 : financialResource.hashCode());
            result = prime * result + ((predefinedFeeKey == null) ? 0 : predefinedFeeKey.hashCode());
            result = prime * result + ((productKey == null) ? 0 : productKey.hashCode());

            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final ProductRuleAccount other = (ProductRuleAccount) obj;
            if (!getOuterType().equals(other.getOuterType())) {
                return false;
            }
            // The financial resource is compared by reference with != rather than with equals.
            if (financialResource != other.financialResource) {
                return false;
            }
            if (predefinedFeeKey == null) {
                if (other.predefinedFeeKey != null) {
                    return false;
                }
            } else if (!predefinedFeeKey.equals(other.predefinedFeeKey)) {
                return false;
            }
            if (productKey == null) {
                if (other.productKey != null) {
                    return false;
                }
            } else if (!productKey.equals(other.productKey)) {
                return false;
            }

            return true;
        }

        private ProductRuleAccounts getOuterType() {
            return ProductRuleAccounts.this;
        }
    }

    private Map<ProductRuleAccount, GLAccount> productGlAccounts = new LinkedHashMap<ProductRuleAccount, GLAccount>();

    public void put(final String productKey, final GLFinancialResource financialResource, final String predefinedFeeKey,
            final GLAccount glAccount) {
        // create new product rule account object
        final ProductRuleAccount newProductRuleAccount = new ProductRuleAccount(productKey, financialResource,
                predefinedFeeKey);
        // An existing rule for the same triple is replaced, and it keeps its original position in
        // the LinkedHashMap.
        productGlAccounts.put(newProductRuleAccount, glAccount);
    }

    public GLAccount getGLAccount(final String productKey, final GLFinancialResource financialResource,
            final String predefinedFeeKey) {
        final ProductRuleAccount productRuleAccount = new ProductRuleAccount(productKey, financialResource,
                predefinedFeeKey);
        GLAccount foundAccount = productGlAccounts.get(productRuleAccount);
        // Example: with (P, R, null) mapped to A and (P, R, F1) mapped to B, a lookup for (P, R,
        // F1) returns B, and a lookup for (P, R, F2) misses and falls back to A. A rule mapped to
        // a null account also triggers the fallback. If the fee key was already null, the retry
        // repeats the same lookup and the result stays null.
        if (foundAccount == null) {
            // fall back to the rule registered without a predefined fee key
            productRuleAccount.predefinedFeeKey = null;
            foundAccount = productGlAccounts.get(productRuleAccount);
        }
        return foundAccount;
    }

}
