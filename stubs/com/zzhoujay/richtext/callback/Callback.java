/* Stand-in for RichText (com.zzhoujay.richtext, not on Maven Central): told when the text's images have loaded. */
package com.zzhoujay.richtext.callback;

public interface Callback {
    void done(boolean imageLoadDone);
}
