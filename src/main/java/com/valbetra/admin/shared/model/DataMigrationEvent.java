package com.valbetra.admin.shared.model;

import java.io.Serializable;
import java.util.Date;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.NullValue;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Class for managing the event of migrating data
 * 
 */
@PersistenceCapable(detachable = "true")
public class DataMigrationEvent implements Serializable {

    /**
     * Changing this value stops previously serialized instances from deserializing.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The generated hex UUID is 32 characters, which matches the column length.
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /**
     * Persisting with a null creation date throws. The no-arg constructor leaves it null, so it
     * must be set before the object is stored.
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date creationDate;

    public static enum Type {
        IMPORT, EXPORT;
    }

    /**
     * Defaults to IMPORT. setType(null) is accepted here but fails when the object is persisted.
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    private Type type = Type.IMPORT;

    public static enum State {
        DRAFT, APPROVED, REVERTED;
    }

    /**
     * Unlike type, state may be stored as null. New events start as DRAFT.
     */
    @Persistent
    private State state = State.DRAFT;

    /**
     * The counters start at 0 but are boxed, so a setter or a loaded row can make them null.
     * Callers summing them must guard as getTotalImportCount does.
     */
    @Persistent
    private Integer numClientsImported = 0;

    @Persistent
    private Integer numGroupsImported = 0;

    @Persistent
    private Integer numLoansImported = 0;

    @Persistent
    private Integer numLoanTransactionsImported = 0;

    @Persistent
    private Integer numLoanRepaymentsImported = 0;

    @Persistent
    private Integer numSavingsImported = 0;

    @Persistent
    private Integer numGLAccountsImported = 0;

    @Persistent
    private Integer numCentresImported = 0;

    /**
     * JDO needs this no-arg constructor. It leaves creationDate null.
     */
    public DataMigrationEvent() {
        super();
    }

    /**
     * The timestamp is stored as given. A null here only fails at persist time.
     */
    public DataMigrationEvent(Date timestamp) {
        setCreationDate(timestamp);
    }

    /**
     * @return the encodedKey
     */
    public String getEncodedKey() {
        return encodedKey;
    }

    /**
     * 
     * @see #creationDate
     * @return the creationDate
     */
    public Date getCreationDate() {
        return creationDate;
    }

    /**
     * @see #creationDate
     * @param creationDate the creationDate to set
     */
    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    /**
     * @see #type
     * @return the type
     */
    public Type getType() {
        return type;
    }

    /**
     * @see #type
     * @param type the type to set
     */
    public void setType(Type type) {
        this.type = type;
    }

    /**
     * @see #state
     * @return the state
     */
    public State getState() {
        return state;
    }

    /**
     * @see #state
     * @param state the state to set
     */
    public void setState(State state) {
        this.state = state;
    }

    /**
     * @see #numClientsImported
     * @return the numClientsImported
     */
    public Integer getNumClientsImported() {
        return numClientsImported;
    }

    /**
     * @see #numClientsImported
     * @param numClientsImported the numClientsImported to set
     */
    public void setNumClientsImported(Integer numClientsImported) {
        this.numClientsImported = numClientsImported;
    }

    /**
     * @see #numGroupsImported
     * @return the numGroupsImported
     */
    public Integer getNumGroupsImported() {
        return numGroupsImported;
    }

    /**
     * @see #numGroupsImported
     * @param numGroupsImported the numGroupsImported to set
     */
    public void setNumGroupsImported(Integer numGroupsImported) {
        this.numGroupsImported = numGroupsImported;
    }

    /**
     * @see #numLoansImported
     * @return the numLoansImported
     */
    public Integer getNumLoansImported() {
        return numLoansImported;
    }

    /**
     * @see #numLoansImported
     * @param numLoansImported the numLoansImported to set
     */
    public void setNumLoansImported(Integer numLoansImported) {
        this.numLoansImported = numLoansImported;
    }

    /**
     * @see #numSavingsImported
     * @return the numSavingsImported
     */
    public Integer getNumSavingsImported() {
        return numSavingsImported;
    }

    /**
     * @see #numSavingsImported
     * @param numSavingsImported the numSavingsImported to set
     */
    public void setNumSavingsImported(Integer numSavingsImported) {
        this.numSavingsImported = numSavingsImported;
    }

    public Integer getNumGLAccountsImported() {
        return numGLAccountsImported;
    }

    public void setNumGLAccountsImported(Integer numGLAccountsImported) {
        this.numGLAccountsImported = numGLAccountsImported;
    }

    /**
     * Adds the client, group, loan, loan transaction, savings and GL account counts, with a null
     * count taken as zero. Repayments and centres are not part of the total. For example, 3
     * clients, null groups and 5 loans give 8. The int sum wraps silently past Integer.MAX_VALUE.
     */
    public int getTotalImportCount() {
        int total = 0;
        total += (this.numClientsImported == null ? 0 : this.numClientsImported.intValue());
        total += (this.numGroupsImported == null ? 0 : this.numGroupsImported.intValue());
        total += (this.numLoansImported == null ? 0 : this.numLoansImported.intValue());
        total += (this.numLoanTransactionsImported == null ? 0 : this.numLoanTransactionsImported.intValue());
        total += (this.numSavingsImported == null ? 0 : this.numSavingsImported.intValue());
        total += (this.numGLAccountsImported == null ? 0 : this.numGLAccountsImported.intValue());
        return total;
    }

    /**
     * 
     * @see #numCentresImported
     * @param numCentresImported the numCentresImported to set
     */
    public void setNumCentresImported(Integer numCentresImported) {
        this.numCentresImported = numCentresImported;
    }

    /**
     * 
     * @return the numCentresImported
     * @see #numCentresImported
     */
    public Integer getNumCentresImported() {
        return numCentresImported;
    }

    /**
     * @return the numLoanTransactionsImported
     * @see #numLoanTransactionsImported
     */
    public Integer getNumLoanTransactionsImported() {
        return numLoanTransactionsImported;
    }

    /**
     * @param numLoanTransactionsImported the numLoanTransactionsImported to set
     * @see #numLoanTransactionsImported
     */
    public void setNumLoanTransactionsImported(Integer numLoanTransactionsImported) {
        this.numLoanTransactionsImported = numLoanTransactionsImported;
    }

    /**
     * @return the numLoanRepaymentsImported
     * @see #numLoanRepaymentsImported
     */
    public Integer getNumLoanRepaymentsImported() {
        return numLoanRepaymentsImported;
    }

    /**
     * @param numLoanRepaymentsImported the numLoanRepaymentsImported to set
     * @see #numLoanRepaymentsImported
     */
    public void setNumLoanRepaymentsImported(Integer numLoanRepaymentsImported) {
        this.numLoanRepaymentsImported = numLoanRepaymentsImported;
    }

    /**
     * This replaces the generated key. Any value set here must fit the 32-character column.
     */
    public void setEncodedKey(String encodedKey) {
        this.encodedKey = encodedKey;
    }

}
