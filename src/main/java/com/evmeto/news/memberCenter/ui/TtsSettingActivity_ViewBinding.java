/*
 * Connects TtsSettingActivity's annotated fields to views found by id in a source view, routes
 * clicks on the voice row to target.onClick, and undoes all of this in unbind.
 */
package com.evmeto.news.memberCenter.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.discreteSeekbar.DiscreteSeekBar;

public class TtsSettingActivity_ViewBinding implements Unbinder {
    private TtsSettingActivity target;

    /**
     * Kept so that unbind can still detach the click listener after the target's field has been
     * cleared.
     */
    private View rlTtsSettingVoiceNameView;

    public TtsSettingActivity_ViewBinding(TtsSettingActivity target) {
        // Without an explicit source, the activity's window decor view is searched, so the content
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public TtsSettingActivity_ViewBinding(final TtsSettingActivity target, View source) {
        this.target = target;

        target.toolbar=Utils.findRequiredViewAsType(source,R.id.toolbar,"field 'toolbar'",Toolbar.class);
        // The Utils helpers take a description that is used in the error raised when the id is
        // absent or the view has the wrong type.
        View view = Utils.findRequiredView(source, R.id.rl_tts_setting_voice_name, "field 'rlTtsSettingVoiceName' and method 'onClick'");
        target.rlTtsSettingVoiceName = Utils.castView(view, R.id.rl_tts_setting_voice_name, "field 'rlTtsSettingVoiceName'", RelativeLayout.class);
        rlTtsSettingVoiceNameView = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before doClick forwards the
        // click to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.tvSettingVoiceName = Utils.findRequiredViewAsType(source, R.id.tv_setting_voice_name, "field 'tvSettingVoiceName'", TypefaceTextView.class);
        target.seekBarTtsSpeed = Utils.findRequiredViewAsType(source, R.id.seekBar_tts_speed, "field 'seekBarTtsSpeed'", DiscreteSeekBar.class);
        target.seekBarTtsPitch = Utils.findRequiredViewAsType(source, R.id.seekBar_tts_pitch, "field 'seekBarTtsPitch'", DiscreteSeekBar.class);
        target.seekBarTtsVolume = Utils.findRequiredViewAsType(source, R.id.seekBar_tts_volume, "field 'seekBarTtsVolume'", DiscreteSeekBar.class);
    }

    @Override
    public void unbind() {
        TtsSettingActivity target = this.target;
        // A second call to unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar=null;
        target.rlTtsSettingVoiceName = null;
        target.tvSettingVoiceName = null;
        target.seekBarTtsSpeed = null;
        target.seekBarTtsPitch = null;
        target.seekBarTtsVolume = null;

        rlTtsSettingVoiceNameView.setOnClickListener(null);
        rlTtsSettingVoiceNameView = null;
    }
}
