/*
 * Bundles many unrelated callback behaviours into one class, and the integer kind given at
 * construction selects among them. Methods with several behaviours switch on kind. readFromJson
 * builds file, thread and memory-region records from JSON, parseVast builds ad media or event
 * objects, apply runs a query or encodes a payload, and create builds container components.
 * then(Task) turns a failed task into an ApiException. kind is final, so an instance keeps one
 * behaviour, and the caller must choose the kind that matches the method it will call, because an
 * unmatched kind falls to that method's default branch.
 */
package app.callbacks;

import model.FileEntry;
import model.MemoryRegion;
import model.Payload;
import model.FrameList;
import model.ThreadInfo;
import model.JsonUtils;

import listeners.ErrorListener;
import listeners.MessageListener;

import messaging.Message;

import store.ApiException;
import store.ErrorCode;

import transport.EventBuilderFactory;

import handlers.Callback1;

import support.ContextBuilder;
import support.ErrorUtils;
import support.TaskErrorListener;

import results.ResultHolder;
import results.ApiExceptionA;
import results.ApiExceptionB;

import mapping.PriorityMapper;

import signals.StatusListener;

import sync.SyncResult;
import sync.SyncState;

import android.app.Activity;
import android.app.ActivityManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.JsonReader;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.internal.firebase_auth_api.zztl;
import com.google.android.gms.internal.firebase_auth_api.zzuy;
import com.google.android.gms.internal.firebase_auth_api.zzwj;
import com.google.android.gms.internal.firebase_auth_api.zzwq;
import com.google.android.gms.internal.firebase_auth_api.zzxg;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirestoreRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;
import com.inmobi.media.wa;
import com.unity3d.services.ads.token.INativeTokenGeneratorListener;
import com.unity3d.services.ads.token.InMemoryTokenStorage;
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker;
import com.unity3d.services.core.webview.bridge.Invocation;
import com.unity3d.services.core.webview.bridge.SharedInstances;

import inject.Dependency;
import inject.Singleton;
import inject.Provider;

import sdk.Callback;
import sdk.Holder;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.impl.B2_2;
import io.appmetrica.analytics.impl.em;
import io.appmetrica.analytics.impl.g2;
import io.appmetrica.analytics.impl.l6_2;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import tv.superawesome.lib.samodelspace.saad.SAResponse;
import tv.superawesome.lib.samodelspace.vastad.SAVASTEvent;
import tv.superawesome.lib.samodelspace.vastad.SAVASTMedia;

import components.ComponentFactory;
import components.Qualified;
import components.ComponentContainer;

public final class MultiCallback implements PurchasesUpdatedListener, ErrorListener, StatusListener, ComponentFactory, MessageListener, TaskErrorListener, OnSuccessListener, Callback1, Continuation, INativeTokenGeneratorListener, IInvocationCallbackInvoker, Callback, SuccessContinuation, FunctionWithThrowable, l6_2 {
    // Selects which callback behavior this instance provides.
    public final int kind;

    public MultiCallback(int kind) {
        this.kind = kind;
    }

    // The callback that goes out with an account update request (DispatchHolder.m kind 4).
    public MultiCallback(zzxg request, zzwj user, zztl callbacks, zzwq token, zzuy failure, int kind) {
        // Only kind is kept. The other arguments are not stored in this class.
        this(kind);
    }

    @Override
    public boolean a(Throwable th) {
        // Ignores kind, and the answer comes wholly from g2.a for the given throwable.
        return g2.a(th);
    }

