package com.valbetra.core.shared.model;

import com.valbetra.core.shared.data.DataItemType;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;
import javax.jdo.annotations.Unique;

/**
 * Class used to persist CustomField in database
 */
@PersistenceCapable(detachable = "true", cacheable = "true")
public class CustomField implements Serializable, HasIndexInList {
	/** Serial serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/**
	 * The kind of entity a custom field belongs to.
	 */
	public enum Type {

		CLIENT_INFO, GROUP_INFO, LOAN_ACCOUNT_INFO, SAVINGS_ACCOUNT_INFO, BRANCH_INFO, USER_INFO;

		/**
		 * Returns the custom field type for a {@link DataItemType}.
		 * 
		 * @param dataItemType the {@link DataItemType} which you want to view custom fields
		 * @return the corresponding {@link Type}
		 */
		public static Type getCustomFieldType(DataItemType dataItemType) {

			// Only four of the six types have a DataItemType counterpart, so BRANCH_INFO and
			// USER_INFO are never returned. Any other item type gives null, and a null argument
			// throws from the switch.
			switch (dataItemType) {
				case CLIENT:
					return CLIENT_INFO;
				case GROUP:
					return GROUP_INFO;
				case LOANS:
					return LOAN_ACCOUNT_INFO;
				case SAVINGS:
					return SAVINGS_ACCOUNT_INFO;
				default:
					return null;
			}
		}
	}

	public enum DataType {
		STRING, SELECTION, NUMBER, CHECKBOX;

		/**
		 * Maps to the shared data type: SELECTION becomes ENUM and CHECKBOX becomes BOOLEAN. A
		 * null argument throws from the switch.
		 */
		public static com.valbetra.core.shared.data.DataType getCustomFieldType(DataType dataType) {

			switch (dataType) {
				case STRING:
					return com.valbetra.core.shared.data.DataType.STRING;
				case SELECTION:
					return com.valbetra.core.shared.data.DataType.ENUM;
				case NUMBER:
					return com.valbetra.core.shared.data.DataType.NUMBER;
				case CHECKBOX:
					return com.valbetra.core.shared.data.DataType.BOOLEAN;
				default:
					return null;
			}
		}
	}

	// unique encoded id
	@PrimaryKey
	@Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
	@Column(jdbcType = "VARCHAR", length = 32)
	private String encodedKey;

	/** (optional) the user specified id */
	@Persistent
	@Unique
	@Column(jdbcType = "VARCHAR", length = 32)
	private String id = ""; // by default we consider that the field does not have an user specified id

	// name
	@Persistent
	private String name;

	// object type, the types defined in enum Type
	@Persistent
	private Type type = Type.CLIENT_INFO;
	// the data type defined in enum DataType
	@Persistent
	private DataType dataType = DataType.STRING;
	/**
	 * Both flags default to FALSE but are Boolean objects. Setting null makes the getters return
	 * null, which throws if unboxed.
	 */
	@Persistent
	private Boolean isDefault = Boolean.FALSE;

	@Persistent
	private Boolean isRequired = Boolean.FALSE;

	/**
	 * The possible choices when the data type is SELECTION; null until set.
	 */
	@Persistent(defaultFetchGroup = "true")
	private ArrayList<String> values;

	/**
	 * Starts as null rather than an empty map, so callers must check before use.
	 */
	@Persistent(defaultFetchGroup = "true")
	private HashMap<String, BigDecimal> amounts = null;

	@Persistent
	private String description;

	@Persistent(defaultFetchGroup = "true")
	private CustomFieldSet customFieldSet;

	/**
	 * Starts at -1 until an order is set through setIndexInList.
	 */
	@Persistent
	private Integer indexInList = -1;

	public CustomField() {
		// necessary empty constructor
	}

	/**
	 * Links the field to its set; the set itself is not changed here.
	 */
	public CustomField(CustomFieldSet set) {
		this.customFieldSet = set;
	}

	public String getEncodedKey() {
		return encodedKey;
	}

	/**
	 * Protected because the key is normally generated on persistence by the UUIDHEX strategy.
	 */
	protected void setEncodedKey(String encodedKey) {
		this.encodedKey = encodedKey;
	}

	/**
	 * @return the custom field name
	 */
	@Override
	public String getName() {
		return name;
	}

	/**
	 * @param name the custom field name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the data type
	 */
	public DataType getDataType() {
		return this.dataType;
	}

	/**
	 * @param dataType to set
	 */
	public void setDataType(final DataType dataType) {
		this.dataType = dataType;
	}

	/**
	 * @return the type
	 */
	public Type getType() {
		return type;
	}

	/**
	 * @param type to set
	 */
	public void setType(Type type) {
		this.type = type;
	}

	/**
	 * @return true if it is the default user implemented field
	 */
	public Boolean isDefault() {
		return isDefault;
	}

	public void setIsDefault(Boolean isDefault) {
		this.isDefault = isDefault;
	}

	/**
	 * Set if the field is required or not
	 * 
	 * @param isRequired is the field required
	 */
	public void setIsRequired(Boolean isRequired) {
		this.isRequired = isRequired;
	}

	/**
	 * Return if the field is required or not
	 * 
	 * @return true if the field is required otherwise false
	 */
	public Boolean isRequired() {
		return this.isRequired;
	}

	/**
	 * Set possible values for selection type If the custom field data type is Selection.
	 * 
	 * @param values a list of possible values.
	 */
	public void setValues(ArrayList<String> values) {
		this.values = values;
	}

	/**
	 * @return possible values for selection type if the custom field type is selection.
	 */
	public ArrayList<String> getValues() {
		return values;
	}

	/**
	 * Set the description of the custom field
	 * 
	 * @param description string description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Get the description of the custom field
	 * 
	 * @return the description
	 */
	public String getDescription() {
		return this.description;
	}

	/**
	 * Sets the amounts
	 * 
	 * @param amounts the amounts to set
	 */
	public void setAmounts(HashMap<String, BigDecimal> amounts) {
		this.amounts = amounts;
	}

	/**
	 * Gets the amounts
	 * 
	 * @return the amounts
	 */
	public HashMap<String, BigDecimal> getAmounts() {
		return amounts;
	}

	/**
	 * {@inheritDoc} Gets the user-specified order in list
	 */
	@Override
	public Integer getIndexInList() {
		return indexInList;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setIndexInList(Integer indexInList) {
		this.indexInList = indexInList;
	}

	/**
	 * Set the id for this field
	 * 
	 * @param id string id
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Get the id of this field
	 * 
	 * @return string id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return The custom field set
	 */
	public CustomFieldSet getCustomFieldSet() {
		return customFieldSet;
	}

	/**
	 * Set the custom field set
	 * 
	 * @param customFieldSet a custom field set to add to this field
	 */
	public void setCustomFieldSet(CustomFieldSet customFieldSet) {
		this.customFieldSet = customFieldSet;
	}

	/**
	 * Get the valbetra entity for which this custom field can be used
	 * 
	 * @return {@link DataItemType} dataItemType the data item this custom field is defined for
	 */
	public DataItemType getDataItemType() {
		// Inverse of Type.getCustomFieldType for the four mapped types. BRANCH_INFO and USER_INFO
		// give null, and a null type throws from the switch.
		switch (type) {
			case CLIENT_INFO:
				return DataItemType.CLIENT;
			case GROUP_INFO:
				return DataItemType.GROUP;
			case LOAN_ACCOUNT_INFO:
				return DataItemType.LOANS;
			case SAVINGS_ACCOUNT_INFO:
				return DataItemType.SAVINGS;
			default:
				return null;
		}
	}

}
