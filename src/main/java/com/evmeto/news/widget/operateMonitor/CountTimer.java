package com.evmeto.news.widget.operateMonitor;

import android.content.Context;
import android.os.CountDownTimer;

import com.evmeto.news.common.MessageEvent;
import com.galvovex.common.util.Loger;

import org.greenrobot.eventbus.EventBus;

public class CountTimer extends CountDownTimer{

    private Context context;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *   to {@link #start()} until the countdown is done and {@link #onFinish()}
     *   is called.
     * @param countDownInterval The interval along the way to receive
     *   callbacks.
     */
    public CountTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Loger.e("monitorTimer", "计时过程：" + millisUntilFinished);
    }

    @Override
    public void onFinish() {
        Loger.e("monitorTimer", "计时完成，刷新栏目数据");
        MonitorTimer.isStart = false;
        EventBus.getDefault().post(new MessageEvent.refreshList("refresh", 0));
    }
}
