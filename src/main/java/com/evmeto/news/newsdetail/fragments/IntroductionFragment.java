/*
 * Shows an article's introduction HTML in a WebView-based editor and turns taps on its links into
 * in-app screens. setTextContext is the main path: it rewrites the HTML, configures the WebView,
 * wraps the markup with getLocalFontInHTML so a configured asset font applies, and loads it. Its
 * WebViewClient parses each tapped URL to choose an activity, and its WebChromeClient greys the
 * page when the theme asks. setRichText and getHtml are separate TextView paths: one renders
 * markup through RichText with a line cap, the other supplies images to Html parsing by fetching
 * them with Glide. All of these read inherited fields (mContext, readApp, themeData) that this
 * class does not set.
 */
package com.evmeto.news.newsdetail.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.askbarPlus.ui.AskBarPlusDetailActivity;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.home.ui.service.HomeServiceWebViewActivity;
import com.evmeto.news.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.evmeto.news.topicPlus.ui.TopicPlusColumnDetailActivity;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.TypefaceTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.common.util.Loger;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

import java.util.Locale;

import org.xml.sax.XMLReader;

import richeditor.RichEditor3;

/**
 * The four view fields are filled by IntroductionFragment_ViewBinding when the layout from
 * getContentViewLayoutID is bound, and are set back to null on unbind, so they can only be used
 * between those two points.
 */
