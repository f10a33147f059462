/* Stand-in for the MdStream content-stream SDK (com.dm.mdstream, not on Maven Central; its feed service is not rebuilt): the SDK's reporter (reports nothing). */
package com.dm.mdstream.internal;

import android.app.Application;

public class MediumReporter {

    private static final MediumReporter INSTANCE = new MediumReporter();
    private final ServiceProvider serviceProvider = new ServiceProvider();

    public static MediumReporter getInstance() {
        return INSTANCE;
    }

    public void setTracker(Tracker tracker) {
    }

    public void setStreamBuilder(Object streamBuilder) {
    }

    public void enableAutoActivityReports(Application application) {
    }

    public ServiceProvider getServiceProvider() {
        return serviceProvider;
    }

    public static class ServiceProvider {
        public void verifyAppKey() {
        }
    }
}
