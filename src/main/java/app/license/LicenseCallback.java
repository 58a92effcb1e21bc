/*
 * Holds the default licence URL and a header map that starts empty. The map field is final but
 * mutable, so headers are added to it in place.
 */
package app.license;

import app.holders.TaggedHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Where licenses are requested, and the headers sent with each request.
 */
public final class LicenseCallback {
    public final String defaultLicenseUrl;
    public final Map<String, String> requestHeaders = new HashMap<>();

    public LicenseCallback(String defaultLicenseUrl, boolean forceDefaultLicenseUrl, TaggedHolder dataSourceFactory) {
        this.defaultLicenseUrl = defaultLicenseUrl;
    }
}
