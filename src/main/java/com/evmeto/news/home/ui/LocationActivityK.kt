/*
 * Lets the user pick a city column from a grid of sub-columns under one parent column, shows the
 * device's located city in a header, and hands the pick back. getBundleExtras reads cid, selectID,
 * clickFrom and fromNewLocationPage first. initData then shows a known city name or starts
 * locating, and loads the column tree either from mCache (parsed by initColumnData) or through the
 * presenter, whose callback getSunColumnsX parses it the same way. Both parsers flatten the tree
 * into dataList for the adapter and dataColList for the beans, set the selection flags, and
 * install a 4-span grid. A tap on a row, or on the header when the located district matches a row,
 * either sets an activity result or stores the ID in mCache and posts sticky EventBus events, then
 * finishes.
 */
package com.evmeto.news.home.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.evmeto.news.R
import com.evmeto.news.ReaderApplication
import com.evmeto.news.base.BaseActivity
import com.evmeto.news.base.PermissionActivity
import com.evmeto.news.common.MessageEvent
import com.evmeto.news.home.presenter.LocationPresenterImlK
import com.evmeto.news.home.ui.adapter.LocationAdapterK
import com.evmeto.news.home.view.LocationViewK
import com.evmeto.news.util.LocationUtil
import com.evmeto.news.util.NetworkUtils
import com.evmeto.news.util.StringUtils
import com.evmeto.news.welcome.beans.ColumnClassifyResponse
import com.galvovex.common.util.Loger
import com.galvovex.common.util.VersionJudgeUtils

import kotlinx.android.synthetic.main.activity_location.*

import org.greenrobot.eventbus.EventBus

