package com.valbetra.accounting.shared.util;

import com.valbetra.accounting.shared.model.GLAccountingRule;
import com.valbetra.accounting.shared.model.GLFinancialResource;
import com.valbetra.accounting.shared.model.HasGLProductRule;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks up a product's GL accounting rules by financial resource and predefined fee key.
 */
public class ProductUtils {

    /**
     * Returns the product's rule for the given financial resource and fee key. When no rule is set for
     * that fee key, falls back to the rule without a fee key (the default rule); null when there is none.
     */
    public static GLAccountingRule getGLProductRule(HasGLProductRule product, GLFinancialResource financialResource,
            String feeKey) {
        GLAccountingRule defaultRule = null;
        if (product.getGlProductRules() == null) {
            return null;
        }
        for (GLAccountingRule rule : product.getGlProductRules()) {
            if (rule.getFinancialResource() != financialResource) {
                continue;
            }
            if (sameFeeKey(rule.getPredefinedFeeKey(), feeKey)) {
                return rule;
            }
            if (rule.getPredefinedFeeKey() == null) {
                defaultRule = rule;
            }
        }
        return defaultRule;
    }

    /**
     * Returns the product's rules set for the given fee key; with a null fee key, the rules without one.
     */
    public static List<GLAccountingRule> getGlProductRules(HasGLProductRule product, String feeKey) {
        List<GLAccountingRule> rules = new ArrayList<GLAccountingRule>();
        if (product.getGlProductRules() == null) {
            return rules;
        }
        for (GLAccountingRule rule : product.getGlProductRules()) {
            if (sameFeeKey(rule.getPredefinedFeeKey(), feeKey)) {
                rules.add(rule);
            }
        }
        return rules;
    }

    private static boolean sameFeeKey(String ruleFeeKey, String feeKey) {
        return ruleFeeKey == null ? feeKey == null : ruleFeeKey.equals(feeKey);
    }
}
