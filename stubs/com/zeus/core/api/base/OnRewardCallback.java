// Stand-in for the Zeus platform's reward callback.
package com.zeus.core.api.base;

public interface OnRewardCallback {
    void onReward(String s);
}
