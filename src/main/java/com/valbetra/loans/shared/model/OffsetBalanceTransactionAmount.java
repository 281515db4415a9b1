/*
 * Represents a change to an offset principal balance as an immutable HasBalanceChanged entry, so
 * it can be handled alongside other balance-changing transactions. Values come only from the
 * nested Builder, whose build step rejects any missing field before calling the private
 * constructor. The single offset Money answers both amount-changed queries and the principal
 * allocation query, ignoring the calculator factory. Rate queries return null, activation is
 * always reported, and element queries other than principal throw. Equality and hashing use all
 * four fields.
 */
package com.valbetra.loans.shared.model;

import com.valbetra.core.shared.data.AmountOrPercentageValue;
import com.valbetra.core.shared.model.IndexRate;
import com.valbetra.core.shared.model.Money;
import com.valbetra.core.shared.model.RepaymentAllocationElement;
import com.valbetra.loans.shared.model.provider.factory.TransactionAmountCalculatorFactory;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

public class OffsetBalanceTransactionAmount implements HasBalanceChanged {

    private static final long serialVersionUID = 3765323197887579441L;

    private String encodedKey;
    private Date entryDate;
    private Date creationDate;
    private Money balanceOffset;

    /**
     * Copies the builder's four references. Only build calls this, after validate has checked that
     * each one is non-null.
     */
    private OffsetBalanceTransactionAmount(Builder builder) {
        encodedKey = builder.encodedKey;
        entryDate = builder.entryDate;
        creationDate = builder.creationDate;
        balanceOffset = builder.balanceOffset;
    }

    @Override
    public Date getEntryDate() {
        return entryDate;
    }

    @Override
    public Date getCreationDate() {
        return creationDate;
    }

    @Override
    public Long getTransactionId() {
        throw new RuntimeException("Not implemented yet as the id's of this kind of transactions shouldn't be mixed with the ones from loans");
    }

    @Override
    public String getEncodedKey() {
        return encodedKey;
    }

    /**
     * Ignores the factory and returns the stored offset; for example, an offset of 150.00 reports
     * 150.00 whatever factory is passed.
     */
    @Override
    public Money getAmountChanged(TransactionAmountCalculatorFactory factory) {
        return balanceOffset;
    }

    @Override
    public BigDecimal getBigDecimalAmountChanged(TransactionAmountCalculatorFactory factory) {
        return balanceOffset.getAmount();
    }

    /**
     * Answers only PRINCIPAL, returning the offset; FEE, INTEREST or any other element throws
     * RuntimeException.
     */
    @Override
    public Money getAmount(RepaymentAllocationElement element) {
        if(element == RepaymentAllocationElement.PRINCIPAL) {
            return balanceOffset;
        }

        throw new RuntimeException("Method not supported");
    }

    @Override
    public Money getTaxAmount(RepaymentAllocationElement element) {
        throw new RuntimeException("Method not supported");
    }

    /**
     * Index rate, tax rate and interest rate all return null here, so callers must handle null.
     */
    @Override
    public IndexRate getIndexInterestRate() {
        return null;
    }

    @Override
    public IndexRate getTaxRate() {
        return null;
    }

    @Override
    public boolean wasActivated() {
        return true;
    }

    @Override
    public BalanceChangeType getBalanceChangeType() {
        return BalanceChangeType.OFFSET_PRINCIPAL;
    }

    @Override
    public BigDecimal getInterestRate() {
        return null;
    }

    @Override
    public AmountOrPercentageValue getPrincipalPayment() {
        throw new RuntimeException("Method not supported");
    }

    @Override
    public BalanceChangedSourceType getSourceType() {
        return BalanceChangedSourceType.OFFSET_PRINCIPAL_BALANCE;
    }

    /**
     * Requires the same runtime class, then compares all four fields with null-tolerant
     * Objects.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OffsetBalanceTransactionAmount that = (OffsetBalanceTransactionAmount) o;
        return Objects.equals(encodedKey, that.encodedKey) &&
                Objects.equals(entryDate, that.entryDate) &&
                Objects.equals(creationDate, that.creationDate) &&
                Objects.equals(balanceOffset, that.balanceOffset);
    }

    /**
     * Hashes the same four fields that equals compares, so equal instances produce equal hash
     * codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(encodedKey, entryDate, creationDate, balanceOffset);
    }

    /**
     * Fluent builder: each setter returns this, so calls chain in any order. The same builder can
     * be built more than once, giving separate but equal instances.
     */
    public static class Builder{

        private String encodedKey;
        private Date entryDate;
        private Date creationDate;
        private Money balanceOffset;

        public Builder encodedKey(String encodedKey) {
            this.encodedKey = encodedKey;
            return this;
        }

        public Builder entryDate(Date entryDate) {
            this.entryDate = entryDate;
            return this;
        }

        public Builder creationDate(Date creationDate) {
            this.creationDate = creationDate;
            return this;
        }

        public Builder balanceOffset(Money balanceOffset) {
            this.balanceOffset = balanceOffset;
            return this;
        }


        /**
         * Throws NullPointerException for the first missing field, checked in this order: key,
         * entry date, creation date, offset.
         */
        private void validate() {
            Objects.requireNonNull(encodedKey);
            Objects.requireNonNull(entryDate);
            Objects.requireNonNull(creationDate);
            Objects.requireNonNull(balanceOffset);
        }

        public OffsetBalanceTransactionAmount build() {
            validate();
            return new OffsetBalanceTransactionAmount(this);
        }
    }
}
