/*
 * Base activity that gives subclasses a bottom-sheet comment editor with keyboard or voice input
 * and comment submission. Subclasses supply extras through getCommentBundleExtras and may call
 * setCommitData to target a reply. showCommentComit then inflates the sheet and binds a
 * ViewHolder, and the holder's onClick drives switching between input modes, cancel and submit.
 * Submit runs commitComment, which builds a request map and passes it to CommitCommentPresenterIml
 * along with this activity as the CommitCommentView. isCommitCommentSucess handles the outcome: it
 * reports, notifies, dismisses the sheet and resets the reply fields. Voice input goes through
 * startSpeech and stopSpeech, which keep isSpeeching in step with the recognizer.
 */
package com.evmeto.news.base;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.remark;
import com.evmeto.news.comment.bean.CommentMsg;
import com.evmeto.news.comment.presenter.CommitCommentPresenterIml;
import com.evmeto.news.comment.ui.MyBottomSheetDialog;
import com.evmeto.news.comment.view.CommitCommentView;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.common.JifenBehaviorService;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.newsAnalytics.NewsAnalyticsUtils;
import com.evmeto.news.sharesdk.HeaderUrlUtils;
import com.evmeto.news.util.CursorUtil;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.DrawableUtils;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.util.GsonUtils;
import com.evmeto.news.util.SoftInputManager;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.util.Utils;
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl;
import com.evmeto.news.widget.TypefaceEditText;
import com.evmeto.news.widget.TypefaceTextView;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

public abstract class CommentBaseActivity extends BaseActivity implements CommitCommentView {
    /**
     * Reply target. A value of zero or below means a top-level comment, sent as parentID "-1". It
     * is reset to 0 after each submit result and on cancel.
     */
    private int parentID = -1;
    public SoftInputManager softInputManagerComment;
    public MyBottomSheetDialog.Builder mMyBottomSheetDialog;
    /**
     * The extras this activity was started with. commitComment and isCommitCommentSucess read
     * newsid, topic, news_title, sourceType, articleType and columnFullName from it, so
     * getBundleExtras must run before either of them.
     */
    public Bundle commitBundle;
    public CommitCommentPresenterIml commitCommentPresenterIml;
    ForcePointPresenterImpl forcePointPresenter;
    boolean isDetail = false;
    public Account account = null;
    /**
     * Trimmed text of the last comment submitted, reused as the comment field of the forced
     * tracking point on success.
     */
    String commentEditStr;
    private boolean isSpeeching = false;
    public long startTime;
    /**
     * Replaced on every showCommentComit. textWatcher dereferences it, so the watcher can only run
     * after a sheet has been built.
     */
    ViewHolder viewHolder;
    /**
     * Set by setCommitData, overwritten from commitBundle in commitComment, used for the forced
     * tracking point, then zeroed once a result arrives.
     */
    public int newsid;
    public Column parentColumn;


    @Override
    protected void getBundleExtras(Bundle extras) {
        getCommentBundleExtras(extras);
        commitBundle = extras;
        if (extras.containsKey("Column")) {
            parentColumn = (Column) extras.get("Column");
        }
    }


    /**
     * Receives the same extras the base class then stores.
     */
    protected abstract void getCommentBundleExtras(Bundle extras);

    public void setIsDetail(boolean isLive) {
        this.isDetail = isLive;
    }

    /**
     * No-op hooks for subclasses. This class only calls the two-argument form, and only on
     * success.
     */
    protected void updataCommentList(boolean success) {


    }

    protected void updataCommentList(boolean success,int noAudit) {


    }

    public String newsTitle;
    private String hintText;

