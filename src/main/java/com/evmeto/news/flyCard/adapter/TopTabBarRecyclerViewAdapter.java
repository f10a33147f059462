/*
 * Shows column icons and names as an effectively endless horizontal strip. getItemCount reports
 * Integer.MAX_VALUE, and each adapter position wraps onto list with a modulo, shifted by flag so
 * that the item at GalleryLayoutManager2.normalSelectPosition shows list entry 0. Clicks pass the
 * adapter position, stored in the item's tag, to the listener as a string.
 */
package com.evmeto.news.flyCard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.R;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.util.DisplayUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class TopTabBarRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewHolder>{
    public ArrayList<NewColumn> list;
    private Context mContext;
    private boolean isDowning;
    // 定义接口
    public static interface OnRecyclerViewItemClickListener {
        public void onItemClick(View view , String data);
    }
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    int flag = 0;
    public TopTabBarRecyclerViewAdapter(Context context, ArrayList<NewColumn> list){
        mContext = context;
        this.list = list;
        // list must be non-empty, or this modulo throws ArithmeticException. flag ends up equal to
        // templeIndex in each branch; for example, normalSelectPosition 1000 with 3 columns gives
        // flag 1.
        int templeIndex = GalleryLayoutManager2.normalSelectPosition % list.size();
        if(templeIndex == 1){
            flag = 1;
        }
        else if (templeIndex > 1){
            flag = templeIndex;
        }
    }
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without a parent, so the params set below decide the item size: WRAP_CONTENT
        // both ways.
        View view = LayoutInflater.from(mContext).inflate(R.layout.gallery_toolbar_item_layout, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = params.width;
        view.setLayoutParams(params);
        return new RecyclerViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerViewHolder recyclerViewHolder, int position) {
        ImageView img = recyclerViewHolder.itemView.findViewById(R.id.image);
        TextView title = recyclerViewHolder.itemView.findViewById(R.id.title);

        //因为不是从position=0开始的，所以有可能会越界
        int index = position % list.size();
        index = index - flag;
        if(index<0){
            index= index+list.size();
        }
        NewColumn channel = list.get(index);
        Glide.with(mContext).load(channel.imgUrl).placeholder(R.drawable.holder_11).into(img);
        title.setText(channel.columnName);

        // Sizes the icon to 40dp square with 7.5dp side margins on every bind. The cast needs the
        // image's parent to supply margin-capable params.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) img.getLayoutParams();
        params.width = DisplayUtil.dip2px(mContext,40);
        params.height = params.width;
        params.leftMargin = DisplayUtil.dip2px(mContext,7.5f);
        params.rightMargin = params.leftMargin;
        img.setLayoutParams(params);
        // 将position保存在itemView的Tag中，以便点击时进行获取
        recyclerViewHolder.itemView.setTag(position);
        // A new listener is attached on each bind. It reads the tag at click time, so it reports
        // the position the view was last bound to.
        recyclerViewHolder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, v.getTag().toString());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The wrap in onBindViewHolder keeps any position valid, so the count can be this large.
        return Integer.MAX_VALUE;
    }

    public void setmOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
