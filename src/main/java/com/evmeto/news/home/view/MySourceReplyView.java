/*
 * View that receives a list of MySourceReplyListResponse entries, beside the BaseView callbacks.
 */
package com.evmeto.news.home.view;

import com.evmeto.news.baoliao.bean.MySourceReplyListResponse;
import com.evmeto.news.welcome.view.base.BaseView;

import java.util.ArrayList;

public interface MySourceReplyView extends BaseView {

    void getMySourceReplyList(ArrayList<MySourceReplyListResponse> mDataList);
}
