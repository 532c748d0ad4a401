/*
 * Exposes static entry points that forward ad display, level and purchase analytics, platform
 * switches, payment, redeem codes, sharing and clipboard access to the AresAdSdk, ZeusPlatform and
 * ZeusAnalytics singletons. The activity stored by Init is shared state that the ad, share,
 * clipboard and pay calls use, so Init must run before them and OnDestory clears it again.
 * Asynchronous results from redeem codes, order queries and market rewards go back to Unity as
 * messages to the CallbackWrapper object, mostly as small JSON strings. A few methods are instance
 * methods and need an AresAdInterface object, while the rest are static.
 */
package com.utility.zeus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;

import com.unity3d.player.UnityPlayer;
import com.utility.helper.SendMsgUnity;
import com.workhard.colorbump.MainActivity;
import com.zeus.analytics.api.ZeusAnalytics;
import com.zeus.analytics.entity.PayEvent;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.api.base.OnRewardCallback;
import com.zeus.core.callback.RequestCallback;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;
import com.zeus.sdk.ad.AresAdSdk;
import com.zeus.sdk.ad.base.AdType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public class AresAdInterface {
    /**
     * The fully qualified class name, used as the tag for every log line here.
     */
    private static final String TAG = AresAdInterface.class.getName();
    /**
     * Logged by showCustom when the platform's custom parameter is null or empty.
     */
    private static String mDefaultMessage = "Not configured";


    /**
     * Activity shared by the ad, share, clipboard and pay calls; it is null until Init and again
     * after OnDestory, and share, copyContent and pay dereference it directly.
     */
    private static Activity m_currentActivity = null;


    public static void Init(Activity _thisActivity)
    {
        // A later call replaces the earlier activity, so the most recent caller's activity is the
        // one used afterwards.
        m_currentActivity = _thisActivity;
    }

    public static void OnDestory()
    {
        m_currentActivity = null;
    }


    public static void openInterstitialAD(String pos) {
        //插屏广告弹出位置
        AresAdSdk.getInstance().showInterstitialAd(
                m_currentActivity,
                pos
        );
    }

    //完成关卡
    public static void finishLevel(String level)
    {
        //根据业务逻辑调用
        ZeusAnalytics.getInstance().onLevelFinish(level);
        Log.d(TAG, "关卡成功:" + level);
    }

    //关卡失败
    public static void failLevel(String level)
    {
        //根据业务逻辑调用
        ZeusAnalytics.getInstance().onLevelFailed(level);
        Log.d(TAG, "关卡失败:" + level);
    }

    //开始关卡
    public static void startLevel(String level)
    {
        // Unlike finish and fail, the start event takes a second argument, given here as an empty
        // string.
        ZeusAnalytics.getInstance().onLevelStart(level,"");
        Log.d(TAG, "开始关卡:" + level);
    }

    //获取标识码
    public static String GetChannelName()
    {
        return ZeusPlatform.getInstance().getChannelName();
    }

    // 检测是否是广告包
    public static boolean includeAD() {

        boolean showAd = AresAdSdk.getInstance().isIncludeAd();
        Log.d(TAG, "是否是广告包:" + showAd);
        return showAd;
    }

    // 计费点上是否显示‘无广告’标识
    public static boolean showADTip() {

        boolean showADTip = AresAdSdk.getInstance().showAdTip();
        Log.d(TAG, "计费点上是否显示‘无广告’标识:" + showADTip);
        return showADTip;
    }

    // 获取开关状态
    public static boolean showState(String key) {
        return ZeusPlatform.getInstance()
                .getSwitchState(key);
    }

    // 调节计费显示
    public static boolean showPurchaseButton() {
        // Returns a constant false regardless of SDK or switch state.
        return false;
    }

    // 上报购买统计
    public static void purchaseCount(double costCount, String itemId, int buyCount, double moneyUnit) {

        PayEvent payEvent = new PayEvent();
        payEvent.setBuyNum(buyCount);
        // The price is the per-item amount truncated to int: costCount 10.0 with buyCount 3 gives
        // 3.33, stored as 3; a buyCount of 0 divides to Infinity, which the cast turns into
        // Integer.MAX_VALUE.
        payEvent.setPrice((int) (costCount / buyCount));
        payEvent.setProductId(itemId);
        ZeusAnalytics.getInstance().payEvent(payEvent);
        Log.d(TAG, "购买统计:" + itemId);
    }

    public static boolean openAwardVideoAD(String pos) {
        boolean ret = false;
        // The reward ad is shown only when the SDK reports a video or interstitial for pos; true
        // means the show was requested, not that a reward was granted.
        AdType adType = AresAdSdk.getInstance().hasRewardAd(m_currentActivity, pos);
        if (adType == AdType.VIDEO || adType == AdType.INTERSTITIAL) {
            AresAdSdk.getInstance().showRewardAd(m_currentActivity, pos);
            ret = true;
        }
        return ret;
    }

    public static int hasAwardVideoAD(String pos) {
        // Gives the caller the same availability result that openAwardVideoAD checks, as the
        // AdType's int value.
        return AresAdSdk.getInstance().hasRewardAd(m_currentActivity, pos).getValue();
    }

    public static void openBannerADTop() {
        // Both banner methods use the "main" placement and differ only in gravity.
        AresAdSdk.getInstance().showBannerAd(m_currentActivity,
                Gravity.TOP, "main");

    }

    public static void openBannerADBottom() {
        AresAdSdk.getInstance().showBannerAd(m_currentActivity,
                Gravity.BOTTOM, "main");
    }

    public static void closeBannerAD() {
        AresAdSdk.getInstance().closeAd(AdType.BANNER);
    }

    public static void closeInterstitialAD() {
        AresAdSdk.getInstance().closeAd(AdType.INTERSTITIAL);
    }

    //得到标准时间
    public long getStandardTime() {
        // An instance method unlike its neighbours, so calling it needs an AresAdInterface object.
        return ZeusPlatform.getInstance().getStandardTime();
    }

    public static void callPhone(String phone) {
        ZeusPlatform.getInstance().callPhone(phone);
    }

    public static void exit() {
        // The game exits only when onBackPressed returns false; a true result leaves it running.
        if(!AresAdSdk.getInstance().onBackPressed()) {
            ZeusPlatform.getInstance().exitGame();
        }
    }

    public static void GameForum(){

    }

    public static void GotoLeisureGameSubject()
    {
        ZeusPlatform.getInstance().leisureGameSubject();
    }

    //goto App store.
    public static void gotoMarket(){
        ZeusPlatform.getInstance().gotoMarket(new OnRewardCallback() {
            @Override
            public void onReward(String s) {
                Log.d(TAG, "goto market award.");
                // Reports the market reward as "1" to onPlayerGotoMarket, calling UnityPlayer
                // directly instead of going through SendMsgUnity.
                UnityPlayer.UnitySendMessage("CallbackWrapper", "onPlayerGotoMarket", "1");
            }
        });
    }

    public static void launchAppStore(String pkg, String key) {
    }

    // 兑换码
    public static void useCDKEY(String cdkey) {

        // Both outcomes send onPlayerUsedCDKey a JSON object with errcode and errmsg; success uses
        // errcode 0 and failure passes on the SDK's code.
        ZeusPlatform.getInstance().useCdKey(cdkey, new RequestCallback() {
            @Override
            public void onFailed(int code, String msg) {
                Log.e(TAG, "Failed,code:" + code + " ,msg:" + msg);
                JSONObject jsonObj = new JSONObject();
                try {
                    jsonObj.put("errcode", code);
                    jsonObj.put("errmsg", msg);
                    SendMsgUnity.SendMsgToUnity("CallbackWrapper", "onPlayerUsedCDKey", jsonObj
                            .toString());
                } catch (Exception e) {
                    // Fallback when building the JSON throws; here errcode is the quoted string
                    // "-102", not a number as in the normal message.
                    SendMsgUnity.SendMsgToUnity("CallbackWrapper", "onPlayerUsedCDKey", "{\"" +
                            "errcode\":" + "\"-102\", \"" + "errmsg\":" + "\"解析数据失败！\"}");
                }
            }

            @Override
            public void onSuccess(String msg) {
                JSONObject jsonObj = new JSONObject();
                try {
                    jsonObj.put("errcode", 0);
                    jsonObj.put("errmsg", msg);
                    SendMsgUnity.SendMsgToUnity("CallbackWrapper", "onPlayerUsedCDKey", jsonObj
                            .toString());
                } catch (Exception e) {
                    SendMsgUnity.SendMsgToUnity("CallbackWrapper", "onPlayerUsedCDKey", "{\"" +
                            "errcode\":" + "\"-102\", \"" + "errmsg\":" + "\"解析数据失败！\"}");
                }

            }
        });
    }

    public boolean showMarket() {
        // Reads the "showMarket" platform switch by its literal key.
        boolean showMarket = ZeusPlatform.getInstance()
                .getSwitchState("showMarket");

        Log.d(TAG, "Show Market:" + showMarket);
        return showMarket;
    }

    public boolean showGotAward() {
        // The "showGet" switch is logged under the label Show Buy.
        boolean showBuy = ZeusPlatform.getInstance()
                .getSwitchState("showGet");
        Log.d(TAG, "Show Buy:" + showBuy);
        return showBuy;
    }

    public boolean showLogin() {

        // Reads the "showLogin" platform switch by its literal key.
        boolean showLogin = ZeusPlatform.getInstance()
                .getSwitchState("showLogin");
        Log.d(TAG, "Show Login:" + showLogin);
        return showLogin;
    }

    public static void share(String url) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");
        // The shared text is a fixed prefix, a colon and the url, e.g. url x gives the prefix
        // followed by ":x".
        sendIntent.putExtra(Intent.EXTRA_TEXT, "HI 推荐您使用一款软件" + ":" + url);
        Intent chooser = Intent.createChooser(sendIntent, "分享到：");
        // Starts the chooser from the activity stored by Init, so Init must have run.
        m_currentActivity.startActivity(chooser);
    }

    public static void closeNativeAd() {
        AresAdSdk.getInstance().closeAd(AdType.NATIVE);
    }

    public static boolean hasNativeAd(String pos) {
        return AresAdSdk.getInstance().hasNativeAd(m_currentActivity, pos);
    }

    public static void setNativeAdSize(int width, int height) {
        AresAdSdk.getInstance().setNativeAdSize(width, height);
    }

    public static void showNativeAd(String pos, int x, int y, int width, int height) {
        AresAdSdk.getInstance().showNativeAd(m_currentActivity, pos, x, y, width, height);
    }

    public static void hideNativeAd() {
        AresAdSdk.getInstance().hideNativeAd();
    }

    public static void showCustom() {
        String result = ZeusPlatform.getInstance().getCustomParam();
        // TextUtils.isEmpty treats null and "" alike, so both log the default message.
        if (TextUtils.isEmpty(result)) {
            Log.d(TAG, mDefaultMessage);
        } else {
            Log.d(TAG, result);
        }
    }


    public static void openIntersitialVideoAD(String pos) {
        //插屏广告弹出位置
        AresAdSdk.getInstance().showInterstitialVideoAd(
                m_currentActivity,
                pos
        );
    }

    public static boolean copyContent(String content) {
        // Needs the activity stored by Init to reach the clipboard service.
        ClipboardManager clipboard = (ClipboardManager) m_currentActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the content as plain text under the label "Label".
        ClipData clip = ClipData.newPlainText("Label", content);
        clipboard.setPrimaryClip(clip);
        // Returns true whenever setPrimaryClip returns without throwing.
        return true;
    }

    public static void joinQQGroup(String key) {
        ZeusPlatform.getInstance().joinQQGroup(key);
    }

    public static void skipQQChat(){
        // The chat call is always given an empty string.
        ZeusPlatform.getInstance().skipQQChat("");
    }

    public static boolean switchState(String key) {
        // Same lookup as showState, offered under a second name.
        return ZeusPlatform.getInstance().getSwitchState(key);
    }

    public static boolean hasInterstitialAd(String pos) {
        return AresAdSdk.getInstance().hasInterstitialAd(m_currentActivity, pos);
    }

    public static void pay(int payCode, int money, String productId, String productName, String productDesc){

        PayParams payParams = new PayParams();
        payParams.setPrice(money);
        payParams.setProductId(productId);
        payParams.setProductName(productName);
        payParams.setProductDesc(productDesc);
        // The cast requires the activity passed to Init to be a MainActivity, otherwise a
        // ClassCastException is thrown; that activity's pay listener receives the payment result.
        MainActivity mainActivity = (MainActivity)m_currentActivity;
        ZeusPlatform.getInstance().pay(m_currentActivity, payParams, mainActivity.GetPayListener());
    }

    public static void closeAwardVideoAD() {
        AresAdSdk.getInstance().closeAd(AdType.VIDEO);
    }

    public static void checkPay() {
        ZeusPlatform.getInstance().queryPayOrderInfo(new OnQueryPayOrderListener() {
            @Override
            public void onQueryFailed(int errcode, String errmsg) {
                // JSONObject.quote escapes and wraps errmsg, so errcode 5 with errmsg a"b gives
                // {"errcode":5, "errmsg":"a\"b"}.
                SendMsgUnity.SendMsgToUnity("CallbackWrapper", "onAresCheckPay", String
                        .format("{\"errcode\":%d, \"errmsg\":%s}", errcode, JSONObject.quote(errmsg)));
            }

            @Override
            public void onQuerySuccess(List<PayOrderInfo> list) {
                // A null list sends nothing to Unity, and so does an empty one through the loop
                // below.
                if (list == null) {
                    return;
                }
                // Sends one message per order with errcode 0 and the product id placed between
                // quotes as-is.
                for(int i=0; i<list.size(); i++){
                    SendMsgUnity.SendMsgToUnity("CallbackWrapper", "onAresCheckPay", String
                            .format("{\"errcode\":%d, \"errmsg\":\"%s\"}", 0, list.get(i).getProductId()));
                }
            }
        });
    }

    // 自定义的参数
    public static void submitFourParam(String key, String id, String order, int step) {
        // Builds a single-entry map from id to order; step is passed as the event's numeric value.
        Map<String, String> gaMap = new HashMap<String, String>();
        gaMap.put(id, order);
        ZeusAnalytics.getInstance().customEventValue(key, gaMap, step);
    }

    public static void submitThreeParam(String key, String id, String order) {
        // Same single-entry map as submitFourParam, sent without a numeric value.
        Map<String, String> gaMap = new HashMap<String, String>();
        gaMap.put(id, order);
        ZeusAnalytics.getInstance().customEvent(key, gaMap);
    }

    // 根据自己的事件作统计，以便跟踪自己需要的用户
    public static void submit(String key) {
        // Records an event carrying only its key, with no parameters.
        ZeusAnalytics.getInstance().customEvent(key);
    }
}
