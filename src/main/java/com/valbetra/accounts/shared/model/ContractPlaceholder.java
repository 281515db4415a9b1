/*
 * Lists the placeholders a contract template may use and the product types each one fits;
 * getPlaceHolders picks out those that fit one product type.
 */
package com.valbetra.accounts.shared.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum ContractPlaceholder {
    CURRENT_DATE, ACCOUNT_ID, ACCOUNT_NAME, CLIENT_NAME, CLIENT_ID, GROUP_NAME, GROUP_ID, ACCOUNT_NOTES, ADDRESS_LINE_1, ADDRESS_LINE_2, ADDRESS_CITY, ADDRESS_REGION, ADDRESS_POSTCODE, ID_DOCUMENT_TYPE, ID_DOCUMENT_NUMBER, ID_DOCUMENT_EXPIRY_DATE, MOBILE_NUMBER, HOME_NUMBER, INTEREST_RATE, APPLICATION_DATE, BRANCH_NAME, BRANCH_ADDRESS, USER_NAME, ASSIGNED_CREDIT_OFFICER, MATURITY_DATE(ProductType.SAVINGS), LOAN_AMOUNT(ProductType.LOAN), REPAYMENT_SCHEDULE(ProductType.LOAN), APPROVAL_DATE(ProductType.LOAN), DISBURSAL_DATE(ProductType.LOAN), ANTICIPATED_DISBURSAL_DATE(ProductType.LOAN), NUMBER_OF_INSTALLMENTS(ProductType.LOAN), PENALTY_RATE(ProductType.LOAN), GRACE_PERIOD(ProductType.LOAN), REPAYMENT_FREQUENCY(ProductType.LOAN), REPAYMENT_PERIOD(ProductType.LOAN), PRINCIPAL_INTERVAL(ProductType.LOAN), DISBURSEMENT_FEES(ProductType.LOAN);

    /**
     * Fixed-size list from Arrays.asList, set once per constant by one of the constructors.
     */
    List<ProductType> validTypes;

    /**
     * A constant given no types fits every ProductType, so the 24 constants before MATURITY_DATE
     * apply to both loan and savings.
     */
    ContractPlaceholder() {
        validTypes = Arrays.asList(ProductType.values());
    }

    ContractPlaceholder(ProductType... types) {
        this.validTypes = Arrays.asList(types);
    }

    /**
     * Keeps declaration order, e.g. SAVINGS gives the 24 shared constants plus MATURITY_DATE, and
     * LOAN gives those 24 plus the 12 loan-only ones; null matches nothing.
     */
    public static List<ContractPlaceholder> getPlaceHolders(ProductType type) {
        List<ContractPlaceholder> placeHolders = new ArrayList<ContractPlaceholder>();
        for (ContractPlaceholder value : ContractPlaceholder.values()) {
            if (value.validTypes.contains(type)) {
                placeHolders.add(value);
            }
        }
        return placeHolders;
    }
}
