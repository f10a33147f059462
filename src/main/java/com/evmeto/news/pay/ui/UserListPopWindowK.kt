/*
 * A full-screen popup that lists the users who paid for one article, identified by aid, and pages
 * through them with pull-to-refresh and load-more. It acts as the view for
 * ArticalPayUserListPreImlK, which it creates and asks for page 0 during construction; results
 * return through getArticalPayUserListView. onMyRefresh and onMyGetBootom set pageNum and the
 * isRefresh or isGetBootom flag before each request, and the callback reads those flags to decide
 * whether to replace or append rows in payDataList, the list backing the adapter. A loading footer
 * is shown only while the last page looked full.
 */
package com.evmeto.news.pay.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.evmeto.news.R
import com.evmeto.news.ReaderApplication
import com.evmeto.news.ThemeData
import com.evmeto.news.pay.PayCommentBean
import com.evmeto.news.pay.adapter.UserListAdapterK
import com.evmeto.news.pay.presenter.ArticalPayUserListPreImlK
import com.evmeto.news.pay.view.ArticalPayUserListViewK
import com.evmeto.news.util.NetworkUtils
import com.evmeto.news.widget.FooterView
import com.evmeto.news.widget.ListViewOfNews
import com.galvovex.common.util.Loger
import com.hjq.toast.ToastUtils

/**
 * Implementing ArticalPayUserListViewK lets the presenter report results back to this popup; only
 * getArticalPayUserListView has a body.
 */
class UserListPopWindowK(context: Context?, height:Int, aid: String): PopupWindow(), ArticalPayUserListViewK {

    val context: Context
    val view: View

    var themeData: ThemeData
    val delLay: LinearLayout
    val cancelImg: ImageView
    var userList: ListViewOfNews
    var aid: String? = null

    var payBean: PayCommentBean? = null
    var payDataList: ArrayList<PayCommentBean.ListBean>? = ArrayList()
    var userListAdapterK: UserListAdapterK? = null
    /**
     * Zero-based page index, sent to the presenter as a string: it is reset to 0 on refresh and
     * raised by one for each bottom load.
     */
    var pageNum = 0
    /**
     * isRefresh and isGetBootom are set just before a request and read when its result arrives.
     */
    var isRefresh = false
    var isGetBootom = false
    var footerView: FooterView? = null

    var articalPayUserListViewK: ArticalPayUserListPreImlK? = null

