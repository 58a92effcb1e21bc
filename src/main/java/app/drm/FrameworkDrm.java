/*
 * Offers one shared DrmProvider instance that adds no behaviour of its own.
 */
package app.drm;

import app.provider.DrmProvider;

public final class FrameworkDrm {
    public static final DrmProvider DEFAULT_PROVIDER = new DrmProvider() {
    };
}
