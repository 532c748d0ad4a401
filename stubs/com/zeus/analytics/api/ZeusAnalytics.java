// Replacement for Zeus analytics (no analytics server here): records each event in the log.
package com.zeus.analytics.api;

import android.util.Log;

import com.zeus.analytics.entity.PayEvent;

import java.util.Map;

public class ZeusAnalytics {
    private static final String TAG = "ZeusAnalytics";
    private static ZeusAnalytics sInstance;

    public static ZeusAnalytics getInstance() {
        if (sInstance == null) {
            sInstance = new ZeusAnalytics();
        }
        return sInstance;
    }

    public void onLevelStart(String level, String extra) {
        Log.i(TAG, "levelStart level=" + level + " extra=" + extra);
    }

    public void onLevelFinish(String level) {
        Log.i(TAG, "levelFinish level=" + level);
    }

    public void onLevelFailed(String level) {
        Log.i(TAG, "levelFailed level=" + level);
    }

    public void payEvent(PayEvent payEvent) {
        Log.i(TAG, "pay " + payEvent);
    }

    public void customEvent(String key) {
        Log.i(TAG, "custom key=" + key);
    }

    public void customEvent(String key, Map<String, String> params) {
        Log.i(TAG, "custom key=" + key + " params=" + params);
    }

    public void customEventValue(String key, Map<String, String> params, int value) {
        Log.i(TAG, "custom key=" + key + " params=" + params + " value=" + value);
    }
}
