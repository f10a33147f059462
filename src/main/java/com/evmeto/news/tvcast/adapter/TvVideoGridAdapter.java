/*
 * Builds a grid of column cards for a ListView-style adapter. Each card shows a 16:9 cover image,
 * the column name, and the time of the column's newest article relative to now. getView reuses
 * recycled items through the holder kept in the view tag. The cover URL depends on the column
 * style, and the whole image is turned gray when the theme's themeGray flag is 1.
 */
package com.evmeto.news.tvcast.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.view.SelfadaptionImageView;
import com.evmeto.news.welcome.beans.ColumnClassifyResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;

import java.util.List;

public class TvVideoGridAdapter extends BaseAdapter {
    Context mContext;
    List<ColumnClassifyResponse.ColumnBean> columns;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    public TvVideoGridAdapter(Context mContext, List<ColumnClassifyResponse.ColumnBean> columns) {
        this.mContext = mContext;
        this.columns = columns;
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the bean, so callers must read from columns.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.tv_cast_gongge_video_item, null);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }

        viewHolder.liveImg.setRatio(1.7778f);
        //微生活背景
        ColumnClassifyResponse.ColumnBean columnBean = columns.get(position);
        String url = "";
        // Columns of the three listed styles use colLifeBg as the cover; every other style uses
        // getImgUrl.
        if(columnBean.getColumnStyle().equals("视频")||columnBean.getColumnStyle().equals("小视频")||columnBean.getColumnStyle().equals("新闻")){
            url = columnBean.colLifeBg;
        }else {
                url = columnBean.getImgUrl();
        }
        Glide.with(mContext).load(url).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.holder_big_43).centerCrop().into(viewHolder.liveImg);
        if(themeData.themeGray==1){
            ColorFilterUtils.setImageView2Gray(viewHolder.liveImg);
        }
        viewHolder.liveName.setText(columnBean.getColumnName());
        // An empty update time leaves the text blank. Any other value is shown through
        // DateUtils.transRelativeTime.
        if (columns.get(position).articleNewUpdateTime.equals("")){
            viewHolder.liveTime.setText("");
        }else {
            viewHolder.liveTime.setText(DateUtils.transRelativeTime(columnBean.articleNewUpdateTime));
        }
        return convertView;
    }
    class ViewHolder {
        @BindView(R.id.live_img)
        SelfadaptionImageView liveImg;
        @BindView(R.id.live_name)
        TextView liveName;
        @BindView(R.id.live_time)
        TextView liveTime;
        View itemView;
        public ViewHolder(View itemView) {
            // The fields are filled from itemView by the generated ViewHolder_ViewBinding class.
            ButterKnife.bind(this,itemView);
            this.itemView=itemView;
        }
    }
}
