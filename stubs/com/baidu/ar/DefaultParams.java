/* Stand-in for Baidu AR DuMix (com.baidu.ar, native engine not on Maven Central; not rebuilt): engine settings. */
package com.baidu.ar;

public class DefaultParams {
}
