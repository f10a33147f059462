/*
 * Supplies the pages of a topic advertisement banner from a list of ad beans handed to the banner
 * library's base adapter. Each page shows the ad image loaded with Glide, grayed when the app-wide
 * gray flag is on. A tap forwards the page's bean to the registered click listener.
 */
package com.evmeto.news.topicPlus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.adv.bean.ColumenAdvBean;
import com.bumptech.glide.Glide;
import com.galvovex.common.util.ColorFilterUtils;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class TopicAdvBannerAdapter extends BannerAdapter<ColumenAdvBean.ListBean, TopicAdvBannerAdapter.TopLineHolder> {

    private Context mContext;

    public TopicAdvBannerAdapter(Context mContext, List<ColumenAdvBean.ListBean> mDatas) {

        super(mDatas);
        this.mContext = mContext;
    }

    @Override
    public TopLineHolder onCreateHolder(ViewGroup parent, int viewType) {

        // Each page is inflated from the banner item layout, which must hold an ImageView with id
        // image for the holder lookup.
        return new TopLineHolder(BannerUtils.getView(parent, R.layout.topic_adv_banner_item_layout));
    }

    @Override
    public void onBindView(TopLineHolder holder, ColumenAdvBean.ListBean data, int position, int size) {

        // A size scale of 3 picks the holder_31 placeholder; any other value, including 0, picks
        // holder_41.
        Glide.with(mContext).load(data.getImgUrl()).
                placeholder(data.getSizeScale() == 3 ? R.drawable.holder_31 : R.drawable.holder_41)
                .into(holder.image);


        if (ReaderApplication.getInstace().isOneKeyGray) {
            ColorFilterUtils.setImageView2Gray(holder.image);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                data.getType();
                // Taps made before a listener is set, or after it is set to null, do nothing.
                if (advItemClickListener != null) {
                    advItemClickListener.advItemClickListener(data);
                }
            }
        });

    }


    class TopLineHolder extends RecyclerView.ViewHolder {

        public ImageView image;


        public TopLineHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
        }
    }

    private advItemClickListener advItemClickListener;

    public void setAdvItemClickListener(advItemClickListener advItemClickListener) {
        this.advItemClickListener = advItemClickListener;
    }

    public interface advItemClickListener {
        void advItemClickListener(ColumenAdvBean.ListBean data);
    }
}
