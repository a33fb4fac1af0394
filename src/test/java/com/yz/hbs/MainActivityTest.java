/*
 * Runs MainActivity under Robolectric and drives it through the AndroidJsBridge it registers,
 * checking loaded URLs, stored preferences, started intents and toasts. A local HTTPS PayServer is
 * started once for the class, so the pay flow makes a real request. The PayTask on the test
 * classpath answers that request unpaid, unless PaidPayTask shadows it to answer paid. Every
 * activity comes from start(), which records its controller so that @After can destroy it.
 */
package com.yz.hbs;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.sun.net.httpserver.HttpsServer;
import com.yz.hbs.alipay.PayResult;
import com.yz.hbs.base.UserInfo;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import server.PayServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Turning Conscrypt off makes the JVM's own TLS provider handle the HTTPS pay request.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MainActivityTest {
    private static HttpsServer server;
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();

    @BeforeClass
    public static void startPayServer() throws Exception {
        // One server serves the whole class; the phonePay tests need it listening before any
        // activity posts a pay request.
        server = PayServer.start(443);
    }

    @AfterClass
    public static void stopPayServer() {
        server.stop(0);
    }

    @After
    public void destroyActivities() {
        // Destroying runs onDestroy, which unregisters each activity from the shared EventBus, so
        // no later event reaches an earlier test's activity.
        for (ActivityController<MainActivity> controller : started) {
            controller.destroy();
        }
    }

    private MainActivity start() {
        // setup() carries the activity through create, start and resume, so onCreate has already
        // loaded a URL when this returns.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(controller);
        return controller.get();
    }

    private static ShadowWebView web(MainActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView));
    }

    private static AndroidJsBridge bridge(MainActivity activity) {
        return (AndroidJsBridge) web(activity).getJavascriptInterface("android");
    }

    /**
     * Polls up to 100 times at 50 ms, about five seconds in all. Each pass idles the main looper
     * so the HTTP callback posted there can run and show its toast. Returns null if no toast
     * appeared.
     */
    private static String awaitToast() throws InterruptedException {
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void firstStartLoadsEnterAndEnteringGoesHomeForGood() {
        MainActivity first = start();
        assertEquals(DirectionUrl.ENTER_URL, web(first).getLastLoadedUrl());
        // Entering stores isnews and loads BASE_URL, so the second activity started below skips
        // ENTER_URL.
        bridge(first).entershou();
        assertTrue(first.sp.getBooleanValue("isnews"));
        assertEquals(DirectionUrl.BASE_URL, web(first).getLastLoadedUrl());
        assertEquals(DirectionUrl.BASE_URL, web(start()).getLastLoadedUrl());
    }

    @Test
    public void loginsAreStored() {
        MainActivity activity = start();
        // The phone login string splits at its first underscore, giving phone 13800000000 and
        // password secret.
        bridge(activity).phoneLogin("13800000000_secret");
        bridge(activity).ulogin("7", "token7");
        assertEquals("13800000000", UserInfo.getUserPhone(activity.sp));
        assertEquals("secret", UserInfo.getUserPwd(activity.sp));
        assertEquals("7", activity.sp.getStringValue("uid"));
        assertEquals("token7", activity.sp.getStringValue("token"));
        // Later underscores stay in the password, giving a_b.
        bridge(activity).phoneLogin("13900000000_a_b");
        assertEquals("a_b", UserInfo.getUserPwd(activity.sp));
        // Without an underscore the whole string is the phone and the password becomes empty.
        bridge(activity).phoneLogin("13700000000");
        assertEquals("13700000000", UserInfo.getUserPhone(activity.sp));
        assertEquals("", UserInfo.getUserPwd(activity.sp));
    }

    @Test
    public void tapOutsideFocusedEditTextHidesKeyboard() {
        MainActivity activity = start();
        EditText edit = new EditText(activity);
        // The EditText is 100 by 100, so a touch at y 50 lands inside it and one at y 150 lands
        // outside.
        activity.addContentView(edit, new ViewGroup.LayoutParams(100, 100));
        shadowOf(Looper.getMainLooper()).idle();
        // Focus is set directly so the activity sees the EditText as the current focus when the
        // touches arrive.
        shadowOf(activity).setCurrentFocus(edit);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edit, 0);
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        assertTrue(shadowOf(imm).isSoftInputVisible());
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 150, 0));
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void finishNotThisFinishesTheOthers() {
        // Two activities are started, so there is one besides the caller to be finished.
        MainActivity activity = start(), other = start();
        activity.finishNotThis();
        assertFalse(activity.isFinishing());
        assertTrue(other.isFinishing());
    }

    @Test
    public void quitappFinishesAll() {
        MainActivity activity = start(), other = start();
        // quitapp finishes every started activity, the caller included.
        bridge(activity).quitapp();
        assertTrue(activity.isFinishing());
        assertTrue(other.isFinishing());
    }

    @Test
    public void callPhoneOpensDialer() {
        MainActivity activity = start();
        bridge(activity).callPhone("10086");
        // Robolectric records the started intent instead of opening a dialer, so it can be
        // inspected here.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:10086", intent.getDataString());
    }

    @Test
    public void thirdLoginOpensSiteLogin() {
        MainActivity activity = start();
        bridge(activity).thirdLogin("qq");
        assertEquals(DirectionUrl.THIRD_LOGIN + "/type/qq", web(activity).getLastLoadedUrl());
    }

    @Test
    public void shareAppSharesLink() {
        MainActivity activity = start();
        bridge(activity).shareApp("42", 1);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(DirectionUrl.ROOT_URL + "/index/share/share/type/1/id/42", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void phonePayIsSignedThenUnpaid() throws Exception {
        // The server signs the order, and PayTask then answers status 6001, which the app shows as
        // 支付失败.
        bridge(start()).phonePay("7", "A100", "android");
        assertEquals("支付失败", awaitToast());
    }

    @Test
    public void phonePayWithoutOrderIsRefused() throws Exception {
        // An empty orderid makes the pay server answer 400, and the error toast shows the reason
        // phrase.
        bridge(start()).phonePay("7", "", "android");
        assertEquals("Bad Request", awaitToast());
    }

    /**
     * This Robolectric shadow replaces PayTask.pay in tests that name it. It records the order
     * string and answers status 9000.
     */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        static String orderInfo;

        @Implementation
        protected String pay(String orderInfo, boolean isShowPayLoading) {
            PaidPayTask.orderInfo = orderInfo;
            return "resultStatus={9000};result={};memo={}";
        }
    }

    /**
     * instrumentedPackages makes Robolectric instrument com.alipay.sdk, so PaidPayTask can take
     * over PayTask there.
     */
    @Test
    @Config(shadows = PaidPayTask.class, instrumentedPackages = "com.alipay.sdk")
    public void phonePayPaid() throws Exception {
        bridge(start()).phonePay("7", "A100", "android");
        assertEquals("支付成功", awaitToast());
        // The signed string from the server reaches PayTask unchanged, with sign appended last.
        assertTrue(PaidPayTask.orderInfo.startsWith("uid=7&orderid=A100&platform=android&sign="));
    }

    @Test
    public void payResultReadsStatus() {
        // The result field holds its own braces and quotes, but only the resultStatus segment is
        // read.
        PayResult payResult = new PayResult("resultStatus={9000};result={out_trade_no=\"A100\"};memo={}");
        assertEquals("9000", payResult.getResultStatus());
        // An empty raw result leaves the status null.
        assertNull(new PayResult("").getResultStatus());
    }
}
