/*
 * Binds MsgListBean entries into my_msg_list_item_layout rows. The bean's title, time and content
 * go straight into text views, and its status controls the red dot. Each row's tap passes the
 * bound position to the listener set through setOnItemClickListener.
 */
package com.evmeto.news.activites.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.R;
import com.evmeto.news.activites.bean.MsgListBean;

import java.util.ArrayList;

/**
 * Rows of the system message list: title, time, a line of the content, and a red dot while the
 * message is unread (msgStatus "3").
 */
public class MyMsgListAdapter extends RecyclerView.Adapter<MyMsgListAdapter.MyViewHolder> {

    /**
     * The caller's list, read live. After changing a message's status, rebind the row so the dot
     * follows it.
     */
    private ArrayList<MsgListBean> dataList;
    private Context mContext;

    public MyMsgListAdapter(ArrayList<MsgListBean> dataList, Context mContext) {
        this.dataList = dataList;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.my_msg_list_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        MsgListBean bean = dataList.get(position);
        // Fields are set straight from the bean, and a null field shows as empty text.
        holder.title.setText(bean.getTitle());
        holder.time.setText(bean.getTime());
        holder.content.setText(bean.getContent());
        // The dot is visible only when msgStatus equals "3", ignoring case. Null or anything else,
        // for example "4", sets GONE, so the row lays out as if the dot were absent. It is set on
        // every bind because holders are reused.
        holder.redDot.setVisibility("3".equalsIgnoreCase(bean.getMsgStatus()) ? View.VISIBLE : View.GONE);
        // The listener is looked up at click time and gets the position captured at this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;
        TextView content;
        /**
         * A plain View, so the layout may use any view type for the dot.
         */
        View redDot;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            time = view.findViewById(R.id.time);
            content = view.findViewById(R.id.content);
            redDot = view.findViewById(R.id.red_dot);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Null until set, and taps are ignored while it is null.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
