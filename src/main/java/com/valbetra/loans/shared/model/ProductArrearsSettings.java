package com.valbetra.loans.shared.model;

import com.valbetra.activityfeed.server.helper.CaptureChanges;
import com.valbetra.activityfeed.shared.model.FieldChangeName;

import javax.jdo.annotations.Inheritance;
import javax.jdo.annotations.InheritanceStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;

/**
 * This entity stores the Arrears Settings for a Product
 */
@PersistenceCapable(detachable = "true")
@Inheritance(strategy = InheritanceStrategy.NEW_TABLE)
public class ProductArrearsSettings extends BaseArrearsSettings {

    private static final long serialVersionUID = 7251785692133060172L;

    // arrears period settings
    @Persistent
    @CaptureChanges(field = FieldChangeName.DEFAULT_ARREARS_TOLERANCE_PERIOD)
    private Integer defaultTolerancePeriod;

    /**
     * Min, default and max are stored exactly as given. No ordering between them is checked here,
     * and each may be null on its own.
     */
    @Persistent
    @CaptureChanges(field = FieldChangeName.MIN_ARREARS_TOLERANCE_PERIOD)
    private Integer minTolerancePeriod;

    @Persistent
    @CaptureChanges(field = FieldChangeName.MAX_ARREARS_TOLERANCE_PERIOD)
    private Integer maxTolerancePeriod;

    // monthly tolerance day
    @Persistent
    @CaptureChanges(field = FieldChangeName.MONTHLY_ARREARS_TOLERANCE_DAY)
    private Integer monthlyToleranceDay;

    /**
     * Default constructor
     */
    public ProductArrearsSettings() {
        // Leaves all three tolerance periods and the monthly day null, so isTolerancePeriodDefined
        // returns false on a new instance.
        super();
    }

    /**
     * Creates the settings with the given tolerance periods
     * 
     * @param defaultArrearsTolerancePeriod
     * @param minArrearsTolerancePeriod
     * @param maxArrearsTolerancePeriod
     */
    public ProductArrearsSettings(Integer defaultArrearsTolerancePeriod, Integer minArrearsTolerancePeriod,
            Integer maxArrearsTolerancePeriod) {
        // This constructor never sets monthlyToleranceDay, so it stays null until
        // setMonthlyToleranceDay is called.
        super();
        this.defaultTolerancePeriod = defaultArrearsTolerancePeriod;
        this.minTolerancePeriod = minArrearsTolerancePeriod;
        this.maxTolerancePeriod = maxArrearsTolerancePeriod;
    }

    /**
     * @return the defaultTolerancePeriod
     */
    public Integer getDefaultTolerancePeriod() {
        return defaultTolerancePeriod;
    }

    /**
     * @param defaultTolerancePeriod the defaultTolerancePeriod to set
     */
    public void setDefaultTolerancePeriod(Integer defaultTolerancePeriod) {
        this.defaultTolerancePeriod = defaultTolerancePeriod;
    }

    /**
     * @return the minTolerancePeriod
     */
    public Integer getMinTolerancePeriod() {
        return minTolerancePeriod;
    }

    /**
     * @param minTolerancePeriod the minTolerancePeriod to set
     */
    public void setMinTolerancePeriod(Integer minTolerancePeriod) {
        this.minTolerancePeriod = minTolerancePeriod;
    }

    /**
     * @return the maxTolerancePeriod
     */
    public Integer getMaxTolerancePeriod() {
        return maxTolerancePeriod;
    }

    /**
     * @param maxTolerancePeriod the maxTolerancePeriod to set
     */
    public void setMaxTolerancePeriod(Integer maxTolerancePeriod) {
        this.maxTolerancePeriod = maxTolerancePeriod;
    }

    /**
     * @return true if any of the tolerance settings have period defined
     */
    public boolean isTolerancePeriodDefined() {
        // True when any one of the three periods is non-null. monthlyToleranceDay is not
        // considered, so an instance with only the monthly day set returns false.
        return defaultTolerancePeriod != null || minTolerancePeriod != null || maxTolerancePeriod != null;
    }

    /**
     * @return the toleranceDay for monthly setting only
     */
    public Integer getMonthlyToleranceDay() {
        return monthlyToleranceDay;
    }

    /**
     * @param monthlyToleranceDay the toleranceDay to set for monthly setting
     */
    public void setMonthlyToleranceDay(Integer monthlyToleranceDay) {
        this.monthlyToleranceDay = monthlyToleranceDay;
    }

}
