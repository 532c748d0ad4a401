// Stand-in for the Ares ad SDK (no ad network): keeps which ad types are on screen and logs each request.
package com.zeus.sdk.ad;

import android.app.Activity;
import android.util.Log;

import com.zeus.sdk.ad.base.AdType;

import java.util.EnumSet;
import java.util.Set;

public class AresAdSdk {
    private static final String TAG = "AresAdSdk";
    private static AresAdSdk sInstance;
    private final Set<AdType> mOnScreen = EnumSet.noneOf(AdType.class);

    public static AresAdSdk getInstance() {
        if (sInstance == null) {
            sInstance = new AresAdSdk();
        }
        return sInstance;
    }

    private void show(AdType type, String where) {
        mOnScreen.add(type);
        Log.d(TAG, "show " + type + " at " + where);
    }

    private boolean canFill(Activity activity, AdType type) {
        return activity != null && !mOnScreen.contains(type);
    }

    public AdType hasRewardAd(Activity activity, String pos) {
        return canFill(activity, AdType.VIDEO) ? AdType.VIDEO : AdType.NONE;
    }

    public boolean hasInterstitialAd(Activity activity, String pos) {
        return canFill(activity, AdType.INTERSTITIAL);
    }

    public boolean hasNativeAd(Activity activity, String pos) {
        return canFill(activity, AdType.NATIVE);
    }

    public void showRewardAd(Activity activity, String pos) {
        show(AdType.VIDEO, pos);
    }

    public void showInterstitialAd(Activity activity, String pos) {
        show(AdType.INTERSTITIAL, pos);
    }

    public void showInterstitialVideoAd(Activity activity, String pos) {
        show(AdType.INTERSTITIAL, pos + " (video)");
    }

    public void showBannerAd(Activity activity, int gravity, String pos) {
        show(AdType.BANNER, pos + " gravity " + gravity);
    }

    public void setNativeAdSize(int width, int height) {
        Log.d(TAG, "native size " + width + "x" + height);
    }

    public void showNativeAd(Activity activity, String pos, int x, int y, int width, int height) {
        show(AdType.NATIVE, pos + " " + x + "," + y + " " + width + "x" + height);
    }

    public void hideNativeAd() {
        closeAd(AdType.NATIVE);
    }

    public void closeAd(AdType type) {
        mOnScreen.remove(type);
        Log.d(TAG, "close " + type);
    }

    public boolean onBackPressed() {
        boolean taken = mOnScreen.remove(AdType.VIDEO) | mOnScreen.remove(AdType.INTERSTITIAL);
        Log.d(TAG, "back pressed, ad closed: " + taken);
        return taken;
    }

    public boolean isIncludeAd() {
        return Boolean.parseBoolean(System.getProperty("ares.includeAd", "true"));
    }

    public boolean showAdTip() {
        return Boolean.getBoolean("ares.showAdTip");
    }
}
