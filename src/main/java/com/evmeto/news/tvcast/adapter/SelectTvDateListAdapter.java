/*
 * Binds the list of days to rows showing date and week, and colours one row at currentSelectIndex.
 * The constructor picks the starting index: first from a date equal to currentPlayingDate,
 * otherwise from an entry with id "-111". Clicks report the position only; the caller must move
 * currentSelectIndex and refresh.
 */
package com.evmeto.news.tvcast.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.tvcast.bean.TvDateBean;

import java.util.List;

/**
 * Day column of the programme menu: date and weekday of each day. The row at currentSelectIndex
 * (at first the day of the programme playing) is drawn in the theme colour.
 */
public class SelectTvDateListAdapter extends RecyclerView.Adapter<SelectTvDateListAdapter.ViewHolder> {
    private List<TvDateBean> data;
    private Context context;
    /**
     * Public so the screen can change the highlighted day. The value -1 leaves every row grey.
     */
    public int currentSelectIndex = -1;
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    /**
     * data must be non-null here because its size is read, even though getItemCount tolerates
     * null.
     */
    public SelectTvDateListAdapter(List<TvDateBean> data, String currentPlayingDate, Context context) {
        this.data = data;
        this.context = context;
        // The loop does not stop at the first match, so the last matching day wins; matches at 2
        // and 5 give 5.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).allDateStr != null && data.get(i).allDateStr.equals(currentPlayingDate)) {
                currentSelectIndex = i;
            }
        }
        // Used only when no date matched. Again the last entry with id "-111" wins, and with none
        // the index stays -1.
        if (currentSelectIndex == -1) {
            for (int i = 0; i < data.size(); i++) {
                if ("-111".equals(data.get(i).id)) {
                    currentSelectIndex = i;
                }
            }
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View v, int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.select_tv_date_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        TvDateBean bean = data.get(position);
        holder.date.setText(bean.date);
        holder.week.setText(bean.week);
        // Both texts share one colour, the theme colour for the selected row and grey for the
        // others, so a reused row is always repainted.
        int color = position == currentSelectIndex ? ReaderApplication.getInstace().dialogColor : Color.parseColor("#666666");
        holder.date.setTextColor(color);
        holder.week.setTextColor(color);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The adapter does not change the selection itself; the position is the one
                    // from bind time.
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView date;
        TextView week;

        ViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.date);
            week = itemView.findViewById(R.id.week);
        }
    }
}
