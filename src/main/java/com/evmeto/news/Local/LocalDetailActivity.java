/*
 * Shows one column as a screen with a header image and a vertical list of its sub-columns, fetched
 * from the network for the column passed in the extras. getBundleExtras stores the NewColumn and
 * names, and initView dereferences that column, so it must be non-null before initView runs.
 * initView styles the window, header and toolbar, wires the list, and starts the first request;
 * the request callback refills the list the adapter already holds. Pull-to-refresh repeats the
 * same request. While the app bar collapses, an offset listener fades in the toolbar background,
 * back icon and title.
 */
package com.evmeto.news.Local;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.Local.adapter.LocalDtailAdapter;
import com.evmeto.news.R;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.view.SelfadaptionImageView;
import com.evmeto.news.welcome.beans.ColumnsResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

public class LocalDetailActivity extends BaseActivity {
    @BindView(R.id.img_back)
     ImageView imgBack;
    @BindView(R.id.local_toolbar_text)
     TextView localToolbarText;
    @BindView(R.id.local_toolbar_name)
     TextView localToolbarName;
    @BindView(R.id.local_toolbar)
     Toolbar localToolbar;
    @BindView(R.id.local_appbarLayout)
     AppBarLayout appbarLayout;
    @BindView(R.id.local_recyclerView)
     XRecyclerView localRecyclerView;
    @BindView(R.id.head_img)
     SelfadaptionImageView headImg;
    NewColumn column;
    String columnName;
    String colLifeBg;
    String columnDetailName;
    /**
     * The adapter receives this same ArrayList instance, so the clear and addAll in the request
     * callback change what it shows; each change is followed by notifyDataSetChanged.
     */
    ArrayList<NewColumn> columns = new ArrayList<>();
    LocalDtailAdapter localDetailAdapter;

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return "";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_local_detail;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void initView() {
        // On API 21 and above, layout extends under a transparent status bar, so the header image
        // draws behind it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        headImg.setRatio(3f);
        // The image loads only when the column's background URL is non-blank; the placeholder
        // shows while Glide loads, and AUTOMATIC lets Glide pick what to keep on disk.
        if (!StringUtils.isBlank(column.colLifeBg)) {
            Glide.with(mContext)
                    .load(column.colLifeBg)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.drawable.holder_big_21)

                    .into(headImg);
        }
        // With the gray theme flag at 1, the header is drawn in grayscale.
        if (themeData.themeGray == 1) {
            ColorFilterUtils.setImageView2Gray(headImg);
        }
        localToolbarText.setText(columnName);
        localToolbarName.setText(columnDetailName);

