/* Stand-in for Baidu AR DuMix (com.baidu.ar, native engine not on Maven Central; not rebuilt): kinds of AR case. */
package com.baidu.ar;

public enum ARType {
    CLOUD_IR, TRACK_2D
}
