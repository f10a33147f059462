/*
 * Lets a dialog fragment write and send a comment from a bottom sheet. getBundleExtras keeps the
 * arguments in commitBundle. showCommentComit builds a fresh sheet in mMyBottomSheetDialog and
 * makes the presenter if needed. Its send button calls commitComment, which turns commitBundle and
 * the typed text into a request map for the presenter. The presenter's answer comes back through
 * isCommitCommentSucess, which closes whichever sheet mMyBottomSheetDialog holds at that moment,
 * so showCommentComit must have run before any send.
 */
package com.evmeto.news.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.comment.bean.CommentMsg;
import com.evmeto.news.comment.presenter.CommitCommentPresenterIml;
import com.evmeto.news.comment.ui.MyBottomSheetDialog;
import com.evmeto.news.comment.view.CommitCommentView;
import com.evmeto.news.common.JifenBehaviorService;
import com.evmeto.news.util.StringUtils;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * The dialog counterpart of CommentBaseFragment: a bottom sheet (showCommentComit) to write a
 * comment on the article in commitBundle ("newsid", "sourceType", "articleType", "topic"), which
 * is sent with CommitCommentPresenterIml; after a successful post updataCommentList reloads the
 * list.
 */
public abstract class CommentDialogBaseFragment extends BaseDialogFragment implements CommitCommentView {

    /**
     * Holds the sheet built by the most recent showCommentComit call. It is null until that first
     * call, and each new call replaces it.
     */
    public MyBottomSheetDialog.Builder mMyBottomSheetDialog;
    /**
     * May stay null if getBundleExtras never ran; commitComment then reads from an empty Bundle,
     * so every id becomes 0.
     */
    public Bundle commitBundle;
    /**
     * Made on the first showCommentComit call and reused after that.
     */
    public CommitCommentPresenterIml commitCommentPresenterIml;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The subclass hook runs before commitBundle is assigned, so inside getCommentBundleExtras
        // commitBundle still holds its previous value, which is null the first time.
        getCommentBundleExtras(extras);
        commitBundle = extras;
    }

    @Override
    public void isCommitCommentSucess(String msg, boolean isCommitSucess, int isAudit) {
        if (isCommitSucess) {
            // isAudit == 1 picks the noAudit message; any other value picks the plain success
            // message.
            ToastUtils.show(getResources().getString(isAudit == 1 ? R.string.commit_success_noAudit : R.string.commit_success));
            updataCommentList(true);
            // Broadcasts the reply text and audit flag on the default EventBus, so subscribers
            // elsewhere can react to the new comment.
            EventBus.getDefault().post(new CommentMsg(msg, isAudit));
            // Reports the behaviour code "3" with the article id as text only for a logged-in user
            // with account info and arguments present; for example, newsid 1024 is sent as "1024".
            if (ReaderApplication.getInstace().isLogins && getAccountInfo() != null && commitBundle != null) {
                JifenBehaviorService.getInstance().CommitJiFenUserBehavior("3", "" + commitBundle.getInt("newsid"));
            }
        } else {
            // On failure the server's message is shown unless it is blank, in which case the
            // generic failure text is used.
            ToastUtils.show(!StringUtils.isBlank(msg) ? msg : getResources().getString(R.string.commit_fail));
        }
        // The sheet is dismissed after both success and failure; the null check covers a reply
        // that arrives before any sheet was built.
        if (mMyBottomSheetDialog != null) {
            mMyBottomSheetDialog.dismiss();
        }
    }

    /**
     * Makes a new comment sheet in mMyBottomSheetDialog; the caller shows it.
     */
    public void showCommentComit(boolean isReply) {
        if (commitCommentPresenterIml == null) {
            commitCommentPresenterIml = new CommitCommentPresenterIml(mContext, this);
        }
        // Each call inflates a new layout, so text typed in an earlier sheet is not carried over.
        LinearLayout sheet = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_bottom_sheet_dialog, null);
        LinearLayout sheetLayout = sheet.findViewById(R.id.bottom_sheet_dialog_layout);
        final EditText edit = sheet.findViewById(R.id.comment_init_edit);
        sheet.findViewById(R.id.comment_btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyBottomSheetDialog.dismiss();
            }
        });
        sheet.findViewById(R.id.comment_btn_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input made only of spaces counts as empty; the toast
                // shows and the sheet stays open.
                String content = edit.getText().toString().trim();
                if (content.isEmpty()) {
                    ToastUtils.show(getString(R.string.comment_not_null));
                    return;
                }
                // The sheet is not closed here; it stays up until the presenter's reply reaches
                // isCommitCommentSucess, and only the keyboard is hidden now.
                commitComment(content);
                InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
        // The builder receives the outer view and its inner layout; the caller is responsible for
        // showing it.
        mMyBottomSheetDialog = new MyBottomSheetDialog.Builder(mContext, sheet, sheetLayout);
    }

    private void commitComment(String content) {
        // With no arguments, getInt returns 0 and getString returns null for every key read below.
        Bundle bundle = commitBundle != null ? commitBundle : new Bundle();
        HashMap<String, String> map = new HashMap<>();
        map.put("sid", "zwbd");
        map.put("rootID", bundle.getInt("newsid") + "");
        int parentID = bundle.getInt("parentID");
        // A positive parentID is sent as a reply to that comment, for example 57 becomes "57"; a 0
        // or missing value becomes "-1".
        map.put("parentID", parentID > 0 ? String.valueOf(parentID) : "-1");
        map.put("sourceType", bundle.getInt("sourceType") + "");
        map.put("articleType", bundle.getInt("articleType") + "");
        // "topic" is preferred and "news_title" is the fallback; when both are missing, null goes
        // to getEncodeStr.
        String title = bundle.getString("topic") != null ? bundle.getString("topic") : bundle.getString("news_title");
        map.put("topic", StringUtils.getEncodeStr(title));
        map.put("content", content);
        // A signed-in user sends the uid from account and the application's originName; otherwise
        // the request carries "-1" and the anonymous-name string.
        if (getAccountInfo() != null) {
            map.put("userID", account.getUid() + "");
            map.put("userName", ReaderApplication.getInstace().originName);
        } else {
            map.put("userID", "-1");
            map.put("userName", getString(R.string.comment_niming));
        }
        // The request goes out here; its outcome returns through isCommitCommentSucess.
        commitCommentPresenterIml.getCommintComment(map);
    }

    /**
     * Lets the subclass read its own extras; getBundleExtras calls it before commitBundle is set.
     */
    protected abstract void getCommentBundleExtras(Bundle extras);

    /**
     * Called with true after a successful post, so the list reloads from its start.
     */
    protected abstract void updataCommentList(boolean isRefresh);
}
