/*
 * Initializes xUtils once per process so activities can use its view injection and HTTP calls.
 */
package com.yz.hbs;

import android.app.Application;

import org.xutils.x;

public class AppContext extends Application {
    public String WX_ACTION_TYPE;

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
    }
}
