/* Stand-in for the MdStream SDK's logger (not on Maven Central; not rebuilt): keeps the adapters it is given. */
package com.dm.logger;

import java.util.ArrayList;
import java.util.List;

public final class Logger {

    private static final List<LogAdapter> ADAPTERS = new ArrayList<>();

    private Logger() {
    }

    public static void addLogAdapter(LogAdapter adapter) {
        ADAPTERS.add(adapter);
    }
}
