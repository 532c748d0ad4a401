// Stand-in for the Ares ad SDK's ad types; NONE is "no fill".
package com.zeus.sdk.ad.base;

public enum AdType {
    NONE, VIDEO, INTERSTITIAL, BANNER, NATIVE;

    public int getValue() {
        return ordinal();
    }
}
