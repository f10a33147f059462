/*
 * Gives fragment-based comment screens the same question bottom sheet as the activity version.
 * showAskBarQuestionCommit stores the title, status, ids and result view, inflates the sheet
 * through the host activity, binds a ViewHolder and builds the dialog. The send button checks the
 * text and calls commitAskBarAnswer, which sends it via the presenter and parses the JSON reply.
 * The fragment must be attached when the sheet is shown, and the presenter field must already be
 * assigned before a send.
 */
package com.evmeto.news.base;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.askbarPlus.presenter.DetailAskBarPlusPresenterIml;
import com.evmeto.news.comment.ui.MyBottomSheetDialog;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.newsdetail.view.DetailAskBarPlusView;
import com.evmeto.news.util.CursorUtil;
import com.evmeto.news.util.SoftInputManager;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.TypefaceEditText;
import com.evmeto.news.widget.TypefaceTextView;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;

import org.json.JSONObject;

/**
 * 读者问吧的basefragment
 */
public abstract class AskBarBaseFragment extends CommentBaseFragment {
    public Account account = null;
    //accountInfo

    //问吧
    public SoftInputManager softInputManagerAskBar;
    public DetailAskBarPlusPresenterIml detailAskBarPlusPresenterIml;
    public DetailAskBarPlusView detailAskBarPlusView;
    /**
     * Rebuilt on every showAskBarQuestionCommit call; the close button and reply callbacks always
     * use the latest one.
     */
    public MyBottomSheetDialog.Builder mAskBarMyBottomSheetDialog;
    public String askbarTitle;
    public String publishStatus;
    public String aid;
    public String uid;



    /**
     * Inner, non-static class, so its click handler uses the fragment's stored ids, dialog,
     * keyboard manager and presenter directly.
     */
    class ViewHolder {
        @BindView(R.id.bottom_sheet_dialog_layout_askbar_question)
        LinearLayout bottomSheetDialogLayoutAskbarQuestion;
        @BindView(R.id.tv_askbar_title)
        TextView tvAskbarTitle;
        @BindView(R.id.comment_btn_left)
        TypefaceTextView commentBtnLeft;
        @BindView(R.id.comment_title_text)
        TypefaceTextView commentTitleText;
        @BindView(R.id.comment_btn_right)
        TypefaceTextView commentBtnRight;
        @BindView(R.id.CommentHeader)
        LinearLayout CommentHeader;
        @BindView(R.id.set_comment_textview)
        TypefaceTextView setCommentTextview;
        @BindView(R.id.set_comment_edittext)
        TypefaceEditText setCommentEdittext;
        @BindView(R.id.linear_comment_textview)
        LinearLayout linearCommentTextview;
        @BindView(R.id.comment_bottom)
        LinearLayout commentBottom;
        @BindView(R.id.edit_askbar_question_content)
        TypefaceEditText editAskbarQuestionContent;

        ViewHolder(View contentView) {
            ButterKnife.bind(this, contentView);

        }

        @OnClick({R.id.comment_btn_left, R.id.comment_btn_right,R.id.comment_title_text})
        public void onClick(View view) {
            // The title view is routed here by the binding but its case ignores the click.
            switch (view.getId()) {
                case R.id.comment_btn_left:
                    softInputManagerAskBar.hide();
                    if (mAskBarMyBottomSheetDialog != null) {
                        mAskBarMyBottomSheetDialog.dismiss();
                    }
                    break;
                case com.evmeto.news.R.id.comment_title_text:
                    break;
                case R.id.comment_btn_right:
                    // Whitespace-only input counts as empty: it shows the not-null toast and sends
                    // nothing.
                    if (!editAskbarQuestionContent.getText().toString().trim().equals("")) {
                        if(readApp.configBean.DetailsSetting.isOpenCommitMinLimit){
                            // Applied only when the config flag is on, and it measures the
                            // untrimmed text: with a limit of 3, "ab" returns after the too-short
                            // toast, while "abc" goes on to be sent.
                            if(editAskbarQuestionContent.getText().toString().length()>= readApp.configBean.DetailsSetting.openCommitMinLimitSize){
                            }else {
                                ToastUtils.show("评论字数不能少于"+ readApp.configBean.DetailsSetting.openCommitMinLimitSize+"个字符");
                                return;
                            }
                        }
                        commitAskBarAnswer(editAskbarQuestionContent.getText().toString().trim(),uid,publishStatus,aid);
                    } else {
                        ToastUtils.show(getString( R.string.comment_not_null));
                    }
                    break;
            }
        }


    }

