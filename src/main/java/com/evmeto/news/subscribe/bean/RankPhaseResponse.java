/*
 * Holds one rank phase record that Gson parses from JSON: an ID, a number, start and end time
 * strings, a range, a type, a status and the ID of the next phase. Gson fills the private fields
 * directly by name, so each field name must match its JSON key. The getters and setters only read
 * and write those fields. arrayFromData turns a JSON array string into a list of these records.
 */
package com.evmeto.news.subscribe.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RankPhaseResponse implements Serializable{

    private int rankID;
    private int rankNum;
    private String rankStartTime;
    private String rankEndTime;
    private int rankRange;

    /**
     * The anonymous TypeToken subclass keeps ArrayList<RankPhaseResponse> as the full type at
     * runtime, which Gson needs to build RankPhaseResponse items instead of generic maps. A null
     * or empty string gives null.
     */
    public static List<RankPhaseResponse> arrayFromData(String str){

        Type listType = new TypeToken<ArrayList<RankPhaseResponse>>(){}.getType();

        return new Gson().fromJson(str, listType);
    }
    private int rankType;
    private int rankStatus;
    private int nextRankID;
    public int getRankID() {
        return rankID;
    }

    public void setRankID(int rankID) {
        this.rankID = rankID;
    }

    public int getRankNum() {
        return rankNum;
    }

    public void setRankNum(int rankNum) {
        this.rankNum = rankNum;
    }

    public String getRankStartTime() {
        return rankStartTime;
    }

    public void setRankStartTime(String rankStartTime) {
        this.rankStartTime = rankStartTime;
    }

    public String getRankEndTime() {
        return rankEndTime;
    }

    public void setRankEndTime(String rankEndTime) {
        this.rankEndTime = rankEndTime;
    }

    public int getRankRange() {
        return rankRange;
    }

    public void setRankRange(int rankRange) {
        this.rankRange = rankRange;
    }

    public int getRankType() {
        return rankType;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    public int getRankStatus() {
        return rankStatus;
    }

    public void setRankStatus(int rankStatus) {
        this.rankStatus = rankStatus;
    }

    public int getNextRankID() {
        return nextRankID;
    }

    public void setNextRankID(int nextRankID) {
        this.nextRankID = nextRankID;
    }
}
