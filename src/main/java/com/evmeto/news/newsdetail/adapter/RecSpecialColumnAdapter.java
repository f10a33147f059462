/*
 * Shows recommended sub-columns as fixed-width tiles in a RecyclerView, each with an image and a
 * name. Binding sizes the tile from the screen width, loads the image through Glide only on Wi-Fi,
 * and installs a click handler. On click, the tile's bean is converted into a Column and passed
 * with a theme color to ActivityUtils.recSubItemClick. That color is picked at click time from the
 * app's ThemeData settings.
 */
package com.evmeto.news.newsdetail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.ExchangeColumnBean;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.newsdetail.bean.RecSubColumnsTypeBean;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;

import java.util.List;

public class RecSpecialColumnAdapter extends RecyclerView.Adapter<RecSpecialColumnAdapter.MyViewHolder> {
    /**
     * The application context is cast to ThemeData, so the application object must implement it;
     * its isWiFi and themeGray values are read again on each bind and each click.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private DiskCacheStrategy glideCacheStrategy = DiskCacheStrategy.AUTOMATIC;

    List<RecSubColumnsTypeBean.RecSubListBean.RecSubsBean> recSubs;
    Context mContext;

    /**
     * Written just before each use inside a click, so it only holds the color chosen by the last
     * click.
     */
    int themeColor;

    public RecSpecialColumnAdapter(Context context, List<RecSubColumnsTypeBean.RecSubListBean.RecSubsBean> recSubs) {
        this.recSubs = recSubs;
        this.mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.rec_layout_item, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        int width = DisplayUtil.getWidth(mContext);
            ViewGroup.LayoutParams layoutParams = holder.rootView.getLayoutParams();
        // Screen width minus a 10dp margin, divided by 4.5, fits four and a half tiles across; for
        // example, a 1080 px width and a 30 px margin give (1080 - 30) / 4.5 = 233.
        layoutParams.width = (int) ((width - DisplayUtil.dip2px(mContext, 10)) / 4.5);
        holder.rootView.setLayoutParams(layoutParams);

        final RecSubColumnsTypeBean.RecSubListBean.RecSubsBean recSubsBean = recSubs.get(position);

        String imgUrl = recSubsBean.getImgUrl();
        setImageGlide(holder.columnImg, imgUrl);
        holder.columnName.setText(recSubsBean.getColumnName());

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Column columnBean = ExchangeColumnBean.exchangeNewColumn(recSubsBean);

                // A themeGray of 1 uses the grey color resource and 0 uses the theme color from
                // ThemeData; any other value falls back to the theme color in the app
                // configuration. parseColor throws if the chosen string is not a valid color.
                if (themeData.themeGray == 1) {
                    themeColor = ReaderApplication.getInstace().getResources().getColor(R.color.one_key_grey);
                } else if (themeData.themeGray == 0) {
                    themeColor = Color.parseColor(themeData.themeColor);
                } else {
                    themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
                }
                ActivityUtils.recSubItemClick(mContext, columnBean, themeColor);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before data arrives.
        return recSubs == null ? 0 : recSubs.size();
    }

    private void setImageGlide(ImageView img, String url) {
        // Loading is skipped off Wi-Fi or for a blank URL, which leaves the image view as it was.
        if (themeData.isWiFi && !StringUtils.isBlank(url)) {
            Glide.with(mContext).load(url).diskCacheStrategy(glideCacheStrategy).into(img);
            // In grey mode the image view also gets a grey filter once the load has been started.
            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(img);
            }
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.column_img)
        ImageView columnImg;
        @BindView(R.id.column_name)
        TextView columnName;
        /**
         * The whole item view, used both to size the tile and to receive clicks.
         */
        View rootView;

        public MyViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
