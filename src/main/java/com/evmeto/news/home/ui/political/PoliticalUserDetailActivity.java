/*
 * Fills a header screen for one column with its avatar, name and two description texts.
 * getBundleExtras stores a serialized NewColumn and a separate description string. The overridden
 * setContentView makes the status bar transparent with light icons and sizes a spacer view to the
 * status bar height. initData then picks a placeholder, loads or skips the avatar depending on
 * themeData.isWiFi, and writes the texts with no line limit.
 */
package com.evmeto.news.home.ui.political;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.bumptech.glide.Glide;
import com.galvovex.common.util.ColorFilterUtils;

import java.io.File;

/**
 * 政务号二级界面
 */
public class PoliticalUserDetailActivity extends BaseActivity {
    @BindView(R.id.img_home_political_item_head)
    ImageView imgHomePoliticalItemHead;
    @BindView(R.id.tv_political_detail_name)
    TextView tvPoliticalDetailName;
    @BindView(R.id.tv_political_detail_des_top)
    TextView tvPoliticalDetailDesTop;
    @BindView(R.id.tv_political_detail_jop)
    TextView tvPoliticalDetailJop;
    private NewColumn parentColumn;
    /**
     * Shown in the top description view; the column's own description field goes to
     * tvPoliticalDetailJop instead.
     */
    private String DetailDes;
    /**
     * Placeholder chosen in initData, used while Glide loads and as the only image when not on
     * Wi-Fi.
     */
    private Drawable drawable34;
    @BindView(R.id.img_special_back)
    ImageView img_special_back;
    @BindView(R.id.v_political_content)
    View vPoliticalContent;


    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;

    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected void initView() {

        // Back navigation comes from this image rather than from the base class, which is told no
        // back-up action via ActivityIsBackUp returning false.
        img_special_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PoliticalUserDetailActivity.this.onBackPressed();
            }
        });

    }

    @Override
    public void setContentView(int layoutResID) {
        // The lines below assume the layout is inflated and vPoliticalContent already bound; if
        // not, the height call receives a null view.
        super.setContentView(layoutResID);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
        // 状态栏占位视图高度
        DisplayUtil.setLayoutHeight(vPoliticalContent, readApp.staBarHeight);
    }

    @Override
    protected void initData() {
        // With no column in the extras, none of the views are filled and they keep their layout
        // defaults.
        if (parentColumn != null) {
            String imgUrl = parentColumn.imgUrl;
            // A blank image URL hides the avatar entirely, so no placeholder is shown either.
            if (StringUtils.isBlank(imgUrl)) {
                imgHomePoliticalItemHead.setVisibility(View.GONE);

            } else {
                imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                // The themed placeholder needs all three: themeData present, a non-blank
                // placeholderImg, and the file bitmap_md34.png under FileUtils.ImagePictures;
                // failing any one falls back to the bundled drawable.
                if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md34.png").exists()) {
                    //                采用新的占位图
                    drawable34 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md34.png"));

                } else {
                    //                采用以前的占位图
                    drawable34 = mContext.getResources().getDrawable(R.drawable.new_home_political_head);

                }

                if (themeData.isWiFi) {
                    Glide.with(mContext).
                            load(parentColumn.imgUrl).
                            centerCrop().
                            placeholder(drawable34).
                            into(imgHomePoliticalItemHead);
                    // Only the Wi-Fi branch applies the gray filter when themeGray is 1, so the
                    // placeholder shown off Wi-Fi keeps its colors.
                    if (themeData.themeGray == 1)
                        ColorFilterUtils.setImageView2Gray(imgHomePoliticalItemHead);

                } else {
                    //不是Wi-Fi 不做加载
                    imgHomePoliticalItemHead.setImageDrawable(drawable34);
                }
            }
            tvPoliticalDetailName.setText(parentColumn.columnName);
            tvPoliticalDetailDesTop.setText(DetailDes);
            tvPoliticalDetailJop.setText(parentColumn.description);

            // Lifting the line limits lets the full name and descriptions show, whatever maxLines
            // the layout sets.
            tvPoliticalDetailName.setMaxLines(Integer.MAX_VALUE);
            tvPoliticalDetailJop.setMaxLines(Integer.MAX_VALUE);
            tvPoliticalDetailDesTop.setMaxLines(Integer.MAX_VALUE);
        }


    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.home_political_user_detail_activity;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // A missing "column" key leaves parentColumn null, which makes initData skip
            // everything; a value of another type throws ClassCastException here.
            parentColumn = (NewColumn) extras.getSerializable("column");
            DetailDes = extras.getString("DetailDes");
        }
    }


}