    @Override
    public Object then(Task task) {
        try {
            // A successful task's result is cast to Void, so any non-null result of another type
            // throws ClassCastException, which then passes through the catch below.
            if (task.isSuccessful()) {
                return (Void) task.getResult();
            }
            Exception exception = task.getException();
            // Both wrapper types carry a status that ErrorUtils.toException turns into an
            // exception. That exception is then checked below like any other.
            if (exception instanceof ApiExceptionA) {
                exception = ErrorUtils.toException(((ApiExceptionA) exception).status);
            } else if (exception instanceof ApiExceptionB) {
                exception = ErrorUtils.toException(((ApiExceptionB) exception).status);
            }
            // An ApiException passes through unchanged. Anything else is wrapped with
            // ErrorCode.UNKNOWN, keeping its message and the exception itself as the cause.
            if (exception instanceof ApiException) {
                throw exception;
            }
            throw new ApiException(exception.getMessage(), ErrorCode.UNKNOWN, exception);
        } catch (Throwable th) {
            // The catch also receives the exceptions thrown inside the try. rethrow throws them as
            // they are, so callers see the ApiException itself and not a wrapper, and the throw
            // keyword here only satisfies the compiler.
            throw rethrow(th);
        }
    }

    /**
     * Kinds 0 to 2 each read one JSON object: they skip unknown keys and collect absent required
     * keys into one error. For example, reading {"filename":"a"} with kind 0 ends in "Missing
     * required properties: contents".
     */
    public Object readFromJson(JsonReader jsonReader) throws IOException {
        switch (this.kind) {
            case 0:
                jsonReader.beginObject();
                String fileName = null;
                byte[] contents = null;
                while (jsonReader.hasNext()) {
                    String key = jsonReader.nextName();
                    // Keys match exactly, with case counted. If a key repeats, the later value
                    // replaces the earlier one.
                    if (!key.equals("filename")) {
                        if (!key.equals("contents")) {
                            jsonReader.skipValue();
                        } else {
                            // Malformed text makes decode throw IllegalArgumentException, which is
                            // not caught here.
                            contents = Base64.decode(jsonReader.nextString(), Base64.NO_WRAP);
                            if (contents == null) {
                                throw new NullPointerException("Null contents");
                            }
                        }
                    } else {
                        fileName = jsonReader.nextString();
                        if (fileName == null) {
                            throw new NullPointerException("Null filename");
                        }
                    }
                }
                jsonReader.endObject();
                // Each absent name is appended with a leading space, so when both are absent the
                // message reads "Missing required properties: filename contents".
                StringBuilder missingFile = new StringBuilder();
                if (fileName == null) {
                    missingFile.append(" filename");
                }
                if (contents == null) {
                    missingFile.append(" contents");
                }
                if (missingFile.length() == 0) {
                    return new FileEntry(fileName, contents);
                }
                throw new IllegalStateException("Missing required properties:".concat(missingFile.toString()));
            case 1:
                jsonReader.beginObject();
                String threadName = null;
                // importance is boxed so that null can mark the key as never seen, which a default
                // int of 0 could not.
                Integer importance = null;
                FrameList frames = null;
                while (jsonReader.hasNext()) {
                    String key = jsonReader.nextName();
                    switch (key) {
                        case "importance":
                            importance = Integer.valueOf(jsonReader.nextInt());
                            break;
                        case "frames":
                            // Kind 3 has no case of its own in readFromJson, so the new instance
                            // handed to parseFrames reaches the default branch, JsonParsers.parse.
                            frames = JsonParsers.parseFrames(jsonReader, new MultiCallback(3));
                            break;
                        case "name":
                            String value = jsonReader.nextString();
                            if (value == null) {
                                throw new NullPointerException("Null name");
                            }
                            threadName = value;
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                StringBuilder missingThread = new StringBuilder();
                // All three of name, importance and frames are required. The message lists them in
                // this fixed order, whatever order the JSON used.
                if (threadName == null) {
                    missingThread.append(" name");
                }
                if (importance == null) {
                    missingThread.append(" importance");
                }
                if (frames == null) {
                    missingThread.append(" frames");
                }
                if (missingThread.length() == 0) {
                    return new ThreadInfo(threadName, importance.intValue(), frames);
                }
                throw new IllegalStateException("Missing required properties:".concat(missingThread.toString()));
            case 2:
                jsonReader.beginObject();
                String imageName = null;
                String uuid = null;
                Long baseAddress = null;
                Long size = null;
                while (jsonReader.hasNext()) {
                    String key = jsonReader.nextName();
                    switch (key) {
                        case "size":
                            size = Long.valueOf(jsonReader.nextLong());
                            break;
                        case "baseAddress":
                            baseAddress = Long.valueOf(jsonReader.nextLong());
                            break;
                        case "name":
                            String value = jsonReader.nextString();
                            if (value == null) {
                                throw new NullPointerException("Null name");
                            }
                            imageName = value;
                            break;
                        case "uuid":
                            // The value is Base64-decoded and then read as text with
                            // Payload.CHARSET. uuid is not in the required checks below, so it may
                            // stay null in the result.
                            uuid = new String(Base64.decode(jsonReader.nextString(), Base64.NO_WRAP), Payload.CHARSET);
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                StringBuilder missingImage = new StringBuilder();
                // For an object that holds only uuid, this reports "Missing required properties:
                // baseAddress size name".
                if (baseAddress == null) {
                    missingImage.append(" baseAddress");
                }
                if (size == null) {
                    missingImage.append(" size");
                }
                if (imageName == null) {
                    missingImage.append(" name");
                }
                if (missingImage.length() == 0) {
                    return new MemoryRegion(imageName, uuid, baseAddress, size);
                }
                throw new IllegalStateException("Missing required properties:".concat(missingImage.toString()));
            default:
                // Every other kind, including the kind 3 instance built above, is handled by
                // JsonParsers.parse.
                return JsonParsers.parse(jsonReader);
        }
    }

    /**
     * Kind 11 returns the argument cast to String, and kind 12 builds an SAVASTMedia. Any other
     * kind builds an SAVASTEvent from a JSONObject.
     */
    public Object parseVast(Object obj) {
        if (this.kind == 11) {
            return (String) obj;
        }
        if (this.kind != 12) {
            JSONObject eventJson = (JSONObject) obj;
            SAVASTEvent event = new SAVASTEvent(0);
            event.a = null;
            event.b = null;
            event.a = JsonUtils.optString(eventJson, "event", null);
            // The fallback is event.b, which is null at this point, so a missing "URL" key leaves
            // it null.
            event.b = JsonUtils.optString(eventJson, "URL", event.b);
            return event;
        }
        JSONObject mediaJson = (JSONObject) obj;
        SAVASTMedia media = new SAVASTMedia(0);
        media.a = null;
        media.b = null;
        media.c = 0;
        media.d = 0;
        media.e = 0;
        media.a = JsonUtils.optString(mediaJson, "type", null);
        media.b = JsonUtils.optString(mediaJson, "url", null);
        int bitrate = 0;
        // Each number is read in its own try, so a missing or non-numeric field stays 0 without
        // touching the others. For example, {"width":640} gives c = 0, d = 640 and e = 0.
        try {
            bitrate = mediaJson.getInt("bitrate");
        } catch (Exception ignored) {
        }
        media.c = bitrate;
        int width = 0;
        try {
            width = mediaJson.getInt("width");
        } catch (Exception ignored) {
        }
        media.d = width;
        int height = 0;
        try {
            height = mediaJson.getInt("height");
        } catch (Exception ignored) {
        }
        media.e = height;
        return media;
    }

    @Override
    public Object apply(Object obj) {
        // Kind 6 encodes a Payload to UTF-8 bytes, 15 and 16 work on a database and a cursor, and
        // 27 goes to B2_2.b. Any other kind treats the argument as an Activity for em.b.
        Object result;
        switch (this.kind) {
            case 6:
                result = JsonParsers.ENCODER.encode((Payload) obj).getBytes(Charset.forName("UTF-8"));
                break;
            case 15:
                // The join keeps only contexts that have at least one event, and DISTINCT lists a
                // context once however many events point to it. Column 0, _id, is selected but not
                // read below.
                Cursor cursor = ((SQLiteDatabase) obj).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                try {
                    ArrayList contexts = new ArrayList();
                    while (cursor.moveToNext()) {
                        ContextBuilder builder = EventBuilderFactory.newBuilder();
                        builder.setBackendName(cursor.getString(1));
                        // Priority is stored as an int and mapped back through
                        // PriorityMapper.fromValue.
                        builder.setPriority(PriorityMapper.fromValue(cursor.getInt(2)));
                        // Extras are stored as Base64 text. A NULL column gives null extras rather
                        // than an empty array.
                        builder.extras = cursor.getString(3) == null ? null : Base64.decode(cursor.getString(3), Base64.DEFAULT);
                        contexts.add(builder.build());
                    }
                    result = contexts;
                } finally {
                    cursor.close();
                }
                break;
            case 16:
                // True when the cursor holds at least one row. The cursor is not closed here.
                result = ((Cursor) obj).getCount() > 0;
                break;
            case 27:
                result = B2_2.b((ActivityManager) obj);
                break;
            default:
                result = em.b((Activity) obj);
                break;
        }
        return result;
    }

    /**
     * Ignores kind and calls handle on the result. Any other result type throws
     * ClassCastException.
     */
    @Override
    public void onSuccess(Object obj) {
        ((ResultHolder) obj).handle();
    }

    @Override
    public void invokeCallback(Invocation invocation) {
        SharedInstances.a(invocation);
    }

    /**
     * Both branches return a task already completed with a null result. Kind 24 casts the input to
     * SyncState and other kinds cast it to SyncResult, so an input of the wrong type throws before
     * any task is made.
     */
    @Override
    public Task then(Object obj) {
        Task task;
        switch (this.kind) {
            case 24:
                SyncState state = (SyncState) obj;
                task = Tasks.forResult(null);
                break;
            default:
                SyncResult syncResult = (SyncResult) obj;
                task = Tasks.forResult(null);
                break;
        }
        return task;
    }

    @Override
    public void onMessage(Message message) {
        String text = String.valueOf(message);
    }

    @Override
    public void onFailure(Exception exc) {
    }

    @Override
    public void onStatus(int i, String str) {
        int current = Holder.state;
    }

    @Override
    public void onReady(String str) {
        InMemoryTokenStorage.a(str);
    }

    /**
     * Kinds 8 and 18 and the default branch pass the container to a registrar. Only kind 23
     * assembles its component here.
     */
    @Override
    public Object create(ComponentContainer componentContainer) {
        Object component;
        switch (this.kind) {
            case 8:
                component = FirestoreRegistrar.a(componentContainer);
                break;
            case 18:
                component = FirebaseInstallationsRegistrar.a(componentContainer);
                break;
            case 23:
                // Gathers every unqualified Dependency the container provides into one set.
                Set dependencies = componentContainer.setOf(Qualified.unqualified(Dependency.class));
                Singleton ins = Singleton.instance;
                // Double-checked lazy creation. The first read takes no lock, and the second read
                // under the class lock ensures that racing threads create only one Singleton.
                // Every kind-23 component then shares that instance.
                if (ins == null) {
                    synchronized (Singleton.class) {
                        ins = Singleton.instance;
                        if (ins == null) {
                            ins = new Singleton(0);
                            Singleton.instance = ins;
                        }
                    }
                }
                // Each call builds a new Provider, but all of them hold the same shared Singleton.
                component = new Provider(dependencies, ins);
                break;
            default:
                component = RemoteConfigRegistrar.a(componentContainer);
                break;
        }
        return component;
    }

    @Override
    public void onResponse(SAResponse sAResponse) {
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        // Kind 4 sends the billing result and purchase list to wa.a, and every other kind sends
        // them to wa.b.
        switch (this.kind) {
            case 4:
                wa.a(billingResult, list);
                return;
            default:
                wa.b(billingResult, list);
                return;
        }
    }

    // Throws any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler asks for no throws
        // clause. The cast is unchecked and erased at run time, so the original throwable is
        // thrown unchanged.
        throw (T) th;
    }
}
