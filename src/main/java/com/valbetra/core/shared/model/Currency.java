/*
 * Describes a currency as a cacheable JDO entity keyed by its three-character code, holding a
 * name, symbol, number of decimal digits, symbol placement and a base-currency flag. It can be
 * built empty, from explicit values, or from a preset whose name, code, symbol and digits are
 * copied in, while placement and the base flag keep their field defaults. touch maintains the
 * creation and modification dates, and the audit accessors expose the code as both the entity key
 * and the entity name.
 */
package com.valbetra.core.shared.model;

import com.valbetra.activityfeed.shared.model.FieldAuditableEntity;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

@PersistenceCapable(detachable = "true", cacheable = "true")
public class Currency implements Serializable, CanBeTouched, FieldAuditableEntity, HasLastModifiedDate,
        IsCacheable {

    private static final long serialVersionUID = 4824329906643645634L;

    public static final int MAX_CURRENCY_SYMBOL_LENGTH = 4;
    public static final String CURRENCY_MAPPING_TABLE_NAME = "CURRENCYMAPPING";
    
    public enum CurrencySymbolPosition {
        BEFORE_NUMBER, AFTER_NUMBER
    }
 
    @Persistent
    @PrimaryKey
    @Column(jdbcType = "VARCHAR", length = 3)
    private String code;
    
    @Persistent
    private String name;
    
    @Persistent
    private String symbol;
    
    /**
     * Defaults of zero digits, BEFORE_NUMBER placement and non-base apply to any instance whose
     * setters are not called, including those built from a preset.
     */
    @Persistent
    private int digitsAfterDecimal = 0;
    
    @Persistent
    private CurrencySymbolPosition currencySymbolPosition = CurrencySymbolPosition.BEFORE_NUMBER;
    
    @Persistent
    private boolean isBaseCurrency = false;
    
    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date creationDate;

    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date lastModifiedDate;
    
    public Currency() { }
    
    /**
     * Delegates to the four-value constructor, so the preset must be non-null and its code becomes
     * the primary key.
     */
    public Currency(CurrencyPreset preset) {
        this(preset.getName(), preset.getCode(), preset.getSymbol(),
                preset.getDigitsAfterDecimal());
    }

    public Currency(String name, String iso4217Code, String symbol, int digitsAfterDecimal) {
        this.name = name;
        this.code = iso4217Code;
        this.symbol = symbol;
        this.digitsAfterDecimal = digitsAfterDecimal;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String iso4217Code) {
        this.code = iso4217Code;
    }

    public String getSymbol() {
        return symbol;
    }
    
    /**
     * Joins symbol and code with a space, e.g. symbol "$" and code "USD" give "$ USD"; a null
     * symbol yields "null USD".
     */
    public String getLongSymbol() {
        return symbol + " " +  code;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
    
    public int getDigitsAfterDecimal() {
        return digitsAfterDecimal;
    }
    
    public void setDigitsAfterDecimal(int numDigitalsAfterDecimal) {
        this.digitsAfterDecimal = numDigitalsAfterDecimal;
    }
    
    public void setCurrencySymbolPosition(CurrencySymbolPosition currencySymbolPosition) {
        this.currencySymbolPosition = currencySymbolPosition;
    }
    
    public CurrencySymbolPosition getCurrencySymbolPosition() {
        return currencySymbolPosition;
    }
    
    public void setBaseCurrency(boolean isBaseCurrency) {
        this.isBaseCurrency = isBaseCurrency;
    }
    
    public boolean isBaseCurrency() {
        return isBaseCurrency;
    }

    @Override
    public void touch(final Date dateOfAction) {

        // Only the first touch sets the creation date; every touch, the first included, replaces
        // the last modified date.
        if (creationDate == null) {
            creationDate = dateOfAction;

        }

        this.lastModifiedDate = dateOfAction;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    @Override
    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }
    
    public void setLastModifiedDate(Date lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    /**
     * Hashes only code and creation date; equals requires these to match along with every other
     * field, so any two equal currencies hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(code, creationDate);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // The instanceof check accepts subclasses, and the other object's values are read through
        // its getters rather than its fields.
        if (!(obj instanceof Currency))
            return false;
        Currency other = (Currency) obj;
        return Objects.equals(code, other.getCode()) && Objects.equals(creationDate, other.getCreationDate())
                && Objects.equals(code, other.getCode()) && Objects.equals(name, other.getName())
                && Objects.equals(symbol, other.getSymbol())
                && Objects.equals(digitsAfterDecimal, other.getDigitsAfterDecimal())
                && Objects.equals(currencySymbolPosition, other.getCurrencySymbolPosition())
                && Objects.equals(isBaseCurrency, other.isBaseCurrency())
                && Objects.equals(lastModifiedDate, other.getLastModifiedDate());
    }

    /**
     * Both the entity key and the entity name reported to the audit interface are the currency
     * code.
     */
    @Override
    public String getEntityKey() {
        return getCode();
    }

    @Override
    public String getEntityName() {
        return getCode();
    }

    /**
     * Returns null, so no dynamic field name key or dynamic field key is reported for currencies.
     */
    @Override
    public String getDynamicFieldNameKey() {
        return null;
    }

    @Override
    public String getDynamicFieldKey() {
        return null;
    }
}
