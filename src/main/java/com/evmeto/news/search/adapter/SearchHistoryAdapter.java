/*
 * Lists saved search words in a RecyclerView, shortening long words and giving each row a close
 * icon. Tapping a row gives the OnItemClickListener the word at its current layout position.
 * Tapping the close icon reports the row's position to the OnItemDeleteListener. addData and
 * removeData change the caller's list in place and announce only the single row affected.
 */
package com.evmeto.news.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.util.StringUtils;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.ViewHolder> {


    public OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    private OnItemDeleteListener onItemDeleteListener ;

    public  void  setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener){
         this.onItemDeleteListener = onItemDeleteListener;
    }
    /**
     * Held by reference, so edits made through addData and removeData are visible to whoever
     * passed the list in.
     */
    private List<String> mData ;
    private Context context ;

    public SearchHistoryAdapter(List<String> data, Context context) {
        mData = data;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View convertView = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ?
                R.layout.search_history_item_layout_older : R.layout.search_history_item_layout , parent,
                false);
        ViewHolder viewHolder = new ViewHolder(convertView) ;
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Recolours the row's existing background, which must be a GradientDrawable or the cast
        // throws ClassCastException. Outside dark mode the layout's own fill stays as it is.
        if (ReaderApplication.getInstace().isDarkMode) {
            GradientDrawable drawable = (GradientDrawable) holder.parent_layout.getBackground();
            drawable.setColor(context.getResources().getColor(R.color.card_bg_color_dark));
        }

        String title = mData.get(position);
        // A word longer than ten characters is cut to its first ten plus an ellipsis, so a
        // 12-character word shows as 13 characters. Blank or short words are shown as they are.
        if (!StringUtils.isBlank(title) && title.length() > 10) {
            title = title.substring(0,10) + "...";
            holder.title.setText(title);
        }else{
            holder.title.setText(title);
        }

        holder.right_close.setColorFilter(Color.parseColor("#FFCCCCCC"));
        holder.right_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentPosition = holder.getAdapterPosition();
                if (onItemDeleteListener !=null && currentPosition != RecyclerView.NO_POSITION){
                    // Passes the position read at click time. Removing the item is left to the listener,
                    // for example through removeData.
                    onItemDeleteListener.onItemDelete(v,currentPosition);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    public interface OnItemClickListener {
        void onClick(View view, int pos, String searchWord);
    }
    public  interface  OnItemDeleteListener{
        void onItemDelete(View view ,int pos);
    }


    /**
     * Only the inserted row is announced and the other rows keep their bindings. That is enough
     * here because both click handlers look up the position when the click happens.
     */
    public void addData(int position, String data) {
        mData.add(position, data);
        notifyItemInserted(position);
    }

    public void removeData(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView right_close ;

        LinearLayout parent_layout ;


        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            right_close = (ImageView) itemView.findViewById(R.id.right_close);
            parent_layout = (LinearLayout) itemView.findViewById(R.id.parent_layout);

            // Registered once per holder rather than on every bind. getLayoutPosition is read at
            // click time, so a recycled or shifted row reports the word it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onClick(view, getLayoutPosition(),mData.get(getLayoutPosition()));
                    }
                }
            });
        }
    }
}
