/*
 * Shows the user's subscribed columns as a paged, pull-to-refresh list, with a button that opens
 * the screen for adding more. initData creates SubMyPresenterImlK and requests the first page. The
 * presenter calls back getMySubscribe, which turns each entry into a string map in dataList for
 * the adapter and advances pageNum. onMyRefresh and onMyGetBootom request again: isMyRefresh
 * decides whether the next reply replaces or extends the list, and the row count plus the last
 * FlowID act as the cursor. A sticky EventBus event with a true state reloads the list; the
 * activity registers in initView and unregisters in onDestroy.
 */
package com.evmeto.news.subscribe.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.Window
import android.view.WindowManager
import com.evmeto.news.R
import com.evmeto.news.base.NewsListBaseActivity
import com.evmeto.news.common.MessageEvent
import com.evmeto.news.digital.utils.ViewUtil
import com.evmeto.news.subscribe.adapter.SubMyListAdapterK
import com.evmeto.news.subscribe.bean.MySubscribeBean
import com.evmeto.news.subscribe.presenter.SubMyPresenterImlK
import com.evmeto.news.subscribe.view.MySubViewK
import com.evmeto.news.util.DisplayUtil
import com.evmeto.news.util.DrawableUtils
import com.evmeto.news.util.NetworkUtils
import com.evmeto.news.widget.ListViewOfNews
import com.evmeto.news.widget.TypefaceTextView
import com.galvovex.common.util.Loger
import com.galvovex.common.util.VersionJudgeUtils
import com.hjq.toast.ToastUtils
import com.jcodecraeer.xrecyclerview.ArrowRefreshHeader
import java.text.SimpleDateFormat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MySubActivityK  : NewsListBaseActivity(), MySubViewK, NewsListBaseActivity.ListViewOperationInterface {


    override fun setDarkModeTheme(): Int {
        return R.style.MyAppThemeDark
    }

    override fun setNormalModeTheme(): Int {
        return R.style.MyAppTheme
    }

    override fun initView() {
        setSwipeBackEnable(true)
        // The check stops a repeated initView from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // On API 21 and above both branches set the same window flags. Only this branch calls
        // setStatusBar, and only the other one paints the status bar with dialogColor.
        if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
            if (VersionJudgeUtils.API21()) {
                var window: Window? = window

                window!!.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)


                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)


            }
            setStatusBar()
        } else {
            if (VersionJudgeUtils.API21()) {
                var window: Window? = window
                window!!.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)


                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)


                window.statusBarColor = dialogColor
            }

        }
    }

    override fun onNetConnected(netType: NetworkUtils.NetType?) {
    }

    override fun initData() {
        // Without a signed-in account uid is empty; otherwise it is the account's uid as text.
        uid = if (accountInfo == null) "" else "" + accountInfo!!.getUid()

        setListView(findViewById(R.id.sub_my_lv), this)

        subMyPreImlK = SubMyPresenterImlK(this)
        mySubScribeRowNumber = 0
        mySubScribeLastFileID = 0

        // The first page is requested with row count 0 and last FlowID 0, the same cursor that
        // onMyRefresh sends.
        subMyPreImlK?.getMySubscribeData(0, 0, "" + pageNum, cid, isShowAr)

        adapter = SubMyListAdapterK(dataList, this, this)
        findViewById<ListViewOfNews>(R.id.sub_my_lv).adapter = adapter

        findViewById<ListViewOfNews>(R.id.sub_my_lv).onRefreshComplete();

        // In gray mode the text is white on a dialogColor background. Otherwise the text is
        // dialogColor on a faint tint of the theme color.
        if (readApp.isOneKeyGray) {
            findViewById<TypefaceTextView>(R.id.sub_my_tv).setTextColor(Color.WHITE)
        } else {
            findViewById<TypefaceTextView>(R.id.sub_my_tv).setTextColor(dialogColor)
        }

        if (readApp.olderVersion) {
            findViewById<TypefaceTextView>(R.id.sub_my_tv).textSize = 19f
        }

        val themeColorT = themeData.themeColor
        // Inserting 30 after the # turns an RGB string into ARGB with alpha 0x30. For example,
        // #FF0000 becomes #30FF0000, which is about 19% opaque.
        var color = Color.parseColor(themeColorT.replace("#", "#30"))

        // 如果选中了一键灰白设置，则背景使用dialogColor
        if (readApp.isOneKeyGray) {
            color = dialogColor
        }

        val drawable: GradientDrawable = DrawableUtils.getDrawable(
            DisplayUtil.dip2px(mContext, 4f),
            color,
            true, 0
        )

        findViewById<TypefaceTextView>(R.id.sub_my_tv).background = drawable

        var text = "+ 添加更多订阅号"
        var span = SpannableString(text)
        // Only index 0, the plus sign, is bold.
        span.setSpan(StyleSpan(Typeface.BOLD), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TypefaceTextView>(R.id.sub_my_tv).text = span

        findViewById<ListViewOfNews>(R.id.sub_my_lv).setLoadingColor(dialogColor)

        findViewById<TypefaceTextView>(R.id.sub_my_tv).setOnClickListener {
            // isFastDoubleClick filters repeated taps, so one press opens SubMoreActivity once,
            // with cid passed on to it.
            if (!ViewUtil.isFastDoubleClick()) {
                var intent = Intent()
                intent.putExtra("cid", cid)
                intent.setClass(this@MySubActivityK, SubMoreActivity::class.java)
                startActivity(intent)
            }
        }
    }

    override fun onNetDisConnect() {
    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.fragment_sub_my_list;
    }

    override fun getContentViewLayoutOlderVersionID(): Int {
        return  0
    }

    override fun getBundleExtras(extras: Bundle?) {
        // The concatenation turns a missing bundle or extra into the text "null" instead of
        // leaving cid empty.
        cid = "" + extras?.getString("cid")
    }

    override fun ActivityIsBackUp(): Boolean {
        return true
    }

    override fun ActivityTitle(): String {
        return "" + this@MySubActivityK.resources.getString(R.string.sub_my)
    }

    /**
     * Each reply falls into one of four cases. An empty string only hides the footer. A failed
     * bean clears the list if a refresh is pending and shows its message. A success with no
     * entries clears the list on refresh and hides the footer. A success with entries appends them
     * and advances paging.
     */
    override fun getMySubscribe(str: String) {

        if ("" != str) {
            // The latest reply is kept because onMyGetBootom reads its last FlowID to build the
            // next request.
            this.subMyBean = MySubscribeBean.objectFromData(str)

            if (this.subMyBean != null) {
                if (this.subMyBean!!.isSuccess()) {
                    // A pending refresh replaces the list; otherwise entries are added after
                    // earlier pages.
                    if (this.isMyRefresh) {
                        this.dataList.clear()
                    }

                    if (this.subMyBean!!.getSublist() != null && this.subMyBean!!.getSublist().size > 0) {
                        // pageNum only grows on a non-empty page, so after an empty reply the next
                        // load asks for the same page again.
                        this.pageNum++
                        for (subMyBean in this.subMyBean!!.getSublist()) {
                            // Each value is prefixed with an empty string, so a null from the bean
                            // is stored as the text "null" rather than as a null value.
                            val map = HashMap<String, String>()
                            map["id"] = "" + subMyBean.getColumnID()
                            map["url"] = "" + subMyBean.getImgUrl()
                            map["name"] = "" + subMyBean.getColumnName()
                            map["context"] = "" + subMyBean.getLastetArTitle()
                            // UpdateTime has to match this pattern for parse to succeed.
                            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

                            if (subMyBean.getUpdateTime() != null && subMyBean.getUpdateTime() != "") {

                                var date = sdf.parse(subMyBean.getUpdateTime())
                                map["time"] = "" + ArrowRefreshHeader.subMyTime(date)
                            } else {
                                // Entries without an update time show an empty time.
                                map["time"] = ""
                            }

                            this.dataList.add(map)
                        }

                        addFootViewForListView(this.dataList.size > 0)

                        findViewById<ListViewOfNews>(R.id.sub_my_lv).onRefreshComplete();
                        // The flags are reset only after a non-empty page. After an empty or
                        // failed reply, isMyRefresh stays set and the next reply clears the list
                        // again.
                        this.isMyRefresh = false
                        this.isGetMore = false
                    } else {
                        if (this.isMyRefresh) {
                            this.dataList.clear()
                        }

                        addFootViewForListView(false)
                    }
                } else {
                    if (this.isMyRefresh) {
                        this.dataList.clear()
                    }

                    ToastUtils.show(subMyBean!!.getMsg())
                }
            }
        } else {
            addFootViewForListView(false)
        }

        // The second footer shows only above 20 rows: 21 rows shows it, 20 hides it.
        if (this.dataList.size > 20) {
            addFootViewForSubListView(true, resources.getColor(R.color.white))
        } else {
            addFootViewForSubListView(false, resources.getColor(R.color.white))
        }

        adapter?.notifyDataSetChanged()
        // This runs on every path, including empty and failed replies, so the list always leaves
        // its refreshing state.
        findViewById<ListViewOfNews>(R.id.sub_my_lv).onRefreshComplete();
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun showException(msg: String?) {
    }

    override fun showNetError() {
    }

    /**
     * Resets the cursor to the first page and marks the next reply as a replacement of the list.
     */
    override fun onMyRefresh() {
        pageNum = 0;
        isMyRefresh = true;
        isGetMore = false;
        Loger.e("=====onMyRefresh====", "=====pageNum====" + pageNum);
        mySubScribeRowNumber = 0;
        mySubScribeLastFileID = 0;
        subMyPreImlK?.getMySubscribeData(0, 0, "" + pageNum, cid, isShowAr);
    }

    override fun onMyGetBootom() {
        Loger.e("=====onMyGetBootom====", "=====pageNum====" + pageNum);
        isMyRefresh = false;
        isGetMore = true;
        // Paging uses the number of rows loaded so far and the FlowID of the last item of the
        // latest response. subMyBean holds only that response, so when its sublist is empty the
        // previous FlowID is kept.
        mySubScribeRowNumber = dataList.size;
        val subList = subMyBean.getSublist()
        if (subList != null && subList.size > 0) {
            mySubScribeLastFileID = subList.get(subList.size - 1).getFlowID();
        }
        val mySubScribeLastFileID = mySubScribeLastFileID;
        subMyPreImlK?.getMySubscribeData(mySubScribeRowNumber, mySubScribeLastFileID, "" + pageNum
            ,cid, isShowAr)
    }

    override fun isRefreshData(): Boolean {
        return true
    }

    override fun isGetBootomData(): Boolean {
        return true

    }

    var cid = ""
    var adapter: SubMyListAdapterK? = null

    /**
     * Counts the non-empty pages received since the last refresh and is sent as text with each
     * request.
     */
    var pageNum: Int = 0

    var mySubScribeRowNumber = 0

    var mySubScribeLastFileID = 0

    var isGetMore = false

    /**
     * Set by onMyRefresh and cleared when a non-empty page arrives; while it is set, every reply
     * clears dataList first.
     */
    var isMyRefresh = false

    var subMyPreImlK: SubMyPresenterImlK? = null

    /**
     * Starts as an empty bean, so onMyGetBootom can read getSublist before any reply has arrived.
     */
    var subMyBean = MySubscribeBean()

    /**
     * Each row is a map with the keys id, url, name, context and time, filled in getMySubscribe.
     */
    var dataList = java.util.ArrayList<HashMap<String, String>>()

    var perPageNumber = 10

    var uid = ""

    /**
     * Sent unchanged as "0" with every request.
     */
    var isShowAr = "0"

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }
    // 接收事件
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subMyRecState(event: MessageEvent.SubRecStateMessEvent) {
        // Because the subscription is sticky, an event posted before this activity registered is
        // still delivered when it registers.
        Loger.e("====subMyRecState====","====MySubActivityK===="+event.state);
        //请求接口更新数据
        if(event.state){
            onMyRefresh();
        }
    }
}
