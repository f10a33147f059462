/*
 * Holds a notice's title and content together with a save flag.
 */
package com.evmeto.news.socialHub.bean;

import java.io.Serializable;

public class SocialNoticeBean implements Serializable {

    public String title;
    public String content;
    public boolean saveFlag;
}
