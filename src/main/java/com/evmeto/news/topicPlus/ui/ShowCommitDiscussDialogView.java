/*
 * Builds and drives a bottom-sheet dialog in which the user writes a text post for a topic and
 * attaches up to nine images, then sends it. Builder wraps one instance, and
 * showTopicDiscussContentCommit must run first: it inflates the layout and creates the ViewHolder,
 * adapter and sheet that show, setDiscussImages and canBackData rely on. The image list shared by
 * the adapter, album picker and submit path can carry a marker entry, "show_add_new_image_btn",
 * which the adapter draws as an add tile and which is stripped before images are sent on. Sending
 * with images runs compress, upload, then commit through the CompressUploadView callbacks, with
 * one progress dialog updated at each stage; without images the commit is direct. The outcome is
 * reported to the caller through CommitTopicDiscussSuccessListener.
 */
package com.evmeto.news.topicPlus.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.comment.ui.MyBottomSheetDialog;
import com.evmeto.news.common.multiplechoicealbun.AlbumActivity;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.topicPlus.adapter.TopicDiscussCommitImagesAdapter;
import com.evmeto.news.topicPlus.presenter.CompressUploadImagesPresenterIml;
import com.evmeto.news.topicPlus.presenter.DetailTopicPlusPresenterIml;
import com.evmeto.news.topicPlus.view.CompressUploadView;
import com.evmeto.news.topicPlus.view.DetailTopicDiscussCommitView;
import com.evmeto.news.util.CursorUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.SoftInputManager;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.DividerGridItemDecoration;
import com.evmeto.news.widget.TypefaceEditText;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.materialdialogs.DialogAction;
import com.evmeto.news.widget.materialdialogs.MaterialDialog;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class ShowCommitDiscussDialogView implements DetailTopicDiscussCommitView, CompressUploadView, TopicDiscussCommitImagesAdapter.OnRecyclerViewItemClickListener, TopicDiscussCommitImagesAdapter.TopicDiscussDeleteOnClickListener {
    private Account account = null;
    /**
     * Null until showTopicDiscussContentCommit builds the sheet. show and isShowing check for
     * this.
     */
    private MyBottomSheetDialog.Builder mAskBarMyBottomSheetDialog;
    private SoftInputManager softInputManagerAskBar;
    public Context mContext;
    private Activity activity;
    private ViewHolder viewHolder;
    private String topicID,topicTitle,topicCommntTalkAbout;
    /**
     * Local image paths, possibly followed by the add-tile marker. It is replaced wholesale by
     * setDiscussImages and reset to a new empty list after a successful commit.
     */
    private ArrayList<String> discussImagesList = new ArrayList<String>();
    private TopicDiscussCommitImagesAdapter topicDiscussCommitImagesAdapter;
    private DetailTopicPlusPresenterIml detailTopicPlusPresenterIml;
    private CompressUploadImagesPresenterIml compressUploadImagesPresenterIml;

    //话题讨论圈的图文提交
    private String askContent,uid,publishStatus;
    /**
     * Called whenever the user asks to add images. The outcome is handed back through
     * selectedImagesForDiscuss.
     */
    private CheckPemission checkPemission;
    private CommitTopicDiscussSuccessListener commitTopicDiscussSuccessListener;
    /**
     * A single progress dialog, created by the first showMdDialog and reused with new text for the
     * compress, upload and submit stages.
     */
    private MaterialDialog materialDialog;
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);
    /**
     * Recomputed from the theme just before each dialog or button tint that uses it.
     */
    private int dialogColor;
    /**
     * The application object is cast to ThemeData. Its themeGray picks the colour source: 1 uses
     * the grey resource, 0 parses themeColor, and any other value parses the configured theme
     * colour.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    public interface CheckPemission{
        void  checkPemission();
    }

    /**
     * The context is cast to Activity, so a non-Activity context throws here. The activity is
     * later needed for startActivityForResult, runOnUiThread and dialog building.
     */
    public ShowCommitDiscussDialogView(Context context, CheckPemission checkPemission, CommitTopicDiscussSuccessListener commitTopicDiscussSuccessListener) {
        this.activity = (Activity) context;
        this.mContext = context;
        detailTopicPlusPresenterIml = new DetailTopicPlusPresenterIml(this);
        // The callback passed to the compress presenter does nothing. Progress and results reach
        // this object through its CompressUploadView methods instead.
        compressUploadImagesPresenterIml = new CompressUploadImagesPresenterIml(context,this
                , new CallBackListener<Boolean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Boolean success) {

            }

            @Override
            public void onFail(Boolean error) {

            }
        });
        this.checkPemission = checkPemission;
        this.commitTopicDiscussSuccessListener = commitTopicDiscussSuccessListener;
    }


    /**
     * Gives outside callers access to the dialog's private methods. Each call simply forwards to
     * the single instance made in the constructor.
     */
    public static class Builder{

        public ShowCommitDiscussDialogView showCommitDiscussDialog;
        public Builder(Context context,CheckPemission checkPemission,CommitTopicDiscussSuccessListener commitTopicDiscussSuccessListener){
            this.showCommitDiscussDialog = new ShowCommitDiscussDialogView(context,checkPemission,commitTopicDiscussSuccessListener);
        }

        /**
         * Builds a fresh layout for the given topic but does not show it. show must be called
         * afterwards.
         */
        public void showTopicDiscussCommitView(String topicTitle, String topicID, String topicCommntTalkAbout) {
            this.showCommitDiscussDialog.showTopicDiscussContentCommit(topicTitle,topicID,topicCommntTalkAbout);
        }

        /**
         * Logs the size before forwarding, so a null list throws here. It also needs
         * showTopicDiscussContentCommit to have run, since setDiscussImages touches the view
         * holder and adapter.
         */
        public void setUpdateDiscussImages(ArrayList<String> discussImages){
            Loger.i("setDiscussImages","discussImages-0:"+discussImages.size());
            this.showCommitDiscussDialog.setDiscussImages(discussImages);
        }

        /**
         * Takes the result of the permission check started by CheckPemission.
         */
        public void selectedImagesForDiscuss(boolean isGetPemission){
            this.showCommitDiscussDialog.selectedImagesForDiscuss(isGetPemission);
        }

        public boolean isShowing(){
            return this.showCommitDiscussDialog.isShowing();
        }

        public void show(){
             this.showCommitDiscussDialog.show();
        }

        public void dismiss() {
            this.showCommitDiscussDialog.dismiss();
        }

        /**
         * True when the sheet holds nothing worth keeping; see canBackData below.
         */
        public boolean canBackData() {
            return this.showCommitDiscussDialog.canBackData();
        }
    }

    /**
     * Each call inflates a new layout and creates a new holder, adapter and sheet, while keeping
     * the current image list.
     */
    public void showTopicDiscussContentCommit(String topicTitle, String topicID, String topicCommntTalkAbout) {
        this.topicID = topicID;
        this.topicTitle = topicTitle;
        this.topicCommntTalkAbout = topicCommntTalkAbout;
        final LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_bottom_sheet_dialog_topic_discuss, null);
        viewHolder = new ViewHolder(layout);
        // A blank title hides the title view entirely rather than showing empty text.
        if (!StringUtils.isBlank(topicTitle)) {
            viewHolder.commentTitleText.setText(topicTitle);
            viewHolder.commentTitleText.setVisibility(View.VISIBLE);
        }else {
            viewHolder.commentTitleText.setVisibility(View.GONE);
        }
        CursorUtil.setCursorDrawableColor(viewHolder.editTopicDicussContent, this.dialogColor);
        viewHolder.editTopicDicussContent.setFocusable(true);
        viewHolder.editTopicDicussContent.setFocusableInTouchMode(true);
        // Focus is requested before asking the input method to show, so the keyboard targets this
        // field.
        viewHolder.editTopicDicussContent.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(viewHolder.editTopicDicussContent, 0);

        viewHolder.editTopicDicussContent.setHint(topicCommntTalkAbout);
        // The watcher tints the send button according to whether the field is empty.
        viewHolder.editTopicDicussContent.addTextChangedListener(textWatcher);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewHolder.rvTopicDiscussImages.setLayoutManager(linearLayoutManager);
        // The adapter receives the current list object. Later changes are pushed to it through
        // setDataList and notifyDataSetChanged.
        topicDiscussCommitImagesAdapter = new TopicDiscussCommitImagesAdapter(mContext,discussImagesList,this,this);
        viewHolder.rvTopicDiscussImages.addItemDecoration(new DividerGridItemDecoration(mContext, mContext.getResources().getDrawable(R.drawable.topic_discuss_comment_image_show_divider)));
        viewHolder.rvTopicDiscussImages.setAdapter(topicDiscussCommitImagesAdapter);
        // The image row stays hidden, and the divider line invisible, until setDiscussImages gets
        // a non-empty list.
        viewHolder.rvTopicDiscussImages.setVisibility(View.GONE);
        viewHolder.viewTopicDiscussAddPiscLines.setVisibility(View.INVISIBLE);

        softInputManagerAskBar = SoftInputManager.from(viewHolder.editTopicDicussContent);
        mAskBarMyBottomSheetDialog = new MyBottomSheetDialog.Builder(mContext, layout, viewHolder.bottomSheetDialogLayouttopicDiscuss);
        mAskBarMyBottomSheetDialog.setCanceledOnTouchOutside(true);

        // When VersionJudgeUtils.API28() holds, focus is requested again from the view's message
        // queue, after the view has been attached.
        if (VersionJudgeUtils.API28()){
            viewHolder.editTopicDicussContent.post(new Runnable() {
                @Override
                public void run() {
                    viewHolder.editTopicDicussContent.requestFocus();
                }
            });
        }

    }

    /**
     * Adopts the caller's list object as the shared list. Both views are shown only when it has at
     * least one entry.
     */
    private void setDiscussImages(ArrayList<String> discussImagesList) {
        Loger.i("setDiscussImages","discussImages-1:"+discussImagesList.size()+","+discussImagesList.toString());
        this.discussImagesList = discussImagesList;
        viewHolder.rvTopicDiscussImages.setVisibility(this.discussImagesList.size() > 0 ? View.VISIBLE : View.GONE);
        viewHolder.viewTopicDiscussAddPiscLines.setVisibility(this.discussImagesList.size() > 0 ? View.VISIBLE: View.INVISIBLE);
        // The add tile is appended only for 1 to 8 entries without a marker. For example, 3 paths
        // become 4 entries with the tile last, while 9 paths get no tile and 0 entries stay empty.
        if (this.discussImagesList.size() > 0 && this.discussImagesList.size() < 9 && !this.discussImagesList.contains("show_add_new_image_btn"))  this.discussImagesList.add("show_add_new_image_btn");
        topicDiscussCommitImagesAdapter.setDataList(this.discussImagesList);
        topicDiscussCommitImagesAdapter.notifyDataSetChanged();
        //自动滑动到最后一条数据
        if (discussImagesList.size() > 0) viewHolder.rvTopicDiscussImages.smoothScrollToPosition(discussImagesList.size() - 1);
    }

    @Override
    public void onItemClick(int position) {
        // The add tile is removed once permission is granted, so the album picker gets only real
        // paths as its "dataList". For a real image, the marker is assumed to be last and is
        // dropped. This keeps position valid for the viewer, because the tile always follows the
        // images.
        String imgUrl = discussImagesList.get(position);
        // Blank entries are ignored, and the marker is matched with contains rather than equals.
        if (!StringUtils.isBlank(imgUrl)) {
            if (imgUrl.contains("show_add_new_image_btn")) {
                //添加图片
                checkPemission.checkPemission();
            }else {
                // This edits the shared list in place, so the adapter's data loses its tile too
                // until the list is set again.
                if(discussImagesList.contains("show_add_new_image_btn")){
                    discussImagesList.remove(discussImagesList.size() -1);
                }
                // Opens the image viewer at the tapped position with deletion enabled. It uses
                // request code 200, the same code as the album picker.
                Intent intent = new Intent(mContext, TopicDiscussImageShowActivity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("topic_discuss_images_list",discussImagesList);
                bundle.putInt("current_image_positon",position);
                bundle.putBoolean("isDelete",true);
                intent.putExtras(bundle);
                activity.startActivityForResult(intent,200);
            }
        }
    }


    /**
     * Removes the tapped entry, then restores the tile if fewer than nine entries remain and the
     * last one is not already the marker. For example, 9 images with no tile become 8 images plus
     * the tile after one deletion.
     */
    @Override
    public void onDiscussDelete(int position) {
        discussImagesList.remove(position);
        if(discussImagesList.size() < 9 && !discussImagesList.get(discussImagesList.size() -1).equals("show_add_new_image_btn")){
            discussImagesList.add("show_add_new_image_btn");
        }
        topicDiscussCommitImagesAdapter.setDataList(discussImagesList);
        topicDiscussCommitImagesAdapter.notifyDataSetChanged();
    }

    //弹出dialog
    private void show(){
        // A no-op until the sheet has been built. The keyboard is shown together with the sheet.
        if (mAskBarMyBottomSheetDialog != null) {
            mAskBarMyBottomSheetDialog.show();
            softInputManagerAskBar.show();
        }
    }

    private boolean isShowing(){
        // False before showTopicDiscussContentCommit has built the sheet.
        if (mAskBarMyBottomSheetDialog != null){
            return mAskBarMyBottomSheetDialog.isShowing();
        }
        return false;
    }

    //隐藏dialog
    private void dismiss(){
        // The keyboard is hidden before the sheet is closed.
        softInputManagerAskBar.hide();
        if (mAskBarMyBottomSheetDialog != null) {
            mAskBarMyBottomSheetDialog.dismiss();
        }
    }

    /**
     * On grant, the marker is removed so AlbumActivity receives only real paths as dataList. The
     * picker opens with a limit of 9 and request code 200. Without permission, only a toast is
     * shown.
     */
    private void selectedImagesForDiscuss(boolean isGetPemission) {
        if (isGetPemission) {
            discussImagesList.remove("show_add_new_image_btn");
            Intent intent = new Intent(mContext, AlbumActivity.class);
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("dataList", discussImagesList);//记录数据
            bundle.putString("activityType", "LivingAddContentActivity");
            bundle.putString("whoCalled", "picture");
            bundle.putInt("modifyPosition", -1);
            bundle.putInt("selectedImgNum", 9);
            bundle.putBoolean("isAddChangeSingleImage",false);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent,200);
        } else {
            ToastUtils.show("没有获取到权限");
        }
    }

    //话题讨论圈提交文字
    class ViewHolder {
        /**
         * These fields are filled by ButterKnife.bind in the constructor, and each click is routed
         * to onClick below.
         */
        @BindView(R.id.bottom_sheet_dialog_layout_topic_discuss)
        LinearLayout bottomSheetDialogLayouttopicDiscuss;
        @BindView(R.id.comment_btn_left)
        TypefaceTextView commentBtnLeft;
        @BindView(R.id.comment_title_text)
        TypefaceTextView commentTitleText;
        @BindView(R.id.comment_btn_right)
        TypefaceTextView commentBtnRight;
        @BindView(R.id.edit_topic_discuss_content)
        TypefaceEditText editTopicDicussContent;
        @BindView(R.id.img_topic_discuss_add_image)
        ImageView imgTopicDiscussAddImage;
        @BindView(R.id.view_topic_discuss_add_pisc_lines)
        View viewTopicDiscussAddPiscLines;
        @BindView(R.id.rv_topic_discuss_images)
        RecyclerView rvTopicDiscussImages;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * One handler serves all four clickable views and branches on the view id.
         */
        @OnClick({R.id.comment_btn_left, R.id.comment_btn_right,R.id.img_topic_discuss_add_image,R.id.comment_title_text})
        public void onClick(View view) {
            switch (view.getId()) {
                // Tapping the title does nothing.
                case R.id.comment_title_text:

                    break;
                case R.id.comment_btn_left:
                    // Cancel closes at once when the text is blank and there are no images, or
                    // when the list holds only the marker. Otherwise it asks for confirmation
                    // first.
                    if (editTopicDicussContent.getText().toString().trim().equals("") && (discussImagesList == null || discussImagesList.size() <= 0)){
                        ShowCommitDiscussDialogView.this.dismiss();
                    }else if(discussImagesList.size() == 1 && discussImagesList.contains("show_add_new_image_btn")){
                        ShowCommitDiscussDialogView.this.dismiss();
                    }else {
                        if (themeData.themeGray == 1){
                            dialogColor = mContext.getResources().getColor(R.color.one_key_grey);
                        }else if(themeData.themeGray == 0){
                            dialogColor = Color.parseColor(themeData.themeColor);
                        }else {
                            dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
                        }
                        // In the confirmation, the negative button, labelled with the ok string,
                        // discards the post. The positive button closes only the confirmation and
                        // keeps the editor open.
                        new MaterialDialog.Builder(activity)
                                .content(R.string.topic_discuss_commit_cancel_commit)
                                .canceledOnTouchOutside(false)
                                .negativeText(R.string.topic_discuss_commit_cancel_commit_ok)
                                .negativeColor(dialogColor)
                                .positiveText(R.string.topic_discuss_commit_cancel_commit_cancel)
                                .positiveColor(dialogColor)
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        // This unqualified dismiss() resolves to
                                        // ShowCommitDiscussDialogView.dismiss, so it closes the
                                        // whole sheet and keyboard.
                                        dismiss();
                                    }
                                })
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        dialog.dismiss();
                                    }
                                })
                                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                                .show();
                    }

                    break;
                case R.id.comment_btn_right:
                    // Sending requires non-blank text; images alone are not enough.
                    if (!editTopicDicussContent.getText().toString().trim().equals("")) {
                        // Offline sends stop here with a toast, and nothing is compressed or
                        // uploaded.
                        if (!NetworkUtils.isNetworkAvailable(mContext)) {
                            ToastUtils.show(mContext.getResources().getString(R.string.network_error));
                            return;
                        }
                        // With images attached and no Wi-Fi, the user must confirm the upload
                        // first. In this dialog the negative button is the one that commits.
                        if(discussImagesList != null && discussImagesList.size() > 0 && !NetworkUtils.isWifi(mContext)) {
                            if (themeData.themeGray == 1){
                                dialogColor = mContext.getResources().getColor(R.color.one_key_grey);
                            }else if(themeData.themeGray == 0){
                                dialogColor = Color.parseColor(themeData.themeColor);
                            }else {
                                dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
                            }
                            new MaterialDialog.Builder(activity)
                                    .content(R.string.topic_discuss_commit_content)
                                    .canceledOnTouchOutside(false)
                                    .negativeText(R.string.topic_discuss_commit_ok)
                                    .negativeColor(dialogColor)
                                    .positiveText(R.string.topic_discuss_commit_cancel)
                                    .positiveColor(dialogColor)
                                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            // Sends the trimmed text and the user id from the
                                            // cached login, with publish status "0".
                                            commitTopicDiscuss(editTopicDicussContent.getText().toString().trim(),String.valueOf(getAccountInfo().getUid()),"0",topicID,discussImagesList);
                                        }
                                    })
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                                    .show();
                        }else {
                            commitTopicDiscuss(editTopicDicussContent.getText().toString().trim(),String.valueOf(getAccountInfo().getUid()),"0",topicID,discussImagesList);
                        }
                    }else{
                        ToastUtils.show(mContext.getResources().getString(R.string.please_input_discuss_content));
                    }
                    break;
                case R.id.img_topic_discuss_add_image:
                    // The header button starts picking only when the list is empty. Once images
                    // exist, the add tile inside the list takes over that role.
                    if(discussImagesList.size() == 0){
                        checkPemission.checkPemission();
                    }
                    break;
            }
        }
    }

    //文字输入改变监听器
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Non-empty input tints the send button with the theme colour, chosen the same way as
            // for the dialogs. Empty input restores the text_color_666 grey.
            if (s.length() > 0){
                if (themeData.themeGray == 1){
                    dialogColor = mContext.getResources().getColor(R.color.one_key_grey);
                }else if(themeData.themeGray == 0){
                    dialogColor = Color.parseColor(themeData.themeColor);
                }else {
                    dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
                }
                viewHolder.commentBtnRight.setTextColor(dialogColor);
            }else{
                viewHolder.commentBtnRight.setTextColor(mContext.getResources().getColor(R.color.text_color_666));
            }
        }
        @Override
        public void afterTextChanged(Editable s) {  }
    };

    /*提交讨论*/
    private void commitTopicDiscuss(String askContent, String uid, String publishStatus, String topicID, ArrayList<String> discussImagesList) {
        // The arguments are kept in fields because the upload finishes asynchronously in
        // onEndUploadedImages, which reads them back to commit.
        this.askContent = askContent;
        this.uid = uid;
        this.publishStatus = publishStatus;
        this.topicID = topicID;
        if(discussImagesList != null && discussImagesList.size() > 0){
            // Keying each path to itself in insertion order keeps the user's order, drops
            // duplicate paths and skips the marker. For example, [a, b, marker] becomes {a=a,
            // b=b}.
            LinkedHashMap<String, String> compressHashMapList = new LinkedHashMap<>();
            for(String imgUrl : discussImagesList) {
                if(!imgUrl.equals("show_add_new_image_btn")){
                    compressHashMapList.put(imgUrl, imgUrl);
                }
            }
            compressUploadImagesPresenterIml.compressLinkImages(compressHashMapList);
        }else {
            // With no images, the upload stages are skipped and the text is committed directly.
            commitTopicDiscussContent(askContent, uid, publishStatus, topicID, discussImagesList);
        }
    }

    private void commitTopicDiscussContent(String askContent, String uid, String publishStatus, final String topicID, ArrayList<String> discussImagesList){
        // On success the sheet is closed and the list is reset. On failure the sheet stays open
        // with its text and images.
        detailTopicPlusPresenterIml.commitTopicDiscussContent(null, askContent, uid, publishStatus, topicID,discussImagesList,new CallBackListener<String>() {
            @Override
            public void onStart() { }

            @Override
            public void onSuccess(String result) {
                //发送通知，更新话题列表
                if(!StringUtils.isBlank(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        boolean success = jsonObject.optBoolean("success");
                        jsonObject.optInt("publishStatus");
                        String msg = jsonObject.optString("msg");
                        if (success) {
                            ToastUtils.show(msg);
                        }
                        commitTopicDiscussSuccessListener.isUpdateTopicList(true);
                    }catch (Exception e){
                        commitTopicDiscussSuccessListener.isUpdateTopicList(false);
                    }
                }
                // Closes the progress dialog, keyboard and sheet. The next
                // showTopicDiscussContentCommit then hands the new empty list to a new adapter.
                dimissMdDialog(true);
                softInputManagerAskBar.hide();
                mAskBarMyBottomSheetDialog.dismiss();
                ShowCommitDiscussDialogView.this.discussImagesList = new ArrayList<String>();
            }

            @Override
            public void onFail(String error) {
                // The sheet is not dismissed here, so the user's content remains in the editor.
                dimissMdDialog(true);
                softInputManagerAskBar.hide();
                commitTopicDiscussSuccessListener.isUpdateTopicList(false);
            }
        });
    }

    public interface CommitTopicDiscussSuccessListener {
        void isUpdateTopicList(boolean isUpdate);
    }

    /**
     * Returns null when the cached "login" string is missing or blank; otherwise it parses the
     * string into an Account.
     */
    public Account getAccountInfo() {
        Account account = null;
        String account_str = ReaderApplication.getInstace().mCache.getAsString("login");
        Loger.i("ShowCommitDiscussDialogView", "ShowCommitDiscussDialogView-baseActivity-get-" + (account_str != null));
        if (account_str != null && !account_str.trim().equals("")) {
            account = Account.objectFromData(account_str);
        }
        return account;
    }


    @Override
    public void onStartCompressImages() {
        // Opens the progress dialog, or reuses it, for the compress stage.
        showMdDialog("准备压缩图片");
        Loger.i("onStartCompressImages","onStartCompressImages-1234-onStartCompressImages");
    }

    @Override
    public void onCompressImagesProgress(final int progress) {
        Loger.i("onCompressImagesProgress","onCompressImagesProgress-onCompressImagesProgress--progress:"+progress);
        // Progress updates are posted with runOnUiThread so the dialog is changed on the main
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在压缩图片,压缩进度:"+progress+"%");
            }
        });
    }

    @Override
    public void onEndCompressImages(LinkedHashMap<String, String> listPhotosPath) {
       Loger.i("ShowCommitDiscussDialogView","ShowCommitDiscussDialogView-1234--onEndCompressImages:"+listPhotosPath);
       // Passes the compressed paths to the upload stage with "article" and "pic" as its first two
       // arguments.
       compressUploadImagesPresenterIml.UploadImagesToOSS("article", "pic", listPhotosPath);
    }


    @Override
    public void onStartUploadedImages() {
        // The same progress dialog switches to the upload stage.
        showMdDialog("开始上传图片");
    }

    @Override
    public void onUploadImagesProgress(final int progress) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在上传图片,上传进度:"+progress+"%");
            }
        });

    }

    @Override
    public void onEndUploadedImages(HashMap<String,String> listPhotoUrls) {
        // Collects the uploaded values in the map's iteration order and shows a submitting
        // message. It then commits using the text and ids stored by commitTopicDiscuss.
        dimissMdDialog(true);
        Loger.i("onEndUploadedImages","onEndUploadedImages-onEndUploadedImages-"+listPhotoUrls);
        ArrayList<String> imageDiscussList = new ArrayList<>();
        for (Map.Entry entry : listPhotoUrls.entrySet()) {
            imageDiscussList.add((String) entry.getValue());
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在提交内容");
            }
        });
        commitTopicDiscussContent(askContent, uid, publishStatus, topicID, imageDiscussList);

    }

    @Override
    public void commitTopicDiscussSucess() {
        // Closes the progress dialog once the presenter reports the commit.
        dimissMdDialog(true);

    }

    public void showMdDialog(String content){
        // Only the first call builds the dialog and picks its widget colour. Later calls just
        // replace the text and show it again. The progress style is indeterminate.
        if (materialDialog == null){
            if (themeData.themeGray == 1){
                dialogColor = mContext.getResources().getColor(R.color.one_key_grey);
            }else if(themeData.themeGray == 0){
                dialogColor = Color.parseColor(themeData.themeColor);
            }else {
                dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
            }
            materialDialog =  new MaterialDialog.Builder(activity)
                    .content(content)
                    .canceledOnTouchOutside(false)
                    .widgetColor(dialogColor)
                    .progress(true, 0)
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();
        }else{
            materialDialog.setContent(content);
            materialDialog.show();
        }
    }

    public void dimissMdDialog(boolean isDismiss){
        // Does nothing unless the dialog exists, is showing, and isDismiss is true.
        if (materialDialog != null && materialDialog.isShowing()){
            if(isDismiss){
                materialDialog.dismiss();
            }
        }
    }

    public boolean canBackData(){
        // Because && binds tighter than ||, the check reads: text not blank, or the list is
        // non-empty. A list holding only the marker still counts as empty, so text "hi" with
        // [marker] returns true. Blank text with [a, marker] returns false.
        if(!viewHolder.editTopicDicussContent.getText().toString().trim().equals("") || discussImagesList != null && discussImagesList.size()> 0 ){
            if(discussImagesList.size() == 1 && discussImagesList.contains("show_add_new_image_btn")){
                return true;
            }
            return false;
        }
        return true;
    }

}
