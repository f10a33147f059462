/*
 * Shows a grid of service columns for one parent column and opens a different screen for each
 * tapped item according to its "style" value. initViewsAndEvents wires the error retry, the
 * optional toolbar-hiding touch handling and the optional location-button scroll listener, checks
 * the column's access rule and asks GetSerViceColumnsPresenterIml for data. The presenter answers
 * through getSunColumnsData, which flattens parents and their visible children into two
 * index-aligned lists: dataList of string maps for ColumnClassifyAdapterK and dataList2 of
 * NewColumn beans read on click. onResume, onUserVisible and onHiddenChanged recheck access and
 * may reload, guided by the private loadedData flag. The app-wide ReaderApplication isZoom flag,
 * written by animToolBar, drives the padding and scroll offsets applied when the page is shown or
 * left.
 */
package com.evmeto.news.home.ui.service

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evmeto.news.R
import com.evmeto.news.ReaderApplication
import com.evmeto.news.ThemeData
import com.evmeto.news.baoliao.ui.BaoLiaoActivity
import com.evmeto.news.base.BaseActivity
import com.evmeto.news.base.BaseFragment
import com.evmeto.news.bean.Column
import com.evmeto.news.bean.ExchangeColumnBean
import com.evmeto.news.bean.NewColumn
import com.evmeto.news.bean.ServiceBean
import com.evmeto.news.common.ActivityUtils
import com.evmeto.news.common.reminder.ReminderVideoProgressUtils
import com.evmeto.news.digital.epaper.ui.EpapaerActivity
import com.evmeto.news.digital.utils.ViewUtil
import com.evmeto.news.home.presenter.GetSerViceColumnsPresenterIml
import com.evmeto.news.home.ui.adapter.ColumnClassifyAdapterK
import com.evmeto.news.home.ui.newsFragments.NewsColumnListActivity
import com.evmeto.news.home.ui.newsFragments.NewsViewPagerFragment
import com.evmeto.news.home.view.GetServiceColumnsView
import com.evmeto.news.jifenMall.CreditActivity
import com.evmeto.news.newsdetail.LinkAndAdvDetailService
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon
import com.evmeto.news.political.ui.MyPoliticalListActivity
import com.evmeto.news.sharesdk.ShareAndBusnessUtils
import com.evmeto.news.subscribe.ui.NewSubDetailActivityK
import com.evmeto.news.subscribe.ui.SubDetailActivityK
import com.evmeto.news.subscribe.ui.SubHomeMoreActivityK
import com.evmeto.news.subscribe.ui.SubListActivityK
import com.evmeto.news.subscribe.ui.SubMoreActivity
import com.evmeto.news.topicPlus.ui.TopicDetailActivity
import com.evmeto.news.util.DisplayUtil
import com.evmeto.news.util.GetuiGsDataAnalysis
import com.evmeto.news.util.StringUtils
import com.evmeto.news.videoPlayer.ui.VideoListFragmentActivity
import com.evmeto.news.welcome.beans.ColumnClassifyResponse
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl
import com.evmeto.news.widget.TypefaceTextView
import com.galvovex.common.util.Loger
import com.galvovex.common.util.VersionJudgeUtils
import com.hjq.toast.ToastUtils
import com.wang.avi.AVLoadingIndicatorView

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as the presenter's view (loading, error and data callbacks) and as the adapter's item click
 * listener, so the presenter and adapter both call back into this instance.
 */
class HomeServiceClassifyFragmentK : BaseFragment, ColumnClassifyAdapterK.OnItemClickListerner, GetServiceColumnsView {

    /**
     * Replaced by a fresh presenter on each error retry, so later calls such as onDestroy reach
     * only the most recent one.
     */
    var serviceClassifyIml: GetSerViceColumnsPresenterIml? = null
    var columnAdapterK: ColumnClassifyAdapterK? = null
    var anim: ValueAnimator? = null
    /**
     * Moves layout_toolbar_container; together with mAnimator it is cancelled at the start of
     * every animToolBar call, so a new swipe starts from the current translation instead of racing
     * an old animation.
     */
    var animator1: ObjectAnimator? = null
    /**
     * Moves homeToolbar itself; it is only built when the hidden or shown state flips, see
     * animToolBar.
     */
    var mAnimator: ObjectAnimator? = null

    override fun getContentViewLayoutID(): Int{
        return R.layout.home_service_fragment
    }

