/* Stand-in for Baidu AR DuMix (com.baidu.ar, native engine not on Maven Central; not rebuilt): messages from a case script. */
package com.baidu.ar.lua;

import java.util.HashMap;
import java.util.List;

public interface LuaMsgListener {
    List<String> getMsgKeyListened();

    void onLuaMessage(HashMap<String, Object> message);
}
