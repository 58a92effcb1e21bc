/*
 * Loads a font resource as a Typeface in a given style, filling the caller's TypedValue on the
 * way.
 */
package app.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import app.widget.FontCallback;

public final class FontLoader {
    /**
     * Loads the font resource in the given style; value receives the resource's value.
     */
    public static Typeface loadFont(Context context, int id, TypedValue value, int style, FontCallback callback,
            boolean fromLayout, boolean cachedOnly) {
        // With resolveRefs set to true, getValue follows references. Resources.getFont needs API
        // level 26.
        context.getResources().getValue(id, value, true);
        return Typeface.create(context.getResources().getFont(id), style);
    }
}
