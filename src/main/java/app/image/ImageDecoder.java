package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Decodes image bytes (PNG, JPEG...) received or stored for the band into a Bitmap; one shared instance. */
public final class ImageDecoder {
    private static final ImageDecoder INSTANCE = new ImageDecoder();

    public static ImageDecoder getInstance() {
        return INSTANCE;
    }

    /** The image in data[offset, offset + length); null when those bytes are no image. */
    public Bitmap decode(byte[] data, int offset, int length) {
        return BitmapFactory.decodeByteArray(data, offset, length);
    }
}
