/*
 * Backs a ListView of search results, held as string maps with one row per map. Inflated rows are
 * reused through a ViewHolder kept in each view's tag. Each row shows the title with every
 * occurrence of the current keyword wrapped in a font tag of the application's dialogColor. It
 * also shows the publish time as relative text and, unless fromEaperSearch is set, a label for the
 * article type. setData swaps the list and the keyword together and redraws.
 */
package com.evmeto.news.search.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.MapUtils;
import com.evmeto.news.util.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The search results of a list view: title (the keyword in the theme colour), relative time and
 * the kind of article.
 */
public class SearchNewsAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<HashMap<String, String>> mSearchData;
    private String mKeyWordsStr = "";
    private boolean fromEaperSearch;

    public SearchNewsAdapter(Context context, ArrayList<HashMap<String, String>> mData, boolean fromEaperSearch) {
        this.context = context;
        this.mSearchData = mData;
        this.fromEaperSearch = fromEaperSearch;
    }

    /**
     * Replaces the list and the keyword together, then redraws every row.
     */
    public void setData(ArrayList<HashMap<String, String>> data, String keyWordsStr) {
        this.mSearchData = data;
        this.mKeyWordsStr = keyWordsStr;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        return mSearchData == null ? 0 : mSearchData.size();
    }

    @Override
    public Object getItem(int position) {
        return mSearchData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated; a recycled row already carries its holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.search_listview_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HashMap<String, String> thisMap = mSearchData.get(position);
        String title = MapUtils.getString(thisMap, "title");
        if (mKeyWordsStr != null && mKeyWordsStr.length() > 0) {
            // Pattern.quote makes the keyword match literally, and quoteReplacement stops a $ or \
            // in it from being read as a group reference. For example, keyword "AI" turns "AI
            // news" into "<font color='…'>AI</font> news". The match is case-sensitive.
            title = title.replaceAll(Pattern.quote(mKeyWordsStr), "<font color='" + ReaderApplication.getInstace().dialogColor + "'>" + Matcher.quoteReplacement(mKeyWordsStr) + "</font>");
        }
        // Html.fromHtml turns the font tags into coloured text; any other markup in the title is
        // rendered as well.
        holder.newsItemTitle.setText(Html.fromHtml(title));
        holder.time.setText(DateUtils.transRelativeTime(MapUtils.getString(thisMap, "publishTime")));
        if (fromEaperSearch) {
            holder.tvArticleType.setVisibility(View.GONE);
        } else {
            holder.tvArticleType.setVisibility(View.VISIBLE);
            holder.tvArticleType.setText(articleTypeName(MapUtils.getInteger(thisMap, "articleType")));
        }
        return convertView;
    }

    /**
     * Maps the numeric article type to a Chinese label; codes not listed, such as 5, give an empty
     * label.
     */
    private static String articleTypeName(int articleType) {
        switch (articleType) {
            case 0:
                return "图文";
            case 1:
                return "图集";
            case 2:
                return "视频";
            case 3:
                return "专题";
            case 4:
                return "链接";
            case 6:
                return "直播";
            case 20:
                return "活动";
            case 21:
                return "小视频";
            case 22:
                return "音频";
            case 99:
                return "数字报";
            default:
                return "";
        }
    }

    static class ViewHolder {
        TextView newsItemTitle;
        TextView time;
        TextView tvArticleType;

        ViewHolder(View itemView) {
            newsItemTitle = (TextView) itemView.findViewById(R.id.news_item_title);
            time = (TextView) itemView.findViewById(R.id.time);
            tvArticleType = (TextView) itemView.findViewById(R.id.tv_article_type);
        }
    }
}
