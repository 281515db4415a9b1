/*
 * Persisted teller till recording who uses it, whether it is open or closed, when it opened and
 * closed, its vault amount and balance, the closing balance entered with its difference, and
 * optional minimum and maximum balances with a constraint type. Amounts are stored as BigDecimal:
 * the Money-typed setters store the argument's getAmount() and the Money-typed getters wrap the
 * stored value with Money.from. Toward the ID generator it reports a fixed random-pattern
 * strategy, the TILL entity type and an adjustable pattern that is not persisted. touch stamps the
 * creation date once and the last-modified date on every call.
 */
package com.valbetra.tellers.shared.model;

import com.valbetra.activityfeed.server.helper.CaptureChanges;
import com.valbetra.activityfeed.shared.model.FieldChangeName;
import com.valbetra.core.shared.model.CanBeTouched;
import com.valbetra.core.shared.model.HasIdGenerator;
import com.valbetra.core.shared.model.IdGeneratorType;
import com.valbetra.core.shared.model.Money;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.ForeignKey;
import javax.jdo.annotations.ForeignKeyAction;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.NotPersistent;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

@PersistenceCapable(detachable = "true")
public class Till implements Serializable, HasIdGenerator, CanBeTouched {

    private static final long serialVersionUID = 5862261280597036563L;

    /**
     * setState only changes the stored value; openedDate and closedDate have their own setters and
     * are not kept in step with it.
     */
    public static enum TillState {
        OPEN, CLOSED
    }

    /**
     * Only stored by this class; nothing here compares the balance with minBalance or maxBalance
     * for any of these values.
     */
    public static enum BalanceConstraintsType {
        NONE, SOFT, HARD
    }

    /**
     * Starting value of the transient idPattern on every new or reloaded till.
     */
    public static final String TILL_ID_PATTERN = "@@@###";

    /**
     * JDO fills this with a hex UUID on persist; the readable id below is a separate value.
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /**
     * Identifier kept apart from encodedKey and set only through setId; changes to it are
     * annotated for capture under ID.
     */
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent
    @CaptureChanges(field = FieldChangeName.ID)
    private String id;

    /**
     * When the referenced user is deleted the column is set to null and the till stays.
     */
    @Persistent
    @ForeignKey(name = "TILL_FK1", deleteAction = ForeignKeyAction.NULL,
            table = "USER", columns = {@Column(name = "ENCODEDKEY")})
    @Column(jdbcType = "VARCHAR", length = 32)
    private String userKey;

    // metadata
    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date creationDate;

    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date lastModifiedDate;

    // define the state of the till
    @Persistent
    private TillState state = TillState.OPEN;

    // metadata about the till object
    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date openedDate;

    /**
     * Like openedDate, filled only through its setter; nothing here sets it when the state becomes
     * CLOSED.
     */
    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date closedDate;

    // tellerKey who is using this till instance
    @Persistent
    @ForeignKey(name = "TILL_FK2", deleteAction = ForeignKeyAction.CASCADE,
            table = "USER", columns = {@Column(name = "ENCODEDKEY")})
    @Column(jdbcType = "VARCHAR", length = 32)
    private String tellerKey;

    /**
     * Starts at zero rather than null, unlike the other amount fields, which stay null until set;
     * the amount columns keep 10 decimal places.
     */
    @Persistent
    @Column(length = 50, scale = 10)
    private BigDecimal vaultAmount = new BigDecimal(0);

    // the balance entered at till close
    @Persistent
    @Column(length = 50, scale = 10)
    private BigDecimal closingBalance;

    // the difference between the closing balance and the balance on the system
    @Persistent
    @Column(length = 50, scale = 10)
    private BigDecimal balanceDifference;

    // Minimum amount which must reside in a till
    @Persistent
    @Column(length = 50, scale = 10)
    private BigDecimal minBalance;

    // Maximum amount which can reside in a till
    @Persistent
    @Column(length = 50, scale = 10)
    private BigDecimal maxBalance;

    // Balance constraints type: none, soft or hard
    @Persistent
    private BalanceConstraintsType balanceConstraintsType = BalanceConstraintsType.NONE;

    /**
     * Not persisted, so a till loaded from the store has TILL_ID_PATTERN again, whatever
     * setIdPattern stored before.
     */
    @NotPersistent
    private String idPattern = TILL_ID_PATTERN;

    // the original till key
    @Persistent
    @ForeignKey(name = "TILL_FK3", deleteAction = ForeignKeyAction.NULL, table = "TILL",
            columns = {@Column(name = "ENCODEDKEY")})
    @Column(jdbcType = "VARCHAR", length = 32)
    private String originalTillKey = null;

    // the till balance
    @Persistent
    @Column(length = 50, scale = 10)
    private BigDecimal balance;

