package com.valbetra.loans.shared.data;

import com.valbetra.accounts.shared.model.TransactionDetails;
import com.valbetra.activityfeed.shared.model.ActivityType;
import com.valbetra.core.shared.data.DataItem;
import com.valbetra.core.shared.data.DataItemType;
import com.valbetra.core.shared.model.GenericTransaction;
import com.valbetra.core.shared.model.GenericTransactionTarget;
import com.valbetra.core.shared.model.Money;
import com.valbetra.loans.shared.model.LoanTransactionType;
import com.valbetra.savings.shared.model.SavingsTransactionType;

import java.math.BigDecimal;

/**
 * Searchable entity of a transactions.
 */
public class TransactionLookupDataItem extends DataItem<TransactionsLookupDataField> {

	private static final long serialVersionUID = 1410449366032843554L;

	private GenericTransactionTarget affectedItemTarget;

	private GenericTransactionTarget affectedClientTarget;

	public TransactionLookupDataItem() {
		super(DataItemType.TRANSACTIONS_LOOKUP);
	}

	@Override
	public void put(Object column, Object value) {
		// The column name must match a TransactionsLookupDataField constant exactly, or valueOf
		// throws IllegalArgumentException. Going through the typed put keeps the special string
		// handling for TRANSACTION_TYPE.
		put(TransactionsLookupDataField.valueOf(column.toString()), value);
	}

	@Override
	public String getEncodedKey() {
		// The encodedKey for the lookup entity is the transaction key
		return getValue(TransactionsLookupDataField.TRANSACTION_KEY).toString();
	}

	/*
	 * Override put (LookupDataField column, Object value) method, in order to be able to parse field with string format
	 */
	@Override
	public void put(TransactionsLookupDataField column, Object value) {
		// Transaction type field is effectively an enum field, but we are storing them as a String, in order to dynamically set GenericTransactionType
		if (column == TransactionsLookupDataField.TRANSACTION_TYPE) {
			// Only the name is kept in the raw map, and getFieldValue rebuilds the enum from it.
			// So the value must print as a GenericTransactionType constant name, and a null value
			// throws here.
			dataFieldValues.put(column.toString(), value.toString());
		} else {
			super.put(column, value);
		}
	}

	@Override
	public Enum<?> getEnumValue(TransactionsLookupDataField column, Object value) {
		// A missing value yields null before any valueOf parsing is tried.
		if (value == null) {
			return null;
		}

		switch (column) {
			case EVENT:
				// Which enum EVENT belongs to depends on the transaction type, so TRANSACTION_TYPE
				// must already be put before EVENT is read. Unlisted types give null.
				switch (getTransactionType()) {
					case SAVINGS_TRANSACTION:
						return SavingsTransactionType.valueOf(value.toString());
					case ACTIVITY:
						return ActivityType.valueOf(value.toString());
					// Additional support for new transaction types should be added here
					case LOAN_TRANSACTION:
						return LoanTransactionType.valueOf(value.toString());
					default:
						return null;
				}
			case TRANSACTION_DETAILS_TYPE:
				return TransactionDetails.Type.valueOf(value.toString());
			// Additional support for additional Enum types should be added as required
		}

		return null;
	}

	/*
	 * Drill down into savings transaction amounts and translate null values to zeros.
	 */
	@Override
	public Money getMoneyValue(TransactionsLookupDataField column, Object value) {
		// Money columns are read according to the transaction type, and non-null values must
		// already be BigDecimal for the cast.
		switch (getTransactionType()) {
			case LOAN_TRANSACTION:
				if (value == null) {
					return Money.zero();
				}
				return Money.from((BigDecimal) value);
			case SAVINGS_TRANSACTION:
				switch (column) {
					// For savings transactions these two columns give null rather than zero.
					case PRINCIPAL_PAID:
					case PENALTY_PAID:
						return null;
					default:
						if (value == null) {
							return Money.zero();
						}
						// normal case deal with transaction amount
						return Money.from((BigDecimal) value);
				}
			// Activities and any other type give null for every money column.
			case ACTIVITY:
			default:
				return null;
		}
	}

	@Override
	protected Object getFieldValue(TransactionsLookupDataField listColumn) {
		if (dataFieldValues == null) {
			return null;
		}

		if (listColumn == TransactionsLookupDataField.TRANSACTION_TYPE) {
			// A stored name that is not a GenericTransactionType constant makes valueOf throw.
			return GenericTransaction.GenericTransactionType.valueOf(dataFieldValues.get(listColumn.toString()).toString());
		}

		return super.getFieldValue(listColumn);
	}

	@Override
	public Object getKey(TransactionsLookupDataField column) {
		// A target set through the setters takes precedence over the stored key. When no target is
		// set, the base lookup is used.
		if (column == TransactionsLookupDataField.AFFECTED_CLIENT) {
			if (affectedClientTarget != null) {
				return affectedClientTarget.getKey();
			}
		} else if (column == TransactionsLookupDataField.AFFECTED_ITEM) {
			if (affectedItemTarget != null) {
				return affectedItemTarget.getKey();
			}
		}
		return super.getKey(column);
	}

	public GenericTransaction.GenericTransactionType getTransactionType() {
		return (GenericTransaction.GenericTransactionType) getFieldValue(TransactionsLookupDataField.TRANSACTION_TYPE);
	}

	public void setAffectedItemTarget(GenericTransactionTarget affectedItemTarget) {
		this.affectedItemTarget = affectedItemTarget;
	}

	public GenericTransactionTarget getAffectedItemTarget() {
		return affectedItemTarget;
	}

	public void setAffectedClientTarget(GenericTransactionTarget affectedClientTarget) {
		this.affectedClientTarget = affectedClientTarget;
	}

	public GenericTransactionTarget getAffectedClientTarget() {
		return affectedClientTarget;
	}

	public Long getTransactionID() {
		// The cast assumes TRANSACTION_ID was put as a Long.
		return (Long) getValue(TransactionsLookupDataField.TRANSACTION_ID);
	}

}
