/*
 * Builds a watch-face preview bitmap away from the main thread and reports it through a
 * DataCallback. execute calls processCommand, which sets the shared WatchFacePackager to dial mode
 * "1" and starts ProcessCommandCoroutine on the IO scope. That coroutine unpacks the bundled dial
 * resources when needed and has the packager build dial data from the scaled sourceBitmap and
 * encodeMode. It then decodes the data's table of 24-byte records into DialFrame images and draws
 * them onto the first background frame. The result goes into previewBitmap, and
 * PreviewReportCoroutine delivers it on the main scope; an exception instead delivers a failure
 * and removes the request by uuid.
 */
package ble.command;

import kotlinx.coroutines.CoroutineScopeKt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import ble.command.Callbacks;
import app.logging.Logger2;
import caldabex.reflex.callbacks.TextUtils2;
import app.util.Builders;
import app.util2.CommonUtils;
import app.vision.ImageUtils;
import app.watchface.DialFrame;
import app.watchface.DialManager;
import app.image.ImageDecoder;
import app.watchface.PreviewScaleInfo;
import app.watchface.WatchFacePackager;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Objects;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class WallpaperPreviewCommand implements Command {
    /**
     * Used only to start PreviewReportCoroutine, so the callback receives its result on the main
     * dispatcher.
     */
    public final ContextScope mainScope;
    /**
     * Runs on the IO dispatcher; zip extraction, dial building and decoding all happen in the
     * coroutine started here.
     */
    public final ContextScope backgroundScope;
    public DataCallback<Bitmap> dataCallback;
    public Context context;
    /**
     * Nothing in this class assigns it; it is read when the background coroutine runs, and null
     * passes a null scaled bitmap to the packager.
     */
    public Bitmap sourceBitmap;
    /**
     * Read when the background coroutine runs; null skips dial building entirely, so previewBitmap
     * stays null and is still reported as a success.
     */
    public Integer encodeMode;
    /**
     * Written by the background coroutine just before PreviewReportCoroutine is started, which
     * then reads it to build the success result.
     */
    public Bitmap previewBitmap;
    /**
     * Random per instance and never changed; it is the key used to remove this request from
     * BleCommandManager on success and on failure.
     */
    public final UUID uuid;

    public WallpaperPreviewCommand(Context appContext, DataCallback<Bitmap> callback) {
        this.dataCallback = callback;
        this.context = appContext;
        Dispatchers dispatchers = Dispatchers.INSTANCE;
        this.mainScope = (ContextScope) CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher);
        this.backgroundScope = (ContextScope) CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        this.uuid = UUID.randomUUID();
    }

    /**
     * Background body of processCommand. It reads and writes fields of the enclosing command, so
     * sourceBitmap and encodeMode must be set before execute is called.
     */
    @DebugMetadata(c = "caldabex.reflex.easytech.WSWallpaperWatchFacePreview$processCommand$1", f = "WSWallpaperWatchFacePreview.kt", l = {}, m = "invokeSuspend")
    final class ProcessCommandCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        @Override 
        public final Object invokeSuspend(Object obj) {
            // The whole body is inside this try. A missing directory, a bad zip entry or an
            // out-of-range copy while decoding all end in the catch below, which reports failure.
            try {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                WallpaperPreviewCommand command = WallpaperPreviewCommand.this;
                StringBuilder pathBuilder = new StringBuilder().append(command.context.getFilesDir().getAbsolutePath());
                String separator = File.separator;
                String dialDir = TextUtils2.appendBoth(pathBuilder, separator, "DialCustom");
                // If the DialCustom directory does not exist, listFiles returns null, and the
                // resulting NullPointerException goes to the catch as a failure. A count of 0 or 1
                // (for example only the zip itself) triggers extraction, while 2 or more entries
                // skip it.
                int fileCount = new File(dialDir).listFiles().length;
                // Unpack the bundled dial resources unless they were already extracted
                if (fileCount <= 1) {
                    // The archive is read from inside dialDir, and its contents go to a sibling
                    // folder with the same name minus ".zip". A missing archive throws
                    // FileNotFoundException into the catch.
                    String zipFileString = dialDir + "/DialCustom_240x280_30.zip";
                    String outPathString = dialDir + "/DialCustom_240x280_30";
                    ImageUtils.logErrorTagged("CustomWatchFragment", "zipFileString =" + zipFileString + ",outPathString =" + outPathString);
                    ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(zipFileString));
                    try {
                    while (true) {
                        ZipEntry nextEntry = zipInputStream.getNextEntry();
                        if (nextEntry == null) {
                            break;
                        }
                        String name = nextEntry.getName();
                        // Any entry name containing "../" aborts the whole extraction with an
                        // exception. Entries already written stay on disk, and the request is
                        // reported as failed.
                        if (name.contains("../")) {
                            throw new Exception("发现不安全的 zip 文件解压路径！");
                        }
                        if (nextEntry.isDirectory()) {
                            // Directory entry names end with a slash, and the last character is
                            // dropped before mkdirs; for example "img/" becomes "img" under the
                            // output folder.
                            String dirName = name.substring(0, name.length() - 1);
                            new File(TextUtils2.appendBoth(Builders.newBuilder(outPathString), File.separator, dirName)).mkdirs();
                            continue;
                        }
                        File file = new File(TextUtils2.appendBoth(Builders.newBuilder(outPathString), File.separator, name));
                        if (!file.exists()) {
                            // Parent folders are created here as well, so a file entry works even
                            // when its directory entry comes later or is absent from the archive.
                            file.getParentFile().mkdirs();
                            file.createNewFile();
                        }
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        try {
                        // Copies the current entry in chunks of 1024 bytes. read returns -1 at the
                        // end of this entry, not the end of the archive, so the outer loop then
                        // moves to the next entry.
                        byte[] buffer = new byte[1024];
                        while (true) {
                            int read = zipInputStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            fileOutputStream.write(buffer, 0, read);
                            fileOutputStream.flush();
                        }
                        } finally {
                            // Each output file is closed even when a write fails, before the
                            // exception leaves through the outer finally.
                            fileOutputStream.close();
                        }
                    }
                    } finally {
                        // The archive stream is closed on both normal completion and failure; the
                        // exception then continues to the catch.
                        zipInputStream.close();
                    }
                    // Both branches point dialPath at the extracted folder, and this has to happen
                    // before prepare() is called below.
                    WatchFacePackager.getInstance().dialPath = TextUtils2.appendBoth(Builders.newBuilder(dialDir), File.separator, "DialCustom_240x280_30");
                } else {
                    WatchFacePackager.getInstance().dialPath = dialDir + separator + "DialCustom_240x280_30";
                }
                // Runs on every preview request, after dialPath has been set by one of the two
                // branches above.
                WatchFacePackager.getInstance().prepare();
                Bitmap source = command.sourceBitmap;
                // Scales to 240x280, the size in the dial folder name, with filtering turned off;
                // a null source stays null.
                Bitmap scaledBitmap = source != null ? Bitmap.createScaledBitmap(source, 240, 280, false) : null;
                Integer encodeMode = command.encodeMode;
                Bitmap previewBitmap;
                if (encodeMode != null) {
                    int intValue = encodeMode.intValue();
                    WatchFacePackager packager = WatchFacePackager.getInstance();
                    Context context = command.context;
                    // These three fields are written on the singleton packager, so they are shared
                    // with anything else that uses WatchFacePackager.getInstance().
                    packager.previewBitmap = scaledBitmap;
                    packager.isPreview = true;
                    packager.encodeMode = intValue;
                    // Starts empty, so an IOException from buildDialData leaves a zero-length
                    // array. The record loop then finds no records, no frames are built, and
                    // previewBitmap ends up null.
                    byte[] dialData = new byte[0];
                    // packType 0 selects buildDialData; any other value selects buildDialDataV2,
                    // which declares no checked exception here.
                    if (packager.packType == 0) {
                        try {
                            dialData = packager.buildDialData(context, scaledBitmap, true, intValue, false);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        dialData = packager.buildDialDataV2(context, scaledBitmap, true, intValue, false);
                    }
                    // The decoder is kept only for the final scale and resize steps at the end.
                    ImageDecoder decoder = ImageDecoder.getInstance();
                    ArrayList<DialFrame> listFrames = new ArrayList<>();
                    // Records are 24 bytes each; the table ends at the first zero type after the second record
                    int elementCount = 0;
                    while (true) {
                        // The record count is bounded by whole 24-byte records; for example, 100
                        // bytes allows at most 4 records (indices 0 to 3).
                        if (elementCount >= dialData.length / 24) {
                            elementCount = 0;
                            break;
                        }
                        int recordOffset = elementCount * 24;
                        // The type is read big-endian from the first two bytes of each record, for
                        // example 0x00,0x11 gives 17. If records 2 to 4 have nonzero types and
                        // record 5 has type 0, elementCount is 5, so indices 0 to 4 are decoded.
                        int highByte = dialData[recordOffset] << 8 & 0xff00;
                        if ((dialData[recordOffset + 1] & 0xff | highByte) == 0 && elementCount > 1) {
                            break;
                        }
                        elementCount++;
                    }
                    // Index 0 is the dial header; every other index decodes one or more images
                    // from dialData.
                    for (int index = 0; index < elementCount; index++) {
                        if (index == 0) {
                            // Dial header record
                            byte[] header = new byte[24];
                            // The header record adds no frame to listFrames; only the element
                            // records in the else branch produce frames.
                            System.arraycopy(dialData, index * 24, header, 0, 24);
                            byte[] bytesAt0 = new byte[4];
                            byte[] bytesAt4 = new byte[4];
                            byte[] bytesAt8 = new byte[4];
                            byte[] bytesAt12 = new byte[2];
                            byte[] bytesAt14 = new byte[2];
                            byte[] byteAt16 = new byte[1];
                            byte[] byteAt17 = new byte[1];
                            byte[] byteAt18 = new byte[1];
                            byte[] reservedBytes = new byte[5];
                            System.arraycopy(header, 0, bytesAt0, 0, 4);
                            System.arraycopy(header, 4, bytesAt4, 0, 4);
                            System.arraycopy(header, 8, bytesAt8, 0, 4);
                            System.arraycopy(header, 12, bytesAt12, 0, 2);
                            System.arraycopy(header, 14, bytesAt14, 0, 2);
                            System.arraycopy(header, 16, byteAt16, 0, 1);
                            System.arraycopy(header, 17, byteAt17, 0, 1);
                            System.arraycopy(header, 18, byteAt18, 0, 1);
                            System.arraycopy(header, 19, reservedBytes, 0, 5);
                            ImageDecoder.getInstance().readInt16(bytesAt12);
                            ImageDecoder.getInstance().readInt16(bytesAt14);
                        } else {
                            // Element record: type, size, data offset and position of one image
                            byte[] record = new byte[24];
                            System.arraycopy(dialData, index * 24, record, 0, 24);
                            byte[] typeBytes = new byte[2];
                            byte[] widthBytes = new byte[2];
                            byte[] offsetBytes = new byte[4];
                            byte[] heightBytes = new byte[2];
                            byte[] xBytes = new byte[2];
                            byte[] yBytes = new byte[2];
                            byte[] bytesAt14 = new byte[2];
                            byte[] byteAt16 = new byte[1];
                            byte[] reservedBytes = new byte[7];
                            // Byte layout inside an element record: type 0-1, width 2-3, data
                            // offset 4-7, height 8-9, x 10-11, y 12-13. The rest is copied but not
                            // read into frames.
                            System.arraycopy(record, 0, typeBytes, 0, 2);
                            System.arraycopy(record, 2, widthBytes, 0, 2);
                            System.arraycopy(record, 4, offsetBytes, 0, 4);
                            System.arraycopy(record, 8, heightBytes, 0, 2);
                            System.arraycopy(record, 10, xBytes, 0, 2);
                            System.arraycopy(record, 12, yBytes, 0, 2);
                            System.arraycopy(record, 14, bytesAt14, 0, 2);
                            System.arraycopy(record, 16, byteAt16, 0, 1);
                            System.arraycopy(record, 17, reservedBytes, 0, 7);
                            int type = ImageDecoder.getInstance().readInt16(typeBytes);
                            int width = ImageDecoder.getInstance().readInt16(widthBytes);
                            int height = ImageDecoder.getInstance().readInt16(heightBytes);
                            int x = ImageDecoder.getInstance().readInt16(xBytes);
                            int y = ImageDecoder.getInstance().readInt16(yBytes);
                            // The offset counts from the start of dialData, so the record table
                            // and the pixel data share one array.
                            int dataOffset = ImageDecoder.getInstance().readInt32(offsetBytes);
                            // Two bytes per pixel; for example, a 20x30 image takes 1200 bytes.
                            // pixelBuffer is reused by every copy within this record.
                            int imageSize = width * height * 2;
                            byte[] pixelBuffer = new byte[imageSize];
                            DialFrame frame;
                            // The type decides how many frames a record yields. Types 4, 5, 11 and
                            // 13 give two frames side by side, type 25 gives five, and every other
                            // type gives one.
                            switch (type) {
                                case 4: {
                                    // The second image of type 4 is read at dataOffset plus 11
                                    // image sizes; with 1200-byte images at offset 5000 that is
                                    // 18200. It is placed one width to the right, for example x
                                    // 100 then x 120.
                                    Bitmap bitmap = BitmapUtils.copyAndDecode(imageSize, 3, dataOffset, dialData, pixelBuffer, 0, imageSize, pixelBuffer, width, height);
                                    listFrames.add(new DialFrame(type, bitmap, width, height, x, y));
                                    System.arraycopy(dialData, imageSize * 11 + dataOffset, pixelBuffer, 0, imageSize);
                                    Bitmap second = ImageDecoder.getInstance().decodeBitmap(pixelBuffer, width, height);
                                    frame = new DialFrame(type, second, width, height, x + width, y);
                                    break;
                                }
                                case 5: {
                                    Bitmap bitmap = BitmapUtils.copyAndDecode(imageSize, 6, dataOffset, dialData, pixelBuffer, 0, imageSize, pixelBuffer, width, height);
                                    listFrames.add(new DialFrame(type, bitmap, width, height, x, y));
                                    // For type 5, the second image is read 5 image sizes past
                                    // dataOffset and placed immediately to the right of the first.
                                    System.arraycopy(dialData, imageSize * 5 + dataOffset, pixelBuffer, 0, imageSize);
                                    Bitmap second = ImageDecoder.getInstance().decodeBitmap(pixelBuffer, width, height);
                                    frame = new DialFrame(type, second, width, height, x + width, y);
                                    break;
                                }
                                case 8: {
                                    Bitmap bitmap = BitmapUtils.copyAndDecode(imageSize, 4, dataOffset, dialData, pixelBuffer, 0, imageSize, pixelBuffer, width, height);
                                    frame = new DialFrame(type, bitmap, width, height, x, y);
                                    break;
                                }
                                case 11: {
                                    Bitmap bitmap = BitmapUtils.copyAndDecode(imageSize, 3, dataOffset, dialData, pixelBuffer, 0, imageSize, pixelBuffer, width, height);
                                    listFrames.add(new DialFrame(type, bitmap, width, height, x, y));
                                    // Type 11 also takes its second image 5 image sizes past
                                    // dataOffset, but its first image uses 3 as copyAndDecode's
                                    // second argument instead of 6.
                                    System.arraycopy(dialData, imageSize * 5 + dataOffset, pixelBuffer, 0, imageSize);
                                    Bitmap second = ImageDecoder.getInstance().decodeBitmap(pixelBuffer, width, height);
                                    frame = new DialFrame(type, second, width, height, x + width, y);
                                    break;
                                }
                                case 13: {
                                    Bitmap bitmap = BitmapUtils.copyAndDecode(imageSize, 5, dataOffset, dialData, pixelBuffer, 0, imageSize, pixelBuffer, width, height);
                                    listFrames.add(new DialFrame(type, bitmap, width, height, x, y));
                                    System.arraycopy(dialData, imageSize * 10 + dataOffset, pixelBuffer, 0, imageSize);
                                    Bitmap second = ImageDecoder.getInstance().decodeBitmap(pixelBuffer, width, height);
                                    frame = new DialFrame(type, second, width, height, x + width, y);
                                    break;
                                }
                                case 15: {
                                    Bitmap bitmap = BitmapUtils.copyAndDecode(imageSize, 10, dataOffset, dialData, pixelBuffer, 0, imageSize, pixelBuffer, width, height);
                                    frame = new DialFrame(type, bitmap, width, height, x, y);
                                    break;
                                }
                                case 16: {
                                    Bitmap bitmap = BitmapUtils.copyAndDecode(imageSize, 2, dataOffset, dialData, pixelBuffer, 0, imageSize, pixelBuffer, width, height);
                                    frame = new DialFrame(type, bitmap, width, height, x, y);
                                    break;
                                }
                                case 17: {
                                    // Background image: RGB565 with swapped byte order
                                    System.arraycopy(dialData, dataOffset, pixelBuffer, 0, imageSize);
                                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                                    byte[] swapped = new byte[imageSize];
                                    // Swaps each byte pair; for example 0x12,0x34,0x56,0x78
                                    // becomes 0x34,0x12,0x78,0x56. imageSize is always even, so
                                    // pos + 1 never goes past the buffer.
                                    for (int pos = 0; pos < imageSize; pos++) {
                                        if (pos % 2 == 0) {
                                            swapped[pos] = pixelBuffer[pos + 1];
                                        } else {
                                            swapped[pos] = pixelBuffer[pos - 1];
                                        }
                                    }
                                    // For RGB_565, width * height * 2 equals imageSize, so the
                                    // swapped array exactly fills the bitmap's pixels.
                                    bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(swapped));
                                    frame = new DialFrame(type, bitmap, width, height, x, y);
                                    break;
                                }
                                case 18: {
                                    // Type 18 and the default case both decode a single raw image
                                    // read directly at dataOffset with decodeBitmap.
                                    System.arraycopy(dialData, dataOffset, pixelBuffer, 0, imageSize);
                                    Bitmap bitmap = ImageDecoder.getInstance().decodeBitmap(pixelBuffer, width, height);
                                    frame = new DialFrame(type, bitmap, width, height, x, y);
                                    break;
                                }
                                case 25: {
                                    Bitmap bitmap = BitmapUtils.copyAndDecode(imageSize, 5, dataOffset, dialData, pixelBuffer, 0, imageSize, pixelBuffer, width, height);
                                    listFrames.add(new DialFrame(type, bitmap, width, height, x, y));
                                    System.arraycopy(dialData, imageSize * 6 + dataOffset, pixelBuffer, 0, imageSize);
                                    Bitmap second = ImageDecoder.getInstance().decodeBitmap(pixelBuffer, width, height);
                                    listFrames.add(new DialFrame(type, second, width, height, x + width, y));
                                    // For type 25, the second image comes from 6 image sizes past
                                    // dataOffset, and the third, fourth and fifth all come from
                                    // this offset at 3 image sizes. The frames step right by one
                                    // width each; with width 20 and x 10 they sit at 10, 30, 50,
                                    // 70 and 90.
                                    int repeatOffset = imageSize * 3 + dataOffset;
                                    System.arraycopy(dialData, repeatOffset, pixelBuffer, 0, imageSize);
                                    Bitmap third = ImageDecoder.getInstance().decodeBitmap(pixelBuffer, width, height);
                                    listFrames.add(new DialFrame(type, third, width, height, width * 2 + x, y));
                                    System.arraycopy(dialData, repeatOffset, pixelBuffer, 0, imageSize);
                                    Bitmap fourth = ImageDecoder.getInstance().decodeBitmap(pixelBuffer, width, height);
                                    listFrames.add(new DialFrame(type, fourth, width, height, width * 3 + x, y));
                                    System.arraycopy(dialData, repeatOffset, pixelBuffer, 0, imageSize);
                                    Bitmap fifth = ImageDecoder.getInstance().decodeBitmap(pixelBuffer, width, height);
                                    frame = new DialFrame(type, fifth, width, height, width * 4 + x, y);
                                    break;
                                }
                                case 32: {
                                    Bitmap bitmap = BitmapUtils.copyAndDecode(imageSize, 8, dataOffset, dialData, pixelBuffer, 0, imageSize, pixelBuffer, width, height);
                                    frame = new DialFrame(type, bitmap, width, height, x, y);
                                    break;
                                }
                                case 35: {
                                    Bitmap bitmap = BitmapUtils.copyAndDecode(imageSize, 4, dataOffset, dialData, pixelBuffer, 0, imageSize, pixelBuffer, width, height);
                                    frame = new DialFrame(type, bitmap, width, height, x, y);
                                    break;
                                }
                                case 36: {
                                    Bitmap bitmap = BitmapUtils.copyAndDecode(imageSize, 3, dataOffset, dialData, pixelBuffer, 0, imageSize, pixelBuffer, width, height);
                                    frame = new DialFrame(type, bitmap, width, height, x, y);
                                    break;
                                }
                                case 37: {
                                    Bitmap bitmap = BitmapUtils.copyAndDecode(imageSize, 5, dataOffset, dialData, pixelBuffer, 0, imageSize, pixelBuffer, width, height);
                                    frame = new DialFrame(type, bitmap, width, height, x, y);
                                    break;
                                }
                                case 38: {
                                    Bitmap bitmap = BitmapUtils.copyAndDecode(imageSize, 5, dataOffset, dialData, pixelBuffer, 0, imageSize, pixelBuffer, width, height);
                                    frame = new DialFrame(type, bitmap, width, height, x, y);
                                    break;
                                }
                                case 39: {
                                    Bitmap bitmap = BitmapUtils.copyAndDecode(imageSize, 6, dataOffset, dialData, pixelBuffer, 0, imageSize, pixelBuffer, width, height);
                                    frame = new DialFrame(type, bitmap, width, height, x, y);
                                    break;
                                }
                                case 40: {
                                    Bitmap bitmap = BitmapUtils.copyAndDecode(imageSize, 3, dataOffset, dialData, pixelBuffer, 0, imageSize, pixelBuffer, width, height);
                                    frame = new DialFrame(type, bitmap, width, height, x, y);
                                    break;
                                }
                                case 41: {
                                    Bitmap bitmap = BitmapUtils.copyAndDecode(imageSize, 3, dataOffset, dialData, pixelBuffer, 0, imageSize, pixelBuffer, width, height);
                                    frame = new DialFrame(type, bitmap, width, height, x, y);
                                    break;
                                }
                                case 42: {
                                    Bitmap bitmap = BitmapUtils.copyAndDecode(imageSize, 3, dataOffset, dialData, pixelBuffer, 0, imageSize, pixelBuffer, width, height);
                                    frame = new DialFrame(type, bitmap, width, height, x, y);
                                    break;
                                }
                                case 57: {
                                    Bitmap bitmap = BitmapUtils.copyAndDecode(imageSize, 3, dataOffset, dialData, pixelBuffer, 0, imageSize, pixelBuffer, width, height);
                                    frame = new DialFrame(type, bitmap, width, height, x, y);
                                    break;
                                }
                                case 58: {
                                    Bitmap bitmap = BitmapUtils.copyAndDecode(imageSize, 11, dataOffset, dialData, pixelBuffer, 0, imageSize, pixelBuffer, width, height);
                                    frame = new DialFrame(type, bitmap, width, height, x, y);
                                    break;
                                }
                                case 59: {
                                    Bitmap bitmap = BitmapUtils.copyAndDecode(imageSize, 6, dataOffset, dialData, pixelBuffer, 0, imageSize, pixelBuffer, width, height);
                                    frame = new DialFrame(type, bitmap, width, height, x, y);
                                    break;
                                }
                                case 60: {
                                    Bitmap bitmap = BitmapUtils.copyAndDecode(imageSize, 5, dataOffset, dialData, pixelBuffer, 0, imageSize, pixelBuffer, width, height);
                                    frame = new DialFrame(type, bitmap, width, height, x, y);
                                    break;
                                }
                                case 63: {
                                    Bitmap bitmap = BitmapUtils.copyAndDecode(imageSize, 3, dataOffset, dialData, pixelBuffer, 0, imageSize, pixelBuffer, width, height);
                                    frame = new DialFrame(type, bitmap, width, height, x, y);
                                    break;
                                }
                                case 64: {
                                    Bitmap bitmap = BitmapUtils.copyAndDecode(imageSize, 5, dataOffset, dialData, pixelBuffer, 0, imageSize, pixelBuffer, width, height);
                                    frame = new DialFrame(type, bitmap, width, height, x, y);
                                    break;
                                }
                                case 65: {
                                    Bitmap bitmap = BitmapUtils.copyAndDecode(imageSize, 5, dataOffset, dialData, pixelBuffer, 0, imageSize, pixelBuffer, width, height);
                                    frame = new DialFrame(type, bitmap, width, height, x, y);
                                    break;
                                }
                                case 66: {
                                    Bitmap bitmap = BitmapUtils.copyAndDecode(imageSize, 10, dataOffset, dialData, pixelBuffer, 0, imageSize, pixelBuffer, width, height);
                                    frame = new DialFrame(type, bitmap, width, height, x, y);
                                    break;
                                }
                                default: {
                                    System.arraycopy(dialData, dataOffset, pixelBuffer, 0, imageSize);
                                    Bitmap bitmap = ImageDecoder.getInstance().decodeBitmap(pixelBuffer, width, height);
                                    frame = new DialFrame(type, bitmap, width, height, x, y);
                                    break;
                                }
                            }
                            // The last frame of each element record is added here; any earlier
                            // frames from the same record were added inside the case, keeping
                            // left-to-right order.
                            listFrames.add(frame);
                        }
                    }
                    // The first background element defines the canvas
                    int backgroundIndex = 0;
                    Canvas canvas;
                    while (true) {
                        if (backgroundIndex >= listFrames.size()) {
                            // With no type 17 frame, previewBitmap and canvas stay null. The
                            // drawing loop then draws nothing, and a null preview is still
                            // delivered as a success.
                            previewBitmap = null;
                            canvas = null;
                            break;
                        }
                        if (listFrames.get(backgroundIndex).type != 17) {
                            backgroundIndex++;
                            continue;
                        }
                        DialFrame background = listFrames.get(backgroundIndex);
                        // The canvas takes the background's size and config, so any frame drawn
                        // partly outside it is clipped by the canvas.
                        previewBitmap = Bitmap.createBitmap(background.width, background.height, background.bitmap.getConfig());
                        canvas = new Canvas(previewBitmap);
                        canvas.drawBitmap(background.bitmap, new Matrix(), null);
                        break;
                    }
                    // Frames are drawn in list order, so later records cover earlier ones. Type 17
                    // is skipped because it is already the base layer, and type 10 is never drawn.
                    for (int drawIndex = 0; drawIndex < listFrames.size(); drawIndex++) {
                        DialFrame element = listFrames.get(drawIndex);
                        int elementType = element.type;
                        if (canvas != null && elementType != 17 && elementType != 10) {
                            // Frames are drawn at their record's x and y in canvas pixels, with no
                            // scaling.
                            canvas.drawBitmap(element.bitmap, element.x, element.y, null);
                        }
                    }
                    PreviewScaleInfo previewScaleInfo = WatchFacePackager.getInstance().scaleInfo;
                    // Scaling happens only when the packager has scale info and a preview was
                    // actually composed.
                    if (previewScaleInfo != null && previewBitmap != null) {
                        ImageDecoder.log("previewDial PreviewScaleInfo " + previewScaleInfo.targetWidth + "," + previewScaleInfo.targetHeight + "," + previewScaleInfo.scale);
                        float scale = previewScaleInfo.scale;
                        // A scale of zero or less skips this step, leaving only the resize below.
                        if (scale > 0.0f) {
                            previewBitmap = decoder.scaleBitmap(previewBitmap, scale, scale);
                        }
                        int width = previewBitmap.getWidth();
                        int height = previewBitmap.getHeight();
                        // The ratios use integer division; for example, a target width of 480 over
                        // a bitmap width of 240 gives 2.
                        previewBitmap = decoder.resizeBitmap(previewBitmap, previewScaleInfo.targetWidth / width, previewScaleInfo.targetHeight / height);
                    }
                } else {
                    previewBitmap = null;
                }
                // Must be assigned before the report coroutine starts, because that coroutine
                // reads this field rather than receiving the bitmap as an argument.
                command.previewBitmap = previewBitmap;
                // The result is delivered from the main scope, whatever the outcome of the steps
                // above.
                CommonUtils.startCoroutine(command.mainScope, null, new PreviewReportCoroutine(command, null), 3);
                return Unit.INSTANCE;
            } catch (Throwable throwable) {
                // On failure the callback gets false first, then the request is removed only if a
                // manager exists, so a missing manager cannot replace the original throwable that
                // is rethrown below.
                Callbacks.deliver(false, WallpaperPreviewCommand.this.dataCallback);
                BleCommandManager bleCommandManager = BleCommandManager.instance;
                if (bleCommandManager != null) {
                    bleCommandManager.removeRequest(WallpaperPreviewCommand.this.getUuid());
                }
                // sneakyThrow always throws; the throw keyword here only satisfies the compiler's
                // flow analysis.
                throw sneakyThrow(throwable);
            }
        }

        @Override
        public final Object invoke(Object scope, Object continuation) {
            // As in PreviewReportCoroutine, invoke builds a fresh instance, runs its body at once
            // with Unit, and returns Unit.
            ProcessCommandCoroutine coroutine = new ProcessCommandCoroutine((Continuation) continuation);
            Unit unit = Unit.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;
        }

        // Arity 2 matches the two arguments of Function2.invoke: the scope and the continuation.
        ProcessCommandCoroutine(Continuation<? super ProcessCommandCoroutine> completion) {
            super(2, (Continuation) completion);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new ProcessCommandCoroutine((Continuation) completion);
        }

        // Rethrows checked exceptions that invokeSuspend cannot declare
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Prepares shared dial state on the calling thread and then hands the heavy work to the
     * background scope.
     */
    @Override 
    public final void processCommand() {
        try {
            Logger2.log("WSWallpaperWatchFaceTransferCommand.class: processCommand}", null, 6);
            DialManager dialManager = DialManager.getInstance();
            DialManager.DialType dialType = DialManager.DialType.CustomDial;
            // A null DialManager instance throws here, and the catch below turns that into a
            // failure result.
            Objects.requireNonNull(dialManager);
            // Set before the coroutine starts, so the packager already sees mode "1" when it
            // builds the dial data.
            WatchFacePackager.getInstance().dialMode = "1";
            // Failures inside the coroutine body are reported by that body's own catch block, not
            // by the catch below.
            CommonUtils.startCoroutine(this.backgroundScope, null, new ProcessCommandCoroutine(null), 3);
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append("WSWallpaperWatchFaceTransferCommand.class: ");
            String stackTrace = "";
            try {
                // If converting the stack trace fails, the empty string is kept so that logging
                // and failure delivery still go ahead.
                stackTrace = CommonUtils.stackTraceToString(e);
            } catch (Exception ignored) {
            }
            sb.append(stackTrace);
            Logger2.log(sb.toString(), null, 6);
            e.printStackTrace();
            Callbacks.deliver(false, this.dataCallback);
            BleCommandManager bleCommandManager = BleCommandManager.instance;
            // Unlike the coroutine's catch, this path requires the manager; if it is missing, a
            // NullPointerException leaves processCommand after the failure has already been
            // delivered.
            Objects.requireNonNull(bleCommandManager, "Communication manager is not initialized.");
            bleCommandManager.removeRequest(getUuid());
        }
    }

    /** The manager runs a command through execute; this one's run is processCommand. */
    @Override
    public final void execute() {
        processCommand();
    }

    /**
     * The value is fixed for the command's lifetime, so the success report and both failure paths
     * remove the same request.
     */
    public final UUID getUuid() {
        UUID uuid = this.uuid;
        return uuid;
    }
}
