/*
 * Binds a column's audio items to RecyclerView rows and starts playback when a row is tapped. Each
 * row shows the title, read state, a play-state icon, publish time, read and comment counts and
 * duration. Playback state is shared through static fields of AudioPlayerManager. onBindViewHolder
 * reads the playing file id and pause flag and writes the playing position and ids back. playAudio
 * updates the same fields, hands the whole list to the player and calls notifyDataSetChanged so
 * every row redraws its icon. Read state is stored in the application ACache per file id, and the
 * fragment, if given, gets header play-button updates.
 */
package com.evmeto.news.audio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.audio.bean.AudioColumnsBean;
import com.evmeto.news.audio.manager.AudioPlayerManager;
import com.evmeto.news.audio.ui.AudioDetailsListFragment;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvovex.common.util.ColorFilterUtils;

import java.util.List;

public class AudioDetailsListAdapter extends RecyclerView.Adapter<AudioDetailsListAdapter.ViewHolder> {
    private List<AudioColumnsBean.ColumnBean.ListBean> mData;
    private Context context;
    private int themeColor;
    private boolean isGray;
    /**
     * Copied into AudioPlayerManager.ratio before playback and passed to the audio dialog
     * activity.
     */
    private int ratio;
    /**
     * Lets the first tap start the item that is already marked as playing when the player has no
     * instance yet. playAudio clears it once it starts playback.
     */
    public boolean firstClick = true; // 第一次点击加载数据
    /**
     * This class only ever sets it to true, when a bound row's item is the one playing unpaused.
     */
    public boolean currentListIsPlaying = false; // 当前列表正在播放,用于Header的播放动效处理
    private AudioDetailsListFragment fragment;
    // 栏目配置
    private int ShowColPubTime; // 是否隐藏列表日期(0|1)
    /**
     * Like ShowColPubTime, the value 1 hides the field and any other value shows it.
     */
    private int showColRead; // 是否隐藏列表阅读量(0|1)
    /**
     * Holds the read marker under "audio_details_list_item_read_" plus the file id, set to "true"
     * when an item is played.
     */
    private ACache aCache;

    public AudioDetailsListAdapter(List<AudioColumnsBean.ColumnBean.ListBean> list, Context context, boolean isGray, int themeColor, int ratio, AudioDetailsListFragment fragment, int showColPubTime, int showColRead) {
        this.mData = list;
        this.context = context;
        this.themeColor = themeColor;
        this.isGray = isGray;
        this.ratio = ratio;
        this.fragment = fragment;
        this.ShowColPubTime = showColPubTime;
        this.showColRead = showColRead;
        aCache = ReaderApplication.getInstace().mCache;
    }

    // 点击监听
    public interface OnItemClickListener {
        void onClick(int position, AudioColumnsBean.ColumnBean.ListBean item);
    }

