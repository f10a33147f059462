/*
 * Lets a user compose and publish a notice: a title typed in place, plus HTML body content that is
 * edited in ArticalPublishContentActivity2 and comes back through the EventBus handler
 * getArticalContent. initView restores any draft from mCache, styles the publish button and wires
 * the listeners, then initWebView shows the body in the RichEditor3 view. The body is held in
 * articalPublishContent, which the handler cleans, length-checks and renders. Publishing, the
 * leave dialog and the draft all read that field. Leaving with a non-empty title or body asks
 * whether to keep a draft under the save_notice_data cache key, and a successful publish clears
 * that draft.
 */
package com.evmeto.news.socialHub;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.socialHub.bean.SocialNoticeBean;
import com.evmeto.news.socialHub.presenter.SocialConfigPresenterIml;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.DrawableUtils;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.SoftInputManager;
import com.evmeto.news.util.StringUtils;
import com.hjq.toast.ToastUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringEscapeUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import richeditor.RichEditor3;

//发布公告页面
public class PublishSocialNoticeActivity extends BaseActivity implements RichEditor3.OnDecorationStateListener {


    @BindView(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;

    @BindView(R.id.editor)
    RichEditor3 editor;
    protected SoftInputManager softInputManager;
    @BindView(R.id.article_content_hint)
    TextView article_content_hint;

    @BindView(R.id.baoliao_save)TextView baoliao_save;

    //标题输入框
    @BindView(R.id.title)
    EditText edit_title;
    @BindView(R.id.title_right_count)
    TextView title_right_count;
    @BindView(R.id.hint_des_count)
    TextView hint_des_count;
    @BindView(R.id.content_layout)
    LinearLayout content_layout;


    /**
     * Dialog built by cancelAction, kept so its save and discard buttons can dismiss it before
     * finishing.
     */
    AlertDialog alertDialog = null;
    //标题
    private String title;

    /**
     * Current body HTML after cleaning by getArticalContent; null until the first content event or
     * draft restore, and the single source for publishing, drafts and the editor display.
     */
    private String articalPublishContent;
    /**
     * Id passed to operateSocialNotice on publish, taken from the "aid" extra with an empty string
     * as default.
     */
    private String aid;
    // 判断是否第一次进入
    private boolean firstLoad;
    /**
     * Cache key shared by the draft save, the draft clear, the clear after publishing and the
     * restore in initView.
     */
    private  String save_notice_data = "save_notice_data";


    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        // Can be null when no extras were delivered, since getBundleExtras only assigns it from a
        // non-null bundle.
        return title;
    }


    /**
     * Longest press, in milliseconds, that the editor's touch listener still treats as a tap that
     * opens the editing page.
     */
    private static final int MAX_CLICK_DURATION = 200;
    /**
     * Time of the last ACTION_DOWN on the editor, read on ACTION_UP to measure how long the press
     * lasted.
     */
    private long startClickTime;


    protected String originalPicturePath;


