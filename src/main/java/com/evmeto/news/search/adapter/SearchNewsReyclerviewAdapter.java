/*
 * Binds news search results, each a map of string fields, into rows that show the title with the
 * search keyword highlighted, a relative publish time and a badge naming the article type. setData
 * swaps in a new result list and keyword and redraws every row. The badge background takes the
 * app's dialog colour, or grey when the app-wide one-key grey flag is set. A row click reports the
 * bound position through OnItemClick.
 */
package com.evmeto.news.search.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.MapUtils;
import com.evmeto.news.util.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 介绍 搜索新闻数据的Adapter
 */
public class SearchNewsReyclerviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Replaced whole by the constructor and by setData. getItemCount calls size() on it directly,
     * so a null list would throw there.
     */
    public ArrayList<HashMap<String, String>> mSearchData = new ArrayList<>();
    /**
     * The keyword to highlight in titles, set by setData. A null value skips highlighting
     * entirely.
     */
    private String mKeyWordsStr;
    OnItemClick onItemClick;
    private boolean fromEaperSearch;

    public SearchNewsReyclerviewAdapter(Context context, ArrayList<HashMap<String, String>> mData, boolean fromEaperSearch) {
        this.context = context;
        this.mSearchData = mData;
        this.mKeyWordsStr = "";
        this.fromEaperSearch = false;
    }

    /**
     * Takes the caller's list by reference and refreshes every row, because a new keyword can
     * change how any title is drawn.
     */
    public void setData(ArrayList<HashMap<String, String>> data, String keyWordsStr) {
        this.mSearchData = data;
        this.mKeyWordsStr = keyWordsStr;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.search_listview_item, parent, false));
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        HashMap<String, String> thisMap = mSearchData.get(position);
        String title = MapUtils.getString(thisMap, "title");
        String time =  MapUtils.getString(thisMap, "publishTime");
        // DateUtils turns the raw publishTime string into relative text before it is shown.
        time = DateUtils.transRelativeTime(time);
        if (mKeyWordsStr != null) {
            // Every match of the keyword is wrapped in a font tag that carries the dialog colour
            // as text, and the title is then rendered through Html.fromHtml. For the keyword
            // "rain", each "rain" in the title becomes a coloured span.
            String tempColor = ReaderApplication.getInstace().dialogColor + "";
            // the keyword is matched and inserted literally, not as a regex
            title = title.replaceAll(Pattern.quote(mKeyWordsStr), "<font color='" + tempColor + "'>" + Matcher.quoteReplacement(mKeyWordsStr) + "</font>");

        }
        ((ViewHolder) viewHolder).newsItemTitle.setText(Html.fromHtml(title));
        ((ViewHolder) viewHolder).time.setText(time);
        // The numeric type code picks the badge label. A code with no branch leaves whatever text
        // the layout or an earlier bind gave the label.
        int articleType = MapUtils.getInteger(thisMap, "articleType");
        if (fromEaperSearch){
            ((ViewHolder) viewHolder).tvArticleType.setVisibility(View.GONE);
        }else{
            if (articleType == 0) {
                ((ViewHolder) viewHolder).tvArticleType.setText("图文");
            } else if (articleType == 1) {
                ((ViewHolder) viewHolder).tvArticleType.setText("图集");
            } else if (articleType == 2) {
                ((ViewHolder) viewHolder).tvArticleType.setText("视频");
            } else if (articleType == 3) {
                ((ViewHolder) viewHolder).tvArticleType.setText("专题");
            } else if (articleType == 4) {
                ((ViewHolder) viewHolder).tvArticleType.setText("链接");
            } else if (articleType == 6) {
                ((ViewHolder) viewHolder).tvArticleType.setText("直播");
            } else if (articleType == 99) {
                ((ViewHolder) viewHolder).tvArticleType.setText("数字报");
            } else if (articleType == 20){
                ((ViewHolder) viewHolder).tvArticleType.setText("活动");
            } else if (articleType == 21){
                ((ViewHolder) viewHolder).tvArticleType.setText("小视频");
            } else if (articleType == 22){
                ((ViewHolder) viewHolder).tvArticleType.setText("音频");
            }
        }

        // Both branches cast the badge background to GradientDrawable and set its 1px stroke and
        // its fill to the same colour: grey in one-key grey mode, the dialog colour otherwise.
        if (ReaderApplication.getInstace().isOneKeyGray) {
            //获取GradientDrawable对象
            GradientDrawable myGrad = (GradientDrawable) ((ViewHolder) viewHolder).tvArticleType.getBackground();
            myGrad.setStroke( 1, context.getResources().getColor(R.color.one_key_grey));
            myGrad.setColor( context.getResources().getColor(R.color.one_key_grey));
        } else {
            //获取GradientDrawable对象
            GradientDrawable myGrad = (GradientDrawable) ((ViewHolder) viewHolder).tvArticleType.getBackground();
            myGrad.setStroke( 1,ReaderApplication.getInstace().dialogColor);
            myGrad.setColor(ReaderApplication.getInstace().dialogColor);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    // Passes the position captured when this row was bound.
                    onItemClick.postion(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSearchData.size();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void postion(int positon);
    }

    /**
     * Holds the three text views of search_listview_item, looked up once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView newsItemTitle;
        TextView time;
        TextView tvArticleType;

        public ViewHolder(View itemView) {
            super(itemView);
            newsItemTitle = (TextView) itemView.findViewById(R.id.news_item_title);
            time = (TextView) itemView.findViewById(R.id.time);
            tvArticleType = (TextView) itemView.findViewById(R.id.tv_article_type);
        }
    }
}
