/*
 * Drives two kinds of ranked list from one row layout. One shows hot search words, in a compact
 * five-row form or a full details form. The other shows topics, always in details form. The
 * constructor used sets hotOrTopicDetails, and each bind uses it to pick the title source and the
 * click action. In word mode a click hands the word at the current adapter position to the
 * OnItemClickListener. In topic mode the click itself opens TopicDetailActivity with the topic's
 * title and id.
 */
package com.evmeto.news.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.search.bean.SearchHotBean;
import com.evmeto.news.topicPlus.ui.TopicDetailActivity;
import com.evmeto.news.util.DisplayUtil;

import java.util.List;

public class SearchHotListAdapter extends RecyclerView.Adapter<SearchHotListAdapter.ViewHolder> {


    private OnItemClickListener mListener;

    /**
     * Filled only by the word-list constructor; it stays null in topic mode.
     */
    private List<SearchHotBean.WordListBean> mData;
    /**
     * Filled only by the topic constructor; it stays null in word mode.
     */
    private List<SearchHotBean.TopicListBean> topListDta ;
    private Context context;
    private boolean isDetails;
    private boolean isGray ;
    private boolean hotOrTopicDetails = true ; //true热点，false专题

    public SearchHotListAdapter(List<SearchHotBean.WordListBean> data, Context context,boolean isDetails,boolean isGray) {
        mData = data;
        this.context = context;
        this.isDetails = isDetails;
        this.isGray = isGray;
        hotOrTopicDetails = true;
    }

    /**
     * Topic mode forces isDetails to true, so topic lists are never capped at five rows and always
     * show dividers.
     */
    public SearchHotListAdapter(List<SearchHotBean.TopicListBean> data, Context context,boolean isGray) {
        topListDta = data;
        this.context = context;
        this.isGray = isGray;
        this.isDetails = true;
        hotOrTopicDetails = false;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View convertView = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ?
                        R.layout.search_hot_list_item_layout_older : R.layout.search_hot_list_item_layout, parent,
                false);
        ViewHolder viewHolder = new ViewHolder(convertView) ;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        if (isDetails){
            holder.title.setPadding(hotOrTopicDetails ? DisplayUtil.dip2px(context,4) : 0,DisplayUtil.dip2px(context,6),
                    0,DisplayUtil.dip2px(context,6));
            holder.parent_layout.setPadding(DisplayUtil.dip2px(context,15),DisplayUtil.dip2px(context,10),
                    DisplayUtil.dip2px(context,15),0);
            // Detail titles wrap to at most two lines.
            holder.title.setMaxLines(2);
        }else{
            holder.lv.setPadding(DisplayUtil.dip2px(context,6), 0, 0, 0);
        }

        if (position < 3){
            Drawable drawable= context.getResources().getDrawable(
                    R.drawable.search_reemen_icon);
            if (isGray) drawable.setColorFilter(context.getResources().getColor(R.color.one_key_grey), PorterDuff.Mode.SRC_IN);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            if (position == 0){
                holder.lv.setTextColor(Color.parseColor("#FFE32416"));
            }else if (position == 1){
                holder.lv.setTextColor(Color.parseColor("#FFFF803C"));
            }else if (position == 2){
                holder.lv.setTextColor(Color.parseColor("#FFFEBD41"));
            }
            // Only the compact list puts the hot icon at the right of the top three titles. From
            // the fourth row on, the else branch clears any icon left on the row by an earlier
            // bind.
            if (!isDetails){
                holder.title.setCompoundDrawables(null, null, drawable, null);
            }
        }else{
            holder.lv.setTextColor(Color.parseColor("#FFCDCDCD"));
            holder.title.setCompoundDrawables(null, null, null, null);
        }
        // Applied after the rank colours, so grey mode overrides them.
        if (isGray){
            holder.lv.setTextColor(context.getResources().getColor(R.color.one_key_grey));
        }
        holder.lv.setTypeface(  Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
        // Java adds left to right, so position+1 is summed as integers before the space is
        // appended: position 0 gives "1 ", not "01 ".
        holder.lv.setText(position+1 + " ");
        holder.splite_line.setVisibility(isDetails ? View.VISIBLE : View.GONE);
        // Reads from whichever list the constructor filled; the other list is null.
        if (hotOrTopicDetails) holder.title.setText(mData.get(position).getTitle());
        else {
            SearchHotBean.TopicListBean topicListBean = topListDta.get(position);
            holder.title.setText(topicListBean.getTitle());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (hotOrTopicDetails){
                    // The position is read at click time, so rows shifted by addData or
                    // removeData pass their own hot word.
                    int currentPosition = holder.getAdapterPosition();
                    if (mListener != null && mData != null && currentPosition != RecyclerView.NO_POSITION && mData.size() > currentPosition) {
                        mListener.onClick(currentPosition, mData.get(currentPosition), isDetails);
                    }
                }else{
                    // Topic ids are parsed with Integer.valueOf, so a non-numeric id throws
                    // NumberFormatException before the activity starts. The same parsed id is sent
                    // as both news_id and discussID.
                    Intent intent = new Intent(context, TopicDetailActivity.class);
                    Bundle bundle = new Bundle();
                    String newsTitle = topListDta.get(position).getTitle();
                    bundle.putString("news_title", newsTitle);
                    bundle.putInt("isAskPlus", 1);
                    bundle.putInt("news_id",Integer.valueOf(topListDta.get(position).getTopicId()));
                    bundle.putInt("discussID",Integer.valueOf(topListDta.get(position).getTopicId()));
                    bundle.putString("article_type", String.valueOf(103));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        // Word mode caps the compact list at five rows, so 9 words give 5. Topic mode returns the
        // full size of the topic list, or 0 when it is null.
        if (hotOrTopicDetails) return mData == null ? 0 : isDetails ? mData.size() : mData.size() > 5 ? 5 : mData.size();
        else return topListDta == null ? 0 : topListDta.size();
    }


    public interface OnItemClickListener {
        void onClick(int position, SearchHotBean.WordListBean send, boolean isHomeBannerTag);
    }

    /**
     * Works on mData only, so the adapter must be in word mode. The count is compared before and
     * after because the five-row cap can hide an insert. When it does, only the rebinding of rows
     * from position onward is reported, which renumbers their ranks.
     */
    public void addData(int position, SearchHotBean.WordListBean data) {
        int count = getItemCount();
        mData.add(position, data);
        if (getItemCount() > count) notifyItemInserted(position);
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    /**
     * Counts the same way as addData. With 6 words in compact mode, removing one still leaves 5
     * rows, so no removal is announced and only rows from position onward are rebound.
     */
    public void removeData(int position) {
        int count = getItemCount();
        mData.remove(position);
        if (getItemCount() < count) notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount() - position);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView lv;
        View splite_line;
        LinearLayout parent_layout ;


        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            lv = (TextView) itemView.findViewById(R.id.lv);
            splite_line = itemView.findViewById(R.id.splite_line);

            parent_layout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
        }
    }
}