    @Override
    protected void initView() {

        setStatusBar();

        EventBus.getDefault().register(this);
        // A draft is restored only when the cached bean exists and its saveFlag is true;
        // publishing and discarding both store a bean with saveFlag false, so neither leaves
        // anything to restore.
        SocialNoticeBean  socialNoticeBean = (SocialNoticeBean)mCache.getAsObject(save_notice_data);
        if(socialNoticeBean!=null && socialNoticeBean.saveFlag){
            String title = socialNoticeBean.title;
            edit_title.setText(title);
            String content = socialNoticeBean.content;
            // The stored body goes through the same handler as an incoming edit, so it is cleaned,
            // length-checked and displayed; a direct call does not depend on the EventBus
            // registration above.
            MessageEvent.ArticalMessageEvent articalMessageEvent = new MessageEvent.ArticalMessageEvent("",content);
            getArticalContent(articalMessageEvent);
        }

        img_left_navagation_back .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With any unsaved title or body, the dialog decides between saving a draft and
                // discarding it; otherwise the page simply closes.
                if(checkUseSave()){
                    cancelAction();
                }else {
                    finish();
                }
            }
        });

        baoliao_save.setVisibility(View.VISIBLE);
        // The text contrasts with the toolbar: black on a white toolbar background, white on any
        // other colour.
        baoliao_save.setTextColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == Color.WHITE ? Color.BLACK : Color.WHITE);
        baoliao_save.setText("发布");
        int hPadding = DisplayUtil.dip2px(mContext, 8);
        int vPadding = DisplayUtil.dip2px(mContext, 4);
        baoliao_save.setPadding(hPadding, vPadding, hPadding, vPadding);
        if(!readApp.isOneKeyGray) {
            // Replacing "#" with "#40" prefixes an alpha byte, so a theme colour "#FF0000" becomes
            // "#40FF0000", the same colour at 0x40/0xFF (about 25%) opacity, used as a 2dp-rounded
            // background; in one-key-gray mode the button keeps its layout background.
            GradientDrawable shape = DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext, 2), Color.parseColor(themeData.themeColor.replace("#", "#40")), true, 0);
            baoliao_save.setBackground(shape);
        }
        //调整点击区域大小
        ViewGroup.LayoutParams layoutParams = baoliao_save.getLayoutParams();
        // Only RelativeLayout and LinearLayout parameters get the 6dp right margin; any other
        // parameter type leaves the margin as it is.
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).rightMargin = DisplayUtil.dip2px(mContext, 6);
            baoliao_save.setLayoutParams(layoutParams);
        } else if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).rightMargin = DisplayUtil.dip2px(mContext, 6);
            baoliao_save.setLayoutParams(layoutParams);
        }

        baoliao_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Title and body are both required; each failure shows a toast and returns before
                // a request is built.
                if(StringUtils.isEmpty(edit_title.getText().toString())){
                    ToastUtils.show("请输入公告标题");
                    return;
                }

                if(StringUtils.isEmpty(articalPublishContent)){
                    ToastUtils.show("请输入公告内容");
                    return;
                }

                SocialConfigPresenterIml socialConfigPresenterIml = new SocialConfigPresenterIml(mContext);
                // Publishing always uses the "add" operation with an empty notice id, so this page
                // only creates notices.
                String type = "add";
                String noticeID = "";
                String title = edit_title.getText().toString();
                String content = articalPublishContent;
                socialConfigPresenterIml.operateSocialNotice(aid,type,noticeID,title,content, new CallBackListener<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) {
                        ToastUtils.show("发布成功");
                        // After a successful publish the draft is overwritten with saveFlag false,
                        // so initView will not bring the published text back next time.
                        SocialNoticeBean cleared = new SocialNoticeBean();
                        cleared.saveFlag = false;
                        mCache.put(save_notice_data, cleared);
                        finish();
                    }

                    @Override
                    public void onFail(String msg) {
                    }
                });

            }
        });

        edit_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.toString().length();
                // Shows the current title length against 50, for example "12/50"; this listener
                // only displays the count and does not cut the text.
                title_right_count.setText(length + "/" + 50);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        content_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both this container and a short tap on the editor open the editing page with the
                // current body, so editing resumes from it.
                Intent intent = new Intent(PublishSocialNoticeActivity.this,ArticalPublishContentActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putString("articalPublishContent",articalPublishContent);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Runs after the draft restore, so it sees any restored body in articalPublishContent.
        initWebView();
    }


    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.publish_social_notice_activity_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (null != extras) {
            // The title falls back to 发布公告 when the key is absent.
            this.title = extras.getString("title", "发布公告");
            aid = extras.getString("aid", "");
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onStateChangeListener(String text, List<RichEditor3.Type> types) {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only when the leave dialog is shown; with an empty title and body the
        // default handling closes the page.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if(checkUseSave()){
                cancelAction();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void cancelAction(){

        // Builds the leave dialog; both buttons write save_notice_data and then finish, and differ
        // only in whether the stored bean keeps the content.
        View alertView = LayoutInflater.from(mContext).inflate(R.layout.video_edit_dialog, null);
        TextView edit_content = alertView.findViewById(R.id.edit_content);
        edit_content.setTextColor(dialogColor);
        TextView edit_save = alertView.findViewById(R.id.edit_save);
        edit_save.setTextColor(dialogColor);
        TextView edit_cancle = alertView.findViewById(R.id.edit_cancle);
        View view1 = alertView.findViewById(R.id.view1);
        View view2 = alertView.findViewById(R.id.view2);
        if (readApp.isDarkMode) {
            view1.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
            view2.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
        }
        edit_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The draft is written before finishing so it outlives the page; the title is
                // stored trimmed and the body as already cleaned.
                saveData();
                if (null != alertDialog) {
                    alertDialog.dismiss();
                }
                finish();
            }

            private void saveData(){
                SocialNoticeBean data  = new SocialNoticeBean();
                data.content = articalPublishContent;
                data.title = edit_title.getText().toString().trim();
                data.saveFlag = true;

                mCache.put(save_notice_data, data);
            }



        });

        edit_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearData();
                if (null != alertDialog) {
                    alertDialog.dismiss();
                }
                finish();
            }

            private void clearData(){
                SocialNoticeBean data  = new SocialNoticeBean();
                // Only saveFlag matters for discarding: initView ignores a bean whose saveFlag is
                // false, so the earlier draft is no longer restored.
                data.saveFlag = false;

                mCache.put(save_notice_data, data);
            }


        });
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(alertView);
        alertDialog = builder.create();
        alertDialog.show();
        // The window size is set after show(): 300dp wide, with the height following the content.
        alertDialog.getWindow().setLayout(DisplayUtil.dip2px(mContext, 300), ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    public boolean checkUseSave(){
        String content = articalPublishContent;
        String title = edit_title.getText().toString().trim();
        // True when either the body or the trimmed title has text; a title of only spaces counts
        // as empty.
        return !StringUtils.isEmpty(content) || !StringUtils.isEmpty(title) ;
    }




    private void initWebView(){

        // isBlank hides the editor for a null, empty or whitespace-only body.
        if (!StringUtils.isBlank(articalPublishContent)) {
            editor.setHtml(articalPublishContent);//加载文本
            editor.setVisibility(View.VISIBLE);
        }else{
            editor.setVisibility(View.GONE);
        }
        editor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press counts as a tap when ACTION_UP comes within 200 ms of ACTION_DOWN; for
                // example, a 150 ms press opens the editing page and a 400 ms press does nothing.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startClickTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        long clickDuration = System.currentTimeMillis() - startClickTime;
                        if (clickDuration < MAX_CLICK_DURATION) {
                            //点击事件
                            openEditorPage();
                        }
                        break;
                }
                // Returning true consumes every touch event, so the editor view's own touch
                // handling never receives them.
                return true;
            }
        });
    }



    /*** 跳转到文字编辑器 */
    private void openEditorPage() {
        ToastUtils.show("打开编辑器页面");
        // Same hand-off as the content_layout click: the current body goes in the
        // articalPublishContent extra.
        Intent intent = new Intent(mContext, ArticalPublishContentActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putString("articalPublishContent",articalPublishContent);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Body from before the latest event, kept so an over-long edit can be rolled back.
     */
    private String lastContentStr = "";
    //最大文字长度
    private int desMaxCount = 1000;
    /**
     * Runs on the main thread because it updates views; it receives edited body content as well as
     * the event that initView builds from a draft.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getArticalContent(MessageEvent.ArticalMessageEvent articalPublishContentEvent) {
        lastContentStr = articalPublishContent;
        articalPublishContent = articalPublishContentEvent.articalPublishContentAfter;
        if (articalPublishContent == null) {
            articalPublishContent = "";
        }

        // Removes every width="..." attribute, case-insensitively and lazily up to the next quote,
        // so a fixed width such as width="480" no longer sizes elements; this runs first because
        // replaceStr reads the field.
        Pattern p_width = Pattern.compile("(width=\"[\\s\\S]*?\")", Pattern.CASE_INSENSITIVE);
        Matcher m_width = p_width.matcher(articalPublishContent);
        //删除width="480"
        articalPublishContent = m_width.replaceAll("");
        articalPublishContent = replaceStr();

        if(!StringUtils.isEmpty(articalPublishContent)) {
            // Seven characters for an empty "<p></p>" wrapper are subtracted, and markup counts as
            // well; for example, "<p>hello</p>" (12 characters) counts as 5.
            int contentLength = articalPublishContent.length() - "<p></p>".length();
            // Above 1000 the edit is rejected: the previous body is restored and the method
            // returns before rendering or removing the sticky event, so the display keeps the old
            // content.
            if (contentLength>desMaxCount){

                ToastUtils.show("最大输入长度为"+desMaxCount);
                articalPublishContent = lastContentStr;
                return;
            }
            hint_des_count.setText(contentLength + "/" + desMaxCount);
        }else{
            hint_des_count.setText(0 + "/" + desMaxCount);
        }





        // Renders the cleaned HTML; the hint is shown only while the body is blank, and the editor
        // only when it is not.
        editor.loadDataWithBaseURL("",articalPublishContent, "text/html","UTF-8",null);
        article_content_hint.setVisibility(StringUtils.isBlank(articalPublishContent)?View.VISIBLE:View.GONE);

        editor.setVisibility(StringUtils.isBlank(articalPublishContent)?View.GONE:View.VISIBLE);

        // Removes the event if it is held as sticky, so a later registration does not receive it
        // again.
        EventBus.getDefault().removeStickyEvent(articalPublishContentEvent);

    }

    public String replaceStr() {
        // Works on the trimmed body; an empty body comes back as an empty string without further
        // changes.
        String content = articalPublishContent.trim();
        String mgs = content;
        if (content.length() > 0) {
            // unescapeJava turns escape sequences such as \" and \n into real characters before
            // any tags are styled.
            mgs = StringEscapeUtils.unescapeJava(content);
            // Every img gets max-width 100% and auto height, and every mediaTarget video gets full
            // width, so media fits the view's width.
            mgs = mgs.replace("<img","<img style=\"max-width:100%;height:auto\"");
            mgs = mgs.replace("<video class=\"mediaTarget\"","<video class=\"mediaTarget\" style=\"width:100%;height:auto\"");

            if (mgs.length() > 0) {
                // Drops at most one double quote at each end; for example, a body wrapped in
                // quotes as "<p>a</p>" becomes <p>a</p>.
                if (mgs.startsWith("\""))
                    mgs = mgs.substring(1, mgs.length());//去头
                if (mgs.endsWith("\""))
                    mgs = mgs.substring(0, mgs.length() - 1);//去尾
            }
        }
        return mgs;
    }


}
