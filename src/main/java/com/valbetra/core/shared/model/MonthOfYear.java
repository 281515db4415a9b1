package com.valbetra.core.shared.model;

/**
 * The months of the year, numbered from 1 (January) to 12 (December).
 */
public enum MonthOfYear {

    JANUARY(1),
    FEBRUARY(2),
    MARCH(3),
    APRIL(4),
    MAY(5),
    JUNE(6),
    JULY(7),
    AUGUST(8),
    SEPTEMBER(9),
    OCTOBER(10),
    NOVEMBER(11),
    DECEMBER(12);

    private final int monthNumber;

    MonthOfYear(int monthNumber) {
        this.monthNumber = monthNumber;
    }

    /**
     * @param monthNumber the number of the month, 1 for January to 12 for December
     * @return the month with the given number, or null if no month has it
     */
    public static MonthOfYear getMonth(int monthNumber) {
        for (MonthOfYear month : values()) {
            if (month.monthNumber == monthNumber) {
                return month;
            }
        }
        return null;
    }

    /**
     * @param month the month
     * @return the number of the month as two digits, as in an ISO 8601 date: "01" for January,
     *         "12" for December
     */
    public static String getMonthIndex(MonthOfYear month) {
        return (month.monthNumber < 10 ? "0" : "") + month.monthNumber;
    }
}
