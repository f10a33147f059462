/* Stand-in for the Aliyun player SDK (com.aliyun.player, not on Maven Central): a player of one URL. */
package com.aliyun.player;

import com.aliyun.player.source.UrlSource;

public interface AliPlayer extends IPlayer {
    void setDataSource(UrlSource source);
}
