/*
 * Single-method callback receiving a share's title, content, icon, description, URL, weChatId and
 * path.
 */
package com.evmeto.news.sharesdk;

public interface ShareWxProgramInterface {

    void onClickShareWxProgram(String title, String content, String appIcon, String description, String url, String weChatId, String path);

}
