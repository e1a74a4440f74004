package transfer;

import android.graphics.Bitmap;
import app.response.ParcelUtils;
import watch.protocol.BleSessionManager;
import watchface.WatchfaceRunner;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: turns the watch face pictures into the bytes sent to the band (each pixel as RGB565, high byte first, in every format) and starts the transfer; the band then asks for each chunk by its acknowledgement (command 0x6E), under which command the start is sent too.
 */
public final class WatchfaceWorker implements Runnable {
    public static final int TRANSFER_COMMAND = 0x6E;

    private final WatchfaceTask task;

    public WatchfaceWorker(WatchfaceTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        int size = 0;
        for (Bitmap bitmap : task.bitmaps) {
            if (bitmap != null) {
                size += bitmap.getWidth() * bitmap.getHeight() * 2;
            }
        }
        byte[] data = new byte[size];
        int at = 0;
        for (Bitmap bitmap : task.bitmaps) {
            if (bitmap == null) {
                continue;
            }
            for (int y = 0; y < bitmap.getHeight(); y++) {
                for (int x = 0; x < bitmap.getWidth(); x++) {
                    int pixel = bitmap.getPixel(x, y);
                    int rgb565 = ((pixel >> 8) & 0xF800) | ((pixel >> 5) & 0x07E0) | ((pixel >> 3) & 0x001F);
                    data[at++] = (byte) (rgb565 >> 8);
                    data[at++] = (byte) rgb565;
                }
            }
        }
        task.data = data;
        task.chunkSize = PayloadConfig.Holder.INSTANCE.chunkSize;
        task.totalChunks = (data.length + task.chunkSize - 1) / task.chunkSize;
        task.ready = false;
        WatchfaceRunner.activeTask = task;
        byte[] length = new byte[]{(byte) (size >> 24), (byte) (size >> 16), (byte) (size >> 8), (byte) size};
        BleSessionManager.instance().send(ParcelUtils.buildPacket(TRANSFER_COMMAND, length), 0);
    }
}
