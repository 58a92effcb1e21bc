/*
 * Robolectric tests of DispatchHolder, whose constructor overload selects its role: MediaCodec
 * adapter, image header and bitmap reader, styled attribute reader, theme calendar style reader,
 * layout measurer, audio processor chain or plain holder. Most roles keep their state in the
 * shared primary, secondary and extra slots, which the tests read directly, so moving a value to
 * another slot breaks them. Each test builds its own holders on the Robolectric application
 * context.
 */
package app.compat;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Surface;

import app.audio.FormatSpec;
import app.audio.SoundProcessor;
import app.audio.SpeedChanger;
import app.cache.CacheEntry;
import app.calendar.ItemStyle;
import app.codec.CodecAdapter;
import app.codec.CodecCallback;
import app.headers.OrientationParser;
import app.layout.Widget;
import app.layout.WidgetContainer;
import app.lib.R;
import app.location.LocationState;
import app.measure.Measurement;
import app.playback.PlaybackCallback;
import app.playback.PlaybackComponent;
import app.playback.PlaybackDefaults;
import app.playback.PlaybackHooks;
import app.playback.SilenceSkipper;
import app.render.SourceCallback;
import app.render.SourceSpec;

import androidx.constraintlayout.widget.e_2;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.google.android.gms.internal.firebase_auth_api.a0_2;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DispatchHolderAndroidTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void adaptsAMediaCodec() throws Exception {
        // The fake decoder has 16-byte input and output buffers and copies each input buffer
        // straight to output, so output bytes equal input bytes.
        ShadowMediaCodec.addDecoder("audio/raw-test", new ShadowMediaCodec.CodecConfig(16, 16, (in, out) -> out.put(in)));
        MediaCodec codec = MediaCodec.createDecoderByType("audio/raw-test");
        MediaFormat format = MediaFormat.createAudioFormat("audio/raw-test", 8000, 1);
        // The codec is configured without a surface or crypto and started before the adapter
        // dequeues any buffer.
        codec.configure(format, null, null, 0);
        codec.start();
        DispatchHolder adapter = new DispatchHolder(codec);
        int input = adapter.dequeueInput();
        adapter.getInputBuffer(input).put(new byte[] {1, 2, 3});
        // The 42 queued here must come back as the output's presentation time.
        adapter.queueInput(input, 42, 3, 0);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int output = adapter.dequeueOutput(info);
        // Negative results mean no buffer is ready yet or the format changed, so dequeue repeats;
        // the adapter must never report INFO_OUTPUT_BUFFERS_CHANGED.
        while (output < 0) {
            assertNotEquals(MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED, output);
            output = adapter.dequeueOutput(info);
        }
        assertEquals(42, info.presentationTimeUs);
        ByteBuffer out = adapter.getOutputBuffer(output);
        assertEquals(3, out.remaining());
        // Three bytes remain and index 1 holds the second byte written, 2, so the output starts at
        // the copied data in its original order.
        assertEquals(2, out.get(1));
        adapter.releaseOutputBuffer(output, false);
        assertNotNull(adapter.getOutputFormat());
        // An empty parameter Bundle and the scale-to-fit mode pass through to the codec without
        // error.
        adapter.setParameters(new Bundle());
        adapter.setScalingMode(MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        // reaches the codec, which was configured without a surface
        assertThrows(IllegalStateException.class,
                () -> adapter.setOutputSurface(new Surface(new SurfaceTexture(0))));
        // Secure input uses a holder built with 0, whose extra is a MediaCodec.CryptoInfo, as
        // holdersFillTheirSlots checks.
        adapter.queueSecureInput(adapter.dequeueInput(), new DispatchHolder(0), 7);
        List<Long> rendered = new ArrayList<>();
        // The adapter registers a CodecCallback on the codec; reading the codec's private listener
        // field and firing it checks that 99 reaches the wrapped listener.
        adapter.setFrameRenderedListener((c, time, nanos) -> rendered.add(time), new Handler());
        MediaCodec.OnFrameRenderedListener listener = ReflectionHelpers.getField(codec, "mOnFrameRenderedListener");
        assertTrue(listener instanceof CodecCallback);
        listener.onFrameRendered(codec, 99, 1);
        assertEquals(List.of(99L), rendered);
        // Flush comes before release, since a released codec can no longer be flushed.
        adapter.flush();
        adapter.release();
    }

    /**
     * Each fake parser consumes one byte and matches only when it equals orientationByte; a match
     * takes the next byte as the orientation, so parser order and read position both matter.
     */
    private static OrientationParser parser(int orientationByte, ImageType type) {
        return new OrientationParser() {
            @Override
            public int getOrientation(ByteBuffer buffer, a0_2 options) {
                return buffer.get() == orientationByte ? buffer.get() : -1;
            }

            @Override
            public ImageType getType(ByteBuffer buffer) {
                return buffer.get() == orientationByte ? type : ImageType.UNKNOWN;
            }
        };
    }

    @Test
    public void readsImageHeadersAndDecodes() throws Exception {
        // Parsers are tried in list order: the first never matches header byte 1, the second does,
        // so the third never decides.
        List<OrientationParser> parsers = List.of(parser(9, ImageType.GIF), parser(1, ImageType.PNG), parser(1, ImageType.JPEG));
        ByteBuffer header = ByteBuffer.wrap(new byte[] {1, 6});
        // The position is moved to the end, yet readMetadata still returns 6, so the holder reads
        // from index 0 rather than from the current position.
        header.position(2);
        DispatchHolder source = new DispatchHolder(header, parsers, new a0_2(), 0);
        assertEquals(6, source.readMetadata());
        // The GIF parser's UNKNOWN is passed over and the first matching parser gives PNG, so JPEG
        // is never reached.
        assertEquals(ImageType.PNG, source.getImageType());
        // Header byte 2 matches no parser, giving -1; a null buffer gives -1 and UNKNOWN, and must
        // not reach the parsers, whose buffer.get() would throw.
        assertEquals(-1, new DispatchHolder(ByteBuffer.wrap(new byte[] {2, 6}), parsers, null, 0).readMetadata());
        assertEquals(-1, new DispatchHolder(null, parsers, null, 0).readMetadata());
        assertEquals(ImageType.UNKNOWN, new DispatchHolder(null, parsers, null, 0).getImageType());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        ByteBuffer image = ByteBuffer.wrap(png.toByteArray());
        // Starting at position 5 inside the PNG still decodes the whole 3 by 2 image, so decoding
        // also begins at index 0.
        image.position(5);
        Bitmap bitmap = new DispatchHolder(image, parsers, null, 0).decodeBitmap(new BitmapFactory.Options());
        assertEquals(3, bitmap.getWidth());
        assertEquals(2, bitmap.getHeight());
    }

    /**
     * Indexes 0, 1 and 2 of the returned holder follow this array: textColor, background,
     * fontFamily.
     */
    private DispatchHolder styled(AttributeSet set) {
        int[] attrs = {android.R.attr.textColor, android.R.attr.background, android.R.attr.fontFamily};
        return DispatchHolder.obtainStyledAttributes(context, set, attrs, 0, 0);
    }

    @Test
    public void readsStyledAttributes() {
        // All three attributes are resource references, the case in which state lists, cached
        // drawables and fonts get resolved.
        DispatchHolder refs = styled(Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.textColor, "@android:color/primary_text_dark")
                .addAttribute(android.R.attr.background, "@android:drawable/ic_delete")
                .addAttribute(android.R.attr.fontFamily, "@font/mono").build());
        // The reference resolves to the full state list, so its default colour matches the
        // platform list and it stays stateful.
        assertEquals(context.getColorStateList(android.R.color.primary_text_dark).getDefaultColor(),
                refs.getColorStateList(0).getDefaultColor());
        assertTrue(refs.getColorStateList(0).isStateful());
        assertNotNull(refs.getDrawable(1));
        assertNotNull(refs.getCachedDrawable(1));
        // Each getCachedDrawable call returns a different Drawable object.
        assertNotSame(refs.getCachedDrawable(1), refs.getCachedDrawable(1));
        // A font reference with the BOLD style and a null callback yields a Typeface.
        assertNotNull(refs.getFont(2, android.graphics.Typeface.BOLD, null));
        refs.recycleAttributes();
        DispatchHolder plain = styled(Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.textColor, "#ff00ff00")
                .addAttribute(android.R.attr.background, "#ff0000ff").build());
        // A literal colour yields a list whose default is that colour, 0xff00ff00 here.
        assertEquals(0xff00ff00, plain.getColorStateList(0).getDefaultColor());
        assertEquals(0xff0000ff, ((ColorDrawable) plain.getDrawable(1)).getColor());
        // With a literal colour background getCachedDrawable returns null, and with fontFamily
        // missing getFont returns null.
        assertNull(plain.getCachedDrawable(1));
        assertNull(plain.getFont(2, 0, null));
        plain.recycleAttributes();
    }

    @Test
    public void readsCalendarStylesFromTheTheme() {
        assertEquals(0x7f0402a7, R.attr.calendarStyle);
        // AppTheme supplies a calendar style, so extra, primary and secondary are filled with
        // ItemStyle values whose text colours come from it.
        DispatchHolder calendar = new DispatchHolder(new ContextThemeWrapper(context, R.style.AppTheme));
        assertEquals(0xFF9E9E9E, ((ItemStyle) calendar.extra).textColor.getDefaultColor());
        assertEquals(0xFF1565C0, ((ItemStyle) calendar.primary).textColor.getDefaultColor());
        assertEquals(0xFFC62828, ((ItemStyle) calendar.secondary).textColor.getDefaultColor());
        // A theme without that style fails during construction with IllegalArgumentException, and
        // the message starts with the name of the class that requires it.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> new DispatchHolder(new ContextThemeWrapper(context, android.R.style.Theme_Material)));
        assertTrue(e.getMessage().startsWith("com.google.android.material.datepicker.j_2 requires"));
    }

    /**
     * Index 0 of dimensionBehaviors holds the horizontal behaviour and index 1 the vertical one.
     */
    private static Widget widget(int horizontal, int vertical, int width, int height) {
        Widget widget = new Widget();
        widget.dimensionBehaviors[0] = horizontal;
        widget.dimensionBehaviors[1] = vertical;
        widget.setWidth(width);
        widget.setHeight(height);
        return widget;
    }

    @Test
    public void measuresWidgets() {
        // Behaviour 3 in either dimension marks a child for collection; fixed uses neither.
        WidgetContainer container = new WidgetContainer();
        Widget fixed = widget(0, 0, 10, 10);
        Widget matchWidth = widget(3, 0, 10, 10);
        Widget matchHeight = widget(1, 3, 10, 10);
        container.children.add(fixed);
        container.children.add(matchWidth);
        container.children.add(matchHeight);
        DispatchHolder layout = new DispatchHolder(container);
        // Collecting twice still leaves two entries, so each call rebuilds primary rather than
        // appending to it, and the container's dependency graph is marked invalidated.
        layout.collectMatchConstraints(container);
        layout.collectMatchConstraints(container);
        assertEquals(List.of(matchWidth, matchHeight), layout.primary);
        assertTrue(container.dependencyGraph.invalidated);

        e_2 measurer = new e_2();
        // Under mode 2 a widget with horizontal behaviour 1 returns false, while matchWidth
        // returns true, ends with width 0 and takes baseline 5 from the measurer, with strategy 0
        // recorded in secondary.
        assertFalse(layout.measureWidget(2, measurer, widget(1, 0, 30, 20)));
        assertTrue(layout.measureWidget(2, measurer, matchWidth));
        assertEquals(0, matchWidth.getWidth());
        assertEquals(5, matchWidth.baselineDistance);
        assertTrue(matchWidth.hasBaseline);
        assertEquals(0, ((Measurement) layout.secondary).measureStrategy);
        // With ratio 2 and horizontal default 4, mode 1 returns false and leaves the width at 40.
        Widget ratio = widget(3, 0, 40, 10);
        ratio.dimensionRatio = 2f;
        ratio.matchConstraintDefaults[0] = 4;
        assertFalse(layout.measureWidget(1, measurer, ratio));
        assertEquals(40, ratio.getWidth());
        // An 8 by 1 widget ends without a baseline.
        Widget flat = widget(0, 0, 8, 1);
        layout.measureWidget(1, measurer, flat);
        assertFalse(flat.hasBaseline);

        // minWidth 50 is kept as it is, while the negative minHeight is raised to 0.
        container.minWidth = 50;
        container.minHeight = -5;
        // Width becomes 20 and pass 3; children collected earlier take 20 or 30 on their
        // behaviour-3 axis, and fixed keeps 10.
        layout.applyDimensions(container, 3, 20, 30);
        assertEquals(20, container.getWidth());
        assertEquals(50, container.minWidth);
        assertEquals(0, container.minHeight);
        assertEquals(3, container.pass);
        assertEquals(20, matchWidth.getWidth());
        assertEquals(30, matchHeight.getHeight());
        assertEquals(10, fixed.getWidth());
    }

    @Test
    public void chainsSoundProcessors() {
        SoundProcessor first = new SoundProcessor() {};
        SoundProcessor second = new SoundProcessor() {};
        // The two given processors come first, followed by a SilenceSkipper and a SpeedChanger
        // that the holder creates and also keeps in secondary and extra.
        DispatchHolder audio = new DispatchHolder(new SoundProcessor[] {first, second});
        SoundProcessor[] chain = (SoundProcessor[]) audio.primary;
        assertEquals(4, chain.length);
        assertSame(first, chain[0]);
        assertSame(second, chain[1]);
        assertTrue(chain[2] instanceof SilenceSkipper);
        assertSame(audio.secondary, chain[2]);
        SpeedChanger speed = (SpeedChanger) chain[3];
        assertSame(audio.extra, speed);
        // The SpeedChanger starts neutral: speed and pitch 1, formats NOT_SET, the shared empty
        // buffer and a pending sample rate of -1.
        assertEquals(1f, speed.speed, 0f);
        assertEquals(1f, speed.pitch, 0f);
        assertSame(FormatSpec.NOT_SET, speed.inputFormat);
        assertSame(FormatSpec.NOT_SET, speed.pendingOutputFormat);
        assertSame(SoundProcessor.EMPTY_BUFFER, speed.outputBuffer);
        assertEquals(-1, speed.pendingOutputSampleRate);
    }

    @Test
    public void holdersFillTheirSlots() {
        LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Given a context and a LocationManager, the holder keeps the manager in secondary and a
        // new LocationState in extra.
        DispatchHolder location = new DispatchHolder(context, locations);
        assertTrue(location.extra instanceof LocationState);
        assertSame(locations, location.secondary);
        // Built with 16, the holder fills primary with PlaybackDefaults.DEFAULT and extra with
        // PlaybackHooks.NONE.
        DispatchHolder defaults = new DispatchHolder(16);
        assertSame(PlaybackDefaults.DEFAULT, defaults.primary);
        assertSame(PlaybackHooks.NONE, defaults.extra);
        PlaybackComponent component = new PlaybackComponent() {};
        // A PlaybackComponent holder keeps the component in extra, a Handler on the calling
        // thread's Looper in primary, and in secondary a PlaybackCallback that points back at the
        // holder.
        DispatchHolder playback = new DispatchHolder(component);
        assertSame(component, playback.extra);
        assertEquals(android.os.Looper.myLooper(), ((Handler) playback.primary).getLooper());
        assertSame(playback, ((PlaybackCallback) playback.secondary).holder);
        // Built with 19 the holder fills primary, and built with 0 its extra is a CryptoInfo.
        assertNotNull(new DispatchHolder(19).primary);
        assertTrue(new DispatchHolder(0).extra instanceof MediaCodec.CryptoInfo);
        SourceSpec spec = new SourceSpec();
        CacheEntry entry = new CacheEntry();
        SourceCallback callback = new SourceCallback() {};
        // The three-argument form stores spec, entry and callback in extra, secondary and primary,
        // the reverse of the argument order.
        DispatchHolder source = new DispatchHolder(spec, entry, callback);
        assertSame(spec, source.extra);
        assertSame(entry, source.secondary);
        assertSame(callback, source.primary);
    }
}
