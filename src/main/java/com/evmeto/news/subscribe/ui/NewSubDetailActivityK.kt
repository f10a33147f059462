/*
 * Shows the detail page of one subscribable column: a collapsing header with logo, name,
 * description and subscriber count, a follow button, sharing, and either a pull-to-refresh article
 * list or a pager of child-column fragments. Launch extras supply cid and names; initData asks
 * ServiceViewPagerNewListPresenterIml for child columns, and getServiceViewPagerColumns then
 * builds the pager and creates SubDetailPresenterImlK, whose reply reaches getSubDetailViewK to
 * fill the header and list. Paging state (pageNum, lastFileID, rowNumber, isRefresh, isLoadMore)
 * is shared between the request calls and initListData. Follow state lives in type and showAdd,
 * kept in step by initTitleData, subColFollow and onOffsetChanged, and an inline video player is
 * moved into video_layout2 in landscape.
 */
package com.evmeto.news.subscribe.ui

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.InputFilter
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.graphics.drawable.DrawableCompat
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
import com.evmeto.news.subscribe.presenter.SubDetailPresenterImlK
import com.evmeto.news.subscribe.presenter.SubFollowPresenterIml
import com.evmeto.news.subscribe.view.SubDetailViewK
import com.evmeto.news.subscribe.view.SubFollowViewK
import com.evmeto.news.topicPlus.ui.TopicPlusColumnDetailRvFragment
import com.evmeto.news.util.BitmapUtil
import com.evmeto.news.util.DisplayUtil
import com.evmeto.news.util.DrawableUtils
import com.evmeto.news.util.NetworkUtils
import com.evmeto.news.util.StatusBarUtil
import com.evmeto.news.util.StringUtils
import com.evmeto.news.widget.FooterView
import com.evmeto.news.widget.NewShareAlertDialogRecyclerview
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galvovex.common.util.ColorFilterUtils
import com.galvovex.common.util.Loger
import com.galvovex.common.util.VersionJudgeUtils
import com.google.android.material.appbar.AppBarLayout
import com.hjq.toast.ToastUtils
import com.igexin.sdk.PushManager
import com.jcodecraeer.xrecyclerview.ProgressStyle
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.wang.avi.AVLoadingIndicatorView

import java.io.File
import java.math.BigDecimal

import kotlinx.android.synthetic.main.fragment_sub_detail_new.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Serves as the view for the detail, follow and child-column presenters, listens to app-bar
 * offsets for the header fade, handles its own clicks, and listens to page changes of the
 * child-column pager.
 */
