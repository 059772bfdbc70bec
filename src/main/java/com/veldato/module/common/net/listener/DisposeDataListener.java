package com.veldato.module.common.net.listener;

/**
 * Result of a request, on the main thread: the server's result as text (JSON for objects and
 * lists), or the server's error message, or the reason the request failed.
 */
public interface DisposeDataListener {

    void onSuccess(String responseObj);

    void onFailure(String reasonObj);
}
