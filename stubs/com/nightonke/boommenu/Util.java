// Replacement for the boom menu library's Util (not served by any registry).
package com.nightonke.boommenu;

import android.content.res.Resources;

public class Util {
    private static final Util instance = new Util();

    public static Util getInstance() {
        return instance;
    }

    public int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
