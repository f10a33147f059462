/* Stand-in for Baidu AR DuMix (com.baidu.ar, native engine not on Maven Central; not rebuilt): a downloaded AR case. */
package com.baidu.ar.content;

public interface IARCaseInfo {
    boolean isRefused();

    boolean isHardwareSatisfied();

    String getArCasePath();
}
