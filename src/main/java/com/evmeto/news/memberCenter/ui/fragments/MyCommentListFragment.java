/*
 * Shows the signed-in user's own comments as a paged, pull-to-refresh list, and opens the
 * commented item when a row is tapped. MyCommentPresentImpl drives loading and is created on first
 * visibility, but only when an account exists. It calls back into startLoadData,
 * loadMyCommentData, loadNextData and setHasMoretData, while the list's refresh and bottom hooks
 * call onMyRefresh and onMyGetBootom. After each load, the fragment and its adapter read the same
 * ArrayList, and lastFileID holds the last entry's comment id as the paging cursor. Each tap is
 * dispatched on the entry's source and article type to one detail screen.
 */
package com.evmeto.news.memberCenter.ui.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.AppConstants;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.activites.ui.ActivitesDetailsActivity;
import com.evmeto.news.askbarPlus.ui.AskBarPlusQuestionDetailActivity;
import com.evmeto.news.audio.ui.AudioDialogActivity;
import com.evmeto.news.base.NewsListBaseFragment;
import com.evmeto.news.digital.epaper.ui.EpaperNewsDetailService;
import com.evmeto.news.digital.model.ApiEpaper;
import com.evmeto.news.memberCenter.beans.MyComment;
import com.evmeto.news.memberCenter.presenter.MyCommentPresentImpl;
import com.evmeto.news.memberCenter.view.MyCommentView;
import com.evmeto.news.newsdetail.ImageViewActivity;
import com.evmeto.news.newsdetail.LinkAndAdvDetailService;
import com.evmeto.news.newsdetail.LivingListItemDetailActivity;
import com.evmeto.news.newsdetail.NewsDetailService;
import com.evmeto.news.newsdetail.bean.SeeLiving;
import com.evmeto.news.political.ui.LinkPoliticalDetailActivity;
import com.evmeto.news.smallVideo.SmallVideoListPlayerActivity;
import com.evmeto.news.socialHub.SocialDynamicActivity;
import com.evmeto.news.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.videoPlayer.ui.VideoDetailsActivity;
import com.evmeto.news.view.CircleImageView;
import com.evmeto.news.widget.ListViewOfNews;
import com.evmeto.news.widget.TypefaceTextViewInCircle;
import com.bumptech.glide.Glide;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description:我的评论
 */

public class MyCommentListFragment extends NewsListBaseFragment implements MyCommentView, AdapterView.OnItemClickListener, NewsListBaseFragment.ListViewOperationInterface {

    private static String TAG = "MyCommentListFragment";

    /**
     * Comment id of the last loaded entry. It is sent with the current entry count when asking for
     * the next page, and reset to 0 on refresh.
     */
    int lastFileID = 0;
    @BindView(R.id.lv_member_center_mycomment)
    ListViewOfNews lvMemberCenterMycomment;

