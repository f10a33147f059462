/*
 * Binds a list of column groups to a RecyclerView, one row per group, with each row holding a
 * GridView of that group's child columns. Groups styled "电视" or "广播" get the live layout. That
 * layout shows either a grid of only their TV and radio children or, when there are no children, a
 * poster image, plus a status badge and a programme name and time taken from the group's current
 * programme info. Every other group gets the video layout, whose grid lists all children. A tap on
 * one of those children is routed by the child's style to a matching screen through an Intent, or
 * handed to ActivityUtils. The adapter keeps the caller's list by reference, and clearData and
 * setData change that list in place.
 */
package com.evmeto.news.tvcast.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.askbarPlus.ui.AskBarPlusColumnListActivity;
import com.evmeto.news.baoliao.ui.BaoLiaoActivity;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.common.reminder.ReminderProgressUtils;
import com.evmeto.news.digital.epaper.ui.EpapaerActivity;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.ui.ActivityViewCaseActivity;
import com.evmeto.news.home.ui.HomePoliticalActivity;
import com.evmeto.news.home.ui.HomeServiceActivity;
import com.evmeto.news.home.ui.HomeServiceBookCaseActivity;
import com.evmeto.news.home.ui.NewsAgentActivity;
import com.evmeto.news.home.ui.NewsListActivity;
import com.evmeto.news.home.ui.service.HomeServiceViewPagerNewsListActivity;
import com.evmeto.news.home.ui.service.HomeServiceWebViewActivity;
import com.evmeto.news.jifenMall.CreditActivity;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.political.ui.MyPoliticalListActivity;
import com.evmeto.news.smallVideo.SmallVideoActivity;
import com.evmeto.news.subscribe.ui.SubListActivityK;
import com.evmeto.news.topicPlus.ui.TopicDetailActivity;
import com.evmeto.news.topicPlus.ui.TopicPlusColumnListActivity;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.videoPlayer.ui.VideoListFragmentActivity;
import com.evmeto.news.view.RatioFrameLayout;
import com.evmeto.news.welcome.beans.ColumnClassifyResponse;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.wxapi.PayUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Two view types share one item layout. Type 0 is the live row and type 1 is the video row, chosen
 * per position from the group's style, so getItemViewType and onBindViewHolder must agree on the
 * rule.
 */
public class TvCastRvGonggeListAdapter extends RecyclerView.Adapter  {
    private Context context;

    private List<ColumnClassifyResponse.ColumnsBean> dataList;
    /**
     * Colour supplied by the caller. It paints each row's split line and the fill and stroke of
     * the live status badge, so one value themes every row.
     */
    private int dialogColor = 0;

    private Rect rect;
    private Rect globalRect;
    private Point globalOffset;

    private int mScreenWidth;



    private int HorScrollWidth;

    /**
     * Maps each position present at construction time to the state 0; initMap fills it.
     */
    private HashMap<Integer, Integer> itemStatePos = new HashMap<>();
    private RadioButton targetRadiobtn, targetRadiobtn2;
    private boolean isBeyondScreen;

    /**
     * The list is stored, not copied, so later clearData and setData calls act on the caller's own
     * list object.
     */
    public TvCastRvGonggeListAdapter(Context context, List<ColumnClassifyResponse.ColumnsBean>  list, int dialogColor) {
        this.context = context;
        this.dataList = list;
        this.dialogColor = dialogColor;
        if(themeData.themeGray == 1) {
            context.getResources().getColor(R.color.one_key_grey);

        }

        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;

        rect = new Rect();
        globalRect = new Rect();
        globalOffset = new Point();

        // Seeds itemStatePos only for the items present now, so items appended later by setData
        // get no entry.
        initMap();
    }

    /**
     * The application context cast to ThemeData, read for themeGray, isWiFi and themeColor. Field
     * initialisers run before the constructor body, so this is already set when the constructor
     * reads themeGray.
     */
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Requires a non-null dataList. It puts one key per index from 0 to size minus 1, each with
     * the value 0; an empty list leaves the map empty.
     */
    private void initMap() {
        for (int i = 0; i < dataList.size(); i++)
            itemStatePos.put(i, 0);
    }

