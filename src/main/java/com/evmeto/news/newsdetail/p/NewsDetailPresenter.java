/*
 * Drives the news detail screen. start decides whether the article template must be downloaded
 * first; loadContentTemplate fetches it and marks it done in the cache. loadNewsDetail then
 * resolves the article content URL and writes the article script into the local template folder
 * before asking the view to refresh. Every callback shares the attached view and checks it for
 * null, so detachView can drop the view and cancel pending calls while requests are still in
 * flight. Separate requests fetch like, comment and view counts and raw article data and pass them
 * to the same view.
 */
package com.evmeto.news.newsdetail.p;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.OSS;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.bean.ConfigCallBackBean;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.model.UploadParamsResponse;
import com.evmeto.news.newsdetail.bean.ArticalStatCountBean;
import com.evmeto.news.newsdetail.bean.ArticleStatDyBean;
import com.evmeto.news.newsdetail.bean.NewsDetailResponse;
import com.evmeto.news.newsdetail.bean.NewsSimpleDetail;
import com.evmeto.news.newsdetail.model.NewsDetailService;
import com.evmeto.news.newsdetail.v.INewsDetailView;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.beans.ConfigResponse;
import com.evmeto.news.welcome.model.WelcomeService;
import com.galvovex.common.util.Loger;

import java.io.File;
import java.util.HashMap;

import retrofit2.Call;

public class NewsDetailPresenter implements INewsDetailPresenter {
	/**
	 * columnID and newsID identify the article in the detail requests; newsID also names the
	 * article_<newsID>.js file and is the id for loadArticleStatDy.
	 */
	private int columnID;
	public int newsID;

	/**
	 * An empty, null or literal "null" value makes loadNewsDetail fetch the simple detail first to
	 * fill this in.
	 */
	public String contentUrl;
	boolean isDownContentUrl = false;
	private INewsDetailView newsDetailView;

	/** 获取oss上传信息 */
	UploadParamsResponse uploadParamsResponse;
	private OSS oss;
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
	/**
	 * Passed through unchanged to getNewsJsonFromServer.
	 */
	private String articleVersion;

	/**
	 * Held so detachView can cancel the template download.
	 */
	private Call templateCall;

	/**
	 * Held so detachView can cancel the request made by getArticle.
	 */
	private Call getArticleCall;

	/**
	 * detachView 的时候判断是否已执行，已执行则 cancel。
	 */
	private Call detailCall;

	@Override
	public void start() {
		// 加载新闻内容模板
		isTemplateDown = WelcomeService.getInstance().mCache.getAsString("newsTemplateDown");
		// The config comes from the application object first, which must be a ThemeData for this
		// cast to succeed.
		ConfigResponse configResponse = ((ThemeData) ReaderApplication.applicationContext).configResponse;
		if (configResponse == null) {
			// app重启之后，之前做了持久化处理，取缓存值
			String configResult = WelcomeService.getInstance().mCache.getAsString("cache_config");
			if (configResult != null) {
				configResponse = ConfigResponse.objectFromData(configResult);
			}
		}
		String newName = "";
		if (configResponse != null) {
			String url = configResponse.templateUrl;
			if (url != null && url.length() > 1) {
				// The template file name is the last path segment of templateUrl, e.g. "a/b/t.zip"
				// gives "t.zip"; a null URL or one of length 0 or 1 leaves the name empty.
				newName = (String) url.subSequence(url.lastIndexOf("/") + 1, url.length());
			}
		}
		// True when the configured template is not the current one or is not on disk.
		boolean isUpdateTemplate = !WelcomeService.getInstance().isNewTemplateAndExists(newName);
		// && !isUpdateTemplate 这一块判断的是 模板没有下载完成，但是设置了新模板的情况
		if ("true".equalsIgnoreCase(isTemplateDown) && !isUpdateTemplate) {
			// 已经下载了模板：
			loadNewsDetail();
		} else {
			// With no config in memory or cache, the retry counter is reset and the config
			// reloaded. Only a success that carries a config continues to the template download; a
			// failure leaves the screen as it is.
			if (configResponse != null) {
				loadContentTemplate(configResponse.templateUrl);
			} else {
				// caches 里面取不到config;
				WelcomeService.getInstance().firstLoadRetry = 0;
				// 加载重试 ：
				WelcomeService.getInstance().loadAppConfig(new CallBackListener<ConfigCallBackBean>() {

					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(ConfigCallBackBean bean) {
						if (bean != null && bean.configResponse != null) {
							loadContentTemplate(bean.configResponse.templateUrl);
						}
					}

					@Override
					public void onFail(ConfigCallBackBean bean) {
					}
				});
			}
		}
	}

