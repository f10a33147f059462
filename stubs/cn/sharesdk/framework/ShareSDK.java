/* Stand-in for ShareSDK (cn.sharesdk, Mob's repository, not on Maven Central; sharing and social sign-in are not rebuilt): looks up the platforms by name. */
package cn.sharesdk.framework;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    public static Platform[] getPlatformList() {
        return new Platform[]{new Wechat(), new WechatMoments(), new SinaWeibo(), new QQ(), new QZone(),
                new Facebook(), new Email(), new ShortMessage()};
    }

    public static Platform getPlatform(String name) {
        for (Platform platform : getPlatformList()) {
            if (platform.getName().equals(name)) {
                return platform;
            }
        }
        return null;
    }
}
