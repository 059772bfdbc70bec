package com.tencent.tauth;

/**
 * Stand-in for the QQ sign-in SDK (not looked up in a registry): gets the answer of a QQ request (a JSONObject on
 * completion).
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
