package com.bravizo.model.listener;

/**
 * Told when the player has stopped.
 */
public interface OnStoppedListener {
    void onStop();
}
