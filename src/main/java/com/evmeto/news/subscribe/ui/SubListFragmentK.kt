/*
 * Builds the subscription column screen: a pull-to-refresh list whose rows merge three independent
 * presenter responses, namely a recommended ranking list, recommended columns and the user's own
 * subscribed articles. Each response callback sets its own arrival flag (subRankSubState,
 * recSubState, mySubState), and whichever callback finds the needed flags set runs initAllData
 * once per round, which writes rows into mDataList and recDataList, the lists SubAdapter shares by
 * reference. Users who are logged out or have no subscriptions get a selectable grid of
 * recommended columns instead, and subColFollow subscribes the selected ids. EventBus events
 * received on the main thread pause or resume the adapter's video, reload after login or logout,
 * and scroll the list to the top. Touch moves slide the home toolbar in and out. Orientation
 * changes move the video player between its list row and a full-screen container.
 */
package com.evmeto.news.subscribe.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.Configuration
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.AbsListView
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.bravizo.model.widget.AliyunScreenMode
import com.bravizo.model.widget.AliyunVodPlayerView
import com.evmeto.news.R
import com.evmeto.news.ReaderApplication
import com.evmeto.news.base.BaseActivity
import com.evmeto.news.base.NewsListBaseFragment
import com.evmeto.news.bean.Column
import com.evmeto.news.common.MessageEvent
import com.evmeto.news.common.ReaderHelper
import com.evmeto.news.common.TokenUtils
import com.evmeto.news.digital.model.CallBackListener
import com.evmeto.news.digital.utils.ViewUtil
import com.evmeto.news.home.ui.HomeActivity
import com.evmeto.news.home.ui.HomeActivityNew
import com.evmeto.news.home.ui.newsFragments.NewsColumnListActivity
import com.evmeto.news.home.ui.newsFragments.NewsViewPagerFragment
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon
import com.evmeto.news.subscribe.adapter.SubAdapter
import com.evmeto.news.subscribe.adapter.SubExpGridAdapterK
import com.evmeto.news.subscribe.bean.FolSubscribeBean
import com.evmeto.news.subscribe.bean.HomeSubscribeBean
import com.evmeto.news.subscribe.bean.RecSubscribeBean
import com.evmeto.news.subscribe.presenter.SubFollowPresenterIml
import com.evmeto.news.subscribe.presenter.SubListPresenterIml
import com.evmeto.news.subscribe.view.GetSubRankListView
import com.evmeto.news.subscribe.view.MySubViewK
import com.evmeto.news.subscribe.view.RecSubColViewK
import com.evmeto.news.subscribe.view.SubFollowViewK
import com.evmeto.news.util.DisplayUtil
import com.evmeto.news.util.NetworkUtils
import com.evmeto.news.util.StringUtils
import com.evmeto.news.videoPlayer.ui.VideoListFragmentActivity
import com.evmeto.news.widget.TypefaceTextView
import com.galvovex.common.util.ColorFilterUtils
import com.galvovex.common.util.Loger
import com.galvovex.common.util.VersionJudgeUtils
import com.google.gson.Gson
import com.hjq.toast.ToastUtils

import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.fragment_sub_list.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as the view for both presenters and as the grid adapter's selection listener. Paging state
 * (mySubScribeRowNumber, mySubScribeLastFileID, pageNum) is advanced only in initAllData and reset
 * to zero before every first-page request, so any new entry point must reset it too.
 */
class SubListFragmentK : NewsListBaseFragment, MySubViewK, RecSubColViewK, GetSubRankListView, SubFollowViewK, NewsListBaseFragment.ListViewOperationInterface, SubExpGridAdapterK.onItemSelectListener, View.OnClickListener {

    /**
     * Both header views are assigned only in getRecSubData, which inflates a fresh header each
     * time it runs, so these references point at the most recently built grid.
     */
    lateinit var subRecommendGv: GridView
    lateinit var subRecommendTv: TypefaceTextView

    open var currentColumn: Column = Column()
    /**
     * Comma-joined ids of the grid entries whose "state" is "true", rebuilt on each tap in
     * onSelectClick and sent by subColFollow, e.g. "5,9".
     */
    var selectId = ""
    var type = "1"
    /**
     * While either this or isGetMore is true, showLoading keeps the centre spinner hidden, because
     * the list's own pull or footer indicator is showing. initAllData also reads both flags to
     * choose between rebuilding the rows and appending to them.
     */
    var isListRefresh = true
    var mRecSubBean: RecSubscribeBean? = RecSubscribeBean()
    var mHomeSubBean: HomeSubscribeBean? = HomeSubscribeBean()
    var mHomeSubItemBean = HomeSubscribeBean.SublistBean()
    var mRecColData = ArrayList<RecSubscribeBean.RecSubColsBean>()
    var mRecColStrData = ArrayList<HashMap<String, String>>()
    /**
     * Flat maps of the recommended columns (columnID, columnName, imgUrl, isIsSubscribed,
     * columnStyle). Clearing and refilling happen in place because the adapter holds this same
     * list instance.
     */
    var recDataList = ArrayList<HashMap<String, String>>()
    /**
     * Rows shown by SubAdapter, which was given this exact instance; it must be mutated in place
     * and never reassigned. Rows with articleType "109" hold the recommended columns, and "112" or
     * "113" mark ranking rows.
     */
    var mDataList = ArrayList<HashMap<String, String>>()
    var mSubColAda: SubExpGridAdapterK? = null
    var mSubAda: SubAdapter? = null
    /**
     * A single Intent is reused for every navigation; setClass retargets it and putExtra
     * overwrites "cid" each time, so extras set for one screen also travel to the next.
     */
    var intent = Intent()
    var listStyle = 1
    var subFolState = false
    var subRankSubState = false
    var ss = 0

    var titleLay1: LinearLayout? = null
    var titleLay2: LinearLayout? = null
    var titleLay3: LinearLayout? = null
    var titleIv1: ImageView? = null
    var titleIv2: ImageView? = null
    var titleIv3: ImageView? = null
    var my_sub_tv: TextView? = null
    var sub_more_tv: TextView? = null
    var sub_search_tv: TextView? = null
    var headerViewParentLayout: LinearLayout? = null
    var layout_error: LinearLayout? = null
    var mAnimator: ObjectAnimator? = null
    var isGetMore: Boolean = false
    var isHomeScroll: Boolean = false
    var subListPresenterImlK: SubListPresenterIml? = null
    var subFolPresenterImlK: SubFollowPresenterIml? = null
    var mySubScribeRowNumber = 0 // 独占的参数，用来记录上次请求的数据在list中的索引位置，下拉加载更多中需正常显示此参数值
    var mySubScribeLastFileID = 0 // 独占的参数，是上次请求的数据中最后一条数据的稿件id，下拉加载更多中需正常显示此参数值//订阅点击更多的最后一条稿件的Id值
    var pageNum = 0 //每次下拉加载更多中的第几页，用于统计页数
    /**
     * Both arrival flags are cleared at the end of initAllData, so every later merge needs a fresh
     * response from each request.
     */
    var mySubState = false //告诉快消的是否获取完成我的订阅数据
    var recSubState = false //告诉快消的是否获取完成推荐订阅数据
    var recomState = false //返回数据没有推荐，告诉显示“发现更多”还是“完成”
    var hasRecSubRankListData = false //是否存在推荐标签“发现精彩订阅号”
    var isFromLogin = false //未登录时点击我的订阅，登录后跳转到我的订阅
    var firstFromLoginFlag = false //用来记录从登陆到达此页面调用获取我的订阅时是否是第一次执行请求数据的
    var firstFromRecFlag =
        false //用来记录从订阅栏第一次到达（非第一个时在点击不会出现）此页面调用获取推荐订阅时是否是第一次执行请求数据的
    var loadAllSubFlag = false //用于控制是否需要获取所有订阅数据
    var loadAllSubFlagGetMore = false //用于控制是否需要继续获取所有订阅数据
    var initedAllData = false //判断是否已经拼接好了订阅的前两个数据
    var uid = ""
    var noSubState = false //无订阅标签
    var isInitedAdapter = false//判断adapter是否初始化完成
    /**
     * Cancelled at the start of animToolBar together with the other toolbar animators, so a new
     * swipe never runs against a half-finished animation.
     */
    var anim: ValueAnimator? = null
    var animator1: ObjectAnimator? = null
    /**
     * Copied from readApp.screenHeight. onScroll compares anchor view positions with it to tell
     * when a playing video has left the window.
     */
    var windowsHeight: Int = 0//整个屏幕的高度
    /**
     * Holds the player view moved into video_layout for landscape, so the portrait branch of
     * updateConfiguration can hand it back to the adapter.
     */
    var FullScreePlayer: AliyunVodPlayerView? = null
    var inFragmentCurrentIndex: Int = 0 //本Fragment在ViewpagerFragment中的索引号
    var initDataFlag =
        false //为true时获取到我的订阅后直接拼接数据

