/*
 * Declares callbacks that hand an image detail screen its detail response and its article stat
 * counts.
 */
package com.evmeto.news.newsdetail.view;

import com.evmeto.news.newsdetail.bean.ArticalStatCountBean;
import com.evmeto.news.newsdetail.bean.ImageViewDetailResponse;
import com.evmeto.news.welcome.view.base.BaseView;

public interface ImageViewView extends BaseView {
    void getImageViewData(ImageViewDetailResponse data);

    void getArticleStatCount(ArticalStatCountBean data);
}
