/* Stand-in for Baidu AR DuMix (com.baidu.ar, native engine not on Maven Central; not rebuilt): kinds of engine error. */
package com.baidu.ar;

public enum DuMixErrorType {
    SETUP_FAILED
}
