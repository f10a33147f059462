package com.evmeto.news.home.ui

import android.view.View
import cn.sharesdk.framework.PlatformActionListener
import com.evmeto.news.R
import com.evmeto.news.ReaderApplication
import com.evmeto.news.base.BaseFragment
import com.evmeto.news.bean.ConfigBean
import com.evmeto.news.memberCenter.presenter.LoginPresenterImpl
import com.evmeto.news.memberCenter.view.LoginView
import com.evmeto.news.util.StringUtils
import java.util.Collections

class HomeUserCenterFragmentKNew : BaseFragment(), View.OnClickListener, LoginView, PlatformActionListener {


    private var isSyrb: Boolean = extractFileName.contains("syrb")
    private var socialName = "圈子"

    private lateinit var loginPresenterImpl: LoginPresenterImpl

//首页左侧列表
    private var homeTabBeanListTemp = ArrayList<HomeTabBean>()
    private var homeTabBeanList = ArrayList<HomeTabBean>()
    //首页横向切换
    private var horizontalScrollListTemp = ArrayList<ConfigBean.UserCenterSettingBean.HorizontalTabItemBean>()
    private var horizontalScrollList = ArrayList<ConfigBean.UserCenterSettingBean.HorizontalTabItemBean>()

    //首页顶部工具栏
    private var homeTopTabBeanListTemp = ArrayList<HomeTabBean>()
    private var homeTopTabBeanList = ArrayList<HomeTabBean>()
 fun initData() {
     // When isSyrb is true the top toolbar is skipped entirely, and homeTopTabBeanList stays
     // empty.
     if (!isSyrb){
         //数据初始化逻辑
         val comparator1 = object : Comparator<HomeTabBean> {
             // This comparator subtracts, so sort values are expected to stay small enough that
             // the difference cannot overflow Int.
             override fun compare(o1: HomeTabBean, o2: HomeTabBean): Int = o1.sort - o2.sort
         }
         val homeUserTopTab = readApp.configBean.UserCenterSetting.home_user_top_tab
         val homeUserTopTabList = ArrayList<String>()
         homeUserTopTabList.add(homeUserTopTab.msg)
         homeUserTopTabList.add(homeUserTopTab.collect)
         homeUserTopTabList.add(homeUserTopTab.comment)
         homeUserTopTabList.add(homeUserTopTab.tougao)
         homeUserTopTabList.add(homeUserTopTab.push)
         homeUserTopTabList.add(homeUserTopTab.activites)
         homeUserTopTabList.add(homeUserTopTab.huati)
         homeUserTopTabList.add(homeUserTopTab.wenda)
         homeUserTopTabList.add(homeUserTopTab.wenzheng)
         homeUserTopTabList.add(homeUserTopTab.download)
         //圈子文案
         if (!StringUtils.isEmpty(readApp.socialModuleName)) {
             socialName = readApp.socialModuleName
             homeUserTopTabList.add(homeUserTopTab.social.replace("圈子", socialName))
         } else {
             homeUserTopTabList.add(homeUserTopTab.social)
         }
         // The creation tab is offered only when it is configured and user contribution is
         // switched on (userContribute == 1).
         if (homeUserTopTab.creation != null && readApp.configresponse != null && readApp.configresponse.userContribute == 1) {
             homeUserTopTabList.add(homeUserTopTab.creation)
         }
         for (i in 0 until homeUserTopTabList.size) {
             val tab = homeUserTopTabList[i]
             // Each entry is a comma-separated config string: name, key, show flag, sort. For
             // example "Messages,msg,1,3" gives a visible tab named "Messages" with the msg icon
             // and sort 3. Trailing empty fields are dropped, so an entry with fewer than four
             // fields throws on the indexing below.
             val nameStr = tab.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
             // With no matching key, the tab keeps icon 0 and an empty icon name.
             var leftDecorationIcon = 0
             var leftDecorationIconName = ""
             // Branches are tested in order and the first substring match wins. A key containing
             // several of these words takes the earliest branch, so reordering them changes which
             // icon is picked.
             when {
                 nameStr[1].contains("msg") -> {
                     leftDecorationIcon = R.drawable.icon_tab_msg
                     leftDecorationIconName = "icon_tab_msg"
                 }
                 nameStr[1].contains("collect") -> {
                     leftDecorationIcon = R.drawable.icon_tab_collect
                     leftDecorationIconName = "icon_tab_collect"
                 }
                 nameStr[1].contains("comment") -> {
                     leftDecorationIcon = R.drawable.icon_tab_comment
                     leftDecorationIconName = "icon_tab_comment"
                 }
                 nameStr[1].contains("tougao") -> {
                     leftDecorationIcon = R.drawable.icon_tab_tougao
                     leftDecorationIconName = "icon_tab_tougao"
                 }
                 nameStr[1].contains("push") -> {
                     leftDecorationIcon = R.drawable.icon_tab_push
                     leftDecorationIconName = "icon_tab_push"
                 }
                 nameStr[1].contains("activites") -> {
                     leftDecorationIcon = R.drawable.icon_tab_activites
                     leftDecorationIconName = "icon_tab_activites"
                 }
                 nameStr[1].contains("huati") -> {
                     leftDecorationIcon = R.drawable.icon_tab_huati
                     leftDecorationIconName = "icon_tab_huati"
                 }
                 nameStr[1].contains("wenda") -> {
                     leftDecorationIcon = R.drawable.icon_tab_wenda
                     leftDecorationIconName = "icon_tab_wenda"
                 }
                 nameStr[1].contains("wenzheng") -> {
                     leftDecorationIcon = R.drawable.icon_tab_wenzheng
                     leftDecorationIconName = "icon_tab_wenzheng"
                 }
                 nameStr[1].contains("social") -> {
                     leftDecorationIcon = R.drawable.icon_tab_social
                     leftDecorationIconName = "icon_tab_social"
                 }
                 nameStr[1].contains("download") -> {
                     leftDecorationIcon = R.drawable.icon_tab_download
                     leftDecorationIconName = "icon_tab_download"
                 }
                 nameStr[1].contains("creation") -> {
                     leftDecorationIcon = R.drawable.icon_tab_creation
                     leftDecorationIconName = "icon_tab_creation"
                 }
             }
             val tabBean = HomeTabBean()
             tabBean.leftName = nameStr[0]
             tabBean.leftIcon = leftDecorationIcon
             tabBean.leftIconName = leftDecorationIconName
             // Only "1" and "2" make the tab visible. Any other value still builds the bean and
             // sorts it, but it is filtered out below.
             tabBean.isShow = (nameStr[2] == "1" || nameStr[2] == "2")
             // A non-numeric sort field throws NumberFormatException and aborts the whole initData
             // call.
             tabBean.sort = Integer.parseInt(nameStr[3])
             tabBean.isShowNewData = false
             // The lists are appended to and never cleared here, so initData is expected to run
             // once per fragment instance. A second call duplicates every tab.
             homeTopTabBeanListTemp.add(tabBean)
         }
         // Collections.sort is stable, so tabs with equal sort values keep the order they were
         // added in above.
         Collections.sort(homeTopTabBeanListTemp, comparator1)
         for (i in homeTopTabBeanListTemp.indices) {
             if (homeTopTabBeanListTemp[i].isShow) homeTopTabBeanList.add(homeTopTabBeanListTemp[i])
         }
     }

        // The presenter is set up regardless of isSyrb, after the top toolbar has been built.
        loginPresenterImpl = LoginPresenterImpl(activity, this)
        loginPresenterImpl.initialized()

        val comparator = object : Comparator<HomeTabBean> {
            override fun compare(o1: HomeTabBean, o2: HomeTabBean): Int = o1.sort - o2.sort
        }
    val leftSetList = ArrayList<String>()
    val settingList = ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting
    val homeLeftZhanneixin = settingList.home_left_name.home_left_zhanneixin
    leftSetList.add(homeLeftZhanneixin)
    val homeLeftJifenshangcheng = settingList.home_left_name.home_left_jifenshangcheng
    leftSetList.add(homeLeftJifenshangcheng)
    val homeLeftYouzanshangcheng = settingList.home_left_name.home_left_youzanshangcheng
    leftSetList.add(homeLeftYouzanshangcheng)
    val homeLeftActive = settingList.home_left_name.home_left_active
    leftSetList.add(homeLeftActive)
    val homeLeftZhuanjifen = settingList.home_left_name.home_left_zhuanjifen
    leftSetList.add(homeLeftZhuanjifen)
    val homeLeftComment = settingList.home_left_name.home_left_comment
    leftSetList.add(homeLeftComment)
    val homeLeftCollect = settingList.home_left_name.home_left_collect
    leftSetList.add(homeLeftCollect)
    val homeLeftSearch = settingList.home_left_name.home_left_search
    leftSetList.add(homeLeftSearch)
    val homeLeftPaper = settingList.home_left_name.home_left_paper
    leftSetList.add(homeLeftPaper)
    val homeLeftBaoliao = settingList.home_left_name.home_left_baoliao
    leftSetList.add(homeLeftBaoliao)
    val homeLeftSetting = settingList.home_left_name.home_left_setting
    leftSetList.add(homeLeftSetting)
    val homeLeftQrscan = settingList.home_left_name.home_left_qrscan
    leftSetList.add(homeLeftQrscan)
    val homeLeftAbout = settingList.home_left_name.home_left_about
    leftSetList.add(homeLeftAbout)
    val homeLeftYaoqing = settingList.home_left_name.home_left_yaoqing
    leftSetList.add(homeLeftYaoqing)
    val homeLeftJubao = settingList.home_left_name.home_left_jubao
    leftSetList.add(homeLeftJubao)
    for (i in 0 until leftSetList.size) {
        val tab = leftSetList[i]
        // The left menu uses the same four-field format and the same visibility and sort rules as
        // the top toolbar.
        val nameStr = tab.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        var leftDecorationIcon = 0
        var leftDecorationIconName = ""
        // As above, the first matching branch wins, so a key containing more than one of these
        // words gets the earlier branch's icon.
        when {
            nameStr[1].contains("zhanneixin") -> {
                leftDecorationIcon = R.drawable.icon_tab_zhanneixin
                leftDecorationIconName = "icon_tab_zhanneixin"
            }
            nameStr[1].contains("jifen") -> {
                leftDecorationIcon = R.drawable.icon_tab_jifen_mall
                leftDecorationIconName = "icon_tab_jifen_mall"
            }
            nameStr[1].contains("youzan") -> {
                leftDecorationIcon = R.drawable.icon_tab_youzan_mall
                leftDecorationIconName = "icon_tab_youzan_mall"
            }
            nameStr[1].contains("active") -> {
                leftDecorationIcon = R.drawable.icon_tab_my_active
                leftDecorationIconName = "icon_tab_my_active"
            }
            nameStr[1].contains("zhuanjifen") -> {
                leftDecorationIcon = R.drawable.icon_tab_my_zhuanjifen
                leftDecorationIconName = "icon_tab_my_zhuanjifen"
            }
            nameStr[1].contains("comment") -> {
                leftDecorationIcon = R.drawable.icon_tab_my_comment
                leftDecorationIconName = "icon_tab_my_comment"
            }
            nameStr[1].contains("collect") -> {
                leftDecorationIcon = R.drawable.icon_left_my_collect
                leftDecorationIconName = "icon_left_my_collect"
            }
            nameStr[1].contains("search") -> {
                leftDecorationIcon = R.drawable.icon_tab_search
                leftDecorationIconName = "icon_tab_search"
            }
            nameStr[1].contains("pager") -> {
                leftDecorationIcon = R.drawable.icon_tab_pager
                leftDecorationIconName = "icon_tab_pager"
            }
            nameStr[1].contains("baoliao") -> {
                leftDecorationIcon = R.drawable.icon_tab_baoliao
                leftDecorationIconName = "icon_tab_baoliao"
            }
            nameStr[1].contains("setting") -> {
                leftDecorationIcon = R.drawable.icon_tab_setting
                leftDecorationIconName = "icon_tab_setting"
            }
            nameStr[1].contains("qrc_scan") -> {
                leftDecorationIcon = R.drawable.icon_tab_qrc_scan
                leftDecorationIconName = "icon_tab_qrc_scan"
            }
            nameStr[1].contains("about") -> {
                leftDecorationIcon = R.drawable.icon_tab_about
                leftDecorationIconName = "icon_tab_about"
            }
            nameStr[1].contains("yaoqing") -> {
                leftDecorationIcon = R.drawable.icon_tab_yaoqing
                leftDecorationIconName = "icon_tab_yaoqing"
            }
            nameStr[1].contains("jubao") -> {
                leftDecorationIcon = R.drawable.icon_tab_jubao
                leftDecorationIconName = "icon_tab_jubao"
            }
        }

        val tabBean = HomeTabBean()
        tabBean.leftName = nameStr[0]
        tabBean.leftIcon = leftDecorationIcon
        tabBean.leftIconName = leftDecorationIconName
        tabBean.isShow = (nameStr[2] == "1" || nameStr[2] == "2")
        tabBean.sort = Integer.parseInt(nameStr[3])
        tabBean.isShowNewData = false
        homeTabBeanListTemp.add(tabBean)
    }
    Collections.sort(homeTabBeanListTemp, comparator)
    for (i in homeTabBeanListTemp.indices) {
        if (homeTabBeanListTemp[i].isShow) homeTabBeanList.add(homeTabBeanListTemp[i])
    }
    val comparatorHorizontalScroll = object : Comparator<ConfigBean.UserCenterSettingBean.HorizontalTabItemBean> {
        override fun compare(
            o1: ConfigBean.UserCenterSettingBean.HorizontalTabItemBean,
            o2: ConfigBean.UserCenterSettingBean.HorizontalTabItemBean
        ): Int = o1.order - o2.order
    }
    val horizontalScroll = ArrayList<ConfigBean.UserCenterSettingBean.HorizontalTabItemBean>()
    // horizontal_tab is optional. When it is absent, horizontalScrollList stays empty.
    if (ReaderApplication.getInstace().configBean.UserCenterSetting.horizontal_tab != null) {
        val settingList = ReaderApplication.getInstace().configBean.UserCenterSetting.horizontal_tab
        val jifenMall= settingList.jifen
        // Only these three fixed slots are read. A missing item or a negative order leaves the
        // slot out, and there is no separate show flag.
        if (jifenMall != null && jifenMall.order>=0)horizontalScroll.add(jifenMall)
        val donghuanquanMall= settingList.duihuanquan
        if (donghuanquanMall != null && donghuanquanMall.order>=0)horizontalScroll.add(donghuanquanMall)
        val customMall= settingList.custom1
        if (customMall != null && customMall.order>=0)horizontalScroll.add(customMall)
        for (i in 0 until horizontalScroll.size) {
            val item = horizontalScroll[i]
            val iconName = item.icon
            // The configured icon name is mapped to a bundled drawable by substring, and unknown
            // names fall back to 0.
            var drawableIcon = when {
                iconName.contains("icon_tab_cert") -> {
                    R.drawable.icon_tab_cert
                }
                iconName.contains("icon_tab_credit") -> {
                    R.drawable.icon_tab_credit
                }
                iconName.contains("icon_tab_xiaoetong") -> {
                    R.drawable.icon_tab_xiaoetong
                }
                else -> 0
            }
            // This writes onto the same item objects held in the config bean, so the resolved
            // drawable is visible to anything else reading that config.
            item.drawableIcon = drawableIcon
            horizontalScrollListTemp.add(item)
        }
        // Items are ordered by their order field. Equal values keep the jifen, duihuanquan,
        // custom1 insertion order, since the sort is stable.
        Collections.sort(horizontalScrollListTemp, comparatorHorizontalScroll)
        horizontalScrollList.addAll(horizontalScrollListTemp)
    }
}
}
