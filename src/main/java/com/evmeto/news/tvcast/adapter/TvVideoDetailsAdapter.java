/*
 * Lists videos as rows with a thumbnail and a title. Each row is a map read through the keys
 * "videoImgUrl" and "title". The position given to setSelectPostion has its title drawn in the
 * theme colour; every other title is black, or the dark-mode title colour. A row click passes its
 * position to the listener, if one is set.
 */
package com.evmeto.news.tvcast.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.view.SelfadaptionImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class TvVideoDetailsAdapter extends RecyclerView.Adapter<TvVideoDetailsAdapter.VideoViewHolder>{
    Context mContext;
    ArrayList<HashMap<String, String>> dataLists;
    OnItemPostionClick onItemPostionClick;
    /**
     * Starts at 0, so the first row is highlighted until setSelectPostion is called.
     */
    int selectPostion;
    /**
     * Casts the application context to ThemeData, so that context must be a ThemeData or this
     * field's initialiser throws ClassCastException.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    public TvVideoDetailsAdapter(Context mContext, ArrayList<HashMap<String, String>> dataLists) {
        this.mContext = mContext;
        this.dataLists=dataLists;
    }

    /**
     * Only stores the value and does not notify the adapter. The highlight moves only when rows
     * are bound again.
     */
    public void setSelectPostion(int selectPostion){
        this.selectPostion=selectPostion;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with a null parent, so the item's root layout params from XML are not applied
        // against the RecyclerView.
        return new VideoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.fragment_video_details_item,null));
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, final int position) {
        HashMap<String, String>    videoData=dataLists.get(position);
        // 1.7778 is close to 16/9, and the image is loaded with centerCrop.
        holder.videoImg.setRatio(1.7778f);
        Glide.with(mContext).load(videoData.get("videoImgUrl")).
                diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.holder_big_11).centerCrop().into(holder.videoImg);
        // A themeGray value of 1 turns the thumbnail gray; any other value leaves it in colour.
        if(themeData.themeGray==1){
            ColorFilterUtils.setImageView2Gray(holder.videoImg);
        }
        if (selectPostion==position){
            holder.videoName.setTextColor(Color.parseColor(themeData.themeColor));
        }else {
                int textColor = ReaderApplication.getInstace().isDarkMode ? mContext.getResources().getColor(R.color.title_text_color_dark) : Color.BLACK;
                holder.videoName.setTextColor(textColor);
        }
        holder.videoName.setText(videoData.get("title"));

        // The listener field is read when the click happens, not when the row is bound, so a
        // listener set later still receives clicks. The position passed is the one captured at
        // bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemPostionClick!=null){
                    onItemPostionClick.onItemPostionClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataLists.size();
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.voideo_img)
        SelfadaptionImageView videoImg;
        @BindView(R.id.video_name)
        TextView videoName;
        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    public void setOnItemPostionClick(OnItemPostionClick onItemPostionClick){
        this.onItemPostionClick=onItemPostionClick;
    }

    public interface OnItemPostionClick{
        void onItemPostionClick(int position);
    }

}
