/*
 * Resource and image helpers. Drawables and colour lists come from the context. getImageType asks
 * a list of header parsers, in order, for an image type and rewinds the buffer after each one. A
 * colour id that is missing gives null rather than an exception.
 */
package app.support;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import app.buffers.BufferUtil;
import app.headers.OrientationParser;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

public final class Helpers {
    public static Drawable getDrawable(Context context, int resId) {
        // Context.getDrawable needs API level 21.
        return context.getDrawable(resId);
    }

    /** Null when the resource is no colour. */
    public static ColorStateList getColorStateList(Context context, int resId) {
        try {
            // Context.getColorStateList needs API level 23. An unknown id throws
            // NotFoundException, which becomes null here.
            return context.getColorStateList(resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * The first type other than UNKNOWN that a parser finds, each parser reading from the start.
     */
    public static ImageHeaderParser.ImageType getImageType(List parsers, ByteBuffer buffer) throws IOException {
        // A null buffer, like an empty list, gives UNKNOWN.
        if (buffer != null) {
            for (Object parser : parsers) {
                try {
                    // Each element is cast to OrientationParser, so the list must hold only those.
                    ImageHeaderParser.ImageType type = ((OrientationParser) parser).getType(buffer);
                    if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                        return type;
                    }
                } finally {
                    // The finally block rewinds after every parser, even one that throws, so the
                    // next parser starts at offset 0. It also runs before a found type is
                    // returned.
                    BufferUtil.rewind(buffer);
                }
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
