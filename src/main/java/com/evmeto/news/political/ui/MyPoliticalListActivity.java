/*
 * Hosts one of two fragments in a single container: a question form when the isAskQuesPolitical
 * extra is set, otherwise the political list filtered by column. getBundleExtras reads the column,
 * flags and question settings into fields. initMyPoliticalFragments later turns those fields into
 * fragment arguments, so it depends on the extras having been read first. initView picks a theme
 * color and builds two layered backgrounds from it. In question-form mode the top-right text view
 * becomes a submit button that forwards taps to the form fragment.
 */
package com.evmeto.news.political.ui;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.widget.TypefaceTextViewInCircle;
import com.galvovex.common.util.VersionJudgeUtils;
import com.luck.picture.lib.basic.IBridgePictureBehavior;
import com.luck.picture.lib.basic.PictureCommonFragment;

/**
 * 我的提问列表页
 */
public class MyPoliticalListActivity extends BaseActivity implements IBridgePictureBehavior {
    /**
     * The container that receives whichever fragment initMyPoliticalFragments picks.
     */
    @BindView(R.id.my_political_list)
    FrameLayout my_political_list;
    private String title;
    /**
     * Stays "-1" when getAccountInfo returns null. Otherwise it holds the account uid as text.
     */
    private String uid = "-1";
    private AskPoliticalParentFragment myPoliticalFragment;
    private NewColumn newColumn;
    private boolean isMyPolitical;

    /**
     * Chooses between the question form and the list. It is false when the extra is absent.
     */
    private boolean isAskQuesPolitical;
    @BindView(R.id.img_right_galley)
    TypefaceTextViewInCircle img_right_galley;
    /**
     * Both are passed straight through to the question form. getInt returns 0 when an extra is
     * missing.
     */
    private int anonymous, agreement;
    private AskQuestionFragment askQuestionFragment;

    /**
     * Fill color chosen from the theme settings in initView.
     */
    private int dialogColor;

    /**
     * Each background has a white layer over a colored one. The white layer is inset 2 px from the
     * bottom, which leaves a colored line along the bottom edge.
     */
    private LayerDrawable layerDrawable1, layerDrawable2;
    /**
     * Casts the application context. Construction fails with ClassCastException if the application
     * object is not a ThemeData.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_political;
    }

    /**
     * 返回0表示不需要
     */
    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // If extras is null, the first call throws and is caught, leaving every field at its
        // default: null title and column, both flags false, both ints 0. A failure part-way keeps
        // the values read before it.
        try {
            title = extras.getString("columnName");
            newColumn = (NewColumn) extras.getSerializable("column");
            isMyPolitical = extras.getBoolean("isMyPolitical", false);
            isAskQuesPolitical = extras.getBoolean("isAskQuesPolitical", false);
            anonymous = extras.getInt("anonymous");//是否支持匿名提问
            agreement = extras.getInt("agreement");//用户协议设置
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return title;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void initView() {
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is only available from API 21, hence the guard.
        if (VersionJudgeUtils.API21()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        //根据主题设置颜色
        if (themeData.themeGray == 1) {
            dialogColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            dialogColor = Color.parseColor(themeData.themeColor);
        } else {
            dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        setStatusBar();
        // The bottom layer of the first background, filled with dialogColor.
        ShapeDrawable shapeDrawableBg0 = new ShapeDrawable();
        shapeDrawableBg0.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawableBg0.getPaint().setColor(dialogColor);

        ShapeDrawable shapeDrawableBg2 = new ShapeDrawable();
        shapeDrawableBg2.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawableBg2.getPaint().setColor(getResources().getColor(R.color.text_color_ddd));
        ShapeDrawable shapeDrawableBg1 = new ShapeDrawable();
        shapeDrawableBg1.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawableBg1.getPaint().setColor(getResources().getColor(R.color.white));

        Drawable[] layers1 = new Drawable[2];
        Drawable[] layers2 = new Drawable[2];

        layers1[0] = shapeDrawableBg0;
        layers1[1] = shapeDrawableBg1;
        layerDrawable1 = new LayerDrawable(layers1);
        // On a 48 px tall view, the white layer covers rows 0 to 46, so rows 46 to 48 show the
        // dialogColor layer as a bottom line.
        layerDrawable1.setLayerInset(0, 0, 0, 0, 0);
        layerDrawable1.setLayerInset(1, 0, 0, 0, 2);

        // The second background uses the light grey layer underneath, so its 2 px bottom line is
        // grey.
        layers2[0] = shapeDrawableBg2;
        layers2[1] = shapeDrawableBg1;
        layerDrawable2 = new LayerDrawable(layers2);
        layerDrawable1.setLayerInset(0, 0, 0, 0, 0);
        layerDrawable2.setLayerInset(1, 0, 0, 0, 2);
    }

    @Override
    protected void initData() {
        if (getAccountInfo() != null) {
            // Appending to an empty string turns the numeric uid into its text form.
            uid = getAccountInfo().getUid() + "";
        }
        // Must run after getBundleExtras, because both the fragment choice and its arguments come
        // from the fields read there.
        initMyPoliticalFragments();
    }

    /**
     * 用户选择图片完成后调用此方法
     */
    @Override
    public void onSelectFinish(PictureCommonFragment.SelectorResult result) {
    }

    //初始化我的提问页
    private void initMyPoliticalFragments() {
        if (isAskQuesPolitical) {
            askQuestionFragment = new AskQuestionFragment();
            Bundle b = new Bundle();
            b.putInt("anonymous", anonymous);
            b.putInt("agreement", agreement);
            askQuestionFragment.setArguments(b);
            FragmentManager fragmentManager = getSupportFragmentManager();
            // replace removes any fragment already in the container. The commit is applied
            // asynchronously, after this method returns.
            fragmentManager.beginTransaction().replace(R.id.my_political_list, askQuestionFragment).commit();
            // The top-right view is shown and labeled only in this mode. In list mode it keeps
            // whatever visibility the layout gives it.
            img_right_galley.setVisibility(View.VISIBLE);
            img_right_galley.setText(getResources().getString(R.string.submit));
            img_right_galley.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Submission logic lives in the fragment; the activity only forwards the tap.
                    askQuestionFragment.rightSubmit();
                }
            });
        } else {
            // List mode passes the title, column and isMyPolitical flag through unchanged as
            // fragment arguments.
            myPoliticalFragment = new AskPoliticalParentFragment();
            Bundle b = new Bundle();
            b.putString("columnName", title);
            b.putSerializable("column", newColumn);
            b.putBoolean("isMyPolitical", isMyPolitical);
            myPoliticalFragment.setArguments(b);
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.my_political_list, myPoliticalFragment).commit();
        }
    }

    /**
     * Network connect and disconnect events are not acted on in this activity.
     */
    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int setDarkModeTheme() {
        // Style applied in dark mode; setNormalModeTheme below supplies the normal counterpart.
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }
}
