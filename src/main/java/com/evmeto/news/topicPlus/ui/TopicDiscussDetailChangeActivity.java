/*
 * Lets the user edit an existing topic discussion. It fills the text box and a horizontal image
 * strip from the serialized discussion passed in the extras, and lets the user add, preview and
 * remove images through the album and preview screens, both started with request code 200.
 * Submitting runs as a chain: modifyTopicDiscuss stores the content, uid and ids in fields and
 * compresses local images through the compress/upload presenter. That presenter's view callbacks
 * upload the results and then call modifyTopicDiscussContent, which sends the edit through the
 * modify presenter. discussImagesList is the model shared with the adapter, and a placeholder
 * entry for the add button is appended to it when it holds fewer than nine entries.
 */
package com.evmeto.news.topicPlus.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.common.multiplechoicealbun.AlbumActivity;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.topicPlus.adapter.TopicDiscussCommitImagesAdapter;
import com.evmeto.news.topicPlus.bean.TopicDetailDiscussListResponse;
import com.evmeto.news.topicPlus.presenter.CompressUploadImagesPresenterIml;
import com.evmeto.news.topicPlus.presenter.TopicModifyDiscussPresenterIml;
import com.evmeto.news.topicPlus.view.CompressUploadView;
import com.evmeto.news.topicPlus.view.TopicDiscussModifyView;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.CursorUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.SoftInputManager;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.DividerGridItemDecoration;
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

public class TopicDiscussDetailChangeActivity extends BaseActivity implements TopicDiscussCommitImagesAdapter.TopicDiscussDeleteOnClickListener, TopicDiscussCommitImagesAdapter.OnRecyclerViewItemClickListener, CompressUploadView,TopicDiscussModifyView {
    /**
     * Theme colour chosen in initView and reused for the cursor, the confirm button, the back
     * button background and every dialog's buttons and progress widget.
     */
    int dialogColor;
    private CompressUploadImagesPresenterIml compressUploadImagesPresenterIml;
    private TopicModifyDiscussPresenterIml topicModifyDiscussPresenterIml;

    @BindView(R.id.discuss_change_url_rv)
    RecyclerView detailUrlRv;
    @BindView(R.id.discuss_change_url_iv)
    ImageView detailUrlIv;
    @BindView(R.id.discuss_change_content_et)
    EditText detailContentTv;
    @BindView(R.id.discuss_change_title_tv)
    TextView detailTitleTv;
    @BindView(R.id.discuss_change_lines_v)
    View detailLineV;
    @BindView(R.id.discuss_change_name_rb)
    RadioButton detailNameRb;
    @BindView(R.id.tv_home_title)
    TextView detailHomeTitleTv;
    @BindView(R.id.img_right_galley)
    TextView detailSureTv;
    @BindView(R.id.img_my_topic_back)
    ImageView detailBackIv;
    /**
     * Backs the adapter, so it may end with the "show_add_new_image_btn" placeholder rather than
     * an image. onActivityResult replaces this reference, so the adapter must then be handed the
     * new list through setDataList.
     */
    private ArrayList<String> discussImagesList = new ArrayList<>(); //发表讨论的图片
    /**
     * Read from the "discussBean" extra; if it is absent or fails to cast, it stays null and
     * initData leaves the form empty.
     */
    private TopicDetailDiscussListResponse.ListEntity listBean;
    private String discussID;//讨论ID
    private String topicContent;//讨论内容
    /**
     * Filled only at submit time from the account info, then read again by onEndUploadedImages
     * once the upload finishes.
     */
    private String uid;//用户Uid
    private String topicID;//话题Id
    private MaterialDialog materialDialog;
    private boolean nameState =false;//匿名发表图片状态位-false表示不匿名
    private SoftInputManager softInputManager;
    private TopicDiscussCommitImagesAdapter topicDiscussCommitImagesAdapter;
    /**
     * Rebuilt on each preview tap so that it holds only real images, without the trailing
     * placeholder.
     */
    private ArrayList<String> scanList = new ArrayList<>();

