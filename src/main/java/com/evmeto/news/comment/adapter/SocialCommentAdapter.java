/*
 * Feeds a ListView of social comments, one row per entry, showing author, text, time with
 * location, an optional quoted parent comment, an avatar, a like control and a delete link for the
 * signed-in user's own comments. getView inflates or reuses a row, binds it through the nested
 * holder, and picks section headers from the row index, hotCommentNum and realTimeRefresh. A like
 * is posted to UserBehaviorService. On success it updates the comment object, the row if it still
 * shows that comment, and a local NewsCommentHelper table; rows found in that table render as
 * already liked. Row clicks and delete requests go to the OnCommentItemClickListener supplied at
 * construction, and a lone entry with the custom flag set shows an empty-state layout instead.
 */
package com.evmeto.news.comment.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.bean.EventResponse;
import com.evmeto.news.comment.bean.NewsComment;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.newsdetail.model.UserBehaviorService;
import com.evmeto.news.provider.NewsCommentHelper;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.util.VertifyUtils;
import com.evmeto.news.view.CircleImageView;
import com.evmeto.news.widget.AdapterCommon;
import com.evmeto.news.wxapi.PayUtils;
import com.bumptech.glide.Glide;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/*
* 社会化评论列表
* */
public class SocialCommentAdapter extends BaseAdapter {
    /**
     * The constructor replaces this initial list with the caller's list by reference, so setData's
     * clear and addAll change the caller's list in place.
     */
    private ArrayList<NewsComment.ListEntity> mCommentData = new ArrayList<>();
    private Context context;
    private boolean isReply = false;
    /**
     * Gates the whole-row click. It starts true and nothing in this class changes it.
     */
    private boolean canReply = true;
    private int theNewsID;
    private boolean isVideoDetails = false;
    private NewsCommentHelper commentDBHelper;
    private OnCommentItemClickListener onCommentItemClickListener;
    /**
     * Count of leading hot comments. The row at this index gets the newest-comments header.
     */
    private int hotCommentNum;
    private AdapterCommon adapterCommon;
    /**
     * When true, neither section header is shown and every row gets the divider instead.
     */
    private boolean realTimeRefresh;

    /**
     * Keeps the given list by reference. The comment helper and the AdapterCommon styling helper
     * are created once per adapter and reused for every row.
     */
    public SocialCommentAdapter(Context context, ArrayList<NewsComment.ListEntity> data,int hotCommentNum, OnCommentItemClickListener onCommentItemClickListener, boolean realTimerefresh) {
        this.mCommentData = data;
        this.hotCommentNum = hotCommentNum;
        this.context = context;
        this.realTimeRefresh = realTimerefresh;
        commentDBHelper = new NewsCommentHelper(context);
        this.onCommentItemClickListener = onCommentItemClickListener;
        adapterCommon=new AdapterCommon(context);
    }

    /**
     * Swaps in the given list without copying it. Later setData calls will clear and refill this
     * new list.
     */
    public void setmCommentData(ArrayList<NewsComment.ListEntity> mCommentData) {
        this.mCommentData = mCommentData;
        notifyDataSetChanged();
    }

    /**
     * clear runs before addAll, so passing the adapter's own list as data leaves the adapter
     * empty.
     */
    public void setData(ArrayList<NewsComment.ListEntity> data, int hotCommentNum) {
        mCommentData.clear();
        this.hotCommentNum = hotCommentNum;
        mCommentData.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mCommentData.size();
    }

