/*
 * Pairs a code string with a ConfigResponse in one Serializable object.
 */
package com.evmeto.news.bean;

import com.evmeto.news.welcome.beans.ConfigResponse;

import java.io.Serializable;

public class ConfigCallBackBean implements Serializable {
    public String code;
    public ConfigResponse configResponse;

}
