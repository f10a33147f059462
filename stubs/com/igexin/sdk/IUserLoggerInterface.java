/* Stand-in for Getui push (com.igexin.sdk, Getui's repository, not on Maven Central; the push service is not rebuilt): receives the SDK's log lines. */
package com.igexin.sdk;

public interface IUserLoggerInterface {
    void log(String message);
}
