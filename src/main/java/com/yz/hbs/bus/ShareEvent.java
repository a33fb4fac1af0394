/*
 * Immutable EventBus payload; AndroidJsBridge.shareApp puts the share id in msg and the type in
 * position.
 */
package com.yz.hbs.bus;

public class ShareEvent {
    public final String msg;
    public final int position;

    public ShareEvent(String msg, int position) {
        this.msg = msg;
        this.position = position;
    }
}
