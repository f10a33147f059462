/*
 * Day-picker contract with setters and getters for the year and month context and the selected
 * day, and a current-day getter.
 */
package com.evmeto.news.wheel.widgets;

/**
 * Interface for WheelDayPicker
 */
public interface IWheelDayPicker {

    void setYearAndMonth(int year, int month);

    void setMonth(int month);

    void setYear(int year);

    int getMonth();

    int getYear();

    void setSelectedDay(int day);

    int getSelectedDay();

    int getCurrentDay();
}