	/**
	 * contentUrl may be empty, in which case loadNewsDetail looks it up by columnID and newsID.
	 */
	public NewsDetailPresenter(int columnID, int newsID, String contentUrl, String articleVersion) {
		this.columnID = columnID;
		this.newsID = newsID;
		this.contentUrl = contentUrl;
		this.articleVersion = articleVersion;
	}

	public NewsDetailPresenter() {
	}

	/**
	 * Cache flag read in start; loadContentTemplate writes "true" to it after a successful
	 * download.
	 */
	private String isTemplateDown;

	@Override
	public void setView(INewsDetailView view) {
		this.newsDetailView = view;
	}

	@Override
	public void detachView() {
		// Cancels each request that has already been executed, then clears the view so late
		// callbacks skip every UI update.
		if (detailCall != null && detailCall.isExecuted()) {
			detailCall.cancel();
		}
		if (templateCall != null && templateCall.isExecuted()) {
			templateCall.cancel();
		}
		if (getArticleCall != null && getArticleCall.isExecuted()) {
			getArticleCall.cancel();
		}
		if (newsDetailView != null) {
			this.newsDetailView = null;
		}
	}

	/**
	 * @param attId
	 * @param newsId
	 * @return String
	 * @discription 获取文件名称， 通过 attId 和 newsId 拼接
	 */
	public String getNewsFileName(int attId, int newsId) {
		// For example, attId 5 and newsId 12 give "attId_5_newsId_12".
		StringBuffer nameBuffer = new StringBuffer();
		nameBuffer.append("attId_");
		nameBuffer.append(attId);
		nameBuffer.append("_newsId_");
		nameBuffer.append(newsId);
		return nameBuffer.toString();
	}

