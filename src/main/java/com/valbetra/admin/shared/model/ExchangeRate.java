package com.valbetra.admin.shared.model;

import com.valbetra.core.shared.helper.ExchangeRateUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.ForeignKey;
import javax.jdo.annotations.ForeignKeyAction;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.NullValue;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Represents the exchange rate entity, which contains rates for buying and selling a currency starting at a certain
 * date.
 *
 * Every exchange rate entity is connected to a currency (called the 'to_currency').
 */
@PersistenceCapable(detachable = "true")
public class ExchangeRate implements Serializable {

    private static final long serialVersionUID = 5586674358326857135L;

    /**
     * Derived from the class name, so it is "EXCHANGERATE". Renaming the class changes this alias
     * and every column string built from it.
     */
    public static final String EXCHANGE_RATE_TABLE_ALIAS = ExchangeRate.class.getSimpleName().toUpperCase();
    private static final String SELLRATE_SQL_COL = "SELLRATE";
    /**
     * These names must match the persisted column names. The helpers below hand them out prefixed
     * for SQL.
     */
    private static final String BUYRATE_SQL_COL = "BUYRATE";
    private static final String STARTDATE_SQL_COL = "STARTDATE";
    private static final String ENDDATE_SQL_COL = "ENDDATE";
    private static final String TOCURRENCYCODE_SQL_COL = "TOCURRENCYCODE";

    /**
     * The key is generated as a 32-character hex UUID when the rate is persisted.
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /**
     * Unique identifier of the user who defined the exchange rate
     */
    @ForeignKey(name = "EXCHANGERATE_FK1", deleteAction = ForeignKeyAction.NULL, table = "USER", columns = @Column(name = "ENCODEDKEY"))
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent
    private String userKey;

    /**
     * The base currency to which the exchange rate is loaded
     */
    @ForeignKey(name = "EXCHANGERATE_FK2", deleteAction = ForeignKeyAction.CASCADE, table = "CURRENCY", columns = @Column(name = "CODE"))
    @Column(jdbcType = "VARCHAR", length = 3)
    @Persistent(nullValue = NullValue.EXCEPTION)
    private String fromCurrencyCode;

    /**
     * The currency to which the exchange rate correspond
     */
    @ForeignKey(name = "EXCHANGERATE_FK3", deleteAction = ForeignKeyAction.CASCADE, table = "CURRENCY", columns = @Column(name = "CODE"))
    @Column(jdbcType = "VARCHAR", length = 3)
    @Persistent(nullValue = NullValue.EXCEPTION)
    private String toCurrencyCode;

    /**
     * The buy Exchange rate value from and to different currencies
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    @Column(length = 50, scale = 20)
    private BigDecimal buyRate;

    /**
     * The sell Exchange rate value from and to different currencies
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    @Column(length = 50, scale = 20)
    private BigDecimal sellRate;

    /**
     * Start date when is applicable this exchange rate historical index.
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date startDate = null;

    /**
     * End date when is applicable this exchange rate historical index
     */
    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date endDate = null;

    /**
     * @return rate's encoded key
     */
    public String getEncodedKey() {
        return encodedKey;
    }

    /**
     * @param userKey the userKey to set
     */
    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    /**
     * @return the userKey
     */
    public String getUserKey() {
        return userKey;
    }

    /**
     * @param fromCurrencyCode the fromCurrencyCode to set
     */
    public void setFromCurrencyCode(String fromCurrencyCode) {
        this.fromCurrencyCode = fromCurrencyCode;
    }

    /**
     * @return the fromCurrencyCode
     */
    public String getFromCurrencyCode() {
        return fromCurrencyCode;
    }

    /**
     * @param toCurrencyCode the toCurrencyCode to set
     */
    public void setToCurrencyCode(String toCurrencyCode) {
        this.toCurrencyCode = toCurrencyCode;
    }

    /**
     * @return the toCurrencyCode
     */
    public String getToCurrencyCode() {
        return toCurrencyCode;
    }

    /**
     * @param buyRate the buyRate to set
     */
    public void setBuyRate(BigDecimal buyRate) {
        this.buyRate = buyRate;
    }

    /**
     * @return the buyRate
     */
    public BigDecimal getBuyRate() {
        return buyRate;
    }

    /**
     * @param sellRate the sellRate to set
     */
    public void setSellRate(BigDecimal sellRate) {
        this.sellRate = sellRate;
    }

    /**
     * @return the sellRate
     */
    public BigDecimal getSellRate() {
        return sellRate;
    }

    /**
     * There is no null check here, but startDate rejects null at persist time. Since the field
     * starts as null, it must be set before storing.
     */
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    /**
     * Gives the rate according to the specified general rate type (buy or sell).
     *
     * @param rateType the generic type of rate which is needed (can be buy or sell)
     *
     * @return the rate correspondent to the specified type.
     *         NOTE: might return null if an unrecognised enum value is supplied
     */
    public BigDecimal getRate(ExchangeRateUtils.ExchangeRateType rateType) {

        // A null rateType makes the enum switch throw a NullPointerException. Any constant other
        // than BUY or SELL yields null.
        switch(rateType) {
            case BUY:
                return getBuyRate();
            case SELL:
                return getSellRate();
            default:
                return null;
        }
    }

    /**
     * The end date is null by default.
     */
    public Date getEndDate() {
        return endDate;
    }

    /**
     * endDate may be stored as null and starts as null.
     */
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    /**
     * Returns "EXCHANGERATE.SELLRATE". All the column helpers only resolve in queries that alias
     * the table as EXCHANGE_RATE_TABLE_ALIAS.
     */
    public static String getSellRateColumn() {
        return getTablePrefix() + SELLRATE_SQL_COL;
    }

    public static String getBuyRateColumn() {
        return getTablePrefix() + BUYRATE_SQL_COL;
    }

    public static String getStartDateColumn() {
        return getTablePrefix() + STARTDATE_SQL_COL;
    }

    public static String getEndDateColumn() {
        return getTablePrefix() + ENDDATE_SQL_COL;
    }

    public static String getToCurrencyCodeColumn() {
        return getTablePrefix() + TOCURRENCYCODE_SQL_COL;
    }

    /**
     * Every column helper goes through this prefix, so the alias and the column names stay
     * consistent.
     */
    private static String getTablePrefix() {
        return ExchangeRate.EXCHANGE_RATE_TABLE_ALIAS + ".";
    }
}
