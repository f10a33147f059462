/*
 * Shows a list of column titles as text items and reports the tapped item's position to a
 * listener. Each element of dataPosListTemp is a map whose "title" entry is read as a String when
 * an item is bound, and the layout inflated for every item depends on the application's
 * olderVersion flag. setOnItemClickListener may be called before or after binding, since the click
 * handler reads the listener field only when a tap happens.
 */
package com.evmeto.news.newsdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.widget.TypefaceTextView;

import java.util.ArrayList;
import java.util.HashMap;

public class SpecialRecyclerAdapter extends RecyclerView.Adapter<SpecialRecyclerAdapter.MyViewHolder> {

    Context context;
    /**
     * The constructor stores the caller's list itself, and a null list makes getItemCount report
     * zero items.
     */
    ArrayList<HashMap<String,Object>> dataPosListTemp;
    OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    public SpecialRecyclerAdapter(Context context, ArrayList<HashMap<String,Object>> dataPosListTemp) {
        this.context = context;
        this.dataPosListTemp = dataPosListTemp;
    }


    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // When olderVersion is true the older item layout is inflated, otherwise the standard one;
        // both must contain sp_sub_column_gv_item for the holder binding to succeed.
        View inflate = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.special_sub_column_gridview_item_older
                : R.layout.special_sub_column_gridview_item, null);

        MyViewHolder myViewHolder = new MyViewHolder(inflate);

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        if (holder != null) {
            // The "title" value must be a String or absent; a value of any other type makes this
            // cast throw ClassCastException.
            String columnName = (String) dataPosListTemp.get(position).get("title");

            holder.titleView.setText(columnName);
            // The listener is attached to the title view, not the whole item, and the handler
            // reports the position passed in at bind time.
            holder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener != null){
                        onItemClickListener.onItemClick(position);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        if (dataPosListTemp == null) {
            return 0;
        }
        return dataPosListTemp.size();
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }




    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.sp_sub_column_gv_item)
        TypefaceTextView titleView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }

    }
}