    @Override
    public Object getItem(int i) {
        return mCommentData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the position as the id, so ids shift whenever the list changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        Loger.i("CommentAdapter", "-CommentAdapter-hotCommentNum-" + hotCommentNum);

        // A recycled view without a holder tag is inflated again. The layout variant follows the
        // app-wide olderVersion flag at inflation time, so rows that keep their tag keep the
        // layout they were built with.
        if (view == null || view.getTag() == null) {
            view = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.socialcomment_list_item_older
                    : R.layout.socialcomment_list_item, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final NewsComment.ListEntity comment = mCommentData.get(i);

        // Empty-state case: exactly one entry with the custom flag set. It returns before any
        // text, image or listener is bound for that row.
        if (mCommentData.size() == 1 && comment.getCustomFlag()) {
            viewHolder.top_layout.setVisibility(View.GONE);
            viewHolder.nodata_layout.setVisibility(View.VISIBLE);
            if (ReaderApplication.getInstace().isOneKeyGray) {
                ColorFilterUtils.setImageView2Gray(viewHolder.error_icon);
            }
            return view;
        }
        // Both layouts are reset here because a recycled view may last have been the empty-state
        // row.
        viewHolder.top_layout.setVisibility(View.VISIBLE);
        viewHolder.nodata_layout.setVisibility(View.GONE);


        adapterCommon.setTitleSize(viewHolder.commentListHeader);
        adapterCommon.setSmallTitleMaxLine(viewHolder.commentListHeader);
        boolean isDarkMode = ReaderApplication.getInstace().isDarkMode;
        // With realTimeRefresh false, row 0 shows the hot header only when that comment is hot,
        // and the row at index hotCommentNum shows the new header. Example: with hotCommentNum 3,
        // row 0 (if hot) and row 3 get headers, and the other rows get the divider. With
        // hotCommentNum 0 and a non-hot row 0, the second branch titles row 0 as new.
        if (!realTimeRefresh && i == 0 && comment.getIsHotComment()) {
            viewHolder.commentListHeader.setText(context.getString(R.string.comment_hot_des));
            viewHolder.flCommentHead.setVisibility(View.VISIBLE);
            viewHolder.commentHeadDivider.setVisibility(View.GONE);
        } else if (!realTimeRefresh && i == hotCommentNum) {
            viewHolder.commentListHeader.setText(context.getString(R.string.comment_new_des));
            viewHolder.flCommentHead.setVisibility(View.VISIBLE);
            viewHolder.commentHeadDivider.setVisibility(View.GONE);
        } else {
            viewHolder.flCommentHead.setVisibility(View.GONE);
            viewHolder.commentHeadDivider.setVisibility(View.VISIBLE);
        }

        viewHolder.textNewcommentAuthor.setText(VertifyUtils.conversionMobile(comment.getUserName()));
        StringUtils.setTextLink(context, viewHolder.textNewcommentContent, comment.getContent());
        String ip = comment.getIpLocation();
        // The relative time from getTime is joined to the IP location with no separator. A null
        // location appends the text "null".
        viewHolder.textNewcommentTime.setText(getTime(comment.getCreateTime()) + ip);
        // With no signed-in account, userId stays "-2", so the delete link shows only for comments
        // whose user ID parses equal to it.
        String userId = "-2";
        Account account = PayUtils.getAccountInfo();
        if (account != null) {
            userId = account.getUid() + "";
        }
        if (comment.getUserID() == Integer.parseInt(userId)) {
            viewHolder.delete.setVisibility(View.VISIBLE);
        } else {
            viewHolder.delete.setVisibility(View.GONE);
        }
        final String userIdValue = userId;
        // The listener is rebuilt on every bind so it captures this row's comment. It only hands
        // sid, user id and comment id, all as strings, to the listener; removing the item is left
        // to that listener.
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, String> param = new HashMap<>();
                param.put("sid", "zwbd");
                param.put("userID", userIdValue);
                param.put("commentID", comment.getCommentID() + "");
                if (SocialCommentAdapter.this.onCommentItemClickListener != null) {
                    SocialCommentAdapter.this.onCommentItemClickListener.onCommentItemDelete(param);
                }
            }
        });
        // A parent ID of zero or less means no quoted comment. The dark background is applied only
        // when dark mode is on.
        if (comment.getParentID() <= 0) {
            viewHolder.llParentComment.setVisibility(View.GONE);
        } else {
            viewHolder.llParentComment.setVisibility(View.VISIBLE);
            if (ReaderApplication.getInstace().isDarkMode) {
                viewHolder.llParentComment.setBackground(context.getResources().getDrawable(R.drawable.item_parent_comment_bg_dark));
            }
            viewHolder.textNewcommentParentUserName.setText(comment.getParentUserName());
            StringUtils.setTextLink(context, viewHolder.textNewcommentParentContent, comment.getParentContent());
        }

        // User ID 0 takes its avatar from the cached "officialicon" URL, and other users take
        // their face URL with an OSS 160x160 fill-resize query. Non-GIF URLs also get a webp
        // format step; URLs ending in .gif or .GIF skip it. When there is no URL, Glide.clear
        // cancels any load still pending from the recycled row before the default icon is set, so
        // that load cannot overwrite it.
        if (comment.getUserID() == 0) {
            String value = ACache.get(context).getAsString("officialicon");
            if (!StringUtils.isBlank(value)) {
                Glide.with(context)
                        .load(ACache.get(context).getAsString("officialicon"))
                        .placeholder(R.drawable.sub_normal_icon11)
                        .into(viewHolder.commentHeadLeftIcon);
            } else {
                Glide.with(context).clear(viewHolder.commentHeadLeftIcon);
                viewHolder.commentHeadLeftIcon.setImageResource(R.drawable.sub_normal_icon11);
            }
        } else {
            if (!StringUtils.isBlank(comment.getFaceUrl())) {
                Glide.with(context)
                        .load(comment.getFaceUrl() + (comment.getFaceUrl() != null && (comment.getFaceUrl().endsWith(".gif") || comment.getFaceUrl().endsWith(".GIF")) ?
                                "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1"
                                : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1/format,webp"))
                        .placeholder(R.drawable.sub_normal_icon11)
                        .into(viewHolder.commentHeadLeftIcon);
            }else{
                Glide.with(context).clear(viewHolder.commentHeadLeftIcon);
                viewHolder.commentHeadLeftIcon.setImageResource(R.drawable.sub_normal_icon11);
            }
        }
        if (ReaderApplication.getInstace().isOneKeyGray) {
            ColorFilterUtils.setImageView2Gray(viewHolder.commentHeadLeftIcon);
        }
        final int dialogColor = ReaderApplication.getInstace().dialogColor;
        float dianzanCount;
        // A stored record for this comment id marks it as liked on this device, which shows the
        // filled icon and tints the count. Both branches read the count from the comment itself,
        // not from the stored record.
        NewsComment.ListEntity commentTempPrise = commentDBHelper.select(comment.getCommentID());
        if (commentTempPrise != null) {
            viewHolder.newcommentGreatImage.setVisibility(View.GONE);
            viewHolder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
            dianzanCount = comment.getCountPraise();
            viewHolder.newcommentGreatCount.setTextColor(dialogColor);
        } else {
            viewHolder.newcommentGreatImage.setVisibility(View.VISIBLE);
            viewHolder.newcommentGreatCancleImage.setVisibility(View.GONE);
            dianzanCount = comment.getCountPraise();
            viewHolder.newcommentGreatCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
        }
        // A count of zero or less hides the number with INVISIBLE, keeping its space so the row
        // layout does not shift.
        if (dianzanCount > 0) {
            viewHolder.newcommentGreatCount.setText(StringUtils.getCountRule(dianzanCount));
            viewHolder.newcommentGreatCount.setVisibility(View.VISIBLE);
        } else {
            viewHolder.newcommentGreatCount.setVisibility(View.INVISIBLE);
        }
        viewHolder.img_bj.setBackgroundColor(dialogColor);
        viewHolder.delete.setTextColor(dialogColor);
        viewHolder.dianzanTv.setTextColor(dialogColor);
        viewHolder.textNewcommentParentUserName.setTextColor(dialogColor);
        // mutate gives this row its own drawable state, so the SRC_IN tint does not spread to
        // other uses of the same resource.
        Drawable drawable = context.getResources().getDrawable(R.drawable.great_cancel_button_new).mutate();
        drawable.setColorFilter(dialogColor, PorterDuff.Mode.SRC_IN);
        viewHolder.newcommentGreatCancleImage.setImageDrawable(drawable);
        viewHolder.dianzanTv.setVisibility(View.GONE);
        // The tag records which comment this row shows now. The async like callback compares
        // against it to see whether the row was recycled meanwhile.
        viewHolder.commentPriseFl.setTag(comment);
        final ViewHolder holder = viewHolder;
        viewHolder.commentPriseFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An already-liked row only shows a toast, and there is no unlike path.
                if (holder.newcommentGreatCancleImage.getVisibility() == View.VISIBLE) {
                    ToastUtils.show(context.getString(R.string.comment_dianzan_des));
                    return;
                }
                UserBehaviorService.getInstance().postUserBehavior(comment.getCommentID() + "", "1", "2", "0", new CallBackListener<EventResponse>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(EventResponse response) {
                        // A null or unsuccessful response shows the failure toast and changes
                        // nothing.
                        if (response == null || !response.isSuccess()) {
                            ToastUtils.show(context.getString(R.string.base_operator_fail));
                            return;
                        }
                        try {
                            int countPraise = response.getCountPraise();
                            // Updating the shared comment object lets later rebinds show the
                            // server count even if the row has scrolled away.
                            comment.setCountPraise(countPraise);
                            // 点赞数量埋点
                            try {
                                GetuiGsDataAnalysis.getInstance().commentLikeEvent();
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            // Identity check against the tag. If the view now shows another
                            // comment, only the data and the local table are updated, not the
                            // views.
                            if (holder.newcommentGreatCount != null && holder.commentPriseFl.getTag() == comment) {
                                holder.newcommentGreatImage.setVisibility(View.GONE);
                                holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
                                holder.newcommentGreatCount.setTextColor(dialogColor);
                                if (countPraise > 0 && holder.newcommentGreatCount.getVisibility() != View.VISIBLE) {
                                    holder.newcommentGreatCount.setVisibility(View.VISIBLE);
                                }
                                // Shows the raw number here, while getView formats it through
                                // getCountRule, so the text can differ until the row is bound
                                // again.
                                holder.newcommentGreatCount.setText(countPraise + "");
                            }
                            // Recording the comment makes later binds render it as liked. This
                            // runs even when the row was recycled.
                            commentDBHelper.create(comment);
                        } catch (Exception e) {
                            ToastUtils.show(context.getString(R.string.base_operator_fail));
                        }


                    }

                    @Override
                    public void onFail(EventResponse result) {
                        ToastUtils.show(context.getString(R.string.base_operator_fail));
                    }
                });

            }
        });

        // A click anywhere on the row passes the comment to the listener while canReply is true.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canReply) {
                    onCommentItemClickListener.onCommentItemClick(comment);
                }
            }
        });
        return view;
    }

    /**
     * Parses the timestamp with "yyyy-MM-dd HH:m:s" (single-letter minute and second fields still
     * accept two digits) and gets relative text from DateUtils.compressData. If that text contains
     * "天前" and the number before "天" is above 7, it is replaced with a month-day hour:minute
     * format. Example: "10天前" becomes that short date, while "7天前" stays. A parse failure,
     * including a null input, returns "". A failure after compressData keeps its text.
     */
    private String getTime(String createdTime) {
        String tempTime = "";
        SimpleDateFormat sdf;
        try {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
            Date dateTime = sdf.parse(createdTime);
            tempTime = DateUtils.compressData(new Date().getTime(), dateTime.getTime());
            if (tempTime != null && tempTime.contains("天前") && Integer.parseInt(String.valueOf(tempTime.substring(0, tempTime.indexOf("天"))).trim()) > 7) {
                sdf = new SimpleDateFormat("MM-dd HH:mm");
                tempTime = sdf.format(dateTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tempTime;
    }

    /**
     * Holds one row's views and is stored as the row's tag. Its fields are package-private so the
     * binding class can assign them when ButterKnife.bind runs in the constructor.
     */
    static class ViewHolder {

        @BindView(R.id.comment_head_left_icon)
        CircleImageView commentHeadLeftIcon;
        @BindView(R.id.comment_list_header)
        TextView commentListHeader;
        @BindView(R.id.comment_head_divider)
        View commentHeadDivider;
        @BindView(R.id.fl_comment_head)
        LinearLayout flCommentHead;
        @BindView(R.id.text_newcomment_author)
        TextView textNewcommentAuthor;
        @BindView(R.id.text_newcomment_content)
        TextView textNewcommentContent;
        @BindView(R.id.ll_parent_comment)
        LinearLayout llParentComment;
        @BindView(R.id.text_newcomment_parentUserName)
        TextView textNewcommentParentUserName;
        @BindView(R.id.text_newcomment_parentContent)
        TextView textNewcommentParentContent;
        @BindView(R.id.ll_comment_content)
        LinearLayout llCommentContent;
        @BindView(R.id.text_newcomment_time)
        TextView textNewcommentTime;
        @BindView(R.id.newcomment_great_image)
        ImageView newcommentGreatImage;
        @BindView(R.id.newcomment_great_cancle_image)
        ImageView newcommentGreatCancleImage;
        @BindView(R.id.comment_prise_ll)
        LinearLayout commentPriseFl;
        @BindView(R.id.newcomment_great_count)
        TextView newcommentGreatCount;
        @BindView(R.id.dianzan_tv)
        TextView dianzanTv;
        @BindView(R.id.comment_bottom_divider)
        View commentBottomDivider;
        @BindView(R.id.item_height)
        LinearLayout item_height;
        @BindView(R.id.delete)
        TextView delete;
        @BindView(R.id.img_bj)
        ImageView img_bj;
        @BindView(R.id.top_layout)
        LinearLayout top_layout;
        @BindView(R.id.nodata_layout)
        LinearLayout nodata_layout;
        @BindView(R.id.error_icon)
        ImageView error_icon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }

    /**
     * onCommentItemClick receives the row's comment entity typed as Object. onCommentItemDelete
     * receives the string map built by the delete link.
     */
    public interface OnCommentItemClickListener {
        void onCommentItemClick(Object object);

        void onCommentItemDelete(HashMap param);
    }
}
