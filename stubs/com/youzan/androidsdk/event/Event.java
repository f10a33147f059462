/* Stand-in for the Youzan shop SDK (com.youzan, not on Maven Central): an event a shop page may send to the app. */
package com.youzan.androidsdk.event;

public interface Event {
}
