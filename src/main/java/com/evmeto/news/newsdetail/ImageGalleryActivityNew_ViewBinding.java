/*
 * Butter Knife binding for ImageGalleryActivityNew. It finds four views under a root view, assigns
 * them to the activity's fields, and routes clicks on the download and link buttons to the
 * activity's single onClick method. It holds the two clickable views so that unbind can detach
 * their listeners. unbind clears every field and may run only once.
 */
package com.evmeto.news.newsdetail;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class ImageGalleryActivityNew_ViewBinding implements Unbinder {
    private ImageGalleryActivityNew target;
    
    private View imgBtnDetailPhotoDownloadNewsView;
    private View linkButtonView;

    public ImageGalleryActivityNew_ViewBinding(ImageGalleryActivityNew target) {
        // This constructor uses the window's decor view as the root, so it must run after the
        // content view is set. Each required lookup throws IllegalStateException if the id is
        // missing or has the wrong type.
        this(target, target.getWindow().getDecorView());
    }

    public ImageGalleryActivityNew_ViewBinding(final ImageGalleryActivityNew target, View source) {
        this.target = target;

        target.tvPageHeader = Utils.findRequiredViewAsType(source, R.id.tv_page_header, "field 'tvPageHeader'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.see_image_gallery_viewpager, "field 'viewPager'", ViewPager.class);
        View view = Utils.findRequiredView(source, R.id.img_btn_detail_photo_download_news, "field 'imgBtnDetailPhotoDownloadNews' and method 'onClick'");
        target.imgBtnDetailPhotoDownloadNews = Utils.castView(view, R.id.img_btn_detail_photo_download_news, "field 'imgBtnDetailPhotoDownloadNews'", ImageButton.class);
        imgBtnDetailPhotoDownloadNewsView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so rapid taps cannot start two downloads at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.link_button, "field 'link_button' and method 'onClick'");
        target.link_button = Utils.castView(view, R.id.link_button, "field 'link_button'", ImageButton.class);
        linkButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ImageGalleryActivityNew target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPageHeader = null;
        target.viewPager = null;
        target.imgBtnDetailPhotoDownloadNews = null;
        target.link_button = null;
        
        // The listeners are removed so the views stop holding a reference to the activity after
        // unbind.
        imgBtnDetailPhotoDownloadNewsView.setOnClickListener(null);
        imgBtnDetailPhotoDownloadNewsView = null;
        linkButtonView.setOnClickListener(null);
        linkButtonView = null;
    }
}
