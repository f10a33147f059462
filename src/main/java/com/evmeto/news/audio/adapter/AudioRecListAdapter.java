/*
 * Shows a recommended audio list in a RecyclerView and starts playback from it through the static
 * state in AudioPlayerManager. Each bind shows the title or, for a recalled item, a hint. It shows
 * the playing GIF only when the row's file ID matches audioListPlayingID and the manager reports
 * this list playing, not paused, not complete and with a player present. A tap runs through the
 * ViewHolder listener, which hands this list to the manager, and then through playAudio. playAudio
 * ignores recalled items and only opens the player dialog for the current position. For any other
 * row it records the position and column in the manager, then starts playback. The public
 * firstClick flag, shared by the listener and playAudio, decides whether a tap on the current
 * position restarts playback or just opens the dialog.
 */
package com.evmeto.news.audio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.audio.bean.AudioColumnsBean;
import com.evmeto.news.audio.manager.AudioPlayerManager;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.digital.model.CallBackListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvovex.common.util.ColorFilterUtils;

import java.util.List;

public class AudioRecListAdapter extends
        RecyclerView.Adapter<AudioRecListAdapter.ViewHolder> {
    private Context context;
    private List<AudioColumnsBean.ColumnBean.ListBean> mData;
    /**
     * Optional; called only from the success callback of playback started by playAudio.
     */
    private OnItemClickListener mListener;
    //记录正在播放的位置
    private int playingIndex = -1;
    //是否是第一次点击
    public boolean firstClick = true;

    private boolean isGray;//图标是否是灰度显示

    private int themeColor;//皮肤颜色

    public interface OnItemClickListener {
        void onClick(int position, AudioColumnsBean.ColumnBean.ListBean data);
    }

    /**
     * Copied to AudioPlayerManager.ratio on every tap and passed to the player dialog; the adapter
     * itself never reads it.
     */
    private int ratio;
    private ACache aCache;

    /**
     * The given list is kept by reference; addData and removeData change that same list.
     */
    public AudioRecListAdapter(List<AudioColumnsBean.ColumnBean.ListBean> data, Context context, boolean isGray, int themColor, int ratio) {
        this.mData = data;
        this.context = context;
        this.isGray = isGray;
        this.themeColor = themColor;
        this.ratio = ratio;
        aCache = ReaderApplication.getInstace().mCache;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        View convertView = LayoutInflater.from(context)
                .inflate(R.layout.audio_rec_list_item_layout, parent,false);
        ViewHolder viewHolder = new ViewHolder(convertView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        //防止图片数据错乱
        holder.setIsRecyclable(false);

        if (mData.get(position).isRecall()) {
            holder.title.setText(context.getResources().getString(R.string.audio_delete_hint));
        } else {
            holder.title.setText(mData.get(position).getTitle());
        }

        // The playing row is matched by file ID, not position, so the GIF stays on the right item
        // after rows are inserted or removed.
        long id = AudioPlayerManager.audioListPlayingID;
        if (id == mData.get(position).getFileID() && AudioPlayerManager.isPlayingRecList && !AudioPlayerManager.isPause && !AudioPlayerManager.playComplete && AudioPlayerManager.get().getPlayer() != null) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            // 设置列表在播时GIF动画
            Glide.with(context).load(R.drawable.audio_column_details_list_left_gif).apply(options).into(holder.left_state_icon);
        } else {
            //显示开始图标
            holder.left_state_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.audio_list_start_icon));
        }
        // The tint or gray filter is applied after either branch, so the GIF and the start icon
        // are colored the same way.
        if (isGray) {
            ColorFilterUtils.setImageView2Gray(holder.left_state_icon);
        } else {
            holder.left_state_icon.setColorFilter(themeColor);
        }


    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView left_state_icon;

        public ViewHolder(final View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            left_state_icon = itemView.findViewById(R.id.left_state_icon);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AudioPlayerManager.ratio = ratio;
                    // Example: the manager's list is non-empty, and this row's file ID differs
                    // from the manager's item at audioPlayingPosition. firstClick is then reset to
                    // true, so playAudio treats an equal position as a new item and starts it
                    // instead of only opening the dialog. audioPlayingPosition must be a valid
                    // index into the manager's list here.
                    if (AudioPlayerManager.get().getPlayerListData().size() > 0 && mData.get(getLayoutPosition()).getFileID() != AudioPlayerManager.get().getPlayerListData().get(AudioPlayerManager.audioPlayingPosition).getFileID()) {
                        firstClick = true;
                    }
                    // The list goes to the manager on every tap before playAudio runs, whatever
                    // the play order is.
                    AudioPlayerManager.get().setPlayListData(mData);
                    playAudio(getLayoutPosition());
                }
            });

        }

    }

    /**
     * 播放音频
     *
     * @param position
     */
    public void playAudio(int position) {
        // Recalled items return before any state changes, so neither the read mark nor the
        // manager's position is touched.
        if (mData.get(position).isRecall()) {
            //撤稿不响应点击
            return;
        } else if (position == AudioPlayerManager.audioPlayingPosition && !firstClick) {
            //点击正在播放的条目时只打开弹窗
            ActivityUtils.AudioDialogActivity(context, ratio);
            return;
        } else {
            // Cleared so the next tap on this same position only opens the dialog instead of
            // restarting playback.
            firstClick = false;
            aCache.put("audio_details_list_item_read_" + mData.get(position).getFileID(), "true");
            // Column, position and the rec-list flag are all set before listClickPlay is called;
            // the bind check above relies on isPlayingRecList.
            AudioPlayerManager.audioListPlayingColumnID = mData.get(position).getColumnID();
            AudioPlayerManager.audioPlayingPosition = position;
            AudioPlayerManager.columnListPlayingPosition = position;
            AudioPlayerManager.isPlayingRecList = true;
            //仅在该播放顺序下更新播放列表
            if (AudioPlayerManager.currentPlayOrder == 1) {
                AudioPlayerManager.get().setPlayListData(mData);
            }
            AudioPlayerManager.get().listClickPlay(new CallBackListener<Boolean>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(Boolean b) {
                    // Column ID, listener and dialog are handled only on success; onFail leaves
                    // the manager state written above in place.
                    AudioPlayerManager.get().columnID = mData.get(position).getColumnID() + "";
                    if (mListener != null) {
                        mListener.onClick(position, mData.get(position));
                    }
                    ActivityUtils.AudioDialogActivity(context, ratio);
                }

                @Override
                public void onFail(Boolean e) {

                }

            });
        }
    }

    /**
     * 添加数据
     *
     * @param position
     * @param data
     */
    public void addData(int position, AudioColumnsBean.ColumnBean.ListBean data) {
        // The list from the constructor must allow insertion at an index; only the inserted row is
        // notified.
        mData.add(position, data);
        notifyItemInserted(position);
    }

    /**
     * 删除数据
     *
     * @param position
     */
    public void removeData(int position) {
        // Removes from the constructor's list and notifies only that row; later positions shift
        // down by one.
        mData.remove(position);
        notifyItemRemoved(position);
    }

}
