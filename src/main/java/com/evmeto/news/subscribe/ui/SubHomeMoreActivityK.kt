/*
 * Shows the recommended subscription columns under one parent column `cid`, with subscribe and
 * unsubscribe on each row and a link to a fuller list. `initData` asks `SubListPresenterIml` for
 * the columns, and `getRecSubColumns` turns the JSON into string maps in `dataList`, which the
 * adapter draws. Subscribe taps arrive as EventBus events that set `type` and `selectId` and, once
 * logged in, send `subColFollow` through `SubFollowPresenterIml`. A successful request posts a
 * sticky event back to this screen, which flips the row's state locally. Login, logout and return
 * events clear the rows and reload them for the current `uid`.
 */
package com.evmeto.news.subscribe.ui

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import com.evmeto.news.R
import com.evmeto.news.ReaderApplication
import com.evmeto.news.ThemeData
import com.evmeto.news.base.NewsListBaseActivity
import com.evmeto.news.common.MessageEvent
import com.evmeto.news.digital.model.CallBackListener
import com.evmeto.news.digital.utils.ViewUtil
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon
import com.evmeto.news.subscribe.adapter.SubExpListAdapterK
import com.evmeto.news.subscribe.bean.FolSubscribeBean
import com.evmeto.news.subscribe.bean.RecSubscribeBean
import com.evmeto.news.subscribe.presenter.SubFollowPresenterIml
import com.evmeto.news.subscribe.presenter.SubListPresenterIml
import com.evmeto.news.subscribe.view.MySubViewK
import com.evmeto.news.subscribe.view.RecSubColViewK
import com.evmeto.news.subscribe.view.SubFollowViewK
import com.evmeto.news.util.DisplayUtil
import com.evmeto.news.util.NetworkUtils
import com.evmeto.news.util.StringUtils
import com.galvovex.common.util.Loger
import com.galvovex.common.util.VersionJudgeUtils
import com.hjq.toast.ToastUtils
import com.igexin.sdk.PushManager

