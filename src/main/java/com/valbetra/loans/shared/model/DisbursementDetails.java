/*
 * Holds the dates, transaction details, fees and custom field values of one loan disbursement,
 * stored through JDO. The transaction details and the fee list are dependent parts of this object:
 * they load with it, are deleted with it, and the fees keep their list order through an index
 * column. Custom field values are not stored, so callers must supply them after each load.
 * getOrCreateTransactionDetails lets callers fill in the details without checking for null first.
 */
package com.valbetra.loans.shared.model;

import com.valbetra.accounts.shared.model.TransactionDetails;
import com.valbetra.activityfeed.server.helper.CaptureActivity;
import com.valbetra.activityfeed.server.helper.CaptureChanges;
import com.valbetra.activityfeed.shared.model.ActivityAuditableEntity;
import com.valbetra.activityfeed.shared.model.FieldChangeName;
import com.valbetra.core.shared.model.CustomFieldValue;
import com.valbetra.core.shared.model.GenericTransactionTarget;
import com.valbetra.core.shared.model.HasCustomFields;
import com.valbetra.core.shared.model.HasEncodedKey;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Element;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.Join;
import javax.jdo.annotations.NotPersistent;
import javax.jdo.annotations.Order;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * This object stores the details of a loan account disbursement
 */
@SuppressWarnings("PMD.AvoidDuplicateLiterals")
@PersistenceCapable(detachable = "true")
public class DisbursementDetails implements Serializable, ActivityAuditableEntity, HasCustomFields, HasEncodedKey {

	private static final long serialVersionUID = 3238048933733620968L;

	@PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType="VARCHAR", length=32)
	private String encodedKey;

	/**
	 * Stored as a plain value rather than a tracked wrapper, so assign a new Date to change it.
	 */
	@Persistent
	@Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    @CaptureChanges(field = FieldChangeName.EXPECTED_DISBURSEMENT_DATE)
	private Date expectedDisbursementDate;

	/**
	 * Same plain storage as the expected date, but not marked for change capture.
	 */
	@Persistent
	@Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
	private Date disbursementDate;

	@Persistent
	@Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
	@CaptureChanges(field = FieldChangeName.FIRST_REPAYMENT_DATE)
	private Date firstRepaymentDate;

	/**
	 * Dependent, so deleting this object deletes its TransactionDetails. Being in the default
	 * fetch group, the details load together with it.
	 */
	@Persistent(defaultFetchGroup = "true", dependent = "true")
    @Column (name = "TRANSACTIONDETAILSKEY")
    @CaptureActivity(field = FieldChangeName.TRANSACTION_DETAILS)
	private TransactionDetails transactionDetails;

	/**
     * Collection of fees to be set on this disbursement details.
     */
    @Persistent(table = "CUSTOMPREDEFINEDFEEMAPPING", defaultFetchGroup = "true")
    @Join(column = "PARENTKEY")
    @Element(dependent = "true", column = "CUSTOMPREDEFINEDFEEKEY")
    @Order(column = "INDEX")
    @CaptureActivity(field = FieldChangeName.LOAN_FEES, logFieldsValuesOnCreate = true)
    private List<CustomPredefinedFee> fees;

	/**
	 * Not persisted even though it is marked for change capture, so it holds only what
	 * setCustomFieldValues supplied and is null after a load.
	 */
	@NotPersistent
	@CaptureChanges(field = FieldChangeName.AUDITABLE_CUSTOM_FIELD_VALUES, dynamicFieldName = true)
	private List<CustomFieldValue> customInformation;

	@Override
	public String getEncodedKey() {
		return this.encodedKey;
	}

	public void setEncodedKey(String encodedKey) {
		this.encodedKey = encodedKey;
	}

	public Date getExpectedDisbursementDate() {
		return this.expectedDisbursementDate;
	}

	public void setExpectedDisbursementDate(Date expectedDisbursementDate) {
		this.expectedDisbursementDate = expectedDisbursementDate;
	}

    public Date getDisbursementDate() {
		return this.disbursementDate;
	}

    public void setDisbursementDate(Date disbursementDate) {
		this.disbursementDate = disbursementDate;
	}

	public Date getFirstRepaymentDate() {
		return this.firstRepaymentDate;
	}

	public void setFirstRepaymentDate(Date firstRepaymentDate) {
		this.firstRepaymentDate = firstRepaymentDate;
	}

	public TransactionDetails getTransactionDetails() {
		return this.transactionDetails;
	}

	/**
	 * Creates and stores a TransactionDetails on the first call. Later calls and
	 * getTransactionDetails return that same instance, which is persisted with this object.
	 */
	public TransactionDetails getOrCreateTransactionDetails() {
		if (this.transactionDetails == null) {
			this.transactionDetails= new TransactionDetails();
		}
		return this.transactionDetails;
	}

	public void setTransactionDetails(TransactionDetails transactionDetails) {
		this.transactionDetails = transactionDetails;
	}

	/**
	 * Returns the stored list itself, so adding or removing entries changes this disbursement's
	 * fees. The list order is the order kept in the index column.
	 */
	public List<CustomPredefinedFee> getFees() {
        return fees;
    }

	/**
	 * The fees are dependent elements and are deleted together with this object.
	 */
	public void setFees(List<CustomPredefinedFee> fees) {
        this.fees = fees;
    }

	@Override
	public String getEntityKey() {
		// The audit key is the database key, which is null until the object is first persisted.
		return this.encodedKey;
	}

	@Override
	public String getEntityName() {
		// There is no display name, so audit entries identify this entity by its key alone.
		return null;
	}

	@Override
	public GenericTransactionTarget.TargetType getEntityType() {
		return GenericTransactionTarget.TargetType.DISBURSEMENT_DETAILS;
	}

	@Override
	public void setCustomFieldValues(List<CustomFieldValue> customInformation) {
		this.customInformation = customInformation;
	}

	@Override
	public List<CustomFieldValue> getCustomFieldValues() {
		return this.customInformation;
	}
}
