package com.bravizo.model.interfaces;

import com.bravizo.model.widget.AliyunScreenMode;

/**
 * What the player view asks of the views it lays over the picture.
 */
public interface ViewAction {

    /** Why a view was hidden: by the user or a timer (Normal), or because playback ended (End). */
    enum HideType {
        Normal, End
    }

    void reset();

    void show();

    void hide(HideType hideType);

    void setScreenModeStatus(AliyunScreenMode mode);
}
