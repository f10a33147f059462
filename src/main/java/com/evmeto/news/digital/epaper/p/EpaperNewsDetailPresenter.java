/*
 * Loads one e-paper article into a detail view, first making sure the article template is on disk.
 * start reads the cached config to decide whether to fetch the article right away, download the
 * template first and then fetch it, or show an error. The article arrives as a file path, is
 * copied to article.js under the app's files directory, read back, stripped of its script prefix
 * and parsed for the view. Every callback reads the shared newsDetailView, which setView sets and
 * detachView clears, so results that arrive after detaching touch nothing. A separate request
 * fetches the article's view and like counts.
 */
package com.evmeto.news.digital.epaper.p;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.newsdetail.bean.ArticalStatCountBean;
import com.evmeto.news.newsdetail.bean.NewsDetailResponse;
import com.evmeto.news.newsdetail.model.NewsDetailService;
import com.evmeto.news.newsdetail.p.INewsDetailPresenter;
import com.evmeto.news.newsdetail.v.INewsDetailView;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.beans.ConfigResponse;
import com.evmeto.news.welcome.model.WelcomeService;
import com.galvovex.common.util.Loger;

import java.io.File;

import retrofit2.Call;

public class EpaperNewsDetailPresenter implements INewsDetailPresenter {
    private int columnID;
    private int newsID;
    private String contentUrl;
    private INewsDetailView newsDetailView;
    private Call detailCall;
    private String isTemplateDown;
    private Call templateCall;
    private String articleVersion;

    private EpaperNewsDetailPresenter() {
    }

    public EpaperNewsDetailPresenter(int columnID, int newsID, String contentUrl, String articleVersion) {
        this.columnID = columnID;
        this.newsID = newsID;
        this.contentUrl = contentUrl;
        this.articleVersion = articleVersion;
    }

