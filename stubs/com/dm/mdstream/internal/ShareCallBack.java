/* Stand-in for the MdStream content-stream SDK (com.dm.mdstream, not on Maven Central; its feed service is not rebuilt): the app's share hook. */
package com.dm.mdstream.internal;

public interface ShareCallBack {
}
