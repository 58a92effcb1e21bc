/*
 * Turns JSON into Java values in two ways. parseFrames reads an array element by element through a
 * caller's callback. parse recursively maps any value to a Map, List, Long, Double, Boolean,
 * String or null. encode goes the other way for three payload types: it fills an insertion-ordered
 * map and lets org.json write the text.
 */
package app.callbacks;

import android.util.Base64;
import android.util.JsonReader;

import handlers.Callback1;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import model.FileEntry;
import model.FrameList;
import model.MemoryRegion;
import model.Payload;
import model.ThreadInfo;

import org.json.JSONObject;

/**
 * Reads report JSON into plain values, and ENCODER writes payloads in the shape that
 * MultiCallback.readFromJson reads back.
 */
public final class JsonParsers {
    /**
     * A shared instance. encode keeps no state, so one object serves every caller.
     */
    public static final JsonParsers ENCODER = new JsonParsers();

    /**
     * Reads a JSON array, each element through the callback.
     */
    public static FrameList parseFrames(JsonReader jsonReader, Callback1 callback) throws IOException {
        // The reader must sit at the start of an array, or beginArray throws. endArray leaves it
        // just past the array. An empty array gives an empty FrameList.
        List<Object> frames = new ArrayList<>();
        jsonReader.beginArray();
        while (jsonReader.hasNext()) {
            frames.add(callback.readFromJson(jsonReader));
        }
        jsonReader.endArray();
        return new FrameList(frames);
    }

    /**
     * Reads any one JSON value: objects become a Map, arrays a List, whole numbers a Long and
     * other numbers a Double.
     */
    public static Object parse(JsonReader jsonReader) throws IOException {
        // peek looks at the next token without consuming it. Each branch then consumes exactly one
        // whole value, so the recursive calls and the caller can simply read on.
        switch (jsonReader.peek()) {
            case BEGIN_OBJECT:
                Map<String, Object> map = new LinkedHashMap<>();
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    // Nested values are handled by recursion. If a key repeats, only its last
                    // value is kept, because put replaces the earlier one.
                    map.put(jsonReader.nextName(), parse(jsonReader));
                }
                jsonReader.endObject();
                return map;
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<>();
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    list.add(parse(jsonReader));
                }
                jsonReader.endArray();
                return list;
            case NUMBER:
                // The number is taken as text, so no precision is lost before a type is chosen.
                // For example, "4096" gives Long 4096. "1.5" and "1e3" fail Long.valueOf and give
                // Double 1.5 and 1000.0. A whole number beyond the long range also falls through
                // to Double.
                String number = jsonReader.nextString();
                try {
                    return Long.valueOf(number);
                } catch (NumberFormatException e) {
                    return Double.valueOf(number);
                }
            case BOOLEAN:
                return jsonReader.nextBoolean();
            case NULL:
                jsonReader.nextNull();
                return null;
            default:
                // Only STRING tokens are expected to reach this branch.
                return jsonReader.nextString();
        }
    }

    public String encode(Payload payload) {
        Map<String, Object> json = new LinkedHashMap<>();
        if (payload instanceof FileEntry) {
            FileEntry file = (FileEntry) payload;
            json.put("filename", file.filename);
            // NO_WRAP keeps line breaks out of the base64 text, so the bytes go out as one plain
            // JSON string.
            json.put("contents", Base64.encodeToString(file.contents, Base64.NO_WRAP));
        } else if (payload instanceof ThreadInfo) {
            ThreadInfo thread = (ThreadInfo) payload;
            json.put("name", thread.name);
            json.put("importance", thread.importance);
            json.put("frames", thread.frames.frames);
        } else {
            // Any payload that is neither a FileEntry nor a ThreadInfo is taken as a MemoryRegion,
            // and any other type fails this cast.
            MemoryRegion region = (MemoryRegion) payload;
            json.put("baseAddress", region.baseAddress);
            json.put("size", region.size);
            json.put("name", region.name);
            // A null uuid leaves the key out instead of writing null. Otherwise its text is turned
            // into bytes with Payload.CHARSET and then into base64.
            if (region.uuid != null) {
                json.put("uuid", Base64.encodeToString(region.uuid.getBytes(Payload.CHARSET), Base64.NO_WRAP));
            }
        }
        return new JSONObject(json).toString();
    }
}