	/**
	 * @Description: 获取新闻详情。
	 **/
	public void loadNewsDetail() {
		// Two steps: without a usable contentUrl the simple detail is fetched first, its
		// contentUrl is stored, and the method calls itself, which then takes the else branch.
		if (contentUrl == null || "".equals(contentUrl) || "null".equalsIgnoreCase(contentUrl)) {

			NewsDetailService.getInstance().getNewsDetail(columnID, newsID, new CallBackListener<String>() {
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
					// A missing or blank contentUrl is handled like a request failure, so the view
					// shows the error state.
					if (newsSimpleDetail == null || newsSimpleDetail.contentUrl == null
							|| "".equals(newsSimpleDetail.contentUrl)
							|| "null".equalsIgnoreCase(newsSimpleDetail.contentUrl)) {
						// 没有获取到contentUrl则显示错误
						onFail("");
						return;
					}
					contentUrl = newsSimpleDetail.contentUrl;
					// The view must be the NewsDetailActivity for this cast, and the recursive
					// load runs only while a view is attached.
					if (newsDetailView != null) {
						((com.evmeto.news.newsdetail.NewsDetailService.NewsDetailActivity) newsDetailView)
								.setNewsSimpleDetail(newsSimpleDetail);
						loadNewsDetail();
					}

				}

				@Override
				public void onFail(String retObj) {
					if (newsDetailView != null) {
						newsDetailView.setLoading(false);
						newsDetailView.showError(true, null);
						newsDetailView.showContentLayout(false);
					}
				}

			});
		} else {
			String url = contentUrl;
			NewsDetailService.getInstance().getNewsJsonFromServer(url, columnID, newsID, articleVersion,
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
							// Article files live under FounderReader/localClientTemplate in the
							// app's internal files directory.
							String folderName = ReaderApplication.getInstace().getFilesDir() + File.separator
									+ "FounderReader" + File.separator + "localClientTemplate";
							Loger.e("folderName: ", folderName + "/article_" + newsID + ".js");
							boolean flag = new File(folderName + "/article_" + newsID + ".js").exists();
							// The result is used as the source path and copied over
							// article_<newsID>.js; if the copy fails, onFail runs.
							flag = FileUtils.copyFile(result, folderName + "/article_" + newsID + ".js", true);
							if (flag) {
								String articalString = FileUtils.readJS(
										new File(folderName + "/article_" + newsID + ".js"));
								String stuffstart = "var gArticleJson = ";
								NewsDetailResponse newsDetailResponse = null;
								if (!StringUtils.isBlank(articalString)) {
									// The file holds a script assignment. Removing the "var
									// gArticleJson = " prefix leaves the JSON, and an empty object
									// "{}" or "{ }" counts as no content.
									articalString = articalString.replace(stuffstart, "");
									if ("{}".equalsIgnoreCase(articalString) || "{ }".equalsIgnoreCase(articalString)
											|| StringUtils.isBlank(articalString)) {
										newsDetailResponse = null;
									}
								}
								// 成功时设置当前页面的模版为正在使用的模版
								flag = new File(folderName + "/article.js").exists();
								// The result is also copied over article.js, marking it as the
								// article the template page currently uses.
								flag = FileUtils.copyFile(result, folderName + "/article.js", true);
								if (newsDetailView != null) {
									newsDetailView.refreshView(newsDetailResponse);
								} else {
									// With no view attached, onFail changes nothing.
									onFail("");
								}
							} else {
								onFail("");
							}
						}

						@Override
						public void onFail(String retObj) {
							if (newsDetailView != null) {
								newsDetailView.setLoading(false);
								newsDetailView.showError(true, null);
								newsDetailView.showContentLayout(false);

							}
						}
					});
		}

	}

	public void loadContentTemplate(String url) {
		Loger.e("NewsDetailPresenter", "准备下载模板");
		// The returned call is stored so detachView can cancel it.
		templateCall = WelcomeService.getInstance().downloadTemplateFile(url, new CallBackListener() {

			@Override
			public void onStart() {
				if (newsDetailView != null) {
					newsDetailView.setLoading(true);
					newsDetailView.showError(false, null);
				}
			}

			@Override
			public void onSuccess(Object bean) {
				Loger.e("NewsDetailPresenter", "下载模板成功");
				// The flag is set before loading, so later start calls skip the download while the
				// configured template still exists.
				WelcomeService.getInstance().mCache.put("newsTemplateDown", "true");
				loadNewsDetail();
			}

			@Override
			public void onFail(Object bean) {
				if (newsDetailView != null) {
					newsDetailView.showToast(
							ReaderApplication.getInstace().getResources().getString(R.string.template_down_fail));
					newsDetailView.setLoading(false);
					newsDetailView.showError(true, null);
					newsDetailView.showContentLayout(false);
				}
			}

		});
	}

	/**
	 * 获取点赞、评论数和浏览量
	 */
	public void loadArticleStatDy() {
		// newsID is sent as text.
		NewsDetailService.getInstance().getArticleStatDy(String.valueOf(newsID), new CallBackListener() {
			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(Object result) {
				ArticleStatDyBean articleStatDyBean = ArticleStatDyBean.objectFromData((String) result);
				// Parsing runs before the blank check, and a blank result returns without
				// notifying the view.
				if (StringUtils.isBlank((String) result))
					return;
				if (newsDetailView != null) {
					newsDetailView.getArticleStatDy(articleStatDyBean);
				}
			}

			@Override
			public void onFail(Object retObj) {

			}
		});
	}

	/**
	 * 获取数字报统计数
	 *
	 * @param article_id
	 */
	public void getArticleStatCount(String article_id) {
		// Uses the same stat request as loadArticleStatDy, but for the given article id, and
		// parses the result into ArticalStatCountBean for the view.
		NewsDetailService.getInstance().getArticleStatDy(article_id, new CallBackListener() {
			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(Object result) {
				ArticalStatCountBean articleStatDyBean = ArticalStatCountBean.objectFromData((String) result);
				if (StringUtils.isBlank((String) result))
					return;
				if (newsDetailView != null) {
					newsDetailView.getArticleStatCount(articleStatDyBean);
				}
			}

			@Override
			public void onFail(Object retObj) {

			}
		});
	}

	public void getArticle(int newsid, int catid) {
		HashMap<String, String> requestParams = TokenUtils.getRequestHeadersAndParams();
		// The article URL includes the sid value from the shared request params, and the call is
		// kept for detachView.
		getArticleCall = BaseService.getInstance()
				.simpleGetRequest(TokenUtils.getArticle(newsid, catid, requestParams.get("sid")), new CallBackListener<String>() {
					@Override
					public void onStart() {

					}

					@Override
					public void onSuccess(String result) {
						// The response JSON is parsed into a string map; a null map or a detached
						// view skips the view callback.
						HashMap<String, String> data = JSON.parseObject(result, HashMap.class);
						if (data != null && newsDetailView != null) {
							newsDetailView.getArticle(data);

						}
					}

					@Override
					public void onFail(String retObj) {

					}
				});
	}
}
