/*
 * Shows a list of ActivitesListBean entries as RecyclerView rows, each with a title, a time range,
 * a joined label and a status badge. onCreateViewHolder inflates the row layout, and MyViewHolder
 * binds its TextViews with ButterKnife. onBindViewHolder then fills them from the bean at that
 * position. The list, theme color and list-mode flag are fixed at construction. The click listener
 * can be set later and is read only when a row is tapped.
 */
package com.evmeto.news.activites.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.activites.bean.ActivitesListBean;
import com.evmeto.news.activites.widget.ActivitesTagManager;
import com.evmeto.news.util.DrawableUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.AdapterCommon;

import java.util.ArrayList;

public class MyActivitesListAdapter extends RecyclerView.Adapter<MyActivitesListAdapter.MyViewHolder> {

    /**
     * A value of 1 marks every row as joined whatever its own status; any other value leaves the
     * label to takepartStatus.
     */
    private int collectListOrMyActivitesList;
    private ArrayList<ActivitesListBean> dataList;
    private Context mContext;
    private AdapterCommon adapterCommonad;
    /**
     * Color int used for the not-joined label and for the text and border of the badge on
     * activities that have not ended.
     */
    private int themeColor;

    public MyActivitesListAdapter(int collectListOrMyActivitesList, ArrayList<ActivitesListBean> dataList, int themeColor, Context mContext) {
        this.collectListOrMyActivitesList = collectListOrMyActivitesList;
        this.dataList = dataList;
        this.themeColor = themeColor;
        this.mContext = mContext;
        adapterCommonad = new AdapterCommon(mContext);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows rather than failing.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false takes layout params from the RecyclerView without attaching
        // the row, because the RecyclerView attaches it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.activites_my_item_layout, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        ActivitesListBean activity = dataList.get(position);
        // A null entry skips all binding, so a recycled holder keeps the text and click listener
        // from the row it last showed.
        if (activity != null) {
            String listTypeText = activity.getActiveListType()+"";
            String activeTypeText = activity.getActiveType()+"";
            String activeStartTime = activity.getActiveStartTime();
            String activeEndTime = activity.getActiveEndTime();
            int takePartStatus = activity.getTakepartStatus();
            String title = activity.getTitle();
            holder.title.setText(StringUtils.formatString(title,mContext));
            adapterCommonad.setTitleSize(holder.title);
            adapterCommonad.setSmallTitleMaxLine(holder.title);
            // Start and end strings are joined as given, so a missing time appears as the text
            // "null".
            holder.start_time.setText("活动时间："+activeStartTime+" - "+activeEndTime);
            // Example: list mode 0 with takepartStatus 2 shows the joined label in gray, while
            // mode 0 with status 0 shows the not-joined label in themeColor.
            if(collectListOrMyActivitesList == 1 || takePartStatus == 1 || takePartStatus == 2){
                holder.join_type.setText("已参加");
                holder.join_type.setTextColor(mContext.getResources().getColor(R.color.activites_gray));
            }else{
                holder.join_type.setText("未参加");
                holder.join_type.setTextColor(themeColor);
            }
            // The status worked out from the two time strings picks the badge: 0 is not started, 1
            // is in progress, and any other value is ended, drawn in gray.
            int status = ActivitesTagManager.getlivingStatus(activeStartTime,activeEndTime);
            if( status == 0 ){
                holder.left_type.setTextColor(themeColor);
                holder.left_type.setText("活动未开始");
                holder.left_type.setBackground(DrawableUtils.getRoundRectDrawable(30, 0, themeColor, 1));
            }else if( status == 1 ){
                holder.left_type.setTextColor(themeColor);
                holder.left_type.setText("活动进行中");
                holder.left_type.setBackground(DrawableUtils.getRoundRectDrawable(30, 0, themeColor, 1));
            }else{
                holder.left_type.setTextColor(mContext.getResources().getColor(R.color.activites_gray));
                holder.left_type.setText("活动已结束");
                holder.left_type.setBackground(DrawableUtils.getRoundRectDrawable(30, 0, mContext.getResources().getColor(R.color.activites_gray), 1));
            }
            // The listener keeps the position passed to this bind call and hands that value to the
            // callback on tap.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
    }

    /**
     * Fields are package-private and non-final because
     * MyActivitesListAdapter$MyViewHolder_ViewBinding assigns them directly when ButterKnife.bind
     * runs in the constructor.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.start_time)
        TextView start_time;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.join_type)
        TextView join_type;
        @BindView(R.id.left_type)
        TextView left_type;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Stays null until setOnItemClickListener is called, and taps do nothing until then.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
