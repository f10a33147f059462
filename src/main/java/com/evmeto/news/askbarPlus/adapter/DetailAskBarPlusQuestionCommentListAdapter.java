/*
 * Binds a list of question comments to list rows, split into a hot section and a new section with
 * headers, marking official and question-author comments, and letting users praise comments or ask
 * to delete their own. Callers feed data through the constructor, setData (replace) or
 * setNomalData (append), and getView then fills each row through a ViewHolder bound by
 * ButterKnife. Praise state is kept locally through NewsCommentHelper: a comment found there is
 * drawn as already praised, and a successful praise request writes it there. Deletion and row taps
 * are not handled here but are passed out through the two listener interfaces.
 */
package com.evmeto.news.askbarPlus.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.BaseListViewAdapter;
import com.evmeto.news.bean.EventResponse;
import com.evmeto.news.comment.bean.NewsComment;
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
import com.evmeto.news.widget.TypefaceTextViewInCircle;
import com.evmeto.news.wxapi.PayUtils;
import com.bumptech.glide.Glide;
import com.galvovex.common.util.ColorFilterUtils;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @describe 问政页面评论
 */

public class DetailAskBarPlusQuestionCommentListAdapter extends BaseListViewAdapter {
    private Context mContext;

    private int qid;// 当前问题id
    private int askbarAuthorId;// 问政作者的ID (跟当前问题的评论用户比较)

    /**
     * Backing list. The constructor replaces this initial empty list with the caller's list object
     * itself, so clearData, setData and setNomalData all change the same list the caller holds.
     */
    private ArrayList<NewsComment.ListEntity> mCommentData = new ArrayList<>();
    /**
     * Also the row position that gets the "new" header: with 3 hot comments, rows 0 to 2 are hot
     * and row 3 shows the new header.
     */
    private int hotCommentNum;// 热评数量
    /**
     * Local store of comments praised on this device. select by comment ID decides whether a row
     * looks praised, and create records a successful praise.
     */
    private NewsCommentHelper commentDBHelper;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private OnCommentItemClickListener onCommentItemClickListener;
    private AdapterCommon adapterCommon;

    /**
     * Takes the caller's list without copying it and builds the comment store and the
     * AdapterCommon helper from the context. qid and askbarAuthorId are fixed for the adapter's
     * life.
     */
    public DetailAskBarPlusQuestionCommentListAdapter(Context context, ArrayList<NewsComment.ListEntity> marrComment, int hotCommentNum,
                                                      int questionid, int askbarAuthorId, OnRecyclerViewItemClickListener listener, OnCommentItemClickListener onCommentItemClickListener) {
        mContext = context;
        mCommentData = marrComment;
        this.hotCommentNum = hotCommentNum;
        this.qid = questionid;
        this.askbarAuthorId = askbarAuthorId;
        mOnItemClickListener = listener;
        commentDBHelper = new NewsCommentHelper(context);
        this.onCommentItemClickListener = onCommentItemClickListener;
        adapterCommon = new AdapterCommon(context);
    }