import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.fragment_sub_recommend.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SubHomeMoreActivityK : NewsListBaseActivity(), MySubViewK, RecSubColViewK, SubFollowViewK, NewsListBaseActivity.ListViewOperationInterface {
    var adapter: SubExpListAdapterK? = null
    var subListImlK: SubListPresenterIml? = null
    var subFollowImlK: SubFollowPresenterIml? = null
    var mRecSubBean: RecSubscribeBean = RecSubscribeBean()
    var subFolBean: FolSubscribeBean = FolSubscribeBean()
    var mRecColData: ArrayList<RecSubscribeBean.RecSubColsBean> = ArrayList()
    /**
     * Each row maps the keys id, url, name, state, context and columnStyle to strings. State holds
     * the text "true" or "false". The adapter holds this same list, so it is cleared and refilled
     * in place, never reassigned.
     */
    var dataList = ArrayList<HashMap<String, String>>()
    var isAdd: Boolean = false
    /**
     * Set once a subscribe request succeeds. In that case `onDestroy` posts a sticky
     * `SubRecStateMessEvent` with the last `type`.
     */
    var isSubFol: Boolean = false
    var isVs: Boolean = false
    var uid: String = ""
    var cid: String = ""
    var columnName: String = ""
    /**
     * Column id of the row being toggled. It only changes while `clickState` is true, so the row
     * flipped on success is the one whose request was sent.
     */
    var selectId: String = ""
    /**
     * "1" subscribes and "0" unsubscribes, taken from the event's `isAdd`.
     */
    var type: String = "1"
    /**
     * Is false while a subscribe request is running and true otherwise.
     */
    var clickState: Boolean = true
    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData

    override fun getContentViewLayoutID(): Int {
        return R.layout.fragment_sub_recommend
    }

    override fun setDarkModeTheme(): Int {
        return R.style.MyAppThemeDark
    }

    override fun setNormalModeTheme(): Int {
        return R.style.MyAppTheme
    }

    override fun getContentViewLayoutOlderVersionID(): Int {
        return 0
    }

    override fun onNetDisConnect() {
    }

    override fun initView() {
        // The guard is needed because `onResume` registers too, and EventBus throws when the same
        // subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        setSwipeBackEnable(true)
        if (VersionJudgeUtils.API21()) {
            var window: Window = getWindow()
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.setStatusBarColor(readApp.dialogColor)
        }
        // The layout is shared, so only the title bar and the list are shown here; the recommend
        // header and the bottom bar are hidden.
        sub_recommend_title_lay!!.setVisibility(View.VISIBLE)
        sub_recommend_lay!!.setVisibility(View.GONE)
        sub_recommend_lv!!.setVisibility(View.VISIBLE)
        sub_recommend_bot_lay!!.setVisibility(View.GONE)
    }


    override fun initData() {
        //读取登录信息
        uid = if (getAccountInfo() == null) "" else "" + getAccountInfo()!!.uid

        subListImlK = SubListPresenterIml(this, this, null)
        if (subListImlK != null) {
            subListImlK!!.getRecSubColumnsData(cid, uid)
        }

        adapter = SubExpListAdapterK(dataList, this, this as Activity)
        sub_recommend_lv!!.setAdapter(adapter)
        sub_recommend_lv!!.onRefreshComplete()
        // The button's background must be a `GradientDrawable` for this cast. Its border is set to
        // 0.5dp in the theme colour.
        var subStroke = sub_recommend_tv!!.getBackground() as GradientDrawable
        subStroke.setStroke(DisplayUtil.dip2px(mContext, 0.5f), dialogColor)

        //更多
        sub_recommend_tv!!.setOnClickListener {
            // Rapid repeat taps are ignored, so only one `SubMoreActivity` is opened, with the
            // same `cid`.
            if (!ViewUtil.isFastDoubleClick()) {
                val intent = Intent()
                intent.putExtra("cid", cid)
                intent.setClass(this, SubMoreActivity::class.java)
                startActivity(intent)
            }
        }

    }

    override fun onNetConnected(type: NetworkUtils.NetType) {
    }

    override fun getBundleExtras(extras: Bundle?) {
        // When an extra is missing, concatenating null gives the text "null", which
        // `ActivityTitle` checks for.
        cid = "" + extras?.getString("cid")
        columnName = "" + extras?.getString("columnName")
    }

    override fun ActivityIsBackUp(): Boolean {
        return true
    }

    override fun ActivityTitle(): String {
        var colName = resources.getString(R.string.subscribe_recommend)
        // Falls back to the default recommend title when the column name is empty or the text
        // "null".
        if (!StringUtils.isEmpty(columnName) && !"null".equals(columnName)) {
            colName = columnName
        }
        return colName
    }

    override fun getMySubscribe(json: String) {

    }

    override fun getRecSubColumns(json: String) {
        // An empty response is ignored and the current rows stay.
        if (json != "") {
            mRecSubBean = RecSubscribeBean.objectFromData(json)
            if (mRecSubBean != null) {
                if (mRecSubBean.isSuccess == true) {
                    mRecColData.clear()
                    mRecColData = mRecSubBean.getRecSubCols() as ArrayList<RecSubscribeBean.RecSubColsBean>

                    // Rows are rebuilt from scratch on every load. The booleans and numbers are
                    // stored as text, for example `isIsSubscribed` true becomes "true".
                    dataList!!.clear()

                    for (item in mRecColData) {
                        val subData = HashMap<String, String>()
                        subData.put("id", "" + item.columnID)
                        subData.put("url", "" + item.imgUrl)
                        subData.put("name", "" + item.columnName)
                        subData.put("state", "" + item.isIsSubscribed)
                        subData.put("context", "" + item.description)
                        subData.put("columnStyle", "${item.columnStyle}")
                        dataList!!.add(subData)
                    }
                    val view: View = LayoutInflater.from(this).inflate(R.layout.view_sub_footer, null)
                    val text: TextView = view.findViewById(R.id.sub_footer_tv)
                    text.setTextColor(dialogColor)
                    text.setOnClickListener {
                        if (!ViewUtil.isFastDoubleClick()) {
                            val intent = Intent()
                            intent.putExtra("cid", cid)
                            intent.setClass(this, SubMoreActivity::class.java)
                            startActivity(intent)
                        }
                    }
                    // The footer is inflated on every load, but it is only added while the list
                    // has no footer, so repeated loads do not stack footers.
                    if (sub_recommend_lv!!.getFooterViewsCount() != 1) {
                        sub_recommend_lv!!.addFooterView(view)
                    }

                    if (adapter != null) {
                        adapter!!.notifyDataSetChanged()
                    }

                } else {
                    // On a failed response the server message is shown and the old rows are left
                    // unchanged.
                    ToastUtils.show(mRecSubBean.getMsg() + "")
                }
            }
        }
    }

    //订阅与取消订阅
    override fun subColFollow() {
        // `uid` is re-read because the login state may have changed since `initData`. The push
        // client id is sent with the request.
        uid = if (getAccountInfo() == null) "" else "" + getAccountInfo()!!.uid
        if (subFollowImlK != null) {
            subFollowImlK!!.subColFollow(uid, selectId, type, PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()), object : CallBackListener<String> {
                override fun onStart() {}
                override fun onSuccess(ms: String?) {
                    if (ms != null && ms != "") {
                        subFolBean = FolSubscribeBean.objectFromData(ms)
                        if (subFolBean != null) {
                            if (subFolBean != null) {
                                val cids: List<FolSubscribeBean.CidsBean> = subFolBean.getCids()
                                // Only the first entry in `cids` is looked at, because the loop
                                // always breaks after one pass. A failed first entry therefore
                                // shows no toast.
                                for (item in cids) {
                                    if (item.isSuccess === true) {
                                        isSubFol = true
                                        EventBus.getDefault().postSticky(MessageEvent.FreshListME(true, item.cid, subFolBean.getType()))
                                        // This sticky event reaches this activity's own
                                        // `subFreshRecState`, which flips the state of row
                                        // `selectId`.
                                        EventBus.getDefault().postSticky(MessageEvent.SubRecFreshStateME(true))
                                        ToastUtils.show("" + item.msg)
                                    }
                                    //只处理第一条结果
                                    break
                                }
                            }
                        }
                    }
                    // This is reset whether or not the response held a success, so the next tap
                    // can send again.
                    clickState = true
                }

                override fun onFail(ms: String) {
                    clickState = true
                    // A network failure leaves the row state unchanged and shows a generic failure
                    // toast.
                    ToastUtils.show("" + resources.getString(R.string.sub_dy_fail))
                }
            })
        }
    }

    override fun showLoading() {}
    override fun hideLoading() {}
    override fun showError(msg: String?) {}
    override fun showException(msg: String?) {}
    override fun showNetError() {}
    override fun isRefreshData(): Boolean {
        return true
    }

    override fun isGetBootomData(): Boolean {
        return true
    }

    override fun onMyGetBootom() {}
    override fun onMyRefresh() {}

    override fun onDestroy() {
        super.onDestroy()
        if (subListImlK != null) {
            subListImlK!!.detachView()
        }
        if (isSubFol) {
            EventBus.getDefault().postSticky(MessageEvent.SubRecStateMessEvent(type, true))
        }
        EventBus.getDefault().unregister(this)
    }


    /**
     * This subscriber is not sticky, so taps are only handled while the activity is registered
     * between `onResume` and `onPause`. For example, unsubscribing row "12" sets `type` to "0" and
     * `selectId` to "12`, sends the request, and sets `clickState` to false until a callback
     * returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subHomeMoreAddEV(subRecAddMessEvent: MessageEvent.SubRecAddMessEvent) {
        isAdd = subRecAddMessEvent.isAdd
        if (clickState) {
            selectId = subRecAddMessEvent.colsId
        }
        Loger.e("====subRecAddEV====" + subRecAddMessEvent.isAdd, "========" + subRecAddMessEvent.colsId)
        if (isAdd) {
            type = "1"
        } else {
            type = "0"
        }
        if (readApp.isLogins) {
            // A new follow presenter is created on every tap event before the request is sent.
            subFollowImlK = SubFollowPresenterIml(this)
            // clickState lets only one subscribe request run at a time; both callbacks reset it to
            // true. Taps meanwhile are dropped, though type is still overwritten.
            if (clickState) {
                subColFollow()
                clickState = false
            }

        } else {
            val bundleLogin = Bundle()
            bundleLogin.putBoolean("isdetail", true)
            // When logged out, no request is sent and the one-key login flow is opened. Its result
            // comes back through `refreshLoginInfo`.
            OneKeyLoginCommon(this, mContext, bundleLogin)
        }
        EventBus.getDefault().removeStickyEvent(subRecAddMessEvent)
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subFreshRecState(event: MessageEvent.SubRecFreshStateME) {
        Loger.e("====subFreshRecState====", "====SubHomeMoreActivityK====" + event.state)
        // Every row whose id equals `selectId` has its state text inverted, for example "true"
        // becomes "false". The adapter is then redrawn without a new request.
        if (event.state == true) {
            for (item in dataList) {
                if (item.get("id") == selectId) {
                    if (item.get("state") == "true") {
                        item.put("state", "false")
                    } else {
                        item.put("state", "true")
                    }
                }
            }

            if (adapter != null) {
                adapter!!.notifyDataSetChanged()
            }

        }
        // The sticky event is removed so that the next register in `onResume` does not replay it
        // and flip the row back.
        EventBus.getDefault().removeStickyEvent(event)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subFreshRecBackState(event: MessageEvent.SubRecStateMessEvent) {
        Loger.e("====subFreshRecBackState====", "====SubHomeMoreActivityK====" + event.state)
        // A true state reloads the whole list from the server with the current `uid`, creating the
        // list presenter if needed.
        if (event.state == true) {
            uid = if (getAccountInfo() == null) "" else "" + getAccountInfo()!!.uid
            if (subListImlK == null) {
                subListImlK = SubListPresenterIml(this, this, null)
            }
            if (subListImlK != null) {
                subListImlK!!.getRecSubColumnsData(cid, uid)
            }
        }
        // The event is removed so it is not delivered again on the next register.
        EventBus.getDefault().removeStickyEvent(event)
    }


    override fun onResume() {
        super.onResume()
        // Registering again while still registered throws, so the exception is swallowed.
        // Registering here also delivers any sticky events still held.
        try {
            EventBus.getDefault().register(this)
        } catch (ex: Exception) {
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            // Unregistering here means events posted while the screen is paused are missed, unless
            // they are sticky.
            EventBus.getDefault().unregister(this)
        } catch (ex: Exception) {
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun refreshLoginInfo(event: MessageEvent.LoginInfoMessageEvent) {
        //登录成功后重新获取推荐栏目
        if (readApp.isLogins) {
            // The rows are cleared at once and the adapter is notified; the new rows arrive in
            // getRecSubColumns.
            dataList!!.clear()
            if (adapter != null) {
                adapter!!.notifyDataSetChanged()
            }
            uid = if (getAccountInfo() == null) "" else "" + getAccountInfo()!!.uid
            if (subListImlK != null) {
                subListImlK!!.getRecSubColumnsData(cid, uid)
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun loginout(event: MessageEvent.LoginOutInfoMessageEvent) {
        // This acts only when logged out. The rows are cleared and reloaded with an empty uid, so
        // subscribed states match an anonymous user.
        if (!readApp.isLogins) {
            dataList!!.clear()
            if (adapter != null) {
                adapter!!.notifyDataSetChanged()
            }
            uid = ""
            if (subListImlK != null) {
                subListImlK!!.getRecSubColumnsData(cid, uid)
            }
        }
    }
}
