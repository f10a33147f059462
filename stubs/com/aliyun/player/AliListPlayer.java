/* Stand-in for the Aliyun player SDK (com.aliyun.player, not on Maven Central): a player that moves between the sources of a list, each under its uid. */
package com.aliyun.player;

import com.aliyun.player.source.StsInfo;

public interface AliListPlayer extends IPlayer {

    void setPreloadCount(int count);

    void addUrl(String url, String uid);

    void addVid(String vid, String uid);

    boolean moveTo(String uid);

    boolean moveTo(String uid, StsInfo stsInfo);
}