    @BindView(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;

    private MyCommentPresentImpl mMyCommentPresentImpl = null;

    /**
     * After any load this is the same object the adapter reads, because loadMyCommentData and
     * loadNextData both hand this reference to setDatas.
     */
    private ArrayList<MyComment.ListEntity> commentList = new ArrayList<>();
    private MyCommentAdapter adapter;
    /**
     * The application object also holds the theme settings: themeGray 1 means grey mode, otherwise
     * themeColor is parsed as the accent colour.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    @Override
    public void showLoading() {
        // The full-screen spinner shows only before the first page arrives. loadMyCommentData sets
        // isFirst to false, and after that the list's own refresh header shows progress.
        if (isFirst) {
            if (themeData.themeGray == 1) {
                contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else {
                // Color.parseColor throws IllegalArgumentException if themeColor is not a valid
                // colour string.
                contentInitProgressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
            }

            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showException(String msg) {
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();


        // Registers this fragment as the list-operation callback, which supplies onMyRefresh and
        // onMyGetBootom.
        setListView(lvMemberCenterMycomment, this);

        if (themeData.themeGray == 1) {
            lvMemberCenterMycomment.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            lvMemberCenterMycomment.setLoadingColor(Color.parseColor(themeData.themeColor));
        }

        lvMemberCenterMycomment.setOnItemClickListener(this);
        // The adapter starts on commentList, which stays empty until the presenter delivers data.
        adapter = new MyCommentAdapter(commentList);
        lvMemberCenterMycomment.setAdapter(adapter);
    }

    @Override
    protected void onFirstUserVisible() {
        // Without a signed-in account no presenter is created and nothing is loaded. The uid is
        // passed on as a string.
        if (account != null) {
            mMyCommentPresentImpl = new MyCommentPresentImpl(mContext, readApp, this, account.getUid() + "");
            mMyCommentPresentImpl.initialized();
        }
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.member_center_mycomment;
    }

    @Override
    public void startLoadData(boolean pb, boolean isLoadMore) {

        // pb marks a pull-to-refresh load. The header animation starts only after the first load,
        // because the full-screen spinner covers that one.
        isRefresh = pb;
        if (!isFirst && pb) {
            lvMemberCenterMycomment.onRefreshing();
        }

        // A load-more request switches the footer to its loading text and progress indicator.
        if (isLoadMore) {
            footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
            footerView.setProgressVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadMyCommentData(ArrayList<MyComment.ListEntity> myCommentData) {
        // A non-empty result replaces the whole list: the old list is cleared, commentList is
        // pointed at the new one, and the adapter is switched to that same object. Example:
        // entries with comment ids 90, 85 and 80 leave lastFileID at 80.
        if (myCommentData != null && myCommentData.size() > 0) {
            lastFileID = myCommentData.get(myCommentData.size() - 1).getCommentID();
            commentList.clear();
            commentList = myCommentData;
            adapter.setDatas(myCommentData);
            tvNoData.setVisibility(View.GONE);
            ivNoData.setVisibility(View.GONE);
            lvMemberCenterMycomment.setVisibility(View.VISIBLE);
        } else {
            // A null or empty result shows the empty-state text and image and hides the list.
            tvNoData.setText(getResources().getString(R.string.no_mycomment_data));
            tvNoData.setVisibility(View.VISIBLE);
            ivNoData.setVisibility(View.VISIBLE);
            ivNoData.setImageResource(R.drawable.ic_no_data_top_img);

            lvMemberCenterMycomment.setVisibility(View.GONE);
            if (themeData.themeGray == 1) {
                // In grey mode, a colour matrix with saturation 0 removes all colour from the
                // empty-state image.
                ColorMatrix matrixpic = new ColorMatrix();
                int saturation = 0;
                matrixpic.setSaturation(saturation);
                android.graphics.ColorMatrixColorFilter filter = new android.graphics.ColorMatrixColorFilter(matrixpic);
                ivNoData.setColorFilter(filter);

            }
        }

        // Runs for both outcomes, so the refresh header stops and later showLoading calls no
        // longer show the spinner.
        isRefresh = false;
        lvMemberCenterMycomment.onRefreshComplete();
        isFirst = false;
    }

    @Override
    public void loadNextData(ArrayList<MyComment.ListEntity> myCommentData) {
        // Appends the page, moves the cursor to the new last entry and points the adapter at
        // commentList again. Example: 20 entries plus a page of 20 ending at comment id 40 give 40
        // entries and lastFileID 40.
        if (myCommentData != null && myCommentData.size() > 0 && !commentList.contains(myCommentData)) {
            commentList.addAll(myCommentData);
            lastFileID = commentList.get(commentList.size() - 1).getCommentID();
            adapter.setDatas(commentList);
        }

        Loger.i(TAG_LOG, TAG_LOG + "-loadNextData-1：" + commentList.size());
    }

    @Override
    public void setHasMoretData(boolean hasMore) {
        // onMyGetBootom asks for another page only while this flag is true, and the footer is
        // updated to match it.
        isHashMore = hasMore;
        addFootViewForListView(lvMemberCenterMycomment, hasMore);
    }

    @Override
    protected boolean isRefreshData() {
        return true;
    }

    @Override
    protected boolean isGetBootomData() {
        return true;
    }

    @Override
    public void onMyRefresh() {
        // A refresh restarts from the first page, with both the offset and the cursor at 0.
        lastFileID = 0;
        mMyCommentPresentImpl.loadingData(0, 0);

    }

    @Override
    public void onMyGetBootom() {
        Loger.i(TAG, "isHashMore===" + isHashMore);
        // When offline, the pending bottom load is ended at once so the list does not stay in its
        // loading state.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            lvMemberCenterMycomment.onRefreshComplete();
            return;
        }

        if (isHashMore) {
            // The offset is the number of entries already shown and the cursor is the last comment
            // id. Example: 40 entries ending at id 40 request getNextData(40, 40).
            mMyCommentPresentImpl.getNextData(commentList.size(), lastFileID);
        } else {
            lvMemberCenterMycomment.onRefreshComplete();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Click positions run one ahead of commentList, so position 1 maps to index 0. Position 0
        // and positions past the end are ignored.
        if (position - 1 >= commentList.size() || position - 1 < 0) {
            return;
        }

        MyComment.ListEntity listEntity = commentList.get(position - 1);


        int source = listEntity.getSource();
        int type = listEntity.getArticleType();
        // Source 11 takes precedence over the article type and opens the social post screen,
        // passing the article id as a string.
        if (source == 11) { //我的社交发布的动态
            Intent intent = new Intent();
            intent.setClass(mContext, SocialDynamicActivity.class);
            intent.putExtra("isPrev", "1");
            intent.putExtra("id", listEntity.getArticleID() + "");
            startActivity(intent);
            return;
        }

        // Otherwise the article type picks the screen. A type that matches no branch does nothing.
        if (type == 1) {
            dealImageItemClick(commentList.get(position - 1));
        } else if (type == 6) {
            doLiveSomeThing(commentList.get(position - 1));
        } else if (type == 0 || type == 7) {
            doSomeThing(commentList.get(position - 1));

        } else if (type == 2) {
            doVideoSomeThing(commentList.get(position - 1));

        } else if (type == 21) {
            doSmallVideoSomeThing(commentList.get(position - 1));

        } else if (type == 4 || type == 8) {
            // Types 4 and 8 open the same screen, which receives the type as a string.
            doAdSomeThing(commentList.get(position - 1), "" + type);
        } else if (type == 102) {
            dealAskBarPlusItemClick(commentList.get(position - 1));
        } else if (type == 103) {
            dealTopicPlusItemClick(commentList.get(position - 1));
        } else if (type == 103) {
            dealHelpPlusItemClick(commentList.get(position - 1));
        } else if (type == 16) {
            doPOLOTICAL(commentList.get(position - 1));
        } else if (type == 99) {
            //电子报
            doEpagerSomeThing(commentList.get(position - 1));
        } else if (type == 22) {
            doAudio(commentList.get(position - 1));
        } else if (type == 20) {
            //活动
            doACTIVES(commentList.get(position - 1));
        }
    }

    /**
     * 活动详情
     */
    private void doACTIVES(MyComment.ListEntity commentEntity) {
        Intent intent = new Intent();
        Bundle b = new Bundle();
        // The activity screen takes the article id as a string, and the screen is launched from
        // the host activity with the new-task flag.
        b.putString("activites_fileid", "" + commentEntity.getArticleID());
        intent.putExtras(b);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(mContext, ActivitesDetailsActivity.class);
        activity.startActivity(intent);

    }

    /**
     * 音频
     */
    private void doAudio(MyComment.ListEntity commentEntity) {
        Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putInt("news_id", commentEntity.getArticleID());
        b.putString("news_title", commentEntity.getTopic());
        b.putBoolean("isLinkInto", true);
        // A null link id becomes column "0"; otherwise its string form is used. The article id is
        // also passed as the playing id.
        String columnId = commentEntity.getLinkID() != null ? commentEntity.getLinkID() + "" : "0";
        b.putString("columnID", columnId);
        b.putInt("playingID", commentEntity.getArticleID());
        intent.putExtras(b);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(mContext, AudioDialogActivity.class);
        activity.startActivity(intent);
    }

    private void doPOLOTICAL(MyComment.ListEntity commentEntity) {
        Bundle bundle = new Bundle();
        bundle.putInt("news_id", commentEntity.getArticleID());
        bundle.putInt("column_id", 0);
        bundle.putBoolean("isMyPolitical", true);

        bundle.putString("news_title", commentEntity.getTopic());
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(mContext, LinkPoliticalDetailActivity.class);
        startActivity(intent);
    }

    private void doEpagerSomeThing(MyComment.ListEntity listEntity) {
        // E-paper items need a second request: the detail screen opens only after the article's
        // contentUrl has been fetched.
        Call call = ApiEpaper.getInstance().getPaperArticle(listEntity.getArticleID() + "");
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    // The body's toString is parsed as a JSON object. optString yields an empty
                    // string when contentUrl is absent, and invalid JSON is only printed, so no
                    // screen opens.
                    if (response.body() != null && response.body().toString() != null) {
                        String jsons = response.body().toString();
                        try {
                            String contentUrl = new JSONObject(jsons).optString("contentUrl");
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putInt("news_id", listEntity.getArticleID());
                            bundle.putInt("column_id", AppConstants.detail.EPAPER_DEFAULT_COLUMNID);
                            bundle.putString("news_title", listEntity.getTopic());
                            bundle.putString("column_url", contentUrl);
                            intent.putExtras(bundle);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setClass(mContext, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
                            activity.startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                }

            }

            // A failed request is ignored, so the tap has no visible effect.
            @Override
            public void onFailure(Call call, Throwable t) {


            }
        });

    }

