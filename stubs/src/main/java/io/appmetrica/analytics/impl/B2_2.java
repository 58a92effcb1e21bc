// Plain stand-in for an analytics SDK's device reader: the memory class of the device.
package io.appmetrica.analytics.impl;

import android.app.ActivityManager;

public final class B2_2 {
    public static Object b(ActivityManager activityManager) {
        return activityManager.getMemoryClass();
    }
}
