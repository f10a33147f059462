/*
 * Shows a list of social posts (DynamicSocialListBean) in a RecyclerView and wires each row's
 * actions. The constructor reads shared flags from the application-wide ThemeData, whether
 * comments are closed and whether publish dates are hidden, and asks SocialDataCommon whether
 * authorId belongs to the current user. onBindViewHolder passes most of the view filling to
 * SocialDataCommon.setSocialListItemData, then attaches handlers for delete, opening the detail
 * page, comment, like and share. Like state lives in each bean's isPraise field and is also saved
 * through PriseProviderManager. Item and share clicks go to listeners registered through the two
 * setters; while a listener is unset, its clicks do nothing.
 */
package com.evmeto.news.socialHub.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.bean.EventResponse;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.newsdetail.model.PriseProviderManager;
import com.evmeto.news.newsdetail.model.UserBehaviorService;
import com.evmeto.news.socialHub.SocialDataCommon;
import com.evmeto.news.socialHub.bean.DynamicSocialListBean;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.MyRecycelView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;

public class SocialListAdapter extends RecyclerView.Adapter<SocialListAdapter.MyViewHolder> {

    /**
     * The caller's list is held directly, so removing an entry after a delete also changes the
     * caller's list.
     */
    private ArrayList<DynamicSocialListBean> dataList;

    private Activity mContext;
    private boolean isHideAllPublishDate;

    /**
     * Null until setOnItemShareClickListener is called; share taps are ignored while it is null.
     */
    private OnRecyclerViewItemShreClickListener onRecyclerViewItemShreClickListener=null;

    public interface OnRecyclerViewItemShreClickListener {
        void onItemShareClick(View view, int position);
    }

    /**
     * Null until setOnItemClickListener is called; row and content taps are ignored while it is
     * null.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener=null;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Created once in the constructor. It fills the rows, shows the delete dialog, sets status
     * text and opens the detail page.
     */
    SocialDataCommon socialDataCommon;

    /**
     * Assumes the application context is a ThemeData, or this cast throws. As a field initializer
     * it runs before the constructor body, which reads it.
     */
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * True when authorId belongs to the signed-in user; every row then shows the owner's more
     * button and status instead of the author name.
     */
    private boolean isMyPage = false;

    private boolean isUserDetail;//是否用户动态详情

    private boolean isSocialDetailPage;//是否是动态详情
    /**
     * A value of 4 marks the hot list, whose rows hide the bottom like, comment and share bar.
     */
    private int listType = 0;// 列表类型
    private int themeColor;

    private boolean hideAllComment = false;

    public SocialListAdapter(boolean isUserDetail, String authorId, int listType, boolean isSocialDetailPage,
                             ArrayList<DynamicSocialListBean> commonListBeans, int themeColor, Activity mContext) {
        // The field has no initializer, so this test always passes and isMyPage is always computed
        // here.
        if (null == socialDataCommon) {
            socialDataCommon = new SocialDataCommon();
            isMyPage = socialDataCommon.isMyUserData(authorId);
        }


        this.isUserDetail = isUserDetail;
        this.listType = listType;
        this.isSocialDetailPage = isSocialDetailPage;
        this.dataList = commonListBeans;
        this.themeColor = themeColor;
        this.mContext = mContext;


        // Comments are hidden only when closeDiscuss is exactly "1"; a null or any other value
        // keeps them shown.
        hideAllComment = "1".equals(themeData.closeDiscuss);
        isHideAllPublishDate = themeData.isHideAllPublishDate;

    }

