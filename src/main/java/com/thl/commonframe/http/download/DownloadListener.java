package com.thl.commonframe.http.download;

import java.io.File;

/**
 * Reports a file download. onProgress comes from the download thread; the other two are delivered
 * on the main thread by the caller.
 */
public interface DownloadListener {

    /**
     * Percentage (0-100) of the body read so far; only when the server tells the length.
     */
    default void onProgress(int progress) {
    }

    void onFinishDownload(File file);

    void onFail(Throwable e);
}
