/*
 * Robolectric tests that drive MultiCallback through the int passed to its constructor, which
 * selects how each call behaves: JSON readers and an encoder for report payloads, SQLite queries
 * for transport contexts, a task continuation that maps failures to ApiException, component
 * factories, VAST parsing and forwarding to listeners. Each check builds a fresh MultiCallback, so
 * a kind number changed in MultiCallback must be changed here as well.
 */
package app.callbacks;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.JsonReader;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirestoreRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;
import com.inmobi.media.wa;
import com.unity3d.services.ads.token.InMemoryTokenStorage;
import com.unity3d.services.core.webview.bridge.Invocation;
import com.unity3d.services.core.webview.bridge.SharedInstances;

import components.ComponentContainer;
import inject.Dependency;
import inject.Provider;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import mapping.PriorityMapper.Priority;
import model.FileEntry;
import model.MemoryRegion;
import model.ThreadInfo;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import results.ApiExceptionA;
import store.ApiException;
import store.ErrorCode;
import support.ContextBuilder.TransportContext;
import tv.superawesome.lib.samodelspace.vastad.SAVASTEvent;
import tv.superawesome.lib.samodelspace.vastad.SAVASTMedia;

@RunWith(RobolectricTestRunner.class)
public class MultiCallbackTest {
    /**
     * Wraps the JSON text in a JsonReader and lets the reader of that kind parse one object; kinds
     * 0, 1 and 2 yield FileEntry, ThreadInfo and MemoryRegion below.
     */
    private static Object read(int kind, String json) throws IOException {
        return new MultiCallback(kind).readFromJson(new JsonReader(new StringReader(json)));
    }

    private static Object roundTrip(int kind, Object payload) throws IOException {
        // Kind 6 encodes the payload to UTF-8 JSON bytes, which are read back with the given kind,
        // so passing shows that encoder and reader agree on key names and value forms.
        return read(kind, new String((byte[]) new MultiCallback(6).apply(payload), StandardCharsets.UTF_8));
    }

    @Test
    public void readsEachPayloadAndSkipsUnknownKeys() throws IOException {
        // The leading unknown key x holds an array, so skipping must consume the whole nested
        // value before filename is found.
        FileEntry file = (FileEntry) read(0, "{\"x\":[1],\"filename\":\"a.txt\",\"contents\":\"aGk=\"}");
        assertEquals("a.txt", file.filename);
        assertEquals("hi", new String(file.contents, StandardCharsets.UTF_8));
        // Frames hold free-form JSON: objects become Maps, arrays Lists, whole numbers Long and
        // fractions Double, a JSON null inside an array is kept, and a trailing unknown object is
        // skipped.
        ThreadInfo thread = (ThreadInfo) read(1,
                "{\"name\":\"main\",\"importance\":4,\"frames\":[{\"pc\":12,\"f\":[1.5,true,null]},\"s\"],\"x\":{}}");
        assertEquals("main", thread.name);
        assertEquals(4, thread.importance);
        // The Map must hold 12L rather than 12, because Long.equals returns false for an Integer.
        assertEquals(Arrays.asList(Map.of("pc", 12L, "f", Arrays.asList(1.5, true, null)), "s"), thread.frames.frames);
        // Keys arrive in a different order from the constructor's, and the absent uuid becomes
        // null instead of causing a failure.
        MemoryRegion region = (MemoryRegion) read(2, "{\"baseAddress\":4096,\"size\":8,\"name\":\"lib\"}");
        assertEquals("lib", region.name);
        assertEquals(Long.valueOf(4096), region.baseAddress);
        assertEquals(Long.valueOf(8), region.size);
        assertNull(region.uuid);
    }

    @Test
    public void missingRequiredKeysAreAllNamed() throws IOException {
        for (Object[] c : new Object[][] {{0, "filename contents"}, {1, "name importance frames"}, {2, "baseAddress size name"}}) {
            try {
                // An object with only an unknown key lacks every required key at once, so the
                // message must name all of them, space-separated and in a fixed order, and leave
                // out the optional uuid.
                read((Integer) c[0], "{\"other\":1}");
                fail();
            } catch (IllegalStateException e) {
                assertEquals("Missing required properties: " + c[1], e.getMessage());
            }
        }
    }

