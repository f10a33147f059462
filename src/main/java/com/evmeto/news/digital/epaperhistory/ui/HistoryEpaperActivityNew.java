/*
 * Shows a grid of e-paper editions loaded by a presenter and returns the one the user picks to the
 * calling screen. initView runs initUI, which themes the title bar and status bar. initData then
 * reads the intent extras, attaches the page adapter and starts the presenter. The presenter
 * reports back through setLoading, showError and setView. setView filters and orders the editions,
 * fills the grid and a tab list, and preselects the current edition's page. Picking a grid cell,
 * or a date from a PerEpaperFragment, ends the activity with result code 2001 and a "selectData"
 * extra.
 */
package com.evmeto.news.digital.epaperhistory.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.digital.BaseFragmentActivity;
import com.evmeto.news.digital.epaperhistory.bean.EPaperResponse;
import com.evmeto.news.digital.epaperhistory.p.HistoryPresenter;
import com.evmeto.news.digital.epaperhistory.p.IHistoryPresenter;
import com.evmeto.news.digital.epaperhistory.v.IHistoryEpaperView;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.TypefaceTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Acts as the presenter's view and as the fragment's date-selection callback. Both ways out finish
 * with result code 2001, so the caller reads one key for either path.
 */
public class HistoryEpaperActivityNew extends BaseFragmentActivity
        implements IHistoryEpaperView<EPaperResponse>, PerEpaperFragment.SelectDateCallBackListener {

    private LinearLayout mErrorLayout;

    private ImageView mErrorIv;

    /**
     * Comes from the "showPaper" intent extra. When it is non-empty, setView keeps only response
     * papers whose id appears here, in this list's order.
     */
    public ArrayList<NewColumn.showPaperBean> showPaper;
    private MaterialProgressBar mLoadingView;

    private LinearLayout layout_top;
    private ViewPager pager_layout;//子版块
    private LinearLayout old_layout;
    private ScrollView scrollView;
    /**
     * Parallel arrays built in setView: index i holds the icon, label and row view of
     * papers.get(i). changeTextColor and changeTextLocation index them by page number.
     */
    private ImageView[] imageViewsList;
    private TextView[] textViewList;
    private View[] views;
    /**
     * Last page handled by onPageSelected. It starts at 0 to match the first tab, which setView
     * highlights by hand.
     */
    private int currentItem = 0;  // 当前页面
    /**
     * Parsed from the part of "currentEpaper" before the first ':'. It stays 0 when the extra is
     * absent or unparsable, and 0 means no preselection. It also picks the highlighted grid cell.
     */
    private int currentEpaperID;// 当前版面的ID
    /**
     * Cached scroll view height and half of it; the first field holds a height despite its name. A
     * value of 0 means not yet measured, so the getters compute them lazily.
     */
    private int scrllViewWidth = 0, scrollViewMiddle = 0;

    private IHistoryPresenter presenter;
    private PerEpaperAdapter perAdapter;

    /**
     * Latest presenter response. The grid click handler and the page adapter both read papers from
     * it, and setView may replace its papers list with the filtered one.
     */
    private EPaperResponse ePaperResponse;
    private GridView gridView;

    /**
     * Set in initUI when the toolbar background uses the theme color. setStatusBar then gives the
     * status bar the same dialogColor.
     */
    private boolean toolbarIsThemeColor = false;


    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking; paired with MobclickAgent.onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        // Enter animation slides in from the right with no exit animation for the previous screen.
        overridePendingTransition(R.anim.slide_right_in, 0);
        initUI();
    }


    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    /**
     * 设置Activity显示的title
     */
    @Override
    protected String ActivityTitle() {
        return getString(R.string.forward_epaper);
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
        // A right swipe closes the screen; left swipes are ignored.
        finish();
    }

    /**
     * 设置内容区域布局
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_historypaper;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    /**
     * 设置白天模式主题
     */
    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    /**
     * 设置夜间模式主题
     */
    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransitionStart() {
        return true;
    }

    @Override
    protected boolean toggleOverridePendingTransitionFinish() {
        return true;
    }


    public void initUI() {
        // Adding and then clearing the translucent flag leaves the status bar opaque.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor in setStatusBar to
        // take effect.
        if (VersionJudgeUtils.API21()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        //没有主题色且未开启灰度时，设置themeGray = 2
        if (themeData.themeGray == 0 && StringUtils.isBlank(themeData.themeColor)) {
            themeData.themeGray = 2;
        }
        TypefaceTextView title_view_title;
        ImageView image_left_back;
        mErrorLayout = (LinearLayout) findViewById(R.id.errorLayout);
        mErrorIv = (ImageView) findViewById(R.id.error_iv);
        RelativeLayout mTitleLay = (RelativeLayout) findViewById(R.id.title_bar_view_rl);
        View mLineV = findViewById(R.id.title_bar_view_line);
        title_view_title = (TypefaceTextView) findViewById(R.id.title_view_title);
        title_view_title.setText("数字报");

        //回退按钮
        FrameLayout title_btn_back = findViewById(R.id.title_btn_back);
        image_left_back = findViewById(R.id.image_left_back);
        gridView = findViewById(R.id.gridView);
        old_layout = findViewById(R.id.old_layout);

        old_layout.setVisibility(View.GONE);
        gridView.setVisibility(View.VISIBLE);

        // Back icon is tinted with iconColor so it matches the toolbar theme.
        image_left_back.setImageDrawable(BitmapUtil.tintDrawable(getResources()
                .getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(iconColor)));
        title_btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(0, R.anim.slide_right_out);
            }
        });
        mLoadingView = (MaterialProgressBar) findViewById(R.id.loadingView);
        scrollView = (ScrollView) findViewById(R.id.scrlllview);
        pager_layout = (ViewPager) findViewById(R.id.pager_layout);
        layout_top = (LinearLayout) findViewById(R.id.layout_top);

        // Each config color works the same way. A value that isThemeColor accepts uses
        // dialogColor; otherwise the literal string goes through Color.parseColor, which throws
        // IllegalArgumentException on a bad color. Gray mode (themeGray == 1) then overrides it
        // with dialogColor.
        if (ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg)) {
            mTitleLay.setBackgroundColor(dialogColor);
            toolbarIsThemeColor = true;
        } else {
            mTitleLay.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean
                    .TopOldSetting.toolbar_bg));
            if (themeData.themeGray == 1) {
                mTitleLay.setBackgroundColor(dialogColor);
            }
        }

        //底部阴影线
        if (ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace()
                .configBean.TopNewSetting.toolbar_bottom_line_color)) {
            mLineV.setBackgroundColor(dialogColor);
        } else {
            mLineV.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace()
                    .configBean.TopNewSetting.toolbar_bottom_line_color));
            if (themeData.themeGray == 1) {
                mLineV.setBackgroundColor(dialogColor);
            }
        }

        if (ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_font_bg)) {
            title_view_title.setTextColor(dialogColor);
        } else {
            title_view_title.setTextColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_font_bg));
        }

        // Runs after the branch above, so gray mode always ends with white title text whatever the
        // config says.
        if (themeData.themeGray == 1) {
            title_view_title.setTextColor(getResources().getColor(R.color.white));
        }

        mLoadingView.setProgressTintList(ColorStateList.valueOf(dialogColor));
        // Must come after toolbarIsThemeColor is set above, because setStatusBar reads it.
        setStatusBar();
    }

    @Override
    protected void setStatusBar() {
        int mStatusBarColorNomal;
        // Starts from the configured status color. It is replaced by dialogColor when that config
        // value, or the toolbar background, names the theme color.
        mStatusBarColorNomal = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color);
        if (readApp.isThemeColor(readApp.configBean.TopNewSetting.toolbar_status_color) || toolbarIsThemeColor) {
            mStatusBarColorNomal = dialogColor;
        }
        //白色状态栏时使用深色状态栏文字
        if (mStatusBarColorNomal == getResources().getColor(R.color.white)) {
            if (VersionJudgeUtils.API23()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }

        //灰度设置
        if (themeData.themeGray == 1) {
            if (VersionJudgeUtils.API16()) {
                // setSystemUiVisibility replaces the whole flag set, so in gray mode this drops
                // any light-status-bar flag set just above.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            mStatusBarColorNomal = dialogColor;
        }
        if (VersionJudgeUtils.API21()) {
            getWindow().setStatusBarColor(mStatusBarColorNomal);
        }
    }

    /**
     * 初始化Data
     */
    @Override
    public void initData() {
        try {
            Intent intent = getIntent();
            showPaper = (ArrayList<NewColumn.showPaperBean>) intent.getSerializableExtra("showPaper");
            String epaperAndDate = intent.getStringExtra("currentEpaper");
            // The extra is expected as "<id>:<rest>". For example "12:x" gives currentEpaperID 12,
            // while "abc:x" leaves it 0 because the parse error is swallowed.
            if (epaperAndDate != null && !"null".equalsIgnoreCase(epaperAndDate) && epaperAndDate.length() > 0) {
                String[] split = epaperAndDate.split(":");
                if (split != null && split.length >= 2) {
                    try {
                        String currentEpaperIDStr = split[0];
                        currentEpaperID = Integer.parseInt(currentEpaperIDStr);
                    } catch (Exception e) {
                    }
                }
            }
            // The adapter reports 0 pages while ePaperResponse is null, so the pager stays empty
            // until setView calls notifyDataSetChanged.
            pager_layout.addOnPageChangeListener(onPageChangeListener);
            perAdapter = new PerEpaperAdapter(getSupportFragmentManager());
            pager_layout.setAdapter(perAdapter);
            // start() begins loading; results arrive through this activity's view methods.
            presenter = new HistoryPresenter();
            presenter.setView(this);
            presenter.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setLoading(boolean pullToRefresh) {
        // True shows the spinner and false hides it.
        mLoadingView.setVisibility(pullToRefresh ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(Throwable error) {
        mErrorLayout.setVisibility(View.VISIBLE);
        //灰度设置
        if (themeData.themeGray == 1) {
            ColorFilterUtils.setImageView2Gray(mErrorIv);
        }
        // The error layout is tappable and retries the load through refreshView.
        mErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshView();
            }
        });
    }

    @Override
    public void refreshView() {
        // Ignores rapid repeat taps. It recreates the presenter if initData never got that far,
        // then restarts loading.
        if (ViewUtil.isFastDoubleClick())
            return;
        if (presenter == null) {
            presenter = new HistoryPresenter();
            presenter.setView(this);
        }
        presenter.start();
    }

    @Override
    public void setView(EPaperResponse ePaperResponse) {
        mErrorLayout.setVisibility(View.GONE);
        //显示一部分版块
        this.ePaperResponse = ePaperResponse;

        // Empty or null responses leave the screen unchanged apart from hiding the error layout.
        if (ePaperResponse != null && ePaperResponse.papers != null && ePaperResponse.papers.size() > 0) {
            // The first loop collects response papers whose id is in showPaper, in response order,
            // and stops once as many are found as showPaper has entries. The second loop re-sorts
            // them into showPaper order. For example, response ids [5,7,9] with showPaper [9,5]
            // give originPapers [5,9], then showPapers [9,5].
            if (showPaper != null && showPaper.size() > 0) {
                //origin data
                List<EPaperResponse.Paper> originPapers = new ArrayList<>();
                for (int i = 0; i < ePaperResponse.papers.size(); i++) {
                    EPaperResponse.Paper paperBean = ePaperResponse.papers.get(i);

                    for (int j = 0; j < showPaper.size(); j++) {
                        NewColumn.showPaperBean showPaperBean = showPaper.get(j);
                        if (paperBean.id == showPaperBean.id) {
                            originPapers.add(paperBean);
                            break;
                        }
                    }
                    if (originPapers.size() == showPaper.size()) {
                        break;
                    }
                }
                //show data
                List<EPaperResponse.Paper> showPapers = new ArrayList<>();
                for (int i = 0; i < showPaper.size(); i++) {
                    NewColumn.showPaperBean showPaperBean = showPaper.get(i);
                    for (int j = 0; j < originPapers.size(); j++) {
                        EPaperResponse.Paper paperBean = originPapers.get(j);
                        if (showPaperBean.id == paperBean.id) {
                            showPapers.add(originPapers.get(j));
                        }
                    }
                }
                // If no id matched, the full response list is kept rather than showing nothing.
                if (showPapers.size() > 0) {
                    ePaperResponse.papers = showPapers;//替换paper
                }
            }

            // The arrays are sized after filtering so their indexes line up with the final papers
            // list and pager pages.
            textViewList = new TextView[ePaperResponse.papers.size()];
            imageViewsList = new ImageView[ePaperResponse.papers.size()];
            views = new View[ePaperResponse.papers.size()];

            MyRecylerViewAdapter myRecylerViewAdapter = new MyRecylerViewAdapter(ePaperResponse.papers);
            gridView.setNumColumns(3);
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            gridView.setAdapter(myRecylerViewAdapter);
            for (int i = 0; i < ePaperResponse.papers.size(); i++) {
                EPaperResponse.Paper paper = ePaperResponse.papers.get(i);
                // One tab row per paper. Its view id is set to the index, and onItemClick uses
                // that id as the page number.
                View view = LayoutInflater.from(this).inflate(R.layout.item_history_epaper, null);
                view.setId(i);
                TextView textView = (TextView) view.findViewById(R.id.text);
                ImageView iv_itemhistory_lefticon = view.findViewById(R.id.iv_itemhistory_lefticon);
                //灰度设置
                if (themeData.themeGray == 1) {
                    iv_itemhistory_lefticon.setImageDrawable(BitmapUtil.tintDrawable(getResources()
                            .getDrawable(R.drawable.icon_vertical_read), ColorStateList.valueOf(getResources()
                            .getColor(R.color.one_key_grey))));
                } else {
                    iv_itemhistory_lefticon.setImageDrawable(BitmapUtil.tintDrawable(getResources()
                            .getDrawable(R.drawable.icon_vertical_read), ColorStateList.valueOf(Color.parseColor(themeData.themeColor))));
                }
                textView.setText(paper.name);
                textViewList[i] = textView;
                final int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClick(view, finalI);
                    }
                });
                imageViewsList[i] = iv_itemhistory_lefticon;
                views[i] = view;

                // Rows are appended to layout_top in paper order.
                layout_top.addView(view);
            }

            //first item
            imageViewsList[0].setVisibility(View.VISIBLE);
            imageViewsList[0].setBackgroundResource(R.color.white);
            textViewList[0].setBackgroundResource(R.color.white);
            // Lets the pager pick up the new page count now that ePaperResponse is set.
            perAdapter.notifyDataSetChanged();

            // Moves the pager to the edition passed in. A move to a page other than 0 fires
            // onPageSelected, which highlights and scrolls the matching tab.
            if (currentEpaperID != 0) {
                for (int i = 0; i < ePaperResponse.papers.size(); i++) {
                    EPaperResponse.Paper paper = ePaperResponse.papers.get(i);
                    if (paper.id == currentEpaperID) {
                        pager_layout.setCurrentItem(i);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (ViewUtil.isFastDoubleClick())
            return;

        EPaperResponse.Paper paper = ePaperResponse.papers.get(position);
        // The row's view id equals its index, so this switches to that paper's page.
        pager_layout.setCurrentItem(view.getId());
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this view so the presenter stops calling back into a destroyed activity.
        presenter.detachView();
    }

    @Override
    public void onSelectDateListener(String date) {
        Loger.e("onSelectDateListener : ", date);
        Intent intent = new Intent();
        intent.putExtra("selectData", date);
        setResult(2001, intent);
        finish();
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }

        @Override
        public void onPageSelected(int i) {
            // The currentItem check skips the re-highlight and scroll when the same page is
            // reported again.
            if (pager_layout.getCurrentItem() != i) {
                pager_layout.setCurrentItem(i);
            }
            if (currentItem != i) {
                changeTextColor(i);
                changeTextLocation(i);
            }
            currentItem = i;
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * Non-selected tabs lose their icon and get the gray background and gray text. The selected
     * tab's icon and background turn white.
     */
    private void changeTextColor(int i) {
        for (int j = 0; j < textViewList.length; j++) {
            if (j != i) {
                imageViewsList[j].setVisibility(View.GONE);
                textViewList[j].setBackgroundResource(R.color.color_histroy_gray);
                textViewList[j].setTextColor(getResources().getColor(R.color.color_histroy_text));
            }
        }
        imageViewsList[i].setVisibility(View.VISIBLE);
        imageViewsList[i].setBackgroundResource(R.color.white);
        textViewList[i].setBackgroundResource(R.color.white);
    }

    private void changeTextLocation(int i) {

        // Centers the selected row vertically. For example, a row with top 400 and height 80 in a
        // 600-high scroll view scrolls to 400 - 300 + 40 = 140.
        int x = views[i].getTop() - getScrollViewMiddle() + getViewheight(views[i]) / 2;// 选中项中点滚动到ScrollView中间
        scrollView.smoothScrollTo(0, x);
    }

    /**
     * ScrollView的中间位置
     */
    private int getScrollViewMiddle() {
        // Only a non-zero height is cached. Before layout the height is 0, so it is measured again
        // on the next call.
        if (scrollViewMiddle == 0) {
            scrollViewMiddle = getScrollViewheight() / 2;
        }
        return scrollViewMiddle;
    }

    /**
     * 获得ScrollView的高度
     */
    private int getScrollViewheight() {
        if (scrllViewWidth == 0) {
            scrllViewWidth = (scrollView.getBottom() - scrollView.getTop());
        }
        return scrllViewWidth;
    }

    /**
     * 获得View的高度
     */
    private int getViewheight(View view) {
        // The height comes from layout bounds, so it is 0 before the view is laid out.
        return (view.getBottom() - view.getTop());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Exit animation slides this screen out to the right.
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    /**
     * Grid adapter over the papers list, showing 0 cells when the list is null.
     */
    public class MyRecylerViewAdapter extends BaseAdapter {

        private List<EPaperResponse.Paper> papers;

        public MyRecylerViewAdapter(List<EPaperResponse.Paper> papers) {
            this.papers = papers;
        }

        @Override
        public int getCount() {
            return papers == null ? 0 : papers.size();
        }

        @Override
        public Object getItem(int position) {
            return papers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EPaperResponse.Paper paper = papers.get(position);
            final MyViewHolder myViewHolder;
            // Standard holder reuse: new cells are inflated and tagged, and recycled cells reuse
            // their tagged holder.
            if (convertView == null) {
                myViewHolder = new MyViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.epaper_list_item_layout, null);
                myViewHolder.title = convertView.findViewById(R.id.title);
                myViewHolder.img = convertView.findViewById(R.id.img);
                myViewHolder.blank_view = convertView.findViewById(R.id.blank_view);
                myViewHolder.child_layout = convertView.findViewById(R.id.child_layout);
                convertView.setTag(myViewHolder);
            } else {
                myViewHolder = (MyViewHolder) convertView.getTag();
            }

            myViewHolder.title.setText(paper.name);
            if (ReaderApplication.getInstace().isDarkMode) {
                myViewHolder.title.setTextColor(getResources().getColor(R.color.title_text_color_dark));
            }
            Color.parseColor("#E5E1E2");

            if (!StringUtils.isBlank(paper.poster)) {
                // The poster loads only when the poster URL is non-blank and themeData.isWiFi is
                // set. In gray mode the image view gets a gray filter.
                if (themeData.isWiFi) {
                    Glide.with(mContext).load(paper.poster).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(myViewHolder.img);
                    //灰度设置
                    if (themeData.themeGray == 1) {
                        ColorFilterUtils.setImageView2Gray(myViewHolder.img);
                    }
                }

            }

            // The cell of the current edition gets the selected shadow background, with separate
            // drawables for dark mode.
            if (paper.id == currentEpaperID) {
                myViewHolder.child_layout.setBackground(mContext.getResources().getDrawable(
                        ReaderApplication.getInstace().isDarkMode ? R.drawable.epaper_item_shadow_select_dark : R.drawable.epaper_item_shadow_select));
            } else {
                myViewHolder.child_layout.setBackground(mContext.getResources().getDrawable(
                        ReaderApplication.getInstace().isDarkMode ? R.drawable.epaper_item_shadow_dark : R.drawable.epaper_item_shadow));
            }

            // Returns "<id>:<lastDate>" for the tapped paper, the same shape that initData parses
            // from "currentEpaper". It does nothing if no response has arrived.
            myViewHolder.child_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ViewUtil.isFastDoubleClick())
                        return;
                    if (ePaperResponse != null) {
                        String currentItem = null;
                        long epaperId = ePaperResponse.papers.get(position).id;
                        String lastDate = ePaperResponse.papers.get(position).lastDate;
                        currentItem = epaperId + ":" + lastDate;
                        Intent intent = new Intent();
                        intent.putExtra("selectData", currentItem);
                        setResult(2001, intent);
                        finish();
                        overridePendingTransition(0, R.anim.slide_right_out);
                    }
                }
            });
            return convertView;
        }

        class MyViewHolder {
            ImageView img;
            TextView title;
            View blank_view;
            LinearLayout child_layout;
        }
    }

    /**
     * One PerEpaperFragment per paper, given the paper's id and code through its arguments. Pages
     * are built from ePaperResponse at the time the pager asks for them.
     */
    private class PerEpaperAdapter extends FragmentPagerAdapter {

        public PerEpaperAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new PerEpaperFragment();
            Bundle bundle = new Bundle();
            long epaperId = ePaperResponse.papers.get(position).id;

            bundle.putLong("PER_EPAPER_ID", epaperId);
            bundle.putString("PER_EPAPER_CODE", ePaperResponse.papers.get(position).code);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // Returns 0 until a response with papers has arrived, which keeps getItem from reading
            // a null response.
            return ePaperResponse != null && ePaperResponse.papers != null ? ePaperResponse.papers.size() : 0;
        }
    }
}
