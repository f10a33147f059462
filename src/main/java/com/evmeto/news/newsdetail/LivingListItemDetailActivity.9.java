package com.evmeto.news.newsdetail;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.evmeto.news.R;
import com.evmeto.news.base.CommentBaseActivity;
import com.evmeto.news.comment.ui.CommentListFragment;
import com.evmeto.news.comment.ui.CommentListFragmentNew;
import com.evmeto.news.newsdetail.adapter.ChannelAdapter;
import com.evmeto.news.newsdetail.adapter.ChannelBottomAdapter;
import com.evmeto.news.newsdetail.bean.LivingResponse;
import com.evmeto.news.newsdetail.bean.SeeLiving;
import com.evmeto.news.newsdetail.fragments.DetailLivingFragment;
import com.evmeto.news.newsdetail.fragments.IntroductionFragment;
import com.evmeto.news.newsdetail.model.LivingResponseEvent;
import com.evmeto.news.newsdetail.view.DetailLivingView;
import com.evmeto.news.pay.PayCommentBean;
import com.evmeto.news.pay.view.ArticalPayUserListViewK;
import com.evmeto.news.util.DisplayUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Detail screen for a live item. Its pager pages (introduction, live, discussion) and tab labels
 * follow the order given by liveSetDisplayOrder.
 */
