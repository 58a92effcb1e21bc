// Plain stand-in for an analytics SDK's screen reader: the name of the activity's class.
package io.appmetrica.analytics.impl;

import android.app.Activity;

public final class em {
    public static Object b(Activity activity) {
        return activity.getComponentName().getClassName();
    }
}