    /**
     * Optional. playAudio notifies it only after starting playback and only when it is set.
     */
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.audio_details_list_item_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(convertView);
        return viewHolder;
    }

    /**
     * Neither setter refreshes rows; the new value applies from the next bind.
     */
    public void setShowColPubTime(int showColPubTime) {
        ShowColPubTime = showColPubTime;
    }

    public void setShowColRead(int showColRead) {
        this.showColRead = showColRead;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView left_state_icon;
        TextView publish_time;
        TextView click_count;
        TextView comment_count;
        TextView audio_time;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            left_state_icon = (ImageView) itemView.findViewById(R.id.left_state_icon);
            publish_time = (TextView) itemView.findViewById(R.id.publish_time);
            click_count = (TextView) itemView.findViewById(R.id.click_count);
            comment_count = (TextView) itemView.findViewById(R.id.comment_count);
            audio_time = (TextView) itemView.findViewById(R.id.audio_time);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets the ratio even when playAudio goes on to skip playback and only opens
                    // the dialog.
                    AudioPlayerManager.ratio = ratio;
                    // Takes the layout position minus one as the data index, so a tap on layout
                    // position 3 plays mData item 2.
                    playAudio(getLayoutPosition() - 1, true);
                }
            });
        }
    }

    /**
     * The binding position indexes mData directly. Binding also writes playback state to
     * AudioPlayerManager, so rebinding the playing row updates audioPlayingPosition.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final AudioColumnsBean.ColumnBean.ListBean bean = mData.get(position);

        //标题
        if (bean.isRecall()) {
            //如果被删除
            holder.title.setText(context.getResources().getString(R.string.audio_delete_hint));
        } else {
            holder.title.setText(bean.getTitle());
        }
        //新闻列表-设置已访问状态的颜色
        String isRead = aCache.getAsString("audio_details_list_item_read_" + bean.getFileID());
        // Greys the title only when the cache marker is "true" in any letter case and the list
        // read-status setting is on. Otherwise the normal color for the current light or dark mode
        // is used.
        if ("true".equalsIgnoreCase(isRead) && ReaderApplication.getInstace().configBean.NewsListSetting.news_list_read_status) {
            holder.title.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else {
            holder.title.setTextColor(context.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
        }
        // 播放状态动效
        if (bean.getFileID() == AudioPlayerManager.audioListPlayingID && !AudioPlayerManager.isPause) {
            // Reached when this item is the current one and playback is not paused. The row gets
            // the animated icon, its position becomes audioPlayingPosition, and the header button
            // is told that playback is running.
            currentListIsPlaying = true;
            // 播放未点击列表 在点击列表重置
            if (AudioPlayerManager.audioListPlayingID != bean.getFileID()) {
                AudioPlayerManager.get().currentDuration = 0;
                AudioPlayerManager.get().currentBufferDuration = 0;
            }
            AudioPlayerManager.audioListPlayingID = bean.getFileID();//播放项id
            AudioPlayerManager.audioListPlayingColumnID = bean.getColumnID(); //播放项栏目id
            AudioPlayerManager.audioPlayingPosition = position;//播放项position
            setGifDrawable(holder.left_state_icon);
            if (fragment != null) {
                // 播放Header的Icon
                fragment.updateHeaderPlayBtn(!AudioPlayerManager.isPause);
            }
        } else if (bean.getFileID() == AudioPlayerManager.audioListPlayingID) {
            // Same item but paused: the row gets the static start icon in grey, while
            // audioPlayingPosition still follows this row.
            setLayoutParm(1, holder.left_state_icon);
            holder.left_state_icon.setImageDrawable(context.getResources()
                    .getDrawable(R.drawable.audio_list_dialog_start_icon));
            holder.left_state_icon.setColorFilter(Color.parseColor("#7E7E7E"));
            AudioPlayerManager.audioPlayingPosition = position;//选择播放项暂停
            if (fragment != null) {
                // 播放Header的Icon
                fragment.updateHeaderPlayBtn(!AudioPlayerManager.isPause);
            }
        } else {
            // Any other item gets the plain grey start icon.
            setLayoutParm(1, holder.left_state_icon);
            holder.left_state_icon.setImageDrawable(context.getResources()
                    .getDrawable(R.drawable.audio_list_dialog_start_icon));
            holder.left_state_icon.setColorFilter(Color.parseColor("#7E7E7E"));
        }
        if (isGray) {
            // In gray mode the icon goes through ColorFilterUtils after its tint has been set.
            ColorFilterUtils.setImageView2Gray(holder.left_state_icon);
        }

        // 发表时间
        String publishTime = bean.getPublishTime();
        boolean isUnifyPublishTimeFormat = ReaderApplication.getInstace().configBean.NewsListSetting.isUnifyPublishTimeFormat;
        String unifyPatternFormat = ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;
        // A null or empty time hides the field whatever ShowColPubTime says. Otherwise the text is
        // formatted before the setting is checked.
        if (publishTime != null && !publishTime.equals("")) {
            if (isUnifyPublishTimeFormat) {//统一时间格式
                if (publishTime.contains("T") && publishTime.endsWith("Z")) {//2019-07-11T16:00:11Z
                    publishTime = DateUtils.getFormatTime(publishTime, unifyPatternFormat);
                } else {//2017-08-15 16:56
                    publishTime = DateUtils.getFormatTime3(publishTime, unifyPatternFormat);
                }
            } else {//新闻列表发布时间格式
                publishTime = DateUtils.transRelativeTime(publishTime);//时间格式转换：刚刚 xx分钟前 等
            }
            // 是否隐藏列表日期(0|1)
            if (ShowColPubTime == 1) {
                holder.publish_time.setVisibility(View.GONE);
            } else {
                holder.publish_time.setText(publishTime);
                holder.publish_time.setVisibility(View.VISIBLE);
            }
        } else {
            holder.publish_time.setVisibility(View.GONE);
        }

        // 阅读量
        if (showColRead == 1) {
            holder.click_count.setVisibility(View.GONE);
        } else {
            int countClick = bean.getCountClick();
            String countClickText = StringUtils.getCountRule(countClick);
            holder.click_count.setText(countClickText);
            holder.click_count.setVisibility(View.VISIBLE);
        }
        // 评论数
        int countDiscuss = bean.getCountDiscuss();
        // Unlike the read count, the comment count has no column setting and is shown on every
        // row.
        String countDiscussText = StringUtils.getCountRule(countDiscuss);
        holder.comment_count.setText(countDiscussText);
        // 音频时间
        String audio_time_text = bean.getAudioTime(); // 秒数
        // A blank or non-numeric duration is shown as 0 seconds.
        if (StringUtils.isBlank(audio_time_text) || !StringUtils.isNumber(audio_time_text)) {
            audio_time_text = "0";
        }
        // Long.valueOf receives either the original numeric text or "0". The value is a count of
        // seconds, so "95" becomes 95 before formatting.
        String audioTimeStr = DateUtils.secondToTime(Long.valueOf(audio_time_text));
        holder.audio_time.setText(audioTimeStr);
    }

    /**
     * Sizes the icon for the animation and loads the GIF through Glide, caching the decoded
     * resource on disk. It then tints the icon with the theme color.
     */
    private void setGifDrawable(ImageView left_state_icon) {
        setLayoutParm(0, left_state_icon);
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        Glide.with(context).load(R.drawable.audio_column_details_list_left_gif).apply(requestOptions).into(left_state_icon);
        left_state_icon.setColorFilter(themeColor);

    }

    /**
     * Flag 0 gives the 12 by 9 dp animation size with no left margin; any other flag gives an 8 by
     * 8 dp icon with a 2 dp margin. The icon's layout params must be RelativeLayout.LayoutParams,
     * or the cast throws.
     */
    private void setLayoutParm(int flag, ImageView left_state_icon) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) left_state_icon.getLayoutParams();
        if (flag == 0) {
            layoutParams.width = DisplayUtil.dip2px(context, 12);
            layoutParams.height = DisplayUtil.dip2px(context, 9);
            layoutParams.leftMargin = DisplayUtil.dip2px(context, 0);
        } else {
            layoutParams.width = DisplayUtil.dip2px(context, 8);
            layoutParams.height = DisplayUtil.dip2px(context, 8);
            layoutParams.leftMargin = DisplayUtil.dip2px(context, 2);
        }
        left_state_icon.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Reads the file id before the network check, so position must be a valid index even offline.
     * Without a network it returns before opening the dialog.
     */
    public void playAudio(int position, boolean showDialog) {
        int fileID = mData.get(position).getFileID();
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        // Starts playback when another item is current, or on the very first tap of this item
        // while the player has no instance. Tapping the item that is already playing skips
        // straight to the dialog check.
        if ((AudioPlayerManager.audioListPlayingID != fileID) || (firstClick && (AudioPlayerManager.audioListPlayingID == fileID && AudioPlayerManager.get().getPlayer() == null))) {
            firstClick = false;
            // Marking the item read before notifyDataSetChanged lets its title redraw grey in the
            // same pass.
            aCache.put("audio_details_list_item_read_" + mData.get(position).getFileID(), "true");//新闻列表-设置已访问状态
            AudioPlayerManager.ratio = ratio;
            // 列表音频
            AudioPlayerManager.isPlayingRecList = false;
            AudioPlayerManager.audioPlayingPosition = position;//播放项position
            // 播放未点击列表 在点击列表重置
            if (AudioPlayerManager.audioListPlayingID != mData.get(position).getFileID()) {
                // Resets progress only when switching files; starting the current file again keeps
                // its position.
                AudioPlayerManager.get().currentDuration = 0;
                AudioPlayerManager.get().currentBufferDuration = 0;
            }
            AudioPlayerManager.audioListPlayingID = mData.get(position).getFileID();//播放项id
            AudioPlayerManager.audioListPlayingColumnID = mData.get(position).getColumnID();//播放项栏目id
            // Redraws every row so the old and new icons reflect the new playing id.
            notifyDataSetChanged();
            // Gives the player the adapter's own list, then starts playback with callbacks that do
            // nothing.
            AudioPlayerManager.get().setPlayListData(mData);
            AudioPlayerManager.get().listClickPlay(new CallBackListener<Boolean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(Boolean object) {

                }

                @Override
                public void onFail(Boolean o) {

                }
            });
            // Runs only when playback was started in this call.
            if (mListener != null) {
                mListener.onClick(position, mData.get(position));
            }
        }
        // The dialog opens whenever showDialog is true and the network is up, even if this tap did
        // not restart playback.
        if (showDialog) {//是否弹出详情页
            ActivityUtils.AudioDialogActivity(context, ratio);
        }
    }


    /**
     * 在指定位置插入一条数据
     */
    public void addData(int position, AudioColumnsBean.ColumnBean.ListBean listBean) {
        // position must be from 0 to the list size, or List.add throws. The list passed to the
        // constructor is modified in place.
        mData.add(position, listBean);
        notifyItemInserted(position);
    }

    /**
     * 移除指定位置的一条数据
     */
    public void removeData(int position) {
        // Removes by index with List.remove(int) and animates only that row; an index outside the
        // list throws.
        mData.remove(position);
        notifyItemRemoved(position);
    }
}
