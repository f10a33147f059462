/*
 * Drives a news detail screen by fetching article content, templates and stats through service
 * singletons and passing the results to an INewsDetailView. setView attaches the view, and
 * callbacks that touch the view first check it for null, because detachView cancels the stored
 * calls and clears it. loadNewsDetail either downloads the article JSON from contentUrl into an
 * article_<newsID>.js file under the app's files directory, or first fetches a short detail record
 * to obtain contentUrl and then calls itself. DownTemplate checks a cache flag and the configured
 * template file name, loading config if needed, before downloading the content template.
 * TwWebViewClient records each finished web view in an application-wide map keyed by news id.
 */
package com.evmeto.news.home.ui.persenter;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.OSS;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.BaseWebview;
import com.evmeto.news.bean.ConfigCallBackBean;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.model.UploadParamsResponse;
import com.evmeto.news.newsdetail.NewsDetailService.NewsDetailActivity;
import com.evmeto.news.newsdetail.bean.ArticalStatCountBean;
import com.evmeto.news.newsdetail.bean.ArticleStatDyBean;
import com.evmeto.news.newsdetail.bean.NewsSimpleDetail;
import com.evmeto.news.newsdetail.model.NewsDetailService;
import com.evmeto.news.newsdetail.p.INewsDetailPresenter;
import com.evmeto.news.newsdetail.v.INewsDetailView;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.beans.ConfigResponse;
import com.evmeto.news.welcome.model.WelcomeService;
import com.galvovex.common.util.Loger;

import java.io.File;
import java.util.HashMap;

import retrofit2.Call;

public class NewsListDetailPresenter implements INewsDetailPresenter {
    /**
     * Set by setView and nulled by detachView; network callbacks can still arrive after detach,
     * which is why each use is null-checked.
     */
    private INewsDetailView newsDetailView;
    private Call detailCall;
    private Call templateCall;
    private Call getArticleCall;
    public int newsID;
    /**
     * Replaced by loadNewsDetail's fallback branch once the server's short detail record supplies
     * a URL.
     */
    public String contentUrl;
    private int columnID;
    private String articleVersion;
    public int isactive;
    public int articleType;
    /**
     * Raw cache string; DownTemplate treats only "true" (in any case) as meaning the template was
     * already downloaded.
     */
    private String isTemplateDown;
    private static final String uploadFilePath = "";
    private static String endpoint = "";
    private static String accessKeyId = "";
    private static String accessKeySecret = "";

    private static String stsToken = "";
    private static String callBackBody = "";
    private static String mBucket = "";
    private static String uploadDir = "";
    private static String uploadFileSub = "";
    private static String webRoot = "";
    private static String picRoot = "";
    boolean isDownContentUrl = false;
    private OSS oss;
    UploadParamsResponse uploadParamsResponse;
    public NewsListDetailPresenter(){}
    /**
     * Only stores the identifiers; no request starts until one of the load methods is called, and
     * articleVersion is passed on when the content JSON is fetched.
     */
    public NewsListDetailPresenter(int columnID, int newsID, String contentUrl, String articleVersion, int isactive,int articleType) {
        this.columnID = columnID;
        this.newsID = newsID;
        this.contentUrl = contentUrl;
        this.articleVersion = articleVersion;
        this.isactive = isactive;
        this.articleType = articleType;
    }

    @Override
    public void start() {
        isTemplateDown = WelcomeService.getInstance().mCache.getAsString("newsTemplateDown");
        // Prefers the config already held by the application object and falls back to the cached
        // JSON under "cache_config"; it stays null if neither exists.
        ConfigResponse configResponse = ((ThemeData) ReaderApplication.applicationContext).configResponse;
        if (configResponse == null) {
            String configResult = WelcomeService.getInstance().mCache.getAsString("cache_config");
            if (configResult != null) {
                configResponse = ConfigResponse.objectFromData(configResult);
            }
        }

        String newName = "";
        if (configResponse != null) {
            String url = configResponse.templateUrl;
            // Keeps the text after the last slash, e.g. "a/b/tpl.zip" gives "tpl.zip". With no
            // slash, lastIndexOf returns -1, so the whole string is used.
            if (url != null && url.length() > 1)
                newName = (String) url.subSequence(url.lastIndexOf("/") + 1, url.length());
        }
        boolean isUpdateTemplate = !WelcomeService.getInstance().isNewTemplateAndExists(newName);
    }