class NewSubDetailActivityK : BaseActivity(), AppBarLayout.OnOffsetChangedListener,
    SubDetailViewK, View.OnClickListener, SubFollowViewK ,HomeViewPagerNewsListView,ViewPager.OnPageChangeListener {

    override fun setDarkModeTheme(): Int {
        return R.style.TopicDetailTheme_Dark
    }

    override fun setNormalModeTheme(): Int {
        return R.style.TopicDetailTheme
    }

    /**
     * Registers with EventBus only if not registered yet, because EventBus throws when the same
     * subscriber registers twice; onPause and onResume later toggle the registration around the
     * login flow.
     */
    override fun initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The top-bar share icon is tinted black and normal_right_share white; initTitleData
        // re-tints the top one in dark mode.
        sub_detail_title_top_share_lay_new!!.setColorFilter(Color.BLACK)

        normal_right_share!!.setColorFilter(Color.WHITE)

        sub_detail_abl_new.addOnOffsetChangedListener(this)
        sub_detail_share_lay_new.setOnClickListener(this)
        sub_detail_title_top_back_lay_new.setOnClickListener(this)
        sub_detail_title_top_share_lay_new.setOnClickListener(this)
        sub_detail_title_dy_tv_new.setOnClickListener(this)
        sub_detail_title_top_add_lay_new.setOnClickListener(this)
        sub_detail_tb_new.setOnClickListener(this)
        // Placeholder choice: the cached bitmap_md11.png is used only when the theme names a
        // placeholder image and that file exists on disk, otherwise the bundled holder_big_11
        // drawable; drawable11 is reused for every later logo load.
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && File(FileUtils.ImagePictures + "/bitmap_md11.png").exists()) {
            drawable11 = BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md11.png"))
        } else {
            drawable11 = resources.getDrawable(R.drawable.holder_big_11)
        }

        // Pull-to-refresh spinner and the footer below take the theme colour, with dark mode
        // passed so the views can adjust.
        sub_detail_xrv_new!!.setLoadingColor(dialogColor, readApp.isDarkMode)
        // The logo is fetched with Glide only when logoUrl is longer than four characters and
        // themeData.isWiFi is set; otherwise the placeholder is shown. In the gray theme the image
        // view is desaturated after the load is requested.
        if (!StringUtils.isBlank(logoUrl) && logoUrl.length > 4) {
            if (!themeData.isWiFi) {
                sub_detail_title_iv_new!!.setImageDrawable(drawable11)
            } else {
                Glide.with(mContext)
                    .load(logoUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(drawable11)
                    .into(sub_detail_title_iv_new)
                if (themeData.themeGray == 1) {
                    ColorFilterUtils.setImageView2Gray(sub_detail_title_iv_new)
                }
            }
        } else {
            sub_detail_title_iv_new!!.setImageDrawable(drawable11)
        }
        Loger.d("initData", cid + columnFullName)
        // The column id is used as the shared-element transition name, so the entering logo
        // matches a view tagged with the same cid.
        ViewCompat.setTransitionName(sub_detail_title_iv_new, cid)
        val footerView = FooterView(mContext)
        footerView.setGrayColor(dialogColor, readApp.isDarkMode)
        sub_detail_xrv_new!!.addLoadingView(footerView)

        // Makes the status bar transparent with dark icons; when the tab strip background is a
        // plain colour it is then replaced with white.
        StatusBarUtil.setTransparentForWindowAndBlakFont(this)
        if (main_slide_layout!!.background is ColorDrawable) {
            val colordDrawable: ColorDrawable = main_slide_layout!!.background as ColorDrawable
            colordDrawable.color
            main_slide_layout!!.setBackgroundColor(resources.getColor(R.color.white))
        }
    }

    override fun initData() {
        // The collapsed toolbar starts fully transparent; onOffsetChanged raises its alpha once
        // the header has scrolled past half its range.
        sub_detail_tb_new.alpha = 0f
        // uid is the logged-in account id as text, or an empty string when no account is stored;
        // subColFollow, onResume and subDetailLogin recompute it the same way.
        uid = if (getAccountInfo() != null) "" + getAccountInfo()!!.uid else ""
        subFollowImlK = SubFollowPresenterIml(this)
        serviceViewPagerNewListPresenterIml = ServiceViewPagerNewListPresenterIml(mContext, cid, this)
        // Child-column loading starts here; the detail presenter is only created later in
        // initServiceViewPagerNewsListFragments, so detail requests made before that are skipped
        // by the null checks.
        serviceViewPagerNewListPresenterIml!!.initialized()

    }

    /**
     * Shows or hides the access-restriction layer and the back arrow over it. columnRestrict holds
     * the result of checkColumnContainUserGroupID, and callers pass !columnRestrict, so the layer
     * appears when the user lacks access.
     */
    private fun showColumnRestrictError(isShowError: Boolean) {
        left_back.visibility=if (isShowError) View.VISIBLE else View.GONE
        left_back.setOnClickListener{this.onBackPressed()}
        if (isShowError) {
            // A logged-in user without access gets column_restrict_hint2; every other case gets
            // column_restrict_hint.
            restrict_error_tv?.setText(resources.getString( if(!columnRestrict && readApp.isLogins) R.string.column_restrict_hint2 else R.string.column_restrict_hint))
            // The click listener is attached only on the switch from hidden to visible, so
            // repeated calls while the layer is already shown do not rebind it.
            if (layout_column_restrict_error.visibility != View.VISIBLE){
                layout_column_restrict_error?.setVisibility( View.VISIBLE )
                layout_column_restrict_error.setOnClickListener{
                    // Logged in but without the required group: the tap does nothing and the layer
                    // stays.
                    if(!columnRestrict && readApp.isLogins){//没有权限

                    }else{
                        if (readApp.isLogins) {//登陆
                            showColumnRestrictError(false)
                        } else {
                            if(readApp.isLogins && getAccountInfo() != null){//登陆
                                showColumnRestrictError(false)
                            }else{
                                val bundleLogin = Bundle()
                                bundleLogin.putBoolean("isdetail", true)
                                // Not logged in: opens the one-key login with isdetail set; the
                                // layer is re-evaluated in onResume when the user returns.
                                OneKeyLoginCommon(this, mContext, bundleLogin)
                            }

                        }
                    }
                }
            }
        }else{
            if (layout_column_restrict_error.visibility != View.GONE){
                layout_column_restrict_error?.setVisibility( View.GONE )
            }
        }
    }

    override fun onNetDisConnect() {

    }

    /**
     * Window flags are applied before super.setContentView so the inflated layout is drawn under a
     * transparent status bar with a stable, full-screen layout on API 21 and later.
     */
    override fun setContentView(layoutResID: Int) {
        if (VersionJudgeUtils.API21()) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            val decorView = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        super.setContentView(layoutResID)
    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.fragment_sub_detail_new
    }

    override fun getContentViewLayoutOlderVersionID(): Int {
        return 0
    }

    /**
     * getString(...).toString() turns a missing key into the text "null" rather than null, so cid,
     * columnFullName and logoUrl are never null afterwards. extras itself must be non-null, as the
     * containsKey call asserts it.
     */
    override fun getBundleExtras(extras: Bundle?) {
        cid = extras?.getString("cid").toString()
        columnFullName = extras?.getString("columnFullName").toString()
        logoUrl = extras?.getString("logourl").toString()
        if (extras!!.containsKey("click_from")) {
            clickFrom = extras?.getString("click_from").toString()
        }
        theParentColumnName = extras?.getString("columnName")

        // A serialized NewColumn passed under "column" is converted to the older Column type
        // through ExchangeColumnBean and kept in column.
        if(extras?.getSerializable("column") != null){
            val newColumn1: NewColumn = extras?.getSerializable("column") as NewColumn
            column =ExchangeColumnBean.exchangeNewColumn(newColumn1)
        }
    }


    /**
     * Handles the detail presenter's JSON reply. An empty string is ignored; a successful
     * DetailSubscribeBean with a subcolumn updates the logo, rebuilds the header through
     * initTitleData, and any successful reply is passed on to initListData for the article list.
     */
    override fun getSubDetailViewK(str: String) {
        if (str != "") {
            subDetailBean = DetailSubscribeBean.objectFromData(str)
            if (subDetailBean != null && subDetailBean!!.isSuccess) {
                if (subDetailBean!!.getSubcolumn() != null) {
                    subDetailTitleBean = subDetailBean!!.getSubcolumn()
                    if (subDetailTitleBean!!.imgUrl != null) {
                        // The logo from the reply replaces the launch extra, and the same WiFi,
                        // length and gray-theme rules as initView decide how it is shown.
                        logoUrl = subDetailTitleBean!!.imgUrl
                        if (!StringUtils.isBlank(logoUrl) && logoUrl.length > 4)
                            if (!themeData.isWiFi) {
                                sub_detail_title_iv_new!!.setImageDrawable(drawable11)
                            } else {
                                Glide.with(mContext)
                                    .load(logoUrl)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(drawable11)
                                    .into(sub_detail_title_iv_new)
                                if (themeData.themeGray == 1) {
                                    ColorFilterUtils.setImageView2Gray(sub_detail_title_iv_new)
                                }
                            }
                    }
                    // This notifies the adapter built by the previous reply, if any; initTitleData
                    // right after creates a new one.
                    adapter?.notifyDataSetChanged()
                    initTitleData()
                }
                initListData(str)
            }
        }

    }

    /**
     * Turns the "subArticallist" part of the reply into rows and updates paging state. Nothing
     * happens when the reply lacks that key. isRefresh decides whether earlier rows are dropped,
     * and isLoadMore decides whether the list is told that a load-more finished or that a first
     * page arrived.
     */
    fun initListData(str: String) {
        Loger.d("-----------", "String:" + str)
        val inflater = LayoutInflater.from(this)
        val view = findViewById<ViewGroup>(android.R.id.content)
        // The no-data header is inflated on every call but only attached on the empty path below,
        // and only when the list has no header yet.
        val view1 = inflater.inflate(R.layout.view_sub_error, view, false) as View

        if (str.contains("subArticallist")) {
            val jsonObj = JSONObject(str)
            val articles = jsonObj.getString("subArticallist")
            if (!StringUtils.isBlank(articles)) {
                // The map mimics a column-list reply (version "0", hasMore true, raw articles
                // JSON) so ReaderHelper.getColumnArticalsList can parse it into rows of string
                // maps.
                map["version"] = "0"
                map["hasMore"] = true
                map["articles"] = articles
            }
            dataList.clear()
            dataList = ReaderHelper.getColumnArticalsList(map, 0)

            if (dataList != null && dataList.size > 0) {
                // Paging cursor for the next request: after a page of 10 rows whose last fileID is
                // 8812, onLoadMore sends pageNum 1, lastFileID "8812" and rowNumber "10".
                // rowNumber is the size of the last page, not the total.
                pageNum++
                if (isRefresh) {
                    dataAllList.clear()
                }
                if (dataList.size > 0) {
                    dataAllList.addAll(dataList)
                    var str2 = "-----------"+dataAllList.size
                    var str3 = "=========" + dataList[dataList.size - 1]["fileID"]
                    Loger.e(str2,str3)
                    lastFileID = dataList[dataList.size - 1]["fileID"].toString()
                    rowNumber = dataList.size
                }
                // The first non-empty page arrives with isLoadMore false, so it enables load-more,
                // refreshes the adapter and resets the no-more footer; later pages only end the
                // load-more spinner, since the adapter already shares dataAllList.
                if (isLoadMore) {
                    sub_detail_xrv_new!!.loadMoreComplete()
                } else {
                    isLoadMore = true
                    adapter?.notifyDataSetChanged()
                    sub_detail_xrv_new!!.setNoMore(false)
                }
            } else {
                // Empty page: a refresh clears the shown rows, a load-more shows the no-more
                // footer, and the no-data header gets the sub_detail_no_data2 text with a
                // desaturated image in the gray theme.
                if (isRefresh) {
                    dataAllList.clear()
                }
                if (isLoadMore) {
                    sub_detail_xrv_new?.setNoMore(true)
                }
                val viewText = view1.findViewById<TextView>(R.id.view_sub_error_tv)
                val viewIv = view1.findViewById<ImageView>(R.id.view_sub_error_iv)
                viewText.text = resources.getString(R.string.sub_detail_no_data2)
                if (themeData.themeGray == 1) {
                    val matrixpic = ColorMatrix()
                    matrixpic.setSaturation(0f)
                    val filter = ColorMatrixColorFilter(matrixpic)
                    viewIv.setColorFilter(filter)
                }
                if (sub_detail_xrv_new!!.headersCount == 0) {
                    sub_detail_xrv_new!!.addHeaderView(view1)
                    isAddNoData = true
                }
                if (isLoadMore) {
                    sub_detail_xrv_new!!.removeHeaderView(view1)
                }
                // With isLoadMore false, onLoadMore ignores further scroll-to-bottom events until
                // a later non-empty page sets it again.
                isLoadMore = false
                sub_detail_xrv_new!!.setPullRefreshEnabled(true)

            }
            // Refresh is only reported complete for refresh requests; isRefresh is cleared on
            // every parsed reply so the next reply appends unless a refresh is started again.
            if (isRefresh) {
                sub_detail_xrv_new!!.refreshComplete()
            }
            isRefresh = false
        }
    }

    /**
     * Fills the header from subDetailTitleBean, decides the follow button state, copies the column
     * into colBean and rebuilds the list adapter with its loading and scroll listeners. Called for
     * each successful detail reply that has a subcolumn.
     */
    fun initTitleData() {

        sub_detail_title_top_tv_new!!.setText(subDetailTitleBean!!.columnName)
        if (themeData.themeGray == 1) {
            // Replies opened from "service_h5" get special logo handling: gray theme desaturates
            // the existing image, other themes reload imgUrl with the bundled placeholder.
            if (clickFrom == "service_h5") {
                ColorFilterUtils.setImageView2Gray(sub_detail_title_iv_new)
            }
        } else {
            if (clickFrom == "service_h5") {
                if (mContext != null) {
                    Glide.with(applicationContext)
                        .load(subDetailTitleBean!!.imgUrl)
                        .placeholder(resources.getDrawable(R.drawable.holder_big_11))
                        .into(sub_detail_title_iv_new)
                }
            }
        }
        var title = subDetailTitleBean!!.columnName
        if (readApp.olderVersion) {
            // Older-version mode cuts long names to five characters plus an ellipsis, e.g.
            // "ABCDEFG" becomes "ABCDE...", and uses larger text sizes.
            if (title.length > 5) {
                title = title.substring(0, 5)
                title = "$title..."
            }
            sub_detail_title_name_tv_new!!.textSize = 22f
            sub_detail_title_dy_tv_new!!.textSize = 16f
            sub_detail_title_con_tv_new!!.textSize = 16f
            sub_detail_title_per_tv_new!!.textSize = 16f
        } else {
            // TextView applies its input filters in setText as well, so the name shown here is cut
            // to at most 8 characters.
            sub_detail_title_name_tv_new!!.filters = arrayOf(InputFilter.LengthFilter(8))
        }
        sub_detail_title_name_tv_new!!.setText(title)
        subFolCount = subDetailTitleBean!!.colSubCount
        // Counts of 10000 or more are shown in units of ten thousand with one decimal, rounded
        // half up: 12345 gives 1.2345, shown as "1.2" followed by the 万 suffix; smaller counts are
        // shown as plain numbers.
        if (subFolCount >= 10000) {
            sub_detail_title_per_tv_new!!.text =
                resources.getString(R.string.sub_dy) + "  " + BigDecimal(subFolCount * 0.0001).setScale(
                    1,
                    BigDecimal.ROUND_HALF_UP
                ) + "万"
        } else {
            sub_detail_title_per_tv_new!!.text =
                resources.getString(R.string.sub_dy) + "  " + subFolCount
        }

        top_bg.setColorFilter(dialogColor, PorterDuff.Mode.SRC_IN)
        sub_detail_title_con_tv_new!!.setText(subDetailTitleBean!!.description)
        // type is the action the next follow request asks for: "0" when already subscribed, "1"
        // when not; subColFollow sends it and flips it on success.
        type = if (subDetailTitleBean!!.isIsSubscribed) "0" else "1"
        // In dark mode the add icon is tinted through a wrapped copy with the dark title colour
        // list, and the top share icon gets the same colour.
        if ( readApp.isDarkMode ) {
            var icon = resources.getDrawable(R.drawable.icon_sub_title_add)
            var tintIcon = DrawableCompat.wrap(icon)
            var csl = resources.getColorStateList(R.color.title_text_color_dark);
            DrawableCompat.setTintList(tintIcon, csl);
            sub_detail_title_top_add_lay_new.setImageDrawable(tintIcon)

            sub_detail_title_top_share_lay_new!!.setColorFilter(resources.getColor(R.color.title_text_color_dark))
        }
        // Subscribed: the add icon is hidden and the button becomes a grey outlined "subscribed"
        // label. Not subscribed: add icon shown, button outlined and coloured with dialogColor.
        // onOffsetChanged repeats this styling from showAdd.
        if (type == "0") {
            showAdd = false
            sub_detail_title_top_add_lay_new.visibility =View.GONE
            sub_detail_title_dy_tv_new!!.setTextColor(resources.getColor(R.color.text_color_999))
            sub_detail_title_dy_tv_new!!.text = resources.getString(R.string.sub_ydy)
            sub_detail_title_dy_tv_new!!.setBackgroundDrawable(
                DrawableUtils.getDrawable(
                    DisplayUtil.dip2px(
                        mContext,
                        20f
                    ), Color.parseColor("#FF999999"), false, DisplayUtil.dip2px(mContext, 1f)
                )
            )
        } else {
            showAdd = true
            sub_detail_title_top_add_lay_new.visibility =View.VISIBLE
            sub_detail_title_dy_tv_new!!.setTextColor(dialogColor)
            sub_detail_title_dy_tv_new!!.text = resources.getString(R.string.sub_dy)
            sub_detail_title_dy_tv_new!!.setBackgroundDrawable(
                DrawableUtils.getDrawable(
                    DisplayUtil.dip2px(
                        mContext,
                        20f
                    ), dialogColor, false, DisplayUtil.dip2px(mContext, 1f)
                )
            )
        }

        // colBean carries the subcolumn fields the adapter needs, and its column id is also handed
        // to the list for reporting.
        colBean!!.columnName = subDetailTitleBean!!.columnName
        colBean!!.columnImgUrl = subDetailTitleBean!!.imgUrl
        colBean!!.columnStyle = subDetailTitleBean!!.columnStyle
        colBean!!.showColRead = subDetailTitleBean!!.showColRead
        colBean!!.showColPubTime = subDetailTitleBean!!.showColPubTime
        colBean!!.setColumnType(subDetailTitleBean!!.channelType)
        colBean!!.description = subDetailTitleBean!!.description
        colBean!!.setFullNodeName((subDetailTitleBean!!.fullColumn))
        colBean!!.linkUrl = subDetailTitleBean!!.linkUrl
        colBean!!.setColumnId(subDetailTitleBean!!.columnID)
        colBean!!.keyword = subDetailTitleBean!!.keyword
        colBean!!.topCount = subDetailTitleBean!!.topCount
        // The adapter is rebuilt over the shared dataAllList, so rows appended later by
        // initListData appear after notifyDataSetChanged without a new adapter.
        adapter = SubDetailAdapter(mContext, dataAllList, 0, colBean, logoUrl)
        sub_detail_xrv_new!!.setCurrentColumnID(colBean!!.getColumnId().toString())
        sub_detail_xrv_new!!.adapter = adapter
        sub_detail_xrv_new!!.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader)
        sub_detail_xrv_new!!.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader)
        sub_detail_xrv_new!!.layoutManager = LinearLayoutManager(mContext)
        sub_detail_xrv_new!!.isNestedScrollingEnabled = true
        sub_detail_xrv_new!!.setLoadingListener(object : XRecyclerView.LoadingListener {
            // Pull-to-refresh resets the paging cursor to page 0, file id "0" and 0 rows, and
            // marks isRefresh so initListData replaces rather than appends.
            override fun onRefresh() {
                isRefresh = true
                isLoadMore = false
                pageNum = 0
                lastFileID = "0"
                rowNumber = 0
                if (subDetailImlK != null) {
                    subDetailImlK!!.getSubDetailData(
                        cid,
                        uid,
                        "" + pageNum,
                        lastFileID,
                        "" + rowNumber,
                        ""
                    )
                }
            }

            override fun onLoadMore() {
                // Load-more only fires a request while isLoadMore is true, which initListData sets
                // after a non-empty page and clears after an empty one.
                if (isLoadMore) {
                    isRefresh = false
                    isLoadMore = true
                    if (subDetailImlK != null) {
                        subDetailImlK!!.getSubDetailData(
                            cid,
                            uid,
                            "" + pageNum,
                            lastFileID,
                            "" + rowNumber,
                            ""
                        )
                    }
                }
            }
        })
        adapter?.notifyDataSetChanged()
        val view = sub_detail_xrv_new
        val manager = view.layoutManager as LinearLayoutManager
        sub_detail_xrv_new!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Stop the inline player once its item has scrolled out of view
                if (adapter!!.curPlayingIndex >= 0) {
                    // Example: with curPlayingIndex 3 and the first visible position 5, 5 - 1 = 4
                    // is greater than 3, so the player above the screen is stopped.
                    if (manager.findFirstVisibleItemPosition() - 1 > adapter!!.curPlayingIndex) {
                        adapter!!.stopLastPlayer()
                    }
                    // The bottom check only runs when some item is fully visible; with the last
                    // fully visible position 2 and curPlayingIndex 3, the player below the screen
                    // is stopped.
                    if (manager.findLastCompletelyVisibleItemPosition() >= 0) {
                        if (manager.findLastCompletelyVisibleItemPosition() < adapter!!.curPlayingIndex) {
                            adapter!!.stopLastPlayer()
                        }
                    }

                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }



    /**
     * Tracks where the collapsing header is so the alpha resets run only on a change of state, not
     * on every offset callback.
     */
    enum class CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    var state: CollapsingToolbarLayoutState? = null
    /**
     * Fades the header out and the toolbar in over the second half of the scroll range. Example:
     * totalScrollRange 400 gives halfScroll 200; an offset of -300 gives percentage (300 - 200) /
     * 200 = 0.5, so both layers sit at alpha 0.5, and at -400 the toolbar is fully opaque.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {

        val halfScroll = appBarLayout.totalScrollRange / 2
        val offSetAbs = Math.abs(verticalOffset)
        if (offSetAbs >= halfScroll) {
            val percentage = (offSetAbs - halfScroll).toFloat() / halfScroll
            sub_detail_home_lay_new.alpha = 1 - percentage
            sub_detail_tb_new.visibility = View.VISIBLE
            sub_detail_tb_new.alpha = percentage
            // Past half way the follow button is restyled from showAdd on every offset callback,
            // matching what initTitleData and subColFollow set.
            if (!showAdd) {
                sub_detail_title_top_add_lay_new.visibility = View.GONE
                sub_detail_title_dy_tv_new!!.setTextColor(resources.getColor(R.color.text_color_999))
                sub_detail_title_dy_tv_new!!.text = resources.getString(R.string.sub_ydy)
                sub_detail_title_dy_tv_new!!.setBackgroundDrawable(
                    DrawableUtils.getDrawable(
                        DisplayUtil.dip2px(
                            mContext,
                            20f
                        ), Color.parseColor("#FF999999"), false, DisplayUtil.dip2px(mContext, 1f)
                    )
                )
            } else {
                sub_detail_title_top_add_lay_new.visibility = View.VISIBLE
                sub_detail_title_dy_tv_new!!.setTextColor(dialogColor)
                sub_detail_title_dy_tv_new!!.text = resources.getString(R.string.sub_dy)
                sub_detail_title_dy_tv_new!!.setBackgroundDrawable(
                    DrawableUtils.getDrawable(
                        DisplayUtil.dip2px(
                            mContext,
                            20f
                        ), dialogColor, false, DisplayUtil.dip2px(mContext, 1f)
                    )
                )
            }
        }
        // State changes: offset 0 means EXPANDED and restores header alpha 1 and toolbar alpha 0.
        // Offsets within 20 dp of half the range or beyond mean COLLAPSED; with a 400 px range and
        // a density of 3, that starts at 200 - 60 = 140 px.
        if (verticalOffset == 0) {
            if (state !== CollapsingToolbarLayoutState.EXPANDED) {
                state = CollapsingToolbarLayoutState.EXPANDED
                sub_detail_home_lay_new.alpha = 1f
                sub_detail_tb_new.alpha = 0f

            }
        } else if (Math.abs(verticalOffset) >= (appBarLayout.totalScrollRange / 2) - DisplayUtil.dip2px(
                mContext,
                20f
            )
        ) {
            if (state !== CollapsingToolbarLayoutState.COLLAPSED) {
                state = CollapsingToolbarLayoutState.COLLAPSED

            }
        } else {
            if (state !== CollapsingToolbarLayoutState.INTERNEDIATE) {
                // Leaving COLLAPSED for the middle band resets the header to fully opaque, since
                // the fade above only runs past half way.
                if (state === CollapsingToolbarLayoutState.COLLAPSED) {
                    sub_detail_home_lay_new.alpha = 1f

                }
                state = CollapsingToolbarLayoutState.INTERNEDIATE
            }
        }
    }

    /**
     * Sends the follow or unfollow request given by type for this cid, with the push client id,
     * and updates the button, count and other screens from the reply. onClick clears clickState
     * before calling, and it becomes true again after a non-empty reply or a failure.
     */
    override fun subColFollow() {
        uid = if (getAccountInfo() != null) "" + getAccountInfo()!!.uid else ""
        if (subFollowImlK != null) {
            subFollowImlK!!.subColFollow(uid, cid, type, PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()),
                object : CallBackListener<String> {
                    override fun onStart() {}
                    override fun onSuccess(data: String?) {
                        try {
                            if (data != null && data != "") {
                                subFolBean = FolSubscribeBean.objectFromData(data)
                                if (subFolBean != null) {
                                    // Only the first returned column result is handled
                                    val iterator = subFolBean!!.cids.iterator()
                                    if (iterator.hasNext()) {
                                        val i = iterator.next()
                                        if (i.isSuccess) {
                                            // A reply type of "1" means the subscribe action
                                            // succeeded, so type flips to "0", the button turns
                                            // grey and the count rises by one; otherwise the
                                            // opposite happens.
                                            if (subFolBean!!.type == "1") {
                                                type = "0"
                                                showAdd = false
                                                sub_detail_title_dy_tv_new!!.setTextColor(resources.getColor(R.color.text_color_999))
                                                sub_detail_title_dy_tv_new!!.text = resources.getString(R.string.sub_ydy)
                                                sub_detail_title_dy_tv_new!!.setBackgroundDrawable(
                                                    DrawableUtils.getDrawable(
                                                        DisplayUtil.dip2px(mContext, 20f),
                                                        Color.parseColor("#FF999999"),
                                                        false,
                                                        DisplayUtil.dip2px(mContext, 1f)
                                                    )
                                                )
                                                // Example: 9999 followers plus one gives 10000,
                                                // which crosses the threshold and is shown as "1.0"
                                                // with the 万 suffix.
                                                subFolCount++
                                                if (subFolCount >= 10000) {
                                                    sub_detail_title_per_tv_new!!.text =
                                                        resources.getString(R.string.sub_dy) + "  " + BigDecimal(
                                                            subFolCount * 0.0001
                                                        ).setScale(
                                                            1,
                                                            BigDecimal.ROUND_HALF_UP
                                                        ) + "万"
                                                } else {
                                                    sub_detail_title_per_tv_new!!.text =
                                                        resources.getString(R.string.sub_dy) + "  " + subFolCount
                                                }
                                                // Sticky events carry the new subscribe state and
                                                // column id, so screens that register later still
                                                // receive them.
                                                EventBus.getDefault().postSticky(
                                                    MessageEvent.SubRecAddMessEvent(
                                                        true,
                                                        i.cid.toString(),
                                                        false
                                                    )
                                                )
                                            } else {
                                                type = "1"
                                                showAdd = true
                                                sub_detail_title_dy_tv_new!!.setTextColor(dialogColor)
                                                sub_detail_title_dy_tv_new!!.text = resources.getString(R.string.sub_dy)
                                                sub_detail_title_dy_tv_new!!.setBackgroundDrawable(
                                                    DrawableUtils.getDrawable(
                                                        DisplayUtil.dip2px(mContext, 20f),
                                                        dialogColor,
                                                        false,
                                                        DisplayUtil.dip2px(mContext, 1f)
                                                    )
                                                )
                                                subFolCount--
                                                if (subFolCount >= 10000) {
                                                    sub_detail_title_per_tv_new!!.text =
                                                        resources.getString(R.string.sub_dy) + "  " + BigDecimal(
                                                            subFolCount * 0.0001
                                                        ).setScale(
                                                            1,
                                                            BigDecimal.ROUND_HALF_UP
                                                        ) + "万"
                                                } else {
                                                    sub_detail_title_per_tv_new!!.text =
                                                        resources.getString(R.string.sub_dy) + "  " + subFolCount
                                                }
                                                EventBus.getDefault().postSticky(
                                                    MessageEvent.SubRecAddMessEvent(
                                                        false,
                                                        i.cid.toString(),
                                                        false
                                                    )
                                                )
                                            }
                                            // The server message is shown and a FreshListME sticky
                                            // event asks lists to refresh for this column and
                                            // action type.
                                            ToastUtils.show(i.msg + "")
                                            EventBus.getDefault().postSticky(
                                                MessageEvent.FreshListME(
                                                    true,
                                                    i.cid,
                                                    subFolBean!!.type
                                                )
                                            )
                                        }
                                    }
                                }
                                // Posted for every non-empty reply, even when the first result was
                                // not a success, carrying whatever type now holds.
                                EventBus.getDefault().postSticky(
                                    MessageEvent.SubRecStateMessEvent(
                                        type,
                                        true
                                    )
                                )
                                clickState = true
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // On failure the button is unlocked again and a generic failure toast is
                    // shown; type and the count stay unchanged.
                    override fun onFail(errMsg: String) {
                        clickState = true
                        ToastUtils.show(
                            resources.getString(R.string.sub_dy_fail)
                        )
                    }
                })
        }
    }

    /**
     * Routes header clicks: back, share, follow and toolbar tap. Back, share and follow (when
     * logged in) ignore rapid repeated taps through ViewUtil.isFastDoubleClick.
     */
    override fun onClick(v: View?) {
       when(v?.getId()) {
           R.id.sub_detail_title_top_back_lay_new -> if (!ViewUtil.isFastDoubleClick()) {
               onBackPressed()
           }
           R.id.sub_detail_title_top_share_lay_new, R.id.sub_detail_share_lay_new -> if (!ViewUtil.isFastDoubleClick()) {
               // Share link is the configured header URL plus "/subDetail?subID=", the cid and the
               // "_zwbd" suffix. Image and description fall back to empty strings when missing.
               val sharenewsUrl =
                   (HeaderUrlUtils.getInstance().headerUrl
                       .toString() + "/subDetail?subID=" + cid + "_" + "zwbd")
               var newsImg = ""
               if (subDetailTitleBean!!.imgUrl != null && subDetailTitleBean!!.imgUrl != "") {
                   newsImg = subDetailTitleBean!!.imgUrl
               }
               var shareFrom = ""
               if (subDetailTitleBean!!.description != null) {
                   shareFrom = subDetailTitleBean!!.description
               }
               var newsTitle = ""
               if (subDetailTitleBean!!.columnName != null) {
                   newsTitle =
                       (resources.getString(R.string.sub_rec_left) + subDetailTitleBean!!.columnName + resources.getString(
                           R.string.sub_rec_right
                       ))
               }
               // Without a column name the title stays blank and no share dialog is opened.
               if (StringUtils.isBlank(newsTitle) || StringUtils.isBlank(sharenewsUrl)) {
                   return
               }
               val shareDialog = NewShareAlertDialogRecyclerview(
                   mContext,
                   newsTitle,
                   -1,
                   columnFullName, shareFrom, "0", "-1", newsImg,
                   sharenewsUrl, "$cid", "$cid", null, null
               )
               shareDialog.createDialog(this, false)
               // The dialog reports with target type "106" and this cid as column id, and the
               // poster option is hidden.
               shareDialog.setCustomReportTargetType("106")
               shareDialog.hidesharePoster()
               shareDialog.setCustomReportColumnID("" + cid)
               shareDialog.show()

           }
           R.id.sub_detail_title_dy_tv_new, R.id.sub_detail_title_top_add_lay_new -> {
               if (readApp.isLogins) {
                   if (ViewUtil.isFastDoubleClick()) {
                       return
                   }
                   // clickState blocks a second follow request while one is in flight.
                   if (clickState) {
                       subColFollow()
                       clickState = false
                   }
               } else {
                   // isVs marks that login was started from this page, which keeps the EventBus
                   // registration through onPause so the sticky login event reaches
                   // subDetailLogin.
                   isVs = true
                   var bundleLogin = Bundle()
                   bundleLogin.putBoolean("isdetail", true)
                   OneKeyLoginCommon(this, mContext, bundleLogin)
               }
           }
           // Tapping the collapsed toolbar scrolls the list to the top and expands the header with
           // animation.
           R.id.sub_detail_tb_new -> {
               sub_detail_xrv_new!!.smoothScrollToPosition(0)
               sub_detail_abl_new.setExpanded(true, true)
           }
       }
    }

    /**
     * Holds the player view while it sits in the full-screen container, so it can be handed back
     * on portrait and destroyed in onDestroy.
     */
    var FullScreePlayer: AliyunVodPlayerView? = null
    /**
     * Unregistering is skipped after a login was started here; the catch covers the case where
     * this subscriber is not registered.
     */
    override fun onPause() {
        super.onPause()
        try {
            if (!isVs) {
                EventBus.getDefault().unregister(this)
            }
        } catch (e: Exception) {

        }
        // A playing inline player is hidden and paused when the page leaves the foreground.
        if (adapter != null) {
            if (adapter!!.braviZo != null) {
                if (adapter!!.braviZo.isPlaying) {
                    adapter!!.braviZo.HideSurfaceViewAndPause()
                }
            }
        }
    }

    /**
     * Releases the EventBus registration, stops inline playback, destroys the full-screen player
     * and detaches the detail presenter.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (adapter != null) {
            if (adapter!!.braviZo != null) {
                if (adapter!!.braviZo.isPlaying) {
                    adapter!!.stopLastPlayer()
                }
            }
        }
        if (FullScreePlayer != null) {
            FullScreePlayer!!.onDestroy()
            FullScreePlayer = null
        }
        if (subDetailImlK != null) {
            subDetailImlK!!.detachView()
        }
    }

    /**
     * Orientation changes are handled here to move the inline player between the list and the
     * full-screen container.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val isPortait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
        updateConfiguration(isPortait)
    }

    /**
     * Moves the adapter's braviZo player between its list cell and video_layout2. Nothing happens
     * until an adapter exists with a player.
     */
    private fun updateConfiguration(isPortait: Boolean) {
        if (adapter != null) {
            if (adapter!!.braviZo != null) {
                if (isPortait) {
                    // Back to portrait: if the player sits in video_layout2 it is removed and
                    // handed to the adapter with FullScreePlayer, the container hides, and
                    // full-screen window flags are dropped.
                    if (video_layout2.childCount > 0) {
                        video_layout2.removeAllViews()
                        adapter!!.check2PortaitWindow(FullScreePlayer)
                    }
                    if (video_layout2 != null) {
                        video_layout2.visibility = View.GONE
                    }
                    adapter!!.braviZo.setScreenMode(AliyunScreenMode.Small)
                    adapter!!.braviZo.getmControlView().setScreenModeStatus(AliyunScreenMode.Small)
                    StatusBarUtil.showVirtualButtons(window.decorView)
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    StatusBarUtil.StatusBarLightMode(this)
                } else {
                    //转到横屏
                    val braviZo = adapter!!.braviZo
                    // To landscape: the player's RelativeLayout parent is emptied, the player is
                    // kept in FullScreePlayer and added to video_layout2, and the window goes full
                    // screen.
                    val p = braviZo.parent as RelativeLayout
                    p.removeAllViews()
                    FullScreePlayer = braviZo
                    video_layout2.removeAllViews()
                    video_layout2.addView(braviZo)
                    if (video_layout2 != null) {
                        video_layout2.visibility = View.VISIBLE
                    }
                    adapter!!.braviZo.setScreenMode(AliyunScreenMode.Full)
                    adapter!!.braviZo.getmControlView().setScreenModeStatus(AliyunScreenMode.Full)
                    window.setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                    )
                }
                // The back button is refreshed and gestures are enabled only in landscape; the
                // screen mode is then set once more for the current orientation.
                adapter!!.braviZo.updateBackBtn()
                adapter!!.braviZo.setOpenGesture(!isPortait)
                if (isPortait) {
                    adapter!!.braviZo.setScreenMode(AliyunScreenMode.Small)
                    adapter!!.braviZo.getmControlView().setScreenModeStatus(AliyunScreenMode.Small)
                } else {
                    adapter!!.braviZo.setScreenMode(AliyunScreenMode.Full)
                    adapter!!.braviZo.getmControlView().setScreenModeStatus(AliyunScreenMode.Full)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Orientation is locked to portrait before super.onCreate, so the layout is first created
        // upright.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back while in landscape requests portrait instead of leaving, and the key is
            // consumed.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                return true
            }
            onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onStop() {
        super.onStop()
        // Image loads pause while the page is hidden and resume in onResume.
        Glide.with(mContext).pauseRequests()
    }

    override fun onResume() {
        super.onResume()
        Glide.with(mContext).resumeRequests()
        uid = if (getAccountInfo() != null) "" + getAccountInfo()!!.uid else ""
        // Each resume clears the cached app_token entry and reloads the first page of details with
        // the current uid.
        mCache.put("app_token", "")
        pageNum = 0
        lastFileID = "0"
        rowNumber = 0
        isRefresh = true
        if (subDetailImlK != null) {
            subDetailImlK!!.getSubDetailData(cid, uid, "" + pageNum, lastFileID, "" + rowNumber, "")
        }
        // After a login started here, registration is taken again; the catch absorbs the EventBus
        // error when it is still registered.
        try {
            if (isVs) {
                EventBus.getDefault().register(this)
            }
        } catch (e: Exception) {

        }

        // Access is re-checked on each resume, so returning from login can hide the restriction
        // layer.
        newColumn?.let{
            var columnAccessType=it.accessType
            columnRestrict=checkColumnContainUserGroupID(columnAccessType,it.allowUserGroupID)
            showColumnRestrictError(!columnRestrict)
        }
    }

    /**
     * Runs on the main thread when a sticky login event arrives: reloads page one with the new
     * uid, then sends the follow request for the current type, and removes the sticky event so it
     * is not delivered again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subDetailLogin(logininfo: MessageEvent.LoginInfoMessageEvent) {
        uid = if (getAccountInfo() != null) "" + getAccountInfo()!!.uid else ""
        mCache.put("app_token", "")
        pageNum = 0
        lastFileID = "0"
        rowNumber = 0
        isRefresh = true
        if (subDetailImlK != null) {
            subDetailImlK!!.getSubDetailData(cid, uid, "" + pageNum, lastFileID, "" + rowNumber, "")
        }
        subColFollow()
        EventBus.getDefault().removeStickyEvent(logininfo)
    }

    /**
     * While child columns load, the tab container is hidden and the indicator is shown in grey for
     * the gray theme, otherwise in the theme colour.
     */
    override fun showLoading() {
        fl_news_nice_tab_contaner_new.visibility =View.GONE
        avloadingprogressbar.visibility = View.VISIBLE
        if (themeData.themeGray == 1) {
            (avloadingprogressbar as AVLoadingIndicatorView).setIndicatorColor(
                resources.getColor(
                    R.color.one_key_grey
                )
            )
        } else {
            (avloadingprogressbar as AVLoadingIndicatorView).setIndicatorColor(
                Color.parseColor(themeData.themeColor)
            )
        }

    }
    override fun hideLoading() {

        fl_news_nice_tab_contaner_new.visibility =View.VISIBLE
        avloadingprogressbar.visibility = View.GONE
    }


    override fun showError(msg: String) {

    }

    override fun showException(msg: String?) {

    }

    override fun leftMoveEvent() {

    }

    /**
     * Receives the parent column and its children; children styled "外链" are dropped, access to the
     * parent is checked, and the rest build the pager.
     */
    override fun getServiceViewPagerColumns(parentColumn: NewColumn, columns: ArrayList<NewColumn>) {
        newColumn=parentColumn
        var newColumnn = ArrayList<NewColumn>()
        var size: Int = columns.size
        if (size > 0){
            var ii = 0
            // The do-while runs only when size is above zero, visiting indices 0 to size - 1 once
            // each.
            do {
                val i1 = ii
                ii++
                if (columns[i1].columnStyle!="外链"){
                    newColumnn.add(columns[i1])
                }
            }while (ii<size)
        }
        newColumn?.let{
            var columnAccessType=it.accessType
            columnRestrict=checkColumnContainUserGroupID(columnAccessType,it.allowUserGroupID)
            showColumnRestrictError(!columnRestrict)
        }

        initServiceViewPagerNewsListFragments(newColumnn)
    }

    /**
     * Keeps children with one of the five listed styles and isHide 0, then picks a layout by their
     * count and makes one fragment per kept column, with titles and icons in the same order.
     */
    private fun initServiceViewPagerNewsListFragments(columns: ArrayList<NewColumn>){
        var columnstemp = ArrayList<NewColumn>()
        if (columns.size > 0) {
            for (newColumn in columns) {
                if (newColumn.columnStyle != null) {
                    when (newColumn.columnStyle) {
                        "新闻","直播","推荐","生活","话题详情"->if(newColumn.isHide == 0){
                            columnstemp.add(newColumn)
                        }
                    }
                }
            }
        }

        val fragments = ArrayList<Fragment>()
        Loger.d("zzz","集合的长度："+columnstemp.size)
        // No usable child: the plain article list is shown and the pager and tabs are hidden.
        if (columnstemp.size == 0) {
            sub_detail_xrv_new.visibility = View.VISIBLE
            vp_service_news_new.visibility = View.GONE
            sub_detail_ctl_tab_new.visibility = View.GONE
        } else if (columnstemp.size == 1) {
            sub_detail_xrv_new.visibility = View.GONE
            vp_service_news_new.visibility = View.VISIBLE
            sub_detail_ctl_tab_new.visibility = View.GONE
            if (columnstemp.size > 0) {
                var i = 0
                for (newColumn in columnstemp) {
                    if (newColumn.columnStyle.equals("新闻", ignoreCase = true) && newColumn.isHide == 0) {
                        iconUnSelectImagesList.add(newColumn.imgUrlUncheck)
                        iconSelectImagesList.add(newColumn.imgUrl)
                        titles.add(newColumn.columnName)
                        val newfragment = NewsColumnRvListFragment()
                        val args = Bundle()

                        args.putSerializable("column",ExchangeColumnBean.exchangeNewColumn(newColumn))
                        newfragment.setArguments(args)
                        args.putInt("TopCount",0)
                        fragments.add(newfragment)
                    } else if (newColumn.columnStyle.equals("直播", ignoreCase = true) ||
                        newColumn.columnStyle.equals("推荐", ignoreCase = true) ||
                        newColumn.columnStyle.equals("生活",ignoreCase = true) && newColumn.isHide==0) {

                        // Because && binds tighter than ||, the condition above tests isHide only
                        // for the last label; columnstemp already holds only isHide == 0 entries,
                        // so all three labels pass.
                        iconUnSelectImagesList.add(newColumn.imgUrlUncheck)
                        iconSelectImagesList.add(newColumn.imgUrl)
                        titles.add(newColumn.columnName)
                        val newfragment = NewsColumnRvListFragment()
                        val args = Bundle()
                        args.putSerializable("column",ExchangeColumnBean.exchangeNewColumn(newColumn))
                        args.putInt("TopCount",0)
                        newfragment.setArguments(args)
                        fragments.add(newfragment)
                    }else if (newColumn.columnStyle.equals("话题详情", ignoreCase = true) && newColumn.isHide == 0) {

                        iconUnSelectImagesList.add(newColumn.imgUrlUncheck)
                        iconSelectImagesList.add(newColumn.imgUrl)
                        titles.add(newColumn.columnName)
                        val newfragment = TopicPlusColumnDetailRvFragment()
                        val bundle = Bundle()
                        bundle.putInt("topicDetailType", newColumn.topicDetailType)
                        bundle.putSerializable("column",ExchangeColumnBean.exchangeNewColumn(newColumn))
                        newfragment.setArguments(bundle)

                        fragments.add(newfragment)
                    }
                    // The counter stops the loop at the last element of columnstemp.
                    if (i == columnstemp.size - 1) {
                        break
                    }
                    i++
                }
            }
        } else {
            // Two or more children: pager and tab strip are both shown and the plain list is
            // hidden.
            sub_detail_xrv_new.visibility = View.GONE
            vp_service_news_new.visibility = View.VISIBLE
            sub_detail_ctl_tab_new.visibility = View.VISIBLE
            if (columnstemp.size > 0) {
                var i = 0
                for (newColumn in columnstemp) {

                    if (newColumn.columnStyle.equals("新闻", ignoreCase = true) && newColumn.isHide == 0) {

                        iconUnSelectImagesList.add(newColumn.imgUrlUncheck)
                        iconSelectImagesList.add(newColumn.imgUrl)
                        titles.add(newColumn.columnName)
                        val newfragment = NewsColumnRvListFragment()
                        val args = Bundle()
                        args.putSerializable("column",ExchangeColumnBean.exchangeNewColumn(newColumn))
                        args.putInt("TopCount",0)
                        newfragment.setArguments(args)
                        fragments.add(newfragment)
                    } else if (newColumn.columnStyle.equals("直播", ignoreCase = true) ||
                        newColumn.columnStyle.equals("推荐", ignoreCase = true) ||
                        newColumn.columnStyle.equals("生活", ignoreCase = true) && newColumn.isHide==0) {

                        iconUnSelectImagesList.add(newColumn.imgUrlUncheck)
                        iconSelectImagesList.add(newColumn.imgUrl)
                        titles.add(newColumn.columnName)
                        val newfragment = NewsColumnRvListFragment()
                        val args1 = Bundle()
                        args1.putSerializable("column",ExchangeColumnBean.exchangeNewColumn(newColumn))
                        args1.putInt("TopCount",0)
                        newfragment.setArguments(args1)
                        fragments.add(newfragment)
                    }else if (newColumn.columnStyle.equals("话题详情", ignoreCase = true) && newColumn.isHide == 0) {

                        iconUnSelectImagesList.add(newColumn.imgUrlUncheck)
                        iconSelectImagesList.add(newColumn.imgUrl)
                        titles.add(newColumn.columnName)
                        val newfragment = TopicPlusColumnDetailRvFragment()
                        val bundle = Bundle()
                        bundle.putInt("topicDetailType", newColumn.topicDetailType)
                        bundle.putSerializable("column",ExchangeColumnBean.exchangeNewColumn(newColumn))
                        newfragment.setArguments(bundle)

                        fragments.add(newfragment)
                    }
                    if (i == columnstemp.size - 1) {
                        break
                    }
                    i++
                }
            }
        }
         // The detail presenter is created here and the first page is requested with the current
         // paging cursor; onResume and subDetailLogin can only request details after this.
         var SubDetail=SubDetailPresenterImlK(this@NewSubDetailActivityK)
             subDetailImlK=SubDetail
        subDetailImlK!!.getSubDetailData(cid, uid, "" + pageNum, lastFileID, "" + rowNumber, "")
        // The pager is built only when a fragment list exists; titles and both icon lists are the
        // fields filled above in the same order.
        if (columnstemp.size > 0) {
            pagerAdapter = NewsFragmentPagerAdapter2(
                getSupportFragmentManager(),
                fragments,
                titles
            )
            vp_service_news_new.adapter = pagerAdapter
            vp_service_news_new.addOnPageChangeListener(this)
            // Two pages on each side of the current one are kept alive.
            vp_service_news_new.setOffscreenPageLimit(2)
            var themeStyle = "0"
            // The tab strip gets style "2" in the gray theme and "0" otherwise.
            if (themeData.themeGray == 1 && themeStyle == "0") {
                themeStyle = "2"
            }
            main_slide_layout.setIndicatorStyle(0)
            main_slide_layout.setIndicatorWidth(20f)
            main_slide_layout.setIndicatorHeight(2f)
            main_slide_layout.setIndicatorColor(dialogColor)
            // Sums title widths at the configured tab text size to work out spare width per tab
            // side, used only for logging: a 1080 px screen, 480 px of text and 3 titles give
            // (1080 - 480) / 6 = 100 px.
            var sumWidth = 0f
            for (i in titles.indices) {
                val pFont = Paint()
                pFont.textSize =
                    ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_home_news_colomn_text_size.toFloat()
                sumWidth += pFont.measureText(titles[i])
            }
            val dm = resources.displayMetrics
            val screenWidth = dm.widthPixels
            val averageTabWidth = (screenWidth - sumWidth) / (titles.size * 2)
            Loger.d(
                "zzz",
                "每个tab平均值：" + DisplayUtil.px2dip(mContext, averageTabWidth) + "字符串的总宽度:" + sumWidth
            )
            // Links the tab strip to the pager starting at tab 0 and makes the first title bold.
            main_slide_layout.setViewPager(vp_service_news_new, 0, iconUnSelectImagesList, iconSelectImagesList, themeStyle)
            main_slide_layout.updateFirstTvBold(0)
        }
    }

    /**
     * Does the same move as updateConfiguration for a player owned by a child
     * NewsColumnRvListFragment, using the same video_layout2 container and FullScreePlayer field.
     */
    public fun hideTopView(isPortait: Boolean,fragment: NewsColumnRvListFragment,player: AliyunVodPlayerView){
        if (isPortait) {
            if (video_layout2.childCount > 0) {
                video_layout2.removeAllViews()
                fragment.adapter!!.check2PortaitWindow(FullScreePlayer)
            }
            if (video_layout2 != null) {
                video_layout2.visibility = View.GONE
            }
            fragment.adapter!!.braviZo.setScreenMode(AliyunScreenMode.Small)
            fragment.adapter!!.braviZo.getmControlView().setScreenModeStatus(AliyunScreenMode.Small)
            StatusBarUtil.showVirtualButtons(window.decorView)
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            StatusBarUtil.StatusBarLightMode(this)
        } else {
            //转到横屏
            val braviZo = fragment.adapter!!.braviZo
            // The parent here is taken as any ViewGroup and emptied before the player is moved.
            val p = braviZo.parent as ViewGroup
            p.removeAllViews()
            FullScreePlayer = braviZo
            video_layout2.removeAllViews()
            video_layout2.addView(braviZo)
            if (video_layout2 != null) {
                video_layout2.visibility = View.VISIBLE
            }
            fragment.adapter!!.braviZo.setScreenMode(AliyunScreenMode.Full)
            fragment.adapter!!.braviZo.getmControlView().setScreenModeStatus(AliyunScreenMode.Full)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        fragment.adapter!!.braviZo.updateBackBtn()
        fragment.adapter!!.braviZo.setOpenGesture(!isPortait)

        if (isPortait) {
            fragment.adapter!!.braviZo.setScreenMode(AliyunScreenMode.Small)
            fragment.adapter!!.braviZo.getmControlView().setScreenModeStatus(AliyunScreenMode.Small)
        } else {
            fragment.adapter!!.braviZo.setScreenMode(AliyunScreenMode.Full)
            fragment.adapter!!.braviZo.getmControlView().setScreenModeStatus(AliyunScreenMode.Full)
        }


    }

    override fun rightMoveEvent() {

    }

    override fun showNetError() {

    }


    override fun onNetConnected(netType: NetworkUtils.NetType?) {

    }

    override fun ActivityTitle(): String? {
        // The title comes from the "columnName" launch extra and may be null.
        return theParentColumnName
    }


    override fun ActivityIsBackUp(): Boolean {
        return true
    }

    override fun isHideNavigation(): Boolean {
        return false
    }


    /**
     * Parallel lists: entry n of titles and both icon lists belongs to pager page n.
     */
    val titles: ArrayList<String> = ArrayList()
    val iconUnSelectImagesList: ArrayList<String>  = ArrayList()
    val iconSelectImagesList: ArrayList<String> = ArrayList()
    var pagerAdapter: NewsFragmentPagerAdapter2? = null

    override fun onPageScrollStateChanged(state: Int) {
    }
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }
    override fun onPageSelected(position: Int) {
        // Each selected page is announced as a MessageEvent with code 100 and the page index as
        // text.
        EventBus.getDefault().post(MessageEvent(100, position.toString()))
    }

    var adapter: SubDetailAdapter? = null
    var column: Column? = null
    var newColumn: NewColumn? = null
    var drawable11: Drawable? = null
    /**
     * Set by refresh paths and cleared by each parsed reply in initListData.
     */
    var isRefresh = false
    /**
     * True once a non-empty page arrived; gates onLoadMore and decides how initListData finishes.
     */
    var isLoadMore = false
    var isAddNoData = false
    var cid = ""
    var uid = ""
    var pageNum = 0
    var lastFileID = "0"
    /**
     * "0" means already subscribed, "1" means not; it is the action sent by subColFollow.
     */
    var type = "0"
    var logoUrl = ""
    /**
     * False while a follow request is in flight.
     */
    var clickState = true
    /**
     * True when the add icon and coloured subscribe button should be shown, i.e. while not
     * subscribed.
     */
    var showAdd = true
    var theParentColumnName: String? = null
    var columnFullName = ""
    var clickFrom = ""
    var columnName = ""
    var colBean: Column = Column()
    /**
     * Set when login is started from the follow button; keeps the EventBus registration through
     * onPause.
     */
    var isVs = false
    var subFolBean: FolSubscribeBean = FolSubscribeBean()
    var subDetailBean: DetailSubscribeBean = DetailSubscribeBean()
    var subDetailTitleBean: DetailSubscribeBean.SubcolumnBean =
        DetailSubscribeBean.SubcolumnBean()
    var subFollowImlK: SubFollowPresenterIml? = null
    var subDetailImlK: SubDetailPresenterImlK? = null
    /**
     * Rows parsed from the latest reply only.
     */
    var dataList = ArrayList<HashMap<String, String>>()
    /**
     * All rows shown by the list adapter; cleared on refresh, appended on each non-empty page.
     */
    var dataAllList = ArrayList<HashMap<String, String>>()
    var rowNumber = 0
    /**
     * Reused request-shaped map for ReaderHelper parsing; its keys are overwritten only when the
     * articles string is not blank.
     */
    var map = HashMap<String, Any>()
    /**
     * Subscriber count shown in the header, adjusted by one after each successful follow or
     * unfollow.
     */
    var subFolCount = 0
    var serviceViewPagerNewListPresenterIml: ServiceViewPagerNewListPresenterIml? = null
}