    /**
     * The view lookup is null before the layout exists or after it is destroyed, and in that case
     * nothing happens instead of a crash.
     */
    override fun showLoading() {
        if(view?.findViewById<View>(R.id.avloadingprogressbar) != null){
            view?.findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar)
                    ?.visibility=View.VISIBLE
        }
    }

    override fun hideLoading() {
        if(view?.findViewById<View>(R.id.avloadingprogressbar) != null){
            view?.findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar)
                    ?.visibility=View.GONE
        }
    }

    /**
     * The message is ignored and only the error layout is shown, whereas showException below
     * toasts its message without changing the layout.
     */
    override fun showError(msg: String?) {
        showError(true)
    }

    override fun showException(msg: String?) {
        ToastUtils.show(msg)
    }

    override fun showNetError() {
        showError(true)
        ToastUtils.show(resources.getString(R.string.network_error))
    }

    /**
     * true hides the spinner and the list and shows the tappable error layout; false reverses this
     * and shows the spinner, which the retry click uses just before a new request. requireView
     * throws if the fragment has no view yet.
     */
    fun showError(isShowError: Boolean) {
        if(isShowError){
            hideLoading()
            requireView().findViewById<LinearLayout>(R.id.layout_error).visibility=View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.ww_home_service).visibility=View.GONE
            // A saturation of 0 turns the error image grey, matching the app-wide grey mode flag.
            if(readApp!!.isOneKeyGray){
                val matrixpic = ColorMatrix()
                matrixpic.setSaturation(0f)
                val filter = ColorMatrixColorFilter(matrixpic)
                requireView().findViewById<ImageView>(R.id.view_error_iv).colorFilter=filter
            }
        }else{
            showLoading()
            requireView().findViewById<LinearLayout>(R.id.layout_error).visibility=View.GONE
            requireView().findViewById<RecyclerView>(R.id.ww_home_service).visibility=View.VISIBLE
        }
    }

    /**
     * Read from the "Column" extra; its accessType and allowUserGroupID decide whether the column
     * is restricted for the current user.
     */
    var parentColumn: Column?=null

    /**
     * Number of grid spans; starts at 4 and is replaced by the clamped showCols on every load
     * whose keyword is not blank.
     */
    var COLUMN_ITEM_GRID_SIZE: Int? = 4
    /**
     * Span width given to non-header rows by the span lookup in getSunColumnsData, so each child
     * takes one cell.
     */
    val COLUMN_TITLE_GRID_SIZE: Int? = 1
    /**
     * Only these two item types are handled by OnClassifyItemClick; clicks reported with any other
     * type do nothing.
     */
    val COLUMN_CLASSIFY_ITEM = 1
    val COLUMN_CLASSIFY_ITEM2 = 2

    /**
     * Must stay index-aligned with dataList2: the adapter shows dataList[i] while a click on row i
     * reads dataList2[i], so both are filled together in getSunColumnsData.
     */
    var dataList: ArrayList<HashMap<String, String>> = arrayListOf()
    var dataList2: ArrayList<NewColumn> = arrayListOf()
    var themeColor: Int = 0
    var dialogColor: Int = 0
    /**
     * Column id sent to the presenter; 0 when the "thisAttID" extra is missing.
     */
    var columnID: Int? = 0
    var gridsize: Int = 1
    var themeData: ThemeData = (ReaderApplication.applicationContext as ThemeData)

    /**
     * These views belong to the host screen and are only set by the second constructor; when the
     * fragment is built with the no-arg constructor they stay null, which turns off the toolbar
     * animation paths.
     */
    var homeToolbar: Toolbar? = null
    var layout_toolbar_container: LinearLayout? = null
    var toolbar_top_v1: View? = null
    var logo_search_custom_column_layout: LinearLayout? = null
    var toolHeaderLine: View? = null
    /**
     * Name of the parent column marked for the first scroll; matched against the "column" map
     * values to find FirstLoadColumnIndex.
     */
    var FirstLoadColumnName = ""
    var toolbar_top_v0: View? = null
    /**
     * Only page index 0 enables the toolbar-header behaviour in initViewsAndEvents, onUserVisible
     * and onUserInvisible.
     */
    var currentIndex: Int?=0
    var isHomeScroll = false
    /**
     * True while the list cannot scroll further up. Only the scroll listener updates it, so if
     * that listener is not installed it keeps its initial true.
     */
    var isTop = true
    var mLastY: Float? = 0F
    /**
     * Grid column count read from the parent column's keyword JSON and clamped to 2..4; it also
     * picks the item-count thresholds for toolbar hiding and padding.
     */
    var showCols = 4
    /**
     * Records that the list has already been scrolled by 46dp to make up for a hidden toolbar, so
     * the offset is added once and removed once.
     */
    var isZoomScroll = false

    /**
     * Touch tracking in pixels: mFirstY is the down position, and mLastDeltaY is the y of the
     * previous move event, which each new move is compared against.
     */
    var mFirstY: Int = 0
    var mLastDeltaY = 0
    var mCurrentY = 0
    val mStartY = 0
    var topicDetailType = 2

    /**
     * Android recreates fragments through the no-arg constructor, in which case the toolbar fields
     * above remain null.
     */
    constructor(): super()

    /**
     * Takes the host screen's toolbar views so this page can slide them while its list is dragged.
     */
    constructor(homeToolbar: Toolbar, layout_toolbar_container: LinearLayout, toolbar_top_v1:View, logo_search_custom_column_layout: LinearLayout, toolHeaderLine: View,currentIndex:Int,toolbar_top_v0:View) {
        this.homeToolbar = homeToolbar
        this.layout_toolbar_container = layout_toolbar_container
        this.toolbar_top_v1 = toolbar_top_v1
        this.logo_search_custom_column_layout = logo_search_custom_column_layout
        this.toolHeaderLine = toolHeaderLine
        this.currentIndex = currentIndex
        this.toolbar_top_v0 = toolbar_top_v0
    }

    /**
     * extras!! throws if the fragment has no arguments. A missing "thisAttID" gives columnID 0 and
     * a missing "isHomeScroll" gives false.
     */
    override fun getBundleExtras(extras: Bundle?) {
        parentColumn = extras!!.getSerializable("Column") as Column?
        if (extras.containsKey("thisAttID")) {
            columnID = extras.getInt("thisAttID")
        }else{
            columnID = 0
        }
        isHomeScroll = extras.getBoolean("isHomeScroll",false)
    }

    override fun initViewsAndEvents() {
        // Each retry builds a new presenter, resets its firstLoadRetry to 0 and requests the same
        // columnID again, after showError(false) has swapped the error layout back for the
        // spinner.
        requireView().findViewById<LinearLayout>(R.id.layout_error).setOnClickListener {
            showError(false)
            serviceClassifyIml = GetSerViceColumnsPresenterIml(this)
            serviceClassifyIml?.firstLoadRetry = 0
            serviceClassifyIml?.getSunColumnsData(columnID!!)
        }
        // Toolbar-related padding and touch handling only apply when the page was opened with
        // isHomeScroll and the app configuration enables scrolling.
        if (isHomeScroll &&readApp!!.configBean!!.FenceSetting.isScroll) {
            // Header mode needs a toolbar reference, page index 0 and the "1" header setting; then
            // the list is padded by 86dp plus the status bar so the first row sits below the
            // toolbar and its header.
            if (homeToolbar!=null && currentIndex!=null && currentIndex == 0 && readApp!!.configBean!!.TopOldSetting.TopOldSettingList.isShowToolsBarHeader == "1") {
                requireView().findViewById<RecyclerView>(R.id.ww_home_service).setPadding(0,DisplayUtil.dip2px(mContext, 86f)+ getStatusBarHeight(), 0, 0)
                // The listener returns false, so the RecyclerView still receives and scrolls with
                // every event; it only watches the finger to slide the toolbar.
                requireView().findViewById<RecyclerView>(R.id.ww_home_service).setOnTouchListener { p0, event ->
                    var y = event!!.y
                    homeToolbar!!.getTranslationY()
                    var flag = 0
                    val slop = 20
                    // ACTION_DOWN resets the reference points; ACTION_UP only logs; each
                    // ACTION_MOVE compares against the previous move, not against the down
                    // position.
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            mFirstY = event.y.toInt()
                            mLastY = mFirstY.toFloat()
                            mLastDeltaY = mFirstY
                        }
                        MotionEvent.ACTION_UP -> {
                            Log.d("xinwa", "Action_up")
                        }
                        MotionEvent.ACTION_MOVE -> {
                            mCurrentY = event.y.toInt()
                            Log.d("xinwa", "${mLastDeltaY}Action_up${mCurrentY}<==========>${mCurrentY - mLastDeltaY}")

                            // Hiding only happens when the grid is long enough to scroll: more
                            // than 12 items at 2 columns, 13 at 3, 20 at 4, and when the step
                            // exceeds the 20 px slop. Example: 4 columns, 25 items, y from 300 to
                            // 270 gives -30, |−30| > 20, so animToolBar hides the toolbar.
                            if (showCols == 2) {
                                if (dataList.size > 12 && Math.abs(mCurrentY - mLastDeltaY) > slop) {
                                    animToolBar(flag, mCurrentY, mLastDeltaY)
                                }
                            } else if (showCols == 3) {
                                if (dataList.size > 13 && Math.abs(mCurrentY - mLastDeltaY) > slop) {
                                    animToolBar(flag, mCurrentY, mLastDeltaY)
                                }
                            } else if (showCols == 4) {
                                if (dataList.size > 20 && Math.abs(mCurrentY - mLastDeltaY) > slop) {
                                    animToolBar(flag, mCurrentY, mLastDeltaY)
                                }
                            }
                            // Updated on every move, so the slop is checked between successive
                            // move events; slow drags whose steps each stay at or under 20 px
                            // never trigger animToolBar.
                            mLastY = y
                            mLastDeltaY = mCurrentY
                        }

                    }
                    false
                }
            }else{
                // Without the header, the padding is 46dp plus the status bar and no touch
                // listener is installed.
                requireView().findViewById<RecyclerView>(R.id.ww_home_service).setPadding(0,DisplayUtil.dip2px(mContext, 46f)+ getStatusBarHeight(), 0, 0)
            }
        }
        // Must run after the view exists because it attaches a listener to the RecyclerView; it
        // returns early unless the location-column conditions hold.
        listenerListViewScrollOrientation()
        // A new presenter is created on every call, and firstLoadRetry starts at 0 for it.
        serviceClassifyIml = GetSerViceColumnsPresenterIml(this)
        serviceClassifyIml?.firstLoadRetry = 0
        // columnRestrict is only recomputed for columns with a non-zero accessType; otherwise it
        // keeps its current value. True means the current user may see the column.
        parentColumn?.let {
            if (it.accessType!=0) {
                columnRestrict = (activity as BaseActivity).checkColumnContainUserGroupID(it.accessType, it.allowUserGroupID)
            }
        }
        // When allowed, data is requested only if this page is the current column in its parent;
        // otherwise the load waits for onUserVisible or onHiddenChanged.
        if (columnRestrict!!) {
            if (IsLocatedInCurrentColumn_Fragment(parentFragment)) {
                serviceClassifyIml?.getSunColumnsData(columnID!!)
            }
        }else{
            showColumnRestrictError(true)
        }
    }

    /**
     * true sets the hint text and shows the restriction layout, adding its click listener only
     * when the layout becomes visible; false hides it if it is not already gone.
     */
    private fun showColumnRestrictError(isShowError: Boolean) {
        if(isShowError){
            // hint2 is chosen when the user is logged in but still not allowed; every other case
            // gets the general hint.
            requireView().findViewById<TypefaceTextView>(R.id.restrict_error_tv).text = resources.getString(if(!columnRestrict!! && readApp!!.isLogins){R.string.column_restrict_hint2}else{R.string.column_restrict_hint})
            if(requireView().findViewById<LinearLayout>(R.id.layout_column_restrict_error).visibility != View.VISIBLE){
                requireView().findViewById<LinearLayout>(R.id.layout_column_restrict_error).visibility=View.VISIBLE

                // The listener reads columnRestrict and login state at click time, not when it was
                // attached, so it reacts to changes made by later visibility callbacks.
                requireView().findViewById<LinearLayout>(R.id.layout_column_restrict_error).setOnClickListener {
                    // A logged-in but disallowed user gets no action from the click; the other
                    // cases hide the layout, reload or open login.
                    if(columnRestrict!! || !readApp!!.isLogins){
                        // Logged in with data already loaded only hides the layout; logged in with
                        // account info but no data hides it and requests the columns; otherwise
                        // the one-key login flow opens with "isdetail" set.
                        if(readApp!!.isLogins && loadedData){
                            showColumnRestrictError(false)
                        }else if(readApp!!.isLogins && getAccountInfo()!=null){
                            showColumnRestrictError(false)
                            serviceClassifyIml?.getSunColumnsData(columnID!!)
                        }else{
                            val bundleLogin = Bundle()
                            bundleLogin.putBoolean("isdetail", true)
                            OneKeyLoginCommon(getActivity() as Activity?, context, bundleLogin)
                        }
                    }
                }
            }
        }else{
            if(requireView().findViewById<LinearLayout>(R.id.layout_column_restrict_error).visibility != View.GONE){
                requireView().findViewById<LinearLayout>(R.id.layout_column_restrict_error).visibility=View.GONE
            }
        }
    }

    /**
     * mCurrentY minus mFirstY gives the direction: below zero (finger moved up) hides the toolbar
     * by 46dp, zero or above brings it back. The parameter mFirstY shadows the field of the same
     * name and receives the previous move's y.
     */
    private fun animToolBar(flag: Int, mCurrentY: Int, mFirstY: Int) {
        if (homeToolbar != null) {
            Log.e("xxxxxxxxxxuiuuii", "${mCurrentY}<==========>${mFirstY}")
            // Running animators are cancelled first so the new ones read the toolbar's and
            // container's current translation as their start value.
            if (mAnimator != null) {
                if (mAnimator!!.isRunning()) {
                    mAnimator!!.cancel()
                }
            }
            if (animator1 != null) {
                if (animator1!!.isRunning()) {
                    animator1!!.cancel()
                }
            }

            if (anim != null) {
                if (anim!!.isRunning()) {
                    anim!!.cancel()
                }
            }
            // The toolbar animator is only built when isZoom is about to change: hiding when not
            // yet zoomed, showing when zoomed. Repeated swipes in the same direction create no new
            // toolbar animator here.
            if (mCurrentY - mFirstY < 0) {
                if (!ReaderApplication.getInstace().isZoom) {
                    val tool = homeToolbar!!
                    // Animates from the current translation to minus 46dp, the same height used
                    // for the list padding difference between header and no-header modes.
                    mAnimator = ObjectAnimator.ofFloat(tool, "translationY", tool.getTranslationY(), -DisplayUtil.dip2px(mContext, 46f).toFloat())
                    val toolbtLayoutParams = toolbar_top_v1!!.getLayoutParams();
                    if (mAnimator != null) {
                        mAnimator!!.addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                // After hiding, toolbar_top_v0 is shown and, on API 23 and up, the
                                // status bar is switched to light mode.
                                toolbar_top_v0!!.visibility=View.VISIBLE
                                if (VersionJudgeUtils.API23()) {
                                    val win = getActivity()!!.window
                                    win.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                }
                            }

                        })
                    }
                }
            } else {
                val toolbtLayoutParams = toolbar_top_v1!!.getLayoutParams();
                // Only when currently zoomed does the toolbar slide back to 0, then hide
                // toolbar_top_v0 and restore the stable layout flag on the status bar.
                if (ReaderApplication.getInstace().isZoom) {
                    val tool = homeToolbar!!
                    mAnimator = ObjectAnimator.ofFloat(tool, "translationY", tool.getTranslationY(), 0f)
                    if (mAnimator != null) {
                        mAnimator!!.addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                toolbar_top_v0!!.visibility=View.GONE
                                if (VersionJudgeUtils.API16()) {
                                    val win = getActivity()!!.window
                                    win.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                }
                            }

                        })
                    }
                }
            }
            // Both animations last 50 ms with a linear interpolator.
            if (mAnimator != null) {
                mAnimator!!.setDuration(50);
                mAnimator!!.start()
                mAnimator!!.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear))
            }
            // isZoom is written here, after the toolbar animator was chosen from its old value,
            // and the container is moved every call: to minus 46dp when hiding and back to 0 when
            // showing.
            if (mCurrentY - mFirstY < 0) {
                ReaderApplication.getInstace().isZoom = true
                animator1 = ObjectAnimator.ofFloat(layout_toolbar_container!!, "translationY", layout_toolbar_container!!.getTranslationY(), -DisplayUtil.dip2px(mContext, 46f).toFloat())
            } else {
                animator1 = ObjectAnimator.ofFloat(layout_toolbar_container!!, "translationY", layout_toolbar_container!!.getTranslationY(), 0f)
                ReaderApplication.getInstace().isZoom = false
            }
            if (animator1 != null) {
                animator1!!.setDuration(50);
                animator1!!.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear))
                animator1!!.start()
            }
        }
    }


    /**
     * Installs the scroll listener only when the configuration asks for location-column checking
     * and the parent is a NewsViewPagerFragment whose isHomeLocation is true; any other case
     * returns without adding it.
     */
    fun listenerListViewScrollOrientation() {
        if (readApp?.configBean!!.ListFunctionSetting.isAutoCheckLocationColumn) {
            if (parentFragment != null && parentFragment is NewsViewPagerFragment) {
                if (((parentFragment) as NewsViewPagerFragment).isHomeLocation) {
                } else {
                    return
                }
            }else{
                return
            }
        }else{
            return
        }

        requireView().findViewById<RecyclerView>(R.id.ww_home_service).addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Sum of all dy values since the listener was added, so it tracks the list's vertical
            // offset in pixels.
            var mmRvScrollY = 0
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // isTop is true when the list cannot scroll up any further.
                isTop = !requireView().findViewById<RecyclerView>(R.id.ww_home_service).canScrollVertically(-1)
                // An offset of exactly 46dp also counts as top, since that is the amount added by
                // the zoom scrollBy calls. Example: after scrollBy(0, 46dp) the sum equals 46dp
                // and isTop becomes true.
                if (!isTop && Math.abs(mmRvScrollY) == Math.abs(DisplayUtil.dip2px(mContext, 46f))) {
                    isTop = true
                    Log.d("getDistance", "${mmRvScrollY}----1111111111111111---> ???${isTop}")
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                mmRvScrollY += dy

                // Scrolling down (dy above 0) hides the parent's location button; scrolling up or
                // a dy of 0 shows it. The cast relies on the parent check made before the listener
                // was added.
                if (dy > 0) {
                    (parentFragment as NewsViewPagerFragment).hideShowHomeLocationBtn(false)
                } else {
                    (parentFragment as NewsViewPagerFragment).hideShowHomeLocationBtn(true)
                }
            }
        })
    }

    /**
     * Only restricted columns are rechecked here: allowed and logged in hides the restriction
     * layout and loads once if nothing is loaded and this page is current; allowed but logged out,
     * or not allowed, shows the restriction layout.
     */
    override fun onResume() {
        super.onResume()
        parentColumn?.let {
            if (it.accessType!=0) {
                columnRestrict = (activity as BaseActivity).checkColumnContainUserGroupID(it.accessType, it.allowUserGroupID)
                if (columnRestrict!!) {
                    if (readApp!!.isLogins) {
                        showColumnRestrictError(false)
                        if (!loadedData && IsLocatedInCurrentColumn_Fragment(parentFragment)) {
                            serviceClassifyIml?.getSunColumnsData(columnID!!)
                        }
                    }else{
                        showColumnRestrictError(true)
                    }
                }else{
                    showColumnRestrictError(true)
                }
            }
        }
    }

    override fun onUserVisible() {
        // Restricted columns follow the same rules as onResume; unrestricted columns request data
        // each time the page becomes visible while it is the current column, whether or not data
        // was loaded before.
        if (parentColumn != null && parentColumn!!.accessType != 0) {
            columnRestrict = (activity as BaseActivity).checkColumnContainUserGroupID(parentColumn!!.accessType, parentColumn!!.allowUserGroupID)
            if (columnRestrict!!) {
                if (readApp!!.isLogins) {
                    showColumnRestrictError(false)
                    if (!loadedData && IsLocatedInCurrentColumn_Fragment(parentFragment)) {
                        serviceClassifyIml?.getSunColumnsData(columnID!!)
                    }
                }else{
                    showColumnRestrictError(true)
                }
            }else{
                showColumnRestrictError(true)
            }
        }else{
            if (IsLocatedInCurrentColumn_Fragment(parentFragment)) {
                serviceClassifyIml?.getSunColumnsData(columnID!!)
            }
        }

        // For short grids that never trigger the toolbar animation, the top padding follows
        // isZoom: 46dp when the toolbar is hidden, 86dp otherwise, plus the status bar. Example: 3
        // columns with 10 items, 10 < 13, so padding is set; exactly 12 items at 2 columns matches
        // neither this check nor the touch check.
        if (isHomeScroll &&readApp!!.configBean!!.FenceSetting.isScroll) {
            if (showCols == 2) {
                if (dataList.size < 12) {
                    val paddingTop = if (ReaderApplication.getInstace().isZoom) {
                        DisplayUtil.dip2px(mContext, 46f)
                    } else DisplayUtil.dip2px(mContext, 86f)
                    requireView().findViewById<RecyclerView>(R.id.ww_home_service).setPadding(0, paddingTop + getStatusBarHeight(), 0, 0)
                }
            } else if (showCols == 3) {
                if (dataList.size < 13) {
                    val paddingTop = if (ReaderApplication.getInstace().isZoom) {
                        DisplayUtil.dip2px(mContext, 46f)
                    } else DisplayUtil.dip2px(mContext, 86f)
                    requireView().findViewById<RecyclerView>(R.id.ww_home_service).setPadding(0, paddingTop + getStatusBarHeight(), 0, 0)
                }
            } else if (showCols == 4) {
                if (dataList.size < 20) {
                    val paddingTop = if (ReaderApplication.getInstace().isZoom) {
                        DisplayUtil.dip2px(mContext, 46f)
                    } else DisplayUtil.dip2px(mContext, 86f)
                    requireView().findViewById<RecyclerView>(R.id.ww_home_service).setPadding(0, paddingTop + getStatusBarHeight(), 0, 0)
                }
            }
        }

        // At the top of the list, the list is scrolled by 46dp once when another page hid the
        // toolbar, and scrolled back when the toolbar was shown again; isZoomScroll prevents doing
        // either twice.
        if (isHomeScroll &&readApp!!.configBean!!.FenceSetting.isScroll&&homeToolbar != null&&currentIndex!=null && currentIndex == 0&&readApp!!.configBean!!.TopOldSetting.TopOldSettingList.isShowToolsBarHeader == "1") {
            if (isTop && ReaderApplication.getInstace().isZoom && !isZoomScroll) {
                requireView().findViewById<RecyclerView>(R.id.ww_home_service).scrollBy(0, DisplayUtil.dip2px(mContext, 46f))
                isZoomScroll = true
            } else if (isTop && !ReaderApplication.getInstace().isZoom && isZoomScroll) {
                requireView().findViewById<RecyclerView>(R.id.ww_home_service).scrollBy(0, -DisplayUtil.dip2px(mContext, 46f))
                Loger.i(TAG_LOG, "$isTop-onUserInvisible之行到此-${ReaderApplication.getInstace().isZoom}")
                isZoomScroll = false
            }
        }
    }

    /**
     * Unlike onUserVisible, this does not check isHomeScroll or the scroll setting, only the
     * toolbar, page index 0 and the header setting.
     */
    override fun onUserInvisible() {
        Loger.i(TAG_LOG, "$isTop-onUserInvisible-${ReaderApplication.getInstace().isZoom}")
        // When at the top, scrolls 46dp down if the toolbar is hidden or 46dp up if it is shown,
        // regardless of isZoomScroll.
        if (homeToolbar != null&&currentIndex!=null && currentIndex == 0&&readApp!!.configBean!!.TopOldSetting.TopOldSettingList.isShowToolsBarHeader == "1") {
            if (isTop && ReaderApplication.getInstace().isZoom) {
                requireView().findViewById<RecyclerView>(R.id.ww_home_service).scrollBy(0, DisplayUtil.dip2px(mContext, 46f))
            } else if (isTop && !ReaderApplication.getInstace().isZoom) {
                requireView().findViewById<RecyclerView>(R.id.ww_home_service).scrollBy(0, -DisplayUtil.dip2px(mContext, 46f))
            }
        }
        // Then, if hidden, at the top and not yet compensated, scrolls another 46dp and sets
        // isZoomScroll, which onUserVisible later reads.
        if (homeToolbar != null&&currentIndex!=null && currentIndex == 0&&readApp!!.configBean!!.TopOldSetting.TopOldSettingList.isShowToolsBarHeader == "1") {
            if (isTop && ReaderApplication.getInstace().isZoom && !isZoomScroll) {
                requireView().findViewById<RecyclerView>(R.id.ww_home_service).scrollBy(0, DisplayUtil.dip2px(mContext, 46f))
                isZoomScroll = true
            }
        }
    }
    /**
     * Created lazily on the first click that needs it, and only when the configuration's
     * isOpenForce flag is on.
     */
    var forcePointPresenter: ForcePointPresenterImpl? = null

    /**
     * Row index scrolled to after each load; stays 0 when no marked parent is found.
     */
    var FirstLoadColumnIndex = 0
    /**
     * Once a marked parent has been found this stays true and FirstLoadColumnName is never
     * searched for again on later loads.
     */
    var isHaveFirstLoadColumnIndex = false
    /**
     * Set only by a successful getSunColumnsData and never reset, so the visibility callbacks that
     * check it stop requesting data after the first load.
     */
    private var loadedData = false
    /**
     * position indexes both dataList and dataList2. The keyword check runs before the style
     * dispatch, and a keyword carrying both "wxUserName" and "wxPath" returns early, skipping the
     * analytics event and the style branches.
     */
    override fun OnClassifyItemClick(view: View, position: Int, type: Int) {
        var intent = Intent()
        val bundle = Bundle()
        if (type == COLUMN_CLASSIFY_ITEM || type == COLUMN_CLASSIFY_ITEM2) {
            if (dataList[position].containsKey("style")) {
                val keyword: String? = dataList2[position].keyword
                // A blank keyword skips JSON parsing, and a keyword that is not a JSON object
                // throws JSONException, which is caught so the click falls through to the style
                // dispatch.
                if (!StringUtils.isBlank(keyword)) {
                    try {
                        val jsonObject = JSONObject(keyword)
                        if (jsonObject.has("wxUserName") && jsonObject.has("wxPath")) {
                            val bean = dataList2[position]
                            val title = bean.columnName
                            val intentWxUserName = jsonObject.getString("wxUserName")
                            val intentWxPath = jsonObject.getString("wxPath")
                            // Without privacy consent the mini program is not opened; the privacy
                            // dialog is shown instead, and accepting it initializes the SDKs and
                            // checks permissions, but the user must tap again.
                            if(ReaderApplication.getInstace().isAgreePrivacy){
                                ShareAndBusnessUtils.openWxMiniProgram(activity, mContext, title, intentWxUserName, intentWxPath)
                            }else{
                                if(this.activity is BaseActivity){
                                    (activity as BaseActivity).showPrivacyDialog()
                                    (activity as BaseActivity).setmOnPrivacyClickListener{
                                        (activity as BaseActivity).materialPrivacyDialog = null
                                        if(it){
                                            (activity as BaseActivity).initSDKMethod()
                                            (activity as BaseActivity).checkReadPhoneStatusPermissions()
                                        }
                                    }
                                }
                            }
                            // Returning here also skips the click analytics event below.
                            return
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
            //埋点
            GetuiGsDataAnalysis.getInstance().articleClickEvent("" + dataList2[position]!!.getColumnID(), if(parentColumn!=null){
                parentColumn?.getColumnId().toString() + ""
            }else ""  ,
                    if(parentColumn!=null) parentColumn?.getColumnName() else "",
                    dataList2[position].columnName)
            // By now the analytics event above has been sent with the item's id and the parent
            // column's id and name, or empty strings without a parent. Styles not listed below do
            // nothing more. Most branches send a forcePoint event whose category_column_source
            // names the branch.
            when (dataList[position].get("style")) {
                "外链" -> {
                    // Links recognized by StringUtils.isFxElecBookUrl open LinkNewsDetailActivity
                    // with extra flags; other links open HomeServiceWebViewActivity. Both get the
                    // url and column name.
                    val linkUrl = dataList2[position].linkUrl
                    bundle.putString("url",linkUrl)
                    bundle.putString("columnName", dataList2[position].columnName)
                    val fxElecBookUrl: Boolean = StringUtils.isFxElecBookUrl(dataList2[position].linkUrl)
                    if (fxElecBookUrl) {
                        bundle.putBoolean("isFxElecBookUrl", true)
                        bundle.putString("newsLink", dataList2[position].linkUrl)
                        intent.setClass(mContext,LinkAndAdvDetailService.LinkNewsDetailActivity::class.java)
                    } else {
                        intent.setClass(mContext,HomeServiceWebViewActivity::class.java)
                    }
                    intent.putExtras(bundle)
                    startActivity(intent)
                    if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                        if(forcePointPresenter == null){
                            forcePointPresenter = ForcePointPresenterImpl()
                        }
                        forcePointPresenter?.forcePoint("news_page_click", "{\"news_id\":\"${dataList2[position].getColumnID()}\",\"category_column_source\":\"外链\"}")
                    }
                }
                "直播" -> {
                    // Fast double taps are ignored. The NewColumn fields are copied into a Column
                    // bean, and ServiceComonActivityK receives it together with the style and the
                    // id as a string.
                    if (!ViewUtil.isFastDoubleClick()) {
                        val columnBean = Column()
                        columnBean.columnId = dataList2[position].columnID
                        columnBean.columnName = dataList2[position].columnName
                        columnBean.columnStyle = dataList2[position].columnStyle
                        columnBean.setColumnImgUrl(dataList2[position].imgUrl)
                        columnBean.columnType = dataList2[position].channelType;
                        getActivity()?.let { intent.setClass(it, ServiceComonActivityK::class.java) }
                        bundle.putSerializable("column", columnBean)
                        bundle.putString("style", dataList[position].get("style"))
                        bundle.putString("thisAttID", "" + dataList2[position].columnID)
                        bundle.putString("columnName", dataList2[position].columnName)
                        intent.putExtras(bundle)
                        startActivity(intent)
                        if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                            if(forcePointPresenter == null){
                                forcePointPresenter = ForcePointPresenterImpl()
                            }
                            forcePointPresenter?.forcePoint("news_page_click", "{\"news_id\":\"${dataList2[position].getColumnID()}\",\"category_column_source\":\"直播\"}")
                        }
                    }
                }
                "视频" -> {
                    // Same conversion as the "直播" branch plus showColRead, sent to
                    // VideoListFragmentActivity.
                    if (!ViewUtil.isFastDoubleClick()) {
                        val columnBean = Column()
                        columnBean.columnId = dataList2[position].columnID
                        columnBean.columnName = dataList2[position].columnName
                        columnBean.columnStyle = dataList2[position].columnStyle
                        columnBean.setColumnImgUrl(dataList2[position].imgUrl)
                        columnBean.columnType = dataList2[position].channelType
                        columnBean.showColRead = dataList2[position].showColRead
                        getActivity()?.let { intent.setClass(it, VideoListFragmentActivity::class.java) }
                        bundle.putSerializable("column", columnBean)
                        bundle.putString("columnName", dataList2[position].columnName)
                        intent.putExtras(bundle)
                        startActivity(intent)
                        if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                            if(forcePointPresenter == null){
                                forcePointPresenter = ForcePointPresenterImpl()
                            }
                            forcePointPresenter?.forcePoint("news_page_click", "{\"news_id\":\"${dataList2[position].getColumnID()}\",\"category_column_source\":\"视频\"}")
                        }
                    }
                }
                "关联订阅" -> {
                    // colSubType chooses the target: 1 the subscription list, 2 and 3 two "more"
                    // screens given the cid, 4 a detail screen; any other value starts nothing,
                    // but the forcePoint event below is still sent.
                    if (!ViewUtil.isFastDoubleClick()) {
                        when (dataList2[position].colSubType) {
                            1 -> {
                                intent.setClass(mContext, SubListActivityK::class.java)
                                // The converted column takes colSubRelID as its id;
                                // getSunColumnsData stores "0" for a blank colSubRelID, so toInt
                                // gets a digit string in that case.
                                var newCol = ExchangeColumnBean.exchangeNewColumn(dataList2[position]!!)
                                var columnSub = dataList2[position].getColSubRelID()
                                newCol.columnId = columnSub.toInt()
                                bundle.putSerializable("column", newCol)
                                intent.putExtras(bundle)
                                activity!!.startActivity(intent)
                            }
                            2 -> {
                                intent.setClass(mContext, SubHomeMoreActivityK::class.java)
                                intent.putExtra("click_from", "service_h5")
                                intent.putExtra("cid", dataList2[position].getColSubRelID().toString())
                                intent.putExtra("columnName", dataList2[position].columnName.toString())
                                activity!!.startActivity(intent)
                            }
                            3 -> {
                                intent.setClass(mContext, SubMoreActivity::class.java)
                                intent.putExtra("click_from", "service_h5")
                                intent.putExtra("cid", dataList2[position].getColSubRelID().toString())
                                intent.putExtra("columnName", dataList2[position].columnName.toString())
                                activity!!.startActivity(intent)
                            }
                            4 -> {
                                // Subscribe_style 0 selects SubDetailActivityK, any other value
                                // NewSubDetailActivityK; both get the same three extras.
                                val setNum = ReaderApplication.getInstace().configBean.DetailsSetting.Subscribe_style
                                if (setNum == 0){
                                    Loger.d("zzz","SubDetailActivityK得到订阅的样式值：" + setNum)
                                    intent.setClass(mContext, SubDetailActivityK::class.java)
                                }
                                else {
                                    Loger.d("zzz","NewSubDetailActivityK得到订阅的样式值：" + setNum)
                                    intent.setClass(mContext, NewSubDetailActivityK::class.java)
                                }
                                intent.putExtra("click_from", "service_h5")
                                intent.putExtra("cid", dataList2[position].getColSubRelID().toString())
                                intent.putExtra("columnName", dataList2[position].columnName.toString())
                                activity!!.startActivity(intent)
                            }
                        }
                        if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                            if(forcePointPresenter == null){
                                forcePointPresenter = ForcePointPresenterImpl()
                            }
                            forcePointPresenter?.forcePoint("news_page_click", "{\"news_id\":\"${dataList2[position].getColumnID()}\",\"category_column_source\":\"订阅号\"}")
                        }
                    }
                }
                "生活" -> {
                    // Opens NewsColumnListActivity with the id and name as strings and the column
                    // converted by ExchangeColumnBean.
                    bundle.putString("thisAttID", "" + dataList2[position].columnID)
                    bundle.putString("columnName", "" + dataList2[position].columnName)
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(dataList2[position]!!) as Serializable?)
                    intent.putExtras(bundle)
                    intent.setClass(activity!!.baseContext, NewsColumnListActivity::class.java)
                    activity!!.startActivity(intent)
                    if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                        if(forcePointPresenter == null){
                            forcePointPresenter = ForcePointPresenterImpl()
                        }
                        forcePointPresenter?.forcePoint("news_page_click", "{\"news_id\":\"${dataList2[position].getColumnID()}\",\"category_column_source\":\"生活\"}")
                    }
                }
                "报料" -> {
                    // While ReminderVideoProgressUtils reports a submission in progress, a toast
                    // asks the user to wait instead of opening BaoLiaoActivity.
                    if(!ReminderVideoProgressUtils.getInstance().getisSubmiting()) {
                        if (!ViewUtil.isFastDoubleClick()) {
                            getActivity()?.let { intent.setClass(it, BaoLiaoActivity::class.java) }
                            intent.putExtra("isHomeLeft",true)
                            startActivity(intent)
                        }
                    }else{
                        ToastUtils.show(resources.getString(R.string.baoliao_uploading_waiting))
                    }
                    // Sent even when the screen was not opened because of the submission check or
                    // a double tap.
                    if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                        if(forcePointPresenter == null){
                            forcePointPresenter = ForcePointPresenterImpl()
                        }
                        forcePointPresenter?.forcePoint("news_page_click", "{\"news_id\":\"${dataList2[position].getColumnID()}\",\"category_column_source\":\"报料\"}")
                    }
                }
                "问政" -> {
                    // Opens MyPoliticalListActivity with isMyPolitical false and the NewColumn
                    // bean itself as "column".
                    val bean = dataList2[position]
                    bundle.putString("columnName", bean.columnName)
                    bundle.putBoolean("isMyPolitical", false)
                    bundle.putSerializable("column", bean)
                    intent.putExtras(bundle)
                    intent.setClass(mContext,MyPoliticalListActivity::class.java)
                    startActivity(intent)
                    if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                        if(forcePointPresenter == null){
                            forcePointPresenter = ForcePointPresenterImpl()
                        }
                        forcePointPresenter?.forcePoint("news_page_click", "{\"news_id\":\"${bean.getColumnID()}\",\"category_column_source\":\"问政\"}")
                    }
                }
                "读报" -> {
                    // Opens EpapaerActivity with leftOrTab "1" and back-button flags; the
                    // forcePoint event is sent even if the double-tap guard skipped the
                    // navigation.
                    if (!ViewUtil.isFastDoubleClick()) {
                        getActivity()?.let { intent.setClass(it, EpapaerActivity::class.java) }
                        bundle.putString("leftOrTab","1")
                        bundle.putBoolean("isHomeLeft",true)
                        bundle.putBoolean("isBackVisible",true)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                    if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                        if(forcePointPresenter == null){
                            forcePointPresenter = ForcePointPresenterImpl()
                        }
                        forcePointPresenter?.forcePoint("news_page_click", "{\"news_id\":\"${dataList2[position].getColumnID()}\",\"category_column_source\":\"读报\"}")
                    }
                }
                "新闻" -> {
                    // The NewColumn itself is passed as "column".
                    bundle.putString("thisAttID", "" + dataList2[position].columnID)
                    bundle.putString("columnName", "" + dataList2[position].columnName)
                    bundle.putSerializable("column", dataList2[position])
                    intent.putExtras(bundle)
                    // More than one sub column opens the view-pager list, otherwise the plain
                    // list. Example: hasSubColumn 2 opens HomeServiceViewPagerNewsListActivity, 1
                    // opens HomeServiceNewsListActivity.
                    if (dataList2[position].hasSubColumn > 1) {
                        intent.setClass(activity!!.baseContext, HomeServiceViewPagerNewsListActivity::class.java)
                    } else {
                        intent.setClass(activity!!.baseContext, HomeServiceNewsListActivity::class.java)
                    }
                    activity!!.startActivity(intent)
                    if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                        if(forcePointPresenter == null){
                            forcePointPresenter = ForcePointPresenterImpl()
                        }
                        forcePointPresenter?.forcePoint("news_page_click", "{\"news_id\":\"${dataList2[position].getColumnID()}\",\"category_column_source\":\"新闻\"}")
                    }
                }
                "电视" -> {
                    // Converted to the ColumnBean type expected by ActivityUtils.tvcastItemClick;
                    // this branch sends no forcePoint event.
                    val columnBean = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(dataList2[position])
                    ActivityUtils.tvcastItemClick(mContext,columnBean)
                }
                "广播" -> {
                    // Handled exactly like the "电视" branch.
                    val columnBean = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(dataList2[position])
                    ActivityUtils.tvcastItemClick(mContext,columnBean)
                }
                "音频" -> {
                    // Starts the audio list with the converted id and name, then converts the item
                    // again for the link step below.
                    val columnBean = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(dataList2[position])
                    ActivityUtils.AudioListActivity(mContext,columnBean.columnID.toString(),columnBean.columnName)
                    val column = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(dataList2[position])
                    // linkAppType 1 calls openWxMiniProgram with the stored user name and path;
                    // any other value calls checkIsInstall with the stored Android package.
                    if(column.linkAppType ==1){
                        ShareAndBusnessUtils.openWxMiniProgram(activity,mContext,column.columnName,column.linkmpUserName,column.linkmpPath)
                    }else{
                        ShareAndBusnessUtils.checkIsInstall(mContext,column.linkappAndroidpkg,column.columnName)
                    }
                }
                "积分商城" -> {
                    // CreditActivity opens only when StringUtils.isMaiLeJiFenUrl returns false;
                    // its url extra is duibaMallUrl, or null when configresponse is missing.
                    if (!ViewUtil.isFastDoubleClick()) {
                        if(!StringUtils.isMaiLeJiFenUrl("home",this.activity as Context?,true,null)){
                            getActivity()?.let { intent.setClass(it, CreditActivity::class.java) }
                            bundle.putString("url", if(readApp?.configresponse == null)null else readApp?.configresponse?.duibaMallUrl)
                            intent.putExtras(bundle)
                            startActivity(intent)
                        }
                    }
                    // Sent whether or not a screen was opened above.
                    if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                        if(forcePointPresenter == null){
                            forcePointPresenter = ForcePointPresenterImpl()
                        }
                        forcePointPresenter?.forcePoint("news_page_click", "{\"news_id\":\"${dataList2[position].getColumnID()}\",\"category_column_source\":\"积分商城\"}")
                    }
                }
                "跳转App" -> {
                    // linkAppType 1 goes through the same privacy gate as the keyword mini program
                    // case; other values call checkIsInstall. No forcePoint event is sent here.
                    val column = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(dataList2[position])
                    if(column.linkAppType ==1){
                        if(ReaderApplication.getInstace().isAgreePrivacy){
                            ShareAndBusnessUtils.openWxMiniProgram(activity,mContext,column.columnName,column.linkmpUserName,column.linkmpPath)
                        }else{
                            if(this.activity is BaseActivity){
                                (activity as BaseActivity).showPrivacyDialog()
                                (activity as BaseActivity).setmOnPrivacyClickListener{
                                    (activity as BaseActivity).materialPrivacyDialog = null
                                    if(it){
                                        (activity as BaseActivity).initSDKMethod()
                                        (activity as BaseActivity).checkReadPhoneStatusPermissions()
                                    }
                                }
                            }
                        }
                    }else{
                        ShareAndBusnessUtils.checkIsInstall(mContext,column.linkappAndroidpkg,column.columnName)
                    }
                }
                "话题详情" -> {
                    // topicDetailType is put before parsing, so it is kept even when the keyword
                    // is not JSON; news_id is only put when "topicDetailID" reads as an int,
                    // because getInt throws JSONException otherwise.
                    if (!StringUtils.isBlank(dataList2[position].keyword)) {
                        try {
                            bundle.putInt("topicDetailType", dataList2[position].getTopicDetailType())
                            val jsonObject = JSONObject(dataList2[position].keyword)
                            val topicNewsId = jsonObject.getInt("topicDetailID")
                            bundle.putInt("news_id", topicNewsId)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                    // news_title is always empty and article_type is "103"; TopicDetailActivity is
                    // started through mContext and no forcePoint event is sent.
                    bundle.putString("news_title", "")
                    bundle.putInt("isAskPlus", 1) // 当作话题详情的标识
                    bundle.putSerializable("column", dataList2[position])
                    bundle.putString("article_type", "103")
                    intent.putExtras(bundle)
                    intent.setClass(mContext, TopicDetailActivity::class.java)
                    mContext.startActivity(intent)
                }
                "政情", "服务", "话题+", "问答+", "服务分类" -> {
                    // These five styles share ServiceComonActivityK, which gets the style string
                    // so it can tell them apart; all report "服务" as the category source.
                    if (!ViewUtil.isFastDoubleClick()) {
                        getActivity()?.let { intent.setClass(it, ServiceComonActivityK::class.java) }
                        bundle.putInt("topicDetailType", dataList2[position]!!.getTopicDetailType())
                        bundle.putSerializable("column", dataList2[position])
                        bundle.putString("style", dataList[position].get("style"))
                        bundle.putString("thisAttID", "" + dataList2[position]!!.columnID)
                        bundle.putString("columnName", dataList2[position].columnName)
                        intent.putExtras(bundle)
                        startActivity(intent)
                        if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                            if(forcePointPresenter == null){
                                forcePointPresenter = ForcePointPresenterImpl()
                            }
                            forcePointPresenter?.forcePoint("news_page_click", "{\"news_id\":\"${dataList2[position].getColumnID()}\",\"category_column_source\":\"服务\"}")
                        }
                    }
                }
                else -> {

                }
            }
        }
    }

    /**
     * Called by the presenter. A null column or null list shows the error layout; otherwise
     * loadedData becomes true, the lists are rebuilt and the adapter and span lookup are
     * installed.
     */
    override fun getSunColumnsData(column: NewColumn?, columns: List<ServiceBean.ColumnsBeanX>?) {
        if (column!= null && columns!= null) {
            loadedData = true
            loadedSuccessData = true
            // postionlist holds the running row counts after each visible parent group, used by
            // the span lookup to find header rows.
            var postionlist: ArrayList<Int> = arrayListOf()
            var posSum = 0
            val keyword = column.keyword
            // If keyword is not a JSON object, or "showCols" is absent, the value from the default
            // or a previous load is kept.
            if (!StringUtils.isBlank(keyword)) {
                // showCols is clamped to 2..4 after parsing. Example: "showCols":5 gives 4,
                // "showCols":1 gives 2, and COLUMN_ITEM_GRID_SIZE copies the result.
                try {
                    val jsonObject = JSONObject(keyword)
                    if (jsonObject.has("showCols")) {
                        showCols = jsonObject.getInt("showCols")
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                if (showCols < 2) {
                    showCols = 2
                } else if (showCols > 4) {
                    showCols = 4
                }
                COLUMN_ITEM_GRID_SIZE = showCols

            }
            // The lists are cleared only when the parent has sub columns and the response is not
            // empty; otherwise they keep whatever a previous load put in them, and the render step
            // below may show that older content.
            if (column.hasSubColumn > 0 && columns.size > 0) {
                dataList.clear()
                dataList2.clear()
                for (nc1 in columns) {
                    // A hidden parent is skipped along with all of its children and adds nothing
                    // to posSum.
                    if (nc1.isHide == 0) {
                        var map1 = HashMap<String, String>()
                        var newColumn1 = NewColumn()
                        newColumn1.columnID = nc1.columnID.toInt()
                        newColumn1.columnStyle = nc1.columnStyle
                        newColumn1.columnName = nc1.columnName
                        newColumn1.description = nc1.description
                        newColumn1.imgUrl = nc1.imgUrl
                        newColumn1.linkUrl = nc1.linkUrl
                        newColumn1.channelType = nc1.channelType
                        newColumn1.isHide = nc1.isHide
                        newColumn1.topCount = nc1.topCount
                        newColumn1.hasSubColumn = nc1.hasSubColumn
                        newColumn1.colSubType = nc1.colSubType
                        newColumn1.linkAppType = nc1.linkAppType
                        newColumn1.linkmpUserName = nc1.linkmpUserName
                        newColumn1.linkmpPath = nc1.linkmpPath
                        newColumn1.politicsType = nc1.politicsType
                        newColumn1.linkappAndroidpkg = nc1.linkappAndroidpkg
                        // A blank colSubRelID becomes "0" so later readers get a digit string.
                        if (StringUtils.isBlank(nc1.colSubRelID)) newColumn1.colSubRelID = "0" else  newColumn1.colSubRelID = nc1.getColSubRelID()
                        newColumn1.keyword = nc1.keyword
                        // type "0" marks a parent row and "1" a child row for the adapter; showclo
                        // carries the span count as text.
                        map1.put("type", "0")
                        map1.put("column", nc1.columnName)
                        map1.put("style", nc1.columnStyle)
                        map1.put("url", nc1.imgUrl)
                        map1.put("showclo", "" + COLUMN_ITEM_GRID_SIZE)
                        dataList.add(map1)
                        dataList2.add(newColumn1)
                        // Starts at 1 for the parent's own header row.
                        var childSize = 1
                        // Children are visited when the parent reports sub columns or its list is
                        // not empty.
                        if (nc1.hasSubColumn > 0 || nc1.getColumns().size > 0) {
                            for (nc2 in nc1.getColumns()) {
                                // Children with a null isHide are skipped entirely, and hidden
                                // ones (non-zero) are left out too, so neither increases
                                // childSize.
                                if (nc2.getIsHide() == null) continue
                                if (nc2.getIsHide() == 0) {
                                    var map2 = HashMap<String, String>()
                                    var newColumn2 = NewColumn()
                                    newColumn2.columnID = nc2.getColumnID()
                                    newColumn2.columnStyle = nc2.getColumnStyle()
                                    newColumn2.columnName = nc2.getColumnName()
                                    newColumn2.description = nc2.getDescription()
                                    newColumn2.imgUrl = nc2.getImgUrl()
                                    newColumn2.linkUrl = nc2.getLinkUrl()
                                    newColumn2.channelType = nc2.getChannelType()
                                    newColumn2.isHide = nc2.getIsHide()
                                    newColumn2.topCount = nc2.getTopCount()
                                    newColumn2.hasSubColumn = nc2.getHasSubColumn()
                                    newColumn2.colSubType = nc2.getColSubType()
                                    newColumn2.linkAppType = nc2.getLinkAppType()
                                    newColumn2.linkmpUserName = nc2.getLinkmpUserName()
                                    newColumn2.linkmpPath = nc2.getLinkmpPath()
                                    newColumn2.politicsType = nc2.getPoliticsType()
                                    newColumn2.linkappAndroidpkg = nc2.getLinkappAndroidpkg()
                                    if (StringUtils.isBlank(nc2.getColSubRelID())) {
                                        newColumn2.colSubRelID = "0" } else {
                                        newColumn2.colSubRelID = nc2.getColSubRelID() }
                                    newColumn2.keyword = nc2.getKeyword()
                                    map2.put("type", "1")
                                    map2.put("column", nc2.getColumnName())
                                    map2.put("style", nc2.getColumnStyle())
                                    map2.put("url", nc2.getImgUrl())
                                    map2.put("showclo", "" + COLUMN_ITEM_GRID_SIZE)
                                    dataList.add(map2)
                                    dataList2.add(newColumn2)
                                    childSize++
                                }
                            }
                            // posSum counts a parent's header plus its visible children. For
                            // example, a first group with 3 visible children gives childSize 4 and
                            // posSum 4, and a second group with 2 gives posSum 7. postionlist then
                            // holds [4, 7], so positions 0, 4 and 7 are headers. posSum also
                            // advances for a parent without sub columns.
                        }
                        posSum += childSize
                        postionlist.add(posSum)
                    }
                }
            }
            // Nothing is rendered when no visible items exist.
            if (dataList.size > 0) {
                // The span count equals the number of grid columns.
                val gManager = GridLayoutManager(getActivity() as Context?, COLUMN_ITEM_GRID_SIZE!!)
                gManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // 分组标题占满整行，子栏目占一格
                    override fun getSpanSize(position: Int): Int {
                        // Row 0 and each running total are full-width headers. The last total
                        // equals dataList.size, so that value matches no row.
                        return if (position == 0 || postionlist.contains(position)) {
                            COLUMN_ITEM_GRID_SIZE!!
                        } else {
                            COLUMN_TITLE_GRID_SIZE!!
                        }
                    }
                }
                requireView().findViewById<RecyclerView>(R.id.ww_home_service).setLayoutManager(gManager)
                // With two columns, 7.5dp padding is set on all sides, replacing the top padding
                // set earlier for the toolbar.
                if (COLUMN_ITEM_GRID_SIZE!= null && COLUMN_ITEM_GRID_SIZE!! == 2) {
                    val padding = DisplayUtil.dip2px(mContext, 7.5f)
                    requireView().findViewById<RecyclerView>(R.id.ww_home_service).setPadding(padding, padding, padding, padding)
                }
                // A new adapter is built on every load and shares the same dataList instance.
                columnAdapterK = ColumnClassifyAdapterK(dataList,mContext,COLUMN_ITEM_GRID_SIZE!!)
                requireView().findViewById<RecyclerView>(R.id.ww_home_service).setAdapter(columnAdapterK)


                // Looks for the first parent, hidden or not, that has sub columns and
                // defaultSwitchPostion 1.
                val n11: Int = columns.size
                if (n11 > 0) {
                    for (i in 0 until n11) {
                        val parentColumn = columns[i]
                        if (!isHaveFirstLoadColumnIndex && parentColumn.hasSubColumn> 0 && parentColumn.defaultSwitchPostion== 1) {
                            FirstLoadColumnName = parentColumn.columnName
                            isHaveFirstLoadColumnIndex = true
                            break
                        }
                    }
                }
                if (isHaveFirstLoadColumnIndex) {
                    val n2: Int = dataList.size
                    if (n2 > 0) {
                        for (i in 0 until n2) {
                            // The first row whose "column" value equals that name wins, so a child
                            // with the same name earlier in the list would be chosen. Example: the
                            // name first appears at row 5, so the list scrolls to 5.
                            if (dataList[i]["column"].equals(FirstLoadColumnName)) {
                                FirstLoadColumnIndex = i
                                break
                            }
                        }
                    }
                }
                requireView().findViewById<RecyclerView>(R.id.ww_home_service).scrollToPosition(FirstLoadColumnIndex)
                // The adapter reports taps to OnClassifyItemClick through this fragment.
                columnAdapterK!!.setOnItemClick(this)
                requireView().findViewById<RecyclerView>(R.id.ww_home_service).setItemAnimator(DefaultItemAnimator())
            }
        } else {
            // Any null argument from the presenter ends here, showing the tappable error layout.
            showError(true)
        }
    }

    override fun onFirstUserVisible() {
    }

    /**
     * Being shown rechecks a restricted column with the same rules as onResume; unrestricted
     * columns are not reloaded here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            parentColumn?.let {
                if (it.accessType!=0) {
                    columnRestrict = (activity as BaseActivity).checkColumnContainUserGroupID(it.accessType, it.allowUserGroupID)
                    if (columnRestrict!!) {
                        if (readApp!!.isLogins) {
                            showColumnRestrictError(false)
                            if (!loadedData && IsLocatedInCurrentColumn_Fragment(parentFragment)) {
                                serviceClassifyIml?.getSunColumnsData(columnID!!)
                            }
                        }else{
                            showColumnRestrictError(true)
                        }
                    }else{
                        showColumnRestrictError(true)
                    }
                }
            }
        }else{
            // Being hidden requests data again when this page is still the current column in its
            // parent.
            if (IsLocatedInCurrentColumn_Fragment(parentFragment)) {
                serviceClassifyIml?.getSunColumnsData(columnID!!)
            }
        }
    }

    /**
     * The presenter held in serviceClassifyIml has detachView called after the base class cleanup.
     */
    override fun onDestroy() {
        super.onDestroy()
        serviceClassifyIml?.detachView()
    }


}
