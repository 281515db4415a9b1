/*
 * Persists the arrears settings shared by products and accounts: how tolerance is calculated,
 * which date arrears are counted from, and how non-working days are treated. Each of these fields
 * starts with a default, so a new instance is usable before any setter runs. Through
 * ActivityAuditableEntity the class reports its encoded key as the entity key, a null name and a
 * fixed product-arrears target type. The NEW_TABLE strategy gives this class its own table, and
 * subclasses declaring the same strategy get tables of their own.
 */
package com.valbetra.loans.shared.model;

import com.valbetra.activityfeed.server.helper.CaptureChanges;
import com.valbetra.activityfeed.shared.model.ActivityAuditableEntity;
import com.valbetra.activityfeed.shared.model.FieldChangeName;
import com.valbetra.core.shared.model.ArrearsDateCalculationMethod;
import com.valbetra.core.shared.model.GenericTransactionTarget;

import java.io.Serializable;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.Inheritance;
import javax.jdo.annotations.InheritanceStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Stores the common settings related to Arrears Tolerance and Arrears
 * 
 */
@PersistenceCapable(detachable="true")
@Inheritance (strategy = InheritanceStrategy.NEW_TABLE)
public class BaseArrearsSettings implements Serializable, ActivityAuditableEntity {

    public static final String TOLERANCE_CALCULATION_METHOD_FIELD_NAME = "ArrearsToleranceCalculationMethod";
    
    private static final long serialVersionUID = -2454240256848539104L;

    // Primary key generated as a hex UUID and stored in a 32-character VARCHAR column; it stays
    // null until generated or set through setEncodedKey.
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;
    
    // Defaults to the tolerance-period method. The subclass copy constructors overwrite it, and a
    // null passed to the setter replaces the default with null.
    @Persistent
    @CaptureChanges(field = FieldChangeName.ARREARS_TOLERANCE_CALCULATION_METHOD)
    private ArrearsToleranceCalculationMethod toleranceCalculationMethod = ArrearsToleranceCalculationMethod.ARREARS_TOLERANCE_PERIOD;
    
    @Persistent
    @CaptureChanges(field = FieldChangeName.ARREARS_DATE_CALCULATION_METHOD)
    private ArrearsDateCalculationMethod dateCalculationMethod = ArrearsDateCalculationMethod.DATE_ACCOUNT_FIRST_WENT_TO_ARREARS;
    
    @Persistent
    @CaptureChanges(field = FieldChangeName.ARREARS_NON_WORKING_DAYS_METHOD)
    private ArrearsNonWorkingDaysMethod nonWorkingDaysMethod = ArrearsNonWorkingDaysMethod.EXCLUDED;

    public ArrearsToleranceCalculationMethod getToleranceCalculationMethod() {
        return toleranceCalculationMethod;
    }

    public void setToleranceCalculationMethod(ArrearsToleranceCalculationMethod toleranceCalculationMethod) {
        this.toleranceCalculationMethod = toleranceCalculationMethod;
    }

    public ArrearsDateCalculationMethod getDateCalculationMethod() {
        return dateCalculationMethod;
    }

    public void setDateCalculationMethod(ArrearsDateCalculationMethod dateCalculationMethod) {
        this.dateCalculationMethod = dateCalculationMethod;
    }

    public ArrearsNonWorkingDaysMethod getNonWorkingDaysMethod() {
        return nonWorkingDaysMethod;
    }

    public void setNonWorkingDaysMethod(ArrearsNonWorkingDaysMethod nonWorkingDaysMethod) {
        this.nonWorkingDaysMethod = nonWorkingDaysMethod;
    }
    
    public void setEncodedKey(String encodedKey) {
        this.encodedKey = encodedKey;
    }

    public String getEncodedKey() {
        return encodedKey;
    }

    @Override
    public String getEntityKey() {
        return getEncodedKey();
    }

    // Always returns null, so this entity supplies no name.
    @Override
    public String getEntityName() {
        return null;
    }

    // Returns the product arrears settings target type for every instance, including subclasses
    // that do not override this method.
    @Override
    public GenericTransactionTarget.TargetType getEntityType() {
        return GenericTransactionTarget.TargetType.PRODUCT_ARREARS_SETTINGS;
    }
}
