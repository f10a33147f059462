/*
 * Shows a ranked list of audio article titles in a RecyclerView, where each row carries its rank
 * (position plus one) and the first three ranks get their own colours. The isDetails flag, fixed
 * at construction, picks one of two forms: a full list with padded titles of unlimited length and
 * a divider, or a compact list capped at five rows. Clicks reach the registered
 * OnItemClickListener with the adapter position read at click time. addData and removeData edit
 * the backing list in place and renumber every row from the changed position onward.
 */
package com.evmeto.news.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.audio.bean.AudioArticleBean;
import com.evmeto.news.util.DisplayUtil;

import java.util.List;

public class SearchArticleListAdapter extends RecyclerView.Adapter<SearchArticleListAdapter.ViewHolder> {

    /**
     * Optional. Every bound row gets a click handler that checks this field on each click, so the
     * listener can be set after binding.
     */
    private OnItemClickListener mListener;

    /**
     * This is the caller's own list, held by reference, so edits made through addData and
     * removeData are also seen by the caller.
     */
    private List<AudioArticleBean> mData;
    private Context context;
    private boolean isDetails;
    private boolean isGray ;
    /**
     * Nothing in this class changes this field, so detail rows keep the 4dp left padding on their
     * titles.
     */
    private boolean hotOrTopicDetails = true ;

    public SearchArticleListAdapter(List<AudioArticleBean> data, Context context,boolean isGray,boolean isDetails) {
        mData = data;
        this.context = context;
        this.isGray = isGray;
        this.isDetails = isDetails;

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The layout is chosen from the application-wide olderVersion flag each time a holder is
        // created, so both layouts must contain the title, lv, splite_line and parent_layout ids
        // that ViewHolder looks up.
        View convertView = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ?
                        R.layout.search_hot_list_item_layout_older : R.layout.search_hot_list_item_layout, parent,
                false);
        ViewHolder viewHolder = new ViewHolder(convertView) ;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Padding values are in dp, converted to pixels by DisplayUtil. Because isDetails never
        // changes after construction, a recycled holder never switches between the two paddings.
        if (isDetails){
            holder.title.setPadding(hotOrTopicDetails ? DisplayUtil.dip2px(context,4) : 0,DisplayUtil.dip2px(context,6),
                    0,DisplayUtil.dip2px(context,6));
            holder.parent_layout.setPadding(DisplayUtil.dip2px(context,15),DisplayUtil.dip2px(context,10),
                    DisplayUtil.dip2px(context,15),0);
            holder.title.setMaxLines(Integer.MAX_VALUE);
        }else{
            holder.lv.setPadding(DisplayUtil.dip2px(context,6), 0, 0, 0);
        }

        // Positions 0, 1 and 2 each get a separate rank colour. From the fourth row on, the rank
        // uses one shared colour.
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

            if (!isDetails){
                holder.title.setCompoundDrawables(null, null, null, null);
            }
        }else{
            holder.lv.setTextColor(Color.parseColor("#FFCDCDCD"));
            holder.title.setCompoundDrawables(null, null, null, null);
        }
        // This runs after the rank colouring, so in grey mode the grey replaces whichever colour
        // was just set.
        if (isGray){
            holder.lv.setTextColor(context.getResources().getColor(R.color.one_key_grey));
        }
        // Position 0 shows "1", position 4 shows "5".
        holder.lv.setText((position + 1) + "");
        holder.lv.setTypeface(  Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
        holder.splite_line.setVisibility(isDetails ? View.VISIBLE : View.GONE);
        holder.title.setText(mData.get(position).getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The position is read at click time, so rows shifted by addData or removeData
                // pass their own article.
                int currentPosition = holder.getAdapterPosition();
                if (mListener != null && mData != null && currentPosition != RecyclerView.NO_POSITION && mData.size() > currentPosition) {
                    mListener.onClick(currentPosition, mData.get(currentPosition), isDetails);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Compact mode caps the count: with 8 articles it returns 5, while details mode returns 8.
        // A null list gives 0.
        return mData == null ? 0 : isDetails ? mData.size() : mData.size() > 5 ? 5 : mData.size();
    }


    public interface OnItemClickListener {
        void onClick(int position, AudioArticleBean send, boolean isHomeBannerTag);
    }

    /**
     * The count is taken before and after the insert because the cap can hide the change. A
     * compact list holding 5 articles still reports 5 after an insert at 0, so only the
     * range-changed call fires, and it rebinds rows 0 to 4 with their new ranks.
     */
    public void addData(int position, AudioArticleBean data) {
        int count = getItemCount();
        mData.add(position, data);
        if (getItemCount() > count) notifyItemInserted(position);
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    /**
     * Mirrors addData. Removing one of 7 articles in compact mode leaves 6, and the count stays
     * capped at 5, so no removal is reported and only rows from position onward are rebound. The
     * index must lie inside mData, or List.remove throws.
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
        LinearLayout parent_layout;


        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            lv = (TextView) itemView.findViewById(R.id.lv);
            splite_line = itemView.findViewById(R.id.splite_line);
            parent_layout = (LinearLayout) itemView.findViewById(R.id.parent_layout);

    }
    }
}
