/*
 * Screen listing the signed-in user's own payment records, one page at a time. initData wires the
 * list view to an adapter over payDataList and asks the presenter for page 0. The presenter
 * answers through getMyPayListView, which replaces the rows on refresh, appends them on load-more,
 * or hides the list after a failure when nothing is shown. The isRefresh and isGetBootom flags,
 * set by onMyRefresh and onMyGetBootom, decide which of these happens, so they must be set before
 * each request. pageNum and uid round-trip through a Parcel in the order they are written.
 */
package com.evmeto.news.pay.ui

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.evmeto.news.R
import com.evmeto.news.ReaderApplication
import com.evmeto.news.ThemeData
import com.evmeto.news.base.NewsListBaseActivity
import com.evmeto.news.pay.PayCommentBean
import com.evmeto.news.pay.adapter.MyPayListAdapterK
import com.evmeto.news.pay.presenter.MyPayListPresenterImlK
import com.evmeto.news.pay.view.MyPayListViewK
import com.evmeto.news.util.NetworkUtils
import com.evmeto.news.widget.ListViewOfNews
import com.galvovex.common.util.Loger
import com.galvovex.common.util.VersionJudgeUtils
import com.hjq.toast.ToastUtils
import kotlinx.android.synthetic.main.activity_my_pay_comment.*

/**
 *
 *  打赏记录
 *
 */
