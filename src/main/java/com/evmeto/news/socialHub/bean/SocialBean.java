/*
 * Holds a title, header and background image paths, content and a save flag, with no behaviour of
 * its own.
 */
package com.evmeto.news.socialHub.bean;

import java.io.Serializable;

    public class SocialBean implements Serializable {
    public boolean saveFlag;
    public String title;
    public String headerImgPath;//file
    public String bgImgPath;
    public String content;

    }
