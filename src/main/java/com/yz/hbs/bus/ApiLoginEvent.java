/*
 * Immutable EventBus payload holding a mobile number and a password.
 */
package com.yz.hbs.bus;

public class ApiLoginEvent {
    public final String mobile;
    public final String password;

    public ApiLoginEvent(String mobile, String password) {
        this.mobile = mobile;
        this.password = password;
    }
}
