/*
 * Supplies ListView rows for political columns. Rows whose map has type "title" become one
 * NewHeaderView carousel fed from topDataList. Every other row inflates home_political_list_item
 * and is filled from a JSON string under the row's "column" key. The constructors and setData turn
 * the keyword JSON, the column and the app settings into read-count flags, and the constructors
 * choose placeholder drawables from theme files or bundled resources. getView reuses rows through
 * tags, shows a head image or a wide banner image depending on showSubPolicy, and can list the
 * column's articles as clickable titles. It also attaches a row click that converts the column
 * JSON into a NewColumn with initItemData and opens a detail or list activity.
 */
package com.evmeto.news.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.common.MapUtils;
import com.evmeto.news.common.ReaderHelper;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.ui.political.HomePoliticalDetailActivity;
import com.evmeto.news.home.ui.political.HomePoliticalListActivity;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.NewHeaderView;
import com.evmeto.news.widget.NewHeaderViewOnClickListener;
import com.evmeto.news.widget.TypefaceTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePoliticalAdapter extends BaseAdapter {
    /**
     * Column ID handed to each NewHeaderView built for a title row. It stays 0 until a constructor
     * or setData sets it.
     */
    private int columnID=0;
    private Context mContext;
    /**
     * Backing rows for getCount, getItem, getItemViewType and the click handlers. The constructors
     * and setData store the caller's list reference directly instead of copying it.
     */
    ArrayList<HashMap<String, String>> allDataList = new ArrayList<HashMap<String, String>>();
    /**
     * Rows for the header carousel. Only its contents and size reach the NewHeaderView; it never
     * adds to getCount.
     */
    ArrayList<HashMap<String, String>> topDataList = new ArrayList<HashMap<String, String>>();
    private ThemeData themeData;
    /**
     * JSON text that is read for an integer "hideReadCount". A value of 1 sets
     * hideReadCountFromServer.
     */
    private String keyword;
    private int isShowLiveVideoType;
    /**
     * Recomputed by each constructor and by setData from the theme, the column's showColRead, the
     * configured isShowReadCount string and the server flag.
     */
    private boolean isShowReadCount = true;
    /**
     * Only ever set to true here. Once a keyword carries hideReadCount 1, the flag stays on
     * through later setData calls. It is also passed to every NewHeaderView created afterwards.
     */
    private boolean hideReadCountFromServer = false;
    private String isShowArticleDefaultImage = "1";
    private Activity activity;
    private Column column;

    /**
     * Holder of the title row most recently created or reused. getView reassigns it before writing
     * header data, and the scroll methods check it for null.
     */
    private HomePoliticalAdapter.ViewHolderTop viewHolderTop;
    /**
     * View type codes returned by getItemViewType. getViewTypeCount returns 2 to match, and every
     * row stores its code under the R.id.WHAT_TYPE_TAG tag.
     */
    private final int TYPE_TITLE = 0;
    private final int TYPE_ITEM = 1;
    /**
     * Placeholder images: drawable31 sits behind the wide banner image and drawable34 behind the
     * round head image. Both are resolved once in the constructor; setData does not reload them.
     */
    private Drawable drawable31, drawable34;

    /**
     * Builds the adapter without a Column. Read-count selection here depends only on the theme,
     * the config and the server flag. The column field stays null for header views and for video,
     * ad and live clicks until setData supplies one.
     */
    public HomePoliticalAdapter(Context context, ArrayList<HashMap<String, String>> allDataList, ArrayList<HashMap<String, String>> topDataList, String keyword, int columnID, Activity activity) {
        // If applicationContext is null, the cast yields null, and the read-count branches below
        // fall back to the config string.
        themeData = (ThemeData) ReaderApplication.applicationContext;
        this.activity = activity;
        this.mContext = context;
        this.allDataList = allDataList;
        this.topDataList = topDataList;
        this.keyword = keyword;
        this.columnID = columnID;
        // Any parse failure or missing hideReadCount key is swallowed and leaves
        // hideReadCountFromServer false. For example, {"hideReadCount":1} sets it true, while
        // {"hideReadCount":0} or plain text leaves it false.
        if (!StringUtils.isBlank(keyword)) {
            try {
                JSONObject jsonObject = new JSONObject(this.keyword);
                int showReadCount = jsonObject.getInt("hideReadCount");
                if (1 == showReadCount) {
                    hideReadCountFromServer = true;
                }
            } catch (Exception e) {

            }
        }

        try {
            isShowLiveVideoType = 1;
        } catch (Exception e) {
        }
        // Config value in which "0" turns read counts off. In this constructor it is consulted
        // only when themeData is null, because the two theme branches cover both values of
        // isHideAllReadCount.
        String isShowReadCountStr = ReaderApplication.getInstace().configBean.NewsListSetting.isShowReadCount;
        // When a theme exists, its isHideAllReadCount alone decides the flag here; the server flag
        // and config string are ignored.
        if (null != themeData && themeData.isHideAllReadCount) {
            isShowReadCount = true;
        } else if (null != themeData && !themeData.isHideAllReadCount) {
            isShowReadCount = false;
        } else {
            if (!StringUtils.isBlank(isShowReadCountStr) && isShowReadCountStr.equals("0")) {
                isShowReadCount = false;
            } else {
                // With no theme and a config other than "0", counts show unless the server keyword
                // asked to hide them.
                isShowReadCount = hideReadCountFromServer ? false : true;
            }
        }
        // The theme's placeholder file is used only when themeData names a placeholder and
        // bitmap_md31.png exists under FileUtils.ImagePictures. Otherwise the bundled holder_31
        // drawable is used.
        if (null != themeData && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md31.png").exists()) {
            drawable31 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md31.png"));
        } else {
            drawable31 = mContext.getResources().getDrawable(R.drawable.holder_31);
        }
        // Same rule for the head placeholder: the theme file bitmap_md34.png, else the bundled
        // new_home_political_head drawable.
        if (null != themeData && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md34.png").exists()) {
            drawable34 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md34.png"));
        } else {
            drawable34 = mContext.getResources().getDrawable(R.drawable.new_home_political_head);
        }
    }

    /**
     * Same setup as the other constructor, but it keeps the Column, whose showColRead value can
     * turn read counts off. The column is dereferenced whenever themeData is non-null, so a
     * non-null Column is expected.
     */
    public HomePoliticalAdapter(Context context, ArrayList<HashMap<String, String>> allDataList, ArrayList<HashMap<String, String>> topDataList, String keyword, int columnID, Column column, Activity activity) {
        themeData = (ThemeData) ReaderApplication.applicationContext;
        this.activity = activity;
        this.mContext = context;
        this.allDataList = allDataList;
        this.topDataList = topDataList;
        this.keyword = keyword;
        this.columnID = columnID;
        this.column = column;
        if (!StringUtils.isBlank(keyword)) {
            try {
                JSONObject jsonObject = new JSONObject(this.keyword);
                int showReadCount = jsonObject.getInt("hideReadCount");
                if (1 == showReadCount) {
                    hideReadCountFromServer = true;
                }
            } catch (Exception e) {

            }
        }

        try {
            isShowLiveVideoType = 1;
        } catch (Exception e) {
        }
        String isShowReadCountStr = ReaderApplication.getInstace().configBean.NewsListSetting.isShowReadCount;
        // Precedence: theme hide-all, then the column's showColRead "1", then the config "0", else
        // show. Example: theme not hiding, showColRead "0" and config "1" give true. Changing
        // showColRead to "1" gives false.
        if (null != themeData && themeData.isHideAllReadCount) {
            isShowReadCount = false;
        } else if (null != themeData && !themeData.isHideAllReadCount) {
            if (column.showColRead != null && column.showColRead.equals("1")) {
                isShowReadCount = false;
            } else if (!StringUtils.isBlank(isShowReadCountStr) && isShowReadCountStr.equals("0")) {
                isShowReadCount = false;
            } else {
                isShowReadCount = true;
            }
        } else {
            // Reached only when themeData is null. There, a config of "0" wins over the server
            // flag. For example, config "1" with hideReadCount 1 gives false, and config "1"
            // without it gives true.
            if (!StringUtils.isBlank(isShowReadCountStr) && isShowReadCountStr.equals("0")) {
                isShowReadCount = false;
            } else {
                isShowReadCount = hideReadCountFromServer ? false : true;
            }
        }
        if (null != themeData && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md31.png").exists()) {
            drawable31 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md31.png"));
        } else {
            drawable31 = mContext.getResources().getDrawable(R.drawable.holder_31);
        }
        if (null != themeData && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md34.png").exists()) {
            drawable34 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md34.png"));
        } else {
            drawable34 = mContext.getResources().getDrawable(R.drawable.new_home_political_head);
        }
    }

    /**
     * Replaces the row lists, keyword, column ID and column. It then recomputes the read-count
     * flag with the same precedence as the Column constructor and asks the ListView to rebind. The
     * header view keeps the column ID and flags it was built with; only its data is refreshed on
     * the next bind.
     */
    public void setData(ArrayList<HashMap<String, String>> allDataList, ArrayList<HashMap<String, String>> topDataList, String keyword, int columnID, Column column) {
        this.allDataList = allDataList;
        this.topDataList = topDataList;
        this.keyword = keyword;
        this.columnID = columnID;
        this.column = column;
        if (!StringUtils.isBlank(keyword)) {
            try {
                JSONObject jsonObject = new JSONObject(this.keyword);
                int showReadCount = jsonObject.getInt("hideReadCount");
                if (1 == showReadCount) {
                    hideReadCountFromServer = true;
                }
            } catch (Exception e) {

            }
        }

        try {
            isShowLiveVideoType = 1;
        } catch (Exception e) {
        }
        String isShowReadCountStr = ReaderApplication.getInstace().configBean.NewsListSetting.isShowReadCount;
        if (null != themeData && themeData.isHideAllReadCount) {
            isShowReadCount = false;
        } else if (null != themeData && !themeData.isHideAllReadCount) {
            if (column.showColRead != null && column.showColRead.equals("1")) {
                isShowReadCount = false;
            } else if (!StringUtils.isBlank(isShowReadCountStr) && isShowReadCountStr.equals("0")) {
                isShowReadCount = false;
            } else {
                isShowReadCount = true;
            }
        } else {
            if (!StringUtils.isBlank(isShowReadCountStr) && isShowReadCountStr.equals("0")) {
                isShowReadCount = false;
            } else {
                isShowReadCount = hideReadCountFromServer ? false : true;
            }
        }
        // Must come after the list swap, so that the getCount and getView calls that follow see
        // the new lists.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Title rows are counted as rows here; the header's own items in topDataList are not.
        return allDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return allDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs do not follow a row when setData reorders or
        // replaces the list.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A row is the header only when its "type" value is exactly "title". A map without a
        // "type" key yields TYPE_ITEM.
        if (allDataList.get(position).containsKey("type") && allDataList.get(position).get("type").equals("title")) {
            return TYPE_TITLE;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Tag object for the header row. It wraps the NewHeaderView, which is itself the row view.
     */
    class ViewHolderTop {
        NewHeaderView newHeaderView;
    }

    /**
     * Creates or reuses the row view and fills it according to its type. It then sets a click
     * listener on the whole row that opens the column's screen. The returned row is always the
     * view that was bound.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolderItem holderItem = null;
        final int type;

        View rowView;
        // A recycled view with no tag is treated as new. Only views created below, which set both
        // tags, take the reuse branch.
        if (convertView == null || convertView.getTag() == null) {
            type = getItemViewType(position);
            switch (type) {
                case TYPE_TITLE:
                    // The header receives the top-list size, columnID, server flag and column at
                    // construction. Later binds only push fresh data through updateDataList and
                    // updateTopArticleNum.
                    convertView = new NewHeaderView(mContext, topDataList.size(), columnID, hideReadCountFromServer, column,new NewHeaderViewOnClickListener() {
                        @Override
                        public void onClick(HashMap<String, String> map) {

                        }
                    }, activity);
                    viewHolderTop = new ViewHolderTop();
                    viewHolderTop.newHeaderView = (NewHeaderView) convertView;
                    convertView.setTag(viewHolderTop);
                    // The second tag records the type, so the reuse branch knows whether to cast
                    // the primary tag to ViewHolderTop or to ViewHolderItem.
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);

                    break;
                case TYPE_ITEM:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.home_political_list_item, parent, false);
                    holderItem = new ViewHolderItem(convertView);
                    convertView.setTag(holderItem);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
            }
        } else {
            // The type is read from the recycled view's tag. ListView recycles views per view
            // type, so it matches getItemViewType(position).
            type = (int) convertView.getTag(R.id.WHAT_TYPE_TAG);
            switch (type) {
                case TYPE_TITLE:
                    viewHolderTop = (ViewHolderTop) convertView.getTag();
                    break;
                case TYPE_ITEM:
                    holderItem = (ViewHolderItem) convertView.getTag();
                    break;
            }
        }
        rowView = convertView;

        switch (type) {
            case TYPE_TITLE:
                // A null or empty top list leaves the header showing whatever it last displayed.
                if (topDataList != null && topDataList.size() > 0) {
                    viewHolderTop.newHeaderView.updateDataList(topDataList);
                    viewHolderTop.newHeaderView.updateTopArticleNum(topDataList.size());
                }
                break;
            case TYPE_ITEM:
                HashMap<String, String> rootMap = allDataList.get(position);
                // Flattened copy of the column JSON in which every value is stored in its string
                // form. For example, a numeric columnID 12 becomes "12", and a nested object
                // becomes its JSON text.
                HashMap<String, String> thisMap = new HashMap<>();
                if (rootMap != null && rootMap.containsKey("column")) {
                    String columnStr = rootMap.get("column");

                    if (!StringUtils.isBlank(columnStr)) {
                        try {
                            JSONObject jsonObj = new JSONObject(columnStr);
                            Iterator<String> keys = jsonObj.keys();
                            while (keys.hasNext()) {
                                String key = String.valueOf(keys.next());
                                String value = jsonObj.get(key).toString();
                                thisMap.put(key, value);
                            }
                            // columnName, description, keyword and imgUrl are read without a
                            // presence check, so the column JSON must contain all of them.
                            if (!StringUtils.isBlank(thisMap.get("columnName").toString())) {
                                holderItem.tvHomePoliName.setText( thisMap.get("columnName").toString());
                            } else {
                                holderItem.tvHomePoliName.setText("");
                            }
                            if (!StringUtils.isBlank(thisMap.get("description").toString())) {
                                holderItem.tvHomePoliJob.setText( thisMap.get("description").toString());
                            } else {
                                holderItem.tvHomePoliJob.setText("");
                            }
                            String keyword = thisMap.get("keyword").toString();
                            if (!StringUtils.isBlank(keyword)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(keyword);
                                    // showSubPolicy 1 selects the banner layout: the head image
                                    // and show-more tag are hidden and the wide image is shown.
                                    // Any other value, a keyword that is not valid JSON, or a
                                    // missing key falls through to the head-image layout in the
                                    // catch block below.
                                    int showSubPolicy = jsonObject.getInt("showSubPolicy");
                                    if (showSubPolicy == 1) {//筛选样式切换到栏目列表展示方式
                                        holderItem.imgHomePoliticalItemHead.setVisibility(View.GONE);
                                        holderItem.tvPoliticalShowMoreTag.setVisibility(View.GONE);
                                        holderItem.imgPoliticalImage.setVisibility(View.VISIBLE);
                                        if (!StringUtils.isBlank(thisMap.get("imgUrl").toString())) {
                                            // When the device is not on Wi-Fi, the remote image is
                                            // never fetched. The bundled drawable is loaded
                                            // instead, with the theme placeholder behind it.
                                            if (!themeData.isWiFi) {
                                                Glide.with(mContext)
                                                        .load(R.drawable.holder_31)
                                                        .placeholder(drawable31).centerCrop()
                                                        .into(holderItem.imgPoliticalImage);
                                            } else {
                                                // DiskCacheStrategy.RESOURCE caches the decoded and
                                                // transformed image instead of the original
                                                // download.
                                                Glide.with(mContext)
                                                        .load(thisMap.get("imgUrl").toString()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(drawable31).centerCrop()
                                                        .into(holderItem.imgPoliticalImage);
                                                // themeGray 1 applies a grayscale filter to the
                                                // loaded image. This happens only on the Wi-Fi path.
                                                if (themeData.themeGray == 1) {
                                                    ColorFilterUtils.setImageView2Gray(holderItem.imgPoliticalImage);
                                                }
                                            }
                                        } else {
                                            // In banner mode, a blank image URL hides all three
                                            // image views, so the row shows text only.
                                            holderItem.imgHomePoliticalItemHead.setVisibility(View.GONE);
                                            holderItem.tvPoliticalShowMoreTag.setVisibility(View.GONE);
                                            holderItem.imgPoliticalImage.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // Head-image layout: the wide image stays hidden and the
                                        // show-more tag is shown, whether or not a head image
                                        // exists.
                                        holderItem.imgPoliticalImage.setVisibility(View.GONE);
                                        if (!StringUtils.isBlank(thisMap.get("imgUrl").toString())) {
                                            holderItem.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                                            if (!themeData.isWiFi) {
                                                Glide.with(mContext)
                                                        .load(R.drawable.new_home_political_head)
                                                        .placeholder(drawable34).centerCrop()
                                                        .into(holderItem.imgHomePoliticalItemHead);
                                            } else {
                                                // Unlike the banner path, this load passes no disk
                                                // cache strategy, so Glide's default caching
                                                // applies.
                                                Glide.with(mContext)
                                                        .load(thisMap.get("imgUrl").toString()).placeholder(drawable34).centerCrop()
                                                        .into(holderItem.imgHomePoliticalItemHead);
                                                if (themeData.themeGray == 1) {
                                                    ColorFilterUtils.setImageView2Gray(holderItem.imgHomePoliticalItemHead);
                                                }
                                            }
                                        } else {
                                            holderItem.imgHomePoliticalItemHead.setVisibility(View.GONE);
                                        }

                                        holderItem.tvPoliticalShowMoreTag.setVisibility(View.VISIBLE);
                                        holderItem.imgPoliticalImage.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    // Same head-image layout as the branch above, used when
                                    // keyword is not valid JSON or lacks showSubPolicy.
                                    holderItem.imgPoliticalImage.setVisibility(View.GONE);
                                    if (!StringUtils.isBlank(thisMap.get("imgUrl").toString())) {
                                        holderItem.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                                        if (!themeData.isWiFi) {
                                            Glide.with(mContext)
                                                    .load(R.drawable.new_home_political_head)
                                                    .placeholder(drawable34).centerCrop()
                                                    .into(holderItem.imgHomePoliticalItemHead);
                                        } else {
                                            Glide.with(mContext)
                                                    .load(thisMap.get("imgUrl").toString()).placeholder(drawable34).centerCrop()
                                                    .into(holderItem.imgHomePoliticalItemHead);
                                            if (themeData.themeGray == 1) {
                                                ColorFilterUtils.setImageView2Gray(holderItem.imgHomePoliticalItemHead);
                                            }
                                        }
                                    } else {
                                        holderItem.imgHomePoliticalItemHead.setVisibility(View.GONE);
                                    }

                                    holderItem.tvPoliticalShowMoreTag.setVisibility(View.VISIBLE);
                                    holderItem.imgPoliticalImage.setVisibility(View.GONE);
                                }
                            } else {
                                // A blank keyword also gets the head-image treatment: the wide
                                // image is hidden and the head image is loaded when a URL exists.
                                holderItem.imgPoliticalImage.setVisibility(View.GONE);
                                if (!StringUtils.isBlank(thisMap.get("imgUrl").toString())) {
                                    holderItem.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                                    if (!themeData.isWiFi) {
                                        Glide.with(mContext)
                                                .load(R.drawable.new_home_political_head)
                                                .placeholder(drawable34).centerCrop()
                                                .into(holderItem.imgHomePoliticalItemHead);
                                    } else {
                                        Glide.with(mContext)
                                                .load(thisMap.get("imgUrl").toString()).placeholder(drawable34).centerCrop()
                                                .into(holderItem.imgHomePoliticalItemHead);
                                        if (themeData.themeGray == 1) {
                                            ColorFilterUtils.setImageView2Gray(holderItem.imgHomePoliticalItemHead);
                                        }
                                    }
                                } else {
                                    holderItem.imgHomePoliticalItemHead.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            // When the column JSON is malformed, the error is only logged and the
                            // name, job and image views are not updated for this row.
                            e.printStackTrace();
                        }
                    }
                }

                // Cleared before the conditional fill, so a recycled row never keeps the previous
                // column's article titles when the setting is off or the list is empty.
                holderItem.listPoliticalArticlesContainer.removeAllViews();
                // Article titles appear only when the global
                // OverallSetting.isShowPoliticalListArticle flag is on and the row has a "list"
                // entry.
                if (ReaderApplication.getInstace().configBean.OverallSetting.isShowPoliticalListArticle && rootMap != null && rootMap.containsKey("list")) {
                    String articles = rootMap.get("list");
                    if (!StringUtils.isBlank(articles)) {
                        try {
                            // Wraps the raw article JSON in a map with version "0", hasMore true
                            // and the articles text, then passes it to
                            // ReaderHelper.getColumnArticalsList, which returns one map per
                            // article.
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            if (!StringUtils.isBlank(articles)) {
                                map.put("version", "0");
                                map.put("hasMore", true);
                                map.put("articles", articles);
                            }
                            ArrayList<HashMap<String, String>> dataLists = ReaderHelper.getColumnArticalsList(map, 0);
                            holderItem.listPoliticalArticlesContainer.removeAllViews();
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                            );
                            // The divider is 1dp tall and inset 8dp on each side. One divider is
                            // added above every title, so three articles give six child views:
                            // divider, title, divider, title, divider, title.
                            LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    DisplayUtil.dip2px(mContext, 1)
                            );
                            lineLayoutParams.rightMargin = DisplayUtil.dip2px(mContext, 8);
                            lineLayoutParams.leftMargin = DisplayUtil.dip2px(mContext, 8);
                            for (int i = 0; i < dataLists.size(); i++) {
                                HashMap<String, String> thismap = dataLists.get(i);
                                View line = new View(mContext);
                                line.setBackgroundColor(mContext.getResources().getColor(R.color.drawer_bg));
                                line.setLayoutParams(lineLayoutParams);
                                holderItem.listPoliticalArticlesContainer.addView(line);
                                TextView politicalArticleTitle = new TextView(mContext);
                                // Each title gets 10dp horizontal and 8dp vertical padding, 16sp
                                // text and at most two lines, and fills the container's width.
                                politicalArticleTitle.setPadding(DisplayUtil.dip2px(mContext, 10), DisplayUtil.dip2px(mContext, 8), DisplayUtil.dip2px(mContext, 10), DisplayUtil.dip2px(mContext, 8));
                                politicalArticleTitle.setTextSize(16);
                                politicalArticleTitle.setLayoutParams(layoutParams);
                                politicalArticleTitle.setTextColor(Color.parseColor("#333333"));
                                politicalArticleTitle.setText(thismap.get("title"));
                                politicalArticleTitle.setMaxLines(2);
                                // The column ID for click handling comes from the row's own column
                                // JSON, not from the adapter's columnID field.
                                String columnid = thisMap.get("columnID");
                                politicalArticleTitle.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // articleType selects the handler. Types 0 and 7 open an
                                        // article with the column ID, 1 opens images, 2 video, 3 a
                                        // special, 4 and 8 ads, and 6 live; any other value does
                                        // nothing. Types 0, 1 and 7 need columnid to be an integer
                                        // string for Integer.parseInt.
                                        String headerType = MapUtils.getString(thismap, "articleType");
                                        if (headerType.equalsIgnoreCase("0")) {
                                            ActivityUtils.dealItemClick(mContext, thismap, Integer.parseInt(columnid));
                                        } else if (headerType.equalsIgnoreCase("2")) {
                                            ActivityUtils.dealVideoItemClick(mContext, thismap, column);
                                        } else if (headerType.equalsIgnoreCase("1")) {
                                            ActivityUtils.dealImageItemClick(mContext, thismap, Integer.parseInt(columnid));
                                        } else if (headerType.equalsIgnoreCase("3")) {//专题
                                            ActivityUtils.dealSpecial(mContext, thismap);
                                        } else if (headerType.equalsIgnoreCase("4")) { //广告点击
                                            ActivityUtils.dealAdItemClick(mContext, thismap, headerType, column);
                                        } else if (headerType.equalsIgnoreCase("6")) {// 视频直播
                                            ActivityUtils.dealLive(mContext, thismap, column);
                                        } else if (headerType.equals("7")) {
                                            ActivityUtils.dealItemClick(mContext, thismap, Integer.parseInt(columnid));
                                        } else if (headerType.equals("8")) {
                                            ActivityUtils.dealAdItemClick(mContext, thismap, headerType, column);
                                        }
                                    }
                                });
                                holderItem.listPoliticalArticlesContainer.addView(politicalArticleTitle);
                            }
                        } catch (Exception e) {
                            // Failures while building the list are only logged. Dividers and
                            // titles added before the failure stay in the container.
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }

        // A new listener is set on every bind, so it captures the current position. It acts only
        // when that row has a non-blank column string.
        if (null != rowView && allDataList.size() > position) {
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //防止连续点击
                    if (!ViewUtil.isFastDoubleClick()) {
                        // The row is re-read from allDataList at click time, so after setData the
                        // captured position indexes the new list.
                        HashMap<String, String> rootMap = allDataList.get(position);
                        if (rootMap != null && rootMap.containsKey("column")) {
                            String columnStr = rootMap.get("column");

                            if (!StringUtils.isBlank(columnStr)) {
                                try {
                                    HashMap<String, String> thisMap = new HashMap<>();
                                    JSONObject jsonObj = new JSONObject(columnStr);
                                    Iterator<String> keys = jsonObj.keys();
                                    while (keys.hasNext()) {
                                        String key = String.valueOf(keys.next());
                                        String value = jsonObj.get(key).toString();
                                        thisMap.put(key, value);
                                    }

                                    // initItemData reads many keys unconditionally. A missing key
                                    // throws, the outer catch logs it, and no screen opens.
                                    NewColumn politicalNewColumn = initItemData(thisMap);
                                    String keyword = politicalNewColumn.keyword;
                                    // A blank keyword opens HomePoliticalDetailActivity with the
                                    // column under "political_column". The same happens for an
                                    // unparsable keyword, a missing showSubPolicy or any value
                                    // other than 1. A value of 1 opens HomePoliticalListActivity
                                    // with the column under "political_column_list" and its ID as
                                    // "thisAttID".
                                    if (StringUtils.isBlank(keyword)) {
                                        Intent intent = new Intent(mContext, HomePoliticalDetailActivity.class);
                                        Bundle bundle = new Bundle();
                                        //传递到详情
                                        bundle.putSerializable("political_column", politicalNewColumn);
                                        intent.putExtras(bundle);
                                        mContext.startActivity(intent);
                                    } else {
                                        try {
                                            JSONObject jsonObject = new JSONObject(keyword);
                                            int showSubPolicy = jsonObject.getInt("showSubPolicy");
                                            if (showSubPolicy == 1) {//筛选样式切换到栏目列表展示方式
                                                Intent intent = new Intent(mContext, HomePoliticalListActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putInt("thisAttID", politicalNewColumn.columnID);
                                                bundle.putSerializable("political_column_list", politicalNewColumn);
                                                intent.putExtras(bundle);
                                                mContext.startActivity(intent);
                                            } else {
                                                Intent intent = new Intent(mContext, HomePoliticalDetailActivity.class);
                                                Bundle bundle = new Bundle();
                                                //传递到详情
                                                bundle.putSerializable("political_column", politicalNewColumn);
                                                intent.putExtras(bundle);
                                                mContext.startActivity(intent);
                                            }
                                        } catch (Exception e) {
                                            Intent intent = new Intent(mContext, HomePoliticalDetailActivity.class);
                                            Bundle bundle = new Bundle();
                                            //传递到详情
                                            bundle.putSerializable("political_column", politicalNewColumn);
                                            intent.putExtras(bundle);
                                            mContext.startActivity(intent);
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            });
        }
        return rowView;
    }

    /**
     * Copies the flattened column map into a NewColumn. Blank text fields become "", blank numeric
     * fields become 0, and blank showColRead or showColPubTime become "0". Every listed key must
     * be present, because each value's toString() runs before the blank check. The numeric fields
     * use Integer.parseInt, so columnID "12" gives 12, while "12.0" throws NumberFormatException
     * to the caller.
     */
    public NewColumn initItemData(HashMap<String, String> thisMap) {
        NewColumn politicalNewColumn = new NewColumn();
        if (!StringUtils.isBlank(thisMap.get("columnName").toString())) {
            politicalNewColumn.columnName = thisMap.get("columnName").toString();
        } else {
            politicalNewColumn.columnName = "";
        }

        if (!StringUtils.isBlank(thisMap.get("description").toString())) {
            politicalNewColumn.description = thisMap.get("description").toString();
        } else {
            politicalNewColumn.description = "";
        }

        if (!StringUtils.isBlank(thisMap.get("columnStyle").toString())) {
            politicalNewColumn.columnStyle = thisMap.get("columnStyle").toString();
        } else {
            politicalNewColumn.columnStyle = "";
        }

        if (!StringUtils.isBlank(thisMap.get("linkUrl").toString())) {
            politicalNewColumn.linkUrl = thisMap.get("linkUrl").toString();
        } else {
            politicalNewColumn.linkUrl = "";
        }
        if (!StringUtils.isBlank(thisMap.get("channelType").toString())) {
            politicalNewColumn.channelType = thisMap.get("channelType").toString();
        } else {
            politicalNewColumn.channelType = "";
        }


        if (!StringUtils.isBlank(thisMap.get("imgUrl").toString())) {
            politicalNewColumn.imgUrl = thisMap.get("imgUrl").toString();
        } else {
            politicalNewColumn.imgUrl = "";
        }

        if (!StringUtils.isBlank(thisMap.get("keyword").toString())) {
            politicalNewColumn.keyword = thisMap.get("keyword").toString();
        } else {
            politicalNewColumn.keyword = "";
        }

        if (!StringUtils.isBlank(thisMap.get("fullColumn").toString())) {
            politicalNewColumn.fullColumn = thisMap.get("fullColumn").toString();
        } else {
            politicalNewColumn.fullColumn = "";
        }

        if (!StringUtils.isBlank(thisMap.get("version").toString())) {
            politicalNewColumn.version = thisMap.get("version").toString();
        } else {
            politicalNewColumn.version = "";
        }
        if (!StringUtils.isBlank(thisMap.get("columnID").toString())) {
            // This parse runs only for non-blank text. For example, topCount "" stays 0, while "3"
            // sets 3.
            politicalNewColumn.columnID = Integer.parseInt(thisMap.get("columnID"));
        } else {
            politicalNewColumn.columnID = 0;
        }
        if (!StringUtils.isBlank(thisMap.get("topCount").toString())) {
            politicalNewColumn.topCount = Integer.parseInt(thisMap.get("topCount"));
        } else {
            politicalNewColumn.topCount = 0;
        }
        if (!StringUtils.isBlank(thisMap.get("isHide").toString())) {
            politicalNewColumn.isHide = Integer.parseInt(thisMap.get("isHide"));
        } else {
            politicalNewColumn.isHide = 0;
        }
        if (!StringUtils.isBlank(thisMap.get("hasSubColumn").toString())) {
            politicalNewColumn.hasSubColumn = Integer.parseInt(thisMap.get("hasSubColumn"));
        } else {
            politicalNewColumn.hasSubColumn = 0;
        }
        if (!StringUtils.isBlank(thisMap.get("showColRead").toString())) {
            // Unlike the text fields, blank display flags default to "0" instead of "".
            politicalNewColumn.showColRead = thisMap.get("showColRead");
        } else {
            politicalNewColumn.showColRead = "0";
        }
        if (!StringUtils.isBlank(thisMap.get("showColPubTime").toString())) {
            politicalNewColumn.showColPubTime = thisMap.get("showColPubTime");
        } else {
            politicalNewColumn.showColPubTime = "0";
        }

        return politicalNewColumn;
    }

    public void StartHeaderScroll() {
        if (viewHolderTop != null && viewHolderTop.newHeaderView != null) {
        }
    }

    public void StopHeaderScroll() {
        if (viewHolderTop != null && viewHolderTop.newHeaderView != null) {
        }
    }

    /**
     * Holds the item row's six views. ButterKnife.bind fills them through
     * HomePoliticalAdapter$ViewHolderItem_ViewBinding, which throws if the inflated layout lacks
     * any of these IDs.
     */
    class ViewHolderItem {
        @BindView(R.id.list_political_articles_container)
        LinearLayout listPoliticalArticlesContainer;
        @BindView(R.id.img_home_political_item_head)
        ImageView imgHomePoliticalItemHead;
        @BindView(R.id.tv_home_poli_name)
        TypefaceTextView tvHomePoliName;
        @BindView(R.id.tv_home_poli_job)
        TypefaceTextView tvHomePoliJob;
        @BindView(R.id.img_political_image)
        ImageView imgPoliticalImage;
        @BindView(R.id.tv_political_show_more_tag)
        TypefaceTextView tvPoliticalShowMoreTag;

        ViewHolderItem(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
