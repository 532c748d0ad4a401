// Stand-in for the Zeus platform's pay order query listener.
package com.zeus.pay.api;

import com.zeus.pay.api.entity.PayOrderInfo;

import java.util.List;

public interface OnQueryPayOrderListener {
    void onQueryFailed(int errcode, String errmsg);

    void onQuerySuccess(List<PayOrderInfo> list);
}
