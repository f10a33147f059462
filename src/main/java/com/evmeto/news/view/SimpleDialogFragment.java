/*
 * A dialog fragment that slides up from the bottom with a comment list for one article. Callers
 * get an instance from newInstance, then call setFileID, setTopicName and setTopicColumn before
 * showing it, because onCreateView reads those fields once. onCreateDialog builds a titleless,
 * cancelable dialog at full width and 82% of the screen height; onCreateView inflates the content,
 * wires the comment and close buttons, and places a CommentListFragment built from the stored
 * values into fl_comment_video_head. The remaining base-class callbacks are empty.
 */
package com.evmeto.news.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.CommentDialogBaseFragment;
import com.evmeto.news.bean.Column;
import com.evmeto.news.comment.ui.CommentListFragment;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.util.StringUtils;

public class SimpleDialogFragment extends CommentDialogBaseFragment {
    /**
     * Sent to the comment list as "newsid"; 0 when setFileID was never called.
     */
    int fileID;

    /**
     * Returns a new instance for each call, so setter calls affect only the caller's own object.
     */
    public static SimpleDialogFragment newInstance() {
        return new SimpleDialogFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_comment_list, container, false);
        TextView imgBtnComment = view.findViewById(R.id.img_btn_comment);
        ImageView btn_close = view.findViewById(R.id.btn_close);
        RelativeLayout parent_layout = view.findViewById(R.id.parent_layout);
        // In dark mode the comment button's background must be a GradientDrawable, or the cast
        // throws ClassCastException.
        if(readApp.isDarkMode) {
            GradientDrawable myGrad = (GradientDrawable) imgBtnComment.getBackground();
            myGrad.setColor(getResources().getColor(R.color.card_bg_color_dark));
            parent_layout.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
        }
        imgBtnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                // 非登录状态都让登录了
                if (!ReaderApplication.getInstace().isLogins && !readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                    new OneKeyLoginCommon(activity, mContext, null);
                } else {
                    // 因为有别的方式登录，需要加以判断
                    if (getAccountInfo() != null && getAccountInfo().getuType()>0 && StringUtils.isBlank(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                        // The flags ask the login screen to bind a phone number rather than change
                        // one, for accounts with uType above 0 and no mobile number.
                        Bundle bundle=new Bundle();
                        bundle.putBoolean("isBingPhone",true);
                        bundle.putBoolean("isChangePhone",false);
                        new OneKeyLoginCommon(activity, mContext, bundle,true);
                    } else {
                        showCommentComit(false);
                        mMyBottomSheetDialog.show();
                    }
                }
            }
        });
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The child fragment manager needs this fragment attached; if it is not added or is being
        // removed, the view is returned without a comment list.
        if (!isAdded() || isRemoving()) {
            return view;
        }
        FragmentManager fm = getChildFragmentManager();

        // Arguments for CommentListFragment; sourceType 0 and articleType 21 are the same for
        // every instance.
        Bundle bundleVier = new Bundle();
        bundleVier.putBoolean("isInput",true);
        bundleVier.putInt("newsid", fileID);
        bundleVier.putString("topic", topicName);
        bundleVier.putInt("sourceType", 0);
        bundleVier.putInt("articleType", 21);
        bundleVier.putString("columnFullName", "lbw稿件栏目");
        bundleVier.putSerializable("Column", currentColumn);
        // commitBundle is a base-class field and gets the same Bundle object that becomes the
        // list's arguments.
        commitBundle=bundleVier;
        CommentListFragment commentListFragment = new CommentListFragment();
        commentListFragment.setArguments(bundleVier);
        // replace removes any fragment already in the container first; commit runs asynchronously,
        // so the list is attached after this method returns.
        fm.beginTransaction().replace(R.id.fl_comment_video_head, commentListFragment)
                .commit();
        return view;
    }


    /**
     * Passed to the list under "Column"; null if setTopicColumn was not called.
     */
    Column currentColumn;
    String topicName;
    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected int getContentViewLayoutID() {
        // Returns 0 as the layout ID; this fragment inflates its view itself in onCreateView.
        return 0;
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected void getCommentBundleExtras(Bundle extras) {

    }

    @Override
    protected void updataCommentList(boolean isRefresh) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets back press cancel the dialog; outside taps are enabled separately in
        // onCreateDialog.
        setCancelable(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 通过style定义Dialog样式
        final Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        // 不显示title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // DialogFragment later replaces this content with the view from onCreateView when that
        // view is not null.
        dialog.setContentView(R.layout.video_comment_list);

        dialog.setCanceledOnTouchOutside(true);

        // 底部弹出，宽度铺满
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Example: a screenHeight of 2000 gives 1640; the cast drops any fraction.
        wlp.height = (int) (readApp.screenHeight * 0.82);

        // Changes to wlp take effect only once written back to the window here.
        window.setAttributes(wlp);
        return dialog;
    }

    public void setFileID(int fileID) {
        // Must be called before the dialog is shown; onCreateView reads the value only once.
        this.fileID = fileID;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }
    public void setTopicColumn(Column currentColumn) {
        this.currentColumn = currentColumn;
    }
}
