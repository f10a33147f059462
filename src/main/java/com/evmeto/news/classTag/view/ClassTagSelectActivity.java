/*
 * Screen where the user picks interest tags for one column, either during registration or from
 * settings. getBundleExtras fills title, pageType and columnID from the extras Bundle, and the
 * other methods read them. initData loads all tags of the column and the cached selection into a
 * five-column grid adapter. Each item click re-tints the next button through checkHasSelect. The
 * next button joins the selected ids into a comma string and sends them with setMyColumnTag. On
 * success it caches the selected tags as JSON, shows the returned text and closes.
 */
package com.evmeto.news.classTag.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.classTag.ClassTagCommon;
import com.evmeto.news.classTag.adapter.ClassTagAdapter;
import com.evmeto.news.classTag.bean.ClassTagBean;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.DrawableUtils;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassTagSelectActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.top_center_title)
    TextView top_center_title;
    @BindView(R.id.baoliao_save)
    TextView baoliao_save;
    @BindView(R.id.next_tv)
    TextView next_tv;
    @BindView(R.id.delete_tv)
    TextView delete_tv;

    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;

    private ClassTagAdapter classTagAdapter;
    /**
     * Defaults to 0 when the extra is missing. Any value other than 0 gets the cancel/save labels,
     * while only 1 forces dialogColor on the next button and allows saving an empty selection.
     */
    private int pageType; // 0 注册   1 设置
    private String title;
    /**
     * Key for loading, sending and caching tags; defaults to 0 when not passed.
     */
    private int columnID;


    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        // Falls back to the built-in default heading when the title extra is null or empty.
        return !StringUtils.isEmpty(title) ? title : "设置感兴趣的内容";
    }

    @Override
    protected void initView() {
        setStatusBar();
        // The older-version mode uses larger text for the title and the top-right button.
        if (ReaderApplication.getInstace().olderVersion) {
            tv_title.setTextSize(22f);
            baoliao_save.setTextSize(18);
        }
        baoliao_save.setVisibility(View.VISIBLE);

        if (pageType == 0) {
            baoliao_save.setText("跳过");
            next_tv.setText("下一步");
        } else {
            baoliao_save.setText("取消");
            next_tv.setText("保存");
        }
        //如果 顶部 栏背景 是白色  按钮 文本颜色 与 标题 一致
        Drawable background = mToolbar.getBackground();
        // Only a plain ColorDrawable is checked; any other toolbar background leaves the button's
        // text colour unchanged.
        if (background instanceof ColorDrawable) {
            ColorDrawable colorDrawable = (ColorDrawable) background;
            int color = colorDrawable.getColor();
            if (color == Color.WHITE) {
                //从 textview 获取颜色值  如果 获取不到 设置 黑色
                if (tv_title != null) {
                    int currentTextColor = tv_title.getCurrentTextColor();
                    baoliao_save.setTextColor(currentTextColor);
                } else {
                    baoliao_save.setTextColor(Color.BLACK);
                }
            }
        }


    }

    /**
     * Builds the rounded next-button background from the theme colour. An unselected state gets
     * alpha 0x60 by replacing "#" with "#60", e.g. "#1E88E5" becomes "#601E88E5". This assumes
     * themeColor is a six-digit #RRGGBB string, so that the result still parses.
     */
    private void setNextButtonBackground(boolean isSelect) {
        String baseColor = themeData.themeColor;
        if (!isSelect) {
            String lightColor = "#60"; //添加 0x60 透明度
            baseColor = baseColor.replace("#", lightColor);
            // In gray mode an unselected button uses a fixed translucent gray instead of the theme
            // colour.
            if (readApp.isOneKeyGray) {
                baseColor = "#60999999";
            }
        }
        // When selected, gray mode uses dialogColor; otherwise the unmodified theme colour is
        // parsed.
        int solidColor = isSelect ? (readApp.isOneKeyGray ? dialogColor : Color.parseColor(baseColor)) : Color.parseColor(baseColor);
        GradientDrawable gradientDrawable = DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext, 6), solidColor, true, 0);
        // On the settings page this overrides the colour just computed, so selection state does
        // not change the button there.
        if (pageType == 1) {
            //设置页面 统一使用 dialogColor
            gradientDrawable = DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext, 6), dialogColor, true, 0);
        }
        next_tv.setBackground(gradientDrawable);
    }

    @Override
    protected void initData() {
        //获取 该栏目 下的 所有 标签列表
        ClassTagCommon.getInstance().getAllColumnTag(columnID, new CallBackListener<ArrayList<ClassTagBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ArrayList<ClassTagBean> allTagList) {
                // A null or empty result shows the error layout and leaves classTagAdapter null.
                // The delete handler then only resets the button, and next just finishes.
                if (allTagList == null || allTagList.size() == 0) {
                    layout_error.setVisibility(View.VISIBLE);
                } else {
                    boolean isLogins = readApp.isLogins;
                    // The cached selection is keyed by column and login state and is handed to the
                    // adapter together with the full list.
                    ArrayList<ClassTagBean> selectList = ClassTagCommon.getInstance().getColumnCacheTagList(columnID, readApp.isLogins);
                    Loger.e("test55", selectList.size() + "");
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    classTagAdapter = new ClassTagAdapter(allTagList, selectList, mContext);
                    recyclerView.setAdapter(classTagAdapter);
                    // Every item click re-evaluates the whole status map to decide the button
                    // tint.
                    classTagAdapter.setOnItemClickListener(new ClassTagAdapter.OnItemClickListener() {
                        @Override
                        public void onClick(View v, int position, ClassTagBean bean) {
                            checkHasSelect();
                        }
                    });
                    // Initial check so that a selection coming from the cache tints the button as
                    // soon as the list loads.
                    checkHasSelect();
                }
            }

            @Override
            public void onFail(ArrayList<ClassTagBean> allTagList) {
                // When the home screen still exists, a failed load leaves this screen open with no
                // list.
                if (!readApp.isExistsHome) {
                    //首页 不存在 时 关闭 页面
                    finish();
                }
            }
        });


    }

    /**
     * Tints the next button as selected if any entry in the adapter's status map is true. It looks
     * up keys 0 to size-1, so the map must hold a non-null Boolean for every position, because the
     * if unboxes each value.
     */
    private void checkHasSelect() {
        if (classTagAdapter != null) {
            HashMap<Integer, Boolean> statusMap = classTagAdapter.getStatusMap();
            boolean hasSelect = false;
            for (int i = 0; i < statusMap.size(); i++) {
                Boolean selected = statusMap.get(i);
                // The first selected entry is enough, so the loop stops there.
                if (selected) {
                    hasSelect = true;
                    setNextButtonBackground(true);
                    break;
                }
            }
            if (!hasSelect) {
                //判断所有list 的状态 如果没有选中的 改变背景
                setNextButtonBackground(false);
            }
        }
    }

    @OnClick({R.id.next_tv, R.id.delete_tv, R.id.baoliao_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_tv:
                //取消选中
                if (classTagAdapter != null) {
                    // The button is reset directly below rather than through checkHasSelect.
                    classTagAdapter.resetStatusMap(true);
                }
                //重置按钮背景为未选中状态
                setNextButtonBackground(false);
                break;
            case R.id.next_tv:
                // The page is marked as shown before anything is sent, so this holds even if
                // saving later fails or nothing is selected.
                if (pageType == 0) {
                    //如果 当前 为注册页面  标记 标签页 已展示
                    ClassTagCommon.getInstance().displayedTagPage(readApp.isLogins);
                }

                if (classTagAdapter != null) {
                    HashMap<Integer, Boolean> integerBooleanHashMap = classTagAdapter.getStatusMap();
                    String tagIDS = "";
                    List<ClassTagBean> selectTagList = new ArrayList<>();
                    // Status-map positions index mData, e.g. positions 0 and 2 holding ids 7 and
                    // 12 give ",7,12".
                    for (int i = 0; i < integerBooleanHashMap.size(); i++) {
                        Boolean aBoolean = integerBooleanHashMap.get(i);
                        if (aBoolean) {
                            ClassTagBean classTagBean = classTagAdapter.mData.get(i);
                            // The flag is set on the adapter's own bean objects, so the same
                            // instances are cached on success.
                            classTagBean.isFollow = true;
                            selectTagList.add(classTagBean);
                            tagIDS += "," + classTagAdapter.mData.get(i).id;
                        }

                    }

                    // On the registration page with nothing selected, no request is sent and the
                    // screen stays open. The settings page sends even an empty id string.
                    if (selectTagList.size() > 0 || pageType == 1) {
                        if (!StringUtils.isEmpty(tagIDS) && tagIDS.startsWith(",")) {
                            // Drops the leading comma, e.g. ",7,12" becomes "7,12".
                            tagIDS = tagIDS.substring(1, tagIDS.length());
                        }
                        ClassTagCommon.getInstance().setMyColumnTag(columnID, tagIDS, new CallBackListener<String>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String data) {
                                setMyColumnTagResult(data, selectTagList);
                            }

                            @Override
                            public void onFail(String data) {
                                // On failure the screen closes without touching the cached
                                // selection.
                                finish();
                            }
                        });

                    }
                } else {
                    // With no adapter, because loading failed or returned nothing, next simply
                    // closes the screen.
                    finish();
                }

                break;
            case R.id.baoliao_save:  //注册时  用户 选择标签跳过
                // Skip on registration also marks the tag page as shown; on settings this button
                // only cancels.
                if (pageType == 0) {
                    //如果 当前 为注册页面  标记 标签页 已展示
                    ClassTagCommon.getInstance().displayedTagPage(readApp.isLogins);
                }
                finish();

                break;
        }
    }

    private void setMyColumnTagResult(String data, List<ClassTagBean> selectTagList) {
        // The selected beans, with isFollow set, are stored as fastjson text under the column and
        // login state that initData reads back. The returned string is then shown as a toast.
        String saveJson = JSON.toJSONString(selectTagList);
        ClassTagCommon.getInstance().saveColumnTagList(columnID, readApp.isLogins, saveJson);
        ToastUtils.show(data + "");
        finish();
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
    protected int getContentViewLayoutID() {
        return R.layout.class_tag_select_activity_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Without extras the defaults stay: null title, pageType 0 and columnID 0.
        if (extras != null) {
            title = extras.getString("title");
            pageType = extras.getInt("pageType", 0);
            columnID = extras.getInt("columnID", 0);
        }

    }

}
