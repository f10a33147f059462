/*
 * Shows an e-paper's layouts as one flat list, in which each non-empty layout becomes a header row
 * followed by its article rows, and posList records where each header sits so the popup selector
 * can jump to it. Loading starts in onResume, which calls loadEpaperList with the last
 * "paperId:date" key. If the service has no cached paper list, loadEpaper fetches it first and
 * then calls loadEpaperList again. curLayoutIdAndDate is shared by resume, error retry and reload.
 * fromNewEpaper must be set before onCreateView, because it picks the adapter, the margins and the
 * header numbering.
 */
package com.evmeto.news.digital.epaper.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.evmeto.news.R
import com.evmeto.news.common.MessageEvent
import com.evmeto.news.digital.EpaperBaseFragment
import com.evmeto.news.digital.adapter.PaperListAdapterK
import com.evmeto.news.digital.epaper.bean.EPaperLayoutResponse
import com.evmeto.news.digital.epaper.ui.adapter.PaperListAdapterNew
import com.evmeto.news.digital.epaperhistory.bean.EPaperResponse
import com.evmeto.news.digital.model.CallBackListener
import com.evmeto.news.digital.model.EpaperService
import com.evmeto.news.digital.utils.ViewUtil
import com.evmeto.news.util.DisplayUtil
import com.evmeto.news.widget.AutoScrollListView
import com.evmeto.news.widget.EpaperPopWindow
import com.galvovex.common.util.ColorFilterUtils
import com.galvovex.common.util.Loger
import com.hjq.toast.ToastUtils
import java.util.Calendar
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//版面列表的Fragment
class PaperListFragmentK : EpaperBaseFragment(), View.OnClickListener {
    /**
     * Read in onCreateView to choose between PaperListAdapterNew and PaperListAdapterK, and in
     * loadEpaperList to decide whether header names get a numeric prefix.
     */
    var fromNewEpaper = false

    /**
     * When true, onResume skips the reload, so the list keeps its current content and scroll
     * position.
     */
    var isClickNewsDetail = false
    var epaperListTitle: RelativeLayout? = null
    var listView: AutoScrollListView? = null
    var tvMainDate: TextView? = null
    var paperAdapter: PaperListAdapterK? = null
    var paperAdapterNew: PaperListAdapterNew? = null
    var pErrorView: LinearLayout? = null
    var pErrorIv: ImageView? = null
    /**
     * Last key passed to loadEpaperList, in the form "paperId:date". An empty key means the first
     * cached paper with no date.
     */
    @JvmField
    var curLayoutIdAndDate: String? = ""

    /**
     * Index 0 is a placeholder because Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday).
     * For example, value 1 maps to 星期日.
     */
    var dateDays: Array<String> = arrayOf("", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")


    /**
     * Adapter rows. Type 0 is a layout header carrying paperIndex and name; type 1 is an article
     * carrying title, pic1, id, curl and version.
     */
    var dataList = ArrayList<HashMap<String, Any>>()
    /**
     * One entry per non-empty layout. "sum" is the dataList position of that layout's header, and
     * "name" is filled only when epaper_style is 0.
     */
    var posList = ArrayList<HashMap<String, String>>()
    var ePaperLayoutResponse = EPaperLayoutResponse()
    /**
     * Last position passed to smoothTo. It becomes -1 when that position is beyond posList.
     */
    var p: Int = 0
    var tvSelectItem: TextView? = null
    var popWinSelectItem: EpaperPopWindow? = null
    /**
     * In the gray theme the error icon is grayed too. The error view gets this fragment as its
     * click listener, so tapping it retries the last key.
     */
    override fun showError() {
        super.showError()
        if (themeData.themeGray == 1) {
            ColorFilterUtils.setImageView2Gray(pErrorIv)
        }
        pErrorView?.setOnClickListener(this)
    }

    /**
     * Set by the sticky PaperRefreshME event and consumed once by the next successful layout load,
     * which then scrolls to the top.
     */
    var state: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The guard avoids registering the same subscriber twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mainView = inflater.inflate(
            R.layout.fragment_epaperlist,
            container,
            false
        ) as RelativeLayout
        epaperListTitle = mainView!!.findViewById(R.id.epaper_list_title)
        epaperListTitle?.run {
            setOnClickListener(this@PaperListFragmentK)
        }
        listView = mainView!!.findViewById(R.id.fragment2_lv)
        tvMainDate = mainView!!.findViewById(R.id.main_date)
        tvSelectItem = mainView!!.findViewById(R.id.tv_epaperlist_selectitem)
        tvSelectItem?.run {
            setOnClickListener(this@PaperListFragmentK)
        }
        pErrorView = mainView!!.findViewById(R.id.view_error)
        pErrorIv = mainView!!.findViewById(R.id.iv_error)
        // The new style hides the title bar and adds 12dp side margins. The cast assumes the list
        // sits in a LinearLayout.
        if (fromNewEpaper) {
            epaperListTitle?.visibility = View.GONE
            paperAdapterNew =
                PaperListAdapterNew()
            listView?.adapter = paperAdapterNew
            val linearLayoutParams = listView?.layoutParams as LinearLayout.LayoutParams
            linearLayoutParams.leftMargin = DisplayUtil.dip2px(context, 12f)
            linearLayoutParams.rightMargin = DisplayUtil.dip2px(context, 12f)
            listView?.layoutParams = linearLayoutParams
        } else {
            paperAdapter =
                PaperListAdapterK()
            listView?.adapter = paperAdapter
        }
        tvSelectItem?.setTextColor(dialogColor)

        return mainView
    }

