/*
 * Sets up the stream SDK from a filled Builder. Building runs logger setup, then storage init,
 * then tracker creation, and finally hands the tracker and builder to the shared MediumReporter.
 * The Builder only collects values and validates nothing, so unset fields arrive as null, 0 or
 * false. Once the reporter holds both objects, the app key is checked through its service
 * provider. The UI-related Builder fields are not read here but stay reachable through the builder
 * passed to the reporter.
 */
package com.dm.mdstream;

import a.a.a.a_2;
import a.a.a.d_2;
import a.a.a.f_2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.dm.logger.Logger;
import com.dm.mdstream.bridge.model.ShareChannel;
import com.dm.mdstream.internal.MediumReporter;
import com.dm.mdstream.internal.ShareCallBack;
import com.dm.mdstream.internal.Tracker;
import com.orhanobut.hawk.Hawk;

import java.util.List;

public class MdStream {

    /**
     * Steps run in a fixed order. Logging and storage come first. The tracker then gets its user
     * id and app key before the reporter receives it. The app key check runs last, after the
     * tracker and builder are already installed.
     */
    private MdStream(final Builder builder) {
        initLogger(builder.loggable);
        initStorage(builder.context);
        Tracker tracker = newTracker(builder.context, 1800);
        tracker.setUserId(builder.userId);
        tracker.setAppKey(builder.appKey);
        MediumReporter.getInstance().setTracker(tracker);
        MediumReporter.getInstance().setStreamBuilder(builder);
        // Automatic activity reports are enabled only when the given context is an Application.
        // Passing an Activity or another Context skips this step, while the tracker's own auto
        // tracking, switched on in newTracker, stays on.
        if (builder.context instanceof Application) {
            MediumReporter.getInstance().enableAutoActivityReports((Application) builder.context);
        }
        MediumReporter.getInstance().getServiceProvider().verifyAppKey();
    }

    private void initLogger(final boolean loggable) {
        // no thread info, no method lines, method offset 7, tag "MdStream"
        f_2.a_2 formatBuilder = new f_2.a_2();
        formatBuilder.c = false;
        formatBuilder.a = 0;
        formatBuilder.b = 7;
        formatBuilder.e = "MdStream";
        if (formatBuilder.d == null) {
            formatBuilder.d = new d_2();
        }
        f_2 formatStrategy = new f_2(formatBuilder);

        // The adapter's isLoggable ignores priority and tag and returns the builder flag. So
        // loggable(false) mutes all output through this adapter and loggable(true) lets every
        // message through.
        Logger.addLogAdapter(new a_2(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return loggable;
            }
        });
    }

    /**
     * Initializes Hawk's key-value storage with the given context and default settings, before any
     * tracker or reporter is created.
     */
    private void initStorage(Context context) {
        Hawk.init(context).build();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Creates a tracker bound to the context with the given session timeout and automatic activity
     * tracking switched on. The constructor always passes the fixed value 1800.
     */
    private Tracker newTracker(Context context, long sessionTimeout) {
        Tracker tracker = new Tracker(context);
        tracker.setSessionTimeout(sessionTimeout);
        tracker.enableAutoActivityTracking(true);
        return tracker;
    }

    /**
     * Fluent builder: each setter stores its argument and returns the same instance for chaining,
     * and the fields are also public. The MdStream constructor consumes only context, appKey,
     * userId and loggable. The other fields are read back through getters by whoever holds the
     * builder.
     */
    public static class Builder {
        public Context context;
        public String appKey;
        public int statusBarColor;
        public ActionBarConfig actionBarConfig;
        public List<Class<? extends Activity>> nativeStreamActivityClasses;
        public Class<? extends Activity> streamDetailsActivityClass;
        public ShareCallBack shareCallBack;
        public ShareChannel[] supportShareChannels;
        public String userId;
        public boolean loggable;

        /**
         * Private, so instances come only from MdStream.newBuilder().
         */
        private Builder() {

        }

        public Builder actionBarConfig(ActionBarConfig actionbarConfig) {
            this.actionBarConfig = actionbarConfig;
            return this;
        }

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        /**
         * Each call runs the whole setup again on a new MdStream and passes a new tracker and this
         * builder to the reporter again.
         */
        public MdStream build() {
            return new MdStream(this);
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public ActionBarConfig getActionBarConfig() {
            return actionBarConfig;
        }

        public List<Class<? extends Activity>> getNativeStreamActivityClasses() {
            return nativeStreamActivityClasses;
        }

        public ShareCallBack getShareCallBack() {
            return shareCallBack;
        }

        public int getStatusBarColor() {
            return statusBarColor;
        }

        public Class<? extends Activity> getStreamDetailsActivityClass() {
            return streamDetailsActivityClass;
        }

        public ShareChannel[] getSupportShareChannels() {
            return supportShareChannels;
        }

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        /**
         * The list is stored as given, without a copy, so later changes made by the caller show
         * through getNativeStreamActivityClasses.
         */
        public Builder nativeStreamActivityClasses(List<Class<? extends Activity>> nativeStreamActivityClasses) {
            this.nativeStreamActivityClasses = nativeStreamActivityClasses;
            return this;
        }

        public Builder shareCallBack(ShareCallBack shareCallBack) {
            this.shareCallBack = shareCallBack;
            return this;
        }

        public Builder statusBarColor(int statusBarColor) {
            this.statusBarColor = statusBarColor;
            return this;
        }

        public Builder streamDetailsActivityClass(Class<? extends Activity> streamDetailsActivityClass) {
            this.streamDetailsActivityClass = streamDetailsActivityClass;
            return this;
        }

        /**
         * The array is stored as given, without a copy, so later changes made by the caller show
         * through getSupportShareChannels.
         */
        public Builder supportShareChannels(ShareChannel[] supportShareChannels) {
            this.supportShareChannels = supportShareChannels;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }
    }
}
