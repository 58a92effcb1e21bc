/*
 * Picks the colour list for one styled attribute.
 */
package app.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import app.support.Helpers;

public final class ThemeColors {
    /**
     * A colour resource is loaded through Helpers; a plain colour, or none, comes from the array.
     */
    public static ColorStateList getColorStateList(Context context, TypedArray attrs, int index) {
        int resourceId = attrs.getResourceId(index, 0);
        // A resource id of 0 means the attribute holds no resource. That case, and a resource that
        // loads as null, fall back to attrs.getColorStateList, which reads a plain colour or gives
        // null.
        ColorStateList colors = resourceId != 0 ? Helpers.getColorStateList(context, resourceId) : null;
        return colors != null ? colors : attrs.getColorStateList(index);
    }
}
