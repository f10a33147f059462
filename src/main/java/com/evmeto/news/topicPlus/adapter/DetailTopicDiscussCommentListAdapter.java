/*
 * Supplies rows for a list of discussion comments, building each row in getView from a
 * NewsComment.ListEntity. A row shows a section header, the author and avatar (with special
 * handling for official accounts), the text, a reply quote, attached pictures, a like count and a
 * delete button. Rows are inflated once and reused through a ButterKnife-bound ViewHolder kept in
 * the view tag, so each branch sets both the shown and the hidden state of the views it touches.
 * Like state is read from and written to a local comment store, and a like click posts to the user
 * behaviour service before the row is updated. Asynchronous image and network callbacks compare a
 * tag on the row with the comment they were started for, because the row may have been reused in
 * the meantime.
 */
package com.evmeto.news.topicPlus.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.BaseListViewAdapter;
import com.evmeto.news.bean.EventResponse;
import com.evmeto.news.comment.bean.NewsComment;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.newsdetail.model.UserBehaviorService;
import com.evmeto.news.provider.NewsCommentHelper;
import com.evmeto.news.topicPlus.bean.TopicDiscussContentResponse;
import com.evmeto.news.topicPlus.bean.TopicImageBean;
import com.evmeto.news.topicPlus.ui.TopicDiscussImageShowActivity;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.util.VertifyUtils;
import com.evmeto.news.view.CircleImageView;
import com.evmeto.news.widget.AdapterCommon;
import com.evmeto.news.widget.DividerGridItemDecoration;
import com.evmeto.news.widget.MyRecycelView;
import com.evmeto.news.widget.TypefaceTextViewInCircle;
import com.evmeto.news.wxapi.PayUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.common.util.ColorFilterUtils;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 评论列表适配器
 *
 */
public class DetailTopicDiscussCommentListAdapter extends BaseListViewAdapter {
    /**
     * When this is "1", or when the app-wide theme discussShowType is "1", every row header reads
     * the hot-comment label; see getView.
     */
    public String discussShowType;
    /**
     * Backing list. The constructor keeps the caller's list itself, so clearData, setData and
     * setNomalData also change that list.
     */
    private ArrayList<NewsComment.ListEntity> mCommentData = new ArrayList<>();
    private Context mContext;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Number of hot comments at the start of the list; the row at this position gets the "new
     * comments" header.
     */
    private int hotCommentNum;
    /**
     * Local store of comments the user has liked; a stored record marks a comment as already
     * liked.
     */
    private NewsCommentHelper commentDBHelper;
    private AdapterCommon adapterCommon;
    /**
     * Supplies the official-account avatar and name. It may be null until setConfigBean is called,
     * in which case getView falls back to string resources.
     */
    private TopicDiscussContentResponse.ConfigEntity configBean;

    public DetailTopicDiscussCommentListAdapter(Context context, ArrayList<NewsComment.ListEntity> data, int hotCommentNum, OnRecyclerViewItemClickListener itemClick, OnCommentItemClickListener clickListener) {
        this.mContext = context;
        this.mCommentData = data;
        this.hotCommentNum = hotCommentNum;
        this.configBean = configBean;
        this.mOnItemClickListener = itemClick;
        commentDBHelper = new NewsCommentHelper(mContext);
        onCommentItemClickListener = clickListener;
        adapterCommon = new AdapterCommon(mContext);
    }

