/* Stand-in for Recovery (com.zxy.recovery, not on Maven Central): installs an uncaught-exception handler that reports the crash to the callback and restarts the main page. */
package com.zxy.recovery.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

import com.zxy.recovery.callback.RecoveryCallback;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Replaces the default uncaught-exception handler. It sends the crash to the callback as the full
 * trace, the message of the root cause and that cause's top frame, then the throwable. It then
 * restarts mainPage in a new task and kills the process, but only when recovery is on, a main page
 * is set, and an activity is started or recovery in the background is allowed. Otherwise it hands
 * the crash to the previous handler. debug, recoverStack and the silent mode are stored and never
 * read here.
 */
public class Recovery {

    public enum SilentMode {
        RESTART, RECOVER_ACTIVITY_STACK, RECOVER_TOP_ACTIVITY, RESTART_AND_CLEAR
    }

    private static final Recovery INSTANCE = new Recovery();

    private boolean debug;
    private boolean recoverInBackground = true;
    private boolean recoverStack = true;
    private boolean recoverEnabled = true;
    private Class<? extends Activity> mainPage;
    private RecoveryCallback callback;
    private boolean silent;
    private SilentMode silentMode = SilentMode.RECOVER_ACTIVITY_STACK;
    private int startedActivities;

    public static Recovery getInstance() {
        return INSTANCE;
    }

    public Recovery debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public Recovery recoverInBackground(boolean recoverInBackground) {
        this.recoverInBackground = recoverInBackground;
        return this;
    }

    public Recovery recoverStack(boolean recoverStack) {
        this.recoverStack = recoverStack;
        return this;
    }

    public Recovery mainPage(Class<? extends Activity> mainPage) {
        this.mainPage = mainPage;
        return this;
    }

    public Recovery recoverEnabled(boolean recoverEnabled) {
        this.recoverEnabled = recoverEnabled;
        return this;
    }

    public Recovery callback(RecoveryCallback callback) {
        this.callback = callback;
        return this;
    }

    public Recovery silent(boolean silent, SilentMode mode) {
        this.silent = silent;
        this.silentMode = mode;
        return this;
    }

    public void init(Context context) {
        final Context app = context.getApplicationContext();
        if (app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(new ForegroundCounter());
        }
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                report(throwable);
                boolean foreground = startedActivities > 0;
                if (recoverEnabled && mainPage != null && (foreground || recoverInBackground)) {
                    Intent intent = new Intent(app, mainPage);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    app.startActivity(intent);
                    Process.killProcess(Process.myPid());
                } else if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }

    private void report(Throwable throwable) {
        if (callback == null) {
            return;
        }
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        callback.stackTrace(trace.toString());
        Throwable cause = throwable;
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        callback.cause(String.valueOf(cause.getMessage()));
        StackTraceElement[] elements = cause.getStackTrace();
        if (elements.length > 0) {
            callback.exception(cause.getClass().getName(), elements[0].getClassName(), elements[0].getMethodName(),
                    elements[0].getLineNumber());
        }
        callback.throwable(throwable);
    }

    private final class ForegroundCounter implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
