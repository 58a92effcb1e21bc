/*
 * Reads the API level once, when the class loads.
 */
package app.util;

import android.os.Build;

public final class Platform {
    /** The device's API level. */
    public static final int SDK_INT = Build.VERSION.SDK_INT;
}
