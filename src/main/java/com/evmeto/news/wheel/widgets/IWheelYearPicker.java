/*
 * Year-picker contract: a start and end year range, set together or separately, plus selected-year
 * and current-year accessors.
 */
package com.evmeto.news.wheel.widgets;

/**
 * Interface for WheelYearPicker
 */
 public interface IWheelYearPicker {

    int getYearEnd();

    int getYearStart();

    void setYearFrame(int yearStart, int yearEnd);

    void setYearStart(int year);

    void setYearEnd(int year);

    void setSelectedYear(int year);

    int getSelectedYear();

    int getCurrentYear();
}
