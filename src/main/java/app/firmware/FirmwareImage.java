/*
 * Describes one firmware image: IC type, a bit number with its divisor, bin and image ids, start
 * and download addresses, size, raw data and the bin name. It can format itself for logs and turn
 * itself into an ImageStream through ImageStreamLoader, either with an Android Context or without
 * one. Both request builders pass binName and startAddress to the loader, attach this object's
 * data array to the stream it returns, and turn any exception into a logged message and a null
 * result.
 */
package app.firmware;

import android.content.Context;

import java.util.Locale;

import crop.CropOptionsFactory;
import imageloader.ImageStreamLoader;
import imagestream.ImageStream;

public final class FirmwareImage {
    public int icType;

    public int bitNumber;
    /**
     * Zero means bitIndex returns bitNumber unchanged.
     */
    public int bitDivisor;

    /**
     * binId and imageId are not set by the constructor, so they stay 0 until a caller assigns
     * them.
     */
    public int binId;
    public int imageId;
    public long startAddress;
    public int downloadAddress;
    public int size;
    public int reserved;

    // Raw image data handed on to the opened stream
    public byte[] data;

    public String binName;

    public FirmwareImage(int icType, String binName, int bitNumber, int bitDivisor, long startAddress, int downloadAddress, int size) {
        this.icType = icType;
        this.binName = binName;
        this.bitNumber = bitNumber;
        this.bitDivisor = bitDivisor;
        this.startAddress = startAddress;
        this.downloadAddress = downloadAddress;
        this.size = size;
        // reserved always starts at zero, whatever the caller passes.
        reserved = 0;
    }

    @Override
    public String toString() {
        // size is printed twice, in hex and in decimal; for example, size 4096 shows as
        // 0x00001000(4096).
        return String.format(Locale.US, "icType=0x%02X, bitNumber=%d(%d）, binId=0x%04X, imageId=0x%04X, startAddr=%d, downloadAddr=0x%08x, size(include mp header+data)=0x%08x(%d), reserved=%d"
                , icType, bitNumber, bitDivisor, binId, imageId, startAddress, downloadAddress, size, size, reserved);
    }

    // The bit number reduced by the divisor, or unchanged when no divisor is set
    public int bitIndex() {
        // Example: bitNumber 10 with divisor 4 gives 2. The zero check avoids an
        // ArithmeticException from % 0.
        return bitDivisor == 0 ? bitNumber : bitNumber % bitDivisor;
    }

    public ImageStream buildRequest(Context c, int firmwareVersionPres) {
        try {
            // Any exception from the loader, including one from a bad Context or binName, is
            // caught below and becomes null.
            ImageStream request = ImageStreamLoader.open(c, firmwareVersionPres, binName, startAddress);
            if (request != null) {
                // The array reference is shared with the stream, not copied, and it is only set
                // when the loader returned a stream.
                request.data = data;
            }
            return request;
        } catch (Exception e) {
            CropOptionsFactory.log(e.toString());
            // Callers cannot tell a failed open from a loader that returned null, because both
            // give null.
            return null;
        }
    }

    public ImageStream buildLocalRequest(int firmwareVersionPres) {
        try {
            // Same flow as buildRequest, but without a Context.
            ImageStream request = ImageStreamLoader.openLocal(firmwareVersionPres, binName, startAddress);
            if (request != null) {
                request.data = data;
            }
            return request;
        } catch (Exception e) {
            CropOptionsFactory.log(e.toString());
            return null;
        }
    }
}
