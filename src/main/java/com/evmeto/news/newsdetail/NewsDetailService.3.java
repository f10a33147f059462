package com.evmeto.news.newsdetail;

import android.app.Service;
import android.content.DialogInterface;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.BaseWebview;
import com.evmeto.news.base.CommentBaseActivity;
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.newsdetail.bean.NewsDetailResponse;
import com.evmeto.news.newsdetail.bean.TTSContentBean;
import com.evmeto.news.newsdetail.floating.AudioContentManager;
import com.evmeto.news.newsdetail.model.AudioDurationEvent;
import com.evmeto.news.newsdetail.service.AudioService;
import com.evmeto.news.newsdetail.v.AudioPlayerView;
import com.evmeto.news.newsdetail.v.INewsDetailView;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.pay.ui.UserListPopWindowK;
import com.evmeto.news.pay.view.PayView;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.materialdialogs.MaterialDialog;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewsDetailService extends Service {


    public static class NewsDetailActivity extends CommentBaseActivity implements INewsDetailView, View.OnTouchListener, PayView, AudioPlayerView {

        //语音播放相关
        @BindView(R.id.icon_iv_voice)
        ImageView iconVoice;
        @BindView(R.id.voice_tv_acticletitle)
        public TypefaceTextView voiceArticleTitle;
        @BindView(R.id.audioProgressBar)
        ProgressBar audioProgressBar;
        @BindView(R.id.voice_btn_play_pause)
        ImageView voiceBtnPlayPause;

        @BindView(R.id.layout_voice)
        LinearLayout layoutVoice;
        private AudioService.AudioBinder audioBinder;
        private boolean isAudioOrVoice;


        @BindView(R.id.ll_detail_tts)
        LinearLayout llDetailTTS;



        /**
         * Starts as true before any player callback arrives.
         */
        private boolean isAudioPlaying = true;

        private boolean fromH5Pause = false;

        private NewsDetailResponse newsDetailResponse;

        Pattern mPattern;
        private String amount = "0.66";
        private int newsID;
        private boolean userListState = true;
        @Override
        public void showAudio(String name, String pic) {
            isAudioOrVoice = true;
            voiceArticleTitle.setText(name);
        }
        AnimationDrawable animationDrawable;

        @Override
        public void setPlayerPause(boolean isPlay) {
            isAudioOrVoice = true;
            AudioDurationEvent audioDurationEvent;
            if (isPlay) {
                animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
                animationDrawable.start();
                isAudioPlaying = true;
                audioDurationEvent = new AudioDurationEvent();
                audioDurationEvent.flag = 1;
                // While playing, this reports duration "0" and not-current when the service holds
                // a different news id. With no binder, or the same id, it reports the service
                // duration.
                if (audioBinder != null && !audioBinder.getService().getCurAudioInfoModel().getNewsId().equals("" + newsID)) {
                    audioDurationEvent.isCurPlaying = false;
                    audioDurationEvent.duration = "0";
                } else {
                    audioDurationEvent.isCurPlaying = true;
                    audioDurationEvent.duration = AudioService.audioDurationStr;
                }
                loadHtmlAudioTime(audioDurationEvent);
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
            } else {
                animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
                animationDrawable.stop();
                isAudioPlaying = false;
                audioDurationEvent = new AudioDurationEvent();
                audioDurationEvent.flag = 1;
                audioDurationEvent.isCurPlaying = false;
                // While paused, the duration is "0" when the service holds this article.
                // Otherwise, including with no binder, it is the service duration.
                if (audioBinder != null && audioBinder.getService().getCurAudioInfoModel().getNewsId().equals("" + newsID)) {
                    audioDurationEvent.duration = "0";
                } else {
                    audioDurationEvent.duration = AudioService.audioDurationStr;
                }
                loadHtmlAudioTime(audioDurationEvent);
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
            }
        }

        @Override
        public void stopandKillAudio() {
            isAudioOrVoice = false;
            layoutVoice.setVisibility(View.GONE);
        }

        @Override
        public void setAudioProgressBar(int progress) {
            // Progress is applied only while audio or voice is active. showAudio and
            // setPlayerPause set this flag, and stopandKillAudio clears it. The max is always
            // applied.
            if (isAudioOrVoice) {
                audioProgressBar.setProgress(progress);
            }
        }

        @Override
        public void setAudioProgressBarMax(int max) {
            audioProgressBar.setMax(max);
        }


        private boolean fromVoicePlay = false;


        public BaseWebview mWebView;

        @Override
        public void showLoading() {

        }

        @Override
        public void initAudioList(boolean state, ArrayList<HashMap<String, String>> dataList) {

        }

        @Override
        public void hideLoading() {

        }

        @Override
        public void showError(String msg) {

        }

        @Override
        public void showException(String msg) {

        }

        @Override
        public void showNetError() {

        }

        //暂停
        private void pauseH5Video() {
            String baseJS = "javascript: videoAudioPlayOne(1)";
            if (mWebView != null) {
                mWebView.loadUrl(baseJS, WebViewUtils.getRefererHeader(mWebView.getUrl()));
            }
        }
        private void pauseVoice() {
            try {
                // Pauses only when TTS is ready and playing, or after an H5 pause request.
                // fromH5Pause is cleared here, so the next call depends on TTS state again.
                if ((AudioContentManager.get().isReadyStartPlay && AudioContentManager.get().ttsIsPlay) || fromH5Pause) {
                    fromH5Pause = false;

                    AudioContentManager.get().TTSPause();

                    animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
                    animationDrawable.stop();
                    //小窗口语音播放暂停
                    voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * js解析content，并上传到java方法。
         */
        private void js2JavaDocument() {
            // Every tag is replaced by "&&", so text runs arrive separated by it. For example,
            // <p>A</p><p>B</p> becomes &&A&&&&B&&.
            String stringJs = "function doGetTTSText(){\n" +
                    "var doc_content_div_element = document.getElementById('doc-content-div');\n" +
                    "var innerhtml = doc_content_div_element.innerHTML;\n" +
                    "var wer = innerhtml.replace(/<.*?>/g, '&&');\n" +
                    "tts_text.getTTSText(wer)}\n" +
                    "doGetTTSText();";
            // evaluateJavascript needs API 19. Older devices run the script as a javascript: URL
            // with the current page's referer.
            if (VersionJudgeUtils.API19()) {
                mWebView.evaluateJavascript(stringJs, null);
            } else {
                fromVoicePlay = false;
                mWebView.loadUrl("javascript:" + stringJs, WebViewUtils.getRefererHeader(mWebView.getUrl()));
            }
        }
        /**
         * Appended to the '.new-detail-video-box' selector, so each comma-separated entry is
         * removed from the TTS text as well.
         */
        public String jsTag = ",link,mate,style,script,.article-tag__list";
        //新的js传值
        private void js2JavaDocumentNew() {
            // Works on a clone so removing nodes leaves the page intact. Text is split on "。"
            // after a 150 ms delay, and errors send null to the bridge.
            String stringJs =  "function doGetTTSTextNew() {\n" +
                    "    try {\n" +
                    "        setTimeout(function () {\n" +
                    "            var wer = $('#doc-content-div').clone().find('.new-detail-video-box" +jsTag+"').remove().end().text().split('。');\n" +
                    "            tts_text.getTTSTextNew(wer || null);\n" +
                    "        }, 150)\n" +
                    "    } catch (e) {\n" +
                    "        tts_text.getTTSTextNew(null)\n" +
                    "    }\n" +
                    "}\n" +
                    "doGetTTSTextNew();";
            if (VersionJudgeUtils.API19()) {
                mWebView.evaluateJavascript(stringJs, null);
            } else {
                fromVoicePlay = false;
                mWebView.loadUrl("javascript:" + stringJs, WebViewUtils.getRefererHeader(mWebView.getUrl()));
            }
        }
        ArrayList<HashMap<String, String>> dataList = new ArrayList<>();

        public void showPayDialog() {
            // Touching outside does not close the dialog, so only close, cancel or confirm dismiss
            // it.
            final MaterialDialog materialDialog = new MaterialDialog.Builder(mContext)
                    .customView(R.layout.home_pay_view2, false)
                    .canceledOnTouchOutside(false)
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();

            // The amount shown comes from the response's praiseAmount and replaces the "0.66"
            // default.
            amount = newsDetailResponse!=null?newsDetailResponse.praiseAmount:"";
            if (materialDialog.getWindow() != null) {
                materialDialog
                        .getWindow()
                        .setBackgroundDrawable(
                                getResources().getDrawable(R.drawable.md_transparent)
                        );
            }
            final View view = materialDialog.getCustomView();
            if (view != null) {
                ImageView amountIv = (ImageView) view.findViewById(R.id.pay_view_iv);
                final EditText amountEt2 = (EditText) view.findViewById(R.id.pay_view_amount_tv2);
                final EditText amountEt = (EditText) view.findViewById(R.id.pay_view_amount_tv);
                Double amountDouble = Double.parseDouble(amount);
                // The double is rounded half-up to two places. For example, 1.005 is stored as
                // 1.00499..., so it shows 1.00, while 0.66 shows 0.66.
                BigDecimal bignum = new BigDecimal(amountDouble);
                amountEt.setText(""+bignum.setScale(2, BigDecimal.ROUND_HALF_UP));
                amountEt.setFilters(new InputFilter[]{new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                        String sourceText = source.toString();
                        String destText = dest.toString();

                        //验证删除等按键
                        if (TextUtils.isEmpty(sourceText)) {
                            return "";
                        }

                        //验证非数字或者小数点的情况
                        mPattern = Pattern.compile("([0-9]|\\.)*");
                        Matcher matcher = mPattern.matcher(source);

                        /**
                         * 已经存在小数点的情况下，只能输入数字
                         */
                        if (destText.contains(".")) {

                            if (!matcher.matches()) {
                                return "";
                            } else {
                                // A second decimal point is rejected.
                                if (".".equals(source)) {
                                    return "";
                                }

                                // The new text is appended at the end for this check, wherever the
                                // cursor is.
                                double sumText = Double.parseDouble(dest.toString() + sourceText);
                                if (sumText > 10000) {
                                    return dest.subSequence(dstart, dend);
                                }

                                //验证小数点精度，保证小数点后只能输入两位
                                int index = destText.indexOf(".");
                                int length = dend - index;

                                if (null != dest.toString() && dest.toString().length() > 0 && dest.toString().contains(".")) {
                                    String[] amoArr = dest.toString().split("\\.");
                                    int indexPoint = dest.toString().indexOf(".");
                                    // With the cursor before the point, the integer part is
                                    // rebuilt with the new text and rejected above 10000.
                                    if (dstart <= indexPoint) {
                                        if (dend > 0) {
                                            String temp = amoArr[0].substring(0, dend - 1) + sourceText + amoArr[0].substring(dend - 1, amoArr[0].length());
                                            if (Double.parseDouble(temp) > 10000) {
                                                return "";
                                            }
                                        }
                                    } else {
                                        // After the point, input is refused once two decimals
                                        // exist. For example, typing into 12.34 there is ignored.
                                        if (amoArr.length > 1 && amoArr[amoArr.length - 1].length() >= 2) {
                                            return "";
                                        }
                                    }
                                }

                                // The cursor may sit at most 10 characters past the point.
                                if (length > 10) {
                                    return dest.subSequence(dstart, dend);
                                }
                            }
                        } else if (source.equals(".") && dest.toString().length() == 0) {
                            return "0.";

                        } else if (null != dest.toString() && dest.toString().length() > 0 && (Double.parseDouble(dest.toString()) > 10000)) {
                            return "";
                        } else {

                            // dest has no point here, so indexPoint is -1 and only the else branch
                            // can run.
                            String[] amoArr = dest.toString().split("\\.");
                            int indexPoint = dest.toString().indexOf(".");
                            if (dstart <= indexPoint) {
                                if (null != dest.toString() && dest.toString().length() > 0 && Double.parseDouble(dest.toString())
                                        > 10000) {
                                    return dest.subSequence(dstart, dend);
                                }
                            } else {
                                if (amoArr.length > 1 && amoArr[amoArr.length - 1].length() >= 2) {
                                    return "";
                                }

                                // A point is refused more than two characters before the end. For
                                // example, "." at index 1 of 1234 would leave three decimals.
                                if (source.equals(".") && (dest.toString().length() - dstart) > 2) {
                                    return "";
                                }
                            }


                        }

                        // The resulting text is capped at 10 characters.
                        if ((destText + sourceText).length() > 10) {
                            return dest.subSequence(dstart, dend);
                        }

                        /**
                         * 最大只能输入10000
                         */
                        if (Double.parseDouble(destText + sourceText) > 10000) {
                            return dest.subSequence(dstart, dend);
                        }
                        // For a plain insert (dstart == dend) this is just the typed text.
                        return dest.subSequence(dstart, dend) + sourceText;
                    }
                }});

                ImageView ivClose = (ImageView) view.findViewById(R.id.pay_view_close_iv);
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        materialDialog.dismiss();
                    }
                });
                TextView tvPayCancel = (TextView) view.findViewById(R.id.pay_view_cancel_tv);
                TextView tvPaySure = (TextView) view.findViewById(R.id.pay_view_sure_tv);
                tvPaySure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        amount = amountEt.getText().toString().trim();
                        if (!StringUtils.isBlank(amount)) {
                            if (amount.contains(",")) {
                                amount.replaceAll("\\,", "");
                                // Splitting on commas and joining the parts drops them. For
                                // example, 1,000.50 becomes 1000.50.
                                String[] amoArr = amount.split("\\,");

                                String tempAmoStr = "";
                                for (String i : amoArr) {
                                    tempAmoStr = tempAmoStr + i;
                                }
                                amount = tempAmoStr;
                            }

                            double tempAmo = Double.valueOf(amount);
                            if (tempAmo <= 0) {
                                ToastUtils.show(mContext.getResources().getString(R.string.pay_no_amount_tip));
                            } else if (tempAmo > 0 && tempAmo <= 9999.99) {
                                materialDialog.dismiss();
                                // The dialog closes first; with no account, one-key login starts
                                // with flags for returning to the detail page.
                                if (null == getAccountInfo()) {
                                    Bundle loginBundle = new Bundle();
                                    loginBundle.putBoolean("isdetail", true);
                                    loginBundle.putBoolean("isRedirectLogin", true);
                                    new OneKeyLoginCommon(NewsDetailActivity.this, mContext, loginBundle);
                                }
                            }
                        } else {
                            ToastUtils.show(mContext.getResources().getString(R.string.pay_no_amount_tip));
                        }

                    }
                });
                //灰色主题
                if (themeData.themeGray == 1) {
                    ColorMatrix matrixpic = new ColorMatrix();
                    matrixpic.setSaturation(0);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                    amountIv.setColorFilter(filter);

                    amountEt.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
                    amountEt2.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));

                }

                tvPayCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        materialDialog.dismiss();
                    }
                });

                tvPayCancel.setTextColor(dialogColor);
                tvPaySure.setTextColor(dialogColor);

            }


            materialDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    // Returning false leaves the back key to the dialog's default handling.
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        event.getRepeatCount();
                    }
                    return false;
                }
            });


        }

        /**
         * userListState stays false while the popup is shown and is restored on dismiss.
         */
        private void showUserListPop() {
            userListState = false;
            UserListPopWindowK userListPopWindowK = new UserListPopWindowK(this, readApp.screenHeight, ""+newsID);
            userListPopWindowK.showAtLocation(findViewById(R.id.newsdetail_rl), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                    0, 0);

            userListPopWindowK.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    userListState = true;
                }
            });
        }

        //语音播放相关
        private void loadArticalContentForTTs() {
            // isReadyTTS is false while extraction is started and true afterwards. The TTS bar is
            // hidden on both branches.
            AudioContentManager.get().isReadyTTS = false;
            if (AudioContentManager.get().isShowSpeechTSS) {
                llDetailTTS.setVisibility(View.GONE);
                js2JavaDocumentNew();
            } else {
                llDetailTTS.setVisibility(View.GONE);
            }
            AudioContentManager.get().isReadyTTS = true;
        }



        /**
         * 清空语音播放的朗读的底色
         */
        private void clearWebViewFontColorBg() {
            // Removes every opening and closing speaker tag (any attributes, any case) but keeps
            // their text. This undoes the highlight added by changeWebViewFontColorBg.
            String jsClearColor = "function doClearTTSText(){\n" +
                    "var contentElement = document.getElementById('doc-content-div');\n" +
                    "var contentHTML = contentElement.innerHTML;\n" +
                    "contentElement.innerHTML = contentHTML.replace(/<\\/?speaker[^>]*>/gi,'')};\n" +
                    "doClearTTSText()";
            if (VersionJudgeUtils.API19()) {
                mWebView.evaluateJavascript(jsClearColor, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Loger.i(TAG_LOG, TAG_LOG + ",changeWebViewFontColor:" + value);
                    }
                });
            } else {//<4.4
                fromVoicePlay = false;
                mWebView.loadUrl("javascript:" + jsClearColor, WebViewUtils.getRefererHeader(mWebView.getUrl()));
            }
        }

        /**
         * 给当前朗读的句子加上底色
         */
        private void changeWebViewFontColorBg() {
            // Search resumes from the saved cursors indexPSingle and indexP. First a sentence
            // whose content equals the trimmed currentTTSContent is found, then the first
            // paragraph containing that text. Both cursors are stored so the next call starts
            // there, and isBreak exits both loops.
            int start = 0;
            int end = 0;
            int i_signle;
            int i;
            int isBreak = 0;


            for (i_signle = AudioContentManager.get().indexPSingle; i_signle < AudioContentManager.get().contentParagraphListSingle.size(); i_signle++) {
                String currentPStr = null;//当前解析的段落的页面内容
                TTSContentBean currentPStrMap = AudioContentManager.get().contentParagraphMap.get(i_signle);
                Loger.i(TAG_LOG, TAG_LOG + ",changeWebViewFontColor-TTSContentBean,currentContent:" + AudioContentManager.get().currentTTSContent);
                Loger.i(TAG_LOG, TAG_LOG + ",changeWebViewFontColor-TTSContentBean,currentIndexP:" + currentPStrMap.getIndexP() + ",content:" + currentPStrMap.getContentPSingle());
                String indexPStr = null;

                if(AudioContentManager.get().currentTTSContent!=null){
                    if(currentPStrMap!=null){
                        // indexPStr is "" when the sentence differs and null when either value is
                        // null. Both count as blank, so the paragraph scan is skipped.
                        indexPStr = currentPStrMap.getContentPSingle().equals(AudioContentManager.get().currentTTSContent.trim())?currentPStrMap.getIndexP():"";
                    }
                }

                Loger.i(TAG_LOG, TAG_LOG + ",changeWebViewFontColor-indexPStr:" + indexPStr);

                if (!StringUtils.isBlank(indexPStr)) {
                    if (AudioContentManager.get().contentParagraphList != null) {
                        for (i = AudioContentManager.get().indexP; i < AudioContentManager.get().contentParagraphList.size(); i++) {
                            if (AudioContentManager.get().contentParagraphList.get(i) != null) {
                                currentPStr = AudioContentManager.get().contentParagraphList.get(i).trim();
                            }
                            if (!StringUtils.isBlank(currentPStr)) {
                                if (currentPStr.indexOf(AudioContentManager.get().currentTTSContent) != -1 && isBreak == 0) {
                                    AudioContentManager.get().currentIndexPTemp = Integer.valueOf(indexPStr);
                                    Loger.i(TAG_LOG, TAG_LOG + ",changeWebViewFontColor-currentIndexPTemp-after:" + AudioContentManager.get().currentIndexPTemp + ",currentIndexP:" + AudioContentManager.get().currentIndexP);
                                    Loger.i(TAG_LOG, TAG_LOG + ",changeWebViewFontColor-currentIndexPTemp-currentPStr:" + currentPStr);
                                    Loger.i(TAG_LOG, TAG_LOG + ",changeWebViewFontColor-currentIndexPTemp-currentTTSContent:" + AudioContentManager.get().currentTTSContent);
                                    // start and end are only logged; the highlight below uses
                                    // strTTSArray[currentIndexPTemp].
                                    start = currentPStr.indexOf(AudioContentManager.get().currentTTSContent);
                                    if (AudioContentManager.get().currentTTSContent != null) {
                                        end = start + AudioContentManager.get().currentTTSContent.length();
                                    }
                                    //开始和末尾点
                                    AudioContentManager.get().indexP = i;//每个段落分句的游标
                                    AudioContentManager.get().indexPSingle = i_signle;
                                    Loger.i(TAG_LOG, TAG_LOG + ",changeWebViewFontColor-start-end:" + start + ",end:" + end);
                                    isBreak = 1;
                                    break;
                                }
                            }
                        }
                    }
                }


                if (isBreak == 1) {
                    break;
                }
            }


            Loger.i(TAG_LOG, TAG_LOG + ",changeWebViewFontColor-start:" + start + ",end:" + end);
            //转义后放入js单引号字符串
            String befText = String.valueOf(AudioContentManager.get().strTTSArray[AudioContentManager.get().currentIndexPTemp])
                    .replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
            String jsColor2 = "function doChangeTTSText(){\n" +
                    "var element = document.getElementById('doc-content-div');\n" +
                    "var befText = '" + befText + "';\n" +
                    "var aftText ='<speaker id=\\\"speakingSpan\\\" style = \\\"background:#8ef6ea;padding-top:4px;padding-bottom:4px;\\\">'+befText+'</speaker>';\n" +
                    "element.innerHTML = element.innerHTML.replace('>'+ befText + '<', '>' + aftText + '<');}\n" +
                    "doChangeTTSText()";
            if (VersionJudgeUtils.API19()) {
                mWebView.evaluateJavascript(jsColor2, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Loger.i(TAG_LOG, TAG_LOG + ",changeWebViewFontColor:" + value);
                    }
                });
            } else {//<4.4

                fromVoicePlay = false;
                mWebView.loadUrl("javascript:" + jsColor2, WebViewUtils.getRefererHeader(mWebView.getUrl()));
            }
            webViewAutoScroll();
        }

    }
}
