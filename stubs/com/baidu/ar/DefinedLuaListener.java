/* Stand-in for Baidu AR DuMix (com.baidu.ar, native engine not on Maven Central; not rebuilt): requests from a case script. */
package com.baidu.ar;

import java.util.HashMap;

public interface DefinedLuaListener {
    void onRequireSwitchCamera(int type);

    void onOpenUrl(String url, int type, HashMap<String, Object> params);
}
