/* Stand-in for the MdStream content-stream SDK (com.dm.mdstream, not on Maven Central; its feed service is not rebuilt): the look of the SDK's action bar. */
package com.dm.mdstream;

public class ActionBarConfig {
}
