package com.valbetra.cards.server.model;

import com.valbetra.savings.shared.model.SavingsTransaction;

import java.io.Serializable;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.FetchGroup;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Links a savings transaction to the card transaction it was made for. The savings transaction
 * maps it read-only by its savingsTransaction field.
 */
@PersistenceCapable(detachable = "true", cacheable = "false")
@FetchGroup(name = CardTransactionSource.FULL_FETCH_GROUP, members = {@Persistent(name = "savingsTransaction")})
public class CardTransactionSource implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Named by SavingsTransaction.FULL_FETCH_GROUPS.
     */
    public static final String FULL_FETCH_GROUP = "cardTransactionSourceFullFetchGroup";

    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    @Persistent
    @Column(name = "SAVINGSTRANSACTIONKEY")
    private SavingsTransaction savingsTransaction;
}
