/*
 * Declares an empty interface; implementing it adds no methods or behaviour.
 */
package com.evmeto.news.memberCenter.view;

public interface Interface {

}
