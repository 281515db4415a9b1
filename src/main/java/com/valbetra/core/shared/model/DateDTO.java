/*
 * Carries a calendar date as three plain ints and renders it as a zero-padded yyyy-MM-dd string;
 * nothing checks ranges or whether the date exists.
 */
package com.valbetra.core.shared.model;

import java.io.Serializable;

public class DateDTO implements Serializable {

    private static final long serialVersionUID = 1602624753138110030L;
    
    public static final String ISO_8601_FORMAT_DATE = "yyyy-MM-dd";

    private int dayOfMonth;
    private int monthOfYear;
    private int year;

    DateDTO() {
    }

    /**
     * Stores the values as given, so month must already be 1–12 for the ISO output to read
     * correctly.
     */
    public DateDTO(int year, int month, int day) {

        this.year = year;
        this.monthOfYear = month;
        this.dayOfMonth = day;
    }


    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public void setDayofMonth(int day) {
        this.dayOfMonth = day;
    }

    public int getMonthOfYear() {
        return monthOfYear;
    }

    public void setMonthOfYear(int month) {
        this.monthOfYear = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }
    
    /**
     * Numbers are zero-padded to match ISO_8601_FORMAT_DATE, so year 7, month 3, day 9 gives
     * "0007-03-09".
     */
    public String toISOString() {
        // The widths are minimums only: year 12345 prints five digits, and year -5 prints as -005.
        return String.format("%04d-%02d-%02d", year, monthOfYear, dayOfMonth);
    }
    
    public String getDateFormat() {
        return ISO_8601_FORMAT_DATE;
    }
}
