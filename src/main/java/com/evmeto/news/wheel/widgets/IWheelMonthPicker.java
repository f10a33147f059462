/*
 * Month-picker contract: set or read the selected month, and read the current month.
 */
package com.evmeto.news.wheel.widgets;

/**
 * Interface for WheelMonthPicker
 */
public interface IWheelMonthPicker {
    void setSelectedMonth(int month);

    int getSelectedMonth();

    int getCurrentMonth();
}
