package com.evmeto.news.bean;

import java.io.Serializable;

/**
 * A custom field of a video article: its name and value.
 */
public class CustomizeFieldsBean implements Serializable {
    public String name;
    public String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
