/*
 * Backs the audio playlist dialog. Each row shows a title and a left icon: an animated gif tinted
 * with themeColor on the current track, and a static start icon on the others. The constructor
 * flags entries that PlayerUtils.isProhibitedPlay reports for their articleTime as ProhibitedPlay.
 * Those rows show gray titles and ignore taps. A tap on another row stores that index in
 * PlayerUtils, starts playback through listClickPlay and redraws with that row as current.
 */
package com.evmeto.news.tvcast.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.tvcast.PlayerUtils;
import com.evmeto.news.tvcast.bean.CastPlayerDataBean;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvovex.common.util.ColorFilterUtils;

import java.util.ArrayList;

/**
 * 音频列表
 */
public class CastPlayerListAdapter extends BaseAdapter {
    private ArrayList<CastPlayerDataBean> data;
    private Context mContext;
    /**
     * Index of the highlighted row.
     */
    private int currentType = 0;
    private int themeColor;
    private boolean isGray;
    private ACache aCache;
    /**
     * Set by a tap so the new row is highlighted even while PlayerUtils reports pause. It is
     * cleared when the highlighted row is next drawn.
     */
    private boolean fromItemClick = false;


    public CastPlayerListAdapter(ArrayList<CastPlayerDataBean> mData, Context mContext, int currentType, int themeColor, boolean isGray) {
        this.data = mData;
        this.mContext = mContext;
        this.currentType = currentType;
        this.themeColor = themeColor;
        this.isGray = isGray;
        aCache = ReaderApplication.getInstace().mCache;
        // The flag is written onto the passed-in beans themselves. setData does not repeat this
        // check.
        for (int i = 0; i < mData.size(); i++) {
            String articleTime = mData.get(i).articleTime;
            if (!StringUtils.isEmpty(articleTime)) {
                boolean isProhibitedPlay = PlayerUtils.get().isProhibitedPlay(articleTime);
                if (isProhibitedPlay) {
                    mData.get(i).ProhibitedPlay = true;
                }
            }
        }
    }

    public void setData(ArrayList<CastPlayerDataBean> data) {
        this.data = data;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    public void setCurrentType(int type) {
        this.currentType = type;
    }

    @Override
    public int getCount() {
        // data must be non-null here.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        // convertView is ignored and a fresh row is inflated on each call, so no per-row state
        // carries over between binds.
        View view = LayoutInflater.from(mContext).inflate(R.layout.audio_play_list_item_layout, arg2, false);
        TextView title = (TextView) view.findViewById(R.id.title);
        ImageView left_playing_icon = view.findViewById(R.id.left_playing_icon);
        final CastPlayerDataBean dataMap = data.get(position);
        title.setText(dataMap.title);
        // Highlight needs three things: the index equals currentType, playback is not complete,
        // and the player is either not paused or the row was just tapped.
        if (currentType == position && (!PlayerUtils.isPause() || fromItemClick) && !PlayerUtils.playComplete) {
            fromItemClick = false;
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            // RESOURCE disk caching is used because the source is a local gif.
            Glide.with(mContext).load(R.drawable.audio_column_details_list_left_gif).apply(options).into(left_playing_icon);//DiskCacheStrategy.RESOURCE适应加载gif和本地地址
            title.setTextColor(themeColor);
            setLayoutParm(0, left_playing_icon);
            // In gray mode the gif is desaturated; otherwise it is tinted with themeColor.
            if (isGray) {
                ColorFilterUtils.setImageView2Gray(left_playing_icon);
            } else {
                left_playing_icon.setColorFilter(themeColor);
            }
        } else {
            setLayoutParm(1, left_playing_icon);
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.audio_list_dialog_start_icon);
            left_playing_icon.setImageDrawable(drawable);
            // Prohibited rows get the gray 999 colour for the current theme.
            if (dataMap.ProhibitedPlay) {
                title.setTextColor(ReaderApplication.getInstace().isDarkMode ? mContext.getResources().getColor(R.color.gray_999_dark) : mContext.getResources().getColor(R.color.gray_999_light));
            } else {
                title.setTextColor(ReaderApplication.getInstace().isDarkMode ? mContext.getResources().getColor(R.color.title_text_color_dark) : Color.parseColor("#FF333333"));
            }
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataMap.ProhibitedPlay) {
                    return;
                }

                if (PlayerUtils.playingMobLinkAudio) {
                    PlayerUtils.playingMobLinkAudio = false;
                }

                // A tap on the current index does nothing. Otherwise the index is stored in
                // PlayerUtils before listClickPlay is called.
                if (position == PlayerUtils.get().currentPlayerIndex) return;
                PlayerUtils.get().currentPlayerIndex = position;
                // The callback bodies are empty, so the outcome of listClickPlay does not affect
                // this list.
                PlayerUtils.get().listClickPlay(new CallBackListener<Boolean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {

                    }

                    @Override
                    public void onFail(Boolean aBoolean) {

                    }
                });
                // Marks the row as tapped so it draws highlighted on the redraw that follows.
                fromItemClick = true;
                setCurrentType(position);
                notifyDataSetChanged();
            }
        });

        return view;
    }

    /**
     * Type 0 sizes the icon for the gif at 12x9dp with no left margin. Any other type gives 8x8dp
     * with a 2dp margin. The icon's parent must be a RelativeLayout for the cast to succeed.
     */
    private void setLayoutParm(int type, ImageView left_state_icon){
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) left_state_icon.getLayoutParams();
        if (type == 0) {
            /*这里有些复杂了，首先得到你要动画显示的控件的布局参数，然后改变你的左边距和宽度参数，
            在将改好的布局参数set进去，就OK了*/
            params.width = DisplayUtil.dip2px(mContext, 12);
            params.height = DisplayUtil.dip2px(mContext, 9);
            params.leftMargin = DisplayUtil.dip2px(mContext, 0);
        } else {
            params.width = DisplayUtil.dip2px(mContext, 8);
            params.height = DisplayUtil.dip2px(mContext, 8);
            params.leftMargin = DisplayUtil.dip2px(mContext, 2);
        }
        left_state_icon.setLayoutParams(params);
    }
}
