/*
 * Hosts the Youzan mall page in a YouzanBrowser and connects its events to the app's login and
 * sharing. initView picks a dialog colour from the shared theme data, binds the views and takes
 * the mall address from the in-memory or cached config. initData then loads that address and,
 * through setupYouzan, subscribes handlers for the login, file-chooser, page-loaded and share
 * events. The login handler asks YouzanPresenterIml for a user token or a guest token, or starts
 * one-key login for a result. onActivityResult replaces the login handling once that result
 * arrives and hands other request codes to the browser's file chooser.
 */
package com.evmeto.news.home.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.YouZanBean;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.home.presenter.YouzanPresenterIml;
import com.evmeto.news.home.view.YouZanView;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.beans.ConfigResponse;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.event.AbsStateEvent;
import com.youzan.androidsdk.model.goods.GoodsShareModel;
import com.youzan.androidsdkx5.YouzanBrowser;

public class YouZanBasicActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

  /**
   * Chosen in initView from themeGray: 1 gives the grey resource, 0 parses themeColor, and any
   * other value parses the theme colour from the global config.
   */
  private int dialogColor;
  /**
   * The application object is cast to ThemeData, so it must implement that type or the activity
   * fails with a ClassCastException when created.
   */
  private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
  /**
   * Replaced in initView by youZanMallUrl whenever a config response is found; initData loads
   * nothing only when this is blank.
   */
  public String url = "url";
  /**
   * Sent to one-key login as needForResult_FLAG and matched again in onActivityResult to tell a
   * login result from a file-chooser result.
   */
  static final int REQUEST_CODE_LOGIN = 0x11;
  SwipeRefreshLayout refreshLayout;
  YouzanBrowser mView;
  RelativeLayout mTitleLay;

  @Override
  protected void initView() {
    // Adding and then clearing FLAG_TRANSLUCENT_STATUS leaves it off, and the window then draws
    // the system bar background itself before setStatusBar runs.
    if (VersionJudgeUtils.API21()) {
      Window window = getWindow();
      window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }
    //主题色为空时，改用配置中的主题色
    if (themeData.themeGray == 0 && StringUtils.isBlank(themeData.themeColor)) {
      // Writes to the shared ThemeData, so other readers see it too; for example, themeGray 0 with
      // a blank themeColor becomes 2, which takes the config colour and keeps Color.parseColor
      // from throwing on an empty string.
      themeData.themeGray = 2;
    }
    if (themeData.themeGray == 1) {
      dialogColor = getResources().getColor(R.color.one_key_grey);
    } else if (themeData.themeGray == 0) {
      dialogColor = Color.parseColor(themeData.themeColor);
    } else {
      dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
    }
    setStatusBar();
    mView = findViewById(R.id.view);
    refreshLayout = findViewById(R.id.swipe);
    mTitleLay = findViewById(R.id.youzan_title_lay);
    mTitleLay.setVisibility(View.VISIBLE);
    refreshLayout.setOnRefreshListener(this);
    // 设置刷新图标的颜色
    refreshLayout.setColorSchemeColors(Color.BLUE, Color.RED);
    // Pull-to-refresh stays off until the page-loaded event registered in setupYouzan turns it on.
    refreshLayout.setEnabled(false);
    String cacheConfig = mCache.getAsString("cache_config");
    // With no cache, the literal text "null" or an empty string, url keeps its field value; the
    // in-memory configResponse is only consulted when a cached string exists.
    if (cacheConfig == null || "null".equalsIgnoreCase(cacheConfig) || cacheConfig.length() <= 0) {
    } else {
      ConfigResponse configResponse = null;
      if (themeData.configResponse != null) {
        configResponse = themeData.configResponse;
      } else {
        configResponse = ConfigResponse.objectFromData(cacheConfig);
      }
      if (configResponse != null) {
        url = configResponse.youZanMallUrl;
      }
    }
  }


  @Override
  protected void initData() {
    if (StringUtils.isBlank(url)) {
      return;
    }
    // The subscriptions are made after loading starts, and when url is blank none of the Youzan
    // events are subscribed at all.
    mView.loadUrl(url, WebViewUtils.getRefererHeader(mView.getUrl()));
    setupYouzan();
  }

  @Override
  protected int setDarkModeTheme() {
    return R.style.MyAppTheme;
  }

  @Override
  protected int setNormalModeTheme() {
    return R.style.MyAppTheme;
  }

  @Override
  protected void getBundleExtras(Bundle extras) {
  }

  @Override
  protected int getContentViewLayoutID() {
    return R.layout.fragment_youzan;
  }

  @Override
  public void onNetDisConnect() {
  }

  @Override
  public void onNetConnected(NetworkUtils.NetType type) {
  }

  @Override
  protected boolean ActivityIsBackUp() {
    return true;
  }

  @Override
  protected String ActivityTitle() {
    return ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.youZanLeftName;
  }

  @Override
  protected int getContentViewLayoutOlderVersionID() {
    return 0;
  }

  @Override
  public void onBackPressed() {
    //如果页面可以返回，优先执行页面返回逻辑
    if (!mView.pageGoBack()) {
      super.onBackPressed();
    }
  }

  @Override
  public void onRefresh() {
    //刷新重载页面
    mView.reload();
  }


  /**
   * 注册有赞页面的登录、选择、加载完成和分享事件
   */
  private void setupYouzan() {
    // The same privacy-and-switch condition also gates every YouzanSDK.sync call below, while
    // mView.sync runs whenever a token arrives.
    if (readApp.isAgreePrivacy
        && readApp.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch) {
      YouzanSDK.isDebug(true);
    }
    /* 注册登录授权事件 */
    mView.subscribe(new AbsAuthEvent() {
      @Override
      public void call(final Context context, boolean needLogin) {
        // Three paths: a logged-in user gets a user token, a guest on a page that needs login is
        // sent to one-key login, and any other guest gets a guest token.
        if (readApp.isLogins) {
          YouZanView youZanView = new YouZanView() {
            @Override
            public void initTokenView(String responseString) {
            }

            @Override
            public void loginView(String responseString) {
              if (responseString != null) {
                YouZanBean YouZanbean = new YouZanBean();
                YouZanbean = YouZanBean.objectFromData(responseString);
                // On failure the toast shows the response message, or an empty string when there
                // is none or the response did not parse.
                if (YouZanbean != null && YouZanbean.isSuccess()) {
                  YouzanToken token = new YouzanToken();
                  token.setAccessToken(YouZanbean.getData().getAccess_token());
                  token.setCookieValue(YouZanbean.getData().getCookie_value());
                  token.setCookieKey(YouZanbean.getData().getCookie_key());
                  if (readApp.isAgreePrivacy
                      && readApp.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch) {
                    YouzanSDK.sync(context, token);
                  }
                  mView.sync(token);
                } else {
                  ToastUtils.show((YouZanbean != null && !StringUtils.isBlank(YouZanbean.getMsg())) ? YouZanbean.getMsg() : "");
                }
              }
            }
          };
          Account account = getAccountInfo();
          // Here this is the anonymous AbsAuthEvent object, not the activity.
          YouzanPresenterIml youzanPresenterIml = new YouzanPresenterIml(mContext, this, youZanView);
          // Without a stored account no login request is sent, so the page receives no token on
          // this path.
          if (account != null) {
            youzanPresenterIml.login("zwbd", String.valueOf(account.getUid()), TokenUtils.getDeviceID());
          }
        } else {
          if (needLogin) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isRedirectLogin", true);
            bundle.putBoolean("needForResult", true);
            bundle.putBoolean("isYouzanLogin", true);
            bundle.putBoolean("isYouzanFrom", true);
            bundle.putInt("needForResult_FLAG", REQUEST_CODE_LOGIN);
            // The login screen is asked for a result with REQUEST_CODE_LOGIN, which
            // onActivityResult handles.
            new OneKeyLoginCommon(YouZanBasicActivity.this, mContext, bundle);
          } else {
            YouZanView youZanView = new YouZanView() {

              @Override
              public void initTokenView(String responseString) {
                if (responseString != null) {
                  YouZanBean YouZanbean = new YouZanBean();
                  YouZanbean = YouZanBean.objectFromData(responseString);
                  // Guest success is judged by a message equal to "success" rather than isSuccess,
                  // and a failed response shows no toast.
                  if (YouZanbean != null && "success".equals(YouZanbean.getMsg())) {
                    YouzanToken token = new YouzanToken();
                    token.setAccessToken(YouZanbean.getData().getAccess_token());
                    token.setCookieValue(YouZanbean.getData().getCookie_value());
                    token.setCookieKey(YouZanbean.getData().getCookie_key());
                    if (readApp.isAgreePrivacy
                        && readApp.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch) {
                      YouzanSDK.sync(context, token);
                    }
                    mView.sync(token);
                  }
                }
              }

              @Override
              public void loginView(String responseString) {

              }
            };
            YouzanPresenterIml youzanPresenterIml = new YouzanPresenterIml(mContext, this, youZanView);
            youzanPresenterIml.initToken("zwbd", TokenUtils.getDeviceID());
          }
        }
      }
    });

    // The web view needs to be registered once the start activity for result event is triggered.
    // For example, select pictures, upload articles, and so on.
    //注:如果是H5有上传图片，发表言论等需要调起本地相机拍照或相册选照等必须要要加此事件，让YZB捕获。
    mView.subscribe(new AbsChooserEvent() {
      @Override
      public void call(Context context, Intent intent, int requestCode) throws ActivityNotFoundException {
        // The result comes back through onActivityResult, where a request code other than
        // REQUEST_CODE_LOGIN is passed to the browser.
        startActivityForResult(intent, requestCode);
      }
    });

    // （可选）监听页面加载完成事件
    mView.subscribe(new AbsStateEvent() {
      @Override
      public void call(Context context) {
        // 停止刷新动画
        refreshLayout.setRefreshing(false);
        // 放开下拉刷新
        refreshLayout.setEnabled(true);
      }
    });

    //（可选）监听分享事件
    mView.subscribe(new AbsShareEvent() {
      @Override
      public void call(Context context, GoodsShareModel data) {
        // Description and link are joined with no separator, so a description "Sale" and a link
        // "x" give "Salex".
        String shareMsg = data.getDesc() + data.getLink();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, data.getTitle());
        // FLAG_ACTIVITY_NEW_TASK lets the share target start in its own task.
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
      }
    });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_CODE_LOGIN) {
      //登录完成，重新初始化登录事件
      mView.subscribe(new AbsAuthEvent() {
        @Override
        public void call(final Context context, boolean needLogin) {
          YouZanView youZanView = new YouZanView() {
            @Override
            public void initTokenView(String responseString) {
            }

            @Override
            public void loginView(String responseString) {
              if (responseString != null) {
                YouZanBean YouZanbean = new YouZanBean();
                YouZanbean = YouZanBean.objectFromData(responseString);
                if (YouZanbean != null && YouZanbean.isSuccess()) {
                  YouzanToken token = new YouzanToken();
                  token.setAccessToken(YouZanbean.getData().getAccess_token());
                  token.setCookieValue(YouZanbean.getData().getCookie_value());
                  token.setCookieKey(YouZanbean.getData().getCookie_key());
                  if (readApp.isAgreePrivacy
                      && readApp.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch) {
                    YouzanSDK.sync(context, token);
                  }
                  mView.sync(token);
                } else {
                  ToastUtils.show((YouZanbean != null && !StringUtils.isBlank(YouZanbean.getMsg())) ? YouZanbean.getMsg() : "");
                }
              }
            }
          };
          Account account = getAccountInfo();
          YouzanPresenterIml youzanPresenterIml = new YouzanPresenterIml(YouZanBasicActivity.this, this, youZanView);
          if (account != null) {
            youzanPresenterIml.login("zwbd", String.valueOf(account.getUid()), TokenUtils.getDeviceID());
          } else {
            Loger.e("=======onActivityResult=====","========else====="+needLogin);
            if(needLogin){
              // The result of going back is not checked; the page simply moves back if it has
              // history.
              mView.pageGoBack();
            }
            // Subscribes all four handlers again, including the original handler that decides by
            // isLogins.
            setupYouzan();
          }
        }
      });
      // 刷新页面
      mView.reload();
    } else {
      Loger.e("=======onActivityResult=====","========requestCode====="+requestCode);
      // Other results go to the page's file chooser; one that is not a picked file tells the
      // browser that no token will be synced.
      if (!mView.isReceiveFileForWebView(requestCode, data)) {
        // Reached when isReceiveFileForWebView returns false for this request code and data.
        mView.syncNot();
      }
    }
  }
}
