package com.evmeto.news.digital.epaper.ui;

import java.util.Calendar;

/**
 * Date helpers of the e-paper calendar.
 */
public class CalendarUtil {

    /**
     * Today as {year, month (1-12), day}.
     */
    public static int[] getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * Number of days of the month (1-12) in the year.
     */
    public static int getMonthDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Weekday of the first day of the month, 0 for Sunday to 6 for Saturday.
     */
    public static int getFirstWeekOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * "2020.5.3" or "2020-05-03" to {2020, 5, 3}; null when it does not hold three numbers.
     */
    public static int[] strToArray(String date) {
        if (date == null) {
            return null;
        }
        String[] parts = date.trim().split("[.\\-]");
        if (parts.length != 3) {
            return null;
        }
        try {
            return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
