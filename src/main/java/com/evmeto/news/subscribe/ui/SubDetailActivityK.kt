/*
 * Shows the detail screen for one subscription column identified by cid: a collapsing header with
 * the column's big image, logo, name, subscriber count and a subscribe button, above either an
 * article list or a pager of child-column tabs. Control starts in initData, which asks
 * ServiceViewPagerNewListPresenterIml for child columns. Its callback builds the tabs, then
 * creates SubDetailPresenterImlK and requests the first page, whose result flows through
 * getSubDetailViewK into initTitleData and initListData. Paging state (pageNum, lastFileID,
 * rowNumber, isRefresh, isLoadMore) is shared between those callbacks and the refresh and
 * load-more listeners. Subscribing goes through SubFollowPresenterIml and is echoed as sticky
 * EventBus events, and the video player owned by a list adapter is moved between its row and a
 * full-screen container as orientation changes.
 */
package com.evmeto.news.subscribe.ui

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.bravizo.model.widget.AliyunScreenMode
import com.bravizo.model.widget.AliyunVodPlayerView
import com.evmeto.news.R
import com.evmeto.news.ReaderApplication
import com.evmeto.news.base.BaseActivity
import com.evmeto.news.bean.Column
import com.evmeto.news.bean.ExchangeColumnBean
import com.evmeto.news.bean.NewColumn
import com.evmeto.news.common.FileUtils
import com.evmeto.news.common.MessageEvent
import com.evmeto.news.common.ReaderHelper
import com.evmeto.news.common.TokenUtils
import com.evmeto.news.digital.model.CallBackListener
import com.evmeto.news.digital.utils.ViewUtil
import com.evmeto.news.home.presenter.ServiceViewPagerNewListPresenterIml
import com.evmeto.news.home.ui.adapter.NewsFragmentPagerAdapter2
import com.evmeto.news.home.ui.newsFragments.NewsColumnRvListFragment
import com.evmeto.news.home.view.HomeViewPagerNewsListView
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon
import com.evmeto.news.sharesdk.HeaderUrlUtils
import com.evmeto.news.subscribe.adapter.SubDetailAdapter
import com.evmeto.news.subscribe.bean.DetailSubscribeBean
import com.evmeto.news.subscribe.bean.FolSubscribeBean
import com.evmeto.news.subscribe.bean.TabMeunSubscribeBean
import com.evmeto.news.subscribe.presenter.SubDetailPresenterImlK
import com.evmeto.news.subscribe.presenter.SubFollowPresenterIml
import com.evmeto.news.subscribe.presenter.SubTabMeunPresenterImlK
import com.evmeto.news.subscribe.view.SubDetailViewK
import com.evmeto.news.subscribe.view.SubFollowViewK
import com.evmeto.news.topicPlus.ui.TopicPlusColumnDetailRvFragment
import com.evmeto.news.util.BitmapUtil
import com.evmeto.news.util.DisplayUtil
import com.evmeto.news.util.NetworkUtils
import com.evmeto.news.util.StatusBarUtil
import com.evmeto.news.util.StringUtils
import com.evmeto.news.widget.NewShareAlertDialogRecyclerview
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galvovex.common.util.ColorFilterUtils
import com.galvovex.common.util.Loger
import com.galvovex.common.util.VersionJudgeUtils
import com.google.android.material.appbar.AppBarLayout
import com.hjq.toast.ToastUtils
import com.jcodecraeer.xrecyclerview.XRecyclerView

import java.io.File
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.fragment_sub_detail.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

