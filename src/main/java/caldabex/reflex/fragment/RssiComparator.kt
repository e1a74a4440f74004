/*
 * Orders devices by descending RSSI, so the strongest signal comes first, by swapping the
 * arguments passed to compareNullable.
 */
package caldabex.reflex.fragment

import app.sync2.WearableDevice
import app.sync.CommonUtils
import java.util.Comparator

class RssiComparator : Comparator<WearableDevice> {
    override fun compare(o1: WearableDevice, o2: WearableDevice): Int {
        return CommonUtils.compareNullable((o2.rssi), (o1.rssi))
    }
}
