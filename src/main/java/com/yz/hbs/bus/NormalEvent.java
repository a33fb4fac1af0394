/*
 * Immutable EventBus payload; AndroidJsBridge sends codes 0, 2, 3 and 11 in position.
 */
package com.yz.hbs.bus;

public class NormalEvent {
    public final String msg;
    public final int position;

    public NormalEvent(String msg, int position) {
        this.msg = msg;
        this.position = position;
    }
}
