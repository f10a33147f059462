/*
 * A named province. Its city list starts empty, the address loader fills it through getCityList,
 * and toString gives the name that the first wheel shows.
 */
package com.example.addresspicker.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A province, municipality or region, with its cities.
 */
public class ProvinceEntity {
    private final String name;
    private final List<CityEntity> cityList = new ArrayList<>();

    public ProvinceEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<CityEntity> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
