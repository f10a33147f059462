/*
 * Declares an empty type with no fields or methods.
 */
package com.evmeto.news.sharesdk;

public class ShareInfoBean {
}
