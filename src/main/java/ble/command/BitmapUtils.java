/*
 * Copies count bytes from source, starting at index row * width + offset, into target at destPos,
 * then decodes a separate input range into a Bitmap through the shared ImageDecoder.
 */
package ble.command;

import android.graphics.Bitmap;

import app.image.ImageDecoder;

public final class BitmapUtils {
    public static Bitmap copyAndDecode(int row, int width, int offset, byte[] source, byte[] target, int destPos, int count, byte[] input, int inputOffset, int inputLength) {
        System.arraycopy(source, row * width + offset, target, destPos, count);
        return ImageDecoder.getInstance().decode(input, inputOffset, inputLength);
    }
}