    override fun showLoading() {
        // A spinner is shown only for first loads. Refreshes and load-more calls rely on the
        // list's own indicators instead.
        if (!isListRefresh && !isGetMore) {
            avloadingprogressbar?.visibility = View.VISIBLE
        }
    }

    override fun hideLoading() {
        // Also ends the pull-to-refresh animation, so every error path that calls this releases
        // the list.
        avloadingprogressbar?.visibility = View.GONE
        sub_main_lv?.onRefreshComplete()
    }

    override fun showException(msg: String?) {
    }

    override fun showError(msg: String?) {
        // Both presenter error callbacks share this path: error state plus a network toast.
        // showException does nothing.
        showError(true)
        ToastUtils.show(resources.getString(R.string.network_error))
    }

    override fun showNetError() {
        showError(true)
        ToastUtils.show(resources.getString(R.string.network_error))
    }

    /**
     * 显示错误布局
     */
    fun showError(isShowError: Boolean) {
        // true re-enables host scrolling, which onMyRefresh blocked, hides loading and greys the
        // error image under the grey theme by using a colour matrix with saturation 0. false only
        // shows loading.
        if (isShowError) {
            if (activity is BaseActivity) {
                (activity as BaseActivity).ForbidScrollFlag = false
            }
            hideLoading()
            if (themeData.themeGray == 1) {
                val matrixpic = ColorMatrix().apply {
                    setSaturation(0F)
                }
                view_error_iv.colorFilter = ColorMatrixColorFilter(matrixpic)
            }
        } else {
            showLoading()
        }
    }

    //显示栏目权限不足布局
    fun showColumnRestrictError(isShowError: Boolean) {
        // The layout gets this fragment as its click listener, and onClick then either retries or
        // opens login. The text uses column_restrict_hint2 only when the user is logged in and
        // columnRestrict is false; every other case uses column_restrict_hint.
        if (isShowError) {
            layout_column_restrict_error?.visibility = View.VISIBLE
            layout_column_restrict_error?.setOnClickListener(this)
            restrict_error_tv.text = resources.getString(
                if (!columnRestrict && readApp.isLogins) R.string.column_restrict_hint2 else R.string.column_restrict_hint)

        } else {
            layout_column_restrict_error?.visibility = View.GONE
        }
    }

