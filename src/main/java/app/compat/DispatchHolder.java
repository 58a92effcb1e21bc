/*
 * Gives one class many unrelated roles, chosen by the int kind, and keeps each role's state in
 * three untyped slots (primary, secondary and extra). Each constructor fills the slots its own
 * way, and each method casts them back to the types its role needs, so calling a method on a
 * holder built for another role fails with ClassCastException. The roles shown are a MediaCodec
 * adapter (kind 20), a styled-attribute reader (kind 14), a serial task runner (kind 13), an
 * extractor selector (kind 21), system id row storage (kind 12) and constraint measuring (kind
 * 27). It also handles a reflective method caller, auth response chaining through zza and m, and
 * VAST response parsing.
 */
package app.compat;

import app.ads.VastListener;
import app.attrs.StyleableArrays;
import app.audio.FormatSpec;
import app.audio.SoundProcessor;
import app.audio.SpeedChanger;
import app.auth.AuthCallback;
import app.buffers.BufferStream;
import app.buffers.BufferUtil;
import app.cache.CacheEntry;
import app.calendar.ItemStyle;
import app.callbacks.MultiCallback;
import app.codec.CodecAdapter;
import app.codec.CodecCallback;
import app.collections.IntLists;
import app.cursor.CursorUtil;
import app.datasource.AssetSourceException;
import app.datasource.ContentSourceException;
import app.datasource.DataReader;
import app.datasource.FileSourceException;
import app.datasource.HttpSourceException;
import app.datasource.ReadException;
import app.datasource.UdpSourceException;
import app.db.Database;
import app.db.Query;
import app.db.SharedStatement;
import app.drm.DrmSessions;
import app.drm.FrameworkDrm;
import app.errors.StreamParseException;
import app.exec.MainExecutor;
import app.extract.ExtractorFactory;
import app.extract.ExtractorSink;
import app.extract.StreamExtractor;
import app.extract.StreamInput;
import app.fonts.FontLoader;
import app.headers.OrientationParser;
import app.holders.TaggedHolder;
import app.image.ImageReaderSource;
import app.layout.Widget;
import app.layout.WidgetContainer;
import app.lib.R;
import app.license.LicenseCallback;
import app.location.LocationState;
import app.measure.Measurement;
import app.media.DrmSettings;
import app.net.ResponseListener;
import app.playback.PlaybackCallback;
import app.playback.PlaybackComponent;
import app.playback.PlaybackDefaults;
import app.playback.PlaybackHooks;
import app.playback.SilenceSkipper;
import app.policy.ErrorPolicy;
import app.provider.DrmProvider;
import app.render.SourceCallback;
import app.render.SourceSpec;
import app.sqlite.Statement;
import app.support.Helpers;
import app.support.SerialExecutor;
import app.tasks.TaskRunner;
import app.theme.ThemeAttrs;
import app.theme.ThemeColors;
import app.util.Checks;
import app.util.Platform;
import app.vast.VastParser;
import app.video.RenderListener;
import app.widget.DrawableManager;
import app.widget.FontCallback;
import app.work.EntryDeleteStatement;
import app.work.EntryInsertAdapter;
import app.work.SystemIdEntry;
import app.xml.XmlHelper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Surface;

import com.bumptech.glide.load.ImageHeaderParser;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.a0_2;
import com.google.android.gms.internal.firebase_auth_api.m0_2;
import com.google.android.gms.internal.firebase_auth_api.o0_2;
import com.google.android.gms.internal.firebase_auth_api.zzpt;
import com.google.android.gms.internal.firebase_auth_api.zztl;
import com.google.android.gms.internal.firebase_auth_api.zzuj;
import com.google.android.gms.internal.firebase_auth_api.zzuy;
import com.google.android.gms.internal.firebase_auth_api.zzuz;
import com.google.android.gms.internal.firebase_auth_api.zzvy;
import com.google.android.gms.internal.firebase_auth_api.zzwa;
import com.google.android.gms.internal.firebase_auth_api.zzwh;
import com.google.android.gms.internal.firebase_auth_api.zzwj;
import com.google.android.gms.internal.firebase_auth_api.zzwq;
import com.google.android.gms.internal.firebase_auth_api.zzxg;
import com.google.android.gms.internal.firebase_auth_api.zzxq;
import com.google.android.gms.internal.firebase_auth_api.zzxy;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.UserProfileChangeRequest;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import tv.superawesome.lib.samodelspace.vastad.SAVASTAd;

// Shared holder; what the three object slots hold depends on kind.
public class DispatchHolder implements zzuz, ResponseListener, TaskRunner, CodecAdapter, ImageReaderSource {

    public static DispatchHolder sInstance;
    /**
     * Selects the role. The int constructor, zza and m switch on it, and the other methods rely on
     * it only through the casts they make.
     */
    public final int kind;
    /**
     * The three slots are typed Object so that one class can hold every role. Which type each slot
     * holds is fixed by the constructor that built the holder, so read the matching constructor
     * before touching a method.
     */
    public Object extra;
    public Object primary;
    public Object secondary;

    /**
     * Fills all three slots directly, taking them in the order extra, primary, secondary. The
     * four-argument constructor below takes primary first, so the two orders must not be mixed up
     * when picking an overload.
     */
    public DispatchHolder(int kind, Object extra, Object primary, Object secondary, boolean unused) {
        this.kind = kind;
        this.extra = extra;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Sets only the kind, so all three slots start out null until a caller assigns them.
     */
    public DispatchHolder(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Takes the same slots as the five-argument form, but in the order primary, secondary, extra,
     * with the kind last.
     */
    public DispatchHolder(Object primary, Object secondary, Object extra, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.extra = extra;
    }

    /**
     * Kind 16 gets the playback defaults in primary and PlaybackHooks.NONE in extra, and kind 19
     * gets a plain new Object in primary. Every other kind gets an empty MediaCodec.CryptoInfo in
     * extra, which queueSecureInput reads from the holder passed to it.
     */
    public DispatchHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 16:
                this.primary = PlaybackDefaults.DEFAULT;
                this.extra = PlaybackHooks.NONE;
                return;
            case 19:
                this.primary = new Object();
                return;
            default:
                this.extra = new MediaCodec.CryptoInfo();
                if (Platform.SDK_INT >= 24) {
                    new MediaCodec.CryptoInfo.Pattern(0, 0);
                }
                return;
        }
    }

