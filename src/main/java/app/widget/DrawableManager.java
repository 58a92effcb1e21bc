/*
 * A single process-wide manager exposes a Resources cache that keeps each loaded drawable's
 * constant state by resource id, so later requests build drawables from that kept state instead of
 * loading the resource again.
 */
package app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

/**
 * The one manager of loaded drawables; hold its lock while using resources.
 */
public final class DrawableManager {
    private static final DrawableManager INSTANCE = new DrawableManager();
    public final Resources resources = new Resources();

    public static DrawableManager get() {
        return INSTANCE;
    }

    /** Drawables by resource id; each call gets its own copy of the cached state. */
    public static final class Resources {
        private final SparseArray<Drawable.ConstantState> cache = new SparseArray<>();

        public Drawable getDrawable(Context context, int resId, boolean failIfNotKnown) {
            Drawable.ConstantState state = this.cache.get(resId);
            // On a miss the first caller gets the drawable loaded from the context itself and only
            // its constant state is stored under resId; every later request for that id goes
            // through newDrawable with the caller's resources.
            if (state == null) {
                Drawable drawable = context.getDrawable(resId);
                this.cache.put(resId, drawable.getConstantState());
                return drawable;
            }
            return state.newDrawable(context.getResources());
        }
    }
}
