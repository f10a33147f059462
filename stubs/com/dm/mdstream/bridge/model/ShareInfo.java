/* Stand-in for the MdStream content-stream SDK (com.dm.mdstream, not on Maven Central; its feed service is not rebuilt): what a stream page would share. */
package com.dm.mdstream.bridge.model;

public class ShareInfo {
    public String shareTitle;
    public String shareImageUrl;
    public String shareWebUrl;
}
