/*
 * Runs an Alipay payment through the SDK's PayTask and reports the outcome to a listener. Call
 * setSIGN_NATURE first, then build, which copies the current string into a new Builder; set the
 * listener on that Builder, then call pay. The Builder runs PayTask.pay on a new thread because
 * that call blocks. It hands the raw result back through a Handler to the thread that created the
 * Builder, where it is reduced to one of three outcomes.
 */
package com.yz.hbs.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

public class AliPay {

    private Builder payData;
    private String SIGN_NATURE = "";


    public Builder build(Activity mActivity) {
        payData = new Builder(mActivity);
        payData.setSIGN_NATURE(SIGN_NATURE);
        return payData;
    }

    public AliPay setSIGN_NATURE(String SIGN_NATURE) {
        this.SIGN_NATURE = SIGN_NATURE;
        return this;
    }

    public void pay() {
        // Does nothing until build has been called, and each build replaces the Builder used here.
        if (payData != null) {
            payData.pay();
        }
    }

    public static class Builder {

        private final int SDK_PAY_FLAG = 6406;

        private String SIGN_NATURE = "";

        private Activity mActivity;


        // 支付回调监听
        private PayCallBackListener mPayCallBackListener;

        public interface PayCallBackListener {
            void onPayCallBack(int paySign, String resultStatus, String memo);
        }

        public Builder setSIGN_NATURE(String SIGN_NATURE) {
            this.SIGN_NATURE = SIGN_NATURE;
            return this;
        }


        @SuppressLint("HandlerLeak")
        private Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                PayResult payResult = null;
                switch (msg.what) {
                    case SDK_PAY_FLAG:
                        // PayResult extracts the status from the raw result string. Only 9000 and
                        // 8000 are told apart, and the listener gets the code both as an int and
                        // as a string, with 0 for every other status. If no listener is set, the
                        // result is dropped.
                        payResult = new PayResult((String) msg.obj);
                        String resultStatus = payResult.getResultStatus();
                        // resultStatus 为“9000”则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            if (mPayCallBackListener != null) {
                                mPayCallBackListener.onPayCallBack(9000, "9000", "支付成功");
                            }
                        } else {
                            // “8000”代表支付结果还在等待确认
                            if (TextUtils.equals(resultStatus, "8000")) {
                                if (mPayCallBackListener != null) {
                                    mPayCallBackListener.onPayCallBack(8000, "8000", "支付结果确认中");
                                }
                            } else {
                                // 其他值都按支付失败处理
                                if (mPayCallBackListener != null) {
                                    mPayCallBackListener.onPayCallBack(0, "0", "支付失败");
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        public Builder(Activity activity) {
            mActivity = activity;
        }


        public void pay() {
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(mActivity);
                    // Uses the string copied at build time; a later setSIGN_NATURE on AliPay does
                    // not reach this Builder.
                    String result = alipay.pay(SIGN_NATURE, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }

        public void setPayCallBackListener(PayCallBackListener listener) {
            mPayCallBackListener = listener;
        }

    }
}
