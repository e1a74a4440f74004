/*
 * Orders WearableDevice items by rssi, passing the second item's value first so that the higher
 * rssi sorts ahead; any other element type fails the cast.
 */
package caldabex.reflex.callbacks;

import app.sync.CommonUtils;
import app.sync2.WearableDevice;

import java.util.Comparator;

public final class BannerComparator<T> implements Comparator {
    @Override 
    public final int compare(Object obj, Object obj2) {
        return CommonUtils.compareNullable(
                ((WearableDevice) obj2).rssi, 
                ((WearableDevice) obj).rssi 
        );
    }
}
