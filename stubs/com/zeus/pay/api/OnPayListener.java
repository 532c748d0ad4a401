// Stand-in for the Zeus platform's pay listener.
package com.zeus.pay.api;

import com.zeus.pay.api.entity.PayParams;

public interface OnPayListener {
    void onPaySuccess(PayParams payParams);

    void onPayFailed(int code, String msg);
}
