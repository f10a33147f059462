/*
 * View callbacks for a social feed. Each first-page or next-page delivery carries three lists
 * together: DynamicSocialListBean, AudioArticleBean and MemberGroupBean entries.
 */
package com.evmeto.news.socialHub.views;

import com.evmeto.news.audio.bean.AudioArticleBean;
import com.evmeto.news.audio.bean.MemberGroupBean;
import com.evmeto.news.socialHub.bean.DynamicSocialListBean;
import com.evmeto.news.welcome.view.base.BaseView;

import java.util.ArrayList;

public interface SocicalListView extends BaseView {

    void getSocialListNewData(ArrayList<DynamicSocialListBean> newsListBeans, ArrayList<AudioArticleBean> audioBeans, ArrayList<MemberGroupBean> memberGroupBeans);

    void getSocialListNextData(ArrayList<DynamicSocialListBean> newsListBeans, ArrayList<AudioArticleBean> audioBeans, ArrayList<MemberGroupBean> memberGroupBeans);

    void showCloseApp();
}
