/*
 * Hosts a HomeBaoliaoFragment in fl_baoliao_container and passes it the extras that
 * getBundleExtras stores. initView reads those fields to build the fragment's arguments, so the
 * extras reach the fragment only if getBundleExtras has filled them first. Back presses and the
 * toolbar back icon ask the fragment whether leaving is allowed. If it is not, they either block
 * the exit during a submission or offer a save/discard dialog that calls back into the fragment
 * before finishing. When the config flag is on, onDestroy reports a page view spanning initView to
 * destruction, in whole seconds.
 */
package com.evmeto.news.baoliao.ui;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.baoliao.bean.MySourceReplyListResponse;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.home.model.TipOffClassBean;
import com.evmeto.news.home.ui.HomeBaoliaoFragment;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;

public class BaoLiaoActivity extends BaseActivity {
    /**
     * Stays false when the extra is absent or extras are null; it is forwarded unchanged to the
     * fragment.
     */
    private boolean isHomeLeft = false;
    /**
     * Stays "" when extras are null, because the configured default is only read after the null
     * check.
     */
    private String title = "";
    /**
     * When non-null, cancelAction closes the screen at once without offering to save.
     */
    private MySourceReplyListResponse data;
    HomeBaoliaoFragment homeBaoliaoFragment;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    ForcePointPresenterImpl forcePointPresenter;
    /**
     * Epoch seconds set in initView; onDestroy pairs it with the end time.
     */
    long startTime;
    /**
     * Kept in a field so the dialog's button handlers, created before the dialog exists, can
     * dismiss it.
     */
    AlertDialog alertDialog;
    /**
     * Forwarded to the fragment only when present.
     */
    private ArrayList<TipOffClassBean> topClassTagList;

    @OnClick({R.id.img_left_navagation_back})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.img_left_navagation_back:
                onBackPressed();
                break;
        }
    }

    @BindView(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;

    @Override
    protected void getBundleExtras(Bundle extras)
    {
        // Null extras leave every field at its initial value, including an empty title.
        if(extras==null){
            return;
        }
        isHomeLeft=extras.getBoolean("isHomeLeft");
        data= (MySourceReplyListResponse) extras.getSerializable("data");
        title= ReaderApplication.getInstace().configBean.DetailsSetting.baoliao_activity_title;
        // A "title" extra takes priority over the configured title.
        if(extras.containsKey("title")){
            title= extras.getString("title");
        }
        // Unchecked cast; a list of another element type would only fail later, when an element is
        // read as TipOffClassBean.
        topClassTagList= (ArrayList<TipOffClassBean>) extras.getSerializable("topClassTagList");
    }

    @Override
    protected int getContentViewLayoutID()
    {
        return R.layout.baoliao_activity;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    public void onNetDisConnect()
    {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type)
    {

    }

    @Override
    protected boolean ActivityIsBackUp()
    {
        return true;
    }

    @Override
    public boolean canBackFinish()
    {
        return false;
    }

    @Override
    protected String ActivityTitle()
    {
        return  title;
    }

    @Override
    public void leftMoveEvent()
    {

    }

    @Override
    public void rightMoveEvent()
    {
    }

    @Override
    protected boolean isHideNavigation()
    {
        return false;
    }

    @Override
    protected void initView()
    {
        // Whole seconds, so a visit of 59.9 s can be reported as 59 or 60 depending on where the
        // boundaries fall.
        startTime = System.currentTimeMillis()/1000;
        setSwipeBackEnable(false);
        if (VersionJudgeUtils.API21()){
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();
        // Recolors the back arrow with iconColor so it matches the current theme.
        imgLeftNavagationBack.setImageDrawable(BitmapUtil.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(iconColor)));
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        homeBaoliaoFragment = new HomeBaoliaoFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHomeLeft",isHomeLeft);
        bundle.putBoolean("isActivity",true);
        // Optional values are added only when non-null, so the fragment sees a missing key rather
        // than a null entry.
        if (data != null) {
            bundle.putSerializable("data",data);
        }
        if(topClassTagList!=null){
            bundle.putSerializable("topClassTagList",topClassTagList);
        }
        // The arguments must be set before the transaction is committed so the fragment can read
        // them when it is created.
        homeBaoliaoFragment.setArguments(bundle);
        transaction.replace(R.id.fl_baoliao_container, homeBaoliaoFragment);
        transaction.commit();
    }

    @Override
    protected void initData()
    {
    }

    @Override
    protected int setDarkModeTheme(){
        return R.style.MyAppThemeDark;
    }
    @Override
    protected int setNormalModeTheme(){
        return R.style.MyAppTheme;
    }


    @Override
    public void onBackPressed() {
        // Three outcomes: the fragment allows leaving (or is absent), and the activity finishes; a
        // submission is running, and a toast appears while the screen stays open; otherwise the
        // exit is routed through cancelAction.
        if (homeBaoliaoFragment!=null&&!homeBaoliaoFragment.isBack()) {
            if (homeBaoliaoFragment.isSubmit()){
                ToastUtils.show(getResources().getString(R.string.baoliao_upload_alert));
            }else {
                cancelAction();
            }

        }else {
            finish();
        }
    }

    @Override
    public void cancelAction(){
        // Content loaded from an existing item closes without a prompt; only new content gets the
        // save/discard choice.
        if (data != null){
            finish();
            return;
        }
        // Inflated without a parent because the dialog supplies its own container.
        View view = LayoutInflater.from(mContext).inflate(R.layout.video_edit_dialog, null);
        TextView edit_content = view.findViewById(R.id.edit_content);
        edit_content.setTextColor(dialogColor);
        TextView edit_save = view.findViewById(R.id.edit_save);
        edit_save.setTextColor(dialogColor);
        TextView edit_cancle = view.findViewById(R.id.edit_cancle);
        edit_save.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // Saves the fragment's draft before finishing; the dialog is dismissed first so
                // its window does not outlive the activity.
                homeBaoliaoFragment.saveData();
                if(alertDialog!=null)alertDialog.dismiss();
                finish();
            }
        });
        edit_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The discard button clears the fragment's draft instead of saving it, then closes
                // the screen the same way.
                homeBaoliaoFragment.clearData();
                if(alertDialog!=null)alertDialog.dismiss();
                finish();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        alertDialog=builder.create();
        alertDialog.show();
        // The width is fixed at 300dp converted to pixels, and the height wraps the content. It is
        // set after show(), on the dialog's window.
        alertDialog.getWindow().setLayout(DisplayUtil.dip2px(mContext,300.0F),
                WindowManager.LayoutParams.WRAP_CONTENT);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Page-view reporting runs only when the config flag is on; the presenter is created
        // lazily on first use.
        if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
            if(forcePointPresenter==null)forcePointPresenter = new ForcePointPresenterImpl();
            long endTime = System.currentTimeMillis()/1000;
            // news_id is always 0 here. For example, start 1000 and end 1060 produce
            // {"news_id":"0","news_view_start":"1000","news_view_duration_end":"1060"}.
            forcePointPresenter.forcePoint("news_page_view","{\"news_id\":\""+0+"\",\"news_view_start\":\""+startTime+"\",\"news_view_duration_end\":\""+endTime+"\"}");
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
}
