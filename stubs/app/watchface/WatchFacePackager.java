package app.watchface;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import app.image.ImageDecoder;

/**
 * Stand-in for the watch-face packer of the wallpaper bands' vendor SDK (not served), which builds
 * the dial file a band shows. This one packs the plainest dial the wallpaper commands read back:
 * a 24-byte header entry (total size at 4, checksum at 8, screen width and height at 12 and 14,
 * the encode mode at 16), one picture entry of type 17 (the background: the picked picture, at
 * 0,0), a two-byte zero end of the index, then the picture's RGB565 pixels, high byte first, or,
 * when compressed, its size-prefixed compressed frame. Numbers are little-endian. One shared
 * instance carries the state the preview and the transfer pass on to each other.
 * What it leaves out, and why: the vendor's dial template (the element pictures of the unpacked
 * DialCustom_240x280_30 folder, their types and places) is in a format that neither the tree nor
 * its assets hold (the app copies DialCustom_240x280_30.zip from its assets, which don't ship it),
 * so no template element is packed or drawn: buildDialData/buildDialDataV2 pack the background
 * alone and make the same file for the preview and the band (preview is not read), renderBitmap
 * gives the picked picture as the dial's picture, and renderOverlay gives no template picture.
 */
public final class WatchFacePackager {
    private static final WatchFacePackager INSTANCE = new WatchFacePackager();

    /** The folder the dial template was unpacked into. */
    public String dialPath;
    /** "1" for a custom (wallpaper) dial. */
    public String dialMode;
    /** 0 for a plain template; 1 for one with a preview folder (its pictures and scale file). */
    public int packType;
    public Bitmap previewBitmap;
    public boolean isPreview;
    public int encodeMode;
    public PreviewScaleInfo scaleInfo;
    /** The finished file waiting to be sent to the band. */
    public byte[] pendingData = new byte[0];

    public static WatchFacePackager getInstance() {
        return INSTANCE;
    }

    /** Reads the unpacked template: whether it holds a preview folder. */
    public void prepare() {
        packType = dialPath != null && new File(dialPath, "preview").isDirectory() ? 1 : 0;
    }

    public File[] listFiles(String path) {
        return path == null ? null : new File(path).listFiles();
    }

    /**
     * The dial file for background; empty without one. The preview and the band get the same
     * file here.
     */
    public byte[] buildDialData(Context context, Bitmap background, boolean preview, int mode, boolean compress) throws IOException {
        return buildDialDataV2(context, background, preview, mode, compress);
    }

    /** buildDialData for a template with a preview folder. */
    public byte[] buildDialDataV2(Context context, Bitmap background, boolean preview, int mode, boolean compress) {
        if (background == null) {
            return new byte[0];
        }
        ImageDecoder decoder = ImageDecoder.getInstance();
        int width = background.getWidth();
        int height = background.getHeight();
        int[] pixels = new int[width * height];
        background.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] data = new byte[pixels.length * 2];
        for (int i = 0; i < pixels.length; i++) {
            int rgb565 = decoder.toRgb565(pixels[i]);
            data[i * 2] = (byte) (rgb565 >> 8);
            data[i * 2 + 1] = (byte) rgb565;
        }
        if (compress) {
            data = decoder.encodeBytes(decoder.compressBlock(data, width, height));
        }
        int address = 2 * 24 + 2;
        byte[] header = new byte[24];
        System.arraycopy(decoder.intToBytes(address + data.length), 0, header, 4, 4);
        putShort(header, 12, width);
        putShort(header, 14, height);
        header[16] = (byte) mode;
        byte[] entry = new byte[24];
        putShort(entry, 0, 17);
        putShort(entry, 2, width);
        System.arraycopy(decoder.intToBytes(address), 0, entry, 4, 4);
        putShort(entry, 8, height);
        entry[16] = 1;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(header, 0, 24);
        out.write(entry, 0, 24);
        out.write(new byte[2], 0, 2);
        out.write(data, 0, data.length);
        byte[] all = out.toByteArray();
        System.arraycopy(decoder.intToBytes(decoder.checksum(all)), 0, all, 8, 4);
        return all;
    }

    /** The dial's picture: the picked picture with no template elements (above), or null when none was picked. */
    public Bitmap renderBitmap(Context context) throws IOException {
        return previewBitmap;
    }

    /** The template's picture drawn over the dial's: none, as the template can't be read (above). */
    public Bitmap renderOverlay(Context context) throws IOException {
        return null;
    }

    private static void putShort(byte[] target, int offset, int value) {
        target[offset] = (byte) value;
        target[offset + 1] = (byte) (value >> 8);
    }
}
