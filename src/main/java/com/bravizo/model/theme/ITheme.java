package com.bravizo.model.theme;

import com.bravizo.model.widget.AliyunVodPlayerView;

/**
 * A player view part that follows the player's colour theme.
 */
public interface ITheme {
    void setTheme(AliyunVodPlayerView.Theme theme);
}
