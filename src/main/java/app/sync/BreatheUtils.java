/*
 * Groups a shared singleton with static helpers: tagged logging, zigzag decoding, and a supplier
 * that returns the Scheduler's current value.
 */
package app.sync;

import app.vision.ImageUtils;
import app.watch.Result;
import app.watch.ResultListener;
import app.flags.Scheduler;

public final class BreatheUtils implements ResultListener, app.measure.ValueSupplier {
    public static BreatheUtils sInstance;
    public static final BreatheUtils INSTANCE = new BreatheUtils();

    @Override
    public Object get() {
        app.measure.ConfigKey<Long> flag = app.measure.ConfigKeys.longKey;
        return Scheduler.INSTANCE.get().getValue();
    }

    public static void log(String str) {
        ImageUtils.logInfoTagged("BreatheUtil", str);
    }

    public static int zigzagDecodeInt(int n) {
        // Example: 3 decodes to -1 ^ 1 = -2, and 4 decodes to 0 ^ 2 = 2, so odd inputs map to
        // negatives.
        return -(n & 1) ^ (n >>> 1);
    }

    public static long zigzagDecodeLong(long n) {
        return (-(n & 1L)) ^ (n >>> 1);
    }

    @Override
    public void onResult(Result result) {
        boolean isStatus = result instanceof Result.Status2;
    }
}