public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, ArticalPayUserListViewK, DetailLivingView {
    @BindView(R.id.see_list_item_detail_footer)
    LinearLayout seeListItemDetailFooter;

    //内容
    @BindView(R.id.viewpager_detail_fragment_content)
    ViewPager viewpagerDetailFragmentContent;
    private LivingDetailViewPageAdapter livingDetailViewPageAdapter;
    private DetailLivingFragment mLivingFragment;
    private CommentListFragment mDiscussFragment;
    private CommentListFragmentNew mDiscussFragmentNew;
    IntroductionFragment introductionFragment; //item简介
    int shareClosed;
    private int closeTheStory;

    private String sharePic;
    /**
     * live
     */
    @BindView(R.id.see_list_item_Introduction_btn_living)
    TextView seeListItemIntroductionBtnLiving;//简介
    @BindView(R.id.see_list_item_detail_btn_living)
    TextView seeListItemDetailBtnLiving;//看直播
    @BindView(R.id.see_list_item_detail_btn_discussing)
    TextView seeListItemDetailBtnDiscussing;//讨论

    private SeeLiving seeLiving;
    private LivingResponse livingResponse;
    private Bundle intentBundle;
    public String columnFullName;

    @BindView(R.id.layout_living)
    public LinearLayout layoutLiving;
    @BindView(R.id.layout_living_content)
    public LinearLayout layoutLivingContent;
    @BindView(R.id.ll_live_order)
    LinearLayout llLiveOrder;
    @BindView(R.id.progress_bar)
    RelativeLayout progress_barLayout;

    @BindView(R.id.see_list_item_detail_share)
    ImageView seeListItemDetailShare;
    @BindView(R.id.see_list_item_detail_comment)
    TextView seeListItemDetailComment;
    @BindView(R.id.see_list_item_detail_iv_user)
    ImageView seeListItemDetailIvUser;  //看直播付费
    @BindView(R.id.see_list_item_detail_lay_user)
    LinearLayout seeListItemDetailLayUser; //看直播付费

    @BindView(R.id.blank_view)
    View blank_view;
    @BindView(R.id.blank_view1)
    View blank_view1;
    String liveLineStyle;//直播时间线样式
    public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<>(); //直播流集合
    String liveSetDisplayOrder;


    boolean isBootomLive = true;

    private String liveDes = "";   //详情和简介

    /**
     * 导航页
     */
    private ArrayList<Fragment> fragmentArrayList = new ArrayList<>(); //直播页面集合
    private int discussClosed;//设置评论互动关闭

    private String payFaceUrl = "";

    @BindView(R.id.img_refresh_bg)
    ImageView imgRefreshBg;

    private int liveShowOrder = 0;

    ChannelAdapter channelAdapter;
    ChannelBottomAdapter channelBottomAdapter;
    public boolean realTimeRefresh = false;

    /**
     * 记录直播页item在viewPager中的位置
     */
    public int livingPageInPosition = -1;
    /**
     * 记录评论页item在viewPager中的位置
     */
    public int commentPageInPosition = -1;

    private String topImgType;
    private String topLayoutBgImageUrl;

    /**
     * 按比例适配
     */
    private String topImg169 = "";

    @Override
    public void getArticalPayUserListView(PayCommentBean payCommentBean) {
        if (payCommentBean != null) {
            if (payCommentBean.getList() != null && payCommentBean.getList().size() > 0 && payCommentBean.isSuccess()) {
                seeListItemDetailLayUser.setVisibility(View.VISIBLE);
                payFaceUrl = payCommentBean.getList().get(0).getFaceUrl();
                Glide.with(mContext).load(payFaceUrl).centerCrop().placeholder(R.drawable.sub_normal_icon11).diskCacheStrategy(DiskCacheStrategy.ALL).into(seeListItemDetailIvUser);
                // In gray theme mode the refresh background image is gray-filtered as well.
                if (themeData.themeGray == 1) {
                    ColorFilterUtils.setImageView2Gray(imgRefreshBg);
                }

            } else {//隐藏头像
                seeListItemDetailLayUser.setVisibility(View.GONE);
            }
        } else {//隐藏头像
            seeListItemDetailLayUser.setVisibility(View.GONE);
        }

    }

    @Override
    public void getArticle(HashMap responseMap) {
        // Each flag is parsed from the value's toString(). A missing key leaves the field's
        // previous value. A non-numeric value throws NumberFormatException.
        if (responseMap.get("shareClosed") != null) {
            shareClosed = Integer.valueOf(responseMap.get("shareClosed").toString());
        }

        if (responseMap.get("liveShowOrder") != null) {
            liveShowOrder = Integer.valueOf(responseMap.get("liveShowOrder").toString());
        }

        if (responseMap.get("closeTheStory") != null) {
            closeTheStory = Integer.valueOf(responseMap.get("closeTheStory").toString());
        }
        if (responseMap.get("discussClosed") != null) {
            discussClosed = Integer.valueOf(responseMap.get("discussClosed").toString());
        }
        if (responseMap.get("sharePic") != null) {
            sharePic = responseMap.get("sharePic").toString();
        }


        if (shareClosed == 1) {
            seeListItemDetailShare.setVisibility(View.GONE);
        }

        // When checkCloseAllComment() holds, discussClosed is forced to 1. Pages are built from
        // discussClosed in getLivingData, so this also drops the discussion page when that build
        // runs after this call.
        if (checkCloseAllComment()) {
            discussClosed = 1;
        }
        // INVISIBLE keeps the comment box's space in the footer, unlike GONE.
        seeListItemDetailComment.setVisibility(discussClosed == 1 ? View.INVISIBLE : View.VISIBLE);
        if (readApp.isDarkMode) {
            // The comment box background must be a GradientDrawable, or this cast throws
            // ClassCastException.
            GradientDrawable drawable = (GradientDrawable) seeListItemDetailComment.getBackground();
            drawable.setColor(getResources().getColor(R.color.card_bg_color_dark));
        }
        // The footer is hidden only when both sharing and discussion are closed.
        if (discussClosed == 1 && shareClosed == 1) {
            seeListItemDetailFooter.setVisibility(View.GONE);
        }

        // The adapter is created on the first call only. Later calls just tell it to re-read
        // fragmentArrayList. An offscreen limit of 2 keeps all pages of a three-page layout alive.
        if (livingDetailViewPageAdapter == null) {
            //设置ViewPager
            viewpagerDetailFragmentContent.setOffscreenPageLimit(2);
            viewpagerDetailFragmentContent.addOnPageChangeListener(this);
            livingDetailViewPageAdapter = new LivingDetailViewPageAdapter(getSupportFragmentManager());
            viewpagerDetailFragmentContent.setAdapter(livingDetailViewPageAdapter);
        } else {
            livingDetailViewPageAdapter.notifyDataSetChanged();
        }


        // The introduction page, if one was built, gets liveDes as its text.
        if (introductionFragment != null) {
            introductionFragment.setTextContext(liveDes);
        }
    }

    @Override
    public void getLivingData(LivingResponse livingResponse) {
        // These views are switched before the null check, so even a null response ends the loading
        // state.
        layoutLivingContent.setVisibility(View.VISIBLE);
        layoutLiving.setVisibility(View.VISIBLE);
        progress_barLayout.setVisibility(View.GONE);
        if (livingResponse != null) {
            LivingResponse.MainEntity main = livingResponse.getMain();
            if (main != null && main.articleInfo != null) {
                liveLineStyle = main.articleInfo.liveLineStyle;
                realTimeRefresh = main.articleInfo.realTimeRefresh == 1;
                // liveLineStyle must not be null. "0" and "2" use the top channel list
                // (channelAdapter), and "1" and "3" use the bottom one. Any other value keeps the
                // previous isBootomLive, which starts as true. It is decided before
                // initRecyclerView() runs.
                if (liveLineStyle.equals("0")) {
                    isBootomLive = false;
                } else if (liveLineStyle.equals("1")) {
                    isBootomLive = true;
                } else if (liveLineStyle.equals("2")) {
                    isBootomLive = false;
                } else if (liveLineStyle.equals("3")) {
                    isBootomLive = true;
                }
                initRecyclerView();

                if (!TextUtils.isEmpty(main.articleInfo.liveSetDisplayOrder)) {
                    liveSetDisplayOrder = main.articleInfo.liveSetDisplayOrder;
                    // The display order is a comma list of page codes: 1 is the introduction, 2 is
                    // live, 3 is discussion. For example, "2,3,1" builds the pages live,
                    // discussion, introduction. The token at index 0, 1 or 2 also labels one of
                    // the three fixed tab buttons. Tokens past the third get a page but no button.
                    String[] liveSetDisplayOrders = liveSetDisplayOrder.split("\\,");//分割显示顺序
                    // The page list is rebuilt with new fragment instances on every call, so no
                    // page from an earlier response is kept.
                    fragmentArrayList.clear();
                    for (int i = 0; i < liveSetDisplayOrders.length; i++) {//遍历数组
                        if (liveSetDisplayOrders[i].equals("1")) { //介绍
                            introductionFragment = new IntroductionFragment();
                            fragmentArrayList.add(introductionFragment);// 1：简介配置，2：直播配置，3：讨论配置
                        } else if (liveSetDisplayOrders[i].equals("2")) { //直播
                            // livingPageInPosition and commentPageInPosition record the token
                            // index i, not the index in fragmentArrayList. The two match only if
                            // no earlier token was skipped. For example, "3,2" with discussion
                            // closed gives livingPageInPosition = 1, but the live page sits at
                            // pager index 0.
                            livingPageInPosition = i;
                            mLivingFragment = new DetailLivingFragment(this);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("seeLiving", seeLiving);
                            if (livingResponse != null) {
                                if (realTimeRefresh) {
                                    List<LivingResponse.MainEntity> arr = livingResponse.getList();
                                    // Collections.reverse works in place, so this reverses the
                                    // list held by livingResponse itself, and that same object is
                                    // then passed to the live page and stored in
                                    // this.livingResponse. It runs once for each "2" token.
                                    // getList() must not be null here.
                                    Collections.reverse(arr);
                                    livingResponse.setList(arr);
                                }
                                bundle.putSerializable("livingResponse", livingResponse);

                            }
                            bundle.putString("aid", seeLiving.fileId);
                            bundle.putBoolean("realTimeRefresh", realTimeRefresh);
                            // seeLiving.linkID must be a numeric string, or Integer.valueOf throws
                            // NumberFormatException. intentBundle must already be set.
                            intentBundle.putInt("newsid", Integer.valueOf(seeLiving.linkID));
                            intentBundle.putInt("sourceType", 1);
                            intentBundle.putInt("articleType", 6);
                            intentBundle.putString("topic", seeLiving.title);
                            mLivingFragment.setArguments(bundle);
                            fragmentArrayList.add(mLivingFragment);
                        } else if (liveSetDisplayOrders[i].equals("3")) {//互动
                            if (discussClosed != 1) {
                                commentPageInPosition = i;
                                // Real-time refresh selects CommentListFragmentNew; otherwise
                                // CommentListFragment is used. Both receive the same argument
                                // keys.
                                if (realTimeRefresh) {
                                    mDiscussFragmentNew = new CommentListFragmentNew(this);
                                    intentBundle.putBoolean("showSubmitFrame", true);
                                    intentBundle.putBoolean("isLivingPage", true);
                                    intentBundle.putBoolean("canReply", false);
                                    intentBundle.putInt("newsid", Integer.valueOf(seeLiving.linkID));
                                    intentBundle.putString("livingaid", seeLiving.fileId);
                                    intentBundle.putInt("sourceType", 1);
                                    intentBundle.putInt("articleType", 6);
                                    intentBundle.putString("topic", seeLiving.title);
                                    intentBundle.putString("columnFullName", columnFullName);
                                    intentBundle.putBoolean("isLive", true);
                                    intentBundle.putBoolean("realTimeRefresh", realTimeRefresh);
                                    // The discussion page takes intentBundle itself as its
                                    // arguments. Keys written to intentBundle by the live branch,
                                    // such as newsid and topic, therefore end up in it too.
                                    mDiscussFragmentNew.setArguments(intentBundle);
                                    fragmentArrayList.add(mDiscussFragmentNew);
                                } else {
                                    mDiscussFragment = new CommentListFragment();
                                    intentBundle.putBoolean("showSubmitFrame", true);
                                    intentBundle.putBoolean("isLivingPage", true);
                                    intentBundle.putBoolean("canReply", false);
                                    intentBundle.putInt("newsid", Integer.valueOf(seeLiving.linkID));
                                    intentBundle.putString("livingaid", seeLiving.fileId);
                                    intentBundle.putInt("sourceType", 1);
                                    intentBundle.putInt("articleType", 6);
                                    intentBundle.putString("topic", seeLiving.title);
                                    intentBundle.putString("columnFullName", columnFullName);
                                    intentBundle.putBoolean("isLive", true);
                                    intentBundle.putBoolean("realTimeRefresh", realTimeRefresh);
                                    mDiscussFragment.setArguments(intentBundle);
                                    fragmentArrayList.add(mDiscussFragment);
                                }
                            }
                        }
                        // The first token resets all three tab styles with the first one selected.
                        // The order bar (llLiveOrder) shows only when the first page is live.
                        if (i == 0) {
                            blank_view.setVisibility(View.VISIBLE);
                            seeListItemIntroductionBtnLiving.setVisibility(View.VISIBLE);
                            setTvLineStyle(true, seeListItemIntroductionBtnLiving);
                            setTvLineStyle(false, seeListItemDetailBtnDiscussing);
                            setTvLineStyle(false, seeListItemDetailBtnLiving);
                            llLiveOrder.setVisibility(View.GONE);
                            if (liveSetDisplayOrders[i].equals("1")) { //简介
                                seeListItemIntroductionBtnLiving.setText(getResources().getString(R.string.now_introduction));
                            } else if (liveSetDisplayOrders[i].equals("2")) {//直播
                                seeListItemIntroductionBtnLiving.setText(getResources().getString(R.string.now_living));
                                llLiveOrder.setVisibility(View.VISIBLE);
                            } else if (liveSetDisplayOrders[i].equals("3")) {//讨论
                                ViewGroup.LayoutParams layoutParams = seeListItemIntroductionBtnLiving.getLayoutParams();
                                // The first tab is widened to 70dp when it holds the discussion
                                // label.
                                layoutParams.width = DisplayUtil.dip2px(mContext, 70);
                                seeListItemIntroductionBtnLiving.setLayoutParams(layoutParams);
                                if (discussClosed != 1) {
                                    seeListItemIntroductionBtnLiving.setText(getResources().getString(R.string.discuss_str));
                                } else {
                                    // With discussion closed, the tab for a "3" token and its
                                    // separator are hidden, because no page was added for it.
                                    blank_view.setVisibility(View.GONE);
                                    seeListItemIntroductionBtnLiving.setVisibility(View.GONE);
                                }
                            }
                        } else if (i == 1) {
                            // The second separator is shown only when a third tab follows.
                            if (liveSetDisplayOrders.length <= 2) {
                                blank_view1.setVisibility(View.GONE);
                            } else {
                                blank_view1.setVisibility(View.VISIBLE);
                            }
                            seeListItemDetailBtnLiving.setVisibility(View.VISIBLE);
                            if (liveSetDisplayOrders[i].equals("1")) {
                                seeListItemDetailBtnLiving.setText(getResources().getString(R.string.now_introduction));
                            } else if (liveSetDisplayOrders[i].equals("2")) {
                                seeListItemDetailBtnLiving.setText(getResources().getString(R.string.now_living));
                            } else if (liveSetDisplayOrders[i].equals("3")) {
                                if (discussClosed != 1) {
                                    seeListItemDetailBtnLiving.setText(getResources().getString(R.string.discuss_str));
                                } else {
                                    blank_view1.setVisibility(View.GONE);
                                    seeListItemDetailBtnLiving.setVisibility(View.GONE);
                                }
                            }
                        } else if (i == 2) {
                            seeListItemDetailBtnDiscussing.setVisibility(View.VISIBLE);
                            if (liveSetDisplayOrders[i].equals("1")) {
                                seeListItemDetailBtnDiscussing.setText(getResources().getString(R.string.now_introduction));
                            } else if (liveSetDisplayOrders[i].equals("2")) {
                                seeListItemDetailBtnDiscussing.setText(getResources().getString(R.string.now_living));
                            } else if (liveSetDisplayOrders[i].equals("3")) {
                                if (discussClosed != 1) {
                                    seeListItemDetailBtnDiscussing.setText(getResources().getString(R.string.discuss_str));
                                } else {
                                    seeListItemDetailBtnDiscussing.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                }
            }

            // The response is stored only after the pages are built from it.
            this.livingResponse = livingResponse;

            LivingResponseEvent livingResponseEvent = new LivingResponseEvent();
            // A response without main is shown as unpublished: the placeholder title, publish 0
            // and flag -1.
            if (livingResponse.getMain() != null) {
                livingResponseEvent.flag = 0;
                livingResponseEvent.liveStatus = livingResponse.getMain().getLiveStatus();
                livingResponseEvent.isRefresh = false;
                if (livingResponse.getMain() != null) {
                    livingResponseEvent.liveStream = livingResponse.getMain().getLiveStream();
                    livingResponseEvent.liveJoinCountShow = livingResponse.getMain().liveJoinCountShow;
                    livingResponseEvent.liveDateStyle = livingResponse.getMain().liveDateStyle;
                    livingResponseEvent.articleInfo = livingResponse.getMain().articleInfo;
                    livingResponseEvent.liveStreamArray = livingResponse.getMain().liveStreamArray;

                    // The same list instance is cleared and refilled rather than replaced, so any
                    // holder of a reference to liveStreamArray sees the new streams.
                    liveStreamArray.clear();
                    if (livingResponse.getMain().liveStreamArray != null) {
                        liveStreamArray.addAll(livingResponse.getMain().liveStreamArray);
                    }
                    if (!isBootomLive) {
                        if (channelAdapter != null) {
                            channelAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (channelBottomAdapter != null) {
                            channelBottomAdapter.notifyDataSetChanged();
                        }
                    }
                }
                livingResponseEvent.liveTitle = livingResponse.getMain().getContent();
                if (livingResponse.getMain().articleInfo != null) {
                    livingResponseEvent.abstractX = livingResponse.getMain().articleInfo.abstractX;
                }

                // Once topImgType is "2" it never changes on later calls. The header then always
                // uses topImg169 from the latest response.
                if (!"2".equals(topImgType)) {
                    topImgType = livingResponse.getMain().topImgType;
                }
                topImg169 = livingResponse.getMain().topImg169;

                if ("2".equals(topImgType)) {
                    livingResponseEvent.headerImgUrl = livingResponse.getMain().topImg169;
                    topLayoutBgImageUrl = topImg169;
                } else {
                    if (livingResponse.getMain().getAttachments() != null) {
                        if (livingResponse.getMain().getAttachments().getPics() != null) {
                            // The header image is the first picture. A null or empty URL becomes
                            // "". With no pictures the event's headerImgUrl keeps its default.
                            if (livingResponse.getMain().getAttachments().getPics().size() >= 1) {
                                String url = livingResponse.getMain().getAttachments().getPics().get(0);
                                if (null != url && !url.equals("")) {
                                    livingResponseEvent.headerImgUrl = url;
                                } else {
                                    livingResponseEvent.headerImgUrl = "";
                                }
                            }
                        }
                    }
                    topLayoutBgImageUrl = livingResponseEvent.headerImgUrl;
                }
            } else {
                livingResponseEvent.liveTitle = getResources().getString(R.string.live_no_submit);
                livingResponseEvent.publish = 0;
                livingResponseEvent.isRefresh = false;
                livingResponseEvent.flag = -1;
            }

            initGetArticleIml();
            setHeaderInfo(livingResponseEvent);

        }
    }

    @Override
    public void getLivingDataFromRealTimeRefresh(LivingResponse livingResponse) {

    }

    @Override
    public void getLivingDataFromRealTime(LivingResponse livingResponse) {

    }


    /**
     * The pager reads fragmentArrayList directly, so its count and pages follow whatever that list
     * holds when the pager asks.
     */
    private class LivingDetailViewPageAdapter extends FragmentStatePagerAdapter {
        public LivingDetailViewPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // This returns the already-built instance rather than creating a new one.
            return fragmentArrayList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentArrayList.size();
        }
    }
}
