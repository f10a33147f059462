/*
 * A named city. Its county list starts empty, the address loader fills it through getCountyList,
 * and the wheels show the city by its name through toString.
 */
package com.example.addresspicker.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A city of a province, with its counties.
 */
public class CityEntity {
    private final String name;
    private final List<CountyEntity> countyList = new ArrayList<>();

    public CityEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<CountyEntity> getCountyList() {
        return countyList;
    }

    @Override
    public String toString() {
        return name;
    }
}
