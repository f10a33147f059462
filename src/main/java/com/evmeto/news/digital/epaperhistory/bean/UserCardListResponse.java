/*
 * Extends the code and message response with a card count and a card list, where each card holds
 * active and no strings. Its own objectFromData parses with Gson into this subclass and returns
 * null on any exception.
 */
package com.evmeto.news.digital.epaperhistory.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class UserCardListResponse extends ActivateEcardResponse {

    public int num;
    public List<Card> cardList;

    public static UserCardListResponse objectFromData(String lenovoDefaultResponse) {

        try {
            Gson gson = new Gson();
            return gson.fromJson(lenovoDefaultResponse, UserCardListResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public class Card implements Serializable {

        public String active;
        public String no;
    }
}
