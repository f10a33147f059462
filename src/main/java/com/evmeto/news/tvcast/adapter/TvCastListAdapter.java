/*
 * Binds each top-level column of a list into a row that shows a swipeable poster pager. When the
 * column has visible sub-columns, the row also shows a horizontal tab strip that stays in step
 * with the pager. getView gathers posters, tab names and visible sub-column beans into three
 * index-aligned lists, builds one image page per poster, and links page swipes, tab taps and
 * tab-strip scrolling through listeners it attaches again on every bind. A poster tap picks a
 * target column and opens a screen chosen by its style, either directly or through ActivityUtils.
 * The selected page of each row lives in itemStatePos, keyed by row position, so it survives view
 * recycling.
 */
package com.evmeto.news.tvcast.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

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
import com.evmeto.news.videoPlayer.ui.VideoListFragmentActivity;
import com.evmeto.news.welcome.beans.ColumnClassifyResponse;
import com.evmeto.news.widget.MaskableImageView;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.wxapi.PayUtils;
import com.bumptech.glide.Glide;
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
 * Every row shares one dialogColor for its separator and arrow tints. The application ThemeData
 * decides, for every row, whether images load and whether grey mode applies.
 */
public class TvCastListAdapter extends BaseAdapter {

    private Context context;
    private List<ColumnClassifyResponse.ColumnsBean> dataList;
    private OnItemClick onItemClick;
    /**
     * Application-wide theme state, cast from the application context. Its isWiFi and themeGray
     * flags control how posters load, and themeGray also feeds the external-link address.
     */
    ThemeData themeData;
    /**
     * Overwritten on each external-link tap, then appended to the detail page address as a plain
     * number.
     */
    int themeColor;
    /**
     * A single color used as each row's separator background and as the tint filter on both arrow
     * buttons.
     */
    private int dialogColor = 0;
    /**
     * Screen width in pixels, read once from the display metrics at construction.
     */
    private int mScreenWidth;
    /**
     * Maps row position to selected page index. It is seeded with 0 for the initial rows, written
     * by onPageSelected and read back in getView to restore the pager when a row is bound again.
     */
    private HashMap<Integer, Integer> itemStatePos = new HashMap<>();

    private Rect rect;
    private Point globalOffset;
    private Rect globalRect;
    private int HorScrollWidth;

    private RadioButton targetRadiobtn, targetRadiobtn2;
    private boolean isBeyondScreen;

    /**
     * Keeps the caller's list by reference, so setData and clearData change that same list.
     * dataList must be non-null here, because initMap reads its size right away.
     */
    public TvCastListAdapter(Context context, List<ColumnClassifyResponse.ColumnsBean> dataList, int dialogColor) {
        themeData = (ThemeData) ReaderApplication.applicationContext;
        this.context = context;
        this.dataList = dataList;
        this.dialogColor = dialogColor;
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        rect = new Rect();
        globalRect = new Rect();
        globalOffset = new Point();
        // Must run after dataList is assigned, since it walks the list.
        initMap();
    }

    /**
     * Puts a 0 entry for each current row. Rows appended later by setData get no entry, so
     * itemStatePos.get returns null for them, and getView treats that like page 0.
     */
    private void initMap() {
        for (int i = 0; i < dataList.size(); i++) {
            itemStatePos.put(i,0);
        }
    }

