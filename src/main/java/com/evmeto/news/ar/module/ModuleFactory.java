package com.evmeto.news.ar.module;

import com.baidu.ar.ARProxyManager;
import com.baidu.ar.ARType;

/**
 * Makes the module that drives a kind of AR case through the engine's proxy manager.
 */
public class ModuleFactory {

    /**
     * Null for a type without a module. The engine in this build (a stand-in) hands out no
     * recognition or tracking proxies, so no type has one here.
     */
    public static IModule createCaseModule(ARType type, ARProxyManager proxyManager) {
        return null;
    }
}