  /**
     * 问吧提问
     */
    public  void showAskBarQuestionCommit(final String askbarTitle, final String publishStatus, final String aid, final String uid, final DetailAskBarPlusView detailAskBarPlusView) {
        this.askbarTitle = askbarTitle;
        this.publishStatus = publishStatus;
        this.aid = aid;
        this.uid = uid;
        this.detailAskBarPlusView = detailAskBarPlusView;
        // Uses the host activity for inflation and passes no parent.
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_bottom_sheet_dialog_askbar_question, null);
        final ViewHolder viewHolder = new ViewHolder(contentView);

        if (!StringUtils.isBlank(askbarTitle)) {
            viewHolder.tvAskbarTitle.setText(askbarTitle);
            viewHolder.tvAskbarTitle.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvAskbarTitle.setVisibility(View.GONE);
        }
        //主题文字颜色
        viewHolder.tvAskbarTitle.setTextColor(dialogColor);
        // 修改光标颜色
        CursorUtil.setCursorDrawableColor(viewHolder.setCommentEdittext, dialogColor);

        // Shared with the close button and both reply callbacks, which hide the keyboard through
        // it.
        softInputManagerAskBar = SoftInputManager.from(viewHolder.editAskbarQuestionContent);
        mAskBarMyBottomSheetDialog = new MyBottomSheetDialog.Builder(mContext, contentView, viewHolder.bottomSheetDialogLayoutAskbarQuestion);
        //布局完成后获取焦点
        if(VersionJudgeUtils.API28()){
            viewHolder.setCommentEdittext.post(new Runnable() {
                @Override
                public void run() {
                    viewHolder.setCommentEdittext.requestFocus();
                }
            });
        }
    }


    /**
     * 问吧的问题
     *
     */
    private  void commitAskBarAnswer(String editContent, String uid, String publishStatus, String aid){
        // onStart is empty; the outcome is decided entirely in onSuccess and onFail.
        detailAskBarPlusPresenterIml.commitAskBarContent(editContent,uid, publishStatus,aid, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {


                    // With these defaults, a blank or unparsable response counts as a failure: no
                    // success callback.
                    boolean success =false;
                    int questionStatus =0;
                    if(!StringUtils.isBlank(result)){

                        // Parse errors are dropped here and are handled as a failure below.
                        try {
                            JSONObject jsonObject=new JSONObject(result);
                            // Absent keys read as false and 0, so {"success":true} without
                            // questionStatus shows the review-pending toast; only questionStatus 1
                            // shows the plain success toast.
                            success = jsonObject.optBoolean("success");
                            questionStatus = jsonObject.optInt("questionStatus");
                            if(success){ // 问题提交成功
                                detailAskBarPlusView.commitAnswerSucess();
                                // 1-问题自动通过；其他-需要审核
                                if (questionStatus == 1){
                                    ToastUtils.show("问题提交成功");
                                }else {
                                    ToastUtils.show("您的提问已经提交，请等待审核");
                                }
                            }



                        }catch (Exception e){

                        }

                    }
                    // Runs for every successful response. The sheet closes only when the server
                    // reported success; otherwise it stays open with the typed text.
                    softInputManagerAskBar.hide();
                    if (success) {
                        mAskBarMyBottomSheetDialog.dismiss();
                    } else {
                        ToastUtils.show("问题提交失败");
                    }


            }

            @Override
            public void onFail(String result) {
                // Failure of the request itself only hides the keyboard; the sheet stays open and
                // no failure toast is shown.
                softInputManagerAskBar.hide();
            }
        } );
    }


}
