/*
 * Client-side Binder proxy that sends an image frame and detection options to the remote barcode
 * detector, then returns the Barcode array from the reply.
 */
package app.barcode2;

import android.os.IBinder;
import android.os.Parcel;

import app.remote.RemoteProxy;
import app.wrapper.ImageFrame;

public final class NativeBarcodeDetectorProxy extends RemoteProxy {

    public final Barcode[] detect(ImageFrame imageFrame, DetectOptions detectOptions) {
        Parcel request = obtainRequest();
        ParcelWriter.writeBinder(request, imageFrame);
        // The 1 marks a non-null parcelable ahead of its contents, as the receiving side reads it.
        request.writeInt(1);
        detectOptions.writeToParcel(request, 0);
        Parcel reply = transact(1, request);
        Barcode[] barcodeArr = reply.createTypedArray(Barcode.CREATOR);
        // The reply is recycled only after the array has been fully read from it.
        reply.recycle();
        return barcodeArr;
    }

    public NativeBarcodeDetectorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector", 7);
    }
}
