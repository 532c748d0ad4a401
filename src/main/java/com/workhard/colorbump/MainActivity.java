/*
 * Unity's launch activity. onCreate passes the activity to AresAdInterface.Init, and onDestroy
 * calls AresAdInterface.OnDestory before the superclass teardown. GetPayListener hands out the
 * activity's single pay listener, which turns each pay outcome into a JSON message for
 * CallbackWrapper.onAresPay.
 */
package com.workhard.colorbump;

import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;
import com.utility.helper.SendMsgUnity;
import com.utility.zeus.AresAdInterface;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.entity.PayParams;

import org.json.JSONObject;

/** The launcher: hands itself to the bridge and reports pay results to Unity. */
public class MainActivity extends UnityPlayerActivity {
    private final OnPayListener mPayListener = new OnPayListener() {
        @Override
        public void onPaySuccess(PayParams payParams) {
            // Success is reported as errcode 0 with the product id as errmsg. A failure passes on
            // the platform's own code and message.
            sendPayResult(0, payParams.getProductId());
        }

        @Override
        public void onPayFailed(int code, String msg) {
            sendPayResult(code, msg);
        }
    };

    private static void sendPayResult(int code, String msg) {
        // The code goes in as a bare number, and JSONObject.quote wraps and escapes the message,
        // so (-2, unpaid) becomes {"errcode":-2, "errmsg":"unpaid"} with a space after the comma.
        SendMsgUnity.SendMsgToUnity("CallbackWrapper", "onAresPay", String
                .format("{\"errcode\":%d, \"errmsg\":%s}", code, JSONObject.quote(msg)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AresAdInterface.Init(this);
    }

    @Override
    protected void onDestroy() {
        AresAdInterface.OnDestory();
        super.onDestroy();
    }

    public OnPayListener GetPayListener() {
        return mPayListener;
    }
}
