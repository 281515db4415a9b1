package com.valbetra.accounts.shared.model;

import com.google.common.base.Objects;
import com.valbetra.activityfeed.server.helper.CaptureChanges;
import com.valbetra.activityfeed.shared.model.ActivityAuditableEntity;
import com.valbetra.activityfeed.shared.model.FieldChangeName;
import com.valbetra.core.shared.model.GenericTransactionTarget;
import com.valbetra.core.shared.model.HasTransactionChannelKey;

import java.io.Serializable;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.ForeignKey;
import javax.jdo.annotations.ForeignKeyAction;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Holds additional details about a transaction
 * 
 */
@PersistenceCapable(detachable = "true")
public class TransactionDetails implements Serializable, HasTransactionChannelKey, ActivityAuditableEntity {

    /**
     * the serial version UID
     */
    private static final long serialVersionUID = 4619228566187413521L;

    /**
     * Enumeration of Transaction's allowed payment types (kept from the older copy of this class;
     * the transaction lookup list reads stored values through it)
     */
    public enum Type {
        CASH,
        RECEIPT,
        CHECK,
        BANK_TRANSFER,
        INTERNAL_TRANSFER;
    }

    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /**
     * Key of the transaction channel used by this transaction
     */
    @CaptureChanges(field = FieldChangeName.TRANSACTION_CHANNEL)
    @ForeignKey(name = "TRANSACTIONDETAILS_FK1", deleteAction = ForeignKeyAction.RESTRICT, table = "TRANSACTIONCHANNEL", columns = @Column(
                name = "ENCODEDKEY"))
    @Persistent(column = "TRANSACTIONCHANNELKEY")
    private String transactionChannelKey;

    /**
     * the key for the target savings account for internal transfers
     */
    @ForeignKey(name = "FK_TRANSACTIONDETAILS_SAVINGSACCOUNT_SAVINGSACCOUNTKEY", deleteAction = ForeignKeyAction.RESTRICT, table = "SAVINGSACCOUNT", columns = @Column(name = "ENCODEDKEY"))
    @Persistent
    @Column(jdbcType = "VARCHAR", length = 32)
    @CaptureChanges(field = FieldChangeName.SAVINGS_ACCOUNT_CHANNEL_KEY)
    private String targetSavingsAccountKey;

    @Persistent
    private boolean internalTransfer = false;

    /**
     * Creates a details object for the given transaction channel
     * 
     * @param channel - channel whose key is used
     */
    public TransactionDetails(TransactionChannel channel) {
        // A null channel throws NullPointerException. A channel not yet persisted gives a null key
        // here, and it is not updated once that channel is saved.
        this.transactionChannelKey = channel.getEncodedKey();
    }

    public TransactionDetails() {
        // no-arg constructor for the persistence layer
    }

    public String getEncodedKey() {
        return encodedKey;
    }

    @Override
    public String getTransactionChannelKey() {
        return this.transactionChannelKey;
    }

    public void setTransactionChannelKey(String key) {
        this.transactionChannelKey = key;
    }

    /**
     * A hash based on the encoded key and the transaction channel key
     */
    @Override
    public int hashCode() {
        // The hash includes the channel key. Changing the channel key while the object sits in a
        // HashSet or is a HashMap key makes it unreachable there.
        return Objects.hashCode(getEncodedKey(), getTransactionChannelKey());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        TransactionDetails other = (TransactionDetails) obj;

        // Matches hashCode. Two unsaved details with null keys and the same channel key compare
        // equal.
        return Objects.equal(encodedKey, other.encodedKey)
                && Objects.equal(transactionChannelKey, other.transactionChannelKey);
    }

    /**
     * @return the internalTransfer flag
     */
    public boolean isInternalTransfer() {
        return internalTransfer;
    }

    /**
     * Set if this transaction details is for an internal transfer
     * 
     * @param internalTransfer true if it is for an internal transfer, false otherwise
     */
    public void setInternalTransfer(boolean internalTransfer) {
        this.internalTransfer = internalTransfer;
    }

    /**
     * @return the targetSavingsAccountKey
     */
    public String getTargetSavingsAccountKey() {
        return targetSavingsAccountKey;
    }

    /**
     * @param targetSavingsAccountKey the targetSavingsAccountKey to set
     */
    public void setTargetSavingsAccountKey(String targetSavingsAccountKey) {
        this.targetSavingsAccountKey = targetSavingsAccountKey;
    }

    /**
     * Returns the encodedKey
     */
    @Override
    public String getEntityKey() {
        return encodedKey;
    }

    /**
     * Name of transaction details is null
     */
    @Override
    public String getEntityName() {
        // Always null: transaction details have no display name for activity entries.
        return null;
    }

    /**
     * Returns the type of the Entity
     */
    @Override
    public GenericTransactionTarget.TargetType getEntityType() {
        return GenericTransactionTarget.TargetType.TRANSACTION_DETAILS;
    }

    /**
     * Replaces any key already generated. Changing it alters hashCode and equality.
     */
    public void setEncodedKey(String encodedKey) {
        this.encodedKey = encodedKey;
    }

    /**
     * Copies everything except the encoded key, so the target keeps its own identity. A null
     * source throws NullPointerException.
     */
    public void copyInfoFromTransactionDetails(TransactionDetails sourceDetails) {
        this.setTransactionChannelKey(sourceDetails.getTransactionChannelKey());
        this.setTargetSavingsAccountKey(sourceDetails.getTargetSavingsAccountKey());
        this.setInternalTransfer(sourceDetails.isInternalTransfer());
    }

    public boolean hasTransactionChannelKey() {
        // An empty key counts as no channel, although getTransactionChannelKey still returns it as
        // is. For example, "" gives false here.
        return null != transactionChannelKey && !transactionChannelKey.isEmpty();
    }
}
