/*
 * Reads an optional string with a fallback; a present non-string value is converted by optString,
 * so 5 yields "5".
 */
package model;

import org.json.JSONObject;

public final class JsonUtils {
    /**
     * The fallback is returned when the key is absent or holds JSON null.
     */
    public static String optString(JSONObject json, String key, String fallback) {
        return json.isNull(key) ? fallback : json.optString(key);
    }
}