    /**
     * 直播
     */
    private void doLiveSomeThing(MyComment.ListEntity commentEntity) {

        // Live items are described by a serialisable SeeLiving with the id and link id as strings.
        // isMyComment tells the live screen it was opened from this list.
        SeeLiving living = new SeeLiving();
        living.fileId = commentEntity.getArticleID() + "";
        living.linkID = commentEntity.getLinkID() + "";
        living.title = commentEntity.getTopic();
        Intent intent = new Intent(mContext, LivingListItemDetailActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("seeLiving", living);
        b.putBoolean("isMyComment", true);
        intent.putExtras(b);
        mContext.startActivity(intent);
    }


    /**
     * The default detail route for types 0 and 7, also used as the fallback for video. The column
     * id is fixed at 0.
     */
    private void doSomeThing(MyComment.ListEntity commentEntity) {
        Bundle bundle = new Bundle();
        bundle.putInt("news_id", commentEntity.getArticleID());
        bundle.putInt("column_id", 0);
        bundle.putString("news_title", commentEntity.getTopic());
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(mContext, NewsDetailService.NewsDetailActivity.class);
        startActivity(intent);
    }

    private void doVideoSomeThing(MyComment.ListEntity commentEntity) {
        // A configuration switch selects the dedicated video detail screen; with it off, videos
        // open as ordinary news detail.
        if (readApp.configBean.DetailsSetting.isUseNewOriginalVideDetails) {
            Bundle mbundle = new Bundle();
            mbundle.putInt("news_id", commentEntity.getArticleID());
            mbundle.putInt("column_id", 0);
            mbundle.putString("article_type", commentEntity.getArticleType() + "");
            mbundle.putString("news_title", commentEntity.getTopic());
            mbundle.putString("currentPos", "0");
            Intent videoIntent = new Intent();
            videoIntent.putExtras(mbundle);
            videoIntent.setClass(mContext, VideoDetailsActivity.class);
            activity.startActivity(videoIntent);
            return;
        } else {
            doSomeThing(commentEntity);

        }
    }

    private void doSmallVideoSomeThing(MyComment.ListEntity commentEntity) {

        Intent intent = new Intent(mContext, SmallVideoListPlayerActivity.class);
        Bundle b = new Bundle();
        // The small-video player expects a list of item maps and a start index. Here the list
        // holds a single map carrying fileID, and index 0 points at it.
        ArrayList<HashMap<String, String>> dataLists = new ArrayList<>();
        HashMap<String, String> dataMap = new HashMap<>();

        dataLists.add(dataMap);
        // The map is added before it is filled, but the list holds the same object, so the later
        // put lands in the list entry.
        dataMap = dataLists.get(0);
        dataMap.put("fileID", commentEntity.getArticleID() + "");
        b.putSerializable("dataMapList", dataLists);
        b.putInt("currentPostion", 0);
        b.putString("aid", commentEntity.getArticleID() + "");
        b.putString("columnID", "0");
        intent.putExtras(b);
        mContext.startActivity(intent);
    }

    private void doAdSomeThing(MyComment.ListEntity commentEntity, String articleType) {
        Bundle bundle = new Bundle();
        bundle.putInt("news_id", commentEntity.getArticleID());
        bundle.putString("article_type", articleType);
        bundle.putString("news_title", commentEntity.getTopic());
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(mContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
        startActivity(intent);
    }

    private void dealImageItemClick(MyComment.ListEntity commentEntity) {
        Bundle bundle = new Bundle();
        // Image items open the image viewer with the article id, column 0 and the title.
        bundle.putInt("news_id", commentEntity.getArticleID());
        bundle.putInt("column_id", 0);
        bundle.putString("news_title", commentEntity.getTopic());
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(mContext, ImageViewActivity.class);
        startActivity(intent);
    }

    private void dealAskBarPlusItemClick(MyComment.ListEntity commentEntity) {
        Intent intent = new Intent(mContext, AskBarPlusQuestionDetailActivity.class);
        Bundle extras = new Bundle();
        extras.putString("askbar_title", commentEntity.getTopic());
        // Ask-bar questions take the article id as a string question id.
        extras.putString("askbar_question_qid", commentEntity.getArticleID() + "");
        intent.putExtras(extras);
        startActivity(intent);
    }

    private void dealTopicPlusItemClick(MyComment.ListEntity commentEntity) {
        Intent intent = new Intent(mContext, TopicDiscussDetailFragmentActivity.class);
        Bundle extras = new Bundle();
        extras.putString("topicTitle", commentEntity.getTopic());
        // Topic discussions take the article id as an int discussID.
        extras.putInt("discussID", commentEntity.getArticleID());
        intent.putExtras(extras);
        startActivity(intent);
    }

    private void dealHelpPlusItemClick(MyComment.ListEntity commentEntity) {
    }

    /**
     * List adapter over the comment list. setDatas swaps the backing list and redraws the rows.
     */
    class MyCommentAdapter extends BaseAdapter {
        private ArrayList<MyComment.ListEntity> dataList;

        public MyCommentAdapter(ArrayList<MyComment.ListEntity> dataList) {
            this.dataList = dataList;
        }

        public void setDatas(ArrayList<MyComment.ListEntity> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as empty. getItem and getView still expect a position within
            // range.
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MyCommentAdapter.ViewHolder viewHolder;
            // Rows are recycled. A row is inflated and its holder stored as the view tag only when
            // convertView is null; otherwise the stored holder is reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.mycomment_listview_item, parent, false);
                viewHolder = new MyCommentAdapter.ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (MyCommentAdapter.ViewHolder) convertView.getTag();
            }
            MyComment.ListEntity comment = dataList.get(position);
            if (comment != null) {

                String publishtimeStr = comment.getCreateTime();

                // DateUtils turns createTime into a relative time for display.
                String displayTime = DateUtils.transRelativeTime(publishtimeStr);

                viewHolder.textNewcommentAuthor.setText(comment.getUserName());

                viewHolder.mycommentContent.setText(comment.getContent());

                // In dark mode, the quoted-article block gets the dark background.
                if (readApp.isDarkMode) {
                    viewHolder.mycommentRelateArticle.setBackground(mContext.getResources().getDrawable(R.drawable.item_parent_comment_bg_dark));
                }
                // The related-article line is the label string followed by the article topic.
                viewHolder.mycommentRelateArticle.setText(getResources().getString(R.string.setting_yuanwen) + comment.getTopic());
                viewHolder.mycommentTime.setText(displayTime);


                if (themeData.themeGray == 1) {
                    viewHolder.textNewcommentAuthor.setTextColor(getResources().getColor(R.color.one_key_grey));
                } else {
                    viewHolder.textNewcommentAuthor.setTextColor(Color.parseColor(themeData.themeColor));
                }

                // For any user id other than -1, the signed-in account's face URL is loaded with
                // an image-processing resize query appended. GIF URLs, with either case of
                // extension, omit the webp format step. For -1, any pending load on this recycled
                // row is cleared and the placeholder is shown.
                if (comment.getUserID() != -1) {
                    Glide.with(mContext).load(account.getFaceUrl() + (account.getFaceUrl() != null && (account.getFaceUrl().endsWith(".gif") || account.getFaceUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1" : ("?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1/format,webp"))).placeholder(R.drawable.sub_normal_icon11)
                            .into(viewHolder.mycommentUserPhoto);
                    if (themeData.themeGray == 1) {
                        // In grey mode the avatar is also desaturated.
                        ColorFilterUtils.setImageView2Gray(viewHolder.mycommentUserPhoto);
                    }
                } else {
                    Glide.with(mContext).clear(viewHolder.mycommentUserPhoto);
                    viewHolder.mycommentUserPhoto.setImageResource(R.drawable.sub_normal_icon11);
                }

            }

            return convertView;
        }

        /**
         * Holds one row's views. ButterKnife.bind fills the annotated fields from the row view in
         * the constructor.
         */
        class ViewHolder {
            @BindView(R.id.mycomment_user_photo)
            CircleImageView mycommentUserPhoto;
            /**
             * 回复的人昵称
             */
            @BindView(R.id.text_newcomment_author)
            TypefaceTextViewInCircle textNewcommentAuthor;
            @BindView(R.id.mycomment_time)
            TextView mycommentTime;
            @BindView(R.id.mycomment_content)
            TextView mycommentContent;
            @BindView(R.id.mycomment_relate_article)
            TextView mycommentRelateArticle;
            @BindView(R.id.comment_bottom_divider)
            View commentBottomDivider;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }


    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Detaches the fragment from the presenter and drops the reference, so the presenter no
        // longer points at this fragment.
        if (mMyCommentPresentImpl != null) {
            mMyCommentPresentImpl.detachView();
            mMyCommentPresentImpl = null;
        }
    }
}