    override fun onClick(v: View?) {
        // Taps arriving too soon after the previous one are ignored, so one tap cannot open two
        // popups or start two reloads.
        if (ViewUtil.isFastDoubleClick()) {
            return
        }
        when (v?.id) {
            R.id.view_error -> {
                pErrorView?.visibility = View.GONE
                // Retries with the same key that failed, falling back to an empty key.
                if (curLayoutIdAndDate == null) {
                    loadEpaperList("")
                } else loadEpaperList(curLayoutIdAndDate!!)
            }
            R.id.tv_epaperlist_selectitem -> {
                // location[1] is the selector's on-screen y coordinate and is passed to the popup
                // as its vertical anchor.
                val location = IntArray(2)
                tvSelectItem?.getLocationOnScreen(location)
                // The popup is offered only after a successful load has filled posList, because
                // its items are the layout entries.
                if (posList != null && posList.size > 0) {
                    val widthWindow = readApp.screenWidth
                    popWinSelectItem = EpaperPopWindow(
                        widthWindow,
                        activity,
                        popItemClick(),
                        DisplayUtil.dip2px(
                            context,
                            100f
                        ),
                        location[1],
                        posList
                    )

                    // Losing focus closes the popup. The dismiss listener below then clears the
                    // reference, so smoothTo never dismisses a stale window.
                    popWinSelectItem?.contentView
                        ?.setOnFocusChangeListener { v, hasFocus ->
                            if (!hasFocus) {
                                popWinSelectItem?.dismiss()
                            }
                        }
                    popWinSelectItem?.setFocusable(true)
                    popWinSelectItem?.showAsDropDown(tvSelectItem, 0, 0)
                    popWinSelectItem?.update()
                    popWinSelectItem?.setOnDismissListener {
                        Loger.e(
                            "popWinSelectItem",
                            "dismiss"
                        )
                        popWinSelectItem = null
                    }
                }
            }
        }
    }

    /**
     * Fetches the paper list into the service cache. On success it re-enters loadEpaperList, which
     * reads that cache through loaclEpaperList.
     */
    fun loadEpaper() {
        EpaperService.getInstance().getEpaperList(object : CallBackListener<EPaperResponse> {
            override fun onStart() {
                setLoading(true)
            }

            override fun onSuccess(result: EPaperResponse) {
                if (curLayoutIdAndDate == null) {
                    loadEpaperList("")
                } else loadEpaperList(curLayoutIdAndDate!!)
            }

            override fun onFail(result: EPaperResponse) {
                setLoading(false)
                showError()
            }
        }, null)
    }