public class IntroductionFragment extends BaseFragment {
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.webViewHtml)
    RichEditor3 webViewHtml;
    @BindView(R.id.text_introduction)
    TextView textIntroduction;
    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;
    Spanned spanned = null;
    /**
     * Tag handler for Html parsing: when it sees an img tag, it makes the image just written to
     * the output clickable as well.
     */
    Html.TagHandler MyTagHandler = new Html.TagHandler() {

        // Span placed over an image's placeholder character; a click only logs the image URL under
        // the tag "img_click".
        class ClickableImage extends ClickableSpan {
            private Context context;
            private String url;

            public ClickableImage(Context context, String url) {
                this.context = context;
                this.url = url;
            }

            @Override
            public void onClick(View widget) {
                Log.e("img_click", url);
            }

        }

        @Override
        public void handleTag(boolean opening, String tag, Editable output,
                              XMLReader xmlReader) {
            // Lower-casing first makes the match case-insensitive, so "IMG" and "Img" are handled
            // the same as "img".
            if (tag.toLowerCase(Locale.getDefault()).equals("img")) {
                // 获取长度
                int len = output.length();
                // 获取图片地址
                ImageSpan[] images = output.getSpans(len - 1, len,
                        ImageSpan.class);
                String imgURL = images[0].getSource();
                // 使图片可点击并监听点击事件
                Log.e("imgURL", imgURL);
                if (len - 1 >= 0) {
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps the clickable range on that one character
                    // even if text is later inserted at either edge.
                    output.setSpan(new ClickableImage(mContext, imgURL),
                            len - 1, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            }
        }
    };

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_introduction;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Both error variants go through showError, so that single method decides how every error is
     * shown; a network error passes an empty message.
     */
    @Override
    public void showException(String msg) {
        showError(msg);
    }

    @Override
    public void showNetError() {
        showError("");
    }

    @Override
    protected void onFirstUserVisible() {
        // The host activity is captured the first time the fragment becomes visible to the user.
        activity = getActivity();
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    /**
     * Takes the raw introduction HTML, adjusts it, and loads it into webViewHtml; the prefixed
     * style makes every element break long words instead of overflowing the width.
     */
    public void setTextContext(String content) {
        String content_margin = "<style>\n" +
                "    *{\n" +
                "        word-wrap: break-word;\n" +
                "    }\n" +
                "</style>" + content;
        // Each text-indent value found is doubled, largest first: 32em becomes 64em before 16em
        // becomes 32em, and so on down to 2em becoming 4em. Because each block runs after the one
        // for the value it produces, a doubled value never matches a later pattern, so
        // "text-indent: 2em;" ends as 4em, not 8em. Reordering these blocks would double some
        // indents twice. replaceAll takes a regex, and these patterns hold no regex special
        // characters.
        if (content_margin.contains("text-indent: 32em;")) {
            String ss = "text-indent: 64em;";
            content_margin = content_margin.replaceAll("text-indent: 32em;", ss);

        }
        if (content_margin.contains("text-indent: 16em;")) {
            String ss = "text-indent: 32em;";
            content_margin = content_margin.replaceAll("text-indent: 16em;", ss);

        }
        if (content_margin.contains("text-indent: 8em;")) {
            String ss = "text-indent: 16em;";
            content_margin = content_margin.replaceAll("text-indent: 8em;", ss);

        }
        if (content_margin.contains("text-indent: 7em;")) {
            String ss = "text-indent: 14em;";
            content_margin = content_margin.replaceAll("text-indent: 7em;", ss);

        }
        if (content_margin.contains("text-indent: 6em;")) {
            String ss = "text-indent: 12em;";
            content_margin = content_margin.replaceAll("text-indent: 6em;", ss);

        }
        if (content_margin.contains("text-indent: 5em;")) {
            String ss = "text-indent: 10em;";
            content_margin = content_margin.replaceAll("text-indent: 5em;", ss);

        }
        if (content_margin.contains("text-indent: 4em;")) {
            String ss = "text-indent: 8em;";
            content_margin = content_margin.replaceAll("text-indent: 4em;", ss);

        }
        if (content_margin.contains("text-indent: 3em;")) {
            String ss = "text-indent: 6em;";
            content_margin = content_margin.replaceAll("text-indent: 3em;", ss);

        }
        if (content_margin.contains("text-indent: 2em;")) {
            String ss = "text-indent: 4em;";
            content_margin = content_margin.replaceAll("text-indent: 2em;", ss);

        }
        // The width-cap style and the viewport meta tag are each removed wherever they appear,
        // independently of each other.
        if (content_margin.contains("<style>* {max-width:100%;}</style>")){
            content_margin = content_margin.replace("<style>* {max-width:100%;}</style>","");
        }
        if (content_margin.contains("<meta name=\"viewport\" content=\"width=device-width\"/>")){
            content_margin = content_margin.replace("<meta name=\"viewport\" content=\"width=device-width\"/>","");
        }

        if (content_margin.contains("<style>* {max-width:100%;}</style><meta name=\"viewport\" content=\"width=device-width\"/>")){
            content_margin = content_margin.replace("<style>* {max-width:100%;}</style><meta name=\"viewport\" content=\"width=device-width\"/>","");
        }
        try {
            // 夜间模式下仅替换背景色
            if (readApp.isDarkMode) {
                webViewHtml.setEditorBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));
            }
            // The WebView's width is set to the screen width reported by DisplayUtil minus 30dp
            // converted to pixels.
            ViewGroup.LayoutParams layoutParams = webViewHtml.getLayoutParams();
            layoutParams.width = DisplayUtil.getWidth(mContext)- DisplayUtil.dip2px(mContext, 30);
            webViewHtml.setLayoutParams(layoutParams);
            if (!TextUtils.isEmpty(content_margin)) {
                // JavaScript is needed for the grayscale script injected on load; wide viewport
                // plus overview mode fit the page to the view's width, zoom is turned off, file
                // access is off, and DOM storage is on.
                WebSettings ws = webViewHtml.getSettings();
                ws.setJavaScriptEnabled(true);
                //调整图片至适合webview的大小
                ws.setUseWideViewPort(true);// 缩放至屏幕的大小
                ws.setLoadWithOverviewMode(true);
                ws.setSupportZoom(false);
                //缩放操作
                ws.setBuiltInZoomControls(false);

                ws.setJavaScriptEnabled(true);
                ws.setBlockNetworkImage(false);
                ws.setAllowFileAccess(false);
                // 设置不存储用户输入信息
                ws.setSaveFormData(false);
                ws.setDomStorageEnabled(true);
                ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                // When a title font name is configured, it becomes the sans-serif family, resolved
                // under "fonts/" relative to the asset base URL used when loading.
                if (!StringUtils.isEmpty(readApp.configBean.OverallSetting.font_name_title)) {
                    ws.setSansSerifFontFamily("fonts/" + readApp.configBean.OverallSetting.font_name_title);
                }

                // Text is drawn at 230 percent of its normal size, on top of the default font size
                // set below.
                ws.setTextZoom(230);

                //添加webViewClient后，点击html标签中的链接，也是走自己的程序，不走webView
                webViewHtml.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                        // With the config flag off, every link opens HomeServiceWebViewActivity
                        // with the raw URL. With it on, URLs containing "askPlusColumn" or
                        // "topicColumn" are parsed into native screens, and any other URL falls
                        // back to the same web activity.
                        if (readApp.configBean.ListFunctionSetting.isOpenIntentActivity) {
                            if (url.contains("askPlusColumn")) {
                                try {
                                    // Example: "…/askPlusColumn?newsid=123_4?version=2" loses its
                                    // "?version" tail, splits after "askPlusColumn?" to
                                    // "newsid=123_4", drops "newsid=" to "123_4", and the part
                                    // before "_" gives news_id 123.
                                    String baseUl = "askPlusColumn\\?";
                                    String linkUrl = url;
                                    if (linkUrl.contains("?version")) {
                                        String[] split = linkUrl.split("\\?version");
                                        linkUrl = split[0];
                                    }
                                    String[] split = linkUrl.split(baseUl);
                                    String LinkUrls = split[1].replace("newsid=", "");
                                    String[] strings = LinkUrls.split("_");
                                    String replace = strings[0];
                                    Log.e("uuuuuuuuuuuuu", replace);
                                    Intent intent = new Intent(mContext, AskBarPlusDetailActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("news_id",Integer.parseInt(replace));
                                    bundle.putString("news_title","问答");
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Loger.i(TAG_LOG, TAG_LOG + "-3333333-");
                                    Intent intent = new Intent(mContext, HomeServiceWebViewActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", url);
                                    bundle.putString("columnName", "");
                                    bundle.putBoolean("isShowShare", false);
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                }
                            } else if (url.contains("topicColumn")) {
                                Log.e("yyyyyy", "=====>" + url);
                                String LinkUrl = url;
                                try {
                                    // topicDetailType stays 1 unless the URL has the
                                    // "?topicDetailType=N&version" form.
                                    int topicDetailType = 1;
                                    String baseU = "topicColumn/";
                                    String linkUrl = LinkUrl;
                                    if (linkUrl.contains("?version")) {
                                        String[] split = linkUrl.split("\\?version");
                                        linkUrl = split[0];
                                    }
                                    // Example: "…/topicColumn/a/12?topicDetailType=2&version=3"
                                    // keeps "…/topicColumn/a/12" as the link and reads 2 from
                                    // "2&version=3". Without a following "&version" the default of
                                    // 1 is kept.
                                    if (linkUrl.contains("?topicDetailType")) {
                                        String[] split = linkUrl.split("\\?topicDetailType=");
                                        linkUrl = split[0];
                                        String LinkUrls = split[1];
                                        if (LinkUrls.contains("&version")) {

                                            String[] strings = LinkUrls.split("&version");

                                            Log.e("lllllllllllllllllllll", "====>" + strings[0]);
                                            topicDetailType = Integer.parseInt(strings[0]);
                                        }
                                    }
                                    // The path after "topicColumn/" is split on "/". For
                                    // "…/topicColumn/a/12/34" this gives ["a","12","34"]: index 0
                                    // is skipped, index 1 is the topic id and index 2 the
                                    // discussion id. Any segments after index 2 are ignored.
                                    String[] linkUrlS = linkUrl.split(baseU);
                                    String[] LinkUrlS = linkUrlS[1].replace(baseU, "").split("/");
                                    String keyword = "{";
                                    String topicDetailID = "";
                                    String discussID = "";
                                    // With three or more segments the keyword becomes
                                    // "{topicDetailID:12,discussID:34}"; with fewer it becomes
                                    // "{topicDetailID:12}".
                                    if (LinkUrlS.length >= 3) {
                                        for (int j = 0; j < LinkUrlS.length; j++) {
                                            Log.e("yyyyyyyyyyyy", LinkUrlS[j]);
                                            if (j == 1) {
                                                // The parse result is discarded; the call only
                                                // checks that the segment is numeric, and throws
                                                // NumberFormatException into the catch otherwise.
                                                Integer.parseInt(LinkUrlS[1]);
                                                topicDetailID = LinkUrlS[1];
                                                keyword = keyword + "topicDetailID:" + LinkUrlS[j];
                                            } else if (j == 2) {
                                                Integer.parseInt(LinkUrlS[2]);
                                                discussID = LinkUrlS[2];
                                                keyword = keyword + ",discussID:" + LinkUrlS[2] + "}";

                                            }
                                        }
                                    } else {
                                        for (int j = 0; j < LinkUrlS.length; j++) {
                                            Log.e("yyyyyyyyyyyy", LinkUrlS[j]);
                                            if (j == 1) {
                                                Integer.parseInt(LinkUrlS[1]);
                                                topicDetailID = LinkUrlS[1];
                                                keyword = keyword + "topicDetailID:" + LinkUrlS[j] + "}";
                                            }
                                        }
                                    }
                                    NewColumn newColumn = new NewColumn();
                                    newColumn.keyword = keyword;
                                    // Three or more segments open the discussion detail screen
                                    // with the topic id as a string and the discussion id as an
                                    // int. Otherwise the column detail screen receives the
                                    // NewColumn, holding the keyword, the unstripped URL and
                                    // columnID 0, together with topicDetailType.
                                    if (LinkUrlS.length >= 3) {
                                        Intent intent = new Intent(mContext, TopicDiscussDetailFragmentActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("topicTitle", "话题");
                                        bundle.putString("topicID", topicDetailID);
                                        bundle.putInt("discussID", Integer.parseInt(discussID));
                                        bundle.putString("newsTitle", "话题");
                                        bundle.putString("columnFullName", "话题");
                                        bundle.putBoolean("isFromTopicDetail", true);
                                        intent.putExtras(bundle);
                                        mContext.startActivity(intent);
                                    } else {
                                        newColumn.linkUrl = LinkUrl;
                                        newColumn.columnID = 0;
                                        Intent intent = new Intent(mContext, TopicPlusColumnDetailActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("column", newColumn);
                                        bundle.putString("topicTitle", "话题");
                                        bundle.putInt("topicDetailType", topicDetailType);
                                        intent.putExtras(bundle);
                                        mContext.startActivity(intent);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Loger.i(TAG_LOG, TAG_LOG + "-3333333-");
                                    Intent intent = new Intent(mContext, HomeServiceWebViewActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", LinkUrl);
                                    bundle.putString("columnName", "");
                                    bundle.putBoolean("isShowShare", false);
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                }
                            } else {
                                Loger.i(TAG_LOG, TAG_LOG + "-3333333-");
                                Intent intent = new Intent(mContext, HomeServiceWebViewActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("url", url);
                                bundle.putString("columnName", "");
                                bundle.putBoolean("isShowShare", false);
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(mContext, HomeServiceWebViewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            bundle.putString("columnName", "");
                            bundle.putBoolean("isShowShare", false);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }

                        // Returning true tells the WebView the URL has been handled, so it does
                        // not load it itself.
                        return true;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                    }
                });
                // The default font size of 20 is scaled further by the 230 percent text zoom set
                // above.
                webViewHtml.getSettings().setDefaultFontSize(20);
                webViewHtml.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                        // When progress reaches 100 and the theme's one-key-gray flag is set, a
                        // script puts a 100 percent grayscale filter on the root html element,
                        // with vendor-prefixed variants. This runs again for every load that
                        // reaches 100.
                        if (newProgress == 100 && themeData.isOneKeyGray) {
                            final String js = "function oneKeyGray(){" +
                                    "var curHtml = document.getElementsByTagName('html')[0];" +
                                    "curHtml.style['-webkit-filter'] = 'grayscale(100%)';" +
                                    "curHtml.style['-moz-filter'] = 'grayscale(100%)';" +
                                    "curHtml.style['-ms-filter'] = 'grayscale(100%)';" +
                                    "curHtml.style['-o-filter'] = 'grayscale(100%)';" +
                                    "curHtml.style['filter'] = 'grayscale(100%)';" +
                                    "curHtml.style['filter'] = 'progid:DXImageTransform.Microsoft.BasicImage(grayscale=1)';" +
                                    "}\n" +
                                    "oneKeyGray();";
                            webViewHtml.evaluateJavascript(js, null);
                        }
                    }

                });

                try {
                    webViewHtml.loadDataWithBaseURL("file:///android_asset/", getLocalFontInHTML(content_margin
                            , "Montserrat", "fonts/" + readApp.configBean.OverallSetting.font_name_title)

                            , "text/html", "UTF-8", null);
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            } else {
                layout_error.setVisibility(View.VISIBLE);
                view_error_tv.setText(getResources().getString(R.string.str_not_data));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    //加载本地字体的设置
    public static String getLocalFontInHTML(String htmlText, String fontName, String fontPath) {
        // Wraps the markup in a full document. @font-face declares fontName loaded from fontPath,
        // the universal rule forces that family onto every element with !important, tables are
        // capped at the container width, and the body gets 26px left and 17px right padding.
        return "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<style>@font-face {" +
                "font-family: " + fontName + ";" +
                "src: url('" + fontPath + "');}" +
                "* {" +
                "font-family: '" + fontName + "' !important;}" + "table{max-width: 100%; width:auto; height:auto;}body{padding-left: 26px;padding-right: 17px;}" +
                "</style></head>\n" +
                "<body>\n" + htmlText +
                "\n</body>\n" +
                "</html>";
    }

    //setText方式插入图片
    private void setRichText(String articleText, final TextView articleTv) {
        // Opening and closing tags are renamed together so pairs still match: "<font
        // color=red>x</font>" becomes "<myfont color=red>x</myfont>", because "/font>" also
        // matches inside "</font>". The same applies to span.
        if(articleText.contains("<font")){
            articleText = articleText.replaceAll("<font","<myfont")
                    .replaceAll("/font>","/myfont>");
        }
        if(articleText.contains("<span")){
            articleText = articleText.replaceAll("<span","<myspan")
                    .replaceAll("/span>","/myspan>");
        }
        mContext.getResources().getDrawable(R.drawable.ic_launcher);

        // RichText settings: auto-fix, grayscale when the theme flag is on, autoplay, and
        // center_inside image scaling. A tapped link opens HomeServiceWebViewActivity with its
        // URL, and the listener returns true.
        RichText.from(articleText).autoFix(true).oneKeyGray(themeData.isOneKeyGray).autoPlay(true)
                .scaleType(ImageHolder.ScaleType.center_inside)
                .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                .urlClick(new OnUrlClickListener() {
                    @Override
                    public boolean urlClicked(String url) {
                        Intent intent = new Intent(mContext, HomeServiceWebViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("columnName", "");
                        bundle.putBoolean("isShowShare", false);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);

                        return true;
                    }
                }).into(articleTv, mContext);



        //--------------文字行数----------
        ViewTreeObserver vto = articleTv.getViewTreeObserver();
        // This listener removes itself once it has set the line limit. Returning true lets each
        // draw go ahead.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int lineCount = articleTv.getLineCount();
                articleTv.getLineHeight();
                articleTv.getHeight();
                // The listener keeps waiting until the text lays out to more than one line. It
                // then removes itself and caps the line count at two below the measured count, so
                // 6 lines become a limit of 4.
                if (lineCount > 1) {
                    articleTv.getViewTreeObserver().removeOnPreDrawListener(this);
                    articleTv.setMaxLines(lineCount - 2);
                }

                return true;
            }
        });
    }

    @Override
    protected void initViewsAndEvents() {

    }

    /**
     * Returns an ImageGetter for Html parsing into the given TextView. Each image source gets a
     * placeholder drawable at once, and the bitmap is filled in when Glide finishes loading.
     */
    public Html.ImageGetter getHtml(final TextView textView) {
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // A one-element array holds the drawable that is both returned here and updated by
                // the Glide callback; it starts empty, so the image occupies no space until the
                // load completes.
                final LevelListDrawable[] drawable = {new LevelListDrawable()};
                Glide.with(mContext).asBitmap().load(source).into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (resource != null) {
                            // Level 1 holds the bitmap, and the bounds take the bitmap's pixel
                            // size. Setting the same text again makes the TextView lay out its
                            // spans again, so the placeholder grows to the loaded image.
                            BitmapDrawable bd = new BitmapDrawable(resource);
                            drawable[0].addLevel(1, 1, bd);
                            drawable[0].setBounds(0, 0, resource.getWidth(), resource.getHeight());
                            drawable[0].setLevel(1);
                            CharSequence t = textView.getText();
                            textView.setText(t);
                            textView.refreshDrawableState();
                        }
                    }
                });
                return drawable[0];
            }
        };
        return imgGetter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
