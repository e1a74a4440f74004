package app.image;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.util.IdentityHashMap;

import bincodec.PicBinary;
import watchface.PicDataBlock;
import watchface.PicHeaderBlock;

/**
 * The picture codec of the band's dial files (wallpapers, watch-face previews); one shared
 * instance. Pixels are RGB565, each stored high byte first; the files' numbers are little-endian;
 * a compressed picture is runs of one pixel (a count byte, then the pixel) behind a four-byte
 * size.
 */
public final class ImageDecoder {
    private static final ImageDecoder INSTANCE = new ImageDecoder();

    public static ImageDecoder getInstance() {
        return INSTANCE;
    }

    public static void log(String message) {
        Log.d("ImageDecoder", message);
    }

    /** The width by height RGB565 pixels in data, as a bitmap. */
    public Bitmap decode(byte[] data, int width, int height) {
        return decodeBitmap(data, width, height);
    }

    public Bitmap decodeBitmap(byte[] data, int width, int height) {
        int[] colors = new int[width * height];
        for (int i = 0; i < colors.length; i++) {
            int rgb565 = (data[i * 2] & 0xff) << 8 | data[i * 2 + 1] & 0xff;
            int red = (rgb565 >> 11 & 0x1f) * 255 / 31;
            int green = (rgb565 >> 5 & 0x3f) * 255 / 63;
            int blue = (rgb565 & 0x1f) * 255 / 31;
            colors[i] = 0xff000000 | red << 16 | green << 8 | blue;
        }
        return Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888);
    }

    public int toRgb565(int color) {
        return (color >> 19 & 0x1f) << 11 | (color >> 10 & 0x3f) << 5 | (color >> 3 & 0x1f);
    }

    /** The bitmap scaled by scaleX and scaleY. */
    public Bitmap scaleBitmap(Bitmap bitmap, float scaleX, float scaleY) {
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The bitmap resized to its width times scaleX and its height times scaleY. */
    public Bitmap resizeBitmap(Bitmap bitmap, float scaleX, float scaleY) {
        int width = Math.max(1, Math.round(bitmap.getWidth() * scaleX));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scaleY));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** Runs of one pixel within each row of the width by height RGB565 pixels: count, then pixel. */
    public byte[] compressBlock(byte[] pixels, int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int row = 0; row < height; row++) {
            int column = 0;
            while (column < width) {
                int at = (row * width + column) * 2;
                int run = 1;
                while (column + run < width && run < 255
                        && pixels[at + run * 2] == pixels[at] && pixels[at + run * 2 + 1] == pixels[at + 1]) {
                    run++;
                }
                out.write(run);
                out.write(pixels[at]);
                out.write(pixels[at + 1]);
                column += run;
            }
        }
        return out.toByteArray();
    }

    /** A compressed frame as a dial file holds it: its size, then its bytes. */
    public byte[] encodeBytes(byte[] block) {
        byte[] frame = new byte[block.length + 4];
        System.arraycopy(intToBytes(block.length), 0, frame, 0, 4);
        System.arraycopy(block, 0, frame, 4, block.length);
        return frame;
    }

    public byte[] intToBytes(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    /** The little-endian number in bytes (up to four). */
    public int bytesToInt(byte[] bytes) {
        int value = 0;
        for (int i = Math.min(bytes.length, 4) - 1; i >= 0; i--) {
            value = value << 8 | bytes[i] & 0xff;
        }
        return value;
    }

    /** A picture entry's two type bytes (or any two-byte field) as a number. */
    public int typeOf(byte[] bytes) {
        return (bytes[1] & 0xff) << 8 | bytes[0] & 0xff;
    }

    public int readInt16(byte[] bytes) {
        return typeOf(bytes);
    }

    public int readInt32(byte[] bytes) {
        return bytesToInt(bytes);
    }

    /** The sum of all bytes. */
    public int checksum(byte[] data) {
        int sum = 0;
        for (byte b : data) {
            sum += b & 0xff;
        }
        return sum;
    }

    /**
     * The dial file back in one piece: the header entry, the picture entries, the index's two-byte
     * zero end, then each picture's data once (entries that share an address share one block).
     */
    public byte[] serialize(PicBinary binary) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(binary.firstEntry, 0, binary.firstEntry.length);
        for (PicHeaderBlock block : binary.headerBlocks) {
            out.write(block.data, 0, block.data.length);
        }
        out.write(0);
        out.write(0);
        IdentityHashMap<PicDataBlock, Boolean> written = new IdentityHashMap<>();
        for (PicDataBlock block : binary.dataBlocks) {
            if (written.put(block, Boolean.TRUE) == null) {
                out.write(block.data, 0, block.data.length);
            }
        }
        return out.toByteArray();
    }
}
