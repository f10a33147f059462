/* Stand-in for RichText (com.zzhoujay.richtext, not on Maven Central): a tap on a link or an image. */
package com.zzhoujay.richtext.callback;

public interface OnUrlClickListener {
    boolean urlClicked(String url);
}
