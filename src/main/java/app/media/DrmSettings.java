/*
 * Mutable settings filled field by field. Unset references stay null and unset flags stay false,
 * so readers must allow for both.
 */
package app.media;

import android.net.Uri;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * How the DRM sessions of an item are to be set up.
 */
public final class DrmSettings {
    public UUID schemeUuid;
    public Uri licenseUri;
    public boolean forceDefaultLicenseUri;
    public Map<String, String> licenseRequestHeaders;
    public boolean multiSession;
    public boolean playClearContentWithoutKey;
    public List<Integer> forcedSessionTrackTypes;
    public byte[] keySetId;
}