    @Override
    public void isCommitCommentSucess(String commentINfo, boolean isSucess,int noAudit) {
        if (isSucess) {
            String nTitle;
            // The title reported is "topic" when present, otherwise "news_title".
            if (commitBundle.getString("topic") != null) {
                nTitle = commitBundle.getString("topic");
            } else {
                nTitle = commitBundle.getString("news_title");
            }
            try {
                // With no reply target (parentID not above zero), the article's newsid is reported
                // instead. Failures here are caught so the remaining success steps still run.
                GetuiGsDataAnalysis.getInstance().commentSuccessEvent(isDetail, parentID <= 0 ? commitBundle.getInt("newsid") + "" : parentID + "",
                        parentColumn != null ? parentColumn.getColumnId() + "" : "", parentColumn != null ? parentColumn.getColumnName() : "", nTitle, "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // noAudit equal to 1 shows the no-audit success message. Any other value, including
            // -1, shows the normal one.
            if(noAudit!=-1 && noAudit ==1){
                ToastUtils.show(getResources().getString(R.string.commit_success_noAudit));
            }else{
                ToastUtils.show(getResources().getString(R.string.commit_success));
            }

            // On success the steps run in this order: subclass list refresh, EventBus broadcast of
            // a CommentMsg, reward behavior, forced point, then the article comment event.
            updataCommentList(true, noAudit);
            EventBus.getDefault().post(new CommentMsg(commentINfo, noAudit));
            // account is assigned in commitComment from getAccountInfo, so reward behavior "3" is
            // sent only if the user was signed in at submit time and still counts as logged in.
            if (ReaderApplication.getInstace().isLogins && account != null) {
                JifenBehaviorService.getInstance().CommitJiFenUserBehavior("3", commitBundle.getInt("newsid") + "");
            }

            //强制加点
            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                // The presenter is created on the first success that needs it and reused
                // afterwards.
                if (forcePointPresenter == null) {
                    forcePointPresenter = new ForcePointPresenterImpl();
                }
                long time = System.currentTimeMillis() / 1000L;
                // Payload for the forced point: the current newsid and the submitted text,
                // serialized to JSON by GsonUtils and sent under the event name "news_comment".
                remark remark = new remark();
                remark.news_id = newsid + "";
                remark.comment = commentEditStr;
                String gson = GsonUtils.toJson(remark);
                forcePointPresenter.forcePoint("news_comment", gson);
            }

            DataAnalysisService.getInstance().ArticalCommentEvent(commitBundle.getString("columnFullName"), commitBundle.getInt("newsid") + "");

        } else {
            // On failure the server's message is shown when it is not blank; otherwise the generic
            // commit_fail string is shown.
            ToastUtils.show(StringUtils.isBlank(commentINfo) ? getResources().getString(R.string.commit_fail) : commentINfo);
        }

        // Runs for both success and failure, posted to the UI thread because it touches the
        // dialog. Clearing the reply fields makes the next sheet start as a top-level comment
        // unless setCommitData is called again.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mMyBottomSheetDialog.dismiss();
                parentID = 0;
                newsid = 0;
                newsTitle = null;
                hintText = null;
            }
        });
    }

    /**
     * Call this before showCommentComit(true) so hintText is already set when the hint is applied.
     * parentID is read later, at submit time.
     */
    public void setCommitData(int parentID, int newsid, String newsTitle, String hintText) {
        this.parentID = parentID;
        this.newsid = newsid;
        this.newsTitle = newsTitle;
        this.hintText = hintText;
    }

    /**
     * Each call inflates a fresh layout, holder and dialog builder. With isReply true the stored
     * hintText becomes the edit box hint.
     */
    public void showCommentComit(boolean isReply) {
        // Runs first so that rxPermissions exists before any voice button can be tapped.
        initSpeech();
        LinearLayout layoutBottomSheetDialog = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_bottom_sheet_dialog, null);
        viewHolder = new ViewHolder(layoutBottomSheetDialog);
        // The cursor uses the same dialogColor that textWatcher applies to the active submit
        // button.
        CursorUtil.setCursorDrawableColor(viewHolder.commentInitEdit, dialogColor);

        if (readApp.isDarkMode) {//夜间模式
            viewHolder.CommentHeader.setBackgroundColor(mContext.getResources().getColor(R.color.card_bg_color_dark));
            viewHolder.edit_parent_layout.setBackgroundColor(mContext.getResources().getColor(R.color.card_bg_color_dark));
            viewHolder.commentBtnLeft.setBackground(null);
            viewHolder.commentBtnRight.setBackground(null);
        }
        // Rounded box for the edit field: 4dp corner radius and a 0.5dp gray stroke, filled white
        // or with the dark item color depending on dark mode.
        GradientDrawable bgEditParent = DrawableUtils.getRoundRectDrawable(DisplayUtil.dip2px(mContext, 4), readApp.isDarkMode ? getResources().getColor(R.color.item_bg_color_dark) : Color.WHITE, getResources().getColor(R.color.gray_999999), DisplayUtil.dip2px(mContext, 0.5f));
        viewHolder.commentInitEdit.setBackground(bgEditParent);

        // With dictation enabled, the bottom bar (with its own submit button) is shown and the
        // header submit is made INVISIBLE, which keeps its layout space. The edit box also asks
        // for focus.
        if (readApp.configBean.DetailsSetting.isOpenCommitDictation) {
            viewHolder.bottom_new_style_layout.setVisibility(View.VISIBLE);
            viewHolder.commentBtnRight.setVisibility(View.INVISIBLE);
            viewHolder.commentInitEdit.setFocusable(true);
            viewHolder.commentInitEdit.setFocusableInTouchMode(true);
            viewHolder.commentInitEdit.requestFocus();
        } else {
            viewHolder.bottom_new_style_layout.setVisibility(View.GONE);
            viewHolder.commentBtnRight.setVisibility(View.VISIBLE);
        }
        if (isReply) {
            viewHolder.commentInitEdit.setHint(hintText);
        }
        // The watcher recolors both submit buttons as text appears or is cleared.
        viewHolder.commentInitEdit.addTextChangedListener(textWatcher);
        softInputManagerComment = SoftInputManager.from(viewHolder.commentInitEdit);
        // The builder gets the whole inflated layout and, separately, its
        // bottom_sheet_dialog_layout container.
        mMyBottomSheetDialog = new MyBottomSheetDialog.Builder(mContext, layoutBottomSheetDialog, viewHolder.bottom_sheet_dialog_layout);

        // When VersionJudgeUtils.API28() is true, focus and the soft keyboard are posted to the
        // edit view's queue so they run after the view is attached.
        if (VersionJudgeUtils.API28()) {
            viewHolder.commentInitEdit.post(new Runnable() {
                @Override
                public void run() {
                    viewHolder.commentInitEdit.requestFocus();
                    softInputManagerComment.show();
                }
            });
        }
    }

    /**
     * A non-static inner class, so onClick can read and reset activity state such as parentID,
     * newsid, the recognizer and softInputManagerComment.
     */
    class ViewHolder {
        @BindView(R.id.comment_title_text)
        TypefaceTextView commentTitleText;
        @BindView(R.id.bottom_sheet_dialog_layout)
        LinearLayout bottom_sheet_dialog_layout;
        @BindView(R.id.comment_btn_left)
        TypefaceTextView commentBtnLeft;//取消
        @BindView(R.id.comment_btn_right)
        TypefaceTextView commentBtnRight;//发布
        @BindView(R.id.comment_init_edit)
        TypefaceEditText commentInitEdit;
        @BindView(R.id.bottom_new_style_layout)
        RelativeLayout bottom_new_style_layout;
        @BindView(R.id.bottom_speech_layout)
        LinearLayout bottom_speech_layout;
        @BindView(R.id.btn_speech)
        ImageView btn_speech;
        @BindView(R.id.btn_key)
        ImageView btn_key;
        @BindView(R.id.right_bottom_submit)
        TypefaceTextView right_bottom_submit;
        @BindView(R.id.btn_start_speech)
        ImageView btn_start_speech;
        @BindView(R.id.tv_start_speech)
        TypefaceTextView tv_start_speech;
        @BindView(R.id.speech_bo)
        ImageView speech_bo;
        @BindView(R.id.CommentHeader)
        LinearLayout CommentHeader;
        @BindView(R.id.edit_parent_layout)
        LinearLayout edit_parent_layout;

        ViewHolder(View view) {
            // ButterKnife.bind fills the @BindView fields and routes the listed ids to onClick
            // through the companion ViewBinding class.
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.btn_speech, R.id.comment_btn_left, R.id.comment_title_text, R.id.btn_key, R.id.comment_init_edit, R.id.right_bottom_submit, R.id.comment_btn_right, R.id.btn_start_speech})
        public void onClick(View view) {
            switch (view.getId()) {
                // Switch to the voice panel: show the panel, force the keyboard closed and stop
                // any running recognition so the panel starts idle.
                case R.id.btn_speech:
                    btn_speech.setVisibility(View.GONE);
                    btn_key.setVisibility(View.VISIBLE);
                    bottom_speech_layout.setVisibility(View.VISIBLE);
                    // In gray theme mode the panel's images are drawn gray.
                    if (themeData.themeGray == 1) {//灰色模式
                        ColorFilterUtils.setImageView2Gray(speech_bo);
                        ColorFilterUtils.setImageView2Gray(btn_start_speech);
                    }
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(commentInitEdit.getWindowToken(), 0);//强制隐藏键盘
                    stopSpeech(speech_bo, tv_start_speech);
                    break;
                // Back to keyboard mode: hide the voice panel, refocus the edit box, ask for the
                // keyboard and stop recognition.
                case R.id.btn_key:
                    btn_speech.setVisibility(View.VISIBLE);
                    btn_key.setVisibility(View.GONE);
                    bottom_speech_layout.setVisibility(View.GONE);
                    commentInitEdit.requestFocus();

                    InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm1.showSoftInput(commentInitEdit, InputMethodManager.SHOW_IMPLICIT);
                    stopSpeech(speech_bo, tv_start_speech);
                    break;
                case R.id.btn_start_speech:
                    // The start button toggles: a tap while listening stops recognition, otherwise
                    // it requests permission and starts.
                    if (isSpeeching) {
                        stopSpeech(speech_bo, tv_start_speech);
                    } else {
                        // rxPermissions exists only when dictation is enabled (see initSpeech);
                        // otherwise the tap is ignored.
                        if (rxPermissions == null) {
                            return;
                        }
                        // The permission request answers asynchronously. onNext carries the grant
                        // result, and errors and completion are ignored.
                        rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(new Observer<Boolean>() {

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(Boolean granted) {
                                if (granted) {
                                    startSpeech(speech_bo, tv_start_speech, commentInitEdit);
                                } else {
                                    ToastUtils.show("录音权限被拒绝");
                                }
                            }
                        });

                    }
                    break;
                case R.id.comment_btn_left:
                    // Cancel clears the reply fields and hides the keyboard first. The dialog is
                    // dismissed 200ms later, after the keyboard has begun closing.
                    parentID = 0;
                    newsid = 0;
                    newsTitle = null;
                    hintText = null;
                    softInputManagerComment.hide();
                    getWindow().peekDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mMyBottomSheetDialog.dismiss();
                        }
                    }, 200);
                    break;
                case R.id.comment_btn_right:
                case R.id.right_bottom_submit:
                    // 点击发表，进行接口请求，取消可以直接取消
                    if (!Utils.isFastClick()) {
                        return;
                    }
                    softInputManagerComment.hide();
                    // Text that is empty after trimming is rejected. The minimum-length check uses
                    // the untrimmed length: with a limit of 5, "ab   " (length 5) passes.
                    if (!commentInitEdit.getText().toString().trim().equals("")) {
                        if (readApp.configBean.DetailsSetting.isOpenCommitMinLimit && commentInitEdit.getText().toString().length() < readApp.configBean.DetailsSetting.openCommitMinLimitSize) {
                            ToastUtils.show("评论字数不能少于" + readApp.configBean.DetailsSetting.openCommitMinLimitSize + "个字符");
                            return;
                        }
                        // The trimmed text is both stored for the forced point and sent as the
                        // comment.
                        commentEditStr = commentInitEdit.getText().toString().trim();
                        commitComment(commentInitEdit.getText().toString().trim());
                    } else {
                        ToastUtils.show(getString(R.string.comment_not_null));
                    }
                    break;
                // Tapping the edit box stops voice input and restores the keyboard-mode controls.
                case R.id.comment_init_edit:
                    stopSpeech(speech_bo, tv_start_speech);
                    btn_speech.setVisibility(View.VISIBLE);
                    btn_key.setVisibility(View.GONE);
                    bottom_speech_layout.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private RxPermissions rxPermissions;

    /**
     * 语音加点初始化
     */
    private void initSpeech() {
        // Permissions are prepared only when dictation is enabled. Otherwise rxPermissions keeps
        // its previous value, which is null unless an earlier call set it.
        if (readApp.configBean.DetailsSetting.isOpenCommitDictation) {
            rxPermissions = new RxPermissions(this);
        }

    }

    public boolean getIsSpeeching() {
        return isSpeeching;
    }

    /**
     * The most recent recognizer. startSpeech creates a new one each time, and stopSpeech stops
     * and destroys it.
     */
    private SpeechRecognizer mIat;

    /**
     * 开始语音加点
     *
     * @param speech_bo
     * @param tv_start_speech
     * @param commentInitEdit
     */
    public void startSpeech(ImageView speech_bo, TypefaceTextView tv_start_speech, TypefaceEditText commentInitEdit) {
        // The UI is switched to the listening state before the recognizer is created.
        isSpeeching = true;
        speech_bo.setVisibility(View.VISIBLE);
        tv_start_speech.setText("语音输入中...点击暂停");

        // 使用SpeechRecognizer对象，可根据回调消息自定义界面；
        mIat = SpeechRecognizer.createRecognizer(this, new InitListener() {
            @Override
            public void onInit(int i) {
                Loger.e("speech", "init : " + i);
            }
        });

        // 清空参数
        mIat.setParameter("cloud_grammar", null);
        mIat.setParameter("subject", null);

        // 设置返回结果格式
        mIat.setParameter("result_type", "plain");
        // 设置听写引擎
        mIat.setParameter("engine_type", "cloud");
        // The cached language is matched case-insensitively to "zh_cn" or "en_us". Any other
        // value, including a blank or missing one, falls back to "zh_cn".
        String language = mCache.getAsString("cache_speech_lanauage");
        if (!StringUtils.isBlank(language) && language.equalsIgnoreCase("zh_cn")) {
            // 设置语言
            mIat.setParameter("language", "zh_cn");
        } else if (!StringUtils.isBlank(language) && language.equalsIgnoreCase("en_us")) {
            mIat.setParameter("language", "en_us");
        } else {
            mIat.setParameter("language", "zh_cn");
        }
        // 设置语言区域
        mIat.setParameter("accent", "mandarin");
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter("vad_bos", "2000");

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter("vad_eos", "3000");
        mIat.setParameter("asr_ptt", "1");

        mIat.startListening(new RecognizerListener() {
            @Override
            public void onVolumeChanged(int i, byte[] bytes) {
                Loger.e("speech", "onVolumeChanged : " + i);
            }

            @Override
            public void onBeginOfSpeech() {
                Loger.e("speech", "onBeginOfSpeech");
            }

            @Override
            public void onEndOfSpeech() {
                Loger.e("speech", "onEndOfSpeech");
            }

            @Override
            public void onResult(RecognizerResult recognizerResult, boolean b) {
                Loger.e("speech", "onResult : boolean :" + b + "----" + recognizerResult.getResultString());
                try {
                    // Each result is appended to the trimmed current text, and the cursor moves to
                    // the end. For example, "Hi " plus "there" gives "Hithere".
                    commentInitEdit.setText(commentInitEdit.getText().toString().trim() + recognizerResult.getResultString());
                    commentInitEdit.setSelection(commentInitEdit.getText().toString().trim().length());
                    // When the flag b is true, recognition is stopped after the text is appended.
                    if (b) {
                        stopSpeech(speech_bo, tv_start_speech);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while updating the text also stops recognition and resets the
                    // panel.
                    stopSpeech(speech_bo, tv_start_speech);
                }
            }

            @Override
            public void onError(SpeechError speechError) {
                Loger.e("speech", "onError : " + speechError.toString());
                stopSpeech(speech_bo, tv_start_speech);
            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {
                Loger.e("speech", "onEvent");
            }
        });
    }


    /**
     * 停止语音输入
     *
     * @param speech_bo
     * @param tv_start_speech
     */
    public void stopSpeech(ImageView speech_bo, TypefaceTextView tv_start_speech) {
        // Can be called when no recognition was ever started: the UI is still reset, and the null
        // check skips the recognizer calls.
        isSpeeching = false;
        speech_bo.setVisibility(View.GONE);
        tv_start_speech.setText("点击开始");
        if (mIat != null) {
            mIat.stopListening();
            mIat.destroy();
        }
    }

    private void commitComment(String comment) {
        // Defaults for a guest are uid "-2" and the base_mobile_user name. When getAccountInfo
        // returns an account, these are replaced, and the account is also stored in the field that
        // isCommitCommentSucess checks.
        String uid = "-2";
        String userName = getString(R.string.base_mobile_user);
        if ((account = getAccountInfo()) != null) {
            uid = account.getUid() + "";
            userName = ReaderApplication.getInstace().originName;
        }
        int sourceType = commitBundle.getInt("sourceType");
        int articleType = commitBundle.getInt("articleType");
        // newsid and newsTitle are taken from commitBundle here, replacing whatever setCommitData
        // stored. parentID is kept.
        newsid = commitBundle.getInt("newsid");

        if (commitBundle.getString("topic") != null) {
            newsTitle = commitBundle.getString("topic");
        } else {
            newsTitle = commitBundle.getString("news_title");
        }
        HashMap map = getCommintCommentMap(parentID,
                newsid, newsTitle, comment, sourceType, articleType, uid, userName);
        // The presenter is created on first submit and reused. It receives this activity as its
        // CommitCommentView.
        if (commitCommentPresenterIml == null) {
            commitCommentPresenterIml = new CommitCommentPresenterIml(CommentBaseActivity.this);
        }
        commitCommentPresenterIml.getCommintComment(map);

        // News analytics receives a userid only when logged in with an account, plus a detail URL
        // built from the header URL and the newsid.
        if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            String userid = "";

            Account account = getAccountInfo();
            if (readApp.isLogins && account != null) {
                userid = String.valueOf(account.getUid());
            }
            String urlId = HeaderUrlUtils.getInstance().getHeaderUrl() + "/news_detail?newsid=" + newsid + "_zwbd";
            NewsAnalyticsUtils newsAnalyticsUtils = NewsAnalyticsUtils.getInstance(mContext);
            newsAnalyticsUtils.setNewsCommentParames(userid, "", "", "", newsid + "", StringUtils.isBlank(urlId) ? "" : urlId, readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id, "", comment);
            newsAnalyticsUtils.comment();
        }
    }

    /**
     * Builds the submit parameters. For example, parentId 0 and newsId 42 give rootID "42" and
     * parentID "-1", while parentId 7 gives parentID "7". A null or empty title becomes "", and
     * any other title is encoded by StringUtils.getEncodeStr.
     */
    public HashMap getCommintCommentMap(int parentId, int newsId, String newsTitle, String commentMsg, int sourceType, int articleType, String userId, String userName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sid", "zwbd");
        map.put("rootID", newsId + "");
        if (parentId > 0) {
            map.put("parentID", String.valueOf(parentId));
        } else {
            map.put("parentID", "-1");
        }
        map.put("sourceType", "" + sourceType);
        map.put("articleType", "" + articleType);
        map.put("topic", StringUtils.isEmpty(newsTitle) ? "" : StringUtils.getEncodeStr(newsTitle));
        map.put("content", commentMsg);
        map.put("userID", userId);
        map.put("userName", userName);
        return map;
    }


    /**
     * Colors both submit buttons as active when the text is non-empty and gray when it is empty.
     * Length counts whitespace, so whitespace-only text shows the active colors, though submit
     * still rejects it.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {

                viewHolder.commentBtnRight.setTextColor(dialogColor);
                viewHolder.right_bottom_submit.setTextColor(Color.WHITE);
                viewHolder.right_bottom_submit.setBackgroundDrawable(mContext.getResources().getDrawable(themeData.themeGray == 1 ? R.drawable.theme_color_radius_bg_gray : R.drawable.theme_color_radius_bg));
            } else {
                viewHolder.commentBtnRight.setTextColor(mContext.getResources().getColor(R.color.text_color_666));
                viewHolder.right_bottom_submit.setTextColor(mContext.getResources().getColor(R.color.gray_999999));
                viewHolder.right_bottom_submit.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.gray_radius_whit_bg));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

}
