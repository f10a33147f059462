/*
 * Shows a swipeable gallery of pictures handed over in the launching intent's extras, with one
 * fragment per picture, a "current/total" header, and a link button that is visible only when the
 * picture on screen has a link URL. getBundleExtras reads the picture list and start index before
 * initData attaches the adapter and page listener. After that, onPageSelected keeps
 * currentShowingImgData, the header and the link button in step with the page on screen. The
 * download button asks for storage permissions, downloads the current picture through BaseService
 * and inserts the saved file into the system media store, showing progress and result toasts.
 * rightMoveEvent closes the activity.
 */
package com.evmeto.news.newsdetail;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;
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
import com.evmeto.news.home.ui.service.HomeServiceWebViewActivity;
import com.evmeto.news.newsdetail.bean.LivingPicDetailsBean;
import com.evmeto.news.newsdetail.fragments.ImageGalleryFragment;
import com.evmeto.news.util.MediaLibraryUtils;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class ImageGalleryActivityNew extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.tv_page_header)
    TextView tvPageHeader;
    @BindView(R.id.see_image_gallery_viewpager)
    ViewPager viewPager;
    @BindView(R.id.img_btn_detail_photo_download_news)
    ImageButton imgBtnDetailPhotoDownloadNews;
    @BindView(R.id.link_button)
    ImageButton link_button;
    
    private ArrayList<LivingPicDetailsBean> mImageUrls;
    private int mInitPosition;
    /**
     * The picture on screen, which both buttons act on. It is set in getBundleExtras, set again in
     * initData, then replaced on every onPageSelected.
     */
    private LivingPicDetailsBean currentShowingImgData;
    
    
    @OnClick({R.id.img_btn_detail_photo_download_news, R.id.link_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_btn_detail_photo_download_news:
                downloadImage();
                break;
            // If the picture has no link URL, an empty "url" extra is sent. Nothing happens when
            // no picture has been selected yet.
            case R.id.link_button:
                if (currentShowingImgData != null) {
                    String pic_url = "";
                    if (!StringUtils.isEmpty(currentShowingImgData.picLinkUrl)) {
                        pic_url = currentShowingImgData.picLinkUrl;
                    }
                    Intent intent = new Intent(this, HomeServiceWebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", pic_url);
                    bundle.putString("columnName", "");
                    bundle.putBoolean("isShowShare", false);
                    
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
        }
    }
    
    @Override
    protected void getBundleExtras(Bundle extras) {
        // The extras must hold an ArrayList under "urls" and an in-range "position". For example,
        // a list of 3 pictures with position 3 throws IndexOutOfBoundsException here, and a
        // missing list throws NullPointerException.
        mImageUrls = (ArrayList<LivingPicDetailsBean>) extras.getSerializable("urls");
        mInitPosition = extras.getInt("position", 0);
        currentShowingImgData = mImageUrls.get(mInitPosition);
    }
    
    @Override
    protected boolean isHideNavigation() {
        return false;
    }
    
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.see_image_gallery_new;
    }
    
    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }
    
    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {
        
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
        return "Image Gallery New";
    }
    
    @Override
    public void leftMoveEvent() {
        
    }
    
    @Override
    public void rightMoveEvent() {
        finish();
    }
    
    @Override
    protected void initView() {
    }
    
    @Override
    protected void initData() {
        viewPager.setAdapter(new ImageGalleryAdapter());
        viewPager.addOnPageChangeListener(this);
        // The header and link visibility are also set directly below, because starting at index 0
        // is not a page change and so does not reach onPageSelected.
        viewPager.setCurrentItem(mInitPosition);
        // The header is one-based. For example, mInitPosition 2 in a list of 5 shows "3/5".
        tvPageHeader.setText((mInitPosition + 1) + "/" + mImageUrls.size());
        currentShowingImgData = mImageUrls.get(mInitPosition);
        if (!StringUtils.isEmpty(currentShowingImgData.picLinkUrl)) {
            link_button.setVisibility(View.VISIBLE);
        } else {
            link_button.setVisibility(View.INVISIBLE);
        }
        
    }
    
    @Override
    protected int setDarkModeTheme() {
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
        // Same one-based header as initData: swiping to position 0 shows "1/total".
        tvPageHeader.setText((position + 1) + "/" + mImageUrls.size());
        currentShowingImgData = mImageUrls.get(position);
        if (!StringUtils.isEmpty(currentShowingImgData.picLinkUrl)) {
            link_button.setVisibility(View.VISIBLE);
        } else {
            link_button.setVisibility(View.INVISIBLE);
        }
    }
    
    /**
     * Hands out one ImageGalleryFragment per list entry. FragmentStatePagerAdapter calls getItem
     * lazily and may destroy and recreate off-screen pages, so getItem builds a fresh fragment
     * with its URL in the arguments each time.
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
            ImageGalleryFragment imageGalleryFragment = new ImageGalleryFragment();
            Bundle bundle = new Bundle();
            bundle.putString("imgGalleryUrl", mImageUrls.get(position).pic);
            bundle.putInt("mImgGalleryPosition", mInitPosition);
            imageGalleryFragment.setArguments(bundle);
            return imageGalleryFragment;
        }
        
        @Override
        public int getItemPosition(Object object) {
            // Fragments that are attached report POSITION_NONE, so a data-set change makes the
            // pager drop and rebuild them. Detached ones fall back to the default answer, which
            // keeps them in place.
            Fragment fragment = (Fragment) object;
            if (fragment.isAdded()) {
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }
    }
    
    /**
     * 下载图片
     * 1、申请存储权限
     * 2、网络请求下载图片
     * 3、本地更新图片
     */
    private void downloadImage() {
        final String imageUrl = currentShowingImgData.pic;
        // A null or empty picture URL makes the button do nothing, with no toast.
        if (imageUrl != null && !imageUrl.equals("")) {
            //申请存权限
            String policy = "";
            // The permission explanation depends on the global config flag. The other branch
            // formats a name into the R.string.storage_denied text.
            if (readApp.configBean.OverallSetting.isAuthorityDenied) {
                policy = mContext.getResources().getString(R.string.storage);
            } else {
                policy = String.format(mContext.getResources().getString(R.string.storage_denied), "掌握保定");
            }
            // A separate copy is needed because the anonymous callback may capture only
            // effectively final locals, and policy is assigned twice.
            String finalPolicy = policy;
            showPermissionDialog(policy, new CallBackListener<Boolean>() {
                @Override
                public void onStart() {
                
                }
                
                @Override
                public void onSuccess(Boolean result) {
                    ToastUtils.show(getResources().getString(R.string.setting_down));
                    String[] urls = imageUrl.split("/");
                    final String imgName = urls[urls.length - 1];
                    BaseService.getInstance().downloadImagesFile(imageUrl, imgName, new CallBackListener<String>() {
                        @Override
                        public void onStart() {
                        
                        }
                        
                        @Override
                        public void onSuccess(final String result) {
                            Loger.i(TAG_LOG, TAG_LOG + "-downloadImage-result:" + result);
                            // The result is the local path of the saved file. An empty or null
                            // path ends here silently, with no success toast.
                            if (result != null && !result.equals("")) {
                                try {
                                    File file = new File(result);
                                    // 把文件插入到系统图库
                                    if (VersionJudgeUtils.isQversion()) {
                                        FileUtils.insertImage(file.getName(), file.getAbsolutePath(), mContext);
                                        MediaLibraryUtils.updateMediaLibrary(mContext, file.getAbsolutePath());
                                    } else {
                                        MediaStore.Images.Media.insertImage(mContext.getContentResolver(),
                                                file.getAbsolutePath(), file.getName(), file.getName());
                                        MediaLibraryUtils.updatePicture(mContext, file.getAbsolutePath());
                                    }
                                    
                                    // The toast is posted to the UI thread, so it shows whichever
                                    // thread the download callback runs on.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.show(getResources().getString(R.string.setting_down_success));
                                        }
                                    });
                                    
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        
                        @Override
                        public void onFail(String result) {
                            // 下载失败
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show(getResources().getString(R.string.down_fail_2));
                                }
                            });
                        }
                    });
                }
                
                @Override
                public void onFail(Boolean result) {
                    // A refused permission sends the user to the settings prompt with the same
                    // explanation text.
                    onPermissionsGoSetting(finalPolicy);
                }
            }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        }
    }
}
