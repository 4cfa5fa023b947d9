package com.android.project.http.lsn;

/**
 * Answer of a server request, always called on the main thread.
 */
public interface OnResponseListener {
    void onComplete(Object result, int totalCount, String msg);

    void onInternError(int errorCode, String msg);
}
