/*
 * Completes video setup for a big video item whose playback address must be read from its content
 * page. onSuccess takes the text after the gArticleJson assignment and parses it as JSON. It then
 * reads videoUrl from the first entry of the videos array and sets the same anchor views and play
 * source as the direct path in BigVideoPlayClickListener. onStart and onFail do nothing.
 */
package com.evmeto.news.subscribe.adapter;

import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class BigVideoPlayContentCallback implements CallBackListener<String> {
    final BigVideoPlayClickListener listener;

    BigVideoPlayContentCallback(final BigVideoPlayClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String result) {
        // A blank response skips parsing, so no play source is set.
        if (!StringUtils.isBlank(result)) {
            String startStuff = "var gArticleJson = ";
            // Parsing starts immediately after the marker text, and everything to the end of the
            // response is handed to JSONObject.
            int startIndex = result.indexOf(startStuff) + startStuff.length();
            String realResult = result.substring(startIndex, result.length());
            try {
                JSONObject jsonObject1 = new JSONObject(realResult);
                // videos is read as a string and parsed again as an array, and its first entry is
                // parsed again as an object. A missing key or an empty array throws inside the
                // try, so no source is set.
                String videos = jsonObject1.getString("videos");
                JSONArray j2 = new JSONArray(videos);
                JSONObject obj2 = new JSONObject(j2.get(0).toString());
                String videoUrl1 = obj2.getString("videoUrl");
                listener.adapter.anChorView = listener.finalViewHolderBig.newsItemBigTopView;
                listener.adapter.TopAnChorView = listener.finalViewHolderBig.news_item_big_top_view2;
                //获得视频
                listener.adapter.setPlaySource(videoUrl1, listener.finalTitle, listener.finalViewHolderBig, listener.adapter.thisMap.get("publishTime"),
                        listener.finalNewsID1, listener.adapter.thisMap.get("pic1"), listener.adapter.thisMap.get("sharePic"));
            } catch (Exception e) {
            }

        }
    }

    @Override
    public void onFail(String result) {
    }
}
