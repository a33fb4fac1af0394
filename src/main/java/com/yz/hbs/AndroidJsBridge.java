/*
 * Exposes methods that page script in a WebView can call. Each call either writes to shared
 * preferences through the helper obtained once in the constructor, or posts an EventBus event
 * carrying the script's arguments unchanged. NormalEvent posts add an integer code so subscribers
 * can tell the requested actions apart.
 */
package com.yz.hbs;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.yz.hbs.base.UserInfo;
import com.yz.hbs.bus.NormalEvent;
import com.yz.hbs.bus.PayEvent;
import com.yz.hbs.bus.ShareEvent;
import com.yz.hbs.utils.SharedPreferencesHelper;

import org.greenrobot.eventbus.EventBus;

public class AndroidJsBridge {
    private Context context;
    private SharedPreferencesHelper sp;

    public AndroidJsBridge(Context context) {
        this.context = context;
        sp = SharedPreferencesHelper.getDefault(context);
    }

    @JavascriptInterface
    public void phoneLogin(String phoneAndPwd) {
        // Splits only at the first underscore, so "123_ab_c" gives phone "123" and password
        // "ab_c". Input with no underscore stores an empty password, and a null argument throws
        // before anything is stored.
        String[] arrayStr = phoneAndPwd.split("_", 2);
        UserInfo.setUserPhone(sp,arrayStr[0]);
        UserInfo.setUserPwd(sp,arrayStr.length > 1 ? arrayStr[1] : "");
    }

    @JavascriptInterface
    public void quitapp() {
        EventBus.getDefault().post(new NormalEvent("退出app", 3));
    }

    @JavascriptInterface
    public void entershou() {
        // Set before posting, so a subscriber handling code 11 already reads isnews as true.
        sp.putBooleanValue("isnews",true);
        EventBus.getDefault().post(new NormalEvent("退出app", 11));
    }

    @JavascriptInterface
    public void phonePay(String uid, String orderid, String platform) {
        EventBus.getDefault().post(new PayEvent(uid, orderid, platform));
    }

    @JavascriptInterface
    public void thirdLogin(String type) {
        EventBus.getDefault().post(new NormalEvent(type, 0));
    }

    @JavascriptInterface
    public void shareApp(String id, int type) {
        EventBus.getDefault().post(new ShareEvent(id, type));
    }

    @JavascriptInterface
    public void callPhone(String phoneNum) {
        EventBus.getDefault().post(new NormalEvent(phoneNum, 2));
    }
    @JavascriptInterface
    public void ulogin(String uid,String token){
        sp.putStringValue("uid", uid);
        sp.putStringValue("token", token);
    }
}
