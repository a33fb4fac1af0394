/*
 * Common base for the app's activities. onCreate sets up a title-less window whose content can
 * draw under the status bar, injects views through xUtils, and registers the activity with
 * ActivityCollector so finishAll and finishNotThis can close it later. Subclasses get the shared
 * AppContext and preferences helper as fields. They can return a header view from getTopView to be
 * hidden on older platforms, and they inherit touch handling that dismisses the soft keyboard on a
 * tap.
 */
package com.yz.hbs;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.yz.hbs.utils.ActivityCollector;
import com.yz.hbs.utils.SharedPreferencesHelper;
import com.yz.hbs.utils.ToolUtil;

import org.xutils.x;

public class BaseActivity extends AppCompatActivity {
    public AppContext appContext;
    public SharedPreferencesHelper sp;
    public boolean isDebug = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // A window feature must be requested before content is set, so this stays ahead of the
        // xUtils injection below, which sets the layout.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // From Lollipop the translucent flag is cleared again and replaced by a transparent status
        // bar with fullscreen layout, so content still extends under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        x.view().inject(this);
        // At KitKat and below, a subclass that overrides getTopView gets that view hidden; the
        // base version returns null, so by default nothing happens.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            View view = getTopView();
            if (null != view) {
                view.setVisibility(View.GONE);
            }
        }
        // Throws ClassCastException unless the application object is an AppContext.
        appContext = (AppContext) getApplication();
        sp = SharedPreferencesHelper.getDefault(this);
        ActivityCollector.addActivity(this);
    }

    protected View getTopView() {
        return null;
    }

    public void finishNotThis() {
        ActivityCollector.finishAllNotThis(this);
    }

    public void TLog(String name, String msg) {
        if (isDebug) {
            Log.d(name,msg);
        }
    }

    public void finishAll() {
        ActivityCollector.finishAll();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = false;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (ToolUtil.isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            ret = super.dispatchTouchEvent(ev);
        } else {
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }
            return onTouchEvent(ev);
        }
        return ret;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
