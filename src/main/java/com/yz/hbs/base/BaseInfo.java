/*
 * Static accessors for per-user values. The user id, image user id and image type persist in
 * shared preferences under fixed keys. The WX action type lives only in a field of the AppContext
 * passed in, so it is lost when the process ends, and callers must pass the same application
 * object.
 */
package com.yz.hbs.base;

import com.yz.hbs.AppContext;
import com.yz.hbs.utils.SharedPreferencesHelper;

public class BaseInfo {
    private static final String USER_ID = "USER_ID";
    private static final String IMG_USER_ID = "IMG_USER_ID";
    private static final String IMG_TYPE = "IMG_TYPE";
    private static final String WX_ACTION_TYPE = "WX_ACTION_TYPE";
    public static void setUserId(SharedPreferencesHelper sp, String flag) {
        sp.putStringValue(USER_ID, flag);
    }

    public static String getUserId(SharedPreferencesHelper sp) {
        return sp.getStringValue(USER_ID);
    }

    public static void setImgUserId(SharedPreferencesHelper sp, String flag) {
        sp.putStringValue(IMG_USER_ID, flag);
    }

    public static String getImgUserId(SharedPreferencesHelper sp) {
        return sp.getStringValue(IMG_USER_ID);
    }
    public static void setImgType(SharedPreferencesHelper sp, String flag) {
        sp.putStringValue(IMG_TYPE, flag);
    }

    public static String getImgType(SharedPreferencesHelper sp) {
        return sp.getStringValue(IMG_TYPE);
    }

    /**
     * Unlike the other setters, this writes nothing to preferences.
     */
    public static void setWxActionType(AppContext appContext,String flag){
        appContext.WX_ACTION_TYPE = flag;
    }
    public static String getWxActionType(AppContext appContext){
        return appContext.WX_ACTION_TYPE;
    }
}