    public ACache mCache = ACache.get(ReaderApplication.applicationContext);

    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected void initView() {
        // themeGray 1 selects the grey resource, 0 parses the app's themeColor string, and any
        // other value parses the configured overall theme colour. Color.parseColor throws
        // IllegalArgumentException on a malformed string.
        if (themeData.themeGray == 1) {
            dialogColor = getResources().getColor(R.color.one_key_grey);
        }
        else if (themeData.themeGray == 0) {
            dialogColor = Color.parseColor(themeData.themeColor);
        }
        else {
            dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        if (VersionJudgeUtils.API21())
        {
            Window window = getWindow();
            // Adding and then clearing the translucent flag, and then setting
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, leaves the window drawing its own opaque status
            // bar, which setStatusBar then colours.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();//状态栏颜色更改

        CursorUtil.setCursorDrawableColor(detailContentTv,dialogColor);
        setSwipeBackEnable(false);
        detailHomeTitleTv.setVisibility(View.GONE);
        detailSureTv.setVisibility(View.VISIBLE);
        detailSureTv.setText("完成");
        detailSureTv.setBackgroundColor(dialogColor);
        // rgd (theme colour) is passed as the first state of the back button's state drawable, and
        // lgd (press colour) fills the other three states.
        GradientDrawable rgd = new GradientDrawable();
        GradientDrawable lgd = new GradientDrawable();
        rgd.setColor(dialogColor);
        lgd.setColor(getResources().getColor(R.color.icon_selector_press));
        if (detailBackIv != null) {
            detailBackIv.setBackgroundDrawable(BitmapUtil.addStateDrawable1(this, rgd, lgd, lgd, lgd));
        }
        // The listener passed here does nothing; compress and upload progress reaches this
        // activity through its CompressUploadView methods instead.
        compressUploadImagesPresenterIml = new CompressUploadImagesPresenterIml(mContext, this,new CallBackListener<Boolean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Boolean object) {

            }

            @Override
            public void onFail(Boolean object) {

            }
        });
        topicModifyDiscussPresenterIml = new TopicModifyDiscussPresenterIml(this);
        // The adapter gets the same list object, and this activity serves as both its delete
        // listener and its item-click listener.
        topicDiscussCommitImagesAdapter = new TopicDiscussCommitImagesAdapter(mContext, discussImagesList,this,this);
        detailUrlRv.addItemDecoration(new DividerGridItemDecoration(mContext, mContext.getResources().getDrawable(R.drawable.topic_discuss_comment_image_show_divider)));
        detailUrlRv.setAdapter(topicDiscussCommitImagesAdapter);
        topicDiscussCommitImagesAdapter.notifyDataSetChanged();

    }
    @Override
    protected void initData() {
        // Must run before any submit, because the upload step in onEndCompressImages depends on
        // the upload service being ready.
        initOSS(); //初始化OSS上传图片服务，初始化后可以正常使用上传功能
        if (listBean != null) {
            topicContent = listBean.getContent();
            topicID = listBean.getTopicID()+"";
            discussID = listBean.getDiscussID()+"";
            detailTitleTv.setText(listBean.getTitle());
            detailContentTv.setText(topicContent);
            detailContentTv.requestFocus();
            // Puts the cursor after the last character of the existing text, so typing continues
            // the discussion.
            detailContentTv.setSelection(topicContent.length());
            // Created only when listBean is present; the submit path calls hide() on it.
            softInputManager = SoftInputManager.from(detailContentTv);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            detailUrlRv.setLayoutManager(layoutManager);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // Rebuilds the strip from the discussion's saved pictures. For example, three saved
            // pictures give four entries (three URLs plus the placeholder), while nine give nine
            // entries and no add cell.
            if (listBean.getAttUrls() != null && listBean.getAttUrls().getPics() != null && listBean.getAttUrls().getPics().size() > 0) {
                detailLineV.setVisibility(View.VISIBLE);
                if (discussImagesList != null && discussImagesList.size() > 0)
                    discussImagesList.clear();
                for (int i = 0; i < listBean.getAttUrls().getPics().size(); i++) {
                    discussImagesList.add(listBean.getAttUrls().getPics().get(i).getUrl());
                }
                // Runs after the list is filled, so with at least one picture both the divider and
                // the strip end up visible.
                detailLineV.setVisibility(discussImagesList.size() > 0 ? View.VISIBLE : View.INVISIBLE);
                detailUrlRv.setVisibility(discussImagesList.size() > 0 ? View.VISIBLE : View.GONE);
                if (discussImagesList.size() > 0 && discussImagesList.size() < 9) {
                    if (!discussImagesList.contains("show_add_new_image_btn")) {
                        discussImagesList.add("show_add_new_image_btn");
                    }
                }
                topicDiscussCommitImagesAdapter.notifyDataSetChanged();
            } else {
                detailLineV.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_topic_discuss_change;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        try {
            // Any failure is only printed, which leaves listBean null.
            listBean = (TopicDetailDiscussListResponse.ListEntity) extras.getSerializable("discussBean");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    public void onDiscussDelete(int position) {
        // Removes the tapped entry, then puts the add placeholder back if the list is under nine
        // entries and does not already end with it. For example, nine images minus one gives eight
        // images plus the placeholder.
        discussImagesList.remove(position);
        if(discussImagesList.size()<9)
        {
            if (!discussImagesList.get(discussImagesList.size() - 1).equals("show_add_new_image_btn")) {
                discussImagesList.add("show_add_new_image_btn");
            }
        }
        topicDiscussCommitImagesAdapter.setDataList(discussImagesList);
        topicDiscussCommitImagesAdapter.notifyDataSetChanged();
    }



    @OnClick({R.id.discuss_change_url_iv, R.id.discuss_change_name_rb, R.id.img_right_galley, R.id.img_my_topic_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.discuss_change_url_iv:
                // The icon opens the album only while the list is empty; once images exist, adding
                // goes through the placeholder cell in onItemClick.
                if (discussImagesList.size() == 0) {
                    String message = mContext.getResources().getString(R.string.home_location);
                    showPermissionDialog(message, new CallBackListener<Boolean>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(Boolean object) {
                            Intent intent = new Intent(mContext, AlbumActivity.class);
                            Bundle bundle = new Bundle();
                            // The album receives the current list and a limit of nine images; its
                            // result comes back to onActivityResult under request code 200.
                            bundle.putStringArrayList("dataList", discussImagesList);
                            bundle.putString("activityType", "LivingAddContentActivity");
                            bundle.putString("whoCalled", "picture");
                            bundle.putInt("modifyPosition", -1);
                            bundle.putInt("selectedImgNum", 9);
                            bundle.putBoolean("isAddChangeSingleImage", false);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 200);
                        }

                        @Override
                        public void onFail(Boolean object) {
                            onPermissionsGoSetting(message);
                        }
                    }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
            case R.id.discuss_change_name_rb:
                //匿名状态更改
                nameState =!nameState;
                detailNameRb.setChecked(nameState);
                break;
            case R.id.img_right_galley:
                // Submitting needs either non-blank text or at least one list entry; otherwise a
                // prompt toast is shown instead.
                if (!detailContentTv.getText().toString().trim().equals("") || (discussImagesList != null && discussImagesList.size() > 0)) {
                    if (!NetworkUtils.isNetworkAvailable(mContext)) {
                        ToastUtils.show(mContext.getResources().getString(R.string.network_error));
                        return;
                    }
                    // Hides the keyboard before any confirmation or progress dialog appears.
                    softInputManager.hide();
                    //有图片且非WiFi网络时先确认再提交
                    if (discussImagesList != null && discussImagesList.size() > 0) {
                        // On a non-WiFi network with images, a confirmation is shown first. Its
                        // negative button is labelled as the OK action and runs the submit, while
                        // the positive button only closes the dialog.
                        if (!NetworkUtils.isWifi(mContext)) {
                            new MaterialDialog.Builder(mContext)
                                    .title(getString(R.string.topic_discuss_commit_content))
                                    .canceledOnTouchOutside(false)
                                    .negativeText(getString(R.string.topic_discuss_commit_ok))
                                    .negativeColor(dialogColor)
                                    .positiveText(getString(R.string.topic_discuss_commit_cancel))
                                    .positiveColor(dialogColor)
                                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            // The uid comes from the logged-in account, and the
                                            // ids come from the fields set in initData.
                                            modifyTopicDiscuss(detailContentTv.getText().toString().trim(),String.valueOf(getAccountInfo().getUid()), discussID, topicID, discussImagesList);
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
                        } else {
                            modifyTopicDiscuss(detailContentTv.getText().toString().trim(),String.valueOf(getAccountInfo().getUid()), discussID, topicID, discussImagesList);
                        }
                    } else {
                        // With no images, the submit goes straight to the content request.
                        modifyTopicDiscuss(detailContentTv.getText().toString().trim(),String.valueOf(getAccountInfo().getUid()), discussID, topicID, discussImagesList);
                    }
                } else {
                    ToastUtils.show(mContext.getResources().getString(R.string.please_input_discuss_content));
                }
                break;
            case R.id.img_my_topic_back:
                // Leaving asks for confirmation: the negative button closes the dialog and
                // finishes the activity, and the positive button keeps the user editing.
                new MaterialDialog.Builder(mContext)
                        .title(getString(R.string.topic_discuss_commit_cancel_commit))
                        .canceledOnTouchOutside(false)
                        .negativeText(getString(R.string.topic_discuss_commit_cancel_commit_ok))
                        .negativeColor(dialogColor)
                        .positiveText(getString(R.string.topic_discuss_commit_cancel_commit_cancel))
                        .positiveColor(dialogColor)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                dialog.dismiss();
                                finish();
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
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //修改选择的图片
        if (requestCode == 200) {
            if (data != null) {
                discussImagesList = (ArrayList<String>) data.getExtras().getSerializable("dataList");
                if (discussImagesList != null &&  discussImagesList.size() > 0) {
                    detailLineV.setVisibility(View.VISIBLE);
                    // Re-appends the add placeholder when the returned list has fewer than nine
                    // entries and does not end with it. For example, five returned images become
                    // six entries.
                    if(discussImagesList.size()<9)
                    {
                        if (!discussImagesList.get(discussImagesList.size() - 1).equals("show_add_new_image_btn")) {
                            discussImagesList.add("show_add_new_image_btn");
                        }
                    }
                } else {
                    detailLineV.setVisibility(View.GONE);
                }
                // These settings apply after the branch above, so their result is the one that
                // stays: an empty list leaves the divider INVISIBLE rather than GONE.
                detailLineV.setVisibility(discussImagesList.size() > 0 ? View.VISIBLE : View.INVISIBLE);
                detailUrlRv.setVisibility(discussImagesList.size() > 0 ? View.VISIBLE : View.GONE);
                // Needed because the list reference changed; notifying alone would leave the
                // adapter on the old list.
                topicDiscussCommitImagesAdapter.setDataList(discussImagesList);
                topicDiscussCommitImagesAdapter.notifyDataSetChanged();
            } else {
                detailLineV.setVisibility(View.GONE);
            }
        }
    }

    //压缩图片开始
    @Override
    public void onStartCompressImages() {
        // The first stage call creates the shared progress dialog; later stages only change its
        // text.
        showMdDialog("准备压缩图片");
        Loger.i("onStartCompressImages", "onStartCompressImages-1234-onStartCompressImages");
    }

    //压缩图片进度
    @Override
    public void onCompressImagesProgress(final int progress) {
        Loger.i("onCompressImagesProgress", "onCompressImagesProgress-onCompressImagesProgress--progress:" + progress);
        // Posted to the UI thread, since the dialog text is changed on the view.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在压缩图片,压缩进度:" + progress + "%");
            }
        });
    }

    //压缩图片结束
    @Override
    public void onEndCompressImages(LinkedHashMap<String, String> photosHashMap) {
        Loger.i("ShowCommitDiscussDialogView", "ShowCommitDiscussDialogView-1234--onEndCompressImages:" + photosHashMap);
        // Feeds the compressed local-to-compressed path map straight into the upload step with the
        // "topic" and "pic" arguments. onEndUploadedImages is then called when the upload
        // finishes.
        compressUploadImagesPresenterIml.UploadImagesToOSS("topic", "pic", photosHashMap);
    }

    //上传图片开始
    @Override
    public void onStartUploadedImages() {
        showMdDialog("开始上传图片");
    }

    //上传图片进度
    @Override
    public void onUploadImagesProgress(final int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在上传图片,上传进度:" + progress + "%");
            }
        });
    }

    //上传图片结束
    @Override
    public void onEndUploadedImages(HashMap<String, String> photosHashMap) {
        // The dialog is dismissed and then shown again with new text, because showMdDialog
        // re-shows the same instance.
        dimissMdDialog(true);
        Loger.i("onEndUploadedImages", "onEndUploadedImages-onEndUploadedImages-" + photosHashMap);
        ArrayList<String> imageDiscussList = new ArrayList<String>();
        // Collects every value of the returned map as the image list for the edit request.
        for (Map.Entry<String, String> user : photosHashMap.entrySet()) {
            imageDiscussList.add(user.getValue());
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在提交话题内容");
            }
        });

        // Reads the content, uid and ids from the fields stored by modifyTopicDiscuss, since this
        // callback receives only the photo map.
        modifyTopicDiscussContent(topicContent, uid, discussID, topicID, imageDiscussList);
    }

    /**
     * 1.没有图片时,直接请求接口
     * 2.有图片时先压缩上传,详情请看回调方法onEndUploadedImages
     **/
    private void modifyTopicDiscuss(String topicContent , String uid,String discussID,String topicID,ArrayList<String> discussImagesList) {
        // Stored in fields so that the asynchronous upload callback can finish the submit with the
        // same values.
        this.topicContent = topicContent;
        this.uid = uid;
        this.discussID = discussID;
        this.topicID = topicID;
        if (discussImagesList != null && discussImagesList.size() > 0) {
            // A LinkedHashMap keeps the images in selection order, and identical paths collapse
            // into one key. For example, [a, b, placeholder] becomes {a=a, b=b}.
            LinkedHashMap<String, String> compressHashMapList = new LinkedHashMap<String, String>();
            for (String imgUrl : discussImagesList) {
                if (!imgUrl.equals("show_add_new_image_btn")) {
                    compressHashMapList.put(imgUrl, imgUrl);//HashMap图片本地url=图片压缩完成后url
                }
            }
            // If the list held only the placeholder, nothing is compressed and the edit is sent
            // with a null image list.
            if (compressHashMapList.size() > 0)
                compressUploadImagesPresenterIml.compressLinkImages(compressHashMapList);
            else
                modifyTopicDiscussContent(topicContent, uid, discussID, topicID, null);
        } else
            modifyTopicDiscussContent(topicContent, uid, discussID, topicID, discussImagesList);
    }

    /**
     * Sends the edit through the modify presenter. The callback parses the response and decides
     * whether to leave the screen.
     */
    private void modifyTopicDiscussContent(String topicContent, String uid, String discussID,String topicID,ArrayList<String> discussImagesList) {
        topicModifyDiscussPresenterIml.modifyTopicDiscuss(topicContent, uid, discussID, topicID, discussImagesList, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String strings) {
              // The activity leaves only when the response JSON has "success" true. It then opens
              // MyTopicPlusHomeActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes. A blank body, a
              // false or missing flag (optBoolean returns false), or a parse error only closes the
              // progress dialog.
              if (!StringUtils.isBlank(strings)) {
                  try {
                      JSONObject object = new JSONObject(strings);
                      boolean success = object.optBoolean("success");
                      if (success) {
                          ToastUtils.show("您的话题修改内容已经提交，请等待审核");
                          Intent intent = new Intent();
                          intent.setClass(mContext, MyTopicPlusHomeActivity.class);
                          intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                          startActivity(intent);
                          finish();
                      }
                  } catch (Exception e) {
                      e.printStackTrace();
                  }
              }
                dimissMdDialog(true);
            }

            @Override
            public void onFail(String msg) {
                dimissMdDialog(true);
                ToastUtils.show("您的话题修改内容提交失败，请稍后等待");
            }
        });
    }

    /**
     * Keeps a single indeterminate progress dialog (progress(true, 0)) for every stage, replacing
     * its text instead of stacking new dialogs.
     */
    public void showMdDialog(String msg) {
        //压缩/上传显示进度对话框
        if (materialDialog == null) {
            materialDialog = new MaterialDialog.Builder(mContext)
                    .content(msg)
                    .canceledOnTouchOutside(false)
                    .widgetColor(dialogColor)
                    .progress(true, 0)
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();
        } else {
            materialDialog.setContent(msg);
            materialDialog.show();
        }
    }

    public void dimissMdDialog(boolean is_dimiss) {
        // Dismisses only when the dialog exists, is showing and the flag is true; otherwise the
        // call does nothing.
        if (materialDialog != null && materialDialog.isShowing() && is_dimiss) {
            materialDialog.dismiss();
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String info) {

    }

    @Override
    public void showException(String errorMsg) {
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void modifyTopicDiscuss() {
        // Presenter callback that only closes the progress dialog; the result itself is handled in
        // modifyTopicDiscussContent's listener.
        dimissMdDialog(true);
    }

    @Override
    public void onItemClick(final int position) {
        // The position indexes discussImagesList as shown, so it may point at the add placeholder;
        // a blank entry is ignored.
        final String imgUrl = discussImagesList.get(position);
        if (StringUtils.isBlank(imgUrl))
        return;
        // Uses the plain rationale string when isAuthorityDenied is set, and otherwise fills the
        // denied-rationale template with a fixed name.
        String message = readApp.configBean.OverallSetting.isAuthorityDenied ? mContext.getResources().getString(R.string.permission_camera_rationale) : String.format(mContext.getResources().getString(R.string.permission_camera_rationale_denied),"掌握保定");
        showPermissionDialog(message, new CallBackListener<Boolean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Boolean object) {
                // When the placeholder is tapped, it is removed from the end before the album
                // opens, so the album receives only real images; onActivityResult appends it
                // again.
                if (imgUrl.contains("show_add_new_image_btn") && discussImagesList.contains("show_add_new_image_btn")) {
                    discussImagesList.remove(discussImagesList.size() - 1);
                    Intent intent = new Intent(mContext, AlbumActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("dataList", discussImagesList);
                    bundle.putString("activityType", "LivingAddContentActivity");
                    bundle.putString("whoCalled", "picture");
                    bundle.putInt("modifyPosition", -1);
                    bundle.putInt("selectedImgNum", 9);
                    bundle.putBoolean("isAddChangeSingleImage", false);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 200);
                } else {
                    if (scanList != null)
                        scanList.clear();
                    // Copies the images without a trailing placeholder. The tapped position is
                    // passed on unchanged, and it stays valid because the placeholder can only sit
                    // last.
                    if (discussImagesList != null && discussImagesList.size() > 0) {
                        if (!discussImagesList.get(discussImagesList.size() - 1).equals("show_add_new_image_btn")) {
                            for (int i = 0; i < discussImagesList.size(); i++) {
                                scanList.add(discussImagesList.get(i));
                            }
                        } else {
                            for (int i = 0; i < discussImagesList.size() - 1; i++) {
                                scanList.add(discussImagesList.get(i));
                            }

                        }
                    }
                    Intent intent = new Intent(mContext, TopicDiscussImageShowActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("topic_discuss_images_list", scanList);
                    bundle.putInt("current_image_positon", position);
                    // The preview allows deleting; its result returns under code 200 and replaces
                    // the list in onActivityResult.
                    bundle.putBoolean("isDelete", true);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 200);
                }
            }

            @Override
            public void onFail(Boolean object) {
                onPermissionsGoSetting(message);
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