    init {
        themeData = ReaderApplication.applicationContext as ThemeData
        this.context = context!!
        this.view = LayoutInflater.from(context).inflate(R.layout.popup_pay_user_list, null)

        delLay = view.findViewById(R.id.pay_user_list_del_lay)
        cancelImg = view.findViewById(R.id.pay_user_list_iv)
        userList = view.findViewById(R.id.pay_user_list_lv)
        this.aid = aid

        // A themeGray value of 1 selects a fixed grey; any other value parses themeColor, and
        // Color.parseColor throws IllegalArgumentException on a malformed string.
        if (themeData.themeGray == 1){
            userList.setLoadingColor(context.resources.getColor(R.color.one_key_grey))
        }else{
            userList.setLoadingColor(Color.parseColor(themeData.themeColor))
        }

        cancelImg.setOnClickListener(View.OnClickListener {
            dismiss()
        })

        delLay.setOnClickListener(View.OnClickListener {
            dismiss()
        })

        // Outside touches do not close the popup; the touch listener below handles taps on the
        // dimmed area instead.
        setOutsideTouchable(false)
        // 点击列表区域上方时关闭弹出框
        view.setOnTouchListener(View.OnTouchListener { v, event ->
            val view_lay = view.findViewById<LinearLayout>(R.id.pay_user_list_lay)
            // The top of the inner list layout, in the content view's coordinates, marks where the
            // list begins.
            val height = view_lay.getTop()
            val y = event.getY()
            // Only a release above the list dismisses, so a drag that ends inside the list leaves
            // the popup open.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (y < height) {
                    dismiss()
                }
            }
            // Returning false leaves the touch unconsumed, so other handlers still receive it.
            false
        })


        payBean = PayCommentBean()
        userListAdapterK = UserListAdapterK(payDataList,context)
        userList.setAdapter(userListAdapterK)
        articalPayUserListViewK = ArticalPayUserListPreImlK(this)
        // The first load runs with both flags false, so its result is appended to the still-empty
        // list.
        articalPayUserListViewK?.getArticalPayUserList(aid, "" + pageNum)


        userList.setOnRefreshListener(ListViewOfNews.OnListViewRefreshListener { onMyRefresh() })

        userList.setOnGetBottomListener(ListViewOfNews.OnListViewGetBottomListener { onMyGetBootom() })

        setContentView(view)
        // 设置弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        // 设置弹出窗体的高
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        // 设置弹出窗体不可获取焦点
        setFocusable(false)
        // 实例化一个ColorDrawable颜色为半透明
        val dw = ColorDrawable(0xb0000000.toInt())
        // 设置弹出窗体的背景
        setBackgroundDrawable(dw)
        setAnimationStyle(R.style.my_pop_anim)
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

    override fun getArticle(data: HashMap<String, String>) {

    }

    /**
     * 获取付费用户列表
     * @param payCommentBean
     */
    override fun getArticalPayUserListView(payCommentBean: PayCommentBean?) {
        // A null response, an unsuccessful or empty response, and a page with rows are handled
        // separately.
        if (payCommentBean != null) {
            if (payCommentBean.isSuccess() && payCommentBean.list != null && payCommentBean.list.size > 0) {
                // A refresh replaces the current rows rather than appending to them.
                if (isRefresh) {
                    if (payDataList == null) {
                        payDataList = ArrayList()
                    } else {
                        payDataList?.clear()
                    }

                }
                if (isGetBootom && payDataList == null) {
                    payDataList = ArrayList<PayCommentBean.ListBean>()
                }

                // Rows are appended; for example, page 0 with 10 rows followed by page 1 with 10
                // rows leaves 20 rows.
                payDataList?.addAll(payCommentBean.list)
                userListAdapterK?.notifyDataSetChanged()
                // A page of 10 or more rows suggests more may exist, so the footer stays. A page
                // of 7 rows removes it.
                if (payCommentBean.list.size >= 10) {
                    addFootViewForListView(true)
                } else {
                    addFootViewForListView(false)
                }
                if (isRefresh) {
                    userList.onRefreshComplete()
                }
                // Both flags are cleared only after a page with rows has been applied.
                isRefresh = false
                isGetBootom = false

            } else {
                // On failure or an empty page, a refresh empties the list, while a bottom load
                // keeps its rows and only loses the footer.
                if (isRefresh) {
                    if (payDataList == null) {
                        payDataList = ArrayList()
                    } else {
                        payDataList?.clear()
                    }
                    userListAdapterK?.notifyDataSetChanged()
                    userList.onRefreshComplete()
                }
                addFootViewForListView(false)
            }
        } else {
            // On a null response, any refresh animation is stopped and the footer is hidden.
            if (isRefresh) {
                userList.onRefreshComplete()
            }
            isRefresh = false
            addFootViewForListView(false)
        }
    }

    /**
     * Shows or hides the loading footer; the FooterView is created once and reused across calls.
     */
    fun addFootViewForListView(hasMore: Boolean) {
        if (userList != null) {
            if (hasMore) {
                if (footerView == null) {
                    footerView = FooterView(context)
                }
                footerView?.setTextView(context.resources.getString(R.string.newslist_more_loading_text))
                footerView?.setGravity(Gravity.CENTER)
                footerView?.setTextView(
                    context.resources.getString(
                        R.string.newslist_more_loading_text
                    )
                )
                // The count check stops a second copy of the footer from being added on later full
                // pages.
                if (userList.getFooterViewsCount() != 1) {
                    userList.addFooterView(footerView)
                }
            } else {
                userList.removeFooterView(footerView)
            }

        }
    }

    /**
     * 下拉刷新
     */
    fun onMyRefresh() {
        Loger.e("====" + "UserListPopWindowK.onMyRefresh" + "=====", "====" + "UserListPopWindowK.onMyRefresh" + "=====")
        // When offline, no request is sent; a toast is shown and the refresh animation is ended.
        if (NetworkUtils.isNetworkAvailable(context)) {
            isRefresh = true
            isGetBootom = false
            pageNum = 0
            articalPayUserListViewK?.getArticalPayUserList(aid!!, "" + pageNum)
        } else {
            ToastUtils.show(context.resources.getString(R.string.network_error))
            userList.onRefreshComplete()
        }
    }

    /**
     * 获取底部更多
     */
    fun onMyGetBootom() {
        Loger.e("====" + "UserListPopWindowK.onMyGetBootom" + "=====", "====" + "UserListPopWindowK.onMyGetBootom" + "=====")
        if (NetworkUtils.isNetworkAvailable(context)) {
            isRefresh = false
            isGetBootom = true
            // pageNum is advanced before the request and stays unchanged when offline, because
            // that path returns early.
            pageNum++
            articalPayUserListViewK?.getArticalPayUserList(aid!!, "" + pageNum)
        } else {
            ToastUtils.show(context.resources.getString(R.string.network_error))
            // Removing the footer when offline hides the loading text at the bottom of the list.
            addFootViewForListView(false)
        }
    }


}
