/*
 * Shows one switch that turns personalized recommendation on or off and stores the choice in
 * mCache under "recSettingState". initView reads the cached value to set the switch, tints the
 * switch through setSwitchColor, and only then attaches a listener that writes "0" when checked
 * and "1" when unchecked. A missing entry or "0" shows the switch on; any other entry shows it
 * off.
 */
package com.evmeto.news.memberCenter.ui;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.util.NetworkUtils;

public class RecSettingListActivity extends BaseActivity {
    @BindView(R.id.rec_switch)
    SwitchCompat rec_switch;

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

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
        return "个性化推荐管理";
    }

    @Override
    protected void initView() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        setStatusBar();

        boolean isCheck;
        String recSettingStateCache = mCache.getAsString("recSettingState");
        // Example: with nothing cached the value is null and the switch starts on. After the user
        // turns it off, "1" is stored and the next visit starts off. Any other string, such as
        // "x", also starts off.
        if ("0".equals(recSettingStateCache) || recSettingStateCache == null){
            isCheck = true;
        }else{
            isCheck = false;
        }

        // dialogColor, a field this class reads but does not define, becomes the checked color for
        // both the thumb and the track.
        setSwitchColor(rec_switch, dialogColor);
        rec_switch.setChecked(isCheck);
        // The listener is attached after setChecked, so applying the initial state does not write
        // to the cache; only later changes to the switch do.
        rec_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mCache.put("recSettingState", b?"0":"1");
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int setNormalModeTheme() {
        return  R.style.MyAppTheme;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.rec_setting_activity_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * In each state list the first entry matches the checked state and the empty state set matches
     * any state. ColorStateList uses the first entry that matches, so the checked entry must come
     * first or the fallback color would win in every state.
     */
    public void setSwitchColor(SwitchCompat v, int checkColor){
        int uncheckColor = 0xFFF1F1F1;
        final ColorStateList thumbStates = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[0]},
                new int[]{checkColor, uncheckColor}
        );
        DrawableCompat.setTintList(v.getThumbDrawable(), thumbStates);
        //带透明的轨道颜色
        int uncheckTrackColor = 0x4D2F2F2F;

        // The unchecked track color depends on readApp.isDarkMode at the moment of this call; a
        // later mode change does not retint an existing switch unless this method runs again.
        DrawableCompat.setTintList(v.getTrackDrawable(), new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[0]},
                new int[]{checkColor, readApp.isDarkMode?getResources().getColor(R.color.gray_999999):uncheckTrackColor}
        ));
    }
}
