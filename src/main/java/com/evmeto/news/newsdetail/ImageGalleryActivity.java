/*
 * Shows a swipeable full-screen gallery of image URLs received in the start extras, with one
 * ImageGalleryFragment per page, opening at a given position. Selecting a page updates the
 * one-based "current/total" header and the imageUrl field, and the download button then saves that
 * URL through BaseService. On success the file is registered with the media library on the UI
 * thread, and on Android Q, as judged by VersionJudgeUtils, it is also inserted through
 * FileUtils.insertImage. Toasts report start, success and failure. setButtonBarInvisible swaps the
 * header and back button for the initially hidden download bar with slide animations.
 */
package com.evmeto.news.newsdetail;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.newsdetail.fragments.ImageGalleryFragment;
import com.evmeto.news.util.MediaLibraryUtils;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.widget.TypefaceTextView;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;

public class ImageGalleryActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.see_image_gallery_back)
    ImageView seeImageGalleryBack;
    @BindView(R.id.img_btn_detail_photo_download_news)
    ImageButton imgBtnDetailPhotoDownloadNews;
    @BindView(R.id.see_image_gallery_viewpager)
    ViewPager viewPager;
    @BindView(R.id.layout_detail_download_image)
    RelativeLayout layoutDetailDownloadImage;
    @BindView(R.id.tv_page_header)
    TextView tvPageHeader;

    @BindView(R.id.tv_page_header_single)
    TypefaceTextView tvPageHeaderSingle;
    @BindView(R.id.tv_page_header_sum)
    TypefaceTextView tvPageHeaderSum;

    /**
     * Filled only in getBundleExtras; the adapter, headers and download all index into it, so
     * initData needs it non-null and non-empty.
     */
    private ArrayList<String> mImageUrls;

    private int mInitPosition;
    /**
     * True while the header and back button show; it starts true because initData hides the
     * download bar.
     */
    private boolean isButtonBarVisible = true;
    /**
     * URL of the page currently shown; the download button acts on this value.
     */
    private String imageUrl;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing "urls" list makes the get below throw, and so does a position outside it, e.g.
        // position 5 with five URLs; position defaults to 0.
        mImageUrls = extras.getStringArrayList("urls");
        mInitPosition = extras.getInt("position", 0);
        imageUrl = mImageUrls.get(mInitPosition);
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @OnClick({
            R.id.img_btn_detail_photo_download_news,
            R.id.see_image_gallery_back,
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_btn_detail_photo_download_news:
                downloadImage();
                break;
            case R.id.see_image_gallery_back:
                finish();
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.see_image_gallery;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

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
        return "Image Gallery";
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        // Closes the gallery; leftMoveEvent, its counterpart, does nothing.
        finish();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Relies on mImageUrls and mInitPosition already set by getBundleExtras.
        ImageGalleryAdapter adapter = new ImageGalleryAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(mInitPosition);

        // One-based display: start position 2 in a list of 5 shows "3/5", and the sum view shows
        // "/5".
        tvPageHeader.setText((mInitPosition + 1) + "/" + mImageUrls.size());
        tvPageHeaderSum.setText("/" + mImageUrls.size());
        // The download bar stays hidden until setButtonBarInvisible reveals it.
        layoutDetailDownloadImage.setVisibility(View.GONE);
    }

    @Override
    protected int setDarkModeTheme() {
        // Both modes return the same theme, so the gallery looks the same in dark and normal mode.
        return R.style.ImageViewTheme;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.ImageViewTheme;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {

        // Same one-based format as initData, e.g. index 0 shows "1/N"; imageUrl moves to this page
        // so a later download saves it.
        tvPageHeader.setText((position + 1) + "/" + mImageUrls.size());
        tvPageHeaderSingle.setText((position + 1) + "");
        imageUrl = mImageUrls.get(position);
    }

    /**
     * FragmentStatePagerAdapter keeps fragments only for pages near the current one and saves the
     * state of the rest, so a long list does not hold every image fragment at once.
     */
    private class ImageGalleryAdapter extends FragmentStatePagerAdapter {

        public ImageGalleryAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            return mImageUrls.size();
        }

        @Override
        public Fragment getItem(int position) {
            ImageGalleryFragment fragment = new ImageGalleryFragment();
            Bundle arg = new Bundle();
            arg.putString("imgGalleryUrl", mImageUrls.get(position));
            // Every page receives the gallery's starting position under mImgGalleryPosition, not
            // its own index; only imgGalleryUrl differs per page.
            arg.putInt("mImgGalleryPosition", mInitPosition);
            fragment.setArguments(arg);
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE for attached fragments makes notifyDataSetChanged rebuild
            // them instead of reusing them.
            if (((Fragment) object).isAdded()) {
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

    }

    public void setButtonBarInvisible() {
        // The four 300 ms translations move by whole view heights: top show goes from -1 to 0, top
        // hide from 0 to -1, bottom show from 1 to 0 and bottom hide from 0 to 1.
        Animation animTopShow = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        animTopShow.setDuration(300);

        Animation animTopHide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        animTopHide.setDuration(300);

        Animation animShow = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.0f);
        animShow.setDuration(300);

        Animation animHide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1f);
        animHide.setDuration(300);

        // From the initial state the first call hides the header and back button and raises the
        // download bar; the next call reverses it, so calls alternate.
        if (isButtonBarVisible) {
            tvPageHeader.setVisibility(View.GONE);
            seeImageGalleryBack.setVisibility(View.GONE);
            layoutDetailDownloadImage.setVisibility(View.VISIBLE);
            isButtonBarVisible = false;
            // The back button slides down out of view while the header slides up, and the download
            // bar slides up into place.
            seeImageGalleryBack.setAnimation(animHide);
            layoutDetailDownloadImage.setAnimation(animShow);
            tvPageHeader.setAnimation(animTopHide);
        } else {
            tvPageHeader.setVisibility(View.VISIBLE);
            seeImageGalleryBack.setVisibility(View.VISIBLE);
            layoutDetailDownloadImage.setVisibility(View.GONE);
            isButtonBarVisible = true;
            seeImageGalleryBack.setAnimation(animShow);
            layoutDetailDownloadImage.setAnimation(animHide);
            tvPageHeader.setAnimation(animTopShow);
        }
    }


    private void downloadImage() {
        Loger.i(TAG_LOG, TAG_LOG + "-downloadImage-imageUrl:" + imageUrl);
        // With no URL set nothing happens, not even the start toast.
        if (null == imageUrl || imageUrl.equals("")) return;
        ToastUtils.show(getResources().getString(R.string.setting_down));
        // The file name is the last segment after '/': ".../news/pic.jpg" gives "pic.jpg", and
        // because split drops trailing empty parts, "a/b/" gives "b".
        String[] strs = imageUrl.split("/");
        final String imgName = strs[strs.length - 1];
        // Without external storage the download is not attempted and the down_fail toast shows
        // instead.
        if (FileUtils.ExistSDCard()) {
            BaseService.getInstance().downloadImagesFile(imageUrl, imgName, new CallBackListener<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(final String result) {
                    Loger.i(TAG_LOG, TAG_LOG + "-downloadImage-result:" + result);
                    // A null or empty result ends with no toast.
                    if (null != result && !result.equals("")) {
                        // Moves to the UI thread before touching the media library and showing
                        // toasts, since the callback thread is not assumed to be the main one.
                        ImageGalleryActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On Q the file is inserted through FileUtils.insertImage before
                                // the media library update.
                                if (VersionJudgeUtils.isQversion()) {
                                    FileUtils.insertImage(imgName, result, mContext);
                                }
                                MediaLibraryUtils.updateMediaLibrary(mContext, result);
                                ToastUtils.show(getResources().getString(R.string.setting_down_success));
                            }
                        });
                    }
                }

                @Override
                public void onFail(String result) {
                    // Failures toast down_fail_2, distinct from the down_fail used when storage is
                    // missing.
                    ImageGalleryActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(getResources().getString(R.string.down_fail_2));
                        }
                    });
                }
            });
        } else {
            ToastUtils.show(getResources().getString(R.string.down_fail));
        }
    }

}
