package com.haibin.calendarview;

/**
 * Stand-in for com.haibin:calendarview's Calendar (the library is not served): one day of the month grid.
 */
public class Calendar {

    private final int year;
    private final int month;
    private final int day;
    private final boolean currentDay;
    private final boolean currentMonth;

    Calendar(int year, int month, int day, boolean currentDay, boolean currentMonth) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.currentDay = currentDay;
        this.currentMonth = currentMonth;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** Today. */
    public boolean isCurrentDay() {
        return currentDay;
    }

    /** A day of the month shown (not of the month before or after). */
    public boolean isCurrentMonth() {
        return currentMonth;
    }

    boolean sameDay(Calendar c) {
        return c != null && c.year == year && c.month == month && c.day == day;
    }
}
