/*
 * Records a custom repayment setting as a type plus the source that produced it, optionally tied
 * to a loan transaction. Every argument-taking constructor chains down to the three-argument form,
 * which assigns through the setters. equals and hashCode use only type and source, so neither the
 * transaction key nor the database key affects membership in a set or map.
 */
package com.valbetra.loans.shared.model;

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
 * Model bean defining a Custom repayment Settings.
 */
@PersistenceCapable(detachable = "true")
public class CustomRepaymentSettings implements Serializable {

    private static final long serialVersionUID = 4497798166721718269L;

    /**
     * Which event produced a setting; it must be non-null when the setting is persisted.
     */
    public enum Source {
        USER_INPUT,
        INSTALLMENT_PAID,
        INSTALLMENT_GRACED_NON_NATIVELY,
        CENTRE_MEETING_DAY_CHANGED,
        INTEREST_APPLIED
    }

    /** DB primary key */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType="VARCHAR", length=32)
    private String encodedKey;

    /**
     * Type and source both throw on persist if null, so the null source left by the one-argument
     * constructor must be replaced before saving.
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    private CustomRepaymentSettingsType type;

    @Persistent(nullValue = NullValue.EXCEPTION)
    private Source source;

    /**
     * CASCADE: deleting the referenced loan transaction row deletes this row too.
     */
    @ForeignKey(
            name = "FK_LOANTRANSACTION_CUSTOMREPAYMENTSETTINGS_ENCODEDKEY",
            deleteAction = ForeignKeyAction.CASCADE,
            table = "LOANTRANSACTION",
            columns = { @Column(name = "ENCODEDKEY") } )
    @Column(jdbcType="VARCHAR", length=32)
    private String loanTransactionKey;

    public CustomRepaymentSettings() {
    }

    public CustomRepaymentSettings(CustomRepaymentSettingsType type) {
        this(type, null);
    }

    /**
     * Copies only type and source. The copy has no transaction key and gets its own encoded key
     * when stored.
     */
    public CustomRepaymentSettings(CustomRepaymentSettings settings) {
        this(settings.getType(), settings.getSource());
    }

    public CustomRepaymentSettings(CustomRepaymentSettingsType type, Source source) {
        this(type, source, null);
    }

    public CustomRepaymentSettings(CustomRepaymentSettingsType type, Source source, String loanTransactionKey) {
        setType(type);
        setSource(source);
        setLoanTransactionKey(loanTransactionKey);
    }

    public String getEncodedKey() {
        return this.encodedKey;
    }

    public CustomRepaymentSettingsType getType() {
        return this.type;
    }

    public boolean hasType(CustomRepaymentSettingsType type) {
        // Compares the enum by identity.
        return this.type == type;
    }

    public void setType(CustomRepaymentSettingsType type) {
        this.type = type;
    }

    public Source getSource() {
        return this.source;
    }

    public void setSource(Source source) {
        this.source = source;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal objects always share a hash.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.source == null) ? 0 : this.source.hashCode());
        result = prime * result + ((this.type == null) ? 0 : this.type.hashCode());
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
        // Requires an exact class match, so an instance never equals an instance of a subclass.
        if (getClass() != obj.getClass()) {
            return false;
        }
        CustomRepaymentSettings other = (CustomRepaymentSettings) obj;
        // Two settings with the same type and source USER_INPUT but different transaction keys are
        // equal, so a HashSet keeps only one of them.
        if (this.source != other.source) {
            return false;
        }
        if (this.type != other.type) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // For example, type T with source USER_INPUT and no key prints "T (USER_INPUT) (null)".
        return type + " (" + source + ")" + " (" + loanTransactionKey + ")";
    }

    public String getLoanTransactionKey() {
        return loanTransactionKey;
    }

    public void setLoanTransactionKey(String loanTransactionKey) {
        this.loanTransactionKey = loanTransactionKey;
    }
}
