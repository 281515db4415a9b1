package com.valbetra.savings.shared.data;

import com.valbetra.accounts.shared.model.AccountHolderType;
import com.valbetra.accounts.shared.model.AccountState;
import com.valbetra.core.shared.data.DataItem;
import com.valbetra.core.shared.data.DataItemType;

/**
 * Savings data item (Search result).
 *
 * @see DataItem
 *
 */
public class SavingsDataItem
	extends DataItem<SavingsDataField>
{

	/**
	 * Serial version uid
	 */
	private static final long serialVersionUID = 4572662396394122970L;

	/**
	 * Constructor setting the savings data item type
	 */
	public SavingsDataItem()
	{
		super(DataItemType.SAVINGS);
	}

	@Override
	public Enum<?> getEnumValue(SavingsDataField column, Object value)
	{
		// get savings column and empty values
		SavingsDataField savingsColumn = SavingsDataField.valueOf(column.toString());
		// The null check comes before the switch, so value.toString() below never runs on null.
		if (value == null)
		{
			return null;
		}

		// content correspondence depending on the column type
		// to get the enum value
		switch (savingsColumn)
		{
		case ACCOUNT_HOLDER_TYPE:
			// The stored text must equal a constant name exactly, or valueOf throws
			// IllegalArgumentException.
			return AccountHolderType.valueOf(value.toString());
		case ACCOUNT_STATE:
			return AccountState.valueOf(value.toString());
		default:
			// Columns other than these two have no enum mapping, so this returns null even for
			// non-null values.
			return null;
		}
	}

	@Override
	public void put(
		Object columnVal,
		Object value)
	{
		// Takes either a SavingsDataField or its name as a string. An unknown name throws
		// IllegalArgumentException, and a null column throws NullPointerException.
		super.put(SavingsDataField.valueOf(columnVal.toString()), value);
	}

	/**
	 * Shortcut for retrieving the savings account's encoded key
	 *
	 * @return savings account's encoded key
	 */
	@Override
	public String getEncodedKey()
	{
		// Throws NullPointerException when the value stored for SAVINGS_KEY is null.
		return getValue(SavingsDataField.SAVINGS_KEY).toString();
	}

	/**
	 * Shortcut for retrieving account holder type
	 *
	 * @return account holder type
	 */
	public AccountHolderType getAccountHolderType()
	{
		// The stored value must already be an AccountHolderType, or this cast throws
		// ClassCastException.
		return (AccountHolderType) getValue(SavingsDataField.ACCOUNT_HOLDER_TYPE);
	}
}
