/* Stand-in for the MdStream content-stream SDK (com.dm.mdstream, not on Maven Central; its feed service is not rebuilt): a share target the SDK offers. */
package com.dm.mdstream.bridge.model;

public class ShareChannel {
}
