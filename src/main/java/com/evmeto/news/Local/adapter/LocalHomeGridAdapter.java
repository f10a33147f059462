/*
 * Shows NewColumn entries as 16:9 image tiles with a name and handles no clicks. getView reuses
 * the ViewHolder kept in a recycled view's tag and either loads the image or sets the placeholder.
 * It grays the image when the isOneKeyGray flag inherited from BaseListViewAdapter is set. On
 * every call it also sizes the background view from the screen width.
 */
package com.evmeto.news.Local.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.base.BaseListViewAdapter;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.view.SelfadaptionImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;

import java.util.ArrayList;

public class LocalHomeGridAdapter extends BaseListViewAdapter {
    ArrayList<NewColumn> columns;
    Context mContext;

    public LocalHomeGridAdapter(Context mContext, ArrayList<NewColumn> columns) {
        this.columns = columns;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the entry, so a caller needing the NewColumn must read
        // columns.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.local_img_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        NewColumn newColumn = columns.get(position);
        if (newColumn != null) {
            // 1.7778 is 16/9, the same proportion used for the background height below.
            viewHolder.localImg.setRatio(1.7778f);
            // The image is fetched only when imgUrl is non-blank; otherwise the placeholder is
            // set directly.
            if (!StringUtils.isBlank(newColumn.imgUrl)) {
                Glide.with(mContext).load(newColumn.imgUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(R.drawable.holder_big_169).centerCrop().into(viewHolder.localImg);
            } else {
                viewHolder.localImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.holder_big_169));
            }
            if (isOneKeyGray) {
                ColorFilterUtils.setImageView2Gray(viewHolder.localImg);
            }
            viewHolder.localName.setText(newColumn.columnName);

            //获取屏幕宽度
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            // The display width in pixels is read again on every bind, so a changed width is
            // picked up the next time a tile is bound.
            int width = wm.getDefaultDisplay().getWidth();
            // As an example, take a 1080 px display where dip2px gives 120 px for 40 dp: that
            // leaves 960, and the height line computes 960/3 = 320, 320*9 = 2880, 2880/16 = 180
            // px. Integer division truncates each step, so a width of 1000 gives 333, then 2997,
            // then 187.
            int scWidth = width - DisplayUtil.dip2px(mContext,40);
            //图片高度
            int height = scWidth/3*9/16;

            // Only the height changes; the width in viewBg's existing layout params is kept.
            ViewGroup.LayoutParams layoutParams = viewHolder.viewBg.getLayoutParams();
            layoutParams.height = height;
            viewHolder.viewBg.setLayoutParams(layoutParams);
        }

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.local_img)
        SelfadaptionImageView localImg;
        @BindView(R.id.local_name)
        TextView localName;
        @BindView(R.id.view_bg)
        View viewBg;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
