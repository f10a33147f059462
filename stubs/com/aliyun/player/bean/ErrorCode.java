/* Stand-in for the Aliyun player SDK (com.aliyun.player, not on Maven Central): player error codes. */
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_UNKNOWN(0x20000000),
    ERROR_DATASOURCE_EMPTYURL(0x20030004),
    ERROR_GENERAL_EIO(0x20010005),
    ERROR_LOADING_TIMEOUT(0x20030005);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
