/*
 * Wraps a BarhopperV3 recognizer for barcode detection. The constructor copies the wanted formats
 * from DetectorConfig into one RecognitionOptions that every detect call reuses. The barhopper
 * field must be assigned before detect runs. detect passes an image buffer and the frame's width
 * and height to the recognizer and returns its raw response. The static parseResult separately
 * turns a RawBarcode into a Barcode, adding an extra value pulled from text by a regex.
 */
package app.barcode;

import android.content.Context;

import com.google.android.libraries.barhopper.BarhopperV3;
import com.google.android.libraries.barhopper.RecognitionOptions;

import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import recognition.RawBarcode;
import com.google.photos.vision.barhopper.BarhopperProto$BarhopperResponse;

import vision.Barcode;
import vision.Detector;
import vision.DetectorConfig;
import vision.ImageFrame;

public final class BarcodeDetector extends Detector {
    /**
     * The six lengths sum to 36, the number of rows in scales.
     */
    public static final int[] lengths = new int[]{5, 7, 7, 7, 5, 5};
    public static final double[][] scales = new double[][]{{0.075D, 1.0D}, {0.1D, 1.0D}, {0.125D, 1.0D}, {0.2D, 2.0D}, {0.2D, 0.5D}, {0.15D, 1.0D}, {0.2D, 1.0D}, {0.25D, 1.0D}, {0.35D, 2.0D}, {0.35D, 0.5D}, {0.35D, 3.0D}, {0.35D, 0.3333D}, {0.3D, 1.0D}, {0.4D, 1.0D}, {0.5D, 1.0D}, {0.5D, 2.0D}, {0.5D, 0.5D}, {0.5D, 3.0D}, {0.5D, 0.3333D}, {0.6D, 1.0D}, {0.8D, 1.0D}, {1.0D, 1.0D}, {0.65D, 2.0D}, {0.65D, 0.5D}, {0.65D, 3.0D}, {0.65D, 0.3333D}, {1.0D, 1.0D}, {0.8D, 2.0D}, {0.8D, 0.5D}, {0.8D, 3.0D}, {0.8D, 0.3333D}, {1.0D, 1.0D}, {0.95D, 2.0D}, {0.95D, 0.5D}, {0.95D, 3.0D}, {0.95D, 0.3333D}};
    /**
     * The constructor does not set this, and detect throws NullPointerException while it is null.
     */
    public BarhopperV3 barhopper;
    public final Context context;
    public final RecognitionOptions options = new RecognitionOptions();

    public BarcodeDetector(Context context, DetectorConfig config) {
        this.context = context;
        this.options.setBarcodeFormats(config.formats);
    }

    // Builds a barcode from the raw result; the last value is group 1 of the pattern found in the text, if any.
    public static Barcode parseResult(RawBarcode raw, String text, String pattern) {
        if (raw != null && text != null) {
            // The pattern is compiled on every call. If it matches but has no capturing group,
            // group(1) throws. For example, pattern "id=(\d+)" on "tag id=42" yields "42", and
            // text with no match yields null.
            Matcher matcher = Pattern.compile(pattern).matcher(text);
            return new Barcode(raw.getValueType(), raw.getRawValue(), raw.getDisplayValue(), raw.getPoints(), raw.getFormatName(), raw.getBounds(), raw.getMetadata(), matcher.find() ? matcher.group(1) : null);
        } else {
            return null;
        }
    }

    // Direct buffers are passed as they are; otherwise the bytes are handed over as an array.
    public final BarhopperProto$BarhopperResponse detect(ByteBuffer buffer, ImageFrame frame) {
        BarhopperV3 barhopper = this.barhopper;
        // barhopper is checked before buffer, and frame is not checked, so a null frame fails at
        // frame.width.
        Objects.requireNonNull(barhopper, "null reference");
        Objects.requireNonNull(buffer, "null reference");
        BarhopperProto$BarhopperResponse result;
        if (buffer.isDirect()) {
            result = barhopper.recognize(frame.width, frame.height, buffer, options);
        } else if (buffer.hasArray() && buffer.arrayOffset() == 0) {
            // The backing array is passed whole, so the buffer's position and limit are not
            // applied; this path is taken only when the array starts at offset zero.
            result = barhopper.recognize(frame.width, frame.height, buffer.array(), options);
        } else {
            // This fallback copies the remaining bytes, which moves the buffer's position to its
            // limit.
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            result = barhopper.recognize(frame.width, frame.height, bytes, options);
        }
        return result;
    }
}