class MyPayCommentActivityK() : NewsListBaseActivity(),
    MyPayListViewK, NewsListBaseActivity.ListViewOperationInterface, Parcelable {
    lateinit var themeData: ThemeData
    var myPayListAdapterK: MyPayListAdapterK? = null
    var myPayListPresenterImlK: MyPayListPresenterImlK? = null
    var payBean: PayCommentBean? = null
    var payDataList: ArrayList<PayCommentBean.ListBean>? = ArrayList()
    var uid: String = ""

    // Property initializers run before this body, so pageNum is first set to 0 and then replaced
    // by the value read here, even though it is declared further down. Reads must follow the order
    // used in writeToParcel.
    constructor(parcel: Parcel) : this() {
        pageNum = parcel.readInt()
        uid = parcel.readString()!!
    }

    var pageNum: Int = 0

    override fun setDarkModeTheme(): Int {
        return R.style.MyAppThemeDark
    }

    override fun setNormalModeTheme(): Int {
        return R.style.MyAppTheme
    }


    override fun showLoading() {}//进度条

    override fun hideLoading() {

    }//隐藏进度条

    override fun showError(msg: String?) {

    }//显示错误

    override fun showException(msg: String?) {

    }//显示异常

    override fun showNetError() {

    }

    override fun initView() {
        //狀態欄適配
        if (VersionJudgeUtils.API21()) {
            val window: Window = this.window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = dialogColor
        }
        setSwipeBackEnable(true)
    }

    override fun onNetConnected(netType: NetworkUtils.NetType?) {

    }

    override fun initData() {
        // Appending "" turns the uid into a String, and this same value is sent with every page
        // request.
        uid = accountInfo.uid.toString() + ""
        payBean = PayCommentBean()
        my_pay_comment_lv.setLoadingColor(dialogColor)
        myPayListAdapterK = MyPayListAdapterK(payDataList, this)
        my_pay_comment_lv.setAdapter(myPayListAdapterK)
        myPayListPresenterImlK = MyPayListPresenterImlK(this).apply {
            // The first page requested is 0, and both refresh and load-more count from this value.
            getMyPayList(uid, "" + pageNum)
        }
        setListView(my_pay_comment_lv, this)
        Loger.e("=====uid======", accountInfo.uid.toString() + "")
    }

    override fun onNetDisConnect() {

    }

    override fun getMyPayListView(payCommentBean: PayCommentBean?) {
        if (payCommentBean != null) {
            // A page is used only when the response reports success and holds at least one row.
            if (payCommentBean.isSuccess && payCommentBean.list != null && payCommentBean.list.size > 0) {
                if (isRefresh) {
                    if (payDataList == null) {
                        payDataList = java.util.ArrayList<PayCommentBean.ListBean>()
                    } else {
                        payDataList!!.clear()
                    }
                }
                if (isGetBootom) {
                    if (payDataList == null) {
                        payDataList = java.util.ArrayList<PayCommentBean.ListBean>()
                    }
                }
                payDataList?.addAll(payCommentBean.list)
                myPayListAdapterK?.notifyDataSetChanged()
                // A page of 10 or more rows may have more after it, so the footer is shown. With
                // 10 rows it appears, and with 7 it does not.
                if (payCommentBean.list.size >= 10) {
                    addFootViewForPayListView(true)
                } else {
                    addFootViewForPayListView(false)
                }
            } else {
                // A failed or empty answer on refresh still empties the shown rows. On load-more
                // the rows stay, and only the footer is removed.
                if (isRefresh) {
                    if (payDataList == null) {
                        payDataList = java.util.ArrayList<PayCommentBean.ListBean>()
                    } else {
                        payDataList!!.clear()
                    }
                    myPayListAdapterK?.notifyDataSetChanged()
                }
                addFootViewForPayListView(false)
            }
        } else {
            // Only a null bean (a failed request) with no rows shown hides the list and leaves the
            // no-data image visible. An empty successful response keeps the list shown.
            if (payDataList.isNullOrEmpty()) {
                my_pay_comment_lv.visibility = View.GONE
            }
            // In gray mode the no-data image is shown in grayscale, because saturation 0 removes
            // all color.
            if (readApp.isOneKeyGray) {
                val matrixpic = ColorMatrix()
                matrixpic.setSaturation(0f)
                val filter = ColorMatrixColorFilter(matrixpic)
                my_pay_comment_no_data_iv.setColorFilter(filter)
            }
        }
    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_my_pay_comment
    }

    override fun getContentViewLayoutOlderVersionID(): Int {
        return 0
    }

    override fun getBundleExtras(extras: Bundle?) {

    }

    override fun ActivityIsBackUp(): Boolean {
        return true
    }

    override fun ActivityTitle(): String {
        return ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_pay
    }

    override fun isGetBootomData(): Boolean {
        return true
    }

    override fun isRefreshData(): Boolean {
        return true
    }

    // The rows are cleared only when the response arrives. The footer removal and refresh
    // completion below run at once, whether or not a request was sent.
    override fun onMyRefresh() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            isRefresh = true
            isGetBootom = false
            pageNum = 0
            if (myPayListPresenterImlK != null) {
                myPayListPresenterImlK!!.getMyPayList(uid, "" + 0)
            }
        } else {
            ToastUtils.show(resources.getString(R.string.network_error))
        }
        addFootViewForPayListView(false)
        my_pay_comment_lv.onRefreshComplete()
    }

    override fun onMyGetBootom() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            isRefresh = false
            isGetBootom = true
            // The page number advances before the request, so the first load-more asks for page 1.
            // It stays advanced whatever the response is.
            pageNum++
            val page = pageNum
            if (myPayListPresenterImlK != null) {
                myPayListPresenterImlK!!.getMyPayList(uid, "" + page)
            }
        } else {
            ToastUtils.show(resources.getString(R.string.network_error))
            addFootViewForPayListView(false)
        }
    }

    // Writes pageNum and then uid, the same order in which the Parcel constructor reads them back.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pageNum)
        parcel.writeString(uid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyPayCommentActivityK> {
        override fun createFromParcel(parcel: Parcel): MyPayCommentActivityK {
            return MyPayCommentActivityK(parcel)
        }

        override fun newArray(size: Int): Array<MyPayCommentActivityK?> {
            return arrayOfNulls(size)
        }
    }

    init {
        // Runs during construction. applicationContext must be a ThemeData, or this cast throws
        // ClassCastException.
        themeData = ReaderApplication.applicationContext as ThemeData
    }
}
