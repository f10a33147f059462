/*
 * Lets the user adjust text-to-speech settings: a voice picked from a list dialog, plus speed,
 * pitch and volume sliders, all kept in the private "tts_setting" SharedPreferences. initView
 * opens the preferences and loads the stored values, or their defaults, into the views. initData
 * then creates the shared editor and attaches the slider listeners, so initView must run first or
 * mSharedPreferences is still null. Each slider listener caches its latest value in a String field
 * and saves it only when the touch ends. The voice dialog saves both the chosen value string and
 * its index, and the index is what later restores the selection.
 */
package com.evmeto.news.memberCenter.ui;

import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.discreteSeekbar.DiscreteSeekBar;
import com.evmeto.news.widget.materialdialogs.MaterialDialog;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;

public class TtsSettingActivity extends BaseActivity
{

    @BindView(R.id.rl_tts_setting_voice_name)
    RelativeLayout rlTtsSettingVoiceName;
    @BindView(R.id.tv_setting_voice_name)
    TypefaceTextView tvSettingVoiceName;
    @BindView(R.id.seekBar_tts_speed)
    DiscreteSeekBar seekBarTtsSpeed;
    @BindView(R.id.seekBar_tts_pitch)
    DiscreteSeekBar seekBarTtsPitch;
    @BindView(R.id.seekBar_tts_volume)
    DiscreteSeekBar seekBarTtsVolume;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Opened in initView; editorTTs is created from it in initData and reused by every listener
     * and by the voice dialog, each of which calls apply after its puts.
     */
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor editorTTs;
    /**
     * Slider values are held as decimal strings because that is how they are stored under the
     * *_preference keys; Integer.valueOf parses them back when the screen opens.
     */
    private String speed;
    private String pitch;
    private String volume;
    /**
     * Two resource arrays read by the same position: the value array gives the string saved as
     * voice_name_preference, and the flag array gives the label shown in the row and listed in the
     * dialog.
     */
    private TypedArray tts_voice_name_value;
    private TypedArray tts_voice_name_flag;
    /**
     * Position of the selected voice in both arrays; it preselects the dialog row and indexes the
     * label, so it must stay below the arrays' length.
     */
    private int nIndexParent = 0;

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_tts_setting;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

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
        return getString(R.string.tts_text_setting_title);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initView() {
        // When the API check passes, the window is set to draw the system bar backgrounds before
        // setStatusBar styles the bar.
        if (VersionJudgeUtils.API21()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();

        tts_voice_name_value=getResources().obtainTypedArray(R.array.voicer_cloud_values);
        tts_voice_name_flag=getResources().obtainTypedArray(R.array.voicer_cloud_entries);
        String  defaultVoiceName=getResources().getString(R.string.tts_voice_name);
        int voiceNameSize=tts_voice_name_value.length();
        // Finds the position of the default voice value; for example, values [x, y, z] with
        // default y gives 1. If no entry matches, nIndexParent stays 0, the first voice.
        for(int i=0;i<voiceNameSize;i++){
            String ttsVoiceName=tts_voice_name_value.getString(i);
            Loger.i(TAG_LOG, TAG_LOG + "-AAAA-ttsVoiceName-" + ttsVoiceName);
            Loger.i(TAG_LOG, TAG_LOG + "-AAAA-defaultVoiceName-" + defaultVoiceName);
            if(defaultVoiceName.equals(ttsVoiceName)){
                nIndexParent=i;
                break;
            }
        }
        Loger.i(TAG_LOG, TAG_LOG + "-AAAA-nIndexParent-" + nIndexParent);
        mSharedPreferences=  getSharedPreferences("tts_setting",MODE_PRIVATE);
        // A stored index overrides the default position, so after the user picks position 2 the
        // screen reopens on 2 whatever the default is.
        nIndexParent=mSharedPreferences.getInt("voice_name_index_preference",nIndexParent);
        tvSettingVoiceName.setText(tts_voice_name_flag.getString(nIndexParent));
        // Each slider falls back to "50" when nothing is stored yet; the progress is set here,
        // before initData attaches the listeners.
        speed = mSharedPreferences.getString("speed_preference", "50");
        pitch = mSharedPreferences.getString("pitch_preference", "50");
        volume = mSharedPreferences.getString("volume_preference", "50");
        seekBarTtsSpeed.setProgress(Integer.valueOf(speed));
        seekBarTtsPitch.setProgress(Integer.valueOf(pitch));
        seekBarTtsVolume.setProgress(Integer.valueOf(volume));

    }

    @Override
    protected void initData() {
        // The editor is created once and shared, so puts from different listeners accumulate in it
        // until the next apply.
        editorTTs = mSharedPreferences.edit();

        seekBarTtsSpeed.setRippleColor(dialogColor);
        seekBarTtsSpeed.setScrubberColor(dialogColor);
        seekBarTtsSpeed.setThumbColor(dialogColor, dialogColor);
        seekBarTtsPitch.setRippleColor(dialogColor);
        seekBarTtsPitch.setScrubberColor(dialogColor);
        seekBarTtsPitch.setThumbColor(dialogColor, dialogColor);
        seekBarTtsVolume.setRippleColor(dialogColor);
        seekBarTtsVolume.setScrubberColor(dialogColor);
        seekBarTtsVolume.setThumbColor(dialogColor, dialogColor);

        seekBarTtsSpeed.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {

                // Only caches the value; nothing is saved while the thumb is being dragged.
                speed = "" + value;
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                // Saves when the touch ends, and apply writes to disk asynchronously; a progress
                // change with no touch ending is not saved.
                editorTTs.putString("speed_preference", speed);
                editorTTs.apply();

            }
        });

        seekBarTtsPitch.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {

                pitch = "" + value;
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                editorTTs.putString("pitch_preference", pitch);
                editorTTs.apply();

            }
        });

        seekBarTtsVolume.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {

                volume = "" + value;
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                editorTTs.putString("volume_preference", volume);
                editorTTs.apply();

            }
        });
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @OnClick({ R.id.rl_tts_setting_voice_name})
    public void onClick() {
            new MaterialDialog.Builder(this)
                    .title(getString(R.string.tts_text_setting_voice_name))
                    .items(R.array.voicer_cloud_entries)
                    .widgetColor(dialogColor)
                    .itemsCallbackSingleChoice(nIndexParent, new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            // Updates the field so the next dialog opens on this row, then stores
                            // the voice's value string and its index, which restores the selection
                            // on the next visit.
                            nIndexParent = which;
                            tvSettingVoiceName.setText(text);
                            Loger.i(TAG_LOG, TAG_LOG + "-tts_voice_name_value-0-" +  String.valueOf(tts_voice_name_value));
                            Loger.i(TAG_LOG, TAG_LOG + "-tts_voice_name_value-1-" + tts_voice_name_value.getString(which));
                            editorTTs.putString("voice_name_preference", tts_voice_name_value.getString(which));
                            editorTTs.putInt("voice_name_index_preference", which);
                            editorTTs.apply();
                            dialog.dismiss();
                            return true;
                        }
                    })
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();
    }
}
