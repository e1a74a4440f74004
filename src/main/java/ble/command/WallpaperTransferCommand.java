/*
 * Builds a wallpaper watch-face package and hands it to the BLE layer, reporting the outcome
 * through a DataCallback<Integer>. processCommand launches the packing coroutine on the IO scope.
 * That coroutine registers transferListener, gets the dial binary from WatchFacePackager, and
 * finds or renders a preview bitmap. It centers the bitmap on an optional background, converts it
 * to RGB565 (compressed when the stored version is 2 or more), then replaces or inserts the
 * picture in the binary's 24-byte index table, fixing the total size, addresses and checksum. The
 * result waits in the packager's pendingData for SendResultCoroutine, launched on the main scope;
 * each ending path calls stopTransfer, reports, and removes the request by uuid.
 */
package ble.command;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlin.ResultKt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import app.dispatch.TimedCommand;
import app.logging.Logger2;
import app.util.Builders;
import bincodec.PicBinary;
import binformat.BinHeader;
import ble.uuids.HexCodec;
import ble.uuids.Prefs;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import ble.command.Callbacks;
import packet.PacketCallback;
import app.image.ImageDecoder;
import watchface.PicDataBlock;
import watchface.PicHeaderBlock;
import watchface.PicIndexEntry;
import app.watchface.PreviewScaleInfo;
import app.watchface.WatchFacePackager;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class WallpaperTransferCommand extends TimedCommand implements Command {
    /**
     * Main-thread scope, used only to launch SendResultCoroutine once a package has been built.
     */
    public final kotlinx.coroutines.internal.ContextScope mainScope;
    /**
     * IO scope that runs the entire packing coroutine, so folder listing, bitmap decoding and byte
     * work stay off the main dispatcher.
     */
    public final kotlinx.coroutines.internal.ContextScope ioScope;
    /**
     * Optional preview supplied from outside. When set, it is scaled to 240 by 280, and neither
     * the preview folder nor renderBitmap is consulted.
     */
    public Bitmap previewBitmap;
    /**
     * Registered under this command's uuid when packing starts. It ends the command on results 2,
     * 3 and 4 and ignores every other value.
     */
    public final PacketCallback transferListener;
    /**
     * Random per command. It is the key under which the packet listener is registered and
     * callbacks and the request are unregistered and removed.
     */
    public final UUID uuid;
    public Context context;
    /**
     * Receives the outcome from the listener, from onTimeout, or from the packing-failure path.
     */
    public DataCallback<Integer> dataCallback;

    /**
     * Both arguments are null-checked. The two scopes, the listener and a fresh random uuid are
     * created once for each command instance.
     */
    public WallpaperTransferCommand(Context context, DataCallback<Integer> dataCallback) {
        super(300000L, 1);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dataCallback, "dataCallback");
        this.dataCallback = dataCallback;
        this.context = context;
        this.mainScope = (kotlinx.coroutines.internal.ContextScope) CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher);
        this.ioScope = (kotlinx.coroutines.internal.ContextScope) CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO());
        this.transferListener = new PacketCallback() {
            // Result 2 reports true through Callbacks.deliver, while 3 and 4 deliver
            // CommandResult.Failure(false). Each handled case calls stopTransfer first, then
            // reports, then removes the request from the manager under this command's uuid.
            @Override
            public final void onPacketEvent(int res) {
                Logger2.log("WSWallpaperWatchFaceTransferCommand.class: , Result =" + res, null, 6);
                if (res != 2) {
                    if (res != 3) {
                        if (res != 4) {
                            return;
                        }
                        WallpaperTransferCommand.this.stopTransfer();
                        WallpaperTransferCommand.this.dataCallback.deliver(new CommandResult.Failure<>(false));
                        BleCommandManager manager = BleCommandManager.instance;
                        Objects.requireNonNull(manager, "Communication manager is not initialized.");
                        manager.removeRequest(WallpaperTransferCommand.this.getUuid());
                        return;
                    }
                    // Result 3 takes exactly the same steps as result 4 above.
                    WallpaperTransferCommand.this.stopTransfer();
                    WallpaperTransferCommand.this.dataCallback.deliver(new CommandResult.Failure<>(false));
                    BleCommandManager manager = BleCommandManager.instance;
                    Objects.requireNonNull(manager, "Communication manager is not initialized.");
                    manager.removeRequest(WallpaperTransferCommand.this.getUuid());
                    return;
                }
                WallpaperTransferCommand.this.stopTransfer();
                Callbacks.deliver(true, WallpaperTransferCommand.this.dataCallback);
                BleCommandManager manager = BleCommandManager.instance;
                Objects.requireNonNull(manager, "Communication manager is not initialized.");
                manager.removeRequest(WallpaperTransferCommand.this.getUuid());
            }

            // Idle events are ignored. Only onPacketEvent, onTimeout or a packing failure ends the
            // command.
            @Override
            public final void onIdle() {
            }
        };
        UUID randomUUID = UUID.randomUUID();
        this.uuid = randomUUID;
    }

    /**
     * Ends the command with false, using the same stop, report, remove order as the listener's
     * cases.
     */
    @Override
    public final void onTimeout() {
        Logger2.log("WSWallpaperWatchFaceTransferCommand.class: , App Time out triggered", null, 6);
        stopTransfer();
        Callbacks.deliver(false, this.dataCallback);
        BleCommandManager manager = BleCommandManager.instance;
        Objects.requireNonNull(manager, "Communication manager is not initialized.");
        manager.removeRequest(getUuid());
    }

    /**
     * Calls the inherited stop(), then unregisters everything held under this uuid. Every ending
     * path calls it before the result is reported.
     */
    public final void stopTransfer() {
        stop();
        BleCommandManager manager = BleCommandManager.instance;
        Objects.requireNonNull(manager, "Communication manager is not initialized.");
        manager.unregisterCallbacks(getUuid());
    }

    /**
     * start() runs on the calling thread. The method returns as soon as the packing coroutine is
     * launched, so no packing result is known on return.
     */
    @Override
    public final void processCommand() {
        start();
        // Packing body. As in SendResultCoroutine, invoke runs invokeSuspend directly, and the
        // body never suspends.
        @kotlin.coroutines.jvm.internal.DebugMetadata(c = "caldabex.reflex.easytech.WSWallpaperWatchFaceTransferCommand$processCommand$1", f = "WSWallpaperWatchFaceTransferCommand.kt", l = {}, m = "invokeSuspend")
        final class ProcessCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

            public ProcessCoroutine(kotlin.coroutines.Continuation<? super ProcessCoroutine> continuation) {
                super(2, (kotlin.coroutines.Continuation) continuation);
            }

            @Override
            public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
                return (kotlin.coroutines.Continuation) new ProcessCoroutine((kotlin.coroutines.Continuation) continuation);
            }

            @Override
            public final Object invoke(Object scope, Object continuation) {
                kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) continuation;
                ProcessCoroutine coroutine = new ProcessCoroutine(completion);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                BleCommandManager manager = BleCommandManager.instance;
                Objects.requireNonNull(manager, "Communication manager is not initialized.");
                // The listener is registered before any packing work, under the same uuid that
                // stopTransfer and removeRequest later use.
                manager.registerPacketCallback(WallpaperTransferCommand.this.getUuid(), WallpaperTransferCommand.this.transferListener);
                boolean flag = false;
                Bitmap preview = WallpaperTransferCommand.this.previewBitmap;
                Bitmap bitmap = null;
                if (preview != null) {
                    // Scaled with filtering off to exactly 240 by 280, whatever the source's
                    // aspect ratio. A non-null result here skips the preview lookup below.
                    bitmap = Bitmap.createScaledBitmap(preview, 240, 280, false);
                }
                WatchFacePackager packager = WatchFacePackager.getInstance();
                Context context = WallpaperTransferCommand.this.context;
                // The dial binary is built from the packager's own previewBitmap, isPreview and
                // encodeMode fields, not from this command's previewBitmap.
                Objects.requireNonNull(packager);
                byte[] binData = new byte[0];

                // flag enables compression of the new picture and marks eligible existing pictures
                // as size-prefixed frames. It is also passed to both dial builders.
                if (Prefs.get(context).getVersion() >= 2) {
                    flag = true;
                }

                if (packager.packType == 0) {
                    // An IOException leaves binData empty, which later sends packing down the
                    // failure path, reporting false.
                    try {
                        binData = packager.buildDialData(context, packager.previewBitmap, packager.isPreview, packager.encodeMode, flag);
                    } catch (IOException iOException) {
                        iOException.printStackTrace();
                    }
                } else {
                    // Any packType other than 0 uses buildDialDataV2, and no IOException is caught
                    // around it here.
                    binData = packager.buildDialDataV2(context, packager.previewBitmap, packager.isPreview, packager.encodeMode, flag);
                }

                // Only when no preview bitmap was supplied is one looked up: from the dial folder
                // for packType 1, otherwise from renderBitmap.
                if (bitmap == null) {
                    if (packager.packType == 1) {
                        String str = packager.dialPath;
                        File[] listFiles = packager.listFiles(str);
                        if (listFiles != null) {
                            // Reset before scanning, so a scale read from an earlier dial folder
                            // cannot carry over to this one.
                            packager.scaleInfo = null;
                            for (int i = 0; i < listFiles.length; i++) {
                                String name = listFiles[i].getName();
                                Objects.requireNonNull(name);
                                // Only a subfolder named exactly preview is scanned. If several
                                // such folders or matching files exist, the last one decoded wins.
                                if (name.equals("preview")) {
                                    File[] listFiles2 = listFiles[i].listFiles();
                                    for (int i2 = 0; i2 < listFiles2.length; i2++) {

                                        if (listFiles2[i2].getName().endsWith("png") || listFiles2[i2].getName().endsWith("PNG")
                                                || (listFiles2[i2].getName().endsWith("bmp") || listFiles2[i2].getName().endsWith("BMP")
                                                || (listFiles2[i2].getName().endsWith("jpg") || listFiles2[i2].getName().endsWith("JPG")))) {
                                            // bmp and jpg files pass the extension test, but only
                                            // 1.png or 01.png (either case of extension) is
                                            // decoded as the preview bitmap.
                                            if (listFiles2[i2].getName().equals("1.png") || listFiles2[i2].getName().equals("1.PNG")
                                                    || (listFiles2[i2].getName().equals("01.png") || listFiles2[i2].getName().equals("01.PNG"))) {
                                                ImageDecoder imageDecoder = ImageDecoder.getInstance();
                                                String absolutePath = listFiles2[i2].getAbsolutePath();
                                                Objects.requireNonNull(imageDecoder);
                                                bitmap = BitmapFactory.decodeFile(absolutePath);
                                            }
                                        } else if (listFiles2[i2].getName().endsWith("txt") || listFiles2[i2].getName().endsWith("TXT")) {
                                            // Example: config_scalepreview_0.5_240_280.txt becomes
                                            // scalepreview_0.5_240_280 here, then 0.5_240_280,
                                            // which splits into three floats for PreviewScaleInfo.
                                            // Fewer than three parts leaves scaleInfo null.
                                            String replaceAll = listFiles2[i2].getName().replaceAll("config_", "");
                                            String configName = replaceAll.replaceAll(".txt", "");
                                            ImageDecoder.log(new StringBuilder("all2 =").append(configName).append(",")
                                                    .append(listFiles[i]).toString());
                                            if (configName.contains("scalepreview_")) {
                                                String replaceAll2 = configName.replaceAll("scalepreview_", "");
                                                if (replaceAll2.contains("_")) {
                                                    String[] split = replaceAll2.split("_");
                                                    if (split.length >= 3) {
                                                        packager.scaleInfo = new PreviewScaleInfo(Float.parseFloat(split[0]), Float.parseFloat(split[1]), Float.parseFloat(split[2]));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Needs both a scale entry and a decoded bitmap. A positive scale is
                            // applied first. Then the resize factors map the current size onto the
                            // target: a 480 by 560 bitmap with target 240 by 280 gets factors 0.5
                            // and 0.5.
                            if (packager.scaleInfo != null && bitmap != null) {
                                PreviewScaleInfo scaleInfo = packager.scaleInfo;
                                if (scaleInfo.scale > 0.0f) {
                                    ImageDecoder scaleDecoder = ImageDecoder.getInstance();
                                    float scale = scaleInfo.scale;
                                    bitmap = scaleDecoder.scaleBitmap(bitmap, scale, scale);
                                }
                                int w = bitmap.getWidth();
                                int h = bitmap.getHeight();
                                float targetWidth = packager.scaleInfo.targetWidth;
                                float targetHeight = packager.scaleInfo.targetHeight;
                                ImageDecoder resizeDecoder = ImageDecoder.getInstance();
                                float scaleX = targetWidth / w;
                                float scaleY = targetHeight / h;
                                bitmap = resizeDecoder.resizeBitmap(bitmap, scaleX, scaleY);
                            }

                        } else {
                            // A null listing only logs. The bitmap stays null, so packing ends in
                            // the failure path below.
                            StringBuilder message = Builders.newBuilder("请检查图片路径是否正确4 list =");
                            String filesText = Arrays.toString(listFiles);
                            message.append(filesText);
                            ImageDecoder.log(message.toString());
                        }
                    } else {
                        try {
                            // Other pack types render the preview. An IOException leaves the
                            // bitmap null and leads to the failure path.
                            bitmap = packager.renderBitmap(context);
                        } catch (IOException iOException) {
                            iOException.printStackTrace();
                        }
                    }
                }

                boolean packed;
                // Packing needs a non-empty dial binary and a bitmap. Otherwise packed is false
                // and the command reports false.
                if (binData != null && binData.length > 0 && bitmap != null) {
                    ImageDecoder bgDecoder = ImageDecoder.getInstance();
                    int mode = packager.packType;
                    String str = packager.dialPath;
                    Objects.requireNonNull(bgDecoder);
                    Bitmap background = null;
                    // For packType 1 the background is preview_bg.png (either case of extension)
                    // from the preview folder; other types get it from renderOverlay.
                    if (mode == 1) {
                        File[] listFiles4 = WatchFacePackager.getInstance().listFiles(str);
                        if (listFiles4 != null) {
                            for (int i4 = 0; i4 < listFiles4.length; i4++) {
                                String name2 = listFiles4[i4].getName();
                                Objects.requireNonNull(name2);
                                if (name2.equals("preview")) {
                                    File[] listFiles5 = listFiles4[i4].listFiles();
                                    for (int i5 = 0; i5 < listFiles5.length; i5++) {
                                        if (listFiles5[i5].getName().endsWith("png") || listFiles5[i5].getName().endsWith("PNG") || (listFiles5[i5].getName().endsWith("bmp") || listFiles5[i5].getName().endsWith("BMP") || (listFiles5[i5].getName().endsWith("jpg") || listFiles5[i5].getName().endsWith("JPG")))) {
                                            if (listFiles5[i5].getName().equals("preview_bg.png") || listFiles5[i5].getName().equals("preview_bg.PNG")) {
                                                ImageDecoder fileDecoder = ImageDecoder.getInstance();
                                                String absolutePath = listFiles5[i5].getAbsolutePath();
                                                Objects.requireNonNull(fileDecoder);
                                                background = BitmapFactory.decodeFile(absolutePath);
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            StringBuilder sb2 = Builders.newBuilder("请检查图片路径是否正确3 dialList =");
                            String arrayToString = Arrays.toString(listFiles4);
                            sb2.append(arrayToString).append(",path =").append(str);
                            ImageDecoder.log(sb2.toString());
                        }
                    } else {
                        try {
                            background = WatchFacePackager.getInstance().renderOverlay(context);
                        } catch (IOException iOException) {
                            iOException.printStackTrace();
                        }
                    }
                    // Without a background the bitmap is used unchanged. With one, the bitmap is
                    // composited onto it and the result takes the background's size.
                    if (background != null) {
                        float backgroundWidth = background.getWidth();
                        float backgroundHeight = background.getHeight();
                        float foregroundWidth = bitmap.getWidth();
                        float foregroundHeight = bitmap.getHeight();
                        // The composite copies the background's size and config, and the
                        // background is drawn at the origin through an identity matrix.
                        Bitmap combinedBitmap = Bitmap.createBitmap(background.getWidth(), background.getHeight(), background.getConfig());
                        Canvas canvas = new Canvas(combinedBitmap);
                        Matrix matrixBg = new Matrix();
                        canvas.drawBitmap(background, matrixBg, null);
                        // This reduces to (background size minus foreground size) / 2, which
                        // centers the foreground. A 200 by 200 bitmap on 240 by 280 lands at left
                        // 20, top 40. A larger foreground gives negative offsets and the canvas
                        // clips it.
                        float left = (backgroundWidth * (1.0f - (foregroundWidth / backgroundWidth))) / 2.0f;
                        float top = (backgroundHeight * (1.0f - (foregroundHeight / backgroundHeight))) / 2.0f;
                        canvas.drawBitmap(bitmap, left, top, null);
                        bitmap = combinedBitmap;
                    }
                    ImageDecoder decoder = ImageDecoder.getInstance();
                    Objects.requireNonNull(decoder);
                    // width actually holds the pixel count, width times height. The output buffer
                    // reserves two bytes per pixel.
                    int width = bitmap.getWidth() * bitmap.getHeight();
                    int[] pixels = new int[width];
                    bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                    byte[] rgb565Bytes = new byte[width * 2];
                    for (int i = 0; i < width; i++) {
                        int rgb565 = decoder.toRgb565(pixels[i]);
                        // Stored big-endian per pixel, high byte first, so the value 0xF800
                        // becomes the bytes F8 then 00.
                        rgb565Bytes[(i * 2) + 1] = (byte) (rgb565 & 255);
                        rgb565Bytes[i * 2] = (byte) ((rgb565 >> 8) & 255);
                    }
                    byte[] rgb565Bytes2 = rgb565Bytes;
                    if (flag) {
                        // The raw buffer is block-compressed using the bitmap's dimensions and
                        // then passed through encodeBytes. The resulting length is what the size
                        // and address fixes below use.
                        byte[] compressedBytes = decoder.compressBlock(rgb565Bytes2, bitmap.getWidth(), bitmap.getHeight());
                        rgb565Bytes2 = decoder.encodeBytes(compressedBytes);
                    }
                    // Only checks that a config exists for this context. A null result makes
                    // requireNonNull throw inside the coroutine.
                    Objects.requireNonNull(HexCodec.getConfig(context));
                    // 24-byte index entry template for the wallpaper picture
                    String config = "0a00f0002e160000f0000000000000000100000000000000".toUpperCase();
                    // Two hex characters make one byte, high nibble first. The 48 characters give
                    // configLength 24, the size added for a new index entry when addresses are
                    // shifted.
                    int configLength = config.length() / 2;
                    char[] charArray = config.toCharArray();
                    byte[] configBytes = new byte[configLength];
                    for (int index = 0; index < configLength; index++) {
                        configBytes[index] = (byte) (HexCodec.hexValue(charArray[index * 2]) << 4 | HexCodec.hexValue(charArray[(index * 2) + 1]));
                    }
                    PicBinary picBinary = new PicBinary();
                    StringBuilder lengthLog = Builders.newBuilder(" 解析bin得出readBinStringData.length =");
                    lengthLog.append(binData.length);
                    String logString = lengthLog.toString();
                    ImageDecoder.log(logString);
                    // Count 24-byte index entries up to the first empty type marker; none found means no entries
                    int count = 0;
                    while (true) {
                        if (count >= binData.length / 24) {
                            count = 0;
                            break;
                        }
                        int offset = count * 24;
                        // Example: slots 0 to 2 non-zero and slot 3 zero give count 3, which is
                        // the header slot plus two picture entries. A zero marker in slot 1 does
                        // not stop the count, because count must exceed 1.
                        int marker = ((binData[offset] & 255) << 8) | (binData[offset + 1] & 255);
                        if (marker == 0 && count > 1) {
                            String str4 = "跳出循环 count =" + count;
                            ImageDecoder.log(str4);
                            break;
                        }
                        count++;
                    }
                    ArrayList<PicHeaderBlock> headerBlocks = new ArrayList<>();
                    ArrayList<PicDataBlock> dataBlocks = new ArrayList<>();
                    ArrayList<PicIndexEntry> entries = new ArrayList<>();
                    int dataOffset = 0;

                    for (int index = 0; index < count; index++) {
                        byte[] entryBytes = new byte[24];
                        System.arraycopy(binData, index * 24 + 0, entryBytes, 0, 24);
                        // Slot 0 is the file header. It is kept raw in firstEntry and also split
                        // into BinHeader fields, each copy sized by its target array.
                        if (index == 0) {
                            picBinary.firstEntry = entryBytes;
                            BinHeader binHeader = new BinHeader();
                            byte[] prefix = (byte[]) binHeader.prefix;
                            System.arraycopy(entryBytes, 0, prefix, 0, prefix.length);
                            byte[] totalSize = (byte[]) binHeader.totalSize;
                            System.arraycopy(entryBytes, 4, totalSize, 0, totalSize.length);
                            byte[] checksum = (byte[]) binHeader.checksum;
                            System.arraycopy(entryBytes, 8, checksum, 0, checksum.length);
                            byte[] segment12 = (byte[]) binHeader.segment12;
                            System.arraycopy(entryBytes, 12, segment12, 0, segment12.length);
                            byte[] segment14 = (byte[]) binHeader.segment14;
                            System.arraycopy(entryBytes, 14, segment14, 0, segment14.length);
                            byte[] segment16 = (byte[]) binHeader.segment16;
                            System.arraycopy(entryBytes, 16, segment16, 0, segment16.length);
                            byte[] segment17 = (byte[]) binHeader.segment17;
                            System.arraycopy(entryBytes, 17, segment17, 0, segment17.length);
                            byte[] segment18 = (byte[]) binHeader.segment18;
                            System.arraycopy(entryBytes, 18, segment18, 0, segment18.length);
                            byte[] segment19 = (byte[]) binHeader.segment19;
                            System.arraycopy(entryBytes, 19, segment19, 0, segment19.length);
                            picBinary.header = binHeader;
                        } else {
                            // Slots from 1 onward are picture entries. entries, headerBlocks and
                            // dataBlocks each grow by one per picture entry, so a single position
                            // indexes all three lists.
                            PicIndexEntry entry = new PicIndexEntry();
                            byte[] typeBytes = entry.type;
                            System.arraycopy(entryBytes, 0, typeBytes, 0, typeBytes.length);
                            byte[] widthBytes = entry.width;
                            System.arraycopy(entryBytes, 2, widthBytes, 0, widthBytes.length);
                            byte[] addressBytes = entry.address;
                            System.arraycopy(entryBytes, 4, addressBytes, 0, addressBytes.length);
                            byte[] heightBytes = entry.height;
                            System.arraycopy(entryBytes, 8, heightBytes, 0, heightBytes.length);
                            byte[] segment10 = entry.segment10;
                            System.arraycopy(entryBytes, 10, segment10, 0, segment10.length);
                            byte[] segment12 = entry.segment12;
                            System.arraycopy(entryBytes, 12, segment12, 0, segment12.length);
                            byte[] segment14 = entry.segment14;
                            System.arraycopy(entryBytes, 14, segment14, 0, segment14.length);
                            byte[] frameCountBytes = entry.frameCount;
                            System.arraycopy(entryBytes, 16, frameCountBytes, 0, frameCountBytes.length);
                            byte[] segment17 = entry.segment17;
                            System.arraycopy(entryBytes, 17, segment17, 0, segment17.length);
                            entries.add(entry);

                            headerBlocks.add(new PicHeaderBlock(decoder.typeOf(entry.type), entryBytes));
                            // These fields are read little-endian: width from bytes 2 and 3,
                            // height from 8 and 9, frame count from byte 16, type from bytes 0 and
                            // 1. Bytes 0x40 and 0x01 at offset 2 give a width of 320.
                            int imageWidth = entryBytes[3] << 8 & 0xff00 | entryBytes[2] & 0xff;
                            int imageHeight = entryBytes[9] << 8 & 0xff00 | entryBytes[8] & 0xff;
                            int frames = entryBytes[16] & 0xff;
                            int picType = entryBytes[1] << 8 & 0xff00 | entryBytes[0] & 0xff;
                            // Types outside these ranges are stored as size-prefixed compressed frames
                            boolean compressedPic = flag && (picType < 1 || picType > 3) && (picType < 35 || picType > 37)
                                    && (picType < 38 || picType > 42) && (picType < 43 || picType > 46)
                                    && (picType < 52 || picType > 56) && (picType < 57 || picType > 70);
                            int address = decoder.bytesToInt(entry.address);
                            // Entries after the first picture read their block sequentially from
                            // dataOffset, unless an earlier entry already points to the same
                            // address.
                            if (index != 1) {
                                boolean sameAddress = false;
                                int k = 0;
                                // Compares against every earlier entry; the current entry, being
                                // last in the list, is excluded. A match reuses that entry's data
                                // block and leaves dataOffset unchanged, so shared picture data is
                                // read only once.
                                while (k < entries.size() - 1) {
                                    if (!Arrays.equals(entry.address, entries.get(k).address)) {
                                        k++;
                                        continue;
                                    }
                                    dataBlocks.add(dataBlocks.get(k));
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("判断地址是否相同，相同不处理 ");
                                    builder.append(dataOffset);
                                    builder.append(",");
                                    Callbacks.appendValues(builder, address, ",compressPicType =", picType, ",k =");
                                    ImageDecoder.log(builder.append(k).toString());
                                    sameAddress = true;
                                    break;
                                }
                                ImageDecoder.log("isSameAddr = " + sameAddress);
                                if (!sameAddress) {
                                    int blockLength;
                                    if (compressedPic) {
                                        blockLength = 0;
                                        // Each compressed frame is a 4-byte size followed by that
                                        // many bytes, and the total adds size plus 4 per frame.
                                        // Frames of 100 and 50 bytes give 104, then 158. Zero
                                        // frames give an empty block.
                                        for (int frame = 0; frame < frames; frame++) {
                                            byte[] sizeBytes = new byte[4];
                                            System.arraycopy(binData, dataOffset + blockLength, sizeBytes, 0, 4);
                                            if (frame == 0) {
                                                blockLength = decoder.bytesToInt(sizeBytes) + 4;
                                            } else {
                                                blockLength = decoder.bytesToInt(sizeBytes) + 4 + blockLength;
                                            }
                                        }
                                    } else {
                                        // Uncompressed pictures take two bytes per pixel per
                                        // frame, so 240 by 280 with one frame is 134400 bytes.
                                        blockLength = imageWidth * imageHeight * 2 * frames;
                                    }
                                    byte[] blockData = new byte[blockLength];
                                    System.arraycopy(binData, dataOffset, blockData, 0, blockLength);
                                    dataOffset += blockLength;
                                    dataBlocks.add(new PicDataBlock(decoder.typeOf(entry.type), blockData));
                                }
                                continue;
                            }
                            // Picture data starts after the index table
                            int start = count * 24 + 2;
                            // With count 3, the first picture's data starts at 3 * 24 + 2 = 74.
                            // dataOffset then moves to 74 plus that block's length for the entries
                            // that follow.
                            int blockLength;
                            if (compressedPic) {
                                blockLength = 0;
                                for (int frame = 0; frame < frames; frame++) {
                                    byte[] sizeBytes = new byte[4];
                                    System.arraycopy(binData, start + blockLength, sizeBytes, 0, 4);
                                    if (frame == 0) {
                                        blockLength = decoder.bytesToInt(sizeBytes) + 4;
                                    } else {
                                        blockLength = decoder.bytesToInt(sizeBytes) + 4 + blockLength;
                                    }
                                }
                            } else {
                                blockLength = imageWidth * imageHeight * 2 * frames;
                            }
                            byte[] blockData = new byte[blockLength];
                            System.arraycopy(binData, start, blockData, 0, blockLength);
                            dataBlocks.add(new PicDataBlock(decoder.typeOf(entry.type), blockData));
                            dataOffset = start + blockLength;
                        }
                    }
                    picBinary.entries = entries;
                    picBinary.headerBlocks = headerBlocks;
                    picBinary.dataBlocks = dataBlocks;
                    // length starts as the new picture's byte size. In the replace case it becomes
                    // the difference from the old picture's size.
                    int length = rgb565Bytes2.length;
                    byte[] typeBytesNew = new byte[2];
                    System.arraycopy(configBytes, 0, typeBytesNew, 0, 2);
                    // The new picture's type is the template's first two bytes. An existing entry
                    // with equal type bytes is replaced; otherwise a new entry is inserted in type
                    // order.
                    int newType = decoder.typeOf(typeBytesNew);
                    ImageDecoder.log(Builders.newBuilder(" typeByteNew =").append(Arrays.toString(typeBytesNew)).toString());
                    int position = 0;
                    boolean typeExists;
                    while (true) {
                        if (position >= ((List<PicIndexEntry>) picBinary.entries).size()) {
                            typeExists = false;
                            break;
                        }
                        if (!Arrays.equals(typeBytesNew, ((List<PicIndexEntry>) picBinary.entries).get(position).type)) {
                            position++;
                            continue;
                        }
                        // Replace the existing picture of the same type
                        length -= ((List<PicDataBlock>) picBinary.dataBlocks).get(position).data.length;
                        byte[] headerSize = (byte[]) ((BinHeader) picBinary.header).totalSize;
                        // The adjusted total is written into bytes 4 onward of the raw first
                        // entry, not into the parsed BinHeader.
                        System.arraycopy(decoder.intToBytes(decoder.bytesToInt(decoder.intToBytes(decoder.bytesToInt(headerSize) + length))), 0,
                                (byte[]) picBinary.firstEntry, 4, headerSize.length);
                        List<PicIndexEntry> entryList = (List<PicIndexEntry>) picBinary.entries;
                        List<PicHeaderBlock> headerList = (List<PicHeaderBlock>) picBinary.headerBlocks;
                        List<PicDataBlock> dataList = (List<PicDataBlock>) picBinary.dataBlocks;
                        // The new entry keeps the replaced entry's address, width and height. Only
                        // the remaining template bytes and the picture data change.
                        System.arraycopy(entryList.get(position).address, 0, configBytes, 4, entryList.get(position).address.length);
                        System.arraycopy(entryList.get(position).width, 0, configBytes, 2, entryList.get(position).width.length);
                        System.arraycopy(entryList.get(position).height, 0, configBytes, 8, entryList.get(position).height.length);
                        byte[] oldAddress = entryList.get(position).address;
                        System.arraycopy(decoder.intToBytes(decoder.bytesToInt(decoder.intToBytes(decoder.bytesToInt(oldAddress) + length))), 0,
                                headerList.get(position).data, 4, oldAddress.length);
                        PicIndexEntry newEntry = new PicIndexEntry();
                        System.arraycopy(configBytes, 0, newEntry.type, 0, newEntry.type.length);
                        System.arraycopy(configBytes, 2, newEntry.width, 0, newEntry.width.length);
                        System.arraycopy(configBytes, 4, newEntry.address, 0, newEntry.address.length);
                        System.arraycopy(configBytes, 8, newEntry.height, 0, newEntry.height.length);
                        System.arraycopy(configBytes, 10, newEntry.segment10, 0, newEntry.segment10.length);
                        System.arraycopy(configBytes, 12, newEntry.segment12, 0, newEntry.segment12.length);
                        System.arraycopy(configBytes, 14, newEntry.segment14, 0, newEntry.segment14.length);
                        System.arraycopy(configBytes, 16, newEntry.frameCount, 0, newEntry.frameCount.length);
                        System.arraycopy(configBytes, 17, newEntry.segment17, 0, newEntry.segment17.length);
                        entryList.set(position, newEntry);
                        // The header block and data block at this position are replaced together,
                        // which keeps the three lists aligned.
                        headerList.set(position, new PicHeaderBlock(decoder.typeOf(newEntry.type), configBytes));
                        dataList.set(position, new PicDataBlock(decoder.typeOf(newEntry.type), rgb565Bytes2));
                        picBinary.entries = entryList;
                        picBinary.headerBlocks = headerList;
                        picBinary.dataBlocks = dataList;
                        // Shift the addresses of all later types by the size difference
                        for (int later = 0; later < entryList.size(); later++) {
                            // Entries with a larger type value are treated as lying after the
                            // replaced picture. Both their header bytes from offset 4 and their
                            // parsed address move by the size difference.
                            if (decoder.typeOf(entryList.get(later).type) > newType) {
                                byte[] laterAddress = entryList.get(later).address;
                                System.arraycopy(decoder.intToBytes(decoder.bytesToInt(decoder.intToBytes(decoder.bytesToInt(laterAddress) + length))), 0,
                                        headerList.get(later).data, 4, laterAddress.length);
                                entryList.get(later).address = decoder.intToBytes(decoder.bytesToInt(decoder.intToBytes(decoder.bytesToInt(laterAddress) + length)));
                            }
                        }
                        typeExists = true;
                        break;
                    }
                    if (!typeExists) {
                        ImageDecoder.log("不存在相同的类型，需要插入");
                        // Inserting adds one 24-byte index entry plus the new data, so the total
                        // grows by configLength plus length.
                        byte[] headerSize = (byte[]) ((BinHeader) picBinary.header).totalSize;
                        System.arraycopy(decoder.intToBytes(decoder.bytesToInt(decoder.intToBytes(decoder.bytesToInt(headerSize) + configLength + length))), 0,
                                (byte[]) picBinary.firstEntry, 4, headerSize.length);
                        List<PicIndexEntry> entryList = (List<PicIndexEntry>) picBinary.entries;
                        List<PicHeaderBlock> headerList = (List<PicHeaderBlock>) picBinary.headerBlocks;
                        List<PicDataBlock> dataList = (List<PicDataBlock>) picBinary.dataBlocks;
                        int insertAt = 0;
                        while (insertAt < entryList.size()) {
                            int existingType = decoder.typeOf(entryList.get(insertAt).type);
                            ImageDecoder.log(" type =" + existingType);
                            if (existingType > newType) {
                                // Insert before the first larger type, taking over its address moved past the new index entry
                                System.arraycopy(decoder.intToBytes(decoder.bytesToInt(decoder.intToBytes(decoder.bytesToInt(entryList.get(insertAt).address) + configLength))), 0, configBytes, 4, entryList.get(insertAt).address.length);
                                PicIndexEntry newEntry = new PicIndexEntry();
                                System.arraycopy(configBytes, 0, newEntry.type, 0, newEntry.type.length);
                                System.arraycopy(configBytes, 2, newEntry.width, 0, newEntry.width.length);
                                System.arraycopy(configBytes, 4, newEntry.address, 0, newEntry.address.length);
                                System.arraycopy(configBytes, 8, newEntry.height, 0, newEntry.height.length);
                                System.arraycopy(configBytes, 10, newEntry.segment10, 0, newEntry.segment10.length);
                                System.arraycopy(configBytes, 12, newEntry.segment12, 0, newEntry.segment12.length);
                                System.arraycopy(configBytes, 14, newEntry.segment14, 0, newEntry.segment14.length);
                                System.arraycopy(configBytes, 16, newEntry.frameCount, 0, newEntry.frameCount.length);
                                System.arraycopy(configBytes, 17, newEntry.segment17, 0, newEntry.segment17.length);
                                // The entry, header block and data block all go in at the same
                                // index, so the lists stay aligned.
                                entryList.add(insertAt, newEntry);
                                headerList.add(insertAt, new PicHeaderBlock(decoder.typeOf(newEntry.type), configBytes));
                                dataList.add(insertAt, new PicDataBlock(decoder.typeOf(newEntry.type), rgb565Bytes2));
                                picBinary.entries = entryList;
                                picBinary.headerBlocks = headerList;
                                picBinary.dataBlocks = dataList;
                                break;
                            }
                            // Walking continues unless this is the last entry and the new type is
                            // larger than its type, in which case the new entry is appended.
                            if (insertAt != entryList.size() - 1 || newType <= existingType) {
                                insertAt++;
                                continue;
                            }
                            ImageDecoder.log(" 全部比type大，插入到后面的情况");
                            byte[] lastAddress = entryList.get(insertAt).address;
                            List<PicDataBlock> currentData = (List<PicDataBlock>) picBinary.dataBlocks;
                            // Appended address is the last entry's address plus the new index
                            // entry plus the last block's size. A last entry at 300 with 500 bytes
                            // gives 300 + 24 + 500 = 824. The shift below moves that entry to 324,
                            // which still ends at 824.
                            int lastLength = currentData.get(currentData.size() - 1).data.length;
                            System.arraycopy(decoder.intToBytes(decoder.bytesToInt(decoder.intToBytes(decoder.bytesToInt(lastAddress) + configLength + lastLength))), 0,
                                    configBytes, 4, lastAddress.length);
                            ImageDecoder.log(" 全部比type大，插入到后面的情况 " + configLength + "," + lastLength);
                            PicIndexEntry newEntry = new PicIndexEntry();
                            System.arraycopy(configBytes, 0, newEntry.type, 0, newEntry.type.length);
                            System.arraycopy(configBytes, 2, newEntry.width, 0, newEntry.width.length);
                            System.arraycopy(configBytes, 4, newEntry.address, 0, newEntry.address.length);
                            System.arraycopy(configBytes, 8, newEntry.height, 0, newEntry.height.length);
                            System.arraycopy(configBytes, 10, newEntry.segment10, 0, newEntry.segment10.length);
                            System.arraycopy(configBytes, 12, newEntry.segment12, 0, newEntry.segment12.length);
                            System.arraycopy(configBytes, 14, newEntry.segment14, 0, newEntry.segment14.length);
                            System.arraycopy(configBytes, 16, newEntry.frameCount, 0, newEntry.frameCount.length);
                            System.arraycopy(configBytes, 17, newEntry.segment17, 0, newEntry.segment17.length);
                            entryList.add(newEntry);
                            headerList.add(new PicHeaderBlock(decoder.typeOf(newEntry.type), configBytes));
                            dataList.add(new PicDataBlock(decoder.typeOf(newEntry.type), rgb565Bytes2));
                            picBinary.entries = entryList;
                            picBinary.headerBlocks = headerList;
                            picBinary.dataBlocks = dataList;
                            ImageDecoder.log(Builders.newBuilder(" 全部比type大，插入到后面的情况 ")
                                    .append(Arrays.toString(newEntry.address)).append(",").append(Arrays.toString(lastAddress)).toString());
                            break;
                        }
                        // The new index entry shifts every address; types after the new one also shift by its data size
                        for (int other = 0; other < entryList.size(); other++) {
                            // Continuing the insert example: type 1 moves to 124 and type 5 to 150
                            // + 24 + 40 = 214. The new entry stays at 174 because its type equals
                            // newType. Since 124 + 50 = 174 and 174 + 40 = 214, the blocks remain
                            // contiguous.
                            int otherType = decoder.typeOf(entryList.get(other).type);
                            if (otherType < newType) {
                                byte[] otherAddress = entryList.get(other).address;
                                System.arraycopy(decoder.intToBytes(decoder.bytesToInt(decoder.intToBytes(decoder.bytesToInt(otherAddress) + configLength))), 0,
                                        headerList.get(other).data, 4, otherAddress.length);
                                entryList.get(other).address = decoder.intToBytes(decoder.bytesToInt(decoder.intToBytes(decoder.bytesToInt(otherAddress) + configLength)));
                            } else if (otherType > newType) {
                                byte[] otherAddress = entryList.get(other).address;
                                System.arraycopy(decoder.intToBytes(decoder.bytesToInt(decoder.intToBytes(decoder.bytesToInt(otherAddress) + configLength + length))), 0,
                                        headerList.get(other).data, 4, otherAddress.length);
                                entryList.get(other).address = decoder.intToBytes(decoder.bytesToInt(decoder.intToBytes(decoder.bytesToInt(otherAddress) + configLength + length)));
                            }
                        }
                    } else {
                        ImageDecoder.log("已存在相同的类型，替换更新");
                    }
                    // The lists and raw first entry updated above are serialized. A checksum over
                    // the whole buffer is then written into its bytes 8 to 11.
                    byte[] all = decoder.serialize(picBinary);
                    ImageDecoder.log(Builders.newBuilder(" 66all.length =").append(all.length).append("，PicDataConfigNewSize =")
                            .append(length).toString());
                    System.arraycopy(decoder.intToBytes(decoder.bytesToInt(decoder.intToBytes(decoder.checksum(all)))), 0, all, 8, 4);
                    // Handed over through the packager singleton; SendResultCoroutine sends it and
                    // then clears it.
                    packager.pendingData = all;
                    ImageDecoder.log(Builders.newBuilder("最终发送的1 =").append(all.length).toString());
                    packed = true;
                } else {
                    packed = false;
                }
                // packed only means a package was built. The transfer result arrives later through
                // transferListener, or through onTimeout.
                if (packed) {
                    BuildersKt.launch(WallpaperTransferCommand.this.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendResultCoroutine(WallpaperTransferCommand.this, null));
                } else {
                    // A packing failure ends the command at once, using the same stop, report,
                    // remove order as the other ending paths.
                    WallpaperTransferCommand.this.stopTransfer();
                    Callbacks.deliver(false, WallpaperTransferCommand.this.dataCallback);
                    BleCommandManager failedManager = BleCommandManager.instance;
                    Objects.requireNonNull(failedManager, "Communication manager is not initialized.");
                    failedManager.removeRequest(WallpaperTransferCommand.this.getUuid());
                }
                return kotlin.Unit.INSTANCE;
            }
        }
        // The packing coroutine runs on the IO scope, and this call returns immediately after
        // launching it.
        BuildersKt.launch(ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProcessCoroutine(null));
    }

    /** The manager runs a command through execute; this one's run is processCommand. */
    @Override
    public final void execute() {
        processCommand();
    }

    /**
     * Checks that the uuid is non-null before returning it. Every register, unregister and remove
     * call in this command passes this value.
     */
    public final UUID getUuid() {
        UUID uuid = this.uuid;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uuid, "uuid");
        return uuid;
    }
}
