/*
 * Loads the queued cloud files one at a time, turns each from comma-separated text into bytes, and
 * streams those bytes to the band as acknowledged chunks. sendNextFile takes the next type from
 * pendingFiles, appends that file's bytes to data and announces the type. The ChunkAckListenerAlt
 * reply starts sendNextChunk, and each chunk's ChunkAckListener reply calls sendNextChunk again.
 * data and offset are not reset here, so a new file's bytes land after those already sent and
 * sending resumes at offset, exactly where the new bytes begin.
 */
package app.media;

import kotlin.collections.ArraysKt;

import kotlin.text.StringsKt;

import android.os.Handler;
import android.os.Looper;
import app.bluetooth.comm.BluetoothCommManager;
import app.core.model.DeviceStateListener;
import app.watch.WatchCommander;
import kotlin.jvm.internal.Intrinsics;
import app.util2.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sends the cloud watch-face files to the band in chunks of 64 bytes.
 */
public final class FileTransferSender {
    /**
     * Accumulates the bytes of every file loaded so far; sendNextChunk sends it in slices.
     */
    public byte[] data = new byte[0];
    /**
     * Index of the next byte in data to send; only sendNextChunk moves it.
     */
    public int offset;
    public AtomicInteger retryCounter = new AtomicInteger(1);
    /**
     * Picks the parser in sendNextFile and decides whether progress is a percentage.
     */
    public String currentFileType = "";
    /**
     * Types still to send, taken from the front in the order they were added.
     */
    public ArrayList<String> pendingFiles = new ArrayList<>();

    public DeviceStateListener listener;
    /**
     * Folder that readFile resolves file names against.
     */
    public File fileDir;


    /**
     * Sends one chunk per call and relies on the acknowledgement listener to call it again, so the
     * chain continues only while acknowledgements report Status2.
     */
    public final void sendNextChunk() {
        int fileLength = this.data.length;
        DeviceStateListener it = this.listener;
        if (it != null) {
            // onSendStart fires on every call, including the last one that finds nothing left.
            it.onSendStart();
        }

        // An offset of fileLength or more counts as done. With empty data this is true on the
        // first call.
        if (this.offset >= fileLength) {
            // With more types queued, the next file is loaded and announced instead of finishing.
            if (this.pendingFiles.isEmpty()) {
                it = this.listener;
                if (it != null) {
                    it.onDataSent();
                }

                // onDataSent comes before the next step is posted, and onTransferComplete comes
                // right after posting, before the posted step runs.
                this.scheduleNextFile();
                it = this.listener;
                if (it != null) {
                    it.onTransferComplete();
                }
            } else {
                this.sendNextFile();
            }
        } else {
            // The last chunk may be shorter than 64 bytes. With 150 bytes and offset 128, the end
            // is capped from 192 to 150, giving 22 bytes.
            int nextOffset = this.offset + 64;
            if (nextOffset >= fileLength) {
                nextOffset = fileLength;
            }
            byte[] chunk = ArraysKt.copyOfRange(this.data, this.offset, nextOffset);
            // offset moves before the send, so the acknowledgement's call starts at the following
            // chunk.
            this.offset = nextOffset;
            WatchCommander.Companion companion = WatchCommander.companion;
            WatchCommander.instance.sendByType(null, chunk, new ChunkAckListener(this));

            // Only pic reports real progress, as offset over total length in percent: 128 of 200
            // bytes gives 64. Other types report 100 for every chunk.
            if(Intrinsics.areEqual((Object) this.currentFileType, (Object)"pic")) {
                it = listener;
                if (it != null){
                    it.onProgress(fileLength > 0 ? (int) ((float)this.offset / (float)fileLength * (float)100) : 0);
                }
            } else {
                it = this.listener;
                if (it != null) {
                    it.onProgress(100);
                }
            }
        }
    }


    /**
     * Posts TransferStartTask with argument 0 to the main looper one second later, so it runs on
     * the main thread after this call returns.
     */
    public final void scheduleNextFile() {
        (new Handler(Looper.getMainLooper())).postDelayed(
                new TransferStartTask(this, 0),
                1000L
        );
    }


