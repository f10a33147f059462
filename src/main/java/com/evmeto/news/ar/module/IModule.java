package com.evmeto.news.ar.module;

import com.baidu.ar.ARType;

/**
 * A part of an AR case (recognition, speech, text-to-speech) that reports back to the screen.
 */
public interface IModule {

    void setModuleListener(ModuleListener listener);

    interface ModuleListener {
        /**
         * A short message for the user about what the module is doing.
         */
        void showModuleTips(String tips);

        /**
         * A recognised picture whose case (arKey) is to be downloaded and shown as type.
         */
        void loadImageRecognition(ARType type, String arKey);
    }
}
