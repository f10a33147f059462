/* Stand-in for the Aliyun player SDK (com.aliyun.player, not on Maven Central): kinds of playback information. */
package com.aliyun.player.bean;

public enum InfoCode {
    Unknown(-1),
    CurrentPosition(2),
    CacheSuccess(4),
    CacheError(5);

    private final int value;

    InfoCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
