/*
 * Three-level picker contract: province, city and area getters, plus hiding the area level.
 */
package com.evmeto.news.wheel.widgets;

/**
 * Interface for WheelAreaPicker
 */
public interface IWheelAreaPicker {

    String getProvince();

    String getCity();

    String getArea();

    void hideArea();

}
