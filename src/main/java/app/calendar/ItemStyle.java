/*
 * Reads a calendar item's text colour from a style resource once and keeps it in an object that
 * cannot change.
 */
package app.calendar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import app.theme.ThemeColors;

/**
 * The look of one calendar item, read from its style resource.
 */
public final class ItemStyle {
    public final ColorStateList textColor;

    private ItemStyle(ColorStateList textColor) {
        this.textColor = textColor;
    }

    public static ItemStyle create(Context context, int styleResId) {
        TypedArray attrs = context.obtainStyledAttributes(styleResId, new int[] {android.R.attr.textColor});
        ItemStyle style = new ItemStyle(ThemeColors.getColorStateList(context, attrs, 0));
        // recycle returns the array once the colour has been read. It must come after the read,
        // and the array must not be touched afterwards.
        attrs.recycle();
        return style;
    }
}
