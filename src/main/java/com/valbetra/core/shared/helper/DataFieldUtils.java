package com.valbetra.core.shared.helper;

import com.valbetra.accounting.shared.column.GLJournalEntryDataField;
import com.valbetra.accounting.shared.column.TransactionsDataField;
import com.valbetra.admin.shared.column.UserDataField;
import com.valbetra.clients.shared.data.ClientsDataField;
import com.valbetra.clients.shared.data.GroupsDataField;
import com.valbetra.core.shared.data.DataField;
import com.valbetra.core.shared.data.DataItemType;
import com.valbetra.loans.shared.data.LoansDataField;
import com.valbetra.loans.shared.data.RepaymentCollectionDataField;
import com.valbetra.loans.shared.data.TransactionsLookupDataField;
import com.valbetra.notifications.shared.model.NotificationMessageDataField;
import com.valbetra.organization.shared.data.BranchDataField;
import com.valbetra.organization.shared.data.CentreDataField;
import com.valbetra.savings.shared.data.SavingsDataField;

import java.util.Comparator;
import java.util.List;

/**
 * 
 * Utility class for the {@link DataField}s.
 */
public class DataFieldUtils {

	/** {@link Comparator} used to sort the {@link DataField}s. */
	private static Comparator<DataField> listColumnComparator;

	/**
	 * Returns a {@link Comparator} used to sort the {@link DataField}s.
	 */
	public static Comparator<DataField> getAlphabeticalCompartor() {
		// Built on the first call and the same instance is returned afterwards. Columns are
		// ordered by their toString value, so a null column throws.
		if (listColumnComparator == null) {
			listColumnComparator = new Comparator<DataField>() {
				@Override
				public int compare(DataField o1, DataField o2) {

					return o1.toString().compareTo(o2.toString());
				}
			};
		}
		return listColumnComparator;
	}

	/**
	 * Returns the default list columns for a {@link DataItemType}.
	 * 
	 * @param listType type of the list items
	 * @return list of {@link DataField} values
	 */
	public static List<? extends DataField> getDefaultListColumn(DataItemType listType) {
		// Only these five list types have a default set of columns. Any other type gives null, and
		// a null type throws a NullPointerException from the switch.
		switch (listType) {
			case CLIENT:
				return ClientsDataField.DEFAULT_CONFIGURATION;
			case GROUP:
				return GroupsDataField.DEFAULT_CONFIGURATION;
			case SAVINGS:
				return SavingsDataField.DEFAULT_CONFIGURATION;
			case LOANS:
				return LoansDataField.DEFAULT_CONFIGURATION;
			case TRANSACTIONS_LOOKUP:
				return TransactionsLookupDataField.DEFAULT_CONFIGURATION;
			default:
				return null;
		}
	}

	/**
	 * Converts a string column received into the corresponding column value for a given list items type.
	 * 
	 * @param listType type of the list items
	 * @param listColumnString the column name
	 */
	public static DataField getValueOf(DataItemType listType, final String listColumnString) {

		// Covers more list types than getDefaultListColumn. A type not listed here falls through
		// to the null return below, and a null type throws from the switch.
		switch (listType) {
			case CLIENT:
				return ClientsDataField.valueOf(listColumnString);
			case GROUP:
				return GroupsDataField.valueOf(listColumnString);
			case SAVINGS:
				return SavingsDataField.valueOf(listColumnString);
			case LOANS:
				return LoansDataField.valueOf(listColumnString);
			case TRANSACTIONS_LOOKUP:
				return TransactionsLookupDataField.valueOf(listColumnString);
			case BRANCH:
				return BranchDataField.valueOf(listColumnString);
			case CENTRE:
				return CentreDataField.valueOf(listColumnString);
			case JOURNAL_ENTRY:
				return GLJournalEntryDataField.valueOf(listColumnString);
			case TRANSACTION:
				return TransactionsDataField.valueOf(listColumnString);
			case USER:
				return UserDataField.valueOf(listColumnString);
			case NOTIFICATION_MESSAGE:
				return NotificationMessageDataField.valueOf(listColumnString);
			case REPAYMENT_COLLECTION:
				return RepaymentCollectionDataField.valueOf(listColumnString);
		}

		return null;
	}

}
