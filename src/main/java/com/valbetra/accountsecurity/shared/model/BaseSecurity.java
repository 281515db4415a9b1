package com.valbetra.accountsecurity.shared.model;

import com.valbetra.accounts.shared.model.AccountHolderType;
import com.valbetra.activityfeed.server.helper.CaptureChanges;
import com.valbetra.activityfeed.shared.model.FieldChangeName;
import com.valbetra.core.shared.model.CustomFieldValue;
import com.valbetra.core.shared.model.HasCustomFields;
import com.valbetra.core.shared.model.HasEncodedKey;
import com.valbetra.core.shared.model.Money;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Discriminator;
import javax.jdo.annotations.DiscriminatorStrategy;
import javax.jdo.annotations.ForeignKey;
import javax.jdo.annotations.ForeignKeyAction;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.NotPersistent;
import javax.jdo.annotations.NullValue;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * All subclasses are stored in the GUARANTY table. The DISCRIMINATOR column value selects which
 * subclass is built when a row is loaded.
 */
@PersistenceCapable(detachable = "true", table = "GUARANTY")
/**
 * The discriminator is used to determine which subclass instance to instantiate
 */
@Discriminator(strategy = DiscriminatorStrategy.VALUE_MAP, column = BaseSecurity.DISCRIMINATOR_COLUMN, value = "BASE_SECURITY")
public abstract class BaseSecurity implements Serializable , HasCustomFields, HasEncodedKey {

	/**
	 * Constant value indicating the name of the discriminator.
	 */
	static final String DISCRIMINATOR_COLUMN = "DISCRIMINATOR";

	/**
	 * Changing this breaks the reading of instances serialized with the current value.
	 */
	private static final long serialVersionUID = -2987844303577560199L;

	/** guaranty key */
	@PrimaryKey
	@Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
	@Column(jdbcType = "VARCHAR", length = 32)
	private String encodedKey;
	
	/**
	 * encodedKey of the guarantor from client or group.
	 */
	@ForeignKey(name = "GUARANTYCONSTRAINT_FK1", deleteAction = ForeignKeyAction.RESTRICT, table = "CLIENT", columns = @Column(name = "ENCODEDKEY"))
	@Persistent
	@Column(jdbcType = "VARCHAR", length = 32)
	@CaptureChanges(field = FieldChangeName.GUARANTOR_KEY)
	private String guarantorKey;

	/** Type of the account holder referred by {@link #guarantorKey} */
	@Persistent
	private AccountHolderType guarantorType;

	/**
	 * Like guarantorKey, RESTRICT blocks deleting a savings account while a security still
	 * references it.
	 */
	@ForeignKey(name = "GUARANTYCONSTRAINT_FK2", deleteAction = ForeignKeyAction.RESTRICT, table = "SAVINGSACCOUNT", columns = @Column(name = "ENCODEDKEY"))
	@Persistent
	@Column(jdbcType = "VARCHAR", length = 32)
	@CaptureChanges(field = FieldChangeName.SAVINGS_ACCOUNT_KEY)
	private String savingsAccountKey;

	/**
	 * Description such as "DNI"
	 */
	@Persistent
	@CaptureChanges(field = FieldChangeName.DESCRIPTION)
	@Column(jdbcType = "VARCHAR", length = 256, name = "ASSETNAME")
	private String assetName;

	/**
	 * The store throws if amount is null when the object is persisted, so one of the setAmount
	 * overloads must be called first.
	 */
	@Persistent(nullValue = NullValue.EXCEPTION)
	@CaptureChanges(field = FieldChangeName.AMOUNT)
	private BigDecimal amount;

	/**
	 * The type of security
	 */
	@Persistent
	private Guaranty.SecurityType type;

	/**
	 * Custom field values are kept in memory only, not in this table. They are still recorded for
	 * the activity feed through the dynamic field name.
	 */
	@NotPersistent
	@CaptureChanges(field = FieldChangeName.AUDITABLE_CUSTOM_FIELD_VALUES, dynamicFieldName = true)
	private List<CustomFieldValue> customFieldValues;

	/**
	 * This flag is in memory only and starts as FALSE. It is not stored, so a reloaded security
	 * never carries it.
	 */
	@NotPersistent
	private Boolean toBeDeleted = Boolean.FALSE;

	/**
	 * No argument constructor
	 */
	public BaseSecurity() {
	}
	
	/**
	 * The type is set through the setter, so any logic added to setType also runs here.
	 */
	public BaseSecurity(final Guaranty.SecurityType type) {
		this.setType(type);
	}
	
	/**
	 * @return the encoded key of the guaranty object in database
	 */
	@Override
	public String getEncodedKey() {
		return encodedKey;
	}

	/**
	 * @param guarantorKey - encoded key of the guarantor account
	 */
	public void setGuarantorKey(String guarantorKey) {
		this.guarantorKey = guarantorKey;
	}

	/**
	 * @return guarantor encoded key (client's or group's encoded key)
	 */
	public String getGuarantorKey() {
		return guarantorKey;
	}

	/**
	 * @return the type of the account holder acting as guarantor
	 */
	public AccountHolderType getGuarantorType() {
		return guarantorType;
	}

	/**
	 * Setter for AccountHolderType property
	 *
	 * @param guarantorType the AccountHolderType to set
	 */
	public void setGuarantorType(final AccountHolderType guarantorType) {
		this.guarantorType = guarantorType;
	}

	
	public void setSavingsAccountKey(final String savingsAccountKey) {
		this.savingsAccountKey = savingsAccountKey;
	}

	
	public String getSavingsAccountKey() {
		return savingsAccountKey;
	}
	
	/**
	 * @param amount the amount of money secured
	 */
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	/**
	 * @param amount the amount of money secured. Wrapper
	 */
	public void setAmount(Money amount) {
		// The argument must not be null, since its amount is read directly. Only the BigDecimal
		// value is kept.
		this.amount = amount.getAmount();
	}

	/**
	 * @return the amount of money secured
	 */
	public Money getAmount() {
		// A new Money wrapper is built on each call from the stored BigDecimal.
		return Money.from(amount);
	}

	/**
	 * @param type the security type
	 */
	public void setType(Guaranty.SecurityType type) {
		this.type = type;
	}

	/**
	 * @return the security type
	 */
	public Guaranty.SecurityType getType() {
		return type;
	}

	@Override
	public void setCustomFieldValues(final List<CustomFieldValue> customInformation) {
		customFieldValues = customInformation;
	}

	@Override
	public List<CustomFieldValue> getCustomFieldValues() {
		return customFieldValues;
	}

	/**
	 * Setter for toBeDeleted property
	 *
	 * @param deleteItem the deleteItem to set
	 */
	public void setToBeDeleted(final Boolean deleteItem) {
		toBeDeleted = deleteItem;
	}

	/**
	 * Getter for toBeDeleted property
	 *
	 * @return the toBeDeleted
	 */
	public Boolean isToBeDeleted() {
		// This returns the Boolean object, which is null if setToBeDeleted(null) was called, so
		// unboxing it can throw.
		return toBeDeleted;
	}

	/**
	 * Setter for assetName property
	 *
	 * @param assetName the assetName to set
	 */
	public void setAssetName(String assetName) {
		this.assetName = assetName;
	}

	/**
	 * Getter for assetName property
	 *
	 * @return the assetName
	 */
	public String getAssetName() {
		return assetName;
	}

}
