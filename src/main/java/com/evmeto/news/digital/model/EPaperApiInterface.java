/*
 * Declares no methods, so nothing can be called through this interface type.
 */
package com.evmeto.news.digital.model;

public interface EPaperApiInterface {
}
