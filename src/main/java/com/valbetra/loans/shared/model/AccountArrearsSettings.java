/*
 * Holds the arrears tolerance settings for a single loan account as a persisted subclass of the
 * shared arrears settings, adding a tolerance period and a monthly tolerance day to the three
 * inherited calculation methods. An instance can start empty, be copied from another account's
 * settings, or be seeded from a product's settings. Both copy constructors read through the
 * source's getters and write through this object's setters. Neither copies the encoded key.
 */
package com.valbetra.loans.shared.model;

import com.valbetra.activityfeed.server.helper.CaptureChanges;
import com.valbetra.activityfeed.shared.model.FieldChangeName;

import javax.jdo.annotations.Inheritance;
import javax.jdo.annotations.InheritanceStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;

/**
 * Stores settings related to Account Tab Arrears Tolerance and Arrears
 * 
 */
@PersistenceCapable(detachable = "true")
@Inheritance(strategy = InheritanceStrategy.NEW_TABLE)
public class AccountArrearsSettings extends BaseArrearsSettings {
    
    private static final long serialVersionUID = -2478341183847823650L;
    
    /**
     * Marked for change capture under its own field name, as is monthlyToleranceDay; both stay
     * null on an empty instance because neither has a default.
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.TOLERANCE_PERIOD)
    private Integer tolerancePeriod;
    
    @Persistent
    @CaptureChanges(field = FieldChangeName.MONTHLY_TOLERANCE_DAY)
    private Integer monthlyToleranceDay;
    
    public AccountArrearsSettings() {
        
    }

    /**
     * Copies the three inherited methods and both tolerance values; a null source throws
     * NullPointerException on the first getter call.
     */
    public AccountArrearsSettings(AccountArrearsSettings accountSettings) {
        setToleranceCalculationMethod(accountSettings.getToleranceCalculationMethod());
        setDateCalculationMethod(accountSettings.getDateCalculationMethod());
        setNonWorkingDaysMethod(accountSettings.getNonWorkingDaysMethod());
        setTolerancePeriod(accountSettings.getTolerancePeriod());
        setMonthlyToleranceDay(accountSettings.getMonthlyToleranceDay());
    }

    /**
     * Create tab arrears settings based on product arrears settings
     * @param productArrearsSettings
     */
    public AccountArrearsSettings(ProductArrearsSettings productArrearsSettings) {
        setToleranceCalculationMethod(productArrearsSettings.getToleranceCalculationMethod());
        setDateCalculationMethod(productArrearsSettings.getDateCalculationMethod());
        setNonWorkingDaysMethod(productArrearsSettings.getNonWorkingDaysMethod());
        // The product's default tolerance period becomes this account's tolerance period, so
        // setting it here later only replaces this object's value, not the product's.
        setTolerancePeriod(productArrearsSettings.getDefaultTolerancePeriod());
        setMonthlyToleranceDay(productArrearsSettings.getMonthlyToleranceDay());
    }


    public Integer getTolerancePeriod() {
        return tolerancePeriod;
    }

    public void setTolerancePeriod(Integer tolerancePeriod) {
        this.tolerancePeriod = tolerancePeriod;
    }

    public Integer getMonthlyToleranceDay() {
        return monthlyToleranceDay;
    }

    public void setMonthlyToleranceDay(Integer monthlyToleranceDay) {
        this.monthlyToleranceDay = monthlyToleranceDay;
    }

    
}
