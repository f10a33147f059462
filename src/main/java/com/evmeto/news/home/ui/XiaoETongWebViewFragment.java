/*
 * Embeds a XiaoEWeb web view in a fragment and links the page's script bridge to native sharing,
 * login and title handling. getBundleExtras reads the URL and column data, initViewsAndEvents
 * builds or reloads the web view, and initXiaoE wires the bridge. Login state flows in two
 * directions: xiaoeLogin syncs a token into the web session when the app is logged in, and a
 * logout request clears the session when it is not. A DetailMessageEvent from EventBus triggers
 * that sync again. When it runs outside XiaoETongWebViewActivity, the fragment shows its own back,
 * reload and share bar. Lifecycle and activity-result calls are forwarded to XiaoEWeb.
 */
package com.evmeto.news.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.bean.Column;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.ui.persenter.XiaoETongPresenterIml;
import com.evmeto.news.home.view.StoreListener;
import com.evmeto.news.newsdetail.model.DetailMessageEvent;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;
import com.xiaoe.shop.webcore.core.XEToken;
import com.xiaoe.shop.webcore.core.XiaoEWeb;
import com.xiaoe.shop.webcore.core.bridge.JsBridgeListener;
import com.xiaoe.shop.webcore.core.bridge.JsCallbackResponse;
import com.xiaoe.shop.webcore.core.webview.CustomAndroidWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class XiaoETongWebViewFragment extends BaseFragment {
    public static StoreListener storeListenerActivity;
    @BindView(R.id.fl_home_webview_fragment)
    FrameLayout webviewFrameLayout;
    private String m_url;
    private boolean isShowShare = true;
    Column parentColumn;
    private String thisColumnName;
    private String columnID;
    private String lastURL = "";

    private XiaoETongPresenterIml xiaoETongPresenterIml;

    /**
     * Built lazily by initXiaoE. Both getXiaoEWeb and initViewsAndEvents create it on demand, and
     * the lifecycle forwards skip it while it is null.
     */
    private XiaoEWeb xiaoEWeb;

    public XiaoETongWebViewFragment() {
    }

    @BindView(R.id.imgbtn_webview_back)
    ImageView imgbtn_webview_back;

    @BindView(R.id.img_close)
    ImageView img_close;

    @BindView(R.id.img_share)
    ImageView img_share;

    @BindView(R.id.layout_content)
    RelativeLayout layout_content;

    @Override
    protected int getContentViewLayoutID() {
        return (R.layout.home_xiaoetong_webview_fragment);
    }


    /**
     * Registration is checked first so that recreating the view does not subscribe the same
     * instance twice. onDestroy undoes it.
     */
    @Override
    protected void initViewsAndEvents() {

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // If the fragment already holds a web instance, for example when its view is rebuilt, the
        // current page is reloaded instead of building a second web view.
        if (xiaoEWeb == null) {
            initXiaoE();
        } else {
            xiaoEWeb.reload();
        }


        // Inside XiaoETongWebViewActivity the activity toolbar supplies these buttons, so this
        // inner bar is shown only under other hosts.
        if (!(activity instanceof XiaoETongWebViewActivity)) {
            layout_content.setVisibility(View.VISIBLE);

            imgbtn_webview_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getXiaoEWeb() != null) {
                        goBack();
                    }
                }
            });

            // Close does not leave the page. It reloads the starting m_url in the underlying
            // CustomAndroidWebView.
            img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View webView = xiaoEWeb.getRealWebView();
                    if (webView instanceof CustomAndroidWebView) {
                        ((CustomAndroidWebView) webView).loadUrl(m_url);
                    }
                }
            });

            img_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getXiaoEWeb().share();
                }
            });

        }
    }

    /**
     * Asks the presenter for the web-store token of the logged-in app user. XEToken is built from
     * token_key and token_value and synced into XiaoEWeb.
     */
    private void xiaoeLogin() {
        xiaoETongPresenterIml.xiaoeLogin(new CallBackListener<XiaoELoginBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(XiaoELoginBean xiaoELoginBean) {
                // Each level of the response is null-checked. A missing loginInfo or data is
                // handled like a failure: the web session is marked not logged in and a "login
                // failed, retry later" toast is shown.
                if (xiaoELoginBean != null && xiaoELoginBean.loginInfo != null && xiaoELoginBean.loginInfo.data != null) {
                    XEToken xeToken = new XEToken(xiaoELoginBean.loginInfo.data.token_key, xiaoELoginBean.loginInfo.data.token_value);
                    xiaoEWeb.sync(xeToken);
                } else {
                    xiaoEWeb.syncNot();
                    ToastUtils.show("登录失败,请稍后重试!");
                }
            }

            @Override
            public void onFail(XiaoELoginBean xiaoELoginBean) {
                // On failure the server message, when present, is appended to the toast. With a
                // null bean the toast ends with an empty string.
                xiaoEWeb.syncNot();
                String msg = "";
                if (xiaoELoginBean != null) {
                    msg = xiaoELoginBean.msg;
                }
                ToastUtils.show("登录失败,请稍后重试." + msg);
            }
        });
    }


    /**
     * 初始化小鹅通内容界面
     */
    private void initXiaoE() {
        if (xiaoEWeb != null) {
            xiaoEWeb = null;
        }

        // The web view fills webviewFrameLayout, uses the built-in progress UI with a top
        // indicator tinted dialogColor, and starts loading m_url immediately.
        xiaoEWeb = XiaoEWeb.with(activity)
                .setWebParent(webviewFrameLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))// 放入一个ViewGroup，用于展示WebView
                .useDefaultUI()// 是否使用内置的进度条
                .useDefaultTopIndicator(dialogColor)
                .buildWeb()// 此步骤用于创建WebView
                .loadUrl(m_url);

        xiaoETongPresenterIml = new XiaoETongPresenterIml();

        xiaoEWeb.setJsBridgeListener(new JsBridgeListener() {
            @Override
            public void onJsInteract(int actionType, JsCallbackResponse response) {
                // Action codes from the page are 1 for share, 2 for login request and 4 for page
                // title. All other codes are ignored.
                switch (actionType) {
                    case 1:
                        // 唤起分享动作
                       String  responseData= response.getResponseData();
                        try {
                            // optString returns "" for absent keys, so missing share fields become
                            // empty strings. Response data that is not valid JSON throws
                            // JSONException, which is printed, and no dialog is shown.
                            JSONObject jsonObject = new JSONObject(responseData);
                            String share_link = jsonObject.optString("share_link");
                            String share_title = jsonObject.optString("share_title");
                            String share_content = jsonObject.optString("share_content");
                            String share_image = jsonObject.optString("share_image");

                            // Without a column name from the extras, the first share title becomes
                            // the column name and stays that way for later shares.
                            if (StringUtils.isEmpty(thisColumnName)){
                                thisColumnName=share_title;
                            }

                            // The share dialog opens only when both the column name and m_url are
                            // non-blank. The column id falls back to -1 when no parent column was
                            // passed, and columnID is concatenated as text, so a missing id
                            // becomes "null".
                            if (!StringUtils.isBlank(thisColumnName) && !StringUtils.isBlank(m_url)) {
                                    NewShareAlertDialogRecyclerview recyclerView = new NewShareAlertDialogRecyclerview(
                                            mContext, share_title, parentColumn != null ? parentColumn.columnId : -1,
                                            thisColumnName, share_content, "0", "-1", share_image,
                                            share_link, "" + columnID, "" + columnID, null, null);
                                    recyclerView.createDialog(activity, false);
                                    recyclerView.setCustomReportTargetType("4");
                                    recyclerView.hidesharePoster();
                                    recyclerView.hideReportButton();
                                    recyclerView.show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    // A logged-in user has the token synced at once. Otherwise the one-key login
                    // screen opens with "isdetail" set, and a later DetailMessageEvent reaches
                    // loginSubScribe.
                    case 2:
                        // 唤起登录动作
                        if (readApp.isLogins) {
                            xiaoeLogin();
                        }else{
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);

                            new OneKeyLoginCommon(activity, mContext, bundle);
                        }
                        break;

                    // The host toolbar title is updated only under XiaoETongWebViewActivity.
                    case 4:
                        // 获取到H5的标题
                        if (activity instanceof XiaoETongWebViewActivity) {
                            RelativeLayout.LayoutParams tv_title_layout_params = (RelativeLayout.LayoutParams) ((XiaoETongWebViewActivity) activity).tv_title.
                                    getLayoutParams();

                            String title = response.getResponseData();
                            // Titles of 12 or more characters are anchored after the close button,
                            // and shorter ones after the back button. A 15-character title
                            // therefore gets RIGHT_OF and END_OF img_left_close.
                            if (title.length() >= 12) {
                                tv_title_layout_params.addRule(RelativeLayout.RIGHT_OF, R.id.img_left_close);
                                tv_title_layout_params.addRule(RelativeLayout.END_OF, R.id.img_left_close);
                            } else {
                                tv_title_layout_params.addRule(RelativeLayout.RIGHT_OF, R.id.img_left_navagation_back);
                                tv_title_layout_params.addRule(RelativeLayout.END_OF, R.id.img_left_navagation_back);
                            }
                            ((XiaoETongWebViewActivity) activity).tv_title.setLayoutParams(tv_title_layout_params);
                            ((XiaoETongWebViewActivity) activity).tv_title.setText(title);
                        }
                        break;
                    default:
                        break;
                }
            }

        });

        View realWebView = xiaoEWeb.getRealWebView();


        //判断其他应用登录时，小鹅通为未登录状态case

        if (!ReaderApplication.getInstace().isLogins) {
            // When the app user is logged out, a logout is sent and the web session is cancelled
            // and marked not logged in on both success and failure. This keeps the page from
            // keeping an earlier store login.
            xiaoETongPresenterIml.xiaoeLoginOut("", new CallBackListener<XiaoELoginBean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(XiaoELoginBean xiaoELoginBean) {
                    xiaoEWeb.loginCancel();
                    xiaoEWeb.syncNot();

                }

                @Override
                public void onFail(XiaoELoginBean xiaoELoginBean) {
                    xiaoEWeb.loginCancel();
                    xiaoEWeb.syncNot();
                }
            });
        }

    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String str) {

    }

    @Override
    public void showException(String str) {

    }

    @Override
    public void showNetError() {

    }

    /**
     * Builds the web view on first access, but only while the fragment is attached and has a
     * context. In any other state it may return null, which every caller checks.
     */
    public XiaoEWeb getXiaoEWeb() {
        if (xiaoEWeb == null && !this.isDetached() && mContext != null) {
            initXiaoE();
        }
        return xiaoEWeb;
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }



    /**
     * Returns true after going back in page history or finishing a non-home host. It returns false
     * when a HomeActivityNew host is already on the first page, with a toast, when the real web
     * view is not a CustomAndroidWebView, or when there is no web view under a home host.
     */
    public boolean goBack() {
        if (xiaoEWeb != null) {
            View webView = xiaoEWeb.getRealWebView();
            if (webView instanceof CustomAndroidWebView) {
                boolean isCan = ((CustomAndroidWebView) webView).canGoBackPage();
                if (isCan) {
                    ((CustomAndroidWebView) webView).goBack();
                } else if (!(activity instanceof HomeActivityNew)) {
                    activity.finish();
                } else {
                    ToastUtils.show("已经是第一页了");
                    return false;
                }
                return true;
            }
        } else if (!(activity instanceof HomeActivityNew)) {
            activity.finish();
            return true;
        }
        return false;
    }

    /**
     * Runs on the main thread for each DetailMessageEvent posted while the fragment is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void loginSubScribe(DetailMessageEvent messageEvent) {
        // A logged-in user whose account type is above 0 but who has no mobile number is sent to
        // phone binding instead of token sync, when the config requires binding. If binding is
        // optional, the token is synced as usual.
        if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile())) {
            if (ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                new OneKeyLoginCommon(activity, mContext, bundle, true);
            } else if (readApp.isLogins) {
                xiaoeLogin();
            }
        } else if (readApp.isLogins) {
            xiaoeLogin();
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        if (xiaoEWeb != null) {
            xiaoEWeb.onPause();
        }
    }

    /**
     * Unregisters from EventBus before destroying the web view, so no late login event can call
     * xiaoeLogin on a destroyed XiaoEWeb.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (xiaoEWeb != null) {
            xiaoEWeb.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (xiaoEWeb != null) {
            xiaoEWeb.onResume();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (xiaoEWeb != null) {
            xiaoEWeb.onActivityResult(requestCode, resultCode, data);
        }
    }



    /**
     * A nested "bundle" entry replaces the outer extras entirely, so its keys win. The remaining
     * parsing matches the activity's: a column under either key case, the URL defaulting to empty,
     * and the share flag defaulting to true.
     */
    @Override
    protected void getBundleExtras(Bundle mExtras) {
        try {
            if (mExtras.containsKey("bundle")) {
                Bundle bundle = mExtras.getBundle("bundle");
                mExtras=bundle;
            }
            if (mExtras.containsKey("Column")) {
                parentColumn = (Column) mExtras.getSerializable("Column");
            } else if (mExtras.containsKey("column")) {
                parentColumn = (Column) mExtras.getSerializable("column");
            }
            thisColumnName = mExtras.getString("columnName");
            m_url = mExtras.getString("url", "");
            isShowShare = mExtras.getBoolean("isShowShare", true);
            if (mExtras.containsKey("columnID")) {
                columnID = mExtras.getString("columnID");
            }

            Loger.i(TAG_LOG, TAG_LOG + "-m_url-" + m_url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
