/*
 * Exercises DispatchHolder in each role that its constructors give it. It turns DRM settings into
 * a sessions object and stores system-id rows in an in-memory SQLite database. It runs tasks one
 * at a time on a pool and picks a stream extractor by sniffing. It calls a public method by
 * reflection, resolves VAST responses (one wrapper is fetched from a local HTTP server) and chains
 * sign-in requests through API and callback objects. Every test builds its own holders, so no
 * state carries over between tests. Robolectric supplies the Android classes and the main looper
 * that one task is posted to.
 */
package app.compat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;

import app.ads.VastListener;
import app.callbacks.MultiCallback;
import app.db.Database;
import app.drm.DrmSessions;
import app.drm.FrameworkDrm;
import app.errors.StreamParseException;
import app.extract.ExtractorSink;
import app.extract.StreamExtractor;
import app.extract.StreamInput;
import app.media.DrmSettings;
import app.vast.VastParser;
import app.work.SystemIdEntry;

import com.google.android.gms.internal.firebase_auth_api.*;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.sun.net.httpserver.HttpServer;

import java.io.EOFException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import tv.superawesome.lib.samodelspace.vastad.SAVASTAd;
import tv.superawesome.lib.samodelspace.vastad.SAVASTEvent;

@RunWith(RobolectricTestRunner.class)
public class DispatchHolderJobsTest {
    /**
     * Each call gives a fresh random scheme UUID, a fixed license URI and a two-byte key set id.
     * The headers map is stored by reference, so a change the caller makes later is seen by any
     * settings that share it. The track types become a fixed-size list over the varargs array.
     */
    private static DrmSettings drmSettings(Map<String, String> headers, Integer... trackTypes) {
        DrmSettings settings = new DrmSettings();
        settings.schemeUuid = UUID.randomUUID();
        settings.licenseUri = Uri.parse("https://license.test/key");
        settings.licenseRequestHeaders = headers;
        settings.forcedSessionTrackTypes = Arrays.asList(trackTypes);
        settings.keySetId = new byte[] {9, 8};
        return settings;
    }

    @Test
    public void buildsDrmSessionsFromSettings() {
        // A LinkedHashMap copy keeps the order A, B. Unlike the immutable Map.of result, it
        // accepts the put of a null value further down.
        Map<String, String> headers = new LinkedHashMap<>(Map.of("A", "1", "B", "2"));
        DrmSettings settings = drmSettings(headers, 1, 2);
        DrmSessions sessions = DispatchHolder.buildDrmSessions(settings);
        assertSame(settings.schemeUuid, sessions.uuid);
        assertSame(FrameworkDrm.DEFAULT_PROVIDER, sessions.provider);
        assertEquals("https://license.test/key", sessions.callback.defaultLicenseUrl);
        assertEquals(headers, sessions.callback.requestHeaders);
        // The boxed track-type list must come back as a primitive int array in the same order, 1
        // then 2.
        assertArrayEquals(new int[] {1, 2}, sessions.clearContentTrackTypes);
        assertArrayEquals(settings.keySetId, sessions.offlineKeySetId);
        // The key set id must match in content but be a distinct array, so a later write to the
        // settings' bytes does not show up in the sessions.
        assertNotSame(settings.keySetId, sessions.offlineKeySetId);
        // A new sessions object starts in mode 0 and holds no session yet.
        assertEquals(0, sessions.mode);
        assertTrue(sessions.sessions.isEmpty());
        // Track types 1 and 2 were accepted above, but a list holding 3 must be rejected with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> DispatchHolder.buildDrmSessions(drmSettings(headers, 1, 3)));
        // The headers map is shared with the settings built next. Once it holds a null value,
        // building with the accepted type 1 must throw NullPointerException.
        headers.put("C", null);
        assertThrows(NullPointerException.class, () -> DispatchHolder.buildDrmSessions(drmSettings(headers, 1)));
    }