    /**
     * Shows the network-failure toast for message codes 1 and 2.
     */
    internal var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1, 2 -> {
                    ToastUtils.show(
                        resources.getString(
                            R.string.base_net_fail_tips
                        )
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume unless isClickNewsDetail is set.
        if (!isClickNewsDetail) {
            if (curLayoutIdAndDate == null) {
                loadEpaperList("")
            } else loadEpaperList(curLayoutIdAndDate!!)
        }
    }

    fun loadEpaperList(dataStr: String) {
        // Stops when the fragment is not attached or its activity is finishing, because the
        // callbacks below touch views and resources.
        if (isRemoving || !isAdded || isDetached || activity!!.isFinishing) {
            return
        }
        // Stored before the request starts, so an error retry or a later resume repeats this exact
        // key.
        curLayoutIdAndDate = dataStr
        var date = ""
        var paperId = ""
        val paperResponse = EpaperService.getInstance().loaclEpaperList
        if (paperResponse == null || paperResponse.papers == null || paperResponse.papers.size <= 0) {
            setLoading(false)
            loadEpaper()
            return
        }
        // Default when the key is empty or malformed: the first cached paper and an empty date.
        paperId = "" + paperResponse.papers[0].id
        if (!TextUtils.isEmpty(dataStr)) {
            // For example, "7:X" gives paperId "7" and date "X". A key without a colon gives fewer
            // than two parts and keeps the defaults.
            val shu = dataStr.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (shu.size >= 2) {
                paperId = shu[0]
                date = shu[1]
            }
        }
        EpaperService.getInstance().getPerPaperLayout(paperId, date,
            object : CallBackListener<EPaperLayoutResponse?> {
                override fun onStart() {
                    setLoading(true)
                }

                override fun onSuccess(result: EPaperLayoutResponse?) {
                    showContent()
                    setLoading(false)
                    // Skips the UI update if the fragment lost its host while the request was
                    // running.
                    if (result != null && !isDetached && isAdded && resources != null) {
                        tvMainDate?.text = result.date + "  " + showDay(result.date)
                        ePaperLayoutResponse = result
                        if (dataList != null) {
                            dataList.clear()
                        }
                        if (posList != null)
                            posList.clear()
                        // Counts only layouts that have articles. It is incremented only when
                        // fromNewEpaper is set, so in the other style every header carries 1.
                        var paperIndex = 1
                        if (result.layouts != null && result.layouts.size > 0) {
                            var sumList = 0
                            for (r in result.layouts.indices) {
                                val dicTemp2 = HashMap<String, Any>()
                                val map = HashMap<String, String>()
                                if (result.layouts[r].list == null || result.layouts[r].list.size <= 0) {
                                    continue
                                }

                                dicTemp2["paperIndex"] = paperIndex

                                var paperIndexStr = ""
                                // Pads single digits: index 3 gives "03 ", while index 12 gives
                                // "12 ". Without fromNewEpaper the prefix stays empty.
                                if (paperIndex < 10 && fromNewEpaper) {
                                    paperIndexStr = "0$paperIndex "
                                    paperIndex++
                                } else if (fromNewEpaper) {
                                    paperIndexStr = "$paperIndex "
                                    paperIndex++
                                }
                                dicTemp2["name"] = paperIndexStr + result.layouts[r].name
                                dicTemp2["type"] = 0
                                // Header position worked through: layouts with 3 and 2 articles
                                // get sums 0 and 4, because each layout takes one header row plus
                                // one row per article.
                                val sumListStr = "$sumList"
                                map["sum"] = sumListStr
                                if (!isDetached && isAdded) {
                                    // A layout name goes into the popup entries only in
                                    // epaper_style 0.
                                    if (readApp.configBean.EpaperSetting.epaper_style == 0) {
                                        map["name"] = result.layouts[r].name
                                    }
                                }
                                sumList += (result.layouts[r].list.size + 1)
                                dataList.add(dicTemp2)
                                posList.add(map)
                                for (i in result.layouts[r].list.indices) {
                                    val dic2Temp2 = HashMap<String, Any>()
                                    dic2Temp2["type"] = 1
                                    dic2Temp2["title"] = result.layouts[r].list[i].title
                                    dic2Temp2["pic1"] = result.layouts[r].list[i].pic1
                                    dic2Temp2["id"] = result.layouts[r].list[i].id
                                    dic2Temp2["curl"] = result.layouts[r].list[i].curl
                                    dic2Temp2["version"] = result.layouts[r].list[i].version
                                    dataList.add(dic2Temp2)
                                }
                            }
                        }
                        if (fromNewEpaper) {
                            paperAdapterNew?.let {
                                it.setPaperData(dataList, activity as Context)
                                it.notifyDataSetChanged()
                            }
                            // In the new style, a response that produced no rows shows the error
                            // view instead of an empty list.
                            if (dataList.size <= 0) {
                                showError()
                            }
                        } else {
                            paperAdapter?.let {
                                it.setPaperData(dataList, activity as Context)
                                it.notifyDataSetChanged()
                            }
                        }

                        // The refresh event asks for one scroll to the top, after which state is
                        // reset so later loads keep their position.
                        if (state == true) {
                            listView?.smoothScrollToPositionFromTop(0, 0)
                            state = false
                        }
                    }


                }

                override fun onFail(result: EPaperLayoutResponse?) {
                    // Clearing posList makes smoothTo return early and stops the selector popup
                    // from opening after a failure.
                    if (posList != null) {
                        posList.clear()
                    }
                    setLoading(false)
                    showError()
                }
            }
        )
    }

    /**
     * Moves the list to a layout's header. Style 0 jumps to posList[position]'s "sum". In other
     * styles, a call from the paper fragment searches dataList for the header whose paperIndex
     * equals position + 1; other calls use "sum" and do nothing when it stays -1.
     */
    fun smoothTo(position: Int, fromPaperFragment: Boolean) {
        p = position
        var tempFlag = -1
        if (posList == null || posList.size <= 0) {
            return
        }
        // A position past the last layout leaves tempFlag at -1.
        if (p > posList.size - 1) {
            p = -1
        } else {
            tempFlag = posList[p]["sum"]!!.toInt()
        }
        if (readApp.configBean.EpaperSetting.epaper_style == 0) {
            view!!.findViewById<AutoScrollListView>(R.id.fragment2_lv).setSelection(tempFlag)
            view!!.findViewById<AutoScrollListView>(R.id.fragment2_lv)
                .smoothScrollToPositionFromTop(tempFlag, 0)
            view!!.findViewById<AutoScrollListView>(R.id.fragment2_lv).isSelected = true
        } else {
            if (fromPaperFragment) {
                // paperIndex is 1-based, so position 2 looks for the header whose paperIndex is 3.
                val num = (p + 1).toString()
                var isDone = false
                for (i in dataList.indices) {
                    if (num == dataList[i]["paperIndex"].toString()) {
                        tempFlag = i
                        isDone = true
                        break
                    }
                }
                if (isDone) {
                    if (tempFlag > -1) {
                        view!!.findViewById<AutoScrollListView>(R.id.fragment2_lv)
                            .setSelection(tempFlag)
                    }
                }
            } else {
                if (tempFlag > -1) {
                    view!!.findViewById<AutoScrollListView>(R.id.fragment2_lv)
                        .setSelection(tempFlag)
                }
            }
        }
        // Closes the popup after every jump, whether or not the list moved.
        if (popWinSelectItem != null) popWinSelectItem!!.dismiss()
    }

    /**
     * The popup item's position is used directly as an index into posList.
     */
    inner class popItemClick : AdapterView.OnItemClickListener {
        override fun onItemClick(adapterView: AdapterView<*>, view: View, position: Int, id: Long) {
            smoothTo(position, false)
        }
    }

    /**
     * Shows or hides the progress bar only while the fragment's view exists.
     */
    fun setLoading(loading: Boolean) {
        if (view?.findViewById<View>(R.id.pro_newslist) != null) {
            view!!.findViewById<MaterialProgressBar>(R.id.pro_newslist)
                .setVisibility(if (loading) View.VISIBLE else View.GONE)
        }
    }

    //根据时间字符串 得到 星期 转换
    fun showDay(timeStr: String): String {
        // Expects a year-month-day string. The month is reduced by one because Calendar months
        // start at 0, and DAY_OF_WEEK then indexes dateDays. Any input that does not split into
        // exactly three parts returns "".
        try {
            val timetemp =
                timeStr.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (timetemp.size == 3) {
                val year = timetemp[0].toInt()
                val month = timetemp[1].toInt()
                val day = timetemp[2].toInt()
                val calendar = Calendar.getInstance()
                calendar.set(year, month - 1, day)
                val number = calendar.get(Calendar.DAY_OF_WEEK)
                return dateDays[number]
            }
            return ""
        } catch (e: Exception) {
            return e.toString()
        }
    }

    /**
     * Unregisters the subscription made in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(
        sticky = true,
        threadMode = ThreadMode.MAIN
    )
    /**
     * Because the subscription is sticky, an event posted before registration is still delivered
     * on the main thread once the fragment registers.
     */
    fun paperListRefreshEV(paperRefreshME: MessageEvent.PaperRefreshME) {
        state = paperRefreshME.state
    }
}