    @Override
    public String getEncodedKey() {
        return encodedKey;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    /** {@inheritDoc} */
    @Override
    public void touch(final Date now) {
        // creationDate is kept once set while lastModifiedDate always takes now; setCreationDate
        // and setLastModifiedDate can still overwrite either directly.
        if (creationDate == null) {
            creationDate = now;
        }
        lastModifiedDate = now;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setLastModifiedDate(Date lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    public TillState getState() {
        return state;
    }

    public void setState(TillState state) {
        this.state = state;
    }

    public void setOpenedDate(Date openedDate) {
        this.openedDate = openedDate;
    }

    public Date getOpenedDate() {
        return openedDate;
    }

    public void setClosedDate(Date closedDate) {
        this.closedDate = closedDate;
    }

    public Date getClosedDate() {
        return closedDate;
    }

    public String getTellerKey() {
        return tellerKey;
    }

    public void setTellerKey(String tellerKey) {
        this.tellerKey = tellerKey;
    }

    public BigDecimal getVaultAmount() {
        return vaultAmount;
    }

    public Money getVaultAmountMoney() {
        return Money.from(vaultAmount);
    }

    public void setVaultAmount(BigDecimal vaultAmount) {
        this.vaultAmount = vaultAmount;
    }

    public void setVaultAmount(Money vaultAmount) {
        // Reads the argument's amount directly, so unlike the min and max Money setters it needs a
        // non-null argument.
        setVaultAmount(vaultAmount.getAmount());
    }

    /** @return {@link IdGeneratorType#RANDOM_PATTERN} */
    @Override
    public IdGeneratorType getIdGeneratorType() {
        // The same for every till; the matching setter refuses any change.
        return IdGeneratorType.RANDOM_PATTERN;
    }

    @Override
    public void setIdGeneratorType(IdGeneratorType type) {
        // Throws for any argument, so the generator type stays RANDOM_PATTERN.
        throw new UnsupportedOperationException();
    }

    @Override
    public String getIdPattern() {
        return this.idPattern;
    }

    @Override
    public void setIdPattern(String idPattern) {
        this.idPattern = idPattern;
    }

    /** @return {@link HasIdGenerator.EntityType#TILL} */
    @Override
    public HasIdGenerator.EntityType getIdEntityType() {
        return HasIdGenerator.EntityType.TILL;
    }

    public BigDecimal getClosingBalance() {
        return closingBalance;
    }

    public Money getClosingBalanceMoney() {
        return Money.from(closingBalance);
    }

    public void setClosingBalance(BigDecimal closingBalance) {
        this.closingBalance = closingBalance;
    }

    public void setClosingAmount(Money closingBalance) {
        // Money counterpart of setClosingBalance, despite its name; it writes the argument's
        // amount into closingBalance and needs a non-null argument.
        this.closingBalance = closingBalance.getAmount();
    }

    public BigDecimal getBalanceDifference() {
        return balanceDifference;
    }

    public Money getBalanceDifferenceMoney() {
        return Money.from(balanceDifference);
    }

    public void setBalanceDifference(BigDecimal balanceDifference) {
        this.balanceDifference = balanceDifference;
    }

    public void setBalanceDifference(Money balanceDifference) {
        this.balanceDifference = balanceDifference.getAmount();
    }

    public BigDecimal getMinBalance() {
        return this.minBalance;
    }

    public void setMinBalance(BigDecimal minBalance) {
        this.minBalance = minBalance;
    }

    public void setMinBalance(Money minBalance) {
        // Null clears the limit; otherwise the Money's amount is stored through the BigDecimal
        // setter.
        setMinBalance(minBalance == null ? null : minBalance.getAmount());
    }

    public BigDecimal getMaxBalance() {
        return this.maxBalance;
    }

    public void setMaxBalance(BigDecimal maxBalance) {
        this.maxBalance = maxBalance;
    }

    public void setMaxBalance(Money maxBalance) {
        // Same null handling as setMinBalance: null clears the upper limit.
        setMaxBalance(maxBalance == null ? null : maxBalance.getAmount());
    }

    public BalanceConstraintsType getBalanceConstraintsType() {
        return this.balanceConstraintsType;
    }

    /**
     * Stores the type without checking it against minBalance or maxBalance, which may still be
     * null.
     */
    public void setBalanceConstraintType(BalanceConstraintsType balanceConstraintsType) {
        this.balanceConstraintsType = balanceConstraintsType;
    }

    public String getOriginalTillKey() {
        return originalTillKey;
    }

    public void setOriginalTillKey(final String originalTillKey) {
        this.originalTillKey = originalTillKey;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public Money getBalanceMoney() {
        return Money.from(balance);
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public void setBalance(Money balance) {
        // Like setVaultAmount and setBalanceDifference with Money, this reads getAmount() directly
        // and needs a non-null argument.
        this.balance = balance.getAmount();
    }
}
