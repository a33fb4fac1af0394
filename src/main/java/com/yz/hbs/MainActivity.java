/*
 * Shows the web app in a JavaScript-enabled WebView and exposes AndroidJsBridge to its pages under
 * the name android. The activity reacts to EventBus events on the main thread. NormalEvent steers
 * navigation, dialing or quitting. ShareEvent opens a share chooser. PayEvent posts the order to
 * the pay URL, hands the returned signed string to AliPay and toasts the outcome. The activity
 * must stay registered from onCreate to onDestroy to receive these events.
 */
package com.yz.hbs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.yz.hbs.alipay.AliPay;
import com.yz.hbs.bus.NormalEvent;
import com.yz.hbs.bus.PayEvent;
import com.yz.hbs.bus.ShareEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity {
    @ViewInject(R.id.webView)
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the first page loads, so events raised by that page are not
        // lost.
        EventBus.getDefault().register(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, clicked links would be handed to an external browser; the
        // default client keeps them in this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new AndroidJsBridge(this), "android");
        // The isnews flag reads false until it is stored, so a first launch shows ENTER_URL and
        // later launches show BASE_URL; the tests set the flag through the bridge's entershou.
        webView.loadUrl(sp.getBooleanValue("isnews") ? DirectionUrl.BASE_URL : DirectionUrl.ENTER_URL);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNormalEvent(NormalEvent event) {
        // Position picks the action: 0 loads the third-party login for type msg, so msg qq loads
        // THIRD_LOGIN + "/type/qq"; 2 dials msg; 3 finishes every collected activity; 11 returns
        // home. Any other value is ignored.
        switch (event.position) {
            case 0:
                webView.loadUrl(DirectionUrl.THIRD_LOGIN + "/type/" + event.msg);
                break;
            case 2:
                // ACTION_DIAL only prefills the dialer, so no call permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + event.msg)));
                break;
            case 3:
                finishAll();
                break;
            case 11:
                webView.loadUrl(DirectionUrl.BASE_URL);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareEvent(ShareEvent event) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // SHARE_URL takes position first and msg second; the test expects type 1 and id 42 in the
        // shared link.
        intent.putExtra(Intent.EXTRA_TEXT, String.format(DirectionUrl.SHARE_URL, event.position, event.msg));
        startActivity(Intent.createChooser(intent, "分享"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {
        RequestParams params = new RequestParams(DirectionUrl.PAY);
        params.addBodyParameter("uid", event.uid);
        params.addBodyParameter("orderid", event.orderid);
        params.addBodyParameter("platform", event.platform);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The response body is used unchanged as the signed order info; the test sees
                // PayTask receive uid=7&orderid=A100&platform=android&sign= followed by the
                // signature.
                AliPay aliPay = new AliPay().setSIGN_NATURE(result);
                // The listener is set before pay() so the result has somewhere to go. The tests
                // see 支付成功 for status 9000 and 支付失败 for 6001, so memo is AliPay's own text rather
                // than the raw result's memo.
                aliPay.build(MainActivity.this).setPayCallBackListener(new AliPay.Builder.PayCallBackListener() {
                    @Override
                    public void onPayCallBack(int paySign, String resultStatus, String memo) {
                        Toast.makeText(MainActivity.this, memo, Toast.LENGTH_SHORT).show();
                    }
                });
                aliPay.pay();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Error replies land here too; a 400 from the pay server shows its reason phrase,
                // Bad Request.
                Toast.makeText(MainActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops EventBus from holding or calling into a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