    /**
     * This is the ranking response, one of the three a merge waits for. If the other two have
     * already arrived and no merge has happened this round, the merge runs first. Then, on success
     * with rows, the ranking rows go to index 0 of mDataList.
     */
    override fun getSubRankListView(
        success: Boolean,
        addRecSubrankData: java.util.ArrayList<HashMap<String, String>>?
    ) {
        subRankSubState = true
        if (recSubState && mySubState && !initedAllData) {
            //如果是前两个先到达的，且都获取到了数据，拼接获取到的两个类目的数据，且添加到列表mDataList中
            initAllData(mRecSubBean, mHomeSubBean)
        }
        if (success) {
            if (addRecSubrankData!!.size > 0) {
                //检测列表中是否存在推荐标签“发现精彩订阅号”
                var subIndex = false
                var i = 0
                if (mDataList.size > 0) {
                    // The do-while body runs before its test, so the size check above keeps it off
                    // an empty list. It stops at the first "112" or "113" row.
                    do {
                        val map = mDataList[i]
                        val articleType = map["articleType"]
                        if ("112" == articleType || "113" == articleType) {
                            subIndex = true
                            break
                        }
                    } while (++i < mDataList.size)
                }
                // Clearing removes every row, not only earlier ranking rows. Example: mDataList =
                // [112 row, 109 row, articles] gives subIndex true, the list is emptied, and only
                // the new ranking rows remain.
                if (subIndex || (isListRefresh && hasRecSubRankListData)) {
                    //如果列表中存在“发现精彩订阅号”标签，或订阅栏首次进入且存在标签，则需要清除列表数据
                    mDataList.clear()
                }
                // Both branches insert at the front. The adapter is notified only once it exists
                // and is set on the list; before that the rows just wait in the shared list.
                if (mSubAda != null && isInitedAdapter) {
                    //如果已经拼接好了订阅最新的两个数据，则直接将新的数据添加进去且刷新显示
                    mDataList.addAll(0, addRecSubrankData)
                    mSubAda?.notifyDataSetChanged()
                } else {
                    mDataList.addAll(0, addRecSubrankData)
                }
                // initAllData reads this to keep ranking rows ahead of or beside the recommended
                // row instead of discarding them.
                hasRecSubRankListData = true
            } else {
                hasRecSubRankListData = false
            }

        } else {
            hasRecSubRankListData = false
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Leaving view inside a pager stops any video the adapter is playing.
        super.setUserVisibleHint(isVisibleToUser)
        if (!isVisibleToUser) {
            mSubAda?.stopLastPlayer()
        }
    }

    /**
     * The no-argument form leaves the toolbar fields null, and animToolBar then does nothing
     * because it checks homeToolbar. The second form supplies the home screen's toolbar views and
     * tab index.
     */
    constructor() : super()

    constructor(
        homeToolbar: Toolbar,
        layout_toolbar_container: LinearLayout,
        toolbar_top_v1: View,
        logo_search_custom_column_layout: LinearLayout,
        toolHeaderLine: View,
        currentIndex: Int,
        toolbar_top_v0: View
    ) : super() {
        this.homeToolbar = homeToolbar
        this.layout_toolbar_container = layout_toolbar_container
        this.toolbar_top_v1 = toolbar_top_v1
        this.logo_search_custom_column_layout = logo_search_custom_column_layout
        this.toolHeaderLine = toolHeaderLine
        this.currentIndex = currentIndex
        this.toolbar_top_v0 = toolbar_top_v0
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun listenerColumSwitch(event: MessageEvent.HomeBottomColumnSwitch) {
        // Only the fragment that is the current page of its NewsViewPagerFragment reacts. It
        // resumes playback when the newly selected bottom tab is the one that hosts it, and stops
        // playback otherwise.
        if (event.lastIndex != event.newIndex) {
            if (mSubAda != null) {
                if (mSubAda!!.braviZo != null) {
                    //栏目切换后，关闭本栏目视频页面的视频播放
                    if (parentFragment is NewsViewPagerFragment) {
                        val pf = parentFragment as NewsViewPagerFragment
                        if (inFragmentCurrentIndex == pf.currentPosition) {
                            if (inHomeCurrentIndex == event.newIndex) {
                                mSubAda?.braviZo!!.ShowSurfaceViewAndPlay()
                            } else {
                                mSubAda?.stopLastPlayer()
                            }
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun PlayerSwitch(playState: MessageEvent.TvcastPlayState) {
        // Handles only events whose state_n equals that literal, and only inside a HomeActivity
        // whose current tab is this fragment's tab. is_hide pauses playback. Otherwise playback
        // resumes only when the event's pager index matches inFragmentCurrentIndex.
        if (playState.state_n.equals("广播电视") && getActivity() is HomeActivity) {
            //如果首页发生了切页或者最小化，关闭最小化一条播放，显示一条正在播放的视频
            val ac = activity as HomeActivity
            if (inHomeCurrentIndex == ac.currentIndex) {
                if (mSubAda != null) {
                    if (mSubAda!!.braviZo != null) {
                        if (playState.is_hide) {
                            mSubAda?.braviZo!!.HideSurfaceViewAndPause()
                        } else {
                            if (inFragmentCurrentIndex == playState.viewpagerfragment_index) {
                                //在回到首页的时候，关闭其他位置的视频， 展示视频当前位置的视频
                                mSubAda?.braviZo!!.ShowSurfaceViewAndPlay()
                            }

                        }
                    }
                }
            }
        }
    }

    override fun subColFollow() {
        // Callbacks can arrive after the fragment is gone; resources and views would be
        // unavailable then.
        if (isDetached || !isAdded) {
            return
        }
        // An empty uid is sent when there is no account.
        uid = if (accountInfo != null) "" + accountInfo!!.uid else ""
        val headMap = TokenUtils.getRequestHeadersAndParams()
        val deviceID = "" + headMap["deviceID"]
        subFolPresenterImlK?.subColFollow(
            uid,
            selectId,
            type,
            deviceID,
            object : CallBackListener<String> {
                override fun onStart() {}

                // Any single cid reported as successful counts as success for the whole batch.
                override fun onSuccess(response: String?) {
                    if (response != null && response != "") {
                        val mFolSubBean = FolSubscribeBean.objectFromData(response)
                        if (mFolSubBean != null) {
                            var i = 0
                            val length = mFolSubBean.cids.size - 1
                            if (length >= 0) {
                                // The loop covers indices 0 to length inclusive, because the test
                                // compares the value of i before the increment. Example: 3 cids
                                // give length 2, so the body runs for i = 0, 1, 2, and the test 2
                                // != 2 ends it.
                                do {
                                    if ((mFolSubBean.cids[i] as FolSubscribeBean.CidsBean).isSuccess) {
                                        subFolState = true
                                    }
                                } while (i++ != length)
                            }
                        }
                        if (subFolState) {
                            // This resets paging and flags so the responses that follow are
                            // treated as a fresh refresh that rebuilds the list from the first
                            // page.
                            pageNum = 0
                            isGetMore = false
                            isListRefresh = true
                            noSubState = false
                            recomState = false
                            subRecommendTv?.text =
                                resources.getString(R.string.sub_explore_more)
                            // A new presenter is built only when one already exists. When the
                            // field is null, the safe call below does nothing.
                            if (subListPresenterImlK != null) {
                                subListPresenterImlK =
                                    SubListPresenterIml(this@SubListFragmentK, this@SubListFragmentK, this@SubListFragmentK)
                            }
                            subListPresenterImlK?.getRecSubColumnsData(
                                "" + currentColumn?.columnId,
                                uid
                            )
                            // A row number and last file id of zero ask the server for the first
                            // page.
                            mySubScribeRowNumber = 0
                            mySubScribeLastFileID = 0
                            getMySubscribePort()
                            ToastUtils.show(resources.getString(R.string.sub_dy_success))
                        } else {
                            ToastUtils.show(resources.getString(R.string.sub_dy_fail))
                        }
                    }
                }

                override fun onFail(error: String) {
                    ToastUtils.show(resources.getString(R.string.sub_dy_fail))
                }
            })
    }

    override fun getRecSubColumns(str: String) {
        // Presenter callbacks may outlive the fragment, and views would be missing.
        if (!isAdded || isDetached) {
            return
        }
        if (str != "") {
            try {
                // A parse failure leaves mRecSubBean null, which skips both the merge and the grid
                // below.
                mRecSubBean = RecSubscribeBean.objectFromData(str)
            } catch (e: Exception) {
                mRecSubBean = null
            }
            if (mRecSubBean != null) {
                recSubState = true
                // Merges here only when this response is the last of the three to arrive.
                if (subRankSubState && mySubState && !initedAllData) {
                    //如果是前两个先到达的，且都获取到了数据，拼接获取到的两个类目的数据，且添加到列表mDataList中
                    initAllData(mRecSubBean, mHomeSubBean)
                }
                // Logged-out users get the recommendation grid regardless of the merge result.
                if (!readApp.isLogins) {
                    getRecSubData(mRecSubBean)
                }
            }
        } else {
            // An empty body sets recomState, so a later tap on the header button runs subColFollow
            // instead of opening the more-subscriptions screen.
            recomState = true
        }
        sub_main_lv?.onRefreshComplete()
    }

    fun getRecSubData(mRecSubBean: RecSubscribeBean?) {
        // The header is inflated again on every call, so earlier grid views and adapters are
        // replaced.
        val inflater = LayoutInflater.from(mContext)
        val headerview = inflater.inflate(R.layout.fragment_sub_recommend, null)
        subRecommendGv = headerview.findViewById(R.id.sub_recommend_gv) as GridView
        // Binds the previous selection data to the new grid at once, before the response below
        // rebuilds it.
        if (mRecColStrData != null && mRecColStrData.size > 0) {
            mSubColAda = SubExpGridAdapterK(mRecColStrData!!, mContext, activity, this)
            subRecommendGv.adapter = mSubColAda
        }
        subRecommendTv = headerview.findViewById(R.id.sub_recommend_tv) as TypefaceTextView
        subRecommendTv.setTextColor(dialogColor)
        subRecommendTv.setOnClickListener(this)
        // The button background must be a GradientDrawable, otherwise the cast throws. It gets a
        // 1-pixel stroke in the theme colour.
        val myGrad = subRecommendTv.background as GradientDrawable
        myGrad.setStroke(1, dialogColor) //边框宽 颜色
        if (mRecSubBean != null) {
            if (mRecSubBean.recSubCols != null) {
                mRecColData = mRecSubBean.recSubCols as ArrayList<RecSubscribeBean.RecSubColsBean>
            }
            if (mRecColData!!.size > 0) {
                sub_main_lv?.visibility = View.VISIBLE
                mRecColStrData!!.clear()
                // Caps the grid at 20 entries. Example: 35 recommended columns give length 20 and
                // i2 = 19, and 3 columns give i2 = 2.
                val length = if (mRecColData!!.size > 0) {
                    if (mRecColData!!.size >= 20) 20 else mRecColData!!.size
                } else 0
                var i = 0
                val i2 = length - 1
                if (i2 >= 0) {
                    do {
                        val data = HashMap<String, String>()
                        data["id"] = "" + mRecColData!![i].columnID
                        data["url"] = "" + mRecColData!![i].imgUrl
                        data["name"] = "" + mRecColData!![i].columnName
                        // The subscribed flag is stored as the string "true" or "false", which is
                        // how onSelectClick compares and toggles it.
                        data["state"] = "" + mRecColData!![i].isIsSubscribed
                        mRecColStrData!!.add(data)
                    } while (i++ != i2)
                }
                mSubColAda = SubExpGridAdapterK(mRecColStrData!!, mContext, activity, this)
                subRecommendGv.adapter = mSubColAda
                // Clears the selection because the grid was rebuilt from server states. recomState
                // false makes the button open the more-subscriptions screen again.
                selectId = ""
                recomState = false
                subRecommendTv?.text =
                    resources.getString(R.string.sub_explore_more)
            } else {
                // With no recommended columns, the error image is greyed under the grey theme and
                // given the no-data text, and the list stays visible.
                if (themeData.themeGray == 1) {
                    val matrixpic = ColorMatrix().apply {
                        setSaturation(0F)
                    }
                    view_error_iv.colorFilter = ColorMatrixColorFilter(matrixpic)
                }
                view_error_tv.text =
                    resources.getString(R.string.sub_rec_no_data)
                sub_main_lv?.visibility = View.VISIBLE
            }
        } else {
            if (themeData.themeGray == 1) {
                val matrixpic = ColorMatrix().apply {
                    setSaturation(0F)
                }
                view_error_iv.colorFilter = ColorMatrixColorFilter(matrixpic)
            }
            view_error_tv.text =
                resources.getString(R.string.sub_rec_no_data)
            sub_main_lv?.visibility = View.VISIBLE
        }
    }

    fun initAllData(mRecSubBean: RecSubscribeBean?, mHomeSubBean: HomeSubscribeBean?) {
        // Set first, so a callback that arrives later in the same round sees the merge as done and
        // does not run it twice.
        initedAllData = true
        if (mHomeSubBean != null && mHomeSubBean.isSuccess) {
            ss++
            if (mHomeSubBean!!.sublist != null) {
                if ((mHomeSubBean!!.sublist.size > 0) || (mHomeSubBean!!.sublistSize >= 0)) {
                    sub_main_lv?.visibility = View.VISIBLE
                    try {
                        if (mHomeSubBean!!.sublist.size > 0) {
                            // Paging advances by the number of subscriptions returned. The last
                            // file id comes from the first article of the last subscription.
                            // Example: two pages of 10 give a row number of 20 and a pageNum of 2.
                            mySubScribeRowNumber += mHomeSubBean!!.sublist.size
                            mySubScribeLastFileID = ((mHomeSubBean!!.sublist.get(mHomeSubBean!!.sublist.size - 1)) as HomeSubscribeBean.SublistBean).subArticallist[0].fileID
                            pageNum += 1
                        } else {
                            mySubScribeRowNumber = 0
                            mySubScribeLastFileID = 0
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        mySubScribeRowNumber = 0
                        mySubScribeLastFileID = 0
                    }

                    noSubState = false
                } else {
                    sub_main_lv?.visibility = View.VISIBLE
                    noSubState = true
                }
            } else {
                mySubScribeRowNumber = 0
                noSubState = true
            }
            // sublistSize decides noSubState in the end and overrides the branches above. Example:
            // sublist null with sublistSize 0 gives noSubState false.
            if (mHomeSubBean!!.sublistSize >= 0) {
                noSubState = false
            } else {
                sub_main_lv?.visibility = View.VISIBLE
                noSubState = true
            }
        } else {
            noSubState = true
        }

        // A load-more round is always treated as having subscriptions, so it never falls back to
        // the grid.
        if (!isListRefresh && isGetMore) {
            noSubState = false
        }
        if (!noSubState) {
            //拼接前两个订阅及订阅子数据
            if (isListRefresh && !isGetMore) {
                if (!hasRecSubRankListData) {
                    mDataList.clear()
                }
            }
            if (mRecSubBean != null && mRecSubBean.isSuccess) {
                if (mRecSubBean.recSubCols != null && mRecSubBean.recSubCols.size > 0) {
                    // The recommended row is rebuilt on every call except load-more (isGetMore
                    // true while isListRefresh is false), so pages appended later do not duplicate
                    // it.
                    if (isListRefresh || !isGetMore) {
                        recDataList.clear()

                        var i = 0
                        val length = mRecSubBean.recSubCols.size - 1
                        if (length >= 0) {
                            do {
                                val itemMap = HashMap<String, String>()
                                itemMap["columnID"] =
                                    "" + (mRecSubBean.recSubCols.get(i) as RecSubscribeBean.RecSubColsBean).columnID
                                itemMap["columnName"] =
                                    "" + (mRecSubBean.recSubCols.get(i) as RecSubscribeBean.RecSubColsBean).columnName
                                itemMap["imgUrl"] =
                                    "" + (mRecSubBean.recSubCols.get(i) as RecSubscribeBean.RecSubColsBean).imgUrl
                                itemMap["isIsSubscribed"] =
                                    "" + (mRecSubBean.recSubCols.get(i) as RecSubscribeBean.RecSubColsBean).isIsSubscribed
                                itemMap["columnStyle"] =
                                    (mRecSubBean.recSubCols.get(i) as RecSubscribeBean.RecSubColsBean).columnStyle.toString()
                                recDataList.add(itemMap)
                            } while (i++ != length)
                        }

                        // A single "109" row represents all recommended columns. It records their
                        // count and the response's recName and recTag, while the column details
                        // sit in recDataList.
                        val map = HashMap<String, String>()
                        map["version"] = "0"
                        map["subRecSize"] = "" + mRecSubBean.recSubCols.size
                        map["articleType"] = "109"
                        map["cid"] = "" + currentColumn!!.columnId
                        map["recName"] = mRecSubBean.getRecName()
                        map["recTag"] = mRecSubBean.getRecTag()
                        val tempDataList: ArrayList<HashMap<String, String>> = ArrayList()
                        // When ranking rows exist and the list has at most two rows, those rows
                        // are moved aside and re-appended after the new recommended row. Example:
                        // [112 row] becomes [109 row, 112 row].
                        if (hasRecSubRankListData) {
                            if (mDataList.size > 0) {
                                if (mDataList.size <= 2) {
                                    var i = 0
                                    val j = mDataList.size - 1
                                    if (j >= 0) {
                                        do {
                                            tempDataList.add(mDataList[i])
                                        } while (i++ != j)
                                    }
                                    mDataList.clear()
                                }
                            }
                        }
                        // Without ranking rows, a single leftover row is dropped before the
                        // recommended row is inserted.
                        if (!hasRecSubRankListData) {
                            if (mDataList.size == 1) {
                                mDataList.clear()
                            }
                        }
                        if (mDataList.size > 0) {
                            try {
                                var i = 0
                                // The loop runs i from 0 up to the size inclusive, and the bounds
                                // check skips the last step. It removes only the first "109" row
                                // it finds, so at most one old recommended row goes per call.
                                val j = mDataList.size
                                if (j >= 0) {
                                    do {
                                        if (mDataList.size > 0) {
                                            if (i < mDataList.size) {
                                                val get = mDataList[i]
                                                if (get["articleType"] != null) {
                                                    val articleType = get["articleType"]
                                                    if ("109" == articleType) {
                                                        mDataList.removeAt(i)
                                                        break
                                                    }
                                                }
                                            }
                                        }
                                    } while (i++ != j)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        mDataList.add(0, map)
                        if (hasRecSubRankListData && tempDataList.size > 0) {
                            mDataList.addAll(tempDataList)
                        }
                        // The adapter takes its display style for the recommended row from this
                        // response.
                        mSubAda?.setSubShowStyle(mRecSubBean.subShowStyle)
                    }
                }
            } else {
                sub_main_lv?.onRefreshComplete()
            }
            if (mHomeSubBean?.sublist != null) {
                if (mHomeSubBean.sublist.size > 0) {
                    val i = mHomeSubBean.sublist.size - 1
                    if (i >= 0) {
                        var j = 0
                        do {
                            // Each subscription is serialised back to JSON with Gson so that its
                            // subArticallist can be read as a raw string and expanded by
                            // ReaderHelper.getColumnArticalsList into article rows. When that
                            // string is blank, an empty map is still passed.
                            mHomeSubItemBean = mHomeSubBean.sublist.get(j)
                            val gson = Gson()
                            val itemStr = gson.toJson(mHomeSubItemBean)
                            var dataListsTemp: ArrayList<HashMap<String, String>> = ArrayList()
                            val map = HashMap<String, Any>()
                            if (!StringUtils.isBlank(itemStr)) {
                                if (itemStr.contains("subArticallist")) {
                                    try {
                                        val jsonObj = JSONObject(itemStr)
                                        val articles = jsonObj.getString("subArticallist")
                                        if (!StringUtils.isBlank(articles)) {
                                            map["version"] = "0"
                                            map["hasMore"] = true
                                            map["sub"] = articles
                                            map["cid"] = "" + currentColumn!!.columnId
                                            map["subname"] = "" + mHomeSubItemBean.subcolumn.columnName
                                            map["suburl"] = "" + mHomeSubItemBean.subcolumn.imgUrl
                                        }
                                        dataListsTemp.clear()
                                        dataListsTemp =
                                            ReaderHelper.getColumnArticalsList(map, 0)
                                        if (dataListsTemp != null && dataListsTemp.size > 0) {
                                            mDataList.addAll(dataListsTemp)
                                        }
                                    } catch (e: JSONException) {
                                        e.printStackTrace()
                                    }

                                }
                            }
                        } while (j++ != i)
                    }
                    // Footer type 0 is always added after the merge. Type 3 is added only once the
                    // list holds 20 or more rows, and type 2 with no-data text only when
                    // recommendations exist but at most one row is present.
                    addErrorDataFootViewForListView(0, "", 70)
                    //出现异常数据占位符
                    if (mDataList.size >= 20) {
                        addErrorDataFootViewForListView(3, "", 70)
                    }
                    if (recDataList.size > 0 && mDataList.size <= 1) {
                        addErrorDataFootViewForListView(2, resources.getString(R.string.sub_detail_no_data), 70)
                    }
                } else {
                    addErrorDataFootViewForListView(0, "", 70)
                    addErrorDataFootViewForListView(1, "", 70)
                    if (recDataList.size > 0 && mDataList.size <= 1) {
                        addErrorDataFootViewForListView(2, resources.getString(R.string.sub_detail_no_data), 70)
                    }
                }
                // This ends the round. Flags go back to idle, any playing video is stopped because
                // its row may have moved, and the list is redrawn.
                isListRefresh = false
                isGetMore = false
                mSubAda?.stopLastPlayer()
                mSubAda?.notifyDataSetChanged()
                sub_main_lv?.onRefreshComplete()
            }
        } else {
            getRecSubData(mRecSubBean)
        }
        // Once true, initData stops issuing requests on later visibility changes.
        if (mDataList.size > 0) loadedSuccessData = true
        //各个参数重置
        mySubState = false
        recSubState = false
    }

    fun getMySubscribePort() {
        // Both branches send the same request: current row number and last file id, 10 per page,
        // pageNum as a string, show flag "1" and the column id.
        val perPageNumber = 10
        val isShowAr = "1"
        if (loadAllSubFlagGetMore || loadAllSubFlag) {
            subListPresenterImlK?.getMySubscribeData(
                mySubScribeRowNumber,
                mySubScribeLastFileID,
                perPageNumber,
                "" + pageNum,
                isShowAr,
                "" + currentColumn!!.columnId
            )
        } else {
            subListPresenterImlK?.getMySubscribeData(
                mySubScribeRowNumber,
                mySubScribeLastFileID,
                perPageNumber,
                "" + pageNum,
                isShowAr,
                "" + currentColumn!!.columnId
            )
        }
    }

    /**
     * 切换版本事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun olderVersionSwitch(event: MessageEvent.SwitchOlderVersionMessageEvent?) {
        // A new adapter over the same lists picks up the older-version layout, and a full refresh
        // follows to reload all three requests.
        val olderVersion = readApp.olderVersion
        initHeaderUI(olderVersion)
        mSubAda = null
        mSubAda = SubAdapter(
            true,
            context,
            this,
            mDataList,
            0,
            "订阅",
            recDataList,
            listStyle,
            currentColumn
        )
        sub_main_lv?.adapter = mSubAda
        isInitedAdapter = true

        onMyRefresh()
    }


    //根据是否为长辈版调整头部图标和文字大小
    private fun initHeaderUI(olderVersion: Boolean) {

        // Header icons become 45dp instead of 40dp and texts 17 instead of 12 (sp, through the
        // textSize setter) in the older version.
        var l: ViewGroup.LayoutParams?
        val ivW1 = DisplayUtil.dip2px(context, 40f)
        val ivW2 = DisplayUtil.dip2px(context, 45f)

        l = titleIv1?.layoutParams
        l?.width = if (olderVersion) ivW2 else ivW1
        l?.height = if (olderVersion) ivW2 else ivW1
        titleIv1?.layoutParams = l

        l = titleIv2?.layoutParams
        l?.width = if (olderVersion) ivW2 else ivW1
        l?.height = if (olderVersion) ivW2 else ivW1
        titleIv2?.layoutParams = l

        l = titleIv3?.layoutParams
        l?.width = if (olderVersion) ivW2 else ivW1
        l?.height = if (olderVersion) ivW2 else ivW1
        titleIv3?.layoutParams = l


        val tvS1 = 12f
        val tvS2 = 17f

        my_sub_tv?.textSize = if (olderVersion) tvS2 else tvS1
        sub_more_tv?.textSize = if (olderVersion) tvS2 else tvS1
        sub_search_tv?.textSize = if (olderVersion) tvS2 else tvS1
    }

    override fun isRefreshData(): Boolean {
        // Turns on pull-to-refresh and bottom loading in the base list handling.
        return true
    }

    override fun isGetBootomData(): Boolean {
        return true
    }

    override fun onMyRefresh() {
        // The three requests run in parallel. The order of their responses decides which callback
        // performs the merge, and the host activity's scrolling stays blocked until getMySubscribe
        // or showError clears it.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            loadAllSubFlag = false
            isListRefresh = true
            isGetMore = false
            if (activity is BaseActivity) {
                (activity as BaseActivity).ForbidScrollFlag = true
            }
            initedAllData = false
            pageNum = 0
            subListPresenterImlK?.getRecSubRankList(currentColumn?.columnId!!, "12,13")
            subListPresenterImlK?.getRecSubColumnsData(
                currentColumn?.columnId.toString(),
                uid
            )
            mySubScribeRowNumber = 0
            mySubScribeLastFileID = 0
            getMySubscribePort()
        } else {
            ToastUtils.show(resources.getString(R.string.network_error))
            sub_main_lv?.onRefreshComplete()
        }
    }

    /**
     * Load-more keeps the row number and last file id from the previous merge, so the server
     * continues after the last subscription already shown. The ranking list is not requested
     * again.
     */
    override fun onMyGetBootom() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            isListRefresh = false
            isGetMore = true
            subListPresenterImlK?.getRecSubColumnsData(
                "" + currentColumn!!.columnId,
                uid
            )
            getMySubscribePort()
        } else {
            ToastUtils.show(resources.getString(R.string.network_error))
            // Offline, only the footer is reset and the loaded rows stay.
            addErrorDataFootViewForListView(0, "", 70)
        }
    }

    /**
     * Remembers the last logout message so duplicate sticky logout events can be ignored.
     */
    var lastFailMsg = ""

    override fun getMySubscribe(str: String) {
        if (activity is BaseActivity) {
            (activity as BaseActivity).ForbidScrollFlag = false
        }
        if (str != "") {
            mHomeSubBean = HomeSubscribeBean.objectFromData(str)
            mySubState = true
            // initDataFlag, set by the delayed reload below or by subListRecState, merges without
            // waiting for the recommendation response.
            if (recSubState || initDataFlag) {
                initDataFlag = false
                //如果是前两个先到达的，且都获取到了数据，拼接获取到的两个类目的数据，且添加到列表mDataList中
                initAllData(mRecSubBean, mHomeSubBean)
            }
            // After the merge above, initedAllData is already true, so this second check cannot
            // merge the same round again.
            if (subRankSubState && recSubState && mySubState && !initedAllData) {
                //如果是前两个先到达的，且都获取到了数据，拼接获取到的两个类目的数据，且添加到列表mDataList中
                initAllData(mRecSubBean, mHomeSubBean)

            }
            if (!loadAllSubFlag && readApp.isLogins) {
                if (!isGetMore || isRefresh || isListRefresh) {
                    //获取所有订阅
                    loadAllSubFlag = true
                    // Runs at most once per refresh while logged in. If the first page held no
                    // subscriptions, after 500 ms the request is repeated from page 0 with
                    // initDataFlag set, so that response merges immediately. Handler() posts to
                    // the looper of the calling thread.
                    Handler().postDelayed({
                        if ((mHomeSubBean?.sublist?.size ?: 0) == 0) {
                            loadAllSubFlagGetMore = true
                            pageNum = 0
                            initDataFlag = true
                            mySubScribeRowNumber = 0
                            mySubScribeLastFileID = 0
                            getMySubscribePort()
                        } else {
                            loadAllSubFlagGetMore = false
                        }
                    }, 500)
                }
            }
            avloadingprogressbar?.visibility = View.GONE
            sub_main_lv?.onRefreshComplete()
        } else {
            mySubState = true
        }

    }

    override fun onFirstUserVisible() {
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A column with accessType 0 skips the permission check. Otherwise columnRestrict true
        // lets data load and false shows the restriction layout.
        if (!hidden) {
            //fragment由隐藏变为显示时重新检查栏目权限
            if (currentColumn?.accessType != 0) {
                columnRestrict = (activity as BaseActivity).checkColumnContainUserGroupID(
                    currentColumn!!.accessType,
                    currentColumn!!.allowUserGroupID
                )
                if (columnRestrict) {
                    if (readApp.isLogins) {
                        //已登录
                        if (mDataList.size > 0) {
                            showColumnRestrictError(false)
                        } else {
                            // Loads only when this fragment is the column currently shown by its
                            // parent.
                            if (IsLocatedInCurrentColumn_Fragment(parentFragment)) {
                                initData()
                            }
                        }
                    } else {
                        //未登录
                        showColumnRestrictError(true)
                    }
                } else {
                    showColumnRestrictError(true)
                }
            } else {
                if (IsLocatedInCurrentColumn_Fragment(parentFragment)) {
                    initData()
                }
            }
        }
    }


    /**
     * 当fragment从不可见变为可见时回调该方法。前提是此fragment是可见的
     */
    override fun onUserVisible() {
        // On the home tab (index 0) with the header setting "1", a list at the top whose toolbar
        // is collapsed scrolls by 46dp and is marked as not at the top.
        if (homeToolbar != null) {
            if (currentIndex != null && currentIndex == 0) {
                if (readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader == "1") {
                    //如果列表可以滚动且状态可以隐藏，则隐藏
                    if (isTop && ReaderApplication.getInstace().isZoom) {
                        sub_main_lv.scrollBy(
                            0,
                            DisplayUtil.dip2px(mContext, 46f)
                        )//将列表顶部划出去46dp
                        isTop = false
                    }
                }
            }
        }
        if (mSubAda != null) {
            mSubAda?.StartHeaderScroll()
        }
        // Finishes a tap on "my subscriptions" made while logged out: once login succeeds, that
        // screen opens on the next visible callback.
        if (isFromLogin && readApp.isLogins) {
            isFromLogin = false
            intent.putExtra("cid", "" + currentColumn!!.columnId)
            intent.setClass(context!!, MySubActivityK::class.java)
            startActivity(intent)
        }
        // Same permission check as in onHiddenChanged, except that data loads here without asking
        // whether this is the parent's current column.
        if (currentColumn?.accessType != 0) {
            columnRestrict = (activity as BaseActivity).checkColumnContainUserGroupID(
                currentColumn!!.accessType,
                currentColumn!!.allowUserGroupID
            )
            if (columnRestrict) {
                if (readApp.isLogins) {
                    //已登录
                    if (mDataList.size > 0) {
                        showColumnRestrictError(false)
                    } else {
                        initData()
                    }
                } else {
                    //未登录
                    showColumnRestrictError(true)
                }
            } else {
                showColumnRestrictError(true)
            }
        } else {
            initData()
        }

    }

    /**
     * 当fragment从可见变为不可见时回调该方法。前提是此fragment是可见的
     */
    override fun onUserInvisible() {
        if (mSubAda != null) {
            // Stops the adapter's header scrolling while hidden; onUserVisible starts it again.
            mSubAda?.StopHeaderScroll()
        }
    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.fragment_sub_list
    }

    override fun getBundleExtras(extras: Bundle?) {
        // The arguments must contain a Serializable Column under "column", otherwise the non-null
        // assertion or the cast throws.
        currentColumn = extras!!.getSerializable("column") as Column
        inFragmentCurrentIndex = extras.getInt("fragmentIndex")
        isHomeScroll = extras.getBoolean("isHomeScroll", false)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (subListPresenterImlK != null) {
            // Presenter callbacks are cut off and events are unregistered, so nothing reaches a
            // destroyed fragment.
            subListPresenterImlK?.detachView()
        }
        EventBus.getDefault()
            .unregister(this)
    }

    override fun initViewsAndEvents() {
        super.initViewsAndEvents()
        if (!EventBus.getDefault().isRegistered(this)) { //加上判断
            // Registering delivers pending sticky events at once, before subListPresenterImlK is
            // created below; this is why the sticky handlers create the presenter when it is null.
            EventBus.getDefault().register(this)
        }

        windowsHeight = readApp.screenHeight
        uid = if (accountInfo != null) "" + accountInfo!!.uid else ""
        setListView(sub_main_lv, this)
        avloadingprogressbar?.visibility = View.VISIBLE
        avloadingprogressbar.setIndicatorColor(dialogColor)
        sub_main_lv?.setLoadingColor(dialogColor)

        //将listview的头部布局添加进去
        val headerview = LayoutInflater.from(mContext).inflate(R.layout.view_sub_header, null)
        // The header is added as a non-selectable header view. It occupies list position 0, so
        // firstVisiblePosition 0 means the header is at the top.
        sub_main_lv?.addHeaderView(headerview, null, false)

        //获取头部控件，并设置控件事件
        titleLay1 = headerview.findViewById(R.id.sub_main_title_lay1) as LinearLayout?
        titleLay2 = headerview.findViewById(R.id.sub_main_title_lay2) as LinearLayout?
        titleLay3 = headerview.findViewById(R.id.sub_main_title_lay3) as LinearLayout?
        titleIv1 = headerview.findViewById(R.id.sub_main_title_iv1) as ImageView?
        titleIv2 = headerview.findViewById(R.id.sub_main_title_iv2) as ImageView?
        titleIv3 = headerview.findViewById(R.id.sub_main_title_iv3) as ImageView?
        my_sub_tv = headerview.findViewById(R.id.my_sub_tv) as TextView?
        sub_more_tv = headerview.findViewById(R.id.sub_more_tv) as TextView?
        sub_search_tv = headerview.findViewById(R.id.sub_search_tv) as TextView?
        headerViewParentLayout =
            headerview.findViewById(R.id.header_parent_layout) as LinearLayout?
        layout_error = headerview.findViewById(R.id.layout_error) as LinearLayout?

        if (readApp.olderVersion) {
            initHeaderUI(readApp.olderVersion)
        }
        if (themeData != null && themeData.themeGray == 1) {
            if (mContext != null && !isDetached) {
                titleIv1?.setImageDrawable(this.resources.getDrawable(R.drawable.icon_sub_my))
                titleIv2?.setImageDrawable(this.resources.getDrawable(R.drawable.icon_sub_more))
                ColorFilterUtils.setImageView2Gray(titleIv1)
                ColorFilterUtils.setImageView2Gray(titleIv2)
                ColorFilterUtils.setImageView2Gray(titleIv3)
            }
        }

        // inHomeCurrentIndex is what the video event handlers compare with the host's current tab.
        if (getActivity() is HomeActivity) {
            val ac = getActivity() as HomeActivity
            inHomeCurrentIndex = ac.currentIndex
        } else if (getActivity() is HomeActivityNew) {
            inHomeCurrentIndex = (getActivity() as HomeActivityNew).currentIndex
        }

        //获取我的订阅标签信息
        titleLay1?.setOnClickListener {
            // A logged-out tap sets isFromLogin, so onUserVisible opens the screen after login.
            if (!readApp.isLogins) {
                //未登录
                isFromLogin = true
                OneKeyLoginCommon(getActivity(), context, null)
            } else {
                //登录
                intent.putExtra("cid", "" + currentColumn!!.columnId)
                intent.setClass(context!!, MySubActivityK::class.java)
                startActivity(intent)
            }
        }

        titleLay2?.setOnClickListener {
            intent.putExtra("cid", "" + currentColumn!!.columnId)
            intent.setClass(context!!, SubMoreActivity::class.java)
            startActivity(intent)
        }

        titleLay3?.setOnClickListener {
            intent.setClass(context!!, SubSearchNewsActivity::class.java)
            intent.putExtra("cid", "" + currentColumn!!.columnId)
            startActivity(intent)
        }

        // The adapter receives mDataList and recDataList by reference, which is why merges mutate
        // those lists and then only call notifyDataSetChanged.
        mSubAda = SubAdapter(
            true,
            context,
            this,
            mDataList,
            0,
            "订阅",
            recDataList,
            listStyle,
            currentColumn
        )
        sub_main_lv?.adapter = mSubAda
        sub_main_lv?.setDividerHeight(0)
        isInitedAdapter = true


        // A top padding of 86dp plus the status bar clears the toolbar and its container when the
        // sliding header is in use, and 46dp plus the status bar otherwise.
        if (isHomeScroll && readApp.configBean.FenceSetting.isScroll) {
            if (homeToolbar != null && currentIndex != null && currentIndex == 0 &&
                readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader == "1"
            ) {
                sub_main_lv.setPadding(
                    0,
                    DisplayUtil.dip2px(mContext, 86f) + getStatusBarHeight(), 0, 0
                )
                //设置触摸监听滑动隐藏显示首页头部
                sub_main_lv.setOnTouchListener { v, event ->

                    var mTouchSlop: Int
                    // The listener returns false for every action, so the list still handles
                    // scrolling itself.
                    val direction: Int
                    val y: Float = event.getY()
                    mTouchSlop = 20
                    direction = 0
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            mFirstY = event.y.toInt()
                            mLastY = mFirstY.toFloat()
                            mLastDeltaY = mFirstY
                            return@setOnTouchListener false
                        }

                        MotionEvent.ACTION_MOVE -> {

                            mCurrentY = event.y.toInt()
                            Log.d(
                                "xinwa",
                                "" + mLastDeltaY + "Action_up" + mCurrentY + "<==========>" + (mCurrentY - mLastDeltaY)
                            )
                            // Only moves larger than 20 px since the previous move animate the
                            // toolbar. Example: previous y 300, current 270 gives -30, which hides
                            // the toolbar, while +30 shows it.
                            if (Math.abs(mCurrentY - mLastDeltaY) > mTouchSlop) {
                                animToolBar(
                                    direction,
                                    mCurrentY,
                                    mLastDeltaY
                                )
                            }
                            mLastY = y
                            mLastDeltaY = mCurrentY
                            return@setOnTouchListener false
                        }

                        MotionEvent.ACTION_UP -> {
                            Log.d("xinwa", "Action_up")
                            return@setOnTouchListener false
                        }

                    }

                    return@setOnTouchListener false
                }
            } else {
                sub_main_lv.setPadding(
                    0,
                    DisplayUtil.dip2px(mContext, 46f) + getStatusBarHeight(), 0, 0
                )
            }
        }
        sub_main_lv.setOnScrollListener(object : AbsListView.OnScrollListener {
            // isTop is updated only when scrolling settles with the header first, and is true only
            // if the header's top edge is exactly 0.
            override fun onScrollStateChanged(view: AbsListView?, state: Int) {
                if (state == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (sub_main_lv.firstVisiblePosition == 0) {
                        val listViewFirstItem = sub_main_lv.getChildAt(0)
                        if (listViewFirstItem!!.top == 0) {
                            isTop = true
                            Log.e(
                                TAG_LOG,
                                "" + listViewFirstItem!!.top + "===============>" + isTop
                            )
                        } else {
                            isTop = false
                            Log.e(
                                TAG_LOG,
                                "" + listViewFirstItem!!.top + "===============>" + isTop
                            )
                        }
                    }
                }
            }

            override fun onScroll(
                view: AbsListView?,
                firstVisiableItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
                Loger.e(
                    "onScroll",
                    "onScroll firstVisiableItem:" + firstVisiableItem + " === visibleItemCount: " + visibleItemCount + "==== totalItemCount : " + totalItemCount
                )
                // While a video plays and the header has scrolled off, the video stops when its
                // bottom anchor leaves the window above (y <= 0) or below (y >= windowsHeight), or
                // when its top anchor falls below the window.
                if (firstVisiableItem >= 1) {
                    if (null != mSubAda && mSubAda!!.isCurVideoPlaying) {
                        val BottomAnChorView = mSubAda!!.bottomAnchorView
                        if (null != BottomAnChorView) {
                            val bottom_location = intArrayOf(0, 0)
                            BottomAnChorView.getLocationInWindow(bottom_location)
                            if (bottom_location[1] <= 0 || bottom_location[1] >= windowsHeight) {
                                mSubAda!!.stopLastPlayer()
                                Loger.e(
                                    "subListFragmentK mSubAda onScroll",
                                    "向上滑动 不可见了，将其正在播放的视频关闭掉"
                                )
                            }
                        }

                        val TopAnChorView = mSubAda!!.topAnchorView
                        if (null != TopAnChorView) {
                            val top_location = intArrayOf(0, 0)
                            TopAnChorView.getLocationInWindow(top_location)
                            if (top_location[1] >= windowsHeight) {
                                mSubAda!!.stopLastPlayer()
                                Loger.e(
                                    "subListFragmentK mSubAda onScroll",
                                    "向下滑动 不可见了，将其正在播放的视频关闭掉"
                                )
                            }
                        }

                    }
                }
            }
        })

        // Built after EventBus registration; sticky handlers that ran earlier may already have
        // created one, which this replaces.
        subListPresenterImlK = SubListPresenterIml(this, this, this)

        if (currentColumn != null) {
            columnRestrict = (activity as BaseActivity).checkColumnContainUserGroupID(
                currentColumn!!.accessType,
                currentColumn!!.allowUserGroupID
            )
        }

        //判断栏目权限
        if (columnRestrict) {
            // Loads only when access is allowed and this is the parent's current column; otherwise
            // the restriction layout is shown.
            if (IsLocatedInCurrentColumn_Fragment(parentFragment)) {
                initData()
            }
        } else {
            showColumnRestrictError(true)
        }
    }

    private fun initData() {
        // After a successful merge, later visibility changes do not reload. Pull-to-refresh is the
        // way to fetch again.
        if (!loadedSuccessData) {
            showColumnRestrictError(false)
            // firstFromRecFlag, set by subListRecState, and firstFromLoginFlag, set by
            // subRecLogin, mark requests those handlers already sent. While either is set, its
            // request is skipped here, and the assignments inside the branches leave the flags
            // unchanged.
            if (!firstFromRecFlag) {
                firstFromRecFlag = false
                //获取推荐栏目数据
                subListPresenterImlK?.getRecSubColumnsData(
                    "" + currentColumn?.columnId, uid
                )
            }
            if (!firstFromLoginFlag) {
                firstFromLoginFlag = false
                mySubScribeRowNumber = 0
                mySubScribeLastFileID = 0
                getMySubscribePort()
            }
            //获取新的订阅号
            subListPresenterImlK?.getRecSubRankList(currentColumn?.columnId!!, "12,13")
        }
    }

    var mStartY = 0
        private set
    /**
     * Touch tracking for the sliding toolbar. mLastDeltaY is the y of the previous move event and
     * is compared with each new move.
     */
    var mFirstY: Int = 0
    var mCurrentY: Int = 0
    var mLastDeltaY: Int = 0
    var homeToolbar: Toolbar? = null
    var layout_toolbar_container: LinearLayout? = null
    var logo_search_custom_column_layout: LinearLayout? = null
    var toolbar_top_v1: View? = null
    /**
     * The toolbar features apply only when this is 0 and homeToolbar was passed in.
     */
    var currentIndex: Int? = 0
    var mLastY: Float? = 0F
    /**
     * Updated by the scroll listener and read by onUserVisible to decide whether to scroll the
     * list past the collapsed toolbar.
     */
    var isTop: Boolean = true
    var toolbar_top_v0: View? = null
    var toolHeaderLine: View? = null

    /**
     * Running animators are cancelled first. A swipe up moves the toolbar to -46dp only if it is
     * not collapsed yet, then shows toolbar_top_v0 and sets a light status bar on API 23 and
     * later. A swipe down slides it back to 0 only if it is collapsed. Both animations last 50 ms
     * and run at constant speed.
     */
    private fun animToolBar(flag: Int, mCurrentY: Int, mFirstY: Int) {
        if (homeToolbar != null) {
            Log.e("xxxxxxxxxxuiuuii", "" + mCurrentY + "<==========>" + mFirstY)
            if (mAnimator != null) {
                if (mAnimator!!.isRunning) mAnimator!!.cancel()
                mAnimator = null
            }
            if (animator1 != null) {
                if (animator1!!.isRunning) animator1!!.cancel()
            }
            if (anim != null) {
                if (anim!!.isRunning) anim!!.cancel()
            }
            //动画部分代码
            if (mCurrentY - mFirstY < 0) {//上滑隐藏工具栏
                if (!ReaderApplication.getInstace().isZoom) {
                    mAnimator = ObjectAnimator.ofFloat(
                        homeToolbar,
                        "translationY",
                        homeToolbar!!.getTranslationY(),
                        (-DisplayUtil.dip2px(mContext, 46f)).toFloat()
                    )
                    val params = toolbar_top_v1!!.layoutParams
                    if (mAnimator != null) {
                        mAnimator!!.addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                toolbar_top_v0!!.visibility = View.VISIBLE
                                if (VersionJudgeUtils.API23()) {
                                    getActivity()!!.window.decorView.systemUiVisibility =
                                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                }
                            }
                        })

                    }
                }
            } else {//下拉显示工具栏
                val params = toolbar_top_v1!!.layoutParams
                if (ReaderApplication.getInstace().isZoom) {
                    mAnimator = ObjectAnimator
                        .ofFloat(
                            homeToolbar,
                            "translationY",
                            homeToolbar!!.getTranslationY(),
                            0F
                        )
                    if (mAnimator != null) {
                        mAnimator!!.addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                toolbar_top_v0!!.visibility = View.GONE
                                if (VersionJudgeUtils.API16()) {
                                    getActivity()!!.window.decorView.systemUiVisibility =
                                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                }
                            }
                        })
                    }

                }
            }
            if (mAnimator != null) {
                mAnimator!!.duration = 50
                mAnimator!!.start()
                mAnimator!!.interpolator =
                    AnimationUtils.loadInterpolator(
                        getActivity(),
                        android.R.interpolator.linear
                    )//修改动画曲线,这里是匀速
            }
            // isZoom is switched here, so for a second swipe up in a row the toolbar animator is
            // skipped while the container animates again to the same place.
            if (mCurrentY - mFirstY < 0) {
                ReaderApplication.getInstace().isZoom = true
                animator1 = ObjectAnimator.ofFloat(
                    layout_toolbar_container,
                    "translationY",
                    layout_toolbar_container!!.getTranslationY(),
                    (-DisplayUtil.dip2px(mContext, 46f)).toFloat()
                )
            } else {
                animator1 = ObjectAnimator.ofFloat(
                    layout_toolbar_container,
                    "translationY",
                    layout_toolbar_container!!.getTranslationY(),
                    0F
                )
                ReaderApplication.getInstace().isZoom = false
            }
            if (animator1 != null) {
                animator1!!.duration = 50
                animator1!!.interpolator =
                    AnimationUtils.loadInterpolator(
                        getActivity(),
                        android.R.interpolator.linear
                    )//修改动画曲线,这里是匀速
                animator1!!.start()
            }
        }
    }

    override fun onSelectClick(pos: Int) {

        // A logged-in user with uType above 0, no mobile number, and a config that requires
        // binding is sent to phone binding and cannot select.
        if (readApp.isLogins) {
            //登录状态下，判断手机号，未绑定不能订阅
            if (accountInfo != null && accountInfo!!.getuType() > 0 && !StringUtils.isBlank(
                    accountInfo!!.mobile
                ) == false && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone
            ) {
                val bundle = Bundle()
                bundle.putBoolean("isBingPhone", true)
                bundle.putBoolean("isChangePhone", false)
                OneKeyLoginCommon(activity, mContext, bundle, true)
                return
            }
            // Toggles the tapped entry. The id list is then rebuilt from all entries and its
            // leading comma removed. Example: ids 5 and 9 selected give ",5,9", then "5,9", and
            // the button switches to "finish" with recomState true.
            if (mRecColStrData!!.get(pos)["state"] == "true") {
                mRecColStrData!!.get(pos).put("state", "false")
                selectId = ""
            } else {
                mRecColStrData!!.get(pos).put("state", "true")
            }
            selectId = ""
            for (items: HashMap<String, String> in mRecColStrData!!) {
                if (items.get("state") == "true") {
                    selectId = selectId + "," + items.get("id")
                }
            }
            if (selectId != "") {
                val str = selectId
                var selectPr = str.substring(0, 1)
                if (selectPr == ",") {
                    var chr = selectId
                    var lth = chr.length
                    selectId = chr.substring(1, lth)
                }
                subRecommendTv?.text =
                    resources.getString(R.string.sub_explore_finish)
                recomState = true
            } else {
                recomState = false
                subRecommendTv?.text =
                    resources.getString(R.string.sub_explore_more)
            }
            mSubColAda?.notifyDataSetChanged()
        } else {
            OneKeyLoginCommon(getActivity(), context, null)
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.sub_recommend_tv -> {
                // Double taps are filtered. recomState true subscribes the selected ids; otherwise
                // the more-subscriptions screen opens.
                if (!ViewUtil.isFastDoubleClick()) {
                    if (recomState) {
                        //订阅事件
                        type = "1"
                        subFolPresenterImlK =
                            SubFollowPresenterIml(this)
                        subColFollow()
                    } else {
                        //跳转到更多订阅界面
                        intent.setClass(context!!, SubMoreActivity::class.java)
                        intent.putExtra("cid", "" + currentColumn!!.columnId)
                        startActivity(intent)
                    }
                }
            }

            R.id.layout_column_restrict_error -> {
                // A tap on the restriction layout hides it when logged in with rows already
                // loaded, retries loading when logged in with an account, and otherwise opens
                // login with "isdetail".
                if (columnRestrict || !readApp.isLogins) {
                    if (readApp.isLogins && mDataList.size > 0) {
                        showColumnRestrictError(false)
                    } else if (readApp.isLogins && accountInfo != null) {
                        // 已经登录
                        initData()
                    } else {
                        val bundleLogin = Bundle()
                        bundleLogin.putBoolean("isdetail", true)
                        OneKeyLoginCommon(
                            getActivity(),
                            context,
                            bundleLogin
                        )
                    }
                }
            }
        }
    }

    /**
     * 登录之后，重新获取推荐订阅和我的订阅数据
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subRecLogin(event: MessageEvent.LoginInfoMessageEvent) {
        // This sticky login event reloads from the first page. firstFromLoginFlag stops initData
        // from sending the same my-subscription request a second time.
        Loger.e("====subRecLogin====", "====SubListFragmentK====")
        uid = if (accountInfo != null) "" + accountInfo!!.uid else ""
        if (subListPresenterImlK == null) {
            subListPresenterImlK = SubListPresenterIml(this, this, this)
        }
        if (!firstFromRecFlag) {
            firstFromRecFlag = false
            //获取推荐栏目数据
            subListPresenterImlK?.getRecSubColumnsData("" + currentColumn?.columnId, uid)
        }
        if (uid != "") {
            firstFromLoginFlag = true
            pageNum = 0
            isListRefresh = true
            isGetMore = false
            mySubScribeRowNumber = 0
            mySubScribeLastFileID = 0
            getMySubscribePort()
        }
    }

    /**
     * 登出之后，回到订阅页面后，需要响应
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subRecLoginout(event: MessageEvent.LoginOutInfoMessageEvent) {
        // A repeated logout message is ignored unless it contains that literal. Otherwise a full
        // refresh runs with the cleared uid.
        Loger.e("====subRecLoginout====", "====SubListFragmentK====")
        if (lastFailMsg == event.out && !event.out.contains("其他设备")) {
            return
        }
        uid = if (accountInfo != null) "" + accountInfo!!.uid else ""
        if (subListPresenterImlK == null) {
            subListPresenterImlK = SubListPresenterIml(this, this, this)
        }
        onMyRefresh()
        lastFailMsg = event.out
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subListRecState(event: MessageEvent.SubRecStateMessEvent) {
        // Sets firstFromRecFlag so initData skips its own recommendation request. Logged-out users
        // reload only the recommendations. Logged-in users reset paging with initDataFlag set, so
        // the next my-subscription response merges at once, and type "1" also stops the delayed
        // reload-all path.
        Loger.e("====subListRecState====", "====SubListFragmentK====" + event.state)
        if (event.state) {
            uid = if (accountInfo != null) "" + accountInfo!!.uid else ""
            if (subListPresenterImlK == null) {
                subListPresenterImlK = SubListPresenterIml(this, this, this)
            }
            firstFromRecFlag = true
            if (uid == "") {
                subListPresenterImlK?.getRecSubColumnsData(
                    "" + currentColumn?.columnId,
                    uid
                )
            } else {
                pageNum = 0
                isListRefresh = true
                isGetMore = false
                initDataFlag = true
                loadAllSubFlag = false
                if (event.type.equals("1")) {
                    loadAllSubFlagGetMore = false
                }
                subListPresenterImlK?.getRecSubColumnsData(
                    "" + currentColumn?.columnId,
                    uid
                )
                mySubScribeRowNumber = 0
                mySubScribeLastFileID = 0
                getMySubscribePort()
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subListTopState(event: MessageEvent.ListViewToTopMessageEvent) {
        // The sticky event is removed first so it is not replayed on the next registration.
        // Scrolling happens only while visible and for a column id that matches, ignoring case.
        EventBus.getDefault().removeStickyEvent(event)
        // 当Fragment处于加载状态且Activity获得焦点的情况下处理事件  Fragment显示在最前面 处于resume()状态
        if (isVisible) {
            // 具体的事件处理
            if (sub_main_lv != null) {
                val columnID = event.columnID
                if (columnID.equals("" + currentColumn!!.columnId, ignoreCase = true)) {
                    sub_main_lv?.smoothScrollToTop()
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The new orientation is reduced to a portrait or landscape flag for the host and the
        // player.
        updateConfiguration(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
    }

    /**
     * 切换横竖屏
     *
     */
    private fun updateConfiguration(isPortait: Boolean) {
        // Each known host activity hides or shows its own bars and records the full-screen state;
        // other hosts get no change.
        if (getActivity() is HomeActivity) {
            val ac = activity as HomeActivity
            ac.setTabViewVisible(isPortait)
        } else if (getActivity() is VideoListFragmentActivity) {
            val ac = activity as VideoListFragmentActivity
            ac.setTabViewVisible(isPortait)
            ac.changeFullFlag(!isPortait)
        } else if (getActivity() is NewsColumnListActivity) {
            val ac = activity as NewsColumnListActivity
            ac.hideShowFullScreenViews(isPortait)
            ac.changeFullFlag(!isPortait)
        } else if (getActivity() is SubListActivityK) {
            val ac = activity as SubListActivityK
            ac.hideOrShowToolbar(isPortait)
            ac.changeFullFlag(!isPortait)
        }

        if (mSubAda != null) {
            //切换全屏播放器
            if (mSubAda!!.braviZo != null) {
                if (isPortait) {
                    // Portrait hands the player back to the adapter only if it sits in
                    // video_layout, then restores the list and re-enables pager swiping.
                    if (video_layout.childCount > 0) {
                        video_layout.removeAllViews()
                        mSubAda!!.check2PortaitWindow(FullScreePlayer)
                    }
                    sub_main_lv?.visibility = View.VISIBLE
                    video_layout?.visibility = View.GONE
                    mSubAda!!.braviZo.setScreenMode(AliyunScreenMode.Small)
                    mSubAda!!.braviZo.getmControlView().setScreenModeStatus(AliyunScreenMode.Small)
                    if (parentFragment != null) {
                        if (parentFragment is NewsViewPagerFragment) {
                            val p = parentFragment as NewsViewPagerFragment
                            p.setViewPagerSlide(true)
                        }
                    }
                } else {
                    // Landscape removes every child of the player's current parent, keeps the
                    // player in FullScreePlayer, places it alone in video_layout, hides the list
                    // and blocks pager swiping so swipes reach the player.
                    val braviZo = mSubAda!!.braviZo
                    val p = braviZo.parent as ViewGroup
                    p.removeAllViews()
                    FullScreePlayer = braviZo
                    video_layout.removeAllViews()
                    video_layout.addView(braviZo)
                    sub_main_lv?.visibility = View.GONE
                    video_layout?.visibility = View.VISIBLE
                    mSubAda!!.braviZo.setScreenMode(AliyunScreenMode.Full)
                    mSubAda!!.braviZo.getmControlView().setScreenModeStatus(AliyunScreenMode.Full)
                    if (parentFragment != null) {
                        if (parentFragment is NewsViewPagerFragment) {
                            val p = parentFragment as NewsViewPagerFragment
                            p.setViewPagerSlide(false)
                        }
                    }
                }
                mSubAda!!.braviZo.updateBackBtn()
                // Player gestures are enabled only in landscape, and the back button is updated
                // for the new mode.
                mSubAda!!.braviZo.setOpenGesture(!isPortait)
            }
        }
    }

}
