/*
 * Holds the due-date inputs of a schedule in one of two forms, and the constructor used picks the
 * form. The fields of the other form are never set and stay null, so a caller can tell the form
 * apart, for example by whether getFixedDaysOfMonth returns null.
 */
package com.valbetra.loans.shared.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What the due dates of a repayment schedule are computed from: fixed days of the month with
 * their short-month handling, or a period count and unit.
 */
public class RepaymentScheduleParameters implements Serializable {

    private static final long serialVersionUID = -4170468829236719353L;

    private ArrayList<Integer> fixedDaysOfMonth;

    private ShortMonthHandlingMethod shortMonthHandlingMethod;

    private Integer repaymentPeriodCount;

    private LoanAccount.RepaymentPeriodUnit repaymentPeriodUnit;

    /**
     * Fixed-days form: repaymentPeriodCount and repaymentPeriodUnit stay null.
     */
    public RepaymentScheduleParameters(ArrayList<Integer> fixedDaysOfMonth, ShortMonthHandlingMethod shortMonthHandlingMethod) {
        this.fixedDaysOfMonth = fixedDaysOfMonth;
        this.shortMonthHandlingMethod = shortMonthHandlingMethod;
    }

    /**
     * Interval form: fixedDaysOfMonth and shortMonthHandlingMethod stay null.
     */
    public RepaymentScheduleParameters(Integer repaymentPeriodCount, LoanAccount.RepaymentPeriodUnit repaymentPeriodUnit) {
        this.repaymentPeriodCount = repaymentPeriodCount;
        this.repaymentPeriodUnit = repaymentPeriodUnit;
    }

    public ArrayList<Integer> getFixedDaysOfMonth() {
        return fixedDaysOfMonth;
    }

    public ShortMonthHandlingMethod getShortMonthHandlingMethod() {
        return shortMonthHandlingMethod;
    }

    public Integer getRepaymentPeriodCount() {
        return repaymentPeriodCount;
    }

    public LoanAccount.RepaymentPeriodUnit getRepaymentPeriodUnit() {
        return repaymentPeriodUnit;
    }
}
