/* Stand-in for Baidu AR DuMix (com.baidu.ar, native engine not on Maven Central; not rebuilt): engine life-cycle events. */
package com.baidu.ar;

public interface DuMixCallback {
    void onSetup(boolean success, DuMixInput input, DuMixOutput output);

    void onRelease();

    void onCaseCreate(boolean success, String message, String extra);

    void onCaseDestroy();

    void onError(DuMixErrorType type, String message, String detail);
}
