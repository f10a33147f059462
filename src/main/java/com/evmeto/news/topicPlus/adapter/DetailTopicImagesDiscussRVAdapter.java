/*
 * RecyclerView adapter that lays out the image URLs of a topic discussion as a wall of square
 * cells, three to a row. The constructor works out one cell size from the display width and a
 * horizontal padding. Each holder gets that fixed size when it is created. Binding loads the image
 * with Glide and applies gray when the theme asks for it. Clicks are passed on by position to an
 * optional listener.
 */
package com.evmeto.news.topicPlus.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;

import java.io.File;
import java.util.ArrayList;

/**
 * 专题列表页适配器，实现照片墙效果
 */
public class DetailTopicImagesDiscussRVAdapter extends RecyclerView.Adapter<DetailTopicImagesDiscussRVAdapter.ViewHolder>{

    private static final String TAG = "NewsAdapter";

    private Context context;
    private ArrayList<String> discussImageArraylist;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private int listThreeImageWithPx;
    private int listThreeImageHeightPx;
    private int listThreeArticalImagePadding = 126; //图片区域左右边距总和(dp)

    private Drawable drawable11;

    public DetailTopicImagesDiscussRVAdapter(Context context, ArrayList<String> discussImageArraylist, int displayWith, int listThreeArticalImagePadding) {

        this.context = context;
        this.discussImageArraylist = discussImageArraylist;
        Loger.i(TAG, "NewsAdapter-displayWith-" + displayWith);
        // A padding of zero or less keeps the default of 126 dp.
        if (listThreeArticalImagePadding > 0) {
            this.listThreeArticalImagePadding = listThreeArticalImagePadding;
        }
        //有图时，每个图片的宽度
        listThreeImageWithPx = ((displayWith == 0 ? StatusBarUtil.getScreenWidth(context) : displayWith) - DisplayUtil.dip2px(context, this.listThreeArticalImagePadding)) / 3;
        listThreeImageHeightPx = listThreeImageWithPx; //高度和宽度一样大

        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg)
                && (new File(FileUtils.ImagePictures + "/" + "bitmap_md11" + ".png")).exists()) {
            drawable11 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/" + "bitmap_md11" + ".png"));
        } else {
            drawable11 = context.getResources().getDrawable(R.drawable.holder_big_11);
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_topic_discuss_three_1_pic)
        ImageView imgTopicDiscussThree1Pic;

        ViewHolder(View view) {

            super(view);
            ButterKnife.bind(this, view);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_topic_detail_images_discuss_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        //每行三张图片，设置图片的宽高
        LinearLayout.LayoutParams layoutParamsThree1 = new LinearLayout.LayoutParams(listThreeImageWithPx, listThreeImageHeightPx);
        viewHolder.imgTopicDiscussThree1Pic.setLayoutParams(layoutParamsThree1);

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        //可自定义，设置了磁盘缓存策略
        Glide.with(context).load(discussImageArraylist.get(position)).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.imgTopicDiscussThree1Pic);
        if (themeData.themeGray == 1) {
            ColorFilterUtils.setImageView2Gray(holder.imgTopicDiscussThree1Pic);
        }

        // The position is captured when the item is bound, and the listener is set again on each
        // bind, so a recycled view always reports its current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list passed in is kept by reference, so changes the caller makes show up here once
        // the adapter is notified.
        return discussImageArraylist.size();
    }

    /**
     * 条目点击接口
     */
    public interface OnRecyclerViewItemClickListener{
        void onItemClick(int position);
    }

    /**
     * Stays null until setOnItemClickListener is called; until then clicks do nothing.
     */
    public OnRecyclerViewItemClickListener mOnItemClickListener = null;

    /**
     * 设置条目点击监听
     * @param listener
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.mOnItemClickListener = listener;
    }


}
