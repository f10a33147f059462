/*
 * Renders the playback list, drawing the row at index currentType as playing when
 * AudioPlayerManager reports playback not complete and either not paused or just started by a tap
 * here. Tapping a row does four things in order. It marks the row read in the shared ACache. It
 * writes the row index to AudioPlayerManager.audioPlayingPosition and starts playback through
 * listClickPlay. Finally it sets currentType and the fromItemClick flag and redraws. fromItemClick
 * carries that tap into the next redraw, so the tapped row shows as playing even while the manager
 * still reports paused. getItem returns null, so rows are read from the data list directly.
 */
package com.evmeto.news.audio.adapter;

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
import com.evmeto.news.audio.bean.AudioColumnsBean;
import com.evmeto.news.audio.manager.AudioPlayerManager;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.util.DisplayUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvovex.common.util.ColorFilterUtils;

import java.util.ArrayList;

/**
 * 播放列表adapter
 */
public class AudioPlayerListAdapter extends BaseAdapter {
    // 内容
    private ArrayList<AudioColumnsBean.ColumnBean.ListBean> data;
    // 上下文
    private Context mContext;
    // 当前播放项的位置
    private int currentType = 0;
    // 皮肤颜色
    private int themeColor;
    // 图标是否是灰度显示
    private boolean isGray;
    // 是否是来自展开列表的点击
    private boolean fromItemClick = false;

    /**
     * Shared application cache taken from ReaderApplication in the constructor; used only to store
     * a read mark for each tapped file ID.
     */
    private ACache aCache;

    /**
     * Replaces the list reference without refreshing; call notifyDataSetChanged afterwards for the
     * change to show.
     */
    public void setData(ArrayList<AudioColumnsBean.ColumnBean.ListBean> data) {
        this.data = data;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    /**
     * Index of the row drawn as playing; it is compared with the row position, not with a file ID,
     * and setting it alone does not redraw.
     */
    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }

    public AudioPlayerListAdapter(ArrayList<AudioColumnsBean.ColumnBean.ListBean> mData, Context mContext, int currentType, int themeColor, boolean isGray) {
        this.data = mData;
        this.mContext = mContext;
        this.currentType = currentType;
        this.themeColor = themeColor;
        this.isGray = isGray;
        aCache = ReaderApplication.getInstace().mCache;
    }

    @Override
    public int getCount() {
        // data must be non-null before the list is laid out, or this throws.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row view is inflated on every call and convertView is ignored, so no icon, tint or
        // listener carries over from a recycled row.
        final View rootView = LayoutInflater.from(mContext).inflate(R.layout.audio_play_list_item_layout,
                parent, false);
        TextView title = rootView.findViewById(R.id.title);
        ImageView left_playing_icon = rootView.findViewById(R.id.left_playing_icon);
        final AudioColumnsBean.ColumnBean.ListBean dataMap = data.get(position);
        if (dataMap.isRecall()) {
            //撤稿提示
            title.setText(mContext.getResources().getString(R.string.audio_delete_hint));
        } else {
            title.setText(dataMap.getTitle());
        }

        // Example: currentType 3, position 3, isPause true, fromItemClick true, playComplete
        // false, so the row is drawn as playing; with fromItemClick false the same row would get
        // the idle icon.
        if (currentType == position && (!AudioPlayerManager.isPause || fromItemClick) && !AudioPlayerManager.playComplete) {
            // Cleared on the first matching row, so only the redraw right after a tap overrides a
            // paused state.
            fromItemClick = false;
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            // 设置列表在播时GIF动画
            Glide.with(mContext).load(R.drawable.audio_column_details_list_left_gif).apply(options).into(left_playing_icon);
            title.setTextColor(themeColor);
            setLayoutParm(0, left_playing_icon);
            // Gray mode replaces the theme tint on the GIF rather than adding to it.
            if (isGray) {
                ColorFilterUtils.setImageView2Gray(left_playing_icon);
            } else {
                left_playing_icon.setColorFilter(themeColor);
            }
        } else {
            // Idle rows get the smaller icon and a fixed text color that depends only on dark
            // mode.
            setLayoutParm(1, left_playing_icon);
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.audio_list_dialog_start_icon);
            title.setTextColor(ReaderApplication.getInstace().isDarkMode ?
                    mContext.getResources().getColor(R.color.title_text_color_dark) : Color.parseColor("#FF333333"));
            left_playing_icon.setImageDrawable(drawable);
        }
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before the other checks, so even a tap on a recalled row or on the
                // current row stops external-link playback.
                if (AudioPlayerManager.playingMobLinkAudio) {//停止外链音频播放
                    AudioPlayerManager.playingMobLinkAudio = false;
                }
                if (dataMap.isRecall()) {//撤稿不让播放
                    return;
                }
                // A tap on the row the manager already plays returns here, so it never restarts
                // playback or redraws.
                if (position == AudioPlayerManager.audioPlayingPosition) {
                    return;
                }
                aCache.put("audio_details_list_item_read_" + data.get(position).getFileID(), "true");
                // The callback ignores every result, so the row is redrawn as playing even if
                // listClickPlay fails.
                AudioPlayerManager.audioPlayingPosition = position;
                AudioPlayerManager.get().listClickPlay(new CallBackListener<Boolean>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(Boolean b) {
                    }

                    @Override
                    public void onFail(Boolean e) {
                    }

                });
                // Must be set before notifyDataSetChanged so the redraw shows this row as playing
                // while isPause may still be true.
                fromItemClick = true;
                setCurrentType(position);
                notifyDataSetChanged();
            }
        });
        return rootView;
    }

    /**
     * 根据是否正在播放设置左侧图标的尺寸和边距
     *
     * @param type 0:正在播放 其他:未播放
     * @param left_state_icon
     */
    private void setLayoutParm(int type, ImageView left_state_icon) {
        // The icon's parent must be a RelativeLayout, otherwise this cast throws.
        android.widget.RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) left_state_icon.getLayoutParams();
        // Type 0 gives a 12 by 9 dp icon with no left margin; any other value gives 8 by 8 dp with
        // a 2 dp left margin.
        if (type == 0) {
            layoutParams.width = DisplayUtil.dip2px(mContext, 12f);
            layoutParams.height = DisplayUtil.dip2px(mContext, 9f);
            layoutParams.leftMargin = DisplayUtil.dip2px(mContext, 0f);
        } else {
            layoutParams.width = DisplayUtil.dip2px(mContext, 8f);
            layoutParams.height = DisplayUtil.dip2px(mContext, 8f);
            layoutParams.leftMargin = DisplayUtil.dip2px(mContext, 2f);
        }
        left_state_icon.setLayoutParams(layoutParams);
    }
}
