package com.valbetra.core.shared.model;

import java.io.Serializable;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * A currency, identified by its ISO 4217 code.
 * 
 */

@PersistenceCapable(detachable = "true", cacheable = "true")
public class Currency implements Serializable {

	/** Serial serialVersionUID. */
	private static final long serialVersionUID = 4824329906643645634L;

	/** The name of the currency */
	@Persistent
	private String name;

	/** The code of the currency */
	@Persistent
	@PrimaryKey
	@Column(jdbcType = "VARCHAR", length = 3)
	private String code;

	/** The currency symbol used to represent the amount */
	@Persistent
	private String symbol;

	/** The number of decimal places used in this currency. */
	@Persistent
	private int digitsAfterDecimal = 0;

	/**
	 * Position in which the currency symbol is used.
	 */
	public enum CurrencySymbolPosition {
		/**
		 * New currencies use BEFORE_NUMBER, the default set on the field below.
		 */
		BEFORE_NUMBER, AFTER_NUMBER
	}

	/** Defines where the system should display the currency symbol. Eg (lek100). */
	@Persistent
	private CurrencySymbolPosition currencySymbolPosition = CurrencySymbolPosition.BEFORE_NUMBER;

	/**
	 * Needed by JDO, which requires a no-argument constructor for persistent classes. It leaves
	 * every field but digitsAfterDecimal and the symbol position at null.
	 */
	protected Currency() {

	}

	/**
	 * Create a new currency
	 * 
	 * @param name - The name of the currency
	 * @param iso4217Code - The code of the currency
	 * @param symbol - The currency symbol used to represent the amount
	 * @param digitsAfterDecimal - The number of decimal places used in this currency
	 */
	public Currency(String name, String iso4217Code, String symbol, int digitsAfterDecimal) {
		this.name = name;
		// The code is the primary key and is limited to three characters by its column mapping.
		this.code = iso4217Code;
		this.symbol = symbol;
		this.digitsAfterDecimal = digitsAfterDecimal;
	}

	/**
	 * Get the name of the currency
	 * 
	 * @return name of the currency
	 */
	public String getName() {
		return name;
	}

	/**
	 * Set the name of the currency
	 * 
	 * @param name - the name of the currency
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Get the code of the currency
	 * 
	 * @return the code of the currency
	 */
	public String getCode() {
		return code;
	}

	/**
	 * Set the code of the currency
	 * 
	 * @param iso4217Code - the code of the currency
	 */
	public void setCode(String iso4217Code) {
		this.code = iso4217Code;
	}

	/**
	 * Get the currency symbol used to represent the amount
	 * 
	 * @return the currency symbol used to represent the amount
	 */
	public String getSymbol() {
		return symbol;
	}

	/**
	 * Returns the formatted currency string to be used when a long currency symbol is required.
	 * 
	 * @return the formatted currency string to be used when a long currency symbol is required.
	 */
	@SuppressWarnings("nls")
	public String getLongSymbol() {
		// Example: symbol "$" and code "USD" give "$ USD". A null symbol or code appears as the
		// text null.
		return this.symbol + " " + this.code;
	}

	/**
	 * Set the currency symbol used
	 * 
	 * @param symbol - The currency symbol to be set
	 */
	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	/** Gets the number of digits after the decimal point. */
	public int getDigitsAfterDecimal() {
		return digitsAfterDecimal;
	}

	/** Sets the number of digits after the decimal point. */
	public void setDigitsAfterDecimal(int numDigitalsAfterDecimal) {
		// No range check is made; the value is stored as given.
		this.digitsAfterDecimal = numDigitalsAfterDecimal;
	}

	/** Set whether we should show the currency symbol after or before the number. */
	public void setCurrencySymbolPosition(CurrencySymbolPosition currencySymbolPosition) {
		this.currencySymbolPosition = currencySymbolPosition;
	}

	/** Get whether we should show the currency symbol after or before the number. */
	public CurrencySymbolPosition getCurrencySymbolPosition() {
		return currencySymbolPosition;
	}

}