    /**
     * Empties the list and refreshes, so getCount becomes 0 and no rows are built.
     */
    public void clearData() {
        mCommentData.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole list and the hot count together, so headers are recomputed against the
     * new split.
     */
    public void setData(ArrayList<NewsComment.ListEntity> data, int hotCommentNum) {
        mCommentData.clear();
        this.hotCommentNum = hotCommentNum;
        mCommentData.addAll(data);
        notifyDataSetChanged();
    }

    public void setConfigBean(TopicDiscussContentResponse.ConfigEntity configBean) {
        this.configBean = configBean;
    }

    /**
     * Appends to the current list without changing hotCommentNum, so header positions stay where
     * they were.
     */
    public void setNomalData(List<NewsComment.ListEntity> mData) {
        mCommentData.addAll(mData);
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
        // Ids are positions, so they do not stay stable across setData or clearData.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        // A recycled view without a holder tag is treated as no view and is inflated afresh.
        if (view == null || view.getTag() == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.detail_topic_discuss_comment_list_item, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final NewsComment.ListEntity comment = mCommentData.get(position);


        // Header choice: with hotCommentNum 3, row 0 shows the hot label if that comment is hot,
        // and row 3 shows the new label. Rows 1, 2 and 4 onward hide the header and show the top
        // divider instead. With hotCommentNum 0 and a first comment that is not hot, row 0 gets
        // the new label.
        if (position == 0 && comment.getIsHotComment()) {
            holder.flCommentHead.setVisibility(View.VISIBLE);
            holder.commentListHeader.setText(mContext.getString(R.string.comment_hot_des));
            holder.commentHeadDivider.setVisibility(View.GONE);
        } else if (position == hotCommentNum) {
            holder.flCommentHead.setVisibility(View.VISIBLE);
            holder.commentListHeader.setText(mContext.getString(R.string.comment_new_des));
            holder.commentHeadDivider.setVisibility(View.GONE);
        } else {
            holder.commentHeadDivider.setVisibility(View.VISIBLE);
            holder.flCommentHead.setVisibility(View.GONE);
        }
        adapterCommon.setTitleSize(holder.commentListHeader);

        // Overrides the label chosen above; the header's visibility is not changed here.
        if ("1".equals(ReaderApplication.getInstace().configresponse.theme.discussShowType) || "1".equals(discussShowType)) {
            holder.commentListHeader.setText(mContext.getString(R.string.comment_hot_des));
        }

        // Only the last row shows the bottom divider.
        holder.commentBottomDivider.setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);
        holder.textNewcommentAuthor.setText(VertifyUtils.conversionMobile(comment.getUserName()));
        //多样式评论
        int picSize = 0;
        // A comment with no attachment or no picture list counts as having zero pictures, which
        // hides both picture views below.
        if (comment.getAttachment() != null && comment.getAttachment().getPics() != null) {
            picSize = comment.getAttachment().getPics().size();
        }
        // Tags the single-picture view with this comment so the load callback can tell whether the
        // row still shows it.
        holder.one_pic.setTag(R.id.one_pic, comment);
        if (picSize > 0) {
            if (picSize == 1) {
                holder.one_pic.setVisibility(View.VISIBLE);
                holder.multi_pics.setVisibility(View.GONE);
                String pic = comment.getAttachment().getPics().get(0);
                // Loads into a custom target rather than into the view, so the view can be resized
                // to the picture's proportions before the picture is shown.
                Glide.with(mContext).load(pic).centerCrop().dontAnimate().into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // If the row was reused for another comment while the picture loaded, the
                        // result is dropped.
                        if (holder.one_pic.getTag(R.id.one_pic) != comment) {
                            return;
                        }
                        int width = resource.getIntrinsicWidth();//原来图片宽
                        Bitmap bitmap = drawable2Bitmap(resource);
                        // Uses the converted bitmap's size when drawable2Bitmap succeeded,
                        // otherwise the drawable's intrinsic size.
                        int height = bitmap != null ? bitmap.getHeight() : resource.getIntrinsicHeight();//原来图片高
                        int width2 = bitmap != null ? bitmap.getWidth() : resource.getIntrinsicWidth();//原来图片宽
                        TopicImageBean topicImageBean = getOneImageSize(mContext, height, width2);
                        ViewGroup.LayoutParams ivparm = holder.one_pic.getLayoutParams();
                        ivparm.width = (int) topicImageBean.getImageWidth();
                        ivparm.height = (int) topicImageBean.getImageHeight();
                        holder.one_pic.setLayoutParams(ivparm);
                        // A URL containing ".gif" is loaded again as an animated GIF into the
                        // view; other pictures use the loaded drawable directly.
                        if (pic.contains(".gif")) {
                            Glide.with(mContext).asGif().load(pic).into(holder.one_pic);
                        } else {
                            holder.one_pic.setImageDrawable(resource);
                        }
                    }
                });
                // Applies the grey theme filter when themeGray is 1; the same check is repeated
                // for each image below.
                if (themeData.themeGray == 1) {
                    ColorFilterUtils.setImageView2Gray(holder.one_pic);
                }
                // Opens the image viewer on the comment's picture list at index 0.
                holder.one_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, TopicDiscussImageShowActivity.class);
                        Bundle bundle = new Bundle();
                        ArrayList<String> mComments = new ArrayList<>();
                        bundle.putStringArrayList("topic_discuss_images_list", comment.getAttachment().getPics());
                        bundle.putInt("current_image_positon", 0);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                holder.one_pic.setVisibility(View.GONE);
                holder.multi_pics.setVisibility(View.VISIBLE);
                final ArrayList<String> discussImagesArrayList = comment.getAttachment().getPics();
                // The grid width is measured once, from the first multi-picture row that lays out,
                // and is then reused for all rows. Until then setup waits for a layout pass, and
                // the listener removes itself after one call.
                if (picRecyclerviewWidth <= 0) {
                    holder.multi_pics.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            holder.multi_pics.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            picRecyclerviewWidth = holder.multi_pics.getMeasuredWidth();
                            setPicRecyclerView(holder.multi_pics,discussImagesArrayList);
                        }
                    });
                } else {
                    setPicRecyclerView(holder.multi_pics,discussImagesArrayList);
                }


            }

        } else {
            holder.one_pic.setVisibility(View.GONE);
            holder.multi_pics.setVisibility(View.GONE);
        }

        // User ids -1, 0 and -3 mark official accounts. These rows get the official badge, the
        // configured avatar and an official name instead of the user's own.
        if (comment.getUserID() == -1 || comment.getUserID() == 0 || comment.getUserID() == -3) {
            holder.imgDiscussCommentGuanFang.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(holder.imgDiscussCommentGuanFang);
            }
            // 标记官方
            if (configBean != null) {
                if (!StringUtils.isBlank(configBean.getGovImage())) {
                    Glide.with(mContext).load(configBean.getGovImage()).into(holder.commentHeadLeftIcon);
                    if (themeData.themeGray == 1) {
                        ColorFilterUtils.setImageView2Gray(holder.commentHeadLeftIcon);
                    }
                } else {
                    // Clears any pending load so a recycled row does not later receive another
                    // avatar, then shows the default icon.
                    Glide.with(mContext).clear(holder.commentHeadLeftIcon);
                    holder.commentHeadLeftIcon.setImageResource(R.drawable.sub_normal_icon11);
                }
                // Id -3 always uses the second official name string. Ids -1 and 0 use the
                // configured name when it is not blank, otherwise the default official name.
                if (comment.getUserID() == -3) {
                    holder.textNewcommentAuthor
                            .setText(mContext.getResources().getString(R.string.topic_gov_name2));
                } else {
                    holder.textNewcommentAuthor
                            .setText(!StringUtils.isBlank(configBean.getGovName()) ? configBean.getGovName() : mContext.getResources().getString(R.string.topic_gov_name));
                }

            } else {
                if (comment.getUserID() == -3) {
                    holder.textNewcommentAuthor
                            .setText(mContext.getResources().getString(R.string.topic_gov_name2));
                } else {
                    holder.textNewcommentAuthor
                            .setText(mContext.getResources().getString(R.string.topic_gov_name));
                }
            }
        } else {
            holder.imgDiscussCommentGuanFang.setVisibility(View.GONE);

            if (!StringUtils.isBlank(comment.getFaceUrl())) {
                String imageEnd = "";
                // Both suffixes request a 160 by 160 fill resize. Non-GIF avatars also request
                // webp format, while GIFs keep their own format.
                if (comment.getFaceUrl() != null && (comment.getFaceUrl().endsWith(".gif") || comment.getFaceUrl().endsWith(".GIF"))) {
                    imageEnd = "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1";
                } else {
                    imageEnd = "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1/format,webp";
                }
                Glide.with(mContext).load(comment.getFaceUrl() + imageEnd).placeholder(R.drawable.sub_normal_icon11).into(holder.commentHeadLeftIcon);
                if (themeData.themeGray == 1) {
                    ColorFilterUtils.setImageView2Gray(holder.commentHeadLeftIcon);
                }
            } else {
                Glide.with(mContext).clear(holder.commentHeadLeftIcon);
                holder.commentHeadLeftIcon.setImageResource(R.drawable.sub_normal_icon11);
            }
        }

        StringUtils.setTextLink(mContext, holder.textNewcommentContent, comment.getContent());
        String ip = comment.getIpLocation();
        // The relative time and the IP location string are joined with no separator.
        holder.textNewcommentTime.setText(DateUtils.transRelativeTime(comment.getCreateTime()) + ip);
        // 查看是否有被回复对象,如果有则显示被回复内容
        if (comment.getParentID() >= 0 && !StringUtils.isBlank(comment.getParentContent())) {
            // In dark mode the quote box background is cast to GradientDrawable and recoloured
            // with the dark item colour.
            if (isDarkMode) {
                GradientDrawable gradientDrawable = (GradientDrawable) holder.llParentComment.getBackground();
                gradientDrawable.setColor(mContext.getResources().getColor(R.color.item_bg_color_dark));
            }
            holder.llParentComment.setVisibility(View.VISIBLE);
            StringUtils.setTextLink(mContext, holder.textNewcommentParentContent, comment.getParentContent());
            // Parent ids -1 and 0 show the official name from configBean, or the default string;
            // any other id shows the parent's user name.
            if ((comment.getParentUserID() != -1) && (comment.getParentUserID() != 0)) {
                holder.textNewcommentParentUserName.setText(comment.getParentUserName());
            } else {
                holder.textNewcommentParentUserName
                        .setText(configBean != null && !StringUtils.isBlank(configBean.getGovName()) ? configBean.getGovName() : mContext.getResources().getString(R.string.topic_gov_name));
            }
        } else {
            holder.llParentComment.setVisibility(View.GONE);
        }
        // 点赞量
        float countPraise;
        // A stored record means the user already liked this comment, so the filled icon and the
        // stored count are shown instead of the server count.
        NewsComment.ListEntity commentTempPrise = commentDBHelper.select(comment.getCommentID());

        if (commentTempPrise != null) {
            holder.newcommentGreatImage.setVisibility(View.GONE);
            holder.newcommentGreatCancleImage.setColorFilter(dialogColor);
            holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
            countPraise = commentTempPrise.getCountPraise();
            holder.newcommentGreatCount.setTextColor(dialogColor);
        } else {
            holder.newcommentGreatImage.setVisibility(View.VISIBLE);
            holder.newcommentGreatCancleImage.setVisibility(View.GONE);
            countPraise = comment.getCountPraise();
            holder.newcommentGreatCount.setTextColor(isDarkMode ? mContext.getResources().getColor(R.color.gray_999_dark) : mContext.getResources().getColor(R.color.text_color_999));
        }
        // A zero or negative count is hidden with INVISIBLE, which keeps its space in the row.
        if (countPraise <= 0) {
            holder.newcommentGreatCount.setVisibility(View.INVISIBLE);
        } else {
            holder.newcommentGreatCount.setText(StringUtils.getCountRule(countPraise));
            holder.newcommentGreatCount.setVisibility(View.VISIBLE);
        }
        holder.img_bj.setBackgroundColor(dialogColor);
        holder.delete.setTextColor(dialogColor);
        // Without a logged-in account the user id is "-2". The delete button appears only when the
        // comment's user id equals this value.
        Account accountInfo = PayUtils.getAccountInfo();
        String userId = "-2";
        if (accountInfo != null) {
            userId = accountInfo.getUid() + "";
        }
        if (comment.getUserID() == Integer.parseInt(userId)) {
            holder.delete.setVisibility(View.VISIBLE);
        } else {
            holder.delete.setVisibility(View.GONE);
        }
        // Reads the account again at click time and passes sid, userID and commentID to the delete
        // listener, if one is set. The adapter does not remove the row itself.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Account accountInfo = PayUtils.getAccountInfo();
                String userId = "-2";
                if (accountInfo != null) {
                    userId = accountInfo.getUid() + "";
                }
                HashMap<String, String> stringStringHashMap = new HashMap<>();
                stringStringHashMap.put("sid", "zwbd");
                stringStringHashMap.put("userID", userId);
                stringStringHashMap.put("commentID", comment.getCommentID() + "");
                if (onCommentItemClickListener != null) {
                    onCommentItemClickListener.onCommentItemDelete(stringStringHashMap);
                }
            }
        });
        holder.dianzanTv.setVisibility(View.GONE);
        // Tags the like area with the comment so the server callback can check that the row still
        // belongs to it.
        holder.commentPriseLl.setTag(comment);
        holder.commentPriseLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filled icon marks an existing like, so a second like is refused with a toast
                // and no request is sent.
                if (holder.newcommentGreatCancleImage.getVisibility() == View.VISIBLE) {
                    ToastUtils.show(mContext.getString(R.string.comment_dianzan_des));
                    return;
                }
                UserBehaviorService.getInstance().postUserBehavior(comment.getCommentID() + "", "1", "2", "0",
                        new CallBackListener<EventResponse>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(EventResponse result) {
                                // A failed or null result, or any exception while applying it,
                                // ends in the same failure toast.
                                if (result != null && result.isSuccess()) {
                                    try {
                                        int count = result.getCountPraise();
                                        // The new count is stored on the entity even when the row
                                        // has been reused, so a later rebind shows it.
                                        comment.setCountPraise(count);
                                        if (holder.newcommentGreatCount != null && holder.commentPriseLl.getTag() == comment) {
                                            holder.newcommentGreatImage.setVisibility(View.GONE);
                                            holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
                                            holder.newcommentGreatCancleImage.setColorFilter(dialogColor);

                                            holder.newcommentGreatCount.setText(count + "");
                                            holder.newcommentGreatCount.setTextColor(dialogColor);
                                            if (!(holder.newcommentGreatCount.getVisibility() == View.VISIBLE)) {
                                                holder.newcommentGreatCount.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        // Saving the liked comment makes later getView calls for
                                        // it show the liked state. This runs whether or not the
                                        // row itself was updated.
                                        commentDBHelper.create(comment);
                                    } catch (Exception e) {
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
        });
        // Clicks on the row pass the comment entity to the item listener.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(comment);
            }
        });
        return view;
    }

    /**
     * Width of the picture grid, shared by all rows; 0 means it has not been measured yet.
     */
    private int picRecyclerviewWidth = 0;
    /**
     * Builds a fresh picture adapter on each call, in a grid of 3 columns, and passes it the
     * shared width.
     */
    private void setPicRecyclerView(RecyclerView pics, ArrayList<String> discussImagesArrayList) {
        DetailTopicImagesDiscussRVAdapter detailTopicImagesDiscussRVAdapter = new DetailTopicImagesDiscussRVAdapter(mContext, discussImagesArrayList, picRecyclerviewWidth, 15);
        pics.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The divider decoration is added only when the grid has no adapter yet, so a reused grid
        // does not stack decorations on each bind.
        if (pics.getAdapter() == null) {
            pics.addItemDecoration(new DividerGridItemDecoration(mContext, mContext.getResources().getDrawable(isDarkMode ? R.drawable.topic_discuss_image_show_divider_dark : R.drawable.topic_discuss_image_show_divider)));
        }
        pics.setAdapter(detailTopicImagesDiscussRVAdapter);
        // A tap opens the image viewer on the whole picture list at the tapped index.
        detailTopicImagesDiscussRVAdapter.setOnItemClickListener(new DetailTopicImagesDiscussRVAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(mContext, TopicDiscussImageShowActivity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("topic_discuss_images_list", discussImagesArrayList);
                bundle.putInt("current_image_positon", position);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Row views found by ButterKnife through the generated binding class. The adapter stores one
     * holder per inflated row in that row's tag.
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
        @BindView(R.id.img_discuss_comment_guanfang)
        ImageView imgDiscussCommentGuanFang;
        @BindView(R.id.delete)
        TextView delete;
        @BindView(R.id.img_bj)
        ImageView img_bj;
        @BindView(R.id.one_pic)
        ImageView one_pic;
        @BindView(R.id.multi_pics)
        MyRecycelView multi_pics;

        /**
         * Binds every annotated field and throws if the row layout lacks any of them.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaces the row-click listener given to the constructor.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }

    public interface OnRecyclerViewItemClickListener {
        /**
         * item点击回调
         */
        void onItemClick(Object data);
    }

    /**
     * Receives delete requests from the rows' delete buttons; it is set only in the constructor.
     */
    OnCommentItemClickListener onCommentItemClickListener;

    public interface OnCommentItemClickListener {
        void onCommentItemDelete(HashMap map);
    }

    /**
     * Returns the bitmap held by a BitmapDrawable, or draws a NinePatchDrawable onto a new bitmap
     * at its intrinsic size (ARGB_8888 when not opaque, RGB_565 when opaque). Any other drawable,
     * or any exception, gives null.
     */
    Bitmap drawable2Bitmap(Drawable drawable) {
        try {
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            } else if (drawable instanceof NinePatchDrawable) {
                Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                drawable.draw(canvas);
                return bitmap;
            } else return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fits one picture into a box whose side is 72% of (screen width − 154dp − 12px). Example: a
     * screen width of 1080 with 154dp = 462px gives a side of 436.32. A 400×800 picture (rate 0.5)
     * becomes 218.16×436.32, and a 1200×600 picture (rate 2) becomes 436.32×218.16. A rate above 3
     * gives width 618 (screen width − 154dp) and height 606 / 3 = 202.
     */
    private TopicImageBean getOneImageSize(Context context, float bitmapHeight, float bitmapWidth) {
        int imagePadding = DisplayUtil.dip2px(context, 154);
        int screenWidth = StatusBarUtil.getScreenWidth(context);
        int screenHeight = StatusBarUtil.getScreenHeight(context);
        float rateScreen = (float) screenWidth / (float) screenHeight;
        float showOneImageRowParentWidth = (float) ((screenWidth - imagePadding - 12) * 0.72);
        TopicImageBean topicImageBean = new TopicImageBean();
        // A height of 0 with a positive width gives infinity, which falls into the widest branch.
        float rate = bitmapWidth / bitmapHeight;
        if (rate < 0) {
            topicImageBean.setImageWidth(showOneImageRowParentWidth / 3);
            topicImageBean.setImageHeight(showOneImageRowParentWidth);
        } else if (0 <= rate && rate <= 1) {
            topicImageBean.setImageWidth(showOneImageRowParentWidth * rate);
            topicImageBean.setImageHeight(showOneImageRowParentWidth);
        } else if (1 <= rate && rate <= 3) {
            topicImageBean.setImageWidth(showOneImageRowParentWidth);
            topicImageBean.setImageHeight(showOneImageRowParentWidth / rate);
        } else if (3 < rate) {
            topicImageBean.setImageWidth(screenWidth - imagePadding);
            // Integer division, so the height is rounded down.
            topicImageBean.setImageHeight((screenWidth - imagePadding - 12) / 3);
        }

        return topicImageBean;
    }
}
