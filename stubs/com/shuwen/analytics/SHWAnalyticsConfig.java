/* Stand-in for Shuwen analytics (com.shuwen.analytics, not on Maven Central; the analytics service is not rebuilt): its settings. */
package com.shuwen.analytics;

public class SHWAnalyticsConfig {

    private SHWAnalyticsConfig() {
    }

    public static class Builder {
        public Builder logServer(String logServer) {
            return this;
        }

        public Builder printLog(boolean printLog) {
            return this;
        }

        public SHWAnalyticsConfig build() {
            return new SHWAnalyticsConfig();
        }
    }
}
