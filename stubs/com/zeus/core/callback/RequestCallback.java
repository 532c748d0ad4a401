// Stand-in for the Zeus platform's request callback.
package com.zeus.core.callback;

public interface RequestCallback {
    void onFailed(int code, String msg);

    void onSuccess(String msg);
}
