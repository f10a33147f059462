/*
 * Feeds a list view with comment rows. Each row shows the author, linked content, time with IP
 * location, an optional quoted parent comment and an avatar. It also has a praise control and a
 * delete button that appears only on the signed-in user's own comments. `getView` reuses the
 * holder kept in the row's tag, restyles for dark mode, and picks a "hot" or "new" section header
 * from the position and `hotCommentNum`. Praise state comes from a local store: a comment that
 * `NewsCommentHelper.select` finds shows as already praised, and a successful praise request
 * updates the entity's count and saves it with `create`. Row clicks and delete clicks are handed
 * to `OnCommentItemClickListener`, which does the actual work.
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
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.wxapi.PayUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class CommentAdapter extends BaseAdapter {

    private Context context;
    /**
     * Local record of praised comments. It is read once per bound row and written after each
     * successful praise request.
     */
    private final NewsCommentHelper commentDBHelper;
    /**
     * Both constructors and `setmCommentData` keep the caller's list object itself, so `setData`
     * clears and refills that same shared list.
     */
    private ArrayList<NewsComment.ListEntity> mCommentData = new ArrayList<>();
    private OnCommentItemClickListener onCommentItemClickListener;

    private boolean isReply = false;
    private boolean canReply = true;
    private boolean isVideoDetails = false;

    private int theNewsID;
    /**
     * Number of hot comments at the head of the list. The row at this index carries the "new"
     * header; for example, with 3, rows 0–2 are hot and row 3 starts the new section.
     */
    private int hotCommentNum;

    /**
     * When true, no hot or new section header is ever shown; every row takes the plain branch with
     * only the head divider.
     */
    private boolean isRealTimeRefresh;
    private AdapterCommon adapterCommon;

    /**
     * A value of "1" here, or in the app's theme config, forces the header text to the hot label.
     */
    public String discussShowType;

    /**
     * Variant without video-details mode, so `isVideoDetails` stays false. Each adapter creates
     * its own `NewsCommentHelper` on the given context.
     */
    public CommentAdapter(Context context, ArrayList<NewsComment.ListEntity> mCommentData, int hotCommentNum,
                          CommentAdapter.OnCommentItemClickListener onCommentItemClickListener, boolean isRealTimeRefresh) {
        this.mCommentData = mCommentData;
        this.hotCommentNum = hotCommentNum;
        this.context = context;
        this.isRealTimeRefresh = isRealTimeRefresh;
        commentDBHelper = new NewsCommentHelper(context);
        this.onCommentItemClickListener = onCommentItemClickListener;
        if (adapterCommon == null) {
            adapterCommon = new AdapterCommon(context);
        }
    }

    /**
     * Same setup as the other constructor, with `isVideoDetails` also set.
     */
    public CommentAdapter(Context context, ArrayList<NewsComment.ListEntity> mCommentData, int hotCommentNum,
                          CommentAdapter.OnCommentItemClickListener onCommentItemClickListener,
                          boolean isVideoDetails, boolean isRealTimeRefresh) {
        this.mCommentData = mCommentData;
        this.hotCommentNum = hotCommentNum;
        this.context = context;
        commentDBHelper = new NewsCommentHelper(context);
        this.onCommentItemClickListener = onCommentItemClickListener;
        this.isVideoDetails = isVideoDetails;
        this.isRealTimeRefresh = isRealTimeRefresh;
        if (adapterCommon == null) {
            adapterCommon = new AdapterCommon(context);
        }
    }

    /**
     * Swaps the backing list reference. Later `setData` calls clear and refill this new list.
     */
    public void setmCommentData(ArrayList<NewsComment.ListEntity> mCommentData) {
        this.mCommentData = mCommentData;
        notifyDataSetChanged();
    }

    /**
     * Clears before adding, so `data` must be a different list object from the one held: passing
     * the held list itself would leave it empty. A null `data` throws from `addAll` after the
     * clear.
     */
    public void setData(ArrayList<NewsComment.ListEntity> data, int hotNum) {
        mCommentData.clear();
        hotCommentNum = hotNum;
        mCommentData.addAll(data);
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

    /**
     * The position serves as the id, so ids do not follow a comment when the list content changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Loger.i("CommentAdapter", "-CommentAdapter-hotCommentNum-" + hotCommentNum);

        ViewHolder holder;
        View view;
        // A recycled view without a holder tag is treated like no view at all and is inflated
        // fresh.
        if (convertView == null || convertView.getTag() == null) {
            // The layout depends on the app's `olderVersion` flag. Both layouts must carry every
            // id the holder binds.
            view = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion
                    ? R.layout.xdkb_newcomment_list_item_older : R.layout.xdkb_newcomment_list_item, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        final NewsComment.ListEntity comment = mCommentData.get(position);

        // Dark colours are applied only when dark mode is on; this block has no matching light
        // branch.
        if (ReaderApplication.getInstace().isDarkMode) {
            holder.flCommentHead.setBackgroundColor(context.getResources().getColor(R.color.card_bg_color_dark));
            holder.splite_line_big.setBackgroundColor(context.getResources().getColor(R.color.item_divider_color_dark));
            holder.commentBottomDivider.setBackgroundColor(context.getResources().getColor(R.color.item_divider_color_dark));
            holder.item_height.setBackground(context.getResources().getDrawable(R.drawable.selector_news_bg_dark));
            holder.commentHeadDivider.setBackgroundColor(context.getResources().getColor(R.color.item_divider_color_dark));
            holder.commentListHeader.setTextColor(context.getResources().getColor(R.color.title_text_color_dark));
            holder.video_details_tv.setTextColor(context.getResources().getColor(R.color.title_text_color_dark));
            holder.textNewcommentAuthor.setTextColor(context.getResources().getColor(R.color.title_text_color_dark));
            holder.newcommentGreatCount.setTextColor(context.getResources().getColor(R.color.item_tag_color_dark));
            holder.textNewcommentTime.setTextColor(context.getResources().getColor(R.color.item_tag_color_dark));
            holder.textNewcommentContent.setTextColor(context.getResources().getColor(R.color.item_tag_color_dark));
            holder.delete.setTextColor(context.getResources().getColor(R.color.gray_999_dark));
        }

        adapterCommon.setTitleSize(holder.commentListHeader);

        // Header choice, traced with `hotCommentNum` 2 and real-time refresh off. Row 0, if hot,
        // gets the hot header. Row 2 gets the new header. Other rows hide the header and show the
        // head divider. If row 0 is not hot and `hotCommentNum` is 0, row 0 fails the first test
        // but matches the second, so it gets the new header.
        if (!isRealTimeRefresh && position == 0 && comment.getIsHotComment()) {
            holder.commentListHeader.setText(context.getString(R.string.comment_hot_des));
            holder.splite_line_big.setVisibility(View.GONE);
            holder.video_details_tv.setVisibility(View.GONE);
            holder.flCommentHead.setVisibility(View.VISIBLE);
            holder.commentHeadDivider.setVisibility(View.GONE);
        } else if (!isRealTimeRefresh && position == hotCommentNum) {
            holder.commentListHeader.setText(context.getString(R.string.comment_new_des));
            holder.splite_line_big.setVisibility(View.GONE);
            holder.video_details_tv.setVisibility(View.GONE);
            holder.flCommentHead.setVisibility(View.VISIBLE);
            holder.commentHeadDivider.setVisibility(View.GONE);
        } else {
            holder.flCommentHead.setVisibility(View.GONE);
            holder.video_details_tv.setVisibility(View.GONE);
            holder.splite_line_big.setVisibility(View.GONE);
            holder.commentHeadDivider.setVisibility(View.VISIBLE);
        }

        // This only changes the header text, not its visibility. It therefore affects only rows
        // where one of the branches above made the header visible.
        if ("1".equals(ReaderApplication.getInstace().configresponse.theme.discussShowType) || "1".equals(discussShowType)) {
            holder.commentListHeader.setText(context.getString(R.string.comment_hot_des));
        }

        // Only the last row shows the bottom divider.
        holder.commentBottomDivider.setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);

        holder.textNewcommentAuthor.setText(VertifyUtils.conversionMobile(comment.getUserName()));

        StringUtils.setTextLink(context, holder.textNewcommentContent, comment.getContent());
        
        String IP = comment.getIpLocation();
        // The IP location is appended directly after the formatted time, with no separator added
        // here.
        holder.textNewcommentTime.setText(getTime(comment.getCreateTime()) + IP);

        // With no signed-in account, the sentinel "-2" is used as the user id.
        Account account = PayUtils.getAccountInfo();
        String userId;
        if (account != null) {
            userId = account.getUid() + "";
        } else {
            userId = "-2";
        }

        // A comment shows the delete button only when its user id equals the id above, parsed back
        // to an int.
        if (comment.getUserID() == Integer.parseInt(userId)) {
            holder.delete.setVisibility(View.VISIBLE);
        } else {
            holder.delete.setVisibility(View.GONE);
        }

        // The listener is reset on every bind, so a recycled row always captures its current
        // comment and user id. It only builds the request parameters; the listener owner performs
        // the delete.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("sid", "zwbd");
                params.put("userID", userId);
                params.put("commentID", comment.getCommentID() + "");
                if (onCommentItemClickListener != null)
                    onCommentItemClickListener.onCommentItemDelete(params);
            }
        });

        // A parent id of zero or less means the comment quotes no parent, so the quote block is
        // hidden.
        if (comment.getParentID() <= 0) {
            holder.llParentComment.setVisibility(View.GONE);
        } else {
            holder.llParentComment.setVisibility(View.VISIBLE);
            if (ReaderApplication.getInstace().isDarkMode)
                holder.llParentComment.setBackground(context.getResources().getDrawable(R.drawable.item_parent_comment_bg_dark));

            holder.textNewcommentParentUserName.setText(comment.getParentUserName());
            StringUtils.setTextLink(context, holder.textNewcommentParentContent, comment.getParentContent());
        }

        // User id 0 takes the avatar cached under the key "officialicon" instead of the comment's
        // own face URL.
        if (comment.getUserID() == 0) {
            ACache mCache = ACache.get(context);
            String officialicon = mCache.getAsString("officialicon");
            if (!StringUtils.isBlank(officialicon)) { 
                RequestBuilder<Drawable> mRequestBuilder = Glide.with(context).load(mCache.getAsString("officialicon"))
                .placeholder(R.drawable.sub_normal_icon11);
                mRequestBuilder.into(holder.commentHeadLeftIcon);
                if (ReaderApplication.getInstace().isOneKeyGray) {
                    ColorFilterUtils.setImageView2Gray(holder.commentHeadLeftIcon);
                }
            } else {
                // Clearing the view's pending Glide request first keeps an earlier load for a
                // recycled row from replacing the placeholder later.
                Glide.with(context).clear(holder.commentHeadLeftIcon);
                holder.commentHeadLeftIcon.setImageResource(R.drawable.sub_normal_icon11);
            }
        } else {
            if (!StringUtils.isBlank(comment.getFaceUrl())) {
                String url;                 
                // Both URLs ask the image service for a 160×160 fill crop with auto-orientation.
                // GIFs keep their own format, and every other image is additionally converted to
                // WebP.
                if (comment.getFaceUrl() != null && (comment.getFaceUrl().endsWith(".gif") || comment.getFaceUrl().endsWith(".GIF"))) {
                    url = comment.getFaceUrl() + "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1";
                } else {
                    url = comment.getFaceUrl() + "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1/format,webp";
                }

                RequestBuilder<Drawable> mRequestBuilder = Glide.with(context).load(url)
                        .placeholder(R.drawable.sub_normal_icon11);
                mRequestBuilder.into(holder.commentHeadLeftIcon);
                if (ReaderApplication.getInstace().isOneKeyGray) {
                    ColorFilterUtils.setImageView2Gray(holder.commentHeadLeftIcon);
                }
            } else {
                Glide.with(context).clear(holder.commentHeadLeftIcon);
                holder.commentHeadLeftIcon.setImageResource(R.drawable.sub_normal_icon11);
            }
        }

        final int dialogColor = ReaderApplication.getInstace().dialogColor;
        // A stored entry for this comment id marks it as already praised on this device. Both
        // branches show the same count; only the icons and the count colour differ.
        NewsComment.ListEntity commentTempPrise = commentDBHelper.select(comment.getCommentID());
        float countPraise;
        if (commentTempPrise != null) {
            holder.newcommentGreatImage.setVisibility(View.GONE);
            holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
            countPraise = comment.getCountPraise();
            holder.newcommentGreatCount.setTextColor(dialogColor);
        } else {
            holder.newcommentGreatImage.setVisibility(View.VISIBLE);
            holder.newcommentGreatCancleImage.setVisibility(View.GONE);
            countPraise = comment.getCountPraise();
            holder.newcommentGreatCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
        }

        // A zero count is made INVISIBLE rather than GONE, so the row keeps its space for the
        // count.
        if (countPraise > 0) {
            holder.newcommentGreatCount.setText(StringUtils.getCountRule(countPraise));
            holder.newcommentGreatCount.setVisibility(View.VISIBLE);
        } else {
            holder.newcommentGreatCount.setVisibility(View.INVISIBLE);
        }
        holder.img_bj.setBackgroundColor(dialogColor);
        holder.delete.setTextColor(dialogColor);
        holder.dianzanTv.setTextColor(dialogColor);
        holder.textNewcommentParentUserName.setTextColor(dialogColor);
        // `mutate` gives this row its own drawable state, so the colour filter does not tint other
        // users of the same resource.
        Drawable drawable = context.getResources().getDrawable(R.drawable.great_cancel_button_new).mutate();
        drawable.setColorFilter(dialogColor, PorterDuff.Mode.SRC_IN);
        holder.newcommentGreatCancleImage.setImageDrawable(drawable);
        holder.dianzanTv.setVisibility(View.GONE);

        // The tag records which comment the praise area currently belongs to. The async callback
        // compares it to detect that the row was rebound meanwhile.
        holder.commentPriseFl.setTag(comment);
        final ViewHolder holderF = holder;
        holder.commentPriseFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A praised comment cannot be praised again or withdrawn here; the user only gets
                // a toast and no request is sent.
                if (holderF.newcommentGreatCancleImage.getVisibility() == View.VISIBLE) {
                    ToastUtils.show(context.getString(R.string.comment_dianzan_des));
                    return;
                }

                UserBehaviorService.getInstance().postUserBehavior(comment.getCommentID() + "", "1", "2", "0", new CallBackListener<EventResponse>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(EventResponse response) {
                        if (response != null && response.isSuccess()) {
                            try {
                                // The server's count replaces the local one. This inner
                                // `countPraise` shadows the one computed during binding.
                                int countPraise = response.getCountPraise();
                                comment.setCountPraise(countPraise);
                                try {
                                    GetuiGsDataAnalysis.getInstance().commentLikeEvent();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // If the row now shows another comment, only the entity and the
                                // local store are updated, and its views are left alone. Here the
                                // raw number is shown, not the formatted count used during
                                // binding; the formatted count returns on the next bind.
                                if (holderF.newcommentGreatCount != null && holderF.commentPriseFl.getTag() == comment) {
                                    holderF.newcommentGreatImage.setVisibility(View.GONE);
                                    holderF.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
                                    holderF.newcommentGreatCount.setTextColor(dialogColor);
                                    if (countPraise > 0 && holderF.newcommentGreatCount.getVisibility() != View.VISIBLE) {
                                        holderF.newcommentGreatCount.setVisibility(View.VISIBLE);
                                    }
                                    holderF.newcommentGreatCount.setText(countPraise + "");
                                }
                                // Saving the comment makes later binds find it through `select`
                                // and show it as praised.
                                commentDBHelper.create(comment);

                            } catch (Exception e) {
                                ToastUtils.show(context.getString(R.string.base_operator_fail));
                            }

                        } else {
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

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches make the same call, so a row click forwards the comment whenever
                // `canReply` is true, whatever `isVideoDetails` is.
                if (canReply && !isVideoDetails) {
                    onCommentItemClickListener.onCommentItemClick(comment);
                } else if (canReply && isVideoDetails) {
                    onCommentItemClickListener.onCommentItemClick(comment);
                }
            }
        });

        return view;
    }

    /**
     * Parses `str`, then asks `DateUtils.compressData` for a text relative to now. When that text
     * contains "天前" and the number before "天" is over 7, it switches to an absolute month-day
     * hour:minute form. For example, a result of "10天前" gives 10, and the date is reformatted. If
     * parsing throws, "" is returned. If only the number parse fails, the relative text is kept.
     */
    private String getTime(String str) {
        long c = 0;
        String time = "";
        SimpleDateFormat sdf;
        Date d;
        try {
            // The single-letter minute and second fields accept one or two digits when parsing.
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
            d = sdf.parse(str);
            c = d.getTime();
            time = DateUtils.compressData(new Date().getTime(), c);
            if (time != null && time.contains("天前")) {
                int num = Integer.parseInt(String.valueOf(time.substring(0, time.indexOf("天"))).trim());
                if (num > 7) {
                    sdf = new SimpleDateFormat("MM-dd HH:mm");
                    time = sdf.format(d);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * `onCommentItemClick` receives a `NewsComment.ListEntity`. `onCommentItemDelete` receives the
     * "sid", "userID" and "commentID" parameters built in `getView`.
     */
    public interface OnCommentItemClickListener {
        void onCommentItemClick(Object comment);

        void onCommentItemDelete(HashMap<String, String> popTagItem);
    }

    /**
     * One holder per inflated row, kept as the row view's tag. `ButterKnife.bind` fills its fields
     * from the row's ids through the matching view-binding class.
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
        @BindView(R.id.video_details_tv)
        TypefaceTextView video_details_tv;
        @BindView(R.id.splite_line_big)
        View splite_line_big;
        @BindView(R.id.delete)
        TextView delete;
        @BindView(R.id.img_bj)
        ImageView img_bj;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