    /**
     * Empties the shared list in place and sends no change notification, so the RecyclerView
     * learns of it only at the next notify, such as the one setData issues.
     */
    public void clearData() {
        if (dataList != null) {
            dataList.clear();
        }
    }

    /**
     * Appends rather than replaces, so calling clearData first and then setData is the way to swap
     * contents. dataList must be non-null here, because this method does not check it the way
     * clearData does.
     */
    public void setData(List<ColumnClassifyResponse.ColumnsBean>  mList) {
        dataList.addAll(mList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {


            // Returns 0 when the group style is exactly "电视" or "广播" and 1 for any other style.
            // For example, a group styled "视频" gets type 1 and the plain ViewHolder. A null style
            // throws, because equals is called on the style value itself.
            ColumnClassifyResponse.ColumnsBean columnsBean = dataList.get(position);

            if (columnsBean.getColumnStyle().equals("电视") || columnsBean.getColumnStyle().equals("广播") ) {
                return 0;
            } else {
                return 1;
            }



    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both branches inflate the same layout and differ only in which holder wraps it, and so
        // in which child views get looked up. With a null parent the root's XML layout params are
        // not applied.
        if (viewType == 0) {
            return new ViewLiveHolder(LayoutInflater.from(context).inflate(R.layout.tv_cast_gongge_item_layout, null));
        } else {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.tv_cast_gongge_item_layout, null));
        }
    }

    /**
     * Set only when an external-link child is tapped and then written into that link's URL. It is
     * a field, so all rows share the last value computed.
     */
    int themeColor;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ColumnClassifyResponse.ColumnsBean columnsBean = dataList.get(position);
        switch (getItemViewType(position)) {
            case 0:
                ViewLiveHolder viewLiveHolder = (ViewLiveHolder) holder;

                // Only the last row hides its bottom divider. Setting the visibility both ways
                // also resets holders recycled from another position.
                if (position == dataList.size() - 1) {
                    viewLiveHolder.viewLine.setVisibility(View.GONE);
                } else {
                    viewLiveHolder.viewLine.setVisibility(View.VISIBLE);
                }


                viewLiveHolder.splite_line.setBackgroundColor(dialogColor);
                // Final so the grid click listener below can index it. It stays empty when the
                // group has no children, and in that case the grid is hidden and cannot be tapped.
                final ArrayList<ColumnClassifyResponse.ColumnBean> liveColumns = new ArrayList<>();

                // A group with at least one child shows the grid and hides the poster frame. A
                // group with a null or empty child list shows the poster instead.
                if (columnsBean  != null && columnsBean .getColumns() != null && columnsBean.getColumns().size()>0) {
                    List<ColumnClassifyResponse.ColumnBean> columns = columnsBean.getColumns();


                    // This name refers to the same list object as liveColumns, so the filtering
                    // below fills the exact list the click listener later indexes.
                    List<ColumnClassifyResponse.ColumnBean> columnBean = liveColumns;
                    for (int i = 0; i < columns.size(); i++) {
                        // Keeps children whose style is "电视" or "广播" and keeps their order. For
                        // example, children styled 电视, 视频, 广播 leave two entries, which become grid
                        // positions 0 and 1.
                        if (columns.get(i).getColumnStyle().equals("电视") || columns.get(i).getColumnStyle().equals("广播")) {
                            columnBean.add(columns.get(i));
                        }
                    }


                    // A new grid adapter is created on every bind, so a recycled row always shows
                    // the current group's filtered children.
                    TvLiveGridAdapter tvLiveGridAdapter = new TvLiveGridAdapter(context, columnBean);
                    viewLiveHolder.liveGrid.setAdapter(tvLiveGridAdapter);
                    viewLiveHolder.liveGrid.setVisibility(View.VISIBLE);
                    viewLiveHolder.ratioFramelayout.setVisibility(View.GONE);
                } else {
                    viewLiveHolder.ratioFramelayout.setVisibility(View.VISIBLE);
                    viewLiveHolder.liveGrid.setVisibility(View.GONE);
                    //加载图片
                    if (themeData.isWiFi) {
                        // The poster is loaded only while themeData.isWiFi is true, using the
                        // placeholder while it loads. Otherwise the placeholder drawable is set
                        // directly and no request is made.
                        RequestBuilder requestBuilder = Glide.with(context).load(columnsBean.getHomePoster()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                        ((RequestBuilder) requestBuilder.placeholder(R.drawable.holder_big_11).centerCrop()).into(viewLiveHolder.liveImg);
                        // In grey-theme mode (themeGray 1) the poster also gets the grey image
                        // filter, matching the grey colour used elsewhere.
                        if(themeData.themeGray == 1){
                            ColorFilterUtils.setImageView2Gray (viewLiveHolder.liveImg);
                        }
                    } else {
                        viewLiveHolder.liveImg.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_11));
                    }
                }

