/* Stand-in for MobSDK / MobLink (com.mob, Mob's repository, not on Maven Central; not rebuilt): a deep-link scene: a path and its parameters. */
package com.mob.moblink;

import java.io.Serializable;
import java.util.HashMap;

public class Scene implements Serializable {

    public String path;
    public HashMap<String, Object> params = new HashMap<>();

    public String getPath() {
        return path;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }
}
