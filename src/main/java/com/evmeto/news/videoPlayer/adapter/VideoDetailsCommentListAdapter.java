/*
 * Supplies rows for a list of video comments, turning each NewsComment.ListEntity into a themed
 * row with author, time and location, an optional quoted parent comment, an avatar and a like
 * button. getView reuses rows through a ViewHolder bound by ButterKnife and colours them from the
 * application's ThemeData. It also reads the local NewsCommentHelper store to decide whether a
 * comment shows as already liked. A like tap posts to UserBehaviorService; on success the row is
 * updated if it still shows the same comment, and the comment is written to the local store so
 * that later getView calls show it as liked. Row taps go to the OnRecyclerViewItemClickListener.
 */
package com.evmeto.news.videoPlayer.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.bean.EventResponse;
import com.evmeto.news.comment.bean.NewsComment;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.newsdetail.model.UserBehaviorService;
import com.evmeto.news.provider.NewsCommentHelper;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.util.VertifyUtils;
import com.evmeto.news.view.CircleImageView;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.TypefaceTextViewInCircle;
import com.bumptech.glide.Glide;
import com.galvovex.common.util.ColorFilterUtils;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频详情 评论adapter
 */
public class VideoDetailsCommentListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Index of the first non-hot comment. Hot comments are expected to fill rows 0 to
     * hotCommentNum - 1, so the row at this index gets the "latest" heading.
     */
    private int hotCommentNum;
    /**
     * Backing list for the rows. The constructor stores the caller's list itself, so setData and
     * setNomalData change that same list.
     */
    private ArrayList<NewsComment.ListEntity> mCommentData = new ArrayList<>();
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private ThemeData themeData;
    /**
     * Local record of liked comments: select returns a cached entity for a liked comment id, or
     * null, and create adds one after a successful like.
     */
    private NewsCommentHelper commentDBHelper;


    /**
     * Theme colour recomputed on every getView and read again when a like succeeds. It therefore
     * holds the value from the most recent getView, not a per-row value.
     */
    private int dialogColor;

    public VideoDetailsCommentListAdapter(Context context,
                                          ArrayList<NewsComment.ListEntity> data, int hotCommentNum,
                                          OnRecyclerViewItemClickListener listener) {
        this.themeData = ((ThemeData) ReaderApplication.applicationContext);
        this.mContext = context;
        this.mCommentData = data;
        this.hotCommentNum = hotCommentNum;
        this.mOnItemClickListener = listener;
        commentDBHelper = new NewsCommentHelper(context);
    }


    /**
     * Replaces all rows and the hot count, for example 2 hot plus 10 latest comments with
     * hotCommentNum 2, then redraws the list.
     */
    public void setData(ArrayList<NewsComment.ListEntity> data, int hotCommentNum) {
        mCommentData.clear();
        this.hotCommentNum = hotCommentNum;
        this.mCommentData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends a further page without changing hotCommentNum, so the headings stay where setData
     * put them.
     */
    public void setNomalData(List<NewsComment.ListEntity> data) {
        this.mCommentData.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mCommentData.size();
    }

    @Override
    public Object getItem(int position) {
        return mCommentData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        final View itemView;
        // A recycled view without a holder tag is treated as fresh and inflated again.
        if (convertView == null || convertView.getTag() == null) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.detail_video_comment_list_item, parent, false);
            holder = new ViewHolder(itemView);
            itemView.setTag(holder);
        } else {
            itemView = convertView;
            holder = (ViewHolder) itemView.getTag();
        }

        final NewsComment.ListEntity comment = mCommentData.get(position);
        /**
         * 首条热门评论前显示“热门”标题，第一条最新评论前显示“最新”标题
         */
        if (position == 0 && comment.getIsHotComment()) {
            // 热门评论
            holder.comment_type_tv.setVisibility(View.VISIBLE);
            holder.comment_type_tv.setText(mContext.getString(R.string.comment_hot_des));
        } else if (position == hotCommentNum) {
            // 最新评论
            holder.comment_type_tv.setVisibility(View.VISIBLE);
            holder.comment_type_tv.setText(mContext.getString(R.string.comment_new_des));
        } else {
            // Every other row must hide the heading explicitly because a recycled view may still
            // show one. Example with hotCommentNum 3: row 0 (hot) reads hot and row 3 reads
            // latest. With hotCommentNum 0 and a non-hot first comment, row 0 takes the else-if
            // branch and reads latest.
            holder.comment_type_tv.setVisibility(View.GONE);
        }

        //添加底部灰色实线
        holder.commentBottomDivider.setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);


        // A themeGray of 1 forces the grey colour, 0 uses the theme's colour string, and any other
        // value falls back to the configured overall theme colour. Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        if (themeData.themeGray == 1) {
            dialogColor = mContext.getResources().getColor(com.evmeto.news.R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            dialogColor = Color.parseColor(themeData.themeColor);
        } else {
            dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }

        holder.textNewcommentAuthor.setTextColor(dialogColor);
        holder.dianzanTv.setTextColor(dialogColor);
        holder.textNewcommentParentUserName.setTextColor(dialogColor);

        // 已点过赞的图标也改变颜色
        Bitmap plabit = BitmapUtil.drawableToBitmap3(mContext.getResources().getDrawable(R.drawable.great_cancel_button_new));
        // The "already liked" icon is rebuilt and tinted on every row so that it matches the
        // current theme colour.
        plabit = BitmapUtil.tintBitmap(plabit, dialogColor);
        Drawable newdrawble = new BitmapDrawable(plabit);
        holder.newcommentGreatCancleImage.setImageDrawable(newdrawble);
        holder.textNewcommentAuthor.setTextColor(dialogColor);
        holder.commentHeadLeftIcon.setBorderColor(dialogColor);

        final ViewHolder finalHolder1 = holder;
        holder.textNewcommentAuthor.setText(VertifyUtils.conversionMobile(comment.getUserName()));
        // 设置评论内容
        holder.textNewcommentContent.setText(comment.getContent());

        // The location is appended straight after the relative time, with no separator.
        String ip = comment.getIpLocation();

        /**
         * 设置评论时间和ip地址
         */
        holder.textNewcommentTime.setText(DateUtils.transRelativeTime(comment.getCreateTime()) + ip);


        // 设置评论的评论
        if (comment.getParentID() > 0 && !StringUtils.isBlank(comment.getParentContent())) {
            // The parent block shows only when the comment has a positive parent id and non-blank
            // parent content. Otherwise it is hidden so that a recycled row drops an old quote.
            holder.llParentComment.setVisibility(View.VISIBLE);
            holder.textNewcommentParentUserName.setText(comment.getParentUserName());
            holder.textNewcommentParentContent.setText(comment
                    .getParentContent());
            // 设置评论 的颜色
            holder.textNewcommentParentUserName.setTextColor(dialogColor);

        } else {
            holder.llParentComment.setVisibility(View.GONE);
        }

        // 设置评论用户的头像
        if (!StringUtils.isBlank(comment.getFaceUrl())) {

            // A resize query for a 160 by 160 fill is appended to the avatar URL. Names ending in
            // .gif or .GIF keep their format, while others also get a webp format directive. The
            // placeholder shows until the load finishes.
            Glide.with(mContext).load((comment.getFaceUrl() + ((comment.getFaceUrl() != null) && (comment.getFaceUrl().endsWith(".gif") || comment.getFaceUrl().endsWith(".GIF"))
                    ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1"
                    : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1/format,webp"))
            ).placeholder(R.drawable.sub_normal_icon11)
                    .into(holder.commentHeadLeftIcon);

            // In the grey theme the avatar also gets a grey filter.
            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(holder.commentHeadLeftIcon);
            }
        } else {
            // Cancelling the pending load stops a recycled row from showing the previous user's
            // avatar.
            Glide.with(mContext).clear(holder.commentHeadLeftIcon);
            holder.commentHeadLeftIcon.setImageResource(R.drawable.sub_normal_icon11);
        }

        // 显示点赞数
        NewsComment.ListEntity commentTempPrise = commentDBHelper
                .select(comment.getCommentID());
        float count_praise_float;
        // A cached entry means the user liked this comment on this device, so the liked icon shows
        // and the cached count replaces the list's count. The cached count is the server count,
        // because it was copied into the entity before create stored it.
        if (commentTempPrise != null) {
            holder.newcommentGreatImage.setVisibility(View.GONE);
            holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
            count_praise_float = commentTempPrise.getCountPraise();
            holder.newcommentGreatCount.setTextColor(dialogColor);
        } else {
            // Not liked: the plain icon shows, with the count from the list entity and grey text.
            holder.newcommentGreatImage.setVisibility(View.VISIBLE);
            holder.newcommentGreatCancleImage.setVisibility(View.GONE);
            // 设置点赞的总数
            count_praise_float = comment
                    .getCountPraise();
            holder.newcommentGreatCount.setTextColor(mContext.getResources()
                    .getColor(R.color.text_color_999));
        }
        // 设置点赞的数量
        holder.newcommentGreatCount.setText(StringUtils.getCountRule(count_praise_float));


        //关于点赞动效控件
        holder.dianzanTv.setVisibility(View.GONE);

        // The tag records which comment the row currently shows, and the like callback compares
        // against it.
        holder.commentPriseLl.setTag(comment);
        holder.commentPriseLl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The visible liked icon is the test for a repeat tap, so tapping a liked comment
                // only shows a toast and sends no request.
                if (finalHolder1.newcommentGreatCancleImage.getVisibility() == View.VISIBLE) {
                    ToastUtils.show(mContext.getString(R.string.comment_dianzan_des));
                } else {
                    /**
                     * 进行点赞服务
                     */
                    UserBehaviorService.getInstance().postUserBehavior(comment.getCommentID() + "", "1", "2", "0", new CallBackListener<EventResponse>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(EventResponse result) {
                            // A null or unsuccessful response goes to onFail, which only shows a
                            // failure toast.
                            if (null != result && result.isSuccess()) {
                                // 点击之后重新设置总赞数（本地）
                                try {
                                    final int pcount = result.getCountPraise();
                                    // Updating the entity keeps the server count if the row is
                                    // redrawn later.
                                    comment.setCountPraise(pcount);

                                    // By the time the response arrives, the row may have been
                                    // recycled for another comment. The identity check on the tag
                                    // then skips the UI update, while the entity and the local
                                    // store are still updated.
                                    if (finalHolder1.newcommentGreatCount != null
                                            && finalHolder1.commentPriseLl.getTag() == comment) {
                                        finalHolder1.newcommentGreatImage
                                                .setVisibility(View.GONE);
                                        finalHolder1.newcommentGreatCancleImage
                                                .setVisibility(View.VISIBLE);

                                        // The animation shows dianzanTv only while it runs and
                                        // hides it again at the end.
                                        Animation a = AnimationUtils.loadAnimation(mContext,
                                                R.anim.dianzan);
                                        a.setAnimationListener(new Animation.AnimationListener() {


                                            @Override
                                            public void onAnimationStart(Animation animation) {
                                                finalHolder1.dianzanTv.setVisibility(View.VISIBLE);
                                            }

                                            @Override
                                            public void onAnimationEnd(Animation animation) {
                                                finalHolder1.dianzanTv.setVisibility(View.GONE);
                                                finalHolder1.dianzanTv.clearAnimation();
                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation animation) {

                                            }
                                        });
                                        finalHolder1.dianzanTv.startAnimation(a);
                                        finalHolder1.newcommentGreatCount.setText(pcount + "");
                                        finalHolder1.newcommentGreatCount.setTextColor(dialogColor); //主题色
                                    }
                                    // 本地缓存 不做删除只新增一条即可
                                    commentDBHelper.create(comment);
                                } catch (Exception e) {
                                    // Any exception in the update or in the store write is
                                    // reported as a failure toast.
                                    onFail(null);
                                }
                            } else {
                                onFail(null);
                            }
                        }

                        @Override
                        public void onFail(EventResponse result) {
                            ToastUtils.show(mContext.getString(R.string.base_operator_fail));
                        }
                    });
                }
            }
        });

        // Row taps pass the bound comment and its position to the listener given at construction
        // or through setOnItemClickListener.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(comment, position);
            }
        });

        return itemView;
    }

    public void setOnItemClickListener(final OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(NewsComment.ListEntity mdata, int position);
    }


    /**
     * Holds a row's views. The constructor fills the annotated fields through the ViewBinding
     * class, which throws if any of them is missing from the layout.
     */
    public class ViewHolder {

        @BindView(R.id.comment_type_tv)
        TypefaceTextView comment_type_tv;
        @BindView(R.id.comment_head_left_icon)
        CircleImageView commentHeadLeftIcon;
        @BindView(R.id.text_newcomment_author)
        TypefaceTextViewInCircle textNewcommentAuthor;
        @BindView(R.id.text_newcomment_time)
        TypefaceTextViewInCircle textNewcommentTime;
        @BindView(R.id.newcomment_great_count)
        TypefaceTextViewInCircle newcommentGreatCount;
        @BindView(R.id.dianzan_tv)
        TypefaceTextViewInCircle dianzanTv;
        @BindView(R.id.newcomment_great_image)
        ImageView newcommentGreatImage;
        @BindView(R.id.newcomment_great_cancle_image)
        ImageView newcommentGreatCancleImage;
        @BindView(R.id.comment_prise_ll)
        LinearLayout commentPriseLl;
        @BindView(R.id.text_newcomment_content)
        TypefaceTextViewInCircle textNewcommentContent;
        @BindView(R.id.text_newcomment_parentUserName)
        TypefaceTextViewInCircle textNewcommentParentUserName;
        @BindView(R.id.text_newcomment_parentContent)
        TypefaceTextViewInCircle textNewcommentParentContent;
        @BindView(R.id.ll_parent_comment)
        LinearLayout llParentComment;
        @BindView(R.id.ll_comment_content)
        LinearLayout llCommentContent;
        @BindView(R.id.comment_bottom_divider)
        View commentBottomDivider;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