/*
* 由上面的Activity收到的栏目ID，请求它的栏目
* */
class LocationActivityK : BaseActivity(), LocationViewK,
        LocationAdapterK.OnItemClickListerner, View.OnClickListener {

    /**
     * Read from the "cid" extra with toString, so a missing key gives the text "null"; it is sent
     * to the presenter and parsed with Integer.parseInt when a bottom_tab pick posts
     * RefreshHomeTitleME.
     */
    var cid: String = ""    //栏目ID
    /**
     * Becomes true once a child's columnID equals selectID or the user taps a row. While it is
     * false, the parsers keep marking headers "1" and, after the loop, auto-select the first child
     * row. No method shown resets it.
     */
    var startSelected: Boolean = false    //是否有选中城市的标记
    /**
     * Stops the parsers' fallback loop after the first child row it marks, so at most one row gets
     * state "1" there.
     */
    var firstSelected: Boolean = false     //是否有第一次选中城市的标记
    /**
     * True when some shown child's columnName occurs as a substring of locationName. The parsers'
     * fallback sets it back to false.
     */
    var locationState: Boolean = false      //定位城市的可用标记
    /**
     * Rewritten by every child whose name matches locationName, so the last matching child decides
     * it. Together with locationState it picks the hint text in location_top_tv3.
     */
    var locSelectState: Boolean = false     //定位城市的选中标记
    /**
     * Written as a side effect of every getSpanSize call and returned straight away; 4 means a
     * full row, 1 means one column.
     */
    var gridsize: Int = 1       //单项所占的列数
    /**
     * Taken from the "selectID" extra and 0 when absent; each shown child's columnID is compared
     * with it to find the preselected row.
     */
    var selectID: Int = 0      //选中的城市的columnID
    /**
     * "bottom_tab", "top_tab" or empty. It picks the mCache key for cached column data and for the
     * saved pick, and whether a title refresh event is posted.
     */
    var clickFrom: String = ""      //标记点击来源
    /**
     * Bean of the chosen child; its columnStyle and imgUrl go into LocationSelectME when a row is
     * tapped.
     */
    var selectColumn: ColumnClassifyResponse.ColumnBean = ColumnClassifyResponse.ColumnBean()
    var columnsResponse = ColumnClassifyResponse()
    /**
     * Flattened rows for LocationAdapterK. Each map holds type ("0" category header, "1" child),
     * columnName, columnID, state ("1" marks the selected row), style and img. Changes made after
     * the adapter exists are followed by notifyDataSetChanged.
     */
    var dataList: ArrayList<HashMap<String, String>> = ArrayList()
    /**
     * Holds only the children that passed the filter, in the same order as their rows, so a row's
     * columnID string can be mapped back to its bean.
     */
    var dataColList: ArrayList<ColumnClassifyResponse.ColumnBean> = ArrayList()
    var adapter: LocationAdapterK? = null
    /**
     * Created only on the paths that must fetch columns from the network; its result arrives
     * through getSunColumnsX.
     */
    var locPreImlK: LocationPresenterImlK? = null
    /**
     * City name from LocationUtil. Child columns are matched against it by containment, so a child
     * counts as the located city when its name appears anywhere inside this string.
     */
    var locationName: String = ""
    var isLocStartState = false
    /**
     * Set from the "fromNewLocationPage" extra. When true, a pick is returned with setResult
     * instead of being cached and posted as an event.
     */
    var fromNewLocationPage = false     //标识是新频道则返回结果
    /*** 深色模式主题 */
    override fun setDarkModeTheme(): Int {
        return R.style.MyAppThemeDark
    }

    override fun setNormalModeTheme(): Int {
        return R.style.MyAppTheme
    }

    /**
     * The presenter's loading and error callbacks do nothing here, so calling them leaves the
     * screen as it is.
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

    override fun initView() {


        setSwipeBackEnable(false)

        // Color.parseColor throws IllegalArgumentException if the configured colour string cannot
        // be parsed. A white status colour is left to the base class's setStatusBar; any other
        // colour tints the status bar and the header spinner with dialogColor.
        if (Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color) == Color.WHITE) {   //白色
            if (VersionJudgeUtils.API21()) {
                val window: Window = window
                // Adding and then clearing FLAG_TRANSLUCENT_STATUS leaves it cleared, and
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for window.statusBarColor to take
                // effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
            setStatusBar()
        } else {
            if (VersionJudgeUtils.API21()) {
                val window: Window = window
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // Only this branch tints the progress spinner, and only on API 21 and above.
                location_top_pb.indeterminateTintList = ColorStateList.valueOf(dialogColor)
                location_top_pb.indeterminateTintMode = PorterDuff.Mode.SRC_IN
                window.statusBarColor = dialogColor
            }
        }

    }

    override fun onNetConnected(netType: NetworkUtils.NetType?) {
    }

    override fun initData() {
        location_top_tv3.setTextColor(dialogColor)
        // A city name already held by LocationUtil skips locating entirely and shows it with both
        // secondary labels.
        if (!StringUtils.isBlank(LocationUtil.getLocCityName())) {
            locationName = LocationUtil.getLocCityName()
            location_top_tv1.text = locationName
            location_top_tv2.visibility = View.VISIBLE
            location_top_tv3.visibility = View.VISIBLE
            isLocStartState = true
        } else {
            // On API 23 and above the searching spinner and text are shown only when neither fine
            // nor coarse location is granted. If either is granted, a name that has appeared since
            // the first check is shown; otherwise initLocation runs and leaves the header text as
            // it was.
            if (VersionJudgeUtils.API23()) {
                val locState1 = checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                val locState2 = checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                if (locState1 != PackageManager.PERMISSION_GRANTED && locState2 != PackageManager.PERMISSION_GRANTED) {
                    location_top_pb.visibility = View.VISIBLE
                    location_top_tv1.text = resources.getString(R.string.map_search_location)
                    location_top_tv2.visibility = View.GONE
                    location_top_tv3.visibility = View.GONE
                    isLocStartState = false
                    initLocation()
                } else {
                    if (!StringUtils.isBlank(LocationUtil.getLocCityName())) {
                        locationName = LocationUtil.getLocCityName()
                        location_top_tv1.text = locationName
                        location_top_tv2.visibility = View.VISIBLE
                        location_top_tv3.visibility = View.VISIBLE
                        isLocStartState = true
                    } else {
                        initLocation()
                    }
                }
            } else {
                // Below API 23 only fine location is checked. A request also starts when it is
                // granted but no city name is known.
                val locState = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                if (locState != PackageManager.PERMISSION_GRANTED) {
                    location_top_pb.visibility = View.VISIBLE
                    location_top_tv1.text = resources.getString(R.string.map_search_location)
                    location_top_tv2.visibility = View.GONE
                    location_top_tv3.visibility = View.GONE
                    isLocStartState = false
                    initLocation()
                } else {
                    if (!StringUtils.isBlank(LocationUtil.getLocCityName())) {
                        locationName = LocationUtil.getLocCityName()
                        location_top_tv1.text = locationName
                        location_top_tv2.visibility = View.VISIBLE
                        location_top_tv3.visibility = View.VISIBLE
                        isLocStartState = true
                    } else {
                        initLocation()
                    }
                }
            }


        }
        // Cached data under "localTabBean" (bottom_tab) or "localBean" (top_tab) is parsed at once
        // if it has any columns. An empty or missing cache entry, or any other clickFrom, makes
        // the presenter fetch the sub-columns of cid instead.
        if (clickFrom == "bottom_tab") {
            if (mCache.getAsObject("localTabBean") != null) {
                // The cast throws ClassCastException if the cached object is another type.
                columnsResponse = mCache.getAsObject("localTabBean") as ColumnClassifyResponse
                if (columnsResponse.columns.size <= 0) {
                    locPreImlK = LocationPresenterImlK(this)
                    locPreImlK?.getSunColumnsXData(cid)
                } else {
                    initColumnData()  //直接走栏目数据解析
                }
            } else {
                locPreImlK = LocationPresenterImlK(this)
                locPreImlK?.getSunColumnsXData(cid)
            }

        } else if (clickFrom == "top_tab") {
            if (mCache.getAsObject("localBean") != null) {
                columnsResponse = mCache.getAsObject("localBean") as ColumnClassifyResponse
                if (columnsResponse.columns.size <= 0) {
                    locPreImlK = LocationPresenterImlK(this)
                    locPreImlK?.getSunColumnsXData(cid)
                } else {
                    initColumnData()  //直接走栏目数据解析
                }
            } else {
                locPreImlK = LocationPresenterImlK(this)
                locPreImlK?.getSunColumnsXData(cid)
            }
        } else {
            locPreImlK = LocationPresenterImlK(this)
            locPreImlK?.getSunColumnsXData(cid)
        }
        // The adapter is built after the cached branch, so rows parsed from the cache are already
        // in dataList here.
        adapter = LocationAdapterK(dataList, this)
        location_bottom_rv.adapter = adapter
        // All four header views share onClick, which either retries locating or matches the
        // located district.
        location_top_img.setOnClickListener(this)
        location_top_tv1.setOnClickListener(this)
        location_top_tv2.setOnClickListener(this)
        location_top_rly.setOnClickListener(this)
        adapter?.setOnItemClick(this)
    }


    override fun onNetDisConnect() {
    }

    //初始化定位
    fun initLocation() {
        // Without privacy consent no location is attempted. tv2 ends up hidden because the GONE
        // below overrides the VISIBLE above it, while tv3 stays visible.
        if (!readApp.isAgreePrivacy) {
            val tmpLocationName = resources.getString(R.string.map_no_location)
            location_top_tv1.text = tmpLocationName
            location_top_tv2.visibility = View.VISIBLE
            location_top_tv3.visibility = View.VISIBLE
            location_top_pb.visibility = View.GONE
            location_top_tv2.visibility = View.GONE
        } else {
            //动画，时间控制,获取定位城市信息
            if (readApp.configBean.OverallSetting.open_location_permission) {
                // Requests coarse and fine location, passing the localized label as the rationale.
                // superPermission starts locating; onPermissionsDenied sends the user to settings
                // through onPermissionsGoSetting.
                checkPermissions(object : PermissionActivity.CheckPermListener {
                    override fun superPermission() {
                        val utils = LocationUtil(ReaderApplication.applicationContext)
                        utils.startLocation()
                        // The city name is read right after startLocation. If it is still blank,
                        // the header shows the no-location text with the spinner running and
                        // checks again once after the delay.
                        locationName = LocationUtil.getLocCityName()
                        if (StringUtils.isBlank(LocationUtil.getLocCityName())) {
                            //定位失败，显示无地址
                            location_top_tv1.text = resources.getString(R.string.map_no_location)
                            location_top_tv2.visibility = View.GONE
                            location_top_tv3.visibility = View.GONE
                            location_top_pb.visibility = View.VISIBLE
                            //延时5s，关闭旋转，显示定位城市或无地址
                            Handler().postDelayed({
                                val tmpLocationName: String
                                tmpLocationName = if (!StringUtils.isBlank(LocationUtil.getLocCityName())) {
                                    LocationUtil.getLocCityName()
                                } else {
                                    resources.getString(R.string.map_no_location)
                                }
                                location_top_tv1.text = tmpLocationName
                                location_top_tv2.visibility = View.GONE
                                location_top_tv3.visibility = View.VISIBLE
                                location_top_pb.visibility = View.GONE
                            }, 5000)
                        } else {
                            location_top_tv1.text = locationName
                            location_top_tv2.visibility = View.VISIBLE
                            location_top_tv3.visibility = View.VISIBLE
                            location_top_pb.visibility = View.GONE
                        }
                    }

                    override fun onPermissionsDenied() {
                        onPermissionsGoSetting(getString(R.string.location))
                        // The no-location state is applied 5000 ms after the settings prompt,
                        // whatever the user does there.
                        Handler().postDelayed({
                            location_top_tv1.text = resources.getString(R.string.map_no_location)
                            location_top_tv2.visibility = View.GONE
                            location_top_tv3.visibility = View.GONE
                            location_top_pb.visibility = View.GONE
                        }, 5000)
                    }
                }, resources.getString(R.string.location), *arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION))

            } else {
                Handler().postDelayed({
                    location_top_tv1.text = resources.getString(R.string.map_no_location)
                    location_top_tv2.visibility = View.GONE
                    location_top_tv3.visibility = View.GONE
                    location_top_pb.visibility = View.GONE
                }, 5000)
            }
        }
    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_location
    }

    override fun getContentViewLayoutOlderVersionID(): Int {
        return 0
    }

    override fun getBundleExtras(extras: Bundle?) {
        // A null extras bundle makes the !! on the next line throw. A missing
        // "fromNewLocationPage" gives false, and a missing "selectID" leaves the field at 0.
        cid = extras?.get("cid").toString()
        fromNewLocationPage = extras?.getBoolean("fromNewLocationPage") == true
        if (extras!!.containsKey("selectID")) {
            selectID = extras.getInt("selectID")
        }

        // clickFrom falls back to "", which sends initData straight to the presenter and skips the
        // cache writes on a pick.
        if (extras != null && extras.containsKey("clickFrom")) {
            clickFrom = extras.getString("clickFrom").toString()
        } else {
            clickFrom = ""
        }
    }


    override fun ActivityIsBackUp(): Boolean {
        return true
    }

    override fun ActivityTitle(): String {
        return resources.getString(R.string.map_change_city_title)
    }


    //解析栏目
    fun initColumnData() {
        // positionlist holds running row totals. After each visible category, its header plus its
        // shown children are added to posSum, so each entry is the dataList index of the next
        // header. For example, with category A showing 3 children and B showing 2, it becomes [4,
        // 7]; headers sit at 0 and 4, and 7 equals dataList.size.
        val positionlist: ArrayList<Int> = ArrayList()
        var posSum = 0
        // Rows are rebuilt only when the parent column exists, hasSubColumn > 0 and there is at
        // least one category. Otherwise dataList keeps its current contents, but the fallback,
        // hint and grid steps below still run.
        if (columnsResponse.column != null && columnsResponse.column.hasSubColumn > 0 && columnsResponse.columns.size > 0) {
            dataList.clear()
            dataColList.clear()
            for (i in columnsResponse.columns) {
                // A hidden category is skipped together with all its children and adds no
                // positionlist entry.
                if (i.isHide == 0) {//判断不是不可显示的分类
                    var posSum1 = 1
                    val map1 = HashMap<String, String>()
                    map1["type"] = "0"
                    map1["columnName"] = i.columnName
                    map1["columnID"] = "" + i.columnID
                    map1["state"] = "0"
                    map1["style"] = i.columnStyle
                    map1["img"] = i.imgUrl
                    dataList.add(map1)
                    // A category with no child list keeps header state "0" and adds only its own
                    // row to posSum.
                    if (i.columns != null && i.columns.size > 0) {
                        for (j in i.columns) {
                            // Children pass only when visible and their columnStyle is one of the
                            // three listed values; filtered children get no row and no dataColList
                            // entry.
                            if (j.isHide == 0 && (j.columnStyle == "新闻" || j.columnStyle == "新闻icon" || j.columnStyle == "生活")) {   //只显示样式为“新闻”、“新闻icon”、“生活”的栏目
                                posSum1 += 1
                                val map2 = HashMap<String, String>()
                                map2["type"] = "1"

                                // indexOf returns -1 when locationName does not contain the
                                // child's name; an empty locationName therefore matches no child
                                // with a non-empty name.
                                if (locationName.indexOf(j.columnName) != -1) {
                                    locationState = true
                                    if (selectID == j.columnID) {
                                        locSelectState = true
                                        startSelected = true
                                        firstSelected = true
                                        map2["state"] = "1"
                                        selectColumn = j
                                    } else {
                                        map2["state"] = "0"
                                        locSelectState = false
                                    }
                                } else {
                                    if (selectID == j.columnID) {
                                        startSelected = true
                                        firstSelected = true
                                        locSelectState = false
                                        map2["state"] = "1"
                                        selectColumn = j
                                    } else {
                                        map2["state"] = "0"
                                    }
                                }

                                map2["columnName"] = j.columnName
                                map2["columnID"] = "" + j.columnID
                                map2["style"] = j.columnStyle
                                map2["img"] = j.imgUrl
                                dataList.add(map2)
                                dataColList.add(j)
                            }
                        }
                        // startSelected is not reset per category, so headers processed before the
                        // preselected child get "1" and the header of its category, and every
                        // header after it, get "0". Categories with children but none shown still
                        // pass through here.
                        if (startSelected) {
                            map1["state"] = "0"
                        } else
                            map1["state"] = "1"
                    }
                    // posSum1 started at 1 for the header, so this adds header plus shown
                    // children.
                    posSum += posSum1
                    positionlist.add(posSum)
                }
            }
        }

        // With no child matching selectID, the first child row in dataList is marked "1" and its
        // bean becomes selectColumn. locationState is cleared there so the hint falls to the
        // unselected text.
        if (!startSelected) {
            for (item in dataList) {
                if (!firstSelected && item["type"] == "1") {
                    item["state"] = "1"
                    for (colItem in dataColList) {
                        if (item["columnID"] == colItem.columnID.toString()) {
                            selectColumn = colItem
                            locationState = false
                        }
                    }
                    firstSelected = true
                }
            }
        }

        // Hint rules: the selected text when a located child exists and is the chosen one, empty
        // when a located child exists but another is chosen, and the unselected text when no child
        // matches the location.
        if (locationState && locSelectState) {
            location_top_tv3.text = resources.getString(R.string.map_city_selected)
        } else if (locationState && !locSelectState) {
            location_top_tv3.text = ""
        } else {
            location_top_tv3.text = resources.getString(R.string.map_city_unselect)
        }
        if (dataList.size > 0) {
            // Four columns per row. The lookup below makes header rows span all four and every
            // child take one cell.
            val gManager = GridLayoutManager(this, 4)
            gManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {  //分类标题占满一行，其余每项占一列
                override fun getSpanSize(position: Int): Int {

                    // Returns 4 for position 0 and for any position listed in positionlist, else
                    // 1. With [4, 7], positions 0 and 4 are full rows and 1 to 3, 5 and 6 are
                    // single cells; 7 is past the last row and never asked for.
                    if (positionlist.size > 0) {
                        for (j in 0..(positionlist.size - 1)) {
                            if (position == 0 || position == positionlist[j]) {
                                gridsize = 4
                                break
                            } else {
                                gridsize = 1
                            }

                        }
                    } else {
                        // Without any category entries only the first row spans the width.
                        if (position == 0) {
                            gridsize = 4
                        } else {
                            gridsize = 1
                        }
                    }

                    return gridsize
                }
            })
            // The layout manager is set only when rows exist, so an empty result leaves the
            // RecyclerView's layout as it was.
            location_bottom_rv.layoutManager = gManager
        }
    }


    /**
     * This applies the same parsing as initColumnData to the presenter's response. An empty string
     * leaves the list and hint untouched.
     */
    override fun getSunColumnsX(str: String?) {
        // Only the empty string is filtered out; a null str still goes on to objectFromData.
        if (str != "") {
            // The parsed response replaces columnsResponse but is not written to mCache here.
            this.columnsResponse = ColumnClassifyResponse.objectFromData(str)
            if (this.columnsResponse != null) {
                val positionlist: ArrayList<Int> = ArrayList()
                var posSum = 0
                // From here on, the steps match initColumnData, including the flags carried over
                // from any earlier parse.
                if (this.columnsResponse.column != null && this.columnsResponse.column.hasSubColumn > 0 && this.columnsResponse.columns.size > 0) {
                    dataList.clear()
                    dataColList.clear()
                    for (i in this.columnsResponse.columns) {
                        if (i.isHide == 0) {//判断不是不可显示的分类
                            var posSum1 = 1
                            val map1 = HashMap<String, String>()
                            map1["type"] = "0"
                            map1["columnName"] = i.columnName
                            map1["columnID"] = "" + i.columnID
                            map1["state"] = "0"
                            map1["style"] = i.columnStyle
                            map1["img"] = i.imgUrl
                            dataList.add(map1)
                            if (i.columns != null && i.columns.size > 0) {
                                for (j in i.columns) {
                                    if (j.isHide == 0 && (j.columnStyle == "新闻" || j.columnStyle == "新闻icon" || j.columnStyle == "生活")) {   //只显示样式为“新闻”、“新闻icon”、“生活”的栏目
                                        posSum1 += 1
                                        val map2 = HashMap<String, String>()
                                        map2["type"] = "1"
                                        if (locationName.indexOf(j.columnName) != -1) {
                                            locationState = true
                                            // Logs selectID next to the columnID of every child
                                            // whose name matches the located city.
                                            Loger.e("===========selectID==" + selectID, "==============j.columnID===" + j.columnID)
                                            if (selectID == j.columnID) {
                                                locSelectState = true
                                                map2["state"] = "1"
                                                startSelected = true
                                                firstSelected = true
                                                selectColumn = j
                                            } else {
                                                locSelectState = false
                                                map2["state"] = "0"
                                            }
                                        } else {
                                            if (selectID == j.columnID) {
                                                map2["state"] = "1"
                                                locSelectState = false
                                                startSelected = true
                                                firstSelected = true
                                                selectColumn = j
                                            } else {
                                                map2["state"] = "0"
                                            }
                                        }
                                        map2["columnName"] = j.columnName
                                        map2["columnID"] = "" + j.columnID
                                        map2["style"] = j.columnStyle
                                        map2["img"] = j.imgUrl
                                        dataList.add(map2)
                                        dataColList.add(j)
                                    }
                                }
                                // Same header rule as in initColumnData: "1" only while no
                                // preselected child has been seen yet.
                                if (startSelected) {
                                    map1["state"] = "0"
                                } else
                                    map1["state"] = "1"
                            }
                            posSum += posSum1
                            positionlist.add(posSum)
                        }
                    }
                }

                // Fallback to the first child row when no child matched selectID.
                if (!startSelected) {
                    for (item in dataList) {
                        if (!firstSelected && item["type"] == "1") {
                            item["state"] = "1"
                            for (colItem in dataColList) {
                                if (item["columnID"] == colItem.columnID.toString()) {
                                    selectColumn = colItem
                                    locationState = false
                                }
                            }
                            firstSelected = true
                        }
                    }
                }

                if (locationState && locSelectState) {
                    location_top_tv3.text = resources.getString(R.string.map_city_selected)
                } else if (locationState && !locSelectState) {
                    location_top_tv3.text = ""
                } else {
                    location_top_tv3.text = resources.getString(R.string.map_city_unselect)
                }
                // The new layout manager is built from this call's positionlist; the adapter is
                // not notified here.
                if (dataList.size > 0) {

                    val gManager = GridLayoutManager(this, 4)
                    gManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {  //分类标题占满一行，其余每项占一列
                        override fun getSpanSize(position: Int): Int {

                            if (positionlist.size > 0) {
                                for (j in 0..(positionlist.size - 1)) {
                                    if (position == 0 || position == positionlist[j]) {
                                        gridsize = 4
                                        break
                                    } else {
                                        gridsize = 1
                                    }
                                }
                            } else {
                                if (position == 0) {
                                    gridsize = 4
                                } else {
                                    gridsize = 1
                                }
                            }

                            return gridsize
                        }
                    })
                    location_bottom_rv.layoutManager = gManager
                }
            }
        }


    }


    /*
    * 点击列表之后选中对象,状态改变
    * */
    override fun OnLocationItemClick(view: View, position: Int, columnID: String?, columnName: String?) {
        // Every child row is revisited. The location flags are recomputed against the tapped
        // columnID, so the last child matching locationName decides locSelectState. The tapped row
        // ends with state "1" and all other child rows with "0"; header rows are not touched.
        for (item in dataList) {
            if (item["type"] == "1") {
                if (locationName.indexOf(item["columnName"]!!) != -1) {
                    locationState = true
                    if (columnID == item["columnID"]) {
                        locSelectState = true
                        startSelected = true
                        firstSelected = true
                    } else {
                        locSelectState = false
                    }
                } else {
                    if (columnID == item["columnID"]) {
                        startSelected = true
                        firstSelected = true
                        locSelectState = false
                    }
                }
                if (item["columnID"] == columnID) {
                    // selectColumn is updated only if the tapped row was not already selected;
                    // otherwise it keeps its earlier value, which the parsers set to that same
                    // row.
                    if (item["state"] == "0") {
                        item["state"] = "1"
                        for (colItem in dataColList) {
                            if (item["columnID"] == colItem.columnID.toString()) {
                                selectColumn = colItem
                            }
                        }
                    }
                } else {
                    item["state"] = "0"
                }
            }
        }
        // In event mode the tapped ID is stored under the cache key that belongs to the tab the
        // screen was opened from; other clickFrom values store nothing.
        if (!fromNewLocationPage) {
            if (clickFrom == "bottom_tab") {
                mCache.put("selectBottomID", columnID)
            } else if (clickFrom == "top_tab") {
                mCache.put("selectTabID", columnID)
            }
        }
        // The redraw and hint update happen just before finish, so they show only while the
        // activity closes.
        adapter?.notifyDataSetChanged()

        if (locationState && locSelectState) {
            location_top_tv3.text = resources.getString(R.string.map_city_selected)
        } else if (locationState && !locSelectState) {
            location_top_tv3.text = ""
        } else {
            location_top_tv3.text = resources.getString(R.string.map_city_unselect)
        }
        // Result mode returns the tapped ID and name with result code 11052 and posts no events.
        if (fromNewLocationPage) { //新的频道返回结果
            val intent = Intent()
            intent.putExtra("selectColumnID", columnID)
            intent.putExtra("columnName", columnName)
            setResult(11052, intent)
        } else {
            // Sticky events stay with EventBus, so subscribers that register later still receive
            // the last pick. The bottom tab also gets a title refresh keyed by cid parsed as an
            // integer.
            EventBus.getDefault().postSticky(MessageEvent.LocationSelectME(columnName, columnID, clickFrom, selectColumn.columnStyle, selectColumn.imgUrl))
            if (clickFrom == "bottom_tab") {
                EventBus.getDefault().postSticky(MessageEvent.RefreshHomeTitleME(Integer.parseInt(this.cid), columnName))
            }
        }
        // The activity closes after every tap, in both modes.
        finish()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.location_top_img,
            R.id.location_top_tv1,
            R.id.location_top_tv2,
            R.id.location_top_rly ->
                if (location_top_tv1.text == resources.getString(R.string.map_no_location)) {
                    // The retry goes straight to LocationUtil without asking for permission, then
                    // follows the same blank-name, 5000 ms re-check as initLocation.
                    if (readApp.configBean.OverallSetting.open_location_permission) {
                        location_top_pb.visibility = View.VISIBLE
                        location_top_tv1.text = resources.getString(R.string.map_search_location)
                        location_top_tv2.visibility = View.GONE
                        location_top_tv3.visibility = View.GONE

                        val utils = LocationUtil(ReaderApplication.applicationContext)
                        utils.startLocation()
                        locationName = LocationUtil.getLocCityName()
                        if (StringUtils.isBlank(LocationUtil.getLocCityName())) {
                            //定位失败，显示无地址
                            location_top_tv1.text = resources.getString(R.string.map_no_location)
                            location_top_tv2.visibility = View.GONE
                            location_top_tv3.visibility = View.GONE
                            location_top_pb.visibility = View.VISIBLE
                            //延时5s，关闭旋转，显示定位城市或无地址
                            Handler().postDelayed({
                                val tempLocationName: String
                                tempLocationName = if (!StringUtils.isBlank(LocationUtil.getLocCityName())) {
                                    LocationUtil.getLocCityName()
                                } else {
                                    resources.getString(R.string.map_no_location)
                                }
                                location_top_tv1.text = tempLocationName
                                location_top_tv2.visibility = View.GONE
                                location_top_tv3.visibility = View.VISIBLE
                                location_top_pb.visibility = View.GONE
                            }, 5000)
                        } else {
                            location_top_tv1.text = locationName
                            location_top_tv2.visibility = View.VISIBLE
                            location_top_tv3.visibility = View.VISIBLE
                            location_top_pb.visibility = View.GONE
                        }

                    } else {
                        // With the config switch off, a tap only resets the header to the
                        // no-location state after 5000 ms.
                        Handler().postDelayed({
                            location_top_tv1.text = resources.getString(R.string.map_no_location)
                            location_top_tv2.visibility = View.GONE
                            location_top_tv3.visibility = View.GONE
                            location_top_pb.visibility = View.GONE
                        }, 5000)
                    }
                } else {  //按定位的区县名匹配栏目
                    // Each child row whose columnName appears inside the district name is
                    // selected, posted, stored under the tab's cache key and returned as the
                    // result in result mode. Unlike a row tap, LocationSelectME is posted here
                    // even when fromNewLocationPage is true.
                    if (dataList.size > 0) {
                        for (item in dataList) {
                            if (item["type"].toString() == "1") {
                                // The district name is read again for every child row.
                                val districtName = LocationUtil.getDistrictName()  //得到区县名
                                if (districtName.contains(item["columnName"].toString())) {
                                    startSelected = true
                                    firstSelected = true
                                    item["state"] = "1"
                                    locationState = true
                                    locSelectState = true
                                    EventBus.getDefault().postSticky(MessageEvent.LocationSelectME(item["columnName"].toString(), item["columnID"], clickFrom, item["style"], item["img"]))
                                    when (clickFrom) {
                                        "bottom_tab" -> {
                                            mCache.put("selectBottomID", item["columnID"])
                                            EventBus.getDefault().postSticky(MessageEvent.RefreshHomeTitleME(Integer.parseInt(this.cid), item["columnName"].toString()))
                                        }
                                        "top_tab" -> {
                                            mCache.put("selectTabID", item["columnID"])
                                        }
                                    }
                                    //新频道
                                    if (fromNewLocationPage) {
                                        val intent = Intent()
                                        intent.putExtra("selectColumnID", item["columnID"])
                                        intent.putExtra("columnName", item["columnName"])
                                        setResult(11052, intent)
                                    }
                                    // finish only schedules the close, so the loop continues over
                                    // the remaining rows, setting non-matching ones to "0".
                                    finish()
                                } else {
                                    item["state"] = "0"
                                }
                            }
                        }
                    }

                    // When no child matches the district, all child rows are left unselected, the
                    // hint is recomputed and the activity stays open.
                    adapter?.notifyDataSetChanged()
                    if (locationState && locSelectState) {
                        location_top_tv3.text = resources.getString(R.string.map_city_selected)
                    } else if (locationState && !locSelectState) {
                        location_top_tv3.text = ""
                    } else {
                        location_top_tv3.text = resources.getString(R.string.map_city_unselect)
                    }
                }
        }
    }

}
