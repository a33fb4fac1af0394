/*
 * Tells whether a touch falls outside an EditText, so that a caller can hide the soft keyboard.
 */
package com.yz.hbs.utils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class ToolUtil {

    /**
     * 点击的是否是输入框以外的地方，是则隐藏软键盘
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0], top = location[1];
            // Edges count as inside. With the view at 0,0 and 100 pixels tall, y 150 is outside
            // and the method returns true; any view that is not an EditText gives false.
            return event.getX() < left || event.getX() > left + v.getWidth()
                    || event.getY() < top || event.getY() > top + v.getHeight();
        }
        return false;
    }
}
