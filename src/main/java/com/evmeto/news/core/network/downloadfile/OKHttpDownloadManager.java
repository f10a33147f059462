/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.evmeto.news.core.network.downloadfile;

public class OKHttpDownloadManager {
}