    /**
     * Empties the shared list and redraws. hotCommentNum keeps its old value, so the next setData
     * should bring the new count.
     */
    public void clearData() {
        mCommentData.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces all rows and the hot count together, then redraws once. Headers are placed by
     * position, so the hot comments are expected at the front of the list.
     */
    public void setData(ArrayList<NewsComment.ListEntity> list, int hotCommentNum) {
        mCommentData.clear();
        this.hotCommentNum = hotCommentNum;
        mCommentData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends a page of comments without touching hotCommentNum, so the hot and new headers stay
     * where the first load placed them.
     */
    public void setNomalData(List<NewsComment.ListEntity> list) {
        mCommentData.addAll(list);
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
     * Row IDs are positions, so they do not follow a comment when rows are replaced or appended.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View view = convertView;
        // A recycled view without a holder tag is treated like no view at all and inflated again,
        // so the cast below only runs on views this adapter tagged.
        if (view == null || view.getTag() == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.detail_askbar_quest_comment_list_item, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final NewsComment.ListEntity comment = mCommentData.get(position);
        // Header choice: the first row shows the hot header only if that comment is hot, and the
        // row whose position equals hotCommentNum shows the new header. Every other row hides the
        // header and shows the divider instead. If row 0 is hot and hotCommentNum is 0, the hot
        // branch wins because it is tested first. With hotCommentNum 0 and a first comment that is
        // not hot, row 0 shows the new header.
        if (position == 0 && comment.getIsHotComment()) {//热评
            holder.flCommentHead.setVisibility(View.VISIBLE);
            holder.commentListHeader.setText(mContext.getString(R.string.comment_hot_des));
            holder.commentHeadDivider.setVisibility(View.GONE);

        } else if (position == hotCommentNum) {//新评
            holder.flCommentHead.setVisibility(View.VISIBLE);
            holder.commentListHeader.setText(mContext.getString(R.string.comment_new_des));
            holder.commentHeadDivider.setVisibility(View.GONE);
        } else {
            holder.commentHeadDivider.setVisibility(View.VISIBLE);
            holder.flCommentHead.setVisibility(View.GONE);
        }
        adapterCommon.setTitleSize(holder.commentListHeader);
        adapterCommon.setSmallTitleMaxLine(holder.commentListHeader);
        // Only the last row shows the bottom divider. getCount is read at bind time, so after an
        // append the divider moves to the new last row on the next redraw.
        holder.commentBottomDivider.setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);
        // dialogColor is read again on every bind, so each redraw uses the application's current
        // value.
        dialogColor = ReaderApplication.getInstace().dialogColor;

        // The author colour set here is replaced in each of the three branches below. The parent
        // name colour is replaced only when a parent block is shown.
        holder.textNewcommentAuthor.setTextColor(dialogColor);
        holder.dianzanTv.setTextColor(dialogColor);
        holder.textNewcommentParentUserName.setTextColor(dialogColor);

        // The praised-state icon is tinted with dialogColor on each bind, which builds a new
        // bitmap every time.
        Bitmap plabit = BitmapUtil.drawableToBitmap3(mContext.getResources().getDrawable(R.drawable.great_cancel_button_new));
        plabit = BitmapUtil.tintBitmap(plabit, dialogColor);
        Drawable drawable = new BitmapDrawable(plabit);
        holder.newcommentGreatCancleImage.setImageDrawable(drawable);

        // Role badge: user ID 0 gets the reply icon and the askbar_comment_guanfang colour, the
        // question author's ID gets the question icon and the askbar_comment_author colour, and
        // anyone else gets no badge. The 0 test comes first, so if askbarAuthorId were 0 the first
        // branch would win. With isOneKeyGray set, the icon is recoloured with dialogColor instead
        // of being used as is.
        if (comment.getUserID() == 0) {// 官方用户
            if (isOneKeyGray) {
                Drawable comdrawable = new BitmapDrawable(BitmapUtil.tintBitmap(BitmapUtil.drawableToBitmap3(mContext.getResources().getDrawable(R.drawable.ic_askbar_question_reply_icon)), dialogColor));
                holder.imgAuthorFlag.setImageDrawable(comdrawable);
            } else {
                holder.imgAuthorFlag.setImageResource(R.drawable.ic_askbar_question_reply_icon);
            }
            holder.imgAuthorFlag.setVisibility(View.VISIBLE);
            holder.textNewcommentAuthor.setTextColor(mContext.getResources().getColor(R.color.askbar_comment_guanfang));
            holder.commentHeadLeftIcon.setBorderColor(mContext.getResources().getColor(R.color.askbar_comment_guanfang));
        } else if (comment.getUserID() == askbarAuthorId) {//问政作者
            if (isOneKeyGray) {
                Drawable comdrawable = new BitmapDrawable(BitmapUtil.tintBitmap(BitmapUtil.drawableToBitmap3(mContext.getResources().getDrawable(R.drawable.ic_askbar_question_icon)), dialogColor));
                holder.imgAuthorFlag.setImageDrawable(comdrawable);
            } else {
                holder.imgAuthorFlag.setImageResource(R.drawable.ic_askbar_question_icon);
            }

            holder.imgAuthorFlag.setVisibility(View.VISIBLE);
            holder.textNewcommentAuthor.setTextColor(mContext.getResources().getColor(R.color.askbar_comment_author));
            holder.commentHeadLeftIcon.setBorderColor(mContext.getResources().getColor(R.color.askbar_comment_author));
        } else {
            holder.imgAuthorFlag.setVisibility(View.GONE);
            holder.textNewcommentAuthor.setTextColor(dialogColor);
            holder.commentHeadLeftIcon.setBorderColor(dialogColor);
        }
        holder.textNewcommentAuthor.setText(VertifyUtils.conversionMobile(comment.getUserName()));
        holder.textNewcommentContent.setText(comment.getContent());
        String ip = comment.getIpLocation();
        // Relative time and IP location are joined directly, with no separator between them.
        holder.textNewcommentTime.setText(DateUtils.transRelativeTime(comment.getCreateTime()) + ip);
        // The quoted parent block appears only for a reply (parent ID above 0) whose parent text
        // is not blank. Its badge and name colour follow the same three-way rule as the author,
        // applied to the parent user ID.
        if (comment.getParentID() > 0 && !StringUtils.isBlank(comment.getParentContent())) {//回复评论
            holder.llParentComment.setVisibility(View.VISIBLE);
            holder.textNewcommentParentUserName.setText(comment.getParentUserName());
            holder.textNewcommentParentContent.setText(comment.getParentContent());
            if (comment.getParentUserID() == 0) {
                if (isOneKeyGray) {
                    Drawable comdrawable = new BitmapDrawable(BitmapUtil.tintBitmap(BitmapUtil.drawableToBitmap3(mContext.getResources().getDrawable(R.drawable.ic_askbar_question_reply_icon)), dialogColor));
                    holder.imgAuthorParentFlag.setImageDrawable(comdrawable);
                } else {
                    holder.imgAuthorParentFlag.setImageResource(R.drawable.ic_askbar_question_reply_icon);
                }
                holder.imgAuthorParentFlag.setVisibility(View.VISIBLE);
                holder.textNewcommentParentUserName.setTextColor(mContext.getResources().getColor(R.color.askbar_comment_guanfang));
            } else if (comment.getParentUserID() == askbarAuthorId) {
                if (isOneKeyGray) {
                    Drawable comdrawable = new BitmapDrawable(BitmapUtil.tintBitmap(BitmapUtil.drawableToBitmap3(mContext.getResources().getDrawable(R.drawable.ic_askbar_question_icon)), dialogColor));
                    holder.imgAuthorParentFlag.setImageDrawable(comdrawable);
                } else {
                    holder.imgAuthorParentFlag.setImageResource(R.drawable.ic_askbar_question_icon);
                }
                holder.imgAuthorParentFlag.setVisibility(View.VISIBLE);
                holder.textNewcommentParentUserName.setTextColor(mContext.getResources().getColor(R.color.askbar_comment_author));
            } else {
                holder.imgAuthorParentFlag.setVisibility(View.GONE);
                holder.textNewcommentParentUserName.setTextColor(dialogColor);
            }
        } else {
            holder.llParentComment.setVisibility(View.GONE);
        }
        // 删除评论
        holder.img_bj.setBackgroundColor(dialogColor);
        holder.delete.setTextColor(dialogColor);
        //先判断当前用户是否登录
        Account account = PayUtils.getAccountInfo();
        String userID;
        if (account != null) {
            userID = "" + account.getUid();
        } else {
            userID = "-2";
        }
        if (comment.getUserID() == Integer.parseInt(userID)) {
            holder.delete.setVisibility(View.VISIBLE);
        } else {
            holder.delete.setVisibility(View.GONE);
        }
        // The delete tap only builds a request map (sid, userID and commentID, all as strings) and
        // hands it to onCommentItemClickListener. The row stays in the list until the caller
        // changes the data.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> stringHashMap = new HashMap<>();
                stringHashMap.put("sid", "zwbd");
                stringHashMap.put("userID", userID);
                stringHashMap.put("commentID", comment.getCommentID() + "");
                if (onCommentItemClickListener != null) {
                    onCommentItemClickListener.onCommentItemDelete(stringHashMap);
                }
            }
        });
        if (!StringUtils.isBlank(comment.getFaceUrl())) {
            // A query string is appended to the avatar URL asking for a 160×160 fill resize. URLs
            // not ending in .gif or .GIF also get a webp format step, so GIF avatars keep their
            // format.
            Glide.with(mContext).load(comment.getFaceUrl() + (comment.getFaceUrl() != null && (comment.getFaceUrl().endsWith(".gif") || comment.getFaceUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1/format,webp")).placeholder(R.drawable.sub_normal_icon11).into(holder.commentHeadLeftIcon);
            if (isOneKeyGray) {
                ColorFilterUtils.setImageView2Gray(holder.commentHeadLeftIcon);
            }
        } else {
            // A blank face URL cancels a recycled row's pending avatar load and sets the
            // placeholder.
            Glide.with(mContext).clear(holder.commentHeadLeftIcon);
            holder.commentHeadLeftIcon.setImageResource(R.drawable.sub_normal_icon11);
        }

        float dianzanCount = 0;
        // Praise state comes from the local store, not from the list entity. If the comment ID is
        // stored, the row shows the praised icon and the stored count; otherwise it shows the
        // unpraised icon and the entity's count.
        NewsComment.ListEntity commentTempPrise = commentDBHelper.select(comment.getCommentID());
        if (commentTempPrise != null) {
            holder.newcommentGreatImage.setVisibility(View.GONE);
            holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
            dianzanCount = commentTempPrise.getCountPraise();
            holder.newcommentGreatCount.setTextColor(dialogColor);
        } else {
            holder.newcommentGreatImage.setVisibility(View.VISIBLE);
            holder.newcommentGreatCancleImage.setVisibility(View.GONE);
            dianzanCount = comment.getCountPraise();
            holder.newcommentGreatCount.setTextColor(mContext.getResources().getColor(R.color.text_color_999));
        }



        holder.newcommentGreatCount.setText(StringUtils.getCountRule(dianzanCount));
        //长点下面(+1)的文字slide动画功能
        holder.dianzanTv.setVisibility(View.GONE);
        // Tagging the praise area with the comment lets the asynchronous callback check that the
        // row still shows this comment before it touches the views.
        holder.commentPriseLl.setTag(comment);
        holder.commentPriseLl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A row already showing the praised icon only shows a toast, and no second praise
                // request is sent.
                if (holder.newcommentGreatCancleImage.getVisibility() == View.VISIBLE) {
                    ToastUtils.show(mContext.getString(R.string.comment_dianzan_des));
                    return;
                }
                //点赞接口
                UserBehaviorService.getInstance().postUserBehavior(comment.getCommentID() + "", "1", "2", "0", new CallBackListener<EventResponse>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(EventResponse result) {
                        try {
                            // A null or unsuccessful response goes through the same failure toast
                            // as a request that failed.
                            if (result == null || !result.isSuccess()) {
                                onFail(null);
                                return;
                            }
                            float countPraiseServer = result.getCountPraise();
                            // The server count is rounded into the entity before the entity is
                            // stored below, so the stored record and later binds show the new
                            // count.
                            comment.setCountPraise(Math.round(countPraiseServer));
                            // The views are updated only if this holder still shows the same
                            // comment object (an identity check on the tag). If the row was
                            // recycled for another comment, only the entity and the local store
                            // change.
                            if (holder.newcommentGreatCount != null && holder.commentPriseLl.getTag() == comment) {
                                holder.newcommentGreatImage.setVisibility(View.GONE);
                                holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
                                // The dianzan animation shows dianzanTv while it runs and hides
                                // and clears it again when it ends.
                                Animation dianzanAnim = AnimationUtils.loadAnimation(mContext, R.anim.dianzan);
                                dianzanAnim.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                        holder.dianzanTv.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        holder.dianzanTv.setVisibility(View.GONE);
                                        holder.dianzanTv.clearAnimation();
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });
                                holder.dianzanTv.startAnimation(dianzanAnim);
                                holder.newcommentGreatCount.setTextColor(dialogColor);
                                holder.newcommentGreatCount.setText(StringUtils.getCountRule(countPraiseServer));
                            }
                            // Recording the comment makes later binds draw it as praised. This
                            // happens even when the row was recycled for another comment.
                            commentDBHelper.create(comment);
                        } catch (Exception e) {
                            onFail(null);
                        }
                    }

                    @Override
                    public void onFail(EventResponse result) {
                        ToastUtils.show(mContext.getString(R.string.base_operator_fail));
                    }
                });
            }
        });
        // A tap anywhere else on the row passes the comment entity to mOnItemClickListener.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(comment);
            }
        });
        return view;
    }

    /**
     * Holds one row's views. The constructor fills every annotated field through ButterKnife,
     * which uses the ViewBinding class named after this nested type.
     */
    public class ViewHolder {
        @BindView(R.id.comment_list_header)
        TextView commentListHeader;
        @BindView(R.id.fl_comment_head)
        LinearLayout flCommentHead;
        @BindView(R.id.comment_head_divider)
        View commentHeadDivider;
        @BindView(R.id.comment_head_left_icon)
        CircleImageView commentHeadLeftIcon;
        @BindView(R.id.text_newcomment_author)
        TypefaceTextViewInCircle textNewcommentAuthor;
        @BindView(R.id.img_author_flag)
        ImageView imgAuthorFlag;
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
        @BindView(R.id.img_author_parent_flag)
        ImageView imgAuthorParentFlag;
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
        @BindView(R.id.delete)
        TextView delete;
        @BindView(R.id.img_bj)
        ImageView img_bj;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * 设置条目点击事件
     *
     * @param listener 监听接口
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        // Replaces the listener given to the constructor. Rows bound afterwards read the field
        // when tapped and so reach the new listener.
        mOnItemClickListener = listener;
    }



    /*
     * 条目点击接口
     */
    public interface OnRecyclerViewItemClickListener {
        /**
         * Receives the tapped row's NewsComment.ListEntity as a plain Object.
         */
        void onItemClick(Object object);
    }



    public interface OnCommentItemClickListener {
        /**
         * Receives a map built by the delete button, with keys sid, userID and commentID and all
         * values as strings. The implementer carries out the deletion and updates the list.
         */
        void onCommentItemDelete(HashMap stringHashMap);
    }

}
