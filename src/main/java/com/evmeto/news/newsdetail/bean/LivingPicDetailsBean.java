/*
 * Pairs an image address with a link URL, with a no-argument constructor for deserialization and
 * another that sets both fields.
 */
package com.evmeto.news.newsdetail.bean;

import java.io.Serializable;

public class LivingPicDetailsBean implements Serializable {
    public String pic;
    public String picLinkUrl;
    public LivingPicDetailsBean(){
        super();
    }
    public LivingPicDetailsBean(String pic,String picLinkUrl){
        super();
        this.pic=pic;
        this.picLinkUrl=picLinkUrl;
    }
}
