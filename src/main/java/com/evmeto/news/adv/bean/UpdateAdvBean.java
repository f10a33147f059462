/*
 * A serializable holder for a single boolean flag, set by the constructor or by setVs or setStart,
 * and read by isVs.
 */
package com.evmeto.news.adv.bean;

import java.io.Serializable;

public class UpdateAdvBean implements Serializable {

   boolean isVs ;

    public UpdateAdvBean(boolean isStart) {
        this.isVs = isStart;
    }

    public void setVs(boolean start) {
        isVs = start;
    }
    public boolean isVs() {
        return isVs;
    }

    public void setStart(boolean start) {
        isVs = start;
    }
}
