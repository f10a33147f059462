/*
 * Shows a list of news comments in a RecyclerView, one row per entry, with author, text, time and
 * location, an optional quoted parent comment, an avatar, a praise button with its count, and a
 * delete button on the viewer's own comments. Rows are reused, so onBindViewHolder sets every
 * view's state again on each bind. Whether a comment is already praised comes from a local
 * NewsCommentHelper store. Tapping praise posts to UserBehaviorService; on success it updates the
 * count, refreshes the row if it still shows that comment, and records the comment locally. Delete
 * requests and row taps are passed to the OnCommentItemClickListener supplied by the caller.
 */
package com.evmeto.news.comment.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.util.VertifyUtils;
import com.evmeto.news.view.CircleImageView;
import com.evmeto.news.widget.AdapterCommon;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.wxapi.PayUtils;
import com.bumptech.glide.Glide;
import com.galvovex.common.util.ColorFilterUtils;
import com.hjq.toast.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class CommentAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the list passed in by reference, not a copy, so the caller's changes show up only
     * after a notify call such as setmCommentData.
     */
    private ArrayList<NewsComment.ListEntity> mCommentData = new ArrayList<>();
    private Context mContext;

    private boolean isReply = false;// 是否是回复评论
    private boolean canReply = true;// 是否能回复评论

    private int theNewsID;// 新闻ID
    /**
     * Local record of comments praised on this device. A non-null select by comment id means
     * already praised.
     */
    private NewsCommentHelper commentDBHelper;
    private OnCommentItemClickListener onCommentItemClickListener;

    private AdapterCommon adapterCommon;
    /**
     * Read once when the adapter is built and used as the accent colour for praise, delete, header
     * and parent-name text. Later changes to the application value are not seen here.
     */
    private int dialogColor = ReaderApplication.getInstace().dialogColor;
    public CommentAdapterNew(Context context, ArrayList<NewsComment.ListEntity> mCommentData, OnCommentItemClickListener onCommentItemClickListener) {
        this.mCommentData = mCommentData;
        mContext = context;
        commentDBHelper = new NewsCommentHelper(context);
        this.onCommentItemClickListener = onCommentItemClickListener;

        adapterCommon = new AdapterCommon(mContext);

    }

    /**
     * Replaces the list and redraws every row. A null list is tolerated by getItemCount, which
     * then reports 0.
     */
    public void setmCommentData(ArrayList<NewsComment.ListEntity> mCommentData) {
        this.mCommentData = mCommentData;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind is requested.
        return mCommentData == null ? 0 : mCommentData.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.xdkb_newcomment_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder may still show a previous comment, so the head, video label and large split
        // line are hidden and the head divider is shown on every bind.
        final NewsComment.ListEntity comment = mCommentData.get(position);

        ((ViewHolder) holder).flCommentHead.setVisibility(View.GONE);
        ((ViewHolder) holder).video_details_tv.setVisibility(View.GONE);
        ((ViewHolder) holder).splite_line_big.setVisibility(View.GONE);
        ((ViewHolder) holder).commentHeadDivider.setVisibility(View.VISIBLE);

        // Only the last row shows the bottom divider. With 5 items, position 4 shows it and
        // positions 0 to 3 hide it.
        if (position != getItemCount() - 1) {
            ((ViewHolder) holder).commentBottomDivider.setVisibility(View.GONE);
        } else {
            ((ViewHolder) holder).commentBottomDivider.setVisibility(View.VISIBLE);
        }
        ((ViewHolder) holder).textNewcommentAuthor.setText(VertifyUtils.conversionMobile(comment.getUserName())); // 用户名
        ((ViewHolder) holder).textNewcommentContent.setText(comment.getContent()); //评论内容
        // The location is appended directly after the relative time, with no separator added.
        String ip = comment.getIpLocation();
        ((ViewHolder) holder).textNewcommentTime.setText(getTime(comment.getCreateTime()) + ip);
        // With no signed-in account, userId stays "-2", which parseInt turns into -2 for the
        // author comparison below.
        String userId = "-2";
        Account account = PayUtils.getAccountInfo();
        if (account != null) {
            userId = account.getUid() + "";
        }
        // The delete button is shown only when the comment's author id equals the viewer's uid.
        if (comment.getUserID() == Integer.parseInt(userId)) {
            ((ViewHolder) holder).delete.setVisibility(View.VISIBLE);
        } else {
            ((ViewHolder) holder).delete.setVisibility(View.GONE);
        }
        // An effectively final copy, so the anonymous listener can capture it.
        String finalUserId = userId;
        ((ViewHolder) holder).delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter does not remove the row itself. It hands sid, userID and commentID
                // to the listener, and the listener must delete the comment and refresh the list.
                // Nothing happens if no listener was given.
                HashMap hashMap = new HashMap();
                hashMap.put("sid", "zwbd");
                hashMap.put("userID", finalUserId);
                hashMap.put("commentID", comment.getCommentID() + "");
                if (onCommentItemClickListener != null)
                    onCommentItemClickListener.onCommentItemDelete(hashMap);
            }
        });

        // A parentID of zero or less means the comment is not a reply, so the quoted parent block
        // is hidden.
        if (comment.getParentID() <= 0) { //是否是被回复的评论
            ((ViewHolder) holder).llParentComment.setVisibility(View.GONE);
        } else {
            ((ViewHolder) holder).llParentComment.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).textNewcommentParentUserName.setText(comment.getParentUserName());
            ((ViewHolder) holder).textNewcommentParentContent.setText(comment.getParentContent());
        }

        // Comments with user id 0 take their avatar from the "officialicon" URL cached in ACache,
        // not from the comment.
        if (comment.getUserID() == 0) {//评论头像
            ACache cache = ACache.get(mContext);
            String officialicon =cache.getAsString("officialicon");
            if(!StringUtils.isBlank(officialicon)){
                Glide.with(mContext).load(cache.getAsString("officialicon")).placeholder(R.drawable.sub_normal_icon11).into(((ViewHolder) holder).commentHeadLeftIcon);
                if (ReaderApplication.getInstace().isOneKeyGray) {
                    ColorFilterUtils.setImageView2Gray(((ViewHolder) holder).commentHeadLeftIcon);
                }
            }else {
                // Clearing cancels any pending Glide load on this recycled view, so an earlier
                // image cannot replace the placeholder set next.
                Glide.with(mContext).clear(((ViewHolder) holder).commentHeadLeftIcon);
                ((ViewHolder) holder).commentHeadLeftIcon.setImageResource(R.drawable.sub_normal_icon11);
            }

        } else {
            if (!StringUtils.isBlank(comment.getFaceUrl())) {
                // Adds an image-processing query that resizes to a 160 by 160 fill. A URL ending
                // in ".gif" or ".GIF" gets the plain resize, while "a.jpg" gets the same query
                // with "/format,webp" appended.
                Glide.with(mContext).load(comment.getFaceUrl() + (comment.getFaceUrl() != null && (comment.getFaceUrl().endsWith(".gif") || comment.getFaceUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1/format,webp")).placeholder(R.drawable.sub_normal_icon11).into(((ViewHolder) holder).commentHeadLeftIcon);
                // When the application's gray flag is set, the avatar view is also turned grey.
                if (ReaderApplication.getInstace().isOneKeyGray) {
                    ColorFilterUtils.setImageView2Gray(((ViewHolder) holder).commentHeadLeftIcon);
                }
            } else {
                Glide.with(mContext).clear(((ViewHolder) holder).commentHeadLeftIcon);
                ((ViewHolder) holder).commentHeadLeftIcon.setImageResource(R.drawable.sub_normal_icon11);
            }
        }

        // Praised state is local only. A row found by comment id means this device praised the
        // comment before.
        NewsComment.ListEntity commentTempPrise = commentDBHelper.select(comment.getCommentID());
        // Both branches read the same count from the comment; only the icon and the text colour
        // differ.
        float dianzanCount ;
        if (commentTempPrise != null) {
            ((ViewHolder) holder).newcommentGreatImage.setVisibility(View.GONE);
            ((ViewHolder) holder).newcommentGreatCancleImage.setVisibility(View.VISIBLE);
            dianzanCount = comment.getCountPraise();
            ((ViewHolder) holder).newcommentGreatCount.setTextColor(dialogColor);
        } else {
            ((ViewHolder) holder).newcommentGreatImage.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).newcommentGreatCancleImage.setVisibility(View.GONE);
            dianzanCount = comment.getCountPraise();
            ((ViewHolder) holder).newcommentGreatCount.setTextColor(mContext.getResources().getColor(R.color.text_color_999));
        }

        // A positive count is formatted by getCountRule and shown. A count of zero or less is made
        // INVISIBLE rather than GONE, so the row keeps its space.
        if(dianzanCount>0){
            ((ViewHolder) holder).newcommentGreatCount.setText(StringUtils.getCountRule(dianzanCount));
            ((ViewHolder) holder). newcommentGreatCount.setVisibility(View.VISIBLE);
        }else {
            ((ViewHolder) holder). newcommentGreatCount.setVisibility(View.INVISIBLE);
        }
        ((ViewHolder) holder).img_bj.setBackgroundColor(dialogColor);
        ((ViewHolder) holder).delete.setTextColor(dialogColor);
        ((ViewHolder) holder).commentListHeader.setTextColor(dialogColor);
        adapterCommon.setTitleSize(((ViewHolder) holder).commentListHeader);
        ((ViewHolder) holder).textNewcommentAuthor.setTextColor(Color.parseColor("#333333"));
        ((ViewHolder) holder).dianzanTv.setTextColor(dialogColor);
        ((ViewHolder) holder).textNewcommentParentUserName.setTextColor(dialogColor);
        // The cancel-praise icon is rebuilt and tinted with dialogColor on every bind.
        Bitmap plabit = BitmapUtil.drawableToBitmap3(mContext.getResources().getDrawable(R.drawable.great_cancel_button_new));
        plabit = BitmapUtil.tintBitmap(plabit, dialogColor);
        Drawable drawable1 = new BitmapDrawable(plabit);
        ((ViewHolder) holder).newcommentGreatCancleImage.setImageDrawable(drawable1);
        ((ViewHolder) holder).dianzanTv.setVisibility(View.GONE);
        ((ViewHolder) holder).commentPriseFl.setTag(comment);
        ((ViewHolder) holder).commentPriseFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An already-praised comment only shows a toast and sends no request, so there is
                // no path to undo a praise from here.
                if (((ViewHolder) holder).newcommentGreatCancleImage.getVisibility() == View.VISIBLE) {
                    ToastUtils.show(mContext.getString(R.string.comment_dianzan_des));
                    return;
                }
                // Sends a praise for this comment id. The three fixed string arguments are passed
                // through unchanged.
                UserBehaviorService.getInstance().postUserBehavior(comment.getCommentID() + "", "1", "2", "0", //对评论的点赞
                        new CallBackListener<EventResponse>() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(EventResponse entity) {
                                if (entity != null && entity.isSuccess()) {
                                    try {
                                        int countPriser = entity.getCountPraise();
                                        // The server's count is stored on the comment object
                                        // itself, so later binds of this entry show it even if the
                                        // row was recycled.
                                        comment.setCountPraise(countPriser);
                                        // The holder may have been rebound to another comment
                                        // while the request was in flight. The tag set at bind
                                        // time must still be this exact comment for the views to
                                        // be updated.
                                        if(((ViewHolder) holder). newcommentGreatCount != null && ((ViewHolder) holder).commentPriseFl.getTag() == comment) {
                                            ((ViewHolder) holder).newcommentGreatImage.setVisibility(View.GONE);
                                            ((ViewHolder) holder).newcommentGreatCancleImage.setVisibility(View.VISIBLE);
                                            ((ViewHolder) holder). newcommentGreatCount.setTextColor(dialogColor);
                                            if(countPriser>0) {
                                                if(((ViewHolder) holder).newcommentGreatCount.getVisibility()!=View.VISIBLE) {
                                                    ((ViewHolder) holder). newcommentGreatCount.setVisibility(View.VISIBLE);
                                                }
                                            }

                                            ((ViewHolder) holder).newcommentGreatCount.setText(countPriser + "");
                                        }
                                        // The comment is recorded even when its row has scrolled
                                        // away, so the next bind shows it as praised.
                                        commentDBHelper.create(comment);
                                    } catch (Exception e) {
                                        // Any exception while updating the views or the local
                                        // store is reported with the same failure toast as a
                                        // rejected request.
                                        ToastUtils.show(mContext.getString(R.string.base_operator_fail));
                                    }
                                } else {
                                    ToastUtils.show(mContext.getString(R.string.base_operator_fail));
                                }
                            }

                            @Override
                            public void onFail(EventResponse entity) {
                                ToastUtils.show(mContext.getString(R.string.base_operator_fail));
                            }

                        });
            }
        });
        // 回复评论
        ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps reach the listener only while canReply is true. Unlike delete, the
                // listener is not checked for null here.
                if (canReply) {
                    onCommentItemClickListener.onCommentItemClick(comment);
                }
            }
        });
    }

    /**
     * 获取消息时间
     */
    private String getTime(String date) {
        // Returned unchanged as "" if parsing fails before any relative time is computed.
        String tempTime = "";

        try {
            // The single-letter m and s fields accept minutes and seconds with one or two digits.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
            Date sendDate = sdf.parse(date);

            // The relative text is computed from the current time and the send time.
            tempTime = DateUtils.compressData(new Date().getTime(), sendDate.getTime());

            // For an "N天前" (N days ago) result, the number before "天" is parsed. "10天前" gives 10,
            // which is more than 7, so the text becomes "MM-dd HH:mm". "7天前" is kept as it is.
            if (tempTime != null && tempTime.contains("天前")) {

                int ags = Integer.parseInt(String.valueOf(tempTime.substring(0, tempTime.indexOf("天"))).trim());
                if (ags > 7) {
                    sdf = new SimpleDateFormat("MM-dd HH:mm");
                    tempTime = sdf.format(sendDate);
                }
            }

        } catch (Exception e) {
            // After a failure the method still returns whatever tempTime held: "" if parsing
            // failed, or the relative text if only the day-number parse failed.
            e.printStackTrace();
        }
        return tempTime;
    }


    /**
     * The annotated fields are filled by ButterKnife.bind in the constructor. Their ids must all
     * exist in xdkb_newcomment_list_item.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_height)
        LinearLayout item_height;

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
        @BindView(R.id.video_details_tv)
        TypefaceTextView video_details_tv;
        @BindView(R.id.splite_line_big)
        View splite_line_big;
        @BindView(R.id.delete)
        TextView delete;
        @BindView(R.id.img_bj)
        ImageView img_bj;


        public ViewHolder(View view) {
            super(view);
            // Binds every annotated field at once. The returned Unbinder is not kept.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row taps deliver the comment entry as an Object. Delete delivers a map with the keys sid,
     * userID and commentID, all string values.
     */
    public interface OnCommentItemClickListener {
        void onCommentItemClick(Object object);

        void onCommentItemDelete(HashMap hashMap);
    }
}
