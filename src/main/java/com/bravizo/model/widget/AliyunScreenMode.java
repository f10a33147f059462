package com.bravizo.model.widget;

/**
 * How the player is shown: in its place in the page, or over the whole screen.
 */
public enum AliyunScreenMode {
    Small, Full
}