    @Override
    public int getItemCount() {
        // A null list shows as empty rather than throwing.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The older-version layout must contain every id MyViewHolder binds, or binding fails when
        // the holder is created.
        View convertView = LayoutInflater.from(mContext).inflate(ReaderApplication.getInstace().olderVersion ?
                R.layout.social_list_item_layout_older : R.layout.social_list_item_layout, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(convertView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // A null entry returns early and leaves a recycled holder showing whatever it displayed
        // before.
        DynamicSocialListBean dynamicBean = dataList.get(position);
        if (dynamicBean == null) {
            return;
        }

        // A single entry flagged nodataFlag is a placeholder, so the whole row is hidden instead
        // of drawn.
        if (dataList.size() == 1 && dataList.get(0).nodataFlag) {
            holder.parent_layout.setVisibility(View.GONE);
        } else {

            // A recycled holder may have been hidden by the placeholder case, so visibility is
            // restored before drawing.
            if(holder.parent_layout.getVisibility()!=View.VISIBLE){
                holder.parent_layout.setVisibility(View.VISIBLE);
            }

            // When not logged in, a locally saved like record also counts. The bean is updated so
            // the rendering below and the like button both treat the post as liked.
            boolean isPraised = "1".equals(dynamicBean.isPraise);
            if (!isPraised && !ReaderApplication.getInstace().isLogins && PriseProviderManager.getInstance().selectOneNews(dynamicBean.id)) {
                dynamicBean.isPraise = "1";// 已经赞过
            }
            // Fills avatar, author, title, content, time, like and comment counts, and media views
            // in one call. The five trailing nulls fill parameters this list does not use.
            socialDataCommon.setSocialListItemData(isUserDetail, isSocialDetailPage, dynamicBean, mContext, holder.header_img, holder.author_tv, themeColor, holder.content, holder.title, isHideAllPublishDate, holder.time, holder.dianzan_tv, holder.dianzan_iv, hideAllComment, holder.comment_layout, holder.comment_tv, holder.ll_videoplayer, holder.image1, holder.rvTopicDiscussImage, themeData.themeGray==1,  holder.video_img, holder.center_play_icon,null,null,null,null,null);

            boolean isFromHotPage = listType == 4;

            // Only for the user's own posts: the author name is replaced by a status label and a
            // more button that offers deletion.
            if (isMyPage) {//自己的帖子 需要显示 右上角的更多按钮
                holder.author_tv.setVisibility(View.GONE);
                holder.right_more_img.setVisibility(View.VISIBLE);


                holder.status_tv.setVisibility(View.VISIBLE);

                socialDataCommon.setStatus( mContext,holder.status_tv, dynamicBean.status);

                // The delete dialog is given the post id. On success the entry at this row's
                // position is removed from dataList, and on failure a toast shows the reason.
                holder.right_more_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        socialDataCommon.showDeleteDynamicDialog(mContext, false, dynamicBean.id, new CallBackListener<String>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String s) {
                                dataList.remove(position);
                                // Rebinding every row refreshes the positions captured by all
                                // click handlers after the list has shifted.
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onFail(String s) {
                                ToastUtils.show("删除失败," + s);
                            }
                        });
                    }
                });
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, position);
                    }
                }
            });

            // Re-reads the bean at click time and opens the detail page with true, which separates
            // it from the plain layout tap below that passes false.
            holder.comment_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DynamicSocialListBean dynamicBean = dataList.get(position);
                    // 评论点击
                    socialDataCommon.gotoDynamicDetail(mContext, dynamicBean, true);
                }
            });


            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DynamicSocialListBean dynamicBean = dataList.get(position);
                    socialDataCommon.gotoDynamicDetail(mContext, dynamicBean, false);
                }
            });

           holder.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, position);
                    }
                }
            });


            // Each post can be liked only once: an already liked bean only shows a toast and sends
            // no request.
            holder.dianzan_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(dynamicBean.isPraise)) {
                        ToastUtils.show("您已经赞过了");
                        return;
                    }
                    // Posts a user behavior with fixed code strings for this post id. A failure is
                    // ignored, so the row stays unliked.
                    UserBehaviorService.getInstance().postUserBehavior(dynamicBean.id, "11", "2", "0", new CallBackListener<EventResponse>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(EventResponse eventResponse) {
                            // A null response changes nothing.
                            if (eventResponse != null) {
                                // A non-positive server count falls back to incrementing the shown
                                // number; for example "12" becomes "13", and text that is not a
                                // number becomes "1".
                                if (eventResponse.getCountPraise() <= 0) {
                                    String dianzanNum = holder.dianzan_tv.getText().toString().trim();
                                    if (StringUtils.isNumber(dianzanNum)) {
                                        int dianzan = Integer.valueOf(dianzanNum) + 1;
                                        holder.dianzan_tv.setText(dianzan + "");
                                    } else {
                                        holder.dianzan_tv.setText("1");
                                    }
                                } else {
                                    // A positive server count replaces the shown number as is.
                                    holder.dianzan_tv.setText(eventResponse.getCountPraise() + "");
                                }
                                holder.dianzan_tv.setTextColor(ReaderApplication.getInstace().dialogColor);
                                holder.dianzan_iv.setColorFilter(ReaderApplication.getInstace().dialogColor);

                                holder.dianzan_iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.new_small_dianzan_sel_icon));
                                ToastUtils.show("点赞成功");
                                // Marks the bean and saves the id locally, so later binds of this
                                // row, including when not logged in, show it as liked.
                                dynamicBean.isPraise = "1";
                                PriseProviderManager.getInstance().saveNews(mContext, dynamicBean.id);
                            }
                        }

                        @Override
                        public void onFail(EventResponse s) {
                        }
                    });
                }
            });

            holder.share_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onRecyclerViewItemShreClickListener != null) {
                        onRecyclerViewItemShreClickListener.onItemShareClick(view, position);
                    }
                }
            });

            // The bar is only ever hidden here; listType is fixed for the adapter, so every row in
            // a hot list hides it.
            if (isFromHotPage) {// 热点的列表 去掉 底部点赞评论 栏目
                holder.bottom_layout.setVisibility(View.GONE);
            }
        }
    }



    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemShareClickListener(OnRecyclerViewItemShreClickListener listener) {
        this.onRecyclerViewItemShreClickListener = listener;
    }

    /**
     * The fields stay package-private so the binding class can assign them directly.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.time)
        TextView time;

        @BindView(R.id.author_tv)
        TextView author_tv;

        @BindView(R.id.right_more_img)
        ImageView right_more_img;

        @BindView(R.id.status_tv)
        TextView status_tv;

        @BindView(R.id.content)
        TextView content;

        @BindView(R.id.more_tv)
        TextView more_tv;

        @BindView(R.id.dianzan_layout)
        LinearLayout dianzan_layout;

        @BindView(R.id.dianzan_tv)
        TextView dianzan_tv;

        @BindView(R.id.dianzan_iv)
        ImageView dianzan_iv;

        @BindView(R.id.comment_layout)
        LinearLayout comment_layout;

        @BindView(R.id.comment_tv)
        TextView comment_tv;

        @BindView(R.id.share_layout)
        LinearLayout share_layout;

        @BindView(R.id.share_tv)
        TextView share_tv;

        @BindView(R.id.header_img)
        ImageView header_img;

        @BindView(R.id.user_layout2)
        LinearLayout user_layout2;

        @BindView(R.id.center_play_icon)
        ImageButton center_play_icon;

        @BindView(R.id.image1)
        ImageView image1;

        @BindView(R.id.rv_topic_discuss_image)
        MyRecycelView rvTopicDiscussImage;

        @BindView(R.id.ll_videoplayer)
        LinearLayout ll_videoplayer;

        @BindView(R.id.video_img)
        ImageView video_img;

        @BindView(R.id.layout)
        RelativeLayout layout;

        @BindView(R.id.bottom_line)
        View bottom_line;

        @BindView(R.id.bottom_layout)
        RelativeLayout bottom_layout;

        @BindView(R.id.parent_layout)
        RelativeLayout parent_layout;

        public MyViewHolder(View view) {
            super(view);
            // Fills every @BindView field from view through the matching binding class, so fields
            // are ready before onBindViewHolder runs.
            ButterKnife.bind(this,view);
        }
    }
}
