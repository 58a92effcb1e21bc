/*
 * Reads one object from a JsonReader; reading failures surface as IOException.
 */
package handlers;

import android.util.JsonReader;

import java.io.IOException;

public interface Callback1 {
    Object readFromJson(JsonReader jsonReader) throws IOException;
}