    @Test
    public void encoderWritesWhatReadFromJsonReadsBack() throws IOException {
        // Bytes 0, -1 and 7 include zero and a negative value, both of which must survive the
        // Base64 text form unchanged.
        FileEntry file = (FileEntry) roundTrip(0, new FileEntry("f", new byte[] {0, -1, 7}));
        assertEquals("f", file.filename);
        assertArrayEquals(new byte[] {0, -1, 7}, file.contents);
        // The ThreadInfo comes from the reader so that its frames already hold the Map, List and
        // Long values the encoder has to write back.
        ThreadInfo thread = (ThreadInfo) roundTrip(1, read(1, "{\"name\":\"t\",\"importance\":2,\"frames\":[{\"pc\":3},[4]]}"));
        assertEquals("t", thread.name);
        assertEquals(2, thread.importance);
        assertEquals(Arrays.asList(Map.of("pc", 3L), List.of(4L)), thread.frames.frames);
        // 1L << 40 is beyond int range, so any narrowing to int on either side would fail here;
        // uuid is set to check that the optional key is written when present.
        MemoryRegion region = (MemoryRegion) roundTrip(2, new MemoryRegion("lib", "id-1", 1L << 40, 16L));
        assertEquals("lib", region.name);
        assertEquals("id-1", region.uuid);
        assertEquals(Long.valueOf(1L << 40), region.baseAddress);
        assertEquals(Long.valueOf(16), region.size);
    }

    @Test
    public void readsContextsThatHaveEventsFromTheShippedSchema() throws IOException {
        // create(null) opens an in-memory database, so every run starts empty.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        String schema = new String(getClass().getResourceAsStream("/transport/schema.sql").readAllBytes(), StandardCharsets.UTF_8);
        // Statements are split on semicolons because execSQL takes one statement at a time; blank
        // pieces, such as whitespace after a final semicolon, are skipped.
        for (String statement : schema.split(";")) {
            if (!statement.isBlank()) {
                db.execSQL(statement);
            }
        }
        // Context 1 stores extras as Base64 text, context 2 has NULL extras, and context 3 gets no
        // events, so it must be left out of the result.
        db.execSQL("INSERT INTO transport_contexts VALUES (1, 'cct', 2, 'AQI='), (2, 'log', 1, NULL), (3, 'idle', 0, NULL)");
        db.execSQL("INSERT INTO events (context_id) VALUES (1), (1), (2)");
        // Kind 15 returns contexts that have at least one event; context 1 has two events yet
        // appears once, giving two contexts.
        List<TransportContext> contexts = (List<TransportContext>) new MultiCallback(15).apply(db);
        assertEquals(2, contexts.size());
        // Row order is not asserted, so the list is sorted by backend name, which puts cct before
        // log.
        contexts.sort((a, b) -> a.backendName.compareTo(b.backendName));
        assertEquals("cct", contexts.get(0).backendName);
        // Stored priority 2 gives HIGHEST and 1 gives VERY_LOW, the Priority ordinals.
        assertEquals(Priority.HIGHEST, contexts.get(0).priority);
        assertArrayEquals(new byte[] {1, 2}, contexts.get(0).extras);
        assertEquals(Priority.VERY_LOW, contexts.get(1).priority);
        assertNull(contexts.get(1).extras);
        try (Cursor none = db.rawQuery("SELECT * FROM events WHERE context_id = 3", null);
                Cursor some = db.rawQuery("SELECT * FROM events", null)) {
            // Kind 16 reports whether a cursor has any row: the filter on context 3 matches none,
            // while the unfiltered query finds three.
            assertEquals(false, new MultiCallback(16).apply(none));
            assertEquals(true, new MultiCallback(16).apply(some));
        }
        // A context with priority 9 that has an event makes kind 15 throw
        // IllegalArgumentException, the type PriorityMapper.fromValue throws outside 0 to 2.
        db.execSQL("INSERT INTO transport_contexts VALUES (4, 'bad', 9, NULL)");
        db.execSQL("INSERT INTO events (context_id) VALUES (4)");
        assertThrows(IllegalArgumentException.class, () -> new MultiCallback(15).apply(db));
    }

