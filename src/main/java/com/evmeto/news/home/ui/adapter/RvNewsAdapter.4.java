package com.evmeto.news.home.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.evmeto.news.R;
import com.evmeto.news.bean.RecCommentsBean;
import com.evmeto.news.bean.RecSubColumn;
import com.evmeto.news.subscribe.adapter.SubExpGridAdapterK;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.TypefaceTextViewNoPadding;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements SubExpGridAdapterK.onItemSelectListener {

    public ViewHolderNomal mCurViewHolder;
    private Context mContext;
    public ViewHolderBig mSmallWindowsCurViewHolder;

    private AliyunVodPlayerView ali_player;
    private AliyunVodPlayerView ali_player_small_windows;
    private int dialogColor;

    /**
     * Inflates one view per comment, in list order. An empty list gives an empty result.
     */
    private List<View> getFlipperView(List<RecCommentsBean> recCommentsList) {
        List<View> viewsList = new ArrayList<>();
        for (int i = 0; i < recCommentsList.size(); i++) {
            View flipperView = View.inflate(mContext, R.layout.recommend_commtent_item, null);

            TypefaceTextView recommend_top_username = flipperView.findViewById(R.id.recommend_top_username);
            TypefaceTextViewNoPadding recommend_top_content = flipperView.findViewById(R.id.recommend_top_content);
            TypefaceTextView recommend_bottom_content = flipperView.findViewById(R.id.recommend_bottom_content);
            TypefaceTextView see_tv = flipperView.findViewById(R.id.see_tv);

            // Fixes the comment text at 42dp tall, whatever height the layout declares.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recommend_top_content.getLayoutParams();
            params.height = DisplayUtil.dip2px(mContext, 42);
            recommend_top_content.setLayoutParams(params);

            RecCommentsBean recCommentsBean = recCommentsList.get(i);
            recommend_top_content.setText(recCommentsBean.getContent());
            String username = recCommentsBean.getUserName();
            // Names longer than 10 characters keep their first 10 plus "...", so a 12-character
            // name shows as 13 characters. Blank names are left unchanged.
            if (!StringUtils.isBlank(username) && username.length() > 10) {
                username = username.substring(0, 10) + "...";
            }
            recommend_top_username.setText("用户" + username + "说：");
            recommend_bottom_content.setMaxWidth(DisplayUtil.dip2px(mContext, 210));
            recommend_bottom_content.setText("原文：" + recCommentsBean.getTitle());
            see_tv.setTextColor(dialogColor);
            viewsList.add(flipperView);
        }
        return viewsList;
    }

    private List<RecSubColumn.RecSubsBean> getRecSubsData(HashMap<String, String> recSubsMap) {
        if (recSubsMap != null && recSubsMap.containsKey("recSubs")) {
            try {
                // Parsing into a JSONArray first means a malformed value is caught here. Invalid
                // JSON returns null, the same as a missing key, so callers cannot tell the two
                // cases apart.
                JSONArray jsonArray = new JSONArray(recSubsMap.get("recSubs"));
                List<RecSubColumn.RecSubsBean> recSubsBeans = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(jsonArray.toString());
                return recSubsBeans;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    private List<RecSubColumn.RecSubsArticlesBean> getRecSubsArticleData(HashMap<String, String> recArticlesMap) {
        if (recArticlesMap != null && recArticlesMap.containsKey("recArticles")) {
            try {
                JSONArray jsonArray = new JSONArray(recArticlesMap.get("recArticles"));
                List<RecSubColumn.RecSubsArticlesBean> arraySubsArticles = RecSubColumn.RecSubsArticlesBean.arrayBeanFromData(jsonArray.toString());
                return arraySubsArticles;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

        return null;
    }

    private RecSubColumn.RecSubsPhaseInfoBean getRecSubsRankData(HashMap<String, String> rankPhaseInforMap) {
        if (rankPhaseInforMap != null && rankPhaseInforMap.containsKey("rankPhaseInfor")) {
            try {
                // This value must be a JSON object, not an array. Invalid JSON returns null, just
                // as a missing key does.
                JSONObject jsonObject = new JSONObject(rankPhaseInforMap.get("rankPhaseInfor"));
                RecSubColumn.RecSubsPhaseInfoBean subsPhaseInfoBean = RecSubColumn.RecSubsPhaseInfoBean.objectFromData(jsonObject.toString());
                return subsPhaseInfoBean;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * The normal slot wins when both are set. Returns null only when neither slot holds a player.
     */
    public AliyunVodPlayerView getBraviZo() {
        if (ali_player != null) {
            return ali_player;
        } else if (ali_player_small_windows != null) {
            return ali_player_small_windows;
        }
        return null;
    }

    /**
     * Swaps the new player into whichever slot is currently occupied, the normal slot first. If
     * neither slot holds a player, nothing changes.
     */
    public void check2PortaitWindow(AliyunVodPlayerView braviZo) {
        if (braviZo != null) {
            if (ali_player != null) {
                ali_player = braviZo;
                // Clearing the container first leaves only this one player view inside it. The
                // matching holder must already be set whenever its slot is non-null.
                mCurViewHolder.player_layout.removeAllViews();
                mCurViewHolder.player_layout.addView(ali_player);
            } else if (ali_player_small_windows != null) {
                ali_player_small_windows = braviZo;
                mSmallWindowsCurViewHolder.player_layout.removeAllViews();
                mSmallWindowsCurViewHolder.player_layout.addView(ali_player_small_windows);
            }
        }
    }

}
