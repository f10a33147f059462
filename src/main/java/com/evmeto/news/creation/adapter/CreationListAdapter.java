/*
 * Binds a list of user-submitted articles to RecyclerView rows in one of three layouts, chosen per
 * item by its big-picture and triple-picture flags, and fills each row with title, formatted time,
 * a status badge, an audit hint, counts and images. A row tap opens the editor for draft, pending
 * and rejected items, and the news detail screen for the rest. Batch-select mode, toggled by
 * setDraftButton, shows checkboxes whose selection is kept in selectDraftIdList by file ID and
 * reported to the owning fragment. The per-row "more" button opens a bottom dialog to delete, edit
 * or share. When page_type is "2", the status row gives way to an author header with a follow
 * button; the delete and follow callbacks write back into dataList.
 */
package com.evmeto.news.creation.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.audio.bean.AudioArticleBean;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.creation.fragment.CreationListFragment;
import com.evmeto.news.creation.presenter.CreationConfigPresenterIml;
import com.evmeto.news.creation.views.CreateBigItemHolder;
import com.evmeto.news.creation.views.CreateNormalItemHolder;
import com.evmeto.news.creation.views.CreatePic3ItemHolder;
import com.evmeto.news.creation.views.PublishCreationActivity;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.newsdetail.NewsDetailService;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.socialHub.SocialDataCommon;
import com.evmeto.news.socialHub.bean.DynamicSocialListBean;
import com.evmeto.news.socialHub.presenter.SocialConfigPresenterIml;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.DrawableUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.NewShareAlertDialogRecyclerview;
import com.bumptech.glide.Glide;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.VersionJudgeUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public class CreationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public and may be null; getItemCount treats null as empty, but the bind, click and dialog
     * code index into it directly.
     */
    public ArrayList<AudioArticleBean> dataList;//数据源

    private Context mContext;
    private CreationListFragment creationListFragment ;
    private boolean isDarkMode,isOlderVersion;
    private int themeColor;

    /**
     * Holds file IDs, so two rows with the same ID collapse into one entry. The select-all toggle
     * and the fragment's "all selected" state compare its size with dataList.size(), which only
     * matches when IDs are unique.
     */
    public LinkedHashSet<Integer> selectDraftIdList = new LinkedHashSet<>();//草稿选择
    public boolean fromBatchDelete;
    /**
     * Evaluated once, when the adapter is created, so the config value must be non-null at that
     * point. Rows bound later keep this side even if the config changes.
     */
    public  boolean leftImage = ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft.equals("0");//左图还是右图
    /**
     * page_type "2" switches rows to the author-header style; listStatus "0" hides the per-row
     * "more" button.
     */
    private String page_type,listStatus;
    /**
     * Created on the first avatar tap and reused by every row afterwards.
     */
    private SocialDataCommon socialDataCommon;
    /**
     * Created on the first follow tap and shared by all rows.
     */
    private SocialConfigPresenterIml socialConfigPresenterIml;
    private boolean openDraftButton = false;//是否显示勾选框，默认不显示
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * The older-version and dark-mode flags are copied here once; onBindViewHolder still reads the
     * application's dark-mode flag directly when colouring badges.
     */
    public CreationListAdapter(CreationListFragment creationListFragment,String page_type,String status,ArrayList<AudioArticleBean> dataList, int themeColor, Context mContext) {
        this.creationListFragment = creationListFragment;
        this.page_type = page_type;
        this.listStatus = status;
        this.dataList = dataList;
        this.themeColor = themeColor;
        this.mContext = mContext;
        isOlderVersion = ReaderApplication.getInstace().olderVersion;
        isDarkMode = ReaderApplication.getInstace().isDarkMode;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        dataList.get(position).getArticleType();
        boolean isBigPic = dataList.get(position).getBigPic() == 1;//是否是大图
        boolean isTripleGraph = dataList.get(position).getIsTripleGraph() == 1;//是否是三图
        if(isBigPic){
            return 1;
        }else if(isTripleGraph){
            return 2;
        }else{
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type has a normal and an "_older" layout, picked by isOlderVersion. Views are
        // inflated without a parent, so the root's XML layout_ attributes are not applied.
        if (viewType == 0) {
            //一图新闻类型
            return new CreateNormalItemHolder(LayoutInflater.from(mContext).inflate(!isOlderVersion ? R.layout.creation_list_normal_item_layout : R.layout.creation_list_normal_item_layout_older, null));
        } else if (viewType == 1) {
            //大图新闻类型
            return new CreateBigItemHolder(LayoutInflater.from(mContext).inflate(isOlderVersion ? R.layout.creation_list_big_item_layout_older : R.layout.creation_list_big_item_layout, null));
        } else if (viewType == 2) {
            //三图新闻类型
            return new CreatePic3ItemHolder(LayoutInflater.from(mContext).inflate(isOlderVersion ? R.layout.creation_list_pic3_item_layout_older : R.layout.creation_list_pic3_item_layout, null));
        } else {
            // getItemViewType only returns 0, 1 or 2, so this default branch mirrors type 0.
            return new CreateNormalItemHolder(LayoutInflater.from(mContext).inflate(!isOlderVersion ? R.layout.creation_list_normal_item_layout : R.layout.creation_list_normal_item_layout_older, null));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AudioArticleBean columnMap = dataList.get(position);
        // A null entry returns early and leaves the recycled holder showing its previous content
        // and click listener.
        if (columnMap == null) return;
        // Recomputed so that each cast below matches the holder class that onCreateViewHolder
        // built for this type.
        int itemViewType = getItemViewType(position);

        DynamicSocialListBean.userInfoBean userInfo = columnMap.getUserInfo();
        boolean isUnifyPublishTimeFormat = ReaderApplication.getInstace().configBean.NewsListSetting.isUnifyPublishTimeFormat;//是否全局控制时间显示 true 是 ｜ false 否
        String unifyPatternFormat = ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;//时间全局控制时的时间格式
        String publishTime = columnMap.getPublishTime();
        // Null or empty times are shown unchanged. With unified formatting, a string containing
        // "T" and ending in "Z" is treated as UTC and formatted with getFormatTime; any other
        // string goes through getFormatTime3. Without unified formatting, the time becomes
        // relative.
        if (publishTime != null && !publishTime.equals("")) {
            if (isUnifyPublishTimeFormat) {
                if (publishTime.contains("T") && publishTime.endsWith("Z")) {//是UTC格式
                    publishTime = DateUtils.getFormatTime(publishTime, unifyPatternFormat);
                } else {
                    publishTime = DateUtils.getFormatTime3(publishTime, unifyPatternFormat);
                }
            } else {
                publishTime = DateUtils.transRelativeTime(publishTime);
            }
        }
        // Example: a blank config gives ratio 1.3334 with picHolder 0; "1.7778" gives ratio 1.7778
        // with holder_169; exactly "1.3334" gives holder_43. A non-numeric config value makes
        // Float.valueOf throw NumberFormatException.
        Float ratio = 1.3334f;
        int picHolder = 0;
        String leftImageShowNormalRatioFloat = ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio;
        if (StringUtils.isBlank(leftImageShowNormalRatioFloat)) {
            ratio = 1.3334f;
        } else if (!StringUtils.isBlank(leftImageShowNormalRatioFloat) && !"1.3334".equals(leftImageShowNormalRatioFloat)) {
            ratio = Float.valueOf(leftImageShowNormalRatioFloat);
            picHolder = R.drawable.holder_169;
        }else {
            ratio = 1.3334f;
            picHolder = R.drawable.holder_43;
        }

        //审核原因
        String hintMsg = "审核提醒：" + columnMap.getAuditResult();
        boolean showAuditRemind = !StringUtils.isBlank(columnMap.getAuditResult());
        String status = "";
        // These defaults stay at zero for drafts (status 10) and for any status not listed below.
        // In that case status stays "" for unknown values, so the badge is still shown.
        int countTextColor = 0,imgBorderColor = 0;
        int tvColor = 0;
        boolean imgSelect = false;
        int borderWidth = 0;
        // Pending uses grey text, a grey colour and a 1dp border with imgSelect false. Published
        // and rejected pass imgSelect true with no border and take their text colour from the
        // app's dark-mode flag. Published uses the dialog colour; rejected uses grey.
        if (columnMap.getStatus() == 0) {//审核中
            status = "审核中";
            tvColor = mContext.getResources().getColor(R.color.gray_999999);
            imgBorderColor = tvColor;
            countTextColor = tvColor;
            borderWidth = DisplayUtil.dip2px(mContext,1);
            imgSelect = false;
        } else if (columnMap.getStatus() == 1) {
            //已发布
            status = "已发布";
            tvColor = ReaderApplication.getInstace().dialogColor;
            imgBorderColor = tvColor;
            countTextColor = ReaderApplication.getInstace().isDarkMode ? mContext.getResources().getColor(R.color.white_dark) : mContext.getResources().getColor(R.color.white_light);
            imgSelect = true;
            borderWidth = 0;
        } else if (columnMap.getStatus() == 5) {
            //未通过
            status = "未通过";
            tvColor = mContext.getResources().getColor(R.color.gray_999999);
            imgBorderColor = tvColor;
            imgSelect = true;
            countTextColor = ReaderApplication.getInstace().isDarkMode ? mContext.getResources().getColor(R.color.white_dark) : mContext.getResources().getColor(R.color.white_light);
            borderWidth = 0;
        }else if (columnMap.getStatus() == 10) {
            //草稿
            status = "草稿";
        }
        // One drawable with a 2dp corner value is built per bind and set as the status badge
        // background.
        GradientDrawable drawable = DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext, 2), imgBorderColor, imgSelect, borderWidth);

        // Example: a click count of 12 yields "12阅读". These strings are shown only for published
        // items.
        String readcount = columnMap.getCountClick() + "阅读";
        String comment = columnMap.getCountDiscuss() + "评论";
        String praitecount = columnMap.getCountPraise() + "点赞";
        // Holds the row's checkbox so the row click listener can toggle it in selection mode.
        CheckBox finalCheckBox = null;
        if (itemViewType == 0) {
            //一图新闻类型
            CreateNormalItemHolder itemHolder = (CreateNormalItemHolder) holder;
            itemHolder.title.setText(columnMap.getTitle());
            itemHolder.time.setText(publishTime);
            itemHolder.like.setText(praitecount);
            setStatusTv(itemHolder.status, status, countTextColor, drawable);

            // Holders are recycled, so both branches set the "more" button's rules. Non-published
            // rows drop its BELOW rule and shift it up 2dp. Published rows put it back below the
            // status and reset the margin; otherwise a recycled row would keep the wrong position.
            if (columnMap.getStatus() != 1) {//如果不是已发布的，就隐藏底部阅读、评论、点赞布局
                itemHolder.count_layout.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams  = (RelativeLayout.LayoutParams) itemHolder.more.getLayoutParams() ;
                layoutParams.removeRule(RelativeLayout.BELOW) ;
                layoutParams.topMargin = DisplayUtil.dip2px(mContext,-2) ;
                itemHolder.more.setLayoutParams(layoutParams);
            }else {
                itemHolder.count_layout.setVisibility(View.VISIBLE);
                itemHolder.readcount.setText(readcount);
                itemHolder.comment.setText(comment);
                itemHolder.like.setText(praitecount);

                // The author header replaces status, time and "more" here only for published
                // items. Big and triple rows apply the same swap whatever the status.
                if("2".equals(page_type)){
                    itemHolder.status.setVisibility(View.GONE);
                    itemHolder.time.setVisibility(View.GONE);
                    itemHolder.more.setVisibility(View.GONE);
                    itemHolder.user_header_layout.setVisibility(View.VISIBLE);
                    setTopUserView(position,itemHolder.user_header,itemHolder.nick_name,itemHolder.user_publish_time,itemHolder.follow_tv,itemHolder.follow_layout,publishTime,userInfo);
                }else {
                    RelativeLayout.LayoutParams layoutParams  = (RelativeLayout.LayoutParams) itemHolder.more.getLayoutParams() ;
                    layoutParams.addRule(RelativeLayout.BELOW,R.id.status);
                    layoutParams.topMargin = DisplayUtil.dip2px(mContext,0) ;
                    itemHolder.more.setLayoutParams(layoutParams);
                }
            }
            setLeftDraftButton(itemHolder.draft_button, columnMap.getFileID());
            finalCheckBox = itemHolder.draft_button;

            setHintTv(itemHolder.audit_hint,showAuditRemind, hintMsg);

            // Only the right-image case changes visibility; the left-image case relies on the
            // inflated layout's defaults.
            if (!leftImage) {
                itemHolder.right_image.setVisibility(View.VISIBLE);
                itemHolder.left_image.setVisibility(View.GONE);
            }
            // Only a custom ratio resizes the image. Example: on a density-3 screen, 120dp is
            // 360px, and 360 / 1.7778 gives a height of 202px. The default ratio keeps the XML
            // height.
            if (ratio != 1.3334f) {
                int viewHeight = (int)(DisplayUtil.dip2px(mContext, 120) / ratio);
                if (leftImage) {
                    ViewGroup.LayoutParams lp = itemHolder.left_image.getLayoutParams();
                    lp.height = viewHeight;
                    itemHolder.left_image.setLayoutParams(lp);
                } else {
                    ViewGroup.LayoutParams lp = itemHolder.right_image.getLayoutParams();
                    lp.height = viewHeight;
                    itemHolder.right_image.setLayoutParams(lp);
                }
            }
            setGlideImage(leftImage ? itemHolder.left_image : itemHolder.right_image, columnMap.getPic1(), picHolder);

            setMoreButton(itemHolder.more,position);
        } else if (itemViewType == 1) {
            //大图新闻类型
            CreateBigItemHolder bigItemHolder = (CreateBigItemHolder) holder;
            // Big images always use the 16:9 big placeholder, whatever ratio is configured.
            setGlideImage(bigItemHolder.image, columnMap.getPic1(), R.drawable.holder_big_169);
            bigItemHolder.title.setText(columnMap.getTitle());
            bigItemHolder.time.setText(publishTime);
            setStatusTv(bigItemHolder.status, status, countTextColor, drawable);
            setHintTv(bigItemHolder.audit_hint,showAuditRemind, hintMsg);
            if (columnMap.getStatus() != 1){
                bigItemHolder.count_layout.setVisibility(View.GONE);
            }else {
                bigItemHolder.count_layout.setVisibility(View.VISIBLE);
                bigItemHolder.readcount.setText(readcount);
                bigItemHolder.comment.setText(comment);
                bigItemHolder.like.setText(praitecount);
            }
            setLeftDraftButton(bigItemHolder.draft_button, columnMap.getFileID());
            setMoreButton(bigItemHolder.more,position);

            finalCheckBox = bigItemHolder.draft_button;

            if("2".equals(page_type)){
                bigItemHolder.status.setVisibility(View.GONE);
                bigItemHolder.time.setVisibility(View.GONE);
                bigItemHolder.more.setVisibility(View.GONE);
                bigItemHolder.user_header_layout.setVisibility(View.VISIBLE);
                setTopUserView(position,bigItemHolder.user_header,bigItemHolder.nick_name,bigItemHolder.user_publish_time,bigItemHolder.follow_tv,bigItemHolder.follow_layout,publishTime,userInfo);
            }
        } else if (itemViewType == 2) {
            //三图新闻类型
            CreatePic3ItemHolder pic3ItemHolder = (CreatePic3ItemHolder) holder;
            // All three frames get the same configured ratio before their images load.
            pic3ItemHolder.pic_layout1.setRatioCusCode(ratio);
            pic3ItemHolder.pic_layout2.setRatioCusCode(ratio);
            pic3ItemHolder.pic_layout3.setRatioCusCode(ratio);

            setGlideImage(pic3ItemHolder.pic1, columnMap.getPic1(), picHolder);
            setGlideImage(pic3ItemHolder.pic2, columnMap.getPic2(), picHolder);
            setGlideImage(pic3ItemHolder.pic3, columnMap.getPic3(), picHolder);
            pic3ItemHolder.title.setText(columnMap.getTitle());
            pic3ItemHolder.time.setText(publishTime);
            pic3ItemHolder.status.setText(status);

            setLeftDraftButton(pic3ItemHolder.draft_button, columnMap.getFileID());
            setMoreButton(pic3ItemHolder.more,position);

            finalCheckBox = pic3ItemHolder.draft_button;
            // setStatusTv overwrites the text set just above and also hides the badge for drafts.
            setStatusTv(pic3ItemHolder.status, status, countTextColor, drawable);
            setHintTv(pic3ItemHolder.audit_hint,showAuditRemind, hintMsg);
            if (columnMap.getStatus() != 1){
                pic3ItemHolder.count_layout.setVisibility(View.GONE);
            }else {
                pic3ItemHolder.count_layout.setVisibility(View.VISIBLE);
                pic3ItemHolder.readcount.setText(readcount);
                pic3ItemHolder.comment.setText(comment);
                pic3ItemHolder.like.setText(praitecount);
            }
            if("2".equals(page_type)){
                pic3ItemHolder.status.setVisibility(View.GONE);
                pic3ItemHolder.time.setVisibility(View.GONE);
                pic3ItemHolder.more.setVisibility(View.GONE);
                pic3ItemHolder.user_header_layout.setVisibility(View.VISIBLE);
                setTopUserView(position,pic3ItemHolder.user_header,pic3ItemHolder.nick_name,pic3ItemHolder.user_publish_time,pic3ItemHolder.follow_tv,pic3ItemHolder.follow_layout,publishTime,userInfo);
            }
        }
        // An effectively final copy that the anonymous listener can capture.
        CheckBox finalCheckBox1 = finalCheckBox;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In selection mode a row tap toggles the checkbox, which fires its listener and
                // updates selectDraftIdList and the fragment. Outside selection mode, the tap
                // opens either the editor or the detail screen.
                if (openDraftButton) {
                    if (finalCheckBox1 != null) {
                        finalCheckBox1.setChecked(!finalCheckBox1.isChecked());
                    }
                } else {
                    // Comparing the string form of the status matches statuses 10, 0 and 5, the
                    // same values the other branches test numerically.
                    if ("10".equals("" + columnMap.getStatus()) || "0".equals("" + columnMap.getStatus()) || "5".equals("" + columnMap.getStatus())) {
                        //如果是草稿、审核中或未通过的点击，直接进去编辑
                        Intent intent = new Intent();
                        intent.setClass(mContext,PublishCreationActivity.class);
                        // position is the index captured at bind time. Delete calls
                        // notifyDataSetChanged, so rows are rebound and the captured index
                        // refreshed.
                        intent.putExtra("changeData",dataList.get(position));// position代表当前点击的位置
                        mContext.startActivity(intent);
                    }else {
                        //进详情
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("news_title", columnMap.getTitle());
                        bundle.putInt("news_id", columnMap.getFileID());
                        bundle.putString("column_url", columnMap.getContentUrl());
                        // Detail is opened with type "13", the same value the share dialog uses
                        // for its report target.
                        bundle.putString("type", "13");
                        intent.putExtras(bundle);
                        intent.setClass(mContext,NewsDetailService.NewsDetailActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * 设置头部用户信息
     */
    private void setTopUserView(int position, ImageView user_header,TextView nick_name,TextView user_publish_time,TextView follow_tv,RelativeLayout follow_layout,
                                String publishTime,DynamicSocialListBean.userInfoBean userInfo) {
        // userInfo is dereferenced without a check, so a row shown in header style needs a
        // non-null user info.
        setGlideImage(user_header, userInfo.avatar, R.drawable.sub_normal_icon11);
        user_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳到个人中心
                if (socialDataCommon == null) {
                    // Created lazily, then reused for every later avatar tap.
                    socialDataCommon = new SocialDataCommon();
                }
                socialDataCommon.intoPersonActivityFormOther(mContext, userInfo.uid, 4,0);
            }
        });
        // String concatenation turns a null nickname or time into the text "null".
        nick_name.setText(""+userInfo.nickName);
        user_publish_time.setText(""+publishTime);

        //当前用户就是发布人时不显示关注按钮
        String meUid = TokenUtils.getRequestHeadersAndParams().get("uid");
        // INVISIBLE, not GONE, keeps the follow area's space when the row belongs to the current
        // user.
        if(meUid.equals(userInfo.uid)){
            follow_layout.setVisibility(View.INVISIBLE);
        }else {
            follow_layout.setVisibility(View.VISIBLE);
            String isFollow = userInfo.isFollow;//0未关注 1已关注
            // isFollow "0" means not followed: theme colour, "关注" and a plus icon. Any other value
            // is treated as followed: grey, "已关注" and no icon.
            int color = "0".equals(isFollow) ? ReaderApplication.getInstace().dialogColor : mContext.getResources().getColor(R.color.gray_999999);
            GradientDrawable drawable = DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext, 20), color, false, DisplayUtil.dip2px(mContext, 1));
            follow_tv.setTextColor(color);
            follow_tv.setText("0".equals(isFollow) ? "关注" : "已关注");
            follow_layout.setBackground(drawable);
            if ("0".equals(isFollow)) {
                // mutate() gives this row its own drawable state, so the colour filter does not
                // tint other users of the same resource.
                Drawable drawableL = mContext.getResources().getDrawable(R.drawable.custom_column).mutate();
                int drawableSize = DisplayUtil.dip2px(mContext, 10);

                final boolean harmonyOs = VersionJudgeUtils.isHarmonyOs();
                if (harmonyOs || VersionJudgeUtils.API28()) {
                    drawableSize = DisplayUtil.dip2px(mContext, 12);
                }

                // Bounds shrink the intrinsic size by 10dp, or by 12dp on HarmonyOS or when
                // API28() holds. Example: a 48px icon on a density-2 screen loses 20px and is
                // drawn at 28px.
                drawableL.setBounds(0, 0, drawableL.getMinimumWidth() - drawableSize, drawableL.getMinimumHeight() - drawableSize);
                drawableL.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                // setCompoundDrawables uses the bounds set above, unlike the intrinsic-bounds
                // variant.
                follow_tv.setCompoundDrawables(drawableL, null, null, null);
            } else {
                follow_tv.setCompoundDrawables(null, null, null, null);
            }
            follow_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A user who is not logged in gets the one-key login flow, which needs
                    // mContext to be an Activity, and no follow request is sent.
                    if (!ReaderApplication.getInstace().isLogins) {
                        new OneKeyLoginCommon((Activity)mContext,mContext,null);
                        return;
                    }
                    if(socialConfigPresenterIml == null){
                        socialConfigPresenterIml = new SocialConfigPresenterIml(mContext);
                    }
                    // The action comes from the isFollow captured at bind time: "follow" for "0",
                    // otherwise "unfollow". Failures are ignored and leave the button unchanged.
                    socialConfigPresenterIml.userFollow(meUid,
                            userInfo.uid,"0".equals(isFollow)? "follow":"unfollow", new CallBackListener<String>() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(String result) {
                                    // This local variable shadows the outer userInfo. The flipped
                                    // state is written back to the list so later binds show it,
                                    // and calling setTopUserView again redraws this row and
                                    // installs a listener that captures the new state.
                                    DynamicSocialListBean.userInfoBean userInfo = dataList.get(position).getUserInfo();
                                    userInfo.isFollow = "0".equals(userInfo.isFollow)?"1":"0";
                                    dataList.get(position).setUserInfo(userInfo);
                                    setTopUserView(position,user_header,nick_name,user_publish_time,follow_tv,follow_layout,publishTime,dataList.get(position).getUserInfo());
                                }

                                @Override
                                public void onFail(String result) {
                                }
                            });
                }
            });
        }
    }

    private void setHintTv(TextView audit_hint, boolean showAuditRemind, String hintMsg) {
        if(showAuditRemind){
            audit_hint.setVisibility(View.VISIBLE);
            audit_hint.setText(hintMsg);
            // The hint always gets a fixed light-grey background with 2dp corners, regardless of
            // theme.
            audit_hint.setBackground(DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext, 2), Color.parseColor("#F6F6F6"), true, 0));
        }else{
            audit_hint.setVisibility(View.GONE);
        }
    }

    private void setStatusTv(TextView status, String statusStr, int countTextColor, Drawable drawable) {
        // Drafts hide the badge; any other string, including "", shows it with the given colour
        // and background.
        if (statusStr.contains("草稿")) {//草稿就不显示了
            status.setVisibility(View.GONE);
        } else {
            status.setVisibility(View.VISIBLE);
            status.setText(statusStr);
            status.setTextColor(countTextColor);
            status.setBackground(drawable);
        }
    }

    private void setMoreButton(ImageView more,int position) {
        // When listStatus is "0", the button is hidden and no listener is attached.
        if("0".equals(listStatus)){
            more.setVisibility(View.GONE);
        }else {
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMoreDialog(position);
                }
            });
        }
    }

    /**
     * The checked state is restored from selectDraftIdList by file ID, so a recycled checkbox
     * shows the selection of the item now bound to it. The item's own listener is set first, so
     * the listener of the item the checkbox showed before does not see the change.
     */
    private void setLeftDraftButton(CheckBox draft_button, int fileID) {
        // With selection mode off, the checkbox is hidden and keeps its previous listener and
        // checked state.
        draft_button.setVisibility(openDraftButton ? View.VISIBLE : View.GONE);
        if (openDraftButton) {
            // After each change the fragment is told whether every row is selected and whether any
            // is. Example: 3 rows with 3 checked gives setLeftCheckImage(true) and
            // setDeleteTvColor(true).
            draft_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        draft_button.setBackground(mContext.getResources().getDrawable(ReaderApplication.getInstace().isOneKeyGray ?
                                R.drawable.checkbox_sel_new_icon_gray : R.drawable.checkbox_sel_new_icon));
                        selectDraftIdList.add(fileID);
                    } else {
                        draft_button.setBackground(mContext.getResources().getDrawable(R.drawable.checkbox_normal_new_icon));
                        // fileID is boxed here, and Set.remove takes an Object, so this removes
                        // the ID and not an index.
                        selectDraftIdList.remove(fileID);
                    }
                    if(creationListFragment != null){
                        creationListFragment.setLeftCheckImage(selectDraftIdList.size() == dataList.size());
                        creationListFragment.setDeleteTvColor(selectDraftIdList.size() > 0);
                    }
                }
            });
            // setChecked notifies the listener only when the state actually changes. When it does
            // not change, the background set by the previous binding already matches.
            boolean contains = selectDraftIdList.contains(fileID);
            if (contains) {
                draft_button.setChecked(true);
            } else {
                draft_button.setChecked(false);
            }
        }
    }

    public void selectAllDraftList() {
        // Acts as a toggle: if every row is selected, the set is cleared; otherwise it is replaced
        // with every row's ID. Example: 5 rows with 2 selected become 5. notifyDataSetChanged
        // rebinds rows so their checkboxes, backgrounds and the fragment catch up. A null list
        // does nothing.
        if (dataList != null) {
            if (selectDraftIdList.size() == dataList.size()) {
                selectDraftIdList.clear();
            } else {
                selectDraftIdList.clear();
                for (int i = 0; i < dataList.size(); i++) {
                    selectDraftIdList.add(dataList.get(i).getFileID());
                }
            }
            notifyDataSetChanged();
        }
    }

    public void setDraftButton() {
        // Flips selection mode and rebinds all rows to show or hide checkboxes; the selection set
        // is not cleared.
        openDraftButton = !openDraftButton;
        notifyDataSetChanged();
    }

    /**
     * 右下角更多弹框
     */
    public void showMoreDialog(int position) {
        // The dialog uses a custom layout placed at the bottom, with a width of screen width minus
        // 30dp. A transparent window background lets the rounded drawables show.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View diaView = LayoutInflater.from(mContext).inflate(R.layout.creation_item_more_dialog_layout, null);
        builder.setView(diaView);
        AlertDialog alertDialog = builder.create();
        Window window = alertDialog.getWindow();
        //设置布局显示位置
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        //设置窗口动画
        window.setWindowAnimations(R.style.GlobalAudioStyle);
        //设置窗口大小
        window.setLayout(ReaderApplication.getInstace().screenWidth - DisplayUtil.dip2px(mContext,30), ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置窗口背景颜色透明
        window.setBackgroundDrawableResource(android.R.color.transparent);

        TextView cancle = diaView.findViewById(R.id.cancle);
        LinearLayout top_button_layout = diaView.findViewById(R.id.top_button_layout);
        View divide_line1 = diaView.findViewById(R.id.divide_line1);
        LinearLayout delete = diaView.findViewById(R.id.delete);
        View line2 = diaView.findViewById(R.id.line2);
        LinearLayout share = diaView.findViewById(R.id.share);
        LinearLayout change = diaView.findViewById(R.id.change);

        // A single drawable with 10dp corners is set on both the top button group and the cancel
        // button.
        GradientDrawable drawable = DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext, 10), mContext.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.card_bg_color_dark : R.color.card_bg_color_light), true, 0);
        top_button_layout.setBackground(drawable);
        cancle.setBackground(drawable);

        AudioArticleBean audioArticleBean = dataList.get(position);
        // Pending and draft items lose share. Published items lose edit and its divider. Rejected
        // items lose share and the divider. Any other status keeps all buttons.
        int status = audioArticleBean.getStatus();
        if (status == 0 || status == 10) {//审核中或草稿
            share.setVisibility(View.GONE);
        }else if (status == 1) {//已发布
            change.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        }else if (status == 5) {
            share.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        }

        if (creationListFragment != null) {
            String originUid = creationListFragment.originUid;
            String uid = TokenUtils.getRequestHeadersAndParams().get("uid");
            //查看他人的稿件时不能删除和修改
            if (!uid.equals(originUid) && !StringUtils.isEmpty(originUid)) {
                delete.setVisibility(View.GONE);
                divide_line1.setVisibility(View.GONE);
                change.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
            }
        }

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request starts. On success the row at the
                // index captured when the dialog opened is removed and the whole list rebound; on
                // failure nothing changes.
                if(alertDialog.isShowing()){
                    alertDialog.dismiss();
                }
                //删除当前稿件
                CreationConfigPresenterIml creationConfigPresenterIml = new CreationConfigPresenterIml(mContext);
                creationConfigPresenterIml.deleteUserContributeArticle("" + audioArticleBean.getFileID(), new CallBackListener<Boolean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        dataList.remove(position);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Boolean result) {

                    }
                });
            }
        });
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext,PublishCreationActivity.class);
                // The same extra key as the row tap, so the editor receives the item the same way
                // from both paths.
                intent.putExtra("changeData",audioArticleBean);
                mContext.startActivity(intent);
                if(alertDialog.isShowing()){
                    alertDialog.dismiss();
                }
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(alertDialog.isShowing()){
                    alertDialog.dismiss();
                }
                // An empty share URL is passed through. The share image falls back to pic1 when
                // sharePic is blank.
                String shareUrl = "";
                NewShareAlertDialogRecyclerview newShareAlertDialog = new NewShareAlertDialogRecyclerview(mContext,
                        audioArticleBean.getTitle(),
                        audioArticleBean.getColumnID(),
                        audioArticleBean.getColumnName(),
                        audioArticleBean.getAbstractX(),
                        "13",
                        "0",
                        !StringUtils.isBlank(audioArticleBean.getSharePic()) ? audioArticleBean.getSharePic() : audioArticleBean.getPic1(),
                        shareUrl,
                        ""+audioArticleBean.getFileID(),
                        ""+audioArticleBean.getLinkID(),
                        null,
                        null);
                // mContext is cast to Activity, so the adapter must be built with an Activity
                // context for sharing.
                newShareAlertDialog.createDialog((Activity) mContext, false);
                newShareAlertDialog.setCustomReportTargetType("13");
                // shareClosed equal to 1 hides every share target while still showing the dialog.
                if (audioArticleBean.getShareClosed() == 1) {
                    newShareAlertDialog.hideAllShare();
                }
                newShareAlertDialog.show();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only dismisses; no other state changes.
                if(alertDialog.isShowing()){
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog.show();
    }

    private void setGlideImage(ImageView imageView, String picUrl, int placeHolder) {
        // Images are centre-cropped into the view. When gray mode is on, the view is greyed right
        // after the load request is issued.
        Glide.with(mContext).load(picUrl)
                .placeholder(placeHolder)
                .centerCrop()
                .into(imageView);
        if(ReaderApplication.getInstace().isOneKeyGray){
            ColorFilterUtils.setImageView2Gray(imageView);
        }
    }

}
