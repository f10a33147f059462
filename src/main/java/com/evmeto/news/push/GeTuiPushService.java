/*
 * Registers the Getui SDK push service under an app class without adding any behavior.
 */
package com.evmeto.news.push;

import com.igexin.sdk.PushService;

public class GeTuiPushService extends PushService {

}
