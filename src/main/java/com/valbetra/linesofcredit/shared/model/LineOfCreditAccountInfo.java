package com.valbetra.linesofcredit.shared.model;

import com.valbetra.accounts.shared.model.ProductType;

import java.io.Serializable;

/**
 * Names an account of a line of credit: its encoded key and whether it is a loan or a savings
 * account.
 */
public class LineOfCreditAccountInfo implements Serializable {

    private static final long serialVersionUID = -2760936410317658014L;

    private String accountKey;

    private ProductType productType;

    public LineOfCreditAccountInfo(String accountKey, ProductType productType) {
        this.accountKey = accountKey;
        this.productType = productType;
    }

    public String getAccountKey() {
        return accountKey;
    }

    public ProductType getProductType() {
        return productType;
    }
}
