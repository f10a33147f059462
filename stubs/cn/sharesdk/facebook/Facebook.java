/* Stand-in for ShareSDK (cn.sharesdk, Mob's repository, not on Maven Central; sharing and social sign-in are not rebuilt): the Facebook platform. */
package cn.sharesdk.facebook;

import cn.sharesdk.framework.Platform;

public class Facebook extends Platform {

    public static final String NAME = "Facebook";

    @Override
    public String getName() {
        return NAME;
    }
}
