/* Stand-in for the Aliyun player SDK (com.aliyun.player, not on Maven Central): temporary credentials for Aliyun VOD ids (only URLs play here). */
package com.aliyun.player.source;

public class StsInfo {
}
