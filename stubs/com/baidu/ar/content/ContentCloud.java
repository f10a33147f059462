/* Stand-in for Baidu AR DuMix (com.baidu.ar, native engine not on Maven Central; not rebuilt): the AR case service. */
package com.baidu.ar.content;

import android.content.Context;

public class ContentCloud {
    public ContentCloud(Context context) {
    }
}