        if (VersionJudgeUtils.API21()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // an empty one, so when the gray theme is off, themeColor must hold a colour such as
        // #RRGGBB.
        if (themeData.themeGray == 1) {
            localRecyclerView.setLoadingColor(getResources().getColor(R.color.one_key_grey), readApp.isDarkMode);
        } else {
            localRecyclerView.setLoadingColor(Color.parseColor(themeData.themeColor), readApp.isDarkMode);
        }

        initHttpColumnDy(column.columnID);

        // 随折叠进度渐变工具栏背景、返回按钮和标题颜色
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The alpha of dialogColor is scaled by how far the bar has collapsed. With a
                // scroll range of 300 and an offset of -150, the fraction is 0.5, so an opaque
                // background gets alpha 127.
                localToolbar.setBackgroundColor(changeAlpha(dialogColor, Math.abs(verticalOffset * 1f) / appBarLayout.getTotalScrollRange()));
                // When fully expanded, the back icon is white, the title is hidden, and the flags
                // drop the light-status-bar flag, so status icons stay light over the image.
                if (verticalOffset == 0) {
                    imgBack.setImageDrawable(BitmapUtil.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(getResources().getColor(R.color.white))));
                    localToolbarText.setVisibility(View.GONE);
                    localToolbarText.setTextColor(iconColor);
                    if (VersionJudgeUtils.API21()) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }
                } else {
                    if (Math.abs(verticalOffset) > appbarLayout.getTotalScrollRange()) {
                        localToolbarText.setVisibility(View.VISIBLE);
                    } else {
                        // When partly or fully collapsed, the title shows; the back icon and title
                        // take iconColor at the same collapse fraction as the background. On API
                        // 23 and above, the light-status-bar flag turns status icons dark.
                        localToolbarText.setVisibility(View.VISIBLE);
                        imgBack.setImageDrawable(BitmapUtil.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(changeAlpha(iconColor, Math.abs(verticalOffset * 1f) / appBarLayout.getTotalScrollRange()))));
                        localToolbarText.setTextColor(changeAlpha(iconColor, Math.abs(verticalOffset * 1f) / appBarLayout.getTotalScrollRange()));
                        if (VersionJudgeUtils.API23()) {
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        }
                    }
                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        localRecyclerView.setLayoutManager(manager);
        // The adapter also receives the parent column's name alongside the shared list.
        localDetailAdapter = new LocalDtailAdapter(mContext, columns, column.columnName);
        localRecyclerView.setAdapter(localDetailAdapter);
        localRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh reuses the same column id, so it reloads the same column and replaces
                // the list in place.
                initHttpColumnDy(column.columnID);
            }

            @Override
            public void onLoadMore() {
                Loger.e("NewsColumnRvListFragment","onLoadMore====");
            }
        });



            }

    /**
     * Keeps red, green and blue and multiplies only the alpha, truncating: for 0xFF336699 and
     * fraction 0.5, the alpha is 127 (255 × 0.5 = 127.5). The fraction is expected to lie in 0..1;
     * above 1 the alpha passes 255 and the shift inside Color.argb wraps it.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    @Override
    protected void initData() {

    }

    /**
     * The back arrow is the only bound view, and it closes the screen.
     */
    @OnClick({R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected int setDarkModeTheme() {
        return 0;
    }

    @Override
    protected int setNormalModeTheme() {
        return 0;
    }

    /**
     * The keys are literal strings, so the sending screen must use the same ones. With null extras
     * every field stays null, and initView then throws on column.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            column = (NewColumn) extras.getSerializable("column");
            columnName = extras.getString("columnName");
            colLifeBg = extras.getString("colLifeBg");
            columnDetailName = extras.getString("columnDetailName");
        }
    }

    /**
     * Sends the column id as a string with an empty second argument; all callbacks run the list
     * updates below on the same shared list.
     */
    private void initHttpColumnDy(int columnId) {


        BaseService.getInstance().
                getColumnsDyRequest
                        (String.valueOf(columnId), "", new CallBackListener<String>() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(String s) {
                                // A null or empty body returns before anything changes, so the
                                // current list stays as it was.
                                if (s == null || s.length() <= 0) {
                                    return;
                                }
                                columns.clear();
                                ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(s);
                                // Columns split by columnProperty: 2 goes to the main list, 1 to
                                // the street list, and any other value is dropped. For properties
                                // [2,1,2,1] on a,b,c,d: People is [a,c] and Street is [b,d], then
                                // b is appended, so columns becomes [a,c,b] and the adapter's
                                // street list is [b,d].
                                if (columnsResponse.columns.size() > 0) {
                                    ArrayList<NewColumn> PeopleColumns = new ArrayList<>();
                                    ArrayList<NewColumn> StreetColumns = new ArrayList<>();
                                    //默认栏目条数
                                    int streetCol = 0;
                                    for (int i = 0; i < columnsResponse.columns.size(); i++) {
                                        NewColumn column = columnsResponse.columns.get(i);
                                        if (column.columnProperty == 2) {
                                            PeopleColumns.add(column);
                                        } else if (column.columnProperty == 1) {
                                            //默认栏目
                                            streetCol += 1;
                                            StreetColumns.add(column);
                                        }
                                    }
                                    //有默认栏目时，只追加第一条
                                    if (streetCol > 0) {
                                        NewColumn column = StreetColumns.get(0);
                                        PeopleColumns.add(column);
                                    }

                                    columns.addAll(PeopleColumns);
                                    // The adapter gets the full street list, while only its first
                                    // entry joins the main rows.
                                    localDetailAdapter.setListStreet(StreetColumns);
                                    localDetailAdapter.notifyDataSetChanged();
                                    localRecyclerView.refreshComplete();
                                    // Jumps to the top and then smooth-scrolls there, so the
                                    // refreshed list starts at its first row.
                                    localRecyclerView.scrollToPosition(0);
                                    localRecyclerView.smoothScrollToPosition(0);
                                } else {
                                    // The list was already cleared above, so a response with no
                                    // columns leaves it empty.
                                    localDetailAdapter.notifyDataSetChanged();
                                    localRecyclerView.refreshComplete();
                                }
                            }

                            @Override
                            public void onFail(String s) {
                                // A failure only stops the refresh indicator; clearing happens
                                // only on success, so the earlier rows stay.
                                localRecyclerView.refreshComplete();
                            }

                        });


    }



}
