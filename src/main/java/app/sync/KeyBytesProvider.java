/*
 * Shares one instance that serves as a ValueSupplier, returning getValue() of
 * Scheduler.INSTANCE.get(), and as a Result listener. The class also holds a fixed three-byte
 * array.
 */
package app.sync;

import app.flags.Scheduler;
import app.measure.ConfigKey;
import app.measure.ConfigKeys;
import app.measure.ValueSupplier;
import app.watch.Result;
import app.watch.ResultListener;

public final class KeyBytesProvider implements ResultListener, ValueSupplier {
   public static final byte[] keyBytes = new byte[]{-2, 1, -19};
   public static final KeyBytesProvider instance = new KeyBytesProvider();

   @Override
   public Object get() {
      ConfigKey<Long> key = ConfigKeys.longKey;
      return Scheduler.INSTANCE.get().getValue();
   }

   @Override
   public void onResult(Result result) {
      if (!(result instanceof Result.Status2)) {
         boolean success = result instanceof Result.Success;
      }
   }
}
