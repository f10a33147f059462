/*
 * Shows up to five notice items as rows of horizontally scrolling text, each with a short colored
 * tag and an optional asset font. Binding starts each row's scroll and registers a completion
 * callback. That callback records the finished position in completeList and, one second later,
 * resets all flags and reapplies the title. notifyData resets completeList and sets a flag, so
 * each rebind over the next full pass also releases the scroll text state before the flag turns
 * off. Taps on either the row or the scrolling text reach the listener with the row position.
 */
package com.evmeto.news.home.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.bean.ConfigBean;
import com.evmeto.news.bean.NoticeColumn;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.HorizontalScrollTextView;
import com.galvovex.common.util.Loger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class QuickFlashAdapter extends RecyclerView.Adapter<QuickFlashAdapter.ViewHolder> {
    private boolean fromComplete = false;
    public boolean fromNotifyDataSetChanged = false;//是否走notifyData动画
    public int fromNotifyDataSetChangedCount = 0;//notifyData后已重新绑定的条数

    private OnItemTopFlashClickListener onClickListener;
    private int dialogColor;
    private Context context;//上下文
    /**
     * Own list filled by addAll, so it is a separate list from the one inside NoticeColumn.
     */
    private List<NoticeColumn.ListBean> mData = new ArrayList<>();
    private RecyclerView recyclerView;

    public QuickFlashAdapter(int dialogColor,RecyclerView recyclerView,NoticeColumn getQuickFlashData, Context mContext, OnItemTopFlashClickListener onClickListener) {
        this.dialogColor = dialogColor;
        this.recyclerView = recyclerView;
        this.onClickListener = onClickListener;
        // Items are copied only when the source is non-null and non-empty; otherwise the adapter
        // starts with no rows.
        if (getQuickFlashData != null && getQuickFlashData.getList().size() > 0){
            mData.addAll(getQuickFlashData.getList());
        }
        context = mContext;
        // Seeds one false completion flag per item; completeList already exists here because field
        // initializers run before the constructor body.
        releaseCompleteList();
    }

    public void notifyData(){
        // The counter is reset before notifyDataSetChanged so the rebinds it triggers count from
        // zero.
        fromNotifyDataSetChanged = true;
        fromNotifyDataSetChangedCount = 0;
        releaseCompleteList();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.normal_flash_fixed_item_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(convertView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final NoticeColumn.ListBean item = mData.get(position);
        final String title = item.getTitle();

        boolean olderVersion = ReaderApplication.getInstace().olderVersion;
        ConfigBean.NewsListSettingBean bean = ReaderApplication.getInstace().configBean.NewsListSetting;
        // Font size comes from config, taking the older-mode size when olderVersion is set and the
        // normal size otherwise.
        float textSize = olderVersion ? bean.top_quick_font_size_older : bean.top_quick_font_size_normal;
        holder.scroll_text.setVisibility(View.VISIBLE);
        holder.scroll_text.setTextSize(textSize);
        holder.scroll_text.setText(title);
        holder.scroll_text.init();
        if (fromComplete)
            holder.scroll_text.postDelayed(new Runnable() {
                @Override
                public void run() {
                    holder.scroll_text.startScroll();
                }
            }, 1000);
        else
            holder.scroll_text.startScroll();

        // Counts rebinds after notifyData; once the count reaches getItemCount the flag clears,
        // e.g. with 5 rows the fifth bind turns it off.
        if (fromNotifyDataSetChanged){
            fromNotifyDataSetChangedCount++;
            holder.scroll_text.releaseScrollTextState();
            if (fromNotifyDataSetChangedCount == getItemCount())
                fromNotifyDataSetChanged = false;
        }
        holder.scroll_text.setOnScrollCompleteListener(new HorizontalScrollTextView.OnScrollCompleteListener() {
            @Override
            public void onScrollComplete() {
                Loger.e("QuickFlashAdapter","轮播完成"+position);
                // Records this row's finished scroll under the position captured when the row was
                // bound.
                completeList.put(position,true);
                int t = 0;
                for (int i = 0;i < completeList.size();i ++){
                    if (completeList.get(i))
                        t++;
                }

                    // After one second every flag is reset and the title set again, so the
                    // completion of any single row clears the record for all rows.
                    holder.itemView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            releaseCompleteList();
                            holder.scroll_text.setText(title);
                        }
                    }, 1000);
            }
        });

        holder.news_quick_item_lay1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null)
                    onClickListener.onClickListener(position);
            }
        });

        // Clicks on the scrolling text are forwarded as a click on the row layout, so both paths
        // reach the same position listener.
        holder.scroll_text.setOnClickListener(new HorizontalScrollTextView.OnItemTopFlashClickListener() {
            @Override
            public void onClickListener() {
                holder.news_quick_item_lay1.performClick();
            }
        });


        final String noticeTag1 = mData.get(position).getTag();
        String tag1 = noticeTag1;
        // Tags longer than three characters are cut to their first three, e.g. ABCDE shows ABC;
        // null or shorter tags pass unchanged.
        if (tag1 != null && tag1.length() > 3)
            tag1 = tag1.substring(0, 3);
        holder.news_quick_item_tag_tv1.setText(tag1);

        holder.news_quick_item_tag_tv1.setTextColor(dialogColor);
        // The tag's background must be a GradientDrawable in the layout, or this cast throws; the
        // stroke is 1 pixel wide in the dialog color.
        GradientDrawable myGrad1 = (GradientDrawable) holder.news_quick_item_tag_tv1.getBackground();
        myGrad1.setStroke(1, dialogColor);
        if (!StringUtils.isEmpty(ReaderApplication.getInstace().configBean.OverallSetting.font_name_quick)) {
            // A missing or unreadable font file only prints the stack trace, leaving the views
            // with their previous typeface.
            try{
                AssetManager mgr = context.getAssets();//得到AssetManager
                Typeface tf = Typeface.createFromAsset(mgr, "fonts/" + ReaderApplication.getInstace().configBean.OverallSetting.font_name_quick);//根据路径得到Typeface
                holder.scroll_text.setTypeface(tf);

                Typeface tf1 = Typeface.createFromAsset(mgr, "fonts/" + ReaderApplication.getInstace().configBean.OverallSetting.font_name_quick);//根据路径得到Typeface
                holder.news_quick_item_tag_tv1.setTypeface(tf1);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        // Caps the visible rows at five, e.g. 8 items give 5 and 3 give 3, while completeList
        // still holds a flag for every item.
        int i = mData == null ? 0 :(mData.size() > 5 ? 5 : mData.size());
        return i;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        HorizontalScrollTextView scroll_text;
        LinearLayout news_quick_item_lay1;
        TextView news_quick_item_tag_tv1;

        public ViewHolder(View itemView) {
            super(itemView);
            scroll_text = (HorizontalScrollTextView)itemView.findViewById(R.id.scroll_text);
            news_quick_item_lay1 = (LinearLayout)itemView.findViewById(R.id.news_quick_item_lay1);
            news_quick_item_tag_tv1 = (TextView)itemView.findViewById(R.id.news_quick_item_tag_tv1);
        }
    }

    public void releaseCompleteList(){
        completeList.clear();
        for (int i = 0;i < mData.size();i ++){
            completeList.put(i,false);
        }
    }
    /**
     * Maps each item index to whether that row's scroll has finished; it is keyed by every item,
     * not only the five shown.
     */
    private LinkedHashMap<Integer,Boolean>completeList = new LinkedHashMap<>();

    public interface OnItemTopFlashClickListener{
        void onClickListener(int position);
    }
}
