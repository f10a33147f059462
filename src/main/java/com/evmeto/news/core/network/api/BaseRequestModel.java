/*
 * Generic holder that wraps one request payload in a public field.
 */
package com.evmeto.news.core.network.api;

public class BaseRequestModel<T> {
    public T request;
}
