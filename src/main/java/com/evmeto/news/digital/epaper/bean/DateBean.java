package com.evmeto.news.digital.epaper.bean;

/**
 * One day cell of the e-paper calendar. solar is {year, month, day}; type is 0 for a day of the
 * previous month, 1 for the month shown and 2 for the next month; dateId is the id of the paper
 * issued that day, or null.
 */
public class DateBean {
    private int[] solar;
    private int type;
    private String dateId;

    public int[] getSolar() {
        return solar;
    }

    public void setSolar(int year, int month, int day) {
        this.solar = new int[]{year, month, day};
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDateId() {
        return dateId;
    }

    public void setDateId(String dateId) {
        this.dateId = dateId;
    }
}
