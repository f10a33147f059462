/*
 * View contract for a paged comment list: first-page and next-page MyComment entries arrive
 * through separate calls, and a flag reports whether more pages remain.
 */
package com.evmeto.news.memberCenter.view;

import com.evmeto.news.memberCenter.beans.MyComment;
import com.evmeto.news.welcome.view.base.BaseView;

import java.util.ArrayList;

public interface MyCommentView extends BaseView {

    public void loadMyCommentData(ArrayList<MyComment.ListEntity> datas);

    public void loadNextData(ArrayList<MyComment.ListEntity> datas);

    public void setHasMoretData(boolean hasMoretData);

    public void startLoadData(boolean isLoadEmpty,boolean isLoadMoreNews);
}
