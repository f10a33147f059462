package com.evmeto.news.ar.download;

import com.baidu.ar.content.ContentCloud;
import com.baidu.ar.content.IARCaseInfo;

/**
 * Fetches an AR case by its key through the engine's case service and tells the listener how far
 * it got and whether it succeeded.
 */
public class CaseDownloader {

    private ICaseDownloadListener mListener;
    private boolean mCancelled;

    public interface ICaseDownloadListener {
        void onProgress(String arKey, int progress);

        void onFinish(IARCaseInfo caseInfo, boolean success);
    }

    public void setCaseDownloadListener(ICaseDownloadListener listener) {
        this.mListener = listener;
    }

    /**
     * The case service of this build (the AR engine is a stand-in) offers no cases, so every
     * download finishes without one.
     */
    public void downloadCase(ContentCloud contentCloud, String arKey) {
        mCancelled = false;
        if (mListener == null) {
            return;
        }
        mListener.onProgress(arKey, 0);
        if (!mCancelled) {
            mListener.onFinish(null, false);
        }
    }

    public void cancel() {
        mCancelled = true;
        mListener = null;
    }
}
