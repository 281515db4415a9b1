package com.valbetra.accounting.shared.model;

import com.valbetra.accounts.shared.model.ProductType;
import com.valbetra.activityfeed.shared.model.FieldAuditableEntity;

import java.io.Serializable;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.ForeignKey;
import javax.jdo.annotations.ForeignKeyAction;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.NullValue;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * The GL accounting rule associates a {@link GLFinancialResource} with a {@link GLAccount} for a
 * product type
 */
@PersistenceCapable(detachable = "true", cacheable = "true")
public class GLAccountingRule implements Serializable, FieldAuditableEntity {

    /**
     * {@inheritDoc}
     */
    private static final long serialVersionUID = 6307194045357661441L;

    /**
     * Generated as a 32-character hex UUID on first persist, so it is null before that.
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    @Column(jdbcType = "VARCHAR", length = 256)
    private String productKey;

    /**
     * Stores key for a predefined Fee (can be null).
     * <p>
     * This is used for associating an account with a fee.
     */
    @Persistent
    @ForeignKey(deleteAction = ForeignKeyAction.CASCADE, //
    table = "PREDEFINEDFEE", columns = {@Column(name = "ENCODEDKEY")})
    private String predefinedFeeKey;

    @Column(jdbcType = "VARCHAR", length = 256)
    private ProductType productType;

    /**
     * Required: persisting without a financial resource throws.
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    @Column(jdbcType = "VARCHAR", length = 256)
    private GLFinancialResource financialResource;

    /**
     * Required when persisted. RESTRICT blocks deleting a GL account while a rule still points at
     * it.
     */
    @ForeignKey(deleteAction = ForeignKeyAction.RESTRICT, //
    table = "GLACCOUNT", columns = {@Column(name = "ENCODEDKEY")})
    @Persistent(defaultFetchGroup = "true", nullValue = NullValue.EXCEPTION)
    @Column(name = "GLACCOUNTKEY")
    private GLAccount account;

    /**
     * Ordering index of the rule.
     */
    @Column(name = "INDEX")
    @Persistent
    private Integer index = 0;

    /**
     * Deleting the transaction channel also deletes the rules that reference it.
     */
    @ForeignKey(name = "GLACCOUNTINGRULE_TRANSACTIONCHANNEL", //
    deleteAction = ForeignKeyAction.CASCADE, //
    table = "TRANSACTIONCHANNEL", columns = {@Column(name = "ENCODEDKEY")})
    private String transactionChannelKey;

    /**
     * @return the encodedKey
     */
    public String getEncodedKey() {
        return encodedKey;
    }

    /**
     * @param productKey the productKey to set
     */
    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    /**
     * @return the productKey
     */
    public String getProductKey() {
        return productKey;
    }

    /**
     * @param productType the productType to set
     */
    public void setProductType(ProductType productType) {
        this.productType = productType;
    }

    /**
     * @return the productType
     */
    public ProductType getProductType() {
        return productType;
    }

    /**
     * @param financialResource the financialResource to set
     */
    public void setFinancialResource(GLFinancialResource financialResource) {
        this.financialResource = financialResource;
    }

    /**
     * @return the financialResource
     */
    public GLFinancialResource getFinancialResource() {
        return financialResource;
    }

    /**
     * @param account to be set
     */
    public void setAccount(GLAccount account) {
        this.account = account;
    }

    /**
     * @return related general ledger account
     */
    public GLAccount getAccount() {
        return this.account;
    }

    /**
     * @return the predefinedFeeKey
     */
    public String getPredefinedFeeKey() {
        return predefinedFeeKey;
    }

    /**
     * @param predefinedFeeKey the predefinedFeeKey to set
     */
    public void setPredefinedFeeKey(String predefinedFeeKey) {
        this.predefinedFeeKey = predefinedFeeKey;
    }

    /**
     * @{inheritDoc}
     */
    @Override
    public String getEntityKey() {
        return getEncodedKey();
    }

    @Override
    public String getEntityName() {
        // Needs account to be set; on a rule without one this throws NullPointerException.
        return this.account.getLongName();
    }

    @Override
    public String getDynamicFieldKey() {
        return null;
    }

    @Override
    public String getDynamicFieldNameKey() {
        // Needs financialResource to be set, and returns that value's toString text.
        return financialResource.toString();
    }

    /**
     * @return the transactionChannelKey
     */
    public String getTransactionChannelKey() {
        return transactionChannelKey;
    }

    /**
     * @param transactionChannelKey the transactionChannelKey to set
     */
    public void setTransactionChannelKey(String transactionChannelKey) {
        this.transactionChannelKey = transactionChannelKey;
    }

    /**
     * @return the index
     */
    public Integer getIndex() {
        return index;
    }

    /**
     * @param index the index to set
     */
    public void setIndex(Integer index) {
        this.index = index;
    }

    /**
     * Tells us if the GLAccounting rule defines predefined fee mapping.
     *
     * @return <code>true</code> if the rule has been defined as predefined fee rule, and
     *         <code>false</code> otherwise.
     */
    public boolean isPredefinedFeeRule() {
        // Fee rules are the only ones with a fee key. Deleting that fee deletes the rule through
        // the cascade foreign key.
        return this.predefinedFeeKey != null;
    }
}
