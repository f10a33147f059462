/*
 * Shows up to five topic rows from a hot-search result, each with a title, a center-cropped cover
 * image and a one-based rank number that is colored by rank, or grey when grey mode is on. A tap
 * reads the row's current adapter position, opens the topic detail screen with that topic's title
 * and id in the intent extras, then hides the soft keyboard if a SoftInputManager was set and
 * reports it shown. addData and removeData edit the list the adapter was given and send change
 * notices that match the five-row cap in getItemCount.
 */
package com.evmeto.news.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.search.bean.SearchHotBean;
import com.evmeto.news.topicPlus.ui.TopicDetailActivity;
import com.evmeto.news.util.SoftInputManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;

import java.util.List;

public class SearchTopicListAdapter extends RecyclerView.Adapter<SearchTopicListAdapter.ViewHolder> {
    /**
     * Held by reference, not copied, so addData and removeData change the caller's list as well.
     */
    private List<SearchHotBean.TopicListBean> mData;
    private Context context;
    private int imgHeight = 0;
    private int tvHeight;
    /**
     * When true, each row gets a grey image filter and grey rank text, and the per-rank colors are
     * skipped.
     */
    private boolean isGray = false;
    /**
     * Optional; while null, taps open the topic and leave the keyboard as it is.
     */
    private SoftInputManager softInputManager;

    public void setSoftInputManager(SoftInputManager softInputManager){
        this.softInputManager = softInputManager;
    }

    public SearchTopicListAdapter(List<SearchHotBean.TopicListBean> data, Context context, boolean isGray) {
        this.mData = data;
        this.context = context;
        this.isGray = isGray;
    }


    /**
     * 创建ViewHolder
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is picked on each inflation from the application's olderVersion flag; both
        // layouts must provide the title, img and lv ids the ViewHolder looks up.
        View convertView = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ?
                R.layout.search_topic_list_item_layout_older : R.layout.search_topic_list_item_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(convertView);

        return viewHolder;
    }

    /**
     * 设置ViewHolder
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.title.setText(mData.get(position).getTitle());
        // DiskCacheStrategy.RESOURCE keeps the decoded, cropped result on disk rather than the
        // source download, and the placeholder shows until loading finishes.
        Glide.with(context)
                .load(mData.get(position).getPic())
                .centerCrop()
                .placeholder(context.getResources().getDrawable(R.drawable.holder_11))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(holder.img);

        if (isGray) {
            ColorFilterUtils.setImageView2Gray(holder.img);
            holder.lv.setTextColor(context.getResources().getColor(R.color.one_key_grey));
        } else {
            // Positions 0, 1 and 2 each get their own rank color, while positions 3 and 4 share
            // one.
            if (position < 3) {
                if (position == 0) {
                    holder.lv.setTextColor(Color.parseColor("#FFE32416"));
                } else if (position == 1) {
                    holder.lv.setTextColor(Color.parseColor("#FFFF803C"));
                } else if (position == 2) {
                    holder.lv.setTextColor(Color.parseColor("#FFFEBD41"));
                }
            } else {
                holder.lv.setTextColor(Color.parseColor("#FFCDCDCD"));
            }
        }

        holder.lv.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
        // Rank text is one-based, so position 0 shows "1" and the fifth row shows "5".
        holder.lv.setText(position + 1 + "");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so rows shifted by addData or removeData
                // open their own topic.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                Intent intent = new Intent(context, TopicDetailActivity.class);
                Bundle extras = new Bundle();
                extras.putString("news_title", mData.get(currentPosition).getTitle());
                extras.putInt("isAskPlus", 1);
                // Integer.valueOf throws NumberFormatException unless topicId is numeric text; the
                // same id fills both news_id and discussID.
                extras.putInt("news_id",Integer.valueOf(mData.get(currentPosition).getTopicId()));
                extras.putInt("discussID",Integer.valueOf(mData.get(currentPosition).getTopicId()));
                extras.putString("article_type", String.valueOf(103));
                intent.putExtras(extras);
                context.startActivity(intent);
                // Checked after startActivity so the keyboard is only hidden when it is reported
                // as shown.
                if (softInputManager != null && softInputManager.isShow()) {
                    softInputManager.hide();
                }
            }
        });

    }

    interface OnItemClickListener {
        void onClick(View view, int position, SearchHotBean.TopicListBean data);
    }

    /**
     * 设置Item的条数
     */
    @Override
    public int getItemCount() {
        // Caps visible rows at five: a list of 8 shows 5, a list of 3 shows 3, and a null list
        // shows none.
        return mData == null ? 0 : mData.size() > 5 ? 5 : mData.size();
    }

    public void addData(int position, SearchHotBean.TopicListBean data) {
        // Counts before and after are compared because the five-row cap can hide the insert: with
        // 7 items, inserting at 2 leaves the count at 5, so no insertion is announced and
        // notifyItemRangeChanged(2, 3) rebinds rows 2 to 4.
        int count = getItemCount();
        mData.add(position, data);
        if (getItemCount() > count) notifyItemInserted(position);
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    public void removeData(int position) {
        // With 3 items, removing position 1 drops the count to 2, so notifyItemRemoved(1) fires
        // and notifyItemRangeChanged(1, 1) rebinds the row that moved up; with 7 items the count
        // stays 5 and rows are only rebound.
        int count = getItemCount();
        mData.remove(position);
        if (getItemCount() < count) notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount() - position);
    }


    /**
     * 自定义ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are found once per holder and reused on every bind.
         */
        TextView title;
        ImageView img;
        TextView lv;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            img = (ImageView) itemView.findViewById(R.id.img);
            lv = (TextView) itemView.findViewById(R.id.lv);
        }
    }
}
