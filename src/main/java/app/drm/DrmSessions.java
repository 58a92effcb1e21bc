/*
 * Holds one DRM scheme's sessions: the scheme UUID, the provider, the licence callback and the
 * clear-content track types. It also has a session list that starts empty, and mode and
 * offlineKeySetId fields that start at zero and null.
 */
package app.drm;

import app.license.LicenseCallback;
import app.policy.ErrorPolicy;
import app.provider.DrmProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * The DRM sessions of one scheme; mode and offlineKeySetId may change only while none is open.
 */
public final class DrmSessions {
    public final UUID uuid;
    public final DrmProvider provider;
    public final LicenseCallback callback;
    public final int[] clearContentTrackTypes;
    /**
     * A raw, mutable list that is created empty along with the object.
     */
    public final List sessions = new ArrayList();
    public int mode;
    public byte[] offlineKeySetId;

    public DrmSessions(UUID uuid, DrmProvider provider, LicenseCallback callback, HashMap keyRequestParameters,
            boolean multiSession, int[] clearContentTrackTypes, boolean playClearContentWithoutKey,
            ErrorPolicy errorPolicy, long sessionKeepaliveMs) {
        this.uuid = uuid;
        this.provider = provider;
        this.callback = callback;
        // Only these four constructor arguments are stored as fields.
        this.clearContentTrackTypes = clearContentTrackTypes;
    }
}
