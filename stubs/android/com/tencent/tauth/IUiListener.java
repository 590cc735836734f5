// Stand-in for com.tencent.tauth's IUiListener (the QQ share SDK, a share service, not rebuilt):
// the callback of a share request.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