    @Override
    public void start() {
        // The cached config comes back null when nothing is stored, so configResponse stays null
        // and start falls through to the error branch.
        String result = WelcomeService.getInstance().mCache.getAsString("cache_config");
        ConfigResponse configResponse = null;
        if(result != null) {
            configResponse = ConfigResponse.objectFromData(result);
        }
        String templateUrl = "";
        String newName = "";
        if (configResponse != null) {
            templateUrl = configResponse.templateUrl;
        }

        // newName is the last path segment of the template URL, so "a/b/tpl.zip" gives "tpl.zip".
        // A URL with no slash gives lastIndexOf -1, and adding 1 gives 0, so newName is the whole
        // string.
        if (templateUrl != null && templateUrl.length() > 1) {
            newName = (String) templateUrl.subSequence(templateUrl.lastIndexOf("/") + 1,
                    templateUrl.length());
        }

        // isUpdate is the negation of isNewTemplateAndExists for that file name. An empty name is
        // passed when the config has no usable URL.
        boolean isUpdate = !WelcomeService.getInstance().isNewTemplateAndExists(newName);
        isTemplateDown = WelcomeService.getInstance().mCache.getAsString("newsTemplateDown");
        // Skip the download only when the "newsTemplateDown" flag is "true" in any letter case and
        // no update is needed. Otherwise download the template from the config's URL, and with no
        // config at all show the error state.
        if ("true".equalsIgnoreCase(isTemplateDown) && !isUpdate) {
            loadNewsDetail();
        }else if(null != configResponse){
            loadContentTemplate(configResponse.templateUrl);
        }else{
            if (newsDetailView != null) {
                newsDetailView.setLoading(false);
                newsDetailView.showError(true, null);
                newsDetailView.showContentLayout(false);
            }
        }

    }
    public void loadNewsDetail() {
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


                // The article is staged as localClientTemplate/article.js inside the app's private
                // files directory.
                String folderName = ReaderApplication.getInstace().getFilesDir() + File.separator +
                        "FounderReader" + File.separator + "localClientTemplate";
                Loger.e("folderName: ", folderName + "/article.js");
                try {
                    // The old article.js is deleted before the copy, and any exception is ignored
                    // so the copy still runs.
                    boolean isDelete = new File(folderName + "/article.js").delete();
                    Loger.e("onSuccess: ", isDelete + "");
                }catch (Exception ex){
                }
                // The callback's result is used as the source path to copy from, not as the
                // article text itself.
                boolean isSuccess = FileUtils.copyFile(result, folderName + "/article.js", true);
                if (isSuccess) {

                    Loger.i("AAA-article.json","AAAA-article.json:"+result);

                    String   articalString =   FileUtils.readJS(new File(folderName + "/article.js"));
                    String stuffstart= "var gArticleJson = ";
                    NewsDetailResponse newsDetailResponse = null;
                    // A blank file leaves newsDetailResponse null, and refreshView still receives
                    // that null.
                    if(!StringUtils.isBlank(articalString)){
                        // replace removes every occurrence of the prefix, so "var gArticleJson =
                        // {...}" becomes "{...}" before parsing.
                        articalString = articalString.replace(stuffstart,"");
                        Loger.i("AAA-article.json","AAAA-article-articalString:"+articalString);
                        newsDetailResponse = NewsDetailResponse.objectFromData(articalString);
                        Loger.i("AAA-article.json","AAAA-article-real-content:"+newsDetailResponse.content);
                    }


                    if (newsDetailView != null) {
                        newsDetailView.refreshView(newsDetailResponse);
                    }
                } else {
                    // A failed copy goes through the same error path as a failed network request.
                    onFail("");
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

    @Override
    public void setView(INewsDetailView view) {
        newsDetailView = view;
    }

    @Override
    public void detachView() {
        // Clearing the view first turns any callback still pending into a no-op. A stored call is
        // cancelled only when isExecuted reports true.
        if (newsDetailView != null)
            newsDetailView = null;
        if(detailCall !=null){
            if(detailCall.isExecuted()){
                detailCall.cancel();
            }
        }
        if(templateCall !=null){
            if(templateCall.isExecuted()){
                templateCall.cancel();
            }
        }
    }

    /**
     * Builds a name from the two ids, for example attId 3 and newsId 42 give "attId_3_newsId_42".
     */
    public String getNewsFileName(int attId, int newsId) {
        StringBuffer nameBuffer = new StringBuffer();
        nameBuffer.append("attId_");
        nameBuffer.append(attId);
        nameBuffer.append("_newsId_");
        nameBuffer.append(newsId);
        return nameBuffer.toString();
    }

    //下载模板
    public void loadContentTemplate(final String templateUrl) {
        Loger.e("EpaperNewsDetailPresenter", "开始下载模板");
        // The call is kept in templateCall so detachView can cancel it.
        templateCall = WelcomeService.getInstance().downloadTemplateFile(templateUrl, new CallBackListener<Object>() {
            @Override
            public void onStart() {
                if (newsDetailView != null) {
                    newsDetailView.setLoading(true);
                    newsDetailView.showError(false, null);
                }
            }

            @Override
            public void onSuccess(Object result) {
                Loger.e("EpaperNewsDetailPresenter", "下载模板成功");
                // Setting the flag lets a later start skip the download while the template is
                // still current. The article fetch is then chained right after.
                WelcomeService.getInstance().mCache.put("newsTemplateDown", "true");
                loadNewsDetail();
            }

            @Override
            public void onFail(Object result) {
                if (newsDetailView != null) {
                    // Template failure shows a toast and then the same error layout used for
                    // article failures.
                    newsDetailView.showToast(ReaderApplication.getInstace().getString(R.string.template_down_fail));
                    newsDetailView.setLoading(false);
                    newsDetailView.showError(true, null);
                    newsDetailView.showContentLayout(false);
                }
            }
        });
    }

    //获取浏览量点赞数
    public void getArticleStatCount(String aid, String uid){
        // A blank successful response is ignored and the view gets no callback, while a failure
        // passes null to the view.
        BaseService.getInstance().simpleGetRequest(getArticleStatCountUrl(aid, uid), new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if(!StringUtils.isBlank(result)){
                    if(null != newsDetailView){
                        ArticalStatCountBean articalStatCountBean = ArticalStatCountBean.objectFromData(result);
                        newsDetailView.getArticleStatCount(articalStatCountBean);
                    }
                }
            }

            @Override
            public void onFail(String result) {
                if(null != newsDetailView){
                    newsDetailView.getArticleStatCount(null);
                }
            }
        });
    }

    private String getArticleStatCountUrl(String aid, String uid){
        // aid and uid are appended unchanged as query values.
        return "https://apiconfig.example/api/getPaperArticleStat?sid=YOUR_SITE_ID&aid=" + aid + "&uid=" + uid;
    }
}
