/*
 * Counts the application's started activities through lifecycle callbacks registered by init(),
 * and reports to one listener when that count goes from zero to one and back to zero. Only
 * onActivityStarted and onActivityStopped change the count, and the other callbacks do nothing.
 */
package com.evmeto.news;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells when the app goes to the background (its last started activity stops) and comes back to
 * the foreground (an activity starts again).
 */
public class BaseTaskSwitch implements Application.ActivityLifecycleCallbacks {

    public interface OnTaskSwitchListener {
        void onTaskSwitchToForeground();

        void onTaskSwitchToBackground();
    }

    /**
     * Activities started and not yet stopped. It starts at zero when init() registers the
     * instance, so only starts and stops seen after that are counted.
     */
    private int startedCount = 0;
    /**
     * One listener at a time. A later call replaces the earlier one.
     */
    private OnTaskSwitchListener listener;

    private BaseTaskSwitch() {
    }

    public static BaseTaskSwitch init(Application application) {
        BaseTaskSwitch taskSwitch = new BaseTaskSwitch();
        application.registerActivityLifecycleCallbacks(taskSwitch);
        return taskSwitch;
    }

    public void setOnTaskSwitchListener(OnTaskSwitchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old value, so only the start that takes the count from 0
        // to 1 reports. Later starts only count up. The count changes even while no listener is
        // set, so a listener set later still sees correct transitions.
        if (startedCount++ == 0 && listener != null) {
            listener.onTaskSwitchToForeground();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The pre-decrement lowers the count first, so the call fires on the stop that takes it
        // from 1 to 0.
        if (--startedCount == 0 && listener != null) {
            listener.onTaskSwitchToBackground();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
