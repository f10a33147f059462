/*
 * Shows one ranked list in a RecyclerView, picked by the integer extra hotOrTopicDetails: 0 for
 * hot search words, 3 for articles, and any other value for topics. getBundleExtras fills the mode
 * and the matching list field, and initView reads them to choose the adapter, header images and
 * padding. Tapping a hot word returns it at once as the "keyword" result and closes the screen.
 * Tapping an article opens its detail through searchHintDetail and records its title, which the
 * back button and the back key later return as the "keyword" result.
 */
package com.evmeto.news.search.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.audio.bean.AudioArticleBean;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.search.adapter.SearchArticleListAdapter;
import com.evmeto.news.search.adapter.SearchHotListAdapter;
import com.evmeto.news.search.bean.SearchHotBean;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.galvovex.common.util.ColorFilterUtils;

import java.util.ArrayList;

public class SearhHotListDetailsActivity extends BaseActivity {
    /*活动返回按钮*/
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.parent_layout)
    LinearLayout parent_layout;
    /*
     * 列表
     * */
    @BindView(R.id.hot_recyclerview)
    RecyclerView hot_recyclerview;
    @BindView(R.id.rl_backTitle)
    RelativeLayout toorbar_back_lay;
    private String title;
    /**
     * Display mode: 0 hot words, 3 articles, anything else topics; it stays 0 when the extra is
     * absent.
     */
    private int hotOrTopicDetails = 0;
    /**
     * Only the list that matches the mode is assigned; the other two stay null.
     */
    private ArrayList<SearchHotBean.WordListBean> hotList;
    private ArrayList<SearchHotBean.TopicListBean> topicList;
    /*适配器*/
    private SearchHotListAdapter hotListAdapter;
    private SearchArticleListAdapter searchArticleListAdapter;
    private ArrayList<AudioArticleBean> articleList;
    /**
     * Application context cast to ThemeData, read for the gray-mode flags passed to the adapters
     * and image filters.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    @BindView(R.id.header_bg)
    ImageView header_bg;

    @BindView(R.id.center_bg)
    ImageView center_bg;
    @Override
    protected void initView() {// 初始化view视图
        // 透明状态栏
        StatusBarUtil.setTransparentForWindowAndBlakFont(this);

        toorbar_back_lay.setVisibility(View.GONE);

        // Hot and topic modes get a negative top padding of 15dp in normal mode and none in dark
        // mode, plus 10dp at the bottom; article mode keeps the layout's own padding.
        if (hotOrTopicDetails != 3) {
            hot_recyclerview.setPadding(0, -DisplayUtil.dip2px(mContext, readApp.isDarkMode ? 0:15), 0, DisplayUtil.dip2px((mContext), (float) 10.0));
        }
        /*
         * 列表结构显示
         * */
        hot_recyclerview.setVisibility(View.VISIBLE);
        hot_recyclerview.setLayoutManager(new LinearLayoutManager(SearhHotListDetailsActivity.this));
        if (hotOrTopicDetails == 3) {//文章列表
            searchArticleListAdapter = new SearchArticleListAdapter(articleList, mContext, readApp.isOneKeyGray, true);
            hot_recyclerview.setAdapter(searchArticleListAdapter);
            searchArticleListAdapter.setOnItemClickListener(new SearchArticleListAdapter.OnItemClickListener() {
                @Override
                public void onClick(int postion, AudioArticleBean itemBean, boolean showSubscribe) {
                    // Opens the article's detail first, then records its title so that leaving
                    // this screen hands the title back as the search keyword.
                    searchHintDetail("", itemBean);
                    clickArticleTitle = itemBean.getTitle();
                }
            });
            header_bg.setImageDrawable(getResources().getDrawable(R.drawable.search_ranking_article_bg));
            center_bg.setVisibility(View.GONE);
            back.setColorFilter(Color.WHITE);
        } else {
            if (hotOrTopicDetails == 0) {//热词搜索
                // The hot-word adapter takes gray mode from themeGray == 1, while the topic
                // adapter below reads isOneKeyGray.
                hotListAdapter = new SearchHotListAdapter(hotList, this, true, themeData.themeGray == 1);
                hotListAdapter.setOnItemClickListener(new SearchHotListAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(int postion, SearchHotBean.WordListBean itemBean, boolean showSubscribe) {
                        // Puts the tapped word into the "keyword" result with RESULT_OK and
                        // finishes, so the calling screen gets the word straight away.
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("keyword", itemBean.getTitle());
                        intent.putExtras(bundle);
                        setResult(Activity.RESULT_OK, intent);//装载数据给第一页
                        finish();
                    }
                });
            } else {//话题列表
                center_bg.setImageDrawable(getResources().getDrawable((R.drawable.search_ranking_topic_bg)));
                // Topic items get no click listener here, so tapping one neither returns a result
                // nor opens anything from this class.
                hotListAdapter = new SearchHotListAdapter(topicList, this, themeData.isOneKeyGray);
            }
            hot_recyclerview.setAdapter(hotListAdapter);
        }
        // In gray mode both background images are filtered to gray in every mode, including a
        // center image that article mode hides.
        if(themeData.isOneKeyGray){
            ColorFilterUtils.setImageView2Gray(header_bg);
            ColorFilterUtils.setImageView2Gray(center_bg);
        };

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A result is set only when an article was tapped. Otherwise the screen finishes
                // and this code sets no result.
                if (!StringUtils.isBlank(clickArticleTitle)) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("keyword", clickArticleTitle);
                    intent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, intent);//装载数据给第一页
                }
                finish();
            }
        });
    }

    /**
     * Title of the last tapped article. It stays null unless an article was tapped, so hot and
     * topic modes never return it.
     */
    private String clickArticleTitle;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Tests the event's own key code and consumes the back key. When a title is recorded it
        // goes through the back button so the keyword result is set; otherwise it falls back to
        // onBackPressed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (!StringUtils.isBlank(clickArticleTitle)) {
                back.performClick();
            } else {
                onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /*
     * 详情跳转
     * */
    public void searchHintDetail(String hint, AudioArticleBean itemBean) {
        // Adds extras by article type: 220 gets an empty colLifeBg, the click count, description
        // and total; 221 gets the picture, editor, reporter and audio time; other types add
        // nothing.
        Bundle tuibundle = new Bundle();

        // The type is turned into a string, so every check below compares text; equalsIgnoreCase
        // on digits acts like equals.
        String ty = "" + itemBean.getArticleType();
        if ("220".equalsIgnoreCase(ty)) {
            tuibundle.putString("colLifeBg", "");
            tuibundle.putString("countClick", "" + itemBean.getCountClick());

            tuibundle.putString("description", itemBean.getPraiseDescription());

            tuibundle.putString("total", itemBean.getTotal());
        } else if ("221".equalsIgnoreCase(ty)) {
            tuibundle.putString("pic", itemBean.getPic1());
            tuibundle.putString("editor", itemBean.getEditor());
            tuibundle.putString("reporter", itemBean.getReporter());
            tuibundle.putString("audioTime", itemBean.getAudioTime());

        }
        // Both ids start as the file ID. Types 3 and 6 switch id to the link ID and keep aid as
        // the file ID. Type 20 uses the link ID for both; for example fileID 5 and linkID 9 give
        // id "9" and aid "9".
        String aid = "" + itemBean.getFileID();
        String id = "" + itemBean.getFileID();
        if ("3".equals(ty)) {
            id = "" + itemBean.getLinkID();
            aid = "" + itemBean.getFileID();
        } else if ("6".equals(ty)) {
            id = "" + itemBean.getLinkID();
            aid = "" + itemBean.getFileID();
        } else if ("20".equals(ty)) {
            id = "" + itemBean.getLinkID();
            aid = "" + itemBean.getLinkID();
        }
        // Passes the built extras, ids, type and title to initLinkIntent; the other arguments are
        // fixed.
        initLinkIntent(tuibundle, id, aid, ty, itemBean.getTitle(), null, "", "", "", "1");
    }


    @Override
    protected void initData() {

    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.LivingThemeDark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.LivingTheme;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.search_hot_list_details_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        try {
            // A null extras or a failed read is caught and printed. Fields read before the failure
            // keep their new values and the rest keep their defaults, so a list field can be left
            // null.
            hotOrTopicDetails = extras.getInt("hotOrTopicDetails", 0);
            title = extras.getString("title");
            if (hotOrTopicDetails == 0) {
                // The unchecked cast trusts the sender to put a list of the type this mode expects
                // under "list".
                hotList = (ArrayList<SearchHotBean.WordListBean>) extras.getSerializable("list");
            } else if (hotOrTopicDetails == 3) {
                articleList = (ArrayList<AudioArticleBean>) extras.getSerializable("list");
            } else {
                topicList = (ArrayList<SearchHotBean.TopicListBean>) extras.getSerializable("list");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        // Returns the "title" extra as read, or null if it was missing or reading failed.
        return title;
    }
}
