/*
 * Two small helpers: a read-only map copy and the current date passed through
 * CommonUtils.startOfDay.
 */
package app.fit;

import app.util2.CommonUtils;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class FitUtils {

    public static Map unmodifiableCopy(HashMap map) {
        // Copying first means later changes to the argument do not show through the returned view.
        return Collections.unmodifiableMap(new HashMap(map));
    }

    public static Date today() {
        return CommonUtils.startOfDay(new Date());
    }
}
