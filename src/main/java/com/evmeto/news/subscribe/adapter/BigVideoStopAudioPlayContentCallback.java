/*
 * Handles the content page fetched for BigVideoStopAudioPlayClickListener. It extracts the first
 * videoUrl from the JSON assigned to gArticleJson, points the adapter's anchor views at the
 * listener's row and plays it with finalNewsID2. Blank responses, failures and start events do
 * nothing.
 */
package com.evmeto.news.subscribe.adapter;

import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class BigVideoStopAudioPlayContentCallback implements CallBackListener<String> {
    final BigVideoStopAudioPlayClickListener clickListener;

    BigVideoStopAudioPlayContentCallback(final BigVideoStopAudioPlayClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String response) {
        if (!StringUtils.isBlank(response)) {
            String ss = "var gArticleJson = ";
            // The text after the marker runs to the end of the response and must parse as one JSON
            // object whose videos entry, read as text and parsed again, is an array of objects
            // carrying videoUrl.
            String finalResponse = response.substring(response.indexOf(ss) + ss.length(), response.length());
            try {
                JSONObject j = new JSONObject(finalResponse);
                String videos = j.getString("videos");
                JSONArray j2 = new JSONArray(videos);
                JSONObject j3 = new JSONObject(j2.get(0).toString());
                String videoUrl2 = j3.getString("videoUrl");
                this.clickListener.subAdapter.anChorView = this.clickListener.finalViewHolderBig.newsItemBigTopView;
                this.clickListener.subAdapter.TopAnChorView = this.clickListener.finalViewHolderBig.news_item_big_top_view2;
                this.clickListener.subAdapter.setPlaySource(videoUrl2, this.clickListener.finalTitle, this.clickListener.finalViewHolderBig, this.clickListener.subAdapter.thisMap.get("publishTime"), this.clickListener.finalNewsID2, this.clickListener.subAdapter.thisMap.get("pic1"), this.clickListener.subAdapter.thisMap.get("sharePic"));
            } catch (Exception e) {
                // Parse errors only print a stack trace, so the row stays unplayed.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFail(String response) {
    }
}
