/* Stand-in for Baidu AR DuMix (com.baidu.ar, native engine not on Maven Central; not rebuilt): the engine's module access. */
package com.baidu.ar;

public class ARProxyManager {
}
