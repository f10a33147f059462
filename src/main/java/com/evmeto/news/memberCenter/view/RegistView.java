/*
 * View callbacks for registration and code requests; each reports a boolean outcome with a
 * message, and registration also hands back the Account.
 */
package com.evmeto.news.memberCenter.view;

import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.welcome.view.base.BaseView;

public interface RegistView extends BaseView {
   void registComplete( boolean isSuccess, Account account, String errorMsg );
   void loadvalidateCode(boolean type,String msg);
   void loadVoiceCode(boolean type,String msg);
   void forgetPwd(boolean type,String msg);
   void registInvitedCode(boolean type, String msg);

}
