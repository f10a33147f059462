/* Stand-in for ShareSDK (cn.sharesdk, Mob's repository, not on Maven Central; sharing and social sign-in are not rebuilt): the result of a share or sign-in. */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
