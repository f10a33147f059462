/*
 * Empty Serializable root type; every subclass inherits serializability.
 */
package com.evmeto.news.core.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