                //直播状态背景设置
                GradientDrawable rgd = new GradientDrawable();

                // rgd and lgd get the same 10dp corners, the same 1dp stroke and the same
                // dialogColor fill. Whatever state BitmapUtil.addStateDrawable1 picks among the
                // four drawables, the badge therefore looks the same.
                rgd.setCornerRadius(DisplayUtil.dip2px(context, 10));
                rgd.setColor(dialogColor);
                rgd.setStroke(DisplayUtil.dip2px(context, 1), dialogColor);
                GradientDrawable lgd = new GradientDrawable();
                lgd.setCornerRadius(DisplayUtil.dip2px(context, 10));
                lgd.setStroke(DisplayUtil.dip2px(context, 1), dialogColor);
                lgd.setColor(dialogColor);
                viewLiveHolder.live_state_d.setBackgroundDrawable(BitmapUtil.addStateDrawable1(context, rgd, lgd, lgd, lgd));

                //直播状态
                if (columnsBean .nowSvgInfo != null) {
                    // The badge visibility is settled in several passes: it is shown here, hidden
                    // again below when the title is null, and forced visible near the end of this
                    // case when liveAddress is non-empty.
                    viewLiveHolder.live_state_d.setVisibility(View.VISIBLE);

                    if (columnsBean .nowSvgInfo.getTitle() == null && columnsBean .nowSvgInfo.getCreateTime() == null) {
                        viewLiveHolder.live_state_d.setVisibility(View.GONE);
                    }
                    // A null title hides both the badge and the state row. An empty title keeps
                    // the badge but hides the state row. Any other title is shown as the state
                    // text.
                    if (columnsBean .nowSvgInfo.getTitle() == null) {
                        viewLiveHolder.live_state_d.setVisibility(View.GONE);
                        viewLiveHolder.live_state_layout.setVisibility(View.GONE);
                    } else if (columnsBean .nowSvgInfo.getTitle() != null && columnsBean .nowSvgInfo.getTitle().equals("")) {
                        viewLiveHolder.live_state_layout.setVisibility(View.GONE);

                    } else {
                        viewLiveHolder.live_state_layout.setVisibility(View.VISIBLE);
                        viewLiveHolder.liveState.setText(columnsBean .nowSvgInfo.getTitle());
                    }

                    viewLiveHolder.liveName.setText(columnsBean .getColumnName());

                    String startTime = null;
                    String endTime = null;
                    // The time row appears only when the title is non-null and both times format.
                    // For example, a start and end that format to 08:00 and 09:30 show
                    // "08:00~09:30".
                    if (columnsBean .nowSvgInfo.getTitle() == null) {
                        viewLiveHolder.live_time_layout.setVisibility(View.GONE);
                    } else {
                        try {
                            // A formatting exception is printed and swallowed, which leaves that
                            // time null so the row is hidden below rather than the bind failing.
                            startTime = DateUtils.getFormatTime3(columnsBean .nowSvgInfo.getStartTime(), "HH:mm");
                            endTime = DateUtils.getFormatTime3(columnsBean .nowSvgInfo.getEndTime(), "HH:mm");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (startTime != null && endTime != null) {
                            viewLiveHolder.liveTime.setText(startTime + "~" + endTime);
                            viewLiveHolder.live_time_layout.setVisibility(View.VISIBLE);
                        } else {
                            // The text is cleared as well as hidden, so a recycled holder does not
                            // keep an earlier row's time range.
                            viewLiveHolder.liveTime.setText("");
                            viewLiveHolder.live_time_layout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Without current programme info only the badge is hidden. The state and time
                    // rows keep whatever visibility this holder last had.
                    viewLiveHolder.live_state_d.setVisibility(View.GONE);

                }

                // Set again outside the nowSvgInfo check, so the name appears even when there is
                // no programme info.
                viewLiveHolder.liveName.setText(columnsBean .getColumnName());
                //直播选中背景透明色
                viewLiveHolder.liveGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
                // The row header shows the same group name as the poster caption.
                viewLiveHolder.tv_two_column_name.setText(columnsBean.getColumnName());

                viewLiveHolder.liveGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        // The grid position indexes liveColumns, which is the list the grid
                        // adapter was built from.
                        ColumnClassifyResponse.ColumnBean columnBean = liveColumns.get(position);
                        // The grid shows only the TV and radio children, so the tap indexes
                        // that same filtered list.
                        ArrayList<ColumnClassifyResponse.ColumnBean> columns = liveColumns;
                        // Sends the filtered list, the parent group's ID and the tapped index,
                        // with the final flag true. The video path sends false.
                        ActivityUtils.tvcastItemClickAndChildList(context, columnBean, columns, columnsBean.getColumnID(), position, true);

                    }
                });
                viewLiveHolder.liveImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Turns the group itself into a single column, so a poster tap hands the
                        // whole group to ActivityUtils.tvcastItemClick.
                        ColumnClassifyResponse.ColumnBean columnBean = ColumnClassifyResponse.columnsBean2TvColumnBean(columnsBean);

