/*
 * Resolves a theme attribute to its data. When the theme lacks the attribute, it throws with a
 * message naming the component and the attribute's resource name.
 */
package app.theme;

import android.content.Context;
import android.util.TypedValue;

public final class ThemeAttrs {
    /**
     * The resource that the context's theme sets for the attribute; a theme that sets none is an
     * error of the app that uses the component.
     */
    public static int resolveOrThrow(Context context, String componentName, int attr) {
        TypedValue value = new TypedValue();
        // With resolveRefs set to true, the lookup follows references before data is read.
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            throw new IllegalArgumentException(componentName + " requires a value for the "
                    + context.getResources().getResourceName(attr) + " attribute to be set in your app theme.");
        }
        return value.data;
    }
}
