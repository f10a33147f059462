/*
 * Shows one submitted discussion post and its review outcome, built from a serialized list entry
 * passed in the launch extras. getBundleExtras stores that entry and a title, and initData then
 * fills in the title, content, submission time, status icon and attached pictures; initData's
 * whole body is skipped when the entry is null. A status of 2 shows the rejection reason and an
 * edit button. For a logged-in user that button reopens the post in TopicPublishActivity;
 * otherwise it starts the one-key login flow. One picture goes to a single image view and several
 * go to a grid adapter, and tapping either opens TopicDiscussImageShowActivity with every picture
 * URL and the tapped index.
 */
package com.evmeto.news.topicPlus.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.topicPlus.bean.TopicDetailDiscussListResponse;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.MyGridView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.VersionJudgeUtils;

import java.io.File;
import java.util.ArrayList;

public class TopicDiscussDetailVerifyActivity extends BaseActivity {

    @BindView(R.id.topic_discuss_detail_change_tv)
    TextView detailChangeTv;
    @BindView(R.id.topic_discuss_detail_state_iv)
    ImageView detailStateIv;
    @BindView(R.id.topic_discuss_detail_state_tv)
    TextView detailStateTv;
    @BindView(R.id.topic_discuss_detail_title_tv)
    TextView detailTitleTv;
    @BindView(R.id.topic_discuss_detail_content_tv)
    TextView detailContentTv;
    @BindView(R.id.topic_discuss_detail_url_iv)
    ImageView detailUrlIv;
    @BindView(R.id.topic_discuss_detail_url_gv)
    MyGridView detailUrlGv;
    @BindView(R.id.topic_discuss_detail_time_tv)
    TextView detailTimeTv;
    @BindView(R.id.topic_discuss_detail_reason_tv)
    TextView detailReasonTv;

    /**
     * Entry being displayed; set only by getBundleExtras, and it stays null if the extra is
     * missing or fails the cast, so initData leaves every view untouched.
     */
    private TopicDetailDiscussListResponse.ListEntity listBean;
    /**
     * Returned by ActivityTitle as the screen title; null when the launch extras lack it.
     */
    private String title;