    public final void sendNextFile() {
        if (!this.pendingFiles.isEmpty()) {
            // Taking the front of the queue keeps files in their queued order.
            Object removed = this.pendingFiles.remove(0);
            this.currentFileType = (String)removed;
        }

        String fileType = this.currentFileType;

        try {
            switch (fileType) {
                case "addr" -> {
                    // addr values are parsed without trimming, so an entry with surrounding spaces
                    // gives null and is skipped. Each parsed int goes through longToBytes and is
                    // appended in reversed byte order.
                    byte[] addrBytes = this.readFile("flashcloudaddr.c");
                    Iterable addrValues = StringsKt.split(
                            StringsKt.replace(StringsKt.replace(new String(addrBytes, kotlin.text.Charsets.UTF_8), "\n", "", false), "\r", "", false),
                            new String[]{","}, false, 0);
                    Iterator addrIterator = addrValues.iterator();
                    while(addrIterator.hasNext()) {
                        Object element = addrIterator.next();
                        Integer integer = StringsKt.toIntOrNull((String) element);
                        if (integer != null) {
                            int it = integer;
                            byte[] intArray = CommonUtils.longToBytes(it);
                            this.data = CommonUtils.concatBytes(this.data, ArraysKt.reversedArray(intArray));
                        }
                    }

                }
                case "layout" -> {
                    byte[] layoutBytes = this.readFile("flashcloudcoo.c");
                    Iterable layoutValues = StringsKt.split(
                            StringsKt.replace(StringsKt.replace(new String(layoutBytes, kotlin.text.Charsets.UTF_8), "\n", "", false), "\r", "", false),
                            new String[]{","}, false, 0);
                    Iterator layoutIterator = layoutValues.iterator();
                    while(layoutIterator.hasNext()) {
                        Object element = layoutIterator.next();
                        // layout values are trimmed first; each one's shortToBytes output is
                        // appended in reversed order.
                        String trimmed = StringsKt.trim((String) element).toString();
                        Integer integer = StringsKt.toIntOrNull(trimmed);
                        if (integer != null) {
                            byte[] shortArray = CommonUtils.shortToBytes(integer);
                            this.data = CommonUtils.concatBytes(this.data, ArraysKt.reversedArray(shortArray));
                        }
                    }
                }
                case "pic" -> {
                    byte[] bytes = this.readFile("flashcloudpic.c");
                    Iterable split = StringsKt.split(
                            StringsKt.replace(StringsKt.replace(new String(bytes, kotlin.text.Charsets.UTF_8), "\n", "", false), "\r", "", false),
                            new String[]{","}, false, 0);
                    for (Object element : split) {
                        byte[] current = this.data;
                        // A leading 0x is dropped before decoding, so 0x1F becomes 16 + 15 = 31.
                        // An odd digit count makes charAt(i + 1) throw, which the catch below
                        // handles.
                        String hex = StringsKt.removePrefix((String) element, "0x");
                        int length = hex.length();
                        byte[] decoded = new byte[length / 2];
                        // Each pair of hex digits becomes one byte
                        for (int i = 0; i < length; i += 2) {
                            int high = Character.digit(hex.charAt(i), 16) << 4;
                            decoded[i / 2] = (byte) (Character.digit(hex.charAt(i + 1), 16) + high);
                        }
                        this.data = CommonUtils.concatBytes(current, decoded);
                    }
                }
                case "width" -> {
                    byte[] widthBytes = this.readFile("flashcloudwid.c");
                    Iterable widthValues = StringsKt.split(
                            StringsKt.replace(StringsKt.replace(new String(widthBytes, kotlin.text.Charsets.UTF_8), "\n", "", false), "\r", "", false),
                            new String[]{","}, false, 0);
                    Iterator widthIterator = widthValues.iterator();
                    while(widthIterator.hasNext()) {
                        Object element = widthIterator.next();
                        // width values are trimmed and keep only their low 8 bits as one byte: 300
                        // becomes 44.
                        Integer integer = StringsKt.toIntOrNull(StringsKt.trim((String) element).toString());
                        if (integer != null) {
                            int it = integer;
                            this.data = CommonUtils.concatBytes(this.data, new byte[]{(byte) it});
                        }
                    }
                }
                default -> {
                }
            }
        } catch (Exception ex) {
            // Any failure, such as a missing file or bad hex, is printed. The type is still
            // announced with whatever bytes were appended before the failure.
            ex.printStackTrace();
        }
        // A missing communication manager stops the flow with an exception before the type is
        // announced.
        Object manager = BluetoothCommManager.instance;
        if (manager == null) {
            throw new NullPointerException("Communication manager is not initialized.");
        }
        ((BluetoothCommManager)manager).getBandState();
        WatchCommander.Companion companion = WatchCommander.companion;
        // The type goes out with no data, and a Status2 reply starts the chunk loop.
        WatchCommander.instance.sendByType(
                this.currentFileType, null, new ChunkAckListenerAlt(this));

    }


    /**
     * Reads the whole named file from fileDir into memory; failures reach sendNextFile's catch.
     */
    public final byte[] readFile(String fileType) {
        byte[] bytes = kotlin.io.FilesKt.readBytes(new File(this.fileDir, fileType));
        return bytes;
    }
}
