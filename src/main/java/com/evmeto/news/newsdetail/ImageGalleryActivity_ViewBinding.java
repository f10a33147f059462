/*
 * Butter Knife binding for ImageGalleryActivity. It looks up seven views under a root view and
 * stores each in the matching activity field. Only the back image and the download button get
 * click listeners, and both call the activity's onClick. The download layout and the two header
 * text views are bound as plain fields. It keeps the two clickable views so unbind can remove
 * their listeners, then nulls every field it set. unbind can run only once.
 */
package com.evmeto.news.newsdetail;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.TypefaceTextView;

public class ImageGalleryActivity_ViewBinding implements Unbinder {
    private ImageGalleryActivity target;

    private View seeImageGalleryBackView;
    private View imgBtnDetailPhotoDownloadNewsView;

    public ImageGalleryActivity_ViewBinding(ImageGalleryActivity target) {
        // This constructor roots all lookups at the window's decor view, so the activity's layout
        // must already be set, or the required lookups throw IllegalStateException.
        this(target, target.getWindow().getDecorView());
    }

    public ImageGalleryActivity_ViewBinding(final ImageGalleryActivity target, View source) {
        this.target = target;

        target.tvPageHeader = Utils.findRequiredViewAsType(source, R.id.tv_page_header, "field 'tvPageHeader'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.see_image_gallery_viewpager, "field 'viewPager'", ViewPager.class);
        // The same view is both cast into the field and given the listener. The error text names
        // the field and the method so that a missing id can be traced.
        View view = Utils.findRequiredView(source, R.id.see_image_gallery_back, "field 'seeImageGalleryBack' and method 'onClick'");
        target.seeImageGalleryBack = Utils.castView(view, R.id.see_image_gallery_back, "field 'seeImageGalleryBack'", ImageView.class);
        seeImageGalleryBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These three views are bound without listeners. Their ids must still exist in the layout,
        // because findRequiredViewAsType throws otherwise.
        target.layoutDetailDownloadImage = Utils.findRequiredViewAsType(source, R.id.layout_detail_download_image, "field 'layoutDetailDownloadImage'", RelativeLayout.class);
        target.tvPageHeaderSingle = Utils.findRequiredViewAsType(source, R.id.tv_page_header_single, "field 'tvPageHeaderSingle'", TypefaceTextView.class);
        target.tvPageHeaderSum = Utils.findRequiredViewAsType(source, R.id.tv_page_header_sum, "field 'tvPageHeaderSum'", TypefaceTextView.class);
        // The local view variable is reused for the second clickable view, and the first has
        // already been saved in seeImageGalleryBackView for unbind.
        view = Utils.findRequiredView(source, R.id.img_btn_detail_photo_download_news, "field 'imgBtnDetailPhotoDownloadNews' and method 'onClick'");
        target.imgBtnDetailPhotoDownloadNews = Utils.castView(view, R.id.img_btn_detail_photo_download_news, "field 'imgBtnDetailPhotoDownloadNews'", ImageButton.class);
        imgBtnDetailPhotoDownloadNewsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ImageGalleryActivity target = this.target;
        // A null target means unbind already ran, and a repeat call fails rather than silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPageHeader = null;
        target.viewPager = null;
        target.seeImageGalleryBack = null;
        target.layoutDetailDownloadImage = null;
        target.tvPageHeaderSingle = null;
        target.tvPageHeaderSum = null;
        target.imgBtnDetailPhotoDownloadNews = null;

        // Clearing both click listeners breaks the view-to-activity references created in the
        // constructor.
        seeImageGalleryBackView.setOnClickListener(null);
        seeImageGalleryBackView = null;
        imgBtnDetailPhotoDownloadNewsView.setOnClickListener(null);
        imgBtnDetailPhotoDownloadNewsView = null;
    }
}
