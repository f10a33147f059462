/*
 * Declares an empty class with no fields or methods.
 */
package com.evmeto.news.digital.epaperhistory.adapter;

public class PerEpaperAdapter {
}
