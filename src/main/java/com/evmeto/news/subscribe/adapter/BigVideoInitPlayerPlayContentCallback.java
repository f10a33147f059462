/*
 * Receives the content page requested by BigVideoInitPlayerPlayClickListener and pulls the first
 * video URL out of the JSON assigned to gArticleJson. It then plays that URL in the listener's row
 * with finalNewsID4. The start and failure callbacks do nothing, so a failed request leaves the
 * row unplayed.
 */
package com.evmeto.news.subscribe.adapter;

import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class BigVideoInitPlayerPlayContentCallback implements CallBackListener<String> {
    final BigVideoInitPlayerPlayClickListener clickListener;

    BigVideoInitPlayerPlayContentCallback(final BigVideoInitPlayerPlayClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String response) {
        if (!StringUtils.isBlank(response)) {
            String ss = "var gArticleJson = ";
            // The text from the marker to the end is parsed as one object; videos is read as text
            // and parsed again, so it may be an array or a string holding one, and only its first
            // entry's videoUrl is used.
            String finalResponse = response.substring(response.indexOf(ss) + ss.length(), response.length());
            // Any parse error, missing key or empty array is swallowed silently, and then nothing
            // is played.
            try {
                JSONObject j = new JSONObject(finalResponse);
                String videos = j.getString("videos");
                JSONArray j2 = new JSONArray(videos);
                JSONObject j3 = new JSONObject(j2.get(0).toString());
                String videoUrl2 = j3.getString("videoUrl");
                this.clickListener.subAdapter.anChorView = this.clickListener.finalViewHolderBig.newsItemBigTopView;
                this.clickListener.subAdapter.TopAnChorView = this.clickListener.finalViewHolderBig.news_item_big_top_view2;
                this.clickListener.subAdapter.setPlaySource(videoUrl2, this.clickListener.finalTitle, this.clickListener.finalViewHolderBig, this.clickListener.subAdapter.thisMap.get("publishTime"), this.clickListener.finalNewsID4, this.clickListener.subAdapter.thisMap.get("pic1"), this.clickListener.subAdapter.thisMap.get("sharePic"));
            } catch (Exception ignored) {
            }

        }
    }

    @Override
    public void onFail(String response) {
    }
}