    @Test
    public void continuationMapsFailures() {
        MultiCallback callback = new MultiCallback(0);
        // A successful task with a null result passes through as null.
        assertNull(callback.then(Tasks.forResult(null)));
        // ApiExceptionA with status 5 becomes an ApiException with code NOT_FOUND.
        ApiException fromStatus = assertThrows(ApiException.class, () -> callback.then(Tasks.forException(new ApiExceptionA(5))));
        assertEquals(ErrorCode.NOT_FOUND, fromStatus.code);
        ApiException own = new ApiException("own", ErrorCode.ABORTED, null);
        // An ApiException is rethrown as the same instance, not wrapped again.
        assertSame(own, assertThrows(ApiException.class, () -> callback.then(Tasks.forException(own))));
        IOException other = new IOException("disk");
        // Any other exception is wrapped with code UNKNOWN, keeping its message and itself as the
        // cause.
        ApiException wrapped = assertThrows(ApiException.class, () -> callback.then(Tasks.forException(other)));
        assertEquals(ErrorCode.UNKNOWN, wrapped.code);
        assertEquals("disk", wrapped.getMessage());
        assertSame(other, wrapped.getCause());
        // Given a plain value, kinds 24 and 0 both return an already completed, successful Task
        // with a null result.
        for (int kind : new int[] {24, 0}) {
            Task task = new MultiCallback(kind).then((Object) null);
            assertTrue(task.isSuccessful());
            assertNull(task.getResult());
        }
    }

    @Test
    public void componentFactories() {
        // The container ignores the key and returns the same set every time, so identity checks
        // show what each factory keeps.
        Set<Dependency> dependencies = Collections.singleton(new Dependency() {});
        ComponentContainer container = qualified -> dependencies;
        Provider first = (Provider) new MultiCallback(23).create(container);
        assertSame(dependencies, first.dependencies);
        assertNotNull(first.singleton);
        // A Provider from a separate MultiCallback gets the same Singleton, so the instance is
        // shared across callbacks rather than kept per callback.
        assertSame(first.singleton, ((Provider) new MultiCallback(23).create(container)).singleton);
        // Kinds 8, 18 and 1 build registrars that keep the container they were given.
        assertSame(container, ((FirestoreRegistrar) new MultiCallback(8).create(container)).container);
        assertSame(container, ((FirebaseInstallationsRegistrar) new MultiCallback(18).create(container)).container);
        assertSame(container, ((RemoteConfigRegistrar) new MultiCallback(1).create(container)).container);
    }

    @Test
    public void parsesVastJson() throws Exception {
        // Kind 11 returns the string it receives as is.
        assertEquals("raw", new MultiCallback(11).parseVast("raw"));
        // The width value is text rather than a number, and the assertions expect zeros rather
        // than an exception.
        SAVASTMedia media = (SAVASTMedia) new MultiCallback(12).parseVast(
                new JSONObject("{\"type\":\"video/mp4\",\"url\":\"u\",\"bitrate\":300,\"width\":\"wide\"}"));
        assertEquals("video/mp4", media.a);
        assertEquals("u", media.b);
        assertEquals(300, media.c);
        assertEquals(0, media.d);
        assertEquals(0, media.e);
        SAVASTEvent event = (SAVASTEvent) new MultiCallback(0).parseVast(new JSONObject("{\"event\":\"start\"}"));
        assertEquals("start", event.a);
        assertNull(event.b);
    }

    @Test
    public void handsOnToListenersAndSdks() {
        boolean[] handled = {false};
        // The flag is checked right after the call returns, so onSuccess must run handle
        // synchronously.
        new MultiCallback(0).onSuccess((results.ResultHolder) () -> handled[0] = true);
        assertTrue(handled[0]);
        BillingResult result = new BillingResult(0);
        // Kinds 4 and 5 both forward the billing result, each leaving a different entry, and a
        // null purchase list is accepted.
        new MultiCallback(4).onPurchasesUpdated(result, List.of("p"));
        assertEquals("a", wa.entry);
        assertSame(result, wa.result);
        new MultiCallback(5).onPurchasesUpdated(result, null);
        assertEquals("b", wa.entry);
        // onMessage only has to complete without throwing; its effect is not asserted.
        new MultiCallback(0).onMessage(new messaging.Message());
        // onReady must leave the token readable through InMemoryTokenStorage.
        new MultiCallback(0).onReady("token");
        assertEquals("token", InMemoryTokenStorage.token);
        Invocation invocation = new Invocation();
        // invokeCallback must publish this exact invocation through SharedInstances.
        new MultiCallback(0).invokeCallback(invocation);
        assertSame(invocation, SharedInstances.invocation);
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Applied to an ActivityManager, kind 27 returns its memory class; kind 0 applied to an
        // Activity returns its class name.
        assertEquals(manager.getMemoryClass(), new MultiCallback(27).apply(manager));
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        assertEquals(Activity.class.getName(), new MultiCallback(0).apply(activity));
        assertTrue(new MultiCallback(0).a(new RuntimeException()));
    }
}
