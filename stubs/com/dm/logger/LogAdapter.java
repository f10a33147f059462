/* Stand-in for the MdStream SDK's logger (not on Maven Central; not rebuilt): says whether a log line is wanted. */
package com.dm.logger;

public interface LogAdapter {
    boolean isLoggable(int priority, String tag);
}
