/*
 * Persists a rule that links two branches, held as string keys, to one GLAccount, as a detachable,
 * serializable JDO entity. The branch keys are plain strings checked only by the database foreign
 * keys to BRANCH. The account is stored as its key in the GLACCOUNTKEY column.
 */
package com.valbetra.admin.shared.model;

import com.valbetra.accounting.shared.model.GLAccount;
import com.valbetra.core.shared.model.HasEncodedKey;

import java.io.Serializable;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.ForeignKey;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

@PersistenceCapable(detachable = "true")
public class InterBranchTransferRule implements Serializable, HasEncodedKey {

    private static final long serialVersionUID = 3553772279272943639L;

    /**
     * The key is generated as a UUID hex string when the rule is made persistent, so a new
     * instance returns null from getEncodedKey until then.
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    @ForeignKey(name = "FK_INTERBRANCHTRANSFERRULE_BRANCH_LEFTBRANCHKEY", table = "BRANCH", columns = @Column(name = "ENCODEDKEY"))
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent
    private String leftBranchKey;

    @ForeignKey(name = "FK_INTERBRANCHTRANSFERRULE_BRANCH_RIGHTBRANCHKEY", table = "BRANCH", columns = @Column(name = "ENCODEDKEY"))
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent
    private String rightBranchKey;

    /**
     * Being in the default fetch group, the account is loaded together with the rule, so
     * getGlAccount still works on a detached copy.
     */
    @ForeignKey(name = "FK_INTERBRANCHTRANSFERRULE_GLACCOUNT_GLACCOUNTKEY", table = "GLACCOUNT", columns = @Column(name = "ENCODEDKEY"))
    @Column(jdbcType = "VARCHAR", length = 32, name = "GLACCOUNTKEY")
    @Persistent(defaultFetchGroup = "true")
    private GLAccount glAccount;

    public InterBranchTransferRule() {}

    /**
     * Arguments are stored as given with no null or equality checks.
     */
    public InterBranchTransferRule(String leftBranchKey, String rightBranchKey, GLAccount glAccount) {
        this.leftBranchKey = leftBranchKey;
        this.rightBranchKey = rightBranchKey;
        this.glAccount = glAccount;
    }

    @Override
    public String getEncodedKey() {
        return encodedKey;
    }

    public String getLeftBranchKey() {
        return leftBranchKey;
    }

    public void setLeftBranchKey(String leftBranchKey) {
        this.leftBranchKey = leftBranchKey;
    }

    public String getRightBranchKey() {
        return rightBranchKey;
    }

    public void setRightBranchKey(String rightBranchKey) {
        this.rightBranchKey = rightBranchKey;
    }

    public GLAccount getGlAccount() {
        return glAccount;
    }

    public void setGlAccount(GLAccount glAccount) {
        this.glAccount = glAccount;
    }

}