//订阅详情页
class SubDetailActivityK : BaseActivity(), AppBarLayout.OnOffsetChangedListener, SubDetailViewK, View.OnClickListener,
    SubFollowViewK, HomeViewPagerNewsListView, ViewPager.OnPageChangeListener {
    /**
     * Column id read from the "cid" extra; it keys every detail, subscribe and share request and
     * is also the logo's transition name. When the extra is missing, toString() on null leaves the
     * four-character text "null" here rather than an empty string.
     */
    var cid: String = ""
    var uid: String = ""//订阅人的uid
    /**
     * Last collapse state recorded by onOffsetChanged; it is null until the first offset callback,
     * so that first callback always sets one of the three states.
     */
    var state: CollapsingToolbarLayoutState? = null
    var subFollowImlK: SubFollowPresenterIml? = null
    /**
     * Assigned only in initServiceViewPagerNewsListFragments, after the child-column callback;
     * until then the ?. calls in the refresh, load-more and login handlers send nothing.
     */
    var subDetailImlK: SubDetailPresenterImlK? = null
    var subTabMeunImlK: SubTabMeunPresenterImlK? = null
    var lastFileID = "0"//拉取最后一页的id
    var type = "0"//订阅 or 退订； 0：已订阅；1：未订阅
    var logoUrl=""
    /**
     * Count of non-empty pages received since the last refresh; it is sent as the page parameter,
     * and pull-to-refresh and login reset it to 0.
     */
    var pageNum: Int = 0
    var rowNumber: Int = 0//每次拉取的条目数
    /**
     * Guards the subscribe button against overlapping requests: onClick clears it after starting
     * subColFollow, and the success callback (non-empty result) and the failure callback set it
     * back to true.
     */
    var clickState: Boolean = true
    /**
     * True while the column is not subscribed; onOffsetChanged reads it to re-apply the add button
     * visibility and the button text on every fading scroll step.
     */
    var showAdd: Boolean = true
    var columnFullName: String = ""
    /**
     * Copied from the "click_from" extra only when that key exists; the value "service_h5" makes
     * initTitleData load the big header image without the RESOURCE disk cache strategy.
     */
    var clickFrom: String = ""
    var subFolCount: Int = 0//当前订阅总数
    /**
     * Column description filled from the detail response in initTitleData and handed to
     * SubDetailAdapter when the adapter is first created.
     */
    var colBean: Column = Column()
    var subFolBean: FolSubscribeBean = FolSubscribeBean()
    var subDetailBean: DetailSubscribeBean = DetailSubscribeBean()
    var tabMeunSubBean: TabMeunSubscribeBean = TabMeunSubscribeBean()
    var subDetailTitleBean: DetailSubscribeBean.SubcolumnBean = DetailSubscribeBean.SubcolumnBean()
    /**
     * dataList holds only the most recent page parsed by ReaderHelper, while dataAllList
     * accumulates every page since the last refresh and is the list given to SubDetailAdapter.
     */
    var dataList: ArrayList<HashMap<String, String>> = ArrayList()
    var dataAllList: ArrayList<HashMap<String, String>> = ArrayList()
    /**
     * Scratch input for ReaderHelper.getColumnArticalsList, cleared for each response; it stays
     * empty when the response's article text is blank.
     */
    var map: HashMap<String, Any> = HashMap()
    /**
     * Marks a pull-to-refresh or login reload in flight, so initListData clears dataAllList and
     * ends the refresh animation; it is set back to false after each response that carries the
     * article key.
     */
    var isRefresh: Boolean = false
    /**
     * Becomes true after the first non-empty page and false after an empty one; onLoadMore only
     * sends a request while it is true, so an empty page stops further load-more requests until a
     * refresh brings data again.
     */
    var isLoadMore: Boolean = false
    /**
     * Rounded, theme-coloured background for the subscribe button, built in initTitleData and
     * re-applied by onOffsetChanged and the subscribe callback; it is null before the first detail
     * response.
     */
    var myGrad: GradientDrawable? = null
    /**
     * Created once, on the first detail response; later responses reuse this instance and only
     * change dataAllList.
     */
    var adapter: SubDetailAdapter? = null
    var isAddNoData: Boolean = false//是否添加了无数据页
    /**
     * The empty-state header currently attached to the list, kept so that a later non-empty page
     * can remove it.
     */
    private var noDataView: View? = null
    /**
     * Placeholder for the logo, chosen once in initView and reused by every later logo load.
     */
    var drawable11: Drawable? = null//默认图11
    var serviceViewPagerNewListPresenterIml: ServiceViewPagerNewListPresenterIml? = null

    var theParentColumnName: String? = null  // 栏目名称
    var column: Column? = null
    var iconColor: Int = 0
    /**
     * titles, iconUnSelectImagesList and iconSelectImagesList are parallel lists: each tab added
     * in initServiceViewPagerNewsListFragments appends one entry to all three, so index n in each
     * belongs to tab n and to fragment n. They are only appended to in the code shown.
     */
    val titles = ArrayList<String>()
    val iconUnSelectImagesList = ArrayList<String>()
    val iconSelectImagesList = ArrayList<String>()
    var pagerAdapter: NewsFragmentPagerAdapter2? = null
    /**
     * Holds the player view while it sits in the full-screen container video_layout2, so the
     * portrait switch can hand it back through check2PortaitWindow and onDestroy can release it.
     */
    var FullScreePlayer: AliyunVodPlayerView? = null

    //暗黑模式的style
    override fun setDarkModeTheme(): Int {
        return R.style.TopicDetailTheme_Dark;

    }

    //普通模式的style
    override fun setNormalModeTheme(): Int {
        return R.style.TopicDetailTheme;

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Portrait is requested before super.onCreate so the window starts upright; the back key
        // in onKeyDown returns to this orientation from landscape.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        // The guard matters because EventBus throws when the same subscriber registers twice;
        // since subDetailLogin is sticky, a login event posted earlier is delivered as soon as
        // this call registers.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The app bar reports every scroll offset to onOffsetChanged, which fades the expanded
        // header into the toolbar.
        sub_detail_abl.addOnOffsetChangedListener(this)
        // Both back areas, both share areas and both subscribe controls (the expanded button and
        // the collapsed add button) go to onClick; a click on the toolbar scrolls back to the top.
        sub_detail_back_lay.setOnClickListener(this)
        sub_detail_share_lay.setOnClickListener(this)
        sub_detail_title_top_back_lay.setOnClickListener(this)
        sub_detail_title_top_share_lay.setOnClickListener(this)
        sub_detail_title_dy_tv.setOnClickListener(this)
        sub_detail_title_top_add_lay.setOnClickListener(this)
        sub_detail_tb.setOnClickListener(this)

        // The cached placeholder file is used only when the theme names a placeholder image and
        // the file is present; otherwise the bundled holder_big_11 drawable is used.
        drawable11 = if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && File(FileUtils.ImagePictures + "/bitmap_md11.png").exists()) {
            BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md11.png"))
        } else {
            resources.getDrawable(R.drawable.holder_big_11)
        }
        //订阅按钮的水波纹颜色
        if (themeData.themeGray == 1) {
            // themeGray 1 means grey mode and uses a fixed grey ripple, 0 uses the theme's own
            // colour, and any other value falls back to the colour in the application config.
            sub_detail_title_dy_rv!!.setRippleColor(resources.getColor(R.color.one_key_grey), 0)
        } else if (themeData.themeGray == 0) {
            sub_detail_title_dy_rv!!.setRippleColor(Color.parseColor(themeData!!.themeColor), 0)
        } else {
            sub_detail_title_dy_rv!!.setRippleColor(Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color), 0)
        }
        sub_detail_xrv.setLoadingColor(dialogColor,readApp.isDarkMode)
        // logoUrl comes from an extra through toString(), so a missing extra becomes "null", which
        // the more-than-four-characters check rejects along with any other short value; in grey
        // mode the loaded logo also gets a grey filter.
        if (!StringUtils.isBlank(logoUrl)&&logoUrl.length>4){
            if (mContext != null){
                Glide.with(mContext).load(logoUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(drawable11).into(sub_detail_title_iv)
                if (themeData.themeGray == 1){
                    ColorFilterUtils.setImageView2Gray(sub_detail_title_iv)
                }
            }
        }else{
            sub_detail_title_iv.setImageDrawable(drawable11)
        }
        Loger.d("initData", cid+columnFullName)
        // Giving the logo the column id as its transition name lets a shared-element transition
        // keyed by the same cid land on this view.
        ViewCompat.setTransitionName(sub_detail_title_iv, cid)
        //api 大于21时 设置状态栏透明
        if (VersionJudgeUtils.API21()) {
            var window =getWindow()
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            setStatusBar()
        }
        // Only a plain colour background on the tab strip is replaced, and always by white; other
        // kinds of background are left as they are.
        if (main_slide_layout.getBackground() is ColorDrawable){
            var background = main_slide_layout.getBackground() as Drawable
            var colordDrawable =background as ColorDrawable
            var color = colordDrawable.color
            main_slide_layout.setBackgroundColor(resources.getColor(R.color.white))
        }
    }

    override fun initData() {
        //toolbar初始透明
        sub_detail_tb.setAlpha(0.0f);
        // uid is empty when no account is signed in; subColFollow reads the account again, so a
        // later login is picked up there.
        uid = if(getAccountInfo()!=null){(getAccountInfo()!!.uid).toString()}else{""}
        subFollowImlK = SubFollowPresenterIml(this@SubDetailActivityK)
        //获取订阅分类
        serviceViewPagerNewListPresenterIml = ServiceViewPagerNewListPresenterIml(mContext, cid, this)
        // initialized() starts the child-column request; its result arrives in
        // getServiceViewPagerColumns, which is where the detail presenter is created and the first
        // article page requested, so no article data is loaded before that callback.
        serviceViewPagerNewListPresenterIml!!.initialized()

    }

    override fun onNetDisConnect() {
    }

    override fun setContentView(layoutResID: Int) {
        // Runs before super inflates the layout: the status bar is made transparent and content is
        // laid out full-screen and stable, so the collapsing header draws behind the status bar.
        if (VersionJudgeUtils.API21()){
            var window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置状态栏完全透明
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        super.setContentView(layoutResID)
    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.fragment_sub_detail
    }

    override fun getContentViewLayoutOlderVersionID(): Int {
        return 0
    }

    override fun getBundleExtras(extras: Bundle?) {
        // Kotlin's toString() on a null String? returns "null", so a missing cid, columnFullName
        // or logourl extra becomes that literal text rather than an empty string.
        cid = extras?.getString("cid").toString()
        columnFullName = extras?.getString("columnFullName").toString()
        logoUrl = extras?.getString("logourl").toString()
        // extras!! makes a non-null Bundle a precondition of this method; the later containsKey
        // call depends on it.
        if (extras!!.containsKey("click_from")){
            clickFrom = extras?.getString("click_from").toString()
        }

        // Kept nullable: ActivityTitle returns it as is, so the title is null when the
        // "columnName" extra is absent.
        theParentColumnName =  extras?.getString("columnName") // 栏目名称
        if (extras.containsKey("column")){
            // The serialized NewColumn is converted to the Column type by ExchangeColumnBean;
            // because of the !!, a "column" key holding null throws.
            var  mColumnBean  =  extras.getSerializable("column") as NewColumn?
            column = ExchangeColumnBean.exchangeNewColumn(mColumnBean!!)
        }

    }

    override fun getSubDetailViewK(result: String) {
        // A response can arrive after the user has left; returning early keeps a finishing or
        // destroyed activity's views untouched.
        if (isFinishing || isDestroyed){
            return
        }else{
            // An empty result is ignored; otherwise the header is filled only when the bean
            // reports success and carries a subcolumn, and the list is parsed from the raw JSON
            // text rather than from the bean.
            if (result != ""){
            subDetailBean = DetailSubscribeBean.objectFromData(result)
            if (subDetailBean != null && subDetailBean!!.isSuccess){
                if (subDetailBean != null && subDetailBean!!.subcolumn != null){
                    subDetailTitleBean = subDetailBean!!.subcolumn
                    initTitleData()
                }
                initListData(result)
            }
        }
        }
    }
    fun initListData(result: String){
        Loger.i(TAG_LOG, "viewpage:0")
        val inflater = LayoutInflater.from(this)
        val content = findViewById<View>(android.R.id.content) as ViewGroup
        // A new empty-state view is inflated for every response, but it is attached only when the
        // list has no header views yet.
        val view = inflater.inflate(R.layout.view_sub_error, content, false)
        // A response without the subArticallist key changes nothing here, not even the refresh
        // animation or the paging flags.
        if (result.contains("subArticallist")){
            val res = JSONObject(result)
            val articles = res.getString("subArticallist")
            map.clear()
            // With blank article text the map stays empty, and that empty map is what
            // getColumnArticalsList receives for an empty page.
            if (!StringUtils.isBlank(articles)) {
                map.put("version", "0")
                map.put("hasMore", true)
                map.put("articles", articles)
            }
            // The previous page list is cleared and then replaced by the new list that
            // ReaderHelper returns.
            dataList!!.clear()
            dataList = ReaderHelper.getColumnArticalsList(map, 0)
            // A non-empty page removes any empty-state header, advances the page counter, and is
            // appended to dataAllList after that list is cleared on refresh.
            if (dataList != null && dataList!!.size>0) {
                if (isAddNoData && noDataView != null) {
                    sub_detail_xrv.removeHeaderView(noDataView)
                    isAddNoData = false
                }

                pageNum++
                if (isRefresh){
                    dataAllList.clear()
                }
                if (dataList != null){
                    dataAllList.addAll(dataList!!)
                    Loger.e("-----------" + dataList!!.size, "=========" + dataList!!.get(dataList!!.size - 1).get("fileID"))
                    // The next request continues after this page: lastFileID is the fileID of the
                    // page's last item and rowNumber is the page size. For example, a first page
                    // of 20 items ending in fileID 5531 makes the next load-more send pageNum 1,
                    // lastFileID "5531" and rowNumber "20".
                    lastFileID = dataList!!.get(dataList!!.size - 1).get("fileID").toString()
                    rowNumber = dataList!!.size
                    if (adapter != null){
                        // Any inline video that is playing is stopped whenever a non-empty page
                        // arrives.
                        adapter!!.stopLastPlayer()
                    }
                }
                // During load-more only the footer is finished; the first page after opening or a
                // refresh instead turns isLoadMore on, redraws the adapter and re-enables paging
                // with setNoMore(false).
                if (isLoadMore) {
                    sub_detail_xrv!!.loadMoreComplete()
                } else {
                    isLoadMore = true
                    if(adapter != null){adapter!!.notifyDataSetChanged()}
                    sub_detail_xrv.setNoMore(false)
                }

            } else {
                // Empty page: on refresh the accumulated list is dropped, and during load-more the
                // footer switches to its no-more state.
                if (isRefresh){
                    dataAllList.clear()
                }
                if (isLoadMore) {
                    sub_detail_xrv.setNoMore(true)
                }
                var no_data_iv:ImageView = view.findViewById(R.id.view_sub_error_iv)
                var no_data_tv:TextView = view.findViewById(R.id.view_sub_error_tv)
                no_data_tv.setText(resources.getString(R.string.sub_detail_no_data2))
                // Grey mode desaturates the empty-state image with a colour matrix whose
                // saturation is 0.
                if (themeData.themeGray == 1) {
                    var matrixpic = ColorMatrix()
                    matrixpic.setSaturation(0f)// 0 -1
                    var filter = ColorMatrixColorFilter(matrixpic)
                    no_data_iv.setColorFilter(filter)
                }
                // The empty-state view is attached only when the list has no header views; if this
                // empty page came from load-more, the view is removed again, so only an empty
                // first page or refresh shows it.
                if (sub_detail_xrv.headersCount == 0 ){
                    sub_detail_xrv.addHeaderView(view)
                    noDataView = view
                    isAddNoData = true
                }
                if(isLoadMore){
                    sub_detail_xrv.removeHeaderView(view)
                }
                // Turning isLoadMore off makes onLoadMore ignore further requests, while
                // pull-to-refresh stays enabled so the user can still reload.
                isLoadMore = false
                sub_detail_xrv.setPullRefreshEnabled(true)
            }
            // isRefresh is consumed by every response that contains the article key, whether or
            // not it brought rows.
            if (isRefresh){
                sub_detail_xrv.refreshComplete()
            }
            isRefresh = false
        }
    }
    /**
     * Fills the header from subDetailTitleBean, derives the subscribe state, fills colBean,
     * creates the adapter on first use, and wires the refresh, load-more and video-stopping scroll
     * listeners on the list.
     */
    fun initTitleData() {
        //收起的title
        sub_detail_title_top_tv.setText(subDetailTitleBean!!.columnName)
        //大图
        if (themeData.themeGray ==1){
            // Grey mode loads the big image and then applies the grey filter; the service_h5 entry
            // skips the RESOURCE disk-cache strategy that the other entries use.
            if (clickFrom =="service_h5"){
                if (mContext!=null){
                    Glide.with(mContext).load(subDetailTitleBean!!.imgBigUrl).placeholder(resources.getDrawable(R.drawable.icon_sub_bg)).into(sub_detail_title_siv)
                }
                ColorFilterUtils.setImageView2Gray(sub_detail_title_siv)
            }else{
                if (mContext!=null){
                    Glide.with(mContext).load(subDetailTitleBean!!.imgBigUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(resources.getDrawable(R.drawable.icon_sub_bg)).into(sub_detail_title_siv)

                    ColorFilterUtils.setImageView2Gray(sub_detail_title_siv)
                }
            }
        }else{
            // Outside grey mode the same two load variants run, bound to the application context
            // instead of mContext.
            if (clickFrom =="service_h5"){
                if (mContext!=null){
                    Glide.with(applicationContext).load(subDetailTitleBean!!.imgBigUrl).placeholder(resources.getDrawable(R.drawable.icon_sub_bg)).into(sub_detail_title_siv)
                }
            }else{
                if (mContext!=null){
                    Glide.with(applicationContext).load(subDetailTitleBean!!.imgBigUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(resources.getDrawable(R.drawable.icon_sub_bg)).into(sub_detail_title_siv)

                }
            }
        }
        //图标
        if (!StringUtils.isBlank(subDetailTitleBean!!.imgUrl)&&subDetailTitleBean!!.imgUrl.length>4){
            // The logo is reloaded from the detail response only when its URL is longer than four
            // characters; otherwise the placeholder is shown.
            if (themeData.themeGray == 1){
                if (mContext!=null && !isDestroyed){
                    Glide.with(mContext).load(subDetailTitleBean!!.imgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(drawable11).into(sub_detail_title_iv)
                    ColorFilterUtils.setImageView2Gray(sub_detail_title_siv)
                }
            }else{
                if (mContext!=null && !isDestroyed){
                    Glide.with(mContext).load(subDetailTitleBean!!.imgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(drawable11).into(sub_detail_title_iv)
                }
            }
        }else{
            sub_detail_title_iv.setImageDrawable(drawable11)
        }
        //name
        sub_detail_title_name_tv.setText(subDetailTitleBean!!.columnName)
        //订阅数
        subFolCount = subDetailTitleBean!!.colSubCount
        // Counts of 10000 or more are shown in units of ten thousand with one decimal place,
        // rounded half up: 12345 gives 12345 × 0.0001 = 1.2345, shown as 1.2 followed by the unit
        // character, while 9999 is shown as the plain number.
        if (subFolCount >= 10000) {
            sub_detail_title_per_tv.setText(BigDecimal(subFolCount * 0.0001).setScale(1, BigDecimal.ROUND_HALF_UP)
                    .toString() + "万" + resources.getString(R.string.sub_dy))
        } else {
            sub_detail_title_per_tv.setText(subFolCount.toString() + resources.getString(R.string.sub_dy))
        }
        if (themeData.themeGray == 1){
            sub_detail_title_per_tv.setTextColor(resources.getColor(R.color.one_key_grey))
        }else{
            sub_detail_title_per_tv.setTextColor(Color.parseColor(themeData.themeColor))
        }

        sub_detail_title_con_tv.setText(subDetailTitleBean!!.description)
        // The subscribed flag becomes the type code that subColFollow sends and that the button
        // text check just below reads.
        type = if(subDetailTitleBean!!.isIsSubscribed){"0"}else{"1"}

        //动态按钮背景图
        myGrad = GradientDrawable()
        // Stroke and fill use the same colour, the stroke 1 pixel wide and the corners rounded by
        // 4 pixels, so the button reads as one solid rounded block.
        if (themeData.themeGray == 1) {
            if(myGrad != null){myGrad!!.setStroke(1, resources.getColor(R.color.one_key_grey))}
            if(myGrad != null){myGrad!!.setColor(resources.getColor(R.color.one_key_grey))}
        } else {
            if(myGrad != null){myGrad!!.setStroke(1,  Color.parseColor(themeData!!.themeColor))}
            if(myGrad != null){myGrad!!.setColor( Color.parseColor(themeData!!.themeColor))}
        }
        if(myGrad != null){myGrad!!.setCornerRadius(4f)}
        sub_detail_title_dy_tv.setBackgroundDrawable(myGrad)
        // Subscribed hides the collapsed add button and shows the subscribed text, and not
        // subscribed does the opposite; showAdd records the choice for onOffsetChanged.
        if (type == "0") {
            showAdd = false
            sub_detail_title_top_add_lay.setVisibility(View.GONE)
            sub_detail_title_dy_tv.setText(resources.getString(R.string.sub_ydy))
        } else {
            showAdd = true
            sub_detail_title_top_add_lay.setVisibility(View.VISIBLE)
            sub_detail_title_dy_tv.setText(resources.getString(R.string.sub_dy))
        }

        // colBean copies the subcolumn's name, image, style, display flags, type, description,
        // link, id, keyword and top count; SubDetailAdapter receives it only when the adapter is
        // first created.
        colBean.columnName = subDetailTitleBean!!.columnName
        colBean.setColumnImgUrl(subDetailTitleBean!!.imgUrl)
        colBean!!.columnStyle = subDetailTitleBean!!.columnStyle// 栏目显示类型
        colBean.showColRead = subDetailTitleBean!!.showColRead
        colBean.showColPubTime = subDetailTitleBean!!.showColPubTime
        colBean.setColumnType(subDetailTitleBean!!.channelType)
        colBean.setDescription(subDetailTitleBean!!.description)
        colBean.setFullNodeName(subDetailTitleBean!!.fullColumn)
        colBean.setLinkUrl(subDetailTitleBean!!.linkUrl)
        colBean.setColumnId(subDetailTitleBean!!.columnID)
        colBean.setKeyword(subDetailTitleBean!!.keyword)
        colBean.setTopCount(subDetailTitleBean!!.topCount)
        // The adapter is created only on the first detail response, so later refreshes keep the
        // same instance and its colBean.
        if (adapter == null){
            adapter = SubDetailAdapter(mContext, dataAllList, 0, colBean, logoUrl)
            sub_detail_xrv!!.adapter = adapter
        }
        sub_detail_xrv.setCurrentColumnID(colBean.getColumnId().toString())
        sub_detail_xrv.setRefreshProgressStyle(22)
        sub_detail_xrv.setLoadingMoreProgressStyle(22)
        // A layout manager is installed only when the current one is not linear, because the
        // scroll listener below casts it to LinearLayoutManager.
        if (sub_detail_xrv.layoutManager !is LinearLayoutManager) {
            sub_detail_xrv!!.layoutManager = LinearLayoutManager(mContext)
        }
        sub_detail_xrv.setNestedScrollingEnabled(true)
        // setLoadingListener replaces any earlier listener, so each detail response re-binds
        // refresh and load-more to the current fields.
        sub_detail_xrv!!.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                // A refresh resets all paging values to their start (page 0, fileID "0", 0 rows)
                // before asking for the first page again; initListData then clears dataAllList
                // because isRefresh is set.
                isRefresh = true
                isLoadMore = false
                pageNum = 0
                lastFileID = "0"
                rowNumber = 0
                subDetailImlK?.getSubDetailData(cid, uid, "" + pageNum, lastFileID, "" + rowNumber,"")
            }

            override fun onLoadMore() {
                // Load-more is dropped while isLoadMore is false, which holds before the first
                // page arrives and after an empty page.
                if (isLoadMore) {
                    isRefresh = false
                    isLoadMore = true
                    subDetailImlK?.getSubDetailData(cid, uid, "" + pageNum, lastFileID, "" + rowNumber,"")
                }
            }
        })
        if(adapter != null){adapter!!.notifyDataSetChanged()}
        val linearLayoutManager = sub_detail_xrv.getLayoutManager() as LinearLayoutManager
        // Stops the inline video once its row is off screen; the check runs whenever the scroll
        // state changes, not on every scrolled pixel.
        sub_detail_xrv!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                //播放中的条目滑出屏幕时停止播放
                if (adapter!!.getCurPlayingIndex() >= 0) {
                    // Two checks: the row is above the screen when first-visible minus one exceeds
                    // the playing index (playing 3, first visible 5: 4 > 3, stop), and below it
                    // when the last completely visible position is known and smaller than the
                    // playing index (playing 8, last fully visible 6, stop).
                    val lastPosition = linearLayoutManager.findFirstVisibleItemPosition()
                    if (lastPosition - 1 > adapter!!.getCurPlayingIndex()) {
                        adapter!!.stopLastPlayer()
                    }
                    if (linearLayoutManager.findLastCompletelyVisibleItemPosition() >= 0 && linearLayoutManager.findLastCompletelyVisibleItemPosition() < adapter!!.getCurPlayingIndex()) {
                        adapter!!.stopLastPlayer()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    /**
     * Leaving the screen pauses a playing inline video through HideSurfaceViewAndPause rather than
     * stopping it.
     */
    override fun onPause() {
        super.onPause()
        if (adapter != null) {
            if (adapter!!.getBraviZo() != null && adapter!!.getBraviZo().isPlaying()) {
                adapter!!.getBraviZo().HideSurfaceViewAndPause()
            }
        }
    }

    /**
     * Unregisters the subscriber registered in initView, pauses Glide requests while finishing,
     * stops the inline player if it is playing, destroys a player held for full screen and
     * detaches the detail presenter.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Activity.isDestroyed exists only from API 17, so older versions decide on isFinishing
        // alone.
        if(VersionJudgeUtils.API17()){
            if (isFinishing && !isDestroyed) {
                Glide.with(mContext).pauseRequests()
            }
        }else{
            if (isFinishing) {
                Glide.with(mContext).pauseRequests()
            }
        }
        if (adapter != null) {
            if (adapter!!.getBraviZo() != null && adapter!!.getBraviZo().isPlaying()) {
                adapter!!.stopLastPlayer()
            }
        }
        if (FullScreePlayer != null) {
            FullScreePlayer!!.onDestroy()
            FullScreePlayer = null
        }
        if(subDetailImlK != null){subDetailImlK!!.detachView()}
    }

    /**
     * Fades the expanded header into the toolbar during the second half of the collapse, and
     * records whether the bar is expanded, collapsed or in between.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
        // offset is half the scroll range, and fading starts once the bar has moved past it. With
        // a 400 px range offset is 200; at i = -300 percent = (300 - 200) / 200 = 0.5, so header
        // and toolbar both sit at alpha 0.5, and at -400 the toolbar is fully opaque.
        val offset = appBarLayout.getTotalScrollRange() / 2
        val abs = Math.abs(i)

        if (abs >= offset) {
            val percent = (abs - offset).toFloat() / offset.toFloat()
            sub_detail_home_lay.setAlpha(1 - percent)
            sub_detail_tb.setVisibility(View.VISIBLE)
            sub_detail_tb.setAlpha(percent)
            // The subscribe controls are reset from showAdd on each step of the fade, and the
            // button background is set again.
            if (!showAdd) {
                sub_detail_title_top_add_lay!!.setVisibility(View.GONE)
                sub_detail_title_dy_tv.setText(resources.getString(R.string.sub_ydy))
            } else {
                sub_detail_title_top_add_lay!!.setVisibility(View.VISIBLE)
                sub_detail_title_dy_tv.setText(resources.getString(R.string.sub_dy))
            }
            sub_detail_title_dy_tv.setBackgroundDrawable(myGrad)

        }
        // i is 0 only when fully expanded. COLLAPSED begins 20 dp before the halfway point: with a
        // 400 px range and 20 dp = 60 px, it covers every |i| of 140 or more, before the fade at
        // 200 starts.
        if (i == 0) {
            if (state != CollapsingToolbarLayoutState.EXPANDED) {
                //展开状态
                state = CollapsingToolbarLayoutState.EXPANDED
                sub_detail_home_lay.setAlpha(1f)
                sub_detail_tb.setAlpha(0f)
            }
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange() / 2 - DisplayUtil.dip2px(mContext, 20f)) {
            if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                state = CollapsingToolbarLayoutState.COLLAPSED//修改状态标记为折叠
            }
        } else {
            if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                // Moving back from COLLAPSED into the middle range restores the header alpha to 1.
                if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                    sub_detail_home_lay!!.setAlpha(1f)
                }
                state = CollapsingToolbarLayoutState.INTERNEDIATE//修改状态标记为中间
            }
        }
    }

    /**
     * 订阅
     */
    override fun subColFollow() {
        // The uid field is reloaded from the account first, so this request and the
        // login-triggered reload that follows use the signed-in user; the local val then shadows
        // the field for the call.
        uid = if(getAccountInfo()!=null){(getAccountInfo()!!.uid).toString()}else{""}
        val uid = uid
        if (subFollowImlK != null) {
            // type tells the server which way to toggle; the reply is matched on subFolBean.type,
            // where "1" means the column is now subscribed.
            subFollowImlK!!.subColFollow(uid, cid, type, TokenUtils.getDeviceID(), object : CallBackListener<String> {
                override fun onStart() {
                }

                override fun onSuccess(result: String?) {
                    if (result != null && result != "") {
                        subFolBean = FolSubscribeBean.objectFromData(result)
                        if (subFolBean != null && subFolBean != null) {

                            //只处理第一个结果
                            for (i in subFolBean!!.cids) {
                                // Only the first cid entry is examined, because of the break after
                                // it; if that entry did not succeed, nothing on screen changes,
                                // but the state event below is still posted.
                                if (i.isSuccess()) {
                                    if (subFolBean!!.type == "1") {
                                        // Now subscribed: the type code flips so the next tap
                                        // unsubscribes, the add button state follows, and the
                                        // count rises by one and is reformatted with the same
                                        // ten-thousand rule as initTitleData.
                                        type = "0"
                                        showAdd = false
                                        sub_detail_title_dy_tv.setText(resources.getString(R.string.sub_ydy))
                                        subFolCount++
                                        if (subFolCount >= 10000) {
                                            sub_detail_title_per_tv.setText(BigDecimal(subFolCount * 0.0001).setScale(1, BigDecimal.ROUND_HALF_UP)
                                                    .toString() + "万" + resources.getString(R.string.sub_dy))
                                        } else {
                                            sub_detail_title_per_tv.setText(subFolCount.toString() + resources.getString(R.string.sub_dy))
                                        }
                                        // Posted sticky, so subscribers that register later still
                                        // receive the new subscribe state for this cid.
                                        EventBus.getDefault().postSticky(MessageEvent.SubRecAddMessEvent(true, i.cid.toString(), false))

                                    } else {
                                        type = "1"
                                        showAdd = true
                                        sub_detail_title_dy_tv.setText(resources.getString(R.string.sub_dy))
                                        // Unsubscribed: the opposite flip, with the count lowered
                                        // by one and reformatted the same way.
                                        subFolCount--
                                        if (subFolCount >= 10000) {
                                            sub_detail_title_per_tv.setText(BigDecimal(subFolCount * 0.0001).setScale(1, BigDecimal.ROUND_HALF_UP)
                                                    .toString() + "万" + resources.getString(R.string.sub_dy))
                                        } else {
                                            sub_detail_title_per_tv.setText(subFolCount.toString() + resources.getString(R.string.sub_dy))
                                        }
                                        EventBus.getDefault().postSticky(MessageEvent.SubRecAddMessEvent(false, i.cid.toString(), false))
                                    }
                                    sub_detail_title_dy_tv.setBackgroundDrawable(myGrad)
                                    ToastUtils.show(i.msg.toString())
                                    EventBus.getDefault().postSticky(MessageEvent.FreshListME(true, i.cid, subFolBean!!.type))
                                }
                                break
                            }
                        }

                        // SubRecStateMessEvent carries the local type code after any flip, and
                        // clickState is released here and in onFail.
                        EventBus.getDefault().postSticky(MessageEvent.SubRecStateMessEvent(type, true))
                        clickState = true
                    }
                }

                override fun onFail(result: String) {
                    // A failed call re-enables the button and shows the generic failure text; type
                    // and the count stay as they were.
                    clickState = true
                    ToastUtils.show(resources.getString(R.string.sub_dy_fail))
                }
            })
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Back and share ignore fast double taps.
            R.id.sub_detail_title_top_back_lay,R.id.sub_detail_back_lay,-> {
                if (!ViewUtil.isFastDoubleClick()) {
                    onBackPressed()
                }
            }
            R.id.sub_detail_title_top_share_lay,R.id.sub_detail_share_lay,-> {
                if (!ViewUtil.isFastDoubleClick()) {
                    // The share link is the configured header URL plus the subDetail path with cid
                    // and a fixed suffix; image, description and title fall back to empty strings
                    // when the detail has not supplied them.
                    val sharenewsUrl = HeaderUrlUtils.getInstance().headerUrl + "/subDetail?subID=" + cid + "_zwbd"
                    var newsImg = ""
                    if (subDetailTitleBean != null && subDetailTitleBean!!.imgUrl != null && subDetailTitleBean!!.imgUrl != "") {
                        newsImg = subDetailTitleBean!!.imgUrl
                    }
                    var shareFrom = ""
                    if (subDetailTitleBean != null && subDetailTitleBean!!.description != null) {
                        shareFrom = subDetailTitleBean!!.description
                    }
                    var newsTitle = ""
                    if (subDetailTitleBean != null && subDetailTitleBean!!.columnName != null) {
                        newsTitle = resources.getString(R.string.sub_rec_left) + subDetailTitleBean!!.columnName + resources.getString(R.string.sub_rec_right)
                    }
                    // The dialog is shown only when a title was built, which needs columnName from
                    // a detail response; the share URL always contains the fixed path, so it is
                    // never blank here.
                    if (!StringUtils.isBlank(newsTitle)  && !StringUtils.isBlank(sharenewsUrl) ){
                        var newShareAlertDialogRecyclerview = NewShareAlertDialogRecyclerview(mContext,newsTitle,-1, columnFullName, shareFrom,  "0", "-1", newsImg, sharenewsUrl,cid,cid,null,null)
                        newShareAlertDialogRecyclerview.createDialog(this,false)
                        newShareAlertDialogRecyclerview!!.setCustomReportTargetType("106")
                        newShareAlertDialogRecyclerview!!.hidesharePoster() //隐藏分享海报
                        newShareAlertDialogRecyclerview!!.setCustomReportColumnID(cid)
                        newShareAlertDialogRecyclerview.show()
                    }
                }
            }
            R.id.sub_detail_title_dy_tv,R.id.sub_detail_title_top_add_lay,-> {

                // Signed-in users toggle the subscription, guarded by the double-tap check and
                // clickState; users who are not signed in get the one-key login flow instead.
                if (readApp.isLogins) {
                    if (ViewUtil.isFastDoubleClick()) {
                        return
                    }
                    if (clickState) {
                        subColFollow()
                        clickState = false
                    }
                }else{
                    OneKeyLoginCommon(this,mContext,null)
                }
            }
            R.id.sub_detail_tb -> {
                // Tapping the collapsed toolbar scrolls the list to the top and expands the app
                // bar with animation.
                sub_detail_xrv!!.smoothScrollToPosition(0)
                sub_detail_abl!!.setExpanded(true, true)
            }
        }

    }

    //拦截返回键操作竖屏时关闭此界面
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // In landscape, back only returns to portrait and is consumed; in portrait it closes the
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (resources.getConfiguration().orientation === Configuration.ORIENTATION_LANDSCAPE) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                return true
            } else {
                onBackPressed()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 隐藏标题栏
     */
    //isPortait 为 false 时为全屏状态
    fun hideTopView(isPortait: Boolean, currentFragment: NewsColumnRvListFragment, controller: AliyunVodPlayerView) {
        // Portrait returns the player from video_layout2 to its row through the fragment adapter's
        // check2PortaitWindow, hides the container and restores the system bars; full screen
        // detaches the player from its parent and puts it into video_layout2.
        if (isPortait) {
            //竖屏设置
            if ((findViewById<View>(R.id.video_layout2) as RelativeLayout).getChildCount() > 0) {
                (findViewById<View>(R.id.video_layout2) as RelativeLayout).removeAllViews()
                currentFragment!!.adapter!!.check2PortaitWindow(FullScreePlayer)
            }
            if ((findViewById<View>(R.id.video_layout2) as RelativeLayout?) != null) {
                (findViewById<View>(R.id.video_layout2) as RelativeLayout).setVisibility(View.GONE)
            }
            //展示系统状态栏
            currentFragment!!.adapter!!.getBraviZo().setScreenMode(AliyunScreenMode.Small)
            currentFragment!!.adapter.getBraviZo().getmControlView().setScreenModeStatus(AliyunScreenMode.Small)
            StatusBarUtil.showVirtualButtons(getWindow().getDecorView())
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            StatusBarUtil.StatusBarLightMode(this)

        } else {
            //设置全屏
            val prt = currentFragment!!.adapter!!.getBraviZo().getParent() as ViewGroup
            // removeAllViews on the parent is how the player view is detached, and it also removes
            // any siblings in that parent; Android's addView throws for a view that still has a
            // parent.
            prt.removeAllViews()
            FullScreePlayer = currentFragment.adapter.getBraviZo()
            (findViewById<View>(R.id.video_layout2) as RelativeLayout).removeAllViews()
            (findViewById<View>(R.id.video_layout2) as RelativeLayout).addView(currentFragment.adapter.getBraviZo())
            if ((findViewById<View>(R.id.video_layout2) as RelativeLayout?) != null) {
                (findViewById<View>(R.id.video_layout2) as RelativeLayout).setVisibility(View.VISIBLE)
            }
            //隐藏系统状态栏
            currentFragment.adapter.getBraviZo().setScreenMode(AliyunScreenMode.Full)
            currentFragment.adapter.getBraviZo().getmControlView().setScreenModeStatus(AliyunScreenMode.Full)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        currentFragment.adapter.getBraviZo().updateBackBtn()
        // Gestures are enabled only in full screen, and the screen mode is then set once more on
        // the player and on its control view.
        currentFragment.adapter.getBraviZo().setOpenGesture(!isPortait)
        if (isPortait) {
            currentFragment.adapter.getBraviZo().setScreenMode(AliyunScreenMode.Small)
            currentFragment.adapter.getBraviZo().getmControlView().setScreenModeStatus(AliyunScreenMode.Small)
        } else {
            currentFragment.adapter.getBraviZo().setScreenMode(AliyunScreenMode.Full)
            currentFragment.adapter.getBraviZo().getmControlView().setScreenModeStatus(AliyunScreenMode.Full)
        }
    }

    /**
     * Sticky, so a login event already posted is delivered on registration in initView. It toggles
     * the subscription with the new uid and reloads the list from page 0 with isRefresh set, so
     * old rows are dropped; before the detail presenter exists the reload sends nothing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subDetailLogin(event: MessageEvent.LoginInfoMessageEvent) {
        subColFollow()
        //刷新数据列表
        pageNum = 0
        lastFileID = "0"
        rowNumber = 0
        isRefresh =true
        subDetailImlK?.getSubDetailData(cid, uid, "" + 0, lastFileID, "" + rowNumber,"")
    }

    override fun showLoading() {
        // While loading, the tab container is hidden and the progress indicator is tinted grey in
        // grey mode or with the theme colour otherwise; hideLoading reverses both.
        fl_news_nice_tab_contaner.setVisibility(View.GONE)
        avloadingprogressbar?.visibility = View.VISIBLE
        if(themeData!!.themeGray ==1){
            avloadingprogressbar?.setIndicatorColor(resources.getColor(R.color.one_key_grey))
        }else{
            avloadingprogressbar?.setIndicatorColor(Color.parseColor(themeData!!.themeColor))
        }
    }

    override fun hideLoading() {
        fl_news_nice_tab_contaner.setVisibility(View.VISIBLE)
        avloadingprogressbar?.visibility = View.GONE
    }

    override fun showError(exception: String?) {
    }

    override fun showException(exception: String?) {
    }
    override fun showNetError() {
    }

    override fun getServiceViewPagerColumns(parentColumn: NewColumn, columns: java.util.ArrayList<NewColumn>) {
        // Child columns for cid arrive here from the presenter started in initData.
        initServiceViewPagerNewsListFragments(columns)
    }

    private fun initServiceViewPagerNewsListFragments(columns: java.util.ArrayList<NewColumn>) {
        // Only the five column styles handled below are kept, and only those whose isHide equals
        // 0; their order is preserved.
        val columnstemp = java.util.ArrayList<NewColumn>()
        if (columns.size > 0) {
            for (it in columns) {
                when (it.columnStyle) {
                    "新闻", "推荐","直播","生活","话题详情"-> {
                        if (it.isHide.equals(0)) {
                            columnstemp.add(it)
                        }
                    }
                }
            }
        }

        val fragments = java.util.ArrayList<Fragment>()
        Loger.i(TAG_LOG, "viewpage:1")
        // With zero kept columns the article list is shown and the pager and tab strip hidden;
        // with one, the pager shows without the tab strip; with more, both show. In every case the
        // detail request at the end still runs.
        if(columnstemp.size==0){
            sub_detail_xrv.visibility = View.VISIBLE
            vp_service_news.visibility = View.GONE
            sub_detail_ctl_tab.visibility = View.GONE
        }else if (columnstemp.size==1){
            sub_detail_xrv.visibility = View.GONE
            vp_service_news.visibility = View.VISIBLE
            sub_detail_ctl_tab.visibility = View.GONE
            if (columnstemp.size > 0) {
                // max bounds the slice to at most five tabs: 7 kept columns give indices 0..4,
                // five tabs, while 3 give 0..2, all three.
                val max = if (columnstemp.size > 5)
                    4
                else
                    columnstemp.size - 1

                run loop@{
                    // Each visited column adds one icon pair, one title of at most four characters
                    // (a six-character name keeps its first four) and one fragment carrying the
                    // converted Column; the first three style groups get NewsColumnRvListFragment
                    // with TopCount 0, and the topic-detail style gets
                    // TopicPlusColumnDetailRvFragment.
                    columnstemp.slice(0..max).forEachIndexed { index, it ->
                        when {
                            "新闻".equals(it.columnStyle, true) -> {
                                //新闻栏目
                                if (it.isHide.equals(0)) {
                                    iconUnSelectImagesList.add(it.imgUrlUncheck)
                                    iconSelectImagesList.add(it.imgUrl)
                                    if (it.columnName.length > 4) {
                                        titles.add(it.columnName.substring(0, 4))
                                    } else {
                                        titles.add(it.columnName)
                                    }

                                    val newfragment = NewsColumnRvListFragment()
                                    val args = Bundle()
                                    args.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(it))
                                    args.putInt("TopCount", 0)
                                    newfragment.arguments = args
                                    fragments.add(newfragment)
                                }
                            }
                            "直播".equals(it.columnStyle, true) || "推荐".equals(it.columnStyle, true) -> {
                                iconUnSelectImagesList.add(it.imgUrlUncheck)
                                iconSelectImagesList.add(it.imgUrl)
                                if (it.columnName.length > 4) {
                                    titles.add(it.columnName.substring(0, 4))
                                } else {
                                    titles.add(it.columnName)
                                }

                                val newfragment = NewsColumnRvListFragment()
                                val args = Bundle()
                                args.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(it))
                                args.putInt("TopCount", 0)
                                newfragment.arguments = args
                                fragments.add(newfragment)
                            }
                            "生活".equals(it.columnStyle, true) -> {
                                //生活栏目
                                if (it.isHide.equals(0)) {
                                    iconUnSelectImagesList.add(it.imgUrlUncheck)
                                    iconSelectImagesList.add(it.imgUrl)
                                    if (it.columnName.length > 4) {
                                        titles.add(it.columnName.substring(0, 4))
                                    } else {
                                        titles.add(it.columnName)
                                    }

                                    val newfragment = NewsColumnRvListFragment()
                                    val args = Bundle()
                                    args.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(it))
                                    args.putInt("TopCount", 0)
                                    newfragment.arguments = args
                                    fragments.add(newfragment)
                                }
                            }
                            "话题详情".equals(it.columnStyle, true) -> {//话题详情栏目
                                if (it.isHide.equals(0)) {
                                    iconUnSelectImagesList.add(it.imgUrlUncheck)
                                    iconSelectImagesList.add(it.imgUrl)
                                    if (it.columnName.length > 4) {
                                        titles.add(it.columnName.substring(0, 4))
                                    } else {
                                        titles.add(it.columnName)
                                    }

                                    val newfragment = TopicPlusColumnDetailRvFragment()
                                    val args = Bundle()
                                    args.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(it))

                                    newfragment.arguments = args
                                    fragments.add(newfragment)
                                }
                            }
                            else -> {

                            }
                        }
                    }
                }
            }
        }else{
            sub_detail_xrv.visibility = View.GONE
            vp_service_news.visibility = View.VISIBLE
            sub_detail_ctl_tab.visibility = View.VISIBLE
            if (columnstemp.size > 0) {
                val max = if (columnstemp.size > 5)
                    4
                else
                    columnstemp.size - 1
                run loop@{
                    columnstemp.slice(0..max).forEachIndexed { index, it ->
                        when {
                            "新闻".equals(it.columnStyle, true) -> {
                                //新闻栏目
                                if(it.isHide.equals(0)){
                                    iconUnSelectImagesList.add(it.imgUrlUncheck)
                                    iconSelectImagesList.add(it.imgUrl)
                                    if (it.columnName.length > 4) {
                                        titles.add(it.columnName.substring(0,4))
                                    } else {
                                        titles.add(it.columnName)
                                    }

                                    val newfragment = NewsColumnRvListFragment()
                                    val args = Bundle()
                                    args.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(it))
                                    args.putInt("TopCount", 0)
                                    // Only the multi-tab path passes logoUrl, and only to tabs of
                                    // the first style.
                                    args.putString("logoUrl", logoUrl)
                                    newfragment.arguments = args
                                    fragments.add(newfragment)
                                }
                            }
                            "直播".equals(it.columnStyle, true) || "推荐".equals(it.columnStyle, true) -> {
                                iconUnSelectImagesList.add(it.imgUrlUncheck)
                                iconSelectImagesList.add(it.imgUrl)
                                if (it.columnName.length > 4) {
                                    titles.add(it.columnName.substring(0,4))
                                } else {
                                    titles.add(it.columnName)
                                }

                                val newfragment = NewsColumnRvListFragment()
                                val args = Bundle()
                                args.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(it))
                                args.putInt("TopCount", 0)
                                newfragment.arguments = args
                                fragments.add(newfragment)
                            }
                            "生活".equals(it.columnStyle, true) -> {
                                //生活栏目
                                if(it.isHide.equals(0)){
                                    iconUnSelectImagesList.add(it.imgUrlUncheck)
                                    iconSelectImagesList.add(it.imgUrl)
                                    if (it.columnName.length > 4) {
                                        titles.add(it.columnName.substring(0, 4))
                                    } else {
                                        titles.add(it.columnName)
                                    }

                                    val newfragment = NewsColumnRvListFragment()
                                    val args = Bundle()
                                    args.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(it))
                                    args.putInt("TopCount", 0)
                                    newfragment.arguments = args
                                    fragments.add(newfragment)
                                }
                            }
                            "话题详情".equals(it.columnStyle, true) -> {//话题详情栏目
                                if(it.isHide.equals(0)){
                                    iconUnSelectImagesList.add(it.imgUrlUncheck)
                                    iconSelectImagesList.add(it.imgUrl)
                                    if (it.columnName.length > 4) {
                                        titles.add(it.columnName.substring(0, 4))
                                    } else {
                                        titles.add(it.columnName)
                                    }

                                    val newfragment = TopicPlusColumnDetailRvFragment()
                                    val args = Bundle()
                                    args.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(it))

                                    newfragment.arguments = args
                                    fragments.add(newfragment)
                                }
                            }
                            else -> {

                            }
                        }
                    }
                }
            }
        }
        // The detail presenter is created here, after the tab decision, and at once asks for the
        // first page with the current paging values.
        subDetailImlK = SubDetailPresenterImlK(this@SubDetailActivityK)
        subDetailImlK!!.getSubDetailData(cid, uid, "" + pageNum, lastFileID, "" + rowNumber,"")
        // The pager, the tab strip and its padding are set up only when the server returned
        // columns.
        if (columns.size>0){
            pagerAdapter = NewsFragmentPagerAdapter2(getSupportFragmentManager(), fragments, titles)
            vp_service_news!!.adapter = pagerAdapter
            vp_service_news!!.addOnPageChangeListener(this)
            // Two pages on each side of the current one are kept alive by the pager.
            vp_service_news!!.setOffscreenPageLimit(2)//添加预加载功能
            // isGray is "0" normally and "2" in grey mode; it is passed to the tab strip along
            // with the icon lists.
            var isGray = "0"
            if (themeData.themeGray == 1) {//当前为灰色模式
                if (isGray == "0") {
                    isGray = "2"
                }
            }
            main_slide_layout!!.setIndicatorStyle(0)
            main_slide_layout!!.setIndicatorWidth(20F)
            main_slide_layout!!.setIndicatorHeight(2F)
            main_slide_layout!!.setIndicatorColor(dialogColor)
            // Tab padding spreads the free width evenly: each title is measured at the configured
            // tab text size, and the leftover screen width is split into two paddings per tab.
            // With a 1080 px screen, 480 px of text and 3 titles, c = 600 / 6 = 100 px, converted
            // to dp before setTabPadding.
            var sumWidth =0F
            (0.. titles.count() - 1).forEach {
               sumWidth+=Paint().apply {

                   textSize = ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_home_news_colomn_text_size.toFloat() }.measureText( titles[it])
            }
            val screenWidth = getResources().getDisplayMetrics().widthPixels
            val c:Float = (screenWidth-sumWidth) /(titles.size*2f)
            Loger.d("zzz","每个tab平均值："+DisplayUtil.px2dip(mContext,c)+"字符串的总宽度:"+sumWidth)
            main_slide_layout.setTabPadding(DisplayUtil.px2dip(mContext,c))
            // The strip starts at page 0 and takes the parallel icon lists, whose order matches
            // the fragments and titles.
            main_slide_layout.setViewPager(vp_service_news, 0, iconUnSelectImagesList, iconSelectImagesList, isGray)

        }

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        // Each page change posts a non-sticky MessageEvent with code 100 and the page index as
        // text.
        EventBus.getDefault().post(MessageEvent(100,position.toString()));
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * The three collapse states tracked by onOffsetChanged; the state field starts as null, which
     * matches none of them.
     */
    enum class CollapsingToolbarLayoutState {
        EXPANDED, COLLAPSED, INTERNEDIATE
    }
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Configuration.ORIENTATION_PORTRAIT and ActivityInfo.SCREEN_ORIENTATION_PORTRAIT both
        // equal 1, so the flag is true exactly when the new configuration is portrait.
        updateConfiguration(newConfig.orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    }
    /**
     * Same move of the player between its row and video_layout2 as hideTopView, but for the player
     * of this activity's own adapter; nothing happens unless that adapter and its player exist.
     */
    private fun updateConfiguration(isPortait: Boolean) {
        if (adapter != null)
            if (adapter!!.getBraviZo() != null) {
                if (isPortait) {
            //竖屏设置
            if ((findViewById<View>(R.id.video_layout2) as RelativeLayout).getChildCount() > 0) {
                (findViewById<View>(R.id.video_layout2) as RelativeLayout).removeAllViews()
                adapter!!.check2PortaitWindow(FullScreePlayer)
            }
            if ((findViewById<View>(R.id.video_layout2) as RelativeLayout?) != null) {
                (findViewById<View>(R.id.video_layout2) as RelativeLayout).setVisibility(View.GONE)
            }
            //展示系统状态栏
            adapter!!.getBraviZo().setScreenMode(AliyunScreenMode.Small)
            adapter!!.getBraviZo().getmControlView().setScreenModeStatus(AliyunScreenMode.Small)
            StatusBarUtil.showVirtualButtons(getWindow().getDecorView())
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        } else {
            //设置全屏
            val prt = adapter!!.getBraviZo().getParent() as RelativeLayout
            prt.removeAllViews()
            FullScreePlayer = adapter!!.getBraviZo()
            (findViewById<View>(R.id.video_layout2) as RelativeLayout).removeAllViews()
            (findViewById<View>(R.id.video_layout2) as RelativeLayout).addView(adapter!!.getBraviZo())
            if ((findViewById<View>(R.id.video_layout2) as RelativeLayout?) != null) {
                (findViewById<View>(R.id.video_layout2) as RelativeLayout).setVisibility(View.VISIBLE)
            }
            //隐藏系统状态栏
            adapter!!.getBraviZo().setScreenMode(AliyunScreenMode.Full)
            adapter!!.getBraviZo().getmControlView().setScreenModeStatus(AliyunScreenMode.Full)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
                if (adapter!=null){
        adapter!!.getBraviZo().updateBackBtn()
        adapter!!.getBraviZo().setOpenGesture(!isPortait)
        if (isPortait) {
            adapter!!.getBraviZo().setScreenMode(AliyunScreenMode.Small)
            adapter!!.getBraviZo().getmControlView().setScreenModeStatus(AliyunScreenMode.Small)
        } else {
            adapter!!.getBraviZo().setScreenMode(AliyunScreenMode.Full)
            adapter!!.getBraviZo().getmControlView().setScreenModeStatus(AliyunScreenMode.Full)
        }
    }
            }

    }

    override fun ActivityTitle(): String? {
        return theParentColumnName
        }

    override fun ActivityIsBackUp(): Boolean {
        return true
    }

    override fun onNetConnected(netType: NetworkUtils.NetType?) {
    }

    override fun leftMoveEvent() {
    }

    override fun rightMoveEvent() {
    }
    override fun isHideNavigation(): Boolean {
        return false
    }
}