    /**
     * Wraps a codec as kind 20. Before API 21, MediaCodec has no per-index buffer getters, so the
     * input and output buffer arrays are cached in secondary and extra; getInputBuffer,
     * getOutputBuffer and dequeueOutput index into these caches on older platforms.
     */
    public DispatchHolder(MediaCodec codec) {
        this.kind = 20;
        this.primary = codec;
        if (Platform.SDK_INT < 21) {
            this.secondary = codec.getInputBuffers();
            this.extra = codec.getOutputBuffers();
        }
    }

    /**
     * Builds an audio chain (kind 17) in primary: the caller's processors first, then a
     * SilenceSkipper, then a SpeedChanger. The last two are also kept in secondary and extra for
     * direct access. For example, two given processors produce a chain of length 4, with the
     * skipper at index 2 and the speed changer at index 3.
     */
    public DispatchHolder(SoundProcessor[] processors) {
        this.kind = 17;
        SilenceSkipper silenceSkipper = new SilenceSkipper();
        SpeedChanger speedChanger = new SpeedChanger();
        // The speed changer starts at speed and pitch 1.0, with all four formats NOT_SET and every
        // buffer taken from the shared SoundProcessor.EMPTY_BUFFER.
        speedChanger.speed = 1.0F;
        speedChanger.pitch = 1.0F;
        FormatSpec notSet = FormatSpec.NOT_SET;
        speedChanger.pendingInputFormat = notSet;
        speedChanger.pendingOutputFormat = notSet;
        speedChanger.inputFormat = notSet;
        speedChanger.outputFormat = notSet;
        ByteBuffer emptyBuffer = SoundProcessor.EMPTY_BUFFER;
        speedChanger.buffer = emptyBuffer;
        speedChanger.shortBuffer = emptyBuffer.asShortBuffer();
        speedChanger.outputBuffer = emptyBuffer;
        speedChanger.pendingOutputSampleRate = -1;
        // the given processors, followed by silence skipping and speed change
        SoundProcessor[] chain = new SoundProcessor[processors.length + 2];
        this.primary = chain;
        // The copy is needed because the chain array is two longer than the input, so the caller's
        // array is never resized or written to.
        System.arraycopy(processors, 0, chain, 0, processors.length);
        this.secondary = silenceSkipper;
        this.extra = speedChanger;
        chain[processors.length] = silenceSkipper;
        chain[processors.length + 1] = speedChanger;
    }

    /**
     * Kind 8 resolves the calendar style from the theme and builds ItemStyle objects from the
     * resource ids in that style. The styles at indices 1, 8 and 9 are kept, in extra, primary and
     * secondary respectively.
     */
    public DispatchHolder(Context context) {
        this.kind = 8;
        int themeResId = ThemeAttrs.resolveOrThrow(context, com.google.android.material.datepicker.j_2.class.getCanonicalName(), R.attr.calendarStyle);
        TypedArray attrs = context.obtainStyledAttributes(themeResId, StyleableArrays.materialCalendar);
        ItemStyle.create(context, attrs.getResourceId(3, 0));
        this.extra = ItemStyle.create(context, attrs.getResourceId(1, 0));
        ItemStyle.create(context, attrs.getResourceId(2, 0));
        ItemStyle.create(context, attrs.getResourceId(4, 0));
        ColorStateList textColor = ThemeColors.getColorStateList(context, attrs, 6);
        this.primary = ItemStyle.create(context, attrs.getResourceId(8, 0));
        ItemStyle.create(context, attrs.getResourceId(7, 0));
        this.secondary = ItemStyle.create(context, attrs.getResourceId(9, 0));
        Paint outlinePaint = new Paint();
        outlinePaint.setColor(textColor.getDefaultColor());
        // Recycled only after every read, because Android forbids reading a TypedArray once it has
        // been recycled.
        attrs.recycle();
    }

    /**
     * Kind 11 keeps the context and location manager, with a fresh LocationState in extra.
     */
    public DispatchHolder(Context context, LocationManager locationManager) {
        this.kind = 11;
        this.extra = new LocationState();
        this.primary = context;
        this.secondary = locationManager;
    }

    /**
     * Kind 27 constraint measuring. Primary is the list that collectMatchConstraints refills.
     * Secondary is one Measurement reused by every measureWidget call. Extra is the container that
     * applyDimensions lays out.
     */
    public DispatchHolder(WidgetContainer container) {
        this.kind = 27;
        this.primary = new ArrayList<>();
        this.secondary = new Measurement();
        this.extra = container;
    }

    /**
     * Kind 14 pairs a TypedArray with the Context used to resolve its resource references.
     * getDrawable, getCachedDrawable, getColorStateList and getFont read from it, and
     * recycleAttributes releases it.
     */
    public DispatchHolder(Context context, TypedArray attrs) {
        this.kind = 14;
        this.primary = context;
        this.secondary = attrs;
    }

    /**
     * Kind 25 takes the callback into primary, the cache entry into secondary and the spec into
     * extra, unlike the argument order.
     */
    public DispatchHolder(SourceSpec spec, CacheEntry entry, SourceCallback callback) {
        this.kind = 25;
        this.extra = spec;
        this.secondary = entry;
        this.primary = callback;
    }

    /**
     * The Handler is bound to the calling thread's Looper. On a thread without one,
     * Looper.myLooper() returns null and building the Handler fails, so this constructor must run
     * on a looper thread.
     */
    public DispatchHolder(PlaybackComponent component) {
        this.kind = 18;
        this.extra = component;
        this.primary = new Handler(Looper.myLooper());
        this.secondary = new PlaybackCallback(this);
    }

