/*
 * Immutable EventBus payload that AndroidJsBridge.phonePay fills with the script's user, order and
 * platform strings.
 */
package com.yz.hbs.bus;

public class PayEvent {
    public final String uid;
    public final String orderid;
    public final String platform;

    public PayEvent(String uid, String orderid, String platform) {
        this.uid = uid;
        this.orderid = orderid;
        this.platform = platform;
    }
}
