/*
 * A contract for image header parsers: getType reports the format found in the buffer. Both
 * methods read from the buffer, so a caller trying several parsers must rewind it between them.
 */
package app.headers;

import com.bumptech.glide.load.ImageHeaderParser;
import com.google.android.gms.internal.firebase_auth_api.a0_2;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Reads an image header; the caller hands parsers in.
 */
public interface OrientationParser {
    /** The orientation, or -1 when the header has none this parser knows. */
    int getOrientation(ByteBuffer buffer, a0_2 options) throws IOException;

    ImageHeaderParser.ImageType getType(ByteBuffer buffer) throws IOException;
}
