/*
 * Persists a card transaction reversal as a JDO row in the cardTransactionReversal table. Besides
 * the generated key, it holds a card reference token, two external reference ids and two
 * transaction keys, and each of these five is a non-null column. The amount is kept as a bare
 * BigDecimal but read and written as Money, while currencyCode sits in its own column.
 * creationDate has no setter and is filled once through touch.
 */
package com.valbetra.cards.server.model;

import com.valbetra.api.v2.validation.constraints.Positive;
import com.valbetra.core.shared.model.CanBeTouchedInstant;
import com.valbetra.core.shared.model.HasEncodedKey;
import com.valbetra.core.shared.model.Money;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

import org.joda.time.Instant;

/**
 * detachable lets loaded instances be detached and used after the persistence manager closes, and
 * cacheable=false keeps them out of the second-level cache.
 */
@PersistenceCapable(detachable = "true", table = "cardTransactionReversal", cacheable = "false")
public class CardTransactionReversal implements Serializable, HasEncodedKey, CanBeTouchedInstant,
        HasExternalIdentifierAndAmount, HasCardReferenceToken {

    /** serial id */
    private static final long serialVersionUID = -273877320147670875L;

    /**
     * Generated by the JDO UUIDHEX strategy as a 32-character hex string, which matches the
     * VARCHAR(32) column.
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /**
     * The DataNucleus extension marks this Instant as not second-class. The field has no setter
     * and is assigned only in touch.
     */
    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Instant creationDate;

    @Persistent
    @Column(jdbcType = "VARCHAR", length = 72, allowsNull = "false")
    private String cardReferenceToken;

    @Persistent
    @Column(jdbcType = "VARCHAR", length = 256, allowsNull = "false")
    private String externalReferenceId;

    @Persistent
    @Column(jdbcType = "VARCHAR", length = 256, allowsNull = "false")
    private String cardTransactionExternalReferenceId;

    /**
     * NUMERIC with 50 digits of precision, 10 of them after the decimal point; for example, 12.5
     * is stored as 12.5000000000.
     */
    @Persistent
    @Column(jdbcType = "NUMERIC", length = 50, scale = 10)
    @Positive
    private BigDecimal amount;

    @Persistent
    private String currencyCode;

    @Persistent
    @Column(jdbcType = "VARCHAR", length = 32)
    private String transactionChannelId;

    /**
     * Both transaction key columns are non-null and are sized like encodedKey, at 32 characters.
     */
    @Persistent
    @Column(jdbcType = "VARCHAR", length = 32, name = "transactionKey", allowsNull = "false")
    private String transactionKey;

    @Persistent
    @Column(jdbcType = "VARCHAR", length = 32, name = "originalTransactionKey", allowsNull = "false")
    private String originalTransactionKey;

    @Override
    public String getEncodedKey() {
        return encodedKey;
    }

    /**
     * Sets creationDate only while it is still null, so later calls keep the first instant. A null
     * argument leaves the field null, which means a later touch can still set it.
     */
    @Override
    public void touch(Instant timeInstant) {
        if (this.creationDate == null) {
            this.creationDate = timeInstant;
        }
    }

    @Override
    public Money getAmount() {
        return Money.from(amount);
    }

    /**
     * A null Money clears the amount. Otherwise only its getAmount value is stored, and the
     * currency is set separately through setCurrencyCode.
     */
    public void setAmount(Money amount) {
        if (amount == null) {
            this.amount = null;
        } else {
            this.amount = amount.getAmount();
        }
    }

    @Override
    public String getCardReferenceToken() {
        return cardReferenceToken;
    }

    public void setCardReferenceToken(String cardReferenceToken) {
        this.cardReferenceToken = cardReferenceToken;
    }

    @Override
    public String getExternalReferenceId() {
        return externalReferenceId;
    }

    public void setExternalReferenceId(String externalReferenceId) {
        this.externalReferenceId = externalReferenceId;
    }

    public String getCardTransactionExternalReferenceId() {
        return cardTransactionExternalReferenceId;
    }

    public void setCardTransactionExternalReferenceId(String cardTransactionExternalReferenceId) {
        this.cardTransactionExternalReferenceId = cardTransactionExternalReferenceId;
    }

    public Instant getCreationDate() {
        return creationDate;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getTransactionChannelId() {
        return transactionChannelId;
    }

    public void setTransactionChannelId(String transactionChannelId) {
        this.transactionChannelId = transactionChannelId;
    }

    public String getTransactionKey() {
        return transactionKey;
    }

    public void setTransactionKey(String transactionKey) {
        this.transactionKey = transactionKey;
    }

    public String getOriginalTransactionKey() {
        return originalTransactionKey;
    }

    public void setOriginalTransactionKey(String originalTransactionKey) {
        this.originalTransactionKey = originalTransactionKey;
    }

}
