/*
 * Persisted link row that makes a savings product available in one branch, holding a generated
 * key, a reference to the SavingsProduct and the branch's key as a plain string. Both references
 * carry cascade-delete foreign keys, so deleting either the product or the branch deletes this row
 * as well. For field auditing it reports the branch key as both its entity key and its entity
 * name, and it has no dynamic field key or name.
 */
package com.valbetra.savings.shared.model;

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

@PersistenceCapable(detachable = "true")
public class SavingsProductBranch implements Serializable, HasAvailableBranch, FieldAuditableEntity {

    private static final long serialVersionUID = 618528274309795270L;

    /**
     * JDO fills this with a hex UUID when the row is persisted, so it is null on a new instance;
     * the 32-character column fits that form.
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    @ForeignKey(name = "FK_SAVINGSPRODUCTBRANCH_SAVINGSPRODUCT_PRODUCTKEY",
            deleteAction = ForeignKeyAction.CASCADE, table = "SAVINGSPRODUCT",
            columns = {@Column(name = "ENCODEDKEY")})
    @Column(jdbcType = "VARCHAR", length = 32, name = "PRODUCTKEY")
    @Persistent
    private SavingsProduct product;

    /**
     * Kept as a bare key string rather than an object reference, unlike product, yet the foreign
     * key still ties it to BRANCH.ENCODEDKEY with cascade delete.
     */
    @ForeignKey(name = "FK_SAVINGSPRODUCTBRANCH_BRANCH_BRANCHKEY",
            deleteAction = ForeignKeyAction.CASCADE, table = "BRANCH",
            columns = {@Column(name = "ENCODEDKEY")})
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent
    private String branchKey;


    public SavingsProductBranch() {}

    /**
     * Sets only the branch; product stays null until setProduct is called.
     */
    public SavingsProductBranch(String branchKey) {
        this.branchKey = branchKey;
    }

    @Override
    public String getEncodedKey() {
        return encodedKey;
    }

    public void setEncodedKey(String encodedKey) {
        this.encodedKey = encodedKey;
    }

    /* See HasAvailableBranch#getBranchKey */
    @Override
    public String getBranchKey() {
        return branchKey;
    }

    /* See HasAvailableBranch#setBranchKey */
    @Override
    public void setBranchKey(String branchKey) {
        this.branchKey = branchKey;
    }


    /* See FieldAuditableEntity#getEntityKey() */
    @Override
    public String getEntityKey() {
        // Returns the branch key, not this row's encodedKey, so audit entries for this row
        // identify it by branch; getEntityName returns the same value.
        return branchKey;
    }

    /* See FieldAuditableEntity#getEntityName() */
    @Override
    public String getEntityName() {
        return branchKey;
    }

    /* See FieldAuditableEntity#getDynamicFieldNameKey */
    @Override
    public String getDynamicFieldNameKey() {
        return null;
    }

    /* See FieldAuditableEntity#getDynamicFieldKey */
    @Override
    public String getDynamicFieldKey() {
        return null;
    }

    /**
     * @return the product
     */
    public SavingsProduct getProduct() {
        return product;
    }

    /**
     * @param product the product to set
     */
    public void setProduct(SavingsProduct product) {
        this.product = product;
    }
}
