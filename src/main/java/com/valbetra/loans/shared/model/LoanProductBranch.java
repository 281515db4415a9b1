package com.valbetra.loans.shared.model;

import com.valbetra.activityfeed.shared.model.FieldAuditableEntity;
import com.valbetra.core.shared.model.HasAvailableBranch;

import java.io.Serializable;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.ForeignKey;
import javax.jdo.annotations.ForeignKeyAction;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Entity that represents the connection between a product and one branch
 */
@PersistenceCapable(detachable = "true")
public class LoanProductBranch implements Serializable, HasAvailableBranch, FieldAuditableEntity {

    /**
     * This row links one loan product to one branch. Both foreign keys cascade on delete, so
     * removing the product row or the branch row also removes this link.
     */
    private static final long serialVersionUID = -1124134327486749173L;

    /**
     * unique key for the product-branch connection
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /**
     * reference to product
     */
    @ForeignKey(name = "FK_LOANPRODUCTBRANCH_LOANPRODUCT_PRODUCTKEY", deleteAction = ForeignKeyAction.CASCADE, table = "LOANPRODUCT", columns = { @Column(name = "ENCODEDKEY") })
    @Column(jdbcType = "VARCHAR", length = 32, name = "PRODUCTKEY")
    @Persistent
    private LoanProduct product;

    /**
     * the reference to the branch from this product<->branch connection
     */
    @ForeignKey(name = "FK_LOANPRODUCTBRANCH_BRANCH_BRANCHKEY", deleteAction = ForeignKeyAction.CASCADE, table = "BRANCH", columns = { @Column(name = "ENCODEDKEY") })
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent
    private String branchKey;

    /**
     * Default constructor for persistence purposes
     */
    public LoanProductBranch() {

    }

    /**
     * Constructor
     *
     * @param branchKey
     */
    public LoanProductBranch(final String branchKey) {
        // The product is left unset here; callers attach it with setProduct.
        this.branchKey = branchKey;
    }

    /**
     * @return the encodedKey
     */
    @Override
    public String getEncodedKey() {
        return encodedKey;
    }

    /**
     * @param encodedKey the encodedKey to set
     */
    public void setEncodedKey(final String encodedKey) {
        this.encodedKey = encodedKey;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.valbetra.core.shared.model.HasAvailableBranch#getBranchKey()
     */
    @Override
    public String getBranchKey() {
        return branchKey;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.valbetra.core.shared.model.HasAvailableBranch#setBranchKey(java.lang.String)
     */
    @Override
    public void setBranchKey(final String branchKey) {
        this.branchKey = branchKey;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.valbetra.activityfeed.shared.model.FieldAuditableEntity#getEntityKey()
     */
    @Override
    public String getEntityKey() {
        // Audit records use the branch key as both key and name, so they identify the branch
        // rather than this link row's encoded key.
        return branchKey;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.valbetra.activityfeed.shared.model.FieldAuditableEntity#getEntityName()
     */
    @Override
    public String getEntityName() {
        return branchKey;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.valbetra.activityfeed.shared.model.FieldAuditableEntity#getDynamicFieldNameKey()
     */
    @Override
    public String getDynamicFieldNameKey() {
        // This link has no custom field values, so both dynamic field hooks return null.
        return null;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.valbetra.activityfeed.shared.model.FieldAuditableEntity#getDynamicFieldKey()
     */
    @Override
    public String getDynamicFieldKey() {
        return null;
    }

    /**
     * @return the product
     */
    public LoanProduct getProduct() {
        return product;
    }

    /**
     * @param product the product to set
     */
    public void setProduct(final LoanProduct product) {
        this.product = product;
    }

}