                        // When ViewUtil.isFastDoubleClick reports true the tap is dropped, so the
                        // conversion above runs but nothing is started.
                        if (ViewUtil.isFastDoubleClick()) {
                            return;
                        } else {
                            ActivityUtils.tvcastItemClick(context, columnBean);
                        }
                    }
                });
                // A non-empty liveAddress overrides any hiding done above, so the badge shows even
                // when there is no programme title or no nowSvgInfo.
                if (columnsBean .liveAddress != null && !columnsBean .liveAddress.equals("")) {
                    viewLiveHolder.live_state_d.setVisibility(View.VISIBLE);
                }
                break;

            case 1:
                ViewHolder viewHolder = (ViewHolder) holder;
                if (position == dataList.size() - 1) {
                    viewHolder.viewLine.setVisibility(View.GONE);
                } else {
                    viewHolder.viewLine.setVisibility(View.VISIBLE);
                }

                // This is the same element as columnsBean, fetched a second time for the header
                // name.
                ColumnClassifyResponse.ColumnsBean bean = dataList.get(position);
                viewHolder.splite_line.setBackgroundColor(dialogColor);

                viewHolder.tv_two_column_name.setText(bean.getColumnName());
                // Unlike the live path, the video grid gets every child with no style filter, so
                // grid positions equal indexes in getColumns.
                List<ColumnClassifyResponse.ColumnBean> columns = columnsBean.getColumns();
                List<ColumnClassifyResponse.ColumnBean> columnBean = new ArrayList<>();
                TvVideoGridAdapter tvLiveGridAdapter = new TvVideoGridAdapter(context, columns);
                viewHolder.liveGrid.setAdapter(tvLiveGridAdapter);
                viewHolder.liveGrid.setVisibility(View.VISIBLE);
                //判断是显示视频栏目还是恢复到初始状态
                if (columnsBean  !=null &&columnsBean .getColumns() != null && columnsBean.getColumns().size()>0) {
                    viewHolder.tv_video_layout.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.tv_video_layout.setVisibility(View.GONE);
                }


                viewHolder.liveGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        // The grid position indexes the group's full child list, the same list the
                        // grid adapter received.
                        ColumnClassifyResponse.ColumnBean columnBean = columnsBean.getColumns().get(position);
                        // This cast requires getColumns to return an ArrayList; any other List
                        // type throws ClassCastException when a child is tapped.
                        ArrayList<ColumnClassifyResponse.ColumnBean> columns = (ArrayList<ColumnClassifyResponse.ColumnBean>) columnsBean.getColumns();


                        /**
                         * 准备跳转到相应的版块，每个版块对应的id不同
                         */
                        Intent intent = new Intent();

                        // Styles are tested from top to bottom and the first match wins. Some
                        // tests ignore case and others match exactly, and each puts the literal
                        // first, so a null style passes them without throwing.
                        if ("外链".equalsIgnoreCase(columnBean.columnStyle)) {
                            Bundle bundle2 = new Bundle();
                            // A link containing this marker goes to CreditActivity and returns
                            // early, skipping the web-view path. When an account exists, "&uid="
                            // and its uid are appended. For example, "...?a=1" with uid 42 becomes
                            // "...?a=1&uid=42".
                            if (columnBean.linkUrl!=null&& columnBean.linkUrl.contains("duiba")){
                                Account account = PayUtils.getAccountInfo();
                                String duiBaUrl = columnBean.linkUrl;
                                if(account!=null) {
                                    duiBaUrl +="&uid="+account.getUid();
                                }
                                intent.putExtra("url", duiBaUrl);
                                Loger.e("duiba url", duiBaUrl);
                                intent.setClass(context, CreditActivity.class);
                                context.startActivity(intent);
                                return;
                            }
                            // themeGray 1 uses the grey colour resource, 0 parses
                            // themeData.themeColor, and any other value parses the overall theme
                            // colour from the config. Color.parseColor throws on a string it
                            // cannot parse.
                            if (themeData.themeGray == 1) {
                                themeColor = ReaderApplication.getInstace().getResources().getColor(R.color.one_key_grey);
                            } else if (themeData.themeGray == 0) {
                                themeColor = Color.parseColor(themeData.themeColor);
                            } else {
                                themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
                            }
                            Account accountInfo = ReaderApplication.getInstace().getAccountInfo();
                            // A logged-out user is sent as uid "0", so the parameter is always
                            // present.
                            String uid = "0";
                            if (accountInfo != null) {
                                uid = accountInfo.getUid() + "";
                            }
                            // Removes the "api/" segment from the API base, which leaves the site
                            // root that the detail path is appended to.
                            String apiBaseUrl = "https://apiconfig.example/api/".replace("api/", "");
                            // The news id is the column ID followed by "_zwbd". themeColor is an
                            // int, so String.valueOf gives a decimal number, which is negative for
                            // an opaque colour. For example, column 12 with themeGray 0 and uid 7
                            // gives
                            // "...columnLink_detail?newsid=12_zwbd&xky_deviceid=…&themeColor=<int>&themeGray=0&uid=7".
                            String ColumnlinkUrl = apiBaseUrl + "columnLink_detail?newsid=" + columnBean.getColumnID() + "_zwbd" + "&xky_deviceid=" + TokenUtils.getRequestHeadersAndParams().get("deviceID") + "&themeColor=" + String.valueOf(themeColor).replace("#", "") + "&themeGray=" + themeData.themeGray + "&uid=" + uid;
                            bundle2.putString("url", ColumnlinkUrl);
                            bundle2.putString("columnName", columnBean.columnName);
                            intent.putExtras(bundle2);
                            intent.setClass(context, HomeServiceWebViewActivity.class);
                            context.startActivity(intent);
                        } else if ("直播".equalsIgnoreCase(columnBean.columnStyle) || "生活".equalsIgnoreCase(columnBean.columnStyle) || (("新闻".equalsIgnoreCase(columnBean.columnStyle) || "新闻icon".equalsIgnoreCase(columnBean.columnStyle)) && columnBean.hasSubColumn == 0)) {
                            intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("column", ColumnClassifyResponse.columnColumnsBean(columnBean));

                            intent.putExtras(bundle);
                            intent.setClass(context, NewsListActivity.class);
                            context.startActivity(intent);
                        } else if ("读报".equalsIgnoreCase(columnBean.columnStyle)) {
                            intent = new Intent();
                            Bundle bundle = new Bundle();
                            intent.setClass(context, EpapaerActivity.class);
                            bundle.putString("leftOrTab", "0");
                            bundle.putBoolean("isHomeLeft", true);
                            bundle.putBoolean("isBackVisible", true);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else if (("新闻".equalsIgnoreCase(columnBean.columnStyle) || "新闻icon".equalsIgnoreCase(columnBean.columnStyle)) && columnBean.hasSubColumn > 0) {

                            intent = new Intent();
                            Bundle bundle = new Bundle();
                            // In this branch thisAttID is a String. The bookcase, activity,
                            // political, agent and service branches put it as an int, so each
                            // target must read the type it is given.
                            bundle.putString("thisAttID", columnBean.columnID + "");
                            bundle.putString("columnName", columnBean.columnName + "");
                            bundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(columnBean));
                            intent.putExtras(bundle);
                            intent.setClass(context, HomeServiceViewPagerNewsListActivity.class);
                            context.startActivity(intent);
                        } else if ("报料".equalsIgnoreCase(columnBean.columnStyle)) {
                            //如果此时正在提交报料，点击报料不能进入
                            if (!ReminderProgressUtils.getInstance().getisSubmiting()) {
                                intent = new Intent();
                                Bundle bundle = new Bundle();
                                intent.setClass(context, BaoLiaoActivity.class);
                                intent.putExtra("isHomeLeft", true);
                                intent.putExtra("title", columnBean.columnName);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            } else {
                                // While a submission is in progress, the tap only shows a toast
                                // and no screen starts.
                                ToastUtils.show(context.getResources().getString(R.string.baoliao_uploading_waiting));
                            }
                        } else if ("书架".equals(columnBean.columnStyle)) {
                            intent = new Intent();
                            Bundle bundle = new Bundle();
                            intent.setClass(context, HomeServiceBookCaseActivity.class);
                            intent.putExtra("thisAttID", columnBean.columnID);
                            intent.putExtra("theParentColumnName", columnBean.columnName);
                            bundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(columnBean));
                            intent.putExtras(bundle);
                            context.startActivity(intent);

                        } else if ("活动".equalsIgnoreCase(columnBean.columnStyle)) {

                            intent = new Intent();
                            intent.setClass(context, ActivityViewCaseActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("thisAttID", columnBean.columnID);
                            bundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(columnBean));
                            bundle.putString("theParentColumnName", columnBean.columnName);
                            // Opens the activity list as the general listing: activites_ismine is
                            // "0" and isNewsViewPager is true.
                            bundle.putString("activites_ismine", "0");
                            bundle.putBoolean("isNewsViewPager", true);
                            intent.putExtras(bundle);
                            context.startActivity(intent);

                        } else if ("政情".equals(columnBean.columnStyle)) {
                            intent = new Intent();
                            intent.setClass(context, HomePoliticalActivity.class);

                            Bundle bundle = new Bundle();
                            bundle.putInt("thisAttID", columnBean.columnID);
                            bundle.putString("theParentColumnName", columnBean.columnName);
                            // Marks the political screen as opened from a first-level column.
                            bundle.putBoolean("isLv1Column", true);
                            bundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(columnBean));
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else if ("人民日报推荐".equalsIgnoreCase(columnBean.columnStyle)) {
                            intent = new Intent();
                            Bundle bundle = new Bundle();

                            intent.setClass(context, NewsAgentActivity.class);
                            intent.putExtra("thisAttID", columnBean.columnID);
                            intent.putExtra("theParentColumnName", columnBean.columnName);
                            // columnStyle is forwarded so the agent screen receives the style that
                            // selected it.
                            intent.putExtra("columnStyle", columnBean.columnStyle);
                            intent.putExtras(bundle);
                            context.startActivity(intent);

                        } else if ("服务".equals(columnBean.columnStyle) || "服务分类".equals(columnBean.columnStyle)) {
                            intent = new Intent();
                            Bundle bundle = new Bundle();

                            intent.setClass(context, HomeServiceActivity.class);
                            intent.putExtra("thisAttID", columnBean.columnID);
                            intent.putExtra("theParentColumnName", columnBean.columnName);
                            intent.putExtra("columnStyle", columnBean.columnStyle);
                            intent.putExtras(bundle);
                            context.startActivity(intent);

                        } else if ("订阅".equals(columnBean.columnStyle)) {
                            intent = new Intent();
                            Bundle bundle = new Bundle();
                            intent.setClass(context, SubListActivityK.class);
                            //订阅
                            Column column = ColumnClassifyResponse.columnColumnsBean(columnBean);
                            // Replaces the converted column's ID with colSubRelID, so the
                            // subscription list receives that relation ID instead of the column
                            // ID.
                            column.columnId = Integer.valueOf(columnBean.colSubRelID);
                            bundle.putSerializable("column", column);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else if ("话题+".equals(columnBean.columnStyle)) {
                            intent = new Intent();
                            Bundle bundle = new Bundle();
                            intent.setClass(context, TopicPlusColumnListActivity.class);
                            bundle.putBoolean("isAddTopImage", true);
                            bundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(columnBean));
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else if ("话题详情".equals(columnBean.columnStyle)) {
                            intent = new Intent();
                            Bundle bundle = new Bundle();
                            // keyword is parsed as JSON. topicDetailID stays 0 when the key is
                            // absent or parsing fails. For example, '{"topicDetailID":88}' gives
                            // 88.
                            String jsonKey = columnBean.keyword;
                            int topicDetailID = 0;
                            try {
                                JSONObject jsonObject = new JSONObject(jsonKey);
                                if (jsonObject.has("topicDetailID")) {
                                    topicDetailID = jsonObject.getInt("topicDetailID");  //话题ID
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            intent.setClass(context, TopicDetailActivity.class);
                            bundle.putInt("news_id", topicDetailID);
                            bundle.putInt("topicDetailType", columnBean.topicDetailType);
                            NewColumn newColumn = ColumnClassifyResponse.columnsBean2NewColumn(columnBean);
                            // The child goes through NewColumn and is then converted to the Column
                            // type that this screen reads.
                            bundle.putSerializable("column", Column.NewColumn2ColumnBean(newColumn));
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else if ("问答+".equals(columnBean.columnStyle)) {
                            intent = new Intent();
                            Bundle bundle = new Bundle();
                            intent.setClass(context, AskBarPlusColumnListActivity.class);
                            bundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(columnBean));
                            //问答栏目页是否显示置顶图
                            bundle.putBoolean("isAddTopImage", true);
                            // The ask screen is told to show its top image and is flagged as
                            // opened from the user's own ask list.
                            bundle.putBoolean("isFromMyAskbar", true);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else if ("问政".equalsIgnoreCase(columnBean.columnStyle)) {
                            intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("columnName", columnBean.columnName);
                            // isMyPolitical false opens the general political list rather than the
                            // user's own.
                            bundle.putBoolean("isMyPolitical", false);
                            bundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(columnBean));
                            intent.putExtras(bundle);
                            intent.setClass(context, MyPoliticalListActivity.class);
                            context.startActivity(intent);
                        } else if(columnBean.getColumnStyle().equals("视频")){
                            // videoType 0 opens the video list with a Column built field by field,
                            // and 2 is handed to ActivityUtils. Any other videoType starts
                            // nothing.
                            if (columnBean.videoType == 0) {
                                Intent intent2 = new Intent();
                                Bundle bundle2 = new Bundle();
                                Column column = new Column();
                                column.setColumnStyle(columnBean.columnStyle);
                                // The column type is taken from the child's channelType field.
                                column.setColumnType(columnBean.channelType);
                                column.setColumnId(columnBean.columnID);
                                column.setColumnName(columnBean.columnName);
                                column.setDescription(columnBean.description);
                                column.setLinkUrl(columnBean.linkUrl);
                                column.setColumnImgUrl(columnBean.imgUrl);
                                column.setTopCount(columnBean.topCount);
                                column.hasSubColumn = columnBean.hasSubColumn;
                                column.setKeyword(columnBean.keyword);
                                column.setFullNodeName(columnBean.fullColumn);
                                // showColRead is stored as a string, so a numeric value such as 1
                                // becomes "1".
                                column.showColRead = columnBean.showColRead + "";
                                bundle2.putSerializable("column", column);
                                bundle2.putString("style", columnBean.columnStyle);
                                bundle2.putString("thisAttID", columnBean.columnID + "");
                                bundle2.putString("columnName", columnBean.columnName);
                                intent2.putExtras(bundle2);
                                intent2.setClass(context, VideoListFragmentActivity.class);
                                context.startActivity(intent2);
                            } else if (columnBean.videoType == 2) {

                                // Same delegation as the live grid, but with the group's full
                                // child list and the flag false.
                                ActivityUtils.tvcastItemClickAndChildList(context, columnBean, columns, columnsBean.getColumnID(), position, false);

                            }
                        }else if(columnBean.getColumnStyle().equals("小视频")){
                            // Short-video children open SmallVideoActivity with the converted
                            // column and the column name.
                            Intent intent2 = new Intent(context, SmallVideoActivity.class);
                            Bundle bundle2 = new Bundle();
                            bundle2.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(columnBean));
                            bundle2.putString("columnName", columnBean.columnName);
                            intent2.putExtras(bundle2);
                            context.startActivity(intent2);
                        } else {

                            // Any style not matched above, including one with no branch here, is
                            // passed to ActivityUtils with the full list, the group ID, the
                            // position and false.
                            ActivityUtils.tvcastItemClickAndChildList(context, columnBean, columns, columnsBean.getColumnID(), position, false);

                        }
                    }
                });


                break;


        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items instead of throwing.
        return dataList == null ? 0 : dataList.size();
    }


    /**
     * Caches the live row's views once per holder: the grid, the poster frame and image, the
     * status badge, the name, state and time texts with their rows, the header name, the split
     * line and the divider.
     */
    static class ViewLiveHolder extends RecyclerView.ViewHolder {

        View splite_line;
        TypefaceTextView tv_two_column_name;
        FrameLayout three_column_layout;
        GridView liveGrid;
        RatioFrameLayout ratioFramelayout;
        ImageView liveImg;
        TextView liveName, liveState, liveTime;
        LinearLayout live_time_layout, live_state_layout;
        TextView live_state_d;
        View viewLine;

        public ViewLiveHolder(View itemView) {
            super(itemView);
            splite_line = itemView.findViewById(R.id.splite_line);
            tv_two_column_name = itemView.findViewById(R.id.tv_two_column_name);
            three_column_layout = itemView.findViewById(R.id.three_column_layout);
            liveGrid = itemView.findViewById(R.id.live_Grid);
            ratioFramelayout = itemView.findViewById(R.id.ratio_framelayout);
            liveImg = itemView.findViewById(R.id.live_img);
            liveName = itemView.findViewById(R.id.live_name);
            liveState = itemView.findViewById(R.id.live_state);
            liveTime = itemView.findViewById(R.id.live_time);
            live_time_layout = itemView.findViewById(R.id.live_time_layout);
            live_state_layout = itemView.findViewById(R.id.live_state_layout);
            live_state_d = itemView.findViewById(R.id.live_state_d);

            viewLine = itemView.findViewById(R.id.view_line);

        }
    }

    /**
     * Caches the views a video row uses from the same layout: the header, the split line, the
     * grid, the video area and the divider.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        View splite_line;
        TypefaceTextView tv_two_column_name;
        FrameLayout three_column_layout;
        GridView liveGrid;
        RecyclerView three_recyclerview;

        LinearLayout tv_video_layout;
        View viewLine;

        public ViewHolder(View itemView) {
            super(itemView);
            splite_line = itemView.findViewById(R.id.splite_line);
            tv_two_column_name = itemView.findViewById(R.id.tv_two_column_name);
            three_column_layout = itemView.findViewById(R.id.three_column_layout);
            liveGrid = itemView.findViewById(R.id.live_Grid);
            three_recyclerview =itemView.findViewById(R.id.three_recyclerview);
            tv_video_layout = itemView.findViewById(R.id.tv_video_layout);

            viewLine = itemView.findViewById(R.id.view_line);



        }
    }
}
