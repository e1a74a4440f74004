/*
 * Binder interface with a single call that starts a scan from a wrapped object and options and
 * returns a detector proxy.
 */
package app.barcode2;

import android.os.IInterface;

import app.dynamic.ObjectWrapper;

public interface ScanService extends IInterface {
    NativeBarcodeDetectorProxy startScan(ObjectWrapper wrapper, FlagValue options);
}
