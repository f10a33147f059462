/*
 * Feeds a youth banner with AudioArticleBean items, each shown as a title and a Glide-loaded
 * picture in social_article_banner_item_layout. A tap turns the bean into a string map and hands
 * it to SubAdapter.itemClick, reusing that adapter's item-click handling.
 */
package com.evmeto.news.socialHub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.audio.bean.AudioArticleBean;
import com.evmeto.news.common.MapUtils;
import com.evmeto.news.subscribe.adapter.SubAdapter;
import com.bumptech.glide.Glide;
import com.galvovex.common.util.ColorFilterUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.HashMap;
import java.util.List;

public class SocialArticleBannerAdapter extends BannerAdapter<AudioArticleBean, SocialArticleBannerAdapter.ImageHolder> {
    private Context mContext;

    public SocialArticleBannerAdapter(List<AudioArticleBean> mDatas, Context context) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(mDatas);
        // Context used for Glide loads and handed to SubAdapter on clicks.
        mContext = context;
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        boolean olderVersion = ReaderApplication.getInstace().olderVersion;
        View view = mInflater.inflate(R.layout.social_article_banner_item_layout, parent, false);

        return new ImageHolder(view);
    }

    @Override
    public void onBindView(ImageHolder holder, AudioArticleBean articleBean, int position, int size) {

        // Concatenating with an empty string displays a null title as the text "null".
        holder.title.setText("" + articleBean.getTitle());

        // holder_32 is shown while the image loads; in one-key-gray mode a gray filter is also
        // applied to the image view after the load is started.
        Glide.with(mContext).load(articleBean.getPic1()).placeholder(R.drawable.holder_32).into(holder.image);
        if (ReaderApplication.getInstace().isOneKeyGray) {
            ColorFilterUtils.setImageView2Gray(holder.image);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new SubAdapter is made for each tap with only mContext set; itemClick receives
                // null as its first argument and the bean's fields as a map.
                SubAdapter subAdapter = new SubAdapter();
                subAdapter.mContext = mContext;
                HashMap<String, String> map = (HashMap<String, String>) MapUtils.objectToMap2(articleBean);
                subAdapter.itemClick(null, map);
            }
        });
    }


    /**
     * Keeps the views found in each inflated item so that binding does not search the view tree
     * again.
     */
    public class ImageHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;

        FrameLayout ratioFrameLayout;

        public ImageHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            ratioFrameLayout = view.findViewById(R.id.ratioFrameLayout);
        }
    }
}
