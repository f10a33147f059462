/*
 * Shows a bottom-anchored dialog that lists the users who paid for one article, loaded page by
 * page through a presenter. Construction sets up the window and views, attaches the adapter to a
 * shared list, and at once requests page 0; the presenter answers through
 * getArticalPayUserListView. Pull-to-refresh and reaching the bottom each set a flag and a page
 * number before the next request, and the callback reads those flags to decide whether to replace
 * or append rows, then resets them. Slide animations move the inner layout, and the nested Builder
 * inflates the layout and wraps creating and showing the dialog.
 */
package com.evmeto.news.comment.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.evmeto.news.R
import com.evmeto.news.ReaderApplication
import com.evmeto.news.ThemeData
import com.evmeto.news.pay.PayCommentBean
import com.evmeto.news.pay.adapter.UserListAdapterK
import com.evmeto.news.pay.presenter.ArticalPayUserListPreImlK
import com.evmeto.news.pay.view.ArticalPayUserListViewK
import com.evmeto.news.util.DisplayUtil
import com.evmeto.news.util.NetworkUtils
import com.evmeto.news.widget.FooterView
import com.evmeto.news.widget.ListViewOfNews
import com.galvovex.common.util.Loger
import com.hjq.toast.ToastUtils
import java.util.HashMap

/**
 * Acts as the view for ArticalPayUserListViewK: the presenter created in init receives this
 * instance and reports results back to it.
 */
class UserPayListSheetDialogK : Dialog, ArticalPayUserListViewK {
    var cancelImg: ImageView? = null
    var userList: ListViewOfNews? = null
    var delLay: LinearLayout? = null
    var payBean: PayCommentBean? = null
    var articalPayUserListViewK: ArticalPayUserListPreImlK? = null
    var userListAdapterK: UserListAdapterK? = null
    var aid: String? = null
    /**
     * Zero-based page index sent as a string; reset to 0 on refresh and incremented before each
     * bottom load.
     */
    var pageNum = 0
    lateinit var themeData: ThemeData
    /**
     * The adapter is built over this list, so rows change by mutating it and calling
     * notifyDataSetChanged.
     */
    var payDataList: ArrayList<PayCommentBean.ListBean>? = java.util.ArrayList()
    /**
     * isRefresh and isGetBootom record which kind of request is in flight so the response knows
     * whether to clear before adding; both are false for the first load.
     */
    var isRefresh = false
    var isGetBootom = false
    var dialogLayout: LinearLayout? = null
    var footerView: FooterView? = null

    constructor(
        context: Context, view: LinearLayout, dialogLayout: LinearLayout,
        aid: String, height: Int
    ) : super(context, R.style.MyDialogStyle) {
        // The cast throws ClassCastException if the application context does not implement
        // ThemeData.
        themeData = ReaderApplication.applicationContext as ThemeData
        init(context, view, dialogLayout, aid, height)
    }

    private fun init(context: Context, view: View, dialogLayout: LinearLayout, aid: String, height: Int) {
        val window = this.window
        // requestFeature must run before setContentView, which is why it comes first; Android
        // throws if it is called after content is set.
        window!!.requestFeature(Window.FEATURE_NO_TITLE)
        setContentView(view)
        this.dialogLayout = dialogLayout
        // No decor padding, a transparent background, full width, wrap height and bottom gravity
        // make the content sit flush against the bottom edge.
        window.decorView.setPadding(0, 0, 0, 0)
        window.decorView.setBackgroundColor(
            ContextCompat.getColor(context, R.color.transparent)
        )
        val lp = window.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        window.attributes = lp
        delLay = view.findViewById<View>(R.id.pay_user_list_del_lay) as LinearLayout?


        cancelImg = view.findViewById<View>(R.id.pay_user_list_iv) as ImageView?
        userList = view.findViewById<View>(R.id.pay_user_list_lv) as ListViewOfNews?
        this.aid = aid
        // Loading colour is a fixed grey when themeGray is 1; otherwise it is the theme colour
        // string, which Color.parseColor rejects with IllegalArgumentException if it is not a
        // valid colour.
        if (themeData.themeGray == 1) {
            if (userList != null) (userList as ListViewOfNews).setLoadingColor(
                ContextCompat.getColor(
                    context,
                    R.color.one_key_grey
                )
            )
        } else {
            if (userList != null) (userList as ListViewOfNews).setLoadingColor(
                Color.parseColor(
                    themeData.themeColor
                )
            )
        }
        // The list height is the passed height minus dip2px(context, 45f); for example, height
        // 1200 with dip2px returning 90 gives a list 1110 high.
        if (userList != null) (userList as ListViewOfNews).setLayoutParams(
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                height - DisplayUtil.dip2px(context, 45f)
            )
        )

