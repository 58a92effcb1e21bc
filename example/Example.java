/*
 * Runs the library the way a caller would and prints each result. It reads a file entry and a
 * thread description from JSON, then encodes the thread back to JSON bytes. It builds DRM sessions
 * from a settings object, then writes and reads a SystemIdInfo row in a SQLite database held in
 * memory. Nothing is asserted, so the printed output is the result to check.
 */
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.JsonReader;

import app.callbacks.MultiCallback;
import app.compat.DispatchHolder;
import app.db.Database;
import app.drm.DrmSessions;
import app.media.DrmSettings;
import app.work.SystemIdEntry;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import model.FileEntry;
import model.ThreadInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The library used as a caller uses it: mvn -B -Pexample test -Dtest=Example
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        // The result is cast to FileEntry, so readFromJson must return one for a callback of this
        // kind, or the cast throws ClassCastException. The contents come back as a byte array,
        // which the next line prints as UTF-8 text.
        FileEntry file = (FileEntry) new MultiCallback(0).readFromJson(
                new JsonReader(new StringReader("{\"filename\":\"notes.txt\",\"contents\":\"aGVsbG8=\"}")));
        System.out.println("file " + file.filename + ": " + new String(file.contents, StandardCharsets.UTF_8));
        ThreadInfo thread = (ThreadInfo) new MultiCallback(1).readFromJson(
                new JsonReader(new StringReader("{\"name\":\"main\",\"importance\":100,\"frames\":[{\"pc\":4096}]}")));
        System.out.println("thread " + thread.name + ", importance " + thread.importance + ", frames " + thread.frames.frames);
        // Encodes the thread just read back into JSON. The cast requires apply to return a byte
        // array for this kind of callback.
        byte[] json = (byte[]) new MultiCallback(6).apply(thread);
        System.out.println("encoded back: " + new String(json, StandardCharsets.UTF_8));

        DrmSettings settings = new DrmSettings();
        settings.schemeUuid = UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed");
        settings.licenseUri = Uri.parse("https://license.example/widevine");
        settings.licenseRequestHeaders = Map.of("Authorization", "Bearer demo");
        settings.forcedSessionTrackTypes = List.of(2);
        DrmSessions sessions = DispatchHolder.buildDrmSessions(settings);
        System.out.println("DRM " + sessions.uuid + " via " + sessions.callback.defaultLicenseUrl
                + " with " + sessions.callback.requestHeaders);

        // create(null) opens a database in memory with the default cursor factory.
        // Try-with-resources closes it at the end of the block, and its rows go with it.
        try (SQLiteDatabase db = SQLiteDatabase.create(null)) {
            // Wrapping the database runs the CREATE TABLE for SystemIdInfo, so the table exists
            // before the insert below.
            DispatchHolder store = new DispatchHolder(new Database(db));
            store.insertSystemIdInfo(new SystemIdEntry("sync-work", 7));
            SystemIdEntry entry = store.getSystemIdInfo("sync-work");
            System.out.println("SystemIdInfo " + entry.workSpecId + " -> " + entry.systemId);
        }
    }
}
