/*
 * Base fragment that shows a bottom-sheet comment editor, sends the comment through
 * commitCommentPresenterIml and reacts to the result in isCommitCommentSucess. getBundleExtras
 * stores the arguments bundle that commitComment later reads ids from, so it must have run before
 * any send. setCommitData supplies the reply target used when the sheet is opened with isReply
 * true. showCommentComit inflates the sheet and builds its ViewHolder, whose right button
 * validates the text and picks the one- or two-argument commitComment. On success the result
 * handler reports analytics, asks the subclass to refresh via updataCommentList, posts a
 * CommentMsg event and dismisses the sheet.
 */
package com.evmeto.news.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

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
import com.evmeto.news.common.JifenBehaviorService;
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
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public abstract class CommentBaseFragment extends BaseFragment implements CommitCommentView {
    /**
     * Builder for the sheet currently shown; showCommentComit sets it, and both a commit result
     * and a left-button click dismiss it, so a result arriving before any sheet was built would
     * fail on it.
     */
    public MyBottomSheetDialog.Builder mMyBottomSheetDialog;

    /**
     * Arguments bundle from which commitComment reads parentID, sourceType, articleType, newsid
     * and the title keys; a missing int key reads as 0.
     */
    public Bundle commitBundle;

    public long startTime;

    public CommitCommentPresenterIml commitCommentPresenterIml;
    public Column parentColumn;

    /**
     * Reply target set by setCommitData. The one-argument commitComment shadows it with a local
     * read from the bundle, so this field drives only the reply path and the analytics id.
     */
    private int parentID;
    private int newsid;
    private String newsTitle;
    private String hintText;
    /**
     * Trimmed text of the last sent comment, reused as the comment body of the force-point payload
     * on success.
     */
    String commentEditStr;
    ForcePointPresenterImpl forcePointPresenter;




    @Override
    protected void getBundleExtras(Bundle extras) {
        // The subclass hook runs first, and if it throws, the bundle is never stored. A null
        // extras makes containsKey throw after commitBundle is set to null. Either exception is
        // only printed.
        try {
            getCommentBundleExtras(extras);
            commitBundle = extras;
            if (commitBundle.containsKey("Column")) {
                parentColumn = (Column) commitBundle.getSerializable("Column");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void isCommitCommentSucess(String msg, boolean isCommitSucess, int isAudit) {
        if (isCommitSucess) {
            //上报评论成功统计
            try {
                String commentId = "";
                // Analytics id is the article id from the bundle when parentID is below zero,
                // otherwise the parent id. For example, parentID -1 with newsid 1203 reports
                // "1203", parentID 57 reports "57", and parentID 0 reports "0".
                if (parentID < 0) {
                    commentId = commitBundle.getInt("newsid") + "";
                } else {
                    commentId = parentID + "";
                }
                String channelId = "";
                if (parentColumn != null) {
                    channelId = parentColumn.getColumnId() + "";
                }
                String channelName = "";
                if(parentColumn != null){
                    channelName = parentColumn.getColumnName();
                }
                GetuiGsDataAnalysis.getInstance().commentSuccessEvent(true, commentId, channelId, channelName, newsTitle,"");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An isAudit of 1 picks the no-audit success text; any other value shows the plain
            // success text.
            if (isAudit != -1 && isAudit == 1) {
                ToastUtils.show(getResources().getString(R.string.commit_success_noAudit)+"");
            } else {
                ToastUtils.show(getResources().getString(R.string.commit_success)+"");
            }

            // The subclass reloads its list before the event goes out; the event carries the
            // server message and the audit flag to other subscribers.
            updataCommentList(true);
            EventBus.getDefault().post(new CommentMsg(msg, isAudit));
            // The points reward for commenting is requested only when the user is logged in and an
            // account is loaded.
            if (ReaderApplication.getInstace().isLogins && account != null) {
                JifenBehaviorService.getInstance().CommitJiFenUserBehavior("3", "" + newsid);
            }
            // The force-point reporter is created on first use and sends the article id and the
            // comment text as JSON under "news_comment".
            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                if (forcePointPresenter == null)
                    forcePointPresenter = new ForcePointPresenterImpl();
                remark remarkBean = new remark();
                remarkBean.news_id = newsid+"";
                remarkBean.comment = commentEditStr;
                String comment = GsonUtils.toJson(remarkBean);
                long timeStamp = System.currentTimeMillis() / 1000;
                forcePointPresenter.forcePoint("news_comment",comment);
            }

        } else {
            // Shows the server message when it is non-blank, otherwise the generic failure text.
            ToastUtils.show(!StringUtils.isBlank(msg) ? msg : getResources().getString(R.string.commit_fail)+"");
        }
        // Runs after both success and failure, closing the sheet.
        mMyBottomSheetDialog.dismiss();
    }

    /**
     * Call this before opening a reply sheet; the values feed the reply send path, the edit hint,
     * the analytics id and the force-point payload.
     */
    public void setCommitData(int parentID, int newsid, String newsTitle, String hintText,Column parentColumn) {
        this.parentID = parentID;
        this.newsid = newsid;
        this.newsTitle = newsTitle;
        this.hintText = hintText;
        this.parentColumn = parentColumn;
    }

    /**
     * Each call inflates a fresh sheet and holder, styles them for the current mode and replaces
     * mMyBottomSheetDialog with a new builder around them.
     */
    public void  showCommentComit(boolean isReply){
        LinearLayout bottom_sheet_dialog = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_bottom_sheet_dialog, null);

        ViewHolder holder = new ViewHolder(bottom_sheet_dialog,isReply);

        CursorUtil.setCursorDrawableColor(holder.commentInitEdit,dialogColor);
        if(readApp.isDarkMode){
            holder.CommentHeader.setBackgroundColor(mContext.getResources().getColor(R.color.card_bg_color_dark));
            holder.edit_parent_layout.setBackgroundColor(mContext.getResources().getColor(R.color.card_bg_color_dark));
            holder.commentBtnLeft.setBackground(null);
            holder.commentBtnRight.setBackground(null);
        }

        // The edit field gets a 4dp rounded rectangle with a 0.5dp gray border, filled with the
        // dark item color in dark mode and white otherwise.
        GradientDrawable gd2 = DrawableUtils.getRoundRectDrawable(DisplayUtil.dip2px(mContext, 4),
                readApp.isDarkMode?getResources().getColor(R.color.item_bg_color_dark):Color.WHITE, getResources().getColor(R.color.gray_999999), DisplayUtil.dip2px(mContext, 0.5f));
        holder.commentInitEdit.setBackground(gd2);

        holder.commentInitEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button is tinted with dialogColor only while the field has text, but it
                // stays clickable; empty input is rejected in onClick.
                if(s.length() > 0){
                    holder.commentBtnRight.setTextColor(dialogColor);
                }else {
                    holder.commentBtnRight.setTextColor(getResources()
                            .getColor(R.color.text_color_666));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Only replies show the hint passed to setCommitData.
        if(isReply){
            holder.commentInitEdit.setHint(hintText);
        }
        final SoftInputManager inputManager = SoftInputManager.from(holder.commentInitEdit);
        mMyBottomSheetDialog = new MyBottomSheetDialog.Builder(mContext,
                bottom_sheet_dialog, holder.bottom_sheet_dialog_layout);
        //适配Android9.0上弹弹
        if (VersionJudgeUtils.API28()) {
            holder.commentInitEdit.post(new Runnable() {
                @Override
                public void run() {
                    holder.commentInitEdit.requestFocus();
                    inputManager.show();
                }
            });
        }
    }

    /**
     * Top-level send path that takes the ids, types and title from commitBundle, not from the
     * setCommitData fields. Anonymous users get userID "-1" and the comment_niming display name.
     */
    private void commitComment(String msg) {
        String userID;
        String userName;
        if (account != null) {
            userID = account.getUid() + "";
            userName = ReaderApplication.getInstace().originName;
        } else {
            userID = "-1";
            userName = getString(R.string.comment_niming)+"";
        }

        int parentID = commitBundle.getInt("parentID");
        int sourceType = commitBundle.getInt("sourceType");
        int articleType = commitBundle.getInt("articleType");
        int newsid = commitBundle.getInt("newsid");
        // "topic" wins over "news_title", and the chosen value overwrites newsTitle, which
        // getCommintCommentMap then encodes.
        if(commitBundle.getString("topic")!= null){
            newsTitle = commitBundle.getString("topic");
        }else {
            newsTitle = commitBundle.getString("news_title");
        }

        commitCommentPresenterIml.getCommintComment(getCommintCommentMap(parentID, newsid, msg,
                sourceType, articleType, userID, userName));
    }

    /**
     * Reply send path: it reloads account first, takes the parent and article ids from the caller,
     * and still reads the types from commitBundle. Anonymous users get the comment_mobile name
     * here, not comment_niming.
     */
    private void commitComment(String msg, int parentID, int newsid) {
        account = getAccount();
        String userID;
        String userName;
        if (account != null) {
            userID = account.getUid() + "";
            userName = ReaderApplication.getInstace().originName;
        } else {
            userID = "-1";
            userName = getString(R.string.comment_mobile)+"";
        }

        int sourceType = commitBundle.getInt("sourceType");
        int articleType = commitBundle.getInt("articleType");
        commitCommentPresenterIml.getCommintComment(getCommintCommentMap(parentID, newsid, msg,
                sourceType, articleType, userID, userName));
    }

    /**
     * Builds the request form. Only the topic is passed through StringUtils.getEncodeStr, and it
     * comes from the newsTitle field, not from a parameter; content and userName go in as given.
     */
    public HashMap getCommintCommentMap(int parentID, int newsid, String msg, int sourceType, int articleType, String userID, String userName) {
        HashMap<String, String> map = new HashMap<String, String>();

        map.put("sid", "zwbd");
        map.put("rootID", newsid + "");
        // A parentID of zero or less is sent as "-1", marking a top-level comment; for example 0
        // becomes "-1" and 57 stays "57".
        if (parentID > 0) {
            map.put("parentID", String.valueOf(parentID));
        } else {
            map.put("parentID", "-1");
        }
        map.put("sourceType", sourceType + "");
        map.put("articleType", articleType + "");
        String topic = StringUtils.getEncodeStr(newsTitle);
        map.put("topic", topic);
        map.put("content", msg);
        map.put("userID", userID);
        map.put("userName", userName);

        Loger.i(TAG_LOG, TAG_LOG + "-map-" + map);
        return map;
    }

    /**
     * Subclass hook for its own extras; it runs before the bundle is stored in commitBundle.
     */
    abstract protected void getCommentBundleExtras(Bundle extras);

    /**
     * Called with true after each successful commit.
     */
    abstract protected void updataCommentList(boolean isRefresh);

    /**
     * Views of one inflated sheet; isReply decides which commitComment overload the send button
     * calls.
     */
    class ViewHolder {
        @BindView(R.id.bottom_sheet_dialog_layout)
        LinearLayout bottom_sheet_dialog_layout;
        @BindView(R.id.comment_btn_left)
        TypefaceTextView commentBtnLeft;
        @BindView(R.id.comment_title_text)
        TypefaceTextView commentTitleText;
        @BindView(R.id.comment_btn_right)
        TypefaceTextView commentBtnRight;
        @BindView(R.id.comment_init_edit)
        TypefaceEditText commentInitEdit;
        @BindView(R.id.CommentHeader)
        LinearLayout CommentHeader;
        @BindView(R.id.edit_parent_layout)
        LinearLayout edit_parent_layout;

        boolean isReply= false;

        ViewHolder(View view, boolean isReply) {
            ButterKnife.bind(this, view);
            this.isReply = isReply;
        }

        @OnClick({R.id.comment_btn_left, R.id.comment_title_text, R.id.comment_btn_right, R.id.comment_init_edit})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.comment_btn_left:
                    mMyBottomSheetDialog.dismiss();
                    break;
                case R.id.comment_btn_right:
                    // Sending goes ahead only when Utils.isFastClick() returns true.
                    if(Utils.isFastClick()){
                        // Whitespace-only text gets the not-null toast. The minimum-length check
                        // below measures the untrimmed text, so surrounding spaces count: with a
                        // limit of 5, " abc " passes and "abc" is sent.
                        if(!commentInitEdit.getText().toString().trim().equals("")){
                            //评论字数少于配置的最小值时不发出
                            if (readApp.configBean.DetailsSetting.isOpenCommitMinLimit &&
                                    commentInitEdit.getText().toString().length() <
                                            readApp.configBean.DetailsSetting.openCommitMinLimitSize) {
                                ToastUtils.show( "评论字数不能少于" +
                                        readApp.configBean.DetailsSetting.openCommitMinLimitSize + "个字符");
                                return;
                            }
                            commentEditStr = commentInitEdit.getText().toString().trim();
                            if(!isReply){
                                commitComment(commentInitEdit.getText().toString().trim());
                            }else {
                                commitComment(commentInitEdit.getText().toString().trim(), parentID, newsid);
                            }
                            // The keyboard is hidden right after the request is dispatched, before
                            // any result arrives.
                            InputMethodManager inputmanger = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }else {
                            ToastUtils.show(getString(R.string.comment_not_null));
                        }
                    }

                    break;
                // The edit field has a click binding but does nothing on click.
                case R.id.comment_init_edit:
                    break;
            }
        }

    }

}
