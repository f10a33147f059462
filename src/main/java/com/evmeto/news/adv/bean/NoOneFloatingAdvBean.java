/*
 * A serializable holder for one boolean flag and a parent cid string. setVs and setStart both
 * write the same flag, and isVs reads it back.
 */
package com.evmeto.news.adv.bean;

import java.io.Serializable;

public class NoOneFloatingAdvBean implements Serializable {

   boolean isVs ;
   /**
    * Stays null until setParentCid is called, because the constructor sets only the flag.
    */
   String parentCid ;

    public NoOneFloatingAdvBean(boolean isStart) {
        this.isVs = isStart;
    }

    public void setVs(boolean start) {
        isVs = start;
    }

    public String getParentCid() {
        return parentCid;
    }

    public void setParentCid(String parentCid) {
        this.parentCid = parentCid;
    }

    public boolean isVs() {
        return isVs;
    }

    public void setStart(boolean start) {
        isVs = start;
    }
}
