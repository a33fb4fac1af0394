/*
 * Stores and reads the user's phone number and password in shared preferences under the USER_PHONE
 * and USER_PWD keys. AndroidJsBridge.phoneLogin fills both from one script call.
 */
package com.yz.hbs.base;

import com.yz.hbs.utils.SharedPreferencesHelper;

public class UserInfo {
    private static final String USER_PHONE = "USER_PHONE";
    private static final String USER_PWD = "USER_PWD";

    public static void setUserPhone(SharedPreferencesHelper sp, String flag) {
        sp.putStringValue(USER_PHONE, flag);
    }

    public static String getUserPhone(SharedPreferencesHelper sp) {
        return sp.getStringValue(USER_PHONE);
    }

    public static void setUserPwd(SharedPreferencesHelper sp, String flag) {
        sp.putStringValue(USER_PWD, flag);
    }

    public static String getUserPwd(SharedPreferencesHelper sp) {
        return sp.getStringValue(USER_PWD);
    }

}
