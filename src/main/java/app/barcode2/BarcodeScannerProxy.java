/*
 * Binder proxy for the IBarcodeScanner interface descriptor, which passes the IBinder and 7 to its
 * base class.
 */
package app.barcode2;

import android.os.IBinder;

import app.ipc.BinderProxyBase;

public final class BarcodeScannerProxy extends BinderProxyBase {
    public BarcodeScannerProxy(IBinder iBinder) {
        super(iBinder, "com.google.mlkit.vision.barcode.aidls.IBarcodeScanner", 7);
    }
}
