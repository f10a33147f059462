/*
 * View callbacks for showing a changed nickname and toggling an error layout.
 */
package com.evmeto.news.memberCenter.view;

import com.evmeto.news.welcome.view.base.BaseView;

public interface PersonalInfoView extends BaseView{
   void modifyInfo(String nickName);
   void setLayoutErrorShow(boolean isShow);
}
