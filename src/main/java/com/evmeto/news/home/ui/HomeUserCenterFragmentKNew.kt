package com.evmeto.news.home.ui

import android.os.Bundle
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import cn.sharesdk.framework.PlatformActionListener
import com.evmeto.news.R
import com.evmeto.news.base.BaseFragment
import com.evmeto.news.bean.ConfigBean
import com.evmeto.news.common.MessageEvent
import com.evmeto.news.home.ui.adapter.HomeUserTabGridViewAdapter
import com.evmeto.news.home.ui.adapter.UserCenterAdapterKNew
import com.evmeto.news.memberCenter.beans.AccountBaseInfo
import com.evmeto.news.memberCenter.presenter.LoginPresenterImpl
import com.evmeto.news.memberCenter.view.LoginView
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl
import com.evmeto.news.widget.materialdialogs.MaterialDialog

class HomeUserCenterFragmentKNew : BaseFragment(),View.OnClickListener,LoginView,PlatformActionListener {
    val TAG = "HomeUserCenterFragmentK"
    val MSG_LOGIN = 2
    val MSG_AUTH_CANCEL = 3
    val MSG_AUTH_ERROR = 4
    val MSG_AUTH_COMPLETE = 5
    companion object {
        @JvmField var msgName: String = "消息"
    }
    var flag:String = ""
    var materialDialog: MaterialDialog? = null
    var isAuthorize  = false  //验证
    var loginPresenterImpl: LoginPresenterImpl?=null
    var forcePointPresenter: ForcePointPresenterImpl? = null
    var fromLeftInto:Boolean = false
    var LoginOthersType:String = ""

    override fun onStart() {
        super.onStart()
    }
    override fun onResume() {
        super.onResume()
    }
    var myAdapter:UserCenterAdapterKNew? = null
    override fun showLoading() {}
    override fun hideLoading() {}
    override fun showError(msg: String?) {}
    override fun showException(msg: String?) {}
    override fun showNetError() {}
    //用户相关
    var isLogin:Boolean = false
    var isAuthorizeQQ:Boolean = false
    var isAuthorizeWechat:Boolean = false
    var isAuthorizeSina:Boolean = false
    var isAuthorizeFacebook:Boolean = false
    var isGetingUserInfo = false
    private var isSyrb = false
    var headerView:View? = null
    var user_header_no_login_lay:LinearLayout? = null
    var user_header_login_lay:LinearLayout? = null
    var user_header_new_login_lay:LinearLayout?=null
    var user_header_url_iv: ImageView? = null
    var name_right_tag: ImageView? = null
    var auditing_head_icon: View? = null
    var user_header_name_tv: TextView? = null
    var top_tab_user_details: TextView?= null//跳转用户详情页
    var facebook_tv:TextView?=null
    var wechat_tv:TextView?=null
    var sina_tv:TextView?=null
    var qq_tv:TextView?=null
    var phone_tv:TextView?=null
    var user_header_jifen_tv: TextView? = null

    var user_header_facebook_iv:ImageView? = null
    var header_shadow_img: ImageView? = null
    var header_shadow_tv: TextView? = null

    var homeuserTabPagerAdapter:HomeUserTabViewPagerAdapter?=null
    var interactionEntity: AccountBaseInfo.InteractionEntity?=null

    override fun onFirstUserVisible() {}
    override fun onUserVisible() {}
    override fun onUserInvisible() {}

    var homeTabBeanListTemp: ArrayList<HomeTabBean> = arrayListOf()
    var homeTabBeanList: ArrayList<HomeTabBean> = arrayListOf()
    var horizontalScrollListTemp = arrayListOf<ConfigBean.UserCenterSettingBean.HorizontalTabItemBean>()
    var horizontalScrollList = arrayListOf<ConfigBean.UserCenterSettingBean.HorizontalTabItemBean>()

    var homeTopTabBeanListTemp: ArrayList<HomeTabBean> = arrayListOf()
    var homeTopTabBeanList: ArrayList<HomeTabBean> = arrayListOf()
    var collectName = "收藏"
    var commentName = "评论"
    var tougaoName = "投稿"
    var activiteName = "活动"
    var huatiName = "话题"
    var askName = "问答"
    var askPoliticalName = "问政"
    var pushName = "推送"
    var socialName = "圈子"
    var downloadName = "下载"
    var creationName = "创作中心"

    var lastUserPic = ""

    var item_grid_num = 10
    var number_columns = 5
    override fun getContentViewLayoutID(): Int {
        return R.layout.fragment_user_center
    }
    override fun initViewsAndEvents() {
        // Both operands are fixed literals, so isSyrb is always false here and the adapter below
        // always receives false.
        isSyrb =  "zwbd" == "syrb"
        initData()
        // initData() runs first so the adapter is created with the list it fills.
        myAdapter = UserCenterAdapterKNew(homeTabBeanList, mContext,isSyrb)
        // view!! throws if the layout has not been inflated yet, so this must only run once the
        // fragment has its view.
        view!!.findViewById<ListView>(R.id.user_center_mlv).adapter = myAdapter
        val isOne = readApp.olderVersion
        // The stored setting is wrapped in the same event type the switch handler takes, so
        // startup and later switch events go through one path.
        olderVersionSwitch(MessageEvent.SwitchOlderVersionMessageEvent(isOne))

        // Runs after the adapter is attached to the list.
        getUserBaseInfo()
    }
    override fun getBundleExtras(extras: Bundle?) {
        // extras!! throws when the fragment was started without a bundle; a bundle without the key
        // gives false.
        fromLeftInto = extras!!.getBoolean("fromLeftInto",false)

    }

    private val topTabGridList: MutableList<GridView> = ArrayList()
    private val topTabGridAdapterList: MutableList<HomeUserTabGridViewAdapter> = ArrayList()

    private var nickNameMaxLine: Int = 6

}