    /**
     * Decides whether the content template must be downloaded, fetching app config first when none
     * is held or cached.
     */
    public void DownTemplate() {
        isTemplateDown = WelcomeService.getInstance().mCache.getAsString("newsTemplateDown");
        ConfigResponse configResponse = ((ThemeData) ReaderApplication.applicationContext).configResponse;
        if (configResponse == null) {
            String configResult = WelcomeService.getInstance().mCache.getAsString("cache_config");
            if (configResult != null) {
                configResponse = ConfigResponse.objectFromData(configResult);
            }
        }

        String newName = "";
        if (configResponse != null) {
            String url = configResponse.templateUrl;
            if (url != null && url.length() > 1)
                newName = (String) url.subSequence(url.lastIndexOf("/") + 1, url.length());
        }
        boolean isUpdateTemplate = !WelcomeService.getInstance().isNewTemplateAndExists(newName);
        // Downloads when the flag is not "true" or the named template is not the current existing
        // one. For example, a flag of "true" with the template present does nothing.
        if (!"true".equalsIgnoreCase(isTemplateDown) || isUpdateTemplate) {
            if (configResponse != null) {
                loadContentTemplate(configResponse.templateUrl);
            } else {
                // Resets the config retry counter before a fresh load; if that load fails or
                // returns no config, no template is downloaded.
                WelcomeService.getInstance().firstLoadRetry = 0;
                WelcomeService.getInstance().loadAppConfig(new CallBackListener<ConfigCallBackBean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ConfigCallBackBean result) {
                        if (result != null && result.configResponse != null) {
                            loadContentTemplate(result.configResponse.templateUrl);
                        }
                    }

                    @Override
                    public void onFail(ConfigCallBackBean result) {

                    }
                });
            }
        }
    }

    @Override
    public void setView(INewsDetailView view) {
        this.newsDetailView = view;
    }

    @Override
    public void detachView() {
        // Each Call is cancelled only after isExecuted reports that it was enqueued or executed;
        // unstarted calls are left alone.
        if (detailCall != null) {
            if (detailCall.isExecuted()) {
                detailCall.cancel();
            }
        }
        if (templateCall != null) {
            if (templateCall.isExecuted()) {
                templateCall.cancel();
            }
        }
        if (getArticleCall != null) {
            if (getArticleCall.isExecuted()) {
                getArticleCall.cancel();
            }
        }
        if (newsDetailView != null) {
            newsDetailView = null;
        }
    }


    /**
     * For example, attId 3 and newsId 42 give "attId_3_newsId_42".
     */
    public String getNewsFileName(int attId, int newsId) {
        StringBuffer nameBuffer = new StringBuffer();
        nameBuffer.append("attId_").append(attId).append("_newsId_").append(newsId);
        return nameBuffer.toString();
    }

    public void loadNewsDetail() {
        // A contentUrl counts as missing when it is null, empty or the literal text "null" in any
        // case, and then the short detail record is requested instead.
        if (contentUrl != null && !"".equals(contentUrl) && !"null".equalsIgnoreCase(contentUrl)) {
            NewsDetailService.getInstance().getNewsJsonFromServer(contentUrl, columnID, newsID, articleVersion, new CallBackListener<String>() {
                @Override
                public void onStart() {
                    if (newsDetailView != null) {
                        newsDetailView.setLoading(true);
                        newsDetailView.showError(false, null);
                    }
                }

                @Override
                public void onSuccess(String result) {
                    ReaderApplication app = ReaderApplication.getInstace();
                    // Any earlier article_<newsID>.js is deleted before the copy, and a failed
                    // delete (false) is only logged, so the copy still runs.
                    String folderName = app.getFilesDir() + File.separator + "FounderReader" + File.separator + "localClientTemplate";
                    Loger.e("folderName: ", folderName + "/" + "article_" + newsID + ".js");
                    try {
                        boolean isDelete = new File(folderName + "/" + "article_" + newsID + ".js").delete();
                        Loger.e("onSuccess: ", isDelete + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    FileUtils.copyFile(result, folderName + "/" + "article_" + newsID + ".js", true);
                }

                @Override
                public void onFail(String result) {
                    if (newsDetailView != null) {
                        newsDetailView.setLoading(false);
                        newsDetailView.showError(true, null);
                        newsDetailView.showContentLayout(false);
                    }
                }
            });
        } else {
            NewsDetailService.getInstance().getNewsListDetail(columnID, newsID, new CallBackListener<String>() {
                @Override
                public void onStart() {
                    if (newsDetailView != null) {
                        newsDetailView.setLoading(true);
                        newsDetailView.showError(false, null);
                    }
                    Loger.i("loadNewsDetail", "-loadNewsDetail-onStart");
                }

                @Override
                public void onSuccess(String result) {
                    NewsSimpleDetail newsSimpleDetail = NewsSimpleDetail.objectFromData(result);
                    // A response with no usable contentUrl is routed to onFail, which reuses the
                    // same error display as a network failure.
                    if (newsSimpleDetail == null || newsSimpleDetail.contentUrl == null ||
                            "".equals(newsSimpleDetail.contentUrl) ||
                            "null".equalsIgnoreCase(newsSimpleDetail.contentUrl)) {
                        onFail("");
                    } else {
                        // Storing the URL before recursing makes the nested loadNewsDetail take
                        // the first branch, so the recursion goes only one level deep.
                        contentUrl = newsSimpleDetail.contentUrl;
                        if (newsDetailView != null) {
                            ((NewsDetailActivity) newsDetailView).setNewsSimpleDetail(newsSimpleDetail);
                            loadNewsDetail();
                        }
                    }
                }

                @Override
                public void onFail(String result) {
                    if (newsDetailView != null) {
                        newsDetailView.setLoading(false);
                        newsDetailView.showError(true, null);
                        newsDetailView.showContentLayout(false);
                    }
                }
            });
        }
    }

    /**
     * Runs the same download-and-save steps as loadNewsDetail's first branch but uses contentUrl
     * as it stands, without the missing-URL check.
     */
    public void addNewsDetail() {
        NewsDetailService.getInstance().getNewsJsonFromServer(contentUrl, columnID, newsID, articleVersion,
                new CallBackListener<String>() {
                    @Override
                    public void onStart() {
                        if (newsDetailView != null) {
                            newsDetailView.setLoading(true);
                            newsDetailView.showError(false, null);
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        ReaderApplication app = ReaderApplication.getInstace();
                        String folderName = app.getFilesDir() + File.separator + "FounderReader" + File.separator + "localClientTemplate";
                        Loger.e("folderName: ", folderName + "/" + "article_" + newsID + ".js");
                        try {
                            boolean isDelete = new File(folderName + "/" + "article_" + newsID + ".js").delete();
                            Loger.e("onSuccess: ", isDelete + "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        FileUtils.copyFile(result, folderName + "/" + "article_" + newsID + ".js", true);
                    }

                    @Override
                    public void onFail(String result) {
                        if (newsDetailView != null) {
                            newsDetailView.setLoading(false);
                            newsDetailView.showError(true, null);
                            newsDetailView.showContentLayout(false);
                        }
                    }
                });
    }

    public void loadContentTemplate(String templateUrl) {
        Loger.e("NewsDetailPresenter", "准备下载模板");
        // The returned Call is stored so that detachView can cancel an in-flight template
        // download.
        templateCall = WelcomeService.getInstance().downloadTemplateFile(templateUrl, new CallBackListener() {
            @Override
            public void onStart() {
                if (newsDetailView != null) {
                    newsDetailView.setLoading(true);
                    newsDetailView.showError(false, null);
                }
            }

            @Override
            public void onSuccess(Object result) {
                Loger.e("NewsDetailPresenter", "下载模板成功");

                //标示模板下载成功,以后不必再下载
                WelcomeService.getInstance().mCache.put("newsTemplateDown", "true");
            }

            // On failure a toast from the template_down_fail string resource is shown along with
            // the error state; the cache flag stays unset, so a later DownTemplate will try again.
            @Override
            public void onFail(Object result) {
                if (newsDetailView != null) {
                    newsDetailView.showToast(ReaderApplication.getInstace().getResources().getString(R.string.template_down_fail));
                    newsDetailView.setLoading(false);
                    newsDetailView.showError(true, null);
                    newsDetailView.showContentLayout(false);
                }
            }
        });
    }

    public void loadArticleStatDy() {
        // newsID is sent as its decimal string form.
        NewsDetailService.getInstance().getArticleStatDy(String.valueOf(newsID), new CallBackListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object result) {
                String resultString = (String) result;
                // The response is parsed before the blank check, so only delivery to the view
                // depends on the result being non-blank.
                ArticleStatDyBean articleStatDyBean = ArticleStatDyBean.objectFromData(resultString);
                if (!StringUtils.isBlank(resultString) && newsDetailView != null) {
                    newsDetailView.getArticleStatDy(articleStatDyBean);
                }
            }

            @Override
            public void onFail(Object result) {

            }
        });
    }

    /**
     * Takes the article id as a string and parses the response into an ArticalStatCountBean, which
     * reaches the view only when the response text is non-blank.
     */
    public void getArticleStatCount(String aid) {
        NewsDetailService.getInstance().getArticleStatDy(aid, new CallBackListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object result) {
                String resultString = (String) result;
                ArticalStatCountBean articalStatCountBean = ArticalStatCountBean.objectFromData(resultString);
                if (!StringUtils.isBlank(resultString) && newsDetailView != null) {
                    newsDetailView.getArticleStatCount(articalStatCountBean);
                }
            }

            @Override
            public void onFail(Object result) {

            }
        });
    }



    /**
     * The parameters shadow the fields newsID and cid, so this can fetch any article. The sid from
     * the token helper's headers goes into the URL, and the Call is stored for detachView.
     */
    public void getArticle(int newsID,int cid){
        final HashMap<String, String> headersAndParams = TokenUtils.getRequestHeadersAndParams();
        String url = TokenUtils.getArticle(newsID,cid, headersAndParams.get("sid"));
        getArticleCall = BaseService.getInstance().simpleGetRequest(url, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // fastjson parses the body into a plain HashMap, and a null result means the view
                // is not called.
                HashMap hashMap = JSON.parseObject(result,HashMap.class);
                if (hashMap != null)
                    if(newsDetailView != null)
                        newsDetailView.getArticle(hashMap);
            }

            @Override
            public void onFail(String result) {

            }
        });
    }

    /**
     * An inner, non-static class, so each instance keeps a reference to its presenter; its own
     * newsID field shadows the presenter's.
     */
    public class TwWebViewClient extends WebViewClient {

        TwWebViewClient(int newsID) {
            this.newsID = newsID;
        }

        int newsID;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The WebView must be a BaseWebview or the cast throws. The key is newsID as a string,
            // so a later page for the same id replaces the earlier entry.
            ReaderApplication.getInstace().mapFragments.put(newsID + "", (BaseWebview) view);
        }

    }

}
