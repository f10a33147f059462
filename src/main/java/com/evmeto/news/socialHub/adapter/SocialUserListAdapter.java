/*
 * Shows a list of social users in a RecyclerView, one row per bean, with an avatar, nickname, fan
 * count and a follow button. A row's follow button sends a follow request built from the row's
 * current relateType. On success the bean's relateType is updated and that row is redrawn. A tap
 * on the row opens the person page for that user. The list, the shared SocialDataCommon helper and
 * the config presenter are shared by all rows.
 */
package com.evmeto.news.socialHub.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.socialHub.SocialDataCommon;
import com.evmeto.news.socialHub.bean.SocialUserListBean;
import com.evmeto.news.socialHub.presenter.SocialConfigPresenterIml;
import com.evmeto.news.socialHub.presenter.SocialUserListPresenterIml;
import com.evmeto.news.util.StringUtils;
import com.bumptech.glide.Glide;
import com.galvovex.common.util.ColorFilterUtils;

import java.util.ArrayList;

public class SocialUserListAdapter extends RecyclerView.Adapter<SocialUserListAdapter.MyViewHolder> {

    private ArrayList<SocialUserListBean.listBean> dataList;
    private String listDataType;
    private int themeColor;
    private Context mContext;
    private SocialUserListPresenterIml presenterIml;
    private SocialDataCommon socialDataCommon;
    private SocialConfigPresenterIml socialConfigPresenterIml;

    /**
     * The list is stored by reference, not copied. The caller's later changes show up once it
     * notifies the adapter.
     */
    public SocialUserListAdapter(ArrayList<SocialUserListBean.listBean> dataList,
                                 String listDataType, int themeColor, Context mContext, SocialUserListPresenterIml presenterIml) {
        this.dataList = dataList;
        this.listDataType = listDataType;
        this.themeColor = themeColor;
        this.mContext = mContext;
        this.presenterIml = presenterIml;
        this.socialDataCommon = new SocialDataCommon();
        this.socialConfigPresenterIml = new SocialConfigPresenterIml(mContext);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no rows are created.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The global olderVersion flag picks between the two row layouts. Each new row is inflated
        // from the chosen layout.
        View view = LayoutInflater.from(mContext)
                .inflate(ReaderApplication.getInstace().olderVersion ?
                        R.layout.social_user_list_item_layout_older :
                        R.layout.social_user_list_item_layout, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final SocialUserListBean.listBean columnMap = dataList.get(position);
        if (columnMap != null) {
            // The mutual-follow flag is rebuilt from relateType on every bind. A relateType of "3"
            // gives true and anything else, including null, gives false.
            columnMap.isEachFollow = "3".equals(columnMap.relateType) ? true : false;
            String imageUrl = columnMap.faceUrl;
            Drawable drawableHolder = mContext.getResources().getDrawable(R.drawable.sub_normal_icon11);
            // The network image is loaded only when the URL is non-blank and the app-wide picture
            // flag allows it. Otherwise the placeholder is set directly.
            if (!StringUtils.isBlank(imageUrl) &&
                    //不省流量模式（有wifi）或省流量模式（设置允许wifi加载），则加载图片
                    (ReaderApplication.getInstace().isAgreeWifiLoadPic)) {
                Glide.with(mContext).load(imageUrl).placeholder(drawableHolder).into(holder.header_img);
            } else {
                holder.header_img.setImageDrawable(drawableHolder);
            }
            // Grayscale is applied after the image or placeholder has been set on the view.
            if (ReaderApplication.getInstace().isOneKeyGray) {
                ColorFilterUtils.setImageView2Gray(holder.header_img);
            }

            holder.title.setText(columnMap.nickName);
            if ("fans".equals(listDataType)) {
                // The count shows as "<fansNum>粉丝". A fansNum of "12" gives "12粉丝", and an empty
                // value gives "0粉丝".
                holder.fans_count.setText((StringUtils.isEmpty(columnMap.fansNum) ? "0" : columnMap.fansNum) + "粉丝");
            } else {
                holder.fans_count.setText((StringUtils.isEmpty(columnMap.fansNum) ? "0" : columnMap.fansNum) + "粉丝");
            }

            socialDataCommon.setJoinTvStatus(mContext, columnMap.relateType, holder.join_tv);
            holder.join_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request type is derived from relateType as it is at click time. The uid
                    // is turned into a string for the call.
                    String type = socialDataCommon.getFollowType(columnMap.relateType);
                    socialConfigPresenterIml.userFollow(socialDataCommon.getUid(), columnMap.relateUid + "", type,
                            new CallBackListener<String>() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(String result) {
                                    // The new relateType comes from the old one, the mutual flag
                                    // and the server result, and then the row that shows this
                                    // user now, if any, is redrawn. A failure leaves both
                                    // unchanged.
                                    columnMap.relateType = socialDataCommon.updateRelateType(columnMap.relateType, columnMap.isEachFollow, result);
                                    // The row is found again by looking up the bean. Its position
                                    // may have moved since it was bound. If it is gone, indexOf
                                    // returns -1 and nothing is redrawn.
                                    int current = dataList.indexOf(columnMap);
                                    if (current >= 0) notifyItemChanged(current);
                                }

                                @Override
                                public void onFail(String result) {

                                }
                            });
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeated taps in quick succession are ignored, so one tap opens the person
                    // page once.
                    if (ViewUtil.isFastDoubleClick()) {
                        return;
                    }
                    if ("fans".equals(listDataType)) {

                        // The bean is read at the position captured when the row was bound.
                        SocialUserListBean.listBean listBean = dataList.get(position);
                        socialDataCommon.intoPersonActivityFormOther(mContext, listBean.relateUid, 4, 0);
                    } else {

                        SocialUserListBean.listBean listBean = dataList.get(position);
                        socialDataCommon.intoPersonActivityFormOther(mContext, listBean.relateUid, 4, 0);
                    }
                }
            });
        }
    }

    /**
     * ButterKnife.bind fills the four annotated fields from the row view. This happens through the
     * generated binding class, so the fields must not be private.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.header_img)
        ImageView header_img;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.join_tv)
        TextView join_tv;
        @BindView(R.id.fans_count)
        TextView fans_count;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Stays null until setOnItemClickListener is called.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    //define interface
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
