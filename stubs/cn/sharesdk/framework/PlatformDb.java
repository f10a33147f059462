/* Stand-in for ShareSDK (cn.sharesdk, Mob's repository, not on Maven Central; sharing and social sign-in are not rebuilt): the signed-in account of a platform (none here). */
package cn.sharesdk.framework;

public class PlatformDb {

    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }
}
