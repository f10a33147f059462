package com.evmeto.news.memberCenter.beans;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * One country or area and its calling code, as the country-code list gives it; the choice screen
 * adds the section letter and whether it is the code now in use.
 */
public class CountryCodeMobel implements Serializable {
    private String country;
    private String code;
    private String sortLetters;
    private boolean currentFlag;

    /**
     * An empty list when the text is not a list of countries.
     */
    public static List<CountryCodeMobel> arraycountryCodeMobelFromData(String str) {
        try {
            Type listType = new TypeToken<ArrayList<CountryCodeMobel>>() {
            }.getType();
            List<CountryCodeMobel> list = new Gson().fromJson(str, listType);
            return list != null ? list : new ArrayList<CountryCodeMobel>();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public boolean isCurrentFlag() {
        return currentFlag;
    }

    public void setCurrentFlag(boolean currentFlag) {
        this.currentFlag = currentFlag;
    }
}
