/*
 * Builds the file provider authority by appending a fixed suffix to the app's package name.
 */
package com.evmeto.news.socialHub;

import android.content.Context;

public class ProviderUtil {

  public static String getFileProviderName(Context context) {
    return context.getPackageName() + ".provider";
  }
}
