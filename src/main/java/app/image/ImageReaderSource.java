/*
 * An image that can report its metadata and type, and decode to a Bitmap with the given options.
 * The two header reads can throw IOException.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

/**
 * An image to read the header of and decode.
 */
public interface ImageReaderSource {
    int readMetadata() throws IOException;

    Bitmap decodeBitmap(BitmapFactory.Options options);

    ImageHeaderParser.ImageType getImageType() throws IOException;
}