    @Override
    protected void initView() {
        // On this branch the translucent-status flag is added and then cleared, so the window ends
        // without it but with system bar backgrounds enabled; setStatusBar runs on every API
        // level.
        if (VersionJudgeUtils.API21()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();
    }

    @Override
    protected void initData() {
        if (listBean != null) {
            detailTitleTv.setText(listBean.getTitle());
            detailContentTv.setText(listBean.getContent());
            detailStateTv.setVisibility(View.GONE);
            // The label text means submission time and is followed by the entry's creation time as
            // given.
            detailTimeTv.setText("提交时间：" + listBean.getCreateTime());
            // Status codes: 2 gets the edit button, the reason line and its own icon; 1 and 0 only
            // pick an icon; any other value leaves the status icon as the layout set it.
            if (listBean.getDiscussStatus() == 2) {
                // Rounded fill in the inherited dialogColor with a corner radius of 50, passed to
                // addStateDrawable1 along with the pressed background resource loaded three times.
                GradientDrawable rgd = new GradientDrawable();
                rgd.setColor(dialogColor);
                rgd.setCornerRadius(50);
                if (detailChangeTv != null) {
                    detailChangeTv.setBackgroundDrawable(BitmapUtil.addStateDrawable1(this, rgd, getResources().getDrawable(R.drawable.solid_change_btn_bg_press), getResources().getDrawable(R.drawable.solid_change_btn_bg_press), getResources().getDrawable(R.drawable.solid_change_btn_bg_press)));
                }
                detailChangeTv.setVisibility(View.VISIBLE);
                detailReasonTv.setVisibility(View.VISIBLE);
                detailReasonTv.setText("未通过原因：" + listBean.getReason());
                detailStateIv.setImageResource(R.drawable.icon_wtg);
            } else {
                detailChangeTv.setVisibility(View.GONE);
                detailReasonTv.setVisibility(View.GONE);
                if (listBean.getDiscussStatus() == 1) {
                    detailStateIv.setImageResource(R.drawable.icon_ytg);
                } else if (listBean.getDiscussStatus() == 0) {
                    detailStateIv.setImageResource(R.drawable.icon_dsh);
                }
            }

            // Saturation 0 makes the status icon monochrome when the gray theme is on.
            if (themeData.themeGray == 1) {
                ColorMatrix matrixpic = new ColorMatrix();
                matrixpic.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                detailStateIv.setColorFilter(filter);
            }

            //无图默认
            if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md32.png").exists()) {
                Bitmap imagePlaceBmp = BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md32.png");
                drawable32 = new BitmapDrawable(imagePlaceBmp);
            } else {
                drawable32 = mContext.getResources().getDrawable(R.drawable.holder_32);
            }
            // Exactly one picture uses the single image view and two or more use the grid. An
            // empty list leaves both views as the layout set them, and a missing attachment object
            // or list hides both.
            if (listBean.getAttUrls() != null && listBean.getAttUrls().getPics() != null) {
                if (listBean.getAttUrls().getPics().size() > 0 && listBean.getAttUrls().getPics().size() == 1) {
                    detailUrlGv.setVisibility(View.GONE);
                    detailUrlIv.setVisibility(View.VISIBLE);
                    // Without Wi-Fi only the placeholder is shown and no image request is made.
                    if (!themeData.isWiFi) {
                        detailUrlIv.setImageDrawable(drawable32);
                    } else {
                        // Appends a resize query for a 480 by 320 fill-cropped thumbnail. URLs
                        // ending in .gif or .GIF keep their format, and all others also ask for
                        // webp, so a.jpg gets the query ending in format,webp. Glide keeps the
                        // transformed resource in its disk cache.
                        Glide.with(mContext).load(listBean.getAttUrls().getPics().get(0).getUrl() + (listBean.getAttUrls().getPics().get(0).getUrl() != null && (listBean.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || listBean.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,1/format,webp")).centerCrop().placeholder(drawable32).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(detailUrlIv);
                        if (themeData.themeGray == 1) {
                            ColorFilterUtils.setImageView2Gray(detailUrlIv);
                        }
                    }
                } else if (listBean.getAttUrls().getPics().size() > 1) {
                    detailUrlGv.setVisibility(View.VISIBLE);
                    detailUrlIv.setVisibility(View.GONE);
                    // A fresh adapter is created on each initData call; it reads pictures from
                    // listBean live instead of holding its own copy.
                    myGridViewAdapter = new MyGridViewAdapter();
                    detailUrlGv.setAdapter(myGridViewAdapter);
                    myGridViewAdapter.notifyDataSetChanged();
                }
            } else {
                detailUrlGv.setVisibility(View.GONE);
                detailUrlIv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int setDarkModeTheme() {

        return R.style.MyAppThemeDark;
    }

    @Override
    protected int setNormalModeTheme() {

        return R.style.MyAppTheme;
    }

    @Override
    protected int getContentViewLayoutID() {

        return R.layout.activity_topic_my_discuss_detail;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    /**
     * Any failure while reading the extras is printed and swallowed, leaving title and listBean as
     * they were.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        try {
            title = extras.getString("discussTitle");
            listBean = (TopicDetailDiscussListResponse.ListEntity) extras.getSerializable("discussBean");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return title;
    }

    /**
     * Both the edit button and the single picture are routed here by the generated binding.
     */
    @OnClick({R.id.topic_discuss_detail_change_tv, R.id.topic_discuss_detail_url_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topic_discuss_detail_change_tv:
                // Editing requires a login; when logged out this tap only starts the login flow
                // and does not navigate.
                if (!readApp.isLogins) {
                    new OneKeyLoginCommon(this, mContext, null);
                } else {
                    Intent intent = new Intent(mContext, TopicPublishActivity.class);
                    Bundle bundle = new Bundle();
                    // The entry goes under the same discussBean key this screen reads it from.
                    bundle.putSerializable("discussBean",listBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.topic_discuss_detail_url_iv:
                // Only the single-picture view reaches this case, so the viewer opens at index 0.
                gotoTopicDiscussImageShow(listBean.getAttUrls(), 0);
                break;
        }
    }

    /**
     * Placeholder shared by initData and every grid cell; each getView call rebuilds it and
     * overwrites this field.
     */
    private Drawable drawable32;//默认图
    private MyGridViewAdapter myGridViewAdapter;

    //跳转图片展示 页面
    private void gotoTopicDiscussImageShow(TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity attUrlsEntity, int currentImagePositon, View... view) {
        ArrayList<String> imageShowArrayList = new ArrayList<>();
        for (TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity picsEntity : attUrlsEntity.getPics()) {
            imageShowArrayList.add(picsEntity.getUrl());
        }
        Intent intent = new Intent(mContext, TopicDiscussImageShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("topic_discuss_images_list", imageShowArrayList);
        bundle.putInt("current_image_positon", currentImagePositon);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Holds one grid cell's child views and is stored as the cell's tag, so recycled cells skip
     * findViewById.
     */
    static class ViewHolder {
        ImageView imageview;
        ImageView icon_video;
    }

    class MyGridViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Follows the live pics list; returns zero when there is no entry or no attachment
            // object.
            return listBean != null && listBean.getAttUrls() != null ? listBean.getAttUrls().getPics().size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return listBean.getAttUrls().getPics().get(position).getUrl();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                // The video badge in the cell layout is hidden once at inflation; recycled cells
                // keep it hidden.
                convertView = View.inflate(mContext, R.layout.baoliao_item_grid_img, null);
                holder = new ViewHolder();
                holder.imageview = convertView.findViewById(R.id.row_gridview_imageview);
                holder.icon_video = convertView.findViewById(R.id.row_video);
                holder.icon_video.setVisibility(View.GONE);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            //无图默认
            if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md32.png").exists()) {
                Bitmap imagePlaceBmp = BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md32.png");
                drawable32 = new BitmapDrawable(imagePlaceBmp);
            } else {
                drawable32 = mContext.getResources().getDrawable(R.drawable.holder_32);
            }
            if (!themeData.isWiFi) {
                holder.imageview.setImageDrawable(drawable32);
            } else {
                // Same thumbnail URL rule as the single picture, applied to the picture at this
                // cell's position.
                Glide.with(mContext).load(listBean.getAttUrls().getPics().get(position).getUrl() + (listBean.getAttUrls().getPics().get(position).getUrl() != null && (listBean.getAttUrls().getPics().get(position).getUrl().endsWith(".gif") || listBean.getAttUrls().getPics().get(position).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,1/format,webp")).centerCrop().placeholder(drawable32).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.imageview);
                if (themeData.themeGray == 1) {
                    ColorFilterUtils.setImageView2Gray(holder.imageview);
                }
            }
            // The listener is replaced on every bind, so a recycled cell opens the viewer at its
            // current position rather than the one it first showed.
            holder.imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoTopicDiscussImageShow(listBean.getAttUrls(), position);
                }
            });
            return convertView;
        }
    }
}