    /**
     * Appends to the list rather than replacing it, then asks the list view to rebind. Example: 5
     * rows plus a list of 3 gives 8 rows, and rows 5 to 7 have no saved page.
     */
    public void setData(List<ColumnClassifyResponse.ColumnsBean> list) {
        this.dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Only empties the list and sends no change notice, so the list view picks up the new count on
     * its next refresh. Saved page indexes in itemStatePos are left as they were.
     */
    public void clearData() {
        if (dataList != null) {
            dataList.clear();
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public int getCount() {
        // A null list reads as an empty adapter.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids shift whenever rows are added or cleared.
        return position;
    }

    /**
     * When a view is recycled, the holder cached in the row's tag is reused. The pager, tab strip
     * and all listeners are then rebuilt from scratch for this position, because the recycled view
     * may still hold another row's pages and callbacks.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated against the parent with attachToRoot false, so the list view receives
            // correct layout params and attaches the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.tv_cast_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ColumnClassifyResponse.ColumnsBean one = dataList.get(position);
        holder.splite_line.setBackgroundColor(dialogColor);
        holder.tv_two_column_name.setText(one.getColumnName());

        // These three lists stay index-aligned: page i shows homePostList[i] and tab i names
        // visibleList[i]. For a column without sub-columns, only homePostList gets an entry and
        // the other two stay empty.
        ArrayList<String> homePostList = new ArrayList<>();
        ArrayList<String> tabList = new ArrayList<>();
        ArrayList<ColumnClassifyResponse.ColumnBean> visibleList = new ArrayList<>();
        // Hidden until tabs are found, so a reused row that last showed a tabbed column does not
        // keep its strip visible.
        holder.three_column_layout.setVisibility(View.GONE);
        holder.tvcast_left_btn.setColorFilter(dialogColor);
        holder.tvcast_right_btn.setColorFilter(dialogColor);
        // A column with no sub-columns gets a single poster. The "视频" style takes colLifeBg; any
        // other style takes homePoster.
        if (one.getColumns() == null || one.getColumns().size() <= 0) {
            if (one.getColumnStyle().equals("视频")) {
                String homePoster = one.getColLifeBg();
                homePostList.add(homePoster);
            } else {
                String homePoster = one.getHomePoster();
                homePostList.add(homePoster);
            }
        } else {
            // Only sub-columns with isHide 0 become pages and tabs. Under a "视频" parent, "视频" and
            // "小视频" children use colLifeBg and other children use imgUrl; under any other parent
            // each child uses homePoster. Example: isHide values [0,1,0] give two pages and two
            // tabs, built from children 0 and 2.
            List<ColumnClassifyResponse.ColumnBean> sunBean = one.getColumns();
            for (int i = 0; i < sunBean.size(); i++) {
                if (sunBean.get(i).getIsHide() == 0) {
                    if (one.getColumnStyle().equals("视频")) {
                        if (sunBean.get(i).getColumnStyle().equals("视频")
                                || sunBean.get(i).getColumnStyle().equals("小视频")) {
                            homePostList.add(sunBean.get(i).colLifeBg);
                        } else {
                            homePostList.add(sunBean.get(i).getImgUrl());
                        }
                    } else {
                        String homePoster = sunBean.get(i).getHomePoster();
                        homePostList.add(homePoster);
                    }
                    tabList.add(sunBean.get(i).getColumnName());
                    visibleList.add(sunBean.get(i));
                }
            }
        }
        // One image view per poster. If every sub-column is hidden, this list stays empty and the
        // pager gets no pages.
        ArrayList<MaskableImageView> imageViews = new ArrayList<>();
        // One params object is shared by all pages, and each page fills the pager in both
        // directions.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < homePostList.size(); i++) {
            MaskableImageView imageView = new MaskableImageView(context, themeData.themeGray);
            imageView.setLayoutParams(layoutParams);
            //海报设置点击效果
            imageView.setBackgroundDrawable(context.getResources().getDrawable(R.color.selector_press));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Without Wi-Fi, only the placeholder is shown and no image is requested. The grey
            // filter is applied only on the loading path.
            if (!themeData.isWiFi) {
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
            } else {
                // DiskCacheStrategy.RESOURCE keeps the decoded, transformed image in the disk
                // cache rather than the source data.
                Glide.with(context).load(homePostList.get(i))
                        .placeholder(context.getResources().getDrawable(R.drawable.holder_21))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
                if (themeData.themeGray == 1) {
                    ColorFilterUtils.setImageView2Gray(imageView);
                }
            }
            imageViews.add(imageView);

            // Copy of the loop index for the click listener, because the anonymous class needs an
            // effectively final value.
            int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageView.setPressed(true);
                    // With sub-columns, the tapped page index selects the matching visible bean.
                    // Without them, the parent itself is converted into a sub-column bean and
                    // becomes the target.
                    ColumnClassifyResponse.ColumnBean b2 = null;
                    if (one.getColumns() != null && one.getColumns().size()>0){
                        b2 = visibleList.get(finalI);
                    } else {
                        b2 = ColumnClassifyResponse.columnsBean2TvColumnBean(one);
                    }
                    // The detail screen indexes this list with the page index, so it gets the
                    // same visible sub-columns that the pages were built from.
                    ArrayList<ColumnClassifyResponse.ColumnBean> columns = visibleList.size() > 0 ? visibleList : (ArrayList<ColumnClassifyResponse.ColumnBean>) one.getColumns();
                    // The press state and target lookup run first. A second tap inside the
                    // fast-click window returns here, before any screen opens.
                    if (ViewUtil.isFastDoubleClick()) return;//快速点击限制
                    // Under a "视频" parent, the target's own columnStyle chooses the screen. The
                    // branches are checked in order, so the first match wins.
                    if (one.getColumnStyle().equals("视频")) {
                        // External links split into two cases: credit-mall links and column detail
                        // pages loaded in a web view.
                        if ("外链".equalsIgnoreCase(b2.columnStyle)) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            // A link containing "duiba" opens CreditActivity. The uid is joined
                            // with "&", so the link must already carry a query string; with no
                            // account, the link opens unchanged.
                            if (b2.linkUrl != null && b2.linkUrl.contains("duiba")) {
                                Account account = PayUtils.getAccountInfo();
                                String url = b2.linkUrl;
                                if (account != null) {
                                    url = url + "&uid=" + account.getUid();
                                }
                                intent.putExtra("url", url);
                                Loger.e("duiba url", url);
                                intent.setClass(context, CreditActivity.class);
                                context.startActivity(intent);
                            } else {
                                // themeGray 1 uses the grey color resource, 0 parses the theme's
                                // own color string, and any other value falls back to the
                                // configured overall theme color.
                                if (themeData.themeGray == 1) {
                                    themeColor = ReaderApplication.getInstace().getResources().getColor(R.color.one_key_grey);
                                } else if (themeData.themeGray == 0) {
                                    themeColor = Color.parseColor(themeData.themeColor);
                                } else {
                                    themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
                                }
                                Account accountInfo = ReaderApplication.getInstace().getAccountInfo();
                                // A signed-out user is sent as uid "0".
                                String uid = "0";
                                if (accountInfo != null) {
                                    uid = "" + accountInfo.getUid();
                                }
                                // Removes the "api/" segment, so the detail page path is appended
                                // to the bare host address.
                                String ColumnlinkUrl = "https://api.example/api/".replace("api/", "");
                                // The query carries the column id with a "_zwbd" suffix, the
                                // device id taken from the request headers, the numeric theme
                                // color, the grey flag and the uid.
                                ColumnlinkUrl = ColumnlinkUrl + "columnLink_detail?newsid=" + b2.getColumnID() + "_zwbd&xky_deviceid=" + TokenUtils.getRequestHeadersAndParams().get("deviceID") +
                                        "&themeColor=" + String.valueOf(themeColor).replace("#", "") + "&themeGray=" + themeData.themeGray + "&uid=" + uid;
                                bundle.putString("url", ColumnlinkUrl);
                                bundle.putString("columnName", b2.columnName);
                                intent.putExtras(bundle);
                                intent.setClass(context, HomeServiceWebViewActivity.class);
                                context.startActivity(intent);
                            }
                        } else if ("直播".equalsIgnoreCase(b2.columnStyle) || "生活".equalsIgnoreCase(b2.columnStyle) ||
                                (("新闻".equalsIgnoreCase(b2.columnStyle) || "新闻icon".equalsIgnoreCase(b2.columnStyle)) && b2.hasSubColumn == 0)) {
                            // Reached for "直播" and "生活" columns, and for "新闻" or "新闻icon" columns
                            // without sub-columns. All of these open the flat news list with the
                            // bean converted to a Column.
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("column", ColumnClassifyResponse.columnColumnsBean(b2));
                            intent.putExtras(bundle);
                            intent.setClass(context, NewsListActivity.class);
                            context.startActivity(intent);
                        } else if ("读报".equalsIgnoreCase(b2.columnStyle)) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            intent.setClass(context, EpapaerActivity.class);
                            bundle.putString("leftOrTab", "0");
                            bundle.putBoolean("isHomeLeft", true);
                            bundle.putBoolean("isBackVisible", true);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else if (("新闻".equalsIgnoreCase(b2.columnStyle) || "新闻icon".equalsIgnoreCase(b2.columnStyle)) && b2.hasSubColumn > 0) {
                            //新闻icon有子栏目
                            Intent intent = new Intent();
                            // Passes the id and name as strings next to the converted NewColumn,
                            // which this paged list screen reads.
                            Bundle bundle = new Bundle();
                            bundle.putString("thisAttID", "" + b2.columnID);
                            bundle.putString("columnName", "" + b2.columnName);
                            bundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(b2));
                            intent.putExtras(bundle);
                            intent.setClass(context, HomeServiceViewPagerNewsListActivity.class);
                            context.startActivity(intent);
                        } else if ("报料".equalsIgnoreCase(b2.columnStyle)) {
                            // A new submission screen is refused while an earlier submission is
                            // still uploading; the user sees a toast instead.
                            if (!ReminderProgressUtils.getInstance().getisSubmiting()) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                intent.setClass(context, BaoLiaoActivity.class);
                                intent.putExtra("isHomeLeft", true);
                                intent.putExtra("title", b2.columnName);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            } else {
                                ToastUtils.show(context.getResources().getString(R.string.baoliao_uploading_waiting));
                            }
                        } else if ("书架".equals(b2.columnStyle)) {
                            // The shelf screen gets the id as an int extra, while the converted
                            // column travels in the bundle.
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            intent.setClass(context, HomeServiceBookCaseActivity.class);
                            intent.putExtra("thisAttID", b2.columnID);
                            intent.putExtra("theParentColumnName", b2.columnName);
                            bundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(b2));
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else if ("活动".equalsIgnoreCase(b2.columnStyle)) {
                            Intent intent = new Intent();
                            intent.setClass(context, ActivityViewCaseActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("thisAttID", b2.columnID);
                            bundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(b2));
                            bundle.putString("theParentColumnName", b2.columnName);
                            bundle.putString("activites_ismine", "0");
                            bundle.putBoolean("isNewsViewPager", true);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else if ("政情".equals(b2.columnStyle)) {
                            Intent intent = new Intent();
                            intent.setClass(context, HomePoliticalActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("thisAttID", b2.columnID);
                            bundle.putString("theParentColumnName", b2.columnName);
                            bundle.putBoolean("isLv1Column", true);
                            bundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(b2));
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else if ("人民日报推荐".equalsIgnoreCase(b2.columnStyle)) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            intent.setClass(context, NewsAgentActivity.class);
                            intent.putExtra("thisAttID", b2.columnID);
                            intent.putExtra("theParentColumnName", b2.columnName);
                            intent.putExtra("columnStyle", b2.columnStyle);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else if ("服务".equals(b2.columnStyle) || "服务分类".equals(b2.columnStyle)) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            intent.setClass(context, HomeServiceActivity.class);
                            intent.putExtra("thisAttID", b2.columnID);
                            intent.putExtra("theParentColumnName", b2.columnName);
                            intent.putExtra("columnStyle", b2.columnStyle);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else if ("订阅".equals(b2.columnStyle)) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            intent.setClass(context, SubListActivityK.class);
                            Column column = ColumnClassifyResponse.columnColumnsBean(b2);
                            // The subscription screen gets colSubRelID as the column id. A
                            // non-numeric value makes Integer.valueOf throw NumberFormatException
                            // inside this click.
                            column.columnId = Integer.valueOf(b2.colSubRelID);
                            bundle.putSerializable("column", column);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else if ("服务分类".equals(b2.columnStyle)) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            intent.setClass(context, HomeServiceActivity.class);
                            intent.putExtra("thisAttID", b2.columnID);
                            intent.putExtra("theParentColumnName", b2.columnName);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else if ("话题+".equals(b2.columnStyle)) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            intent.setClass(context, TopicPlusColumnListActivity.class);
                            bundle.putBoolean("isAddTopImage", true);
                            bundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(b2));
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else if ("话题详情".equals(b2.columnStyle)) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            // keyword holds a JSON object. topicDetailID stays 0 when the key is
                            // absent or the text does not parse, and the screen still opens.
                            String jsonKey = b2.keyword;
                            int topicDetailID = 0;
                            try {
                                JSONObject jsonObject = new JSONObject(jsonKey);
                                if (jsonObject.has("topicDetailID")) topicDetailID = jsonObject.getInt("topicDetailID");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            intent.setClass(context, TopicDetailActivity.class);
                            bundle.putInt("news_id", topicDetailID);
                            NewColumn newColumn = ColumnClassifyResponse.columnsBean2NewColumn(b2);
                            // The bean is converted to a NewColumn and then to a Column, the type
                            // this screen reads.
                            bundle.putSerializable("column", Column.NewColumn2ColumnBean(newColumn));
                            bundle.putInt("topicDetailType", b2.topicDetailType);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else if ("问答+".equals(b2.columnStyle)) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            intent.setClass(context, AskBarPlusColumnListActivity.class);
                            bundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(b2));
                            bundle.putBoolean("isAddTopImage", true);
                            bundle.putBoolean("isFromMyAskbar", true);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else if ("问政".equalsIgnoreCase(b2.columnStyle)) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("columnName", b2.columnName);
                            bundle.putBoolean("isMyPolitical", false);
                            bundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(b2));
                            intent.putExtras(bundle);
                            intent.setClass(context, MyPoliticalListActivity.class);
                            context.startActivity(intent);
                        } else if (b2.getColumnStyle().equals("视频")) {
                            // videoType 0 opens the video list with a Column copied field by
                            // field, and 2 hands off to ActivityUtils. Any other value opens
                            // nothing.
                            if (b2.videoType == 0) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                Column column = new Column();
                                column.setColumnStyle(b2.columnStyle);
                                column.setColumnType(b2.channelType);
                                column.setColumnId(b2.columnID);
                                column.setColumnName(b2.columnName);
                                column.setDescription(b2.description);
                                column.setLinkUrl(b2.linkUrl);
                                column.setColumnImgUrl(b2.imgUrl);
                                column.setTopCount(b2.topCount);
                                column.hasSubColumn = b2.hasSubColumn;
                                column.setKeyword(b2.keyword);
                                column.setFullNodeName(b2.fullColumn);
                                // showColRead is stored as text on Column, so the number is
                                // converted here.
                                column.showColRead = "" + b2.showColRead;
                                bundle.putSerializable("column", column);
                                bundle.putString("style", b2.columnStyle);
                                bundle.putString("thisAttID", "" + b2.columnID);
                                bundle.putString("columnName", b2.columnName);
                                intent.putExtras(bundle);
                                intent.setClass(context, VideoListFragmentActivity.class);
                                context.startActivity(intent);
                            } else if (b2.videoType == 2){
                                // Video children pass the row position and false. The non-video
                                // path below passes the page index and true instead.
                                ActivityUtils.tvcastItemClickAndChildList(context, b2, columns, one.getColumnID(), position, false);
                            }
                        } else if (b2.getColumnStyle().equals("小视频")) {
                            Intent intent = new Intent(context, SmallVideoActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(b2));
                            bundle.putString("columnName", b2.columnName);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else {
                            // Styles that match no branch above fall through to the shared helper
                            // with the row position.
                            ActivityUtils.tvcastItemClickAndChildList(context, b2, columns, one.getColumnID(), position,false);
                        }
                    } else {
                        // Every tap under a non-video parent lands here, whatever the child's own
                        // style.
                        ActivityUtils.tvcastItemClickAndChildList(context, b2, columns, one.getColumnID(), finalI, true);
                    }
                }
            });
        }
        // Each rebind gives the pager a new adapter over the image views just built.
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(imageViews);
        // Listeners left from the row this view last showed are removed first. Otherwise they
        // would keep firing with that row's position, tab list and tab adapter, and write the
        // wrong itemStatePos entry.
        holder.tvcast_viewpager.clearOnPageChangeListeners();
        holder.three_recyclerview.clearOnScrollListeners();
        holder.tvcast_viewpager.setAdapter(myPagerAdapter);
        // Tabs appear only when at least one visible sub-column exists. Single-poster columns keep
        // the strip hidden and get no listeners.
        if (tabList.size() > 0) {
            LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            holder.three_recyclerview.setLayoutManager(manager);
            TvCastThreeAdapter threeListAdapter = new TvCastThreeAdapter(context, tabList, dialogColor);
            holder.three_recyclerview.setAdapter(threeListAdapter);
            holder.three_column_layout.setVisibility(View.VISIBLE);
            holder.tvcast_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                // Moves the tab strip toward the selected tab, marks that tab in the tab adapter
                // and saves the page for this row. The shift is half the gap between two
                // children's left edges. Example: first visible 0, last visible 4, page 3 and
                // 100-pixel tabs give left 300 and right 100 (child 1), so the strip scrolls 100
                // pixels.
                @Override
                public void onPageSelected(int pos) {
                    RecyclerView.LayoutManager layoutManager = holder.three_recyclerview.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager){
                        LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                        int lastItemPosition = linearManager.findLastVisibleItemPosition();
                        int firstItemPosition = linearManager.findFirstVisibleItemPosition();
                        int left = 0;
                        int right = 0;
                        //少写一层判断，left、right会出现空指针控件
                        if (holder.three_recyclerview.getChildAt(pos - firstItemPosition) != null){
                            left = holder.three_recyclerview.getChildAt(pos - firstItemPosition).getLeft();
                        }
                        if (holder.three_recyclerview.getChildAt(lastItemPosition - pos) != null){
                            right = holder.three_recyclerview.getChildAt(lastItemPosition - pos).getLeft();
                        }
                        holder.three_recyclerview.smoothScrollBy(( left - right )/2,0);
                        threeListAdapter.setStateMap(pos);
                        threeListAdapter.notifyDataSetChanged();
                        // Stored under the row position, so getView can restore this page when the
                        // row is bound again.
                        itemStatePos.put(position,pos);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
            // Shows or hides the arrow buttons beside the tab strip. Its state fields belong to
            // this listener instance; listeners are cleared on each rebind, so every bind starts
            // with firstIn true.
            holder.three_recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                boolean isSlidingToLast = false;
                private LinearLayoutManager layoutManager;
                private int lastItemCount, itemCount;
                private int lastPosition;
                private boolean isbeyond = false;
                // RecyclerView also calls onScrolled with zero deltas after a layout. So this
                // first pass sets the arrows as soon as the tabs are first laid out, before any
                // user scroll.
                private boolean firstIn = true;

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager){
                        LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                        int lastItemPosition = linearManager.findLastVisibleItemPosition();
                        int findLastCompletelyVisibleItemPosition = linearManager.findLastCompletelyVisibleItemPosition();
                        int firstItemPosition = linearManager.findFirstCompletelyVisibleItemPosition();
                        Loger.e("tvcast", "第一个是否可见：" + firstItemPosition);
                        Loger.e("tvcast", "最后一个是否可见：" + lastItemPosition);
                        // The left arrow shows whenever tab 0 is not completely visible. That
                        // includes the case where no tab is completely visible and the position is
                        // -1.
                        if (firstItemPosition != 0){
                            holder.tvcast_left_btn.setVisibility(View.VISIBLE);
                        }else {
                            holder.tvcast_left_btn.setVisibility(View.GONE);
                        }
                        //此处是屏幕加载完成后判断是否显示右箭头
                        if (firstIn){
                            // On the first pass, the strip counts as overflowing unless the last
                            // tab is completely visible. isbeyond then decides whether later
                            // scrolls may toggle the right arrow at all.
                            if (linearManager.getChildAt(tabList.size()-1) !=null && findLastCompletelyVisibleItemPosition == tabList.size()-1){
                                holder.tvcast_right_btn.setVisibility(View.GONE);
                                isbeyond = false;
                            }else {
                                holder.tvcast_right_btn.setVisibility(View.VISIBLE);
                                isbeyond = true;
                            }
                            firstIn = false;
                        }
                        //此处根据滑动截至位置选择显示右箭头，不会闪烁
                        if (isbeyond){
                            // Only an overflowing strip toggles the right arrow, hiding it once
                            // the last tab is completely visible.
                            if (findLastCompletelyVisibleItemPosition == tabList.size()-1){
                                holder.tvcast_right_btn.setVisibility(View.GONE);
                            }else {
                                holder.tvcast_right_btn.setVisibility(View.VISIBLE);
                            }
                        }
                        if (dx > 0) {
                            isSlidingToLast = true;
                        } else {
                            isSlidingToLast = false;
                        }
                    }
                }
            });
            // A tab tap uses the same half-gap shift to center the tab, then moves the pager.
            // setCurrentItem fires onPageSelected above when the page changes, which also saves
            // the row's page.
            threeListAdapter.setOnItemClick(new TvCastThreeAdapter.onItemClick() {
                @Override
                public void onItemClick(int pos, View v) {
                    RecyclerView.LayoutManager layoutManager = holder.three_recyclerview.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                        int lastItemPosition = linearManager.findLastVisibleItemPosition();
                        int firstItemPosition = linearManager.findFirstVisibleItemPosition();
                        int left = holder.three_recyclerview.getChildAt(pos - firstItemPosition).getLeft();;
                        int right = holder.three_recyclerview.getChildAt(lastItemPosition - pos).getLeft();
                        holder.three_recyclerview.smoothScrollBy(( left - right )/2,0);
                        holder.tvcast_viewpager.setCurrentItem(pos);
                        threeListAdapter.setStateMap(pos);
                        threeListAdapter.notifyDataSetChanged();
                    }
                }
            });
            // Only a saved page other than 0 is restored. Page 0 and rows with no entry keep the
            // pager's default first page.
            if (itemStatePos.get(position) != null && itemStatePos.get(position) != 0){
                Integer integer = itemStatePos.get(position);
                // Restores the saved page; the page listener added above is already attached at
                // this point.
                holder.tvcast_viewpager.setCurrentItem(integer);
                RecyclerView.LayoutManager layoutManager = holder.three_recyclerview.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager){
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    // Same half-gap shift as onPageSelected, with any child that is not laid out
                    // counted as 0.
                    int lastItemPosition = linearManager.findLastVisibleItemPosition();
                    int firstItemPosition = linearManager.findFirstVisibleItemPosition();
                    int left = 0;
                    int right = 0;
                    if (holder.three_recyclerview.getChildAt(integer - firstItemPosition) != null){
                        left = holder.three_recyclerview.getChildAt(integer - firstItemPosition).getLeft();
                    }
                    if (holder.three_recyclerview.getChildAt(lastItemPosition - integer) != null){
                        right = holder.three_recyclerview.getChildAt(lastItemPosition - integer).getLeft();
                    }
                    holder.three_recyclerview.smoothScrollBy(( left - right )/2,0);
                    holder.tvcast_viewpager.setCurrentItem(integer);
                    threeListAdapter.setStateMap(integer);
                    threeListAdapter.notifyDataSetChanged();
                }
                // Logs the page that was restored for this row.
                Loger.e("tvcast", "还原上次pos：" + String.valueOf(itemStatePos.get(position)));
            }
        }
        return convertView;
    }

    /**
     * Caches the row's views, found once when the layout is inflated and kept in the view's tag
     * for later binds.
     */
    static class ViewHolder {
        View splite_line;
        TypefaceTextView tv_two_column_name;
        FrameLayout three_column_layout;
        ViewPager tvcast_viewpager;
        ImageView tvcast_left_btn, tvcast_right_btn;
        RecyclerView three_recyclerview;

        ViewHolder(View view) {
            splite_line = view.findViewById(R.id.splite_line);
            tv_two_column_name = view.findViewById(R.id.tv_two_column_name);
            three_column_layout = view.findViewById(R.id.three_column_layout);
            tvcast_left_btn = view.findViewById(R.id.tvcast_left_btn);
            tvcast_right_btn = view.findViewById(R.id.tvcast_right_btn);
            tvcast_viewpager = view.findViewById(R.id.tvcast_viewpager);
            three_recyclerview = view.findViewById(R.id.three_recyclerview);
        }
    }

    /**
     * Serves prebuilt image views as pages. Each page's key object is the view itself, which
     * isViewFromObject compares by identity.
     */
    class MyPagerAdapter extends PagerAdapter {
        private List<MaskableImageView> mViewList;

        public MyPagerAdapter(List<MaskableImageView> mViewList) {
            this.mViewList = mViewList;
        }

        @Override
        public int getCount() {
            return mViewList == null ? 0 : mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Adds the stored view instead of creating one, so the same view comes back each time the
         * pager revisits this page after destroyItem removed it.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view by position; it stays in mViewList, ready to be added again.
            container.removeView(mViewList.get(position));
        }

    }

    /**
     * Builds a rounded rectangle with one radius on all four corners, given as eight values (an x
     * and y radius per corner). isground true fills with color and draws no stroke; false leaves
     * the fill transparent and outlines with color at strokeWidth. Example: (8, color, false, 2)
     * gives 8-pixel corners and a 2-pixel outline.
     */
    public static GradientDrawable getDrawable(int radius, int color, boolean isground, int strokeWidth) {
        float[] radii = {radius, radius, radius, radius, radius, radius, radius, radius};
        GradientDrawable mGradientDrawable = new GradientDrawable();
        mGradientDrawable.setCornerRadii(radii);
        mGradientDrawable.setColor(isground ? color : 0);
        mGradientDrawable.setStroke(isground ? 0 : strokeWidth, color);
        return mGradientDrawable;
    }

    /**
     * Callback type stored by setOnItemClick, carrying a row position and that row's column bean.
     */
    public interface OnItemClick {
        void onItemClick(int position, ColumnClassifyResponse.ColumnsBean columnBean);
    }


}
