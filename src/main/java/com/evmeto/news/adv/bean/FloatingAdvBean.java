package com.evmeto.news.adv.bean;

import java.io.Serializable;

/**
 * Event: the floating ad slides out of the way (start true, while the list scrolls) or back.
 */
public class FloatingAdvBean implements Serializable {

    private boolean isStart;

    public FloatingAdvBean(boolean isStart) {
        this.isStart = isStart;
    }

    public boolean isStart() {
        return isStart;
    }
}
