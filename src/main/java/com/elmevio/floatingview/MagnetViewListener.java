package com.elmevio.floatingview;

/**
 * Told when the floating view is removed or tapped.
 */
public interface MagnetViewListener {

    void onRemove(FloatingMagnetView magnetView);

    void onClick(FloatingMagnetView magnetView);
}
