/*
 * Describes each savings search column as an enum constant that carries its data type, its
 * displaying, sorting and filtering capabilities, and an optional linked field. The values are
 * fixed by each constant's constructor arguments and read back through the DataField getters.
 * Every constant reports the same item type, SAVINGS, and the same field type, NATIVE. A linked
 * field must be a constant declared above the one that names it, because enum constant arguments
 * cannot refer forward to later constants. DEFAULT_CONFIGURATION picks seven of the displayable
 * columns as the default savings page columns.
 */
package com.valbetra.savings.shared.data;

import com.valbetra.core.shared.data.DataField;
import com.valbetra.core.shared.data.DataFieldType;
import com.valbetra.core.shared.data.DataItemType;
import com.valbetra.core.shared.data.DataType;
import com.valbetra.core.shared.data.DisplayingCapabilities;
import com.valbetra.core.shared.data.FilteringCapabilities;
import com.valbetra.core.shared.data.SortingCapabilities;

import java.util.Arrays;
import java.util.List;

/**
 * The savings data native columns. (they are native to the database and they can
 * be selected with SQL query statements)
 *
 */
public enum SavingsDataField
	implements DataField
{

	/* Account holder fields */
	ACCOUNT_HOLDER_TYPE(DataType.ENUM, DisplayingCapabilities.UNDISPLAYABLE,
		SortingCapabilities.UNSORTABLE, FilteringCapabilities.UNFILTERABLE),
	/**
	 * Links to ACCOUNT_HOLDER_TYPE, which is why the type constant is declared first.
	 */
	ACCOUNT_HOLDER_KEY(DataType.KEY, DisplayingCapabilities.UNDISPLAYABLE,
		SortingCapabilities.UNSORTABLE, FilteringCapabilities.UNFILTERABLE, ACCOUNT_HOLDER_TYPE),

	/* Key fields */
	SAVINGS_KEY(DataType.KEY, DisplayingCapabilities.UNDISPLAYABLE,
		SortingCapabilities.UNSORTABLE, FilteringCapabilities.UNFILTERABLE),
	/**
	 * Like SAVINGS_KEY, this key column and the three below it are hidden, unsortable and
	 * unfilterable; they serve only as link targets for the name columns further down.
	 */
	PRODUCT_KEY(DataType.KEY, DisplayingCapabilities.UNDISPLAYABLE,
		SortingCapabilities.UNSORTABLE, FilteringCapabilities.UNFILTERABLE),
	BRANCH_KEY(DataType.KEY, DisplayingCapabilities.UNDISPLAYABLE,
		SortingCapabilities.UNSORTABLE, FilteringCapabilities.UNFILTERABLE),
	CENTRE_KEY(DataType.KEY, DisplayingCapabilities.UNDISPLAYABLE,
		SortingCapabilities.UNSORTABLE, FilteringCapabilities.UNFILTERABLE),
	CREDIT_OFFICER_KEY(DataType.KEY, DisplayingCapabilities.UNDISPLAYABLE,
		SortingCapabilities.UNSORTABLE, FilteringCapabilities.UNFILTERABLE),

	/* Account fields */
	ACCOUNT_ID(DataType.STRING, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE,
		FilteringCapabilities.FILTERABLE, SAVINGS_KEY),
	/**
	 * Links to ACCOUNT_HOLDER_KEY, which in turn links to ACCOUNT_HOLDER_TYPE, so following links
	 * from RECIPIENT passes through two fields.
	 */
	RECIPIENT(DataType.STRING, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE,
		FilteringCapabilities.FILTERABLE, ACCOUNT_HOLDER_KEY),
	CREATION_DATE(DataType.DATE, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE,
		FilteringCapabilities.FILTERABLE),
	ACTIVATION_DATE(DataType.DATE, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE,
		FilteringCapabilities.FILTERABLE),
	LAST_MODIFIED_DATE(DataType.DATE, DisplayingCapabilities.DISPLAYABLE,
		SortingCapabilities.SORTABLE, FilteringCapabilities.FILTERABLE),
	MATURITY_DATE(DataType.DATE, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE,
		FilteringCapabilities.FILTERABLE),
    CLOSED_DATE(DataType.DATE, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE,
        FilteringCapabilities.FILTERABLE),

	/**
	 * Among the displayable columns, only this enum column is both unsortable and unfilterable;
	 * every other displayable column is sortable.
	 */
	ACCOUNT_STATE(DataType.ENUM, DisplayingCapabilities.DISPLAYABLE,
		SortingCapabilities.UNSORTABLE, FilteringCapabilities.UNFILTERABLE),
	PRODUCT_NAME(DataType.STRING, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE,
		FilteringCapabilities.FILTERABLE, PRODUCT_KEY),
	/**
	 * Shares its linked field, SAVINGS_KEY, with ACCOUNT_ID, so both resolve through the same
	 * account key.
	 */
	ACCOUNT_NAME(DataType.STRING, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE,
		FilteringCapabilities.FILTERABLE, SAVINGS_KEY),
	RECOMENDED_DEPOSIT_AMOUNT(DataType.MONEY, DisplayingCapabilities.DISPLAYABLE,
		SortingCapabilities.SORTABLE, FilteringCapabilities.FILTERABLE),
	MAX_WITHDRAWAL_AMOUNT(DataType.MONEY, DisplayingCapabilities.DISPLAYABLE,
		SortingCapabilities.SORTABLE, FilteringCapabilities.FILTERABLE),
	TARGET_AMOUNT(DataType.MONEY, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE,
		FilteringCapabilities.FILTERABLE),
	BALANCE(DataType.MONEY, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE,
		FilteringCapabilities.FILTERABLE),
	ACCRUED_INTEREST(DataType.MONEY, DisplayingCapabilities.DISPLAYABLE,
		SortingCapabilities.SORTABLE, FilteringCapabilities.FILTERABLE),
	/**
	 * Declared as BIG_DECIMAL rather than MONEY, as is OVERDRAFT_INTEREST_RATE; the other amount
	 * columns in this group use MONEY.
	 */
	INTEREST_RATE(DataType.BIG_DECIMAL, DisplayingCapabilities.DISPLAYABLE,
		SortingCapabilities.SORTABLE, FilteringCapabilities.FILTERABLE),
	OVERDRAFT_INTEREST_ACCRUED(DataType.MONEY, DisplayingCapabilities.DISPLAYABLE,
		SortingCapabilities.SORTABLE, FilteringCapabilities.FILTERABLE),
	OVERDRAFT_AMOUNT(DataType.MONEY, DisplayingCapabilities.DISPLAYABLE,
		SortingCapabilities.SORTABLE, FilteringCapabilities.FILTERABLE),
	OVERDRAFT_EXPIRY_DATE(DataType.DATE, DisplayingCapabilities.DISPLAYABLE,
		SortingCapabilities.SORTABLE, FilteringCapabilities.FILTERABLE),
	OVERDRAFT_INTEREST_RATE(DataType.BIG_DECIMAL, DisplayingCapabilities.DISPLAYABLE,
		SortingCapabilities.SORTABLE, FilteringCapabilities.FILTERABLE),
	OVERDRAFT_LIMIT(DataType.MONEY, DisplayingCapabilities.DISPLAYABLE,
		SortingCapabilities.SORTABLE, FilteringCapabilities.FILTERABLE),
	INTEREST_DUE(DataType.MONEY, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE,
		FilteringCapabilities.FILTERABLE),
	FEES_DUE(DataType.MONEY, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE,
		FilteringCapabilities.FILTERABLE),
	/**
	 * This name column and the two after it are sortable but unfilterable, and each links to the
	 * key column of the same prefix.
	 */
	CREDIT_OFFICER_NAME(DataType.STRING, DisplayingCapabilities.DISPLAYABLE,
		SortingCapabilities.SORTABLE, FilteringCapabilities.UNFILTERABLE, CREDIT_OFFICER_KEY),
	BRANCH_NAME(DataType.STRING, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE,
		FilteringCapabilities.UNFILTERABLE, BRANCH_KEY),
	CENTRE_NAME(DataType.STRING, DisplayingCapabilities.DISPLAYABLE, SortingCapabilities.SORTABLE,
		FilteringCapabilities.UNFILTERABLE, CENTRE_KEY);

	/**
	 * The default columns for the savings page
	 */
	public static final List<SavingsDataField> DEFAULT_CONFIGURATION = Arrays.asList(
		SavingsDataField.ACCOUNT_NAME, SavingsDataField.ACCOUNT_ID,
		SavingsDataField.RECIPIENT, SavingsDataField.ACCOUNT_STATE,
		SavingsDataField.PRODUCT_NAME, SavingsDataField.BALANCE,
		SavingsDataField.LAST_MODIFIED_DATE);

	/*
	 * the displaying capabilities for this column. A column that should
	 * be displayed is a displayable column
	 */
	private final DisplayingCapabilities displayingCapabilities;

	/*
	 * the sorting capabilities for this column.
	 */
	private final SortingCapabilities sortingCapabilities;

	/*
	 * the filtering capabilities for this column.
	 */
	private final FilteringCapabilities filteringCapabilities;

	/*
	 * If the field is encoded/decoded this attribute will hold
	 * the field used to encode/decode it
	 */
	private SavingsDataField linkedDataField;

	/**
	 * Unlike the capability fields, this one is not final, but it is assigned only in the
	 * constructor.
	 */
	private DataType columnType;

	private SavingsDataField(
		DataType columnType,
		DisplayingCapabilities displayingCapabilities,
		SortingCapabilities sortingCapabilities,
		FilteringCapabilities filteringCapabilities)
	{
		// Delegates with a null linked field, so getLinkedDataField returns null for every
		// constant built with four arguments.
		this(columnType, displayingCapabilities, sortingCapabilities, filteringCapabilities, null);
	}

	/**
	 * Constructor
	 *
	 * @param columnType the data type of the column
	 * @param displayingCapabilities the displaying capabilities
	 * @param sortingCapabilities the sorting capabilities
	 * @param filteringCapabilities the filtering capabilities
	 * @param linkedDataField the field used to encode/decode this one, or null
	 */
	private SavingsDataField(
		DataType columnType,
		DisplayingCapabilities displayingCapabilities,
		SortingCapabilities sortingCapabilities,
		FilteringCapabilities filteringCapabilities,
		SavingsDataField linkedDataField)
	{
		// Each argument is stored as given, with no null check, so a getter returns exactly what
		// the constant declaration passed in.
		this.columnType = columnType;
		this.displayingCapabilities = displayingCapabilities;
		this.sortingCapabilities = sortingCapabilities;
		this.filteringCapabilities = filteringCapabilities;
		this.linkedDataField = linkedDataField;
	}

	@Override
	public DataType getDataType()
	{
		return this.columnType;
	}

	@Override
	public DataItemType getDataItemType()
	{
		// Fixed for every constant rather than stored per constant, since every column here
		// belongs to savings data.
		return DataItemType.SAVINGS;
	}

	@Override
	public DataFieldType getDataFieldType()
	{
		// Every constant is reported as native, with no per-constant variation.
		return DataFieldType.NATIVE;
	}

	@Override
	public DisplayingCapabilities getDisplayingCapabilities()
	{
		return this.displayingCapabilities;
	}

	@Override
	public SortingCapabilities getSortingCapabilities()
	{
		return this.sortingCapabilities;
	}

	@Override
	public FilteringCapabilities getFilteringCapabilities()
	{
		return this.filteringCapabilities;
	}

	@Override
	public SavingsDataField getLinkedDataField()
	{
		// Returns null when the constant was declared without a linked field, so callers must
		// check for null before following the link.
		return this.linkedDataField;
	}

}
