/* Stand-in for Getui push (com.igexin.sdk, Getui's repository, not on Maven Central; the push service is not rebuilt): the result of a command. */
package com.igexin.sdk.message;

public class GTCmdMessage {
}