    @Test
    public void storesSystemIdInfo() {
        // A new in-memory database per test, so no row from another test can be found.
        DispatchHolder store = new DispatchHolder(new Database(SQLiteDatabase.create(null)));
        store.insertSystemIdInfo(new SystemIdEntry("work", 3));
        assertEquals(3, store.getSystemIdInfo("work").systemId);
        // Inserting the same workSpecId again replaces the row: the lookup then gives systemId 5,
        // not 3.
        store.insertSystemIdInfo(new SystemIdEntry("work", 5));
        SystemIdEntry entry = store.getSystemIdInfo("work");
        assertEquals("work", entry.workSpecId);
        assertEquals(5, entry.systemId);
        // An unknown id and a null id both give null rather than an exception.
        assertNull(store.getSystemIdInfo("other"));
        assertNull(store.getSystemIdInfo(null));
        store.deleteSystemIdInfo("work");
        assertNull(store.getSystemIdInfo("work"));
    }

    @Test
    public void runsTasksOneAtATimeInOrder() throws InterruptedException {
        // Four threads are on offer, so two tasks running at once would push the running count
        // above 1.
        ExecutorService pool = Executors.newFixedThreadPool(4);
        DispatchHolder holder = new DispatchHolder(pool);
        List<Integer> order = Collections.synchronizedList(new ArrayList<>());
        AtomicInteger running = new AtomicInteger();
        // Twenty tasks are queued back to back. Each checks it is alone, yields to invite
        // interleaving, then records its index. A failed check throws on a pool thread, not the
        // test thread, but it skips order.add, so it still shows up as a missing index at the end.
        for (int i = 0; i < 20; i++) {
            int n = i;
            holder.execute(() -> {
                assertEquals(1, running.incrementAndGet());
                Thread.yield();
                order.add(n);
                running.decrementAndGet();
            });
        }
        // Polls at most 100 times, 20 ms apart (about two seconds), and stops as soon as all 20
        // indexes are in.
        for (int i = 0; i < 100 && order.size() < 20; i++) {
            Thread.sleep(20);
        }
        List<Integer> expected = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            expected.add(i);
        }
        // The exact list 0 to 19 shows that the tasks ran in submission order, not only one at a
        // time.
        assertEquals(expected, order);
        pool.shutdown();
        // A one-element array lets the lambda record whether it ran on the main looper's thread.
        boolean[] ran = {false};
        ((java.util.concurrent.Executor) holder.extra).execute(() -> ran[0] = Looper.myLooper() == Looper.getMainLooper());
        // Idling the main looper runs whatever was posted to it and is still pending, so the check
        // does not depend on timing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran[0]);
    }

    /**
     * A sniff gives a fixed answer: true or false as given, or EOFException when the answer is
     * null. Every sniff first moves peekPosition to 7, so the test can tell whether the holder
     * resets the input afterwards. init records the sink it was handed.
     */
    static class A implements StreamExtractor {
        final Boolean answer;
        ExtractorSink sink;

        A(Boolean answer) {
            this.answer = answer;
        }

        @Override
        public boolean sniff(StreamInput input) throws EOFException {
            input.peekPosition = 7;
            if (answer == null) {
                throw new EOFException();
            }
            return answer;
        }

        @Override
        public void init(ExtractorSink sink) {
            this.sink = sink;
        }
    }

    /**
     * Differs from A only in its class name, which the failure message lists as the second name,
     * B.
     */
    static class B extends A {
        B(Boolean answer) {
            super(answer);
        }
    }

    @Test
    public void choosesTheFirstExtractorThatSniffs() throws IOException {
        // An anonymous sink with no overrides; only its identity is checked.
        ExtractorSink sink = new ExtractorSink() {};
        Uri uri = Uri.parse("file:///a");
        A only = new A(false);
        DispatchHolder single = new DispatchHolder(() -> new StreamExtractor[] {only});
        // The position is -1 before any extraction.
        assertEquals(-1, single.getPosition());
        // With a single extractor, its sniff answer of false still does not stop it: it is
        // initialised with the sink, and the position becomes the start offset 10.
        single.extractFrom(null, uri, 10, 100, sink);
        assertSame(sink, only.sink);
        assertEquals(10, single.getPosition());
        A eof = new A(null);
        B yes = new B(true);
        A later = new A(true);
        // The first extractor hits end of input while sniffing, which is skipped rather than
        // thrown. B answers true and is chosen, so the third extractor is never initialised.
        DispatchHolder several = new DispatchHolder(() -> new StreamExtractor[] {eof, yes, later});
        several.extractFrom(null, uri, 0, 100, sink);
        assertSame(yes, several.secondary);
        assertSame(sink, yes.sink);
        assertNull(later.sink);
        // Every sniff set peekPosition to 7, yet the shared input is back at 0 afterwards.
        assertEquals(0, ((StreamInput) several.extra).peekPosition);
        // A second call keeps the extractor already chosen and moves the position to the new
        // start, 5.
        several.extractFrom(null, uri, 5, 100, sink);
        assertSame(yes, several.secondary);
        assertEquals(5, several.getPosition());
        // When every candidate says no or hits end of input, the error names each class by its
        // simple name, in array order, inside parentheses.
        DispatchHolder none = new DispatchHolder(() -> new StreamExtractor[] {new A(false), new B(null)});
        StreamParseException e = assertThrows(StreamParseException.class, () -> none.extractFrom(null, uri, 0, 1, sink));
        assertEquals("None of the available extractors (A, B) could read the stream.", e.getMessage());
    }

    /**
     * fail throws IllegalStateException for the kind runtime and IOException for any other kind.
     * This lets the test see how unchecked and checked exceptions come out.
     */
    public static class Target {
        public String echo(String s) {
            return "echo " + s;
        }

        public void fail(String kind) throws Exception {
            throw kind.equals("runtime") ? new IllegalStateException(kind) : new IOException(kind);
        }
    }

    /**
     * Builds a holder for a method of the given name that takes one String. The tests below show
     * that a null return type finds echo, while Integer does not, because echo returns String.
     */
    private static DispatchHolder method(String name, Class<?> returnType) {
        return new DispatchHolder(returnType, name, new Class<?>[] {String.class}, 0);
    }

    @Test
    public void findsAndInvokesPublicMethods() {
        Target target = new Target();
        assertEquals("echo x", method("echo", String.class).invokeMethod(target, "x"));
        assertEquals("echo y", method("echo", null).invokeMethodOrThrow(target, "y"));
        // A return type that does not match, an unknown name and a null name all make findMethod
        // give null rather than throw.
        assertNull(method("echo", Integer.class).findMethod(Target.class));
        assertNull(method("missing", null).findMethod(Target.class));
        assertNull(method(null, null).findMethod(Target.class));
        // invokeMethod turns a missing method into an AssertionError whose message names the
        // method. invokeMethodVoid on the same missing method returns quietly.
        AssertionError missing = assertThrows(AssertionError.class, () -> method("missing", null).invokeMethod(target, "x"));
        assertTrue(missing.getMessage().startsWith("Method missing not supported for object "));
        method("missing", null).invokeMethodVoid(target, "x");
        // An unchecked exception from the target passes through invokeMethodOrThrow unchanged. A
        // checked IOException arrives as the cause of an AssertionError from both invokeMethodVoid
        // and invokeMethodOrThrow.
        assertEquals("runtime", assertThrows(IllegalStateException.class,
                () -> method("fail", null).invokeMethodOrThrow(target, "runtime")).getMessage());
        assertTrue(assertThrows(AssertionError.class,
                () -> method("fail", null).invokeMethodVoid(target, "io")).getCause() instanceof IOException);
        assertTrue(assertThrows(AssertionError.class,
                () -> method("fail", null).invokeMethodOrThrow(target, "io")).getCause() instanceof IOException);
    }

    /**
     * One inline ad: a start tracker whose URL is padded with spaces inside CDATA, one
     * click-through, and one MP4 with bitrate 500, width 640 and a height of x that is not a
     * number. The assertions expect the URL trimmed.
     */
    private static final String INLINE = "<VAST><Ad><InLine><Creatives><Creative><Linear>"
            + "<TrackingEvents><Tracking event=\"start\"><![CDATA[ https://t.test/start ]]></Tracking></TrackingEvents>"
            + "<VideoClicks><ClickThrough>https://c.test/inline</ClickThrough></VideoClicks>"
            + "<MediaFiles><MediaFile type=\"video/mp4\" bitrate=\"500\" width=\"640\" height=\"x\">https://m.test/a.mp4</MediaFile></MediaFiles>"
            + "</Linear></Creative></Creatives></InLine></Ad></VAST>";

    @Test
    public void resolvesVastResponses() throws Exception {
        // Results land in a queue. A plain poll without waiting works for the early cases only
        // because the listener is called before parseVastAd returns; otherwise poll gives null and
        // assertSame fails.
        LinkedBlockingQueue<SAVASTAd> done = new LinkedBlockingQueue<>();
        VastListener listener = done::add;
        // The held ad, with one event of its own, is what comes back when parsing gives nothing,
        // and its event is added to parsed results.
        SAVASTAd held = new SAVASTAd();
        SAVASTEvent heldEvent = new SAVASTEvent(0);
        held.d.add(heldEvent);
        DispatchHolder holder = new DispatchHolder(listener, held, new VastParser(), 0);
        // An empty VAST, a truncated document and an Ad with neither InLine nor Wrapper each give
        // back the held ad itself.
        for (String body : new String[] {"<VAST/>", "<VAST><Ad>", "<VAST><Ad><Other/></Ad></VAST>"}) {
            holder.parseVastAd(200, body, true);
            assertSame(held, done.poll());
        }
        // With status 500 and false as the last argument, the held ad comes back even though the
        // body is a valid inline ad.
        holder.parseVastAd(500, INLINE, false);
        assertSame(held, done.poll());
        holder.parseVastAd(200, INLINE, true);
        SAVASTAd inline = done.poll();
        assertEquals(SAVASTAd.Type.InLine, inline.b);
        assertEquals("https://c.test/inline", inline.c);
        // The parsed ad lists its own start event first and the held ad's event, the same object,
        // after it.
        assertEquals("start", inline.d.get(0).a);
        assertEquals("https://t.test/start", inline.d.get(0).b);
        assertSame(heldEvent, inline.d.get(1));
        assertEquals("https://m.test/a.mp4", inline.e.get(0).b);
        assertEquals(500, inline.e.get(0).c);
        assertEquals(640, inline.e.get(0).d);
        assertEquals(0, inline.e.get(0).e);

        // Port 0 lets the system pick a free port, which is read back through getAddress. The
        // handler always answers with INLINE.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/inline", exchange -> {
            byte[] bytes = INLINE.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        try {
            // Set before the wrapper call so that the merge can be seen: the result must keep this
            // value rather than the inline click-through.
            held.c = "https://c.test/held";
            holder.parseVastAd(200, "<VAST><Ad><Wrapper><VASTAdTagURI>http://127.0.0.1:" + server.getAddress().getPort()
                    + "/inline</VASTAdTagURI></Wrapper></Ad></VAST>", true);
            // The wrapper's ad is fetched over HTTP, so this poll waits up to ten seconds. A
            // timeout gives null, and the next line then fails.
            SAVASTAd merged = done.poll(10, TimeUnit.SECONDS);
            assertEquals(SAVASTAd.Type.InLine, merged.b);
            assertEquals("https://c.test/held", merged.c);
            // The merged ad holds the fetched start event, then the held event with a null type,
            // and exactly one media file.
            assertEquals(Arrays.asList("start", null), Arrays.asList(merged.d.get(0).a, merged.d.get(1).a));
            assertEquals(1, merged.e.size());
        } finally {
            server.stop(0);
        }
    }

    private static zzwq token(String value) {
        zzwq token = new zzwq();
        token.b = value;
        return token;
    }

    /**
     * With no arguments the users list is empty, which the holders below report as a failure.
     */
    private static zzwh users(zzwj... users) {
        zzwh response = new zzwh();
        response.a.a = Arrays.asList(users);
        return response;
    }

    @Test
    public void sendsSignInRequests() {
        // The API's backend keeps only the last request and callback it was handed, so each check
        // reads it straight after the call that set it.
        zzpt api = new zzpt();
        zztl callbacks = new zztl();
        EmailAuthCredential credential = new EmailAuthCredential();
        // Kind 1 with a credential: the backend must then hold a link request carrying this
        // credential and token t1, with a callback whose b is these callbacks.
        new DispatchHolder(credential, callbacks, api, 1).m(token("t1"));
        zzvy link = (zzvy) api.a.request;
        assertSame(credential, link.a);
        assertEquals("t1", link.b);
        assertSame(callbacks, ((m0_2) api.a.callback).b);

        // For kinds 2, 3 and 5 the backend must hold the very request object given, with the token
        // written into it. Kind 3 also sets o to true.
        zzxy request2 = new zzxy();
        new DispatchHolder(request2, callbacks, api, 2).m(token("t2"));
        assertSame(request2, api.a.request);
        assertEquals("t2", request2.e);
        zzxq request3 = new zzxq();
        new DispatchHolder(request3, callbacks, api, 3).m(token("t3"));
        assertTrue(request3.o);
        assertEquals("t3", request3.b);
        // An empty token with kind 3 must be rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new DispatchHolder(new zzxq(), callbacks, api, 3).m(token("")));
        zzwa request5 = new zzwa();
        new DispatchHolder(request5, callbacks, api, 5).m(token("t5"));
        assertSame(request5, api.a.request);
        assertEquals("t5", request5.b);

        // Built with a null request and a null API; it is used only as the failure target handed
        // to the next holders.
        DispatchHolder failure = new DispatchHolder(null, callbacks, null, 1);
        o0_2 pending = new o0_2();
        pending.b = "EMAIL";
        pending.c = callbacks;
        pending.d = api;
        // Kind 4 works from a user lookup. An empty list makes the callbacks receive the message
        // No users. ending in a period. One user makes the backend hold an update request with
        // token t4 that lists EMAIL in h, sent with a MultiCallback of kind 11.
        DispatchHolder update = new DispatchHolder(failure, token("t4"), pending, 4);
        update.m(users());
        assertEquals("No users.", callbacks.failure.getMessage());
        update.m(users(new zzwj()));
        zzxg request4 = (zzxg) api.a.request;
        assertEquals("t4", request4.token);
        assertEquals(List.of("EMAIL"), request4.h.b);
        assertEquals(11, ((MultiCallback) api.a.callback).kind);
        // A failure message given to zza reaches the callbacks as an exception with that text.
        update.zza("lost");
        assertEquals("lost", callbacks.failure.getMessage());

        zzwj user = new zzwj();
        zzwq token6 = token("t6");
        // Kind 6: an empty list reports No users, without the period. With two users, only the
        // token and the first user reach the callbacks.
        DispatchHolder lookup = new DispatchHolder(failure, token6, new m0_2(api, callbacks, 2), 6);
        lookup.m(users());
        assertEquals("No users", callbacks.failure.getMessage());
        lookup.zza("passed on");
        assertEquals("passed on", callbacks.failure.getMessage());
        lookup.m(users(user, new zzwj()));
        assertSame(token6, callbacks.token);
        assertSame(user, callbacks.user);

        // Kind 7 builds a profile update. With a and d set, the request carries the name and lists
        // PHOTO_URL in g. With a null and c set, the request carries the photo URL and lists
        // DISPLAY_NAME in g.
        UserProfileChangeRequest change = new UserProfileChangeRequest();
        change.a = "Ann";
        change.d = true;
        new DispatchHolder(change, callbacks, api, 7).m(token("t7"));
        zzxg profile = (zzxg) api.a.request;
        assertEquals("t7", profile.token);
        assertEquals("Ann", profile.b);
        assertEquals(List.of("PHOTO_URL"), profile.g.b);
        change.a = null;
        change.c = true;
        change.b = "https://p.test/me.png";
        new DispatchHolder(change, callbacks, api, 7).m(token("t8"));
        profile = (zzxg) api.a.request;
        assertEquals("https://p.test/me.png", profile.f);
        assertEquals(List.of("DISPLAY_NAME"), profile.g.b);
        // Even a holder with no request and no API passes a failure message on to the callbacks.
        new DispatchHolder(null, callbacks, null, 7).zza("denied");
        assertEquals("denied", callbacks.failure.getMessage());
    }
}
