/*
 * Immutable EventBus payload pairing a message with an integer position.
 */
package com.yz.hbs.bus;

public class LogoutEvent {
    public final String msg;
    public final int position;

    public LogoutEvent(String msg, int position) {
        this.msg = msg;
        this.position = position;
    }
}
