package com.evmeto.news.home.ui

import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.sharesdk.framework.PlatformActionListener
import com.evmeto.news.R
import com.evmeto.news.ReaderApplication
import com.evmeto.news.base.BaseFragment
import com.evmeto.news.bean.ConfigBean
import com.evmeto.news.common.MessageEvent
import com.evmeto.news.home.ui.adapter.HomeUserTabGridViewAdapter
import com.evmeto.news.memberCenter.view.LoginView
import com.evmeto.news.util.DisplayUtil
import com.evmeto.news.util.DrawableUtils
import com.evmeto.news.widget.CustomRoundView
import com.evmeto.news.widget.WaveView
import com.evmeto.news.widget.shadowLayout.ShadowLayout
import com.galvovex.common.util.ColorFilterUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeUserCenterFragmentKNew : BaseFragment(), View.OnClickListener, LoginView,
    PlatformActionListener {
    var homeTopTabBeanList = ArrayList<HomeTabBean>()
    /**
     * Read once at construction, so the layout choice stays fixed for this fragment's lifetime.
     */
    private var isSyrb = getApp().isSyrb
    private var auditing_head_icon: View? = null
    private var name_right_tag: ImageView? = null
    private var top_tab_user_details: TextView? = null
    private var headerView: View? = null
    private var user_header_login_lay: LinearLayout? = null
    private var user_header_new_login_lay: LinearLayout? = null
    private var user_header_no_login_lay: LinearLayout? = null
    private var user_header_url_iv: ImageView? = null
    private var user_header_facebook_iv: ImageView? = null
    private var user_header_name_tv: TextView? = null
    private var user_header_jifen_tv: TextView? = null
    var horizontalScrollList = ArrayList<ConfigBean.UserCenterSettingBean.HorizontalTabItemBean>()

    private var phone_tv: TextView? = null//个人中心 个人信息顶部
    private var qq_tv: TextView? = null//个人中心 个人信息顶部
    private var wechat_tv: TextView? = null//个人中心 个人信息顶部
    private var sina_tv: TextView? = null//个人中心 个人信息顶部
    private var facebook_tv: TextView? = null//个人中心 个人信息顶部

    private var header_shadow_img: ImageView? = null
    private var header_shadow_tv: TextView? = null

    private var item_grid_num = 0//每一页Tab的数量
    private var number_columns = 0//Tab列数
    private var fromLeftInto = false//是否从左滑抽屉进入
    private var homeuserTabPagerAdapter: HomeUserTabViewPagerAdapter? = null
    private val topTabGridList: MutableList<GridView> = ArrayList()
    private val topTabGridAdapterList: MutableList<HomeUserTabGridViewAdapter> = ArrayList()

    /**
     * Runs on the main thread because it inflates and rewires views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun olderVersionSwitch(event: MessageEvent.SwitchOlderVersionMessageEvent) {
        // Drops the header from an earlier switch before inflating a new one, so repeated events
        // do not stack headers in the list.
        if(headerView != null){
            // Needs the fragment's view to exist; the !! throws if this event arrives before it
            // does or after it is gone.
            view?.findViewById<ListView>(R.id.user_center_mlv)!!.removeHeaderView(headerView)
        }
        if (isSyrb) {
            headerView = LayoutInflater.from(mContext).inflate(R.layout.view_user_header_sy, null)
            val line_111 = headerView!!.findViewById<View>(R.id.line_111)
            val line_222 = headerView!!.findViewById<View>(R.id.line_222)
            // In gray mode both divider lines take the dialog color.
            if (readApp.isOneKeyGray) {
                line_111.setBackgroundColor(dialogColor)
                line_222.setBackgroundColor(dialogColor)
            }
        }else{
            headerView =  LayoutInflater.from(mContext)
                .inflate(if (readApp.olderVersion) R.layout.view_user_header_older_new else R.layout.view_user_header_new, null)
            top_tab_user_details = headerView!!.findViewById(R.id.top_tab_user_details)
            val top_tabLayout = headerView!!.findViewById<ShadowLayout>(R.id.top_tabLayout)
            val shadow_layout = headerView!!.findViewById<ShadowLayout>(R.id.shadow_layout)
            val view_pager = headerView!!.findViewById<View>(R.id.view_pager)
            val indicator_layout = headerView!!.findViewById<LinearLayout>(R.id.indicator_layout)
            val indicator1 = headerView!!.findViewById<View>(R.id.indicator1)
            val indicator2 = headerView!!.findViewById<View>(R.id.indicator2)
            val top_bg_view = headerView!!.findViewById<CustomRoundView>(R.id.top_bg_view)
            val horizontalScollView = headerView!!.findViewById<View>(R.id.horizontalScollView)

            // The top background always follows dialogColor.
            top_bg_view.setColor(dialogColor)
            // Without horizontal items the whole shadow card is hidden and no adapter is built.
            if (horizontalScrollList.size == 0) {
                shadow_layout.visibility = View.GONE
            } else {
                (horizontalScollView as RecyclerView).post {
                    val horizontalScrollViewAdapter: HomeHorizontalScrollViewAdapter<ConfigBean.UserCenterSettingBean.HorizontalTabItemBean> =
                        object :
                            HomeHorizontalScrollViewAdapter<ConfigBean.UserCenterSettingBean.HorizontalTabItemBean>(
                                mContext,
                                R.layout.item_home_user_header_hlv,
                                ArrayList()
                            ) {
                            override fun convert(
                                holder: ViewHolder,
                                t: ConfigBean.UserCenterSettingBean.HorizontalTabItemBean,
                                position: Int
                            ) {
                                // Names are cut to their first three characters to fit the 40dp
                                // circle; "ABCDE" shows as "ABC".
                                val name =
                                    if (t.name.length > 3) t.name.substring(0, 3) else t.name
                                holder.setText(R.id.item_hlv_name, name, false)

                                val bg_view = holder.getView<CustomRoundView>(R.id.bg_view)
                                val tv = holder.getView<TextView>(R.id.item_hlv_name)

                                // Each label is a fixed 40dp square. The 20dp corner radius below
                                // is half of that, which makes the background a circle.
                                val parms = tv.layoutParams
                                parms.width = DisplayUtil.dip2px(mContext, 40f)
                                parms.height = DisplayUtil.dip2px(mContext, 40f)
                                tv.layoutParams = parms

                                // Only dark mode overrides the label text color; otherwise the
                                // layout's color stays.
                                if (readApp.isDarkMode) {
                                    tv.setTextColor(resources.getColor(R.color.text_color_666_dark))
                                }

                                bg_view.setColor(dialogColor)
                                // The stroke color is fixed and does not follow dialogColor.
                                bg_view.setStrokeColor(-0x2e2e2f)
                                val background_bg = DrawableUtils.getDrawable(
                                    DisplayUtil.dip2px(mContext, 20f),
                                    dialogColor, true, 0
                                )
                                tv.background = background_bg
                            }
                        }
                    (horizontalScollView as RecyclerView).adapter = horizontalScrollViewAdapter
                    (horizontalScollView as RecyclerView).layoutManager = LinearLayoutManager(
                        mContext, LinearLayoutManager.HORIZONTAL, false
                    )
                    // Data is pushed only after both the adapter and the layout manager are
                    // attached.
                    horizontalScrollViewAdapter.setNewData(horizontalScrollList)
                }
            }

            // Dark mode swaps both cards to the dark card background.
            if (readApp.isDarkMode) {
                shadow_layout.setLayoutBackground(resources.getColor(R.color.card_bg_color_dark))
                top_tabLayout.setLayoutBackground(resources.getColor(R.color.card_bg_color_dark))
            }

            // Entry from the drawer needs a 35dp top margin on the tab card.
            if (fromLeftInto) {//从抽屉进入，换个外边距
                val top_tableParams = top_tabLayout.layoutParams as ViewGroup.MarginLayoutParams
                top_tableParams.topMargin = DisplayUtil.dip2px(mContext, 35f)
                top_tabLayout.layoutParams = top_tableParams
            }

            //HomeUserTabViewPagerAdapter
            homeuserTabPagerAdapter = HomeUserTabViewPagerAdapter()
            (view_pager as ViewPager).adapter = homeuserTabPagerAdapter
            // Ceiling division of tabs by tabs per page; for example, 11 tabs at 8 per page give 2
            // pages, and 16 give exactly 2. item_grid_num must be above zero before this runs, or
            // the integer division throws.
            val pageSize =
                if (homeTopTabBeanList.size % item_grid_num == 0) homeTopTabBeanList.size / item_grid_num else homeTopTabBeanList.size / item_grid_num + 1

            // Only two indicator views exist, so page 0 lights the first and every later page
            // lights the second.
            if (pageSize > 1) {
                indicator_layout.visibility = View.VISIBLE
                val sel = DrawableUtils.getDrawable(
                    DisplayUtil.dip2px(mContext, 50f),
                    dialogColor,
                    true,
                    0
                )
                val nor = DrawableUtils.getDrawable(
                    DisplayUtil.dip2px(mContext, 50f),
                    Color.parseColor("#30000000"),
                    true,
                    0
                )
                (indicator1 as ImageView).background = sel
                (indicator2 as ImageView).background = nor

                (view_pager as ViewPager).addOnPageChangeListener(
                    object : ViewPager.OnPageChangeListener {
                        override fun onPageScrolled(
                            position: Int,
                            positionOffset: Float,
                            positionOffsetPixels: Int
                        ) {
                        }

                        override fun onPageSelected(position: Int) {
                            // 切换页面指示器
                            if (position == 0) {
                                (indicator1 as ImageView).background = sel
                                (indicator2 as ImageView).background = nor
                            } else {
                                (indicator1 as ImageView).background = nor
                                (indicator2 as ImageView).background = sel
                            }
                        }

                        override fun onPageScrollStateChanged(state: Int) {
                        }
                    }
                )
            } else if (homeTopTabBeanList.size <= 5) {
                val layoutParams = (view_pager as ViewPager).layoutParams
                layoutParams.height = DisplayUtil.dip2px(context, 60f)
                (view_pager as ViewPager).layoutParams = layoutParams
            }

            for (i in 0 until pageSize) {//处理每页Tab分组
                val gridView = GridView(mContext)
                // Every grid gets the whole tab list plus its page index i; the adapter picks that
                // page's slice from them.
                val adapter = HomeUserTabGridViewAdapter(mContext, homeTopTabBeanList, i, dialogColor)
                gridView.numColumns = number_columns//列数
                gridView.adapter = adapter
                // The transparent selector removes the grid's default press highlight.
                gridView.selector = ColorDrawable(Color.TRANSPARENT)

                topTabGridList.add(gridView)
                topTabGridAdapterList.add(adapter)
                gridView.onItemClickListener =
                    AdapterView.OnItemClickListener { parent, view, i, id ->

                    }
            }

            // Hands all page grids to the pager adapter at once, after the loop has built them.
            homeuserTabPagerAdapter!!.add(topTabGridList)
            // setDayUi runs in both cases; at night setNightUi runs just before it.
            top_tab_user_details!!.setOnClickListener { view ->
                if (readApp.isNight) {
                    setNightUi()
                }
                setDayUi()
            }
        }

        // Passing false makes the header unselectable. The ListView then wraps its adapter so that
        // item positions count the header.
        view?.findViewById<ListView>(R.id.user_center_mlv)!!.addHeaderView(headerView, null, false)
        val waveView = headerView!!.findViewById<WaveView>(R.id.user_header_wv)
        val user_header_login_tv = headerView!!.findViewById<TextView>(R.id.user_header_login_tv)
        val user_header_no_jifen_tv =
            headerView!!.findViewById<TextView>(R.id.user_header_no_jifen_tv)
        user_header_name_tv = headerView!!.findViewById<TextView>(R.id.user_header_name_tv)
        user_header_jifen_tv = headerView!!.findViewById<TextView>(R.id.user_header_jifen_tv)
        user_header_url_iv = headerView!!.findViewById<ImageView>(R.id.user_header_url_iv)
        val user_header_jifen_iv =
            headerView!!.findViewById<ImageView>(R.id.user_header_jifen_iv)
        user_header_facebook_iv = headerView!!.findViewById<ImageView>(R.id.user_header_facebook_iv)
        val user_header_qq_iv = headerView!!.findViewById<ImageView>(R.id.user_header_qq_iv)
        val user_header_wechat_iv =
            headerView!!.findViewById<ImageView>(R.id.user_header_wechat_iv)
        val user_header_phone_iv =
            headerView!!.findViewById<ImageView>(R.id.user_header_phone_iv)
        val user_header_sina_iv =
            headerView!!.findViewById<ImageView>(R.id.user_header_sina_iv)

        // Only the non-isSyrb layouts carry these per-account text labels.
        if (!isSyrb) {
            phone_tv = headerView!!.findViewById(R.id.phone_tv)
            qq_tv = headerView!!.findViewById(R.id.qq_tv)
            wechat_tv = headerView!!.findViewById(R.id.wechat_tv)
            sina_tv = headerView!!.findViewById(R.id.sina_tv)
            facebook_tv = headerView!!.findViewById(R.id.facebook_tv)
        }

        user_header_login_lay = headerView!!.findViewById<LinearLayout>(R.id.user_header_login_lay)
        header_shadow_img = headerView!!.findViewById(R.id.header_shadow_img)
        header_shadow_tv = headerView!!.findViewById(R.id.header_shadow_tv)
        name_right_tag = headerView!!.findViewById<ImageView>(R.id.name_right_tag);
        user_header_new_login_lay =
            headerView!!.findViewById<LinearLayout>(R.id.user_header_new_login_lay)
        user_header_no_login_lay =
            headerView!!.findViewById<LinearLayout>(R.id.user_header_no_login_lay)

        if (!isSyrb) {
            // These lookups overwrite the fields set from the generic ids above. They must stay
            // before the click listeners below, so those listeners land on the top_tab views of
            // this layout.
            user_header_name_tv = headerView!!.findViewById(R.id.top_tab_name)
            auditing_head_icon = headerView!!.findViewById(R.id.auditing_head_icon)
            user_header_url_iv = headerView!!.findViewById(R.id.top_tab_head)
            user_header_jifen_tv = headerView!!.findViewById(R.id.top_tab_right_credit_tv)//积分标签

            val user_header_top_lay = headerView!!.findViewById<FrameLayout>(R.id.user_header_top_lay)
            user_header_top_lay.visibility = View.GONE

            // The config switch hides the credit label entirely.
            if (ReaderApplication.getInstace().configBean.UserCenterSetting.close_my_integral) {
                user_header_jifen_tv!!.visibility = View.GONE
            }
        } else {
            // These fields are only looked up when isSyrb is false, so here they may still be null
            // and the ?. then skips the assignment.
            phone_tv?.visibility = if (readApp.olderVersion) View.VISIBLE else View.GONE
            qq_tv?.visibility =
                if (readApp.olderVersion && readApp.configBean.UserCenterSetting.isShowQQLogin) View.VISIBLE else View.GONE
            wechat_tv?.visibility =
                if (readApp.olderVersion && readApp.configBean.UserCenterSetting.isShowWeiXinLogin) View.VISIBLE else View.GONE
            sina_tv?.visibility =
                if (readApp.olderVersion && readApp.configBean.UserCenterSetting.isShowWeiBoLogin) View.VISIBLE else View.GONE
            facebook_tv?.visibility =
                if (readApp.olderVersion && readApp.configBean.UserCenterSetting.isShowFacebook) View.VISIBLE else View.GONE

            // In isSyrb layouts the facebook icon follows the same config flag as its text label.
            if (readApp.configBean.UserCenterSetting.isShowFacebook) {
                user_header_facebook_iv!!.visibility = View.VISIBLE
            } else {
                user_header_facebook_iv!!.visibility = View.GONE
            }
            // Dark mode paints both wave layers black.
            if (readApp.isDarkMode) {
                waveView.setColor(Color.BLACK, Color.BLACK)
            }
        }

        // The guard keeps a second switch event from registering this subscriber twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        user_header_login_tv.setOnClickListener { v ->
            if (getApp().isNight) {
                setNightUi()
            }
            setDayUi()
        }
        user_header_no_jifen_tv.setOnClickListener { v ->
            if (getApp().isNight) {
                setNightUi()
            }
            setDayUi()
        }
        user_header_name_tv!!.setOnClickListener { v ->
            if (getApp().isNight) {
                setNightUi()
            }
            setDayUi()
        }
        user_header_url_iv!!.setOnClickListener { v ->
            if (getApp().isNight) {
                setNightUi()
            }
            setDayUi()
        }
        user_header_jifen_iv.setOnClickListener { v ->
            if (getApp().isNight) {
                setNightUi()
            }
            setDayUi()
        }
        user_header_jifen_tv!!.setOnClickListener { v ->
            if (getApp().isNight) {
                setNightUi()
            }
            setDayUi()
        }
        // QQ, WeChat and Weibo icons each follow their own config flag in every layout.
        if (readApp.configBean.UserCenterSetting.isShowQQLogin) {
            user_header_qq_iv.visibility = View.VISIBLE
        } else {
            user_header_qq_iv.visibility = View.GONE
        }
        if (readApp.configBean.UserCenterSetting.isShowWeiXinLogin) {
            user_header_wechat_iv.visibility = View.VISIBLE
        } else {
            user_header_wechat_iv.visibility = View.GONE
        }
        if (readApp.configBean.UserCenterSetting.isShowWeiBoLogin) {
            user_header_sina_iv.visibility = View.VISIBLE
        } else {
            user_header_sina_iv.visibility = View.GONE
        }
        // Account icon clicks go to this fragment's onClick.
        user_header_facebook_iv!!.setOnClickListener(this)
        user_header_phone_iv.setOnClickListener(this)
        user_header_qq_iv.setOnClickListener(this)
        user_header_wechat_iv.setOnClickListener(this)
        user_header_sina_iv.setOnClickListener(this)

        //header高度变化处理
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        lp.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        // The bottom margin follows the wave height, for example y = 10 gives a margin of -7.
        waveView.setOnWaveAnimationListener { y -> lp.setMargins(0, 0, 0, (-y).toInt() + 3) }
        // In gray mode, account and avatar images are grayed through the shared helper.
        if (readApp.isOneKeyGray) {
            ColorFilterUtils.setImageView2Gray(user_header_phone_iv)
            ColorFilterUtils.setImageView2Gray(user_header_qq_iv)
            ColorFilterUtils.setImageView2Gray(user_header_wechat_iv)
            ColorFilterUtils.setImageView2Gray(user_header_sina_iv)
            ColorFilterUtils.setImageView2Gray(user_header_facebook_iv)
            ColorFilterUtils.setImageView2Gray(user_header_url_iv)
            if (!isSyrb) {
                // setCompoundDrawables uses the drawable's current bounds, so they are set here
                // first; with empty bounds nothing would be drawn.
                val drawable = resources.getDrawable(R.drawable.credit_icon)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                val matrixpic = ColorMatrix()
                // Zero saturation turns the credit icon grayscale for gray mode.
                matrixpic.setSaturation(0f)
                drawable.colorFilter = ColorMatrixColorFilter(matrixpic)
                user_header_jifen_tv!!.setCompoundDrawables(drawable, null, null, null)
                user_header_jifen_tv!!.setTextColor(Color.BLACK)
                // Assumes the label's background is a GradientDrawable; any other background
                // throws ClassCastException here.
                val background =
                    user_header_jifen_tv!!.background as GradientDrawable
                background.setColor(dialogColor)
            }
        }

        // isSyrb headers take the dialog color as their background.
        if (isSyrb) {
            headerView!!.setBackgroundColor(dialogColor)
        }

        view?.findViewById<ListView>(R.id.user_center_mlv)?.let {
            // parent.adapter is the header-aware wrapper, so getItem(i) maps the clicked position
            // past the header to a UserItemBean.
            it.setOnItemClickListener { parent, view, i, id ->
                if (readApp.isFastDoubleClick) return@setOnItemClickListener
                // 获取当前点击的 item 数据
                val item = parent.adapter.getItem(i) as UserItemBean
                // 根据 eventCode 判断是否是 TTQPAY_DUIHUAN
                if (("true" == readApp.configBean.TTQPAY.open) && (Constants.My_Gift_Code == item.eventCode) ) {
                    // An empty configured name falls back to a default label, and an empty id is
                    // passed as an empty string.
                    val name =
                        if (TextUtils.isEmpty(readApp.configBean.TTQPAY.duihuan_name)) "兑换管理" else readApp.configBean.TTQPAY.duihuan_name
                    val id =
                        if (TextUtils.isEmpty(readApp.configBean.TTQPAY.duihuan_id)) "" else readApp.configBean.TTQPAY.duihuan_id
                    QDHelper.startPrivilegeListActivity(name, id)
                }
            }
        }
    }
}