    /**
     * Throws any Throwable without declaring it: the cast to T is erased at runtime, so checked
     * exceptions escape methods that do not list them. The RuntimeException return type lets
     * callers write throw rethrowUnchecked(e), so the compiler sees that path end.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Kind 12 stores SystemIdInfo rows. Primary is the database, secondary inserts entries, and
     * extra is the reusable delete statement.
     */
    public DispatchHolder(Database database) {
        this.kind = 12;
        this.primary = database;
        this.secondary = new EntryInsertAdapter(database, 2);
        this.extra = new EntryDeleteStatement(database, 0);
    }

    /**
     * Tasks given to execute run in order on the wrapped executor; secondary posts to the main
     * thread.
     */
    public DispatchHolder(ExecutorService executor) {
        // Secondary is assigned before extra is built from this holder, so the MainExecutor is
        // created while the main-thread Handler is already in place.
        this.kind = 13;
        this.secondary = new Handler(Looper.getMainLooper());
        this.extra = new MainExecutor(this, 1);
        this.primary = new SerialExecutor(executor);
    }

    /**
     * Kind 21 starts with no chosen extractor. Secondary stays null until extractFrom picks one,
     * and extra later holds the current StreamInput.
     */
    public DispatchHolder(ExtractorFactory factory) {
        this.kind = 21;
        this.primary = factory;
    }

