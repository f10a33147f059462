/* Stand-in for ShareSDK (cn.sharesdk, Mob's repository, not on Maven Central; sharing and social sign-in are not rebuilt): the Sina Weibo platform. */
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {

    public static final String NAME = "SinaWeibo";

    @Override
    public String getName() {
        return NAME;
    }
}
