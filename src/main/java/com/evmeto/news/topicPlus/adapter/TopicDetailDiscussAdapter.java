/*
 * Shows a topic discussion's images as square tiles, one per URL string. The constructor derives a
 * tile size from the screen width so that three tiles plus a fixed dp margin fill a row. Each
 * created holder gets that size, and each bind loads a resized copy of the image with Glide, grays
 * it when the theme asks, and reports taps by position to the registered listener.
 */
package com.evmeto.news.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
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

public class TopicDetailDiscussAdapter extends RecyclerView.Adapter<TopicDetailDiscussAdapter.ViewHolder> {
    private Context context;
    private ArrayList<String> discussImageArraylist;
    private static final String TAG = "NewsAdapter";
    public OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private int phoneDisplayWith;
    private int listThreeArticalImagePadding = 76;// 动态更改此处的宽度，可以改变图片宽度
    private int listThreeImageWithPx;// 列表中3张图的Layout宽度（单位：px）
    private int listThreeImageHeightPx;
    private Activity activity;
    /**
     * The application context must be a ThemeData, otherwise this cast fails when the adapter is
     * created.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private Drawable drawable11;

    public TopicDetailDiscussAdapter(Context context,
                                     ArrayList<String> discussImageArraylist) {
        // The context passed in must be an Activity, or this cast throws.
        this.activity = (Activity) context;
        this.context = context;
        this.discussImageArraylist = discussImageArraylist;

        phoneDisplayWith = StatusBarUtil.getScreenWidth(context);
        Loger.i(TAG, "NewsAdapter-displayWith-" + phoneDisplayWith);

        // Tile width is the screen width minus the 76dp margin in pixels, split three ways, with
        // integer division dropping the remainder. For example, a 1080px screen where the margin
        // converts to 228px gives (1080 - 228) / 3 = 284px, and the height copies this value to
        // make a square.
        listThreeImageWithPx = (phoneDisplayWith - DisplayUtil.dip2px(context,
                listThreeArticalImagePadding)) / 3;
        listThreeImageHeightPx = listThreeImageWithPx;

        Loger.i(TAG, "NewsAdapter-listThreeImageHeightPx-"
                + listThreeImageHeightPx);
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md11.png").exists()) {
            Bitmap mBitmap = BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md11.png");

            drawable11 = new BitmapDrawable(mBitmap);
        } else {
            drawable11 = context.getResources().getDrawable(
                    R.drawable.holder_big_11);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_topic_detail_images_discuss_item, parent, false);
        ViewHolder vh = new ViewHolder(view);


        // The size is set once per created holder, so recycled holders keep it without being
        // resized on bind.
        LinearLayout.LayoutParams layoutParamsThree1 = new LinearLayout.LayoutParams(
                listThreeImageWithPx, listThreeImageHeightPx);
        vh.imgTopicDiscussThree1Pic.setLayoutParams(layoutParamsThree1);

        return vh;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The URL gets a resize query for a 480 by 480 fill crop with auto-orientation. Only names
        // ending in .gif or .GIF skip the extra webp conversion step, so any other spelling such
        // as .Gif is converted too. The transformed result is what goes into the disk cache.
        Glide.with(context).load(discussImageArraylist.get(position) + (discussImageArraylist.get(position)!=null&&(discussImageArraylist.get(position).endsWith(".gif") || discussImageArraylist.get(position).endsWith(".GIF"))?"?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1": "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(holder.imgTopicDiscussThree1Pic);


        // Only a themeGray value of exactly 1 turns on the gray filter.
        if (themeData.themeGray == 1) {
            ColorFilterUtils.setImageView2Gray(holder.imgTopicDiscussThree1Pic);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reported position is the one captured at bind time, and taps do nothing
                // until a listener is set.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return discussImageArraylist.size();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 视图控制器为ViewHolder
     *
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_topic_discuss_three_1_pic)
        ImageView imgTopicDiscussThree1Pic;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
