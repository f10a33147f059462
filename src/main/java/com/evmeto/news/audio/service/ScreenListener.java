/*
 * Reports screen-on, screen-off and unlock events to a single ScreenStateListener. begin stores
 * the listener, registers the inner broadcast receiver for the three system actions, and then
 * reads the current screen state through PowerManager. That last step gives the caller one on or
 * off callback right away, before any broadcast arrives. The receiver turns each broadcast into
 * the matching callback. unregisterListener detaches the receiver, and both paths share the
 * listener field.
 */
package com.evmeto.news.audio.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.PowerManager;

import com.galvovex.common.util.Loger;

import java.util.List;

/**
 * 屏幕亮灭和解锁状态获取类
 */
public class ScreenListener
{
    private Context mContext;
    private ScreenStateListener mScreenStateListener;
    private ScreenBroadcastReceiver mScreenReceiver;

    public ScreenListener(Context context)
    {
        mContext = context;
        mScreenReceiver = new ScreenBroadcastReceiver();
    }

    /**
     * 监听的状态回调接口
     */
    public interface ScreenStateListener
    {
        /**
         * 接口方法，开屏
         */
        void onScreenOn();

        /**
         * 接口方法，锁屏
         */
        void onScreenOff();

        /**
         * 接口方法， 屏幕处于上锁的状态后
         * 然后用户进行解锁屏幕操作
         */
        void onUserPresent();
    }

    /**
     * The listener must be stored first, because the registered receiver and the initial state
     * check both call into it.
     */
    public void begin(ScreenStateListener listener)
    {
        mScreenStateListener = listener;
        registerListener();
        getScreenState();
    }

    /**
     * getScreenState, 判断屏幕的状态，并回调开屏或锁屏
     */
    private void getScreenState()
    {
        if (mContext != null)
        {
            PowerManager manager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
            // Only one of onScreenOn or onScreenOff fires here, chosen from the screen state at
            // the moment begin runs.
            if (manager.isScreenOn())
            {
                if (mScreenStateListener != null)
                {
                    mScreenStateListener.onScreenOn();
                }
            } else
            {
                if (mScreenStateListener != null)
                {
                    mScreenStateListener.onScreenOff();
                }
            }
        }
    }

    /**
     * 反注册广播
     */
    public void unregisterListener()
    {
        try {
            // Any exception is printed and not propagated. This includes the one Android raises
            // when the receiver was never registered.
            if ( (mContext != null)&&(mScreenReceiver!=null))
                mContext.unregisterReceiver(mScreenReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void registerListener()
    {
        try {
            if ( (mContext != null)&&(mScreenReceiver!=null)){
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_SCREEN_ON);
                filter.addAction(Intent.ACTION_SCREEN_OFF);
                filter.addAction(Intent.ACTION_USER_PRESENT);
                // The package manager is asked for receivers that resolve an intent whose action
                // is the literal string "ACTION_SCREEN_OFF". If it returns any, the receiver is
                // not registered and only a log line is written.
                Intent intent=new Intent();
                intent.setAction("ACTION_SCREEN_OFF");
                List<ResolveInfo> res = mContext.getPackageManager().queryBroadcastReceivers(intent, 0);
                if(res!=null && !res.isEmpty()){
                    Loger.e("ScreenListener","注册过了");
                }else {
                    mContext.registerReceiver(mScreenReceiver, filter);
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private class ScreenBroadcastReceiver extends BroadcastReceiver
    {
        private String action = null;

        @Override
        public void onReceive(Context context, Intent intent)
        {
            // The field is overwritten on each broadcast. Actions other than the three registered
            // ones produce no callback.
            action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action))  // 开屏
            {
                mScreenStateListener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action))  // 锁屏
            {
                mScreenStateListener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) // 解锁
            {
                mScreenStateListener.onUserPresent();
            }
        }
    }
}
