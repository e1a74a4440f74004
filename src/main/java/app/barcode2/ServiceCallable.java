/*
 * Binder interface whose one method takes an image frame and an IntHolder and returns a
 * BarcodeScannerProxy.
 */
package app.barcode2;

import android.os.IInterface;
import image.ImageFrame;

public interface ServiceCallable extends IInterface {
    BarcodeScannerProxy dispatch(ImageFrame imageFrame, IntHolder intHolder);
}