    /**
     * Turns DrmSettings into a DrmSessions manager. The license URI and request headers feed a
     * LicenseCallback, the forced track types are validated, and any offline key set id is copied
     * onto the result.
     */
    public static DrmSessions buildDrmSessions(DrmSettings settings) {
        TaggedHolder dataSourceFactory = new TaggedHolder(4, (byte) 0);
        dataSourceFactory.value = null;
        Uri licenseUri = settings.licenseUri;
        // A null license URI is passed on as null, not converted to a string.
        LicenseCallback callback = new LicenseCallback(licenseUri == null ? null : licenseUri.toString(),
                settings.forceDefaultLicenseUri, dataSourceFactory);
        Iterator iterator = settings.licenseRequestHeaders.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            // Calling getClass() on key and value throws NullPointerException for a null header
            // name or value before anything is stored.
            key.getClass();
            value.getClass();
            synchronized (callback.requestHeaders) {
                callback.requestHeaders.put(key, value);
            }
        }
        HashMap keyRequestParameters = new HashMap<>();
        ErrorPolicy errorPolicy = new ErrorPolicy(false);
        UUID uuid = settings.schemeUuid;
        DrmProvider provider = FrameworkDrm.DEFAULT_PROVIDER;
        // Fails with NullPointerException when the settings carry no scheme UUID.
        uuid.getClass();
        boolean multiSession = settings.multiSession;
        boolean playClearContent = settings.playClearContentWithoutKey;
        int[] trackTypes = IntLists.toArray(settings.forcedSessionTrackTypes);
        for (int trackType : trackTypes) {
            // Only track types 1 and 2 may be forced; any other value makes checkArgument throw.
            Checks.checkArgument(trackType == 2 || trackType == 1);
        }
        // DrmSessions receives its own copy, so later writes to trackTypes cannot reach it.
        int[] trackTypesCopy = trackTypes.clone();
        DrmSessions sessions = new DrmSessions(uuid, provider, callback, keyRequestParameters, multiSession,
                trackTypesCopy, playClearContent, errorPolicy, 300000L);
        byte[] keySetId = settings.keySetId;
        // Copies the key set id so the manager does not share the settings' array; a null id stays
        // null.
        byte[] keySetIdCopy = keySetId != null ? Arrays.copyOf(keySetId, keySetId.length) : null;
        // Requires that the new manager holds no sessions before its mode and offline key are set.
        Checks.checkState(sessions.sessions.isEmpty());
        sessions.mode = 0;
        sessions.offlineKeySetId = keySetIdCopy;
        return sessions;
    }

    /**
     * Refills primary with the container's children that have a dimension behavior of 3 on either
     * axis, then sets invalidated on the container's dependency graph. For example, a child with
     * behaviors {1,3} is collected, while one with {1,1} is not.
     */
    public void collectMatchConstraints(WidgetContainer container) {
        ((ArrayList) this.primary).clear();
        int size = container.children.size();
        for (int i = 0; i < size; i++) {
            Widget constraintWidget = (Widget) container.children.get(i);
            if (constraintWidget.dimensionBehaviors[0] == 3 || constraintWidget.dimensionBehaviors[1] == 3) {
                ((ArrayList) this.primary).add(constraintWidget);
            }
        }
        container.dependencyGraph.invalidated = true;
    }

    /**
     * Measures one widget with the shared Measurement in secondary. It copies in the widget's
     * behaviors, size and runPosition, clears the solver-pass flag so an earlier widget's true is
     * not returned, and hands the Measurement to constraintLayout.b. It then writes the measured
     * width, height and baseline back to the widget and returns the measured solver-pass flag.
     */
    public boolean measureWidget(int runPosition, androidx.constraintlayout.widget.e_2 constraintLayout, Widget widget) {
        int[] dimensions = widget.dimensionBehaviors;
        ((Measurement) this.secondary).horizontalBehavior = dimensions[0];
        ((Measurement) this.secondary).verticalBehavior = dimensions[1];
        ((Measurement) this.secondary).horizontalDimension = widget.getWidth();
        ((Measurement) this.secondary).verticalDimension = widget.getHeight();
        ((Measurement) this.secondary).measuredNeedsSolverPass = false;
        ((Measurement) this.secondary).measureStrategy = runPosition;
        boolean matchWidth = ((Measurement) this.secondary).horizontalBehavior == 3;
        boolean matchHeight = ((Measurement) this.secondary).verticalBehavior == 3;
        // A match-constraint axis with a positive ratio whose default is 4 is measured with
        // behavior 1. For example, behaviors {3,1}, ratio 1.5 and defaults {4,0} are measured with
        // horizontal behavior 1.
        boolean matchWidthRatio = matchWidth && widget.dimensionRatio > 0.0f;
        boolean matchHeightRatio = matchHeight && widget.dimensionRatio > 0.0f;
        int[] matchConstraints = widget.matchConstraintDefaults;
        if (matchWidthRatio && matchConstraints[0] == 4) {
            ((Measurement) this.secondary).horizontalBehavior = 1;
        }
        if (matchHeightRatio && matchConstraints[1] == 4) {
            ((Measurement) this.secondary).verticalBehavior = 1;
        }
        constraintLayout.b(widget, (Measurement) this.secondary);
        widget.setWidth(((Measurement) this.secondary).measuredWidth);
        widget.setHeight(((Measurement) this.secondary).measuredHeight);
        widget.hasBaseline = ((Measurement) this.secondary).measuredHasBaseline;
        widget.baselineDistance = ((Measurement) this.secondary).measuredBaseline;
        // Replaces the value set on the line above: hasBaseline ends up true only when the
        // measured baseline is above 0, whatever measuredHasBaseline said.
        widget.hasBaseline = ((Measurement) this.secondary).measuredBaseline > 0;
        ((Measurement) this.secondary).measureStrategy = 0;
        return ((Measurement) this.secondary).measuredNeedsSolverPass;
    }

    /**
     * Resizes the given container, restores its minimums, then lays out the container held in
     * extra with the given pass.
     */
    public void applyDimensions(WidgetContainer constraintLayout, int pass, int width, int height) {
        int savedMinWidth = constraintLayout.minWidth;
        int savedMinHeight = constraintLayout.minHeight;
        // Minimums are zeroed around setWidth and setHeight, so those calls run with minimums of
        // 0.
        constraintLayout.minWidth = 0;
        constraintLayout.minHeight = 0;
        constraintLayout.setWidth(width);
        constraintLayout.setHeight(height);
        // A negative saved minimum is restored as 0; for example, a saved minWidth of -5 becomes
        // 0, while 20 stays 20.
        if (savedMinWidth < 0) {
            constraintLayout.minWidth = 0;
        } else {
            constraintLayout.minWidth = savedMinWidth;
        }
        if (savedMinHeight < 0) {
            constraintLayout.minHeight = 0;
        } else {
            constraintLayout.minHeight = savedMinHeight;
        }
        // Extra is the container given at construction, which need not be the one passed in as
        // constraintLayout.
        WidgetContainer containerMeasurer = (WidgetContainer) this.extra;
        containerMeasurer.pass = pass;
        containerMeasurer.layout();
    }

    /**
     * Looks for a public method reachable through a public class. A non-public class is skipped
     * and its superclass searched recursively, so a public method inherited from a public ancestor
     * can still be found. The search returns null when the chain of superclasses runs out, when
     * getMethod finds no match, or when the match is not public.
     */
    public static Method findPublicMethod(Class<?> klass, String name, Class<?>[] parameterTypes) {
        Method method = null;
        if (klass == null) {
            return null;
        }
        try {
            if (!Modifier.isPublic(klass.getModifiers())) {
                return findPublicMethod(klass.getSuperclass(), name, parameterTypes);
            }
            method = klass.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            return null;
        }
        if (!Modifier.isPublic(method.getModifiers())) {
            return null;
        }
        return method;
    }

    /**
     * Uses the method name in secondary and the parameter types in extra; a null name returns null
     * straight away. When primary holds a Class, a match whose return type is not assignable to it
     * is rejected. For example, with primary String.class, a method returning Object gives null.
     */
    public Method findMethod(Class<?> cls) {
        String name = (String) this.secondary;
        if (name == null) {
            return null;
        }
        Method classMethod = findPublicMethod(cls, name, (Class<?>[]) this.extra);
        if (classMethod == null || this.primary == null || ((Class) this.primary).isAssignableFrom(classMethod.getReturnType())) {
            return classMethod;
        }
        return null;
    }

    public Object invokeMethod(Object object, Object... args) {
        // A null object throws NullPointerException here, before any lookup.
        Method method = findMethod(object.getClass());
        if (method == null) {
            throw new AssertionError("Method " + this.secondary + " not supported for object " + object);
        }
        try {
            return method.invoke(object, args);
        } catch (IllegalAccessException e) {
            AssertionError assertionError = new AssertionError("Unexpectedly could not call: " + method);
            assertionError.initCause(e);
            throw assertionError;
        } catch (InvocationTargetException e) {
            // passed on undeclared; invokeMethodOrThrow unwraps it
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Unlike invokeMethod, this unwraps failures from the target. A RuntimeException is rethrown
     * as it is, and any other target exception becomes an AssertionError with that exception as
     * its cause. The missing-method AssertionError is an Error, so catch (Exception) does not
     * intercept it.
     */
    public Object invokeMethodOrThrow(Object object, Object... args) {
        try {
            return invokeMethod(object, args);
        } catch (Exception e) {
            // invokeMethod passes InvocationTargetException on undeclared
            if (!(e instanceof InvocationTargetException)) {
                // Compiles without a throws clause because the try body declares no checked
                // exceptions, so Java's precise rethrow treats e as unchecked here.
                throw e;
            }
            Throwable targetException = ((InvocationTargetException) e).getTargetException();
            if (targetException instanceof RuntimeException) {
                throw ((RuntimeException) targetException);
            }
            AssertionError assertionError = new AssertionError("Unexpected exception");
            assertionError.initCause(targetException);
            throw assertionError;
        }
    }

    /**
     * Calls the method when it exists and returns quietly when it is missing or the access check
     * fails. Target exceptions are unwrapped the same way invokeMethodOrThrow unwraps them.
     */
    public void invokeMethodVoid(Object object, Object... args) {
        try {
            Method method = findMethod(object.getClass());
            if (method != null) {
                try {
                    method.invoke(object, args);
                } catch (IllegalAccessException e) {
                }
            }
        } catch (InvocationTargetException e) {
            Throwable targetException = e.getTargetException();
            if (targetException instanceof RuntimeException) {
                throw ((RuntimeException) targetException);
            }
            AssertionError assertionError = new AssertionError("Unexpected exception");
            assertionError.initCause(targetException);
            throw assertionError;
        }
    }

    /**
     * Prefers loading through Helpers.getDrawable by resource id. It falls back to the
     * TypedArray's own getDrawable when the attribute is unset or is not a resource reference, for
     * which getResourceId gives 0.
     */
    public Drawable getDrawable(int index) {
        if (((TypedArray) this.secondary).hasValue(index)) {
            int resourceId = ((TypedArray) this.secondary).getResourceId(index, 0);
            if (resourceId != 0) {
                return Helpers.getDrawable((Context) this.primary, resourceId);
            }
        }
        return ((TypedArray) this.secondary).getDrawable(index);
    }

    /**
     * Unlike getDrawable, this has no fallback: it returns null for an unset attribute or a
     * non-reference value, and otherwise asks the shared DrawableManager while holding that
     * manager's monitor.
     */
    public Drawable getCachedDrawable(int index) {
        if (!((TypedArray) this.secondary).hasValue(index)) {
            return null;
        }
        int resourceId = ((TypedArray) this.secondary).getResourceId(index, 0);
        if (resourceId == 0) {
            return null;
        }
        DrawableManager drawableManager = DrawableManager.get();
        Context context = (Context) this.primary;
        synchronized (drawableManager) {
            return drawableManager.resources.getDrawable(context, resourceId, true);
        }
    }

    /**
     * Tries the referenced resource first, then falls back to the TypedArray when the attribute is
     * unset, is not a reference, or the helper returns null.
     */
    public ColorStateList getColorStateList(int index) {
        if (((TypedArray) this.secondary).hasValue(index)) {
            int resourceId = ((TypedArray) this.secondary).getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = Helpers.getColorStateList((Context) this.primary, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return ((TypedArray) this.secondary).getColorStateList(index);
    }

    /**
     * After this call, no attribute reader on this holder may be used, because Android rejects
     * reads from a recycled TypedArray.
     */
    public void recycleAttributes() {
        ((TypedArray) this.secondary).recycle();
    }

    /**
     * Returns null when the attribute has no resource reference or the context is restricted.
     */
    public Typeface getFont(int index, int style, FontCallback callback) {
        int resourceId = ((TypedArray) this.secondary).getResourceId(index, 0);
        if (resourceId == 0) {
            return null;
        }
        // The TypedValue is created on first use and then reused as scratch space by every later
        // getFont call on this holder.
        if (this.extra == null) {
            this.extra = new TypedValue();
        }
        Context context = (Context) this.primary;
        return !context.isRestricted()
                ? FontLoader.loadFont(context, resourceId, (TypedValue) this.extra, style, callback, true, false)
                : null;
    }

    /**
     * Builds a kind 14 holder around freshly obtained attributes; recycleAttributes releases them
     * once reading is done.
     */
    public static DispatchHolder obtainStyledAttributes(Context context, AttributeSet attributeSet, int[] attrs, int defStyleAttr, int defStyleRes) {
        return new DispatchHolder(context, context.obtainStyledAttributes(attributeSet, attrs, defStyleAttr, defStyleRes));
    }

    /**
     * Passes an error string on according to kind. Kinds 1, 2, 3 and 5, and every unlisted kind,
     * pass str through android.support.v4.media.session.a_2.v to the zztl in secondary. Kind 4
     * sends that value to the zztl in field c of the o0_2 in extra. Kind 6 forwards the raw string
     * to the zzuz in primary.
     */
    @Override
    public void zza(String str) {
        switch (kind) {
            case 1:
                ((zztl) secondary).c(android.support.v4.media.session.a_2.v(str));
                return;
            case 2:
                ((zztl) secondary).c(android.support.v4.media.session.a_2.v(str));
                return;
            case 3:
                ((zztl) secondary).c(android.support.v4.media.session.a_2.v(str));
                return;
            case 4:
                ((o0_2) extra).c.c(android.support.v4.media.session.a_2.v(str));
                return;
            case 5:
                ((zztl) secondary).c(android.support.v4.media.session.a_2.v(str));
                return;
            case 6:
                ((zzuz) primary).zza(str);
                return;
            default:
                ((zztl) secondary).c(android.support.v4.media.session.a_2.v(str));
        }
    }

    /**
     * Continues a chain once a response arrives; the kind decides how the response is cast and
     * which request is sent next.
     */
    @Override
    public void m(zzuj response) {
        switch (kind) {
            // Kind 1 builds a zzvy from the credential in primary and the response's b value. It
            // sends the zzvy through the zzpt in extra, with an m0_2 carrying the zztl from
            // secondary.
            case 1:
                String token = ((zzwq) response).b;
                EmailAuthCredential emailAuthCredential = (EmailAuthCredential) primary;
                zzvy linkRequest = new zzvy(emailAuthCredential, token);
                zzpt api = (zzpt) extra;
                api.getClass();
                zztl callbacks = (zztl) secondary;
                // Throws if secondary is null, before any request is made.
                Preconditions.checkNotNull(callbacks);
                m0_2 resultCallback = new m0_2(api, callbacks, 2);
                api.a.c(linkRequest, resultCallback);
                return;
            // Kind 2 stores the response's b value in field e of the zzxy in primary, then sends
            // it with an AuthCallback that receives this holder twice.
            case 2:
                String token2 = ((zzwq) response).b;
                zzxy request = (zzxy) primary;
                request.e = token2;
                ((zzpt) extra).a.s(request, new AuthCallback(this, this, false, 8));
                return;
            // Kind 3 sets o to true and requires b to be non-empty; checkNotEmpty throws
            // IllegalArgumentException for a null or empty value. It then copies b into the zzxq
            // and sends it.
            case 3:
                zzwq tokenResponse = (zzwq) response;
                zzxq verifyRequest = (zzxq) primary;
                verifyRequest.o = true;
                String token3 = tokenResponse.b;
                Preconditions.checkNotEmpty(token3);
                verifyRequest.b = token3;
                ((zzpt) extra).a.p(verifyRequest, new AuthCallback(this, this, false, 9));
                return;
            // Kind 4 receives a zzwh user list, while secondary already holds a zzwq. With no
            // users, the zzuz in primary gets "No users." and nothing is sent. Otherwise a zzxg is
            // built from the first user, the b value of secondary and the attribute name from the
            // o0_2 in extra, and it is sent with a MultiCallback holding every piece.
            case 4:
                List list = ((zzwh) response).a.a;
                zzuy failureCallback = (zzuz) primary;
                if (list == null || list.isEmpty()) {
                    failureCallback.zza("No users.");
                } else {
                    zzwj userInfo = (zzwj) list.get(0);
                    zzxg updateRequest = new zzxg();
                    zzwq tokenResponse2 = (zzwq) secondary;
                    updateRequest.a(tokenResponse2.b);
                    o0_2 pending = (o0_2) extra;
                    String attribute = pending.b;
                    // These checks all run before the request is sent, so a missing attribute,
                    // callback, response or user fails without any request being made.
                    Preconditions.checkNotEmpty(attribute);
                    updateRequest.h.b.add(attribute);
                    zztl pendingCallbacks = pending.c;
                    Preconditions.checkNotNull(pendingCallbacks);
                    Preconditions.checkNotNull(tokenResponse2);
                    Preconditions.checkNotNull(userInfo);
                    Preconditions.checkNotNull(failureCallback);
                    pending.d.a.k(updateRequest, new MultiCallback(updateRequest, userInfo, pendingCallbacks, tokenResponse2, failureCallback, 11));
                }
                return;
            case 5:
                String token4 = ((zzwq) response).b;
                zzwa tokenRequest = (zzwa) primary;
                tokenRequest.b = token4;
                ((zzpt) extra).a.d(tokenRequest, new com.google.android.gms.internal.firebase_auth_api.g_2(this, 4));
                return;
            // Kind 6 uses the same empty-list rule, with the message "No users" and no period.
            // Otherwise the zzwq in secondary and the first user go straight to the zztl inside
            // the m0_2 in extra, and no further request is sent.
            case 6:
                List list2 = ((zzwh) response).a.a;
                if (list2 == null || list2.isEmpty()) {
                    ((zzuz) primary).zza("No users");
                } else {
                    m0_2 resultCallback2 = (m0_2) extra;
                    zztl resultCallbacks = resultCallback2.b;
                    zzwj firstUser = (zzwj) list2.get(0);
                    resultCallbacks.d((zzwq) secondary, firstUser);
                }
                return;
            // The default kind builds a zzxg from the UserProfileChangeRequest in primary, seeded
            // with the response's b value.
            default:
                zzwq tokenResponse3 = (zzwq) response;
                zzxg profileRequest = new zzxg();
                profileRequest.a(tokenResponse3.b);
                UserProfileChangeRequest userProfileChangeRequest = (UserProfileChangeRequest) primary;
                // The name step runs when c is true or a is non-null. A null a adds DISPLAY_NAME
                // to g.b, and a non-null a becomes field b. For example, c set with a null a lists
                // DISPLAY_NAME.
                if (userProfileChangeRequest.c || userProfileChangeRequest.a != null) {
                    String displayName = userProfileChangeRequest.a;
                    if (displayName == null) {
                        profileRequest.g.b.add("DISPLAY_NAME");
                    } else {
                        profileRequest.b = displayName;
                    }
                }
                // The photo step runs when d is true or e is non-null. Inside it, a null b adds
                // PHOTO_URL to g.b, and a non-null b becomes field f.
                if (userProfileChangeRequest.d || userProfileChangeRequest.e != null) {
                    String photoUrl = userProfileChangeRequest.b;
                    if (photoUrl == null) {
                        profileRequest.g.b.add("PHOTO_URL");
                    } else {
                        profileRequest.f = photoUrl;
                    }
                }
                // The finished request goes to the static zzpt.d together with the zzpt in extra,
                // the zztl in secondary, this holder and the response.
                zzpt.d((zzpt) extra, (zztl) secondary, this, tokenResponse3, profileRequest);
        }
    }

    @Override
    public MediaFormat getOutputFormat() {
        return ((MediaCodec) this.primary).getOutputFormat();
    }

    /**
     * Asks each parser in secondary in turn for an orientation from the buffer in primary. The
     * buffer is rewound after every attempt, even when a parser throws, so each parser reads from
     * the start. The first result other than -1 is returned, and -1 comes back for an empty list
     * or when rewind yields null.
     */
    @Override
    public int readMetadata() throws IOException {
        ByteBuffer byteBuffer = BufferUtil.rewind((ByteBuffer) this.primary);
        a0_2 options = (a0_2) this.extra;
        int result = -1;
        if (byteBuffer != null) {
            List list = (List) this.secondary;
            int count = list.size();
            for (int i = 0; i < count; i++) {
                OrientationParser parser = (OrientationParser) list.get(i);
                try {
                    result = parser.getOrientation(byteBuffer, options);
                } finally {
                    BufferUtil.rewind(byteBuffer);
                }
                if (result != -1) break;
            }
        }
        return result;
    }

    /**
     * The codec calls the CodecCallback on eventHandler's thread, and the callback receives both
     * this adapter and the listener.
     */
    @Override
    public void setFrameRenderedListener(RenderListener eventListener, Handler eventHandler) {
        CodecCallback listener = new CodecCallback(this, eventListener, 1);
        ((MediaCodec) this.primary).setOnFrameRenderedListener(listener, eventHandler);
    }

    @Override
    public void setParameters(Bundle params) {
        ((MediaCodec) this.primary).setParameters(params);
    }

    @Override
    public void releaseOutput(int index, long renderTimestampNs) {
        ((MediaCodec) this.primary).releaseOutputBuffer(index, renderTimestampNs);
    }

    /**
     * With a timeout of 0 this returns at once, giving MediaCodec.INFO_TRY_AGAIN_LATER when no
     * input buffer is free.
     */
    @Override
    public int dequeueInput() {
        return ((MediaCodec) this.primary).dequeueInputBuffer(0);
    }

    @Override
    public void flush() {
        ((MediaCodec) this.primary).flush();
    }

    /**
     * The CryptoInfo comes from the extra slot of another holder, the kind set up by the int
     * constructor's default branch. Offset and flags are passed as 0.
     */
    @Override
    public void queueSecureInput(int index, DispatchHolder cryptoHolder, long presentationTimeUs) {
        MediaCodec.CryptoInfo cryptoInfo = (MediaCodec.CryptoInfo) cryptoHolder.extra;
        ((MediaCodec) this.primary).queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, 0);
    }

    /**
     * Offset is fixed at 0, so size counts bytes from the start of the buffer.
     */
    @Override
    public void queueInput(int index, long presentationTimeUs, int size, int flags) {
        ((MediaCodec) this.primary).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    /**
     * MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED is never returned to the caller. Below API
     * 21 the cached output array in extra is refetched before retrying. A timeout of 0 means the
     * call never blocks.
     */
    @Override
    public int dequeueOutput(MediaCodec.BufferInfo info) {
        int index;
        do {
            MediaCodec codec = (MediaCodec) this.primary;
            index = codec.dequeueOutputBuffer(info, 0);
            // The cache only needs refetching below API 21. On newer platforms the loop simply
            // asks again until it gets a real index or status.
            if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED && Platform.SDK_INT < 21) {
                this.extra = codec.getOutputBuffers();
            }
        } while (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED);
        return index;
    }

    /**
     * Decodes from the start of the buffer in primary through a BufferStream. BitmapFactory
     * returns null when the bytes cannot be decoded.
     */
    @Override
    public Bitmap decodeBitmap(BitmapFactory.Options options) {
        ByteBuffer prepared = BufferUtil.rewind((ByteBuffer) this.primary);
        return BitmapFactory.decodeStream(new BufferStream(prepared), null, options);
    }

    @Override
    public void releaseOutputBuffer(int index, boolean render) {
        ((MediaCodec) this.primary).releaseOutputBuffer(index, render);
    }

    /**
     * Below API 21, this indexes the array cached in extra, which dequeueOutput refreshes. After
     * release() extra is null, so this lookup then fails with NullPointerException.
     */
    @Override
    public ByteBuffer getOutputBuffer(int index) {
        if (Platform.SDK_INT >= 21) {
            return ((MediaCodec) this.primary).getOutputBuffer(index);
        } else {
            return ((ByteBuffer[]) this.extra)[index];
        }
    }

    @Override
    public void reset() {

    }

    /**
     * Drops the cached buffer arrays before releasing the codec. Primary still holds the released
     * codec afterwards, and MediaCodec throws IllegalStateException for calls made after release.
     */
    @Override
    public void release() {
        this.secondary = null;
        this.extra = null;
        ((MediaCodec) this.primary).release();
    }

    /**
     * Rewinds the buffer in primary and lets Helpers.getImageType check it against the parser list
     * in secondary.
     */
    @Override
    public ImageHeaderParser.ImageType getImageType() throws IOException {
        ByteBuffer byteBuffer = BufferUtil.rewind((ByteBuffer) this.primary);
        return Helpers.getImageType((List) this.secondary, byteBuffer);
    }

    /**
     * Mirrors getOutputBuffer, but below API 21 it reads the input array cached in secondary at
     * construction.
     */
    @Override
    public ByteBuffer getInputBuffer(int index) {
        if (Platform.SDK_INT >= 21) {
            return ((MediaCodec) this.primary).getInputBuffer(index);
        } else {
            return ((ByteBuffer[]) this.secondary)[index];
        }
    }

    /**
     * MediaCodec provides setOutputSurface only from API 23.
     */
    @Override
    public void setOutputSurface(Surface surface) {
        ((MediaCodec) this.primary).setOutputSurface(surface);
    }

    @Override
    public void setScalingMode(int scalingMode) {
        ((MediaCodec) this.primary).setVideoScalingMode(scalingMode);
    }

    /**
     * Only valid on a kind 13 holder, where primary is the SerialExecutor.
     */
    public void execute(Runnable runnable) {
        ((SerialExecutor) this.primary).execute(runnable);
    }

    /**
     * Installs a new StreamInput in extra on every call, and getPosition reads it. The first call
     * chooses an extractor: a single candidate is used without sniffing, and otherwise the
     * candidates are sniffed in order and the first to accept wins. The choice stays in secondary,
     * and init runs only when it is made.
     */
    public void extractFrom(DataReader dataReader, Uri uri, long streamStartPosition, long streamLength, ExtractorSink extractorOutput)
            throws HttpSourceException, AssetSourceException, ContentSourceException, FileSourceException, ReadException,
            UdpSourceException, InterruptedIOException, StreamParseException {
        StreamInput positionHolder = new StreamInput(dataReader, streamStartPosition, streamLength);
        this.extra = positionHolder;
        // An extractor was already chosen, so only the new input is installed and init is not
        // repeated.
        if (this.secondary != null) {
            return;
        }
        // The factory is asked for candidates only here, when no extractor has been chosen yet.
        StreamExtractor[] extractors = ((ExtractorFactory) this.primary).createExtractors();
        if (extractors.length == 1) {
            this.secondary = extractors[0];
        } else {
            for (StreamExtractor candidate : extractors) {
                try {
                    if (candidate.sniff(positionHolder)) {
                        this.secondary = candidate;
                        break;
                    }
                } catch (EOFException e) {
                    // the stream ended before this extractor could decide; try the next one
                } finally {
                    // After each sniff, either an extractor was chosen or the read position must
                    // still equal the start. peekPosition is reset to 0 so the next candidate
                    // peeks from the beginning.
                    Checks.checkState(this.secondary != null || positionHolder.position == streamStartPosition);
                    positionHolder.peekPosition = 0;
                }
            }
            // For example, candidates A and B that both reject the stream give "None of the
            // available extractors (A, B) could read the stream."
            if (this.secondary == null) {
                StringBuilder message = new StringBuilder("None of the available extractors (");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < extractors.length; i++) {
                    sb.append(extractors[i].getClass().getSimpleName());
                    if (i < extractors.length - 1) {
                        sb.append(", ");
                    }
                }
                String text = message.append(sb.toString()).append(") could read the stream.").toString();
                // A null uri throws NullPointerException here, before the parse failure is raised.
                uri.getClass();
                throw new StreamParseException(text, null, false, 1);
            }
        }
        ((StreamExtractor) this.secondary).init(extractorOutput);
    }

    /**
     * Returns -1 until extractFrom has installed an input, and the input's current position after
     * that.
     */
    public long getPosition() {
        StreamInput positionHolder = (StreamInput) this.extra;
        return positionHolder != null ? positionHolder.position : -1L;
    }

    /**
     * Inserts inside a transaction. If insert throws, setTransactionSuccessful is skipped, and
     * endTransaction still runs from finally.
     */
    public void insertSystemIdInfo(SystemIdEntry entry) {
        ((Database) this.primary).assertNotSuspendingTransaction();
        ((Database) this.primary).beginTransaction();
        try {
            ((EntryInsertAdapter) this.secondary).insert(entry);
            ((Database) this.primary).setTransactionSuccessful();
        } finally {
            ((Database) this.primary).endTransaction();
        }
    }

    /**
     * Returns the first row matching the work spec id, or null when no row matches. A null id is
     * bound as SQL NULL, and since = never matches NULL in SQL, that lookup also returns null.
     */
    public SystemIdEntry getSystemIdInfo(String workSpecId) {
        Query query = Query.acquire(1, "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?");
        if (workSpecId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, workSpecId);
        }
        ((Database) this.primary).assertNotSuspendingTransaction();
        final Cursor cursor = ((Database) this.primary).query(query);
        try {
            // Missing columns throw here, and the finally block still closes the cursor and
            // releases the query.
            final int workSpecIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "work_spec_id");
            final int systemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "system_id");
            SystemIdEntry entry;
            if (cursor.moveToFirst()) {
                final String storedWorkSpecId = cursor.getString(workSpecIdIndex);
                final int systemId = cursor.getInt(systemIdIndex);
                entry = new SystemIdEntry(storedWorkSpecId, systemId);
            } else {
                entry = null;
            }
            return entry;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Borrows the shared delete statement from extra, binds the id (null as SQL NULL) and runs it
     * in a transaction. The finally block hands the statement back, so it can be reused even after
     * a failure.
     */
    public void deleteSystemIdInfo(String workSpecId) {
        ((Database) this.primary).assertNotSuspendingTransaction();
        final SharedStatement deleteStatement = (EntryDeleteStatement) this.extra;
        final Statement statement = deleteStatement.acquire();
        if (workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, workSpecId);
        }
        ((Database) this.primary).beginTransaction();
        try {
            statement.executeUpdateDelete();
            ((Database) this.primary).setTransactionSuccessful();
        } finally {
            ((Database) this.primary).endTransaction();
            deleteStatement.release(statement);
        }
    }

    /**
     * Handles the response for the VAST ad in secondary. On failure, or when the body has no Ad
     * element, the listener gets the original ad.
     */
    @Override
    public void parseVastAd(final int status, final String body, final boolean success) {
        final VastParser parser = (VastParser) this.extra;
        final SAVASTAd originalAd = (SAVASTAd) this.secondary;
        final VastListener listener = (VastListener) this.primary;
        if (!success) {
            listener.onComplete(originalAd);
        }
        else {
            try {
                final Element adElement = XmlHelper.firstElement(XmlHelper.parse(body), "Ad");
                if (adElement == null) {
                    listener.onComplete(originalAd);
                }
                else {
                    final SAVASTAd parsedAd = parser.parseAd(adElement);
                    // Ordinal 0 reports the original ad. Ordinals 1 and 2 first merge the original
                    // into the parsed ad; ordinal 1 then completes with it, and ordinal 2 passes
                    // it with its a value to parser.loadWrapper. No other ordinal calls the
                    // listener here.
                    switch (parsedAd.b.ordinal()) {
                        case 0: {
                            listener.onComplete(originalAd);
                            break;
                        }
                        case 1: {
                            final String originalValue = originalAd.c;
                            // A non-null c on the original replaces the parsed one. For example,
                            // an original c of "x" wins, while a null original keeps the parsed
                            // value. The original's e and d entries are appended after the parsed
                            // ones.
                            parsedAd.c = ((originalValue == null) ? parsedAd.c : originalValue);
                            parsedAd.e.addAll(originalAd.e);
                            parsedAd.d.addAll(originalAd.d);
                            listener.onComplete(parsedAd);
                            break;
                        }
                        case 2: {
                            final String originalValue = originalAd.c;
                            parsedAd.c = ((originalValue == null) ? parsedAd.c : originalValue);
                            parsedAd.e.addAll(originalAd.e);
                            parsedAd.d.addAll(originalAd.d);
                            parser.loadWrapper(parsedAd.a, parsedAd, listener);
                            break;
                        }
                    }
                }
            }
            catch (ParserConfigurationException | IOException | SAXException | NullPointerException ex) {
                // NullPointerException is caught along with the parser errors, so a null
                // dereference while parsing also reports the original ad.
                listener.onComplete(originalAd);
            }
        }
    }
}
