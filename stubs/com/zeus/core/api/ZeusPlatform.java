// Stand-in for the Zeus platform (no channel, CD-key or billing server): settings come from system properties.
package com.zeus.core.api;

import android.app.Activity;
import android.util.Log;

import com.zeus.core.api.base.OnRewardCallback;
import com.zeus.core.callback.RequestCallback;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;

import java.util.ArrayList;

public class ZeusPlatform {
    private static final String TAG = "ZeusPlatform";
    private static ZeusPlatform sInstance;

    public static ZeusPlatform getInstance() {
        if (sInstance == null) {
            sInstance = new ZeusPlatform();
        }
        return sInstance;
    }

    public String getChannelName() {
        return System.getProperty("zeus.channel", "");
    }

    public boolean getSwitchState(String key) {
        return Boolean.getBoolean("zeus.switch." + key);
    }

    public String getCustomParam() {
        return System.getProperty("zeus.customParam");
    }

    public long getStandardTime() {
        return System.currentTimeMillis();
    }

    public void callPhone(String phone) {
        Log.i(TAG, "open dialer for " + phone);
    }

    public void joinQQGroup(String key) {
        Log.i(TAG, "open QQ group " + key);
    }

    public void skipQQChat(String qq) {
        Log.i(TAG, "open QQ chat " + qq);
    }

    public void leisureGameSubject() {
        Log.i(TAG, "open leisure game subject");
    }

    public void exitGame() {
        Log.i(TAG, "exit game");
    }

    public void gotoMarket(OnRewardCallback callback) {
        Log.i(TAG, "open market");
        callback.onReward("market");
    }

    public void useCdKey(String cdKey, RequestCallback callback) {
        Log.i(TAG, "CD key " + cdKey);
        callback.onFailed(-1, "refused");
    }

    public void pay(Activity activity, PayParams payParams, OnPayListener listener) {
        Log.i(TAG, "pay " + payParams);
        listener.onPayFailed(-2, "unpaid");
    }

    public void queryPayOrderInfo(OnQueryPayOrderListener listener) {
        listener.onQuerySuccess(new ArrayList<PayOrderInfo>());
    }
}
