/*
 * Drives the bridge's static and instance calls on a MainActivity launched from the manifest. Each
 * result is checked against what the SDK classes log through Robolectric's ShadowLog, or against
 * the activity's started intents and clipboard. setUp clears the shared AresAdSdk ad state and the
 * log before each test. tearDown restores the default ZeusPlatform and removes the ares.* and
 * zeus.* system properties, so no test sees another's settings. Tests that need other platform
 * answers install a ZeusPlatform subclass through setPlatform.
 */
package com.utility.zeus;

import static com.utility.zeus.AresAdInterface.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.workhard.colorbump.MainActivity;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.callback.RequestCallback;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;
import com.zeus.sdk.ad.AresAdSdk;
import com.zeus.sdk.ad.base.AdType;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

// Unity's calls into the bridge, made on the launched MainActivity.
@RunWith(RobolectricTestRunner.class)
public class AresAdInterfaceTest {
    /**
     * The bridge is expected to log under its fully qualified class name, so its own messages are
     * looked up under this tag.
     */
    private static final String BRIDGE = AresAdInterface.class.getName();
    /**
     * Kept for each test so that a test can drive the activity's lifecycle or reach its shadow and
     * its system services.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        // AresAdSdk is a process-wide singleton whose on-screen set outlives a test. Closing every
        // type lets each ad start out fillable.
        for (AdType type : AdType.values()) {
            AresAdSdk.getInstance().closeAd(type);
        }
        // Resolving the launcher through the package manager and asserting its class checks that
        // MainActivity is what the manifest launches.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.workhard.colorbump");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs create, start and resume, so MainActivity.onCreate has called
        // AresAdInterface.Init before any test body runs.
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        // Cleared after launch, so the close messages from the loop above and any launch logging
        // stay out of assertLog.
        ShadowLog.reset();
    }

    @After
    public void tearDown() throws Exception {
        // Null makes ZeusPlatform.getInstance build a fresh default on its next call, which drops
        // any override a test installed.
        setPlatform(null);
        // The SDK classes read settings such as ares.includeAd or zeus.channel from system
        // properties, so every property a test set is removed here.
        System.getProperties().keySet().removeIf(key -> key.toString().matches("(ares|zeus)\\..*"));
    }

    /**
     * Compares all messages logged under the tag, exactly and in order. With no messages given, it
     * asserts that nothing was logged under the tag.
     */
    private static void assertLog(String tag, String... messages) {
        assertEquals(List.of(messages), ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).toList());
    }

    /**
     * Writes the private static sInstance by reflection, so getInstance returns the given platform
     * until it is reset.
     */
    private static void setPlatform(ZeusPlatform platform) throws Exception {
        Field instance = ZeusPlatform.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, platform);
    }

    @Test
    public void startHoldsTheActivityUntilDestroy() {
        assertTrue(hasInterstitialAd("main"));
        // After destroy, every ad check is expected to report no fill: false for the interstitial,
        // NONE's value for the video, and a refused open.
        controller.pause().stop().destroy();
        assertFalse(hasInterstitialAd("main"));
        assertEquals(AdType.NONE.getValue(), hasAwardVideoAD("revive"));
        assertFalse(openAwardVideoAD("revive"));
    }

    @Test
    public void levelAnalytics() {
        startLevel("1");
        finishLevel("1");
        failLevel("2");
        // Each level call is expected in ZeusAnalytics' log with an empty extra on levelStart, and
        // also as a message of its own under the bridge's tag.
        assertLog("ZeusAnalytics", "levelStart level=1 extra=", "levelFinish level=1", "levelFailed level=2");
        assertLog(BRIDGE, "开始关卡:1", "关卡成功:1", "关卡失败:2");
    }

    @Test
    public void customAnalytics() {
        submit("open");
        submitThreeParam("shop", "gem", "first");
        submitFourParam("shop", "gem", "first", 2);
        // The three-argument form is expected to become a one-entry map from its second argument
        // to its third. The four-argument form adds the number as value.
        assertLog("ZeusAnalytics", "custom key=open", "custom key=shop params={gem=first}",
                "custom key=shop params={gem=first} value=2");
    }

    @Test
    public void purchaseCountTruncatesThePerItemPrice() {
        // From a total of 10.0 and a count of 3, the logged price is expected to be 3 and buyNum
        // 3. PayEvent's price is an int.
        purchaseCount(10.0, "gem", 3, 1.0);
        assertLog("ZeusAnalytics", "pay productId=gem price=3 buyNum=3");
    }

    @Test
    public void rewardVideoIsShownOnlyWhenFilled() {
        // hasAwardVideoAD returns the AdType's number, here VIDEO's ordinal 1. A second open is
        // refused while the video is still on screen and allowed again once closeAwardVideoAD
        // removes it.
        assertEquals(AdType.VIDEO.getValue(), hasAwardVideoAD("revive"));
        assertTrue(openAwardVideoAD("revive"));
        assertFalse(openAwardVideoAD("revive"));
        closeAwardVideoAD();
        assertTrue(openAwardVideoAD("revive"));
        assertLog("AresAdSdk", "show VIDEO at revive", "close VIDEO", "show VIDEO at revive");
    }

    @Test
    public void interstitials() {
        // Showing the interstitial makes it unfillable until closeInterstitialAD. The video
        // variant logs the same type with a " (video)" suffix.
        assertTrue(hasInterstitialAd("pause"));
        openInterstitialAD("pause");
        assertFalse(hasInterstitialAd("pause"));
        closeInterstitialAD();
        openIntersitialVideoAD("level");
        assertLog("AresAdSdk", "show INTERSTITIAL at pause", "close INTERSTITIAL",
                "show INTERSTITIAL at level (video)");
    }

    @Test
    public void banners() {
        openBannerADTop();
        openBannerADBottom();
        closeBannerAD();
        // 48 and 80 are Android's Gravity.TOP and Gravity.BOTTOM. Both banners are expected at the
        // place main.
        assertLog("AresAdSdk", "show BANNER at main gravity 48", "show BANNER at main gravity 80", "close BANNER");
    }

    @Test
    public void nativeAds() {
        assertTrue(hasNativeAd("home"));
        setNativeAdSize(300, 200);
        showNativeAd("home", 10, 20, 300, 200);
        assertFalse(hasNativeAd("home"));
        hideNativeAd();
        closeNativeAd();
        // hideNativeAd and closeNativeAd each log "close NATIVE", because AresAdSdk.hideNativeAd
        // closes the NATIVE type.
        assertLog("AresAdSdk", "native size 300x200", "show NATIVE at home 10,20 300x200", "close NATIVE",
                "close NATIVE");
    }

    @Test
    public void adBuildFlags() {
        // ares.includeAd reads as true when unset, so it is set to false here. ares.showAdTip
        // reads as false unless it is set to true.
        System.setProperty("ares.includeAd", "false");
        System.setProperty("ares.showAdTip", "true");
        assertFalse(includeAD());
        assertTrue(showADTip());
        assertLog(BRIDGE, "是否是广告包:false", "计费点上是否显示‘无广告’标识:true");
    }

    @Test
    public void switches() {
        // A switch is on only when its zeus.switch.<key> property reads as true. showLogin is
        // unset and so reads false.
        System.setProperty("zeus.switch.showMarket", "true");
        System.setProperty("zeus.switch.showGet", "true");
        AresAdInterface bridge = new AresAdInterface();
        assertTrue(bridge.showMarket());
        assertTrue(bridge.showGotAward());
        assertFalse(bridge.showLogin());
        assertTrue(showState("showGet"));
        assertFalse(switchState("showLogin"));
        // With only showMarket and showGet on, showPurchaseButton is expected to be false.
        assertFalse(showPurchaseButton());
    }

    @Test
    public void channelCustomParameterAndTime() {
        System.setProperty("zeus.channel", "test");
        assertEquals("test", GetChannelName());
        // With zeus.customParam unset, getCustomParam gives null and showCustom is expected to log
        // Not configured. Once the property is set, it logs the value.
        showCustom();
        System.setProperty("zeus.customParam", "ads=off");
        showCustom();
        assertLog(BRIDGE, "Not configured", "ads=off");
        // getStandardTime is expected to be no earlier than the clock reading taken just before
        // the call.
        long before = System.currentTimeMillis();
        assertTrue(new AresAdInterface().getStandardTime() >= before);
    }

    @Test
    public void exitGoesToAnOnScreenAdFirst() {
        // While an interstitial is showing, the first exit is expected to log nothing under
        // ZeusPlatform. Only the second is expected to reach exitGame.
        openInterstitialAD("pause");
        exit();
        assertLog("ZeusPlatform");
        exit();
        assertLog("ZeusPlatform", "exit game");
    }

    @Test
    public void gotoMarketTellsUnity() {
        // ZeusPlatform.gotoMarket calls its callback at once, and Unity is expected to get the
        // message 1 on onPlayerGotoMarket.
        gotoMarket();
        assertLog("Unity", "CallbackWrapper.onPlayerGotoMarket 1");
    }

    @Test
    public void cdKeyRefusedEvenWhenEmptyThenAccepted() throws Exception {
        // The default platform refuses every key, the empty one included, with -1 and refused. The
        // override then accepts ABC. Unlike pay results, these replies have no space after the
        // comma.
        useCDKEY("");
        setPlatform(new ZeusPlatform() {
            @Override
            public void useCdKey(String cdKey, RequestCallback callback) {
                callback.onSuccess("gift " + cdKey);
            }
        });
        useCDKEY("ABC");
        assertLog("Unity", "CallbackWrapper.onPlayerUsedCDKey {\"errcode\":-1,\"errmsg\":\"refused\"}",
                "CallbackWrapper.onPlayerUsedCDKey {\"errcode\":0,\"errmsg\":\"gift ABC\"}");
    }

    @Test
    public void payReportsTheResult() throws Exception {
        // The default platform logs the order and fails it with -2 and unpaid. The override
        // reports success, which is expected as errcode 0 with the product id, in
        // MainActivity.sendPayResult's format.
        pay(1, 600, "gem", "Gems", "A bag");
        assertLog("ZeusPlatform", "pay productId=gem name=Gems desc=A bag price=600");
        setPlatform(new ZeusPlatform() {
            @Override
            public void pay(Activity activity, PayParams payParams, OnPayListener listener) {
                listener.onPaySuccess(payParams);
            }
        });
        pay(1, 600, "gem", "Gems", "A bag");
        assertLog("Unity", "CallbackWrapper.onAresPay {\"errcode\":-2, \"errmsg\":\"unpaid\"}",
                "CallbackWrapper.onAresPay {\"errcode\":0, \"errmsg\":\"gem\"}");
    }

    @Test
    public void checkPaySendsEachOrderOrTheError() throws Exception {
        // The default query succeeds with an empty list, so Unity gets nothing. The override sends
        // two orders and then a failure. Each order is expected as its own errcode 0 message, and
        // the quote in off"line arrives escaped with a backslash.
        checkPay();
        assertLog("Unity");
        setPlatform(new ZeusPlatform() {
            @Override
            public void queryPayOrderInfo(OnQueryPayOrderListener listener) {
                listener.onQuerySuccess(List.of(order("gem"), order("coin")));
                listener.onQueryFailed(7, "off\"line");
            }
        });
        checkPay();
        assertLog("Unity", "CallbackWrapper.onAresCheckPay {\"errcode\":0, \"errmsg\":\"gem\"}",
                "CallbackWrapper.onAresCheckPay {\"errcode\":0, \"errmsg\":\"coin\"}",
                "CallbackWrapper.onAresCheckPay {\"errcode\":7, \"errmsg\":\"off\\\"line\"}");
    }

    /**
     * PayOrderInfo's productId has no setter, so the id is supplied by overriding getProductId.
     */
    private static PayOrderInfo order(String productId) {
        return new PayOrderInfo() {
            @Override
            public String getProductId() {
                return productId;
            }
        };
    }

    @Test
    public void shareStartsAChooser() {
        // Expects a chooser wrapping an ACTION_SEND intent whose text ends with a colon followed
        // by the link.
        share("http://a.b");
        Intent chooser = Shadows.shadowOf(controller.get()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(":http://a.b"));
    }

    @Test
    public void copyContentFillsTheClipboard() {
        // copyContent is expected to return true and leave the text as the first item of the
        // primary clip.
        assertTrue(copyContent("code 42"));
        ClipboardManager clipboard = (ClipboardManager) controller.get().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("code 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void platformPages() {
        // skipQQChat takes no argument here. The expected log shows ZeusPlatform.skipQQChat
        // receiving an empty number.
        callPhone("10086");
        joinQQGroup("group");
        skipQQChat();
        GotoLeisureGameSubject();
        assertLog("ZeusPlatform", "open dialer for 10086", "open QQ group group", "open QQ chat ",
                "open leisure game subject");
    }
}
