/*
 * Builds the cards of a live TV channel grid from a list of column beans. getView reuses a
 * recycled item through the holder stored in its tag, and sizes the card from the screen width. It
 * then loads the cover with Glide and fills in the channel name, the current programme and its
 * time range. A bordered state label is shown when there is a current programme with a title or
 * creation time, or when the column has a non-empty live address. isOneKeyGray and dialogColor are
 * not declared here, so they come from BaseListViewAdapter.
 */
package com.evmeto.news.tvcast.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.BaseListViewAdapter;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.view.SelfadaptionImageView;
import com.evmeto.news.welcome.beans.ColumnClassifyResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;

import java.util.List;

public class TvLiveGridAdapter extends BaseListViewAdapter {
    Context mContext;
    /**
     * The adapter keeps this list by reference, so getCount and getView always read its current
     * contents.
     */
    List<ColumnClassifyResponse.ColumnBean> columns;

    public TvLiveGridAdapter(Context mContext, List<ColumnClassifyResponse.ColumnBean> columns) {
        this.mContext = mContext;
        this.columns = columns;
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    /**
     * Returns the position itself, not the bean, so callers must look the bean up in columns.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The first inflation stores the holder in the view's tag. Each later pass reads the
        // holder back from that tag, so the views are looked up only once per item view.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.tv_cast_gongge_grid_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // 1.3334 is close to 4/3, and the cover is loaded with centerCrop into this image.
        viewHolder.liveImg.setRatio(1.3334f);
        // The card width is the screen width less 40dp, split three ways, then 60% of one third.
        // For example, a 1080px screen at density 3 gives 1080 - 120 = 960, then 960 / 3 = 320,
        // then 192px. Note that w / 3 is integer division done before the multiply.
        int width = DisplayUtil.getWidth(mContext);
        int w = width - DisplayUtil.dip2px(mContext, 40);
        ViewGroup.LayoutParams layoutParams = viewHolder.cardLayout.getLayoutParams();
        layoutParams.width = (int) (w / 3 * 0.6);
        viewHolder.cardLayout.setLayoutParams(layoutParams);

        ColumnClassifyResponse.ColumnBean columnBean = columns.get(position);
        Glide.with(mContext).load(columnBean.columnHomeCover43).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.holder_big_11).centerCrop().into(viewHolder.liveImg);
        // The gray filter is applied on every bind, right after the Glide request is started for
        // this image.
        if(isOneKeyGray){
            ColorFilterUtils.setImageView2Gray(viewHolder.liveImg);
        }
        if (ReaderApplication.getInstace().isDarkMode) {
            viewHolder.parent_layout.setBackground(mContext.getResources().getDrawable(R.drawable.tv_grid_bg_dark));
        }

        //回放按钮
        GradientDrawable rgd = new GradientDrawable();
        rgd.setCornerRadius(DisplayUtil.dip2px(mContext, 10));
        rgd.setStroke(DisplayUtil.dip2px(mContext, 1), dialogColor);
        GradientDrawable lgd = new GradientDrawable();
        lgd.setCornerRadius(DisplayUtil.dip2px(mContext, 10));
        lgd.setStroke(DisplayUtil.dip2px(mContext, 1), dialogColor);
        viewHolder.live_state_d.setBackgroundDrawable(BitmapUtil.addStateDrawable1(mContext, rgd, lgd, lgd, lgd));
        viewHolder.live_state_d.setTextColor(dialogColor);

        //赋值当前播放内容
        if (columnBean.nowSvgInfo != null) {//直播
            // The label is shown by default when there is a current programme. It is hidden again
            // only when that programme has neither a title nor a creation time.
            viewHolder.live_state_d.setVisibility(View.VISIBLE);
            if (columnBean.nowSvgInfo.getTitle() == null && columnBean.nowSvgInfo.getCreateTime() == null) {
                viewHolder.live_state_d.setVisibility(View.GONE);
            }
            viewHolder.liveNowInfo.setText(columnBean.nowSvgInfo.getTitle());
            viewHolder.liveName.setText(columnBean.getColumnName());
            String start =null;
            String end = null;
            // Both times are formatted as HH:mm, for example 08:00~09:00. If either call throws,
            // its value stays null and the time text is cleared instead.
            try {
                start = DateUtils.getFormatTime3(columnBean.nowSvgInfo.getStartTime(), "HH:mm");
                end = DateUtils.getFormatTime3(columnBean.nowSvgInfo.getEndTime(), "HH:mm");
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (start == null || end == null) {
                viewHolder.liveTime.setText("");
            } else {
                viewHolder.liveTime.setText(start + "~" + end);
            }

        } else {//非直播
            // Every text is reset in this branch, so a recycled view does not keep the previous
            // channel's programme or time.
            viewHolder.live_state_d.setVisibility(View.GONE);
            viewHolder.liveNowInfo.setText("");
            viewHolder.liveName.setText(columnBean.getColumnName());
            viewHolder.liveTime.setText("");
        }

        //回放
        if (columnBean.liveAddress != null && !columnBean.liveAddress.equals("")) {
            viewHolder.live_state_d.setVisibility(View.VISIBLE);
        }


        return convertView;
    }


    /**
     * ButterKnife.bind fills these fields through the generated ViewHolder_ViewBinding class,
     * using the ids in the annotations. The inflated item is kept in itemView.
     */
    class ViewHolder {
        @BindView(R.id.live_img)
        SelfadaptionImageView liveImg;
        @BindView(R.id.live_name)
        TextView liveName;
        @BindView(R.id.live_time)
        TextView liveTime;

        @BindView(R.id.live_nowInfo)
        TextView liveNowInfo;

        @BindView(R.id.live_state_d)
        TextView live_state_d;
        @BindView(R.id.card_layout)
        CardView cardLayout;
        @BindView(R.id.parent_layout)
        LinearLayout parent_layout;

        View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