        if (cancelImg != null) cancelImg!!.setOnClickListener { dismiss() }


        if (delLay != null) delLay!!.setOnClickListener { dismiss() }


        payBean = PayCommentBean()
        userListAdapterK = UserListAdapterK(payDataList, context)
        if (userList != null) (userList as ListViewOfNews).setAdapter(userListAdapterK)
        articalPayUserListViewK = ArticalPayUserListPreImlK(this)
        // The first page is requested during construction, so loading begins when the dialog or
        // Builder is created, before show.
        articalPayUserListViewK!!.getArticalPayUserList(aid, "$pageNum")
        if (userList != null) (userList as ListViewOfNews).setOnRefreshListener { onMyRefresh() }
        if (userList != null) (userList as ListViewOfNews).setOnGetBottomListener { onMyGetBootom() }
    }


    /**
     * The loading, error and network-failure callbacks are empty; only getArticalPayUserListView
     * changes what the list shows.
     */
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
     * Merges one page into payDataList. For a successful non-empty page, a refresh clears the old
     * rows first and any other load appends. A refresh that returns nothing clears the list, and a
     * null response only ends the refresh. Each path also keeps or removes the footer.
     */
    override fun getArticalPayUserListView(payCommentBean: PayCommentBean?) {

        if (payCommentBean != null) {
            if (payCommentBean.isSuccess && payCommentBean.list != null && payCommentBean.list.size > 0) {
                if (isRefresh) {
                    if (payDataList == null)
                        payDataList = ArrayList()
                    else {
                        if (payDataList != null)
                            payDataList!!.clear()
                    }
                }
                if (isGetBootom) {
                    if (payDataList == null) payDataList = java.util.ArrayList()
                }
                if (payDataList != null)
                    payDataList!!.addAll(payCommentBean.list)
                if (userListAdapterK != null)
                    userListAdapterK!!.notifyDataSetChanged()
                // A page of at least 10 rows is taken to mean more may follow: 10 rows keeps the
                // footer, 7 removes it.
                if (payCommentBean.list.size >= 10) {
                    addFootViewForListView(true)
                } else {
                    addFootViewForListView(false)
                }
                // The refresh indicator is stopped only for refresh responses; appended pages
                // leave it alone.
                if (isRefresh) {
                    if (userList != null) userList!!.onRefreshComplete()
                }
                isRefresh = false
                isGetBootom = false
            } else {
                if (isRefresh) {
                    if (payDataList == null)
                        payDataList = ArrayList()
                    else {
                        if (payDataList != null)
                            payDataList!!.clear()
                    }
                    if (userListAdapterK != null)
                        userListAdapterK!!.notifyDataSetChanged()
                    if (userList != null) userList!!.onRefreshComplete()
                }
                isRefresh = false
                isGetBootom = false
                addFootViewForListView(false)
            }

        } else {
            if (isRefresh) {
                if (userList != null) userList!!.onRefreshComplete()
            }
            isRefresh = false
            addFootViewForListView(false)
        }

    }

    override fun getArticle(data: HashMap<String, String>) {

    }

    /**
     * Shows or hides the shared footer. The FooterView is created once and reused, and it is added
     * only when the list does not already report exactly one footer, so repeated full pages do not
     * stack footers.
     */
    fun addFootViewForListView(hasMore: Boolean) {
        if (userList != null) {
            if (hasMore) {
                if (footerView == null) footerView = FooterView(getContext())
                footerView?.setTextView(getContext().getResources().getString(R.string.newslist_more_loading_text))
                footerView?.setGravity(Gravity.CENTER)
                footerView?.setTextView(getContext().getResources().getString(R.string.newslist_more_loading_text))
                val num: Int? = userList?.getFooterViewsCount()
                if (num == null || num != 1) {
                    if (userList != null) userList!!.addFooterView(footerView)
                }
            } else {
                if (userList != null) {
                    userList!!.removeFooterView(footerView)
                }
            }
        }

    }

    /**
     * Slides dialogLayout up from one full height of itself below its place to its place, over 300
     * ms.
     */
    fun upAnimation() {
        val animShow = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            1.0f,
            Animation.RELATIVE_TO_SELF,
            0f
        )
        animShow.duration = 300
        if (dialogLayout != null) dialogLayout!!.startAnimation(animShow)
    }

    override fun dismiss() {
        super.dismiss()
        downAnimation()
    }

    /**
     * Does the reverse of upAnimation: moves dialogLayout from its place down by its own height
     * over 300 ms, then calls the superclass dismiss when the motion ends.
     */
    private fun downAnimation() {
        val animHide = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1.0f
        )
        animHide.duration = 300
        animHide.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                super@UserPayListSheetDialogK.dismiss()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        if (dialogLayout != null) dialogLayout!!.startAnimation(animHide)
    }

    /**
     * Pull-to-refresh handler. With a network it marks a refresh and requests page 0 again;
     * without one it shows a toast and stops the refresh indicator right away.
     */
    fun onMyRefresh() {
        Loger.e("====UserListPopWindowK.onMyRefresh=====", "====UserListPopWindowK.onMyRefresh=====")
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            isRefresh = true
            isGetBootom = false
            pageNum = 0
            if (articalPayUserListViewK != null) articalPayUserListViewK!!.getArticalPayUserList(
                aid!!,
                "$pageNum"
            )
        } else {
            ToastUtils.show(getContext().getResources().getString(R.string.network_error))
            if (userList != null) userList!!.onRefreshComplete()
        }
    }

    /**
     * Bottom-reached handler. It advances pageNum before requesting, so the first bottom load asks
     * for page 1; offline it shows a toast and hides the footer.
     */
    fun onMyGetBootom() {
        Loger.e("====UserListPopWindowK.onMyGetBootom=====", "====UserListPopWindowK.onMyGetBootom=====")
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            isRefresh = false
            isGetBootom = true
            pageNum++
            if (articalPayUserListViewK != null) articalPayUserListViewK!!.getArticalPayUserList(
                aid!!,
                "$pageNum"
            )
        } else {
            ToastUtils.show(getContext().getResources().getString(R.string.network_error))
            addFootViewForListView(false)
        }
    }

    /**
     * Inflates popup_pay_user_list, whose root must be a LinearLayout for the cast to work, and
     * passes its pay_user_list_lay child as the layout the animations move.
     */
    class Builder(context: Context, aid: String, height: Int) {
        var userPayListSheetDialog: UserPayListSheetDialogK? = null

        init {
            val view = LayoutInflater.from(context).inflate(R.layout.popup_pay_user_list, null)
            val userPopWindowLay = view as LinearLayout
            val dialogLayout = userPopWindowLay.findViewById<View>(R.id.pay_user_list_lay) as LinearLayout
            userPayListSheetDialog =
                UserPayListSheetDialogK(context, userPopWindowLay, dialogLayout, aid, height)
        }

        fun show(): UserPayListSheetDialogK {
            // The isShowing check makes a second call to show do nothing while the dialog is
            // already visible.
            if (!userPayListSheetDialog!!.isShowing()) {
                userPayListSheetDialog!!.show()
            }
            return userPayListSheetDialog as UserPayListSheetDialogK
        }

        fun setCanceledOnTouchOutside(cancel: Boolean) {
            userPayListSheetDialog!!.setCanceledOnTouchOutside(cancel)
        }

        fun isShowing(): Boolean {
            return if (userPayListSheetDialog == null) {
                false
            } else userPayListSheetDialog!!.isShowing()
        }

        fun dismiss(): UserPayListSheetDialogK {
            userPayListSheetDialog!!.dismiss()
            return userPayListSheetDialog as UserPayListSheetDialogK
        }

    }

}
